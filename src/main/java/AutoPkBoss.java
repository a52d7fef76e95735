/**
 * Automation task for hunting PK bosses: it keeps the character in the boss map,
 * cycles through zones until a boss appears, attacks with the selected skill,
 * revives dead party members, picks up items and uses potions.
 */
public final class AutoPkBoss extends AutoTask {
    private int endCount;
    private int zoneCursor;

    public AutoPkBoss(int mapId) {
        super.init();
        this.mapId = mapId;
        // -2 means no zone has been chosen yet
        this.zoneId = -2;
        this.endCount = 0;
    }

    /**
     * The order of checks matters: playable items are judged by level before the bound test, so a
     * bound playable item of level 70 or more is still picked.
     */
    private static boolean shouldPick(Item item) {
        if (item.type == 19) {
            return false;
        }
        if (item.type != 16 && item.type != 17) {
            if (item.type == 26) {
                return item.level >= 6;
            }
            if (item.isPlayable()) {
                return item.level >= 70;
            }
            if (item.isBound()) {
                return false;
            }
            if (item.type == 27) {
                // The two description prefixes differ only in the case of one letter, so both
                // spellings are excluded.
                if (item.templateId == 38
                        || item.description.startsWith("V\u1eadt ph\u1ea9m s\u1ef1 ki\u1ec7n")
                        || item.description.startsWith("V\u1eadt ph\u1ea9m S\u1ef1 ki\u1ec7n")) {
                    return false;
                }
                // Type 27 items with this name prefix are picked only at exactly level 100; other
                // type 27 items fall through to true.
                if (item.name.startsWith("S\u00e1ch v\u00f5 c\u00f4ng")) {
                    return item.level == 100;
                }
            }
            return true;
        }
        return false;
    }

    private static void pickItems() {
        Char me = Char.getMyChar();
        for (int i = 0; i < GameScreen.itemMaps.size(); i++) {
            ItemMap itemMap = (ItemMap) GameScreen.itemMaps.elementAt(i);
            // This condition must match hasItemToPick, or the attack loop can wait for items this
            // method never picks up. Pick mode above 2 takes every allowed item within 100 units;
            // otherwise only rare items on the pick list are taken.
            if (shouldPick(itemMap.owner)
                    && MathUtil.distance(me.cx, me.cy, itemMap.targetX, itemMap.targetY) <= 100
                    && (Char.getPickMode() > 2
                    || itemMap.owner.rare && Char.isInPickList(itemMap.owner.templateId))) {
                Service.getInstance().sendShortQuery(itemMap.kind);
                // A 50 ms pause separates successive pick requests.
                Util.sleep(50L);
            }
        }
    }

    @Override
    protected final boolean hasItemToPick() {
        Char me = Char.getMyChar();
        for (int i = 0; i < GameScreen.itemMaps.size(); i++) {
            ItemMap itemMap = (ItemMap) GameScreen.itemMaps.elementAt(i);
            if (shouldPick(itemMap.owner)
                    && MathUtil.distance(me.cx, me.cy, itemMap.targetX, itemMap.targetY) <= 100
                    && (Char.getPickMode() > 2
                    || itemMap.owner.rare && Char.isInPickList(itemMap.owner.templateId))) {
                return true;
            }
        }
        return false;
    }

