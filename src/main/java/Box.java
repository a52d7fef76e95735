/**
 * Plain holder of public size and position fields. Both constructors take rank from one constant
 * computed once at class load, and the no-argument constructor uses that same constant for width
 * and height too.
 */
public final class Box {
    public int rank, depth, height, width, offsetX, offsetY;
    private static int[] constants;

    static {
        Box.initConstants();
    }

    public Box(final int aWidth, final int aHeight) {
        super();
        this.rank = Box.constants[0];
        this.width = aWidth;
        this.height = aHeight;
    }

    public Box() {
        super();
        this.rank = Box.constants[0];
        this.width = Box.constants[0];
        this.height = Box.constants[0];
    }

    private static void initConstants() {
        Box.constants = new int[1];
        Box.constants[0] = (0x1F ^ 0x16) << "   ".length()
                & ~((0x4B ^ 0x42) << "   ".length());
    }
}
