/*
 * Draws and measures text with a system MIDP font in a fixed colour, in logical coordinates.
 * drawString multiplies x and y by ScaledGraphics.scale before drawing on the raw Graphics, while
 * stringWidth and getHeight divide the font's pixel sizes by it. The named fonts are static
 * fields, most of them aliases of four instances. splitLines breaks text at newlines and greedily
 * fills lines with words up to a width measured by stringWidth, and wrapText returns those lines
 * as an array.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game font: text drawn with the MIDP font. The named fonts and
 * colours are its statics. Alignment 0 is left, 1 right, 2 centre.
 */
public final class BitmapFont {
    public static int textColor = 0xFFFFFF, labelColor = 0xFFFF00, highlightColor = 0xFFCC00, borderStyle = 0xFFFFFF;
    /**
     * Static fields initialise in order, so these constructors read the colours declared above;
     * placed above them, they would get 0.
     */
    public static BitmapFont regular = new BitmapFont(Font.SIZE_SMALL, Font.STYLE_PLAIN, textColor);
    public static BitmapFont small = regular, defaultFont = regular, textFont = regular, wrapFont = regular,
            primaryFont = regular, descriptionFont = regular, commandFont = regular;
    public static BitmapFont large = new BitmapFont(Font.SIZE_MEDIUM, Font.STYLE_PLAIN, textColor);
    public static BitmapFont titleFont = new BitmapFont(Font.SIZE_MEDIUM, Font.STYLE_BOLD, labelColor);
    public static BitmapFont infoFont = new BitmapFont(Font.SIZE_SMALL, Font.STYLE_BOLD, textColor);
    public static BitmapFont secondaryFont = infoFont, labelFont = infoFont, numberFont = infoFont;
    public static BitmapFont levelFont0 = regular, levelFont10 = regular, levelFont20 = infoFont,
            levelFont30 = infoFont, levelFont40 = titleFont, levelFont50 = titleFont;

    private final Font font;
    private final int color;

    public BitmapFont(int size, int style, int color) {
        this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
        this.color = color;
    }

    public void drawString(ScaledGraphics g, String text, int x, int y, int align) {
        drawString(g, text, x, y, align, color);
    }

    public void drawString(ScaledGraphics g, String text, int x, int y, int align, int color) {
        if (text == null) {
            return;
        }
        // Any align other than 1 or 2 draws left-aligned; TOP makes y the top of the text rather
        // than its baseline.
        int anchor = align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT;
        g.graphics.setFont(font);
        g.setColor(color);
        // Example: with scale 2, a call at 10, 5 draws at pixel 20, 10.
        g.graphics.drawString(text, x * ScaledGraphics.scale, y * ScaledGraphics.scale, anchor | Graphics.TOP);
    }

    public int stringWidth(String text) {
        // Integer division truncates: a 41-pixel string at scale 2 measures 20.
        return text == null ? 0 : font.stringWidth(text) / ScaledGraphics.scale;
    }

    public int getHeight() {
        return font.getHeight() / ScaledGraphics.scale;
    }

    /** Splits the text at its line breaks and wraps each line at the given width. */
    public String[] wrapText(String text, int width) {
        SyncVector lines = splitLines(text, width);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public SyncVector splitLines(String text, int width) {
        SyncVector lines = new SyncVector();
        String[] paragraphs = GameUtil.splitString(text == null ? "" : text, "\n", 0);
        for (int p = 0; p < paragraphs.length; p++) {
            String line = "";
            String[] words = GameUtil.splitString(paragraphs[p], " ", 0);
            for (int w = 0; w < words.length; w++) {
                String next = line.length() == 0 ? words[w] : line + " " + words[w];
                // The length check lets one word wider than width stand alone on a line, instead
                // of emitting an empty line before it.
                if (line.length() > 0 && stringWidth(next) > width) {
                    lines.addElement(line);
                    line = words[w];
                } else {
                    line = next;
                }
            }
            // Each paragraph adds its last line even when it is empty, so blank lines between
            // breaks are kept.
            lines.addElement(line);
        }
        return lines;
    }
}
