public final class BuffFarTask extends AutoTask {
    private boolean searchEnabled;
    private boolean attackEnabled;
    private long lastActionTime = 0L;

    public final void configure(int target, int type, boolean buffs, boolean searchSelf) {
        super.reset();
        super.mapId = target;
        super.zoneId = type;
        super.anyZone = GameScreen.ignoresZone(super.mapId);
        this.attackEnabled = buffs;
        this.searchEnabled = searchSelf;
        super.active = true;
    }

    @Override
    public final void update() {
        if (AutoTask.shouldPause()) {
            AutoTask.pause(true);
            return;
        }
        if (super.mapId == GameScreen.currentMapId
                && (GameScreen.ignoresZone(super.mapId) || super.zoneId == GameScreen.currentZoneId)) {
            AutoConfig.tick();
            GameChar player = GameChar.getMyChar();

            // === HỒI SINH XA ===
            if (this.searchEnabled && (GameWorld.party.size() > 1
                    || AutoConfig.reviveNames.size() > 0) && player.charClass.id == 6) {
                for (int i = 0; i < player.skills.size(); i++) {
                    Skill buff = (Skill) player.skills.elementAt(i);
                    if (buff != null && buff.info.type == 4) {
                        if (System.currentTimeMillis() - lastActionTime > 3000) {
                            for (int j = 0; j < GameWorld.party.size(); j++) {
                                PartyMember ci = (PartyMember) GameWorld.party.elementAt(j);
                                if (ci.index != player.charId && ci.owner != null && ci.owner.hp <= 0) {
                                    int sx = player.posX, sy = player.posY;
                                    GameChar target = ci.owner;
                                    GameChar.teleport(target.posX, target.posY);
                                    Util.sleep(500);
                                    if (AutoTask.isDead(target)) {
                                        lastActionTime = System.currentTimeMillis();
                                        Service.getInstance().sendIntX(ci.index);
                                        buff.startTime = System.currentTimeMillis();
                                        buff.animating = true;
                                        player.playEffect(GameWorld.skillEffects[buff.info.id], 0);
                                        Util.sleep(1000);
                                    }
                                    GameChar.teleport(sx, sy);
                                    return;
                                }
                            }
                            for (int j = 0; j < GameWorld.chars.size(); j++) {
                                GameChar mob = (GameChar) GameWorld.chars.elementAt(j);
                                if (mob != null && AutoTask.isDead(mob) && AutoConfig.inReviveList(mob.name)) {
                                    int sx = player.posX, sy = player.posY;
                                    GameChar.teleport(mob.posX, mob.posY);
                                    Util.sleep(500);
                                    if (AutoTask.isDead(mob)) {
                                        lastActionTime = System.currentTimeMillis();
                                        Service.getInstance().sendIntX(mob.charId);
                                        buff.startTime = System.currentTimeMillis();
                                        buff.animating = true;
                                        player.playEffect(GameWorld.skillEffects[buff.info.id], 0);
                                        Util.sleep(1000);
                                    }
                                    GameChar.teleport(sx, sy);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // === BUFF NHÂN VẬT KHÁC ===
            GameChar target = null;
            if (GameWorld.party.size() > 0) {
                target = ((PartyMember) GameWorld.party.firstElement()).owner;
            }
            if (this.attackEnabled && canBuff() && target != null && player.charClass.id == 6) {
                for (int i = 0; i < player.skills.size(); i++) {
                    Skill buff = (Skill) player.skills.elementAt(i);
                    if (buff == null || buff.isActive() || buff.info.type != 2) continue;
                    if (buff.info.id >= 67 && buff.info.id <= 72) continue;
                    if (buff.info.id == 47 && target.hp >= target.maxHp * GameChar.healPercent / 100) continue;

                    System.currentTimeMillis();
                    for (int j = 0; j < target.effects.size(); j++) {
                        target.effects.elementAt(j);
                    }
                    int sx = player.posX, sy = player.posY;
                    GameChar.teleport(target.posX, target.posY);
                    Service.getInstance().sendShortCommand(buff.info.id);
                    Service.getInstance().sendPlayerId();
                    buff.startTime = System.currentTimeMillis();
                    buff.animating = true;
                    player.playEffect(GameWorld.skillEffects[buff.info.id], 0);
                    Util.sleep(1000);
                    GameChar.teleport(sx, sy);
                    return;
                }
            }

            // === TẤN CÔNG MỤC TIÊU ===
            if (AutoConfig.autoAttack) {
                GameChar target2 = player.focus;
                if (target2 == null || (!EnemyList.contains(target2.name) && !AutoTask.canAttack(player, target2))) {
                    target2 = findTarget(player, -1);
                }
                if (target2 == null) target2 = AutoTask.nearestTarget(player);

                boolean attack = (target2 != null && EnemyList.contains(target2.name));
                boolean stop = (target2 == null);

                if (stop && flagOn) {
                    Service.getInstance().sendByteZ(0);
                    flagOn = false;
                }

                if (player.energy >= 5 && System.currentTimeMillis() - lastItemTime > 5000L) {
                    Item m = GameChar.findItem(257);
                    if (m != null && m.template.id == 257) {
                        Service.getInstance().sendSelectionClear(m.top);
                    }
                    lastItemTime = System.currentTimeMillis();
                }

                if (target2 != null && target2 != null && !AutoTask.isDead(target2) &&
                        (attack || AutoTask.canAttack(player, target2))) {

                    Skill mb = AutoTask.mainSkill;

                    if (attack) {
                        if ((mb.info.type == 1 || mb.info.type == 3) &&
                                (MathUtil.absolute(player.posX - target2.posX) > mb.slot + 30 ||
                                        MathUtil.absolute(player.posY - target2.posY) > mb.altSlot + 30) &&
                                System.currentTimeMillis() - lastApproachTime > 1500L) {
                            AutoTask.approach(target2);
                            lastApproachTime = System.currentTimeMillis();
                        }

                        if (target2.duelId != player.charId && target2.pkType != 3) {
                            flagOn = true;
                            Service.getInstance().sendByteZ(3);
                        }
                    }

                    int slotX = mb.slot;
                    int slotY = mb.altSlot;
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.charTargets.addElement(target2);

                    for (int k = 0; k < GameWorld.chars.size() &&
                            AutoTask.mobTargets.size() + AutoTask.charTargets.size() < mb.extraSlot; k++) {
                        GameChar mob = (GameChar) GameWorld.chars.elementAt(k);
                        if (mob.hp > 0 && mob.charType != 14 && mob.charType != 5 && mob.charType != 15 &&
                                !mob.equals(target2) &&
                                (mob.pkType == 3 || player.pkType == 3
                                        || mob.pkType == 1 && player.pkType == 1
                                        || player.duelId >= 0 && player.duelId == mob.charId
                                        || player.rivalId >= 0 && player.rivalId == mob.charId) &&
                                !AutoConfig.isIgnored(mob.name) &&
                                target2.posX - slotX <= mob.posX &&
                                mob.posX <= target2.posX + slotX &&
                                target2.posY - slotY <= mob.posY &&
                                mob.posY <= target2.posY + slotY) {
                            AutoTask.charTargets.addElement(mob);
                        }
                    }

                    Service.getInstance().sendUnitLists(AutoTask.mobTargets, AutoTask.charTargets, 2);
                    if (System.currentTimeMillis() - mb.startTime >= mb.duration) {
                        mb.startTime = System.currentTimeMillis();
                        mb.animating = true;
                        if (!AutoConfig.noEffect) {
                            player.playEffect(GameWorld.skillEffects[mb.info.id], 0);
                        }
                    }
                    lastAttackTime = System.currentTimeMillis();
                    return;
                }
            }
        } else {
            moveTo(super.mapId, super.zoneId, -1, -1);
        }
    }

    @Override
    public final String toString() {
        if (this.attackEnabled && this.searchEnabled) {
            return "Buff HS Xa";
        } else if (this.searchEnabled) {
            return "HSinh Xa";
        } else {
            return "Buff Xa";
        }
    }
}
