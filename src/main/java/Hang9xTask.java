public final class Hang9xTask extends AutoTask {
	private int step;
	private int level;
	private boolean[] flags;

	public Hang9xTask() {
		init();
		this.mode = 157;
		this.enabled = true;
		this.area = -2;
		this.step = 199;
		this.level = 0;
		this.flags = new boolean[3];
	}

	@Override
	public final void update() {
		if (isReady()) {
			setFlag(true);
			return;
		}
		if (this.mode != MapInfo.currentMapId) {
			perform(this.mode, this.area, delay, this.extra);
			return;
		}
		Player player = Player.getInstance();
		work: {
			if (!isOnline()) {
				Mob target = player.target;
				// A target that has not been hit for over 5 s is dropped and searched for again,
				// even if it is still alive.
				if (isAbsent(target) || isZero(target.type) || !target.alive || System.currentTimeMillis() - lastTime > 5000L) {
					target = null;
					EntityList entities = GameData.entities;
					for (int i = 0; !isAtLeast(i, entities.size()); i++) {
						Mob mob = (Mob) entities.elementAt(i);
						if (isPresent(mob)) {
							if (mob.hp <= 0) continue;
							if (mob.type == 0) continue;
							if (mob.type == 1) continue;
							if (!isEqual(mob.zone, this.step)) continue;
							if (!isEqual(mob.level, this.level)) continue;
							target = mob;
							break;
						}
					}
					if (isAbsent(target) && System.currentTimeMillis() - lastTime > 1000L && !canAct()) {
						// Is there any living mob left at all?
						boolean noneLeft = true;
						entities = GameData.entities;
						for (int i = 0; !isAtLeast(i, entities.size()); i++) {
							Mob mob = (Mob) entities.elementAt(i);
							if (isPresent(mob)) {
								if (mob.hp <= 0) continue;
								if (mob.type == 0) continue;
								if (mob.type == 1) continue;
								noneLeft = false;
								break;
							}
						}
						if (noneLeft) {
							// The step only ever takes the values 198, 199 and 200, so this index
							// stays in 0..2. A step is marked done only when no living mob of any
							// type other than 0 or 1 remains on the map.
							this.flags[this.step - 198] = true;
							// The task hands over to the next one only once all three steps have
							// been cleared.
							if (this.flags[0] && this.flags[1] && this.flags[2]) {
								AutoManager.next();
								break work;
							}
						}
						// Move on to the next step of the cycle
						if (isEqual(this.step, 198)) {
							this.step = 199;
							this.mode = 157;
							if (isZero(this.level)) this.level = 4;
						}
						else if (isEqual(this.step, 199)) {
							this.step = 200;
							this.mode = 158;
						}
						else if (isEqual(this.step, 200)) {
							this.step = 198;
							this.mode = 159;
						}
						break work;
					}
				}
				// Revive a fallen party member
				if (Player.autoRevive && isPositive(GameData.party.size()) && isEqual(player.career.id, 6) && isPositive(player.hp)) {
					for (int i = 0; !isAtLeast(i, player.skills.size()); i++) {
						Skill reviveSkill = (Skill) player.skills.elementAt(i);
						if (isPresent(reviveSkill) && isEqual(reviveSkill.template.type, 4)) {
							if (!reviveSkill.isActive()) {
								for (int j = 0; !isAtLeast(j, GameData.party.size()); j++) {
									PartyMember member = (PartyMember) GameData.party.elementAt(j);
									if (isNotEqual(member.index, player.id) && isPresent(member.owner) && isNonPositive(member.owner.hp)) {
										Player owner = member.owner;
										// The player moves first when the target is more than 50
										// away on either axis.
										if (!isAtMost(Math.abs(player.posX - owner.posX), 50) || isAbove(Math.abs(player.posY - owner.posY), 50)) {
											Player.moveTo(owner.posX, owner.posY);
										}
										Util.sleep(500L);
										Service.getInstance().sendIntX(member.index);
										reviveSkill.startTime = System.currentTimeMillis();
										reviveSkill.animating = true;
										player.showText(GameData.skillNames[reviveSkill.template.id], 0);
										Util.sleep(1000L);
										break work;
									}
								}
							}
							break;
						}
					}
				}
				if (isPresent(AutoTask.pendingSkill) && isPresent(target) && target.alive && isEqual(target.zone, this.step) && isEqual(target.level, this.level)) {
					Skill skill = AutoTask.pendingSkill;
					if (skill.isActive() && Player.autoAttack) {
						for (int i = 0; !isAtLeast(i, player.skills.size()); i++) {
							Skill candidate = (Skill) player.skills.elementAt(i);
							// A skill counts as ready 300 ms before its duration ends.
							if (isAbsent(candidate) || System.currentTimeMillis() - candidate.startTime < candidate.duration - 300L) continue;
							int id = candidate.template.id;
							if (isEqual(candidate.template.type, 2)) {
								if (!((isAbsent(player.pet) && Player.summonPet || !isAtLeast(id, 67) || isAbove(id, 72))
										&& (Player.allowSpecialBuff || isNotEqual(id, 31))
										&& (!isEqual(id, 15) || isBelow(player.hp, player.maxHp * Player.hpThreshold / 100)))) {
									continue;
								}
								// Skip buffs whose effect is still running
								int seconds = (int) (System.currentTimeMillis() / 1000L);
								boolean running = false;
								for (int k = 0; !isAtLeast(k, player.effects.size()); k++) {
									Effect effect = (Effect) player.effects.elementAt(k);
									if (isPresent(effect)
											&& (!isNotEqual(effect.template.id, candidate.template.effectId) || isEqual(id, 58) && isEqual(effect.template.kind, 7))
											&& isAtLeast(effect.duration - (seconds - effect.startTime), 2)) {
										running = true;
										break;
									}
								}
								if (running) continue;
							} else if (isEqual(candidate.template.type, 3) && isZero(target.level) && isAbove(target.hp, target.maxHp / 2)) {
								if (isEqual(id, 4)) {
									if (!Player.healOnLowHp || !isBelow(player.hp, player.maxHp * Player.hpThreshold / 100)) continue;
								}
							} else {
								if (isNotEqual(id, 7) && isNotEqual(id, 16) && isNotEqual(id, 25) && isNotEqual(id, 34) && !isEqual(id, 43)
										|| isZero(target.level) && !isAtLeast(target.hp, target.maxHp / 2)
										|| (isEqual(id, 7) || isEqual(id, 16)) && target.affected
										|| (isEqual(id, 25) || isEqual(id, 34)) && !target.vulnerable) {
									continue;
								}
								if (isEqual(id, 43) && !target.marked) continue;
							}
							skill = candidate;
							Util.sleep(500L);
							break;
						}
					}
					// Only skill types 1 and 3 need the player inside the skill's X/Y range before
					// casting.
					if ((isEqual(skill.template.type, 1) || isEqual(skill.template.type, 3))
							&& (!isAtMost(Maths.absolute(player.posX - target.posX), skill.rangeX) || isAbove(Maths.absolute(player.posY - target.posY), skill.rangeY))) {
						attack(target);
					}
					Service.getInstance().sendShortCommand(skill.template.id);
					if (isEqual(skill.template.type, 2)) {
						Service.getInstance().sendPlayerId();
					}
					else {
						AutoTask.targets.removeAllElements();
						AutoTask.others.removeAllElements();
						if (isPresent(target)) {
							AutoTask.targets.addElement(target);
							// Extra mobs within ±100 on X and ±50 on Y of the main target are
							// added until the combined list reaches maxTargets. The main target
							// counts toward that cap.
							for (int i = 0; (isBelow(i, GameData.entities.size())) && (!isAtLeast(AutoTask.targets.size() + AutoTask.others.size(), skill.maxTargets)); i++) {
								Mob mob = (Mob) GameData.entities.elementAt(i);
								if ((isNonZero(mob.type)) && (isNotEqual(mob.type, 1)) && (!mob.equals(target)) && (isAtMost(target.posX - 100, mob.posX)) && (isAtMost(mob.posX, target.posX + 100)) && (isAtMost(target.posY - 50, mob.posY)) && (isAtMost(mob.posY, target.posY + 50))) {
									AutoTask.targets.addElement(mob);
								}
							}
						}
						Service.getInstance().sendUnitLists(AutoTask.targets, AutoTask.others, 1);
					}
					if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
						skill.startTime = System.currentTimeMillis();
						skill.animating = true;
						if (!AutoManager.quiet) player.showText(GameData.skillNames[skill.template.id], 0);
					}
					lastTime = System.currentTimeMillis();
					if (isEqual(skill.template.id, 15)) {
						Util.sleep(2000L);
					}
				}
			}
		}
		// This also runs after every break out of work, so each path through the update ends here.
		finish(-1);
	}

	@Override
	public final String toString() {
		return new StringBuilder().append("Hang 9x Lvl ").append(this.level).toString();
	}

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
