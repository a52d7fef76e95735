/**
 * Waits 20 seconds on its own thread, wakes early if interrupted, then interrupts the session's
 * connect thread if the owning session is still connecting; any exception is swallowed.
 */
public final class ConnectWatchdog
implements Runnable {
    private ConnectTask owner;

    ConnectWatchdog(ConnectTask owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            Thread.sleep(20000L);
        }
        catch (InterruptedException e) {
            // woken early: the connection state is still checked below
        }
        try {
            if (!this.owner.session.connecting) return;
            Session.getConnectThread(this.owner.session).interrupt();
            return;
        }
        catch (Exception e) {
            return;
        }
    }
}
