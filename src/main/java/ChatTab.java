/**
 * Holds one chat tab's title, id and display lines, capped at 50 lines with the first line always
 * kept. Both add methods split text with BitmapFont.defaultFont. If the tab was visible, selected
 * and scrolled to its last line before the add, they scroll the chat to the bottom afterwards.
 * addTagged also writes a "c3@" header line and prefixes each body line with "c0", while
 * addWrapped adds the lines as given.
 */
public final class ChatTab {

    public int id;
    public String label;
    public SyncVector lines = new SyncVector();
    public long lastUpdate;

    private static int[] constants;

    static {
        initConstants();
    }

    public ChatTab(String title, int id) {
        this.lastUpdate = 0L;
        this.label = title;
        this.id = id;
    }

    public final void addTagged(String tag, String text) {
        int atBottom = constants[0];
        // Checked before appending: chatScrollLine must equal the current last line index, so a
        // reader scrolled up is left in place.
        if (isNonZero(GameCanvas.chatVisible ? 1 : 0) && isSameRef(ChatManager.getInstance().getSelected(), this) && isEqual(GameCanvas.chatScrollLine, lines.size() - constants[1])) {
            atBottom = constants[1];
        }
        lines.addElement("c3@" + tag);
        // splitLines receives 160 here, from constants[2]. constants[0] is 0 and constants[1] is
        // 1.
        SyncVector wrapped = BitmapFont.defaultFont.splitLines(text, constants[2]);
        int i = constants[0];
        while (!isAtLeast(i, wrapped.size())) {
            lines.addElement("c0" + wrapped.elementAt(i));
            i++;
        }
        if (isNonZero(atBottom)) GameCanvas.instance.scrollChatToBottom();
        trimLines();
    }

    // Keeps at most 50 lines, always preserving the first one
    private void trimLines() {
        while (!isAtMost(lines.size(), constants[3])) {
            // Removing index 1 drops the oldest line after the first. For example, 53 lines need
            // three removals, leaving the first line plus the newest 49.
            lines.removeElementAt(constants[1]);
        }
    }

    public final void addWrapped(String text) {
        int atBottom = constants[0];
        if (isNonZero(GameCanvas.chatVisible ? 1 : 0) && isSameRef(ChatManager.getInstance().getSelected(), this) && isEqual(GameCanvas.chatScrollLine, lines.size() - constants[1])) {
            atBottom = constants[1];
        }
        SyncVector wrapped = BitmapFont.defaultFont.splitLines(text, constants[2]);
        int i = constants[0];
        while (!isAtLeast(i, wrapped.size())) {
            lines.addElement(wrapped.elementAt(i));
            i++;
        }
        if (isNonZero(atBottom)) GameCanvas.instance.scrollChatToBottom();
        trimLines();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x18 ^ 0x11 ^ " ".length() << (0x33 ^ 0x36))
                & (0x75 ^ 0x54 ^ " ".length() << "   ".length() ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = (117 + 1 - 63 + 72 ^ (0x43 ^ 0x7e) << " ".length())
                << (0x73 ^ 0x2e ^ (0x4c ^ 0x47) << "   ".length());
        // Evaluates to 50, the cap trimLines keeps.
        constants[3] = (0x20 ^ 0x39) << " ".length();
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isSameRef(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
