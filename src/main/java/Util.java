/**
 * Static helpers. One sleeps without throwing. The other opens a game panel, scans the player's
 * bag for a template id and sends the first match to Service, then refreshes and closes the menu.
 * The constants table it reads is filled by the static block when the class loads.
 */
public class Util {
    private static int[] constants;

    /**
     * Any exception, an interruption included, ends the wait silently, so the caller cannot tell
     * whether the full time passed.
     */
    public static void sleep(final long millis) {
        try {
            Thread.sleep(millis);
        }
        catch (Exception ex) {
            return;
        }
        "".length();
        if (((0xF ^ 0x16) << " ".length() & ~((0x1A ^ 0x3) << " ".length())) != 0) {
            return;
        }
    }

    // Takes one of the first bag slot whose template id matches, with the menu (panel 14) open.
    public static void dropItemsFor(final int templateId) {
        // The bag is read only after the menu is opened and refreshed. If no slot matches, the
        // method returns with the menu still open.
        GameScreen.getInstance().openPanel(Util.constants[0], "", new SyncVector());
        GameCanvas.refresh();
        if (!isNotNull(Char.getMyChar().bagItems)) {
            return;
        }
        int i = Util.constants[1];
        "".length();
        if (-(15 + 62 - -59 + 1 ^ 130 + 44 - 69 + 36) >= 0) {
            return;
        }
        // Slots are scanned in order from constants[1]; null slots are skipped, and the scan stops
        // at the first match.
        while (!isAtLeast(i, Char.getMyChar().bagItems.length)) {
            final ConversationItem slot = Char.getMyChar().bagItems[i];
            if (isNotNull(slot) && isEqual(slot.template.id, templateId)) {
                // slot.kind and slot.index identify the slot to Service, with constants[2] as the
                // third argument; the canvas is refreshed before the menu is closed.
                Service.getInstance().buyItemClosingPopup(slot.kind, slot.index, Util.constants[2]);
                GameCanvas.refresh();
                GameScreen.getInstance().closeMenu();
                "".length();
                if (" ".length() << " ".length() <= (((0x89 ^ 0x94) << (" ".length() << " ".length()) ^ (0x64 ^ 0x39)) & (0x52 ^ 0x5 ^ (0x72 ^ 0x4D) << " ".length() ^ -" ".length()))) {
                    return;
                }
                break;
            }
            else {
                ++i;
            }
        }
    }

    private static void initConstants() {
        (Util.constants = new int[3])[0] = ((0xE3 ^ 0x80) << " ".length() ^ 0 + 69 - -70 + 54) << " ".length();
        Util.constants[1] = ((0x92 ^ 0x97) << " ".length() & ~((0x71 ^ 0x74) << " ".length()) ^ (0x8E ^ 0xB3)) & ((0x22 ^ 0x27) << (" ".length() << (" ".length() << " ".length())) ^ (0xF2 ^ 0x9F) ^ -" ".length());
        Util.constants[2] = " ".length();
    }

    static {
        initConstants();
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
