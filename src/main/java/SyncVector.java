/*
 * A Vector whose add, get, insert and remove methods are overridden as synchronized methods that
 * just call the superclass, locking on the vector itself. size and contains are not overridden
 * here.
 */
import java.util.Vector;

public final class SyncVector extends Vector
{
    @Override
    public final synchronized void addElement(final Object o) {
        super.addElement(o);
    }

    @Override
    public final synchronized Object elementAt(final int index) {
        return super.elementAt(index);
    }

    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    @Override
    public final synchronized boolean removeElement(final Object o) {
        return super.removeElement(o);
    }

    @Override
    public final synchronized void insertElementAt(final Object o, final int index) {
        super.insertElementAt(o, index);
    }

    @Override
    public final synchronized void removeElementAt(final int index) {
        super.removeElementAt(index);
    }
}
