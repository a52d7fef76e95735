/**
 * Positioned piece of text with a highlight flag. highlighted starts false: its constant evaluates
 * to 0 because both shifted terms are 0x17 << 2.
 */
public final class TextLabel
{
    public short x;
    public short y;
    public String text;
    public boolean highlighted = intConstants[0] != 0;
    private static int[] intConstants;

    public TextLabel(String text, short x, short y)
    {
        this.x = x;
        this.y = y;
        this.text = text;
    }
    
    static 
    {
        TextLabel.initConstants();
    }
    
    private static void initConstants()
    {
        intConstants = new int[1];
        intConstants[0] = (0x44 ^ 0x53) << (" ".length() << " ".length()) & ~((0x59 ^ 0x4E) << (" ".length() << " ".length())) & ~((0x4 ^ 0x2F) & ~(0x8A ^ 0xA1));
    }
}
