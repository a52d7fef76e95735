/*
 * Static helpers for random numbers, reading length-prefixed byte blocks, string replacement and
 * splitting, number and duration formatting, and handing an SMS or URL to the platform. The static
 * initializer fills the constants table, then creates the shared Random, before any helper runs.
 * Most helpers take their fixed numbers from that table, and all three byte readers delegate the
 * chunked copy to readBlock.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Utils
{
    private static Random random;
    private static int[] constants;
    
    public static int randomInt(final int bound) {
        // bound must be positive; Random.nextInt throws IllegalArgumentException otherwise.
        return Utils.random.nextInt(bound);
    }
    
    public static int randomInRange() {
        // -7 plus a value in 0..13 gives a result in -7..6 inclusive.
        return Utils.constants[0] + Utils.random.nextInt(Utils.constants[1]);
    }
    
    public static byte[] readBytes(final Message message) {
        try {
            // Reads a four-byte big-endian length, then that many bytes. A negative length, a
            // short stream or any other exception yields null instead of throwing.
            final byte[] array = readBlock(message.getInput(), message.getInput().readInt());
            "".length();
            return array;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static byte[] readLengthPrefixedBytes(final Message message) {
        try {
            final byte[] array = readBlock(message.getInput(), message.getInput().readInt());
            "".length();
            return array;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static byte[] readByteArray(final DataInputStream dataInputStream) {
        try {
            // Same contract as readBytes, but reads the given stream directly.
            final byte[] array = readBlock(dataInputStream, dataInputStream.readInt());
            "".length();
            return array;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    private static byte[] readBlock(final DataInputStream in, final int length) throws IOException {
        if (length < 0) {
            throw new IOException();
        }
        // Chunks of at most 4096 mean a huge declared length is not allocated up front. A length
        // of 0 gives an empty buffer, skips the loop and returns an empty array.
        final byte[] buffer = new byte[Math.min(length, 4096)];
        final ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so the loop repeats; -1 means the stream
            // ended before length bytes arrived.
            final int n = in.read(buffer, 0, Math.min(remaining, buffer.length));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
    
    /**
     * Replaces every occurrence of target in s with replacement, scanning left to right without rescanning
     * inserted text. target must be non-empty, because an empty match at index 0 leaves the remainder
     * unchanged and the loop never ends.
     */
    public static String replaceAll(final String s, final String target, final String replacement) {
        final StringBuffer sb = new StringBuffer();
        "".length();
        if (((" ".length() << " ".length()) << "   ".length() & (" ".length() << " ".length()) << (" ".length() << " ".length())) < 0) {
            return null;
        }
        String rest = s;
        int index;
        // constants[3] is -1, so the loop stops once target is absent. For s="aXbX", target "X"
        // and replacement "-", it appends "a-" (rest "bX"), then "b-" (rest ""), then "", giving
        // "a-b-".
        while (!intsEqual(index = rest.indexOf(target), Utils.constants[3])) {
            sb.append(rest.substring(Utils.constants[2], index) + replacement);
            rest = rest.substring(index + target.length());
        }
        sb.append(rest);
        "".length();
        return sb.toString();
    }
    
    // Puts a dot between every group of three digits, keeping a leading minus sign
    public static String formatThousands(String s) {
        String result = "";
        String sign = "";
        if (isNonZero(s.equals("") ? 1 : 0)) {
            return result;
        }
        // constants[4] is '-'. A lone "-" leaves s empty, skips the loop and returns "-".
        if (intsEqual(s.charAt(Utils.constants[2]), Utils.constants[4])) {
            sign = "-";
            s = s.substring(Utils.constants[5]);
        }
        int n = s.length() - Utils.constants[5];
        "".length();
        if ("   ".length() == 0) {
            return null;
        }
        while (!isNegative(n)) {
            // k = s.length()-1-n is the distance from the right end, and a dot follows the
            // character whenever k is a positive multiple of 3. For "1234567", dots come at k=3
            // and k=6, giving "1.234.567".
            if (isZero((s.length() - Utils.constants[5] - n) % Utils.constants[6]) && isPositive(s.length() - Utils.constants[5] - n)) {
                result = s.charAt(n) + "." + result;
                "".length();
                if (" ".length() < 0) {
                    return null;
                }
            }
            else {
                result = s.charAt(n) + result;
            }
            --n;
        }
        return sign + result;
    }
    
    public static void sendSms(final String message, final short number) {
        SmsSender.send(message, "sms://" + number, new MenuComponent("", GameCanvas.getMenu(), Utils.constants[7], null), new MenuComponent("", GameCanvas.getMenu(), Utils.constants[8], null));
    }
    
    public static void openUrl(final String platformURL) {
        try {
            GameMidlet.instance.platformRequest(platformURL);
            "".length();
            if (" ".length() == ((0x4A ^ 0x19) & ~(0xE1 ^ 0xB2))) {
                return;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            // Runs whether platformRequest returned or threw, so every call ends with
            // notifyDestroyed; exceptions are only printed.
            GameMidlet.instance.notifyDestroyed();
        }
    }
    
    // Shows days and hours, hours and minutes, or mm:ss
    public static String formatDuration(int seconds) {
        int minutes = Utils.constants[2];
        // constants[9] is 60 and constants[10] is 24; each unit carries into the next only when
        // one full unit exists.
        if (isGreaterOrEqual(seconds, Utils.constants[9])) {
            minutes = seconds / Utils.constants[9];
            seconds %= Utils.constants[9];
        }
        int hours = Utils.constants[2];
        if (isGreaterOrEqual(minutes, Utils.constants[9])) {
            hours = minutes / Utils.constants[9];
            minutes %= Utils.constants[9];
        }
        int days = Utils.constants[2];
        if (isGreaterOrEqual(hours, Utils.constants[10])) {
            days = hours / Utils.constants[10];
            hours %= Utils.constants[10];
        }
        String s = "";
        String s2;
        // Only the two largest units are shown. 90061 s becomes 1501 min 1 s, then 25 h 1 min,
        // then 1 d 1 h, giving "1d1h". 3725 s gives "1h2'", and 65 s gives "01:05".
        if (isPositive(days)) {
            s2 = s + days + "d" + hours + "h";
            "".length();
            if ((0xB3 ^ 0xB7) <= "   ".length()) {
                return null;
            }
        }
        else if (isPositive(hours)) {
            s2 = s + hours + "h" + minutes + "'";
            "".length();
            if (-(0xB4 ^ 0xB0) >= 0) {
                return null;
            }
        }
        else {
            // constants[11] is 9, so 0..9 gets a leading zero; minutes stay below 60 here.
            if (isGreaterThan(minutes, Utils.constants[11])) {
                s += minutes;
                "".length();
                if (-(0xBA ^ 0xBE) > 0) {
                    return null;
                }
            }
            else {
                s = s + "0" + minutes;
            }
            String s3 = s + ":";
            if (isGreaterThan(seconds, Utils.constants[11])) {
                s3 = s3 + seconds;
                "".length();
                if ("   ".length() <= 0) {
                    return null;
                }
            }
            else {
                s3 = s3 + "0" + seconds;
            }
            s2 = s3;
        }
        return s2;
    }
    
    /**
     * Always returns at least one element. The text after the last delimiter is kept even when
     * empty, so "a,,b," split on "," gives "a", "", "b", "". delimiter must be non-empty for the same
     * reason as in replaceAll.
     */
    public static String[] split(final String s, final String delimiter) {
        final SyncVector objectVector = new SyncVector();
        String rest = s;
        int index;
        while (!isNegative(index = rest.indexOf(delimiter))) {
            objectVector.addElement(rest.substring(Utils.constants[2], index));
            rest = rest.substring(index + delimiter.length());
            "".length();
            if (8 - 19 - 5 + 79 < " ".length() << (" ".length() << " ".length())) {
                return null;
            }
        }
        // Added unconditionally, so input without the delimiter returns {s}, and "" returns {""}.
        objectVector.addElement(rest);
        final String[] array = new String[objectVector.size()];
        if (isPositive(objectVector.size())) {
            int i = Utils.constants[2];
            "".length();
            if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                return null;
            }
            while (!isGreaterOrEqual(i, objectVector.size())) {
                array[i] = (String)objectVector.elementAt(i);
                ++i;
            }
            return array;
        }
        return array;
    }
    
    private static void initConstants() {
        (Utils.constants = new int[12])[0] = -7;
        Utils.constants[1] = 14;
        Utils.constants[2] = 0;
        Utils.constants[3] = -" ".length();
        Utils.constants[4] = '-';
        Utils.constants[5] = " ".length();
        Utils.constants[6] = "   ".length();
        Utils.constants[7] = 88827;
        Utils.constants[8] = 88828;
        Utils.constants[9] = 60;
        Utils.constants[10] = "   ".length() << "   ".length();
        Utils.constants[11] = 9;
    }
    
    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    static {
        initConstants();
        Utils.random = new Random();
    }
}
