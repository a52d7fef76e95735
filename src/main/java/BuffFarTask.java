public final class BuffFarTask extends AutoTask {
    private boolean searchEnabled;
    private boolean attackEnabled;
    private long lastActionTime = 0L;

    public final void configure(int target, int type, boolean buffs, boolean searchSelf) {
        super.reset();
        super.mapId = target;
        super.zoneId = type;
        super.anyZone = TileMap.isZoneFree(super.mapId);
        this.attackEnabled = buffs;
        this.searchEnabled = searchSelf;
        super.active = true;
    }

    /** Picked in the menu: buffs and revives from afar here. */
    @Override
    public final void startFromMenu() {
        configure(TileMap.mapId, TileMap.zoneId, true, true);
        start();
    }

    @Override
    public final void update() {
        if (AutoTask.isPaused()) {
            AutoTask.setPaused(true);
            return;
        }
        if (super.mapId == TileMap.mapId
                && (TileMap.isZoneFree(super.mapId) || super.zoneId == TileMap.zoneId)) {
            Char.tick();
            Char player = Char.getMyChar();

            // === HỒI SINH XA ===
            if (this.searchEnabled && (GameScreen.partyMembers.size() > 1
                    || Char.reviveNames.size() > 0) && player.charClass == 6) {
                for (int i = 0; i < player.skills.length; i++) {
                    Skill buff = player.skills[i];
                    if (buff != null && buff.info.kind == 4) {
                        if (System.currentTimeMillis() - lastActionTime > 3000) {
                            for (int j = 0; j < GameScreen.partyMembers.size(); j++) {
                                PartyMember ci = (PartyMember) GameScreen.partyMembers.elementAt(j);
                                if (ci.index != player.charId && ci.owner != null && ci.owner.hp <= 0) {
                                    int sx = player.x, sy = player.y;
                                    Char target = ci.owner;
                                    Char.teleport(target.x, target.y);
                                    Util.sleep(500);
                                    if (AutoTask.isDead(target)) {
                                        lastActionTime = System.currentTimeMillis();
                                        Service.getInstance().reviveChar(ci.index);
                                        buff.startTime = System.currentTimeMillis();
                                        buff.animating = true;
                                        player.playEffect(buff.typeId, 0);
                                        Util.sleep(1000);
                                    }
                                    Char.teleport(sx, sy);
                                    return;
                                }
                            }
                            for (int j = 0; j < GameScreen.chars.size(); j++) {
                                Char mob = (Char) GameScreen.chars.elementAt(j);
                                if (mob != null && AutoTask.isDead(mob) && Char.reviveNames.contains(mob.name)) {
                                    int sx = player.x, sy = player.y;
                                    Char.teleport(mob.x, mob.y);
                                    Util.sleep(500);
                                    if (AutoTask.isDead(mob)) {
                                        lastActionTime = System.currentTimeMillis();
                                        Service.getInstance().reviveChar(mob.charId);
                                        buff.startTime = System.currentTimeMillis();
                                        buff.animating = true;
                                        player.playEffect(buff.typeId, 0);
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
            if (GameScreen.partyMembers.size() > 0) {
                target = ((PartyMember) GameScreen.partyMembers.firstElement()).owner;
            }
            if (this.attackEnabled && canBuff() && target != null && player.charClass == 6) {
                for (int i = 0; i < player.skills.length; i++) {
                    Skill buff = player.skills[i];
                    if (buff == null || buff.isActive() || buff.info.kind != 2) continue;
                    if (buff.typeId >= 67 && buff.typeId <= 72) continue;
                    if (buff.typeId == 47 && target.hp >= target.maxHp * Char.hpPercent / 100) continue;

                    System.currentTimeMillis();
                    for (int j = 0; j < target.effects.size(); j++) {
                        target.effects.elementAt(j);
                    }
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
                Char target2 = player.charFocus;
                if (target2 == null || (!SavedStringList.contains(target2.name) && !AutoTask.canAttack(player, target2))) {
                    target2 = findCharTarget(player);
                }
                if (target2 == null) target2 = AutoTask.nearestTarget(player);

                boolean attack = (target2 != null && SavedStringList.contains(target2.name));
                boolean stop = (target2 == null);

                if (stop && flagOn) {
                    Service.getInstance().setPkType(0);
                    flagOn = false;
                }

                if (player.mp >= 5 && System.currentTimeMillis() - lastItemTime > 5000L) {
                    ConversationItem m = Char.findItem(257);
                    if (m != null && m.conversation.id == 257) {
                        Service.getInstance().useItem(m.top);
                    }
                    lastItemTime = System.currentTimeMillis();
                }

                if (target2 != null && target2 != null && !AutoTask.isDead(target2) &&
                        (attack || AutoTask.canAttack(player, target2))) {

                    Skill mb = AutoTask.selectedSkill;

                    if (attack) {
                        if ((mb.info.kind == 1 || mb.info.kind == 3) &&
                                (GameUtil.absolute(player.x - target2.x) > mb.slot + 30 ||
                                        GameUtil.absolute(player.y - target2.y) > mb.altSlot + 30) &&
                                System.currentTimeMillis() - lastApproachTime > 1500L) {
                            AutoTask.approach(target2);
                            lastApproachTime = System.currentTimeMillis();
                        }

                        if (target2.testCharId != player.charId && target2.pkType != 3) {
                            flagOn = true;
                            Service.getInstance().setPkType(3);
                        }
                    }

                    int slotX = mb.slot;
                    int slotY = mb.altSlot;
                    AutoTask.mobTargets.removeAllElements();
                    AutoTask.charTargets.removeAllElements();
                    AutoTask.charTargets.addElement(target2);

                    for (int k = 0; k < GameScreen.chars.size() &&
                            AutoTask.mobTargets.size() + AutoTask.charTargets.size() < mb.extraSlot; k++) {
                        Char mob = (Char) GameScreen.chars.elementAt(k);
                        if (mob.hp > 0 && mob.status != 14 && mob.status != 5 && mob.status != 15 &&
                                !mob.equals(target2) &&
                                (mob.pkType == 3 || player.pkType == 3
                                        || mob.pkType == 1 && player.pkType == 1
                                        || player.testCharId >= 0 && player.testCharId == mob.charId
                                        || player.killCharId >= 0 && player.killCharId == mob.charId) &&
                                !BotRegistry.hasBot(mob.name) &&
                                target2.x - slotX <= mob.x &&
                                mob.x <= target2.x + slotX &&
                                target2.y - slotY <= mob.y &&
                                mob.y <= target2.y + slotY) {
                            AutoTask.charTargets.addElement(mob);
                        }
                    }

                    Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, 2);
                    if (System.currentTimeMillis() - mb.startTime >= mb.duration) {
                        mb.startTime = System.currentTimeMillis();
                        mb.animating = true;
                        if (!Char.noEffects) {
                            player.playEffect(mb.typeId, 0);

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
