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

    public static void press(int code) {
        GameCanvas.instance.onKeyPressed(code);
        tick(1);
        GameCanvas.instance.onKeyReleased(code);
    }
}
