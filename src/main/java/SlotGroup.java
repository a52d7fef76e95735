/**
 * Allocates a slot array whose length depends on a type code; the array's elements are left null
 * for the caller to fill.
 */
public final class SlotGroup
{
    public Slot[] slots;
    private static int[] sizes;
    
    /**
     * Type 0 gives 8 slots, 1 gives 18, 2 gives 10 and 3 gives 2; any other type leaves slots
     * null.
     */
    public SlotGroup(final int type) {
        if (isZero(type)) {
            this.slots = new Slot[SlotGroup.sizes[0]];
        }
        if (isEqual(type, SlotGroup.sizes[1])) {
            this.slots = new Slot[SlotGroup.sizes[2]];
        }
        if (isEqual(type, SlotGroup.sizes[3])) {
            this.slots = new Slot[SlotGroup.sizes[4]];
        }
        if (isEqual(type, SlotGroup.sizes[5])) {
            this.slots = new Slot[SlotGroup.sizes[3]];
        }
    }
    
    /**
     * Builds the table [8, 1, 18, 2, 10, 3]; entry 3 (value 2) is both the key for type 2 and the
     * slot count for type 3.
     */
    private static void initSizes() {
        (SlotGroup.sizes = new int[6])[0] = (" ".length() << "   ".length());
        SlotGroup.sizes[1] = " ".length();
        SlotGroup.sizes[2] = 18;
        SlotGroup.sizes[3] = (" ".length() << " ".length());
        SlotGroup.sizes[4] = 10;
        SlotGroup.sizes[5] = "   ".length();
    }
    
    static {
        initSizes();
    }
    
    private static boolean isEqual(final int a, final int n) {
        return a == n;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
}
