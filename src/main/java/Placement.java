/**
 * Stores an x, y and depth as shorts with two byte fields, all set by the constructor except
 * flags.
 */
public final class Placement
{
    public short depth;
    public short posX;
    public short posY;
    public byte flags;
    public byte kind;
    private static int[] defaults;
    
    public Placement(final int x, final int y, final int depth) {
        this.kind = (byte)Placement.defaults[0];
        // Narrowing casts wrap values outside -32768 to 32767; for example 40000 becomes -25536.
        this.depth = (short)depth;
        this.posX = (short)x;
        this.posY = (short)y;
    }
    
    /**
     * Builds the one-entry table holding 0 that the constructor copies into kind.
     */
    private static void initDefaults() {
        (Placement.defaults = new int[1])[0] = 0;
    }
    
    static {
        initDefaults();
    }
}
