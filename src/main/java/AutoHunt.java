public final class AutoHunt extends AutoAction {

	public int index;

	private static int[] constants;

	static {
		initConstants();
	}

	public final void configure(int targetIndex, int map, int zone) {
		super.reset();
		mapId = map;
		zoneId = zone;
		// On a zone-free map any zone counts as in place, so zoneId is then ignored.
		anyZone = MapInfo.isZoneFree(map);
		index = targetIndex;
	}

	@Override
	public final void update() {
		// While paused, a tick acts only when auto-move is on; otherwise the whole tick does
		// nothing.
		if (isNonZero(AutoAction.isPaused() ? 1 : 0)) {

			if (isNonZero(Player.autoMove ? 1 : 0)) {

				AutoAction.onPaused(constants[0] != 0);
				return;

			}
		} else if (isZero(AutoAction.reviveDisabled ? 1 : 0) && isNonZero(Player.current().dead ? 1 : 0)) {

			// Reviving comes before hunting and travel unless reviveDisabled is set.
			revive();
			return;

		} else if (isSame(mapId, MapInfo.mapId) && (!isZero(anyZone ? 1 : 0) || isSame(zoneId, MapInfo.zoneId))) {

			// restock first when potions run low outside a town
			if (isNonZero(Player.autoBuyPotions ? 1 : 0) && isNonZero(AutoConfig.canRestock() ? 1 : 0)
					&& isLess(Player.potionCount(), constants[1]) && isZero(MapInfo.isTown(MapInfo.mapId) ? 1 : 0)) {
				AutoAction.goRestock();
				return;

			}

			Skills.useSkills();
			hunt(index, huntOptions(Player.huntMode, Player.huntRange, Player.huntPriority));
			setTarget(constants[2]);

		} else {
			// Reached when off the set map, or in another zone of a map that is not zone-free.
			moveTo(mapId, zoneId, targetX, targetY);
		}
	}

	@Override
	public final String toString() {
		// The bounds check lets a negative or out-of-range index show the bare label instead of
		// throwing.
		return isNonNegative(index) && isLess(index, Target.frames.length) ? "Tàn sát " + Target.frames[index].state
				: "Tàn sát";
	}

	private static void initConstants() {
		constants = new int[3];
		constants[0] = " ".length();
		constants[1] = 0xba ^ 0xbf;
		constants[2] = -" ".length();
	}

	private static boolean isSame(int first, int second) {
		return first == second;
	}

	private static boolean isLess(int first, int second) {
		return first < second;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

}
