/*
 * Runs the game engine that MainCanvas drives. The constructor reads the screen size, loads texts,
 * images and settings, builds the dialogs and screens, and shows the splash screen. The key and
 * pointer callbacks only set static flags, which the next update reads. Each update advances the
 * tick, sends input to the open dialog or else to the current screen, updates the tickers and then
 * clears the flags that last one tick. Paint draws the screen, then the dialog, then the tickers,
 * and while loading puts the status text on top.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The engine behind MainCanvas: tick, input state, screen size, current screen and dialogs.
 */
public final class GameCanvas extends GameView implements MenuListener {
    /**
     * GameScreen.onUpdate calls TouchPad.tick once for each unit of this value, treating it as the
     * milliseconds of one tick.
     */
    public static long frameDelay = 50L;
    public static GameCanvas instance;
    /**
     * Goes up by one each update; GameScreen sends the player's position only on ticks divisible
     * by 5.
     */
    public static int tick;
    public static int screenWidth, screenHeight, centerX, centerY;
    public static boolean touchMode, largeLayout;
    public static int screenMode, scrollX;
    public static boolean isGprs, isQwerty;
    public static int frameX, frameY, frameWidth, frameHeight;
    public static MessageDialog confirmDialog;
    public static InputDialog inputDialog;
    /** NewsTicker fills its band plainly; the touch pad locks and hides; the chat view. */
    public static boolean plainStyle, inputLocked, overlayHidden, chatVisible;
    public static int inputMode, chatScrollLine;
    /** The last pointer positions, newest first. */
    public static MapPoint[] pointerTrail = {new MapPoint(), new MapPoint(), new MapPoint()};
    private static int background;

    /**
     * keyPressed is true only until the end of the tick that follows the press; keyHeld stays true
     * until the key is released or clearKeys runs. The 14 slots cover every index slotOf returns
     * (0 to 13).
     */
    public static boolean[] keyPressed = new boolean[14];
    public static boolean[] keyHeld = new boolean[14];
    public static int pointerX, pointerY, pressX, pressY;
    public static boolean pointerDown, pointerPressed, pointerDragged, pointerReleased, pointerTapped, pointerValid, pointerEvent;

    public static MenuScreen currentScreen, mainScreen, languageScreen, nextScene, previousScreen;
    public static SoftKeyScreen activeDialog;
    public static InputField textInput = new InputField();
    public static boolean loading;
    private static String status = "";

    public static Image buttonImage, buttonPressedImage;
    /** Frames of the small effects (EffectAnimation), stacked one under the other. */
    public static Image effectFramesType0 = Resources.blank(3, 12), effectFramesType1 = Resources.blank(20, 80),
            effectFramesType2 = Resources.blank(14, 60), effectFramesType3 = Resources.blank(8, 32),
            effectFramesType4 = Resources.blank(8, 32), effectFramesType5 = Resources.blank(14, 56);
    public static boolean effectRunning, skipImages, paused;
    public static Image[] frameImages;
    public static int frameImageWidth = 8, frameImageHeight = 8;

    public GameCanvas() {
        instance = this;
        screenWidth = MainCanvas.instance.getCanvasWidth();
        screenHeight = MainCanvas.instance.getCanvasHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        touchMode = MainCanvas.instance.hasPointerEvents();
        largeLayout = screenWidth >= 320;
        GameUtil.initTangentTable();
        // Clamps a negative stored language index to 0, so Texts.language never holds a negative
        // index.
        Texts.language = Math.max(0, Settings.getInt("indLanguage"));
        Texts.load();
        buttonImage = Resources.blank(MenuScreen.cellSize, MenuScreen.barY);
        buttonPressedImage = Resources.blank(MenuScreen.cellSize, MenuScreen.barY);
        frameImages = new Image[] {Resources.blank(frameImageWidth, frameImageHeight), Resources.blank(frameImageWidth, frameImageHeight)};
        // Recomputes barY first, so the bottom bar height copied on the next line uses the new
        // value.
        MenuScreen.updateBarHeight();
        MenuScreen.bottomBarHeight = MenuScreen.barY;
        confirmDialog = new MessageDialog();
        inputDialog = new InputDialog();
        VxmmSettingsForm.load();
        CoinForm.loadLimits();
        SettingsForm.loadSettings();
        languageScreen = new LanguageScreen();
        // All three start on the main menu singleton, so none of them is null before the first
        // screen change.
        mainScreen = nextScene = previousScreen = MainMenuScreen.getInstance();
        // Activated last, once the dialogs and screens it may lead to already exist.
        new SplashScreen().activate();
    }

