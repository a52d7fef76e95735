import javax.microedition.lcdui.Image;

/**
 * createdAt is stamped in milliseconds when constructed, and lastUsed starts at 0.
 */
public final class CachedImage {
    public Image image;
    public long lastUsed;
    public long createdAt;
    public byte state;

    public CachedImage() {
        image = null;
        lastUsed = 0L;
        createdAt = System.currentTimeMillis();
    }
}
