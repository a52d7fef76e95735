/**
 * A static one-line message ticker. add queues TickerMessage entries and keeps at most 11 by
 * dropping the oldest. update steps a five-state machine that slides the current message in from
 * the right edge, holds it for its duration, scrolls it out to the left, pauses and then takes the
 * next queued message. draw paints the box and clips the text to it. New text that repeats the
 * current or last queued message is dropped, and text that shares its first 8 characters with one
 * of them is appended to it instead. All state is static and shared, and in touch mode draw also
 * moves boxX, which update uses as its target.
 */
public final class MessageTicker
{
    /**
     * Pending messages, oldest first; update takes from the front.
     */
    private static SyncVector queue;
    /**
     * The message on screen, or null once the queue runs dry in state 5; tryMerge may extend its
     * text in place.
     */
    private static TickerMessage current;
    /**
     * Starts at 5, so the first update pulls a message from the queue.
     */
    private static int state;
    /**
     * Update counter for the hold and pause states, reset to 0 on each transition.
     */
    private static int ticks;
    /**
     * Left x of the text; it starts at the screen width and moves left.
     */
    private static int textX;
    /**
     * Pixel width of the current text, refreshed whenever that text is replaced or merged.
     */
    private static int textWidth;
    /**
     * The x the text slides to: 2 by default, 1 after add runs on a 128-pixel-wide screen, and
     * reset by draw in touch mode.
     */
    private static int boxX;
    private static int boxHeight;
    private static int[] constants;
    
    static {
        initConstants();
        MessageTicker.queue = new SyncVector();
        MessageTicker.state = MessageTicker.constants[0];
        MessageTicker.boxX = MessageTicker.constants[1];
        MessageTicker.boxHeight = MessageTicker.constants[2];
    }
    
    /**
     * Draws nothing unless a message is current and no dialog with a center button is open.
     */
    public static void draw(final ScaledGraphics graphics) {
        int x = MessageTicker.boxX;
        // Without touch, the box spans the whole screen width, 23 pixels above the bottom.
        int y = GameCanvas.screenHeight - MessageTicker.constants[3];
        int width = GameCanvas.screenWidth;
        if (isNonZero(GameCanvas.touchMode ? 1 : 0)) {
            // In touch mode the box is inset by 130 pixels on each side on screens at least 450
            // wide, and otherwise by 80 on the left and 90 on the right; it sits 60 pixels above
            // the bottom. boxX is set to x + 2 so update slides text into the inset box.
            if (isAtLeast(GameCanvas.screenWidth, MessageTicker.constants[4])) {
                x = MessageTicker.constants[5];
                width = GameCanvas.screenWidth - MessageTicker.constants[6];
            }
            else {
                x = MessageTicker.constants[7];
                width = GameCanvas.screenWidth - MessageTicker.constants[8] - MessageTicker.constants[9];
            }
            y = GameCanvas.screenHeight - MessageTicker.constants[10];
            MessageTicker.boxX = x + MessageTicker.constants[1];
        }
        // the ticker stays hidden while a dialog with a center button is open
        if (isNotNull(MessageTicker.current) && (!isNotNull(GameCanvas.activeDialog) || isNull(GameCanvas.activeDialog.centerCommand))) {
            // Sets a full-screen clip so the frame or background is not cut by an earlier clip.
            graphics.setClip(MessageTicker.constants[11], MessageTicker.constants[11], GameCanvas.screenWidth, GameCanvas.screenHeight);
            if (isNonZero(GameCanvas.touchMode ? 1 : 0)) {
                // The touch frame reaches 4 pixels above and 10 pixels to the right of the text
                // area, and is 8 pixels taller.
                UiRenderer.drawFrame(x, y - MessageTicker.constants[12], width + MessageTicker.constants[9], MessageTicker.boxHeight + MessageTicker.constants[13], graphics);
            }
            else {
                graphics.setColor(MessageTicker.constants[11]);
                // Without touch, the filled background starts 2 pixels left of x.
                graphics.fillRect(x - MessageTicker.constants[1], y, width + MessageTicker.constants[1], MessageTicker.boxHeight);
            }
            // Clips to the text area, so text that is sliding in or scrolling out is cut at the
            // box edges.
            graphics.setClip(x, y, width, MessageTicker.boxHeight);
            MessageTicker.current.font.drawString(graphics, MessageTicker.current.text, MessageTicker.textX, y + MessageTicker.constants[14], MessageTicker.constants[11]);
        }
    }
    
