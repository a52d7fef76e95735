import java.util.Hashtable;

/**
 * Makes put, get, remove and clear synchronized on this instance. All other inherited methods are
 * left unchanged.
 */
public final class SyncHashtable extends Hashtable {
    @Override
    public final synchronized Object put(final Object o, final Object o2) {
        return super.put(o, o2);
    }

    @Override
    public final synchronized void clear() {
        super.clear();
    }

    @Override
    public final synchronized Object remove(final Object o) {
        return super.remove(o);
    }

    @Override
    public final synchronized Object get(final Object o) {
        return super.get(o);
    }
}
