/**
 * Turns pointer input from GameCanvas into touch scrolling of a list or grid along one axis, with
 * dragging, resisted overscroll, flinging, and tap or long-press selection of a cell. configure
 * sets the viewport and scroll limits. step is called once per frame: it reads the GameCanvas
 * pointer fields, moves the offsets and returns a ScrollState. animate advances any fling and
 * eases the drawn offset toward its target, and draw or drawInset clips and translates the
 * graphics so content can be painted in its own coordinates. targetX and targetY hold the clamped
 * resting offset, while scrollX and scrollY hold what is drawn, which may pass the limits while
 * dragging.
 */
public final class Scroller {
    /**
     * Recent pointer coordinates on the active axis, newest at index 0. The constructor sizes it
     * to three slots, and step reads all three for the fling swipe.
     */
    private int[] history;
    private boolean pressed;
    /**
     * True when the current press began while a fling was still running. Such a press only stops
     * the fling: the tap, long-press and fling checks in step all require this to be false.
     */
    private boolean flinging;
    /**
     * targetX and targetY are the resting offset. Each place that changes them clamps them to
     * 0..maxScroll, but configure does not re-clamp them when the limits change.
     */
    private int targetX;
    private int targetY;
    /**
     * scrollX and scrollY are the drawn offset. Dragging moves them directly and may push them
     * past the limits; animate then eases them back toward the target.
     */
    public int scrollX;
    public int scrollY;
    /**
     * velocityX and velocityY are the per-frame easing step in the fixed-point units of fractionX
     * and fractionY. Only animate writes them.
     */
    private int velocityX;
    private int velocityY;
    private int fractionX;
    private int fractionY;
    public int left;
    public int top;
    /**
     * Fling energy; a nonzero value means a fling is running. animate moves the target by
     * remainingDistance / constants[10] each frame and then shrinks it.
     */
    private int remainingDistance;
    /**
     * Selected cell index, or -1 (constants[3]) for none. It is cleared on every new press and by
     * any drag movement while held.
     */
    private int targetIndex;
    /**
     * maxScrollX and maxScrollY are the largest offsets: content length minus the viewport extent,
     * floored at 0 by configure.
     */
    private int maxScrollX;
    private int maxScrollY;
    /**
     * Counts the frames the pointer has been held. Going past constants[4] without moving makes a
     * long press, and the release branches also test it.
     */
    private int frameCount;
    public int cellSize;
    /**
     * Pointer coordinate at the press. After a long press or a tap it is set to constants[5], so
     * the travel test on release no longer passes.
     */
    private int pressPosition;
    private boolean vertical;
    /**
     * Cells per row. A value above 1 switches the vertical axis to grid indexing; the horizontal
     * axis ignores it.
     */
    private int columnCount;
    /**
     * left and top are the viewport origin. right and bottom act as its width and height: they
     * size the clip in draw and are subtracted from the content length in configure.
     */
    public int right;
    public int bottom;
    public static Scroller instance;
    private static int[] constants;
    
    /**
     * Starts on the vertical axis (constants[1] is 1) with a three-slot history; offsets and
     * limits start at zero as Java defaults.
     */
    public Scroller() {
        this.history = new int[Scroller.constants[0]];
        this.vertical = (Scroller.constants[1] != 0);
    }
    
    /**
     * Zeroes the offsets, easing state, limits and the viewport size. It keeps left, top,
     * cellSize, the axis, history, pressed, frameCount and targetIndex, and it leaves
     * remainingDistance alone, so a running fling continues from offset 0.
     */
    public final void reset() {
        this.targetX = Scroller.constants[2];
        this.targetY = Scroller.constants[2];
        this.scrollX = Scroller.constants[2];
        this.scrollY = Scroller.constants[2];
        this.velocityX = Scroller.constants[2];
        this.velocityY = Scroller.constants[2];
        this.fractionX = Scroller.constants[2];
        this.fractionY = Scroller.constants[2];
        this.maxScrollX = Scroller.constants[2];
        this.maxScrollY = Scroller.constants[2];
        this.right = Scroller.constants[2];
        this.bottom = Scroller.constants[2];
    }
    
