/*
 * Plays the wheel by sending server messages from update. Once a second it sends a poll carrying
 * the configured spin type. It also sends a bet of a random coin amount between the configured
 * bounds, but only when the public static state equals the configured seconds and pendingText is
 * empty. Here state and pendingText are only read, and their values come from elsewhere.
 */
import java.util.Random;

public class AutoLuckyWheel extends AutoTask {
	private long lastTick;

	public static short state;

	public static String pendingText;

	private static int[] constants;

	static {
		initConstants();
		// state starts at -1, and update sends no bet while it is -1.
		state = (short) constants[0];
		pendingText = "";
	}

	public AutoLuckyWheel() {
		super.reset();
	}

	/** The chat command "avx": the wheel task starts here (the running task, if any, gives way). */
	public static AutoLuckyWheel startFromCommand() {
		AutoLuckyWheel task = new AutoLuckyWheel();
		task.startFromMenu();
		return task;
	}

	public static int randomBetween(int n, int n2) {
		if (isSame(n, n2)) {
			return n;
		} else if (isGreater(n, n2)) {
			// The range is half-open: randomBetween(10, 4) returns 4 + nextInt(6), from 4 to 9.
			// The larger bound is returned only when both bounds are equal.
			return n2 + new Random().nextInt(n - n2);
		} else {
			return n + new Random().nextInt(n2 - n);
		}
	}

	@Override
	protected void update() {
		if (isNonZero(AutoTask.isPaused() ? 1 : 0)) {
			if (isNonZero(Char.waiting ? 1 : 0)) {
				AutoTask.setPaused(constants[1] != 0);
				return;
			}
		} else {
			// poll at most once per second
			if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastTick, 1000L))) {
				this.lastTick = System.currentTimeMillis();
				Service.getInstance().sendMessage92((short) constants[2], "",
						(byte) VxmmSettingsForm.spinType);
			}
			if (isNotEqual(state, constants[0]) && isNonZero(pendingText.equals("") ? 1 : 0)
					&& isSame(state, VxmmSettingsForm.seconds)) {
				// maxCoins is passed first, but randomBetween orders the bounds itself, so the
				// settings work in either order.
				Service.getInstance().sendMessage92((short) constants[3],
						"" + randomBetween(VxmmSettingsForm.maxCoins, VxmmSettingsForm.minCoins),
						(byte) VxmmSettingsForm.spinType);
			}
		}
	}

	@Override
	public String toString() {
		return "Auto vxmm";
	}

	private static void initConstants() {
		constants = new int[4];
		constants[0] = -" ".length();
		constants[1] = " ".length();
		constants[2] = (0x17 ^ 0x24) << " ".length() ^ "   ".length();
		constants[3] = (0x65 ^ 0x7c) << (" ".length() << " ".length());
	}

	private static boolean isSame(int first, int second) {
		return first == second;
	}

	private static boolean isGreater(int first, int second) {
		return first > second;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

	private static boolean isNotEqual(int first, int second) {
		return first != second;
	}

	private static int compareLong(long first, long second) {
		return first < second ? -1 : first == second ? 0 : 1;
	}

}
