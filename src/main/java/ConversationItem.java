/*
 * Holds one entry's state: a list of SkillOption moves, a millisecond timestamp, layout numbers, a
 * kind code and an upgrade level. Every threshold, code and flag value comes from the static
 * values table, which the static initializer fills before any instance exists. copy duplicates an
 * entry, and copyShifted builds on it by moving every move's value by a per-amount rate times the
 * upgrade change. The predicates classify the entry by template.level, kind or template.cost. The
 * two formatters turn timestamp into either a calendar string or an elapsed-time phrase.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

/**
 * Display state for one conversation entry. Level checks, cost checks and formatting read the
 * shared template, so it must be non-null before they are called.
 */
public final class ConversationItem {
    // Shared numeric constants used by the checks below.
    private static int[] values;
    public SyncVector moves;
    public long timestamp;
    public long anchorTime;
    public long lastTime;
    public int left;
    public int index;
    public Image icon;
    public boolean selected;
    public boolean flagV;
    public boolean flagW;
    public boolean visible;
    public int scrollIndex;
    public ItemInfo template;
    public int spacing;
    public int lineHeight;
    public int upgrade;
    public Style style;
    public int kind;
    public boolean expanded;
    public int columnCount;
    public int rowCount;
    public int columnIndex;
    public int rowIndex;
    public int count;
    public long lastUpdate;

    static {
        // Runs initValues before any constructor or method indexes values; every check and default
        // below reads from that table.
        initValues();
    }

    public ConversationItem() {
        // values[0] is 0, so visible, flagV and flagW start false and count starts at 0.
        visible = values[0] != 0;
        anchorTime = 0L;
        lastTime = 0L;
        flagV = values[0] != 0;
        flagW = values[0] != 0;
        count = values[0];
        lastUpdate = 0L;
    }

    /**
     * The move list and each SkillOption are new objects, but SkillOption.info and the template are shared
     * with the source. Icon, style, the V/W flags, visibility, scrollIndex, anchorTime, lastTime,
     * count and lastUpdate are not carried over and keep constructor defaults.
     */
    public final ConversationItem copy() {
        ConversationItem copy = new ConversationItem();
        copy.template = this.template;
        // With no source list the copy's moves stays null, and each later loop treats null as
        // having no moves.
        if(isNotNull(this.moves)) {
            copy.moves = new SyncVector();
            int i = values[0];
            for(; !isAtLeast(i, this.moves.size()); ++i) {
                // A fresh SkillOption per move lets copyShifted add to value in the copy without
                // changing the source's moves, while the unit reference stays shared between both.
                SkillOption move = new SkillOption();
                move.unit = ((SkillOption)this.moves.elementAt(i)).unit;
                move.value = ((SkillOption)this.moves.elementAt(i)).value;
                copy.moves.addElement(move);
            }
        }

        copy.left = this.left;
        copy.index = this.index;
        copy.spacing = this.spacing;
        copy.timestamp = this.timestamp;
        copy.selected = this.selected;
        copy.lineHeight = this.lineHeight;
        copy.upgrade = this.upgrade;
        copy.columnCount = this.columnCount;
        copy.rowCount = this.rowCount;
        copy.columnIndex = this.columnIndex;
        copy.rowIndex = this.rowIndex;
        copy.kind = this.kind;
        copy.expanded = this.expanded;
        return copy;
    }

