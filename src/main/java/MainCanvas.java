/*
 * Full-screen Canvas that forwards painting, key events and pointer events to the GameCanvas held
 * in engine, dividing pointer coordinates by scale. run drives the game: it calls engine.update
 * once per pass and sleeps for the rest of GameCanvas.frameDelay, until running becomes false.
 * getInstance lazily creates the one shared canvas. engine must be assigned before the canvas is
 * shown or run starts, because every handler calls it directly.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas implements Runnable {
    /**
     * Set only by getInstance; creating a MainCanvas with new does not store it here.
     */
    public static MainCanvas instance;
    public GameCanvas engine;
    private int scale;
    /**
     * Set to true when run starts and checked once per pass, so setting it to false elsewhere ends
     * the loop after the current frame.
     */
    public static boolean running;

    /**
     * scale is fixed at 1 and copied to ScaledGraphics.scale. Pointer coordinates are divided by it, so
     * it must not be 0.
     */
    public MainCanvas() {
        scale = " ".length();
        setFullScreenMode(" ".length() != 0);
        ScaledGraphics.scale = scale = " ".length();
    }

    public static MainCanvas getInstance() {
        if (isNull(MainCanvas.instance)) {
            MainCanvas.instance = new MainCanvas();
        }
        return MainCanvas.instance;
    }

    protected final void paint(final Graphics graphics) {
        engine.paint(graphics);
    }

    /** A native form shows: a release that comes after it must not act as the tap that opened it. */
    protected final void hideNotify() {
        GameCanvas.clearPointer();
        GameCanvas.pointerValid = false;
    }

    protected final void keyPressed(final int n) {
        engine.onKeyPressed(n);
    }

    protected final void keyReleased(final int n) {
        engine.onKeyReleased(n);
    }

    protected final void pointerDragged(final int x, final int y) {
        // scale is 1 in the shown code, so coordinates reach the engine unchanged.
        engine.onPointerDragged(x / scale, y / scale);
    }

    protected final void pointerPressed(final int x, final int y) {
        engine.onPointerPressed(x / scale, y / scale);
    }

    protected final void pointerReleased(final int x, final int y) {
        engine.onPointerReleased(x / scale, y / scale);
    }

    /**
     * Returns the real height only while scale is 1 and 0 otherwise; getCanvasWidth follows the
     * same rule.
     */
    public final int getCanvasHeight() {
        int n;
        if (intEquals(scale, " ".length())) {
            n = getHeight();
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < 0) {
                return (0x98 ^ 0xb5) & ~(0x90 ^ 0xbd);
            }
        } else {
            n = "".length();
        }
        return n;
    }

    public final int getCanvasWidth() {
        int n;
        if (intEquals(scale, " ".length())) {
            n = getWidth();
            "".length();
            if (-" ".length() >= 0) {
                return "".length();
            }
        } else {
            n = "".length();
        }
        return n;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10L);
        } catch (InterruptedException ex) {
        }
        MainCanvas.running = (" ".length() != 0);
        "".length();
        if (" ".length() == -" ".length()) {
            return;
        }
        while (!isZero(MainCanvas.running ? 1 : 0)) {
            try {
                final long currentTimeMillis = System.currentTimeMillis();
                // An exception from update or from the frame timing is caught below, so one failed
                // frame does not end the loop.
                engine.update();
                // Only the time spent in update counts against the frame budget.
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                try {
                    // sleeps for the rest of the frame, at least 1 ms
                    long n;
                    // With frameDelay 50 and an update taking 20 ms the thread sleeps 30 ms; an
                    // update taking 60 ms gets a 1 ms sleep, so other threads still get a turn.
                    if (isNegative(compare(elapsed, GameCanvas.frameDelay))) {
                        n = GameCanvas.frameDelay - elapsed;
                    } else {
                        n = 1L;
                    }
                    Thread.sleep(n);
                } catch (InterruptedException ex3) {
                }
            } catch (Exception ex2) {
                // waits a second before going on after an error
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                ex2.printStackTrace();
            }
        }
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    /**
     * Returns -1, 0 or 1 as l is below, equal to or above l1.
     */
    private static int compare(final long l, final long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }
}
