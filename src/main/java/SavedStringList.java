/*
 * Keeps a process-wide list of distinct strings in the static entries vector. The list is loaded
 * once from the storage record "V6PKS" when the class initializes, and the whole record is
 * rewritten after every change. Callers can add, remove, test or clear entries. getNumberedEntries
 * returns a separate copy with index prefixes for display.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class SavedStringList {
   /**
    * Holds a single value, 0, which is the start index for every loop below.
    */
   private static int[] constants;
   private static SyncVector entries;

   public static void clearEntries() {
      entries.removeAllElements();
      save();
   }

   public static boolean contains(String str) {
      return entries.contains(str);
   }

   public static void addEntry(String str) {
      // Adds only when the string is absent, so the list never holds duplicates and an unchanged
      // list is not rewritten.
      if (isZero(entries.contains(str) ? 1 : 0)) {
         entries.addElement(str);
         save();
      }

   }

   public static void removeEntry(String str) {
      // Saves only when something was actually removed.
      if (isNonZero(entries.contains(str) ? 1 : 0)) {
         entries.removeElement(str);
         save();
      }

   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      initConstants();
      entries = new SyncVector();
      entries.removeAllElements();

      // Stored layout: an entry count followed by that many UTF strings
      try {
         ByteArrayInputStream byteInput = new ByteArrayInputStream(Storage.read("V6PKS"));
         DataInputStream dataInput = new DataInputStream(byteInput);
         int count = dataInput.readInt();
         int index = constants[0];

         // Reads exactly the stored count. If the count exceeds the data, readUTF throws, the
         // exception is printed, and the entries read so far are kept.
         while(!isAtLeast(index, count)) {
            entries.addElement(dataInput.readUTF());
            ++index;
         }

         dataInput.close();
         byteInput.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static void save() {
      ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
      DataOutputStream dataOutput = new DataOutputStream(byteOutput);

      try {
         // The count is written first so the loader knows how many UTF strings follow, matching
         // the layout read in the static block.
         dataOutput.writeInt(entries.size());
         int index = constants[0];

         while(!isAtLeast(index, entries.size())) {
            dataOutput.writeUTF((String)entries.elementAt(index));
            ++index;
         }

         dataOutput.flush();
         byteOutput.flush();
         Storage.write("V6PKS", byteOutput.toByteArray());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static SyncVector getNumberedEntries() {
      SyncVector numbered = new SyncVector();
      int index = constants[0];

      while(!isAtLeast(index, entries.size())) {
         // Numbering starts at 0, so a list of "a" and "b" gives "0. a" and "1. b".
         numbered.addElement(String.valueOf((new StringBuilder(String.valueOf(index))).append(". ").append((String)entries.elementAt(index))));
         ++index;
      }

      return numbered;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = 0;
   }
}
