/**
 * Plain holder for a name and a count next to an InfoEntry array.
 */
public final class EntryGroup
{
    public int count;
    public String name;
    public InfoEntry[] entries;
}
