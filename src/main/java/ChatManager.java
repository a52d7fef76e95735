/**
 * Keeps the chat tabs in one shared instance that is built on first use, along with a cursor over
 * the tabs and a set of distinct names. Construction makes four fixed tabs and seeds each one with
 * greeting text. Later, addItemText finds a tab by its title or appends a new one. ChatTab calls
 * back into getInstance to learn which tab is selected. next and previous wrap the cursor round
 * both ends, and after resetInstance the next getInstance rebuilds the four tabs.
 */
public final class ChatManager {

    public SyncVector items = new SyncVector();

    public SyncVector names = new SyncVector();

    /**
     * Cursor into items for the selected tab, starting at 0. Only next and previous keep it in
     * range.
     */
    public int index = constants[1];

    private static ChatManager instance;

    public static boolean firstFlag;
    public static boolean secondFlag;
    public static boolean thirdFlag;
    public static boolean fourthFlag;

    private static int[] constants;

    static {
        initConstants();
    }

    public final void next() {
        index += constants[0];
        // Wraps past the last tab: with four tabs, index 3 becomes 4, which is above 3, so it goes
        // back to 0.
        if (isGreater(index, items.size() - constants[0])) {
            index = constants[1];
        }
    }

    public final void previous() {
        index -= constants[0];
        // Wraps before the first tab: index 0 becomes -1 and is set to size - 1, the last tab.
        if (isNegative(index)) {
            index = items.size() - constants[0];
        }
    }

    /**
     * Stored as given, with no range check, and getSelected reads it directly.
     */
    public final void setIndex(int i) {
        index = i;
    }

    public final void setIndexOf(ChatTab itemRef) {
        index = items.indexOf(itemRef);
    }

    public final void selectLast() {
        index = items.size() - constants[0];
    }

    public static ChatManager getInstance() {
        // Builds a manager only when none is held, so after resetInstance this gives four fresh
        // tabs and an empty name set.
        return (isNull(instance)) ? (instance = new ChatManager()) : instance;
    }

    public ChatManager() {
        // Set before the first addWrapped, which reaches getInstance while GameCanvas.chatVisible
        // is true; otherwise that call would build another manager, and so on without end.
        instance = this;
        // The four fixed tabs get ids 0, 1, 3 and 4, while tabs added later by addItem all get id
        // 2.
        items.addElement(new ChatTab(Texts.firstTabTexts[constants[1]], constants[1]));
        items.addElement(new ChatTab(Texts.secondTabTexts[constants[1]], constants[0]));
        items.addElement(new ChatTab(Texts.thirdTabTexts[constants[1]], constants[2]));
        items.addElement(new ChatTab(Texts.fourthTabTexts[constants[1]], constants[3]));
        // Tabs are looked up by title, so the four titles must differ.
        findItem(Texts.thirdTabTexts[constants[1]]).addWrapped("c8" + Texts.thirdTabTexts[constants[0]]);
        findItem(Texts.thirdTabTexts[constants[1]]).addWrapped("c8" + Texts.thirdTabTexts[constants[4]]);
        findItem(Texts.thirdTabTexts[constants[1]]).addWrapped("c8" + Texts.thirdTabTexts[constants[2]]);
        findItem(Texts.secondTabTexts[constants[1]]).addWrapped("c8" + Texts.secondTabTexts[constants[0]]);
        findItem(Texts.fourthTabTexts[constants[1]]).addWrapped("c8" + Texts.fourthTabTexts[constants[0]]);
        findItem(Texts.firstTabTexts[constants[1]]).addWrapped("c8" + Texts.firstTabTexts[constants[0]]);
    }

    /**
     * Linear scan that returns the first tab whose label equals title, or null. With duplicate
     * titles, the later tabs are never returned.
     */
    public final ChatTab findItem(String title) {
        int i = constants[1];
        while (!isAtOrAfter(i, items.size())) {
            ChatTab item = (ChatTab) items.elementAt(i);
            if (isNonZero(item.label.equals(title) ? 1 : 0)) return item;
            i++;
        }
        return null;
    }

    /**
     * An unknown title gets a new tab, so the line always lands somewhere. The new tab goes at the
     * end and the selection stays where it was.
     */
    public final void addItemText(String title, String tag, String line) {
        ChatTab item = findItem(title);
        if (isNull(item)) item = addItem(title);
        item.addTagged(tag, line);
    }

    public final ChatTab getSelected() {
        return (ChatTab) items.elementAt(index);
    }

    public final ChatTab addItem(String title) {
        // Added tabs all share id 2. The notice line goes in first unless
        // Resources.skipNewTabNotice is set.
        ChatTab item = new ChatTab(title, constants[4]);
        if (isZero(Resources.skipNewTabNotice ? 1 : 0)) {
            item.addWrapped("c2" + Texts.newTabNotice);
        }
        items.addElement(item);
        return item;
    }

    /**
     * Keeps names free of duplicates: if an equal name is already present, the call does nothing.
     */
    public final void addName(String name) {
        int i = constants[1];
        while (!isAtOrAfter(i, names.size())) {
            if (isNonZero(((String) names.elementAt(i)).equals(name) ? 1 : 0)) return;
            i++;
        }
        names.addElement(name);
    }

    public final boolean hasName(String name) {
        int i = constants[1];
        while (!isAtOrAfter(i, names.size())) {
            // constants[0] is 1 and constants[1] is 0, so the method returns true here and false
            // after the loop.
            if (isNonZero(((String) names.elementAt(i)).equals(name) ? 1 : 0)) return constants[0] != 0;
            i++;
        }
        return constants[1] != 0;
    }

    /**
     * Removes the matching entry and stops, since addName keeps at most one copy of each name.
     */
    public final void removeName(String name) {
        int i = constants[1];
        while (!isAtOrAfter(i, names.size())) {
            if (isNonZero(((String) names.elementAt(i)).equals(name) ? 1 : 0)) {
                names.removeElementAt(i);
                return;
            }
            i++;
        }
    }

    public static void resetInstance() {
        // Forgets the manager, so the next getInstance builds a new one with fresh tabs and no
        // names.
        instance = null;
    }

    // Small integers used in place of literals: 1, 0, 3, 4, 2
    private static void initConstants() {
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = (0x18 ^ 0x1d) << " ".length() & ~((8 ^ 0xd) << " ".length());
        constants[2] = "   ".length();
        constants[3] = " ".length() << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
    }

    private static boolean isAtOrAfter(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }
}