    public static MenuListener getMenu() {
        return instance;
    }

    public void onMenuEvent(int id, Object arg) {
        // 8882 closes the dialog, 8885 ends the application, 88827 and 88828 report the SMS
        // result, and every other id goes to MenuActions.
        if (id == 8882) {
            closeDialog();
        } else if (id == 8885) {
            GameMidlet.instance.notifyDestroyed();
        } else if (id == 88827 || id == 88828) {
            MessageTicker.add(id == 88827 ? Texts.smsSent : Texts.smsFailed);
        } else {
            MenuActions.getInstance().onMenuEvent(id, arg);
        }
    }

    protected void paint(Graphics graphics) {
        ScaledGraphics g = new ScaledGraphics(graphics);
        g.setClip(0, 0, screenWidth, screenHeight);
        // Clears to black so that areas no screen draws don't keep the previous frame.
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (currentScreen != null) {
            currentScreen.render(g);
        }
        if (activeDialog != null) {
            activeDialog.draw(g);
        }
        MessageTicker.draw(g);
        NewsTicker.paint(g);
        if (loading) {
            // Undoes any translation a screen or dialog left behind, so the status text is placed
            // in real screen coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
            BitmapFont.regular.drawString(g, status, centerX, centerY, 2);
        }
    }

    /** One tick; the server's messages (Controller.onPacket) are read between ticks, not during one. */
    protected void update() {
        // The same lock is held by GameScreen.select, which runs on its own thread, so a row's
        // event never interleaves with a tick.
        synchronized (GameCanvas.class) {
            tick++;
            // An open dialog takes all input and the screen's handleInput is skipped, but the
            // screen's onUpdate still runs below.
            if (activeDialog != null) {
                activeDialog.update();
            } else if (currentScreen != null) {
                currentScreen.handleInput();
            }
            if (currentScreen != null) {
                currentScreen.onUpdate();
            }
            MessageTicker.update();
            NewsTicker.update();
            // Cleared only after every consumer has run, so a press is seen for exactly one tick;
            // a press that arrives between ticks is seen by the next update.
            for (int i = 0; i < keyPressed.length; i++) {
                keyPressed[i] = false;
            }
            pointerPressed = pointerReleased = pointerTapped = pointerEvent = false;
        }
        // Requested outside the lock, so painting never waits on a tick in progress.
        MainCanvas.instance.repaint();
    }

    /** The key slot of a key code: digits 0-9, up 2, left 4, right 6, down 8, fire 5, soft keys 12 and 13. */
    private static int slotOf(int code) {
        // A digit character maps to its own slot, for example '7' (55) minus '0' (48) gives 7.
        if (code >= '0' && code <= '9') {
            return code - '0';
        }
        switch (code) {
            // Two codes can share a slot, for example -5 (fire) and 10 (enter) both give slot 5.
            case -1: case -38: return 2;
            case -2: case -39: return 8;
            case -3: return 4;
            case -4: return 6;
            case -5: case 10: return 5;
            case -6: case -21: return 12;
            case -7: case -22: return 13;
            case '*': return 10;
            case '#': return 11;
            // -1 for an unmapped code, so callers leave the arrays alone; the raw code is still
            // passed on.
            default: return -1;
        }
    }

