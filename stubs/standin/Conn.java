package standin;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.security.SecureRandom;

/**
 * One client connection: the key exchange, the XOR cipher (each direction counts its own bytes
 * from 0 and wraps at the key length) and the frames [type][2-byte length][payload].
 */
final class Conn implements Runnable {
    private static final SecureRandom RANDOM = new SecureRandom();
    final GameServer server;
    final Socket socket;
    final int id;
    String account;
    Hero hero;
    private DataInputStream in;
    private OutputStream out;
    private byte[] key;
    private int readIndex, writeIndex;
    private volatile boolean closed;

    Conn(GameServer server, Socket socket, int id) {
        this.server = server;
        this.socket = socket;
        this.id = id;
    }

    /** Who sent a request, for the log: the character, else the account, else the connection. */
    String who() {
        Hero h = hero;
        if (h != null) {
            return h.name;
        }
        return account != null ? "@" + account : "conn#" + id;
    }

    public void run() {
        try {
            socket.setTcpNoDelay(true);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            handshake();
            while (!closed) {
                int type = readByte();
                int length = (readByte() & 0xFF) << 8 | (readByte() & 0xFF);
                byte[] payload = new byte[length];
                in.readFully(payload);
                for (int i = 0; i < length; i++) {
                    payload[i] = decrypt(payload[i]);
                }
                server.handler.handle(this, (byte) type, payload);
            }
        } catch (EOFException e) {
            // the client went away
        } catch (IOException e) {
            if (!closed) {
                server.record(who() + " connection error: " + e.getMessage());
            }
        } catch (RuntimeException e) {
            server.record(who() + " server error: " + e);
            e.printStackTrace();
        } finally {
            close();
            server.disconnected(this);
        }
    }

    /** The client's first frame is -27 with an empty body, in the clear; the key goes back the same way. */
    private void handshake() throws IOException {
        int type = in.readByte();
        int length = in.readUnsignedShort();
        in.readFully(new byte[length]);
        server.record(who() + " -27 handshake length=" + length);
        if (type != -27) {
            throw new IOException("expected the key request -27, got " + type);
        }
        byte[] k = new byte[8 + RANDOM.nextInt(9)];
        RANDOM.nextBytes(k);
        // the client rebuilds key[i] = sent[i] ^ key[i-1], so send the chained form
        byte[] sent = new byte[k.length + 1];
        sent[0] = (byte) k.length;
        sent[1] = k[0];
        for (int i = 1; i < k.length; i++) {
            sent[i + 1] = (byte) (k[i] ^ k[i - 1]);
        }
        synchronized (this) {
            out.write(new byte[] {-27, (byte) (sent.length >> 8), (byte) sent.length});
            out.write(sent);
            out.flush();
            key = k;
        }
    }

    private byte readByte() throws IOException {
        return decrypt(in.readByte());
    }

    private byte decrypt(byte b) {
        byte r = (byte) (b ^ key[readIndex]);
        readIndex = (readIndex + 1) % key.length;
        return r;
    }

    private byte encrypt(int b) {
        byte r = (byte) (b ^ key[writeIndex]);
        writeIndex = (writeIndex + 1) % key.length;
        return r;
    }

    /** Writes one frame; a payload above 65535 bytes uses the -32 form (type, 4-byte length). */
    synchronized void send(Msg m) {
        if (closed || key == null) {
            return;
        }
        byte[] data = m.bytes();
        byte[] frame;
        int p;
        if (data.length > 0xFFFF) {
            frame = new byte[data.length + 6];
            frame[0] = encrypt(-32);
            frame[1] = encrypt(m.type);
            for (int i = 0; i < 4; i++) {
                frame[2 + i] = encrypt(data.length >> (24 - 8 * i));
            }
            p = 6;
        } else {
            frame = new byte[data.length + 3];
            frame[0] = encrypt(m.type);
            frame[1] = encrypt(data.length >> 8);
            frame[2] = encrypt(data.length);
            p = 3;
        }
        for (int i = 0; i < data.length; i++) {
            frame[p + i] = encrypt(data[i]);
        }
        try {
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
