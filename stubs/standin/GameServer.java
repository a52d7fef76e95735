package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The stand-in game server: speaks the client's framing and key exchange on a loopback port,
 * accepts any account, keeps characters in memory, answers each request with the state the
 * client reads and logs every request it receives. The world comes from world.txt.
 *
 * <pre>
 *   GameServer server = new GameServer(0);   // 0 = any free port
 *   server.start();
 *   ... connect the client to "127.0.0.1:" + server.port() ...
 *   server.awaitLog("28 changeZone", 5000);
 *   server.stop();
 * </pre>
 */
public final class GameServer {
    public static final int DEFAULT_PORT = 14444;
    static final int ZONES = 30;
    final Object lock = new Object();
    final World world;
    final Handler handler;
    private final Random random = new Random();
    private final List<Conn> conns = new ArrayList<Conn>();
    private final Map<String, Hero> heroes = new LinkedHashMap<String, Hero>();
    private final Map<Integer, Zone> zones = new HashMap<Integer, Zone>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private int requestedPort;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private Timer timer;
    private volatile boolean running;
    private int nextCharId = 1, nextConnId = 1, nextGroundId = 1;

    public GameServer(int port) {
        this.requestedPort = port;
        this.world = World.load();
        this.handler = new Handler(this);
        for (World.MapDef m : world.maps) {
            int first = world.firstMapNamedIn(m.name);
            if (first != m.id) {
                record("warning: map " + m.id + " \"" + m.name + "\" contains the name of map " + first);
            }
        }
    }

