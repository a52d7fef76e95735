import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener
implements CommandListener {
    private Controller controller;
    private final TextBox textBox;

    TextInputListener(Controller controller, TextBox textBox) {
        this.controller = controller;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(Labels.confirm)) {
            this.controller.setValue(this.textBox.getString());
        }
        Display.getDisplay(AppMidlet.instance).setCurrent(MainCanvas.instance);
        MainCanvas.instance.setFullScreenMode(true);
        this.controller.fullScreen = true;
    }
}
