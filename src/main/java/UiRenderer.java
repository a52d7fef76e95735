/**
 * Draws the bottom soft-key bar, a bottom border strip, sprite-sheet buttons and toggles, framed
 * panels and framed text lists onto a ScaledGraphics. Every routine reads its offsets, sizes and
 * colours from one static int table, which the static initializer fills once and from which it
 * copies the first six entries into the public fields. GameCanvas.largeLayout selects between two
 * looks. In the small layout the soft keys are plain text and a border strip is drawn. In the
 * large layout the soft keys get backgrounds with focus highlighting and frames get corner images.
 * drawList builds on drawFrame, and drawToggle and drawButton share the same cap-and-tile scheme.
 */
public final class UiRenderer
{
    /**
     * Fill colour for drawFrame and drawBackdrop, set to 0x642200 from the table at class load.
     */
    public static int textureA;
    /**
     * Fill colour for drawBackdropAlt, set to 0x923200 at class load.
     */
    public static int textureB;
    public static int cellWidth;
    public static int cellHeight;
    public static int cellPadding;
    /**
     * Height of the band renderBorder fills; it is set at class load to 3 shifted left by 3, which
     * is 24.
     */
    public static int borderWidth;
    /**
     * The table is indexed by position, and one entry often serves unrelated roles. For example
     * entry 10 (0) is a colour, a zero coordinate, a transform and an anchor. Editing an entry
     * therefore changes every place that reads it.
     */
    private static int[] values;
    
    // Draws the left, centre and right soft keys along the bottom bar.
    public static void renderSlots(final ScaledGraphics g, final MenuComponent first, final MenuComponent second, final MenuComponent third) {
        // Large layout uses the large font and drops labels 3 pixels lower; small layout drops
        // them 1 pixel. Every label y is GameCanvas.screenHeight - MenuScreen.barY + 4 + offset.
        final BitmapFont font = isNonZero(GameCanvas.largeLayout ? 1 : 0) ? BitmapFont.large : BitmapFont.regular;
        final int offset = isNonZero(GameCanvas.largeLayout ? 1 : 0) ? UiRenderer.values[6] : UiRenderer.values[7];
        // The small layout draws plain text with no backgrounds or focus highlighting. Left text
        // is at x 5, centre text at centerX and right text at screenWidth - 5, with anchor entries
        // 0, 2 and 1. For example, with screenHeight 320 and barY 30 the labels sit at y 295.
        if (isZero(GameCanvas.largeLayout ? 1 : 0)) {
            if (isNotNull(first)) {
                font.drawString(g, first.text, UiRenderer.values[8], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[9] + offset, UiRenderer.values[10]);
            }
            if (isNotNull(second)) {
                font.drawString(g, second.text, GameCanvas.centerX, GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[9] + offset, UiRenderer.values[11]);
            }
            if (isNotNull(third)) {
                // Only the small layout uses third.image. It is placed a fixed 11 above the screen
                // bottom with anchor value 10, not relative to MenuScreen.barY.
                if (isNotNull(third.image)) {
                    g.drawImage(third.image, GameCanvas.screenWidth - UiRenderer.values[8], GameCanvas.screenHeight - UiRenderer.values[12], UiRenderer.values[13]);
                }
                else {
                    font.drawString(g, third.text, GameCanvas.screenWidth - UiRenderer.values[8], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[9] + offset, UiRenderer.values[7]);
                }
            }
        }
        else {
            // The large layout skips any key that is null or whose text measures zero width, such
            // as an empty label.
            if (isNotNull(first) && isPositive(font.stringWidth(first.text))) {
                // A component with a positive hit width and height draws itself. Otherwise this
                // code draws a background image and then the text.
                if (isPositive(first.hitWidth) && isPositive(first.hitHeight)) {
                    first.draw(g);
                }
                else {
                    // Focus index 0, 1 and 2 highlight the left, centre and right key. Each
                    // background sits 1 pixel below the top of the bar.
                    if (isZero(MenuScreen.focusIndex)) {
                        g.drawImage(Resources.softKeyBackgroundFocused, UiRenderer.values[7], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[7], UiRenderer.values[10]);
                    }
                    else {
                        g.drawImage(Resources.softKeyBackground, UiRenderer.values[7], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[7], UiRenderer.values[10]);
                    }
                    // The left text is at x 35, above a background drawn at x 1.
                    font.drawString(g, first.text, UiRenderer.values[14], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[9] + offset, UiRenderer.values[11]);
                }
            }
            if (isNotNull(second) && isPositive(font.stringWidth(second.text))) {
                if (isPositive(second.hitWidth) && isPositive(second.hitHeight)) {
                    second.draw(g);
                }
                else {
                    if (isEqual(MenuScreen.focusIndex, UiRenderer.values[7])) {
                        // The centre background starts 35 left of centerX, and its text is at
                        // centerX.
                        g.drawImage(Resources.softKeyBackgroundFocused, GameCanvas.centerX - UiRenderer.values[14], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[7], UiRenderer.values[10]);
                    }
                    else {
                        g.drawImage(Resources.softKeyBackground, GameCanvas.centerX - UiRenderer.values[14], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[7], UiRenderer.values[10]);
                    }
                    font.drawString(g, second.text, GameCanvas.centerX, GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[9] + offset, UiRenderer.values[11]);
                }
            }
            if (isNotNull(third) && isPositive(font.stringWidth(third.text))) {
                if (isPositive(third.hitWidth) && isPositive(third.hitHeight)) {
                    third.draw(g);
                }
                else {
                    if (isEqual(MenuScreen.focusIndex, UiRenderer.values[11])) {
                        // The right background is at screenWidth - 71 and its text at screenWidth
                        // - 35; with screenWidth 240 these are 169 and 205.
                        g.drawImage(Resources.softKeyBackgroundFocused, GameCanvas.screenWidth - UiRenderer.values[15], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[7], UiRenderer.values[10]);
                    }
                    else {
                        g.drawImage(Resources.softKeyBackground, GameCanvas.screenWidth - UiRenderer.values[15], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[7], UiRenderer.values[10]);
                    }
                    font.drawString(g, third.text, GameCanvas.screenWidth - UiRenderer.values[14], GameCanvas.screenHeight - MenuScreen.barY + UiRenderer.values[9] + offset, UiRenderer.values[11]);
                }
            }
        }
    }
    
