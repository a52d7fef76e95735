import javax.microedition.rms.RecordStore;

/**
 * Named RMS records: each name is a record store holding one
 * record, read and written whole.
 */
public final class Storage {
    public static byte[] read(String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            return store.getNumRecords() > 0 ? store.getRecord(1) : null;
        } catch (Exception ex) {
            return null;
        } finally {
            close(store);
        }
    }

    /** The record as text; empty when there is none. */
    public static String loadString(String name) {
        byte[] data = read(name);
        return data == null ? "" : new String(data);
    }

    public static void write(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            close(store);
        }
    }

    /** Closes a store that was opened (null: nothing); a failure to close is ignored. */
    static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception ex) {
        }
    }
}
