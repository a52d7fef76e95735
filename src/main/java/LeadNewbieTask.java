/**
 * Runs one step of an automated routine each time update() is called: on map constants[1] it keeps
 * the player character near its partner and fights beside it, and on any other map it travels back
 * there. A step revives when HP is zero, stops the task on a wrong status or a nearly full bag,
 * and uses an NPC menu while no partner exists. It then picks a skill, preferring a missing buff
 * when auto-switch is on, and attacks a qualifying character, or else a live mob, within
 * constants[4] of the partner. Last, it tops up MP and HP with items; all tuning values come from
 * the static constants array.
 */
public final class LeadNewbieTask extends AutoTask
{
	// Map ids, item types, distances and thresholds used by update()
	private static int[] constants;

	static
	{
		// Fills constants once when the class loads, so every instance and update() can index it
		// without further setup.
		initConstants();
	}

	public LeadNewbieTask() {
		super.init();
		// Records the zone the character stands in at construction; update() travels back to this
		// zone when it is on another map.
		zoneId = TileMap.zoneId;
	}
	
	/**
	 * Shared by the partner follow-up and the character attack: it walks to the target's current
	 * position, focuses it, then pauses 100 ms; a null target leaves position and focus unchanged.
	 */
	private static void selectTarget(final Char target) {
		if (target == null) {
			return;
		}
		final Char hero = Char.getMyChar();
			Char.moveTo(target.x, target.y);
			hero.charFocus = target;
			Util.sleep(100L);
	}
	
