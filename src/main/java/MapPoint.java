/**
 * A point (MapPoint, the pointer trail).
 */
public final class MapPoint {
    public int x, y;
}
