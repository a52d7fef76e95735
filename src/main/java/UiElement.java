/**
 * Holder for one UI element's kind, position, label, flag and size. The six-argument constructor
 * maps a type code from 0 to 6 onto a fixed kind value and copies the other arguments.
 */
public final class UiElement {

    public int kind;
    public int posX;
    public int posY;
    public String label;
    public boolean flagged;
    public int width;
    /**
     * Neither constructor sets height, so it stays 0 until a caller assigns it.
     */
    public int height;

    private static int[] constants;

    static {
        initConstants();
    }

    /**
     * Leaves every field at its default: 0, false and a null label.
     */
    public UiElement() {
    }

    public UiElement(int type, int x, int y, String text, int width, boolean flagged) {
        // Types 0 to 6 give kinds 647, 1182, 1181, 643, 645, 676 and 1119, and any other type
        // leaves kind at 0.
        switch (type) {
            case 0:
                this.kind = constants[0];
                break;
            case 1:
                this.kind = constants[1];
                break;
            case 2:
                this.kind = constants[2];
                break;
            case 3:
                this.kind = constants[3];
                break;
            case 4:
                this.kind = constants[4];
                break;
            case 5:
                this.kind = constants[5];
                break;
            case 6:
                this.kind = constants[6];
                break;
        }
        this.posX = x;
        this.posY = y;
        this.label = text;
        this.width = width;
        this.flagged = flagged;
    }

    /**
     * Runs in the static initializer, so the table is filled before any constructor reads it.
     */
    private static void initConstants() {
        constants = new int[7];
        constants[0] = 366 + 352 - 562 + 491;
        constants[1] = ((0x4f ^ 0x44) << "   ".length()) + (263 + 250 - 232 + 80) - ((0xc2 ^ 0xc7) << "   ".length())
                + ((0x3a ^ 0x61) << " ".length()) << " ".length();
        constants[2] = 792 + 970 - 1530 + 875 + ((0x8a ^ 0xab) << (8 ^ 0xd)) - (1313 + 114 - 318 + 676)
                + (702 + 178 - 828 + 751);
        constants[3] = ("   ".length() << (" ".length() << " ".length())) + (0x33 ^ 0x1c)
                - (" ".length() << (" ".length() << " ".length()))
                + (144 + 0 - 62 + 65 << (" ".length() << " ".length()));
        constants[4] = 115 + 87 - 194 + 637;
        constants[5] = 162 + 146 - 159 + 20 << (" ".length() << " ".length());
        constants[6] = 787 + 503 - 820 + 649;
    }
}
