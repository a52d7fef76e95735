/**
 * Sprite resource data.
 * 
 * @see SyncVector
 */
public final class SpriteResource {
    public ImageRegion[] segments;
    public byte[][] buffers;
    public byte[] data;
    public int position;
    public int length;

    public byte[] header;
    public boolean compressed;
    
    // Reader instance
    public SyncVector reader = new SyncVector();

    // Constant array initialized at class load
    private static int[] constants;
    
    static {
        initConstants();
    }

    /**
     * Creates a new sprite resource with default settings.
     */
    public SpriteResource() {
        new SyncVector();
        // constants[0] is 1 << (1 << 1), which is 4, so this makes four buffer slots, each null.
        buffers = new byte[constants[0]][];
        // constants[1] is 5 & ~5, which is zero, so compressed starts false.
        compressed = constants[1] != 0;
    }

    /**
     * Initializes the constant values used by the constructor.
     */
    private static void initConstants() {
        constants = new int[2];
        constants[0] = " ".length() << (" ".length() << " ".length());
        constants[1] = (0xb1 ^ 0xb4) & ~(0x29 ^ 0x2c);
    }
}
