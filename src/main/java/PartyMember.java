/**
 * An entry keyed by a character id. Its owner links to the matching player; reloadAll refreshes it
 * and clearByIndex clears it.
 */
public final class PartyMember {
    /**
     * Compared with the local player's charId to choose where owner comes from, and to decide
     * which entries reloadAll skips.
     */
    public int charId;
    public String name;
    /**
     * The resolved player for charId. reloadAll overwrites it, clearByIndex sets it to null, and
     * the second constructor never sets it, so it can be null.
     */
    public Char owner;
    /**
     * Written only by the type chain in either constructor from one of the first seven lookupTable
     * slots, and left at 0 when the type matches none of them.
     */
    public short code;
    /**
     * Set only by the second constructor, and 0 for entries built by the first.
     */
    public int mode, priority;
    /**
     * Set only by the first constructor, and false for entries built by the second.
     */
    public boolean enabled;
    /**
     * Eight values filled once by initTable. Slots 0 to 6 are the per-type codes, and slot 7 is
     * the start index that both list scans use.
     */
    private static int[] lookupTable;

    static {
        // Runs before any constructor or static method, so the table is filled before either one
        // reads it.
        PartyMember.initTable();
    }

    /**
     * Re-resolves owner for every entry in the shared list except those whose charId equals the
     * local player's id. Those keep the owner set at construction.
     */
    public static void reloadAll() {

        int idx;
        PartyMember member;
        // the partner (LeadNewbieTask) is the first other member found here
        Char.getMyChar().partner = null;

        // Walks GameScreen.partyMembers by index, one entry at a time, from the start held in
        // lookupTable[7]. size() is read again on each pass, so the bound follows the list length
        // at that moment.
        for (idx = PartyMember.lookupTable[7]; !PartyMember.intGreaterOrEqual(idx, GameScreen.partyMembers.size()); idx += " ".length()) {
            // The cast expects the shared list to hold only PartyMember objects. Any other element
            // throws ClassCastException and ends the refresh partway through.
            member =( (PartyMember) GameScreen.partyMembers.elementAt(idx));
            // Skips the local player's own entry. Its owner was set to Char.getMyChar() at
            // construction, and this refresh neither replaces nor restores it.
            if (!PartyMember.intNotEquals(member.charId, Char.getMyChar().charId))
                continue;

            // The lookup result replaces any earlier owner, so the entry follows whatever
            // findPlayer returns now for that charId.
            member.owner = GameScreen.findPlayer(member.charId);
            // partner was cleared before the loop, so the first non-local entry whose owner is
            // non-null sets it. If one lookup gives null, a later entry can still fill it: for a
            // list of [me, A with no player found, B], partner ends as B's owner.
            if (Char.getMyChar().partner == null)
                Char.getMyChar().partner = member.owner;
            "".length();
            if (-" ".length() > 0)
                return;
        }

        return;
    }

    /**
     * Only the first entry whose charId matches loses its owner, and later duplicates keep theirs.
     * If nothing matches, the list is left as it was.
     */
    public static void clearByIndex(int aCharId) {

        int idx;
        PartyMember member;

        // Uses the same forward scan as reloadAll, so the match nearest the start of the list is
        // the one cleared.
        for (idx = PartyMember.lookupTable[7]; !PartyMember.intGreaterOrEqual(idx, GameScreen.partyMembers.size()); idx += " ".length()) {
            member = (PartyMember) GameScreen.partyMembers.elementAt(idx);
            // Matches on charId, not on list position, even though the argument is named as an
            // index. The entry itself is never removed from the list.
            if (!PartyMember.intEquals(member.charId, aCharId))
                continue;

            // Only the link is dropped, and charId, name and code stay. A later reloadAll call
            // sets it again for a non-local entry, but the local player's entry is skipped there
            // and stays null.
            member.owner = null;
            return;
        }

        return;
    }

