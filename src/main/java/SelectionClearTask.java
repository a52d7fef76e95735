/**
 * Repeats the selection-clear send for owner.top, stopping early when HP drops to zero or the map
 * screen is left.
 */
public final class SelectionClearTask implements Runnable {
	private final SelectionPanel owner;

	SelectionClearTask(SelectionPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {

			// Runs owner.spacing times starting at 0, 20 ms apart; a spacing of zero or less sends
			// nothing.
			for (int i = constants[0]; isLessThan(i, owner.spacing); i++) {
				if (isNonPositive(Player.getHp()))
					return;

				if (isZero(MainCanvas.currentScreen instanceof MapScreen ? 1 : 0)) {
					return;
				}
				Connection.getInstance().sendSelectionClear(owner.top);
				Thread.sleep(20);
			}

		} catch (InterruptedException e) {
			// stop when interrupted
		}
	}

	private static int[] constants = new int[1];

	static {
		constants[0] = 0;
	}

	private static boolean isLessThan(int x, int y) {
		boolean f = x < y ? true : false;

		return f;
	}

	private static boolean isZero(int x) {
		boolean f = (x == 0) ? true : false;

		return f;
	}

	private static boolean isNonPositive(int x) {
		boolean f = x <= 0 ? true : false;

		return f;
	}
}
