/*
 * Wraps an lcdui Graphics so callers draw in logical units. Every position and size is multiplied
 * by the shared static scale before it reaches the real Graphics, and the translate and image-size
 * getters divide by the scale on the way back. Color, anchor and transform values pass through
 * unchanged. The no-argument constructor leaves graphics null, so the field has to be set before
 * any drawing call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
    public Graphics graphics;
    /**
     * Set from the table in the static block and shared by every instance; values computed from it
     * earlier, such as MenuScreen.cellSize, do not follow later changes.
     */
    public static int scale;
    private static int[] constants;

    static {
        initConstants();
        ScaledGraphics.scale = ScaledGraphics.constants[0];
    }

    private static void initConstants() {
        (ScaledGraphics.constants = new int[3])[0] = " ".length();
        ScaledGraphics.constants[1] = (0x61 ^ 0x66 ^ (0xC ^ 0x1F) << " ".length()) << " ".length() & (((0x93 ^ 0x94) << " ".length() ^ (0xA6 ^ 0x89)) << " ".length() ^ -" ".length());
        ScaledGraphics.constants[2] = ((0x56 ^ 0x11) << " ".length() ^ 40 + 28 - -86 + 9) << "   ".length();
    }

    public ScaledGraphics(final Graphics graphics) {
        this.graphics = graphics;
    }

    public ScaledGraphics() {
    }

    /**
     * Only the position is scaled. The anchor argument is a flag set and passes through as is.
     */
    public final void drawImage(final Image image, final int x, final int y, final int anchor) {
        this.graphics.drawImage(image, x * ScaledGraphics.scale, y * ScaledGraphics.scale, anchor);
    }

    public final void drawLine(final int x1, final int y1, final int x2, final int y2) {
        // With scale 2, drawLine(1, 2, 10, 2) draws on the device from (2, 4) to (20, 4).
        this.graphics.drawLine(x1 * ScaledGraphics.scale, y1 * ScaledGraphics.scale, x2 * ScaledGraphics.scale, y2 * ScaledGraphics.scale);
    }

    public final void drawRect(final int x, final int y, final int width, final int height) {
        this.graphics.drawRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, width * ScaledGraphics.scale, height * ScaledGraphics.scale);
    }

    /**
     * The source rectangle and the destination point are scaled. The transform argument and the anchor
     * argument are flags and pass through unscaled.
     */
    public final void drawRegion(final Image image, final int srcX, final int srcY, final int width, final int height, final int transform, final int x, final int y, final int anchor) {
        this.graphics.drawRegion(image, srcX * ScaledGraphics.scale, srcY * ScaledGraphics.scale, width * ScaledGraphics.scale, height * ScaledGraphics.scale, transform, x * ScaledGraphics.scale, y * ScaledGraphics.scale, anchor);
    }

    public final void drawRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        // Arc sizes are scaled too, so rounded corners keep their proportion at any scale.
        this.graphics.drawRoundRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, width * ScaledGraphics.scale, height * ScaledGraphics.scale, arcWidth * ScaledGraphics.scale, arcHeight * ScaledGraphics.scale);
    }

    public final void fillRect(final int x, final int y, final int width, final int height) {
        this.graphics.fillRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, width * ScaledGraphics.scale, height * ScaledGraphics.scale);
    }

    public final void fillRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        this.graphics.fillRoundRect(x * ScaledGraphics.scale, y * ScaledGraphics.scale, width * ScaledGraphics.scale, height * ScaledGraphics.scale, arcWidth * ScaledGraphics.scale, arcHeight * ScaledGraphics.scale);
    }

    public final int getTranslateX() {
        // Integer division truncates: a raw offset of 5 at scale 2 reads as 2, and translating
        // back by -2 moves only 4 raw pixels, leaving 1.
        return this.graphics.getTranslateX() / ScaledGraphics.scale;
    }

    public final int getTranslateY() {
        return this.graphics.getTranslateY() / ScaledGraphics.scale;
    }

    public final void setClip(final int x, final int y, final int width, final int height) {
        this.graphics.setClip(x * ScaledGraphics.scale, y * ScaledGraphics.scale, width * ScaledGraphics.scale, height * ScaledGraphics.scale);
    }

    public final void setColor(final int color) {
        this.graphics.setColor(color);
    }

    public final void translate(final int x, final int y) {
        // Offsets build up on the wrapped Graphics in device pixels; MenuScreen.render reads them
        // back through the getters to undo them.
        this.graphics.translate(x * ScaledGraphics.scale, y * ScaledGraphics.scale);
    }

    public static int getImageWidth(final Image image) {
        // Gives the logical size, e.g. a 64-pixel image reports 32 at scale 2 and 21 at scale 3
        // after truncation.
        return image.getWidth() / ScaledGraphics.scale;
    }

    public static int getImageHeight(final Image image) {
        return image.getHeight() / ScaledGraphics.scale;
    }

    public final void drawArc(final int x, final int y, final int width, final int height) {
        // The start angle and arc angle always come from constants[1] and constants[2], so callers
        // choose only the bounding box.
        this.graphics.drawArc(x * ScaledGraphics.scale, y * ScaledGraphics.scale, width * ScaledGraphics.scale, height * ScaledGraphics.scale, ScaledGraphics.constants[1], ScaledGraphics.constants[2]);
    }
}
