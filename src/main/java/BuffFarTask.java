/**
 * Runs one step per update call while holding a chosen map and zone. In that step it tries one
 * revive and then one support skill, both only for a character of class 6, and then, when player
 * attacks are switched on, an attack on a character target plus nearby characters up to the
 * skill's target limit. Each revive or buff teleports to the target, sends the request and
 * teleports back to the saved position before returning, so at most one such action happens per
 * step. On any other map or zone the step only calls moveTo. configure must run before start so
 * that the map, zone and flags are set.
 */
public final class BuffFarTask extends AutoTask {
    private boolean reviveEnabled;
    private boolean buffEnabled;
    /**
     * Time of the last revive request sent; no revive is tried until more than 3000 ms have passed
     * since then.
     */
    private long lastActionTime = 0L;

    /**
     * Resets the base task first, then stores the map and zone to hold. anyZone is set from
     * TileMap.isZoneFree, and active is set last.
     */
    public final void configure(int mapId, int zoneId, boolean buffs, boolean revives) {
        super.reset();
        super.mapId = mapId;
        super.zoneId = zoneId;
        super.anyZone = TileMap.isZoneFree(super.mapId);
        this.buffEnabled = buffs;
        this.reviveEnabled = revives;
        super.active = true;
    }

    /** Picked in the menu: buffs and revives from afar here. */
    @Override
    public final void startFromMenu() {
        // Uses the current map and zone, so the task holds wherever the character stands when it
        // is chosen.
        configure(TileMap.mapId, TileMap.zoneId, true, true);
        start();
    }

