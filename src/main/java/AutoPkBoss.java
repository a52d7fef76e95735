/**
 * Automation task for hunting PK bosses: it keeps the character in the boss map,
 * cycles through zones until a boss appears, attacks with the selected skill,
 * revives dead party members, picks up items and uses potions.
 */
public final class AutoPkBoss extends AutoTask {
    /**
     * Counts how many times the leader's zone search has reached zone 15. On the second arrival
     * update sends "pke" to the others and stops the task.
     */
    private int endCount;
    /**
     * Holds the last zone the leader switched to. It starts at 0, so the first decrement gives -1
     * (Java's % keeps the sign), which is below 15 and wraps to 29.
     */
    private int zoneCursor;

    /**
     * The map comes from the caller. Setting zoneId to -2 makes update start in its zone-search
     * branch rather than attacking or travelling.
     */
    public AutoPkBoss(int mapId) {
        super.init();
        this.mapId = mapId;
        // -2 means no zone has been chosen yet
        this.zoneId = -2;
        this.endCount = 0;
    }

    /** "pk": starts the PK boss hunt on this map (see update), or stops it; true when it runs. */
    public static boolean toggle() {
        // If an AutoPkBoss is already the active module, this call stops it. Otherwise it starts a
        // new one.
        if (Controller.activeModule instanceof AutoPkBoss) {
            AutoTask.stop();
            return false;
        }
        // The hunt is bound to whatever map the character is standing on at the moment of the
        // toggle.
        new AutoPkBoss(TileMap.mapId).start();
        return true;
    }

    /** "pkn": characters that may be hit (PK on, dueling or hunting this one) are hit back, or not. */
    public static boolean toggleHitBack() {
        // This static flag is read by attack: it decides whether a character target is looked for
        // and whether the player-targeted attack branch is used.
        Char.attackPlayers = !Char.attackPlayers;
        return Char.attackPlayers;
    }

    /** "cs": a dead character of the party comes back (AutoTask.reviveDisabled off), or stays. */
    public static boolean toggleRevive() {
        // The flag stores the disabled state, so the result is inverted to report whether reviving
        // is on.
        AutoTask.reviveDisabled = !AutoTask.reviveDisabled;
        return !AutoTask.reviveDisabled;
    }

    /** Picked in the menu: as "pk", the zone search starts on this map. */
    @Override
    public final void startFromMenu() {
        // mapId and zoneId are left as the constructor set them, so a fresh task still begins with
        // the zone search.
        start();
    }

    /** The leader's lines lead the others: "pkm map" and "pkk zone" say where, "pke" ends the hunt. */
    @Override
    public final void onMessage(String message) {
        // A malformed number such as "pkm abc" is swallowed, and the fields stay unchanged. Once
        // "pkk" sets a zone other than -2, update leaves the search branch and moves to that zone
        // or fights there.
        try {
            if (message.startsWith("pkm ")) {
                // substring(4) drops the four-character prefix including its space. trim lets
                // trailing spaces through parseInt.
                this.mapId = Integer.parseInt(message.substring(4).trim());
            } else if (message.startsWith("pkk ")) {
                this.zoneId = Integer.parseInt(message.substring(4).trim());
            } else if (message.equals("pke")) {
                // Only the exact text ends the hunt; "pke" followed by anything else is ignored.
                AutoTask.stop();
            }
        } catch (NumberFormatException ex) {
        }
    }

    /**
     * The order of checks matters: playable items are judged by level before the bound test, so a
     * bound playable item of level 70 or more is still picked.
     * (ItemInfo keeps an item's type in level and its level in cost, as the item table is read.)
     */

    private static boolean shouldPick(ItemInfo item) {
        // Type 19 is rejected outright. Types 16 and 17 are also rejected, through the final
        // return below.
        if (item.level == 19) {
            return false;
        }
        if (item.level != 16 && item.level != 17) {
            if (item.level == 26) {
                // Type 26 is judged only by its level, so the bound test below never applies to
                // it.
                return item.cost >= 6;
            }
            if (item.isPlayable()) {
                return item.cost >= 70;
            }
            if (item.isBound()) {
                return false;
            }
            if (item.level == 27) {
                // A type 27 item is rejected if its id is 38 or its description starts with either
                // capitalisation of the same prefix.
                if (item.id == 38
                        || item.description.startsWith("V\u1eadt ph\u1ea9m s\u1ef1 ki\u1ec7n")
                        || item.description.startsWith("V\u1eadt ph\u1ea9m S\u1ef1 ki\u1ec7n")) {
                    return false;
                }
                if (item.displayName.startsWith("S\u00e1ch v\u00f5 c\u00f4ng")) {
                    // A type 27 item whose name has this prefix is taken only at level exactly
                    // 100. Every other type 27 item falls through to true.
                    return item.cost == 100;
                }
            }
            // Anything left that is not bound is picked.
            return true;
        }
        return false;
    }

