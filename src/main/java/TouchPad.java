/**
 * Turns touches into direction keys through an on-screen joystick, and also holds one static
 * banner message. Each frame, update anchors the pad centre where a touch in the lower-left area
 * begins. It moves the knob with the pointer, limited to the pad radius, and sets one of five
 * GameCanvas.keyHeld and keyPressed indexes chosen from the drag angle. Releasing the pointer
 * moves the pad back to its rest spot and clears the held flags. The static show methods fill in
 * the banner, draw paints it, and tick counts its lifetime down to reset.
 */
public final class TouchPad
{
    /**
     * centerX and centerY are the pad centre; knobX and knobY are the knob position derived from
     * the pointer.
     */
    int centerX;
    int centerY;
    int knobX;
    int knobY;

    private int pressX;
    private int pressY;
    /**
     * Last knob position that lay inside the pad square, used as the fallback when a new position
     * cannot be placed.
     */
    private int lastKnobX;
    private int lastKnobY;

    /**
     * Limits how far the knob can travel; the hit tests use a square of side 2 × radius, here 56,
     * around the centre.
     */
    private int radius = 28;
    private int distance;

    private int deltaX;
    private int deltaY;
    private int distanceSquared;

    private int angle;

    /**
     * True until the first frame of a touch, and set again on release, so each new touch
     * re-anchors the centre.
     */
    private boolean fresh = true;

    /**
     * Banner state shared by the static methods: visibility, main text, optional second line and
     * remaining lifetime.
     */
    static boolean active;
    private static String text;
    private static String subText;
    /**
     * Decremented once per tick() call, and reaching zero resets the banner.
     */
    private static int timer;
    /**
     * Set by showIntro and showText; it switches draw to the marker layout and delays drawing
     * until timer ≤ 4990.
     */
    public static boolean finished;

    public final void update()
    {
        if (GameCanvas.pointerDown && !GameCanvas.inputLocked)
        {
            this.pressX = GameCanvas.pressX;
            this.pressY = GameCanvas.pressY;

            // Only presses at x ≤ half the width minus 100 in the lower half count. On a 640×480
            // screen that means x ≤ 220 and y ≥ 240. Presses elsewhere neither move the pad nor
            // clear the key flags.
            if (this.pressX <= (GameCanvas.screenWidth >> 1) - 100 && this.pressY >= GameCanvas.screenHeight >> 1)
            {
                if (this.fresh)
                {
                    this.centerX = this.pressX;
                    this.centerY = this.pressY;
                    this.knobX = this.centerX;
                    this.knobY = this.centerY;
                }

                this.fresh = false;

                // The delta is measured from the current pointer position, not from the press
                // point.
                this.deltaX = GameCanvas.pointerX - this.centerX;
                this.deltaY = GameCanvas.pointerY - this.centerY;

                this.distanceSquared = this.deltaX * this.deltaX + this.deltaY * this.deltaY;
                this.distance = GameUtil.sqrt(this.distanceSquared);

                // Dead zone: within 4 pixels on both axes the method returns before touching the
                // knob or the key flags, so the previous frame's flags stay as they were.
                if (Math.abs(this.deltaX) <= 4 && Math.abs(this.deltaY) <= 4)
                {
                    return;
                }

                // The sector tests below treat the angle as degrees in the range 0 to 360.
                this.angle = GameUtil.arcTangent(this.deltaX, this.deltaY);

                // Inside the pad square the knob follows the pointer exactly.
                if (GameCanvas.isPointerIn(this.centerX - this.radius, this.centerY - this.radius, this.radius * 2, this.radius * 2))
                {
                    this.knobX = GameCanvas.pointerX;
                    this.knobY = GameCanvas.pointerY;
                }
                else if (this.distance != 0)
                {
                    // Clamp the knob to the pad's edge along the drag direction
                    this.knobY = this.radius * this.deltaY / this.distance;
                    // Integer scaling by radius / distance: a delta of (30, 40) at distance 50
                    // gives knob offsets of 16 and 22 before the centre is added.
                    this.knobX = this.radius * this.deltaX / this.distance;

                    this.knobX = this.centerX + this.knobX;
                    this.knobY = this.centerY + this.knobY;

                    // If the scaled point lands outside the square, the knob keeps its last
                    // position inside the square.
                    if (!GameUtil.isInRect(this.knobX, this.knobY, this.centerX - this.radius, this.centerY - this.radius, this.radius * 2, this.radius * 2))
                    {
                        this.knobX = this.lastKnobX;
                        this.knobY = this.lastKnobY;
                    }
                    else
                    {
                        this.lastKnobX = this.knobX;
                        this.lastKnobY = this.knobY;
                    }
                }
                else
                {
                    // A distance of 0 would divide by zero above, so the last knob position is
                    // reused.
                    this.knobX = this.lastKnobX;
                    this.knobY = this.lastKnobY;
                }

                // Clears all five held directions first, so at most one direction is held after
                // this frame.
                resetFlags();

                // A jumpy pointer trail gives no direction this frame.
                boolean blocked = !pointerSteady();

                if (blocked)
                {
                    resetFlags();
                    return;
                }

                // Map the drag angle to a direction key
                if (this.angle <= 360 && this.angle > 340 || this.angle > 0 && this.angle <= 90)
                {
                    GameCanvas.inputMode = 0;

                    // The sector (340, 360] or (0, 90], for example angle 45, selects index 6; an
                    // angle of exactly 0 matches no sector and sets no key.
                    GameCanvas.keyHeld[6] = true;
                    GameCanvas.keyPressed[6] = true;

                    return;
                }

                // The remaining sectors are (290, 340] for 3, (250, 290] for 2, (200, 250] for 1
                // and (90, 200] for 4; keyPressed is set but not cleared anywhere in this class.
                if (this.angle > 290 && this.angle <= 340)
                {
                    GameCanvas.inputMode = 0;

                    GameCanvas.keyHeld[3] = true;
                    GameCanvas.keyPressed[3] = true;

                    return;
                }

                if (this.angle > 250 && this.angle <= 290)
                {
                    GameCanvas.inputMode = 0;

                    GameCanvas.keyHeld[2] = true;
                    GameCanvas.keyPressed[2] = true;

                    return;
                }

                if (this.angle > 200 && this.angle <= 250)
                {
                    GameCanvas.inputMode = 0;

                    GameCanvas.keyHeld[1] = true;
                    GameCanvas.keyPressed[1] = true;

                    return;
                }

                if (this.angle > 90 && this.angle <= 200)
                {
                    GameCanvas.inputMode = 0;

                    GameCanvas.keyHeld[4] = true;
                    GameCanvas.keyPressed[4] = true;
                }

                return;
            }
        }
        else
        {
            // At rest the pad sits 50 pixels from the left and bottom edges, for example at (50,
            // 430) on a 480-high screen.
            this.centerX = this.knobX = 50;
            this.centerY = this.knobY = GameCanvas.screenHeight - 50;

            this.fresh = true;

            resetFlags();
        }
    }

