/**
 * Pairs a number with an OptionTemplate and renders it into the template's label, building the
 * text once and reusing it on later calls.
 */
public final class SkillOption
{
    public int value;
    public OptionTemplate unit;
    /**
     * Filled on the first getText call and never reset, so later changes to value or unit do not
     * show in the text.
     */
    private String cachedText = null;
    private static int[] constants;
    
    public final String getText() {
        if (isNull(this.cachedText)) {
            // Three amount kinds held in constants take the scaled branch; any other kind puts the
            // raw integer in place of # in the label.
            if (differs(this.unit.amount, SkillOption.constants[0])
                    && differs(this.unit.amount, SkillOption.constants[1])
                    && differs(this.unit.amount, SkillOption.constants[2])) {
                this.cachedText = Utils.replaceAll(this.unit.label, "#", String.valueOf(this.value));
            } else {
                // the listed kinds are shown as value / 1000
                final float scaled = this.value / 1000.0F;
                // Example: value 1500 becomes 1.5F, and String.valueOf gives 1.5 for the label.
                this.cachedText = Utils.replaceAll(this.unit.label, "#",
                        String.valueOf(scaled));
            }
        }
        return this.cachedText;
    }
    
    private static void initConstants() {
        (SkillOption.constants = new int[3])[0] = (0xB5 ^ 0xC0 ^ (0x4C ^ 0x79) << " ".length()) << " ".length();
        SkillOption.constants[1] = " ".length() << ("   ".length() << " ".length());
        SkillOption.constants[2] = (0x3E ^ 0x1D) << " ".length();
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean differs(final int first, final int second) {
        return first != second;
    }
    
    static {
        initConstants();
    }
}
