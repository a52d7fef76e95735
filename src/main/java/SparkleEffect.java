/*
 * Animates sparkle particles in one of two modes, fixed by whichever constructor is used. In mode
 * 1 a single sparkle first rises above its start point. It then steps toward a Char target on each
 * update until it is close, its timer runs out or the target is null. In mode 2 five sparkles
 * drift upward, each zigzagging within 20 pixels of homeX. In both modes update removes the effect
 * from GameObject.pendingTop when it is done, and paint blinks each sparkle between two images on
 * GameCanvas.tick.
 */
import javax.microedition.lcdui.Graphics;

public final class SparkleEffect extends GameObject
{
    private int currentX;
    private int currentY;
    private int homeX;
    private int homeY;
    /**
     * Mode 1 phase: 1 while rising to homeY, 2 while homing on the target.
     */
    private int state;
    /**
     * Mode 1 countdown: held at 100 while rising, then decremented once per homing update.
     */
    private int timer;
    /**
     * 1 selects the single homing sparkle, 2 the five drifting ones; update and paint both branch
     * on it.
     */
    private int mode;
    private Char target;
    /**
     * Mode 2 only: parallel arrays holding five positions and horizontal directions of +1 or -1.
     */
    private int[] xs;
    private int[] ys;
    private int[] dirs;

    public SparkleEffect(int startX, int startY, Char target)
    {
        this.currentX = startX;
        this.currentY = startY;

        this.homeX = startX;
        // The rise ends 20 pixels plus a random amount above the start point.
        this.homeY = startY - (GameUtil.randomBelow(40) + 20);

        this.state = 1;

        this.mode = 1;

        this.target = target;
    }

    /**
     * Mode 2 constructor: currentX, currentY and target stay unset, and only the mode 2 paths read
     * the arrays.
     */
    public SparkleEffect(int homeX, int homeY)
    {
        this.state = 1;
        this.mode = 2;

        this.homeX = homeX;
        this.homeY = homeY;

        this.xs = new int[5];
        this.ys = new int[5];
        this.dirs = new int[5];

        this.timer = 300;

        for (int i = 0; i < this.xs.length; i++)
        {
            this.xs[i] = GameUtil.randomInRange(homeX - 20, homeX + 20);
            this.ys[i] = homeY - 10;
            // Even indexes start moving right and odd ones left, so neighbouring sparkles spread
            // apart.
            this.dirs[i] = i % 2 == 0 ? 1 : -1;
        }
    }

    @Override
    public final void update()
    {
        if (this.mode == 1)
        {
            if (this.target == null)
            {
                GameObject.pendingTop.removeElement(this);
                return;
            }

            if (this.state == 1)
            {
                // Rise above the start point before homing in on the target
                if (this.currentY > this.homeY)
                {
                    this.currentY -= 2;

                    // For a non-negative tick, tick % 3 values of 0, 1 and 2 shift x by +1, 0 and
                    // -1, giving a small wobble.
                    this.currentX += (1 - GameCanvas.tick % 3);
                }
                else
                {
                    this.state = 2;
                }

                // Set on every rising frame, including the frame that switches to state 2, so the
                // homing budget counts from the end of the rise.
                this.timer = 100;

                return;
            }

            this.timer--;

            // The slow 1/10 step applies only when both axes are at least 50 apart. For example,
            // gaps of 200 and 80 move by 20 and 8, while gaps of 200 and 30 take quarter steps of
            // 50 and 7.
            if (GameUtil.absolute(this.target.x - this.currentX) >= 50 &&
                    GameUtil.absolute(this.target.y - this.currentY) >= 50)
            {
                this.currentX += (this.target.x - this.currentX) / 10;
                this.currentY += (this.target.y - this.currentY) / 10;
            }
            else
            {
                this.currentX += (this.target.x - this.currentX) / 4;
                this.currentY += (this.target.y - this.currentY) / 4;
            }

            // Once the timer is negative the sparkle is pinned to the target's mid-height. It is
            // removed on the update that takes the timer to -6, so it is drawn there for five
            // updates.
            if (this.timer < 0)
            {
                this.currentX = this.target.x;
                this.currentY = this.target.y - this.target.height / 2;

                if (this.timer < -5)
                {
                    GameObject.pendingTop.removeElement(this);
                    return;
                }
            }
            else if (GameUtil.absolute(this.target.x - this.currentX) < 10 &&
                    GameUtil.absolute(this.target.y - this.currentY) < 10)
            {
                // Before the timeout, the sparkle is removed as soon as it is within 10 pixels of
                // the target's x and y.
                GameObject.pendingTop.removeElement(this);
                return;
            }
        }
        else if (this.mode == 2)
        {
            for (int i = 0; i < this.xs.length; i++)
            {
                // Rise speed varies from frame to frame, since tick % 5 subtracts 0 to 4 pixels.
                this.ys[i] -= GameCanvas.tick % 5;

                if (this.dirs[i] == -1)
                {
                    this.xs[i] -= 1;
                }
                else
                {
                    this.xs[i] += 1;
                }

                // Reverses direction at the edges of a band 20 pixels either side of homeX.
                if (this.xs[i] <= this.homeX - 20 || this.xs[i] >= this.homeX + 20)
                {
                    this.dirs[i] = -this.dirs[i];
                }

                // Any single sparkle passing above y 0 removes the whole effect.
                if (this.ys[i] < 0)
                {
                    GameObject.pendingTop.removeElement(this);
                }
            }

            return;
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics)
    {
        // Mode 2 draws all five particles, while mode 1 draws one image at currentX, currentY.
        if (this.mode != 1)
        {
            for (int i = 0; i < this.xs.length; i++)
            {
                int imageIndex;

                // Ticks with remainder 3 or 4 show image 1433 and the other three show 1434, which
                // makes the sparkle blink.
                if (GameCanvas.tick % 5 > 2)
                {
                    imageIndex = 1433;
                }
                else
                {
                    imageIndex = 1434;
                }

                Images.draw(graphics, imageIndex, this.xs[i], this.ys[i], 0, Graphics.HCENTER | Graphics.VCENTER);
            }

            return;
        }

        int imageIndex;

        if (GameCanvas.tick % 5 > 2)
        {
            imageIndex = 1433;
        }
        else
        {
            imageIndex = 1434;
        }

        Images.draw(graphics, imageIndex, this.currentX, this.currentY, 0, Graphics.HCENTER | Graphics.VCENTER);
    }
}
