public final class TemplateInstance {
    public static EffectTemplate[] templates;
    public int startSeconds;
    public int durationSeconds;
    public short delay;
    public EffectTemplate template;
    private static int[] constants;

    /**
     * templateIndex indexes the shared templates array, which must be filled before any instance is built.
     */
    public TemplateInstance(final byte templateIndex, final int startSeconds, final int durationMillis, final short delay) {
        this.template = TemplateInstance.templates[templateIndex];
        this.startSeconds = startSeconds;
        // Integer division by 1000 truncates, so durationMillis = 2500 gives a durationSeconds of 2.
        this.durationSeconds = durationMillis / TemplateInstance.constants[0];
        this.delay = delay;
    }

    private static void initConstants() {
        (TemplateInstance.constants = new int[1])[0] = 1000;
    }

    static {
        initConstants();
    }
}
