/**
 * Base screen that owns three soft-key commands for the bottom bar and routes keys, taps and
 * drawing for them. activate makes a screen GameCanvas.currentScreen after the old screen's
 * deactivate runs. Each frame, handleInput turns key flags or taps into dispatchEvent calls, with
 * isCommandTapped hit-testing the bar slots of either the open popup or the current screen. render
 * draws the border, the header and, on the game screen, map info, and then fills the bar. Layout
 * values and focusIndex are statics shared by every screen and set up once in the static block.
 */
public class MenuScreen {
    /**
     * Any of the three may be null; handleInput and render then do nothing for that slot.
     */
    public MenuComponent leftMenu;
    public MenuComponent centerMenu;
    public MenuComponent rightMenu;
    /**
     * Shared layout: topOffset is the command font height plus a table margin, cellSize is the
     * slot width passed to GameCanvas.isPointerIn, and barY sets the slot heights.
     */
    public static int topOffset;
    public static int cellSize;
    public static int barY;
    /**
     * Holds the slot the pointer is over, written by isCommandTapped as constants[0] for left,
     * [11] for center and [17] for right; handleInput and initLayout put it back to constants[10].
     */
    public static int focusIndex;
    /**
     * Chooses the header font through fontForLevel in render.
     */
    public static int fontSize;
    public static int bottomBarHeight;
    private static int[] constants;

    /**
     * Bands are tested in order, each with an inclusive lower bound and an exclusive upper bound
     * taken from constants[1] to constants[6]; a value that fits no band falls back to
     * levelFont50, the same font as the last band.
     */
    private static BitmapFont fontForLevel(final int n) {
        if (isNonNegative(n) && isLess(n, MenuScreen.constants[1])) {
            return BitmapFont.levelFont0;
        }
        if (isAtLeast(n, MenuScreen.constants[1]) && isLess(n, MenuScreen.constants[2])) {
            return BitmapFont.levelFont10;
        }
        if (isAtLeast(n, MenuScreen.constants[2]) && isLess(n, MenuScreen.constants[3])) {
            return BitmapFont.levelFont20;
        }
        if (isAtLeast(n, MenuScreen.constants[3]) && isLess(n, MenuScreen.constants[4])) {
            return BitmapFont.levelFont30;
        }
        if (isAtLeast(n, MenuScreen.constants[4]) && isLess(n, MenuScreen.constants[5])) {
            return BitmapFont.levelFont40;
        }
        if (isAtLeast(n, MenuScreen.constants[5]) && isLess(n, MenuScreen.constants[6])) {
            return BitmapFont.levelFont50;
        }
        return BitmapFont.levelFont50;
    }

    /**
     * Runs once from the static block. Reading ScaledGraphics.scale triggers that class's own
     * initialization first, so cellSize is the table width times the scale; e.g. a table width of
     * 30 at scale 2 gives 60.
     */
    private static void initLayout() {
        MenuScreen.topOffset = BitmapFont.commandFont.getHeight() + MenuScreen.constants[7];
        MenuScreen.cellSize = MenuScreen.constants[8] * ScaledGraphics.scale;
        MenuScreen.barY = MenuScreen.constants[9];
        MenuScreen.focusIndex = MenuScreen.constants[10];
    }

    /**
     * Key and pointer state is cleared first, so input from the old screen cannot reach this one.
     * deactivate runs while GameCanvas.currentScreen still refers to the previous screen.
     */
    public void activate() {
        GameCanvas.clearKeys();
        GameCanvas.clearPointer();
        if (isNotNull(GameCanvas.currentScreen)) {
            GameCanvas.currentScreen.deactivate();
        }
        GameCanvas.currentScreen = this;
        // The full-screen flag comes from the table and is reapplied on every activation.
        MainCanvas.instance.setFullScreenMode(MenuScreen.constants[11] != 0);
    }

    /**
     * Empty here, so a screen with no override does nothing when it is replaced.
     */
    public void deactivate() {
    }

    /**
     * barY sets the height of the tap areas in isCommandTapped. Call this again after
     * GameCanvas.largeLayout changes.
     */
    public static void updateBarHeight() {
        if (isNonZero((GameCanvas.largeLayout ? 1 : 0))) {
            MenuScreen.barY = MenuScreen.constants[12];
            "".length();
            if (" ".length() << " ".length() == " ".length() << (" ".length() << " ".length())) {
                return;
            }
        }
        else {
            MenuScreen.barY = MenuScreen.constants[13];
        }
    }

    /**
     * Empty hooks; nothing in this class calls them.
     */
    public void onKey(final int n) {
    }

