/**
 * Plain holder of two Pair arrays and a size count, with no behaviour.
 */
public final class RowSet
{
    public Pair[] rows;
    public Pair[] altRows;
    public int size;
}
