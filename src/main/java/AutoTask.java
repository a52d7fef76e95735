/**
 * The base of every bot task (AutoAction, AutoModule). The running task (Controller.activeModule)
 * is ticked on its own thread, since a tick may wait for the server.
 */
public abstract class AutoTask implements Runnable {
    private static boolean paused;
    /** Where the task works: its map, zone and point (-1 none); anyZone when every zone will do. */
    public int mapId = -1, zoneId = -1, targetX = -1, targetY = -1;
    public boolean anyZone;

    /** A pause was asked for (the user took over); onPaused/setPaused set it. */
    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean paused) {
        AutoTask.paused = paused;
    }

    /** Forgets where the task works. */
    public void reset() {
        clear();
    }

    public void init() {
        clear();
    }

    private void clear() {
        mapId = zoneId = targetX = targetY = -1;
        anyZone = false;
    }

    /** Makes this the running task. */
    public void register() {
        start();
    }

    /** One tick of the task. */
    protected abstract void update();

    /** A chat line from the server reaches the running task. */
    public void onMessage(String message) {
    }

    /** Makes this the running task and starts ticking it. */
    public void start() {
        Controller.activeModule = this;
        new Thread(this).start();
    }

    public void run() {
        while (Controller.activeModule == this) {
            try {
                update();
                Thread.sleep(100L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
