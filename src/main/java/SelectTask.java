/**
 * Selects entry index on the game screen after clamping it into the entry list, then collects
 * garbage, refreshes the canvas and sets the loading flag. An exception from selection is printed
 * and skipped.
 */
public final class SelectTask implements Runnable {
	private final int index;

	SelectTask(int index) {
		this.index = index;
	}

	@Override
	public final void run() {
		try {
			int index;

			// Clamps index to 0..size-1. With 5 entries, -3 becomes 0 and 9 becomes 4. An empty
			// list gives -1.
			if (isNegative(index = this.index)) {
				index = constants[0];
			}
			if (isAtLeast(index, GameScreen.getInstance().entries.size())) {
				index = GameScreen.getInstance().entries.size() - constants[1];
			}
			GameScreen.getInstance().select(index);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		if (isNonZero(Settings.getInstance().autoRefresh ? 1 : 0))
			GameCanvas.refresh();

		GameCanvas.refresh();
		GameCanvas.loading = (constants[0] != 0);
	}

	private static int[] constants = new int[2];

	static {
		// Both expressions fold to constants, 0 and 1.
		constants[0] = (((((90 + 36) & 97)) & 25));
		constants[1] = ((4 >> 2));
	}

	private static boolean isNegative(int paramInt) {
		boolean bool = paramInt < 0 ? true : false;

		return bool;
	}

	private static boolean isAtLeast(int paramInt1, int paramInt2) {
		boolean bool = paramInt1 >= paramInt2 ? true : false;

		return bool;
	}

	private static boolean isNonZero(int paramInt) {
		boolean bool = paramInt != 0 ? true : false;

		return bool;
	}
}
