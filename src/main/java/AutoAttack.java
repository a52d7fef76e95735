/**
 * Runs automatic combat at the spot where it was started. reset records the current map, zone and
 * the character's position. While not paused, each update revives when dead and fights nearby
 * targets while on the recorded map and zone (any zone when anyZone is set). Otherwise, when the
 * character is waiting, it walks back to the recorded position.
 */
public final class AutoAttack extends AutoTask {

	private static int[] constants;

	static {
		initConstants();
	}

	@Override
	public final void reset() {

		super.reset();
		mapId = TileMap.mapId;
		zoneId = TileMap.zoneId;
		targetX = Char.getMyChar().x;
		targetY = Char.getMyChar().y;

	}

	@Override
	public final void startFromMenu() {
		// reset runs before start so the anchor is where the menu was used, not a spot from an
		// earlier run.
		reset();
		start();
	}

	@Override
	public final void update() {
		if (isNonZero(AutoTask.isPaused() ? 1 : 0)) {

			if (isNonZero(Char.waiting ? 1 : 0)) {

				// While paused, a waiting character keeps the pause set (constants[0] is 1), and
				// nothing else runs this tick.
				AutoTask.setPaused(constants[0] != 0);
				return;

			}
		} else if (isZero(AutoTask.reviveDisabled ? 1 : 0) && isNonZero(AutoTask.isDead() ? 1 : 0)) {

			revive();
			return;

		} else if (isSame(mapId, TileMap.mapId) && (!isZero(anyZone ? 1 : 0) || isSame(zoneId, TileMap.zoneId))) {

			// constants[1] is -1, so both calls get -1 where AutoHunt passes a chosen template
			// index.
			setTarget(constants[1]);
			hunt(constants[1], constants[1]);

		} else if (isNonZero(Char.waiting ? 1 : 0)) {

			moveTo(mapId, zoneId, targetX, targetY);
		}

	}

	@Override
	protected final Actor resolve(Char me, int template, int options, Char target, boolean all) {

		// Dropped items are collected first when auto-pick is on. Either way the result comes from
		// findTarget at the character's own coordinates.
		if (isNonZero(Char.autoPick ? 1 : 0) && isPositive(Char.items.size())) {

			pickItems(options, all);
			return AutoTask.findTarget(me.x, me.y);

		}

		return AutoTask.findTarget(me.x, me.y);
	}

	@Override
	public final String toString() {
		return "Tự đánh";
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = " ".length();
		constants[1] = -" ".length();
	}

	private static boolean isSame(int first, int second) {
		return first == second;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isPositive(int i) {
		return i > 0;
	}

}