    // Returns false when the pointer jumped on both axes between recent trail samples
    private static boolean pointerSteady()
    {
        // While the own character's status is 3, the check is skipped and true is returned.
        if (Char.getMyChar().status != 3)
        {
            // Compares trail samples 2 with 1 and 1 with 0, and fails only if some pair moved more
            // than 2 pixels on both axes.
            for (int i = 2; i > 0; i--)
            {
                try
                {
                    if (GameUtil.absolute(GameCanvas.pointerTrail[i].x - GameCanvas.pointerTrail[i - 1].x) > 2 &&
                            GameUtil.absolute(GameCanvas.pointerTrail[i].y - GameCanvas.pointerTrail[i - 1].y) > 2)
                    {
                        return false;
                    }
                }
                catch (Exception ex)
                {
                    // A missing or short trail is logged and treated as steady.
                    ex.printStackTrace();
                    return true;
                }
            }
        }

        return true;
    }

    /**
     * Clears only the held state of indexes 1, 2, 3, 4 and 6, the same ones the angle mapping
     * sets.
     */
    private static void resetFlags()
    {
        GameCanvas.keyHeld[1] = false;
        GameCanvas.keyHeld[2] = false;
        GameCanvas.keyHeld[3] = false;
        GameCanvas.keyHeld[4] = false;
        GameCanvas.keyHeld[6] = false;
    }

    public static void show(String messageText, String statusText, int lifetime)
    {
        // A null message is ignored and leaves the current banner unchanged; statusText may be
        // null.
        if (messageText != null)
        {
            active = true;

            text = messageText;
            subText = statusText;
            timer = lifetime;
        }
    }

    public static void showIntro()
    {
        // Lifetime of 5000 ticks; with finished set, the banner first appears after 10 tick()
        // calls bring the timer to 4990.
        show(Texts.intro, null, 5000);
        finished = true;
    }

    public static void showText(String messageText)
    {
        show(messageText, null, 5000);
        finished = true;
    }

    public static void draw(ScaledGraphics graphics)
    {
        String displayText = text;

        // A non-null Notice.text takes the place of the banner's own text.
        if (Notice.text != null)
        {
            displayText = Notice.text;
        }

        // Draws a 128×40 frame 10 pixels from the top, centred on the screen, unless the overlay
        // is hidden.
        if (active && (!finished || timer <= 4990) && !GameCanvas.overlayHidden)
        {
            UiRenderer.drawFrame(GameCanvas.centerX - 64, 10, 128, 40, graphics);

            if (finished)
            {
                // The marker sits 10 pixels left of where the centred text would start, and the
                // text is shifted 5 pixels right to make room for it.
                GameCanvas.drawMarker(GameCanvas.centerX - BitmapFont.large.stringWidth(displayText) / 2 - 10, 30, graphics);
                BitmapFont.large.drawString(graphics, displayText, GameCanvas.centerX + 5, 23, 2);
            }
            else if (subText != null)
            {
                BitmapFont.large.drawString(graphics, displayText, GameCanvas.centerX, 18, 2);
                BitmapFont.small.drawString(graphics, subText, GameCanvas.centerX, 32, 2);
            }
            else
            {
                BitmapFont.large.drawString(graphics, displayText, GameCanvas.centerX, 23, 2);
            }
        }
    }

    public static void tick()
    {
        // A timer of 0 means no countdown, so show with a lifetime of 0 keeps the banner up until
        // reset is called.
        if (timer > 0)
        {
            timer--;

            if (timer == 0)
            {
                reset();
            }
        }
    }

    public static void reset()
    {
        // The text becomes an empty string rather than null.
        text = "";
        subText = null;
        finished = false;
        timer = 0;
        active = false;
    }
}
