import org.microemu.app.Headless;

/** Runs the MIDlet headless in this JVM, the way the README's headless command does, and drives its engine by hand. */
public final class Host {
    public static void start() throws Exception {
        if (GameMidlet.instance == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--device", "org/microemu/device/large/device.xml", "GameMidlet"});
            for (int i = 0; i < 200 && !MainCanvas.running; i++) {
                Thread.sleep(20);
            }
            // the test ticks the engine itself
            MainCanvas.running = false;
            Thread.sleep(200);
        }
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            GameCanvas.instance.update();
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Ticks the engine until the condition holds; fails after ten seconds. */
    public static void until(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            tick(1);
            Thread.sleep(20);
        }
    }

    /** Through the splash and the language screen to the login screen. */
    public static void toLogin() throws Exception {
        start();
        until("the login screen", () -> {
            if (GameCanvas.currentScreen instanceof LanguageScreen) {
                press(-2);
                press(-5);
            }
            return GameCanvas.currentScreen == MainMenuScreen.getInstance();
        });
    }

    public static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    public static void tap(int x, int y) {
        GameCanvas.instance.onPointerPressed(x, y);
        tick(1);
        GameCanvas.instance.onPointerReleased(x, y);
        tick(1);
    }

    public static void press(int code) {
        GameCanvas.instance.onKeyPressed(code);
        tick(1);
        GameCanvas.instance.onKeyReleased(code);
    }
}
