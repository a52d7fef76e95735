import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Draws an image by its id.
 * The art is missing, so every id is a blank placeholder.
 */
public final class Images {
    private static final Hashtable images = new Hashtable();

    public static void clear() {
        images.clear();
    }

    public static boolean isReady(int id) {
        return true;
    }

    public static Image get(int id) {
        Integer key = new Integer(id);
        Image image = (Image) images.get(key);
        if (image == null) {
            image = Resources.blank(12, 12);
            images.put(key, image);
        }
        return image;
    }

    public static void draw(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
        Image image = get(id);
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }
}
