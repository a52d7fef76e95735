/**
 * A chooser whose rows come from Texts.languageNames. Selection toggles between two rows.
 * Confirming stores the language, reloads texts and activates GameCanvas.nextScene.
 */
public final class LanguageScreen extends MenuScreen implements MenuListener {
    // ── layout ───────────────────────────────────────────────────────────────────────────────
    private int panelX, panelY;
    private int offsetX, offsetY;
    /**
     * -1 means no row is highlighted. Touch mode keeps this until a tap.
     */
    private int selectedRow = constants[0];

    @Override
    public final void activate() {
        GameScreen.viewHeight = GameCanvas.screenHeight;
        // In screen mode constants[1] the background index is constants[2]. Otherwise it is the
        // current Resources.backgroundIndex, which is chosen before the new random pick below.
        int background = isEqual(GameCanvas.screenMode, constants[1]) ? constants[2] : Resources.backgroundIndex;
        GameCanvas.selectBackground(background);
        super.activate();
        if (isNotNull(GameScreen.activeObject)) {
            GameScreen.activeObject = null;
        }
        // The assignment happens inside the test. The clock modulo 9 gives 0 to 8. Picks equal to
        // constants[3] or constants[4] are replaced by constants[5].
        if (!notEqual(Resources.backgroundIndex = (byte) (int) (System.currentTimeMillis() % 9L), constants[3])
                || isEqual(Resources.backgroundIndex, constants[4])) {
            Resources.backgroundIndex = (byte) constants[5];
        }
        GameScreen.setActive(constants[6] != 0);
        GameCanvas.scrollX = constants[7];
        this.panelX = constants[8];
        this.panelY = constants[9];
        // A screen of width constants[10], or of height at most constants[11], gets the
        // alternate panel size.
        if (!notEqual(GameCanvas.screenWidth, constants[10]) || lessOrEqual(GameCanvas.screenHeight, constants[11])) {
            this.panelX = constants[12];
            this.panelY = constants[13];
        }
        // Half the screen minus half the panel, each halved separately. For example, 240/2 - 171/2
        // = 120 - 85 = 35. Odd sizes can be a pixel off centre.
        this.offsetX = GameCanvas.screenWidth / constants[1] - this.panelX / constants[1];
        this.offsetY = GameCanvas.screenHeight / constants[1] - this.panelY / constants[1];
        // Short screens move the panel up by constants[15].
        if (lessOrEqual(GameCanvas.screenHeight, constants[14])) {
            this.offsetY -= constants[15];
        }
        String centerTitle = isNonZero(GameCanvas.touchMode ? 1 : 0) ? "" : Texts.selectText;
        this.centerMenu = new MenuComponent(centerTitle, this, constants[16], null);
        this.rightMenu = new MenuComponent(Texts.backText, GameCanvas.getMenu(), constants[17], null);
        this.selectedRow = constants[0];
        // Without touch, the first row starts highlighted so keys have a visible selection.
        if (isZero(GameCanvas.touchMode ? 1 : 0)) {
            this.selectedRow = constants[2];
        }
        // On wide touch screens the two buttons sit either side of centre, constants[21] above
        // the bottom.
        if (isNonZero(GameCanvas.touchMode ? 1 : 0) && greaterOrEqual(GameCanvas.screenWidth, constants[18])) {
            this.centerMenu.posX = GameCanvas.screenWidth / constants[1] - constants[19];
            this.rightMenu.posX = GameCanvas.screenWidth / constants[1] + constants[20];
            this.centerMenu.posY = this.rightMenu.posY = GameCanvas.screenHeight - constants[21];
        }
    }

    // ── paint ──────────────────────────────────────────────────────────────────────────────────

