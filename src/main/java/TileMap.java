/**
 * The current map and zone (MapInfo, GameMap, MapState, Terrain, MiniMap and the map parts of
 * World).
 */
public final class TileMap {
    public static String mapName = "";
    public static int mapId, zoneId;
    public static int originX, originY;
}
