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
            try {
                GameCanvas.instance.update();
            } catch (NullPointerException ex) {
                // MicroEmulator's dispatcher drops its pending paint under another lock than repaint() takes, so the repaint at the
                // end of update() may race it; the tick's work is done by then, and the game's own loop skips such a failure too
                if (!ex.getStackTrace()[0].getClassName().startsWith("org.microemu.")) {
                    throw ex;
                }
            }
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Ticks the engine until the condition holds; fails after twenty seconds. */
    public static void until(String what, Condition condition) throws Exception {
        until(what, 20000L, condition);
    }

    public static void until(String what, long ms, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + ms;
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

    /** Logs in with a new account, creates one character and enters the game with it. */
    public static void enterGame(standin.GameServer server, String account, String name) throws Exception {
        toLogin();
        MainMenuScreen login = MainMenuScreen.getInstance();
        login.account.setText(account);
        login.password.setText("pw");
        login.server = "127.0.0.1:" + server.port();
        press(-6);
        until("the create screen", () -> GameCanvas.currentScreen instanceof CreateCharScr);
        type(name);
        press(-5);
        until("the select screen", () -> GameCanvas.currentScreen instanceof LevelSelectScreen);
        tap(GameCanvas.centerX - 80, GameCanvas.centerY);
        until("the game", () -> GameCanvas.currentScreen instanceof GameScreen && TileMap.mapId >= 0);
    }

    /** Moves the own character to a map and zone through the stand-in's console and waits for the whole map (read under the engine's lock). */
    public static void moveTo(standin.GameServer server, int map, int zone) throws Exception {
        server.teleport(Char.getMyChar().name, map, zone);
        until("map " + map, () -> {
            synchronized (GameCanvas.class) {
                return TileMap.mapId == map && TileMap.zoneId == zone;
            }
        });
    }

    public static void hold(int code, int ticks) {
        GameCanvas.instance.onKeyPressed(code);
        tick(ticks);
        GameCanvas.instance.onKeyReleased(code);
    }

    /** Paints one frame into an image, as the canvas does. */
    public static void paint() {
        GameCanvas.instance.paint(javax.microedition.lcdui.Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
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
