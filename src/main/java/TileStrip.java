/*
 * Draws fixed-size tiles cut from one image stacked vertically, where tile n is the n-th band of
 * tileHeight pixels from the top. The constructor precomputes each band's y offset, and drawTile
 * copies that region through ScaledGraphics with the caller's transform and anchor.
 */
import javax.microedition.lcdui.Image;

public final class TileStrip {
    private int tileWidth;
    private int tileHeight;
    private int imageHeight;
    private int rowCount;
    private Image image;
    private int[] rowOffsets;
    private static int[] constants;

    public TileStrip(Image img, int tileWidth, int tileHeight) {
        this.image = img;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.imageHeight = img.getHeight();
        // Integer division drops any partial band at the bottom, so a 50-pixel-high image with
        // 16-pixel tiles gives 3 rows.
        this.rowCount = this.imageHeight / tileHeight;
        this.rowOffsets = new int[this.rowCount];
        // Starts at constants[0], which evaluates to 0, so every row gets rowOffsets[i] = i *
        // tileHeight.
        for (int i = constants[0]; !isAtLeast(i, this.rowCount); i++) {
            this.rowOffsets[i] = i * tileHeight;
        }
    }

    // Out-of-range tile indices draw nothing.
    public final void drawTile(int tileIndex, int x, int y, int transform, int anchor, ScaledGraphics graphics) {
        if (isNonNegative(tileIndex) && isBelow(tileIndex, this.rowCount)) {
            // Source x is constants[0], so tiles always come from the image's leftmost tileWidth
            // columns.
            graphics.drawRegion(this.image, constants[0], this.rowOffsets[tileIndex], this.tileWidth, this.tileHeight, transform, x, y, anchor);
        }
    }

    /**
     * Must run before any constructor, because the constructor and drawTile both read
     * constants[0].
     */
    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0xa2 ^ 0xc1) & ~(0x5f ^ 0x3c);
    }

    static {
        initConstants();
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isBelow(int a, int b) {
        return a < b;
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }
}
