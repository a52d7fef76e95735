/*
 * Holds a string that grows by typed keys, shrinks by backspace or its delete button, and is drawn
 * as a box with a blinking caret. On a touch screen, a tap inside the box, or the button while the
 * text is empty, passes editing to a system TextBox that activate builds with the field's current
 * text. keyPressed and activate both honour maxLength and mode.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The in-game text field.
 * Typed keys go into it; activate() opens the phone's own editor for it. Mode 1 takes digits only,
 * mode 2 hides the text.
 */
public final class InputField implements MenuListener {
    public String name = "";
    public String label = "";
    public String title = "";
    public int x, y, width = 100, height = 20;
    public boolean focused;
    public boolean active;
    public MenuComponent button;
    private String text = "";
    private int maxLength = 40;
    private int mode;

    public InputField() {
        button = new MenuComponent(Texts.deleteLabel, this, 1, null);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes the empty string, so the length checks below need no null test.
        this.text = text == null ? "" : text;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void deleteChar() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
    }

    /** A typed character goes in; backspace deletes. */
    public void keyPressed(int code) {
        // Both 8 and -8 count as backspace.
        if (code == 8 || code == -8) {
            deleteChar();
        } else if (code >= 32 && text.length() < maxLength && (mode != 1 || (code >= '0' && code <= '9'))) {
            text += (char) code;
        }
    }

    public void onMenuEvent(int id, Object arg) {
        // With nothing to delete on a touch screen, the delete button opens the editor instead.
        if (GameCanvas.touchMode && text.length() == 0) {
            activate();
        } else {
            deleteChar();
        }
    }

    /** Opens the phone's editor; TextInputListener hands its text back. */
    public void activate() {
        // The title wins over the label; the size is at least 1 because TextBox rejects a maximum
        // size of zero or less.
        TextBox box = new TextBox(title.length() > 0 ? title : label, text, Math.max(1, maxLength),
                mode == 1 ? TextField.NUMERIC : mode == 2 ? TextField.PASSWORD : TextField.ANY);
        box.addCommand(new Command(Texts.okLabel, Command.OK, 1));
        box.addCommand(new Command(Texts.cancel, Command.CANCEL, 2));
        box.setCommandListener(new TextInputListener(this, box));
        active = true;
        GameCanvas.textInput = this;
        Display.getDisplay(GameMidlet.instance).setCurrent(box);
    }

    public void update() {
        if (GameCanvas.pointerReleased && GameCanvas.touchMode && GameCanvas.isPointerIn(x, y, width, height)) {
            activate();
        }
    }

    public void paint(ScaledGraphics g) {
        g.setColor(focused ? 0xFFFFFF : 0xC0C0C0);
        g.fillRect(x, y, width, height);
        g.setColor(focused ? 0xE84F00 : 0x574949);
        g.drawRect(x, y, width, height);
        String shown = text;
        // One asterisk per character keeps the length visible but not the content.
        if (mode == 2) {
            shown = "";
            for (int i = 0; i < text.length(); i++) {
                shown += "*";
            }
        }
        // The caret shows for five ticks, then hides for five.
        if (focused && GameCanvas.tick / 5 % 2 == 0) {
            shown += "|";
        }
        // The grey title acts as a placeholder only while nothing is shown, so a visible caret
        // hides it.
        if (shown.length() == 0 && title.length() > 0) {
            BitmapFont.regular.drawString(g, title, x + 3, y + 3, 0, 0x808080);
        } else {
            BitmapFont.regular.drawString(g, shown, x + 3, y + 3, 0, 0);
        }
    }
}