    /**
     * Always returns a copy that is not selected, even when targetUpgrade already equals upgrade.
     */
    public final ConversationItem copyShifted(int targetUpgrade) {
        ConversationItem copy = this.copy();
        copy.selected = values[0] != 0;
        // A zero delta leaves every move number untouched; only upgrade would change, and it
        // already matches.
        int upgradeDelta = targetUpgrade - copy.upgrade;
        if(isZero(upgradeDelta)) {
            return copy;
        } else {
            // upgradeDelta was taken from the old upgrade above, so overwriting upgrade here does
            // not change the rate applied in the loop.
            copy.upgrade = targetUpgrade;
            if(isNotNull(copy.moves)) {
                int i = values[0];
                for(; !isAtLeast(i, copy.moves.size()); ++i) {
                    SkillOption move = (SkillOption)copy.moves.elementAt(i);
                    // The value added per upgrade step depends on unit.amount: 6 or 7 add 15; 8, 9
                    // or 19 add 10; 10 to 15, 17, 18 or 20 add 5; 21 to 26 add 150; 16 adds 3; any
                    // other amount is left alone. For example, going from upgrade 2 to 5 gives a
                    // delta of 3, so an amount-6 move with value 100 becomes 145. A negative delta
                    // lowers values at the same rates.
                    if(!isEqual(move.unit.amount, values[2]) && !isEqual(move.unit.amount, values[3])) {
                        if(!isEqual(move.unit.amount, values[4]) && !isEqual(move.unit.amount, values[5]) && !isEqual(move.unit.amount, values[6])) {
                            if(!isEqual(move.unit.amount, values[7]) && !isEqual(move.unit.amount, values[8]) && !isEqual(move.unit.amount, values[9]) && !isEqual(move.unit.amount, values[10]) && !isEqual(move.unit.amount, values[11]) && !isEqual(move.unit.amount, values[12]) && !isEqual(move.unit.amount, values[13]) && !isEqual(move.unit.amount, values[14]) && !isEqual(move.unit.amount, values[15])) {
                                if(!isEqual(move.unit.amount, values[16]) && !isEqual(move.unit.amount, values[17]) && !isEqual(move.unit.amount, values[18]) && !isEqual(move.unit.amount, values[19]) && !isEqual(move.unit.amount, values[20]) && !isEqual(move.unit.amount, values[21])) {
                                    if(isEqual(move.unit.amount, values[22])) {
                                        move.value += upgradeDelta * values[23];
                                    }
                                } else {
                                    move.value += upgradeDelta * values[24];
                                }
                            } else {
                                move.value += upgradeDelta * values[25];
                            }
                        } else {
                            move.value += upgradeDelta * values[7];
                        }
                    } else {
                        move.value += upgradeDelta * values[12];
                    }
                }
            }

            return copy;
        }
    }

    public final boolean isLevelUpTo15() {
        // True only for levels 0 to 15 inclusive, so a negative level or level 16 gives false.
        return isNonNegative(this.template.level) && isAtMost(this.template.level, values[12]) ? values[1] != 0 : values[0] != 0;
    }

    public final boolean isLevelFrom29To33() {
        // Inclusive range 29 to 33; resetTimestamp depends on this result.
        return isAtMost(values[26], this.template.level) && isAtMost(this.template.level, values[27]) ? values[1] != 0 : values[0] != 0;
    }

    public final boolean isLevel34() {
        // True only when template.level is exactly 34.
        return !isEqual(this.template.level, values[28]) ? values[0] != 0 : values[1] != 0;
    }

    public final String formatTimestamp() {
        // compare yields -1, 0 or 1, so a zero or negative timestamp returns Texts.noTime before
        // any Date is built.
        if(isNonPositive(compare(this.timestamp, 0L))) {
            return Texts.noTime;
        } else {
            Calendar calendar = Calendar.getInstance();
            // Fixed GMT+7 zone, so the printed fields do not follow the device's default zone;
            // timestamp is read as milliseconds since the epoch, as Date expects.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            calendar.setTime(new Date(this.timestamp));
            // The fields passed to get are java.util.Calendar constants: 11 is HOUR_OF_DAY, 12
            // MINUTE, 5 DATE, 2 MONTH and 1 YEAR. MONTH is zero-based, hence the added 1.
            int hour = calendar.get(values[8]);
            int minute = calendar.get(values[9]);
            int day = calendar.get(values[25]);
            int month = calendar.get(values[29]) + values[1];
            int year = calendar.get(values[1]);
            // Numbers are not zero-padded, so hour 9 and minute 5 print as 9h5'.
            return String.valueOf(new StringBuilder(String.valueOf(day)).append("/").append(month).append("/").append(year).append(" ").append(hour).append("h").append(minute).append("\'"));
        }
    }

