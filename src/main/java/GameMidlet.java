import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows MainCanvas with its engine and starts
 * its thread.
 */
public final class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    /** What the client tells the server of itself. */
    public static byte clientType = 1, loginType;
    public static int versionCode = 180;
    public static String versionName = "1.8.0";

    protected void startApp() {
        if (instance == this) {
            return;
        }
        instance = this;
        MainCanvas canvas = MainCanvas.getInstance();
        canvas.engine = new GameCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        MainCanvas.running = false;
    }
}
