/**
 * On map constants[1] this task follows the partner, buffs, and attacks characters or mobs within
 * 200 of the partner. Off that map it returns to the zone saved at construction.
 */
public final class LeadNewbieTask extends AutoTask
{
	// Map ids, item types, distances and thresholds used by update()
	private static int[] constants;

	static
	{
		initConstants();
	}

	public LeadNewbieTask() {
		super.init();
		savedZoneId = GameMap.zoneId;
	}
	
	/**
	 * A null target is ignored. The 100 ms sleep blocks the caller.
	 */
	private static void selectTarget(final GameCharacter u) {
		if (u == null) {
			return;
		}
		final GameCharacter hero = GameCharacter.getMyChar();
			GameCharacter.moveTo(u.posX, u.posY);
			hero.focusedChar = u;
			TimeUtil.sleep(100L);
	}
	
	@Override
	protected final void update()
	{
		if (GameCharacter.getMyChar().hp <= 0) {
			AutoTask.revive(LeadNewbieTask.constants[0] != 0);
			return;
		}
		if (GameMap.mapId == LeadNewbieTask.constants[1]) {
			final GameCharacter hero = GameCharacter.getMyChar();
			// Stops when status is not 17 or fewer than one bag slot is free. With 20 slots and 19
			// used, it stops.
			if (!(hero.status == LeadNewbieTask.constants[2]) || hero.bag.count >= hero.bag.items.length - LeadNewbieTask.constants[0]) {
				BotConfig.stopAuto();
				return;
			}
			// Without a partner the task opens the NPC menu and waits 2 s.
			if (hero.partner == null) {
				GameScene.openNpcMenu(LeadNewbieTask.constants[2], LeadNewbieTask.constants[3], LeadNewbieTask.constants[3]);
				TimeUtil.sleep(2000L);
				return;
			}
			if (MathUtil.distance(hero.posX, hero.posY, hero.partner.posX, hero.partner.posY) > LeadNewbieTask.constants[4]) {
				selectTarget(hero.partner);
			}
			final GameCharacter myChar = GameCharacter.getMyChar();
			Skill me = AutoTask.currentSkill;
			// Prefer a buff skill whose effect is not active yet
			if (GameCharacter.autoBuff) {
                int skillIndex = LeadNewbieTask.constants[3];
                while (!(skillIndex >= myChar.skills.size())) {
                    Skill skill = (Skill) myChar.skills.elementAt(skillIndex);
                    if (skill != null && !skill.isActive() && skill.info.type == LeadNewbieTask.constants[5] && (!(skill.info.id == LeadNewbieTask.constants[6]) || myChar.hp < myChar.maxHp * GameCharacter.hpThreshold / LeadNewbieTask.constants[7])) {
                        boolean hasEffect = false;
                        for (int effectIndex = LeadNewbieTask.constants[3]; !(effectIndex >= myChar.effects.size()); ++effectIndex) {
                            final Effect effect = (Effect) myChar.effects.elementAt(effectIndex);
                            if (effect != null && effect.template.type == skill.info.effectType) {
                                hasEffect = (LeadNewbieTask.constants[0] != 0);
                                break;
                            }
                        }
                        if (!hasEffect) {
                            me = skill;
                            TimeUtil.sleep(500L);
                            break;
                        }
                    }
                    ++skillIndex;
                }
            }
            // break attack skips the skill timing below, but the potion checks still run.
            attack: {
            if (me.info.type == LeadNewbieTask.constants[5]) {
                Service.getInstance().sendPlayerId();
            }
            else {
                GameCharacter found = null;
                final GameCharacter self = GameCharacter.getMyChar();
                if (self.partner != null) {
                    final EntityList chars = GameScene.characters;
                    for (int charIndex = LeadNewbieTask.constants[3]; !(charIndex >= chars.size()); ++charIndex) {
                        final GameCharacter u = (GameCharacter) chars.elementAt(charIndex);
                        if (u == null) {
                            continue;
                        }
                        // Characters in action states 14, 5 or 15 are never targets.
                        if (u.actionState == LeadNewbieTask.constants[8]) {
                            continue;
                        }
                        if (u.actionState == LeadNewbieTask.constants[9]) {
                            continue;
                        }
                        if (u.actionState == LeadNewbieTask.constants[10]) {
                            continue;
                        }
                        // If either side has pkType 3, any character near the partner qualifies.
                        // Otherwise both must have pkType 1, or the character must be self's
                        // fightTargetId or hostileId. The first match wins, not the nearest.
                        if (u.pkType != LeadNewbieTask.constants[11] && self.pkType != LeadNewbieTask.constants[11]) {
                            if (!(u.pkType == LeadNewbieTask.constants[0] && self.pkType == LeadNewbieTask.constants[0])) {
                                if (self.fightTargetId < 0 || !(self.fightTargetId == u.charId)) {
                                    if (self.hostileId < 0 || self.hostileId != u.charId) {
                                        continue;
                                    }
                                }
                            }
                            if (!(MathUtil.distance(u.posX, u.posY, self.partner.posX, self.partner.posY) < LeadNewbieTask.constants[4])) {
                                continue;
                            }
                            found = u;
                            break;
                        }
                        if (!(MathUtil.distance(u.posX, u.posY, self.partner.posX, self.partner.posY) < LeadNewbieTask.constants[4])) {
                            continue;
                        }
                        found = u;
                        break;
                    }
                }
                final GameCharacter closest = found;
                if (closest != null) {
                    if (MathUtil.distance(closest.posX, closest.posY, myChar.partner.posX, myChar.partner.posY) < LeadNewbieTask.constants[4]) {
                        // Moves only when out of slot/altSlot reach. The attack is sent either
                        // way.
                        if (!(MathUtil.absolute(myChar.posX - closest.posX) <= me.slot) || MathUtil.absolute(myChar.posY - closest.posY) > me.altSlot) {
                            selectTarget(closest);
                        }
                    }
                    Service.getInstance().sendShortCommand(me.info.id);
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.charTargets.addElement(closest);
                    Service.getInstance().sendUnitLists(AutoTask.mobTargets, AutoTask.charTargets, LeadNewbieTask.constants[5]);
                }
                else {
                    Mob foundMob = null;
                    final GameCharacter selfChar = GameCharacter.getMyChar();
                    if (selfChar.partner != null) {
                        final EntityList mobs = GameScene.mobs;
                        for (int mobIndex = LeadNewbieTask.constants[3]; !(mobIndex >= mobs.size()); ++mobIndex) {
                            final Mob building = (Mob) mobs.elementAt(mobIndex);
                            // A mob qualifies with hp > 0 and status neither 0 nor 1.
                            if (building != null && building.hp > 0 && building.status != 0 && building.status != LeadNewbieTask.constants[0]) {
                                if (MathUtil.distance(building.posX, building.posY, selfChar.partner.posX, selfChar.partner.posY) < LeadNewbieTask.constants[4]) {
                                    foundMob = building;
                                    break;
                                }
                            }
                        }
                    }
                    final Mob closestBuilding = foundMob;
                    if (closestBuilding != null) {
                        if (MathUtil.distance(closestBuilding.posX, closestBuilding.posY, myChar.partner.posX, myChar.partner.posY) < LeadNewbieTask.constants[4]) {
                            if (!(MathUtil.absolute(myChar.posX - closestBuilding.posX) <= me.slot) || MathUtil.absolute(myChar.posY - closestBuilding.posY) > me.altSlot) {
                                approachMob(closestBuilding);
                            }
                        }
                        Service.getInstance().sendShortCommand(me.info.id);
                        AutoTask.mobTargets.removeAllElements();
                        AutoTask.charTargets.removeAllElements();
                        AutoTask.mobTargets.addElement(closestBuilding);
                        // Mob attacks pass 1 as the last argument, where character attacks pass 2.
                        Service.getInstance().sendUnitLists(AutoTask.mobTargets, AutoTask.charTargets, LeadNewbieTask.constants[0]);
                    }
                    else {
                        // Nothing to attack: skip the skill timing update
                        break attack;
                    }
                }
            }
            // Unlike PullWinTask, no 50 ms margin is added here.
            if (System.currentTimeMillis() - me.startTime >= me.duration) {
                me.startTime = System.currentTimeMillis();
                me.animating = (LeadNewbieTask.constants[0] != 0);
                if (!BotConfig.noEffects) {
                    myChar.playEffect(GameScene.skillEffects[me.info.id], LeadNewbieTask.constants[3]);
                }
            }
            }
            // Uses potion 17 when MP falls below the mpThreshold percent.
            if (GameCharacter.getMyChar().mp < GameCharacter.getMyChar().maxMp * GameCharacter.mpThreshold / LeadNewbieTask.constants[7]) {
				GameCharacter.getMyChar().usePotion(LeadNewbieTask.constants[2]);
			}
			if (GameCharacter.getMyChar().hp < GameCharacter.getMyChar().maxHp * GameCharacter.hpThreshold / LeadNewbieTask.constants[7]) {
				// Whole seconds, the unit subtracted from effect.startTime below.
				final int time = (int)(System.currentTimeMillis() / 1000L);
                boolean potionWaiting = false;
                for (int i = LeadNewbieTask.constants[3]; !(i >= GameCharacter.getMyChar().effects.size()); ++i) {
                    final Effect effect = (Effect) GameCharacter.getMyChar().effects.elementAt(i);
                    if (!(effect.template.id == LeadNewbieTask.constants[12])) {
                        continue;
                    }
                    // Effect 21 with at least 2 s left blocks another potion. With duration 10
                    // started 9 s ago, 1 s is left, so a potion is used.
                    if (!(effect.duration - (time - effect.startTime) >= LeadNewbieTask.constants[5])) {
                        continue;
                    }
                    potionWaiting = true;
                    break;
                }
                if (!potionWaiting) {
                    GameCharacter.getMyChar().usePotion(LeadNewbieTask.constants[13]);
                }
			}
		}
		else {
			goToMap(LeadNewbieTask.constants[1], savedZoneId, LeadNewbieTask.constants[14], LeadNewbieTask.constants[14]);
		}
	}
	
	@Override
	public String toString() {
		return "D\u1eabn tr\u1ebb";
	}
	
	private static void initConstants()
	{
		LeadNewbieTask.constants = new int[15];
		LeadNewbieTask.constants[0] = 1;
        LeadNewbieTask.constants[1] = 33;
        LeadNewbieTask.constants[2] = 17;
        LeadNewbieTask.constants[3] = 0;
        LeadNewbieTask.constants[4] = 200;
        LeadNewbieTask.constants[5] = 2;
        LeadNewbieTask.constants[6] = 47;
        LeadNewbieTask.constants[7] = 100;
        LeadNewbieTask.constants[8] = 14;
        LeadNewbieTask.constants[9] = 5;
        LeadNewbieTask.constants[10] = 15;
        LeadNewbieTask.constants[11] = 3;
        LeadNewbieTask.constants[12] = 21;
        LeadNewbieTask.constants[13] = 16;
        LeadNewbieTask.constants[14] = -1;
    }
}
