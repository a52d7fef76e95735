import javax.microedition.lcdui.Graphics;

/**
 * Screens subclass this and receive painting, per-tick updates, and key and pointer input.
 */
public abstract class GameView {
    protected abstract void paint(Graphics gc);

    protected abstract void update();

    protected abstract void onKeyPressed(int code);

    protected abstract void onKeyReleased(int code);

    protected abstract void onPointerPressed(int x, int y);

    protected abstract void onPointerDragged(int x, int y);

    protected abstract void onPointerReleased(int x, int y);
}
