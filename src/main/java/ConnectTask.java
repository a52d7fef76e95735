/*
 * Opens a socket for a Session and sets it going: a watchdog thread starts first, then the socket
 * and its data streams open, reader and writer threads start on them, and a first message of type
 * -27 is sent. Success ends in listener.onConnected. Any exception ends in close and, if a
 * listener is set, onConnectFailed.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class ConnectTask
implements Runnable {
    final Session session;
    private final String url;

    ConnectTask(Session session, String url) {
        this.session = session;
        this.url = url;
    }

    public final void run() {
        try {
            Session.setTimeoutThread(this.session, new Thread(new ConnectWatchdog(this)));
            Session.getTimeoutThread(this.session).start();
            this.session.lastTime = System.currentTimeMillis();
            // Set before Connector.open, which may block, so that the watchdog finds a pending
            // connection and can interrupt it.
            this.session.connecting = true;
            this.session.running = true;
            this.session.socket = (SocketConnection)Connector.open(this.url);
            // Both streams must exist before the reader and writer threads start, because the
            // reader loop reads session.in at once.
            this.session.out = this.session.socket.openDataOutputStream();
            this.session.in = this.session.socket.openDataInputStream();
            Session.setReaderThread(this.session, new Thread(Session.getReader(this.session)));
            Session.setWriterThread(this.session, new Thread(Session.getWriter(this.session)));
            Session.getReaderThread(this.session).start();
            Session.getWriterThread(this.session).start();
            Session.setConnectTime(this.session, System.currentTimeMillis());
            Session.send(this.session, new Message((byte)-27));
            // Cleared only after the send, so a watchdog that wakes later returns without
            // interrupting anything.
            this.session.connecting = false;
            this.session.listener.onConnected();
            return;
        }
        catch (Exception exception) {
            this.session.close();
            if (this.session.listener == null) return;
            this.session.listener.onConnectFailed();
        }
    }
}
