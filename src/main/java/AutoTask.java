/**
 * The base of every bot task. The running task (Controller.activeModule)
 * is ticked on its own thread, since a tick may wait for the server.
 */
public abstract class AutoTask implements Runnable {
    private static boolean paused;
    /** Where the task works: its map, zone and point (-1 none); anyZone when every zone will do. */
    public int mapId = -1, zoneId = -1, targetX = -1, targetY = -1;
    public boolean anyZone;
    /** Set while the task works (BuffFarTask, StaminaBuff); flagOn while it has the PK flag raised. */
    public boolean active, flagOn;
    /** When the task last attacked, picked or used an item, walked up to a target. */
    public long lastAttackTime, lastItemTime, lastApproachTime;
    /** The mob template the task aims at (setTarget; -1 any). */
    public int targetId = -1;
    /** Bot option: a dead character is not revived. */
    public static boolean reviveDisabled;
    /** The mobs and characters of the next attack (Service.attack) and the skill it uses. */
    public static SyncVector mobTargets = new SyncVector(), charTargets = new SyncVector();
    public static Skill selectedSkill;

    /** A pause was asked for (the user took over); setPaused sets it. */
    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean paused) {
        AutoTask.paused = paused;
    }

    /** Forgets where the task works. */
    public void reset() {
        clear();
    }

    public void init() {
        clear();
    }

    private void clear() {
        mapId = zoneId = targetX = targetY = -1;
        anyZone = false;
    }

    /** The tasks the in-game menu lists, by their labels (toString). */
    public static SyncVector menu() {
        SyncVector tasks = new SyncVector();
        tasks.addElement(new AutoAttack());
        AutoHunt hunt = new AutoHunt();
        hunt.index = Char.getMyChar().mobFocus == null ? -1 : Char.getMyChar().mobFocus.index;
        tasks.addElement(hunt);
        tasks.addElement(new AutoLuckyWheel());
        tasks.addElement(new AutoReceiveItems());
        tasks.addElement(new HitPigTask());
        tasks.addElement(new WaitPkTask());
        tasks.addElement(new AutoPkBoss(TileMap.mapId));
        BuffFarTask buff = new BuffFarTask();
        buff.configure(TileMap.mapId, TileMap.zoneId, true, true);
        tasks.addElement(buff);
        tasks.addElement(new Hang9xTask());
        tasks.addElement(new PullWinTask());
        tasks.addElement(new LeadNewbieTask());

        StaminaBuff stamina = new StaminaBuff();
        stamina.mobTemplate = hunt.index;
        tasks.addElement(stamina);
        tasks.addElement(new AutoQuestTask(Char.getMyChar().charClass));
        tasks.addElement(new ReturnTask());
        return tasks;
    }

    /** Picked in the menu: the task works where the character stands now. */
    public void startFromMenu() {
        mapId = TileMap.mapId;
        zoneId = TileMap.zoneId;
        targetX = Char.getMyChar().x;
        targetY = Char.getMyChar().y;
        start();
    }

    /** Stops the running task. */
    public static void stop() {
        Controller.activeModule = null;
    }

    /** Makes this the running task. */
    public void register() {
        start();
    }

    /**
     * One tick of the task. Unless a task has its own, it does one step of a quest: when canAct,
     * act on the step (the task's map, the NPC the quest leads to).
     */
    protected void update() {
        Char me = Char.getMyChar();
        if (canAct(me)) {
            GameScreen.poll();
            act(me, mapId, GameScreen.selectedKind());
        }
    }

    /** A chat line from the server reaches the running task. */
    public void onMessage(String message) {
    }

    /** Makes this the running task and starts ticking it. */
    public void start() {
        paused = false;
        Controller.activeModule = this;
        new Thread(this).start();
    }

    /** Ticks while this is the running task; nothing is done while the in-game screen is not shown or loads (a reconnect). */
    public void run() {
        while (Controller.activeModule == this) {
            try {
                if (GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading) {
                    update();
                }
                Thread.sleep(100L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Waits, ending early when no task runs any more. */
    public static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && Controller.activeModule != null) {
            Util.sleep(Math.min(50L, end - System.currentTimeMillis()));
        }
    }

    // ---------------------------------------------------------------- death

    public static boolean isDead() {
        return isDead(Char.getMyChar());
    }

    public static boolean isDead(Char c) {
        return c == null || c.hp <= 0;
    }

    public static void revive() {
        revive(true);
    }

    /**
     * Asks to come back to life where the character fell (Service.revive); with wait, waits
     * up to five seconds for the hp to come back.
     */
    public static void revive(boolean wait) {
        Service.getInstance().revive();
        for (int i = 0; wait && i < 50 && isDead(); i++) {
            Util.sleep(100L);
        }
    }

    // ---------------------------------------------------------------- travel

    /**
     * Travels to the map (-1 this one), the zone (below 0 any) and the point (-1 where it
     * stands), one leg per call; true once there. A map is crossed with Service.goToMap
     * (the walk across the maps between, which the server makes in one go), then the next map
     * waits for Char.nextMapDelay ("nmSleep"); an arena, which has no way on, is left first
     * (leaveMap); a zone is changed with changeZone.
     */
    public static boolean moveTo(int map, int zone, int x, int y) {
        Char me = Char.getMyChar();
        if (map >= 0 && map != TileMap.mapId) {
            if (isArena(TileMap.mapId)) {
                leaveMap();
                return false;
            }
            TileMap.unload();
            Service.getInstance().goToMap(map);
            TileMap.waitForMapLoad();
            Util.sleep(Char.nextMapDelay);
            return false;
        }
        if (zone >= 0 && zone != TileMap.zoneId && !TileMap.isZoneFree(TileMap.mapId)) {
            changeZone(zone);
            return false;
        }
        if (x >= 0 && y >= 0 && (me.x != x || me.y != y)) {
            Char.moveTo(x, y);
            return false;
        }
        return true;
    }

    /** Changes the zone through ActionTask (the zone keeper, else a zone ticket) on its own thread, and waits for the zone to load. */
    public static void changeZone(int zone) {
        TileMap.unload();
        new Thread(new ActionTask(zone)).start();
        TileMap.waitForMapLoad();
    }

    /** The arena's maps (the waiting room 110, the fights 111, 129, 149): no way on from there but leaveMap. */
    public static boolean isArena(int map) {
        return map == 110 || map == 111 || map == 129 || map == 149;
    }

    /** Leaves a map that has no way on (an arena) for the town it belongs to (Service.leaveMap). */
    public static void leaveMap() {
        TileMap.unload();
        Service.getInstance().leaveMap();
        TileMap.waitForMapLoad();
    }

    /** Walks up to the NPC the quest leads to, unless already there. */
    public static void moveToTarget() {
        GameScreen.poll();
        Tower npc = GameScreen.findNpc(GameScreen.selectedKind());
        if (npc != null && (Char.getMyChar().x != npc.x || Char.getMyChar().y != npc.y)) {
            Char.moveTo(npc.x, npc.y);
        }
    }

    /** Walks up to an NPC of the kind and focuses it. */
    public static Tower select(int kind) {
        Tower npc = GameScreen.findNpc(kind);
        if (npc != null) {
            Char.getMyChar().npcFocus = npc;
            Char.moveTo(npc.x, npc.y);
        }
        return npc;
    }

    /** Talks to an NPC (-1: the one the quest leads to), picks an option of its menu and waits for the quest's answer. */
    public void talkToNpc(int kind, int option) {
        if (kind < 0) {
            GameScreen.poll();
            kind = GameScreen.selectedKind();
        }
        select(kind);
        selectNpcMenu(kind, option, 0);
        GameWait.waitTaskUpdate();
    }

    /** Buys potions in a town (Service.buyItem, tab 3, row 0), travelling there first. */
    public static void goRestock() {
        int town = TileMap.mapId;
        for (int i = 0; i < TileMap.towns.length && !TileMap.isTown(town); i++) {
            town = i;
        }
        moveTo(town, -1, -1, -1);
        if (TileMap.mapId == town && TileMap.isTown(town)) {
            Service.getInstance().buyItem(3, 0, Char.restockCount);
            Util.sleep(500L);
        }
    }

    // ---------------------------------------------------------------- quest steps

    public boolean canAct(Char c) {
        return !isDead(c);
    }

    public void act(Char c, int homeMapId, byte npcId) {
        defaultAct(c, (byte) homeMapId, npcId);
    }

    /** The step of a quest: go to its map, then talk to its NPC and take the quest option. */
    public void defaultAct(Char c, byte homeMapId, byte npcId) {
        if (moveTo(homeMapId, -2, -1, -1)) {
            talkToNpc(npcId, 1);
        }
    }

    // ---------------------------------------------------------------- targets and skills

    /** The mob template to aim at (-1 any); a focused mob of another template is let go. */
    public void setTarget(int template) {
        targetId = template;
        Actor mob = Char.getMyChar().mobFocus;
        if (mob != null && (template < 0 || mob.index != template)) {
            Char.getMyChar().mobFocus = null;
        }
    }

    /** The hunt options (huntMode, huntRange, huntPriority) packed for hunt. */
    public int huntOptions(int mode, int range, int priority) {
        return mode & 0xF | (range & 0xFFF) << 4 | (priority & 0xF) << 16;
    }

    /** One step of a hunt for mobs of the template (-1 any) with the options (-1 defaults). */
    public void hunt(int template, int options) {
        Char me = Char.getMyChar();
        Actor mob = resolve(me, template, options, me.charFocus, Char.getPickMode() > 2);
        if (mob != null) {
            me.mobFocus = mob;
            attack(selectedSkill == null ? -1 : selectedSkill.typeId);
        }
    }

    /** Picks the hunt's mob: items are picked first when autoPick is on, then selectTarget. */
    protected Actor resolve(Char me, int template, int options, Char target, boolean all) {
        if (Char.autoPick) {
            pickItems(options < 0 ? -1 : options >> 4 & 0xFFF, all);
        }
        return selectTarget(template, options);
    }

    /** A mob alive and not dying. */
    public static boolean isAlive(Actor mob) {
        return mob != null && mob.hp > 0 && mob.state > 1;
    }

    /** The living mob nearest to x, y (any template), or null. */
    public static Actor findTarget(int x, int y) {
        Actor best = null;
        for (int i = 0; i < GameScreen.mobs.size(); i++) {
            Actor mob = (Actor) GameScreen.mobs.elementAt(i);
            if (isAlive(mob) && (best == null || GameUtil.distance(x, y, mob.posX, mob.posY) < GameUtil.distance(x, y, best.posX, best.posY))) {
                best = mob;
            }
        }
        return best;
    }

    /**
     * Focuses a living mob of the template (-1 any) as the options say (huntOptions: mode 1 the
     * lowest hp, else the nearest; within the range; priority 1 bosses first); the mob already
     * focused is kept while it fits.
     */
    public Actor selectTarget(int template, int options) {
        Char me = Char.getMyChar();
        int mode = options < 0 ? 0 : options & 0xF, range = options < 0 ? 0 : options >> 4 & 0xFFF, priority = options < 0 ? 0 : options >> 16 & 0xF;
        Actor best = me.mobFocus;
        if (!isAlive(best) || template >= 0 && best.index != template) {
            best = null;
            for (int i = 0; i < GameScreen.mobs.size(); i++) {
                Actor mob = (Actor) GameScreen.mobs.elementAt(i);
                if (!isAlive(mob) || template >= 0 && mob.index != template || range > 0 && GameUtil.absolute(mob.posX - me.x) > range) {
                    continue;
                }
                boolean better;
                if (best == null) {
                    better = true;
                } else if (priority == 1 && mob.level > 0 != best.level > 0) {
                    better = mob.level > 0;
                } else {
                    better = mode == 1 ? mob.hp < best.hp : GameUtil.absolute(mob.posX - me.x) < GameUtil.absolute(best.posX - me.x);
                }
                if (better) {
                    best = mob;
                }
            }
        }
        me.mobFocus = best;
        return best;
    }

    /** Walks up to a mob and focuses it. */
    public void focusMob(Actor mob) {
        Char.getMyChar().mobFocus = mob;
        lastApproachTime = System.currentTimeMillis();
        Char.moveTo(mob.posX, mob.posY);
    }

    /** Walks up to a character and focuses it. */
    public static void approach(Char c) {
        Char.getMyChar().charFocus = c;
        Char.moveTo(c.x, c.y);
    }

    /** The own skill of the id (SkillRegistry), else the selected one, or null. */
    public static Skill findSkill(int id) {
        Skill skill = SkillRegistry.find((short) id);
        return skill != null ? skill : selectedSkill;
    }

    /**
     * The own skills arrived (-124): each is registered (SkillRegistry); the one selected
     * before stays selected, else the first attack skill is (key 0 moves on from it).
     */
    public static void setSkills(Skill[] skills) {
        Skill selected = selectedSkill;
        selectedSkill = null;
        for (int i = 0; i < skills.length; i++) {
            SkillRegistry.register(skills[i]);
            if (skills[i].info.kind == 1 && (selectedSkill == null || selected != null && skills[i].typeId == selected.typeId)) {
                selectedSkill = skills[i];
            }
        }
    }

    /**
     * Attacks the focused mob with the skill (Service.selectSkill, then Service.attack
     * of the mob and the others within the skill's reach, up to its targets) once the skill is
     * ready, walking up to it first when it is out of reach.
     */
    public void attack(int skillId) {
        Actor mob = Char.getMyChar().mobFocus;
        Skill skill = findSkill(skillId);
        if (!isAlive(mob) || skill == null) {
            return;
        }
        if (!inReach(Char.getMyChar(), mob, skill)) {
            focusMob(mob);
            return;
        }
        if (skill.isActive()) {
            return;
        }
        Service.getInstance().selectSkill(skill.typeId);
        mobTargets.removeAllElements();
        charTargets.removeAllElements();
        mobTargets.addElement(mob);
        for (int i = 0; i < GameScreen.mobs.size() && mobTargets.size() < Math.max(1, skill.maxTargets); i++) {
            Actor other = (Actor) GameScreen.mobs.elementAt(i);
            if (other != mob && isAlive(other) && GameUtil.absolute(other.posX - mob.posX) <= skill.rangeX && GameUtil.absolute(other.posY - mob.posY) <= skill.rangeY) {
                mobTargets.addElement(other);
            }
        }
        Service.getInstance().attack(mobTargets, charTargets, 1);
        skill.startTime = lastAttackTime = System.currentTimeMillis();
    }

    /** The mob is within the skill's reach (rangeX across, rangeY up and down) of the character. */
    public static boolean inReach(Char me, Actor mob, Skill skill) {
        return GameUtil.absolute(me.x - mob.posX) <= skill.rangeX && GameUtil.absolute(me.y - mob.posY) <= skill.rangeY;
    }

    /** Casts the buff skills (kind 2) that are ready (Service.selectSkill, then castBuff). */
    public static void useSkills() {
        Skill[] skills = Char.getMyChar().skills;
        for (int i = 0; i < skills.length; i++) {
            if (skills[i] != null && skills[i].info != null && skills[i].info.kind == 2 && !skills[i].isActive()) {
                Service.getInstance().selectSkill(skills[i].typeId);
                Service.getInstance().castBuff();
                skills[i].startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Picks up the items lying within range (-1 anywhere) of the character (Service.pickItem):
     * all of them, or only those on the pick list (Char.items).
     */
    public void pickItems(int range, boolean all) {
        Char me = Char.getMyChar();
        Object[] items = GameScreen.itemMaps.toArray();
        for (int i = 0; i < items.length; i++) {
            Motion item = (Motion) items[i];
            if ((range < 0 || GameUtil.absolute(item.targetX - me.x) <= range) && wanted(item, all)) {
                Service.getInstance().pickItem(item.kind);
                lastItemTime = System.currentTimeMillis();
                Util.sleep(50L);
            }
        }
    }

    /** An item pickItems takes: any with all, else one on the pick list (Char.items). */
    private static boolean wanted(Motion item, boolean all) {
        return all || item.owner != null && Char.isInPickList(item.owner.id);
    }

    /** Another character may be hit: alive, and PK on either side (pkType 3) or both (1). */
    public static boolean canAttack(Char me, Char c) {
        return c != null && c != me && c.hp > 0 && (c.pkType == 3 || me.pkType == 3 || c.pkType == 1 && me.pkType == 1);
    }

    /** A character on the no-PK list (BotRegistry). */
    public static boolean isProtected(Char c) {
        return BotRegistry.hasBot(c.name);
    }

    /** The nearest character that may be hit and is not protected, or null. */
    public static Char findCharTarget(Char me) {
        Char best = null;
        for (int i = 0; i < GameScreen.chars.size(); i++) {
            Char c = (Char) GameScreen.chars.elementAt(i);
            if (canAttack(me, c) && !isProtected(c) && (best == null || GameUtil.absolute(c.x - me.x) < GameUtil.absolute(best.x - me.x))) {
                best = c;
            }
        }
        return best;
    }


    /** Drops lie within 100 of the character that pickItems would take (autoPick on; pickMode above 2 every item, else the pick list). */
    protected boolean hasItemToPick() {
        Char me = Char.getMyChar();
        for (int i = 0; Char.autoPick && i < GameScreen.itemMaps.size(); i++) {
            Motion item = (Motion) GameScreen.itemMaps.elementAt(i);
            if (GameUtil.absolute(item.targetX - me.x) <= 100 && wanted(item, Char.getPickMode() > 2)) {
                return true;
            }
        }
        return false;
    }

    /** The end of a tick: a dead character comes back (unless reviveDisabled), else the drops within range (-1 anywhere) are picked when autoPick is on. */
    public void finish(int range) {
        if (isDead()) {
            if (!reviveDisabled) {
                revive(true);
            }
        } else if (Char.autoPick) {
            pickItems(range, Char.getPickMode() > 2);
        }
    }

    /** A buff may be cast now: the character is alive and has mp. */
    public boolean canBuff() {
        return !isDead() && Char.getMyChar().mp > 0;
    }

    /** A living character of the PK list (SavedStringList) not on the no-PK list. */
    public static boolean isPkTarget(Char c) {
        return c.hp > 0 && SavedStringList.contains(c.name) && !isProtected(c);
    }

    /** The nearest living character of the PK list (SavedStringList) not on the no-PK list, or null. */
    public static Char nearestTarget(Char me) {
        Char best = null;
        for (int i = 0; i < GameScreen.chars.size(); i++) {
            Char c = (Char) GameScreen.chars.elementAt(i);
            if (isPkTarget(c) && (best == null || GameUtil.absolute(c.x - me.x) < GameUtil.absolute(best.x - me.x))) {
                best = c;
            }
        }
        return best;
    }


    /**
     * Kept by StaminaBuff across its day; AttackTask, with it set, ends once the own quest has its
     * count.
     */
    public boolean stopAtQuestCount;

    /** The next attack, pick and approach are due at once. */
    public void clearCooldown() {
        lastAttackTime = lastItemTime = lastApproachTime = 0L;
    }

    /**
     * Opens the menu of the NPC of the kind (Service.openNpc) and picks the option of it
     * (Service.selectNpcOption: kind, menu row, option); the NPC answers wherever the character stands.
     */
    public static void selectNpcMenu(int kind, int menu, int option) {
        Service.getInstance().openNpc(kind);
        Service.getInstance().selectNpcOption(kind, menu, option);
    }

    /** The quest has moved on: where its step now leads is read again. */
    public static void nextTask() {
        GameScreen.poll();
        Char.getMyChar().mobFocus = null;
    }
}
