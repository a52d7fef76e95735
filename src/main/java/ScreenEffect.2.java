/**
 * The four lists are static, so every subclass shares the same pending and active queues.
 */
public abstract class ScreenEffect {
    public static ItemList pendingBottom;
    public static ItemList activeBottom;
    public static ItemList pendingTop;
    public static ItemList activeTop;

    public abstract void update();
    public abstract void paint(Renderer g);

    static {
        initLists();
    }

    /**
     * Runs once, when the class is initialized, so the lists are never null.
     */
    private static void initLists() {
        pendingBottom = new ItemList();
        activeBottom = new ItemList();
        pendingTop = new ItemList();
        activeTop = new ItemList();
    }
}
