/*
 * Edits and stores a pair of coin limits that live in the static fields maxCoins and minCoins. The
 * form shows both limits as editable text. Its save command parses them back into the statics and
 * writes the raw text to Settings under "xuMax" and "xuMin" before calling Settings.save; every
 * command then returns the display to MainCanvas.instance. loadLimits does the reverse read from
 * Settings, so it has to run before the form is built if the fields are to show the stored limits.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class CoinForm extends Form implements CommandListener {
    private TextField maxField;
    private TextField minField;
    private Command saveCommand;
    /**
     * Shared by every instance and read as plain statics; the constructor copies whatever value
     * this holds at that moment into its text field.
     */
    public static int maxCoins;
    public static int minCoins;
    /**
     * Filled once by the static initializer; entries 0 and 1 give both text fields' size and
     * constraints, 2 and 3 the save command's type and priority, and 4 the exit command's type.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        (CoinForm.constants = new int[5])[0] = (0x8F ^ 0x8A) << " ".length();
        CoinForm.constants[1] = " ".length() << " ".length();
        CoinForm.constants[2] = " ".length() << (" ".length() << " ".length());
        CoinForm.constants[3] = " ".length();
        CoinForm.constants[4] = (0x36 ^ 0x31);
    }

    /**
     * The text is taken from the statics at construction, so a form that is kept and shown again
     * displays the values it was built with, not later changes.
     */
    public CoinForm() {
        super("C\u00e0i \u0111\u1eb7t Xu");
        this.maxField = new TextField("Nh\u1eadp xu Max:", String.valueOf(CoinForm.maxCoins), CoinForm.constants[0], CoinForm.constants[1]);
        this.minField = new TextField("Nh\u1eadp xu Min:", String.valueOf(CoinForm.minCoins), CoinForm.constants[0], CoinForm.constants[1]);
        this.saveCommand = new Command("L\u01b0u", CoinForm.constants[2], CoinForm.constants[3]);
        this.append(this.maxField);
        "".length();
        this.append(this.minField);
        "".length();
        this.addCommand(this.saveCommand);
        // The exit command is not kept in a field; commandAction treats any command that is not
        // saveCommand as leaving the form.
        this.addCommand(new Command("Thoát", CoinForm.constants[4], CoinForm.constants[3]));
        this.setCommandListener(this);
    }

    public void commandAction(final Command command, final Displayable displayable) {
        // Commands are matched by identity, not by label.
        if (isSame(command, this.saveCommand)) {
            try {
                // Both values are parsed before anything goes to Settings, so text that fails to
                // parse never reaches storage; if only the min text fails, maxCoins has already
                // been replaced while the stored values stay as they were.
                CoinForm.maxCoins = Integer.parseInt(this.maxField.getString());
                CoinForm.minCoins = Integer.parseInt(this.minField.getString());
                // The stored string is the text as typed; because parsing just succeeded, it reads
                // back as the same number, e.g. "0120" is stored as is and loads as 120.
                Settings.setValue("xuMax", this.maxField.getString());
                Settings.setValue("xuMin", this.minField.getString());
                Settings.save();
            }
            catch (Exception ex) {
                // A parse failure also closes the form, with no message shown.
                Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
                return;
            }
            "".length();
            if (-" ".length() > 0) {
                return;
            }
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }

    /**
     * Each key is read independently, and a missing or non-numeric value leaves its static
     * unchanged; a bad "xuMax" only breaks out of the labelled block, so "xuMin" is still read.
     */
    public static void loadLimits() {
        readMax: {
            if (isNotNull(Settings.getValue("xuMax"))) {
                try {
                    CoinForm.maxCoins = Integer.parseInt(Settings.getValue("xuMax"));
                }
                catch (Exception ex) {
                    break readMax;
                }
                "".length();
                if (" ".length() >= " ".length() << " ".length()) {
                    return;
                }
            }
        }
        if (isNotNull(Settings.getValue("xuMin"))) {
            try {
                CoinForm.minCoins = Integer.parseInt(Settings.getValue("xuMin"));
            }
            catch (Exception ex) {
                return;
            }
            "".length();
            if (-(104 + 2 - -20 + 19 ^ 40 + 78 - 111 + 142) >= 0) {
                return;
            }
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
}