    @Override
    public final void render(ScaledGraphics graphics) {
        graphics.setColor(constants[2]);
        graphics.fillRect(constants[2], constants[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.drawBackground(graphics);
        UiRenderer.drawFrame(this.offsetX, this.offsetY, this.panelX, this.panelY, graphics);
        graphics.setColor(UiRenderer.cellWidth);
        // Fill and outline share identical geometry, so change both together. The plate is centred
        // on GameCanvas.centerX and is constants[24] wider than the title.
        graphics.fillRoundRect(GameCanvas.centerX - BitmapFont.titleFont.stringWidth(Texts.languageTitle) / constants[1] - constants[22], this.offsetY + constants[23], BitmapFont.titleFont.stringWidth(Texts.languageTitle) + constants[24], constants[25], constants[4], constants[4]);
        graphics.setColor(UiRenderer.textureB);
        graphics.drawRoundRect(GameCanvas.centerX - BitmapFont.titleFont.stringWidth(Texts.languageTitle) / constants[1] - constants[22], this.offsetY + constants[23], BitmapFont.titleFont.stringWidth(Texts.languageTitle) + constants[24], constants[25], constants[4], constants[4]);
        BitmapFont.titleFont.drawString(graphics, Texts.languageTitle, GameCanvas.centerX, this.offsetY + constants[22], constants[1]);
        String[] rows = Texts.languageNames;
        int rowStartY = this.offsetY + constants[26];
        int rowIndex = constants[2];
        "".length();
        if ((" ".length() << " ".length() & (" ".length() << " ".length() ^ -" ".length())) == -" ".length()) return;
        // Rows are drawn constants[19] apart. The selected row is painted a second time in
        // highlight colours over the normal cell.
        while (!greaterOrEqual(rowIndex, rows.length)) {
            graphics.setColor(UiRenderer.cellWidth);
            graphics.fillRect(this.offsetX + constants[15], rowStartY + rowIndex * constants[19], this.panelX - constants[27], constants[28]);
            graphics.setColor(constants[29]);
            graphics.drawRect(this.offsetX + constants[15], rowStartY + rowIndex * constants[19], this.panelX - constants[27], constants[28]);
            if (isEqual(rowIndex, this.selectedRow)) {
                graphics.setColor(UiRenderer.textureB);
                graphics.fillRect(this.offsetX + constants[15], rowStartY + rowIndex * constants[19], this.panelX - constants[27], constants[28]);
                graphics.setColor(constants[30]);
                graphics.drawRect(this.offsetX + constants[15], rowStartY + rowIndex * constants[19], this.panelX - constants[27], constants[28]);
            }
            BitmapFont.textFont.drawString(graphics, rows[rowIndex], this.offsetX + this.panelX / constants[1], rowStartY + rowIndex * constants[19] + constants[31], constants[1]);
            ++rowIndex;
        }
        // Drawn after the rows so menu content and slots appear on top.
        super.render(graphics);
        UiRenderer.renderSlots(graphics, this.leftMenu, this.centerMenu, this.rightMenu);
    }

    // ── update / input ─────────────────────────────────────────────────────────────────────────

    @Override
    public final void onUpdate() {
        // Advances one step per frame. It wraps to constants[7] once past
        // screenWidth*constants[32] + constants[7].
        if (greater(GameCanvas.scrollX += constants[6], GameCanvas.screenWidth * constants[32] + constants[7])) {
            GameCanvas.scrollX = constants[7];
        }
        super.onUpdate();
    }

    @Override
    public final void handleInput() {
        // Any of these four keys flips the selection. Row 0 goes to constants[6]. Any other row,
        // including -1, goes to constants[2].
        if (!isZero(GameCanvas.keyPressed[constants[1]] ? 1 : 0)
                || !isZero(GameCanvas.keyPressed[constants[5]] ? 1 : 0)
                || !isZero(GameCanvas.keyPressed[constants[4]] ? 1 : 0)
                || isNonZero(GameCanvas.keyPressed[constants[31]] ? 1 : 0)) {
            this.selectedRow = isZero(this.selectedRow) ? constants[6] : constants[2];
        }
        // Any pointer event inside the row area fires the select action. Only a press recomputes
        // the row, as (pointerY - area top) / constants[19].
        if (isNonZero(GameCanvas.pointerEvent ? 1 : 0)
                && isNonZero(GameCanvas.isPointerIn(this.offsetX + constants[15], this.offsetY + constants[33], this.panelX - constants[15], constants[34]) ? 1 : 0)) {
            if (isNonZero(GameCanvas.pointerDown ? 1 : 0)) {
                this.selectedRow = (GameCanvas.pointerY - (this.offsetY + constants[33])) / constants[19];
            }
            this.onMenuEvent(constants[16], null);
        }
        super.handleInput();
        // Cleared after the base class has seen the same input.
        GameCanvas.resetInput();
    }

    // ── menu callbacks ─────────────────────────────────────────────────────────────────────────

    @Override
    public final void onMenuEvent(int action, Object item) {
        // Only this action code is handled. Others do nothing.
        if (notEqual(action, (0xF2 ^ 0x8F) << "   ".length())) {
            "".length();
            if (-"   ".length() > 0) return;
        } else {
            GameCanvas.activeDialog = null;
            // Row 0 maps to language constants[2] and any other row to constants[6]. The value
            // is also stored under "indLanguage".
            int lang = isZero(this.selectedRow) ? constants[2] : constants[6];
            Texts.language = lang;
            Settings.putInt("indLanguage", lang);
            // Must follow setting Texts.language so the new strings load. The setting is saved
            // before the scene changes.
            Texts.load();
            Settings.save();
            GameCanvas.refresh();
            GameCanvas.nextScene.activate();
        }
    }

    /**
     * Built once in the static initializer, before any instance reads it.
     */
    private static int[] constants;
    private static void initConstants()
    {
        constants = new int[35];
        constants[0] = -" ".length();
        constants[1] = " ".length() << " ".length();
        constants[2] = ((" ".length() << (" ".length() << (" ".length() << " ".length()))) ^ (0x32 ^ 0x37))
                & (72 + 15 - 26 + 102 ^ (0xCE ^ 0x95) << " ".length() ^ -" ".length());
        constants[3] = 0x20 ^ 0x25;
        constants[4] = "   ".length() << " ".length();
        constants[5] = " ".length() << (" ".length() << " ".length());
        constants[6] = " ".length();
        constants[7] = (0x5 ^ 0x1C) << (" ".length() << " ".length());
        constants[8] = (0 ^ 0x55) << " ".length();
        constants[9] = (0xF4 ^ 0x91) + (0x7F ^ 0x5E) - -(0x77 ^ 0x54) + ("   ".length() << " ".length());
        constants[10] = " ".length() << (0xAA ^ 0xAD);
        constants[11] = (0xE ^ 0x7B ^ (0x25 ^ 0x2A) << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[12] = ((0x5F ^ 0x52) << " ".length() ^ (0x3B ^ 0x1E)) << " ".length();
        constants[13] = (0x9E ^ 0x9B) << (0x76 ^ 0x73);
        constants[14] = (0x26 ^ 0x71 ^ (0xB ^ 0x1E) << " ".length()) << " ".length();
        constants[15] = (0x52 ^ 0x57) << " ".length();
        constants[16] = (0xE1 ^ 0x9C) << "   ".length();
        constants[17] = 1532 + 4762 - 2934 + 5525;
        constants[18] = (0x4F ^ 0x70 ^ (0x9B ^ 0x86) << " ".length()) << ("   ".length() << " ".length());
        constants[19] = 0xA1 ^ 0xB4 ^ (0x35 ^ 0x2E) << " ".length();
        constants[20] = (0xCA ^ 0x95 ^ (0x7 ^ 0x12) << (" ".length() << " ".length())) << "   ".length();
        constants[21] = ((0xE ^ 0x2D) << " ".length() ^ (0x2C ^ 0x67)) << " ".length();
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0xB2 ^ 0xB5;
        constants[24] = (0x21 ^ 0x2A) << " ".length();
        constants[25] = "   ".length() << "   ".length();
        constants[26] = (0xD ^ 0x14) << " ".length();
        constants[27] = (0x85 ^ 0x80) << (" ".length() << " ".length());
        constants[28] = ((0x69 ^ 0x72) << " ".length() ^ (0x32 ^ 0x3)) << (" ".length() << " ".length());
        constants[29] = (367595 + 572329 - 318430 + 191709 << " ".length())
                + (19046 + 703969 - 390733 + 508813 << " ".length())
                - (219159 + 82529 - -331448 + 50023 << (" ".length() << " ".length()))
                + (146516 + 1882362 - -413163 + 2702392);
        constants[30] = 712357 + 320520 - 87427 + 436203 << "   ".length();
        constants[31] = " ".length() << "   ".length();
        constants[32] = "   ".length();
        constants[33] = 0x20 ^ 0xD;
        constants[34] = ((0x7D ^ 0x52) << (" ".length() << " ".length()) ^ 102 + 95 - 160 + 122) << " ".length();
    }
    static
    {
        initConstants();
    }

    private static boolean isEqual(int n, int n2)
    {
        return n == n2;
    }

    private static boolean greaterOrEqual(int n, int n2)
    {
        return n >= n2;
    }

    private static boolean lessOrEqual(int n, int n2)
    {
        return n <= n2;
    }

    private static boolean greater(int n, int n2)
    {
        return n > n2;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isNonZero(int n)
    {
        return n != 0;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean notEqual(int n, int n2)
    {
        return n != n2;
    }
}