    /**
     * Builds an entry tied to a character id. Mode and priority stay 0.
     */
    public PartyMember(final int aCharId, byte aType, final String aName, final boolean aEnable) {
        super();
        this.charId = aCharId;
        this.enabled = aEnable;
        // Types 0 to 6 pick a display code from the table; other types leave it at 0
        if (PartyMember.intNotEquals(aType, " "
                .length() << (" ".length() << " ".length()) & ~(" ".length() << (" ".length() << " ".length())) & ~((0x28 ^ 0xD) << " ".length() & ~((0xF ^ 0x2A) << " ".length())))) {
            // Each nested not-equal test rules out one more type, so the else that is reached
            // writes the slot paired with the test that matched. A type equal to the value in the
            // third test, for example, falls to the else that writes lookupTable[2].
            if (PartyMember.intNotEquals(aType, " ".length())) {
                if (PartyMember.intNotEquals(aType, " ".length() << " ".length())) {
                    if (PartyMember.intNotEquals(aType, "   ".length())) {
                        if (PartyMember.intNotEquals(aType, " ".length() << (" ".length() << " ".length()))) {
                            if (PartyMember.intNotEquals(aType, 0xAE ^ 0xAB)) {
                                if (PartyMember.intNotEquals(aType, "   ".length() << " ".length())) {
                                    "".length();
                                    if (((0xA5 ^ 0x9E
                                            ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
                                            << (" ".length() << " ".length())
                                            & ((0x69 ^ 0x5E
                                                    ^ (0x7E ^ 0x71) << (" ".length() << " ".length()))
                                                    << (" ".length() << " ".length())
                                                    ^ -" ".length())) != 0)
                                        throw null;
                                } else
                                    this.code = (short) PartyMember.lookupTable[6];
                            } else {
                                this.code = (short) PartyMember.lookupTable[5];
                                "".length();
                                if ( null!=null)
                                    throw null;
                            }
                        } else {
                            this.code = (short) PartyMember.lookupTable[4];
                            "".length();
                            if ((" ".length() << (0x1E ^ 0x19) ^ 16 + 0 - -72 + 45) == 0)
                                throw null;
                        }
                    } else {
                        this.code = (short) PartyMember.lookupTable[3];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == "   ".length())
                            throw null;
                    }
                } else {
                    this.code = (short) PartyMember.lookupTable[2];
                    "".length();
                    if ( null!=null)
                        throw null;
                }
            } else {
                this.code = (short) PartyMember.lookupTable[1];
                "".length();
                if (" ".length() << " ".length() >= "   ".length())
                    throw null;
            }
        } else {
            this.code = (short) PartyMember.lookupTable[0];
            "".length();
            if (-" ".length() >= " ".length() << " ".length())
                throw null;
        }
        // Name is stored after the type chain, which does not read it, so the order of these steps
        // does not matter.
        this.name = aName;

        // The local player's own entry points straight at Char.getMyChar(). Every other entry
        // takes whatever GameScreen.findPlayer returns for its id at construction time, until
        // reloadAll refreshes it.
        if (PartyMember.intEquals(this.charId, Char.getMyChar()
                .charId)) {
            this.owner = Char.getMyChar();
            "".length();
            if (((0x3E ^ 0x1F ^ (0xB8 ^ 0xB5) << (" ".length() << " ".length()))
                    & ((0xA8 ^ 0xB3) << (" ".length() << " ".length())
                    ^ (0xFB ^ 0x82) ^ -" ".length())) == " ".length())
                throw null;
        } else
            this.owner = GameScreen.findPlayer(this.charId);
    }

