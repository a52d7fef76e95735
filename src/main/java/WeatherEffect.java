/*
 * Animates a screen-wide particle effect. The constructor scatters Box particles around the
 * current view, update moves them each tick and respawns or wraps those that leave it, and paint
 * draws them in screen coordinates from a shared sprite strip. The mode picks the behaviour: a
 * framed drift in mode 1, or a layered parallax fall in mode 3. A Box's width and height hold the
 * particle's x and y scaled by constants[1], so both methods divide by constants[1] before
 * comparing with GameScreen.viewX and viewY.
 */
import javax.microedition.lcdui.Image;

public final class WeatherEffect extends GameObject {

    private byte mode;
    private int count;
    /**
     * Holds the particles in creation order; paint and update index only the first count of them.
     */
    private SyncVector flakes;
    /**
     * Each sprite strip is built on the first construction in its mode and then shared by all
     * later instances.
     */
    private static TileStrip cobaySprite;
    private static TileStrip tuyetSprite;
    private static Image tuyetImage;
    private static Image cobayImage;
    private static int[] constants;

    static {
        // The constants table is filled before anything else runs, since the constructor, paint
        // and update all read it.
        initConstants();
        loadImages();
    }

    private static void loadImages() {
        tuyetImage = Resources.loadImage("/u/tuyet.png");
        cobayImage = Resources.loadImage("/u/cobay.png");
    }

