/*
 * Holds one shared socket session and the XOR stream cipher on its bytes. connect closes any
 * earlier session, builds a new PacketReader and MessageSender, and opens the socket on its own
 * thread; the helper threads then store themselves through the static setters. Outgoing messages
 * are queued on the sender, and send writes each as a three-byte header plus payload. Once
 * onKeyReceived runs, each byte in either direction is XORed with the next byte of keyBuffer, and
 * the read and write positions advance independently.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.io.SocketConnection;

/**
 * The socket session: ConnectTask, PacketReader,
 * MessageSender and ConnectWatchdog are its threads. A frame is the type byte, a two-byte length
 * and the payload; once the key packet (-27) has come, every byte after it goes through the key
 * in both directions, each side counting its own bytes.
 */
public final class Session {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static Session instance;
    /** The server the session is on. */
    public static int serverId;
    public boolean running, connecting;
    public DataInputStream in;
    public DataOutputStream out;
    public SocketConnection socket;
    public long lastTime;
    /**
     * send adds the whole frame, header included; bytesReceived is not updated in this class.
     */
    public int bytesReceived, bytesSent;
    public String status = "";
    /**
     * Must hold at least one byte before onKeyReceived, since both cipher methods index it and
     * take the position modulo its length.
     */
    public byte[] keyBuffer;
    public Controller listener = Controller.getInstance();
    private boolean encrypted;
    /**
     * The two directions use separate key positions, so sending bytes never shifts the key used
     * for reading.
     */
    private int readIndex, writeIndex;
    private long connectTime;
    private Thread connectThread, timeoutThread, readerThread, writerThread;
    private PacketReader reader;
    private MessageSender writer;

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /** Opens the socket on a connect thread; url is socket://host:port. */
    public void connect(String url) {
        // Closing first drops the old socket, key and queued messages, so the new connection
        // starts in plaintext with empty queues.
        close();
        reader = new PacketReader(this);
        writer = new MessageSender(this);
        // The socket opens on a separate thread, so connect returns before the connection exists.
        connectThread = new Thread(new ConnectTask(this, url));
        connectThread.start();
    }

    public void sendMessage(Message message) {
        // Before the first connect there is no sender, and the message is dropped.
        if (writer != null) {
            writer.enqueue(message);
        }
    }

    public void closeSocket() {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ex) {
        }
        in = null;
        out = null;
        socket = null;
    }

    public void close() {
        running = false;
        connecting = false;
        encrypted = false;
        keyBuffer = null;
        if (writer != null) {
            writer.clear();
        }
        closeSocket();
    }

    public static boolean isEncrypted(Session s) {
        return s.encrypted;
    }

    public static boolean isConnected(Session s) {
        // Connected means running and already past the key packet.
        return s.running && s.encrypted;
    }

    public static void onKeyReceived(Session s) {
        // Both positions restart at key byte 0, matching the other side's count from the key
        // packet on.
        s.readIndex = 0;
        s.writeIndex = 0;
        s.encrypted = true;
    }

    public static byte decrypt(Session s, byte b) {
        if (!s.encrypted) {
            return b;
        }
        byte k = s.keyBuffer[s.readIndex];
        // With a four-byte key, position 3 uses key[3] and wraps back to 0.
        s.readIndex = (s.readIndex + 1) % s.keyBuffer.length;
        return (byte) (b ^ k);
    }

    /**
     * Takes an int so the type and shifted length can be passed; the cast keeps the low eight
     * bits.
     */
    private static byte encrypt(Session s, int b) {
        if (!s.encrypted) {
            return (byte) b;
        }
        byte k = s.keyBuffer[s.writeIndex];
        s.writeIndex = (s.writeIndex + 1) % s.keyBuffer.length;
        return (byte) (b ^ k);
    }

    /** Writes one frame. */
    public static synchronized void send(Session s, Message message) {
        try {
            byte[] data = message.toBytes();
            // Header is type, length high byte, length low byte; a 300-byte payload gives 1 and
            // 44.
            byte[] frame = new byte[data.length + 3];
            frame[0] = encrypt(s, message.type);
            frame[1] = encrypt(s, data.length >> 8);
            frame[2] = encrypt(s, data.length);
            for (int i = 0; i < data.length; i++) {
                frame[i + 3] = encrypt(s, data[i]);
            }
            s.out.write(frame);
            s.out.flush();
            s.bytesSent += frame.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * These accessors let the helper threads read and replace the session's private state.
     */
    public static long getConnectTime(Session s) {
        return s.connectTime;
    }

    public static void setConnectTime(Session s, long time) {
        s.connectTime = time;
    }

    public static Thread getConnectThread(Session s) {
        return s.connectThread;
    }

    public static Thread getTimeoutThread(Session s) {
        return s.timeoutThread;
    }

    public static void setTimeoutThread(Session s, Thread t) {
        s.timeoutThread = t;
    }

    public static Thread getReaderThread(Session s) {
        return s.readerThread;
    }

    public static void setReaderThread(Session s, Thread t) {
        s.readerThread = t;
    }

    public static Thread getWriterThread(Session s) {
        return s.writerThread;
    }

    public static void setWriterThread(Session s, Thread t) {
        s.writerThread = t;
    }

    public static PacketReader getReader(Session s) {
        return s.reader;
    }

    public static MessageSender getWriter(Session s) {
        return s.writer;
    }
}
