/**
 * Speech bubble above an Char. It follows the owner and removes itself once its time runs out or
 * the owner's tooltip slot no longer points at it.
 */
public final class Tooltip extends GameObject implements MenuListener
{
    /**
     * Bubble width in pixels, 100 by default; createPage may change it to 64 or 128.
     */
    private int width = intConstants[0];
    /**
     * Drops by 1 on each update, and at 0 the bubble removes itself; showPages starts it at 1000.
     */
    private int ticksRemaining;
    /**
     * Starts at 7 and drops by 1 on each update down to 1, so the bubble rises 6 pixels after it
     * appears.
     */
    private int yOffset;
    private String[] lines;
    private int x;
    private int y;
    /**
     * Owner height plus 10, refreshed on each update; paint places the bubble this far above the
     * owner's y.
     */
    private int ownerHeight;
    private Char owner;
    private int pageIndex;
    private String[] pages;
    public MenuComponent nextPageButton;
    /**
     * The page of a multi-page text that the next-page button acts on, or null when no paging is
     * going on.
     */
    public static Tooltip currentPage;
    private static int[] intConstants;
    
    public static void showPages(String text, Char owner)
    {
        final String[] splitString;
        // Text without a newline gives one piece and a plain bubble. More pieces become pages
        // shown one at a time, with the first page starting at 1000 ticks.
        if (isEqual((splitString = GameUtil.splitString(text, "\n", intConstants[1])).length, intConstants[2]))
        {
            createPage(splitString[intConstants[1]], intConstants[3], owner);
        }
        else
        {
            (Tooltip.currentPage = createPage(splitString[intConstants[1]], intConstants[3], owner)).pageIndex = intConstants[1];
            Tooltip.currentPage.pages = splitString;
            // Command 8000 is the one onMenuEvent answers, and this same button object is passed
            // on to each later page.
            Tooltip.currentPage.nextPageButton = new MenuComponent(Texts.nextPageLabel, Tooltip.currentPage, intConstants[4], null);
        }
    }
    
    public static Tooltip createPage(String text, int ticks, Char owner)
    {
        final Tooltip tooltip = new Tooltip();
        // Text under 10 characters gets a 64-pixel bubble, and a 128-pixel-wide screen forces 128
        // over either width.
        if (isLess(text.length(), intConstants[5]))
        {
            tooltip.width = intConstants[6];
        }
        if (isEqual(GameCanvas.screenWidth, intConstants[7]))
        {
            tooltip.width = intConstants[7];
        }
        // Wrapping leaves a 10-pixel margin, so a 100-pixel bubble wraps its text to 90 pixels.
        tooltip.lines = BitmapFont.wrapFont.wrapText(text, tooltip.width - intConstants[5]);
        tooltip.ticksRemaining = ticks;
        tooltip.owner = owner;
        tooltip.x = owner.x;
        tooltip.y = owner.y;
        // Pointing the owner at the new bubble makes any older bubble of that owner remove itself
        // on its next update.
        owner.tooltip = tooltip;
        tooltip.yOffset = intConstants[8];
        // Added to pendingTop; update removes it from both pendingTop and activeTop, whichever
        // list holds it by then.
        GameObject.pendingTop.addElement(tooltip);
        return tooltip;
    }
    
    @Override
    public final void update()
    {
        if (isNotNull(this.owner))
        {
            this.x = this.owner.x;
            this.y = this.owner.y;
            this.ownerHeight = this.owner.height + intConstants[5];
        }
        if (isPositive(this.ticksRemaining))
        {
            this.ticksRemaining -= intConstants[2];
        }
        if (isGreater(this.yOffset, intConstants[2]))
        {
            this.yOffset -= intConstants[2];
        }
        // drop this bubble once its owner shows another one, shows none, or the time ran out
        if (isNotNull(this.owner) && isNotNull(this.owner.tooltip) && !isSame(this.owner.tooltip, this)
                || isNotNull(this.owner) && !isNotNull(this.owner.tooltip)
                || isZero(this.ticksRemaining))
        {
            GameObject.activeTop.removeElement(this);
            GameObject.pendingTop.removeElement(this);
        }
    }
    
