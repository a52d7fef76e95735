/**
 * Waits for a chat announcement of a boss at the chosen level, then travels to the announced map
 * and works through its zones until a matching monster appears, and hunts it. onMessage reads
 * announcements and sets mapId, zoneId and the hunting state. update hands each step to act, which
 * moves to the map, changes zone, runs a one-off zone search on another thread, or uses buffs,
 * calls the party and hunts. getTier turns the level into the mob index that findTarget and hunt
 * look for. The buff timestamps in lastUse are static, so every instance shares them.
 */
public class AutoBoss extends AutoTask
{
    /**
     * Filled once by initConstants in the static initializer before lastUse is sized from
     * constants[0]; every index read elsewhere must stay below its 19 entries.
     */
    private static int[] constants;
    
    // Time at which each of the four buff items was last used
    private static long[] lastUse;
    
    // 0 while waiting for a boss, 1 while hunting it
    private int state;
    
    /**
     * Compared with the level strings in onMessage and mapped by getTier; a level outside
     * getTier's cases yields constants[13], which findTarget then compares with mob indexes.
     */
    public int level;
    
    // Whether this hunt's search (ZoneSearchTask) has run
    private boolean searched;
    
    /**
     * Calls super.reset() before setting the fields, and puts state back to the waiting value, so
     * a task given a new level waits for a new announcement.
     */
    public void setLevel(final int level) {
        super.reset();
        this.state = constants[1];
        this.level = level;
    }
    
    /** "tbX": waits for the boss of level X (45, 55, 65, 75) to be announced in chat, then hunts it. */
    public static AutoBoss startHunt(final int level) {
        final AutoBoss task = new AutoBoss();
        task.setLevel(level);
        // The task is started only after setLevel, so its first step already sees the level and
        // the waiting state.
        task.start();
        return task;
    }
    
    /** "adan": AutoBoss's pills (items 275-278) are used, or no longer; true when they are. */
    public static boolean togglePills() {
        // Flips the shared flag that usePills checks first; the return is the new enabled state,
        // so a call made while pills are enabled disables them and returns false.
        Char.itemsDisabled = !Char.itemsDisabled;
        return !Char.itemsDisabled;
    }
    
