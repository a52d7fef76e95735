/**
 * Plain data holder. size is a separate field and is not derived from the arrays.
 */
public final class Class_RowSet
{
    public Class_Row[] rows;
    public Class_Row[] altRows;
    public int size;
}
