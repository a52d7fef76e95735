/**
 * A dialog that asks for two values in two stacked InputFields, each with a label to its left and
 * a wrapped prompt box above them. setLabels sizes both fields against the wider label and resets
 * focus to the first field. setContent clears the fields, wraps the prompt and registers the
 * dialog as GameCanvas.activeDialog. After that, update, setKeyState and draw act on whichever
 * field focusedField selects. Focus moves through two keyPressed entries or, in touch mode, a tap
 * inside a field, and the right soft button follows the focused field's own button. setLabels
 * should run before setContent, because the prompt's wrap width uses the margin that setLabels
 * sets.
 */
public final class DoubleInputDialog extends SoftKeyScreen implements MenuListener
{
    public InputField firstField;
    public InputField secondField;
    private String[] lines;
    private int margin;
    /**
     * Index of the field that gets keys and updates: 0 means the first field and any other value
     * the second.
     */
    private int focusedField;
    /**
     * Number of prompt lines; draw grows the prompt box by 13 pixels per line.
     */
    private int lineCount;
    /**
     * Pixel width, in the regular font, of the wider label, so both fields start at the same x and
     * the labels line up.
     */
    private int labelWidth;
    /**
     * Layout numbers and flags filled once by initConstants; index 2 holds 0 and index 8 holds 1,
     * and these serve below as the focus indices and as boolean flags.
     */
    private static int[] constants;
    
    static {
        initConstants();
    }
    
    public DoubleInputDialog() {
        new MenuComponent("", DoubleInputDialog.constants[0], null);
        this.firstField = new InputField();
        this.secondField = new InputField();
    }
    
    public final void setLabels(final String firstLabel, final String secondLabel) {
        int width;
        // Takes the wider of the two labels; on a tie the second label's width is used, which is
        // the same value.
        if (isGreater(BitmapFont.regular.stringWidth(firstLabel), BitmapFont.regular.stringWidth(secondLabel))) {
            width = BitmapFont.regular.stringWidth(firstLabel);
        }
        else {
            width = BitmapFont.regular.stringWidth(secondLabel);
        }
        this.labelWidth = width;
        this.margin = DoubleInputDialog.constants[1];
        this.focusedField = DoubleInputDialog.constants[2];
        // Screens 176 pixels wide or less get a 10-pixel margin instead of 40.
        if (isAtMost(GameCanvas.screenWidth, DoubleInputDialog.constants[3])) {
            this.margin = DoubleInputDialog.constants[4];
        }
        // The field starts past the margin, the label column and a 10-pixel gap; for example,
        // margin 40 and a 60-pixel label put it at x 110.
        this.firstField.x = this.margin + this.labelWidth + DoubleInputDialog.constants[4];
        // The first field sits barY + 7 pixels above the second: (h - barY - 43) - (h - 2 * barY -
        // 50) = barY + 7, which leaves a 5-pixel gap between fields that are each barY + 2 tall.
        this.firstField.y = GameCanvas.screenHeight - DoubleInputDialog.constants[5] * MenuScreen.barY - DoubleInputDialog.constants[6];
        // The width leaves room for both margins, the label column and 20 more pixels; a 240-pixel
        // screen with margin 40 and a 60-pixel label gives 240 - 80 - 60 - 20 = 100.
        this.firstField.width = GameCanvas.screenWidth - DoubleInputDialog.constants[5] * this.margin - this.labelWidth - DoubleInputDialog.constants[7];
        this.firstField.height = MenuScreen.barY + DoubleInputDialog.constants[5];
        // Only the first field starts focused; the second field's flag is set later by update.
        this.firstField.focused = (DoubleInputDialog.constants[8] != 0);
        this.firstField.label = firstLabel;
        this.secondField.x = this.margin + this.labelWidth + DoubleInputDialog.constants[4];
        this.secondField.y = GameCanvas.screenHeight - MenuScreen.barY - DoubleInputDialog.constants[9];
        this.secondField.width = GameCanvas.screenWidth - DoubleInputDialog.constants[5] * this.margin - this.labelWidth - DoubleInputDialog.constants[7];
        this.secondField.height = MenuScreen.barY + DoubleInputDialog.constants[5];
        this.secondField.label = secondLabel;
        // The right soft button starts as the first field's button, matching focusedField 0.
        this.rightCommand = this.firstField.button;
    }
    
