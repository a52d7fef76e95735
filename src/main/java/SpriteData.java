import javax.microedition.lcdui.Image;

/**
 * Data holder in which level starts at 0 and every other field at its Java default.
 */
public final class SpriteData {
    public byte flagA;
    public byte speed;
    public byte moveType;
    public byte level;
    public short offset;
    public int duration;
    public String name;
    public Image[] images;
    public ItemInfo[] infos;
    public MeshData[] effects;
    public byte[] bytes;
    public byte[][] rows;
    /**
     * Half-width of a mob's patrol and chase range around its home x.
     */
    public int range;
    /**
     * A mob's hp, restored when it is placed again after leaving the level.
     */
    public int maxHp;
    public MeshData[] events;
    public ImageRegion[] parts;

    public SpriteData() {
        level = (byte) "".length();
    }
}
