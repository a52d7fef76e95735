/*
 * Loads, shows and saves five GameScreen settings: one name and four integers. loadSettings reads
 * them from the storage record "V6danhvong" in the order name, ldMap, ldKhu, dvMap, dvKhu, then
 * builds the single form, whose fields start from those values. The set command parses the fields
 * back into GameScreen and writes them in the same order. After any command, the display returns
 * to MainCanvas in full-screen mode.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SettingsForm extends Form implements CommandListener {
   private TextField ldMapField;
   private TextField dvMapField;
   private TextField dvKhuField;
   private TextField nameField;
   /**
    * Filled by initConstants with TextField sizes and constraints, Command types and a priority.
    */
   private static int[] constants;
   private Command setValueCommand;
   private TextField ldKhuField;
   private static SettingsForm instance;

   static {
      initConstants();
   }

   /**
    * Must run before getInstance, which returns null until then, because the form copies the
    * GameScreen values when it is built.
    */
   public static void loadSettings() {
      // A missing or short record throws and is ignored. GameScreen keeps its earlier values,
      // except any fields already read before the failure, and the form is still built.
      try {
         ByteArrayInputStream byteInput = new ByteArrayInputStream(Storage.read("V6danhvong"));
         DataInputStream dataInput = new DataInputStream(byteInput);
         GameScreen.ldName = dataInput.readUTF();
         GameScreen.ldMap = dataInput.readInt();
         GameScreen.ldKhu = dataInput.readInt();
         GameScreen.dvMap = dataInput.readInt();
         GameScreen.dvKhu = dataInput.readInt();
         dataInput.close();
         byteInput.close();
         System.out.println((new StringBuilder("LDName=")).append(GameScreen.ldName).append(" ldMap=").append(GameScreen.ldMap).append(" ldKhu=").append(GameScreen.ldKhu).append(" dvMap=").append(GameScreen.dvMap).append(" dvKhu=").append(GameScreen.dvKhu));
      } catch (Exception e) {
      }

      instance = new SettingsForm();
   }

   /**
    * Reference comparison, used to tell the set command from the exit command.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   public static SettingsForm getInstance() {
      return instance;
   }

   private SettingsForm() {
      super("Cài đặt");
      // The name field allows up to 1024 characters with constraint 0, TextField.ANY.
      this.append(this.nameField = new TextField("Đối thủ là", GameScreen.ldName, constants[0], constants[1]));
      "".length();
      // Each numeric field allows at most 3 characters with constraint 2, TextField.NUMERIC.
      this.append(this.ldMapField = new TextField("Map lôi đài ", String.valueOf((new StringBuilder()).append(GameScreen.ldMap)), constants[2], constants[3]));
      "".length();
      this.append(this.ldKhuField = new TextField("Khu lôi đài ", String.valueOf((new StringBuilder()).append(GameScreen.ldKhu)), constants[2], constants[3]));
      "".length();
      this.append(this.dvMapField = new TextField("Map danh vọng ", String.valueOf((new StringBuilder()).append(GameScreen.dvMap)), constants[2], constants[3]));
      "".length();
      this.append(this.dvKhuField = new TextField("Khu danh vọng ", String.valueOf((new StringBuilder()).append(GameScreen.dvKhu)), constants[2], constants[3]));
      "".length();
      // Type 4 is Command.OK and type 3 below is Command.CANCEL, both with priority 1. The exit
      // command is not stored, so it goes straight to the return path in commandAction.
      super.addCommand(this.setValueCommand = new Command("Đặt giá trị", constants[4], constants[5]));
      super.addCommand(new Command("Thoát", constants[2], constants[5]));
      super.setCommandListener(this);
   }

   private static void initConstants() {
      constants = new int[6];
      // Worked values: [0]=1024, [1]=0, [2]=3 (length of three spaces), [3]=1<<1=2, [4]=4, [5]=1.
      constants[0] = 1024;
      constants[1] = 0;
      constants[2] = "   ".length();
      constants[3] = " ".length() << " ".length();
      constants[4] = 4;
      constants[5] = " ".length();
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (isSame(command, this.setValueCommand)) {
         try {
            GameScreen.ldName = this.nameField.getString().trim();
            // parseInt throws on an empty field. Values assigned before it then stay
            // changed in memory, but nothing is stored.
            GameScreen.ldMap = Integer.parseInt(this.ldMapField.getString());
            GameScreen.ldKhu = Integer.parseInt(this.ldKhuField.getString());
            GameScreen.dvMap = Integer.parseInt(this.dvMapField.getString());
            GameScreen.dvKhu = Integer.parseInt(this.dvKhuField.getString());
            // The write order must match the read order in loadSettings, or later loads will
            // assign values to the wrong fields.
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            DataOutputStream dataOutput = new DataOutputStream(byteOutput);

            try {
               dataOutput.writeUTF(GameScreen.ldName);
               dataOutput.writeInt(GameScreen.ldMap);
               dataOutput.writeInt(GameScreen.ldKhu);
               dataOutput.writeInt(GameScreen.dvMap);
               dataOutput.writeInt(GameScreen.dvKhu);
               dataOutput.flush();
               byteOutput.flush();
               System.out.println((new StringBuilder("Save LDName=")).append(GameScreen.ldName).append(" ldMap=").append(GameScreen.ldMap).append(" ldKhu=").append(GameScreen.ldKhu).append(" dvMap=").append(GameScreen.dvMap).append(" dvKhu=").append(GameScreen.dvKhu));
               // Stored only after all four parses succeed, so a failed parse leaves the record
               // unchanged.
               Storage.write("V6danhvong", byteOutput.toByteArray());
            } catch (Exception e) {
               e.printStackTrace();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Runs for every command, including after a failed parse, so the form always closes.
      Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
      // constants[5] is 1, so full-screen mode is always switched on.
      MainCanvas.instance.setFullScreenMode(constants[5] != 0);
   }
}