    /**
     * Applies the same three-part filter as hasItemToPick. First, shouldPick must accept the item.
     * Second, the drop's target point must be within 100 of the character. Third, either the pick
     * mode is above 2, or the item has rarity above 0 and is on the pick list. Example: with mode
     * 2, an item of rarity 0 is skipped even if shouldPick accepts it.
     */
    private static void pickItems() {
        Char me = Char.getMyChar();
        for (int i = 0; i < GameScreen.itemMaps.size(); i++) {
            Motion itemMap = (Motion) GameScreen.itemMaps.elementAt(i);
            if (shouldPick(itemMap.owner)
                    && GameUtil.distance(me.x, me.y, itemMap.targetX, itemMap.targetY) <= 100
                    && (Char.getPickMode() > 2
                    || itemMap.owner.rarity > 0 && Char.isInPickList(itemMap.owner.id))) {
                Service.getInstance().pickItem(itemMap.kind);
                // The 50 ms pause spaces out consecutive pick requests within one pass.
                Util.sleep(50L);
            }
        }
    }

    @Override
    protected final boolean hasItemToPick() {
        // Uses the same conditions as pickItems but only reports a match. attack relies on it to
        // decide whether to end the task 10 seconds after the last attack.
        Char me = Char.getMyChar();
        for (int i = 0; i < GameScreen.itemMaps.size(); i++) {
            Motion itemMap = (Motion) GameScreen.itemMaps.elementAt(i);
            if (shouldPick(itemMap.owner)
                    && GameUtil.distance(me.x, me.y, itemMap.targetX, itemMap.targetY) <= 100
                    && (Char.getPickMode() > 2
                    || itemMap.owner.rarity > 0 && Char.isInPickList(itemMap.owner.id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * On each unpaused call it settles a character target and a mob target, may spend the turn
     * reviving a party member, and may swap a cooling-down selected skill for a ready one. It then
     * sends either a buff or an attack and stamps lastAttackTime.
     */
    private void attack() {
        Char me = Char.getMyChar();
        if (!AutoTask.isPaused()) {
            Actor mob = me.mobFocus;
            Char target = me.charFocus;
            // The focused character is replaced by findCharTarget when it is missing, when its
            // name is registered as a bot, or when canAttack refuses it.
            if (Char.attackPlayers
                    && (target == null || BotRegistry.hasBot(target.name) || !AutoTask.canAttack(me, target))) {
                target = AutoTask.findCharTarget(me);
            }
            // With no living mob focused (with or without a character target), a mob is searched.
            if (mob == null || !isAlive(mob)
                    || System.currentTimeMillis() - lastAttackTime > 60000L) {
                SyncVector mobs = GameScreen.mobs;
                Actor found = null;
                for (int i = 0; i < mobs.size(); i++) {
                    Actor candidate = (Actor) mobs.elementAt(i);
                    // The first mob in list order wins if it is non-null, has index other than
                    // 223, has positive hp, and has a state other than 0 or 1.
                    if (candidate != null && candidate.index != 223 && candidate.hp > 0
                            && candidate.state != 0 && candidate.state != 1) {
                        found = candidate;
                        break;
                    }
                }
                mob = found;
                // The task ends only when no mob was found and either 60 seconds have passed, or
                // 10 seconds have passed and nothing is left to pick. Example: 15 seconds idle
                // with a drop in reach keeps the task running with mob set to null.
                if (found == null && (System.currentTimeMillis() - lastAttackTime > 60000L
                        || System.currentTimeMillis() - lastAttackTime > 10000L && !hasItemToPick())) {
                    AutoTask.stop();
                    return;
                }
                // While drops wait to be picked no mob may be left to focus.
                if (mob != null) {
                    focusMob(mob);
                }
            }
            // revive a dead party member with a type 4 skill
            if (GameScreen.partyMembers.size() > 0 && me.charClass == 6 && me.hp > 0) {
                for (int i = 0; i < me.skills.length; i++) {
                    Skill skill = me.skills[i];
                    if (skill != null && skill.info.kind == 4) {
                        if (!skill.isActive()) {
                            for (int j = 0; j < GameScreen.partyMembers.size(); j++) {
                                PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(j);
                                if (member.charId != me.charId && member.owner != null
                                        && member.owner.hp <= 0) {
                                    Char dead = member.owner;
                                    // The character walks only when the dead member is more than
                                    // 50 away on either axis. The revive is sent after a 500 ms
                                    // wait whether it walked or not. The return skips attacking
                                    // for this call.
                                    if (Math.abs(me.x - dead.x) > 50 || Math.abs(me.y - dead.y) > 50) {
                                        Char.moveTo(dead.x, dead.y);
                                    }
                                    Util.sleep(500L);
                                    Service.getInstance().reviveChar(member.charId);
                                    skill.startTime = System.currentTimeMillis();
                                    skill.animating = true;
                                    me.addInfo(skill.info.title, 0);
                                    Util.sleep(1000L);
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
                // A candidate counts as ready once 300 ms short of its cooldown. Example: duration
                // 1000 and started 800 ms ago gives 800 ≥ 700, so it is considered.
                if (skill.isActive() && Char.autoSwitchSkill) {
                    searchSkill:
                    for (int i = 0; i < me.skills.length; i++) {
                        Skill candidate = me.skills[i];
                        if (candidate == null
                                || System.currentTimeMillis() - candidate.startTime < candidate.duration - 300L) {
                            continue;
                        }
                        // Rules for buffs: types 67–72 need no NPC focus and buffWhenIdle. Type 31
                        // needs useSkill31. Type 15 needs hp below the hpPercent threshold and
                        // canBuff. Type 6 needs canBuff.
                        if (candidate.info.kind == 2) {
                            if (!((me.npcFocus == null && Char.buffWhenIdle
                                    || candidate.typeId < 67 || candidate.typeId > 72)
                                    && (Char.useSkill31 || candidate.typeId != 31)
                                    && (candidate.typeId != 15
                                    || me.hp < me.maxHp * Char.hpPercent / 100 && me.canBuff)
                                    && (candidate.typeId != 6 || me.canBuff))) {
                                continue;
                            }
                            int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                            // skip buffs whose effect is still running
                            for (int j = 0; j < me.effects.size(); j++) {
                                TemplateInstance effect = (TemplateInstance) me.effects.elementAt(j);
                                // An effect matches if it has the candidate's template id or, for
                                // type 58, if it is any effect of template kind 7. Example: a
                                // 10-second effect started 7 seconds ago has 3 left, so the buff
                                // is skipped.
                                if (effect != null
                                        && (effect.template.id == candidate.typeId
                                        || candidate.typeId == 58 && effect.template.kind == 7)
                                        && effect.durationSeconds - (nowSeconds - effect.startSeconds) >= 2) {
                                    continue searchSkill;
                                }
                            }
                        } else if (candidate.info.kind == 3 && mob != null && mob.level == 0
                                && mob.hp > mob.maxHp / 2) {
                            if (candidate.typeId == 4
                                    && (!Char.healOnLowHp || !(me.hp < me.maxHp * Char.hpPercent / 100))) {
                                continue;
                            }
                        } else {
                            // Only types 7, 16, 25, 34 and 43 pass, and only with a mob. A level 0
                            // mob under half hp rules them out. Types 7 and 16 are refused when
                            // the mob is flashing, and types 25 and 34 need mob.hitUp.
                            if (candidate.typeId != 7 && candidate.typeId != 16
                                    && candidate.typeId != 25 && candidate.typeId != 34
                                    && candidate.typeId != 43
                                    || mob == null
                                    || mob.level == 0 && mob.hp < mob.maxHp / 2
                                    || (candidate.typeId == 7 || candidate.typeId == 16) && mob.flashing
                                    || (candidate.typeId == 25 || candidate.typeId == 34)
                                    && !mob.hitUp) {
                                continue;
                            }
                            if (candidate.typeId == 43 && !mob.hitBack) {
                                continue;
                            }
                        }
                        // The first passing candidate in skill-array order is used. If none
                        // passes, the selected skill is sent even though it is still active.
                        skill = candidate;
                        Util.sleep(500L);
                        break;
                    }
                }
                Service.getInstance().selectSkill(skill.typeId);
                if (skill.info.kind == 2) {
                    Service.getInstance().castBuff();
                } else if (Char.attackPlayers && target != null && !AutoTask.isProtected(target)
                        && AutoTask.canAttack(me, target)) {
                    int dx = skill.rangeX;
                    int dy = skill.rangeY;
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.charTargets.addElement(target);
                    for (int i = 0; i < GameScreen.chars.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxTargets; i++) {
                        Char other = (Char) GameScreen.chars.elementAt(i);
                        // Characters with status 14, 5 or 15 are left out. A character is included
                        // only if PK types or duel or kill ids make them hostile and their name is
                        // not a registered bot.
                        if (other.hp > 0 && other.status != 14 && other.status != 5 && other.status != 15
                                && !other.equals(target)
                                && (other.pkType == 3 || me.pkType == 3
                                || other.pkType == 1 && me.pkType == 1
                                || me.testCharId >= 0 && me.testCharId == other.charId
                                || me.killCharId >= 0 && me.killCharId == other.charId
                                || other.testCharId == me.charId)
                                && !BotRegistry.hasBot(other.name)
                                && target.x - dx <= other.x && other.x <= target.x + dx
                                && target.y - dy <= other.y && other.y <= target.y + dy) {
                            AutoTask.charTargets.addElement(other);
                        }
                    }
                    for (int i = 0; i < GameScreen.mobs.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxTargets; i++) {
                        Actor other = (Actor) GameScreen.mobs.elementAt(i);
                        if (other.state != 0 && other.state != 1 && other.hp > 0
                                && target.x - dx <= other.posX && other.posX <= target.x + dx
                                && target.y - dy <= other.posY && other.posY <= target.y + dy) {
                            AutoTask.mobTargets.addElement(other);
                        }
                    }
                    // Player-targeted attacks pass mode 2; the mob-targeted send below passes 1.
                    Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, 2);
                } else {
                    // Without a living mob this call returns before lastAttackTime is updated, so
                    // the idle timers keep running.
                    if (mob == null || mob.state == 0 || mob.hp <= 0) {
                        return;
                    }
                    // Melee and kind 3 skills refocus when the character is more than range plus
                    // 30 from the mob's home point. Example: with rangeX 60, being 91 away
                    // triggers focusMob.
                    if ((skill.info.kind == 1 || skill.info.kind == 3)
                            && (GameUtil.absolute(me.x - mob.homeX) > skill.rangeX + 30
                            || GameUtil.absolute(me.y - mob.homeY) > skill.rangeY + 30)) {
                        focusMob(mob);
                    }
                    int dx = skill.rangeX;
                    int dy = skill.rangeY;
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.mobTargets.addElement(mob);
                    for (int i = 0; i < GameScreen.mobs.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxTargets; i++) {
                        Actor other = (Actor) GameScreen.mobs.elementAt(i);
                        // Extra mobs are gathered within a fixed 100 by 50 box around the primary
                        // mob's home point, not the skill range. Characters below are gathered
                        // with the skill range around the mob's current position.
                        if (other.state != 0 && other.state != 1 && !other.equals(mob) && other.hp > 0
                                && mob.homeX - 100 <= other.homeX && other.homeX <= mob.homeX + 100
                                && mob.homeY - 50 <= other.homeY && other.homeY <= mob.homeY + 50) {
                            AutoTask.mobTargets.addElement(other);
                        }
                    }
                    for (int i = 0; i < GameScreen.chars.size()
                            && AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxTargets; i++) {
                        Char other = (Char) GameScreen.chars.elementAt(i);
                        if (other.hp > 0 && other.status != 14 && other.status != 5 && other.status != 15
                                && (other.pkType == 3 || me.pkType == 3
                                || other.pkType == 1 && me.pkType == 1
                                || me.testCharId >= 0 && me.testCharId == other.charId
                                || me.killCharId >= 0 && me.killCharId == other.charId
                                || other.testCharId == me.charId)
                                && !BotRegistry.hasBot(other.name)
                                && mob.posX - dx <= other.x && other.x <= mob.posX + dx
                                && mob.posY - dy <= other.y && other.y <= mob.posY + dy) {
                            AutoTask.charTargets.addElement(other);
                        }
                    }
                    Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, 1);
                }
                // startTime only advances once a full cooldown has elapsed, so early sends do
                // not restart the timer.
                if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
                    skill.startTime = System.currentTimeMillis();
                    skill.animating = true;
                    if (!Char.noEffects) {
                        me.addInfo(skill.info.title, 0);
                    }
                }
                // Every sent buff or attack resets the clock behind the 10-second and 60-second
                // stop checks.
                lastAttackTime = System.currentTimeMillis();
                if (skill.typeId == 15) {
                    // After a type 15 skill the thread waits 2 seconds before the next step.
                    Util.sleep(2000L);
                }
            }
        }
    }

    @Override
    public final void update() {
        // A dead character waits instead of reviving in two cases. The first is when reviving is
        // disabled. The second is inside the hunt zone with no living party member, and only if
        // this character is the first listed member with an owner. With an empty party both
        // searches find nothing, so stay remains true and a lone character waits in place.
        if (AutoTask.isDead()) {
            boolean stay = false;
            if (AutoTask.reviveDisabled) {
                stay = true;
            } else if (TileMap.mapId == mapId && TileMap.zoneId == zoneId) {
                boolean memberAlive = false;
                for (int i = 0; i < GameScreen.partyMembers.size(); i++) {
                    PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(i);
                    if (member.owner != null && member.owner.hp > 0) {
                        memberAlive = true;
                        break;
                    }
                }
                if (!memberAlive) {
                    // stay only when the first member in the party list is this character
                    stay = true;
                    for (int i = 0; i < GameScreen.partyMembers.size(); i++) {
                        PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(i);
                        if (member.owner != null) {
                            stay = member.name.equals(Char.getMyChar().name);
                            break;
                        }
                    }
                }
            }
            if (!stay) {
                // In every other case the character revives, which includes being dead outside the
                // hunt map or zone.
                AutoTask.revive(true);
            }
            return;
        }
        Char me = Char.getMyChar();
        // Without a leader name, every character behaves as leader and searches zones itself.
        boolean isLeader = Char.leaderName == null || me.name.equals(Char.leaderName);
        if (this.zoneId == -2) {
            if (this.mapId != TileMap.mapId) {
                // Until the character reaches the hunt map, zone -2 is passed as the destination
                // zone, so no zone has been chosen yet.
                moveTo(this.mapId, -2, -1, -1);
                return;
            }
            // Non-leaders do nothing in this phase. They wait for the leader's "pkk" line to set
            // zoneId.
            if (isLeader) {
                // cycle zones from 29 down to 15 looking for a boss
                this.zoneCursor = (this.zoneCursor - 1) % 30;
                if (this.zoneCursor < 15) {
                    this.zoneCursor = 29;
                }
                // The mob list is scanned as it stands right after changeZone returns. Any living
                // mob with a non-zero state counts as the boss.
                AutoTask.changeZone(this.zoneCursor);
                for (int i = 0; i < GameScreen.mobs.size(); i++) {
                    Actor mob = (Actor) GameScreen.mobs.elementAt(i);
                    if (mob.hp > 0 && mob.state != 0) {
                        // The map goes out before the zone, so followers know the map by the time
                        // their zoneId changes.
                        Service.getInstance().chat(new StringBuilder().append("pkm ").append(this.mapId).toString());
                        this.zoneId = TileMap.zoneId;
                        Service.getInstance().chat(new StringBuilder().append("pkk ").append(this.zoneId).toString());
                        break;
                    }
                }
                // Because of &&, endCount grows only when the cursor is 15. The second such
                // arrival, after a full cycle from 29 down to 15, ends the search for everyone.
                if (this.zoneCursor == 15 && (this.endCount += 1) == 2) {
                    Service.getInstance().chat("pke");
                    AutoTask.stop();
                    return;
                }
                return;
            }
        } else if (this.mapId == TileMap.mapId && this.zoneId == TileMap.zoneId) {
            // In the hunt zone each update attacks, then picks drops, then tops up resources.
            attack();
            pickItems();
            // Example: with mpPercent 30 and maxMp 1000, mp below 300 uses item 17.
            if (me.mp < me.maxMp * Char.mpPercent / 100) {
                me.useItem(17);
            }
            if (me.hp < me.maxHp * Char.hpPercent / 100) {
                int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                for (int i = 0; i < me.effects.size(); i++) {
                    TemplateInstance effect = (TemplateInstance) me.effects.elementAt(i);
                    // Item 16 is held back while effect 21 still has at least 2 seconds left.
                    if (effect.template.id == 21 && effect.durationSeconds - (nowSeconds - effect.startSeconds) >= 2) {
                        return;
                    }
                }
                Char.getMyChar().useItem(16);
                return;
            }
        } else {
            // In any other map or zone the task travels toward the chosen map, zone and target
            // point.
            moveTo(this.mapId, this.zoneId, this.targetX, targetY);

        }
    }

    @Override
    public final String toString() {
        // This label identifies the task wherever the module is shown as text.
        return "PK Boss";
    }
}
