/**
 * The current map and zone:
 * its size in 24-pixel tiles, the tile flags (2 = solid ground), the map names and the
 * wait for a map to load.
 */
public final class TileMap {
    public static final int TILE = 24;
    public static String mapName = "";
    public static String[] mapNames = new String[0];
    public static boolean[] towns = new boolean[0];
    public static int mapId = -1, zoneId;
    public static int originX, originY;
    public static int cols, rows, groundRow, leftBound, rightBound, offsetY;
    public static int pixelWidth, pixelHeight;
    private static byte[] tiles = new byte[0];
    private static boolean loaded;

    /** A new map: ground from groundRow down. */
    public static void load(int id, int zone, int width, int height, int ground) {
        mapId = id;
        zoneId = zone;
        mapName = id >= 0 && id < mapNames.length ? mapNames[id] : String.valueOf(id);
        cols = width;
        rows = height;
        groundRow = ground;
        leftBound = 0;
        rightBound = width - 1;
        pixelWidth = width * TILE;
        pixelHeight = height * TILE;
        tiles = new byte[width * height];
        for (int i = ground * width; i < tiles.length; i++) {
            tiles[i] = 2;
        }
    }

    /** The map and all that stands in it have been read: waitForMapLoad ends. */
    public static void ready() {
        synchronized (TileMap.class) {
            loaded = true;
            TileMap.class.notifyAll();
        }
    }

    public static int flagsAt(int x, int y) {
        int col = x / TILE, row = y / TILE;
        if (x < 0 || y < 0 || col >= cols || row >= rows) {
            return 0;
        }
        return tiles[row * cols + col];
    }

    public static boolean isSolid(int x, int y, int flag) {
        return (flagsAt(x, y) & flag) != 0;
    }

    /** The top of the tile that y falls in. */
    public static int groundY(int y) {
        return y - y % TILE;
    }

    /** A town, as the map table the server sends marks it. */
    public static boolean isTown(int id) {
        return id >= 0 && id < towns.length && towns[id];
    }

    /**
     * A map where any zone will do: the zone list
     * the server last sent for it had a single zone.
     */
    public static boolean isZoneFree(int id) {
        return id == mapId && GameScreen.getInstance().zonePlayerCounts.length == 1;
    }

    /** Forgets the map; the next ready() ends waitForMapLoad. */
    public static void unload() {
        synchronized (TileMap.class) {
            loaded = false;
        }
    }

    /** Waits up to ten seconds for the next map to load; true if it did. */
    public static boolean waitForMapLoad() {
        long end = System.currentTimeMillis() + 10000L;
        synchronized (TileMap.class) {
            while (!loaded && System.currentTimeMillis() < end) {
                try {
                    TileMap.class.wait(100L);
                } catch (InterruptedException ex) {
                    return false;
                }
            }
            return loaded;
        }
    }



    /** The map (only the current one is known) has its village chief (NPC 5): a village or school. */
    public static boolean hasVillageChief(int id) {
        return id == mapId && GameScreen.findNpc(5) != null;
    }

    /** The map (only the current one is known) has its storekeeper (NPC 0), who lets the character rest. */
    public static boolean hasStorekeeper(int id) {
        return id == mapId && GameScreen.findNpc(0) != null;
    }
}
