package standin;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A character kept in memory: what the client reads about it, its bag, trade, party and wheel. */
final class Hero {
    static final int BAG = 30;
    final int charId;
    final String name, account;
    int gender, cls, level, hp, maxHp, mp, maxMp, x, y, head, body, leg, weapon, status, pkType;
    int coins, taskId, step, questCount, questTarget, map, zone;
    /** Bag slots: {template, count, upgrade}, null when empty. */
    final int[][] bag = new int[BAG][];
    /** Worn items by slot: {template, upgrade, the bag slot kept for it when taken off}. */
    final Map<Integer, int[]> worn = new TreeMap<Integer, int[]>();
    Conn conn;
    boolean inWorld;
    int skill = -1;
    // trade
    int tradeAsked = -1, offerCoins;
    Hero partner;
    byte[] offerItems = new byte[0];
    boolean confirmed;
    // party, arena, lucky wheel
    List<Hero> party;
    String arenaPartner;
    long wheelEnd;
    String wheelPending = "";

    Hero(int charId, String name, String account) {
        this.charId = charId;
        this.name = name;
        this.account = account;
    }

    boolean online() {
        return conn != null && inWorld;
    }

    /** The character block of messages 2, 3 and -28/-124. */
    Msg block(Msg m) {
        return m.i(charId).u(name).b(gender).b(cls).i(level).i(hp).i(maxHp).s(x).s(y)
                .s(head).s(body).s(leg).s(weapon).b(status).b(pkType);
    }

    /** One entry of the -28/-126 character list. */
    Msg listEntry(Msg m, World w) {
        String className = w.classes.get(cls);
        return m.u(name).b(gender).u(className == null ? String.valueOf(cls) : className).i(level)
                .s(head).s(body).s(leg).s(weapon);
    }

    /** -28/-124: the own character with mp, coins, quest and skills. */
    Msg own(World w) {
        Msg m = steps(block(Msg.sub(-28, -124)).i(mp).i(maxMp).i(coins).i(taskId).b(step), w).b(w.skills.size());
        for (World.Skill s : w.skills) {
            m.s(s.id).b(s.kind).i(s.cooldown).s(s.rangeX).s(s.rangeY).b(s.targets).u(s.name);
        }
        return m;
    }

    /** 10: coins and the bag. */
    Msg bagMsg() {
        int n = 0;
        for (int[] slot : bag) {
            n += slot != null ? 1 : 0;
        }
        Msg m = new Msg(10).i(coins).b(n);
        for (int i = 0; i < BAG; i++) {
            if (bag[i] != null) {
                m.b(i).s(bag[i][0]).s(bag[i][1]).b(bag[i][2]);
            }
        }
        return m;
    }

    /** 26: the worn items, each as a bag entry (its kept bag slot, template, count 1, upgrade) after its slot. */
    Msg wornMsg() {
        Msg m = new Msg(26).b(worn.size());
        for (Map.Entry<Integer, int[]> e : worn.entrySet()) {
            m.b(e.getKey()).b(e.getValue()[2]).s(e.getValue()[0]).s(1).b(e.getValue()[1]);
        }
        return m;
    }

    /** Wears the item of a bag slot in the worn slot; what was worn there goes back to its own bag slot. */
    void wear(int index, int slot) {
        int[] old = worn.put(slot, new int[] {bag[index][0], bag[index][2], index});
        bag[index] = null;
        if (old != null) {
            bag[old[2]] = new int[] {old[0], 1, old[1]};
        }
    }

    /** Takes the worn item of the template off, into the bag slot kept for it; false if none is worn. */
    boolean takeOff(int template) {
        for (Map.Entry<Integer, int[]> e : worn.entrySet()) {
            int[] w = e.getValue();
            if (w[0] == template) {
                worn.remove(e.getKey());
                bag[w[2]] = new int[] {w[0], 1, w[1]};
                return true;
            }
        }
        return false;
    }

    /** 11: hp and mp. */
    Msg hpMsg() {
        return new Msg(11).i(charId).i(hp).i(maxHp).i(mp).i(maxMp);
    }

    /** 15: the quest. */
    Msg questMsg(World w) {
        return steps(new Msg(15).i(taskId).b(step), w).s(questCount).s(questTarget);
    }

    /** The quest's steps: how many, then the NPC kind of each. */
    Msg steps(Msg m, World w) {
        int[] kinds = w.quest(taskId);
        m.b(kinds.length);
        for (int kind : kinds) {
            m.b(kind);
        }
        return m;
    }

    /** 17: the party (just this character when there is none). */
    Msg partyMsg() {
        Msg m = new Msg(17);
        if (party == null) {
            return m.b(0);
        }
        m.b(party.size());
        for (Hero h : party) {
            m.i(h.charId).u(h.name).b(h.cls);
        }
        return m;
    }

    /** Puts items in the bag (stacking on a slot of the same template, leaving the worn items' slots); the slot, or -1 when full. */
    int add(int template, int count, boolean stacks) {
        if (stacks) {
            for (int i = 0; i < BAG; i++) {
                if (bag[i] != null && bag[i][0] == template && bag[i][2] == 0) {
                    bag[i][1] = Math.min(Short.MAX_VALUE, bag[i][1] + count);
                    return i;
                }
            }
        }
        for (int i = 0; i < BAG; i++) {
            if (bag[i] == null && !kept(i)) {
                bag[i] = new int[] {template, count, 0};
                return i;
            }
        }
        return -1;
    }

    private boolean kept(int index) {
        for (int[] w : worn.values()) {
            if (w[2] == index) {
                return true;
            }
        }
        return false;
    }

    int[] slot(int index) {
        return index >= 0 && index < BAG ? bag[index] : null;
    }

    /** Takes count items off a slot (all of them when count is larger); how many were taken. */
    int take(int index, int count) {
        int[] s = slot(index);
        if (s == null) {
            return 0;
        }
        int n = Math.min(count, s[1]);
        s[1] -= n;
        if (s[1] <= 0) {
            bag[index] = null;
        }
        return n;
    }

    void clearTrade() {
        partner = null;
        tradeAsked = -1;
        offerCoins = 0;
        offerItems = new byte[0];
        confirmed = false;
    }
}
