/**
 * A single-line input dialog. The constructor lays out one focused InputField above the bottom bar
 * from the current screen size. showMessage clears the field, wraps the prompt, adds a cancel
 * button and the caller's button, and registers the dialog as GameCanvas.activeDialog. Each frame,
 * draw, setKeyState and update forward to the field before the base screen.
 */
public final class InputDialog extends SoftKeyScreen
{
    public InputField textField;
    private String[] lines;
    /**
     * 40 pixels, or 10 on screens at most 176 wide; it is set only in the constructor, so a later
     * change in screen width is not picked up.
     */
    private int margin;
    private static int[] constants;
    
    static {
        initConstants();
    }
    
    public InputDialog() {
        this.margin = InputDialog.constants[0];
        if (isAtMost(GameCanvas.screenWidth, InputDialog.constants[1])) {
            this.margin = InputDialog.constants[2];
        }
        this.textField = new InputField();
        // The field is inset 10 pixels past the margin on each side; a 240-wide screen gives x 50
        // and width 240 - 2 * 50 = 140.
        this.textField.x = this.margin + InputDialog.constants[2];
        // Its top is barY + 43 pixels above the screen bottom, and it is barY + 2 pixels tall.
        this.textField.y = GameCanvas.screenHeight - MenuScreen.barY - InputDialog.constants[3];
        this.textField.width = GameCanvas.screenWidth - InputDialog.constants[4] * (this.margin + InputDialog.constants[2]);
        this.textField.height = MenuScreen.barY + InputDialog.constants[4];
        this.textField.focused = (InputDialog.constants[5] != 0);
        // The right soft button is the field's own button; showMessage only positions it.
        this.rightCommand = this.textField.button;
    }
    
    /**
     * Clears the field, sets its input mode (0 text, 1 digits, 2 hidden), wraps the prompt to the
     * screen width less both margins, places the buttons and makes this the active dialog.
     */
    public final void showMessage(final String prompt, final MenuComponent button, final int mode) {
        try {
            this.textField.setText("");
            this.textField.setMode(mode);
            // The prompt wraps to the width less both margins, the same width that draw gives its
            // box.
            this.lines = BitmapFont.regular.wrapText(prompt, GameCanvas.screenWidth - (this.margin << InputDialog.constants[5]));
            // A new cancel button is built on every call, and the caller's button becomes the
            // center one.
            this.leftCommand = new MenuComponent(Texts.cancel, GameCanvas.getMenu(), InputDialog.constants[6], null);
            this.centerCommand = button;
            if (isNotNull(this.leftCommand)) {
                // The buttons share a row 26 pixels above the bottom: left at half width minus
                // 160, center at minus 35 and right at plus 88.
                this.leftCommand.posX = GameCanvas.screenWidth / InputDialog.constants[4] - InputDialog.constants[7];
                this.leftCommand.posY = GameCanvas.screenHeight - InputDialog.constants[8];
            }
            if (isNotNull(this.centerCommand)) {
                this.centerCommand.posX = GameCanvas.screenWidth / InputDialog.constants[4] - InputDialog.constants[9];
                this.centerCommand.posY = GameCanvas.screenHeight - InputDialog.constants[8];
            }
            if (isNotNull(this.rightCommand)) {
                this.rightCommand.posX = GameCanvas.screenWidth / InputDialog.constants[4] + InputDialog.constants[10];
                this.rightCommand.posY = GameCanvas.screenHeight - InputDialog.constants[8];
            }
            GameCanvas.activeDialog = this;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }
    
    @Override
    public final void draw(final ScaledGraphics graphics) {
        // The prompt box is 69 pixels tall and its top is 77 pixels above the bottom bar, so its
        // bottom edge sits 8 pixels above the bar.
        UiRenderer.drawList(graphics, this.margin, GameCanvas.screenHeight - InputDialog.constants[11] - MenuScreen.bottomBarHeight, GameCanvas.screenWidth - (this.margin << InputDialog.constants[5]), InputDialog.constants[12], this.lines);
        this.textField.paint(graphics);
        super.draw(graphics);
    }
    
    @Override
    public final void setKeyState(final int n) {
        // Keys go to the field first and then to the base screen.
        this.textField.keyPressed(n);
        super.setKeyState(n);
    }
    
    @Override
    public final void update() {
        this.textField.update();
        super.update();
    }
    
    /**
     * Runs once from the static initializer, before any instance is built.
     */
    private static void initConstants() {
        InputDialog.constants = new int[13];
        InputDialog.constants[0] = 40;
        InputDialog.constants[1] = 176;
        InputDialog.constants[2] = 10;
        InputDialog.constants[3] = 43;
        InputDialog.constants[4] = 2;
        InputDialog.constants[5] = 1;
        InputDialog.constants[6] = 8882;
        InputDialog.constants[7] = 160;
        InputDialog.constants[8] = 26;
        InputDialog.constants[9] = 35;
        InputDialog.constants[10] = 88;
        InputDialog.constants[11] = 77;
        InputDialog.constants[12] = 69;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