    /**
     * Builds an entry with no character link: charId stays 0, owner stays null and enabled stays
     * false. If the local charId is not 0, reloadAll later treats this entry as non-local and
     * looks up id 0. It uses the same type-to-code mapping and table slots as the first
     * constructor.
     */
    public PartyMember(byte aType, int aMode, final String aName, final int aPriority) {
        this.mode = aMode;
        this.name = aName;
        this.priority = aPriority;
        // Types 0 to 6 pick a display code from the table; other types leave it at 0
        if (PartyMember.intNotEquals(aType, " "
                .length() & ~" ".length())) {
            if (PartyMember.intNotEquals(aType, " ".length())) {
                if (PartyMember.intNotEquals(aType, " ".length() << " ".length())) {
                    if (PartyMember.intNotEquals(aType, "   ".length())) {
                        if (PartyMember.intNotEquals(aType, " ".length() << (" ".length() << " ".length()))) {
                            if (PartyMember.intNotEquals(aType, 0xC6 ^ 0xC3)) {
                                if (PartyMember.intNotEquals(aType, "   ".length() << " ".length())) {
                                    "".length();
                                    if (-" ".length() >= 0)
                                        throw null;
                                } else
                                    this.code = (short) PartyMember.lookupTable[6];
                            } else {
                                this.code = (short) PartyMember.lookupTable[5];
                                "".length();
                                if (-" ".length() != -" ".length())
                                    throw null;
                            }
                        } else {
                            this.code = (short) PartyMember.lookupTable[4];
                            "".length();
                            if ( null!=null)
                                throw null;
                        }
                    } else {
                        this.code = (short) PartyMember.lookupTable[3];
                        "".length();
                        if ( null!=null)
                            throw null;
                    }
                } else {
                    this.code = (short) PartyMember.lookupTable[2];
                    "".length();
                    if (((1 ^ 0x54 ^ (0x47 ^ 0x5E) << (" ".length() << " ".length())) << " ".length()
                            & ((0x63 ^ 0x6A ^ (0x10 ^ 0x17) << "   ".length()) << " ".length() ^ -" ".length())) != 0)
                        throw null;
                }
            } else {
                this.code = (short) PartyMember.lookupTable[1];
                "".length();
                if (-"  ".length() > 0)
                    throw null;
            }
        } else {
            this.code = (short) PartyMember.lookupTable[0];
            "".length();
            if ("   ".length() <= (" ".length() << "   ".length()
                    & (" ".length() << "   ".length() ^ -" ".length())))
                throw null;
        }
    }

    /**
     * Fills all eight slots with fixed values. It is called only from the static initializer, and
     * no other code here writes the table, so its contents never change after class load.
     */
    private static void initTable() {
        PartyMember.lookupTable = new int[8];
        PartyMember.lookupTable[0] = 92 + 128 - -197 + 24
                + ((0x33 ^ 0x26) << " ".length()) - ((0x27 ^ 0x3C)
                <<  (" ".length() << (" ".length() << " ".length())))
                + (58 + 134 - 95 + 52
                << (" ".length() << " ".length()));
        PartyMember.lookupTable[1] = (0x58 ^ 0x69)
                + (108 + 16 - 118 + 171 << " ".length()) - ((0xCA ^ 0x9D)
                << ( " ".length() << " ".length())) + ((0x4B ^ 8) << "   ".length()) << " ".length();
        PartyMember.lookupTable[2] = (268 + 43 - 83 + 145 << " ".length()) + (177
                + 3 - 113 + 128) - (197 + 306 - 485 + 323 << " ".length()) + (323
                + 342 - 381 + 177 << " ".length());
        PartyMember.lookupTable[3] = (212 + 141 - 242 + 204 << " ".length()) + ((0x1B ^ 0x40)
                <<  (" ".length() << " ".length())) - ("   ".length() << (0x66 ^ 0x61)) + (0xD ^ 0x2C);
        PartyMember.lookupTable[4] = 282 + 58 - 332 + 637;
        PartyMember.lookupTable[5] = 77 + 40 - -51 + 1 << (" ".length() << " ".length());
        PartyMember.lookupTable[6] = (0x4 ^ 0x4B) + ((0x24 ^ 0x57) << " "
                .length()) - -(454 + 542 - 985 + 778) + (0x44 ^ 0x51);
        // Slot 7 is not a display code. It is the starting index for the scans in reloadAll and
        // clearByIndex, so changing it shifts where both scans begin.
        PartyMember.lookupTable[7] = (98 + 88 - 153 + 134
                ^ (0x99 ^ 0x8E) << "   ".length()) & (0x55 ^ 0x70 ^ (0xD ^ 0x10)
                << " ".length() ^ -" ".length());
    }

    /**
     * Used by clearByIndex to find its match and by the first constructor to decide whether the
     * entry is the local player's.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    /**
     * The loop bound test for both scans. When the start index is already at or past size(), as
     * with an empty list, no entry is visited and reloadAll leaves partner null.
     */
    private static boolean intGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Drives the type chain in both constructors and the local-player skip in reloadAll.
     */
    private static boolean intNotEquals(final int n, final int n2) {
        return n != n2;
    }
}
