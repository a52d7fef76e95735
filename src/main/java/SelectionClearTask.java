/**
 * Uses the bag item item.index once for each of its count, stopping early when HP drops to zero or the map
 * screen is left.
 */
public final class SelectionClearTask implements Runnable {
	private final ConversationItem item;

	SelectionClearTask(ConversationItem item) {
		this.item = item;
	}

	@Override
	public final void run() {
		try {

			// Runs item.count times starting at 0, 20 ms apart; a count of zero or less sends
			// nothing.
			for (int i = constants[0]; isLessThan(i, item.count); i++) {
				if (isNonPositive(Char.getMyChar().hp))
					return;

				if (isZero(GameCanvas.currentScreen instanceof GameScreen ? 1 : 0)) {
					return;
				}
				Service.getInstance().useItem(item.index);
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
