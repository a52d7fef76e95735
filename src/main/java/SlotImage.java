/*
 * Places an image at a pixel position derived from slot coordinates. It draws the image only if
 * Resources.images holds one under the decimal text of index.
 */
import javax.microedition.lcdui.Image;

public final class SlotImage {
    public  int index;     // key of the image in Resources.images
    private int drawX, drawY;

    public SlotImage(int slotX, int slotY) {
        // Both axes scale by constants[0], and drawY adds one extra constants[0] step plus
        // constants[2]. Slot (0,0) therefore lands at (constants[1], constants[0] + constants[2]).
        this.drawX = constants[0] * slotX + constants[1];
        this.drawY = constants[0] * slotY + constants[0] + constants[2];
    }

    private Object findImage() {
        Object result;
        // The key is String.valueOf(index), so index 7 is looked up as "7".
        Object object = Resources.images.get(String.valueOf(this.index));
        if (isNotNull(object)) {
            result = object;
        } else {
            result = null;
        }
        return result;
    }

    public final void draw(ScaledGraphics graphics) {
        // Draws nothing while GameCanvas.skipImages is set or no image is stored. The lookup runs
        // again on the next line.
        if (!isZero(GameCanvas.skipImages ? 1 : 0) || !isNotNull(this.findImage())) return;
        // constants[3] is passed to drawImage as the anchor.
        graphics.drawImage((Image) this.findImage(), this.drawX, this.drawY, constants[3]);
    }

    private static int[] constants;
    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = "   ".length() << "   ".length();
        constants[1] = "   ".length() << (" ".length() << " ".length());
        constants[2] = "   ".length();
        constants[3] = (0x34 ^ 0x27) << " ".length() ^ (0x5A ^ 0x5D);
    }
    static
    {
        initConstants();
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }
}
