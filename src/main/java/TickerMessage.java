/**
 * One ticker entry: its text, which the ticker may extend in place when merging, the font it is
 * drawn in, and how many updates it holds before scrolling out.
 */
public final class TickerMessage
{
    public String text;
    BitmapFont font;
    public int duration;
    private static int[] constants;
    
    static {
        initConstants();
    }
    
    /**
     * Defaults to the small font and a 20-update hold.
     */
    public TickerMessage(final String text) {
        this.font = BitmapFont.small;
        this.text = text;
        this.duration = TickerMessage.constants[0];
    }
    
    public TickerMessage(final String text, final BitmapFont font, final int duration) {
        this.font = font;
        this.text = text;
        this.duration = duration;
    }
    
    public TickerMessage() {
    }
    
    private static void initConstants() {
        TickerMessage.constants = new int[1];
        TickerMessage.constants[0] = 20;
    }
}
