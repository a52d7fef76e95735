/**
 * Records each incoming payload: its type and length on the console when the system property
 * "packetlog" is set.
 */
public final class PacketLog {
    private static final boolean ON = System.getProperty("packetlog") != null;

    public static void log(byte type, byte[] data) {
        if (ON) {
            System.out.println("packet " + type + " (" + data.length + " bytes)");
        }
    }
}
