// Animated effect drawn at a fixed position or on a target actor.

public final class Effect extends GameObject {
	/**
	 * Defaults to effectConstants[1]. It counts how many more times the whole animation sequence
	 * may play before update() removes the effect. Timed effects ignore it.
	 */
	private short remainingFrames = (short) effectConstants[1];

	/**
	 * Multiplies each frame's offsetX in paint() to mirror the effect. Comparing it with
	 * effectConstants[0] also picks the draw flip.
	 */
	private int direction = effectConstants[0];

	private int frameIndex, posX, posY;

	private AnimationSequence animation;

	private Char target;

	/**
	 * Zero selects frame-count mode. A non-zero value is a wall-clock deadline that switches
	 * update() to timed mode.
	 */
	private long expireTime = 0;

	public static void spawn(int effectIndex, int x, int y, int frames) {
		Effect fx;
		(fx = new Effect()).animation = GameScreen.animations[effectIndex];
		fx.posX = x;
		fx.posY = y;
		fx.remainingFrames = (short) frames;
		// Each spawn method registers the effect in pendingBottom. update() later takes it out of
		// that same Vector, so painting and updating happen only while it is listed there.
		GameObject.pendingBottom.addElement(fx);
	}

	public static void spawnWithDirection(int effectIndex,
			int x, int y, int frames, byte direction) {
		Effect fx;
		(fx = new Effect()).animation = GameScreen.animations[effectIndex];
		fx.posX = x;
		fx.posY = y;
		fx.remainingFrames = (short) frames;
		fx.direction = direction;
		GameObject.pendingBottom.addElement(fx);
	}

	public static void spawnFollowing(int effectIndex,
			Char target, int frames) {
		Effect fx;
		(fx = new Effect()).animation = GameScreen.animations[effectIndex];
		fx.target = target;
		fx.remainingFrames = (short) frames;
		GameObject.pendingBottom.addElement(fx);
	}

	// Effect that follows the target until the given number of seconds has passed
	public static void spawnTimed(int effectIndex, Char target, int seconds) {
		Effect fx;
		(fx = new Effect()).animation = GameScreen.animations[effectIndex];
		fx.target = target;
		// Seconds are scaled by effectConstants[2] onto the currentTimeMillis clock.
		// remainingFrames keeps its default because this branch never reads it.
		fx.expireTime = System.currentTimeMillis() + seconds * effectConstants[2];
		GameObject.pendingBottom.addElement(fx);
	}

	@Override
	public final void paint(ScaledGraphics g) {
		// Following effects copy the target's position on every paint, so posX and posY always
		// hold the last known spot.
		if (notNull(target)) {
			posX = target.x;
			posY = target.y;
		}
		int x = posX + animation.frames[frameIndex].offsetX * direction;
		int y = posY + animation.frames[frameIndex].offsetY;
		// Off-screen frames are skipped, but frameIndex still advances in update().
		if (notZero(GameScreen.isOnScreen(x, y) ? 1 : 0)) {
			int frame = animation.frames[frameIndex].pieceIndex;
			int flip = equal(direction, effectConstants[0])
					? effectConstants[1]
					: effectConstants[3];
			Images.draw(g, frame, x, y, flip, effectConstants[4]);
		}
	}

	@Override
	public final void update() {
		// Timed mode loops the animation until the deadline is passed. The other branch counts
		// completed loops instead.
		if (notZero(compareLong(expireTime, 0))) {
			frameIndex += effectConstants[0];
			if (isAtLeast(frameIndex, animation.frames.length))
				frameIndex = effectConstants[1];
			if (isPositive(compareLong(System.currentTimeMillis() - expireTime, 0))) {
				if (equal(animation.count, effectConstants[5])) {
					// The shared GameCanvas.effectRunning flag is changed only when
					// animation.count equals effectConstants[5], just before removal.
					GameCanvas.effectRunning = effectConstants[1] != 0;
				}
				GameObject.pendingBottom.removeElement(this);
			}
		} else {
			if ((frameIndex += effectConstants[0]) >= animation.frames.length) {
				// The counter drops each time frameIndex runs past the last frame. Once it is at
				// or below effectConstants[1], the effect is removed; otherwise the sequence
				// restarts.
				if ((remainingFrames -= effectConstants[0]) <= effectConstants[1]) {
					if (equal(animation.count, effectConstants[5])) {
						GameCanvas.effectRunning = effectConstants[1] != 0;
					}
					GameObject.pendingBottom.removeElement(this);
				} else {
					frameIndex = effectConstants[1];
				}
			}
		}
		// every few frames, drop effects whose target is no longer in play
		if (isZero(GameCanvas.tick % effectConstants[6]) && notNull(target)
				&& notSame(target, Char.getMyChar())
				&& isZero(GameScreen.chars.contains(target) ? 1 : 0)) {
			// The own character keeps its effects even when it is absent from GameScreen.chars. This
			// can run in the same update as an earlier removal, and Vector.removeElement ignores
			// an element that is already gone.
			GameObject.pendingBottom.removeElement(this);
		}
	}

	private static int[] effectConstants;

	static {
		// Runs at class load, before any instance exists, so the field initializers above can read
		// effectConstants.
		initConstants();
	}

	private static void initConstants() {
		effectConstants = new int[7];
		effectConstants[0] = " ".length();
		effectConstants[1] = (0xA ^ 0x3) << " ".length() & ~((0x74
				^ 0x7D) << " ".length());
		effectConstants[2] = ((0xB1 ^ 0x9E) << " ".length()
				^ (0x58 ^ 0x7B)) << "   ".length();
		effectConstants[3] = " ".length() << " ".length();
		effectConstants[4] = "   ".length();
		effectConstants[5] = (0x49 ^ 0x46) << "   ".length();
		effectConstants[6] = 0x60 ^ 0x6B;
	}

	private static boolean equal(int a, int b) {
		return a == b;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean notSame(Object a, Object b) {
		return a != b;
	}

	private static boolean notNull(Object a) {
		return a != null;
	}

	private static boolean notZero(int a) {
		return a != 0;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isPositive(int a) {
		return a > 0;
	}

	/**
	 * Three-way comparison of longs returning -1, 0 or 1, which the callers test for zero or sign.
	 */
	private static int compareLong(long a, long b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}
}
