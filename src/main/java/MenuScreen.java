/**
 * Base screen with three soft-key commands, plus shared static bar layout and focus state.
 */
public class MenuScreen {
    public MenuCommand leftMenu;
    public MenuCommand centerMenu;
    public MenuCommand rightMenu;
    public static int topOffset;
    public static int cellSize;
    public static int barY;
    public static int focusIndex;
    public static int fontSize;
    private static int[] constants;

    /**
     * Each range is half-open, with the lower bound included. A value that falls in none of them
     * gets levelFont50.
     */
    private static GameFont fontForLevel(final int n) {
        if (isNonNegative(n) && isLess(n, MenuScreen.constants[1])) {
            return GameFont.levelFont0;
        }
        if (isAtLeast(n, MenuScreen.constants[1]) && isLess(n, MenuScreen.constants[2])) {
            return GameFont.levelFont10;
        }
        if (isAtLeast(n, MenuScreen.constants[2]) && isLess(n, MenuScreen.constants[3])) {
            return GameFont.levelFont20;
        }
        if (isAtLeast(n, MenuScreen.constants[3]) && isLess(n, MenuScreen.constants[4])) {
            return GameFont.levelFont30;
        }
        if (isAtLeast(n, MenuScreen.constants[4]) && isLess(n, MenuScreen.constants[5])) {
            return GameFont.levelFont40;
        }
        if (isAtLeast(n, MenuScreen.constants[5]) && isLess(n, MenuScreen.constants[6])) {
            return GameFont.levelFont50;
        }
        return GameFont.levelFont50;
    }

    /**
     * These values are computed once during class initialisation. topOffset uses the command font
     * height. cellSize uses the scale at that moment, so a later scale change does not resize the
     * cells.
     */
    private static void initLayout() {
        MenuScreen.topOffset = GameFont.commandFont.getHeight() + MenuScreen.constants[7];
        MenuScreen.cellSize = MenuScreen.constants[8] * ScaledGraphics.scale;
        MenuScreen.barY = MenuScreen.constants[9];
        MenuScreen.focusIndex = MenuScreen.constants[10];
    }

    /**
     * Key and pointer state is cleared first, so input from the old screen cannot reach this one.
     * deactivate runs while Engine.currentScreen still refers to the previous screen.
     */
    public void activate() {
        Engine.clearKeys();
        Engine.clearPointer();
        if (isNotNull(Engine.currentScreen)) {
            Engine.currentScreen.deactivate();
        }
        Engine.currentScreen = this;
        MainCanvas.instance.setFullScreenMode(MenuScreen.constants[11] != 0);
    }

    public void deactivate() {
    }

