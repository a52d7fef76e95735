import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The images the screens draw. The art is missing, so each is a blank placeholder of the size
 * its users cut from it.
 */
public final class Resources {
    public static byte backgroundIndex;
    public static Image buttonSheet = blank(29, 162);
    public static Image softKeyBackground = blank(70, 20);
    public static Image softKeyBackgroundFocused = blank(70, 20);

    /** A blank placeholder image of the given size. */
    public static Image blank(int width, int height) {
        Image image = Image.createImage(Math.max(1, width), Math.max(1, height));
        Graphics g = image.getGraphics();
        g.setColor(0x303030);
        g.fillRect(0, 0, width, height);
        return image;
    }
}