    /**
     * Reads timestamp as a duration in milliseconds and picks the largest unit whose threshold it
     * reaches: a 30-day month, a 7-day week, a day, an hour, then a minute. Integer division
     * truncates the count.
     */
    public final String formatElapsed() {
        if(isNonPositive(compare(this.timestamp, 0L))) {
            return Texts.noTime;
        } else if(isNonNegative(compare(this.timestamp / 1000L, 2592000L))) {
            return String.valueOf((new StringBuilder(String.valueOf(this.timestamp / 1000L / 2592000L))).append(" ").append(Texts.months));
        } else if(isNonNegative(compare(this.timestamp / 1000L, 604800L))) {
            return String.valueOf((new StringBuilder(String.valueOf(this.timestamp / 1000L / 604800L))).append(" ").append(Texts.weeks));
        } else if(isNonNegative(compare(this.timestamp / 1000L, 86400L))) {
            return String.valueOf((new StringBuilder(String.valueOf(this.timestamp / 1000L / 86400L))).append(" ").append(Texts.days));
        } else if(isNonNegative(compare(this.timestamp / 1000L, 3600L))) {
            return String.valueOf((new StringBuilder(String.valueOf(this.timestamp / 1000L / 3600L))).append(" ").append(Texts.hours));
        } else {
            // Under 60 seconds the result stays an empty string, not Texts.noTime.
            String result = "";
            if(isNonNegative(compare(this.timestamp / 1000L, 60L))) {
                result = String.valueOf((new StringBuilder(String.valueOf(this.timestamp / 1000L / 60L))).append(" ").append(Texts.minutes));
            }

            return result;
        }
    }

    public final void resetTimestamp() {
        // isZero on the 0/1 mapping negates the test, so timestamp is cleared for every level
        // outside 29 to 33 and kept inside that range.
        if(isZero(isLevelFrom29To33() ? 1 : 0)) {
            this.timestamp = 0L;
        }

    }

