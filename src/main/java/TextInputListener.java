import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener
implements CommandListener {
    private InputField controller;
    private final TextBox textBox;

    TextInputListener(InputField controller, TextBox textBox) {
        this.controller = controller;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(Texts.okLabel)) {
            this.controller.setText(this.textBox.getString());
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        MainCanvas.instance.setFullScreenMode(true);
        this.controller.active = false;
    }
}
