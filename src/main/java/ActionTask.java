/**
 * Changes to zone zoneId: through the zone keeper (NPC 13), walking up to it, or where there is none
 * with a zone ticket; then closes the list panel (the zone list).
 */
public final class ActionTask implements Runnable {
    private final int zoneId;

    ActionTask(int zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public final void run() {
        // If this keeper exists in a state other than 15, index stays -1 and is sent with -1.
        Tower keeper = GameScreen.findNpc(constants[0]);
        int index = constants[1];

        if (isNotNull(keeper) && isNotEqual(keeper.power, constants[2])) {
            // move towards the keeper when it is not close enough
            if (!isAtMost(Math.abs(keeper.x - Char.getMyChar().x), constants[3])
                    || isGreaterThan(Math.abs(keeper.y - Char.getMyChar().y), constants[3])) {
                Char.moveTo(keeper.x, keeper.y);
            }
        } else {

            // Only modes 99, 103 (117 ^ 18), and 134 to 137 continue; any other mode sends
            // nothing.
            if (isNotEqual(TileMap.mapId, constants[4]) && isNotEqual(TileMap.mapId, constants[5])
                    && isNotEqual(TileMap.mapId, constants[6]) && isNotEqual(TileMap.mapId, constants[7])
                    && isNotEqual(TileMap.mapId, constants[8]) && isNotEqual(TileMap.mapId, constants[9]))
                return;
            // Item 37 is tried first, with 35 as the fallback; if neither is found, nothing is
            // sent.
            if (isNegative(index = Char.findItemIndex(constants[10]))) {

                if (isNegative(index = Char.findItemIndex(constants[11])))
                    return;
            }
        }

        Service.getInstance().changeZone(zoneId, index);

        GameScreen.getInstance().hideList();

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static int[] constants = new int[12];

    static {
        constants[0] = 13;
        constants[1] = (((-1)));
        constants[2] = 15;
        constants[3] = 22;
        constants[4] = 99;
        constants[5] = (((117) ^ (18)));
        constants[6] = 134;
        constants[7] = 135;
        constants[8] = 136;
        constants[9] = 137;
        constants[10] = 37;
        constants[11] = 35;
    }

    private static boolean isAtMost(int paramInt1, int paramInt2) {
        boolean bool = (paramInt1 > paramInt2) ? false : true;
        return bool;
    }

    private static boolean isGreaterThan(int paramInt1, int paramInt2) {
        boolean bool = (paramInt1 > paramInt2) ? true : false;
        return bool;
    }

    private static boolean isNotNull(Object paramObject) {
        boolean bool = (paramObject != null) ? true : false;
        return bool;
    }

    private static boolean isNegative(int paramInt) {
        boolean bool = (paramInt < 0) ? true : false;
        return bool;
    }

    private static boolean isNotEqual(int paramInt1, int paramInt2) {
        boolean bool = (paramInt1 != paramInt2) ? true : false;
        return bool;
    }
}
