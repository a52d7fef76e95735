/**
 * Waits for the server's answer to a request a task sent, up to three seconds: each is answered by
 * the message the Controller reads into a new object (the bag: message 10, a new bagItems; the
 * quest: 15, new task steps; the zone list: 13, new zone counts). Each returns whether the answer
 * came.
 */
public final class GameWait {
    private static final long TIMEOUT = 3000L;

    private static Object answer(int message) {
        Char me = Char.getMyChar();
        return message == 10 ? (Object) me.bagItems : message == 15 ? (Object) me.task.steps : GameScreen.getInstance().zonePlayerCounts;
    }

    private static boolean waitFor(int message, long millis) {
        Object before = answer(message);
        long end = System.currentTimeMillis() + millis;
        while (answer(message) == before && System.currentTimeMillis() < end) {
            Util.sleep(20L);
        }
        return answer(message) != before;
    }

    /**
     * The bag after an item was used, taken off or upgraded. The materials of an upgrade
     * (GameScreen.upgradeMaterials) that the bag no longer holds, all or in part, were used:
     * they leave their slots, the others move up.
     */
    public static boolean waitItemUpdate() {
        boolean came = waitFor(10, TIMEOUT);
        ConversationItem[] materials = GameScreen.upgradeMaterials;
        ConversationItem[] bag = Char.getMyChar().bagItems;
        for (int i = 0, kept = 0; materials != null && i < materials.length; i++) {
            ConversationItem m = materials[i];
            materials[i] = null;
            ConversationItem now = m == null || m.index < 0 || m.index >= bag.length ? null : bag[m.index];
            if (now != null && now.template == m.template && now.count >= m.count) {
                materials[kept++] = m;
            }
        }
        return came;
    }

    /** The bag after a sale. */
    public static boolean waitSellDone() {
        return waitFor(10, TIMEOUT);
    }

    /** The bag after a purchase. */
    public static boolean waitPurchase() {
        return waitFor(10, TIMEOUT);
    }

    /** The quest after an NPC's quest option. */
    public static boolean waitTaskUpdate() {
        return waitFor(15, TIMEOUT);
    }

    /** The zone list after it was asked for. */
    public static boolean waitZoneList() {
        return waitFor(13, TIMEOUT);
    }

    /** Whether a picked item reached the bag (asked again while it did not: up to 200 ms a time). */
    public static boolean isPickupDone() {
        return waitFor(10, 200L);
    }
}
