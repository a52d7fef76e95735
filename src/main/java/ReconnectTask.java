/**
 * Runnable that rebuilds a lost session. Each pass resets the screen and the Controller, waits
 * five seconds, reconnects to the stored host and port, logs in with the stored account, and then
 * selects the remembered character, pausing between steps. It keeps looping while
 * Controller.running is true and the current screen is not the game screen.
 */
public final class ReconnectTask implements Runnable {
    private Controller owner;

    ReconnectTask(final Controller owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Repeat the connect and login sequence until the game screen is current or the task is stopped
        do {
            try {
                GameCanvas.resetScreen();
                this.owner.reset();
                Thread.sleep(5000L);
                this.owner.connect(Controller.host, Controller.port);
                Session.serverId = Controller.serverId;
                Service.getInstance()
                        .login(Controller.account, Controller.password, "1.8.0");
                Controller.waitFor(10000L);
                Service.getInstance()
                        .selectChar(LevelSelectScreen.selectedCharName);
                Controller.waitFor(5000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                // Inside a do-while, continue jumps to the loop condition, so an interrupted pass
                // retries only while Controller.running is still true.
                continue;
            }
            "".length();
            if (-(0xA5 ^ 0xA1) > 0)
                return;
        } while (Controller.running && !(
                refEquals(GameCanvas.currentScreen, GameScreen.getInstance())));
    }

    private static boolean refEquals(final Object o, final Object o2) {
        return o == o2;
    }
}