    // Starts the hunt when a message names a boss of the chosen level and a known map
    public void onMessage(final String message) {
        // Rebuilt on each message and filled at indexes constants[1], [3], [2] and [4]; each row
        // holds a name to search for and a level string parsed below.
        final String[][] bosses = new String[constants[0]][];
        bosses[constants[1]] = new String[] { "thiên long", "45" };
        bosses[constants[3]] = new String[] { "Thần thố", "55" };
        bosses[constants[2]] = new String[] { "Samurai", "65" };
        bosses[constants[4]] = new String[] { "ngưu vương", "75" };
        final int count = bosses.length;
        int i = constants[1];
        "".length();
        if (-" ".length() >= "   ".length()) {
            return;
        }
        // The first boss whose name the message contains and whose level equals this.level is
        // taken; announcements for other levels fall through and change nothing.
        for (; !isAtLeast(i, count); i++) {
            final String[] boss = bosses[i];
            final String name = boss[constants[1]];
            final int bossLevel = Integer.parseInt(boss[constants[3]]);
            // String.contains is case-sensitive, and a null message throws NullPointerException
            // here.
            if (isTrue(message.contains(name) ? 1 : 0) && isEqual(this.level, bossLevel)) {
                int j = constants[1];
                "".length();
                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                    return;
                }
                // Map names are tried in index order, so when a message contains two of them the
                // lower index wins.
                for (; !isAtLeast(j, TileMap.mapNames.length); j++) {
                    if (isTrue(message.contains(TileMap.mapNames[j]) ? 1 : 0)) {
                        // Switches to the hunting state, starts at zone constants[5] and clears
                        // searched, so each new hunt runs its zone search once.
                        this.mapId = j;
                        this.state = constants[3];
                        this.zoneId = constants[5];
                        this.searched = false;
                        // Writes the chosen map index to standard output.
                        System.out.println(this.mapId);
                        "".length();
                        if (null != null) {
                            return;
                        }
                        return;
                    }
                }
                "".length();
                if (-"  ".length() >= 0) {
                    return;
                }
                // When the boss matches but no map name is found, the message is ignored, the task
                // keeps waiting and the remaining bosses are not checked.
                return;
            }
        }
    }
    
    /**
     * Levels 90, 100 and 110 have tiers as well, though onMessage only announces 45 to 75; any
     * other level returns constants[13].
     */
    private int getTier() {
        switch (this.level) {
            case 45: {
                return constants[6];
            }
            case 55: {
                return constants[7];
            }
            case 65: {
                return constants[8];
            }
            case 75: {
                return constants[9];
            }
            case 90: {
                return constants[10];
            }
            case 100: {
                return constants[11];
            }
            case 110: {
                return constants[12];
            }
            default: {
                "".length();
                if (" ".length() < (((0x10 ^ 1) << " ".length() ^ (0x5f ^ 0x72))
                        << (" ".length() << " ".length()) & (((0x72 ^ 0x6b) << "   ".length()
                        ^ 174 + 42 - 34 + 17) << (" ".length() << " ".length()) ^ -" ".length()))) {
                    return (0xdd ^ 0x9c
                            ^ (0x73 ^ 0x5e) << " ".length() & ~((8 ^ 0x25) << " ".length())) & (0x83
                            ^ 0xa6 ^ (3 ^ 0x1a) << (" ".length() << " ".length()) ^ -" ".length());
                }
                return constants[13];
            }
        }
    }
    
    @Override
    public final void update() {
        // While paused and the character is waiting, it only resets the pause flag and skips the
        // step; otherwise act runs.
        if (isTrue(AutoTask.isPaused() ? 1 : 0) && isTrue(Char.waiting ? 1 : 0)) {
            AutoTask.setPaused(constants[3] != 0);
            return;
        }
        // Otherwise the hunt takes its step.
        this.act();
    }
    
    /**
     * Returns the first mob in GameScreen.mobs whose state is nonzero and differs from
     * constants[3] and whose index equals getTier(); null for an empty list or no match.
     */
    private Actor findTarget() {
        int i = constants[1];
        "".length();
        if ("   ".length() <= 0) {
            return null;
        }
        for (; !isAtLeast(i, GameScreen.mobs.size()); ++i) {
            final Actor mob = (Actor)GameScreen.mobs.elementAt(i);
            if (!isTrue(mob.state) || !isNotEqual(mob.state, constants[3]) || !isEqual(mob.index, this.getTier())) {
                continue;
            }
            return mob;
        }
        return null;
    }
    
    /**
     * A party of at most constants[3] members counts as present at once. Otherwise the player's
     * own entry and each member GameScreen.findChar locates in the scene are marked, and the
     * result is whether every entry is marked.
     */
    public static boolean isPartyHere() {
        final boolean[] present = new boolean[GameScreen.partyMembers.size()];
        if (!isGreater(GameScreen.partyMembers.size(), constants[3])) {
            return constants[3] != 0;
        }
        "".length();
        if (null != null) {
            return ((0x47 ^ 0x6a ^ (0x80 ^ 0x85) << "   ".length()) << "   ".length()
                    & (((0x80 ^ 0xad) << " ".length() ^ (0x52 ^ 0xd)) << "   ".length() ^ -" ".length()) & 1) != 0;
        }
        for (int i = constants[1]; !isAtLeast(i, GameScreen.partyMembers.size()); ++i) {
            final PartyMember member = (PartyMember)GameScreen.partyMembers.elementAt(i);
            // The player's own entry is marked without a scene lookup.
            if (isTrue(member.name.equals(Char.getMyChar().name) ? 1 : 0)) {
                present[i] = (constants[3] != 0);
                "".length();
                if (((0xbf ^ 0x94 ^ (0x18 ^ 0x11) << (" ".length() << " ".length())) & (0xf8 ^ 0xc7
                        ^ "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) > 0) {
                    return (((0x76 ^ 0x65) << "   ".length() ^ 89 + 112 - 132 + 90)
                            << (" ".length() << " ".length()) & ((0xd9 ^ 0x80 ^ (0xe8 ^ 0xc7) << " ".length())
                            << (" ".length() << " ".length()) ^ -" ".length()) & 1) != 0;
                }
                continue;
            }
            else {
                if (GameScreen.findChar(member.name) == null || present[i]) {
                    continue;
                }
                present[i] = (constants[3] != 0);
            }
        }
        // Starts at constants[3] and drops to constants[1] at the first unmarked entry; the return
        // reads only its lowest bit.
        int allPresent = constants[3];
        "".length();
        if ("   ".length() == -" ".length()) {
            return ((0x2f ^ 6 ^ (0x46 ^ 0x4b) << (" ".length() << " ".length()))
                    & (113 + 127 - 230 + 159 ^ (0x9e ^ 0xb3) << (" ".length() << " ".length()) ^ -" ".length()) & 1)
                    != 0;
        }
        for (int j = constants[1]; !isAtLeast(j, present.length); ++j) {
            if (isFalse(present[j] ? 1 : 0)) {
                allPresent = constants[1];
            }
        }
        return (allPresent & 1) != 0;
    }
    
    // Uses each buff item whose effect is not active, at most once a second per item
    public static void usePills() {
        // Returns at once while pills are disabled by togglePills.
        if (isTrue(Char.itemsDisabled ? 1 : 0)) {
            return;
        }
        // Each of the four blocks follows one rule for item ids constants[14] to [17], each with
        // its own lastUse slot: use the item only when its buff is absent, the item is held, and
        // at least 1000 ms have passed. Example: stamped at 5000, a check at 5600 gives a
        // difference of 600, compare returns -1 and the use is skipped; at 6000 it returns 0 and
        // the item is used.
        if (isFalse(hasEffect(ItemRegistry.get((short)constants[14])) ? 1 : 0) && isNotNull(Char.findItem(constants[14]))
                && isNonNegative(compare(System.currentTimeMillis() - lastUse[constants[1]], 1000L))) {
            Service.getInstance().useItem(Char.findItem(constants[14]).index);
            Util.sleep(200L);
            hasEffect(ItemRegistry.get((short)constants[14]));
            "".length();
            // Stamped after the 200 ms pause, so the 1000 ms window counts from after the pause.
            lastUse[constants[1]] = System.currentTimeMillis();
        }
        if (isFalse(hasEffect(ItemRegistry.get((short)constants[15])) ? 1 : 0) && isNotNull(Char.findItem(constants[15]))
                && isNonNegative(compare(System.currentTimeMillis() - lastUse[constants[3]], 1000L))) {
            Service.getInstance().useItem(Char.findItem(constants[15]).index);
            Util.sleep(200L);
            hasEffect(ItemRegistry.get((short)constants[15]));
            "".length();
            lastUse[constants[3]] = System.currentTimeMillis();
        }
        if (isFalse(hasEffect(ItemRegistry.get((short)constants[16])) ? 1 : 0) && isNotNull(Char.findItem(constants[16]))
                && isNonNegative(compare(System.currentTimeMillis() - lastUse[constants[2]], 1000L))) {
            Service.getInstance().useItem(Char.findItem(constants[16]).index);
            Util.sleep(200L);
            hasEffect(ItemRegistry.get((short)constants[16]));
            "".length();
            lastUse[constants[2]] = System.currentTimeMillis();
        }
        if (isFalse(hasEffect(ItemRegistry.get((short)constants[17])) ? 1 : 0) && isNotNull(Char.findItem(constants[17]))
                && isNonNegative(compare(System.currentTimeMillis() - lastUse[constants[4]], 1000L))) {
            Service.getInstance().useItem(Char.findItem(constants[17]).index);
            Util.sleep(200L);
            hasEffect(ItemRegistry.get((short)constants[17]));
            "".length();
            lastUse[constants[4]] = System.currentTimeMillis();
        }
    }
    
    /**
     * True when any non-null effect on the player has the template's effectId.
     * The effectId of a usable item is its power: the buff it gives.
     */
    private static boolean hasEffect(final ItemInfo template) {
        final Char player = Char.getMyChar();
        int i = constants[1];
        "".length();
        if (" ".length() << (" ".length() << " ".length()) == 0) {
            return ((0x3d ^ 0x34) << " ".length() & ~((0xb ^ 2) << " ".length()) & 1) != 0;
        }
        while (!isAtLeast(i, player.effects.size())) {
            final TemplateInstance effect;
            // The null test runs first, so the template of a null entry is never read.
            if (isNotNull(effect = (TemplateInstance)player.effects.elementAt(i)) && isEqual(effect.template.id, template.power)) {
                return constants[3] != 0;
            }
            ++i;
        }
        return constants[1] != 0;
    }
    
    /**
     * Only the hunting state does anything; the waiting state and any other value leave the step
     * empty.
     */
    private void act() {
        switch (this.state) {
            case 0: {
            	"".length();
            	if (null != null) {
					return;
				}
				break;
            }
            case 1: {
                // Off the target map the task travels there; on it, the zone decides between
                // hunting, the search and a zone change.
                if (isEqual(TileMap.mapId, this.mapId)) {
                    if (isEqual(TileMap.zoneId, this.zoneId)) {
                        final Actor target = this.findTarget();
                        if (isNotNull(target)) {
                            // Buffs come first; then, while any party member is missing, each such
                            // step posts "ts", the map, the zone and the tier in chat.
                            usePills();
                            if (isFalse(isPartyHere() ? 1 : 0)) {
                                Service.getInstance().chat("ts " + TileMap.mapId + " " + TileMap.zoneId + " " + this.getTier());	
                            }
                            this.setTarget(constants[13]);
                            // The hunt uses the tier and the player's hunt mode, range and
                            // priority; returning here skips the zone change below.
                            this.hunt(this.getTier(), this.huntOptions(Char.huntMode, Char.huntRange, Char.huntPriority));
                            return;
                        }
                        // While on the target zone with no target found, the search (ZoneSearchTask, on its
                        // own thread) walks the zones 15-29 up to the first that holds a boss of any tier,
                        // once a hunt; the hunt waits for it and takes the zone where it stopped.
                        if (!this.searched) {
                            this.searched = true;
                            final Thread search = new Thread(new ZoneSearchTask());
                            search.start();
                            // The wait ends when the search thread finishes or another module
                            // becomes active; taking the current zone afterwards makes the next
                            // step search for a target there.
                            while (search.isAlive() && Controller.activeModule == this) {
                                Util.sleep(100L);
                            }
                            this.zoneId = TileMap.zoneId;
                            return;
                        }
                    }
                    {
                        // On the right map but the wrong zone, or after the search in a zone without the
                        // tier's boss, this advances one zone and switches to it. Reaching constants[18]
                        // resets the search to constants[5] before the switch.
                        this.zoneId += constants[3];
                        if (isAtLeast(this.zoneId, constants[18])) {
                        	this.zoneId = constants[5];
                            "".length();
                            if (" ".length() << (" ".length() << " ".length()) == -" ".length()) {
                                return;
                            }
                        }
                        // This block runs on each step where the current zone differs from zoneId,
                        // so zoneId moves forward once per step until the map's zone matches it.
                        this.changeZone(this.zoneId);
                    }
                }
                else {
                    // Travels to the target map and zone, with constants[13] for the remaining two
                    // arguments.
                    this.moveTo(this.mapId, this.zoneId, constants[13], constants[13]);
                    "".length();
                    if (" ".length() == (0x1B ^ 0x3A)) {
                        return;
                    }
                }
                break;
            }
            default: {
                "".length();
                if (((0xd6 ^ 0xc7 ^ (0x11 ^ 0x36) << " ".length())
                        & (0x81 ^ 0x9c ^ (0x4c ^ 0x6d) << " ".length() ^ -" ".length())) != 0) {
                    return;
                }
                break;
            }
        }
    }
    
    @Override
    public final String toString() {
        String s = "";
        // Labels the task by state: waiting gives "Chờ boss" and hunting gives "Săn boss".
        switch (this.state) {
            case 0: {
                s = "Chờ boss";
                "".length();
                if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                    return null;
                }
                break;
            }
            case 1: {
                s = "Săn boss";
                "".length();
                if (null != null) {
                    return null;
                }
                break;
            }
            default: {
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                    return null;
                }
                break;
            }
        }
        return "Auto Boss: " + s;
    }
    
    /**
     * Runs only from the static initializer, before lastUse is created.
     */
    private static void initConstants() {
        constants = new int[19];
        constants[0] = " ".length() << (" ".length() << " ".length());
        constants[1] = (0x48 ^ 0x4d) << (" ".length() << " ".length()) & ~((0x9f ^ 0x9a) << (" ".length() << " ".length()));
        constants[2] = " ".length() << " ".length();
        constants[3] = " ".length();
        constants[4] = "   ".length();
        constants[5] = 0x8f ^ 0xba ^ (0x1a ^ 7) << " ".length();
        constants[6] = 0x18 ^ 0x6b;
        constants[7] = ((0x15 ^ 0x32) << (" ".length() << " ".length()) ^ 98 + 9 - 30 + 88) << " ".length();
        constants[8] = (0xf0 ^ 0x9f ^ (0x83 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        constants[9] = ((0x5d ^ 0x56) << (" ".length() << " ".length())) + ((0x7b ^ 0x5a) << " ".length())
                - (" ".length() << ("   ".length() << " ".length())) + (0xec ^ 0xb1);
        constants[10] = ((0xa6 ^ 0xab) << " ".length()) + (2 + 129 - 114 + 158) - ((0xa6 ^ 0x95) << " ".length())
                + ((0x89 ^ 0xba) << " ".length());
        constants[11] = (0x8c ^ 0xbf) << (" ".length() << " ".length());
        constants[12] = 161 + 130 - 119 + 31;
        constants[13] = -" ".length();
        constants[14] = 174 + 185 - 348 + 264;
        constants[15] = (0x18 ^ 0x4d ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[16] = 86 + 166 - 174 + 199;
        constants[17] = 25 + 88 - 24 + 50 << " ".length();
        constants[18] = (0x33 ^ 0xe ^ (0xd9 ^ 0xc0) << " ".length()) << " ".length();
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isTrue(final int i) {
        return i != 0;
    }
    
    private static boolean isFalse(final int i) {
        return i == 0;
    }
    
    private static boolean isNonNegative(final int i) {
        return i >= 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    /**
     * Returns -1, 0 or 1; usePills tests it with isNonNegative, so a difference of exactly 1000 ms
     * passes.
     */
    private static int compare(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }
    
    static {
        initConstants();
        // One slot per buff item, starting at 0, so the first time check passes for each item.
        lastUse = new long[constants[0]];
    }
}
