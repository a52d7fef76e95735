/**
 * Farms cave mobs in a fixed cycle of three steps that pairs mob index 199 with map 157, 200 with
 * map 158 and 198 with map 159. Each update call does one of four things: travel to the current
 * map, pick a target, revive a party member, or cast a skill. The fields step, level, flags and
 * mapId carry this progress from one call to the next. Once every step has found its map empty,
 * the task pops itself from TaskManager.
 */
public final class Hang9xTask extends AutoTask {
	private int step;
	private int level;
	/**
	 * Indexed by step minus 198, so step 198 uses slot 0, step 199 uses slot 1 and step 200 uses
	 * slot 2. A slot is set once that step's map has no living mob left.
	 */
	private boolean[] flags;

	public Hang9xTask() {
		init();
		this.mapId = 157;
		this.active = true;
		this.zoneId = -2;
		this.step = 199;
		this.level = 0;
		this.flags = new boolean[3];
	}

	/** Picked in the menu: the caves from map 157 on, wherever the character stands. */
	@Override
	public final void startFromMenu() {
		start();
	}

	@Override
	public final void update() {
		if (isPaused()) {
			setPaused(true);
			return;
		}
		// A change of mapId in the step cycle makes the next call travel here instead of fighting.
		if (this.mapId != TileMap.mapId) {
			moveTo(this.mapId, this.zoneId, targetX, this.targetY);
			return;
		}
		Char player = Char.getMyChar();
		work: {
			if (!isDead()) {
				Actor target = player.mobFocus;
				// The focused mob is dropped if it is missing, dead or in state zero. It is also
				// dropped if no attack has been recorded for 5000 ms, so a mob that stops taking
				// hits gets abandoned.
				if (isAbsent(target) || isZero(target.state) || !isAlive(target) || System.currentTimeMillis() - lastAttackTime > 5000L) {
					target = null;
					SyncVector entities = GameScreen.mobs;
					// Picks the first mob with hp above zero, state other than 0 or 1, and whose
					// index and level match step and level.
					for (int i = 0; !isAtLeast(i, entities.size()); i++) {
						Actor mob = (Actor) entities.elementAt(i);
						if (isPresent(mob)) {
							if (mob.hp <= 0) continue;
							if (mob.state == 0) continue;
							if (mob.state == 1) continue;
							if (!isEqual(mob.index, this.step)) continue;
							if (!isEqual(mob.level, this.level)) continue;
							target = mob;
							break;
						}
					}
					// A step ends only after 1000 ms without an attack and with no item left to
					// pick up.
					if (isAbsent(target) && System.currentTimeMillis() - lastAttackTime > 1000L && !hasItemToPick()) {
						// Is there any living mob left at all?
						boolean noneLeft = true;
						entities = GameScreen.mobs;
						for (int i = 0; !isAtLeast(i, entities.size()); i++) {
							Actor mob = (Actor) entities.elementAt(i);
							if (isPresent(mob)) {
								if (mob.hp <= 0) continue;
								if (mob.state == 0) continue;
								if (mob.state == 1) continue;
								noneLeft = false;
								break;
							}
						}
						if (noneLeft) {
							// For example, step 200 sets flags[2]. The step still advances below
							// even if some mobs of other kinds remain, but then the flag stays
							// unset.
							this.flags[this.step - 198] = true;
							if (this.flags[0] && this.flags[1] && this.flags[2]) {
								TaskManager.pop();
								break work;
							}
						}
						// Move on to the next step of the cycle
						if (isEqual(this.step, 198)) {
							this.step = 199;
							this.mapId = 157;
							if (isZero(this.level)) this.level = 4;
						}
						else if (isEqual(this.step, 199)) {
							this.step = 200;
							this.mapId = 158;
						}
						else if (isEqual(this.step, 200)) {
							this.step = 198;
							this.mapId = 159;
						}
						// Skips attacking for this call, but finish(-1) at the end still runs.
						break work;
					}
				}
				// Revive a fallen party member
				if (!AutoTask.reviveDisabled && isPositive(GameScreen.partyMembers.size()) && isEqual(player.charClass, 6) && isPositive(player.hp)) {
					for (int i = 0; !isAtLeast(i, player.skills.length); i++) {
						Skill reviveSkill = player.skills[i];
						if (isPresent(reviveSkill) && isEqual(reviveSkill.info.kind, 4)) {
							if (!reviveSkill.isActive()) {
								for (int j = 0; !isAtLeast(j, GameScreen.partyMembers.size()); j++) {
									PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(j);
									if (isNotEqual(member.charId, player.charId) && isPresent(member.owner) && isNonPositive(member.owner.hp)) {
										Char owner = member.owner;
										// Walks over only when the fallen member is more than 50
										// away on either axis.
										if (!isAtMost(Math.abs(player.x - owner.x), 50) || isAbove(Math.abs(player.y - owner.y), 50)) {
											Char.moveTo(owner.x, owner.y);
										}
										Util.sleep(500L);
										Service.getInstance().reviveChar(member.charId);
										reviveSkill.startTime = System.currentTimeMillis();
										reviveSkill.animating = true;
										player.addInfo(reviveSkill.info.title, 0);
										Util.sleep(1000L);
										break work;
									}
								}
							}
							break;
						}
					}
				}
				if (isPresent(AutoTask.selectedSkill) && isPresent(target) && isAlive(target) && isEqual(target.index, this.step) && isEqual(target.level, this.level)) {
					Skill skill = AutoTask.selectedSkill;
					if (skill.isActive() && Char.autoSwitchSkill) {
						for (int i = 0; !isAtLeast(i, player.skills.length); i++) {
							Skill candidate = player.skills[i];
							// Skips any skill still within 300 ms of the end of its duration since
							// its last start.
							if (isAbsent(candidate) || System.currentTimeMillis() - candidate.startTime < candidate.duration - 300L) continue;
							int id = candidate.typeId;
							if (isEqual(candidate.info.kind, 2)) {
								// Buffs with ids 67 to 72 need no NPC in focus and buffWhenIdle to
								// be on. Id 31 needs useSkill31. Id 15 needs low hp: with hp 400,
								// maxHp 1000 and hpPercent 50, 400 is below 500, so it passes.
								if (!((isAbsent(player.npcFocus) && Char.buffWhenIdle || !isAtLeast(id, 67) || isAbove(id, 72))
										&& (Char.useSkill31 || isNotEqual(id, 31))
										&& (!isEqual(id, 15) || isBelow(player.hp, player.maxHp * Char.hpPercent / 100)))) {
									continue;
								}
								// Skip buffs whose effect is still running
								int seconds = (int) (System.currentTimeMillis() / 1000L);
								boolean running = false;
								for (int k = 0; !isAtLeast(k, player.effects.size()); k++) {
									TemplateInstance effect = (TemplateInstance) player.effects.elementAt(k);
									if (isPresent(effect)
											&& (!isNotEqual(effect.template.id, candidate.typeId) || isEqual(id, 58) && isEqual(effect.template.kind, 7))
											&& isAtLeast(effect.durationSeconds - (seconds - effect.startSeconds), 2)) {
										running = true;
										break;
									}
								}
								if (running) continue;
							} else if (isEqual(candidate.info.kind, 3) && isZero(target.level) && isAbove(target.hp, target.maxHp / 2)) {
								if (isEqual(id, 4)) {
									if (!Char.healOnLowHp || !isBelow(player.hp, player.maxHp * Char.hpPercent / 100)) continue;
								}
							} else {
								if (isNotEqual(id, 7) && isNotEqual(id, 16) && isNotEqual(id, 25) && isNotEqual(id, 34) && !isEqual(id, 43)
										|| isZero(target.level) && !isAtLeast(target.hp, target.maxHp / 2)
										|| (isEqual(id, 7) || isEqual(id, 16)) && target.flashing
										|| (isEqual(id, 25) || isEqual(id, 34)) && !target.hitUp) {
									continue;
								}
								if (isEqual(id, 43) && !target.hitBack) continue;
							}
							skill = candidate;
							Util.sleep(500L);
							break;
						}
					}
					// Kinds 1 and 3 first close in on the target with focusMob when it lies
					// outside rangeX or rangeY.
					if ((isEqual(skill.info.kind, 1) || isEqual(skill.info.kind, 3))
							&& (!isAtMost(GameUtil.absolute(player.x - target.posX), skill.rangeX) || isAbove(GameUtil.absolute(player.y - target.posY), skill.rangeY))) {
						focusMob(target);
					}
					Service.getInstance().selectSkill(skill.typeId);
					if (isEqual(skill.info.kind, 2)) {
						Service.getInstance().castBuff();
					}
					else {
						AutoTask.mobTargets.removeAllElements();
						AutoTask.charTargets.removeAllElements();
						if (isPresent(target)) {
							AutoTask.mobTargets.addElement(target);
							// Fills the list up to maxTargets in all. With maxTargets 3, that is
							// the target plus two other mobs within 100 horizontally and 50
							// vertically of it.
							for (int i = 0; (isBelow(i, GameScreen.mobs.size())) && (!isAtLeast(AutoTask.mobTargets.size() + AutoTask.charTargets.size(), skill.maxTargets)); i++) {
								Actor mob = (Actor) GameScreen.mobs.elementAt(i);
								if ((isNonZero(mob.state)) && (isNotEqual(mob.state, 1)) && (!mob.equals(target)) && (isAtMost(target.posX - 100, mob.posX)) && (isAtMost(mob.posX, target.posX + 100)) && (isAtMost(target.posY - 50, mob.posY)) && (isAtMost(mob.posY, target.posY + 50))) {
									AutoTask.mobTargets.addElement(mob);
								}
							}
						}
						Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, 1);
					}
					// The cooldown restarts only when it has fully elapsed, so repeated casts
					// inside it do not push it back.
					if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
						skill.startTime = System.currentTimeMillis();
						skill.animating = true;
						if (!Char.noEffects) player.addInfo(skill.info.title, 0);
					}
					// Refreshing this keeps the 5000 ms and 1000 ms checks above from firing while
					// the fight goes on.
					lastAttackTime = System.currentTimeMillis();
					if (isEqual(skill.typeId, 15)) {
						Util.sleep(2000L);
					}
				}
			}
		}
		// Runs after every path except the two early returns.
		finish(-1);
	}

	@Override
	public final String toString() {
		// The label shows 0 on the first lap and 4 after the first pass through step 198.
		return new StringBuilder().append("Hang 9x Lvl ").append(this.level).toString();
	}

	/**
	 * These helpers are plain comparisons, used throughout update in place of the operators.
	 */
	private static boolean isEqual(int a, int b) {
		return a == b;
	}
	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}
	private static boolean isBelow(int a, int b) {
		return a < b;
	}
	private static boolean isAtMost(int a, int b) {
		return a <= b;
	}
	private static boolean isAbove(int a, int b) {
		return a > b;
	}
	private static boolean isNotEqual(int a, int b) {
		return a != b;
	}
	private static boolean isZero(int a) {
		return a == 0;
	}
	private static boolean isNonZero(int a) {
		return a != 0;
	}
	private static boolean isNonPositive(int a) {
		return a <= 0;
	}
	private static boolean isPositive(int a) {
		return a > 0;
	}
	private static boolean isAbsent(Object obj) {
		return obj == null;
	}
	private static boolean isPresent(Object obj) {
		return obj != null;
	}
}
