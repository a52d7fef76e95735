/**
 * Opens panel index on the game screen, printing any exception instead of stopping, then requests
 * garbage collection, refreshes the canvas and sets the loading flag.
 */
public final class LoadTask implements Runnable {
	private final int index;

	LoadTask(int index) {
		this.index = index;
	}

	@Override
	public final void run() {
		try {
			GameScreen.getInstance().openPanel(index, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		if (isNonZero(Settings.getInstance().autoRefresh ? 1 : 0))
			GameCanvas.refresh();

		GameCanvas.refresh();
		// constants[0] is 0, so loading always ends up false.
		GameCanvas.loading = (constants[0] != 0);
	}

	private static int[] constants = new int[1];

	static {
		constants[0] = 0;
	}

	private static boolean isNonZero(int paramInt) {
		boolean bool = paramInt != 0 ? true : false;

		return bool;
	}
}
