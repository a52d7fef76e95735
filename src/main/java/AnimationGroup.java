/**
 * Holds SkillEffect objects that are painted in two layers and advanced by cleanup.
 */
public class AnimationGroup {
    public SyncVector items;

    public AnimationGroup() {
        items = new SyncVector();
    }

    /**
     * Paints the lower layer of every item, skipping null entries.
     */
    public final void dispatchPrimary(final ScaledGraphics painter, final int x, final int y) {
        int i = "".length();
        "".length();
        if (" ".length() << " ".length() >= "   ".length()) {
            return;
        }
        while (!isAtLeast(i, items.size())) {
            final SkillEffect animation = (SkillEffect) items.elementAt(i);
            if (isNonNull(animation)) {
                animation.paintLower(painter, x, y);
            }
            ++i;
        }
    }

    /**
     * Paints the upper layer, run separately so callers can draw other content between the two
     * passes.
     */
    public final void dispatchSecondary(final ScaledGraphics painter, final int x, final int y) {
        int i = "".length();
        "".length();
        if ("   ".length() != "   ".length()) {
            return;
        }
        while (!isAtLeast(i, items.size())) {
            final SkillEffect animation = (SkillEffect) items.elementAt(i);
            if (isNonNull(animation)) {
                animation.paintUpper(painter, x, y);
            }
            ++i;
        }
    }

    /**
     * Updates each item and removes those that report finished. Two (b, n) combinations then clear
     * the whole group.
     */
    public final void cleanup(final byte b, final int n) {
        int i = "".length();
        "".length();
        if (("   ".length() << (" ".length() << (" ".length() << " ".length()))
                & ~("   ".length() << (" ".length() << (" ".length() << " ".length())))) != 0) {
            return;
        }
        while (!isAtLeast(i, items.size())) {
            final SkillEffect animation = (SkillEffect) items.elementAt(i);
            if (isNonNull(animation)) {
                animation.update();
                if (isNonZero(animation.finished ? 1 : 0)) {
                    items.removeElement(animation);
                    --i;
                }
            }
            ++i;
        }
        if (isZero(b) && intEquals(n, (0xb9 ^ 0xbe) << " ".length())) {
            items.removeAllElements();
        }
        if (intEquals(b, " ".length()) && isZero(n)) {
            items.removeAllElements();
        }
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
