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

    /** The tasks the in-game menu lists, by their labels (toString). */
    public static SyncVector menu() {
        SyncVector tasks = new SyncVector();
        tasks.addElement(new AutoLuckyWheel());
        return tasks;
    }

    /** Picked in the menu: the task works where the character stands now. */
    public void startFromMenu() {
        mapId = TileMap.mapId;
        zoneId = TileMap.zoneId;
        targetX = Char.getMyChar().x;
        targetY = Char.getMyChar().y;
        start();
    }

    /** Stops the running task. */
    public static void stop() {
        Controller.activeModule = null;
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
