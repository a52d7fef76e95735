/**
 * Data holder for a Char owner's index, capacity, count and label, where label starts empty.
 */
public final class OwnedEntry {
    public Char owner;
    public int      index;
    public int      capacity;
    public int      count;
    public String   label = "";
}
