/**
 * A single global ticker. Messages wait in a queue and are shown one at a time in a band at the
 * top of the screen, clipped to bandHeight + 5 pixels of height.
 */
public final class NewsTicker {
    private static SyncVector queue;
    public static TickerMessage current;
    // Phases: 0 slide in, 2 hold, 3 scroll away, 4 pause, 5 take the next message
    private static int phase;
    private static int phaseTicks;
    /**
     * This is the text's horizontal position. paint passes it as the x argument
     * of drawString.
     */
    private static int textX;
    private static int textWidth;
    private static int targetX;
    /**
     * update forces this to 20 every tick in plain style and sets it back to 0 once the queue runs
     * dry.
     */
    public static int bandHeight;
    private static int[] constants;

    static {
        ConstantsInitializer.initConstants();
        queue = new SyncVector();
        phase = constants[0];
        targetX = constants[1];
        bandHeight = constants[2];
    }

    /**
     * Draws nothing while no message is current.
     */
    public static void paint(ScaledGraphics graphics) {
        int width = GameCanvas.screenWidth;
        if (isNotNull(current)) {
            graphics.setClip(constants[3], constants[3], GameCanvas.screenWidth, GameCanvas.screenHeight);
            if (isZero(GameCanvas.plainStyle ? 1 : 0)) {
                // The frame extends past the band: it starts 6 pixels left and 4 pixels above, and
                // is 10 pixels wider and 8 pixels taller.
                UiRenderer.drawFrame(constants[4], constants[5], width + constants[6],
                        bandHeight + constants[7], graphics);
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= 0) {
                    return;
                }
            } else {
                // Plain style fills the band with color 0 instead of drawing a frame.
                graphics.setColor(constants[3]);
                graphics.fillRect(constants[3], constants[3], width, bandHeight);
            }
            graphics.setClip(constants[3], constants[3], width, bandHeight + constants[0]);
            current.font.drawString(graphics, current.text, textX, constants[0], constants[3]);
        }
    }

    /**
     * Call once per tick. A branch advances at most one phase and returns right after a
     * transition.
     */
    public static void update() {
        if (isNonZero(GameCanvas.plainStyle ? 1 : 0)) {
            bandHeight = constants[8];
        }
        if (isZero(phase)) {
            // Each tick covers a third of the remaining distance: from 240 toward 0 the position
            // goes 160, 107, 72 and so on. The threshold must stay at least 3, because with 1 or 2
            // pixels left the truncated step is 0 and the slide would never finish.
            if (intLessThan((textX += (targetX - textX) / constants[9]) - targetX,
                    constants[9])) {
                // Snaps to 2 pixels right of targetX once within range.
                textX = targetX + constants[1];
                phase = constants[1];
                phaseTicks = constants[3];
                return;
            }
        } else if (intEquals(phase, constants[1])) {
            // The hold lasts current.duration ticks, using the duration passed to enqueue.
            if (intGreaterThan(phaseTicks += constants[10], current.duration)) {
                phase = constants[9];
                phaseTicks = constants[3];
                return;
            }
        } else if (intEquals(phase, constants[9])) {
            // While the end of the text is more than 160 pixels inside the right edge, it moves 6
            // pixels per tick; otherwise it moves 2.
            if (intLessThan(textX + textWidth,
                    targetX + GameCanvas.screenWidth - constants[11])) {
                textX -= constants[12];
                "".length();
                if (" ".length() << " ".length() <= 0) {
                    return;
                }
            } else {
                textX -= constants[1];
            }
            // Scrolling ends only when the whole text has passed targetX.
            if (intLessThan(textX + textWidth, targetX)) {
                phase = constants[13];
                phaseTicks = constants[3];
                return;
            }
        } else if (intEquals(phase, constants[13])) {
            // Pauses 10 ticks before taking the next message.
            if (intGreaterThan(phaseTicks += constants[10], constants[6])) {
                phase = constants[0];
                phaseTicks = constants[3];
                return;
            }
        } else if (intEquals(phase, constants[0])) {
            if (isPositive(queue.size())) {
                TickerMessage next = (TickerMessage) queue.firstElement();
                queue.removeElementAt(constants[3]);
                // A message equal to the one just shown is discarded. The phase stays 5, so the
                // next tick tries the following entry.
                if (isNotNull(current) && isNonZero(next.text.equals(current.text) ? 1 : 0)) {
                    return;
                }
                current = next;
                textWidth = next.font.stringWidth(current.text);
                phaseTicks = constants[3];
                phase = constants[3];
                // The new text starts just off the right edge and slides in from there.
                textX = GameCanvas.screenWidth;
                return;
            }
            // With an empty queue the ticker goes idle, and paint draws nothing.
            current = null;
            if (isNonZero(GameCanvas.plainStyle ? 1 : 0)) {
                bandHeight = constants[3];
            }
        }
    }

    // Messages sharing their first eight characters are merged into one.
    public static void enqueue(String text, int duration, BitmapFont font) {
        // text must be non-null. An exact repeat of the current text or of the last queued text is
        // dropped.
        String input = text;
        int result;
        if (isNotNull(NewsTicker.current)
                && isNotNull(NewsTicker.current.text)
                && isNonZero(text.equals(NewsTicker.current.text) ? 1 : 0)) {
            result = constants[10];
            "".length();
            if ("   ".length() <= 0) {
                return;
            }
        } else if (isPositive(queue.size())
                && isNonZero(text.equals(((TickerMessage) queue.lastElement()).text) ? 1 : 0)) {
            result = constants[10];
            "".length();
            if (-(0x74 ^ 0x70) > 0) {
                return;
            }
        } else if (intAtLeast(text.length(), constants[7])) {
            // Merging into the current message happens only before it starts scrolling away (phase
            // 0 or 2). The hold restarts so the added part stays visible.
            if (isNotNull(NewsTicker.current)
                    && isNotNull(NewsTicker.current.text)
                    && intLessThan(phase, constants[9])
                    && intAtLeast(NewsTicker.current.text.length(), constants[7])
                    && isNonZero(text
                    .substring(constants[3], constants[7])
                    .equals(NewsTicker.current.text
                            .substring(constants[3], constants[7])) ? 1 : 0)) {
                int index = constants[14];
                "".length();
                if (" ".length() >= " ".length() << " ".length()) {
                    return;
                }
                // Starting at index 7, this skips the shared prefix up to the first digit or
                // difference, so only the tail is appended. For example, "Player A: 10" followed
                // by "Player A: 15" becomes "Player A: 10, 15".
                for (; intLessThan(index, input.length())
                        && intLessThan(index, NewsTicker.current.text.length())
                        && (!intAtLeast(input.charAt(index), constants[16]) || intGreaterThan(input.charAt(index), constants[17]))
                        && !intNotEqual(input.charAt(index), NewsTicker.current.text.charAt(index)); ++index) {
                    ;
                }
                String suffix = input.substring(index, input.length());
                NewsTicker.current.text = String.valueOf(new StringBuilder(String.valueOf(NewsTicker.current.text)).append(", ").append(suffix));
                phase = constants[1];
                phaseTicks = constants[3];
                result = constants[10];
                "".length();
                if (" ".length() << (" ".length() << " ".length()) == 0) {
                    return;
                }
            } else {
                String lastText;
                // Otherwise the tail is merged into the last queued message, and the phases are
                // left untouched.
                if (isPositive(queue.size())
                        && intAtLeast((lastText = ((TickerMessage) queue.lastElement()).text).length(),
                        constants[7])
                        && isNonZero(text
                        .substring(constants[3], constants[7])
                        .equals(lastText.substring(constants[3], constants[7])) ? 1 : 0)) {
                    int index = constants[14];
                    "".length();
                    if ((((0x80 ^ 0xa3) << (" ".length() << " ".length()) ^ 11 + 49 - 56 + 127)
                            << (" ".length() << " ".length()) & ((26 + 58 - 31 + 130 ^ (0xb6 ^ 0xa1) << "   ".length())
                            << (" ".length() << " ".length()) ^ -" ".length())) > " ".length()) {
                        return;
                    }
                    for (; intLessThan(index, input.length())
                            && intLessThan(index, lastText.length())
                            && (!intAtLeast(input.charAt(index), constants[16]) || intGreaterThan(input.charAt(index), constants[17]))
                            && !intNotEqual(input.charAt(index), lastText.charAt(index)); ++index) {
                        ;
                    }
                    String suffix = input.substring(index, input.length());
                    ((TickerMessage) queue.lastElement()).text = String.valueOf(
                            new StringBuffer(String.valueOf(lastText)).append(", ").append(suffix));
                    "".length();
                    result = constants[10];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    result = constants[3];
                }
            }
        } else {
            result = constants[3];
        }
        if (isZero(result)) {
            // targetX is changed only here: it becomes 1 on a screen exactly 128 pixels wide.
            if (intEquals(GameCanvas.screenWidth, constants[15])) {
                targetX = constants[10];
            }
            // Drops the oldest entry when more than 10 are waiting, so the queue never holds more
            // than 11.
            if (intGreaterThan(queue.size(), constants[6])) {
                queue.removeElementAt(constants[3]);
            }
            queue.addElement(new TickerMessage(text, font, duration));
        }
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean intGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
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

    private static boolean intNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static class ConstantsInitializer {
        private static void initConstants() {
            constants = new int[18];
            constants[0] = 0x87 ^ 0x82;
            constants[1] = " ".length() << " ".length();
            constants[2] = 0x85 ^ 0x8a;
            constants[3] = (0xd1 ^ 0x94) & ~(0xf7 ^ 0xb2);
            constants[4] = -(0x1b ^ 0x72 ^ (0x46 ^ 0x29));
            constants[5] = -(176 + 166 - 172 + 15 ^ 183 + 138 - 276 + 144);
            constants[6] = ((0x74 ^ 0x2b) << " ".length() ^ 164 + 173 - 331 + 181) << " ".length();
            constants[7] = " ".length() << "   ".length();
            constants[8] = (0x10 ^ 0xb ^ (0x1b ^ 0x14) << " ".length()) << (" ".length() << " ".length());
            constants[9] = "   ".length();
            constants[10] = " ".length();
            constants[11] = ((0x76 ^ 0x51) << (" ".length() << " ".length()) ^ 23 + 23 - -14 + 93)
                    << ((0xd4 ^ 0x85) << " ".length() ^ 99 + 135 - 197 + 130);
            constants[12] = "   ".length() << " ".length();
            constants[13] = " ".length() << (" ".length() << " ".length());
            constants[14] = 0xb3 ^ 0xb4;
            constants[15] = " ".length() << (0x3d ^ 0x3a);
            constants[16] = (0x1b ^ 0x03) << " ".length();
            constants[17] = 0x2c ^ 0x15;
        }
    }
}
