/**
 * Keeps the character standing on a stored wait spot. init takes the map from Char.waitMap, or
 * writes map 70 at 1500, 528 into the Char fields when any of the three is unset. Each update
 * travels to that map, teleports onto the spot, and once there sends a chat line at most every 30
 * seconds.
 */
public final class WaitPkTask extends AutoTask {
    private long lastWarnTime;

    public final void init() {
        super.reset();
        if (Char.waitMap != -1 && Char.waitX != -1 && Char.waitY != -1) {
            super.mapId = Char.waitMap;
        } else {
            Char.waitMap = 70;
            Char.waitX = 1500;
            Char.waitY = 528;
            super.mapId = Char.waitMap;
        }

        // The zone comes from Char.waitZone; anyZone is set when that map's zone is free.
        super.zoneId = Char.waitZone;
        super.anyZone = TileMap.isZoneFree(Char.waitMap);
    }

    /** Picked in the menu: waits at the set spot (map 70 at 1500, 528 when none is set). */
    @Override
    public final void startFromMenu() {
        init();
        start();
    }

    @Override
    protected final void update() {
        if (isPaused()) {
            setPaused(true);
            waitFor(1500L);
            return;
        }

        // A free zone or a negative stored zone matches any zone.
        if (super.mapId == TileMap.mapId && (super.anyZone || super.zoneId < 0 || super.zoneId == TileMap.zoneId)) {
            if (Char.getMyChar().x == Char.waitX && Char.getMyChar().y == Char.waitY) {
                Char.tick();
                // lastWarnTime starts at 0, so the first arrival sends the chat line at once.
                if (System.currentTimeMillis() - this.lastWarnTime >= 30000L) {
                    Service.getInstance().chat("chao a. e dung day tu chieu");
                    this.lastWarnTime = System.currentTimeMillis();
                }
                return;
            }

            // When a coordinate is unset, the current position becomes the spot instead of
            // teleporting.
            if (Char.waitX == -1 || Char.waitY == -1) {
                Char.waitX = Char.getMyChar().x;
                Char.waitY = Char.getMyChar().y;
            } else {
                Char.teleport(Char.waitX, Char.waitY);
            }

            // Waits 500 ms before the position is checked again.
            waitFor(500L);
        } else {
            moveTo(super.mapId, super.zoneId, super.targetX, super.targetY);
        }
    }

    @Override
    public final String toString() {
        return "Auto đứng chờ pk";
    }
}
