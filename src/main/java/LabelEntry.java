/**
 * Mutable record of a label's text, kind, size, color, tooltip, Style, anchor and index. The only
 * constructor assigns every field from its arguments, so the field defaults are always replaced.
 * It also stamps createdAt with System.currentTimeMillis(), giving each entry its wall-clock
 * creation time in milliseconds.
 */
public final class LabelEntry
{
    public String label = "";

    public byte kind;

    public short sizeX;
    public short sizeY;

    public int color = -1;

    public String tooltip = "";

    public Style style = new Style();

    public int anchor = -1;
    public int index = -1;

    public long createdAt;

    public LabelEntry(String label, byte kind, short sizeX, short sizeY, int color, String tooltip, Style style, int anchor, int index)
    {
        this.label = label;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.color = color;
        this.tooltip = tooltip;
        this.style = style;
        this.anchor = anchor;
        this.index = index;
        this.createdAt = System.currentTimeMillis();
        this.kind = kind;
    }
}