    @Override
    public final void update() {
        if (AutoTask.isPaused()) {
            AutoTask.setPaused(true);
            return;
        }
        // Actions run only on the stored map, and only in the stored zone unless that map's zone
        // is free; otherwise the else branch travels there.
        if (super.mapId == TileMap.mapId
                && (TileMap.isZoneFree(super.mapId) || super.zoneId == TileMap.zoneId)) {
            Char.tick();
            Char player = Char.getMyChar();

            // === HỒI SINH XA ===
            if (this.reviveEnabled && (GameScreen.partyMembers.size() > 1
                    || Char.reviveNames.size() > 0) && player.charClass == 6) {
                // Only the first skill of kind 4 is used; the break after its block ends the
                // search whether or not a revive was sent.
                for (int i = 0; i < player.skills.length; i++) {
                    Skill reviveSkill = player.skills[i];
                    if (reviveSkill != null && reviveSkill.info.kind == 4) {
                        // Example: with lastActionTime at 10000, a step at 12500 skips reviving
                        // and a step at 13001 may revive.
                        if (System.currentTimeMillis() - lastActionTime > 3000) {
                            for (int j = 0; j < GameScreen.partyMembers.size(); j++) {
                                PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(j);
                                // Picks the first other party member whose owner has no hp; the
                                // step returns after handling it even if no request ends up being
                                // sent.
                                if (member.charId != player.charId && member.owner != null && member.owner.hp <= 0) {
                                    int sx = player.x, sy = player.y;
                                    Char target = member.owner;
                                    Char.teleport(target.x, target.y);
                                    // Waits half a second after the jump and checks again, so a
                                    // member already revived gets no request; lastActionTime
                                    // changes only when a request is sent.
                                    Util.sleep(500);
                                    if (AutoTask.isDead(target)) {
                                        lastActionTime = System.currentTimeMillis();
                                        Service.getInstance().reviveChar(member.charId);
                                        reviveSkill.startTime = System.currentTimeMillis();
                                        reviveSkill.animating = true;
                                        player.playEffect(reviveSkill.typeId, 0);
                                        Util.sleep(1000);
                                    }
                                    // Returns to the saved spot before leaving the step, so the
                                    // next step starts from where the player stood.
                                    Char.teleport(sx, sy);
                                    return;
                                }
                            }
                            // Characters on screen are checked only when no party member needed a
                            // revive, and only those whose name is in Char.reviveNames.
                            for (int j = 0; j < GameScreen.chars.size(); j++) {
                                Char other = (Char) GameScreen.chars.elementAt(j);
                                if (other != null && AutoTask.isDead(other) && Char.reviveNames.contains(other.name)) {
                                    int sx = player.x, sy = player.y;
                                    Char.teleport(other.x, other.y);
                                    Util.sleep(500);
                                    if (AutoTask.isDead(other)) {
                                        lastActionTime = System.currentTimeMillis();
                                        Service.getInstance().reviveChar(other.charId);
                                        reviveSkill.startTime = System.currentTimeMillis();
                                        reviveSkill.animating = true;
                                        player.playEffect(reviveSkill.typeId, 0);
                                        Util.sleep(1000);
                                    }
                                    Char.teleport(sx, sy);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // === BUFF NHÂN VẬT KHÁC ===
            Char target = null;
            // Only the first party member can be buffed; with an empty party the buff step is
            // skipped.
            if (GameScreen.partyMembers.size() > 0) {
                target = ((PartyMember) GameScreen.partyMembers.firstElement()).owner;
            }
            if (this.buffEnabled && canBuff() && target != null && player.charClass == 6) {
                for (int i = 0; i < player.skills.length; i++) {
                    Skill buff = player.skills[i];
                    // Skips empty slots, skills that report as active and skills that are not of
                    // kind 2.
                    if (buff == null || buff.isActive() || buff.info.kind != 2) continue;
                    // Type ids 67 through 72 are never cast here.
                    if (buff.typeId >= 67 && buff.typeId <= 72) continue;
                    // Type 47 is cast only below Char.hpPercent percent of max hp; with maxHp 1000
                    // and hpPercent 70 it is skipped at hp 700 or more.
                    if (buff.typeId == 47 && target.hp >= target.maxHp * Char.hpPercent / 100) continue;

                    System.currentTimeMillis();
                    for (int j = 0; j < target.effects.size(); j++) {
                        target.effects.elementAt(j);
                    }
                    // Casts the first skill that passes by selecting it and sending the cast while
                    // standing at the target, marks the skill as started, then teleports back.
                    int sx = player.x, sy = player.y;
                    Char.teleport(target.x, target.y);
                    Service.getInstance().selectSkill(buff.typeId);
                    Service.getInstance().castBuff();
                    buff.startTime = System.currentTimeMillis();
                    buff.animating = true;
                    player.playEffect(buff.typeId, 0);
                    Util.sleep(1000);
                    Char.teleport(sx, sy);
                    return;
                }
            }

            // === TẤN CÔNG MỤC TIÊU ===
            if (Char.attackPlayers) {
                // The focused character is kept if its name is saved or canAttack allows it;
                // otherwise findCharTarget and then nearestTarget are tried in that order.
                Char target2 = player.charFocus;
                if (target2 == null || (!SavedStringList.contains(target2.name) && !AutoTask.canAttack(player, target2))) {
                    target2 = findCharTarget(player);
                }
                if (target2 == null) target2 = AutoTask.nearestTarget(player);

                // A target whose name is in SavedStringList is fought even when canAttack refuses
                // it, and only such targets are approached and get pk type 3 set.
                boolean attack = (target2 != null && SavedStringList.contains(target2.name));
                boolean stop = (target2 == null);

                // With no target left, a flag turned on earlier is turned off by sending pk type
                // 0.
                if (stop && flagOn) {
                    Service.getInstance().setPkType(0);
                    flagOn = false;
                }

                // At most once per 5000 ms while mp is at least 5, uses item 257 if one is found;
                // the timer resets even when none is found.
                if (player.mp >= 5 && System.currentTimeMillis() - lastItemTime > 5000L) {
                    ConversationItem item = Char.findItem(257);
                    if (item != null && item.template.id == 257) {
                        Service.getInstance().useItem(item.index);
                    }
                    lastItemTime = System.currentTimeMillis();
                }

                if (target2 != null && target2 != null && !AutoTask.isDead(target2) &&
                        (attack || AutoTask.canAttack(player, target2))) {

                    Skill skill = AutoTask.selectedSkill;

                    if (attack) {
                        // For skills of kind 1 or 3, moves toward the target at most once per 1500
                        // ms when it is more than 30 units beyond range on either axis; with
                        // rangeX 100 that means an x gap above 130.
                        if ((skill.info.kind == 1 || skill.info.kind == 3) &&
                                (GameUtil.absolute(player.x - target2.x) > skill.rangeX + 30 ||
                                        GameUtil.absolute(player.y - target2.y) > skill.rangeY + 30) &&
                                System.currentTimeMillis() - lastApproachTime > 1500L) {
                            AutoTask.approach(target2);
                            lastApproachTime = System.currentTimeMillis();
                        }

                        // Sends pk type 3 unless the target already has it or its testCharId is
                        // the player's id.
                        if (target2.testCharId != player.charId && target2.pkType != 3) {
                            flagOn = true;
                            Service.getInstance().setPkType(3);
                        }
                    }

                    int rangeX = skill.rangeX;
                    int rangeY = skill.rangeY;
                    // Both target lists are static, so they are emptied here and only this step's
                    // targets are sent, with the main target first.
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.charTargets.addElement(target2);

                    // Stops adding once the two lists together hold skill.maxTargets entries.
                    for (int k = 0; k < GameScreen.chars.size() &&
                            AutoTask.mobTargets.size() + AutoTask.charTargets.size() < skill.maxTargets; k++) {
                        Char other = (Char) GameScreen.chars.elementAt(k);
                        // An extra target must be alive, not in status 14, 5 or 15, not the main
                        // target, pass one of the pk-type or id checks, not be a registered bot,
                        // and lie inside the skill's range box around the main target.
                        if (other.hp > 0 && other.status != 14 && other.status != 5 && other.status != 15 &&
                                !other.equals(target2) &&
                                (other.pkType == 3 || player.pkType == 3
                                        || other.pkType == 1 && player.pkType == 1
                                        || player.testCharId >= 0 && player.testCharId == other.charId
                                        || player.killCharId >= 0 && player.killCharId == other.charId) &&
                                !BotRegistry.hasBot(other.name) &&
                                target2.x - rangeX <= other.x &&
                                other.x <= target2.x + rangeX &&
                                target2.y - rangeY <= other.y &&
                                other.y <= target2.y + rangeY) {
                            AutoTask.charTargets.addElement(other);
                        }
                    }

                    // The mob list stays empty here, so only characters are sent.
                    Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, 2);
                    // The start time and effect are renewed only once the skill's duration has
                    // passed, and the effect is skipped when Char.noEffects is set.
                    if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
                        skill.startTime = System.currentTimeMillis();
                        skill.animating = true;
                        if (!Char.noEffects) {
                            player.playEffect(skill.typeId, 0);

                        }
                    }
                    lastAttackTime = System.currentTimeMillis();
                    return;
                }
            }
        } else {
            // Passes -1 for both coordinates, so only the map and zone are given.
            moveTo(super.mapId, super.zoneId, -1, -1);
        }
    }

    @Override
    public final String toString() {
        // With neither flag set, the label reads as buff.
        if (this.buffEnabled && this.reviveEnabled) {
            return "Buff HS Xa";
        } else if (this.reviveEnabled) {
            return "HSinh Xa";
        } else {
            return "Buff Xa";
        }
    }
}