    // states: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued message
    public static void update() {
        // Slide-in moves a third of the remaining gap on each update; from 240 toward a boxX of 2,
        // the first step reaches 161. Integer division would stop moving once the gap is under 3,
        // so the text snaps to boxX + 2 and starts holding.
        if (isZero(MessageTicker.state)) {
            MessageTicker.textX += (MessageTicker.boxX - MessageTicker.textX) / MessageTicker.constants[14];
            if (isLess(MessageTicker.textX - MessageTicker.boxX, MessageTicker.constants[14])) {
                MessageTicker.textX = MessageTicker.boxX + MessageTicker.constants[1];
                MessageTicker.state = MessageTicker.constants[1];
                MessageTicker.ticks = MessageTicker.constants[11];
                return;
            }
        }
        else if (isEqual(MessageTicker.state, MessageTicker.constants[1])) {
            // Holds for duration + 1 updates, because ticks must exceed the duration.
            MessageTicker.ticks += MessageTicker.constants[15];
            if (isGreater(MessageTicker.ticks, MessageTicker.current.duration)) {
                MessageTicker.state = MessageTicker.constants[14];
                MessageTicker.ticks = MessageTicker.constants[11];
                return;
            }
        }
        else if (isEqual(MessageTicker.state, MessageTicker.constants[14])) {
            // Scrolls 6 pixels per update while the text's right end is left of boxX + screenWidth
            // - 20, and 2 pixels otherwise; once the whole text is left of boxX, the ticker
            // pauses.
            if (isLess(MessageTicker.textX + MessageTicker.textWidth, MessageTicker.boxX + GameCanvas.screenWidth - MessageTicker.constants[2])) {
                MessageTicker.textX -= MessageTicker.constants[16];
            }
            else {
                MessageTicker.textX -= MessageTicker.constants[1];
            }
            if (isLess(MessageTicker.textX + MessageTicker.textWidth, MessageTicker.boxX)) {
                MessageTicker.state = MessageTicker.constants[12];
                MessageTicker.ticks = MessageTicker.constants[11];
                return;
            }
        }
        else if (isEqual(MessageTicker.state, MessageTicker.constants[12])) {
            // The pause lasts 11 updates before the next message is fetched.
            MessageTicker.ticks += MessageTicker.constants[15];
            if (isGreater(MessageTicker.ticks, MessageTicker.constants[9])) {
                MessageTicker.state = MessageTicker.constants[0];
                MessageTicker.ticks = MessageTicker.constants[11];
                return;
            }
        }
        else if (isEqual(MessageTicker.state, MessageTicker.constants[0])) {
            // The head is removed even when it repeats the current text. In that case it is
            // skipped and the state stays 5, so the next update tries the following message.
            if (isPositive(MessageTicker.queue.size())) {
                final TickerMessage next = (TickerMessage)MessageTicker.queue.firstElement();
                MessageTicker.queue.removeElementAt(MessageTicker.constants[11]);
                if (isNotNull(MessageTicker.current) && isNonZero(next.text.equals(MessageTicker.current.text) ? 1 : 0)) {
                    return;
                }
                else {
                    MessageTicker.current = next;
                    MessageTicker.textWidth = next.font.stringWidth(MessageTicker.current.text);
                    MessageTicker.ticks = MessageTicker.constants[11];
                    MessageTicker.state = MessageTicker.constants[11];
                    // A new message starts at the right screen edge and slides in from state 0.
                    MessageTicker.textX = GameCanvas.screenWidth;
                }
            }
            else {
                // Clearing current hides the ticker in draw and lets isIdle report true.
                MessageTicker.current = null;
            }
        }
    }
    
    /**
     * Queues the text with the small font and the default hold unless tryMerge absorbs it; unlike
     * the three-argument add, it ignores Settings.showMessages.
     */
    public static void add(final String text) {
        if (isZero(tryMerge(text) ? 1 : 0)) {
            if (isEqual(GameCanvas.screenWidth, MessageTicker.constants[17])) {
                MessageTicker.boxX = MessageTicker.constants[15];
            }
            // When 11 or more messages are waiting, the oldest is dropped first, so the queue
            // never grows past 11.
            if (isGreater(MessageTicker.queue.size(), MessageTicker.constants[9])) {
                MessageTicker.queue.removeElementAt(MessageTicker.constants[11]);
            }
            MessageTicker.queue.addElement(new TickerMessage(text));
        }
    }
    
