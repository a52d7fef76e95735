/*
 * A Hashtable whose put, get, remove and clear are redeclared synchronized and final, each one
 * calling the Hashtable version; other inherited methods are left as they are.
 */
import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {
    @Override
    public final synchronized Object put(final Object key, final Object value) {
        return super.put(key, value);
    }

    @Override
    public final synchronized void clear() {
        super.clear();
    }

    @Override
    public final synchronized Object remove(final Object key) {
        return super.remove(key);
    }

    @Override
    public final synchronized Object get(final Object key) {
        return super.get(key);
    }
}
