package standin;

import java.util.ArrayList;
import java.util.List;

/** One zone of one map: its mobs and the items lying on the ground. */
final class Zone {
    static final class Mob {
        int id, template, x, y, hp, maxHp, level;
        boolean dead;
    }

    static final class Ground {
        int id, template, x, y;
    }

    final World.MapDef def;
    final int zone;
    final List<Mob> mobs = new ArrayList<Mob>();
    final List<Ground> items = new ArrayList<Ground>();

    Zone(World.MapDef def, int zone) {
        this.def = def;
        this.zone = zone;
        int total = 0;
        for (int[] spawn : def.mobs) {
            if (zone >= spawn[4] && zone <= spawn[5]) {
                total += spawn[1];
            }
        }
        int width = def.cols * 24;
        int step = Math.max(24, (width - 600) / Math.max(1, total));
        for (int[] spawn : def.mobs) {
            if (zone < spawn[4] || zone > spawn[5]) {
                continue;
            }
            for (int k = 0; k < spawn[1] && mobs.size() < 127; k++) {
                addMob(spawn[0], spawn[2], spawn[3], Math.min(width - 48, 360 + mobs.size() * step));
            }
        }
    }

    Mob addMob(int template, int hp, int level, int x) {
        Mob m = new Mob();
        m.id = mobs.size();
        m.template = template;
        m.x = x;
        m.y = groundY();
        m.hp = m.maxHp = hp;
        m.level = level;
        mobs.add(m);
        return m;
    }

    int groundY() {
        return def.ground * 24;
    }

    Mob mob(int id) {
        return id >= 0 && id < mobs.size() ? mobs.get(id) : null;
    }

    Ground item(int id) {
        for (Ground g : items) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** 2: the map as the given character sees it on arrival. */
    Msg mapMsg(Hero me, List<Hero> others) {
        Msg m = new Msg(2).s(def.id).b(zone).s(def.cols).s(def.rows).s(def.ground).s(me.x).s(me.y);
        m.b(Math.min(127, def.npcs.size()));
        for (int i = 0; i < def.npcs.size() && i < 127; i++) {
            int[] n = def.npcs.get(i);
            m.s(n[0]).s(n[1]).s(n[2]).b(0);
        }
        m.b(mobs.size());
        for (Mob mob : mobs) {
            m.b(mob.id).s(mob.template).s(mob.x).s(mob.y).i(mob.dead ? 0 : mob.hp).i(mob.maxHp)
                    .b(mob.level).b(mob.dead ? 0 : 5);
        }
        int n = Math.min(127, items.size());
        m.b(n);
        for (int i = 0; i < n; i++) {
            Ground g = items.get(i);
            m.s(g.id).s(g.template).s(g.x).s(g.y);
        }
        n = Math.min(127, others.size());
        m.b(n);
        for (int i = 0; i < n; i++) {
            others.get(i).block(m);
        }
        return m;
    }
}