    /**
     * barY sets the height of the tap areas in isCommandTapped. Call this again after
     * Engine.largeCommandBar changes.
     */
    public static void updateBarHeight() {
        if (isNonZero((Engine.largeCommandBar ? 1 : 0))) {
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

    public void onKey(final int n) {
    }

    public void onUpdate() {
    }

    /**
     * Each soft key fires on its key flag or on a tap. The flag, focus and pointerValid are reset
     * before the command runs. That consumes the press, and a single release cannot trigger a
     * second slot in the same pass.
     */
    public void handleInput() {
        // Center is checked first. Taps are tested against Engine.currentScreen's commands, which
        // need not be this screen's.
        if (!isZero((Engine.keyPressed[MenuScreen.constants[14]] ? 1 : 0)) || isNonZero((isCommandTapped(Engine.currentScreen.centerMenu) ? 1 : 0))) {
            Engine.keyPressed[MenuScreen.constants[14]] = (MenuScreen.constants[0] != 0);
            MenuScreen.focusIndex = MenuScreen.constants[10];
            Engine.pointerValid = (MenuScreen.constants[0] != 0);
            if (isNotNull(this.centerMenu)) {
                this.centerMenu.onPress();
            }
        }
        if (!isZero((Engine.keyPressed[MenuScreen.constants[15]] ? 1 : 0)) || isNonZero((isCommandTapped(Engine.currentScreen.leftMenu) ? 1 : 0))) {
            Engine.keyPressed[MenuScreen.constants[15]] = (MenuScreen.constants[0] != 0);
            MenuScreen.focusIndex = MenuScreen.constants[10];
            Engine.pointerValid = (MenuScreen.constants[0] != 0);
            // While SoftKeyPopup is active, the left and right keys go to its buttons instead of
            // this screen's menus.
            if (isNonZero((SoftKeyPopup.getInstance().active ? 1 : 0))) {
                if (isNotNull(SoftKeyPopup.getInstance().primaryButton)) {
                    SoftKeyPopup.getInstance().primaryButton.onPress();
                    "".length();
                    if (((0x51 ^ 0x78) & ~(0x46 ^ 0x6F)) < -" ".length()) {
                        return;
                    }
                }
            }
            else if (isNotNull(this.leftMenu)) {
                this.leftMenu.onPress();
            }
        }
        if (!isZero((Engine.keyPressed[MenuScreen.constants[16]] ? 1 : 0)) || isNonZero((isCommandTapped(Engine.currentScreen.rightMenu) ? 1 : 0))) {
            Engine.keyPressed[MenuScreen.constants[16]] = (MenuScreen.constants[0] != 0);
            MenuScreen.focusIndex = MenuScreen.constants[10];
            Engine.pointerValid = (MenuScreen.constants[0] != 0);
            if (isNonZero((SoftKeyPopup.getInstance().active ? 1 : 0))) {
                if (isNotNull(SoftKeyPopup.getInstance().secondaryButton)) {
                    // The right-key path returns at once after the popup button runs.
                    SoftKeyPopup.getInstance().secondaryButton.onPress();
                    return;
                }
            }
            else if (isNotNull(this.rightMenu)) {
                this.rightMenu.onPress();
            }
        }
    }

    // Tells whether the pointer was released over the soft-key slot of the given command.
    public static boolean isCommandTapped(final MenuCommand command) {
        if (isNull(command)) {
            return MenuScreen.constants[0] != 0;
        }
        // A command with both posX and posY set is hit-tested at its own position, not in the bar
        // slots.
        if (isNonZero((command.posX ? 1 : 0)) && isNonZero((command.posY ? 1 : 0))) {
            return command.isPointerOver();
        }
        // With a popup open, only the popup's commands are matched. A pointer inside a slot
        // updates focusIndex even without a release. True is returned only on a valid release.
        if (isNotNull(Engine.activePopup)) {
            // The center slot starts at (screenWidth - cellSize) / 2. With width 240 and cellSize
            // 60, it spans x = 90 to 150. The left slot starts at 0, and the right slot at
            // screenWidth - cellSize.
            if (isNotNull(Engine.activePopup.centerCommand) && isNonZero((Engine.isPointerIn(Engine.screenWidth - MenuScreen.cellSize >> MenuScreen.constants[11], Engine.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[11];
                if (isSame(command, Engine.activePopup.centerCommand) && isNonZero((Engine.pointerReleased ? 1 : 0)) && isNonZero((Engine.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            if (isNotNull(Engine.activePopup.leftCommand) && isNonZero((Engine.isPointerIn(MenuScreen.constants[0], Engine.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[0];
                if (isSame(command, Engine.activePopup.leftCommand) && isNonZero((Engine.pointerReleased ? 1 : 0)) && isNonZero((Engine.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            if (isNotNull(Engine.activePopup.rightCommand) && isNonZero((Engine.isPointerIn(Engine.screenWidth - MenuScreen.cellSize, Engine.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[17];
                // Besides the popup's rightCommand, the right slot also accepts SoftKeyPopup's
                // secondaryButton.
                if ((!isDifferent(command, Engine.activePopup.rightCommand) || isSame(command, SoftKeyPopup.getInstance().secondaryButton)) && isNonZero((Engine.pointerReleased ? 1 : 0)) && isNonZero((Engine.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
        }
        else {
            // Without a popup, a command is matched by identity against the current screen's left
            // and right menus.
            if (isSame(command, Engine.currentScreen.leftMenu) && isNonZero((Engine.isPointerIn(MenuScreen.constants[0], Engine.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[0];
                if (isNonZero((Engine.pointerReleased ? 1 : 0)) && isNonZero((Engine.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            if (isSame(command, Engine.currentScreen.rightMenu) && isNonZero((Engine.isPointerIn(Engine.screenWidth - MenuScreen.cellSize, Engine.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[17];
                if (isNonZero((Engine.pointerReleased ? 1 : 0)) && isNonZero((Engine.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
            // While PageScreen.currentPage is set, the center slot accepts any command, not just
            // the current screen's centerMenu.
            if ((!isDifferent(command, Engine.currentScreen.centerMenu) || isNotNull(PageScreen.currentPage)) && isNonZero((Engine.isPointerIn(Engine.screenWidth - MenuScreen.cellSize >> MenuScreen.constants[11], Engine.screenHeight - MenuScreen.barY - MenuScreen.constants[14], MenuScreen.cellSize, MenuScreen.barY + MenuScreen.constants[1]) ? 1 : 0))) {
                MenuScreen.focusIndex = MenuScreen.constants[11];
                if (isNonZero((Engine.pointerReleased ? 1 : 0)) && isNonZero((Engine.pointerValid ? 1 : 0))) {
                    return MenuScreen.constants[11] != 0;
                }
            }
        }
        return MenuScreen.constants[0] != 0;
    }

    /**
     * Translation is reset to the origin and the clip widened before the bar is drawn, so offsets
     * left by the screen's own drawing do not move the bar.
     */
    public void render(final ScaledGraphics scaledGraphics) {
        scaledGraphics.translate(-scaledGraphics.getTranslateX(), -scaledGraphics.getTranslateY());
        scaledGraphics.setClip(MenuScreen.constants[0], MenuScreen.constants[0], Engine.screenWidth, Engine.screenHeight + MenuScreen.constants[11]);
        CommandBar.drawBackground(scaledGraphics);
        // The caption is drawn on every screen except SplashScreen. The map, zone and position
        // lines appear only on GameScreen.
        if (isZero((Engine.currentScreen instanceof SplashScreen ? 1 : 0))) {
            fontForLevel(MenuScreen.fontSize).drawString(scaledGraphics, "PLAYZONE.EXAMPLE", Engine.halfScreenWidth - MenuScreen.constants[18], MenuScreen.constants[19], MenuScreen.constants[0], GameFont.borderStyle);
        }
        if (isNonZero((Engine.currentScreen instanceof GameScreen ? 1 : 0))) {
            GameFont.infoFont.drawString(scaledGraphics, String.valueOf(new StringBuilder("Map: ").append(MiniMap.mapName)), MiniMap.originX + MenuScreen.constants[20], MiniMap.originY + MenuScreen.constants[14], MenuScreen.constants[0], GameFont.borderStyle);
            GameFont.infoFont.drawString(scaledGraphics, String.valueOf(new StringBuilder("Khu: ").append(MiniMap.zoneId)), MiniMap.originX + MenuScreen.constants[20], MiniMap.originY + MenuScreen.constants[21], MenuScreen.constants[0], GameFont.borderStyle);
            GameFont.infoFont.drawString(scaledGraphics, String.valueOf(new StringBuilder("X/Y:").append(GameCharacter.getMyCharacter().x).append("/").append(GameCharacter.getMyCharacter().y)), MiniMap.originX + MenuScreen.constants[20], MiniMap.originY + MenuScreen.constants[22], MenuScreen.constants[0], GameFont.borderStyle);
        }
        // Bar contents are chosen in priority order: the current page, then SoftKeyPopup, then
        // this screen's commands. This screen's commands appear only when no popup and no text
        // input are active. Otherwise no commands are drawn.
        if (isNotNull(PageScreen.currentPage)) {
            CommandBar.drawCommands(scaledGraphics, null, PageScreen.currentPage.animator, null);
            "".length();
            if (("   ".length() << "   ".length() & ("   ".length() << "   ".length() ^ -" ".length())) == "   ".length()) {
                return;
            }
        }
        else if (isNonZero((SoftKeyPopup.getInstance().active ? 1 : 0))) {
            CommandBar.drawCommands(scaledGraphics, SoftKeyPopup.getInstance().primaryButton, SoftKeyPopup.getInstance().extraButton, SoftKeyPopup.getInstance().secondaryButton);
            "".length();
            if ("   ".length() < "   ".length()) {
                return;
            }
        }
        else if (isNull(Engine.activePopup) && isZero((Engine.textInput.active ? 1 : 0))) {
            CommandBar.drawCommands(scaledGraphics, this.leftMenu, this.centerMenu, this.rightMenu);
        }
    }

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
        // initLayout also reads GameFont and ScaledGraphics.
        MenuScreen.fontSize = MenuScreen.constants[0];
        initLayout();
    }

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