    protected void onKeyPressed(int code) {
        int slot = slotOf(code);
        if (slot >= 0) {
            keyPressed[slot] = keyHeld[slot] = true;
        }
        if (activeDialog != null) {
            // The raw code is passed on rather than the slot, so letters reach GameScreen.onKey,
            // which opens the chat box.
            activeDialog.setKeyState(code);
        } else if (currentScreen != null) {
            currentScreen.onKey(code);
        }
    }

    protected void onKeyReleased(int code) {
        int slot = slotOf(code);
        if (slot >= 0) {
            // Only keyHeld is cleared; keyPressed stays set until the tick ends, so a press and
            // release within one tick still counts.
            keyHeld[slot] = false;
        }
    }

    protected void onPointerPressed(int x, int y) {
        trail(x, y);
        pointerX = pressX = x;
        pointerY = pressY = y;
        pointerDown = pointerPressed = pointerValid = pointerEvent = true;
        // A new press starts with no drag, whatever the previous gesture did.
        pointerDragged = false;
    }

    private static void trail(int x, int y) {
        // Shifts from the end so each slot copies the older point before that point is
        // overwritten; slot 0 ends up with the newest point.
        for (int i = pointerTrail.length - 1; i > 0; i--) {
            pointerTrail[i].x = pointerTrail[i - 1].x;
            pointerTrail[i].y = pointerTrail[i - 1].y;
        }
        pointerTrail[0].x = x;
        pointerTrail[0].y = y;
    }

    protected void onPointerDragged(int x, int y) {
        trail(x, y);
        pointerX = x;
        pointerY = y;
        // Manhattan distance from the press point, for example dx 6 and dy 5 give 11, which is
        // over 10 and counts as a drag. The flag stays set until the next press or clearPointer.
        if (GameUtil.absolute(x - pressX) + GameUtil.absolute(y - pressY) > 10) {
            pointerDragged = true;
        }
    }

    protected void onPointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        pointerReleased = pointerEvent = true;
        // A release is a tap only if the pointer never moved more than 10 pixels from the press
        // point.
        pointerTapped = !pointerDragged;
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return GameUtil.isInRect(pointerX, pointerY, x, y, w, h);
    }

    /** Forgets the keys pressed and held, so a key held across a screen change doesn't act on the next screen. */
    public static void clearKeys() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = keyHeld[i] = false;
        }
    }

    public static void clearPointer() {
        // Leaves pointerValid and the coordinates unchanged.
        pointerDown = pointerPressed = pointerDragged = pointerReleased = pointerTapped = pointerEvent = false;
    }

    public static void resetInput() {
        clearKeys();
        clearPointer();
    }

    /** Closes the dialog and clears the input before the next screen shows. */
    public static void resetScreen() {
        closeDialog();
        resetInput();
    }

    public static void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /** A placeholder icon centred at x. */
    public static void drawIcon(int x, int y, ScaledGraphics g) {
        Images.draw(g, 0, x, y, 0, Graphics.HCENTER | Graphics.TOP);
    }

    /** The marker beside a banner line. */
    public static void drawMarker(int x, int y, ScaledGraphics g) {
        drawIcon(x, y, g);
    }

    /** Lays the screens out again (after the language changed). */
    public static void resetLayout() {
        languageScreen = new LanguageScreen();
        GameScreen.getInstance().hideList();
    }

    /** The chat view follows the newest line. */
    public void scrollChatToBottom() {
        // Becomes -1 for an empty tab, and paintChat then draws no lines.
        chatScrollLine = ChatManager.getInstance().getSelected().lines.size() - 1;
    }

    public static void closeDialog() {
        activeDialog = null;
    }

    public static void refresh() {
        MainCanvas.instance.repaint();
    }

    public static void showStatus(String text) {
        status = text;
    }

    public static void selectBackground(int index) {
        background = index;
    }

    /** The sky colour of the selected background (Tables.stateMap). */
    public static void drawBackground(ScaledGraphics g) {
        // The modulo keeps the index inside the table, for example index 5 with 4 colours picks
        // colour 1.
        g.setColor(Tables.stateMap[background % Tables.stateMap.length]);
        g.fillRect(0, 0, screenWidth, screenHeight);
    }
}
