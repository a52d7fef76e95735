import javax.microedition.lcdui.game.Sprite;

/**
 * A character: the own one and the others.
 * Drawn from its part ids (head, body, leg, weapon) with placeholder art.
 */
public class Char {
    private static Char myChar = new Char();
    /** The part sets (SlotGroup) by part id, and the pose table [pose][part] = {frame, dx, dy}. */
    public static SlotGroup[] partSets;
    public static int[][][] poseTable = {{{0, 0, 34}, {0, 0, 22}, {0, 0, 10}, {0, 8, 22}}};
    /** Bot options: skill ranges the user sets in place of the skills' own. */
    public static boolean rangeXOverrideEnabled, rangeYOverrideEnabled, maxTargetsOverrideEnabled;
    public static int rangeXOverride, rangeYOverride, maxTargetsOverride;
    /** Bot option: a pause asked for is kept. */
    public static boolean waiting = true;
    /** The pause before the next map ("nmSleep"). */
    public static long nextMapDelay = Math.max(0, Settings.getInt("nmSleep"));
    /**
     * Bot options of the tasks: pick items
     * (autoPick; pickMode above 2 takes every item, else only the template ids on the pick list
     * items); buy potions when fewer than 5 are left (autoBuyPotions, restockCount of them); how a
     * hunt picks its mob (huntMode 0 nearest, 1 lowest hp; huntRange in pixels, 0 any; huntPriority
     * 1 bosses first); where WaitPkTask waits (waitMap/waitZone/waitX/waitY, -1 unset).
     */
    public static boolean autoPick, autoBuyPotions;
    public static int pickMode = 3, restockCount = 20;
    public static SyncVector items = new SyncVector();
    public static int huntMode, huntRange, huntPriority;
    public static int waitMap = -1, waitZone = -1, waitX = -1, waitY = -1;
    public int charId;
    public String name = "";
    public byte gender, charClass;
    public int level, status, pkType;
    public int x, y, width = 16, height = 40;
    public int direction = 1, facing = 1, pose, power, special;
    public int hp, maxHp, mp, maxMp, coins;
    public short head, body, leg, weapon;
    public int targetX = -1, targetY = -1;
    public Actor mobFocus;
    public Char charFocus;
    public Tower npcFocus;
    public ConversationItem[] bagItems = new ConversationItem[30];
    /** The bag slots in use (bag.count): message 10 says how many it sends. */
    public int bagCount;
    /** The newbie LeadNewbieTask leads: the first other member of the party standing in the zone (PartyMember.reloadAll), or null. */
    public Char partner;
    public Skill[] skills = new Skill[0];
    public SyncVector effects = new SyncVector();
    public int taskId;
    public QuestProgress task = new QuestProgress();
    public Tooltip tooltip;
    /** A projectile of this character (Follower) flies at its target object or character. */
    public Follower follower;
    public Char targetObject, targetCharacter;
    public boolean resumeAfterFollow;
    public AnimationSequence marker;
    public int markerFrame = -1;

    static {
        loadDefaults();
    }

    public static Char getMyChar() {
        return myChar;
    }

    /** Makes the part sets; the art is missing, so every frame of part id n draws image n. */
    public static void loadDefaults() {
        if (partSets == null) {
            partSets = new SlotGroup[200];
            for (int id = 0; id < partSets.length; id++) {
                partSets[id] = new SlotGroup(1);
                for (int frame = 0; frame < partSets[id].slots.length; frame++) {
                    partSets[id].slots[frame] = new Slot();
                    partSets[id].slots[frame].offset = (short) id;
                }
            }
        }
    }

    /** The head of a new character of this gender. */
    public static SlotGroup defaultSprite(byte gender) {
        return partSets[gender == 0 ? 11 : 2];
    }

    /** The own character walks to x, y; the server is told where it stands. */
    public static void moveTo(int x, int y) {
        myChar.targetX = x;
        myChar.targetY = y;
    }

    /** The own character stands at x, y at once. */
    public static void teleport(int x, int y) {
        myChar.x = x;
        myChar.y = y;
        myChar.targetX = -1;
        Service.getInstance().move(x, y);
    }

    public static int getPickMode() {
        return pickMode;
    }

