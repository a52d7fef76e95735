import javax.microedition.lcdui.Image;

/**
 * createdAt is stamped in milliseconds when constructed, and lastAttemptSeconds starts at 0.
 */
public final class CachedImage {
    public Image image;
    public long lastAttemptSeconds;
    public long createdAt;
    public byte state;

    public CachedImage() {
        image = null;
        lastAttemptSeconds = 0L;
        createdAt = System.currentTimeMillis();
    }
}