    public void onUpdate() {
    }

    public void handleInput() {
        // Center is checked first. Taps are tested against GameCanvas.currentScreen's commands, which
        // need not be this screen's.
        if (!isZero((GameCanvas.keyPressed[MenuScreen.constants[14]] ? 1 : 0)) || isNonZero((isCommandTapped(GameCanvas.currentScreen.centerMenu) ? 1 : 0))) {
            // Before dispatching, the key flag and GameCanvas.pointerValid are overwritten with
            // the constants[0] flag and focusIndex returns to constants[10]. isCommandTapped
            // checks pointerValid, so this write decides whether the same tap can still match a
            // later slot in this call. The three checks are separate ifs, so several slots can
            // fire in one call.
            GameCanvas.keyPressed[MenuScreen.constants[14]] = (MenuScreen.constants[0] != 0);
            MenuScreen.focusIndex = MenuScreen.constants[10];
            GameCanvas.pointerValid = (MenuScreen.constants[0] != 0);
            if (isNotNull(this.centerMenu)) {
                this.centerMenu.dispatchEvent();
            }
        }
        if (!isZero((GameCanvas.keyPressed[MenuScreen.constants[15]] ? 1 : 0)) || isNonZero((isCommandTapped(GameCanvas.currentScreen.leftMenu) ? 1 : 0))) {
            GameCanvas.keyPressed[MenuScreen.constants[15]] = (MenuScreen.constants[0] != 0);
            MenuScreen.focusIndex = MenuScreen.constants[10];
            GameCanvas.pointerValid = (MenuScreen.constants[0] != 0);
            // While ChatBox is active, the left and right keys go to its buttons instead of
            // this screen's menus.
            if (isNonZero((ChatBox.getInstance().active ? 1 : 0))) {
                if (isNotNull(ChatBox.getInstance().primaryButton)) {
                    ChatBox.getInstance().primaryButton.dispatchEvent();
                    "".length();
                    if (((0x51 ^ 0x78) & ~(0x46 ^ 0x6F)) < -" ".length()) {
                        return;
                    }
                }
            }
            else if (isNotNull(this.leftMenu)) {
                this.leftMenu.dispatchEvent();
            }
        }
        if (!isZero((GameCanvas.keyPressed[MenuScreen.constants[16]] ? 1 : 0)) || isNonZero((isCommandTapped(GameCanvas.currentScreen.rightMenu) ? 1 : 0))) {
            GameCanvas.keyPressed[MenuScreen.constants[16]] = (MenuScreen.constants[0] != 0);
            MenuScreen.focusIndex = MenuScreen.constants[10];
            GameCanvas.pointerValid = (MenuScreen.constants[0] != 0);
            if (isNonZero((ChatBox.getInstance().active ? 1 : 0))) {
                if (isNotNull(ChatBox.getInstance().secondaryButton)) {
                    ChatBox.getInstance().secondaryButton.dispatchEvent();
                    // The method ends right after ChatBox's secondary button is dispatched.
                    return;
                }
            }
            else if (isNotNull(this.rightMenu)) {
                this.rightMenu.dispatchEvent();
            }
        }
    }

