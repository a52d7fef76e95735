/**
 * Holds one item's stats as public fields and classifies the item by its level. isPlayable and
 * isSpecial each test level against a closed range whose bounds are in the static constants table.
 * Each returns constants[1] != 0 when level is inside the range and constants[2] != 0 when it is
 * outside. isBound is fixed.
 */
public final class ItemInfo {
    public short   id;
    public byte    level;
    public byte    rarity;
    public String  displayName;    // has " (id)" appended
    public String  description;
    public byte    cost;
    public short   power;
    public short   range;
    public boolean stackable;

    public ItemInfo(short id, byte level, byte rarity,
                    String name, String description,
                    byte cost, short power, short range, boolean stackable) {
        this.id          = id;
        this.level       = level;
        this.rarity      = rarity;
        // this.id is already assigned above, so id 12 with name "Sword" gives "Sword (12)".
        // ItemRegistry.findByName compares against this suffixed form.
        this.displayName = name + " (" + this.id + ")";
        this.description = description;
        this.cost        = cost;
        this.power       = power;
        this.range       = range;
        this.stackable   = stackable;
    }

    // level within [0, constants[0]]
    public final boolean isPlayable() {
        // A negative level fails the first test, and a level equal to constants[0] still counts as
        // inside.
        return !isNonNegative(level) || !lessOrEqual(level, constants[0])
                ? ItemInfo.constants[2] != 0
                : ItemInfo.constants[1] != 0;
    }

    /** No bound flag reaches the client (the item table has none): no item counts as bound. */
    public final boolean isBound() {
        return false;
    }

    // level within [constants[3], constants[4]]
    public final boolean isSpecial() {
        // Both bounds are inclusive, and the lower bound is tested first.
        return !greaterOrEqual(level, constants[3]) || !lessOrEqual(level, constants[4])
                ? ItemInfo.constants[2] != 0
                : ItemInfo.constants[1] != 0;
    }

    private static int[] constants;
    private static void initConstants()
    {
        // Filled once from the static block below, so every method reads it only after class
        // initialisation.
        constants = new int[5];
        constants[0] = 0x1A ^ 0x15;
        constants[1] = " ".length();
        constants[2] = (0x62 ^ 0x5 ^ "   ".length() << " ".length())
                & (0x3F ^ 0x58 ^ "   ".length() << " ".length() ^ -" ".length());
        constants[3] = 0x13 ^ 0x4;
        constants[4] = (0x4C ^ 0x49) << (" ".length() << (" ".length() << " ".length())) ^ (0xCD ^ 0x84);
    }
    static
    {
        initConstants();
    }

    private static boolean greaterOrEqual(int n, int n2)
    {
        return n >= n2;
    }

    private static boolean lessOrEqual(int n, int n2)
    {
        return n <= n2;
    }

    private static boolean isNonNegative(int n)
    {
        return n >= 0;
    }
}