    private void attack() {
        Char me = Char.getMyChar();
        if (!AutoTask.isPaused()) {
            Mob mob = me.mobFocus;
            Char target = me.charFocus;
            if (AutoSettings.attackPlayers
                    && (target == null || AutoSettings.isIgnored(target.name) || !AutoTask.canAttack(me, target))) {
                target = AutoTask.findCharTarget(me);
            }
            if (target == null && mob == null || !mob.visible
                    || System.currentTimeMillis() - lastAttackTime > 60000L) {
                MyVector mobs = GameScreen.mobs;
                Mob found = null;
                for (int i = 0; i < mobs.size(); i++) {
                    Mob candidate = (Mob) mobs.elementAt(i);
                    if (candidate != null && candidate.visible && candidate.templateId != 223 && candidate.hp > 0
                            && candidate.status != 0 && candidate.status != 1) {
                        found = candidate;
                        break;
                    }
                }
                mob = found;
                // With no mob left, the task stops once 60 s pass without an attack, or after only
                // 10 s if nothing remains to pick up.
                if (found == null && (System.currentTimeMillis() - lastAttackTime > 60000L
                        || System.currentTimeMillis() - lastAttackTime > 10000L && !hasItemToPick())) {
                    AutoSettings.stop();
                    return;
                }
                focusMob(mob);
            }
            // revive a dead party member with a type 4 skill
            if (GameScreen.partyMembers.size() > 0 && me.charClass.id == 6 && me.hp > 0) {
                for (int i = 0; i < me.skills.size(); i++) {
                    Skill skill = (Skill) me.skills.elementAt(i);
                    if (skill != null && skill.template.type == 4) {
                        if (!skill.isActive()) {
                            for (int j = 0; j < GameScreen.partyMembers.size(); j++) {
                                PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(j);
                                if (member.charId != me.charId && member.character != null
                                        && member.character.hp <= 0) {
                                    Char dead = member.character;
                                    // The character moves only when the dead member is more than
                                    // 50 units away on either axis.
                                    if (Math.abs(me.cx - dead.cx) > 50 || Math.abs(me.cy - dead.cy) > 50) {
                                        Char.moveTo(dead.cx, dead.cy);
                                    }
                                    Util.sleep(500L);
                                    Service.getInstance().sendIntX(member.charId);
                                    skill.lastTimeUse = System.currentTimeMillis();
                                    skill.justUsed = true;
                                    me.addInfo(GameScreen.skillNames[skill.template.id], 0);
                                    Util.sleep(1000L);
                                    // At most one revive is attempted per tick, and attacking is
                                    // skipped on that tick.
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            if (AutoTask.selectedSkill != null) {
                Skill skill = AutoTask.selectedSkill;
                if (skill.isActive() && Char.autoSwitchSkill) {
                    searchSkill:
                    for (int i = 0; i < me.skills.size(); i++) {
                        Skill candidate = (Skill) me.skills.elementAt(i);
                        if (candidate == null
                                || System.currentTimeMillis() - candidate.lastTimeUse < candidate.coolDown - 300L) {
                            continue;
                        }
                        if (candidate.template.type == 2) {
                            if (!((me.npcFocus == null && Char.buffWhenIdle
                                    || candidate.template.id < 67 || candidate.template.id > 72)
                                    && (Char.useSkill31 || candidate.template.id != 31)
                                    && (candidate.template.id != 15
                                    || me.hp < me.maxHp * Char.hpPercent / 100 && me.canBuff)
                                    && (candidate.template.id != 6 || me.canBuff))) {
                                continue;
                            }
                            int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                            // skip buffs whose effect is still running
                            for (int j = 0; j < me.effects.size(); j++) {
                                Effect effect = (Effect) me.effects.elementAt(j);
                                if (effect != null
                                        && (effect.template.effectId == candidate.template.effectId
                                        || candidate.template.id == 58 && effect.template.type == 7)
                                        && effect.timeLength - (nowSeconds - effect.timeStart) >= 2) {
                                    continue searchSkill;
                                }
                            }
                        } else if (candidate.template.type == 3 && mob != null && mob.levelBoss == 0
                                && mob.hp > mob.maxHp / 2) {
                            if (candidate.template.id == 4
                                    && (!Char.healOnLowHp || !(me.hp < me.maxHp * Char.hpPercent / 100))) {
                                continue;
                            }
                        } else {
                            // Any other skill is allowed only for ids 7, 16, 25, 34 and 43, and
                            // never against a non-boss mob below half HP.
                            if (candidate.template.id != 7 && candidate.template.id != 16
                                    && candidate.template.id != 25 && candidate.template.id != 34
                                    && candidate.template.id != 43
                                    || mob == null
                                    || mob.levelBoss == 0 && mob.hp < mob.maxHp / 2
                                    || (candidate.template.id == 7 || candidate.template.id == 16) && mob.isSlowed
                                    || (candidate.template.id == 25 || candidate.template.id == 34)
                                    && !mob.canBeStunned) {
                                continue;
                            }
                            if (candidate.template.id == 43 && !mob.canBeFrozen) {
                                continue;
                            }
                        }
                        skill = candidate;
                        Util.sleep(500L);
                        break;
                    }
                }
                // The skill command is sent every tick even while the chosen skill is still
                // cooling down.
                Service.getInstance().sendShortCommand(skill.template.id);
                if (skill.template.type == 2) {
                    Service.getInstance().sendPlayerId();
                } else if (AutoSettings.attackPlayers && target != null && !AutoTask.isProtected(target)
                        && AutoTask.canAttack(me, target)) {
                    int dx = skill.dx;
                    int dy = skill.dy;
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    // The focused player is always first in the list; extra players, then mobs,
                    // are added only until the combined count reaches maxFight, so with maxFight 3
                    // at most two units join it.
                    AutoTask.charTargets.addElement(target);
                    for (int i = 0; i < GameScreen.chars.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxFight; i++) {
                        Char other = (Char) GameScreen.chars.elementAt(i);
                        if (other.hp > 0 && other.status != 14 && other.status != 5 && other.status != 15
                                && !other.equals(target)
                                && (other.pkType == 3 || me.pkType == 3
                                || other.pkType == 1 && me.pkType == 1
                                || me.testCharId >= 0 && me.testCharId == other.charId
                                || me.killCharId >= 0 && me.killCharId == other.charId
                                || other.testCharId == me.charId)
                                && !AutoSettings.isAlly(other.name)
                                && target.cx - dx <= other.cx && other.cx <= target.cx + dx
                                && target.cy - dy <= other.cy && other.cy <= target.cy + dy) {
                            AutoTask.charTargets.addElement(other);
                        }
                    }
                    for (int i = 0; i < GameScreen.mobs.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxFight; i++) {
                        Mob other = (Mob) GameScreen.mobs.elementAt(i);
                        if (other.status != 0 && other.status != 1 && other.visible
                                && target.cx - dx <= other.x && other.x <= target.cx + dx
                                && target.cy - dy <= other.y && other.y <= target.cy + dy) {
                            AutoTask.mobTargets.addElement(other);
                        }
                    }
                    Service.getInstance().sendUnitLists(AutoTask.mobTargets, AutoTask.charTargets, 2);
                } else {
                    if (mob == null || !mob.visible || mob.status == 0 || mob.hp <= 0) {
                        return;
                    }
                    // The character moves only when the mob's starting point is more than 30 units
                    // outside the skill's reach.
                    if ((skill.template.type == 1 || skill.template.type == 3)
                            && (MathUtil.abs(me.cx - mob.xFirst) > skill.dx + 30
                            || MathUtil.abs(me.cy - mob.yFirst) > skill.dy + 30)) {
                        focusMob(mob);
                    }
                    int dx = skill.dx;
                    int dy = skill.dy;
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.mobTargets.addElement(mob);
                    for (int i = 0; i < GameScreen.mobs.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxFight; i++) {
                        Mob other = (Mob) GameScreen.mobs.elementAt(i);
                        if (other.status != 0 && other.status != 1 && !other.equals(mob) && other.visible
                                && mob.xFirst - 100 <= other.xFirst && other.xFirst <= mob.xFirst + 100
                                && mob.yFirst - 50 <= other.yFirst && other.yFirst <= mob.yFirst + 50) {
                            AutoTask.mobTargets.addElement(other);
                        }
                    }
                    for (int i = 0; i < GameScreen.chars.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxFight; i++) {
                        Char other = (Char) GameScreen.chars.elementAt(i);
                        if (other.hp > 0 && other.status != 14 && other.status != 5 && other.status != 15
                                && (other.pkType == 3 || me.pkType == 3
                                || other.pkType == 1 && me.pkType == 1
                                || me.testCharId >= 0 && me.testCharId == other.charId
                                || me.killCharId >= 0 && me.killCharId == other.charId
                                || other.testCharId == me.charId)
                                && !AutoSettings.isAlly(other.name)
                                && mob.x - dx <= other.cx && other.cx <= mob.x + dx
                                && mob.y - dy <= other.cy && other.cy <= mob.y + dy) {
                            AutoTask.charTargets.addElement(other);
                        }
                    }
                    Service.getInstance().sendUnitLists(AutoTask.mobTargets, AutoTask.charTargets, 1);
                }
                // lastTimeUse only advances once a full cooldown has elapsed, so early sends do
                // not restart the timer.
                if (System.currentTimeMillis() - skill.lastTimeUse >= skill.coolDown) {
                    skill.lastTimeUse = System.currentTimeMillis();
                    skill.justUsed = true;
                    if (!AutoSettings.hideSkillName) {
                        me.addInfo(GameScreen.skillNames[skill.template.id], 0);
                    }
                }
                // Updated on every send; the 60 s and 10 s stop checks above compare against this
                // value.
                lastAttackTime = System.currentTimeMillis();
                // Skill 15 blocks the loop for 2 s after use.
                if (skill.template.id == 15) {
                    Util.sleep(2000L);
                }
            }
        }
    }

    @Override
    public final void onTick() {
        if (AutoTask.isDead()) {
            boolean stay = false;
            if (!Char.autoRevive) {
                stay = true;
            } else if (TileMap.mapId == mapId && TileMap.zoneId == zoneId) {
                // If any party member is alive, stay stays false and this character revives.
                boolean memberAlive = false;
                for (int i = 0; i < GameScreen.partyMembers.size(); i++) {
                    PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(i);
                    if (member.character != null && member.character.hp > 0) {
                        memberAlive = true;
                        break;
                    }
                }
                // With an empty party list, stay remains true, so a solo character stays dead
                // inside the target zone.
                if (!memberAlive) {
                    // stay only when the first member in the party list is this character
                    stay = true;
                    for (int i = 0; i < GameScreen.partyMembers.size(); i++) {
                        PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(i);
                        if (member.character != null) {
                            // Only the first member whose character is loaded decides; later
                            // entries are never compared.
                            stay = member.name.equals(Char.getMyChar().name);
                            break;
                        }
                    }
                }
            }
            if (!stay) {
                AutoTask.revive(true);
            }
            return;
        }
        Char me = Char.getMyChar();
        boolean isLeader = AutoSettings.leaderName == null || me.name.equals(AutoSettings.leaderName);
        if (this.zoneId == -2) {
            if (this.mapId != TileMap.mapId) {
                goToMap(this.mapId, -2, -1, -1);
                return;
            }
            // When leaderName is unset, every character counts as leader; non-leaders take no
            // action in this branch while zoneId is still -2.
            if (isLeader) {
                // cycle zones from 29 down to 15 looking for a boss
                this.zoneCursor = (this.zoneCursor - 1) % 30;
                if (this.zoneCursor < 15) {
                    this.zoneCursor = 29;
                }
                AutoTask.changeZone(this.zoneCursor);
                for (int i = 0; i < GameScreen.mobs.size(); i++) {
                    Mob mob = (Mob) GameScreen.mobs.elementAt(i);
                    if (mob.visible && mob.hp > 0 && mob.status != 0) {
                        Service.getInstance().sendStringK(new StringBuilder().append("pkm ").append(this.mapId).toString());
                        this.zoneId = TileMap.zoneId;
                        Service.getInstance().sendStringK(new StringBuilder().append("pkk ").append(this.zoneId).toString());
                        break;
                    }
                }
                // endCount only increases on ticks that land on zone 15, because &&
                // short-circuits, so the task stops on the second pass through zone 15.
                if (this.zoneCursor == 15 && (this.endCount += 1) == 2) {
                    Service.getInstance().sendStringK("pke");
                    AutoSettings.stop();
                    return;
                }
                return;
            }
        } else if (this.mapId == TileMap.mapId && this.zoneId == TileMap.zoneId) {
            attack();
            pickItems();
            // Integer percentage: with maxMp 1000 and mpPercent 30, item 17 is used once MP falls
            // below 300.
            if (me.mp < me.maxMp * Char.mpPercent / 100) {
                me.useItem(17);
            }
            if (me.hp < me.maxHp * Char.hpPercent / 100) {
                int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                for (int i = 0; i < me.effects.size(); i++) {
                    Effect effect = (Effect) me.effects.elementAt(i);
                    // Item 16 is not used while effect 21 still has at least 2 s left.
                    if (effect.template.id == 21 && effect.timeLength - (nowSeconds - effect.timeStart) >= 2) {
                        return;
                    }
                }
                Char.getMyChar().useItem(16);
                return;
            }
        } else {
            // Outside the chosen map and zone, the task travels back to it each tick.
            goToMap(this.mapId, this.zoneId, this.posX, posY);
        }
    }

    @Override
    public final String toString() {
        return "PK Boss";
    }
}
