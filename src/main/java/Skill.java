/**
 * Holds one skill's template, numbers and options, and times its cooldown from startTime and
 * duration. draw paints the template icon and, while the time since startTime is below duration, a
 * shaded overlay that blinks when animating is set; once that time is up, draw clears animating.
 * isActive tests the same elapsed-against-duration condition. The three range getters return
 * either the skill's own value or a global one from Char.
 */
public final class Skill
{
    public short typeId;
    public int count;
    public SkillTemplate info;
    /**
     * Starts false, and draw sets it back to false once the cooldown has run out, so blinking
     * raised by a caller lasts only until then.
     */
    public boolean animating = Skill.constants[0] != 0;
    public long startTime;
    public int duration;
    public int reward;
    public int cost;
    public int rangeX;
    public int rangeY;
    public int maxTargets;
    public SkillOption[] parts;
    private static int[] constants;
    
    public final void draw(final int x, final int y, final ScaledGraphics painter) {
        Images.draw(painter, this.info.iconId, x, y, Skill.constants[0], Tables.eofClass);
        final long elapsed = System.currentTimeMillis() - this.startTime;
        // Reached only while elapsed is below duration, which also keeps the division below from
        // running after the cooldown ends.
        if (isNegative(compareForDraw(elapsed, this.duration))) {
            painter.setColor(Skill.constants[1]);
            // When animating is set, the overlay takes a second colour on ticks whose remainder
            // passes the threshold, so it flickers with GameCanvas.tick.
            if (isNonZero(this.animating ? 1 : 0) && isGreater(GameCanvas.tick % Skill.constants[2], Skill.constants[3])) {
                painter.setColor(Skill.constants[4]);
            }
            // overlay shrinks as the elapsed time approaches the duration
            final int filled = (int)(elapsed * 18L / this.duration);
            // Example: duration 1000 and elapsed 500 give filled = 500 * 18 / 1000 = 9, so the
            // rectangle's top moves down 9 and its height drops by 9.
            painter.fillRect(x - Skill.constants[5], y - Skill.constants[5] + filled, Skill.constants[6], Skill.constants[6] - filled);
        } else {
            this.animating = (Skill.constants[0] != 0);
        }
    }
    
    public final boolean isActive() {
        if (isNegative(compareForActive(System.currentTimeMillis() - this.startTime, this.duration))) {
            // True while elapsed is below duration, and false from the moment it reaches it.
            return Skill.constants[7] != 0;
        }
        return Skill.constants[0] != 0;
    }
    
    public final int getRangeX() {
        // When an override is enabled, its single global value replaces the range of every skill.
        if (isNonZero(Char.rangeXOverrideEnabled ? 1 : 0)) {
            return Char.rangeXOverride;
        }
        return this.rangeX;
    }
    
    public final int getRangeY() {
        if (isNonZero(Char.rangeYOverrideEnabled ? 1 : 0)) {
            return Char.rangeYOverride;
        }
        return this.rangeY;
    }
    
    public final int getMaxTargets() {
        if (isNonZero(Char.maxTargetsOverrideEnabled ? 1 : 0)) {
            return Char.maxTargetsOverride;
        }
        return this.maxTargets;
    }
    
    private static void initConstants() {
        (Skill.constants = new int[8])[0] = ((0xBF ^ 0x9E) << " ".length() ^ (0x2C ^ 0x6E)) << " ".length();
        Skill.constants[1] = 0x333333;
        Skill.constants[2] = "   ".length() << " ".length();
        Skill.constants[3] = " ".length() << " ".length();
        Skill.constants[4] = 0x444444;
        Skill.constants[5] = 0xA8 ^ 0xA1;
        Skill.constants[6] = (" ".length() << " ".length() ^ (0x81 ^ 0x8A)) << " ".length();
        Skill.constants[7] = " ".length();
    }
    
    private static boolean isGreater(final int value, final int limit) {
        return value > limit;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    /**
     * Returns -1, 0 or 1 for less, equal or greater; callers only test for the negative case.
     */
    private static int compareForDraw(final long first, final long second) {
        return (first < second) ? -" ".length() : ((first == second) ? 0 : " ".length());
    }
    
    private static int compareForActive(final long first, final long second) {
        return (first < second) ? -" ".length() : ((first == second) ? 0 : " ".length());
    }
    
    static {
        initConstants();
    }
}
