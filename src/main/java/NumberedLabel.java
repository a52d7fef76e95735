/**
 * Pairs a number with a LabelTemplate taken from GameScreen.labelTemplates and turns it into
 * display text. getLabel puts the number into the template title. getRangeLabel does the same and,
 * for template ids found in one of four groups of the constants table, appends a range that ends
 * at the number. The length of that range depends on the group.
 */
public final class NumberedLabel {
    public int     number;
    public byte    kind;
    public LabelTemplate info;

    /**
     * Leaves info null, so both label methods throw NullPointerException until info is assigned.
     */
    public NumberedLabel() {}

    /**
     * index selects the template from GameScreen.labelTemplates. An index outside that array throws
     * here. kind is left at 0.
     */
    public NumberedLabel(int index, int number) {
        this.number = number;
        this.info   = GameScreen.labelTemplates[index];
    }

    // Template title with "#" replaced by the number
    public final String getLabel() {
        // For example, the title "Chapter #" with number 4 gives "Chapter 4".
        return Utils.replaceAll(info.title, "#", String.valueOf(number));
    }

    // Label followed by " (start-number)"; the span depends on the template id
    public final String getRangeLabel() {
        // An id of 0, or any of constants[0] to constants[6], fails this test and falls to the
        // last else, which uses span constants[26]. The groups are tested in this order, so an id
        // listed in two groups takes the earlier group's span.
        if (isNonZero(info.id) && notEqual(info.id, constants[0]) && notEqual(info.id, constants[1]) && notEqual(info.id, constants[2]) && notEqual(info.id, constants[3]) && notEqual(info.id, constants[4]) && notEqual(info.id, constants[5]) && notEqual(info.id, constants[6])) {
        // Ids constants[7] to constants[11] take this test's else branch, with span constants[16].
        if (notEqual(info.id, constants[7]) && notEqual(info.id, constants[8]) && notEqual(info.id, constants[9]) && notEqual(info.id, constants[10]) && notEqual(info.id, constants[11])) {
        // Ids constants[12] to constants[24] take this test's else branch, with span
        // constants[15].
        if (notEqual(info.id, constants[12]) && notEqual(info.id, constants[13]) && notEqual(info.id, constants[14]) && notEqual(info.id, constants[15]) && notEqual(info.id, constants[16]) && notEqual(info.id, constants[17]) && notEqual(info.id, constants[18]) && notEqual(info.id, constants[19]) && notEqual(info.id, constants[20]) && notEqual(info.id, constants[21]) && notEqual(info.id, constants[22]) && notEqual(info.id, constants[23]) && notEqual(info.id, constants[24]))
        {
        // Among the remaining ids, only constants[25] gets a range, with span constants[13]. Every
        // other id returns just the substituted title.
        if (isEqual(info.id, constants[25])) {
                int start;

                // Each branch computes start = number - span + constants[0], so the range covers
                // span numbers ending at number. For number 10 here, with constants[13] = 3 and
                // constants[0] = 1, start is 8 and the suffix is " (8-10)". A small number can
                // give a start of zero or below, and nothing clamps it.
                start = (this.number - constants[13]) + constants[0];

                return Utils.replaceAll(info.title, "#", String.valueOf(this.number))+" ("+start+"-"+this.number+")";
            }
            else
            {
                return Utils.replaceAll(info.title, "#", String.valueOf(this.number));
        }
        }
        else
        {
                int start;

                start = (this.number - constants[15]) + constants[0];

                return Utils.replaceAll(info.title, "#", String.valueOf(this.number))+" ("+start+"-"+this.number+")";
        }
        }
        else
        {
                int start;

                start = (this.number - constants[16]) + constants[0];

                return Utils.replaceAll(info.title, "#", String.valueOf(this.number))+" ("+start+"-"+this.number+")";
        }
        }
        else
        {
                int start;

                start = (this.number - constants[26]) + constants[0];

                return Utils.replaceAll(info.title, "#", String.valueOf(this.number))+" ("+start+"-"+this.number+")";
    }
    }

    private static int[] constants;
    static
    {
        initConstants();
    }
    private static void initConstants()
    {
        // Sized for indices 0 to 26. The highest index is the span read in the final branch.
        constants = new int[27];
        constants[0] = " ".length();
        constants[1] = 0xAF ^ 0xBA;
        constants[2] = (0xA7 ^ 0xAC) << " ".length();
        constants[3] = 0x83 ^ 0x9A ^ (0x89 ^ 0x8E) << " ".length();
        constants[4] = "   ".length() << "   ".length();
        constants[5] = (0x3C ^ 0x35) << " ".length() ^ (0xB ^ 0);
        constants[6] = (0xA2 ^ 0xAF) << " ".length();
        constants[7] = "   ".length() << " ".length();
        constants[8] = 0x89 ^ 0x8E;
        constants[9] = " ".length() << "   ".length();
        constants[10] = (0x75 ^ 0x7C) << (" ".length() << (" ".length() << " ".length())) ^ 88 + 20 - 66 + 111;
        constants[11] = 0x77 ^ 0x64;
        constants[12] = " ".length() << " ".length();
        constants[13] = "   ".length();
        constants[14] = " ".length() << (" ".length() << " ".length());
        constants[15] = (0x55 ^ 0x46) << (" ".length() << " ".length()) ^ (0x66 ^ 0x2F);
        constants[16] = ((0x1D ^ 0x54) << " ".length() ^ 0 + 107 - -14 + 30) << " ".length();
        constants[17] = 0xED ^ 0xAA ^ (0x95 ^ 0x86) << (" ".length() << " ".length());
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 121 + 92 - 83 + 47 ^ (0xEC ^ 0xC3) << (" ".length() << " ".length());
        constants[20] = (0xE ^ 0x9) << " ".length();
        constants[21] = 84 + 120 - 151 + 100 ^ (0xF1 ^ 0xBA) << " ".length();
        constants[22] = 0x49 ^ 0x58;
        constants[23] = ((0x64 ^ 0x7F) << (" ".length() << " ".length()) ^ (0x41 ^ 0x24)) << " ".length();
        constants[24] = (0xEA ^ 0xB7 ^ (0xA1 ^ 0xAA) << "   ".length()) << (" ".length() << " ".length());
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x51 ^ 0x48) << " ".length();
    }
    private static boolean isEqual(int n, int n2)
    {
        return n == n2;
    }
    private static boolean isNonZero(int n)
    {
        return n != 0;
    }
    private static boolean notEqual(int n, int n2)
    {
        return n != n2;
    }
}
