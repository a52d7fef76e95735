/*
 * Handles the commands of a TextBox used to edit an InputField. Only the command labelled
 * Texts.okLabel copies the typed text into the field. Every command then returns the display to
 * the full-screen MainCanvas and marks the field inactive.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener
implements CommandListener {
    private InputField inputField;
    private final TextBox textBox;

    TextInputListener(InputField inputField, TextBox textBox) {
        this.inputField = inputField;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(Texts.okLabel)) {
            this.inputField.setText(this.textBox.getString());
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        MainCanvas.instance.setFullScreenMode(true);
        this.inputField.active = false;
    }
}
