/**
 * Three-phase task keyed by the static pair (inCombat, inRange). False/false travels and calls the
 * partner, true/false waits on map constants[3], and true/true fights on map constants[1]. The
 * flags are static, so every instance shares one phase.
 */
public final class PullWinTask extends AutoTask
{
	private long lastMoveTime;
	private long lastActionTime = 0;
	private long idleSince;
    private long lastSendTime;
    private static boolean inCombat;
    private static boolean inRange;
    // Map ids, command types and offsets used by update()
    private static int[] constants;
	
	/**
	 * initConstants must run before the flags read the array. Both flags start false because
	 * constants[0] is 0.
	 */
	static 
	{
		initConstants();
		PullWinTask.inCombat = (PullWinTask.constants[0] != 0);
        PullWinTask.inRange = (PullWinTask.constants[0] != 0);
	}
	
	/**
	 * Returns the shared flags to phase one.
	 */
	public void reset() {
		super.init();
		PullWinTask.inCombat = (PullWinTask.constants[0] != 0);
        PullWinTask.inRange = (PullWinTask.constants[0] != 0);
	}
	
	/**
	 * Picked in the menu: calls the opponent the settings form keeps (GameScreen.ldName) from its
	 * arena map and zone (ldMap, ldKhu; this map and zone while unset), phase one first.
	 */
	@Override
	public void startFromMenu() {
		reset();
		Char.partnerName = GameScreen.ldName;
		super.startFromMenu();
		if (GameScreen.ldMap > 0) {
			this.mapId = GameScreen.ldMap;
			this.zoneId = GameScreen.ldKhu;
		}
	}
	
	/**
	 * Map point i: where the map's i-th NPC stands (the zone keeper stands
	 * first); null on a map without NPCs.
	 */
	private static Tower pointOf(final int i) {
		return i < GameScreen.npcs.size() ? (Tower) GameScreen.npcs.elementAt(i) : null;
	}
	
