import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The images the screens draw. The art is missing, so each is a blank placeholder of the size
 * its users cut from it.
 */
public final class Resources {
    public static byte backgroundIndex;
    public static boolean skipNewTabNotice;
    public static Image buttonSheet = blank(29, 162);
    public static Image softKeyBackground = blank(70, 20);
    public static Image softKeyBackgroundFocused = blank(70, 20);
    public static Image projectileImage = blank(31, 69);
    /** Images by their decimal index (SlotImage). */
    public static SyncHashtable images = new SyncHashtable();

    /** An image of the jar, or a blank placeholder where the art is missing. */
    public static Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (Exception ex) {
            return blank(16, 16);
        }
    }

    /** A stored image; null for no data. */
    public static Image decode(byte[] data) {
        return data == null || data.length == 0 ? null : Image.createImage(data, 0, data.length);
    }

    /** A blank placeholder image of the given size. */
    public static Image blank(int width, int height) {
        Image image = Image.createImage(Math.max(1, width), Math.max(1, height));
        Graphics g = image.getGraphics();
        g.setColor(0x303030);
        g.fillRect(0, 0, width, height);
        return image;
    }
}
