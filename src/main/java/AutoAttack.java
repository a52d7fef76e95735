public final class AutoAttack extends AutoAction {

	private static int[] constants;

	static {
		initConstants();
	}

	@Override
	public final void reset() {

		super.reset();
		// Anchors to the map, zone and position at reset, so leaving the area leads back to this
		// spot.
		mapId = MapInfo.mapId;
		zoneId = MapInfo.zoneId;
		targetX = Player.current().x;
		targetY = Player.current().y;

	}

	@Override
	public final void update() {
		if (isNonZero(AutoAction.isPaused() ? 1 : 0)) {

			if (isNonZero(Player.autoMove ? 1 : 0)) {

				AutoAction.onPaused(constants[0] != 0);
				return;

			}
		} else if (isZero(AutoAction.reviveDisabled ? 1 : 0) && isNonZero(Player.current().dead ? 1 : 0)) {

			revive();
			return;

		} else if (isSame(mapId, MapInfo.mapId) && (!isZero(anyZone ? 1 : 0) || isSame(zoneId, MapInfo.zoneId))) {

			setTarget(constants[1]);
			hunt(constants[1], constants[1]);

		} else if (isNonZero(Player.autoMove ? 1 : 0)) {

			// Outside the anchor only auto-move brings the player back; without it the tick idles.
			moveTo(mapId, zoneId, targetX, targetY);
		}

	}

	@Override
	protected final Target resolve(Player ms, int x, int y, Player mob, boolean knife) {

		if (isNonZero(AutoConfig.autoPick ? 1 : 0) && isPositive(AutoConfig.items.size())) {

			// Picking runs only with auto-pick on and a non-empty item list; the target is found
			// from the player's position either way.
			pickItems(y, knife);
			return AutoAction.findTarget(ms.x, ms.y);

		}

		return AutoAction.findTarget(ms.x, ms.y);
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
