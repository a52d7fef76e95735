/**
 * Holds one item entry: a type code, a flags word, the caller's value and option arrays as given,
 * and a name and a hint that the constructor splits into display lines with wrapText, using the
 * level font for the name and the description font for the hint.
 */
public final class ItemDef {
    public int type;
    public short[] values;
    public String[] names;
    public String[] hints;
    public String[] options;
    public short flags;
    private static int[] constants;

    static {
        initConstants();
    }

    public ItemDef(final byte type, final String name, final String hint, final String[] options, final short[] values, final short flags) {
        this.type = type;
        // Both texts are wrapped to the same line width.
        this.names = BitmapFont.levelFont40.wrapText(name, ItemDef.constants[0]);
        this.hints = BitmapFont.descriptionFont.wrapText(hint, ItemDef.constants[0]);
        // The caller's arrays are kept by reference, so later changes to them show through this
        // entry.
        this.options = options;
        this.values = values;
        this.flags = flags;
    }

    private static void initConstants() {
        (ItemDef.constants = new int[1])[0] = (0xA5 ^ 0xA2) + ((0xC7 ^ 0x84) << " ".length()) - (0xB5 ^ 0xC4) + (43 + 112 - 153 + 125);
    }
}
