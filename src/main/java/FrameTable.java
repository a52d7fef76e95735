/**
 * Holds a per-instance offsets array, sized from a shared static length.
 */
public final class FrameTable {

	public int[] offsets = new int[lengths[0]];

	private static int[] lengths;
	static {
		initLengths();
	}

	private static void initLengths() {
		lengths = new int[1];
		lengths[0] = "   ".length();
	}
}
