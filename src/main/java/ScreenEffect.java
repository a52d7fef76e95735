/**
 * Holds an effect's screen origin with timer, phase and counter fields. isVisible checks whether
 * that origin lies in the current GameScreen view. The static target is shared by every instance,
 * so its state can hide all effects at once.
 */
public final class ScreenEffect {
	public int originX;
	public int originY;
	public int timer = ScreenEffect.constants[0];
	public byte phase = (byte) ScreenEffect.constants[0];
	public int counter;
	public static Actor target;

	public final boolean isVisible() {
		// Visible only when viewX ≤ originX ≤ viewX+viewWidth and viewY ≤ originY ≤
		// viewY+viewHeight+30, edges included. For example, with viewY 0 and viewHeight 200,
		// originY 230 is visible and 231 is not.
		if (isLessThanBound(originX, GameScreen.viewX)) {
			return constants[0] != 0;
		}

		if (isGreaterThanBound(originX, GameScreen.viewX + GameScreen.viewWidth)) {
			return constants[0] != 0;
		}

		if (isLessThanBound(originY, GameScreen.viewY)) {
			return constants[0] != 0;
		}

		if (isGreaterThanBound(originY, GameScreen.viewY + GameScreen.viewHeight + constants[1]))
			return constants[0] != 0;

		// Even inside the view, a non-null target whose state is 8 hides the effect.
		if ((isNotNull(target)) && (isEqualTo(target.state, constants[2])))
			return constants[0] != 0;

		return constants[3] != 0;
	}

	public ScreenEffect(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
	}

	private static int[] constants = new int[4];

	static {
		// Evaluates to 0, which serves as the false value and as the starting timer and phase.
		constants[0] = ((((((74 | 41) & (183 | 130))) & 80)));
		constants[1] = 30;
		constants[2] = 8;
		constants[3] = 1;
	}

	private static boolean isEqualTo(int left, int right) {
		boolean bool = left == right ? true : false;

		return bool;
	}

	private static boolean isLessThanBound(int left, int right) {
		boolean bool = left < right ? true : false;

		return bool;
	}

	private static boolean isGreaterThanBound(int left, int right) {
		boolean bool = left > right ? true : false;

		return bool;
	}

	private static boolean isNotNull(Object o) {
		boolean bool = o != null ? true : false;

		return bool;
	}
}
