/**
 * A character: the own one and the others (Player, GameChar, GameCharacter, Class_Player,
 * Fighter, Avatar, Entity as Tower's base, and Actor, Unit, World or Controller where a file means
 * the character). Drawn from its part ids (head, body, leg, weapon) with placeholder art.
 */
public class Char {
    private static Char myChar = new Char();
    /** The part sets (SlotGroup) by part id, and the pose table [pose][part] = {frame, dx, dy}. */
    public static SlotGroup[] partSets;
    public static int[][][] poseTable = {{{0, 0, 34}, {0, 0, 22}, {0, 0, 10}, {0, 8, 22}}};
    /** Bot options (Class_Overrides): skill ranges the user sets in place of the skills' own. */
    public static boolean slotOverrideEnabled, altSlotOverrideEnabled, extraSlotOverrideEnabled;
    public static int slotOverride, altSlotOverride, extraSlotOverride;
    /** Bot option (Player.autoMove, Config.pauseEnabled): a pause asked for is kept. */
    public static boolean waiting = true;
    /** The pause before the next map ("nmSleep"). */
    public static long nextMapDelay = Math.max(0, Settings.getInt("nmSleep"));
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
    public Class_Skill[] skills = new Class_Skill[0];
    public SyncVector effects = new SyncVector();
    public int taskId;
    public QuestProgress task = new QuestProgress();
    public Tooltip tooltip;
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
        Service.getInstance().sendMessage1(x, y);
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
                Service.getInstance().sendMessage1(x, y);
            }
        }
    }

    /** A hit from a mob: the hp the server sends next is what counts; until then it shows here. */
    public void takeHit(int damage, int damage2, boolean critical, int kind) {
        hp = Math.max(0, hp - damage);
    }

    public void render(ScaledGraphics g) {
        if (!isVisible()) {
            return;
        }
        short[] parts = {head, body, leg, weapon};
        for (int i = 0; i < parts.length; i++) {
            int[] pos = poseTable[pose][i];
            Slot slot = partSets[parts[i] % partSets.length].slots[pos[0]];
            Images.draw(g, slot.offset, x + facing * (pos[1] + slot.width), y - pos[2] + slot.height, facing > 0 ? 0 : 2, 0);
        }
        BitmapFont.regular.drawString(g, name, x, y - height - 14, 2, this == myChar ? BitmapFont.labelColor : BitmapFont.textColor);
    }
}