    @Override
    public final void paint(ScaledGraphics g)
    {
        // Example: y 200 and owner height 30 give an ownerHeight of 40; with two lines and yOffset
        // 1, the box top is 200-40-15+1-24-10 = 112 and its height is 3*12+1 = 37. The text lines
        // land at 118 and 130, and the image at 148.
        final int x = this.x;
        final int y = this.y;
        g.setColor(intConstants[9]);
        // Centres the box on the owner's x, reaching half the width plus 1 pixel to the left.
        final int boxX = x - this.width / intConstants[10] - intConstants[2];
        final int boxY = y - this.ownerHeight - intConstants[11] + this.yOffset - this.lines.length * intConstants[12] - intConstants[5];
        final int boxWidth = this.width + intConstants[10];
        final int boxHeight = (this.lines.length + intConstants[2]) * intConstants[12] + intConstants[2];
        final int arcWidth = intConstants[12];
        final int arcHeight = intConstants[12];
        g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, arcWidth, arcHeight);
        g.setColor(intConstants[1]);
        // The outline is one pixel narrower and shorter than the fill and is drawn over it in
        // colour 0.
        g.drawRoundRect(x - this.width / intConstants[10] - intConstants[2], y - this.ownerHeight - intConstants[11] + this.yOffset - this.lines.length * intConstants[12] - intConstants[5], this.width + intConstants[2], (this.lines.length + intConstants[2]) * intConstants[12], intConstants[12], intConstants[12]);
        Images.draw(g, intConstants[13], x - intConstants[14], y - this.ownerHeight - intConstants[11] + this.yOffset + intConstants[10], intConstants[1], intConstants[15]);
        // the text in the outline's dark colour: the font's own is white, as the box
        for (int line = intConstants[1]; !isAtLeast(line, this.lines.length); ++line)
        {
            BitmapFont.textFont.drawString(g, this.lines[line], x, y - this.ownerHeight - intConstants[11] + this.yOffset + line * intConstants[12] - this.lines.length * intConstants[12] - intConstants[16], intConstants[10], intConstants[1]);
        }
    }
    
    @Override
    public final void onMenuEvent(int command, Object o)
    {
        if (!isEqual(command, intConstants[4]))
        {
            return;
        }
        // Moves to the next page. A new bubble takes over the remaining ticks, the page list and
        // the button, and replaces the old bubble as the owner's tooltip, which makes the old one
        // remove itself.
        final int nextIndex = Tooltip.currentPage.pageIndex + 1;
        if (!isAtLeast(nextIndex, Tooltip.currentPage.pages.length))
        {
            final Tooltip tooltip = createPage(Tooltip.currentPage.pages[nextIndex], Tooltip.currentPage.ticksRemaining, Tooltip.currentPage.owner);
            tooltip.pageIndex = nextIndex;
            tooltip.pages = Tooltip.currentPage.pages;
            tooltip.nextPageButton = Tooltip.currentPage.nextPageButton;
            Tooltip.currentPage = tooltip;
            return;
        }
        // After the last page, clearing the owner's tooltip makes the current bubble remove itself
        // on its next update, and paging ends.
        Tooltip.currentPage.owner.tooltip = null;
        Tooltip.currentPage = null;
    }
    
    static 
    {
        Tooltip.initConstants();
    }
    
    private static void initConstants()
    {
        intConstants = new int[17];
        intConstants[0] = (0x8F ^ (0x61 ^ 0x2A) << " ".length()) << (" ".length() << " ".length());
        intConstants[1] = (0xB0 ^ 0x81) << " ".length() & ~((0x27 ^ 0x16) << " ".length());
        intConstants[2] = " ".length();
        intConstants[3] = 0x7D << "   ".length();
        intConstants[4] = 0x7D << ("   ".length() << " ".length());
        intConstants[5] = 0x5 << " ".length();
        intConstants[6] = " ".length() << ("   ".length() << " ".length());
        intConstants[7] = " ".length() << (0x4C ^ 0x4B);
        intConstants[8] = (0xBD ^ 0xAA) << "   ".length() ^ 0xBF;
        // Evaluates to 0xFFFFFF, the fill colour. intConstants[1] is 0 and serves as the outline
        // and text colour and as a start index.
        intConstants[9] = 9581677 + 5223928 - 12451346 + 14422956;
        intConstants[10] = " ".length() << " ".length();
        intConstants[11] = (1 + 129 - 103 + 150 ^ (0x9F ^ 0xC0) << " ".length());
        intConstants[12] = "   ".length() << (" ".length() << " ".length());
        intConstants[13] = 0x3AD;
        intConstants[14] = "   ".length();
        intConstants[15] = 0x11;
        intConstants[16] = " ".length() << " ".length() << " ".length();
    }
    
    private static boolean isEqual(int n, int n2)
    {
        return n == n2;
    }
    
    private static boolean isNotNull(Object o)
    {
        return o != null;
    }
    
    private static boolean isZero(int n)
    {
        return n == 0;
    }
    
    private static boolean isAtLeast(int n, int n2)
    {
        return n >= n2;
    }
    
    private static boolean isLess(int n, int n2)
    {
        return n < n2;
    }
    
    private static boolean isGreater(int n, int n2)
    {
        return n > n2;
    }
    
    private static boolean isSame(Object o, Object o2)
    {
        return o == o2;
    }
    
    private static boolean isPositive(int n)
    {
        return n > 0;
    }
}
