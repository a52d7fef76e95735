/*
 * Keeps a class-wide table of ItemInfo objects keyed by their short id, boxed as Short. register
 * adds entries, and get and getWeight read one entry by id. findByName walks all values in
 * enumeration order and returns the first match. The static block builds constants before it
 * creates the table.
 */
import java.util.Enumeration;

public final class ItemRegistry {
    public static SyncHashtable items;

    // Registers the item under its id
    public static void register(ItemInfo item) {
        items.put(new Short(item.id), item);
    }
    
    // ── find by name ─────────────────────────────────────────────────────────

    // Finds the item whose display name matches and whose rarity is
    // constants[0] or equals the given rarity.
    public static ItemInfo findByName(String name, byte rarity) {
        Enumeration enumeration = items.elements();
        ItemInfo    item;
        // The name must equal the full displayName, including its " (id)" suffix. An item with
        // rarity constants[0] matches any requested rarity.
        do {
            // Returns null when the enumeration runs out without a match, including when the table
            // is empty.
            if (isZero(enumeration.hasMoreElements() ? 1 : 0)) return null;
        } while (!isNonZero((item = (ItemInfo) enumeration.nextElement()).displayName.equals(name) ? 1 : 0)
                || notEqual(item.rarity, constants[0]) && !isEqual(item.rarity, rarity));
        return item;
    }
    
    // ── ID lookup ────────────────────────────────────────────────────────────

    public static ItemInfo get(short id) {
        return (ItemInfo) items.get(new Short(id));
    }

    public static short getWeight(short id) {
        // Throws NullPointerException when get yields null for the id.
        return get(id).power;
    }

    private static int[] constants;
    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = " ".length() << " ".length();
    }
    static
    {
        initConstants();
        items = new SyncHashtable();
    }

    private static boolean isEqual(int n, int n2)
    {
        return n == n2;
    }

    private static boolean isNonZero(int n)
    {
        return n != 0;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean notEqual(int n, int n2)
    {
        return n != n2;
    }
}
