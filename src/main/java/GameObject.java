/**
 * The four lists are static, so every subclass shares the same pending and active queues.
 */
public abstract class GameObject {
    public static SyncVector pendingBottom;
    public static SyncVector activeBottom;
    public static SyncVector pendingTop;
    public static SyncVector activeTop;

    public abstract void update();
    public abstract void paint(ScaledGraphics g);

    static {
        initLists();
    }

    /**
     * Runs once, when the class is initialized, so the lists are never null.
     */
    private static void initLists() {
        pendingBottom = new SyncVector();
        activeBottom = new SyncVector();
        pendingTop = new SyncVector();
        activeTop = new SyncVector();
    }
}