    /**
     * Draws only in the small layout. It fills a colour-0 band starting borderWidth above the
     * screen bottom, then a 1-pixel 0x888888 line one row lower. With screenHeight 320 the band
     * starts at y 296 and is 25 tall, one row past the bottom edge, and the line is at y 297.
     */
    public static void renderBorder(final ScaledGraphics g) {
        if (isZero(GameCanvas.largeLayout ? 1 : 0)) {
            g.setColor(UiRenderer.values[10]);
            g.fillRect(UiRenderer.values[10], GameCanvas.screenHeight - UiRenderer.borderWidth, GameCanvas.screenWidth, UiRenderer.borderWidth + UiRenderer.values[7]);
            g.setColor(UiRenderer.values[16]);
            g.fillRect(UiRenderer.values[10], GameCanvas.screenHeight - (UiRenderer.borderWidth - UiRenderer.values[7]), GameCanvas.screenWidth, UiRenderer.values[7]);
        }
    }
    
    // Button pieces come from the sprite sheet: left cap, right cap and repeated middle parts.
    public static void drawToggle(final ScaledGraphics g, final boolean on, final int x, final int y, final int width, final int height, final int textX, final int textY, final String label) {
        g.setColor(UiRenderer.values[10]);
        // The on state takes its left cap, right cap and middle from sheet offsets 81, 135 and
        // 108. Every piece is 29 wide and 27 tall.
        if (isNonZero(on ? 1 : 0)) {
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[17], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x, y, UiRenderer.values[10]);
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[20], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[18], y, UiRenderer.values[10]);
            // This extra middle piece at width - 58 covers the remainder the loop leaves when
            // width - 58 is not a multiple of 29.
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[21], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[22], y, UiRenderer.values[10]);
            int k = UiRenderer.values[10];
            "".length();
            if (" ".length() <= 0) {
                return;
            }
            // Tiles (width - 58) / 29 middle pieces starting at x + 29. For width 150 that is 92 /
            // 29 = 3 pieces at x+29, x+58 and x+87, ending at x+116. The extra piece then spans
            // x+92 to x+121 and the right cap x+121 to x+150. Any width under 58 gives no tiles,
            // because the division truncates toward zero.
            while (!isAtLeast(k, (width - UiRenderer.values[22]) / UiRenderer.values[18])) {
                g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[21], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + UiRenderer.values[18] + k * UiRenderer.values[18], y, UiRenderer.values[10]);
                ++k;
            }
            "".length();
            if (" ".length() <= (" ".length() << " ".length() & ~(" ".length() << " ".length()))) {
                return;
            }
        }
        else {
            // The off state uses sheet offsets 0, 54 and 27 for the left cap, right cap and
            // middle, with the same sizes and placement as the on state.
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[10], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x, y, UiRenderer.values[10]);
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[23], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[18], y, UiRenderer.values[10]);
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[19], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[22], y, UiRenderer.values[10]);
            int k = UiRenderer.values[10];
            "".length();
            if (null != null) {
                return;
            }
            while (!isAtLeast(k, (width - UiRenderer.values[22]) / UiRenderer.values[18])) {
                g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[19], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + UiRenderer.values[18] + k * UiRenderer.values[18], y, UiRenderer.values[10]);
                ++k;
            }
        }
        // The clip runs from x+3 to x+width-1 and from y+1 to y+height-3. It is still set on
        // return, so later drawing on g stays limited to it until the caller changes it.
        g.setClip(x + UiRenderer.values[6], y + UiRenderer.values[7], width - UiRenderer.values[9], height - UiRenderer.values[9]);
        BitmapFont.regular.drawString(g, label, textX, textY, UiRenderer.values[10]);
    }
    
    /**
     * Uses the same cap-and-tile drawing as drawToggle but takes no height and sets no clip, so
     * the label at textX, textY is drawn unclipped.
     */
    public static void drawButton(final ScaledGraphics g, final boolean on, final int x, final int y, final int width, final int textX, final int textY, final String label) {
        g.setColor(UiRenderer.values[10]);
        if (isNonZero(on ? 1 : 0)) {
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[17], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x, y, UiRenderer.values[10]);
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[20], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[18], y, UiRenderer.values[10]);
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[21], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[22], y, UiRenderer.values[10]);
            int k = UiRenderer.values[10];
            "".length();
            if (null != null) {
                return;
            }
            while (!isAtLeast(k, (width - UiRenderer.values[22]) / UiRenderer.values[18])) {
                g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[21], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + UiRenderer.values[18] + k * UiRenderer.values[18], y, UiRenderer.values[10]);
                ++k;
                "".length();
                if (-" ".length() > -" ".length()) {
                    return;
                }
            }
        }
        else {
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[10], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x, y, UiRenderer.values[10]);
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[23], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[18], y, UiRenderer.values[10]);
            g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[19], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + width - UiRenderer.values[22], y, UiRenderer.values[10]);
            int k = UiRenderer.values[10];
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                return;
            }
            while (!isAtLeast(k, (width - UiRenderer.values[22]) / UiRenderer.values[18])) {
                g.drawRegion(Resources.buttonSheet, UiRenderer.values[10], UiRenderer.values[19], UiRenderer.values[18], UiRenderer.values[19], UiRenderer.values[10], x + UiRenderer.values[18] + k * UiRenderer.values[18], y, UiRenderer.values[10]);
                ++k;
            }
        }
        BitmapFont.regular.drawString(g, label, textX, textY, UiRenderer.values[10]);
    }
    
    /**
     * Draws a filled frame and then one line per item at x + width / 2 with anchor value 2. The
     * first line is at y + 20 minus the font height, and each later line is one font height lower.
     * With a height of 12, lines sit at y+8, y+20 and y+32. Lines are not limited to the frame
     * height. An empty array draws only the frame, and a null array fails at items.length after
     * the frame is drawn.
     */
    public static void drawList(final ScaledGraphics g, final int x, final int y, final int width, final int height, final String[] items) {
        drawFrame(x, y, width, height, g);
        int textY = y + UiRenderer.values[24] - BitmapFont.regular.getHeight();
        int i = UiRenderer.values[10];
        "".length();
        if (-" ".length() != -" ".length()) {
            return;
        }
        while (!isAtLeast(i, items.length)) {
            BitmapFont.regular.drawString(g, items[i], x + width / UiRenderer.values[11], textY, UiRenderer.values[11]);
            ++i;
            textY += BitmapFont.regular.getHeight();
        }
    }
    
    /**
     * Fills the rectangle with textureA, then draws three nested outlines. The outer one is colour
     * 0 from (x-2, y-2), sized width+3 by height+3. The middle one is 0xD4D4D4 from (x-1, y-1).
     * The inner one is 0x574949 along the inside edge.
     */
    public static void drawFrame(final int x, final int y, final int width, final int height, final ScaledGraphics g) {
        g.setColor(UiRenderer.textureA);
        g.fillRect(x, y, width, height);
        g.setColor(UiRenderer.values[10]);
        g.drawRect(x - UiRenderer.values[11], y - UiRenderer.values[11], width + UiRenderer.values[6], height + UiRenderer.values[6]);
        g.setColor(UiRenderer.values[25]);
        g.drawRect(x - UiRenderer.values[7], y - UiRenderer.values[7], width + UiRenderer.values[7], height + UiRenderer.values[7]);
        g.setColor(UiRenderer.values[26]);
        g.drawRect(x, y, width - UiRenderer.values[7], height - UiRenderer.values[7]);
        // The large layout adds frameImages[0] unchanged at (x-4, y-3). It draws the same image
        // with transform arguments 2, 1 and 3 at the other corners, 4 outside the sides and 3
        // outside the top and bottom. It then adds frameImages[1] at x + width / 2, 4 above y.
        if (isNonZero(GameCanvas.largeLayout ? 1 : 0)) {
            g.drawImage(GameCanvas.frameImages[UiRenderer.values[10]], x - UiRenderer.values[9], y - UiRenderer.values[6], UiRenderer.values[24]);
            g.drawRegion(GameCanvas.frameImages[UiRenderer.values[10]], UiRenderer.values[10], UiRenderer.values[10], GameCanvas.frameImageWidth, GameCanvas.frameImageHeight, UiRenderer.values[11], x + width + UiRenderer.values[9], y - UiRenderer.values[6], Tables.startState);
            g.drawRegion(GameCanvas.frameImages[UiRenderer.values[10]], UiRenderer.values[10], UiRenderer.values[10], GameCanvas.frameImageWidth, GameCanvas.frameImageHeight, UiRenderer.values[7], x - UiRenderer.values[9], y + height + UiRenderer.values[6], Tables.errorState);
            g.drawRegion(GameCanvas.frameImages[UiRenderer.values[10]], UiRenderer.values[10], UiRenderer.values[10], GameCanvas.frameImageWidth, GameCanvas.frameImageHeight, UiRenderer.values[6], x + width + UiRenderer.values[9], y + height + UiRenderer.values[6], Tables.classCount);
            g.drawImage(GameCanvas.frameImages[UiRenderer.values[7]], x + width / UiRenderer.values[11], y - UiRenderer.values[9], Tables.eofClass);
        }
    }
    
    /**
     * Draws the same outlines and large-layout images as drawFrame but without the textureA fill,
     * so whatever is already inside stays visible.
     */
    public static void drawPlainFrame(final int x, final int y, final int width, final int height, final ScaledGraphics g) {
        g.setColor(UiRenderer.values[10]);
        g.drawRect(x - UiRenderer.values[11], y - UiRenderer.values[11], width + UiRenderer.values[6], height + UiRenderer.values[6]);
        g.setColor(UiRenderer.values[25]);
        g.drawRect(x - UiRenderer.values[7], y - UiRenderer.values[7], width + UiRenderer.values[7], height + UiRenderer.values[7]);
        g.setColor(UiRenderer.values[26]);
        g.drawRect(x, y, width - UiRenderer.values[7], height - UiRenderer.values[7]);
        if (isNonZero(GameCanvas.largeLayout ? 1 : 0)) {
            g.drawImage(GameCanvas.frameImages[UiRenderer.values[10]], x - UiRenderer.values[9], y - UiRenderer.values[6], UiRenderer.values[24]);
            g.drawRegion(GameCanvas.frameImages[UiRenderer.values[10]], UiRenderer.values[10], UiRenderer.values[10], GameCanvas.frameImageWidth, GameCanvas.frameImageHeight, UiRenderer.values[11], x + width + UiRenderer.values[9], y - UiRenderer.values[6], Tables.startState);
            g.drawRegion(GameCanvas.frameImages[UiRenderer.values[10]], UiRenderer.values[10], UiRenderer.values[10], GameCanvas.frameImageWidth, GameCanvas.frameImageHeight, UiRenderer.values[7], x - UiRenderer.values[9], y + height + UiRenderer.values[6], Tables.errorState);
            g.drawRegion(GameCanvas.frameImages[UiRenderer.values[10]], UiRenderer.values[10], UiRenderer.values[10], GameCanvas.frameImageWidth, GameCanvas.frameImageHeight, UiRenderer.values[6], x + width + UiRenderer.values[9], y + height + UiRenderer.values[6], Tables.classCount);
            g.drawImage(GameCanvas.frameImages[UiRenderer.values[7]], x + width / UiRenderer.values[11], y - UiRenderer.values[9], Tables.eofClass);
        }
    }
    
    /**
     * Fills with the same textureA colour drawFrame uses, with no outlines.
     */
    public static void drawBackdrop(final int x, final int y, final int width, final int height, final ScaledGraphics g) {
        g.setColor(UiRenderer.textureA);
        g.fillRect(x, y, width, height);
    }
    
    /**
     * Same as drawBackdrop but with the textureB colour.
     */
    public static void drawBackdropAlt(final int x, final int y, final int width, final int height, final ScaledGraphics g) {
        g.setColor(UiRenderer.textureB);
        g.fillRect(x, y, width, height);
    }
    
    // Colours and layout metrics used by the drawing routines.
    private static void initConstants() {
        (UiRenderer.values = new int[27])[0] = 0x642200;
        UiRenderer.values[1] = 0x923200;
        UiRenderer.values[2] = 0x3C1400;
        UiRenderer.values[3] = 0xE84F00;
        UiRenderer.values[4] = 0xFFFFFF;
        // 3 shifted left by 3, which is 24; it becomes borderWidth.
        UiRenderer.values[5] = ("   ".length() << "   ".length());
        UiRenderer.values[6] = "   ".length();
        UiRenderer.values[7] = " ".length();
        UiRenderer.values[8] = 5;
        UiRenderer.values[9] = 4;
        UiRenderer.values[10] = 0;
        // 1 shifted left by 1, which is 2; it is used as an anchor, an inset and the divisor for
        // horizontal centring.
        UiRenderer.values[11] = " ".length() << " ".length();
        UiRenderer.values[12] = 11;
        UiRenderer.values[13] = 10;
        UiRenderer.values[14] = 35;
        UiRenderer.values[15] = 71;
        UiRenderer.values[16] = 0x888888;
        UiRenderer.values[17] = 81;
        // The sprite pieces are 29 wide and 27 tall. Entry 22 below is twice the width (58) and is
        // taken off before tiling.
        UiRenderer.values[18] = 29;
        UiRenderer.values[19] = 27;
        UiRenderer.values[20] = 135;
        UiRenderer.values[21] = 108;
        UiRenderer.values[22] = 58;
        UiRenderer.values[23] = 54;
        UiRenderer.values[24] = 20;
        UiRenderer.values[25] = 0xD4D4D4;
        UiRenderer.values[26] = 0x574949;
    }
    
    static {
        // initConstants has to run first, because each assignment below reads the table it builds;
        // reading it earlier would hit a null array.
        initConstants();
        UiRenderer.textureA = UiRenderer.values[0];
        UiRenderer.textureB = UiRenderer.values[1];
        UiRenderer.cellWidth = UiRenderer.values[2];
        UiRenderer.cellHeight = UiRenderer.values[3];
        UiRenderer.cellPadding = UiRenderer.values[4];
        UiRenderer.borderWidth = UiRenderer.values[5];
    }
    
    private static boolean isEqual(final int a, final int n) {
        return a == n;
    }
    
    /**
     * Serves as the exit test in every loop here, so each loop runs while its counter is below the
     * bound.
     */
    private static boolean isAtLeast(final int a, final int n) {
        return a >= n;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
}