    // drops repeated messages and joins messages sharing their first 8 characters
    private static boolean tryMerge(final String text) {
        // Returns true when the text was absorbed, and false when the caller should queue it.
        if (isNotNull(MessageTicker.current) && isNotNull(MessageTicker.current.text) && isNonZero(text.equals(MessageTicker.current.text) ? 1 : 0)) {
            return MessageTicker.constants[15] != 0;
        }
        if (isPositive(MessageTicker.queue.size()) && isNonZero(text.equals(((TickerMessage)MessageTicker.queue.lastElement()).text) ? 1 : 0)) {
            return MessageTicker.constants[15] != 0;
        }
        // Texts under 8 characters are never merged, which also keeps the substring calls below in
        // range.
        if (isLess(text.length(), MessageTicker.constants[13])) {
            return MessageTicker.constants[11] != 0;
        }
        // Merging into the current message only happens while it is sliding in or holding (state 0
        // or 2).
        if (isNotNull(MessageTicker.current) && isNotNull(MessageTicker.current.text) && isLess(MessageTicker.state, MessageTicker.constants[14]) && isAtLeast(MessageTicker.current.text.length(), MessageTicker.constants[13])) {
            final String prefix = text.substring(MessageTicker.constants[11], MessageTicker.constants[13]);
            final String currentPrefix = MessageTicker.current.text.substring(MessageTicker.constants[11], MessageTicker.constants[13]);
            if (isNonZero(prefix.equals(currentPrefix) ? 1 : 0)) {
                // The scan starts at index 7, the last prefix character. Current "You got: 5 gold"
                // and new "You got: 3 wood" stop at the digit at index 9, giving "You got: 5 gold,
                // 3 wood".
                int index = MessageTicker.constants[18];
                // skip the shared part up to the first digit or difference
                while (isLess(index, text.length()) && isLess(index, MessageTicker.current.text.length()) && (!isAtLeast(text.charAt(index), MessageTicker.constants[19]) || isGreater(text.charAt(index), MessageTicker.constants[20])) && !isNotEqual(text.charAt(index), MessageTicker.current.text.charAt(index))) {
                    ++index;
                }
                final StringBuilder merged = new StringBuilder(String.valueOf(MessageTicker.current.text)).append(", ");
                final String suffix = text.substring(index, text.length());
                MessageTicker.current.text = merged.append(suffix).toString();
                MessageTicker.textWidth = MessageTicker.current.font.stringWidth(MessageTicker.current.text);
                // The merged message goes back to holding with ticks at 0, so it stays a full
                // duration again; textWidth was refreshed first so the scroll-out uses the longer
                // width.
                MessageTicker.state = MessageTicker.constants[1];
                MessageTicker.ticks = MessageTicker.constants[11];
                return MessageTicker.constants[15] != 0;
            }
        }
        // Otherwise the same prefix merge is tried against the newest queued message, which is
        // edited in place.
        if (isPositive(MessageTicker.queue.size())) {
            final String last = ((TickerMessage)MessageTicker.queue.lastElement()).text;
            if (isAtLeast(last.length(), MessageTicker.constants[13])) {
                final String prefix = text.substring(MessageTicker.constants[11], MessageTicker.constants[13]);
                final String lastPrefix = last.substring(MessageTicker.constants[11], MessageTicker.constants[13]);
                if (isNonZero(prefix.equals(lastPrefix) ? 1 : 0)) {
                    int index = MessageTicker.constants[18];
                    while (isLess(index, text.length()) && isLess(index, last.length()) && (!isAtLeast(text.charAt(index), MessageTicker.constants[19]) || isGreater(text.charAt(index), MessageTicker.constants[20])) && !isNotEqual(text.charAt(index), last.charAt(index))) {
                        ++index;
                    }
                    final StringBuilder merged = new StringBuilder(String.valueOf(last)).append(", ");
                    final String suffix = text.substring(index, text.length());
                    ((TickerMessage)MessageTicker.queue.lastElement()).text = merged.append(suffix).toString();
                    return MessageTicker.constants[15] != 0;
                }
            }
        }
        return MessageTicker.constants[11] != 0;
    }
    
    /**
     * Like add(text), but with the caller's font and hold duration; nothing is queued or merged
     * while Settings.showMessages is off.
     */
    public static void add(final String text, final int duration, final BitmapFont font) {
        if (isZero(Settings.showMessages ? 1 : 0)) {
            return;
        }
        if (isZero(tryMerge(text) ? 1 : 0)) {
            if (isEqual(GameCanvas.screenWidth, MessageTicker.constants[17])) {
                MessageTicker.boxX = MessageTicker.constants[15];
            }
            if (isGreater(MessageTicker.queue.size(), MessageTicker.constants[9])) {
                MessageTicker.queue.removeElementAt(MessageTicker.constants[11]);
            }
            MessageTicker.queue.addElement(new TickerMessage(text, font, duration));
        }
    }
    
    /**
     * True only in state 5 with an empty queue. current may still hold the last message until the
     * next update clears it.
     */
    public static boolean isIdle() {
        if (isEqual(MessageTicker.state, MessageTicker.constants[0]) && isZero(MessageTicker.queue.size())) {
            return MessageTicker.constants[15] != 0;
        }
        return MessageTicker.constants[11] != 0;
    }
    
    private static void initConstants() {
        MessageTicker.constants = new int[21];
        MessageTicker.constants[0] = 5;
        MessageTicker.constants[1] = 2;
        MessageTicker.constants[2] = 20;
        MessageTicker.constants[3] = 23;
        MessageTicker.constants[4] = 450;
        MessageTicker.constants[5] = 130;
        MessageTicker.constants[6] = 260;
        MessageTicker.constants[7] = 80;
        MessageTicker.constants[8] = 160;
        MessageTicker.constants[9] = 10;
        MessageTicker.constants[10] = 60;
        MessageTicker.constants[11] = 0;
        MessageTicker.constants[12] = 4;
        MessageTicker.constants[13] = 8;
        MessageTicker.constants[14] = 3;
        MessageTicker.constants[15] = 1;
        MessageTicker.constants[16] = 6;
        MessageTicker.constants[17] = 128;
        MessageTicker.constants[18] = 7;
        MessageTicker.constants[19] = 48;
        MessageTicker.constants[20] = 57;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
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
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
}