    public final void drawInset(final ScaledGraphics graphics, final int x, final int y, final int width, final int height) {
        // Clips to the given rectangle minus its last row. It then cancels the current translation
        // by translating by its negative, and translates by the negative scroll offset so content
        // is painted in its own coordinates.
        graphics.setClip(x, y, width, height - Scroller.constants[1]);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-this.scrollX, -this.scrollY);
    }
    
    public final void draw(final ScaledGraphics graphics) {
        // Same steps as drawInset, but with the viewport stored by configure.
        graphics.setClip(this.left, this.top, this.right, this.bottom - Scroller.constants[1]);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-this.scrollX, -this.scrollY);
    }
    
    /**
     * Call once per frame with GameCanvas updated. It consumes GameCanvas.pointerReleased and
     * returns a new ScrollState each call.
     */
    public final ScrollState step() {
        // Vertical branch. The branch after it repeats the same flow on X, taking the index from
        // the column alone.
        if (isTrue(this.vertical ? 1 : 0)) {
            final Scroller scroller = this;
            final int left = scroller.left;
            final int top = scroller.top;
            final int right = scroller.right;
            final int bottom = scroller.bottom;
            if (isTrue(GameCanvas.pointerDown ? 1 : 0)) {
                // A gesture starts only on a fresh press that GameCanvas.isPointerIn places within
                // the stored bounds. After that, pressed keeps the drag going wherever the pointer
                // goes.
                if (isFalse(scroller.pressed ? 1 : 0) && isTrue(GameCanvas.isPointerIn(left, top, right, bottom) ? 1 : 0)) {
                    int i = Scroller.constants[2];
                    "".length();
                    if ((0x23 ^ 8 ^ (0xb7 ^ 0xa0) << " ".length()) == 0) {
                        return null;
                    }
                    // Seeding every slot with the press point makes the first delta and a quick
                    // release swipe count from the press, not from stale positions left by the
                    // last gesture.
                    for (; !isAtLeast(i, scroller.history.length); ++i) {
                        scroller.history[i] = GameCanvas.pointerY;
                    }
                    scroller.pressPosition = GameCanvas.pointerY;
                    scroller.pressed = (Scroller.constants[1] != 0);
                    // A new press drops any selection from the previous gesture.
                    scroller.targetIndex = Scroller.constants[3];
                    // A press that lands while remainingDistance is nonzero stops the fling (it is
                    // zeroed just below). It also marks flinging, so this gesture can neither
                    // select nor start a new fling.
                    int stoppedFling = 0;
                    if (isTrue(scroller.remainingDistance)) {
                        stoppedFling = Scroller.constants[1];
                        "".length();
                        if (-" ".length() != -" ".length()) {
                            return null;
                        }
                    }
                    else {
                        stoppedFling = Scroller.constants[2];
                    }
                    scroller.flinging = ((stoppedFling & Scroller.constants[1]) != Scroller.constants[2]);
                    scroller.remainingDistance = Scroller.constants[2];
                    "".length();
                    if (" ".length() <= 0) {
                        return null;
                    }
                }
                else if (isTrue(scroller.pressed ? 1 : 0)) {
                    // Held-frame counter; it is reset to zero when the gesture is released.
                    scroller.frameCount += Scroller.constants[1];
                    // Long press: held longer than constants[4] frames with the pointer on the
                    // press coordinate in this frame, and not a press that stopped a fling.
                    if (isAbove(scroller.frameCount, Scroller.constants[4]) && isEqual(scroller.pressPosition, GameCanvas.pointerY) && isFalse(scroller.flinging ? 1 : 0)) {
                        // moves the press origin out of reach so the release is not taken as a tap
                        scroller.pressPosition = Scroller.constants[5];
                        if (isAbove(scroller.columnCount, Scroller.constants[1])) {
                            // Grid index from content coordinates. With targetY 40, pointerY 110,
                            // top 30 and cellSize 20, the row is (40+110-30)/20 = 6; with
                            // columnCount 3, targetX 0, pointerX 50 and left 10, the column is 2,
                            // giving index 6*3+2 = 20.
                            final int row = (scroller.targetY + GameCanvas.pointerY - scroller.top) / scroller.cellSize;
                            final int column = (scroller.targetX + GameCanvas.pointerX - scroller.left) / scroller.cellSize;
                            scroller.targetIndex = row * scroller.columnCount + column;
                            "".length();
                            if ((((0x77 ^ 0x46) << (" ".length() << " ".length()) ^ 100 + 188 - 246 + 151)
                                    << (" ".length() << (" ".length() << " ".length())) & (((0x40 ^ 0x49)
                                    << (" ".length() << (" ".length() << " ".length())) ^ 70 + 136 - 162 + 105)
                                    << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) > (("   "
                                    .length() << (" ".length() << " ".length()) ^ (0x13 ^ 0x36))
                                    & (114 + 43 - 135 + 145 ^ (0x73 ^ 0x34) << " ".length() ^ -" ".length()))) {
                                return null;
                            }
                        }
                        else {
                            // Single column: the row alone is the index.
                            scroller.targetIndex = (scroller.targetY + GameCanvas.pointerY - scroller.top) / scroller.cellSize;
                        }
                    }
                    // Movement since the last frame. Any nonzero movement cancels a long-press
                    // selection, so dragging after a long press only scrolls.
                    int delta = GameCanvas.pointerY - scroller.history[Scroller.constants[2]];
                    if (isTrue(delta) && isNotEqual(scroller.targetIndex, Scroller.constants[3])) {
                        scroller.targetIndex = Scroller.constants[3];
                    }
                    // Shifts each entry one slot toward the old end, dropping the oldest, before
                    // the newest position is stored at index 0.
                    int j = scroller.history.length - Scroller.constants[1];
                    "".length();
                    if (((11 + 80 - -36 + 0 ^ (0x65 ^ 0x6e) << "   ".length())
                            & ((0x74 ^ 0x6d) << (" ".length() << " ".length()) ^ (0x1c ^ 0x5f) ^ -" ".length())) != 0) {
                        return null;
                    }
                    while (!isNonPositive(j)) {
                        scroller.history[j] = scroller.history[j - Scroller.constants[1]];
                        --j;
                    }
                    scroller.history[Scroller.constants[2]] = GameCanvas.pointerY;
                    // A downward drag (positive delta) lowers the offset. The target is clamped to
                    // the limits here; the drawn offset is not.
                    scroller.targetY -= delta;
                    if (isNegative(scroller.targetY)) {
                        scroller.targetY = Scroller.constants[2];
                    }
                    if (isAbove(scroller.targetY, scroller.maxScrollY)) {
                        scroller.targetY = scroller.maxScrollY;
                    }
                    // Past an edge the drawn offset moves at half speed, because integer division
                    // truncates toward zero. For example, scrollY -10 with delta 8 becomes -14,
                    // and a delta of 1 moves nothing.
                    if (!isNonNegative(scroller.scrollY) || isAbove(scroller.scrollY, scroller.maxScrollY)) {
                        delta /= Scroller.constants[6];
                    }
                    scroller.scrollY -= delta;
                }
            }
            // Set to 1 only when a release ends in a tap or a long-press selection.
            int snapped = Scroller.constants[2];
            // Handles a release only if this scroller owns the press. Otherwise
            // GameCanvas.pointerReleased is left as it is; here it is consumed.
            if (isTrue(GameCanvas.pointerReleased ? 1 : 0) && isTrue(scroller.pressed ? 1 : 0)) {
                // Distance moved in the final frame, measured against the previous frame's
                // position in history[0].
                final int lastMove = GameCanvas.pointerY - scroller.history[Scroller.constants[2]];
                GameCanvas.pointerReleased = (Scroller.constants[2] != 0);
                // Tap: small final movement, small total travel from the press point, and not a
                // press that stopped a fling. A long press has already moved pressPosition out of
                // range, so it fails this test.
                if (isBelow(GameUtil.absolute(lastMove), Scroller.constants[7]) && isBelow(GameUtil.absolute(GameCanvas.pointerY - scroller.pressPosition), Scroller.constants[7]) && isFalse(scroller.flinging ? 1 : 0)) {
                    scroller.remainingDistance = Scroller.constants[2];
                    // Freezes the target at the drawn position, which halts any easing still under
                    // way. The index below is measured from this frozen offset.
                    scroller.targetY = scroller.scrollY;
                    scroller.pressPosition = Scroller.constants[5];
                    if (isAbove(scroller.columnCount, Scroller.constants[1])) {
                        final int row = (scroller.targetY + GameCanvas.pointerY - scroller.top) / scroller.cellSize;
                        final int column = (scroller.targetX + GameCanvas.pointerX - scroller.left) / scroller.cellSize;
                        scroller.targetIndex = row * scroller.columnCount + column;
                        "".length();
                        if (-" ".length() > " ".length()) {
                            return null;
                        }
                    }
                    else {
                        scroller.targetIndex = (scroller.targetY + GameCanvas.pointerY - scroller.top) / scroller.cellSize;
                    }
                    // A tap that pulled the content past an edge then lets it spring back.
                    if (isNegative(scroller.targetY)) {
                        scroller.targetY = Scroller.constants[2];
                    }
                    if (isAbove(scroller.targetY, scroller.maxScrollY)) {
                        scroller.targetY = scroller.maxScrollY;
                    }
                    // Also reset after the branches; zeroing it here changes nothing in between.
                    scroller.frameCount = Scroller.constants[2];
                    snapped = Scroller.constants[1];
                    "".length();
                    if (" ".length() << " ".length() == 0x0) {
                        return null;
                    }
                }
                else if (isNotEqual(scroller.targetIndex, Scroller.constants[3]) && isAbove(scroller.frameCount, Scroller.constants[4])) {
                    scroller.frameCount = Scroller.constants[2];
                    snapped = Scroller.constants[1];
                    "".length();
                    if ("   ".length() != "   ".length()) {
                        return null;
                    }
                }
                else if (isEqual(scroller.targetIndex, Scroller.constants[3]) && isFalse(scroller.flinging ? 1 : 0)) {
                    if (isNegative(scroller.scrollY)) {
                        scroller.targetY = Scroller.constants[2];
                        "".length();
                        if (" ".length() << " ".length() <= ((0xb4 ^ 0xb9 ^ "   ".length() << " ".length())
                                << " ".length() & (((0x3f ^ 0x68) << " ".length() ^ 138 + 28 - 125 + 124)
                                << " ".length() ^ -" ".length()))) {
                            return null;
                        }
                    }
                    else if (isAbove(scroller.scrollY, scroller.maxScrollY)) {
                        scroller.targetY = scroller.maxScrollY;
                        "".length();
                        if (((0xe3 ^ 0xa0 ^ (0xa0 ^ 0x99) << " ".length())
                                & (190 + 124 - 127 + 60 ^ (0xed ^ 0x8e) << " ".length() ^ -" ".length()))
                                < -" ".length()) {
                            return null;
                        }
                    }
                    else {
                        // The three differences telescope to pointerY - history[2], the travel
                        // over the last few frames. For example, history 125, 110, 100 (newest
                        // first) and pointer 145 give 45.
                        final int swipe = GameCanvas.pointerY - scroller.history[Scroller.constants[2]] + (scroller.history[Scroller.constants[2]] - scroller.history[Scroller.constants[1]]) + (scroller.history[Scroller.constants[1]] - scroller.history[Scroller.constants[6]]);
                        int strength;
                        // Only a swipe beyond constants[8] one way or constants[9] the other
                        // flings, and then with that threshold as a fixed strength. Anything in
                        // between gives strength 0, so there is no fling.
                        if (isAbove(swipe, Scroller.constants[8])) {
                            strength = Scroller.constants[8];
                            "".length();
                            if (" ".length() == -" ".length()) {
                                return null;
                            }
                        }
                        else if (isBelow(swipe, Scroller.constants[9])) {
                            strength = Scroller.constants[9];
                            "".length();
                            if (null != null) {
                                return null;
                            }
                        }
                        else {
                            strength = Scroller.constants[2];
                        }
                        // Negated because a downward swipe lowers the offset. animate divides by
                        // the same constants[10], so its first fling step moves the target by
                        // exactly -strength.
                        scroller.remainingDistance = -strength * Scroller.constants[10];
                    }
                }
                // Ends the gesture whichever branch ran, and consumes the release flag again.
                scroller.pressed = (Scroller.constants[2] != 0);
                scroller.frameCount = Scroller.constants[2];
                GameCanvas.pointerReleased = (Scroller.constants[2] != 0);
            }
            // A new ScrollState every call. index repeats targetIndex, which stays set after a
            // selection until the next press, while snapped is true only on the releasing frame.
            final ScrollState scrollState = new ScrollState();
            scrollState.index = scroller.targetIndex;
            scrollState.snapped = ((snapped & Scroller.constants[1]) != Scroller.constants[2]);
            scrollState.pressed = scroller.pressed;
            return scrollState;
        }
        // Horizontal branch: the same gesture flow on X.
        final Scroller scroller = this;
        final int left = scroller.left;
        final int top = scroller.top;
        final int right = scroller.right;
        final int bottom = scroller.bottom;
        if (isTrue(GameCanvas.pointerDown ? 1 : 0)) {
            if (isFalse(scroller.pressed ? 1 : 0) && isTrue(GameCanvas.isPointerIn(left, top, right, bottom) ? 1 : 0)) {
                int k = Scroller.constants[2];
                "".length();
                if (((0x77 ^ 0x6e) << " ".length() ^ (0x62 ^ 0x55)) <= 0) {
                    return null;
                }
                for (; !isAtLeast(k, scroller.history.length); ++k) {
                    // Seeds the history with the press X, as the vertical branch does with Y.
                    scroller.history[k] = GameCanvas.pointerX;
                }
                scroller.pressPosition = GameCanvas.pointerX;
                scroller.pressed = (Scroller.constants[1] != 0);
                scroller.targetIndex = Scroller.constants[3];
                int stoppedFling = 0;
                if (isTrue(scroller.remainingDistance)) {
                    stoppedFling = Scroller.constants[1];
                    "".length();
                    if (-" ".length() > 0) {
                        return null;
                    }
                }
                else {
                    stoppedFling = Scroller.constants[2];
                }
                // As on the vertical axis, a press during a fling stops it and rules out selection
                // and a new fling for this gesture.
                scroller.flinging = ((stoppedFling & Scroller.constants[1]) != Scroller.constants[2]);
                scroller.remainingDistance = Scroller.constants[2];
                "".length();
                if ("   ".length() == 0) {
                    return null;
                }
            }
            else if (isTrue(scroller.pressed ? 1 : 0)) {
                scroller.frameCount += Scroller.constants[1];
                if (isAbove(scroller.frameCount, Scroller.constants[4]) && isEqual(scroller.pressPosition, GameCanvas.pointerX) && isFalse(scroller.flinging ? 1 : 0)) {
                    scroller.pressPosition = Scroller.constants[5];
                    // Column index from content X. For example, targetX 60, pointerX 45, left 5
                    // and cellSize 25 give (60+45-5)/25 = 4.
                    scroller.targetIndex = (scroller.targetX + GameCanvas.pointerX - scroller.left) / scroller.cellSize;
                }
                int delta = GameCanvas.pointerX - scroller.history[Scroller.constants[2]];
                if (isTrue(delta) && isNotEqual(scroller.targetIndex, Scroller.constants[3])) {
                    scroller.targetIndex = Scroller.constants[3];
                }
                int i2 = scroller.history.length - Scroller.constants[1];
                "".length();
                if (-" ".length() >= 0) {
                    return null;
                }
                while (!isNonPositive(i2)) {
                    scroller.history[i2] = scroller.history[i2 - Scroller.constants[1]];
                    --i2;
                }
                scroller.history[Scroller.constants[2]] = GameCanvas.pointerX;
                // Target clamped to 0..maxScrollX while the drawn offset follows the drag.
                scroller.targetX -= delta;
                if (isNegative(scroller.targetX)) {
                    scroller.targetX = Scroller.constants[2];
                }
                if (isAbove(scroller.targetX, scroller.maxScrollX)) {
                    scroller.targetX = scroller.maxScrollX;
                }
                // Half-speed overscroll, as on the vertical axis.
                if (!isNonNegative(scroller.scrollX) || isAbove(scroller.scrollX, scroller.maxScrollX)) {
                    delta /= Scroller.constants[6];
                }
                scroller.scrollX -= delta;
            }
        }
        int snapped = Scroller.constants[2];
        if (isTrue(GameCanvas.pointerReleased ? 1 : 0) && isTrue(scroller.pressed ? 1 : 0)) {
            final int lastMove = GameCanvas.pointerX - scroller.history[Scroller.constants[2]];
            GameCanvas.pointerReleased = (Scroller.constants[2] != 0);
            // Tap test on X, with the same three conditions as the vertical branch.
            if (isBelow(GameUtil.absolute(lastMove), Scroller.constants[7]) && isBelow(GameUtil.absolute(GameCanvas.pointerX - scroller.pressPosition), Scroller.constants[7]) && isFalse(scroller.flinging ? 1 : 0)) {
                scroller.remainingDistance = Scroller.constants[2];
                scroller.targetX = scroller.scrollX;
                scroller.pressPosition = Scroller.constants[5];
                // The index comes from the frozen offset before clamping, so a tap on overscrolled
                // content still picks the cell under the pointer.
                scroller.targetIndex = (scroller.targetX + GameCanvas.pointerX - scroller.left) / scroller.cellSize;
                if (isNegative(scroller.targetX)) {
                    scroller.targetX = Scroller.constants[2];
                }
                if (isAbove(scroller.targetX, scroller.maxScrollX)) {
                    scroller.targetX = scroller.maxScrollX;
                }
                scroller.frameCount = Scroller.constants[2];
                snapped = Scroller.constants[1];
                "".length();
                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                    return null;
                }
            }
            else if (isNotEqual(scroller.targetIndex, Scroller.constants[3]) && isAbove(scroller.frameCount, Scroller.constants[4])) {
                scroller.frameCount = Scroller.constants[2];
                snapped = Scroller.constants[1];
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                    return null;
                }
            }
            else if (isEqual(scroller.targetIndex, Scroller.constants[3]) && isFalse(scroller.flinging ? 1 : 0)) {
                if (isNegative(scroller.scrollX)) {
                    scroller.targetX = Scroller.constants[2];
                    "".length();
                    if (-" ".length() >= (((0x2A ^ 0x3F) << (" ".length() << " ".length()) ^ (0x6F ^ 0x12)) << " ".length() & (((0x16 ^ 0x3B) << " ".length() ^ (0x23 ^ 0x50)) << " ".length() ^ -" ".length()))) {
                        return null;
                    }
                }
                else if (isAbove(scroller.scrollX, scroller.maxScrollX)) {
                    scroller.targetX = scroller.maxScrollX;
                    "".length();
                    if (null != null) {
                        return null;
                    }
                }
                else {
                    // Swipe over the last frames, telescoping to pointerX - history[2].
                    final int swipe = GameCanvas.pointerX - scroller.history[Scroller.constants[2]] + (scroller.history[Scroller.constants[2]] - scroller.history[Scroller.constants[1]]) + (scroller.history[Scroller.constants[1]] - scroller.history[Scroller.constants[6]]);
                    int strength;
                    if (isAbove(swipe, Scroller.constants[8])) {
                        strength = Scroller.constants[8];
                        "".length();
                        if (-(57 + 73 - 46 + 115 ^ (0xfc ^ 0x9d) << " ".length()) >= 0) {
                            return null;
                        }
                    }
                    else if (isBelow(swipe, Scroller.constants[9])) {
                        strength = Scroller.constants[9];
                        "".length();
                        if (-(0x3c ^ 0x39) >= 0) {
                            return null;
                        }
                    }
                    else {
                        strength = Scroller.constants[2];
                    }
                    // Stores the fling with the same sign and scale as the vertical branch.
                    scroller.remainingDistance = -strength * Scroller.constants[10];
                }
            }
            scroller.pressed = (Scroller.constants[2] != 0);
            scroller.frameCount = Scroller.constants[2];
            GameCanvas.pointerReleased = (Scroller.constants[2] != 0);
        }
        final ScrollState scrollState = new ScrollState();
        scrollState.index = scroller.targetIndex;
        scrollState.snapped = ((snapped & Scroller.constants[1]) != Scroller.constants[2]);
        scrollState.pressed = scroller.pressed;
        return scrollState;
    }
    
    /**
     * Per-frame motion: advances a running fling by moving the target, then eases the drawn
     * offsets toward the targets. Both parts are skipped while the pointer is held.
     */
    public final void animate() {
        if (isTrue(this.remainingDistance) && isFalse(this.pressed ? 1 : 0)) {
            if (isTrue(this.vertical ? 1 : 0)) {
                // Inside the limits the drawn offset jumps with the target during a fling. At an
                // edge the target is clamped and the drawn offset is left for the easing below to
                // close the gap.
                this.targetY += this.remainingDistance / Scroller.constants[10];
                if (isNegative(this.targetY)) {
                    this.targetY = Scroller.constants[2];
                    "".length();
                    if (" ".length() < " ".length()) {
                        return;
                    }
                }
                else if (isAbove(this.targetY, this.maxScrollY)) {
                    this.targetY = this.maxScrollY;
                    "".length();
                    if (" ".length() << " ".length() <= 0) {
                        return;
                    }
                }
                else {
                    this.scrollY = this.targetY;
                    "".length();
                    if (((0x1e ^ 0x11) << (" ".length() << " ".length()) & ~((0x20 ^ 0x2f) << (" ".length() << " ".length()))) < 0) {
                        return;
                    }
                }
            }
            else {
                this.targetX += this.remainingDistance / Scroller.constants[10];
                if (isNegative(this.targetX)) {
                    this.targetX = Scroller.constants[2];
                    "".length();
                    if ("   ".length() == 0) {
                        return;
                    }
                }
                else if (isAbove(this.targetX, this.maxScrollX)) {
                    this.targetX = this.maxScrollX;
                    "".length();
                    if (" ".length() << " ".length() <= -" ".length()) {
                        return;
                    }
                }
                else {
                    this.scrollX = this.targetX;
                }
            }
            // Scales the fling by constants[11]/constants[8] each frame and stops it once it falls
            // strictly between constants[12] and constants[10]. The fling keeps running after the
            // target reaches an edge, and the target is re-clamped each frame.
            this.remainingDistance = this.remainingDistance * Scroller.constants[11] / Scroller.constants[8];
            if (isBelow(this.remainingDistance, Scroller.constants[10]) && isAbove(this.remainingDistance, Scroller.constants[12])) {
                this.remainingDistance = Scroller.constants[2];
            }
        }
        // eases the offset toward the target, keeping the remainder as 4-bit fixed point
        if (isNotEqual(this.scrollY, this.targetY) && isFalse(this.pressed ? 1 : 0)) {
            // The gap to the target, shifted left by constants[6] (times 4), is added to the
            // carry, and whole pixels come from shifting out constants[13] bits (dividing by 16).
            // Each frame therefore covers about a quarter of the gap: a gap of 10 gives 40 and
            // moves 2 pixels. A negative gap rounds down through the arithmetic shift.
            this.velocityY = this.targetY - this.scrollY << Scroller.constants[6];
            this.fractionY += this.velocityY;
            this.scrollY += this.fractionY >> Scroller.constants[13];
            this.fractionY &= Scroller.constants[14];
        }
        // The horizontal offset eases the same way. Both axes are eased on every call, whatever
        // vertical is.
        if (isNotEqual(this.scrollX, this.targetX) && isFalse(this.pressed ? 1 : 0)) {
            this.velocityX = this.targetX - this.scrollX << Scroller.constants[6];
            this.fractionX += this.velocityX;
            this.scrollX += this.fractionX >> Scroller.constants[13];
            this.fractionX &= Scroller.constants[14];
        }
    }
    
    /**
     * cellCount times cellSize is the content length. Only the axis chosen by vertical gets a new limit;
     * the other keeps its previous value.
     */
    public final void configure(final int cellCount, final int cellSize, final int left, final int top, final int right, final int bottom, final boolean vertical, final int columnCount) {
        // Stores the viewport. Nothing else in the gesture or the drawn and target offsets is
        // reset.
        this.left = left;
        this.top = top;
        this.cellSize = cellSize;
        this.right = right;
        this.bottom = bottom;
        this.vertical = vertical;
        this.columnCount = columnCount;
        if (isTrue(vertical ? 1 : 0)) {
            // Content length minus the viewport height. For example, 12 cells of 20 with bottom
            // 100 give 140, while 4 cells give -20, which is clamped to 0 below.
            this.maxScrollY = cellCount * cellSize - bottom;
            "".length();
            if (null != null) {
                return;
            }
        }
        else {
            this.maxScrollX = cellCount * cellSize - right;
        }
        // Both limits are floored at 0 on every call, so content shorter than the viewport cannot
        // scroll.
        if (isNegative(this.maxScrollY)) {
            this.maxScrollY = Scroller.constants[2];
        }
        if (isNegative(this.maxScrollX)) {
            this.maxScrollX = Scroller.constants[2];
        }
    }
    
    /**
     * Sets only the target, so animate eases the view there. The view is placed so a cell of
     * cellSize starting at content offset n is centred: n 200, bottom 100 and cellSize 20 give 200
     * - 40 = 160, then the result is clamped.
     */
    public final void scrollTo(final int n) {
        if (isTrue(this.vertical ? 1 : 0)) {
            this.targetY = n - (this.bottom - this.cellSize) / Scroller.constants[6];
            if (isNegative(this.targetY)) {
                this.targetY = Scroller.constants[2];
            }
            if (isAbove(this.targetY, this.maxScrollY)) {
                this.targetY = this.maxScrollY;
                return;
            }
        }
        else {
            this.targetX = n - (this.right - this.cellSize) / Scroller.constants[6];
            if (isNegative(this.targetX)) {
                this.targetX = Scroller.constants[2];
            }
            if (isAbove(this.targetX, this.maxScrollX)) {
                this.targetX = this.maxScrollX;
            }
        }
    }
    
    /**
     * Fills the table that the constructor and every method read. It runs from the static block
     * when the class initialises, before any instance exists. Index 0 sizes the history, 1 is one,
     * 2 is zero, 3 is the -1 no-selection marker and 6 is two.
     */
    private static void initConstants() {
        (Scroller.constants = new int[15])[0] = "   ".length();
        Scroller.constants[1] = " ".length();
        Scroller.constants[2] = (" ".length() << " ".length() & ~(" ".length() << " ".length()));
        Scroller.constants[3] = -" ".length();
        Scroller.constants[4] = ("   ".length() << " ".length() ^ "   ".length());
        Scroller.constants[5] = -(((0x6e ^ 0x6b) << " ".length()) + (301 + 580 - 604 + 486) - (380 + 612 - 637 + 310)
                + (130 + 89 - 160 + 164 << (" ".length() << " ".length())));
        Scroller.constants[6] = (" ".length() << " ".length());
        Scroller.constants[7] = (((0x81 ^ 0x94) << (" ".length() << " ".length()) ^ (0xd1 ^ 0x80)) << (" ".length() << " ".length()));
        Scroller.constants[8] = (((0xb8 ^ 0xa3) << (" ".length() << " ".length()) ^ (0xaa ^ 0xc3)) << " ".length());
        Scroller.constants[9] = -(7 ^ 0xd);
        Scroller.constants[10] = ((0x35 ^ 0x2c) << (" ".length() << " ".length()));
        Scroller.constants[11] = (0x77 ^ 0x7E);
        Scroller.constants[12] = -(0xf5 ^ 0x91);
        Scroller.constants[13] = " ".length() << (" ".length() << " ".length());
        Scroller.constants[14] = (0x48 ^ 0x47);
    }
    
    static {
        initConstants();
    }
    
    /**
     * Small int comparison helpers. Booleans go through isTrue and isFalse as 1 or 0.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isBelow(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isAbove(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
}