    public final boolean isBasicKind() {
        // True only for kind 3, 4, 5 or 39.
        return !isEqual(this.kind, values[25]) && !isEqual(this.kind, values[23]) && !isEqual(this.kind, values[30]) && !isEqual(this.kind, values[31]) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isSpecialKind() {
        // True when any of the five kind checks holds, which means kind is 2, 6, 8, 14, 15, 16 to
        // 29, 32 or 34. It is false only when all five are false.
        return isZero(isCommonKind() ? 1 : 0) && isZero(isKind14() ? 1 : 0) && isZero(isKind15() ? 1 : 0) && isZero(isKind32() ? 1 : 0) && isZero(isKind34() ? 1 : 0) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isCommonKind() {
        // Matches 18 codes: 2, 6, 8, 16 through 29, and 34. Kind 34 also satisfies isKind34.
        return !isEqual(this.kind, values[15]) && !isEqual(this.kind, values[16]) && !isEqual(this.kind, values[17]) && !isEqual(this.kind, values[18]) && !isEqual(this.kind, values[19]) && !isEqual(this.kind, values[20]) && !isEqual(this.kind, values[21]) && !isEqual(this.kind, values[32]) && !isEqual(this.kind, values[33]) && !isEqual(this.kind, values[26]) && !isEqual(this.kind, values[22]) && !isEqual(this.kind, values[13]) && !isEqual(this.kind, values[14]) && !isEqual(this.kind, values[6]) && !isEqual(this.kind, values[29]) && !isEqual(this.kind, values[2]) && !isEqual(this.kind, values[4]) && !isEqual(this.kind, values[28]) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isPairedKind() {
        // True only for kind 7 or 9.
        return !isEqual(this.kind, values[3]) && !isEqual(this.kind, values[5]) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isKind14() {
        return !isEqual(this.kind, values[11]) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isKind15() {
        // values[12] is 15, so this matches kind 15 only.
        return !isEqual(this.kind, values[12]) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isKind32() {
        // values[34] is 32.
        return !isEqual(this.kind, values[34]) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isKind34() {
        return !isEqual(this.kind, values[28]) ? values[0] != 0 : values[1] != 0;
    }

    public final boolean isAtCostOffset() {
        // Compares upgrade with the cost-derived offset. For example, cost 45 maps to 12, so this
        // is true only when upgrade is 12.
        return !isEqual(offsetForCost(), this.upgrade) ? values[0] != 0 : values[1] != 0;
    }

    /**
     * Maps template.cost by bands: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, and 50 to
     * 59 gives 14. Zero, negative cost, or cost of 60 and above falls through every branch to 16.
     */
    public final int offsetForCost() {
        if(isPositive(this.template.cost) && isLess(this.template.cost, values[15])) {
            return values[30];
        } else if(!isAtLeast(this.template.cost, values[15]) || isAtLeast(this.template.cost, values[35])) {
            if(!isAtLeast(this.template.cost, values[35]) || isAtLeast(this.template.cost, values[36])) {
                if(!isAtLeast(this.template.cost, values[36]) || isAtLeast(this.template.cost, values[37])) {
                    return values[22];
                } else {
                    return values[11];
                }
            } else {
                return values[9];
            }
        } else {
            return values[4];
        }
    }

    /**
     * True for levels (item types) 0, 2, 4, 6 and 8: clothing.
     */
    public final boolean isClothing() {
        return !isZero(this.template.level) && !isEqual(this.template.level, values[29]) && !isEqual(this.template.level, values[30]) && !isEqual(this.template.level, values[2]) && !isEqual(this.template.level, values[4]) ? values[0] != 0 : values[1] != 0;
    }

    /**
     * True for levels (item types) 3, 5, 7 and 9: an accessory.
     */
    public final boolean isAccessory() {
        return !isEqual(this.template.level, values[23]) && !isEqual(this.template.level, values[25]) && !isEqual(this.template.level, values[3]) && !isEqual(this.template.level, values[5]) ? values[0] != 0 : values[1] != 0;
    }

    /** Level (item type) 1: a weapon. */
    public final boolean isWeapon() {
        return !isEqual(this.template.level, values[1]) ? values[0] != 0 : values[1] != 0;
    }

    public final int specialMoveNumber() {
        // Scans in list order and returns the value of the first non-null move whose unit.amount
        // is 85. It returns -1 when no move matches or moves is null, so a stored value of -1
        // cannot be told apart from no match.
        if(isNotNull(this.moves)) {
            int i = values[0];
            for(; !isAtLeast(i, this.moves.size()); ++i) {
                SkillOption move = (SkillOption)this.moves.elementAt(i);
                if(isNotNull(move) && isEqual(move.unit.amount, values[38])) {
                    return move.value;
                }
            }
        }

        return values[39];
    }

    public final boolean isMoveInfoApplicable(int moveId) {
        // Returns true at the first non-null move whose unit.amount equals moveId, so duplicates
        // make no difference. A null or empty list gives false.
        if(isNotNull(this.moves)) {
            int i = values[0];
            for(; !isAtLeast(i, this.moves.size()); ++i) {
                SkillOption info = (SkillOption)this.moves.elementAt(i);
                if(isNotNull(info) && isEqual(info.unit.amount, moveId)) {
                    return values[1] != 0;
                }
            }
        }

        return values[0] != 0;
    }

    public final int rarity(int rarity) {
        // This local count shadows the count field, which the method leaves untouched. Every
        // non-null move whose unit.rarity equals the argument adds one, duplicates included, and a
        // null list gives 0.
        int count = values[0];
        if(isNotNull(this.moves)) {
            int i = values[0];
            for(; !isAtLeast(i, this.moves.size()); ++i) {
                SkillOption info = (SkillOption)this.moves.elementAt(i);
                if(isNotNull(info) && isEqual(info.unit.rarity, rarity)) {
                    ++count;
                }
            }

            return count;
        }

        return count;
    }

    private static void initValues() {
        // Index 0 and index 1 act as false and true through the values[i] != 0 tests. Index 39
        // holds -1, the no-match result of specialMoveNumber.
        values = new int[40];
        values[0] = 0;
        values[1] = 1;
        values[2] = 6;
        values[3] = 7;
        values[4] = 8;
        values[5] = 9;
        values[6] = 19;
        values[7] = 10;
        values[8] = 11;
        values[9] = 12;
        values[10] = 13;
        values[11] = 14;
        values[12] = 15;
        values[13] = 17;
        values[14] = 18;
        values[15] = 20;
        values[16] = 21;
        values[17] = 22;
        values[18] = 23;
        values[19] = 24;
        values[20] = 25;
        values[21] = 26;
        values[22] = 16;
        values[23] = 3;
        values[24] = 150;
        values[25] = 5;
        values[26] = 29;
        values[27] = 33;
        values[28] = 34;
        values[29] = 2;
        values[30] = 4;
        values[31] = 39;
        values[32] = 27;
        values[33] = 28;
        values[34] = 32;
        values[35] = 40;
        values[36] = 50;
        values[37] = 60;
        values[38] = 85;
        values[39] = -1;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Returns only -1, 0 or 1, so the int sign helpers can test a long comparison without
     * narrowing a long difference.
     */
    private static int compare(long a, long b) {
        return a < b?-1:a == b?0:1;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isNonPositive(int a) {
        return a <= 0;
    }
}
