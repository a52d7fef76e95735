/*
 * Plays a second client against the local server: the constructor sends the key request in the
 * clear, rebuilds the XOR key from the chained reply, starts a daemon reader and then sends three
 * login frames. Outgoing frames go through send and incoming ones through the reader thread. Both
 * take key bytes from next, which keeps separate read and write positions.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

/** A second player for the tests: speaks the protocol by hand (key exchange, cipher, frames). */
public final class Peer {
    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    /**
     * Set once from the handshake. r and w count the bytes read and written, each from 0 and
     * wrapping at key.length, as the server's Conn counts them.
     */
    private byte[] key;
    private int r, w;
    /** The type bytes of the frames received. */
    public final Vector types = new Vector();

    public Peer(int port, String account, String name) throws Exception {
        socket = new Socket("127.0.0.1", port);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        out.write(new byte[] {-27, 0, 0});
        in.readByte();
        byte[] payload = new byte[in.readUnsignedShort()];
        in.readFully(payload);
        // payload[0] is the key length, and each key byte is unchained with the one before it:
        // payload {2, 5, 3} gives key {5, 6}.
        key = new byte[payload[0]];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (payload[i + 1] ^ (i > 0 ? key[i - 1] : 0));
        }
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    // Only the header is decoded. The payload bytes are skipped but still call
                    // next, or the next header would be XORed with the wrong key byte.
                    byte type = (byte) (in.readByte() ^ next(true));
                    int length = ((in.readByte() ^ next(true)) & 0xFF) << 8 | (in.readByte() ^ next(true)) & 0xFF;
                    for (int i = 0; i < length; i++) {
                        in.readByte();
                        next(true);
                    }
                    types.addElement(new Integer(type));
                }
            } catch (Exception ex) {
            }
        });
        // A daemon thread does not keep the JVM alive while it blocks on a read.
        reader.setDaemon(true);
        reader.start();
        send(-29, o -> { o.writeByte(-127); o.writeUTF(account); o.writeUTF("pw"); o.writeUTF("1.8.0"); o.writeUTF(""); o.writeUTF(""); o.writeUTF(""); o.writeByte(0); });
        send(-28, o -> { o.writeByte(-125); o.writeUTF(name); o.writeByte(1); o.writeByte(2); });
        send(-28, o -> { o.writeByte(-126); o.writeUTF(name); });
    }

    /**
     * Synchronized because the reader thread and send both call it.
     */
    private synchronized byte next(boolean reading) {
        byte k = key[reading ? r : w];
        if (reading) {
            r = (r + 1) % key.length;
        } else {
            w = (w + 1) % key.length;
        }
        return k;
    }

    /** Leaves the game (the server drops it from its party). */
    public void close() throws Exception {
        socket.close();
    }

    public interface Body {
        void write(DataOutputStream o) throws Exception;
    }

    /**
     * Writes the body into a buffer first, so its length is known for the header. It is
     * synchronized so frames from two threads do not interleave, then pauses 50 ms after the
     * frame.
     */
    public synchronized void send(int type, Body body) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        byte[] data = bytes.toByteArray();
        byte[] frame = new byte[data.length + 3];
        frame[0] = (byte) (type ^ next(false));
        frame[1] = (byte) ((data.length >> 8) ^ next(false));
        frame[2] = (byte) (data.length ^ next(false));
        for (int i = 0; i < data.length; i++) {
            frame[i + 3] = (byte) (data[i] ^ next(false));
        }
        out.write(frame);
        out.flush();
        Thread.sleep(50);
    }
}
