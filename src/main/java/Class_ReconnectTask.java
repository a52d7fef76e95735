public final class Class_ReconnectTask implements Runnable {
    private Class_AutoConnect owner;

    Class_ReconnectTask(final Class_AutoConnect owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Repeat the connect and login sequence until the game screen is current or the task is stopped
        do {
            // Each pass resets the display and the connection, then waits 5 s. It then connects,
            // logs in and sends the selected level name, pausing 10 s and 5 s in between.
            try {
                Class_Display.reset();
                this.owner.reset();
                Thread.sleep(5000L);
                this.owner.connect(Class_AutoConnect.host, Class_AutoConnect.port);
                Class_Network.serverId = Class_AutoConnect.serverId;
                Class_Messenger.getInstance()
                        .sendCredentials(Class_Account.username, Class_Account.password, "1.8.0");
                Class_AutoConnect.waitFor(10000L);
                Class_Messenger.getInstance()
                        .sendMessageText(Class_Lobby.selectedLevelName);
                Class_AutoConnect.waitFor(5000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                // An interrupt does not end the task. The continue jumps to the loop test, so only
                // a false running flag or the game screen stops it.
                continue;
            }
            "".length();
            if (-(0xA5 ^ 0xA1) > 0)
                return;
        } while (Class_AutoConnect.running && !(
                refEquals(Class_Display.current, Class_Game.instance)));
    }

    private static boolean refEquals(final Object o, final Object o2) {
        return o == o2;
    }
}
