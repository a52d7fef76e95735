/**
 * Holds a moving item's position: the owner is looked up once through ItemRegistry from ownerId,
 * and the motion runs from base toward target coordinates. The two-point constructor sets deltaX
 * to a quarter of the x distance by arithmetic shift, so 40 gives 10 and -3 gives -1, while deltaY
 * is fixed at 5 and phase stays 0. The one-point constructor sets base equal to target with phase
 * 1, and setPosition later retargets from base with quarter-distance deltas and phase 2.
 */
public final class Motion {
    private static int[] values;
    public int kind;
    public ItemInfo owner;
    public int baseX;
    public int targetX;
    public int baseY;
    public int targetY;
    public int deltaX;
    public byte phase;
    public int deltaY;
    public AnimationFrame frame;
    public boolean visible;
    public long startTime;

    static {
        initValues();
    }

    public Motion(short kind, short ownerId, int fromX, int fromY, int toX, int toY) {
        visible = values[0] != 0;
        startTime = 0L;
        this.kind = kind;
        this.owner = ItemRegistry.get(ownerId);
        baseX = fromX;
        baseY = fromY;
        targetX = toX;
        targetY = toY;
        deltaX = (toX - fromX) >> values[1];
        deltaY = values[2];
    }

    public Motion(short kind, short ownerId, int x, int y) {
        visible = values[0] != 0;
        startTime = 0L;
        this.kind = kind;
        owner = ItemRegistry.get(ownerId);
        baseX = x;
        targetX = x;
        baseY = y;
        targetY = y;
        phase = (byte)values[3];
    }

    public final void setPosition(int x, int y) {
        targetX = x;
        targetY = y;
        deltaX = (x - baseX) >> values[1];
        deltaY = (y - baseY) >> values[1];
        phase = (byte)values[1];
    }

    private static void initValues() {
        values = new int[4];
        values[0] = 0;
        values[1] = 2;
        values[2] = 5;
        values[3] = 1;
    }
}
