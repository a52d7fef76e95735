/** StaminaBuff's NPC steps: the waits after it talked to an NPC, and the end of the talk. */
public final class ActionHelper {
    /**
     * Waits up to the time for the party to gather: every member stands in this zone (or no task
     * runs any more).
     */
    public static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && Controller.activeModule != null && !partyHere()) {
            Util.sleep(100L);
        }
    }

    private static boolean partyHere() {
        for (int i = 0; i < GameScreen.partyMembers.size(); i++) {
            PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(i);
            if (member.charId != Char.getMyChar().charId && GameScreen.findPlayer(member.charId) == null) {
                return false;
            }
        }
        return true;
    }

    /** The quest taken: waits for it (message 15). */
    public static void acceptQuest() {
        GameWait.waitTaskUpdate();
    }

    /** The quest handed in: waits for the next (message 15). */
    public static void finishQuest() {
        GameWait.waitTaskUpdate();
    }

    /** Whether the NPC answered the option just picked with a quest (message 15). */
    public static boolean canAct() {
        return GameWait.waitTaskUpdate();
    }

    /** The purchase made: waits for the bag (message 10). */
    public static void markDone() {
        GameWait.waitPurchase();
    }

    /** The talk is over: the menus it opened close. */
    public static void finishSequence() {
        TaskManager.clearScreens();
    }
}