    /** Listens on 127.0.0.1; each client gets its own thread. */
    public void start() {
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + requestedPort, e);
        }
        running = true;
        timer = new Timer("standin-timer", true);
        final ServerSocket listening = serverSocket;
        acceptThread = new Thread(new Runnable() {
            public void run() {
                acceptLoop(listening);
            }
        }, "standin-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        record("listening on 127.0.0.1:" + port() + " (" + world.maps.length + " maps, " + world.mobs.length
                + " mob templates, " + world.npcs.length + " NPC templates, " + world.items.size() + " items)");
    }

    /** Accepts on its own socket until that socket closes. */
    private void acceptLoop(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                Socket socket = listening.accept();
                Conn c;
                synchronized (lock) {
                    c = new Conn(this, socket, nextConnId++);
                    conns.add(c);
                }
                Thread t = new Thread(c, "standin-conn-" + c.id);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!listening.isClosed()) {
                    record("accept failed: " + e.getMessage());
                }
            }
        }
    }

    public void stop() {
        // a later start() listens on the same port again, with the same characters
        requestedPort = port();
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        try {
            if (acceptThread != null) {
                acceptThread.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<Conn> all;
        synchronized (lock) {
            all = new ArrayList<Conn>(conns);
        }
        for (Conn c : all) {
            c.close();
        }
        if (timer != null) {
            timer.cancel();
        }
        record("stopped");
    }

    /** The port listened on (after start); before start, the port asked for. */
    public int port() {
        return serverSocket != null && serverSocket.isBound() ? serverSocket.getLocalPort() : requestedPort;
    }

    /** Every request line received so far (a copy). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    /** Waits until a log line contains the fragment; true if one did within the time. */
    public boolean awaitLog(String fragment, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (String line : log()) {
                if (line.contains(fragment)) {
                    return true;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    void record(String line) {
        log.add(line);
        System.out.println("[standin] " + line);
    }

    // ------------------------------------------------------------------ pushes

    /** Server chat (channel 3) to everyone online; how many got it. */
    public int sendServerChat(String text) {
        synchronized (lock) {
            record("push chat: " + text);
            int n = 0;
            for (Hero h : online()) {
                h.conn.send(new Msg(12).b(3).u("Server").u(text));
                n++;
            }
            return n;
        }
    }

    public boolean sendNotice(String charName, String text) {
        return push(charName, "notice", new Msg(22).u(text));
    }

    public boolean sendSms(String charName, short number, String text) {
        return push(charName, "sms", new Msg(20).s(number).u(text));
    }

    public boolean sendLink(String charName, String url, String text) {
        return push(charName, "link", new Msg(21).u(url).u(text));
    }

    /** Opens the lucky wheel for a character: it closes after the given seconds. */
    public boolean startWheel(String charName, int seconds) {
        synchronized (lock) {
            final Hero h = find(charName);
            record("push wheel " + charName + " " + seconds + "s" + (h == null || h.conn == null ? " (not online)" : ""));
            if (h == null || h.conn == null) {
                return false;
            }
            final long end = System.currentTimeMillis() + seconds * 1000L;
            h.wheelEnd = end;
            h.wheelPending = "";
            sendWheel(h);
            timer.schedule(new TimerTask() {
                public void run() {
                    synchronized (lock) {
                        if (h.wheelEnd == end && h.conn != null) {
                            h.conn.send(new Msg(22).u(h.wheelPending.length() > 0
                                    ? "Vòng quay xong: " + h.wheelPending : "Vòng quay đã xong"));
                            sendWheel(h);
                        }
                    }
                }
            }, seconds * 1000L + 50);
            return true;
        }
    }

    /**
     * A trader (the character of that name, made when missing and kept offline) opens a trade
     * with an online character, offers coins and confirms: the other side's confirm ends it.
     */
    public boolean offerTrade(String fromName, String toName, int coins) {
        synchronized (lock) {
            Hero t = find(toName);
            boolean ok = t != null && t.online() && !toName.equalsIgnoreCase(fromName);
            record("push trade " + fromName + " -> " + toName + " " + coins + (ok ? "" : " (not online)"));
            if (!ok) {
                return false;
            }
            Hero h = find(fromName);
            if (h == null) {
                h = create("standin", fromName, 0, 0);
            }
            for (Hero x : new Hero[] {h, t}) {
                if (x.partner != null && x.partner.conn != null) {
                    x.partner.clearTrade();
                    x.partner.conn.send(new Msg(16).b(4));
                }
            }
            h.clearTrade();
            t.clearTrade();
            h.partner = t;
            t.partner = h;
            h.offerCoins = Math.max(0, Math.min(coins, h.coins));
            h.confirmed = true;
            t.conn.send(new Msg(16).b(1).i(h.charId));
            t.conn.send(new Msg(16).b(2).i(h.offerCoins));
            return true;
        }
    }

    /** Places a boss of the tier in world.txt ("boss" records) in a zone 15-29 of the map and announces it. */
    public int spawnBoss(int level, int mapId) {
        synchronized (lock) {
            String[] boss = world.bosses.get(level);
            World.MapDef d = world.mapOrNull(mapId);
            if (boss == null || d == null) {
                record("boss: no boss tier " + level + " or no map " + mapId);
                return -1;
            }
            int zone = 15 + random.nextInt(15);
            Zone z = zone(mapId, zone);
            int template = Integer.parseInt(boss[0]);
            Zone.Mob m = z.addMob(template, world.mobs[template].hp, 2, d.cols * 12);
            // no message adds a single mob, so the zone's characters get the map again
            for (Hero h : others(mapId, zone, null)) {
                h.conn.send(z.mapMsg(h, others(mapId, zone, h)));
            }
            String text = "Boss " + boss[1] + " đã xuất hiện tại " + d.name;
            if (world.firstMapNamedIn(text) != mapId) {
                record("warning: the announcement names map " + world.firstMapNamedIn(text) + " first");
            }
            sendServerChat(text);
            record("boss " + boss[1] + " (mob " + m.id + ", template " + template + ") in map " + mapId + " zone " + zone);
            return zone;
        }
    }

    /** "Thần thú đã xuất hiện tại <place>" with the place StaminaBuff knows for the map (else its name). */
    public int announceBeast(int mapId) {
        String place = world.places.get(mapId);
        World.MapDef d = world.mapOrNull(mapId);
        return sendServerChat("Thần thú đã xuất hiện tại " + (place != null ? place : d != null ? d.name : "?"));
    }

    /** Moves an online character to a map and zone (as if it had walked there). */
    public boolean teleport(String charName, int mapId, int zone) {
        synchronized (lock) {
            Hero h = find(charName);
            if (h == null || !h.online() || world.mapOrNull(mapId) == null || zone < 0 || zone >= ZONES) {
                return false;
            }
            enter(h, mapId, zone, true);
            return true;
        }
    }

    /** Sets a field of a character (level, class, hp, mp, coins, task, step, count, status, pk) and resends it. */
    public boolean set(String charName, String field, int value) {
        synchronized (lock) {
            Hero h = find(charName);
            if (h == null) {
                return false;
            }
            if (field.equals("level")) {
                h.level = value;
            } else if (field.equals("class")) {
                h.cls = value;
            } else if (field.equals("hp")) {
                h.hp = Math.min(value, h.maxHp);
            } else if (field.equals("mp")) {
                h.mp = Math.min(value, h.maxMp);
            } else if (field.equals("coins")) {
                h.coins = value;
            } else if (field.equals("task")) {
                h.taskId = value;
                h.step = 0;
            } else if (field.equals("step")) {
                h.step = value;
            } else if (field.equals("count")) {
                h.questCount = value;
            } else if (field.equals("status")) {
                h.status = value;
            } else if (field.equals("pk")) {
                h.pkType = value;
            } else {
                return false;
            }
            if (h.online()) {
                h.conn.send(h.own(world));
                h.conn.send(h.bagMsg());
                h.conn.send(h.questMsg(world));
                sendZone(h.map, h.zone, h.hpMsg(), null);
                sendZone(h.map, h.zone, h.block(new Msg(3)), h);
            }
            return true;
        }
    }

    private boolean push(String charName, String what, Msg m) {
        synchronized (lock) {
            Hero h = find(charName);
            boolean ok = h != null && h.conn != null;
            record("push " + what + " " + charName + (ok ? "" : " (not online)"));
            if (ok) {
                h.conn.send(m);
            }
            return ok;
        }
    }

    // ------------------------------------------------------------------ world state (under lock)

    List<Hero> heroesOf(String account) {
        List<Hero> out = new ArrayList<Hero>();
        for (Hero h : heroes.values()) {
            if (h.account.equals(account)) {
                out.add(h);
            }
        }
        return out;
    }

    Hero find(String name) {
        return name == null ? null : heroes.get(name.trim().toLowerCase());
    }

    Hero findById(int charId) {
        for (Hero h : heroes.values()) {
            if (h.charId == charId) {
                return h;
            }
        }
        return null;
    }

    List<Hero> online() {
        List<Hero> out = new ArrayList<Hero>();
        for (Hero h : heroes.values()) {
            if (h.online()) {
                out.add(h);
            }
        }
        return out;
    }

    private List<Hero> others(int map, int zone, Hero except) {
        List<Hero> out = new ArrayList<Hero>();
        for (Hero h : heroes.values()) {
            if (h.online() && h != except && h.map == map && h.zone == zone) {
                out.add(h);
            }
        }
        return out;
    }

    Hero create(String account, String name, int gender, int head) {
        int[] s = world.start;
        Hero h = new Hero(nextCharId++, name, account);
        h.gender = gender;
        h.head = head;
        h.body = gender == 0 ? 9 : 0;
        h.leg = gender == 0 ? 10 : 1;
        h.map = s[0];
        h.zone = s[1];
        h.level = s[2];
        h.hp = h.maxHp = s[3];
        h.mp = h.maxMp = s[4];
        h.coins = s[5];
        h.taskId = s[6];
        h.step = s[7];
        h.x = world.maps[h.map].spawnX;
        h.y = world.maps[h.map].spawnY;
        for (int[] b : world.startBag) {
            h.add(b[0], b[1], false);
        }
        for (int template : world.startWorn) {
            h.wear(h.add(template, 1, false), world.wear.get(world.item(template).type)[0]);
        }
        heroes.put(name.toLowerCase(), h);
        record("created " + name + " (charId " + h.charId + ", account " + account + ")");
        return h;
    }

    Zone zone(int map, int zone) {
        Integer key = map * 100 + zone;
        Zone z = zones.get(key);
        if (z == null) {
            zones.put(key, z = new Zone(world.maps[map], zone));
        }
        return z;
    }

    void sendZone(int map, int zone, Msg m, Hero except) {
        for (Hero h : others(map, zone, except)) {
            h.conn.send(m);
        }
    }

    /** 4 to the old zone (when in the world), 2 to the character, 3 to the new zone. */
    void enter(Hero h, int map, int zone, boolean moved) {
        World.MapDef d = world.mapOrNull(map);
        if (d == null) {
            h.conn.send(new Msg(22).u("Không có bản đồ " + map));
            return;
        }
        if (h.inWorld) {
            sendZone(h.map, h.zone, new Msg(4).i(h.charId), h);
        }
        if (moved && map != h.map || h.x <= 0 || h.x >= d.cols * 24) {
            h.x = d.spawnX;
            h.y = d.spawnY;
        }
        h.map = map;
        h.zone = zone;
        h.inWorld = true;
        h.conn.send(zone(map, zone).mapMsg(h, others(map, zone, h)));
        sendZone(map, zone, h.block(new Msg(3)), h);
        record(h.name + " is in map " + map + " (" + d.name + ") zone " + zone);
    }

    /** Takes a character out of the world: 4 to its zone, its trade cancelled, its party left. */
    void leave(Hero h) {
        if (h.inWorld) {
            sendZone(h.map, h.zone, new Msg(4).i(h.charId), h);
            h.inWorld = false;
        }
        Hero p = h.partner;
        if (p != null) {
            p.clearTrade();
            if (p.conn != null) {
                p.conn.send(new Msg(16).b(4));
            }
        }
        h.clearTrade();
        leaveParty(h);
    }

    void leaveParty(Hero h) {
        List<Hero> party = h.party;
        h.party = null;
        if (party == null) {
            return;
        }
        party.remove(h);
        if (party.size() == 1) {
            party.get(0).party = null;
        }
        for (Hero m : party) {
            if (m.conn != null) {
                m.conn.send(m.partyMsg());
            }
        }
    }

    void disconnected(Conn c) {
        synchronized (lock) {
            conns.remove(c);
            Hero h = c.hero;
            if (h != null && h.conn == c) {
                leave(h);
                h.conn = null;
            }
            record(c.who() + " disconnected");
        }
    }

    /** A dead mob drops an item from the map's list (8) and is placed again (5) after a while. */
    void mobDied(final Zone z, final Zone.Mob m) {
        m.dead = true;
        List<Integer> drops = z.def.drops;
        if (!drops.isEmpty()) {
            Zone.Ground g = new Zone.Ground();
            g.id = nextGroundId;
            nextGroundId = nextGroundId >= 32000 ? 1 : nextGroundId + 1;
            g.template = drops.get(random.nextInt(drops.size()));
            g.x = Math.max(24, Math.min(z.def.cols * 24 - 24, m.x - 40 + random.nextInt(81)));
            g.y = z.groundY();
            z.items.add(g);
            sendZone(z.def.id, z.zone, new Msg(8).s(g.id).s(g.template).s(m.x).s(m.y).s(g.x).s(g.y), null);
            if (z.items.size() > 60) {
                Zone.Ground old = z.items.remove(0);
                sendZone(z.def.id, z.zone, new Msg(9).s(old.id).i(-1), null);
            }
        }
        timer.schedule(new TimerTask() {
            public void run() {
                synchronized (lock) {
                    if (running && m.dead) {
                        m.dead = false;
                        m.hp = m.maxHp;
                        sendZone(z.def.id, z.zone, new Msg(5).b(m.id).s(m.x).s(m.y).i(m.hp), null);
                    }
                }
            }
        }, world.respawnMs);
    }

    /** 19: seconds left on the character's wheel (-1 when none) and its pending line. */
    void sendWheel(Hero h) {
        long left = h.wheelEnd - System.currentTimeMillis();
        if (left <= 0) {
            h.wheelEnd = 0;
            h.wheelPending = "";
            h.conn.send(new Msg(19).s(-1).u(""));
        } else {
            h.conn.send(new Msg(19).s((int) ((left + 999) / 1000)).u(h.wheelPending));
        }
    }

    // ------------------------------------------------------------------ console

    /** Runs one console line; false for quit. */
    public boolean command(String line) {
        String[] t = line.trim().split("\\s+", 4);
        String k = t[0];
        try {
            if (k.equals("quit") || k.equals("exit")) {
                return false;
            } else if (k.equals("restart")) {
                stop();
                start();
            } else if (k.equals("chat") && t.length > 1) {
                say(sendServerChat(line.trim().substring(5)) + " online got it");
            } else if (k.equals("notice") && t.length > 2) {
                say(sendNotice(t[1], rest(line, 2)) ? "sent" : "not online");
            } else if (k.equals("sms") && t.length > 3) {
                say(sendSms(t[1], Short.parseShort(t[2]), t[3]) ? "sent" : "not online");
            } else if (k.equals("link") && t.length > 3) {
                say(sendLink(t[1], t[2], t[3]) ? "sent" : "not online");
            } else if (k.equals("wheel") && t.length > 2) {
                say(startWheel(t[1], Integer.parseInt(t[2])) ? "wheel started" : "not online");
            } else if (k.equals("trade") && t.length > 3) {
                say(offerTrade(t[1], t[2], Integer.parseInt(t[3].trim())) ? "trade opened" : "not online");
            } else if (k.equals("boss") && t.length > 2) {
                say("zone " + spawnBoss(Integer.parseInt(t[1]), Integer.parseInt(t[2])));
            } else if (k.equals("beast") && t.length > 1) {
                say(announceBeast(Integer.parseInt(t[1])) + " online got it");
            } else if (k.equals("goto") && t.length > 2) {
                say(teleport(t[1], Integer.parseInt(t[2]), t.length > 3 ? Integer.parseInt(t[3].trim()) : 0) ? "moved" : "no");
            } else if (k.equals("set") && t.length > 3) {
                say(set(t[1], t[2], Integer.parseInt(t[3].trim())) ? "set" : "no");
            } else if (k.equals("who")) {
                synchronized (lock) {
                    for (Hero h : heroes.values()) {
                        say(h.name + " #" + h.charId + " account=" + h.account + (h.online() ? " online" : " offline")
                                + " map=" + h.map + " zone=" + h.zone + " x=" + h.x + " y=" + h.y + " hp=" + h.hp
                                + "/" + h.maxHp + " coins=" + h.coins + " task=" + h.taskId + "/" + h.step);
                    }
                }
            } else if (k.length() > 0) {
                say("commands: chat <text> | notice <name> <text> | sms <name> <number> <text> | link <name> <url> <text>"
                        + " | wheel <name> <seconds> | trade <from> <to> <coins> | boss <45|55|65|75> <mapId> | beast <mapId> | goto <name> <map> [zone]"
                        + " | set <name> <level|class|hp|mp|coins|task|step|count|status|pk> <value> | who | restart | quit");
            }
        } catch (NumberFormatException e) {
            say("bad number: " + e.getMessage());
        }
        return true;
    }

    private static String rest(String line, int words) {
        String[] t = line.trim().split("\\s+", words + 1);
        return t.length > words ? t[words] : "";
    }

    private static void say(String text) {
        System.out.println(text);
    }

    /** java standin.GameServer [port]; reads console commands from stdin (see help). */
    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        say("stand-in game server on 127.0.0.1:" + server.port() + "; type help for the commands");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!server.command(line)) {
                server.stop();
                return;
            }
        }
        // no console (stdin closed): keep serving until the process is ended
        server.acceptThread.join();
    }
}
