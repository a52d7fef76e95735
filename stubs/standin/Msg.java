package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A server-to-client message being built: the type byte and a DataOutputStream payload. */
final class Msg {
    private interface Write {
        void run() throws IOException;
    }

    final byte type;
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(buf);

    Msg(int type) {
        this.type = (byte) type;
    }

    /** A group message (-29, -28, -30): the sub-command is the first payload byte. */
    static Msg sub(int type, int sub) {
        return new Msg(type).b(sub);
    }

    private Msg put(Write w) {
        try {
            w.run();
        } catch (IOException e) {
            throw new IllegalStateException(e); // a ByteArrayOutputStream does not fail
        }
        return this;
    }

    Msg b(final int v) {
        return put(() -> out.writeByte(v));
    }

    Msg z(boolean v) {
        return b(v ? 1 : 0);
    }

    Msg s(final int v) {
        return put(() -> out.writeShort(v));
    }

    Msg i(final int v) {
        return put(() -> out.writeInt(v));
    }

    Msg u(final String v) {
        return put(() -> out.writeUTF(v == null ? "" : v));
    }

    byte[] bytes() {
        return buf.toByteArray();
    }
}
