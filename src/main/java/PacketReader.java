/*
 * Runs the receive loop of a Session on its own thread while session.running holds. Each packet is
 * read as a type byte, a 2- or 4-byte length and a payload, with bytes passed through
 * Session.decrypt once encryption is on. Packets of type -27 are used here to fill
 * session.keyBuffer, and every other packet goes to listener.onPacket. Any exception closes the
 * socket and is reported as a lost or failed connection, unless the session was already stopped.
 */
import java.io.EOFException;
import java.io.IOException;

public final class PacketReader
implements Runnable {
    private Session session;

    PacketReader(Session session) {
        this.session = session;
    }

    public final void run() {
        try {
            int expected;
            int n;
            while (this.session.running) {
                byte typeByte = this.session.in.readByte();
                if (Session.isEncrypted(this.session)) {
                    typeByte = Session.decrypt(this.session, typeByte);
                }
                if (typeByte == -32) {
                    // extended header: the real type byte follows, then a 4-byte length
                    typeByte = this.session.in.readByte();
                    if (Session.isEncrypted(this.session)) {
                        typeByte = Session.decrypt(this.session, typeByte);
                    }
                    short highByte = Session.decrypt(this.session, this.session.in.readByte());
                    byte highByte2 = Session.decrypt(this.session, this.session.in.readByte());
                    int lowByte = Session.decrypt(this.session, this.session.in.readByte());
                    byte lowByte2 = Session.decrypt(this.session, this.session.in.readByte());
                    expected = (highByte & 0xFF) << 24 | (highByte2 & 0xFF) << 16 | (lowByte & 0xFF) << 8 | lowByte2 & 0xFF;
                } else if (Session.isEncrypted(this.session)) {
                    int high = this.session.in.readByte();
                    byte low = this.session.in.readByte();
                    expected = (Session.decrypt(this.session, (byte)high) & 0xFF) << 8 | Session.decrypt(this.session, low) & 0xFF;
                } else {
                    expected = this.session.in.readUnsignedShort();
                }
                // Only the 4-byte form can give a negative value, when its top bit is set.
                if (expected < 0) {
                    throw new IOException("Invalid packet length");
                }
                // The buffer starts at no more than 4096 bytes and grows only as data actually
                // arrives.
                byte[] payload = new byte[Math.min(expected, 4096)];
                int offset = 0;
                n = 0;
                while (n != -1 && offset < expected) {
                    if (offset == payload.length) {
                        // Doubles while more than a full buffer is still missing, else jumps to
                        // the exact length: for 10000 it grows from 4096 to 8192 (5904 left), then
                        // to 10000 (1808 left).
                        int size = expected - payload.length > payload.length ? payload.length * 2 : expected;
                        byte[] grown = new byte[size];
                        System.arraycopy(payload, 0, grown, 0, offset);
                        payload = grown;
                    }
                    // A read of 0 loops again; -1 ends the loop, and the length check below then
                    // throws EOFException.
                    if ((n = this.session.in.read(payload, offset, payload.length - offset)) <= 0) continue;
                    offset += n;
                    // each read counts its own bytes, the first one also the 5 of the header
                    this.session.bytesReceived += n + (offset == n ? 5 : 0);
                    int total = this.session.bytesReceived + this.session.bytesSent;
                    // Shows kilobytes with one digit of tenths: 2600 bytes gives 2 and 552/102 =
                    // 5, so "2.5Kb".
                    this.session.status = String.valueOf(new StringBuilder(String.valueOf(total / 1024)).append(".").append(total % 1024 / 102).append("Kb"));
                }
                if (offset < expected) {
                    throw new EOFException();
                }
                // The payload is decrypted only once it is complete, byte by byte after the header
                // bytes.
                if (Session.isEncrypted(this.session)) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] = Session.decrypt(this.session, payload[i]);
                    }
                }
                this.session.lastTime = System.currentTimeMillis();
                Message packet = new Message(typeByte, payload);
                // Key packets are consumed here and never reach the listener.
                if (packet.type == -27) {
                    this.readKey(packet);
                    continue;
                }
                this.session.listener.onPacket(packet);
            }
        }
        catch (Exception exception) {
            // A stopped session means the close came from elsewhere, so nothing is reported.
            if (!this.session.running) return;
            if (this.session.socket != null) {
                this.session.closeSocket();
            }
            if (this.session.listener == null) return;
            // a connection that lived longer than half a second counts as lost, otherwise as failed
            if (System.currentTimeMillis() - Session.getConnectTime(this.session) > 500L) {
                this.session.listener.onConnectionLost();
                return;
            }
            this.session.listener.onConnectFailed();
        }
    }

    // reads the key bytes and chains each byte with the one before it
    private void readKey(Message packet) {
        try {
            // The first byte is the key length, read as a signed byte.
            int count = packet.getInput().readByte();
            this.session.keyBuffer = new byte[count];
            int i = 0;
            while (i < count) {
                this.session.keyBuffer[i] = packet.getInput().readByte();
                ++i;
            }
            int j = 0;
            // Each byte is XORed with the already updated byte before it, so each one becomes the
            // XOR of all bytes up to it: 1, 2, 4 becomes 1, 3, 7.
            while (j < this.session.keyBuffer.length - 1) {
                int n2 = j + 1;
                this.session.keyBuffer[n2] = (byte)(this.session.keyBuffer[n2] ^ this.session.keyBuffer[j]);
                ++j;
            }
            Session.onKeyReceived(this.session);
            return;
        }
        catch (IOException e) {
            // On a read error onKeyReceived is not called, and keyBuffer keeps whatever bytes were
            // read so far.
            e.printStackTrace();
            return;
        }
    }
}
