/**
 * Hunts one mob template on a chosen map and zone. configure must run before start because it sets
 * the template index, map, zone and anyZone. While not paused, each update revives when dead. On
 * the hunting ground it first restocks when potions are low outside a town, and otherwise casts
 * skills and hunts. On a wrong map or zone it walks back.
 */
public final class AutoHunt extends AutoTask {

	public int index;

	private static int[] constants;

	static {
		initConstants();
	}

	public final void configure(int targetIndex, int map, int zone) {
		super.reset();
		mapId = map;
		zoneId = zone;
		// When the map's zones are free, update accepts any zone of that map, not only the one
		// given.
		anyZone = TileMap.isZoneFree(map);
		index = targetIndex;
	}

	/** Picked in the menu: hunts the focused mob's template (any mob when none is focused) here. */
	@Override
	public final void startFromMenu() {
		configure(Char.getMyChar().mobFocus == null ? index : Char.getMyChar().mobFocus.index, TileMap.mapId, TileMap.zoneId);
		start();
	}

	@Override
	public final void update() {
		if (isNonZero(AutoTask.isPaused() ? 1 : 0)) {

			if (isNonZero(Char.waiting ? 1 : 0)) {

				AutoTask.setPaused(constants[0] != 0);
				return;

			}
		} else if (isZero(AutoTask.reviveDisabled ? 1 : 0) && isNonZero(AutoTask.isDead() ? 1 : 0)) {

			revive();
			return;

		} else if (isSame(mapId, TileMap.mapId) && (!isZero(anyZone ? 1 : 0) || isSame(zoneId, TileMap.zoneId))) {

			// restock first when potions run low outside a town
			if (isNonZero(Char.autoBuyPotions ? 1 : 0) && isNonZero(Char.canRestock() ? 1 : 0)
					&& isLess(Char.potionCount(), constants[1]) && isZero(TileMap.isTown(TileMap.mapId) ? 1 : 0)) {
				AutoTask.goRestock();
				return;

			}

			AutoTask.useSkills();
			// huntOptions folds the character's mode, range and priority settings into the single
			// options value passed to hunt.
			hunt(index, huntOptions(Char.huntMode, Char.huntRange, Char.huntPriority));
			// setTarget gets -1 after the hunt call, the reverse of AutoAttack's order.
			setTarget(constants[2]);

		} else {
			// Unlike AutoAttack, the walk back here does not wait for Char.waiting.
			moveTo(mapId, zoneId, targetX, targetY);
		}
	}

	@Override
	public final String toString() {
		// The bounds check keeps -1 or an out-of-range index from reading outside Actor.templates;
		// those cases show only the bare label.
		return isNonNegative(index) && isLess(index, Actor.templates.length) ? "Tàn sát " + Actor.templates[index].name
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
