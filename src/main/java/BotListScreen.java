/*
 * Keeps a shared, editable list of bot names and stores it in record 1 of the "botList" record
 * store as names joined by "-". The constructor reloads the list from the store before any screen
 * is built. showBotList shows an implicit List of the names, or a Form when there are none, and
 * commandAction handles Add, OK, Cancel, Delete and Delete all in memory. Only Done writes the
 * list back through saveBots, switches the display to MainCanvas.instance and posts the result to
 * MessageTicker. GameMidlet.instance must be set before any screen is shown.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class BotListScreen implements CommandListener
{
    /**
     * Each command is created once in the constructor and reused by the list, the empty form and
     * the add form; commandAction tells them apart by reference, not by label.
     */
    private Command doneCommand;
    private Command addCommand;
    private Command deleteCommand;
    private Command okCommand;
    private Command cancelCommand;
    private Command deleteAllCommand;
    /**
     * A new List is built on every showBotList call, so its row indexes match bots only until the
     * first delete or add.
     */
    private List listScreen;
    private Form addForm;
    private Form emptyForm;
    /**
     * Replaced each time Add is chosen; the OK branch reads the field from the latest add form.
     */
    private TextField nameField;
    /**
     * Loaded on each non-empty show; if loading fails, the previous image stays, which is null
     * before the first success, and rows are appended with it.
     */
    private Image icon;
    /**
     * This list is shared by every instance, and each constructor reloads it from the store.
     */
    static SyncVector bots = new SyncVector();

    /**
     * Type 1 for the Add, Delete and Delete-all commands is Command.SCREEN; Done and Cancel use
     * Command.EXIT.
     */
    public BotListScreen() {
        super();
        loadBots();
        doneCommand = new Command("Xong", Command.EXIT, " ".length());
        addCommand = new Command("Thêm", " ".length(), " ".length());
        deleteCommand = new Command("Xóa", " ".length(), 2);
        deleteAllCommand = new Command("Xóa hết ds", " ".length(), 2);
        okCommand = new Command("OK", Command.OK, " ".length());
        cancelCommand = new Command("Hủy", Command.EXIT, " ".length());
    }

    public final void showBotList() {
        if (isPositive(bots.size())) {
            try {
                icon = Image.createImage("/x1/kt.png");
                "".length();
                if (" ".length() == "   ".length()) {
                    return;
                }
            } catch (Exception ex) {
                // the list is shown without an icon
            }
            // List type 3 is List.IMPLICIT, so selecting a row does not fire a command of its own
            // here.
            listScreen = new List("Danh sách bot vxmm", "   ".length());
            int n = "".length();
            "".length();
            if (-" ".length() > (((0x44 ^ 0x77) << " ".length() ^ (0x7f ^ 0x22))
                    & ((0x42 ^ 0x4f) << "   ".length() ^ (0xf3 ^ 0xa0) ^ -" ".length()))) {
                return;
            }
            // Rows are appended in the order of bots.
            while (!isAtLeast(n, bots.size())) {
                final String name = (String) bots.elementAt(n);
                listScreen.append(name, icon);
                ++n;
            }
            listScreen.addCommand(doneCommand);
            listScreen.addCommand(addCommand);
            listScreen.addCommand(deleteCommand);
            listScreen.addCommand(deleteAllCommand);
            listScreen.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent((Displayable) listScreen);
            "".length();
            if (null != null) {
                return;
            }
        } else {
            // An empty list gets a form with only Done and Add, so no delete command can run
            // against an empty list.
            emptyForm = new Form("Danh sách bot vxmm");
            emptyForm.append("Hãy thêm ig");
            "".length();
            emptyForm.addCommand(doneCommand);
            emptyForm.addCommand(addCommand);
            emptyForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent((Displayable) emptyForm);
        }
    }

    /**
     * Replaces the whole store with record 1 holding every name followed by "-", e.g. ["a","b"] is
     * saved as "a-b-". An empty list writes a record with no bytes. False when the write failed.
     */
    public static boolean saveBots() {
        // The store is dropped first, so saveRecord reopens it empty, adds record 1 and writes it;
        // no older record survives a save.
        deleteStore("botList");
        boolean saved;
        if (isPositive(bots.size())) {
            final StringBuffer sb = new StringBuffer();
            int n = " ".length() & ~" ".length();
            "".length();
            if (" ".length() <= 0) {
                return false;
            }
            while (!isAtLeast(n, bots.size())) {
                final StringBuilder sb2 = new StringBuilder(String.valueOf((String) bots.elementAt(n)));
                sb2.append("-");
                sb.append(String.valueOf(sb2));
                ++n;
            }
            saved = saveRecord(" ".length(), sb.toString());
            "".length();
            if (" ".length() << " ".length() >= "   ".length()) {
                return false;
            }
        } else {
            saved = saveRecord(" ".length(), "");
        }
        return saved;
    }

    /**
     * Done saves whatever is in memory at that moment; every other branch only changes bots or the
     * screen.
     */
    public final void commandAction(final Command command, final Displayable displayable) {
        if (isSame(command, (Object) doneCommand)) {
            final boolean saved = saveBots();
            Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
            MessageTicker.add(saved ? "Đã lưu thành công!" : "Lưu không thành công!");
        }
        if (isSame(command, (Object) deleteAllCommand)) {
            // Only the in-memory list is cleared; the store keeps the old names until Done.
            bots.removeAllElements();
            showBotList();
        }
        if (isSame(command, (Object) addCommand)) {
            addForm = new Form("Thêm ig");
            // The field accepts up to 5000 characters, and constraint 0 is TextField.ANY.
            addForm.append(nameField = new TextField("Tên:", null, 5000, "".length()));
            "".length();
            addForm.addCommand(okCommand);
            addForm.addCommand(cancelCommand);
            addForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent(addForm);
        }
        // Removes the selected row and the first name in bots equal to it. With duplicate names,
        // one copy goes per delete. With no row selected (the list emptied) nothing happens.
        if (!notSame(command, (Object) deleteCommand)) {
            // getSelectedIndex returns -1 when the list has no rows left.
            final int selectedIndex = listScreen.getSelectedIndex();
            if (isNegative(selectedIndex)) {
                return;
            }
            final String name = listScreen.getString(selectedIndex);
            // The row is removed from the visible list in place, without rebuilding it.
            listScreen.delete(selectedIndex);
            int n = "".length();
            "".length();
            if (null != null) {
                return;
            }
            while (!isAtLeast(n, bots.size())) {
                if (isNonZero(name.equals((String) bots.elementAt(n)) ? 1 : 0)) {
                    bots.removeElementAt(n);
                    break;
                }
                ++n;
            }
        } else {
            if (isSame(command, (Object) cancelCommand)) {
                showBotList();
            }
            if (isSame(command, (Object) okCommand)) {
                final String newName = nameField.getString();
                // An empty entry is ignored, but a name already in bots is added again.
                if (isZero(newName.equals("") ? 1 : 0)) {
                    bots.addElement(newName);
                }
                showBotList();
            }
        }
    }

    // Record 1 holds the names, each one followed by "-"
    private static void loadBots() {
        // "null" is the value readRecord returns when record 1 cannot be read, and the list is
        // then left as it is.
        final String stored = readRecord(" ".length(), "null");
        if (isZero(stored.equals("null") ? 1 : 0)) {
            // The stored names replace what an earlier screen loaded, so they are not doubled.
            bots.removeAllElements();
            final String separator = "-";
            final Vector<String> names = new Vector<String>();
            final String s2 = separator;
            String text = stored;
            // A missing final separator is added so the last name is also cut out, e.g. "a-b"
            // becomes "a-b-".
            if (isZero(text.endsWith(separator) ? 1 : 0)) {
                final StringBuilder sb = new StringBuilder(String.valueOf(text));
                sb.append(separator);
                text = String.valueOf(sb);
            }
            int n = "".length();
            int n2 = text.indexOf(separator);
            "".length();
            if (-"  ".length() >= 0) {
                return;
            }
            // n is the start of the current name and n2 the next separator; for "a-b-" the loop
            // takes "a" (0 to 1), then "b" (2 to 3), then indexOf returns -1 and it stops.
            while (!intEquals(n2, -" ".length())) {
                names.addElement(text.substring(n, n2));
                n = n2 + s2.length();
                n2 = text.indexOf(s2, n);
            }
            final String[] array = new String[names.size()];
            names.copyInto(array);
            int i = "".length();
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < 0) {
                return;
            }
            while (!isAtLeast(i, array.length)) {
                bots.addElement(array[i]);
                ++i;
            }
        }
    }

    /**
     * A store that does not exist makes deleteRecordStore throw, and that is ignored.
     */
    private static void deleteStore(final String storeName) {
        try {
            RecordStore.deleteRecordStore(storeName);
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Writes text as UTF-8 into record 1 of "botList", creating the store if needed, and closes it.
     * False when that fails.
     */
    private static boolean saveRecord(final int n, final String text) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("botList", " ".length() != 0);
            final int i = store.getNumRecords();
            // setRecord throws for a record id that does not exist yet, so record 1 must be added
            // before it is set.
            if (isNotPositive(i)) {
                // a new store gets empty records up to record 1
                final byte[] array = new byte["".length()];
                int j = " ".length() & ~" ".length();
                "".length();
                if (-" ".length() >= " ".length()) {
                    return false;
                }
                while (!isAtLeast(j, " ".length() - i)) {
                    store.addRecord(array, "".length(), array.length);
                    ++j;
                }
            }
            final byte[] bytes = text.getBytes("UTF-8");
            // The whole content of record 1 is replaced by the new bytes.
            store.setRecord(" ".length(), bytes, "".length(), bytes.length);
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            // Runs after both the successful write and the failure path.
            Storage.close(store);
        }
    }

    /**
     * Opening with create set makes a missing store, whose getRecord(1) then throws, so the caller
     * gets fallback. The store is closed again.
     */
    private static String readRecord(final int n, final String fallback) {
        RecordStore store = null;
        try {
            return new String(
                    (store = RecordStore
                            .openRecordStore("botList", " ".length() != 0))
                            .getRecord(" ".length()),
                    "UTF-8");
        } catch (Exception ex) {
            return fallback;
        } finally {
            Storage.close(store);
        }
    }

    /**
     * The check uses exact equals on the in-memory list, so it sees additions and deletions that
     * have not been saved yet.
     */
    public static boolean hasBot(final String name) {
        return bots.contains((Object) name);
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }
}