	@Override
	protected final void update()
	{
		// A dead character only revives this step; none of the later checks run until HP is above
		// zero again.
		if (Char.getMyChar().hp <= 0) {
			AutoTask.revive(LeadNewbieTask.constants[0] != 0);
			return;
		}
		if (TileMap.mapId == LeadNewbieTask.constants[1]) {
			final Char hero = Char.getMyChar();
			// The task ends unless status equals constants[2], or once the bag has one free slot
			// or fewer; with 30 slots it stops at 29 items.
			if (!(hero.status == LeadNewbieTask.constants[2]) || hero.bagCount >= hero.bagItems.length - LeadNewbieTask.constants[0]) {
				AutoTask.stop();
				return;
			}
			if (hero.partner == null) {
				// With no partner yet, the step opens an NPC menu, waits 2 s and returns, so the
				// combat code below always has a non-null partner.
				AutoTask.selectNpcMenu(LeadNewbieTask.constants[2], LeadNewbieTask.constants[3], LeadNewbieTask.constants[3]);
				Util.sleep(2000L);
				return;
			}
			// Only a partner farther than constants[4] (200) triggers a walk, so small gaps do not
			// cause constant movement.
			if (GameUtil.distance(hero.x, hero.y, hero.partner.x, hero.partner.y) > LeadNewbieTask.constants[4]) {
				selectTarget(hero.partner);
			}
			final Char myChar = Char.getMyChar();
			Skill skill = AutoTask.selectedSkill;
			// Prefer a buff skill whose effect is not active yet
			if (Char.autoSwitchSkill) {
                // Scans skills from index 0 and takes the first match, so earlier slots win when
                // several buffs are missing.
                int skillIndex = LeadNewbieTask.constants[3];
                while (!(skillIndex >= myChar.skills.length)) {
                    Skill candidate = myChar.skills[skillIndex];
                    // A candidate must be an inactive kind-constants[5] skill; type constants[6]
                    // is further held back until HP drops below maxHp * hpPercent / 100, e.g. 1000
                    // * 50 / 100 = 500.
                    if (candidate != null && !candidate.isActive() && candidate.info.kind == LeadNewbieTask.constants[5] && (!(candidate.typeId == LeadNewbieTask.constants[6]) || myChar.hp < myChar.maxHp * Char.hpPercent / LeadNewbieTask.constants[7])) {
                        boolean hasEffect = false;
                        // A buff whose effect template is already on the character is skipped, so
                        // the next candidate is tried instead.
                        for (int effectIndex = LeadNewbieTask.constants[3]; !(effectIndex >= myChar.effects.size()); ++effectIndex) {
                            final TemplateInstance effect = (TemplateInstance) myChar.effects.elementAt(effectIndex);
                            if (effect != null && effect.template.id == candidate.typeId) {
                                hasEffect = (LeadNewbieTask.constants[0] != 0);
                                break;
                            }
                        }
                        if (!hasEffect) {
                            skill = candidate;
                            Util.sleep(500L);
                            break;
                        }
                    }
                    ++skillIndex;
                }
            }
            // The labeled block lets a step with no target leave before the skill timing update,
            // while the MP and HP checks after it still run.
            attack: {
            if (skill.info.kind == LeadNewbieTask.constants[5]) {
                Service.getInstance().castBuff();
            }
            else {
                Char found = null;
                final Char self = Char.getMyChar();
                if (self.partner != null) {
                    final SyncVector chars = GameScreen.chars;
                    // The first character in list order that passes the filters is taken, not the
                    // nearest one, even though the result is named closest.
                    for (int charIndex = LeadNewbieTask.constants[3]; !(charIndex >= chars.size()); ++charIndex) {
                        final Char other = (Char) chars.elementAt(charIndex);
                        if (other == null) {
                            continue;
                        }
                        if (other.status == LeadNewbieTask.constants[8]) {
                            continue;
                        }
                        if (other.status == LeadNewbieTask.constants[9]) {
                            continue;
                        }
                        if (other.status == LeadNewbieTask.constants[10]) {
                            continue;
                        }
                        // When either side has pkType constants[11], or both have pkType 1, any
                        // character within range of the partner qualifies; otherwise its charId
                        // must match a non-negative testCharId or killCharId.
                        if (other.pkType != LeadNewbieTask.constants[11] && self.pkType != LeadNewbieTask.constants[11]) {
                            if (!(other.pkType == LeadNewbieTask.constants[0] && self.pkType == LeadNewbieTask.constants[0])) {
                                if (self.testCharId < 0 || !(self.testCharId == other.charId)) {
                                    if (self.killCharId < 0 || self.killCharId != other.charId) {
                                        continue;
                                    }
                                }
                            }
                            if (!(GameUtil.distance(other.x, other.y, self.partner.x, self.partner.y) < LeadNewbieTask.constants[4])) {
                                continue;
                            }
                            found = other;
                            break;
                        }
                        if (!(GameUtil.distance(other.x, other.y, self.partner.x, self.partner.y) < LeadNewbieTask.constants[4])) {
                            continue;
                        }
                        found = other;
                        break;
                    }
                }
                final Char closest = found;
                if (closest != null) {
                    if (GameUtil.distance(closest.x, closest.y, myChar.partner.x, myChar.partner.y) < LeadNewbieTask.constants[4]) {
                        // Moves only when out of rangeX/rangeY reach. The attack is sent either
                        // way.
                        if (!(GameUtil.absolute(myChar.x - closest.x) <= skill.rangeX) || GameUtil.absolute(myChar.y - closest.y) > skill.rangeY) {
                            selectTarget(closest);
                        }
                    }
                    Service.getInstance().selectSkill(skill.typeId);
                    // Both target lists are cleared before the single target is added, so no stale
                    // mob or character from an earlier step is sent along with the attack.
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.charTargets.addElement(closest);
                    Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, LeadNewbieTask.constants[5]);
                }
                else {
                    Actor foundMob = null;
                    final Char selfChar = Char.getMyChar();
                    if (selfChar.partner != null) {
                        final SyncVector mobs = GameScreen.mobs;
                        for (int mobIndex = LeadNewbieTask.constants[3]; !(mobIndex >= mobs.size()); ++mobIndex) {
                            final Actor mob = (Actor) mobs.elementAt(mobIndex);
                            // Only mobs with HP left and a state other than 0 or 1 count, and the
                            // first such mob within constants[4] of the partner is taken.
                            if (mob != null && mob.hp > 0 && mob.state != 0 && mob.state != LeadNewbieTask.constants[0]) {
                                if (GameUtil.distance(mob.posX, mob.posY, selfChar.partner.x, selfChar.partner.y) < LeadNewbieTask.constants[4]) {
                                    foundMob = mob;
                                    break;
                                }
                            }
                        }
                    }
                    final Actor closestMob = foundMob;
                    if (closestMob != null) {
                        if (GameUtil.distance(closestMob.posX, closestMob.posY, myChar.partner.x, myChar.partner.y) < LeadNewbieTask.constants[4]) {
                            if (!(GameUtil.absolute(myChar.x - closestMob.posX) <= skill.rangeX) || GameUtil.absolute(myChar.y - closestMob.posY) > skill.rangeY) {
                                // Same reach test as for characters: it moves only when the mob
                                // lies outside rangeX or rangeY, and attacks either way.
                                focusMob(closestMob);
                            }
                        }
                        Service.getInstance().selectSkill(skill.typeId);
                        AutoTask.mobTargets.removeAllElements();
                        AutoTask.charTargets.removeAllElements();
                        AutoTask.mobTargets.addElement(closestMob);
                        Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, LeadNewbieTask.constants[0]);
                    }
                    else {
                        // Nothing to attack: skip the skill timing update
                        break attack;
                    }
                }
            }
            // Restarts the skill's timer and animation only once its duration has passed; with
            // duration 1000 and a start 1200 ms ago the timer resets, while at 800 ms it stays.
            if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
                skill.startTime = System.currentTimeMillis();
                skill.animating = (LeadNewbieTask.constants[0] != 0);
                if (!Char.noEffects) {
                    myChar.playEffect(skill.typeId, LeadNewbieTask.constants[3]);
                }
            }
            }
            // Integer math multiplies before dividing, so maxMp 300 and mpPercent 40 give a
            // threshold of 120.
            if (Char.getMyChar().mp < Char.getMyChar().maxMp * Char.mpPercent / LeadNewbieTask.constants[7]) {
				Char.getMyChar().useItem(LeadNewbieTask.constants[2]);
			}
			if (Char.getMyChar().hp < Char.getMyChar().maxHp * Char.hpPercent / LeadNewbieTask.constants[7]) {
				// Whole seconds, the unit subtracted from effect.startSeconds below.
				final int time = (int)(System.currentTimeMillis() / 1000L);
                boolean potionWaiting = false;
                for (int i = LeadNewbieTask.constants[3]; !(i >= Char.getMyChar().effects.size()); ++i) {
                    final TemplateInstance effect = (TemplateInstance) Char.getMyChar().effects.elementAt(i);
                    if (!(effect.template.id == LeadNewbieTask.constants[12])) {
                        continue;
                    }
                    // Remaining seconds are durationSeconds minus elapsed; an effect of 10 s begun
                    // 9 s ago leaves 1, below constants[5] (2), so it does not count and an item
                    // is used.
                    if (!(effect.durationSeconds - (time - effect.startSeconds) >= LeadNewbieTask.constants[5])) {
                        continue;
                    }
                    potionWaiting = true;
                    break;
                }
                if (!potionWaiting) {
                    Char.getMyChar().useItem(LeadNewbieTask.constants[13]);
                }
			}
		}
		else {
			// Off the target map, each step asks moveTo for map constants[1] in the recorded zone,
			// passing constants[14] (-1) for both coordinates.
			moveTo(LeadNewbieTask.constants[1], zoneId, LeadNewbieTask.constants[14], LeadNewbieTask.constants[14]);
		}
	}
	
	@Override
	public String toString() {
		return "D\u1eabn tr\u1ebb";
	}
	
	private static void initConstants()
	{
		// Fifteen slots; update() reads them only by index, and the same value, such as
		// constants[2], serves as status, NPC id and item type.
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
