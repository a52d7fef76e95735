/**
 * Plain data holder. size is a separate field and is not derived from the arrays.
 */
public final class Class_RowSet
{
    public Class_Pair[] rows;
    public Class_Pair[] altRows;
    public int size;
}
