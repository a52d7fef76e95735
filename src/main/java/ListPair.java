/**
 * Pairs two vectors, and the constructor replaces the field-initialized vectors with its argument
 * references.
 */
public final class ListPair {

    public SyncVector firstList = new SyncVector();
    public SyncVector secondList = new SyncVector();

    public ListPair(SyncVector inventory, SyncVector ground) {
        this.firstList = inventory;
        this.secondList = ground;
    }
}
