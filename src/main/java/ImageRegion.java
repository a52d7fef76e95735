// A region of an image, used by SpriteData.parts, Actor, SkillEffect and SpriteResource.
public final class ImageRegion {
    public int x;
    public int y;
    public int width;
    public int height;

    public ImageRegion(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
