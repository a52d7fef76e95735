/*
 * Builds a MIDP form for four static settings: a spin type picked from two choices, a seconds
 * value, and a maximum and a minimum coin amount. load copies the stored record named SettingVxmm
 * into those statics, and the constructor seeds its fields from them, so load must run first for
 * saved values to show. Save parses the fields back into the statics and stores them in the same
 * order that load reads them. Every command, save or not, then shows MainCanvas again.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class VxmmSettingsForm extends Form implements CommandListener
{
    /**
     * Index into the two choices, and also the first int of the stored record.
     */
    public static int spinType;
    public static short seconds;
    public static int maxCoins;
    public static int minCoins;
    private ChoiceGroup typeGroup;
    private TextField secondsField;
    private TextField maxField;
    private TextField minField;
    private Command saveCommand;
    private static int[] constants;
    
    public VxmmSettingsForm(String title) {
        super(title);
        final String[] choices = new String[VxmmSettingsForm.constants[1]];
        choices[VxmmSettingsForm.constants[2]] = "Th\u01B0\u1EDDng";
        choices[VxmmSettingsForm.constants[0]] = "Vip";
        this.typeGroup = new ChoiceGroup("Ki\u1EC3u v\u00F2ng xoay", VxmmSettingsForm.constants[0], choices, null);
        this.append(this.typeGroup);
        this.secondsField = new TextField("Gi\u00E2y v\u00E0o", String.valueOf(VxmmSettingsForm.seconds), VxmmSettingsForm.constants[3], VxmmSettingsForm.constants[1]);
        this.append(this.secondsField);
        this.maxField = new TextField("Xu max", String.valueOf(VxmmSettingsForm.maxCoins), VxmmSettingsForm.constants[4], VxmmSettingsForm.constants[1]);
        this.append(this.maxField);
        this.minField = new TextField("Xu min", String.valueOf(VxmmSettingsForm.minCoins), VxmmSettingsForm.constants[4], VxmmSettingsForm.constants[1]);
        this.append(this.minField);
        this.saveCommand = new Command("Save", VxmmSettingsForm.constants[5], VxmmSettingsForm.constants[2]);
        this.addCommand(this.saveCommand);
        this.addCommand(new Command("Cancel", VxmmSettingsForm.constants[6], VxmmSettingsForm.constants[2]));
        this.setCommandListener(this);
        // spinType comes straight from storage unchecked. It must be 0 or 1, or ChoiceGroup
        // throws IndexOutOfBoundsException.
        this.typeGroup.setSelectedIndex(VxmmSettingsForm.spinType, VxmmSettingsForm.constants[0] != 0);
    }
    
    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        // The label lets a failed parse or write leave the block with no message, while the
        // display switch below still runs.
        saveBlock: {
            if (isSame(command, this.saveCommand)) {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                try {
                    // The statics are assigned one by one before anything is written, so a bad
                    // number in a later field leaves the earlier statics already changed and
                    // nothing stored.
                    VxmmSettingsForm.spinType = this.typeGroup.getSelectedIndex();
                    // Short.parseShort rejects text outside -32768..32767 as well as non-digits,
                    // which sends control to the catch.
                    VxmmSettingsForm.seconds = Short.parseShort(this.secondsField.getString());
                    VxmmSettingsForm.maxCoins = Integer.parseInt(this.maxField.getString());
                    VxmmSettingsForm.minCoins = Integer.parseInt(this.minField.getString());
                    // The record layout is int, short, int, int, 14 bytes in all; load must read
                    // the same types in the same order.
                    dataOutputStream.writeInt(VxmmSettingsForm.spinType);
                    dataOutputStream.writeShort(VxmmSettingsForm.seconds);
                    dataOutputStream.writeInt(VxmmSettingsForm.maxCoins);
                    dataOutputStream.writeInt(VxmmSettingsForm.minCoins);
                    // The message is only added if Storage.write returns without throwing.
                    Storage.write("SettingVxmm", byteArrayOutputStream.toByteArray());
                    byteArrayOutputStream.flush();
                    dataOutputStream.flush();
                    MessageTicker.add("L\u01B0u c\u00E0i \u0111\u1EB7t th\u00E0nh c\u00F4ng");
                }
                catch (Exception ex) {
                    break saveBlock;
                }
            }
        }
        // This sits outside the labelled block, so Cancel, a successful save and a failed save all
        // land here.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }
    
    /**
     * Leaves the statics untouched when the read yields null or an empty array, and any exception
     * is swallowed.
     */
    public static void load() {
        try {
            final byte[] data = Storage.read("SettingVxmm");
            if (isNotNull(data) && !isZero(data.length)) {
                final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
                // A record shorter than 14 bytes throws part-way through, and the values read
                // before that point are kept.
                VxmmSettingsForm.spinType = dataInputStream.readInt();
                VxmmSettingsForm.seconds = dataInputStream.readShort();
                VxmmSettingsForm.maxCoins = dataInputStream.readInt();
                VxmmSettingsForm.minCoins = dataInputStream.readInt();
            }
        }
        catch (Exception ex) {}
    }
    
    private static void initConstants() {
        (VxmmSettingsForm.constants = new int[7])[0] = " ".length();
        VxmmSettingsForm.constants[1] = " ".length() << " ".length();
        VxmmSettingsForm.constants[2] = (0x53 ^ 0x53) << " ".length();
        VxmmSettingsForm.constants[3] = 0x74 ^ 0x7D;
        VxmmSettingsForm.constants[4] = 0x79 ^ 0x1A;
        VxmmSettingsForm.constants[5] = " ".length() << " ".length() << " ".length();
        VxmmSettingsForm.constants[6] = 0xE3 ^ 0xE4;
    }
    
    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    static {
        initConstants();
    }
}
