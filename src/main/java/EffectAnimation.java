/**
 * One effect animation at a fixed position; type picks the frame strip and the timing.
 */
public final class EffectAnimation {

    private int x;
    private int y;
    public int frame;
    private int type;
    private int tick;

    private static int[] constants;

    static {
        initConstants();
    }

    public EffectAnimation(int posX, int posY, int animType) {
        this.frame = constants[0];
        this.tick = constants[0];
        this.x = posX;
        this.y = posY;
        this.type = animType;
    }

    /**
     * Type 0 advances every call and type 1 every second call. Types outside 0 to 5 never
     * advance. frame is never wrapped here, so the owner must stop drawing before it runs past the
     * strip.
     */
    public final void update() {

        if (isEqual(type, constants[1])) {
            // tick starts at 0, so frames change on ticks 2, 4, 6 and so on.
            tick += constants[1];
            if (isZero(tick % constants[2])) {
                frame += constants[1];
            }
        } else {
            if (isZero(type)) {
                frame += constants[1];
            } else {
                // types 2 to 5 advance every second tick
                if (!isNotEqual(type, constants[2]) || !isNotEqual(type, constants[3]) || !isNotEqual(type, constants[4]) || isEqual(type, constants[5])) {
                    tick += constants[1];
                    if (isZero(tick % constants[2])) {
                        frame += constants[1];
                    }
                }
            }
        }
    }

    /**
     * Frames are stacked vertically, so the source y is frame times the frame height. Types 2 to
     * 5 are drawn 20 right and 4 down from the position.
     */
    public final void draw(ScaledGraphics g) {
        if (isZero(type)) {
            // 3 by 3 frames; frame 2 starts at y 6.
            g.drawRegion(GameCanvas.effectFramesType0, constants[0], frame * constants[3], constants[3], constants[3], constants[0], x, y, constants[0]);
        } else {
            if (isEqual(type, constants[1])) {
                // 20 by 20 frames, passed 33 as the last argument where the other types pass 0 or
                // 20.
                g.drawRegion(GameCanvas.effectFramesType1, constants[0], frame * constants[6], constants[6], constants[6], constants[0], x, y, constants[7]);
            } else {
                if (isEqual(type, constants[2])) {
                    // 14 wide and 15 tall; frame 2 starts at y 30.
                    g.drawRegion(GameCanvas.effectFramesType2, constants[0], frame * constants[8], constants[9], constants[8], constants[0], x + constants[6], y + constants[4], constants[6]);
                } else {
                    if (isEqual(type, constants[3])) {
                        // frame << 3 equals frame times 8, matching the 8 by 8 frame size.
                        g.drawRegion(GameCanvas.effectFramesType3, constants[0], frame << constants[3], constants[10], constants[10], constants[0], x + constants[6], y + constants[4], constants[6]);
                    } else {
                        if (isEqual(type, constants[4])) {
                            g.drawRegion(GameCanvas.effectFramesType4, constants[0], frame << constants[3], constants[10], constants[10], constants[0], x + constants[6], y + constants[4], constants[6]);
                        } else {
                            if (isEqual(type, constants[5])) {
                                // 14 by 14 frames; frame 2 starts at y 28.
                                g.drawRegion(GameCanvas.effectFramesType5, constants[0], frame * constants[9], constants[9], constants[9], constants[0], x + constants[6], y + constants[4], constants[6]);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = (0x21 ^ 0x12 ^ (0x8c ^ 0x81) << (" ".length() << " ".length())) << (" ".length() << " ".length())
                & ((0x3d ^ 0x64 ^ (0x21 ^ 0xe) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        constants[4] = " ".length() << (" ".length() << " ".length());
        constants[5] = 0x87 ^ 0xb4 ^ (0x31 ^ 0x2a) << " ".length();
        constants[6] = (0x50 ^ 0x55) << (" ".length() << " ".length());
        constants[7] = 0xa ^ 0x17 ^ (0x68 ^ 0x67) << (" ".length() << " ".length());
        constants[8] = 6 ^ 9;
        constants[9] = ((0x41 ^ 0x18) << " ".length() ^ 117 + 156 - 184 + 92) << " ".length();
        constants[10] = " ".length() << "   ".length();
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
}
