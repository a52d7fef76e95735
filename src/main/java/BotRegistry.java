/*
 * Keeps a second list of bot names, loaded once when the class is first used and stored through
 * Storage under the key "V6KOPK". The stored form is an int count followed by each name written
 * with writeUTF. addBot, removeBot and clearBots change the list and save it immediately. hasBot
 * and getNumberedList only read the list.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class BotRegistry {
    private static SyncVector bots;

    static {
        // If the read or the decoding throws, the stack trace is printed and the list keeps only
        // the names read before the error, so a missing entry gives an empty list.
        BotRegistry.bots = new SyncVector();
        BotRegistry.bots.removeAllElements();
        l1: {
            try {
                final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                        Storage.read("V6KOPK"));
                final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
                // The count read here decides how many readUTF calls follow; if it is larger than
                // the stored data, readUTF throws partway through.
                final int count = dataInputStream.readInt();
                int n = " ".length() & ~" ".length();
                "".length();
                if (" ".length() << " ".length() <= " ".length()) {
                    break l1;
                }
                while (!isAtLeast(n, count)) {
                    BotRegistry.bots.addElement(dataInputStream.readUTF());
                    ++n;
                }
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                "".length();
                if (((" ".length() << " ".length() | " ".length()) & ~(" ".length() << " ".length() | " ".length())) != 0) {
                }
            }
        }
    }

    // Stored as a count followed by the names
    private static void saveBots() {
        // Writes the count and then the names in list order, which matches what the static block
        // reads; if an exception happens before Storage.write, nothing is written.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(BotRegistry.bots.size());
            int n = " ".length() & ~" ".length();
            "".length();
            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                return;
            }
            while (!isAtLeast(n, BotRegistry.bots.size())) {
                dataOutputStream.writeUTF((String) BotRegistry.bots.elementAt(n));
                ++n;
            }
            dataOutputStream.flush();
            byteArrayOutputStream.flush();
            Storage.write("V6KOPK", byteArrayOutputStream.toByteArray());
        } catch (Exception ex) {
            ex.printStackTrace();
            "".length();
            if ("   ".length() == 0) {
                return;
            }
        }
    }

    /**
     * Builds a new vector of display strings numbered from 0, e.g. names ["x", "y"] give "0. x"
     * and "1. y"; the registry list itself is not changed.
     */
    public static SyncVector getNumberedList() {
        final SyncVector list = new SyncVector();
        int n = "".length();
        "".length();
        if (-" ".length() >= (((0xfc ^ 0xb9) << " ".length() ^ 147 + 144 - 218 + 84) << " ".length()
                & (((0xeb ^ 0x80) << " ".length() ^ 13 + 128 - 136 + 188) << " ".length() ^ -" ".length()))) {
            return null;
        }
        while (!isAtLeast(n, BotRegistry.bots.size())) {
            list.addElement(String
                    .valueOf(new StringBuilder(String.valueOf(n)).append(". ").append(
                            (String) BotRegistry.bots.elementAt(n)
                    ))
            );
            ++n;
        }
        return list;
    }

    public static void addBot(final String name) {
        // A name already present is neither added again nor saved, so addBot never creates a
        // duplicate.
        if (isZero(BotRegistry.bots.contains(name) ? 1 : 0)) {
            BotRegistry.bots.addElement(name);
            saveBots();
        }
    }

    public static void removeBot(final String name) {
        if (isNonZero(BotRegistry.bots.contains(name) ? 1 : 0)) {
            // removeElement drops the first equal name; a name that is not present causes no save.
            BotRegistry.bots.removeElement(name);
            "".length();
            saveBots();
        }
    }

    public static void clearBots() {
        BotRegistry.bots.removeAllElements();
        // An empty list is saved as a count of 0 with no names.
        saveBots();
    }

    public static boolean hasBot(final String name) {
        return BotRegistry.bots.contains((Object) name);
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
