package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The world data file (world.txt): maps, templates, menus, shops and a new character's start. */
final class World {
    static final String FILE = "stubs/standin/world.txt";
    static final String RESOURCE = "/standin/world.txt";

    static final class MapDef {
        int id, cols, rows, ground, spawnX, spawnY;
        boolean town;
        String name;
        final List<int[]> npcs = new ArrayList<int[]>();        // npct index, x, y
        final List<int[]> mobs = new ArrayList<int[]>();        // template, count, hp, level, zoneFrom, zoneTo
        final List<Integer> drops = new ArrayList<Integer>();
        final int[] fakePlayers = new int[GameServer.ZONES];
    }

    static final class MobDef {
        int level, hp, range, move, speed;
        String name;
    }

    static final class NpcDef {
        int kind = -1, a, b, c;
        String name = "";
    }

    static final class ItemDef {
        int id, type, rarity, level, power;
        String name, description;
    }

    static final class Option {
        String effect, text;
        String[] args;

        /** The argument picked by the request's sub byte (the last one when sub runs past the list). */
        int arg(int sub) {
            return Integer.parseInt(args[Math.max(0, Math.min(sub, args.length - 1))]);
        }
    }

    static final class Menu {
        String title;
        final List<Option> options = new ArrayList<Option>();
    }

    static final class Skill {
        int id, kind, cooldown, rangeX, rangeY, targets;
        String name;
    }

    MapDef[] maps = new MapDef[0];
    MobDef[] mobs = new MobDef[0];
    NpcDef[] npcs = new NpcDef[0];
    final Map<Integer, ItemDef> items = new LinkedHashMap<Integer, ItemDef>();
    final Map<Integer, Menu> menus = new HashMap<Integer, Menu>();
    final Map<Integer, int[]> shop = new HashMap<Integer, int[]>(); // tab*256+index -> item, price
    final Map<Integer, String> classes = new HashMap<Integer, String>();
    final List<Skill> skills = new ArrayList<Skill>();
    final List<int[]> startBag = new ArrayList<int[]>();
    final List<Integer> startWorn = new ArrayList<Integer>();
    final Map<Integer, int[]> wear = new HashMap<Integer, int[]>(); // item type -> worn slot, upgrade fee by level
    final Map<Integer, String[]> bosses = new LinkedHashMap<Integer, String[]>(); // level -> template, name
    final Map<Integer, String> places = new LinkedHashMap<Integer, String>();
    final Map<Integer, int[]> quests = new HashMap<Integer, int[]>(); // task -> each step's NPC kind
    int[] start = {22, 0, 30, 500, 300, 50000, 9, 0};
    int respawnMs = 5000;
    private String fillMapName = "Bãi # hoang", fillMobName = "Quái #";
    private int[] fillMap = {80, 26, 22, 240, 528};
    private int[] fillMob = {1, 100, 40, 0, 1};

    /** Reads stubs/standin/world.txt from the working directory, else the classpath resource. */
    static World load() {
        try {
            InputStream stream;
            String path = System.getProperty("standin.world", FILE);
            File file = new File(path);
            if (file.isFile()) {
                stream = new FileInputStream(file);
            } else {
                stream = World.class.getResourceAsStream(RESOURCE);
                if (stream == null) {
                    throw new IllegalStateException("world data not found: " + file.getAbsolutePath()
                            + " nor classpath " + RESOURCE);
                }
            }
            World w = new World();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            try {
                String line;
                int n = 0;
                while ((line = reader.readLine()) != null) {
                    n++;
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    try {
                        w.parse(line.split("\\s+"));
                    } catch (RuntimeException e) {
                        throw new IllegalStateException("world.txt line " + n + ": " + line + " (" + e + ")", e);
                    }
                }
            } finally {
                reader.close();
            }
            return w;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the world data", e);
        }
    }

    private static int n(String s) {
        return Integer.parseInt(s);
    }

    private static int[] numbers(String[] t, int from) {
        int[] out = new int[t.length - from];
        for (int i = 0; i < out.length; i++) {
            out[i] = n(t[from + i]);
        }
        return out;
    }