    // Tells whether the pointer was released over the soft-key slot of the given command.
    public static boolean isCommandTapped(final MenuComponent command) {
        // A null command gives the same result as a miss at the end of the method.
        if (isNull(command)) {
            return MenuScreen.constants[0] != 0;
        }
        // A command with a positive posX and posY has its own position on screen, and its own
        // isPointerOver decides; the bar slots are not consulted.
        if (isNonZero((command.posX > 0 ? 1 : 0)) && isNonZero((command.posY > 0 ? 1 : 0))) {
            return command.isPointerOver();
        }
        // With a popup open, the slots belong to GameCanvas.activeDialog's commands; otherwise
        // they belong to currentScreen's. Each slot test first updates focusIndex whenever the
        // pointer is inside the slot, even if the command differs or the pointer is not yet
        // released. It reports a tap only when the command matches and both pointerReleased and
        // pointerValid are set.
        if (isNotNull(GameCanvas.activeDialog)) {
            // All slots share one rectangle height: the top is screenHeight - barY -
            // constants[14], the height is barY + constants[1], and the width is cellSize. For the
            // center x, the subtraction binds before the shift, so with screenWidth 240 and
            // cellSize 60 the shift by constants[11] applies to 180.
            if (isNotNull(GameCanvas.activeDialog.centerCommand) && isNonZero((GameCanvas.isPointerIn(GameCanvas.screenWidth - MenuScreen.cellSize >> MenuScreen.constants[11], GameCanvas.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[11];
                if (isSame(command, GameCanvas.activeDialog.centerCommand) && isNonZero((GameCanvas.pointerReleased ? 1 : 0)) && isNonZero((GameCanvas.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            // The left slot starts at x constants[0], and the right slot starts cellSize in from
            // the right edge.
            if (isNotNull(GameCanvas.activeDialog.leftCommand) && isNonZero((GameCanvas.isPointerIn(MenuScreen.constants[0], GameCanvas.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[0];
                if (isSame(command, GameCanvas.activeDialog.leftCommand) && isNonZero((GameCanvas.pointerReleased ? 1 : 0)) && isNonZero((GameCanvas.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            if (isNotNull(GameCanvas.activeDialog.rightCommand) && isNonZero((GameCanvas.isPointerIn(GameCanvas.screenWidth - MenuScreen.cellSize, GameCanvas.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[17];
                // Besides the popup's rightCommand, the right slot also accepts ChatBox's
                // secondaryButton.
                if ((!isDifferent(command, GameCanvas.activeDialog.rightCommand) || isSame(command, ChatBox.getInstance().secondaryButton)) && isNonZero((GameCanvas.pointerReleased ? 1 : 0)) && isNonZero((GameCanvas.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
        }
        else {
            // Without a popup, only the current screen's own left and right menus can match these
            // slots, and they are tested before the center.
            if (isSame(command, GameCanvas.currentScreen.leftMenu) && isNonZero((GameCanvas.isPointerIn(MenuScreen.constants[0], GameCanvas.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[0];
                if (isNonZero((GameCanvas.pointerReleased ? 1 : 0)) && isNonZero((GameCanvas.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            if (isSame(command, GameCanvas.currentScreen.rightMenu) && isNonZero((GameCanvas.isPointerIn(GameCanvas.screenWidth - MenuScreen.cellSize, GameCanvas.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[17];
                if (isNonZero((GameCanvas.pointerReleased ? 1 : 0)) && isNonZero((GameCanvas.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            // While Tooltip.currentPage is set, the center slot accepts any command, not just
            // the current screen's centerMenu.
            if ((!isDifferent(command, GameCanvas.currentScreen.centerMenu) || isNotNull(Tooltip.currentPage)) && isNonZero((GameCanvas.isPointerIn(GameCanvas.screenWidth - MenuScreen.cellSize >> MenuScreen.constants[11], GameCanvas.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[11];
                if (isNonZero((GameCanvas.pointerReleased ? 1 : 0)) && isNonZero((GameCanvas.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
        }
        // Reached when the pointer is outside every slot whose command matches, or inside one but
        // not released or not valid.
        return MenuScreen.constants[0] != 0;
    }

    public void render(final ScaledGraphics scaledGraphics) {
        // getTranslate returns logical units, so translating by their negation moves the origin
        // back to the screen corner before anything is drawn.
        scaledGraphics.translate(-scaledGraphics.getTranslateX(), -scaledGraphics.getTranslateY());
        // The clip covers the whole screen plus constants[11] extra rows.
        scaledGraphics.setClip(MenuScreen.constants[0], MenuScreen.constants[0], GameCanvas.screenWidth, GameCanvas.screenHeight + MenuScreen.constants[11]);
        UiRenderer.renderBorder(scaledGraphics);
        if (isZero((GameCanvas.currentScreen instanceof SplashScreen ? 1 : 0))) {
            // The header text appears on every screen except SplashScreen, shifted left of centerX
            // by constants[18].
            fontForLevel(MenuScreen.fontSize).drawString(scaledGraphics, "PLAYZONE.EXAMPLE", GameCanvas.centerX - MenuScreen.constants[18], MenuScreen.constants[19], MenuScreen.constants[0], BitmapFont.borderStyle);
        }
        if (isNonZero((GameCanvas.currentScreen instanceof GameScreen ? 1 : 0))) {
            // Only GameScreen shows the map name, zone and the player's X/Y. Each line is placed
            // from TileMap's origin, indented by constants[20], and lowered by its own table
            // offset.
            BitmapFont.infoFont.drawString(scaledGraphics, String.valueOf(new StringBuilder("Map: ").append(TileMap.mapName)), TileMap.originX + MenuScreen.constants[20], TileMap.originY + MenuScreen.constants[14], MenuScreen.constants[0], BitmapFont.borderStyle);
            BitmapFont.infoFont.drawString(scaledGraphics, String.valueOf(new StringBuilder("Khu: ").append(TileMap.zoneId)), TileMap.originX + MenuScreen.constants[20], TileMap.originY + MenuScreen.constants[21], MenuScreen.constants[0], BitmapFont.borderStyle);
            BitmapFont.infoFont.drawString(scaledGraphics, String.valueOf(new StringBuilder("X/Y:").append(Char.getMyChar().x).append("/").append(Char.getMyChar().y)), TileMap.originX + MenuScreen.constants[20], TileMap.originY + MenuScreen.constants[22], MenuScreen.constants[0], BitmapFont.borderStyle);
        }
        // Bar contents are chosen in priority order: the current page, then ChatBox, then
        // this screen's commands. This screen's commands appear only when no popup and no text
        // input are active. Otherwise no commands are drawn.
        if (isNotNull(Tooltip.currentPage)) {
            // The page view fills only the center slot, with its next-page button.
            UiRenderer.renderSlots(scaledGraphics, null, Tooltip.currentPage.nextPageButton, null);
            "".length();
            if (("   ".length() << "   ".length() & ("   ".length() << "   ".length() ^ -" ".length())) == "   ".length()) {
                return;
            }
        }
        else if (isNonZero((ChatBox.getInstance().active ? 1 : 0))) {
            // ChatBox supplies all three slots, in the same left, center, right order as the
            // screen's own call below, with extraButton in the middle.
            UiRenderer.renderSlots(scaledGraphics, ChatBox.getInstance().primaryButton, ChatBox.getInstance().extraButton, ChatBox.getInstance().secondaryButton);
            "".length();
            if ("   ".length() < "   ".length()) {
                return;
            }
        }
        else if (isNull(GameCanvas.activeDialog) && isZero((GameCanvas.textInput.active ? 1 : 0))) {
            UiRenderer.renderSlots(scaledGraphics, this.leftMenu, this.centerMenu, this.rightMenu);
        }
    }

    /**
     * Allocates 23 entries and assigns each of indexes 0 to 22 here.
     */
    private static void initConstants() {
        (MenuScreen.constants = new int[23])[0] = (0x79 ^ 0x66 ^ " ".length() << (" ".length() << " ".length())) << " ".length() & (((0x24 ^ 0x6D) << " ".length() ^ 62 + 101 - 103 + 77) << " ".length() ^ -" ".length());
        MenuScreen.constants[1] = (0x4F ^ 0x4A) << " ".length();
        MenuScreen.constants[2] = (0xA1 ^ 0xA4) << (" ".length() << " ".length());
        MenuScreen.constants[3] = (0x46 ^ 0x49) << " ".length();
        MenuScreen.constants[4] = ((0x3B ^ 0x1A) << (" ".length() << " ".length()) ^ 125 + 28 - 117 + 93) << "   ".length();
        MenuScreen.constants[5] = (0x73 ^ 0x6A) << " ".length();
        MenuScreen.constants[6] = (0x46 ^ 0xB ^ (0x17 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        MenuScreen.constants[7] = " ".length() << "   ".length();
        MenuScreen.constants[8] = (0x44 ^ 0x67) << " ".length();
        MenuScreen.constants[9] = ((0x96 ^ 0x83) << (" ".length() << " ".length()) ^ (0x55 ^ 0xA)) << " ".length();
        MenuScreen.constants[10] = -" ".length();
        MenuScreen.constants[11] = " ".length();
        MenuScreen.constants[12] = (0x61 ^ 0x6C) << " ".length();
        MenuScreen.constants[13] = "   ".length() << "   ".length();
        MenuScreen.constants[14] = 61 + 60 - 13 + 81 ^ (0x1A ^ 0xD) << "   ".length();
        MenuScreen.constants[15] = "   ".length() << (" ".length() << " ".length());
        MenuScreen.constants[16] = (0x7A ^ 0x77);
        MenuScreen.constants[17] = " ".length() << " ".length();
        MenuScreen.constants[18] = (0x38 ^ 0x69 ^ (0xDF ^ 0xC0) << (" ".length() << " ".length()));
        MenuScreen.constants[19] = (0x4B ^ 0x68);
        MenuScreen.constants[20] = "   ".length();
        MenuScreen.constants[21] = (0x4B ^ 0x44);
        MenuScreen.constants[22] = (0xB1 ^ 0xA8);
    }

    static {
        initConstants();
        // initConstants must run first, because fontSize and initLayout both read the table.
        // initLayout also reads BitmapFont and ScaledGraphics.
        MenuScreen.fontSize = MenuScreen.constants[0];
        initLayout();
    }

    /**
     * Comparison wrappers used by the conditions above; each one returns the result of the plain
     * Java operator.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isDifferent(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
}