    // Mode 1 uses the animated cobay sprite with a fixed number of particles,
    // mode 3 the snow sprite with parallax layers; other modes draw nothing.
    // Particle positions are kept in tenths of a pixel.
    public WeatherEffect(byte mode, int particleCount) {
        this.mode = (byte) constants[0];
        this.count = constants[0];
        this.flakes = new SyncVector();
        this.mode = mode;
        this.count = particleCount;
        switch (mode) {
            case 1:
                // In mode 1 the particle count is fixed by constants[1], so the argument only sets
                // count, the number of particles that paint and update walk over, up to that many.
                particleCount = constants[1];
                this.count = Math.min(this.count, particleCount);
                if (cobaySprite == null) {
                    cobaySprite = new TileStrip(cobayImage, constants[2], constants[1]);
                }
                break;
            case 3:
                if (tuyetSprite == null) {
                    tuyetSprite = new TileStrip(tuyetImage, constants[3], constants[3]);
                }
                break;
        }
        // Spawns particleCount particles; in mode 1 that value was replaced by constants[1] above.
        for (int j = constants[0]; j < particleCount; ++j) {
            // Each coordinate is a random column or row snapped to multiples of constants[3]. It
            // is shifted back by constants[4] from the view origin and then scaled into particle
            // units.
            Box flake = new Box((GameScreen.viewX - constants[4]
                    + GameUtil.randomBelow((GameCanvas.screenWidth + constants[5]) / constants[3]) * constants[3]) * constants[1],
                    (GameScreen.viewY - constants[4] + GameUtil.randomBelow(GameCanvas.screenHeight / constants[3]) * constants[3]) * constants[1]);
            if (mode == constants[6]) {
                flake.offsetY = GameUtil.randomBelow(constants[6]);
            } else {
                flake.offsetY = GameUtil.randomBelow(constants[7]);
            }
            // depth is the length of this particle's animation cycle. Starting rank at a random
            // point in it keeps particles from animating in step.
            flake.depth = constants[2] + (GameUtil.randomBelow(constants[6]) << constants[8]);
            // offsetX is the sideways drift per tick in pixels, between constants[9] and
            // constants[10].
            flake.offsetX = GameUtil.randomInRange(constants[9], constants[10]);
            flake.rank = GameUtil.randomBelow(flake.depth);
            flakes.addElement(flake);
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        int j = 0;
        // Cancels any translation so drawing uses raw screen coordinates; the view origin is
        // subtracted from each particle instead.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(constants[0], constants[11], GameCanvas.screenWidth, constants[12] + GameCanvas.screenHeight);
        switch (mode) {
            default:
                break;
            case 1:
                for (j = 0; j < count; ++j) {
                    Box flake = (Box) flakes.elementAt(j);
                    // The frame index is rank divided by depth/constants[7], so the frame steps
                    // forward as rank cycles through depth.
                    cobaySprite.drawTile(flake.rank / (flake.depth / constants[7]),
                            flake.width / constants[1] - GameScreen.viewX,
                            flake.height / constants[1] - GameScreen.viewY, constants[0], constants[6], graphics);
                }
                break;
            case 3:
                for (j = 0; j < count; ++j) {
                    Box flake = (Box) flakes.elementAt(j);
                    // Flakes whose layer offsetY is zero or below are skipped and never drawn.
                    if (flake.offsetY <= 0) {
                        continue;
                    }
                    int baseX;
                    // Scales viewX by the layer factor constants[8] - offsetY, so layers with
                    // different offsetY shift by different amounts as the view scrolls. update
                    // uses the same term when wrapping.
                    baseX = (GameScreen.viewX * (constants[8] - flake.offsetY) * constants[4] / constants[13]) - GameScreen.viewX;
                    tuyetSprite.drawTile(flake.offsetY, baseX + flake.width / constants[1],
                            flake.height / constants[1] - GameScreen.viewY, constants[8], constants[0], graphics);
                }
                break;
        }
    }

    @Override
    public final void update() {
        int j = 0;
        switch (mode) {
            default:
                break;
            case 1:
                for (j = constants[0]; j < count; ++j) {
                    Box flake = (Box) flakes.elementAt(j);
                    // Adding constants[1] in scaled units moves the particle down one pixel per
                    // tick; the next line drifts it offsetX pixels sideways.
                    flake.height += constants[1];
                    flake.width += flake.offsetX * constants[1];
                    // rank advances by constants[10] and restarts at constants[0] once it reaches
                    // depth, so it stays below depth.
                    flake.rank += constants[10];
                    if (flake.rank >= flake.depth) {
                        flake.rank = constants[0];
                    }
                    // Respawns the particle once it drops below a floor raised by (constants[6] -
                    // offsetY) * constants[5], or once it strays more than edgeMargin past either
                    // side of the view.
                    if (((flake.height / constants[1]) > (GameScreen.viewY + GameCanvas.screenHeight
                            - (constants[6] - flake.offsetY) * constants[5]))
                            || ((flake.width / constants[1]) < (GameScreen.viewX - GameScreen.edgeMargin))
                            || ((flake.width / constants[1]) > (GameScreen.viewX + GameCanvas.screenWidth + GameScreen.edgeMargin))) {
                        resetFlake(flake);
                    }
                }
                break;
            case 3:
                for (j = constants[0]; j < count; ++j) {
                    int parallaxX;
                    Box flake = (Box) flakes.elementAt(j);
                    // Fall speed and drift both grow with offsetY, so nearer layers move faster.
                    flake.height += (flake.offsetY + constants[10]) * constants[3];
                    flake.width += (flake.offsetY + constants[10]) << constants[10];
                    if ((flake.height / constants[1]) > (GameScreen.viewY + GameCanvas.screenHeight
                            - (constants[6] - flake.offsetY) * constants[14])) {
                        resetFlake(flake);
                    }
                    parallaxX = GameScreen.viewX * (constants[8] - flake.offsetY) * constants[4] / constants[13];
                    // wrap flakes around horizontally so the layer stays filled
                    if ((flake.width / constants[1]) + parallaxX < GameScreen.viewX - constants[1]) {
                        // Shifting by screen width plus constants[4] in scaled units moves the
                        // flake to the opposite side. The layer stays filled without a respawn.
                        flake.width += (GameCanvas.screenWidth + constants[4]) * constants[1];
                    }
                    if (((flake.width / constants[1]) + parallaxX) > (GameScreen.viewX + GameCanvas.screenWidth + constants[1])) {
                        flake.width -= (GameCanvas.screenWidth + constants[4]) * constants[1];
                    }
                }
                break;
        }
    }

    /**
     * Re-randomizes only the position and offsetY, keeping depth, rank and offsetX. Unlike the
     * constructor, y is measured from GameScreen.topMargin rather than constants[4].
     */
    private void resetFlake(Box flake) {
        flake.width = (GameScreen.viewX - constants[4]
                + GameUtil.randomBelow((GameCanvas.screenWidth + constants[5]) / constants[3]) * constants[3]) * constants[1];
        flake.height = (GameScreen.viewY - GameScreen.topMargin + GameUtil.randomBelow(GameCanvas.screenHeight / constants[3]) * constants[3]) * constants[1];
        if (mode == constants[6]) {
            flake.offsetY = GameUtil.randomBelow(constants[6]);
        } else {
            flake.offsetY = GameUtil.randomBelow(constants[7]);
        }
    }

    private static void initConstants() {
        constants = new int[15];
        constants[0] = (0xc4 ^ 0xc3) << " ".length() & ~((0xb5 ^ 0xb2) << " ".length());
        constants[1] = (0x5e ^ 0x5b) << " ".length();
        constants[2] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[3] = 0x2c ^ 0x29;
        constants[4] = ((0x7e ^ 0x73) << "   ".length() ^ (0xee ^ 0x83)) << (" ".length() << " ".length());
        constants[5] = (120 + 69 - 64 + 14 ^ (0xef ^ 0xa8) << " ".length()) << "   ".length();
        constants[6] = "   ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = " ".length() << " ".length();
        constants[9] = -" ".length();
        constants[10] = " ".length();
        constants[11] = -(1 + 152 - 43 + 69 + (75 + 44 - 106 + 158) - (107 + 31 - 107 + 108 << " ".length())
                + (" ".length() << (0xc4 ^ 0xc3)));
        constants[12] = (0x49 ^ 0x3e ^ (0xf4 ^ 0xc3) << " ".length()) << "   ".length();
        constants[13] = (0xb8 ^ 0xb7) << "   ".length();
        constants[14] = (0xd3 ^ 0x84 ^ (0xb ^ 0) << "   ".length()) << " ".length();
    }
}
