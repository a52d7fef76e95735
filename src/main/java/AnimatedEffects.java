/**
 * A skill effect played once at a place on the map: its
 * SkillEffect is drawn there until it finishes, or for two seconds when its data never comes.
 */
public final class AnimatedEffects extends GameObject {
    private final SkillEffect effect;
    private final int x, y;
    private int ticks;

    private AnimatedEffects(SkillEffect effect, int x, int y) {
        this.effect = effect;
        this.x = x;
        this.y = y;
    }

    /** Mode 1 plays once; otherwise option is the time it plays until. */
    public static void spawn(short id, int x, int y, byte mode, short option, int direction) {
        GameObject.pendingTop.addElement(new AnimatedEffects(new SkillEffect(id, mode == 1 ? 0L : option, 0), x, y));
    }

    public void update() {
        effect.update();
        if (effect.finished || ++ticks > 40) {
            GameObject.pendingTop.removeElement(this);
        }
    }

    public void paint(ScaledGraphics g) {
        effect.paintLower(g, x, y);
        effect.paintUpper(g, x, y);
    }
}
