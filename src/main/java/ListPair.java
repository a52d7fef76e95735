/**
 * Holds the two given vectors themselves; the constructor replaces the initial empty ones.
 */
public final class ListPair {

    public ObjectVector firstList = new ObjectVector();
    public ObjectVector secondList = new ObjectVector();

    public ListPair(ObjectVector inventory, ObjectVector ground) {
        this.firstList = inventory;
        this.secondList = ground;
    }
}
