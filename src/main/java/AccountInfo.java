/**
 * Holds a set of public data fields and turns a block of history text into display lines. parse
 * reads the text line by line and splits each non-blank line on commas. From those fields it
 * builds one entry per line: the name field, a label from Texts.historyLabels chosen by the entry
 * type, the amount formatted by Utils.formatThousands, and a trailing field. The entries are
 * joined with newlines into output, and the other fields are left for callers to fill and read.
 */
public final class AccountInfo
{
    public String title;
    public int width;
    public int height;
    public int columns;
    public int rows;
    public int firstRow;
    public int lastRow;
    public int flags;
    public int index;
    public String description;
    public String author;
    public String output;
    public String notes;
    public int x;
    public int y;
    public ItemInfo[] items;
    /**
     * Filled once by the static initializer with the values 0 through 6 in order, so
     * intConstants[k] equals k.
     */
    private static int[] intConstants;
    
    public AccountInfo()
    {
        this.title = "";
        this.description = "";
        this.author = "";
        this.output = "";
        this.notes = "";
        new SyncVector();
    }
    
    /**
     * Replaces output with the parse result. Output is cleared first, so empty text, or text whose
     * every line fails, leaves it empty; a failure in the outer split or loop is swallowed too.
     */
    public final void parse(final String s)
    {
        final String[] lines = Utils.split(s, "\n");
        this.output = "";
        try
        {
            for (int i = intConstants[0]; !isAtLeast(i, lines.length); ++i)
            {
                final String line;
                // Lines that are empty after trimming are skipped, and only the trimmed form is
                // used below.
                if (isZero((line = lines[i].trim()).equals("") ? 1 : 0))
                {
                    try
                    {
                        // comma-separated fields; the second one selects the entry type
                        final String[] parts = Utils.split(line, ",");
                        // Each line needs at least four fields: name, a numeric type, an amount
                        // and a last field. A missing field or a non-numeric type throws, the
                        // inner catch drops that line, and parsing continues with the next line.
                        String entry = parts[intConstants[0]];
                        // Types 0 to 5 pick the prefix and the label. For example, the line
                        // x,1,1500,y gives "c1x", a space, historyLabels[2], a space, the
                        // formatted 1500, a space, historyLabels[0], a space and y. Any other type
                        // leaves the entry as the bare name field.
                        switch (Integer.parseInt(parts[intConstants[1]]))
                        {
                            // Types 0 and 4 append their label right after the name with no space,
                            // while the other types put a space first.
                            case 0:
                            {
                                entry = "c0" + entry;
                                entry = entry + Texts.historyLabels[intConstants[1]] + " " + Utils.formatThousands(parts[intConstants[2]]) + " " + Texts.historyLabels[intConstants[0]] + " " + parts[intConstants[3]];
                                break;
                            }
                            case 1:
                            {
                                entry = "c1" + entry;
                                entry = entry + " " + Texts.historyLabels[intConstants[2]] + " " + Utils.formatThousands(parts[intConstants[2]]) + " " + Texts.historyLabels[intConstants[0]] + " " + parts[intConstants[3]];
                                break;
                            }
                            case 2:
                            {
                                entry = "c2" + entry;
                                entry = entry + " " + Texts.historyLabels[intConstants[3]] + " " + Utils.formatThousands(parts[intConstants[2]]) + " " + Texts.historyLabels[intConstants[0]] + " " + parts[intConstants[3]];
                                break;
                            }
                            case 3:
                            {
                                entry = "c1" + entry;
                                entry = entry + " " + Texts.historyLabels[intConstants[4]] + " " + Utils.formatThousands(parts[intConstants[2]]) + " " + Texts.historyLabels[intConstants[0]] + " " + parts[intConstants[3]];
                                break;
                            }
                            case 4:
                            {
                                entry = "c1" + entry;
                                entry = entry + Texts.historyLabels[intConstants[5]] + " " + Utils.formatThousands(parts[intConstants[2]]) + " " + Texts.historyLabels[intConstants[0]] + " " + parts[intConstants[3]];
                                break;
                            }
                            case 5:
                            {
                                entry = "c2" + entry;
                                entry = entry + " " + Texts.historyLabels[intConstants[6]] + " " + Utils.formatThousands(parts[intConstants[2]]) + " " + Texts.historyLabels[intConstants[0]] + " " + parts[intConstants[3]];
                                break;
                            }
                        }
                        // Appended only after the switch completes, so a line that throws never
                        // adds a partial entry.
                        this.output = this.output + entry + "\n";
                    }
                    catch (Exception ex2) {}
                }
            }
        }
        catch (Exception ex)
        {}
    }
    
    static 
    {
        AccountInfo.initConstants();
    }
    
    private static void initConstants()
    {
        intConstants = new int[7];
        intConstants[0] = (0x3D ^ 0x31) & ~(0x3D ^ 0x31);
        intConstants[1] = " ".length();
        intConstants[2] = " ".length() << " ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = " ".length() << (" ".length() << " ".length());
        intConstants[5] = 0x60 ^ 0x65;
        intConstants[6] = "   ".length() << " ".length();
    }
    
    private static boolean isAtLeast(int n, int n2)
    {
        return n >= n2;
    }
    
    private static boolean isZero(int n)
    {
        return n == 0;
    }
}
