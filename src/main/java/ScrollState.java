/**
 * Carries one Scroller.step result: the selected cell index, which starts at -1 for none, whether
 * this step ended in a selection, and whether the pointer is still held.
 */
public final class ScrollState {
    public int index;
    public boolean snapped;
    public boolean pressed;
    private static int[] constants;
    
    public ScrollState() {
        this.index = ScrollState.constants[0];
        this.snapped = (ScrollState.constants[1] != 0);
    }
    
    private static void initConstants() {
        (ScrollState.constants = new int[2])[0] = -" ".length();
        ScrollState.constants[1] = ((0x3f ^ 0x76) & ~(0x8f ^ 0xc6));
    }
    
    static {
        initConstants();
    }
}
