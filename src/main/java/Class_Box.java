public final class Class_Box {
    public int rank, depth, height, width, offsetX, offsetY;
    private static int[] constants;

    static {
        Class_Box.initConstants();
    }

    /**
     * Rank starts from constants[0]. Depth and both offsets start at 0.
     */
    public Class_Box(final int aWidth, final int aHeight) {
        super();
        this.rank = Class_Box.constants[0];
        this.width = aWidth;
        this.height = aHeight;
    }

    /**
     * Rank, width and height all start from the shared constants[0].
     */
    public Class_Box() {
        super();
        this.rank = Class_Box.constants[0];
        this.width = Class_Box.constants[0];
        this.height = Class_Box.constants[0];
    }

    private static void initConstants() {
        Class_Box.constants = new int[1];
        Class_Box.constants[0] = (0x1F ^ 0x16) << "   ".length()
                & ~((0x4B ^ 0x42) << "   ".length());
    }
}