	@Override
	public void update()
	{
		// On map constants[1] a dead character only waits 500 ms. Anywhere else it revives,
		// passing true.
		if (isDead()) {
            if (TileMap.mapId == PullWinTask.constants[1]) {
                AutoTask.waitFor(500L);
                return;
            }
            AutoTask.revive(PullWinTask.constants[2] != 0);
            return;
        }
		// First phase: reach the configured map and zone, then call the configured character
		else if (!PullWinTask.inCombat && !PullWinTask.inRange) {
			// Reaching map constants[3] means the call was taken, so the task moves to phase two.
			if (TileMap.mapId == PullWinTask.constants[3]) {
				PullWinTask.inCombat = (PullWinTask.constants[2] != 0);
				PullWinTask.inRange = (PullWinTask.constants[0] != 0);
				return;
			}
			if (TileMap.mapId == this.mapId && TileMap.zoneId == this.zoneId) {
				final Tower spot = pointOf(PullWinTask.constants[0]);
				// Calls only while standing exactly on map point 0. lastSendTime allows one send
				// per 5 s, so a single scan sends at most once. A map without one calls from anywhere.

				if (spot == null || Char.getMyChar().x == spot.x && Char.getMyChar().y == spot.y) {
                    int charIndex = PullWinTask.constants[0];
                    nextCharacter:
                    while (!(charIndex >= GameScreen.chars.size())) {
                        final Char other = (Char) GameScreen.chars.elementAt(charIndex);
                        while (Char.partnerName.equals(other.name)) {
                            if (!(System.currentTimeMillis() - lastSendTime >= 5000L)) {
                                break;
                            }
                            Service.getInstance().sendMessage92((short) PullWinTask.constants[4], Char.partnerName);
                            GameScreen.showInfo(Texts.loading);
                            lastSendTime = System.currentTimeMillis();
                            ++charIndex;
                            continue nextCharacter;
                        }
                        ++charIndex;
                    }
                    return;
				}
				else {
					Char.moveTo(spot.x, spot.y);
					AutoTask.waitFor(1000L);
					return;
				}
			}
			else {
				if (TileMap.mapId != this.mapId) {
					// On maps constants[1], [5] or [6] the task leaves the map instead of routing
					// to the target.
					if (TileMap.mapId != PullWinTask.constants[1] && TileMap.mapId != PullWinTask.constants[5] && TileMap.mapId != PullWinTask.constants[6]) {
						this.moveTo(this.mapId, this.zoneId, PullWinTask.constants[7], PullWinTask.constants[7]);
						return;
					}
					AutoTask.waitFor(1000L);
					AutoTask.leaveMap();
					return;
				}
				else {
					// Right map but wrong zone.
					AutoTask.changeZone(this.zoneId);
					return;
				}
			}
		}
        // Second phase: wait at the first map point and send the request every three seconds
        else if (PullWinTask.inCombat && !PullWinTask.inRange) {
			// Entering map constants[1] starts the 59 s clock and phase three.
			if (TileMap.mapId == PullWinTask.constants[1]) {
				idleSince = System.currentTimeMillis();
				PullWinTask.inCombat = (PullWinTask.constants[2] != 0);
				PullWinTask.inRange = (PullWinTask.constants[2] != 0);
				return;
			}
			if (TileMap.mapId == PullWinTask.constants[3]) {
				final Tower spot = pointOf(PullWinTask.constants[0]);
				// Moving resets lastActionTime, so the first request comes 3 s after the character
				// is in place.
				if (spot != null && (!(Char.getMyChar().x == spot.x) || Char.getMyChar().y != spot.y)) {
					Char.moveTo(spot.x, spot.y);
					AutoTask.waitFor(1000L);
					lastActionTime = System.currentTimeMillis();
					return;
				}
				if (System.currentTimeMillis() - this.lastActionTime >= 3000L) {
					Service.getInstance().sendMessage92((short)PullWinTask.constants[8], "1000");
					GameScreen.showInfo(Texts.loading);
					AutoTask.waitFor(3000L);
					this.lastActionTime = System.currentTimeMillis();
					return;
				}
			}
		}
        // Third phase: after 59 seconds, attack the configured character while it has HP
        else if (PullWinTask.inCombat && PullWinTask.inRange) {

            // Leaving the fight map drops back to phase one.
            if (TileMap.mapId != PullWinTask.constants[1]) {
                PullWinTask.inCombat = (PullWinTask.constants[0] != 0);
                PullWinTask.inRange = (PullWinTask.constants[0] != 0);
                idleSince = System.currentTimeMillis();
                return;
			}
			if (System.currentTimeMillis() - idleSince >= 59000L) {
				Char opponent = null;
				// opponent stays null unless a character named partnerName is present.
				for (int i = PullWinTask.constants[0]; !(i >= GameScreen.chars.size()); ++i) {
					opponent = (Char) GameScreen.chars.elementAt(i);
					if (opponent.name.equals(Char.partnerName))
						break;
					opponent = null;
				}

				// Partner gone: restart from phase one with a fresh clock.
				if (opponent == null) {
					PullWinTask.inCombat = (PullWinTask.constants[0] != 0);
					PullWinTask.inRange = (PullWinTask.constants[0] != 0);
					idleSince = System.currentTimeMillis();
					return;
				}
				if (AutoTask.selectedSkill != null && opponent.hp > 0) {
					final Skill skill = AutoTask.selectedSkill;
					final Char myChar = Char.getMyChar();
					// Type constants[4] skills are sent with the player id instead of a target
					// list.
					if (skill.info.kind == PullWinTask.constants[4]) {
						Service.getInstance().selectSkill(skill.typeId);
						Service.getInstance().castBuff();
					}
					else {
						// Approaches only for types 1 or 3, when out of reach, and at most every
						// 1.5 s. Reach is rangeX + 30 horizontally and rangeY + 30 vertically; with
						// rangeX 60 the allowed gap is 90.
						if ((skill.info.kind == PullWinTask.constants[2] || skill.info.kind == PullWinTask.constants[8]) && (!(GameUtil.absolute(myChar.x - opponent.x) <= skill.rangeX + PullWinTask.constants[9]) || GameUtil.absolute(myChar.y - opponent.y) > skill.rangeY + PullWinTask.constants[9]) && System.currentTimeMillis() - lastMoveTime > 1500L) {
							AutoTask.approach(opponent);
							lastMoveTime = System.currentTimeMillis();
						}
						// Both lists are cleared so the partner is the only target sent.
						AutoTask.mobTargets.removeAllElements();
						AutoTask.charTargets.removeAllElements();
						AutoTask.charTargets.addElement(opponent);
						Service.getInstance().selectSkill(skill.typeId);
						Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, PullWinTask.constants[4]);
					}
					// Restarts the skill animation once duration + 50 ms has passed.
					if (System.currentTimeMillis() - skill.startTime >= skill.duration + 50L) {
						skill.startTime = System.currentTimeMillis();
						skill.animating = (PullWinTask.constants[2] != 0);
                        if (!Char.noEffects) {
                            myChar.playEffect(skill.typeId, PullWinTask.constants[0]);

                        }
                    }
					lastAttackTime = System.currentTimeMillis();
				}
			}
		}
	}
	
	@Override
	public String toString() {
		return "L\u00f4i win";
	}
	
	private static void initConstants()
	{
		PullWinTask.constants = new int[10];
		PullWinTask.constants[0] = 0;
        PullWinTask.constants[1] = 111;
        PullWinTask.constants[2] = 1;
        PullWinTask.constants[3] = 110;
        PullWinTask.constants[4] = 2;
        PullWinTask.constants[5] = 129;
        PullWinTask.constants[6] = 149;
        PullWinTask.constants[7] = -1;
        PullWinTask.constants[8] = 3;
        PullWinTask.constants[9] = 30;
    }
}
