/**
 * Holds a grid cell's column and row, with baseRow keeping the row given at construction so that
 * row can change on its own. The size and visible defaults come from the static constants table.
 */
public final class GridCell {
    public int     size   = constants[0];
    public int row;
    public int column;
    public int     baseRow;
    public boolean visible;

    public GridCell(int column, int row) {
        this.column  = column;
        this.row     = row;
        this.baseRow = row;
        this.visible = (constants[1] != 0);
    }

    private static int[] constants;
    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = "   ".length();
        constants[1] = (0x5E ^ 0x3D) & ~(0xCB ^ 0xA8);
    }
    static
    {
        initConstants();
    }
}