    /**
     * Empties both fields and sets their maximum lengths, then wraps the prompt and registers the
     * dialog. Focus is not reset here, only in setLabels.
     */
    public final void setContent(final String prompt, final MenuComponent left, final MenuComponent center, final int firstMaxLength, final int secondMaxLength) {
        this.firstField.setText("");
        this.firstField.setMaxLength(firstMaxLength);
        this.secondField.setText("");
        this.secondField.setMaxLength(secondMaxLength);
        // The prompt wraps to the screen width less three margins, while draw gives its box the
        // width less two margins.
        this.lines = BitmapFont.regular.wrapText(prompt, GameCanvas.screenWidth - this.margin * DoubleInputDialog.constants[10]);
        // lineCount comes from a separate splitLines call on the same text and width, and it only
        // sets the box height in draw.
        this.lineCount = BitmapFont.regular.splitLines(prompt, GameCanvas.screenWidth - this.margin * DoubleInputDialog.constants[10]).size();
        this.leftCommand = left;
        this.centerCommand = center;
        // The soft buttons are positioned by update, not here.
        GameCanvas.activeDialog = this;
    }
    
    @Override
    public final void draw(final ScaledGraphics graphics) {
        // The box top moves up 13 pixels per line while its height grows by the same amount, so
        // the bottom edge stays at h - bottomBarHeight - 5; three lines give a box 119 pixels
        // tall. The shift by constants[8] (1) doubles the margin.
        UiRenderer.drawList(graphics, this.margin, GameCanvas.screenHeight - DoubleInputDialog.constants[11] - MenuScreen.bottomBarHeight - this.lineCount * DoubleInputDialog.constants[12], GameCanvas.screenWidth - (this.margin << DoubleInputDialog.constants[8]), DoubleInputDialog.constants[13] + this.lineCount * DoubleInputDialog.constants[12], this.lines);
        // The label x is field.x - labelWidth - 5, which works out to margin + 5 for both labels.
        BitmapFont.regular.drawString(graphics, this.firstField.label + ": ", this.firstField.x - this.labelWidth - DoubleInputDialog.constants[14], this.firstField.y + DoubleInputDialog.constants[14], DoubleInputDialog.constants[2]);
        this.firstField.paint(graphics);
        // Sets a full-screen clip before the second label is drawn, rather than relying on
        // whatever clip is in effect after the first field paints.
        graphics.setClip(DoubleInputDialog.constants[2], DoubleInputDialog.constants[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
        BitmapFont.regular.drawString(graphics, this.secondField.label + ": ", this.secondField.x - this.labelWidth - DoubleInputDialog.constants[14], this.secondField.y + DoubleInputDialog.constants[14], DoubleInputDialog.constants[2]);
        this.secondField.paint(graphics);
        // The base screen draws after the dialog content.
        super.draw(graphics);
    }
    
    @Override
    public final void setKeyState(final int n) {
        // Only the focused field receives the key; the base screen then sees it as well.
        if (isZero(this.focusedField)) {
            this.firstField.keyPressed(n);
        }
        else {
            this.secondField.keyPressed(n);
        }
        super.setKeyState(n);
    }
    
    @Override
    public final void update() {
        // keyPressed entry 2 moves focus to the first field and entry 8 to the second; if both are
        // set, the second wins because it is checked last.
        if (isNonZero(GameCanvas.keyPressed[DoubleInputDialog.constants[5]] ? 1 : 0)) {
            this.focusedField = DoubleInputDialog.constants[2];
        }
        if (isNonZero(GameCanvas.keyPressed[DoubleInputDialog.constants[15]] ? 1 : 0)) {
            this.focusedField = DoubleInputDialog.constants[8];
        }
        // Sets both focus flags, hands the right soft button to the focused field and updates only
        // that field, so the unfocused field stays idle this frame.
        if (isZero(this.focusedField)) {
            this.firstField.focused = (DoubleInputDialog.constants[8] != 0);
            this.secondField.focused = (DoubleInputDialog.constants[2] != 0);
            this.rightCommand = this.firstField.button;
            this.firstField.update();
        }
        else {
            this.firstField.focused = (DoubleInputDialog.constants[2] != 0);
            this.secondField.focused = (DoubleInputDialog.constants[8] != 0);
            this.rightCommand = this.secondField.button;
            this.secondField.update();
        }
        // A tap, meaning pressed and released, inside a field's rectangle moves focus. The flags
        // above were already applied for this frame, so the change shows on the next update.
        if (isNonZero(GameCanvas.touchMode ? 1 : 0)) {
            if (isNonZero(GameCanvas.pointerPressed ? 1 : 0) && isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
                if (isNonZero(GameCanvas.isPointerIn(this.firstField.x, this.firstField.y, this.firstField.width, this.firstField.height) ? 1 : 0)) {
                    this.focusedField = DoubleInputDialog.constants[2];
                }
                if (isNonZero(GameCanvas.isPointerIn(this.secondField.x, this.secondField.y, this.secondField.width, this.secondField.height) ? 1 : 0)) {
                    this.focusedField = DoubleInputDialog.constants[8];
                }
            }
        }
        // The buttons are repositioned every frame because rightCommand can switch between fields.
        // All three sit 26 pixels above the bottom, at half width minus 160, minus 35 and plus 88.
        if (isNotNull(this.leftCommand)) {
            this.leftCommand.posX = GameCanvas.screenWidth / DoubleInputDialog.constants[5] - DoubleInputDialog.constants[16];
            this.leftCommand.posY = GameCanvas.screenHeight - DoubleInputDialog.constants[17];
        }
        if (isNotNull(this.centerCommand)) {
            this.centerCommand.posX = GameCanvas.screenWidth / DoubleInputDialog.constants[5] - DoubleInputDialog.constants[18];
            this.centerCommand.posY = GameCanvas.screenHeight - DoubleInputDialog.constants[17];
        }
        if (isNotNull(this.rightCommand)) {
            this.rightCommand.posX = GameCanvas.screenWidth / DoubleInputDialog.constants[5] + DoubleInputDialog.constants[19];
            this.rightCommand.posY = GameCanvas.screenHeight - DoubleInputDialog.constants[17];
        }
        super.update();
    }
    
    /**
     * Menu events are ignored by this dialog.
     */
    @Override
    public final void onMenuEvent(final int n, final Object o) {
    }
    
    /**
     * Runs once from the static initializer, before any constructor or method reads the table.
     */
    private static void initConstants() {
        DoubleInputDialog.constants = new int[20];
        DoubleInputDialog.constants[0] = 1000;
        DoubleInputDialog.constants[1] = 40;
        DoubleInputDialog.constants[2] = 0;
        DoubleInputDialog.constants[3] = 176;
        DoubleInputDialog.constants[4] = 10;
        DoubleInputDialog.constants[5] = 2;
        DoubleInputDialog.constants[6] = 50;
        DoubleInputDialog.constants[7] = 20;
        DoubleInputDialog.constants[8] = 1;
        DoubleInputDialog.constants[9] = 43;
        DoubleInputDialog.constants[10] = 3;
        DoubleInputDialog.constants[11] = 85;
        DoubleInputDialog.constants[12] = 13;
        DoubleInputDialog.constants[13] = 80;
        DoubleInputDialog.constants[14] = 5;
        DoubleInputDialog.constants[15] = 8;
        DoubleInputDialog.constants[16] = 160;
        DoubleInputDialog.constants[17] = 26;
        DoubleInputDialog.constants[18] = 35;
        DoubleInputDialog.constants[19] = 88;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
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
}
