/*
 * Loads string settings from storage on first use into one in-memory Hashtable. The stored record
 * is an int count followed by that many UTF key and value pairs. Changes stay in memory until save
 * rewrites the whole table as one record.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Key/value settings kept in the RMS store "settings" (indLanguage, nmSleep, xuMax, xuMin ...).
 * getInt is -1 for a missing key; save() writes them all.
 */
public final class Settings {
    private static final String STORE = "settings";
    /**
     * Null until the first access, which fills it from storage.
     */
    private static Hashtable values;
    private static Settings instance = new Settings();
    public static boolean showMessages = true;
    /** Options: ask the server for missing effect images; refresh lists. */
    public boolean allowRequests = true, autoRefresh = true;

    public static Settings getInstance() {
        return instance;
    }

    private static Hashtable values() {
        if (values == null) {
            values = new Hashtable();
            // No stored record leaves the table empty.
            byte[] data = Storage.read(STORE);
            if (data != null) {
                try {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                    for (int n = in.readInt(); n > 0; n--) {
                        values.put(in.readUTF(), in.readUTF());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return values;
    }

    public static String getValue(String key) {
        return (String) values().get(key);
    }

    public static void setValue(String key, String value) {
        values().put(key, value);
    }

    public static int getInt(String key) {
        try {
            // A missing key passes null to parseInt, which throws, so both missing and non-numeric
            // values give -1.
            return Integer.parseInt(getValue(key));
        } catch (Exception ex) {
            return -1;
        }
    }

    public static void putInt(String key, int value) {
        setValue(key, String.valueOf(value));
    }

    public static void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Calling values() here ensures the field is loaded before the loop uses it directly.
            out.writeInt(values().size());
            for (Enumeration e = values.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                out.writeUTF(key);
                out.writeUTF((String) values.get(key));
            }
            Storage.write(STORE, bytes.toByteArray());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