    public static boolean isInPickList(int templateId) {
        return items.contains(new Integer(templateId));
    }

    /** The first bag item of the template, or null. */
    public static ConversationItem findItem(int templateId) {
        int index = findItemIndex(templateId);
        return index < 0 ? null : myChar.bagItems[index];
    }

    /** The bag index of the first item of the template, -1 if there is none. */
    public static int findItemIndex(int templateId) {
        ConversationItem[] bag = myChar.bagItems;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].template != null && bag[i].template.id == templateId) {
                return i;
            }
        }
        return -1;
    }

    /** The hp and mp potions (item type 16) in the bag. */
    public static int potionCount() {
        return countOfType(16);
    }

    /** How many items of the item type (the template's level) the bag holds. */
    private static int countOfType(int type) {
        int count = 0;
        ConversationItem[] bag = myChar.bagItems;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].template != null && bag[i].template.level == type) {
                count += bag[i].count;
            }
        }
        return count;
    }

    /** Potions can be bought: a town is known to travel to and there are coins. */
    public static boolean canRestock() {
        for (int i = 0; i < TileMap.towns.length; i++) {
            if (TileMap.towns[i]) {
                return myChar.coins > 0;
            }
        }
        return false;
    }

    /** The item filter of UseItemsTask: an item of the usable type (24). */
    public static boolean accepts(ConversationItem item) {
        return item != null && item.template != null && item.template.level == 24;
    }

    /**
     * The PK watch: a character of the PK list (SavedStringList) alive in the
     * zone, and not on the no-PK list (BotRegistry), is hit with the selected skill.
     */
    public static void tick() {
        for (int i = 0; i < GameScreen.chars.size(); i++) {
            Char c = (Char) GameScreen.chars.elementAt(i);
            if (AutoTask.isPkTarget(c)) {
                myChar.charFocus = c;
                if (AutoTask.selectedSkill != null) {
                    Service.getInstance().selectSkill(AutoTask.selectedSkill.typeId);
                }
                AutoTask.mobTargets.removeAllElements();
                AutoTask.charTargets.removeAllElements();
                AutoTask.charTargets.addElement(c);
                Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, 2);
                return;
            }
        }
    }

    /** Uses the first bag item of the template (Service.useItem with its bag index). */
    public void useItem(int templateId) {
        int index = findItemIndex(templateId);
        if (index >= 0) {
            Service.getInstance().useItem(index);
        }
    }

    /**
     * Uses the skill at the index of the skill list (GameScreen.skillIndexes) as the tasks use
     * theirs: selects it (Service.selectSkill); a buff (kind 2) is cast (castBuff), else
     * AutoTask's targets are attacked in the mode of Service.attack (0: none, they went before).
     */
    public void useSkill(int index, int mode) {
        Skill skill = skills[index];
        Service.getInstance().selectSkill(skill.typeId);
        if (skill.info.kind == 2) {
            Service.getInstance().castBuff();
        } else {
            Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, mode);
        }
    }

    /** The projectile reached its target (or lost it). */
    public void endFollow() {
        targetObject = targetCharacter = null;
    }

    /** Back to the standing pose after a projectile. */
    public void resume() {
        pose = 0;
    }

    public boolean isVisible() {
        return GameScreen.isOnScreen(x, y);
    }

    /** Walks a step towards the target, if there is one; the own walk is sent when it ends. */
    public void update() {
        if (targetX < 0) {
            return;
        }
        int dx = targetX - x;
        int dy = targetY - y;
        x += Math.max(-6, Math.min(6, dx));
        y += Math.max(-6, Math.min(6, dy));
        if (dx != 0) {
            direction = facing = dx > 0 ? 1 : -1;
        }
        if (x == targetX && y == targetY) {
            targetX = targetY = -1;
            if (this == myChar) {
                Service.getInstance().move(x, y);
            }
        }
    }

    /** A hit from a mob lands: the hp the server sent with it (message 7) already counts the damage. */
    public void takeHit(int damage, int damage2, boolean critical, int kind) {
    }

    public void render(ScaledGraphics g) {
        if (!isVisible()) {
            return;
        }
        short[] parts = {head, body, leg, weapon};
        for (int i = 0; i < parts.length; i++) {
            int[] pos = poseTable[pose][i];
            Slot slot = partSets[parts[i] % partSets.length].slots[pos[0]];
            Images.draw(g, slot.offset, x + facing * (pos[1] + slot.width), y - pos[2] + slot.height, facing > 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR, 0);
        }
        BitmapFont.regular.drawString(g, name, x, y - height - 14, 2, this == myChar ? BitmapFont.labelColor : BitmapFont.textColor);
        if (this == myChar) {
            drawBar(g, y - height - 26, hp, maxHp, 0xFF0000);
            drawBar(g, y - height - 21, mp, maxMp, 0x0000FF);
        }
    }

    /** A bar over the character, drawn as the focused mob's: white, the share of value to max filled, outlined. */
    private void drawBar(ScaledGraphics g, int top, int value, int max, int color) {
        g.setColor(0xFFFFFF);
        g.fillRect(x - 16, top, 32, 4);
        g.setColor(color);
        g.fillRect(x - 16, top, 32 * Math.max(0, value) / Math.max(1, Math.max(value, max)), 4);
        g.setColor(0);
        g.drawRect(x - 16, top, 32, 4);
    }

    /**
     * Bot options of the boss, PK, buff and escort tasks:
     * hit the characters that may be hit (attackPlayers, "pkn"); the PK
     * party's leader (leaderName; null: this character leads); switch to a ready skill
     * (autoSwitchSkill), the pet skills 67-72 only while nothing is focused (buffWhenIdle), skill 31
     * (useSkill31), the heal skill 4 only below hpPercent (healOnLowHp); potions below hpPercent
     * and mpPercent; no skill names or effects shown (noEffects); AutoBoss's pills not used
     * (itemsDisabled, "adan"); the names a healer revives from afar (reviveNames); the partner of
     * PullWinTask (partnerName).
     */
    public static boolean attackPlayers, autoSwitchSkill, buffWhenIdle, useSkill31, healOnLowHp, noEffects, itemsDisabled;
    public static int hpPercent = 50, mpPercent = 30;
    public static String leaderName, partnerName = "";
    public static SyncVector reviveNames = new SyncVector();
    /** The buff skills 6 and 15 may be cast; the character dueled (testCharId) and hunted (killCharId), -1 none. */
    public boolean canBuff = true;
    public int testCharId = -1, killCharId = -1;

    /** A line over the character (a skill's name): a bubble (Tooltip). */
    public void addInfo(String text, int color) {
        Tooltip.showPages(text, this);
    }

    /** The effect of the id (a skill's) plays over the character; ids past the table show none. */
    public void playEffect(int id, int frames) {
        if (id >= 0 && id < GameScreen.animations.length) {
            Effect.spawnFollowing(id, this, Math.max(1, frames));
        }
    }

    /**
     * Bot options of the stamina and quest tasks: the level band (0-50) of the stamina food StaminaBuff keeps
     * two of in bag slot 23 + equipLevel / 10 (slot 29 at 50), bought from shop tab 9; how far
     * AutoQuestTask looks for quest items to pick (pickRange in pixels, below 0 anywhere).
     */
    public static int equipLevel, pickRange = -1;
    /** The worn items by slot (1 weapon, 8 clothes, 9 accessory; message 26), each with the bag index it goes back to. */
    public ConversationItem[] equipItems = new ConversationItem[16];

    /** The own quest of the kind (1: one with a count to reach, target above 0), or null. */
    public static QuestProgress getQuest(int kind) {
        return kind == 1 && myChar.task.target > 0 ? myChar.task : null;
    }

    /** How many items the bag slot holds (0 when empty). */
    public static int getSlotCount(int slot) {
        ConversationItem item = slot >= 0 && slot < myChar.bagItems.length ? myChar.bagItems[slot] : null;
        return item == null ? 0 : item.count;
    }

    /** The empty bag slots. */
    public static int freeBagSlots() {
        int free = 0;
        for (int i = 0; i < myChar.bagItems.length; i++) {
            free += myChar.bagItems[i] == null ? 1 : 0;
        }
        return free;
    }

    public static boolean hasItem(int templateId) {
        return findItemIndex(templateId) >= 0;
    }

    /** The upgrade crystals (item type 3) in the bag. */
    public static int crystalPoints() {
        return countOfType(3);
    }
}