    private static String rest(String[] t, int from) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < t.length; i++) {
            sb.append(i > from ? " " : "").append(t[i]);
        }
        return sb.toString();
    }

    /** "5", "1,22,27", "0-98,100-102" */
    static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<Integer>();
        for (String part : list.split(",")) {
            int dash = part.indexOf('-', 1);
            if (dash > 0) {
                for (int i = n(part.substring(0, dash)); i <= n(part.substring(dash + 1)); i++) {
                    out.add(i);
                }
            } else {
                out.add(n(part));
            }
        }
        return out;
    }

    private void parse(String[] t) {
        String k = t[0];
        if (k.equals("config")) {
            if (t[1].equals("respawn")) {
                respawnMs = n(t[2]);
            }
        } else if (k.equals("class")) {
            classes.put(n(t[1]), rest(t, 2));
        } else if (k.equals("fillmap")) {
            fillMap = new int[] {n(t[2]), n(t[3]), n(t[4]), n(t[5]), n(t[6])};
            fillMapName = rest(t, 7);
            growMaps(n(t[1]));
        } else if (k.equals("map")) {
            MapDef m = map(n(t[1]));
            m.town = n(t[2]) != 0;
            m.cols = n(t[3]);
            m.rows = n(t[4]);
            m.ground = n(t[5]);
            m.spawnX = n(t[6]);
            m.spawnY = n(t[7]);
            m.name = rest(t, 8);
        } else if (k.equals("npct")) {
            int index = n(t[1]);
            growNpcs(index + 1);
            NpcDef d = npcs[index];
            d.kind = n(t[2]);
            d.a = n(t[3]);
            d.b = n(t[4]);
            d.c = n(t[5]);
            d.name = rest(t, 6);
        } else if (k.equals("npc")) {
            for (int id : ids(t[1])) {
                map(id).npcs.add(new int[] {n(t[2]), n(t[3]), n(t[4])});
            }
        } else if (k.equals("fillmob")) {
            fillMob = new int[] {n(t[2]), n(t[3]), n(t[4]), n(t[5]), n(t[6])};
            fillMobName = rest(t, 7);
            growMobs(n(t[1]));
        } else if (k.equals("mobt")) {
            int id = n(t[1]);
            growMobs(id + 1);
            MobDef d = mobs[id];
            d.level = n(t[2]);
            d.hp = n(t[3]);
            d.range = n(t[4]);
            d.move = n(t[5]);
            d.speed = n(t[6]);
            d.name = rest(t, 7);
        } else if (k.equals("mob")) {
            int from = 0, to = GameServer.ZONES - 1;
            if (t.length > 7 && t[6].equals("zones")) {
                List<Integer> z = ids(t[7]);
                from = z.get(0);
                to = z.get(z.size() - 1);
            }
            for (int id : ids(t[1])) {
                map(id).mobs.add(new int[] {n(t[2]), n(t[3]), n(t[4]), n(t[5]), from, to});
            }
        } else if (k.equals("drop")) {
            for (int id : ids(t[1])) {
                for (int i = 2; i < t.length; i++) {
                    map(id).drops.add(n(t[i]));
                }
            }
        } else if (k.equals("zones")) {
            for (int id : ids(t[1])) {
                for (int i = 2; i < t.length; i++) {
                    String[] kv = t[i].split("=");
                    map(id).fakePlayers[n(kv[0])] = n(kv[1]);
                }
            }
        } else if (k.equals("item")) {
            String[] text = rest(t, 6).split("\\|", 2);
            for (int id : ids(t[1])) {
                ItemDef d = new ItemDef();
                d.id = id;
                d.type = n(t[2]);
                d.rarity = n(t[3]);
                d.level = n(t[4]);
                d.power = n(t[5]);
                d.name = text[0].trim().replace("#", String.valueOf(id));
                d.description = text.length > 1 ? text[1].trim() : "";
                items.put(id, d);
            }
        } else if (k.equals("menu")) {
            Menu m = new Menu();
            m.title = rest(t, 2);
            menus.put(n(t[1]), m);
        } else if (k.equals("opt")) {
            Option o = new Option();
            o.effect = t[2];
            o.args = t[3].split(",");
            o.text = rest(t, 4);
            menus.get(n(t[1])).options.add(o);
        } else if (k.equals("shop")) {
            shop.put(n(t[1]) * 256 + n(t[2]), new int[] {n(t[3]), n(t[4])});
        } else if (k.equals("start")) {
            for (int i = 0; i < start.length; i++) {
                start[i] = n(t[i + 1]);
            }
        } else if (k.equals("bag")) {
            startBag.add(new int[] {n(t[1]), n(t[2])});
        } else if (k.equals("worn")) {
            startWorn.add(n(t[1]));
        } else if (k.equals("wear")) {
            wear.put(n(t[1]), numbers(t, 2));
        } else if (k.equals("skill")) {
            Skill s = new Skill();
            s.id = n(t[1]);
            s.kind = n(t[2]);
            s.cooldown = n(t[3]);
            s.rangeX = n(t[4]);
            s.rangeY = n(t[5]);
            s.targets = n(t[6]);
            s.name = rest(t, 7);
            skills.add(s);
        } else if (k.equals("boss")) {
            bosses.put(n(t[1]), new String[] {t[2], rest(t, 3)});
        } else if (k.equals("quest")) {
            for (int id : ids(t[1])) {
                quests.put(id, numbers(t, 2));
            }
        } else if (k.equals("place")) {
            places.put(n(t[1]), rest(t, 2));
        } else {
            throw new IllegalArgumentException("unknown record " + k);
        }
    }

    private MapDef map(int id) {
        growMaps(id + 1);
        return maps[id];
    }

    private void growMaps(int size) {
        int from = maps.length;
        maps = java.util.Arrays.copyOf(maps, Math.max(size, from));
        for (int i = from; i < maps.length; i++) {
            MapDef m = maps[i] = new MapDef();
            m.id = i;
            m.cols = fillMap[0];
            m.rows = fillMap[1];
            m.ground = fillMap[2];
            m.spawnX = fillMap[3];
            m.spawnY = fillMap[4];
            m.name = fillMapName.replace("#", String.valueOf(i));
        }
    }

    private void growMobs(int size) {
        int from = mobs.length;
        mobs = java.util.Arrays.copyOf(mobs, Math.max(size, from));
        for (int i = from; i < mobs.length; i++) {
            MobDef d = mobs[i] = new MobDef();
            d.level = fillMob[0];
            d.hp = fillMob[1];
            d.range = fillMob[2];
            d.move = fillMob[3];
            d.speed = fillMob[4];
            d.name = fillMobName.replace("#", String.valueOf(i));
        }
    }

    private void growNpcs(int size) {
        int from = npcs.length;
        npcs = java.util.Arrays.copyOf(npcs, Math.max(size, from));
        for (int i = from; i < npcs.length; i++) {
            npcs[i] = new NpcDef();
        }
    }

    MapDef mapOrNull(int id) {
        return id >= 0 && id < maps.length ? maps[id] : null;
    }

    ItemDef item(int id) {
        return items.get(id);
    }

    /** The NPC kind of each step of the task (none for a task the data leaves out). */
    int[] quest(int taskId) {
        int[] kinds = quests.get(taskId);
        return kinds == null ? new int[0] : kinds;
    }

    /** The first map whose name the text contains, scanning from id 0 as AutoBoss does; -1 if none. */
    int firstMapNamedIn(String text) {
        for (int i = 0; i < maps.length; i++) {
            if (text.contains(maps[i].name)) {
                return i;
            }
        }
        return -1;
    }

    /** The -28/-123 templates message: maps, items, mob templates, NPC templates. */
    Msg templates() {
        Msg m = Msg.sub(-28, -123).s(maps.length);
        for (MapDef d : maps) {
            m.u(d.name).z(d.town);
        }
        m.s(items.size());
        for (ItemDef d : items.values()) {
            m.s(d.id).b(d.type).b(d.rarity).u(d.name).u(d.description).b(d.level).s(d.power);
        }
        m.s(mobs.length);
        for (MobDef d : mobs) {
            m.u(d.name).b(d.level).i(d.hp).s(d.range).b(d.move).b(d.speed);
        }
        m.s(npcs.length);
        for (NpcDef d : npcs) {
            m.s(d.kind).u(d.name).s(d.a).s(d.b).s(d.c);
        }
        return m;
    }
}
