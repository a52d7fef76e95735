// A point of the lightning, linked to its parent by index in its branch.
public final class Node {
    public int x;
    public int y;
    public byte parent;
    /** -1 marks a point on a main branch (drawn with the highlight); twigs are set to 0. */
    public short state = -1;

    public Node(int x, int y, int parent) {
        this.x = x;
        this.y = y;
        this.parent = (byte) parent;
    }
}
