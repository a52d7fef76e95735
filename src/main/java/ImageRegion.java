// Stands for ImageRegion (SpriteData.parts, Actor), Region (SkillEffect) and Segment (SpriteResource).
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
