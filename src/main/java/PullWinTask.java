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
	
	@Override
	public void update()
	{
		// On map constants[1] a dead character only waits 500 ms. Anywhere else it revives,
		// passing true.
		if (isDead()) {
            if (GameMap.mapId == PullWinTask.constants[1]) {
                AutoTask.waitFor(500L);
                return;
            }
            AutoTask.revive(PullWinTask.constants[2] != 0);
            return;
        }
		// First phase: reach the configured map and zone, then call the configured character
		else if (!PullWinTask.inCombat && !PullWinTask.inRange) {
			// Reaching map constants[3] means the call was taken, so the task moves to phase two.
			if (GameMap.mapId == PullWinTask.constants[3]) {
				PullWinTask.inCombat = (PullWinTask.constants[2] != 0);
				PullWinTask.inRange = (PullWinTask.constants[0] != 0);
				return;
			}
			if (GameMap.mapId == BotConfig.targetMapId && GameMap.zoneId == BotConfig.targetZoneId) {
				final MapPoint spot = GameScene.getMapPoint(PullWinTask.constants[0]);
				// Calls only while standing exactly on map point 0. lastSendTime allows one send
				// per 5 s, so a single scan sends at most once.
				if (GameCharacter.getMyChar().posX == spot.x && GameCharacter.getMyChar().posY == spot.y) {
                    int target = PullWinTask.constants[0];
                    nextCharacter:
                    while (!(target >= GameScene.characters.size())) {
                        final GameCharacter u = (GameCharacter) GameScene.characters.elementAt(target);
                        while (BotConfig.partnerName.equals(u.name)) {
                            if (!(System.currentTimeMillis() - lastSendTime >= 5000L)) {
                                break;
                            }
                            Service.getInstance().sendShortWithName((short) PullWinTask.constants[4], BotConfig.partnerName);
                            GameScreen.showWaiting();
                            lastSendTime = System.currentTimeMillis();
                            ++target;
                            continue nextCharacter;
                        }
                        ++target;
                    }
                    return;
				}
				else {
					GameCharacter.moveTo(spot.x, spot.y);
					AutoTask.waitFor(1000L);
					return;
				}
			}
			else {
				if (GameMap.mapId != BotConfig.targetMapId) {
					// On maps constants[1], [5] or [6] the task leaves the map instead of routing
					// to the target.
					if (GameMap.mapId != PullWinTask.constants[1] && GameMap.mapId != PullWinTask.constants[5] && GameMap.mapId != PullWinTask.constants[6]) {
						this.goToMap(BotConfig.targetMapId, BotConfig.targetZoneId, PullWinTask.constants[7], PullWinTask.constants[7]);
						return;
					}
					AutoTask.waitFor(1000L);
					AutoTask.leaveMap();
					return;
				}
				else {
					// Right map but wrong zone.
					AutoTask.changeZone(BotConfig.targetZoneId);
					return;
				}
			}
		}
        // Second phase: wait at the first map point and send the request every three seconds
        else if (PullWinTask.inCombat && !PullWinTask.inRange) {
			// Entering map constants[1] starts the 59 s clock and phase three.
			if (GameMap.mapId == PullWinTask.constants[1]) {
				idleSince = System.currentTimeMillis();
				PullWinTask.inCombat = (PullWinTask.constants[2] != 0);
				PullWinTask.inRange = (PullWinTask.constants[2] != 0);
				return;
			}
			if (GameMap.mapId == PullWinTask.constants[3]) {
				final MapPoint spot = GameScene.getMapPoint(PullWinTask.constants[0]);
				// Moving resets lastActionTime, so the first request comes 3 s after the character
				// is in place.
				if (!(GameCharacter.getMyChar().posX == spot.x) || GameCharacter.getMyChar().posY != spot.y) {
					GameCharacter.moveTo(spot.x, spot.y);
					AutoTask.waitFor(1000L);
					lastActionTime = System.currentTimeMillis();
					return;
				}
				if (System.currentTimeMillis() - this.lastActionTime >= 3000L) {
					Service.getInstance().sendShortWithName((short)PullWinTask.constants[8], "1000");
					GameScreen.showWaiting();
					AutoTask.waitFor(3000L);
					this.lastActionTime = System.currentTimeMillis();
					return;
				}
			}
		}
        // Third phase: after 59 seconds, attack the configured character while it has HP
        else if (PullWinTask.inCombat && PullWinTask.inRange) {

            // Leaving the fight map drops back to phase one.
            if (GameMap.mapId != PullWinTask.constants[1]) {
                PullWinTask.inCombat = (PullWinTask.constants[0] != 0);
                PullWinTask.inRange = (PullWinTask.constants[0] != 0);
                idleSince = System.currentTimeMillis();
                return;
			}
			if (System.currentTimeMillis() - idleSince >= 59000L) {
				GameCharacter closestEnemy = null;
				// closestEnemy stays null unless a character named partnerName is present.
				for (int i = PullWinTask.constants[0]; !(i >= GameScene.characters.size()); ++i) {
					closestEnemy = (GameCharacter) GameScene.characters.elementAt(i);
					if (closestEnemy.name.equals(BotConfig.partnerName))
						break;
					closestEnemy = null;
				}

				// Partner gone: restart from phase one with a fresh clock.
				if (closestEnemy == null) {
					PullWinTask.inCombat = (PullWinTask.constants[0] != 0);
					PullWinTask.inRange = (PullWinTask.constants[0] != 0);
					idleSince = System.currentTimeMillis();
					return;
				}
				if (AutoTask.currentSkill != null && closestEnemy.hp > 0) {
					final Skill me = AutoTask.currentSkill;
					final GameCharacter myChar = GameCharacter.getMyChar();
					// Type constants[4] skills are sent with the player id instead of a target
					// list.
					if (me.info.type == PullWinTask.constants[4]) {
						Service.getInstance().sendShortCommand(me.info.id);
						Service.getInstance().sendPlayerId();
					}
					else {
						// Approaches only for types 1 or 3, when out of reach, and at most every
						// 1.5 s. Reach is slot + 30 horizontally and altSlot + 30 vertically; with
						// slot 60 the allowed gap is 90.
						if ((me.info.type == PullWinTask.constants[2] || me.info.type == PullWinTask.constants[8]) && (!(MathUtil.absolute(myChar.posX - closestEnemy.posX) <= me.slot + PullWinTask.constants[9]) || MathUtil.absolute(myChar.posY - closestEnemy.posY) > me.altSlot + PullWinTask.constants[9]) && System.currentTimeMillis() - lastMoveTime > 1500L) {
							AutoTask.approachChar(closestEnemy);
							lastMoveTime = System.currentTimeMillis();
						}
						// Both lists are cleared so the partner is the only target sent.
						AutoTask.mobTargets.removeAllElements();
						AutoTask.charTargets.removeAllElements();
						AutoTask.charTargets.addElement(closestEnemy);
						Service.getInstance().sendShortCommand(me.info.id);
						Service.getInstance().sendUnitLists(AutoTask.mobTargets, AutoTask.charTargets, PullWinTask.constants[4]);
					}
					// Restarts the skill animation once duration + 50 ms has passed.
					if (System.currentTimeMillis() - me.startTime >= me.duration + 50L) {
						me.startTime = System.currentTimeMillis();
						me.animating = (PullWinTask.constants[2] != 0);
                        if (!BotConfig.noEffects) {
                            myChar.playEffect(GameScene.skillEffects[me.info.id], PullWinTask.constants[0]);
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
