package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Decodes each request, logs it with its fields and answers with the state the client reads. */
final class Handler {
    private final GameServer server;
    private final World world;
    private final Random random = new Random();

    Handler(GameServer server) {
        this.server = server;
        this.world = server.world;
    }

    void handle(Conn c, byte type, byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        synchronized (server.lock) {
            try {
                if (type == -29) {
                    login(c, in.readByte(), in);
                } else if (type == -28) {
                    game(c, in.readByte(), in, data.length);
                } else if (c.hero == null) {
                    log(c, type + " length=" + data.length + " (no character selected)");
                } else if (type == -30) {
                    sub(c, c.hero, in.readByte(), in, data.length);
                } else {
                    world(c, c.hero, type, in, data.length);
                }
            } catch (IOException e) {
                log(c, type + " malformed length=" + data.length + " " + Arrays.toString(data) + ": " + e);
            }
        }
    }

    private void log(Conn c, String text) {
        server.record(c.who() + " " + text);
    }

    private void notice(Hero h, String text) {
        if (h.conn != null) {
            h.conn.send(new Msg(22).u(text));
        }
    }

    // ------------------------------------------------------------------ -29 login group

    private void login(Conn c, byte sub, DataInputStream in) throws IOException {
        if (sub == -125) {
            log(c, "-29/-125 clientInfo type=" + in.readByte() + " zoom=" + in.readByte() + " gprs=" + in.readBoolean()
                    + " screen=" + in.readInt() + "x" + in.readInt() + " qwerty=" + in.readBoolean()
                    + " touch=" + in.readBoolean() + " platform=" + in.readUTF() + " b=" + in.readByte()
                    + " i=" + in.readInt() + " lang=" + in.readByte() + " versionCode=" + in.readInt()
                    + " versionName=" + in.readUTF());
        } else if (sub == -127) {
            String account = in.readUTF(), password = in.readUTF(), version = in.readUTF();
            String e1 = in.readUTF(), e2 = in.readUTF(), rnd = in.readUTF();
            byte loginType = in.readByte();
            c.account = account;
            log(c, "-29/-127 login account=" + account + " password=" + password.replaceAll(".", "*")
                    + " version=" + version + " extra=[" + e1 + "," + e2 + "] random=" + rnd + " loginType=" + loginType);
            c.send(characterList(account));
        } else {
            log(c, "-29/" + sub + " length=" + in.available() + " (not handled)");
        }
    }

    private Msg characterList(String account) {
        List<Hero> list = server.heroesOf(account);
        Msg m = Msg.sub(-28, -126).b(list.size());
        for (Hero h : list) {
            h.listEntry(m, world);
        }
        return m;
    }

    // ------------------------------------------------------------------ -28 game group

    private void game(Conn c, byte sub, DataInputStream in, int length) throws IOException {
        if (sub == -125) {
            String name = in.readUTF();
            int gender = in.readByte(), head = in.readByte();
            log(c, "-28/-125 create name=" + name + " gender=" + gender + " head=" + head);
            String refusal = c.account == null ? "Chưa đăng nhập"
                    : name.trim().length() == 0 ? "Tên không được để trống"
                    : server.find(name.trim()) != null ? "Tên đã có người dùng"
                    : server.heroesOf(c.account).size() >= 3 ? "Đã đủ 3 nhân vật" : null;
            if (refusal != null) {
                c.send(Msg.sub(-28, -125).u(refusal));
                return;
            }
            server.create(c.account, name.trim(), gender, head);
            c.send(characterList(c.account));
        } else if (sub == -126) {
            String name = in.readUTF();
            log(c, "-28/-126 select name=" + name);
            Hero h = server.find(name);
            if (h == null || c.account == null || !h.account.equals(c.account)) {
                c.send(Msg.sub(-28, -125).u("Không có nhân vật " + name));
                return;
            }
            select(c, h);
        } else if (sub == -82) {
            log(c, "-28/-82 request (length " + length + ")");
        } else {
            log(c, "-28/" + sub + " length=" + length + " (not handled)");
        }
    }

    private void select(Conn c, Hero h) {
        if (h.conn != null && h.conn != c) {
            Conn old = h.conn;
            server.leave(h);
            old.hero = null;
            old.close();
        }
        if (c.hero != null && c.hero != h) {
            server.leave(c.hero);
            c.hero.conn = null;
        }
        c.hero = h;
        h.conn = c;
        c.send(world.templates());
        c.send(h.own(world));
        c.send(h.wornMsg());
        c.send(h.bagMsg());
        server.enter(h, h.map, h.zone, false);
        c.send(h.questMsg(world));
        c.send(h.partyMsg());
    }

    // ------------------------------------------------------------------ -30 group

    private void sub(Conn c, Hero h, byte sub, DataInputStream in, int length) throws IOException {
        if (sub == -79) {
            int id = in.readInt();
            Hero t = server.findById(id);
            log(c, "-30/-79 revive charId=" + id + (t == null ? " (no such character)" : " (" + t.name + ")"));
            if (t != null) {
                t.hp = t.maxHp;
                server.sendZone(t.map, t.zone, t.hpMsg(), null);
            }
        } else if (sub == -93) {
            h.pkType = in.readByte();
            log(c, "-30/-93 pk type=" + h.pkType);
            server.sendZone(h.map, h.zone, h.block(new Msg(3)), h);
        } else {
            log(c, "-30/" + sub + " length=" + length + " (not handled)");
        }
    }

    // ------------------------------------------------------------------ plain requests

    private void world(Conn c, Hero h, byte type, DataInputStream in, int length) throws IOException {
        switch (type) {
            case 1: {
                h.x = in.readShort();
                h.y = in.readShort();
                log(c, "1 move x=" + h.x + " y=" + h.y);
                server.sendZone(h.map, h.zone, new Msg(1).i(h.charId).s(h.x).s(h.y), h);
                break;
            }
            case 4:
            case 73: {
                List<Integer> mobs = new ArrayList<Integer>(), chars = new ArrayList<Integer>();
                for (int n = in.readByte(); n > 0; n--) {
                    mobs.add((int) in.readByte());
                }
                while (in.available() >= 4) {
                    chars.add(in.readInt());
                }
                attack(c, h, type + " attack", mobs, chars);
                break;
            }
            case 60: {
                List<Integer> mobs = new ArrayList<Integer>();
                while (in.available() > 0) {
                    mobs.add((int) in.readByte());
                }
                attack(c, h, "60 attackMobs", mobs, new ArrayList<Integer>());
                break;
            }
            case 61: {
                List<Integer> chars = new ArrayList<Integer>();
                while (in.available() >= 4) {
                    chars.add(in.readInt());
                }
                attack(c, h, "61 attackChars", new ArrayList<Integer>(), chars);
                break;
            }
            case 41:
                pick(c, h, in.readShort());
                break;
            case 11:
                use(c, h, in.readByte());
                break;
            case 36:
                log(c, "36 zoneList");
                c.send(zoneList(h.map));
                break;
            case 28: {
                int zone = in.readByte(), item = in.readByte();
                log(c, "28 changeZone zone=" + zone + " item=" + item);
                if (zone < 0 || zone >= GameServer.ZONES) {
                    notice(h, "Khu " + zone + " không có");
                    return;
                }
                if (item >= 0 && h.take(item, 1) > 0) {
                    c.send(h.bagMsg());
                }
                server.enter(h, h.map, zone, true);
                break;
            }
            case 40: {
                int kind = in.readShort();
                World.Menu menu = world.menus.get(kind);
                log(c, "40 openNpc kind=" + kind + (menu == null ? " (no menu)" : ""));
                Msg m = new Msg(14).s(kind).u(menu == null ? "NPC " + kind : menu.title);
                m.b(menu == null ? 0 : menu.options.size());
                if (menu != null) {
                    for (World.Option o : menu.options) {
                        m.u(o.text);
                    }
                }
                c.send(m);
                break;
            }
            case 29:
                npcOption(c, h, in.readByte(), in.readByte(), in.readByte());
                break;
            case 42: {
                int kind = in.readByte(), b = in.readByte();
                log(c, "42 npcMapChange kind=" + kind + " b=" + b);
                World.Menu menu = world.menus.get(kind);
                if (menu != null) {
                    for (World.Option o : menu.options) {
                        if (o.effect.equals("map")) {
                            server.enter(h, o.arg(0), h.zone, true);
                            return;
                        }
                    }
                }
                notice(h, "Không có đường đi");
                break;
            }
            case 113: {
                // the walk to a map across the maps between, made in one go; an arena has no way on
                int map = in.readShort();
                log(c, "113 goToMap map=" + map);
                if (isArena(h.map)) {
                    notice(h, "Không có đường đi");
                } else if (world.mapOrNull(map) == null) {
                    notice(h, "Không có bản đồ " + map);
                } else {
                    server.enter(h, map, h.zone, true);
                }
                break;
            }
            case 57:
                log(c, "57 leaveMap");
                server.enter(h, world.start[0], h.zone, true);
                break;
            case 46:
                log(c, "46 revive" + (h.hp > 0 ? " (alive)" : ""));
                if (h.hp <= 0) {
                    h.hp = h.maxHp;
                    h.mp = h.maxMp;
                }
                server.sendZone(h.map, h.zone, h.hpMsg(), null);
                break;
            case -20: {
                String text = in.readUTF();
                log(c, "-20 chat text=" + text);
                server.sendZone(h.map, h.zone, new Msg(12).b(0).u(h.name).u(text), null);
                // the party hears it wherever it is (the bots' lines: AutoPkBoss, AutoBoss)
                for (Hero m : h.party == null ? new ArrayList<Hero>() : h.party) {
                    if (m.conn != null && (m.map != h.map || m.zone != h.zone)) {
                        m.conn.send(new Msg(12).b(2).u(h.name).u(text));
                    }
                }
                break;

            }
            case -22: {
                String to = in.readUTF(), text = in.readUTF();
                log(c, "-22 privateChat to=" + to + " text=" + text);
                Hero t = server.find(to);
                if (t == null || t.conn == null) {
                    notice(h, to + " không trực tuyến");
                    return;
                }
                t.conn.send(new Msg(12).b(1).u(h.name).u(text));
                break;
            }
            case 44:
                requestTrade(c, h, in.readInt());
                break;
            case 45: {
                int coins = in.readInt();
                byte[] items = new byte[Math.max(0, in.readByte())];
                in.readFully(items);
                log(c, "45 tradeOffer coins=" + coins + " items=" + Arrays.toString(items));
                if (h.partner == null) {
                    notice(h, "Chưa giao dịch với ai");
                    return;
                }
                h.offerCoins = Math.max(0, Math.min(coins, h.coins));
                h.offerItems = items;
                if (h.partner.conn != null) {
                    h.partner.conn.send(new Msg(16).b(2).i(h.offerCoins));
                }
                break;
            }
            case -17:
                log(c, "-17 tradeConfirm" + (h.partner == null ? " (no trade open)" : " partner=" + h.partner.name));
                confirmTrade(h);
                break;
            case 25: {
                List<Integer> ids = new ArrayList<Integer>();
                for (int n = in.readByte(); n > 0; n--) {
                    ids.add(in.readInt());
                }
                log(c, "25 partyInvite charIds=" + ids);
                party(h, ids);
                break;
            }
            case 92: {
                int code = in.readShort();
                String text = in.readUTF();
                String extra = in.available() > 0 ? " byte=" + in.readByte() : "";
                log(c, "92 special code=" + code + " text=" + text + extra);
                special(h, code, text);
                break;
            }
            case 119: {
                // a skill effect's data: one 16x16 region, two frame groups (lower, upper), a
                // sequence of four, the three layers and their offsets (SkillEffect.parse)
                int id = in.readByte();
                log(c, "119 effectData id=" + id);
                c.send(new Msg(25).s(id).s(43).b(1).b(0).b(0).b(0).b(16).b(16).s(2).b(1).s(0).s(-10).b(0).b(0).b(0)
                        .b(1).s(0).s(-20).b(0).b(0).b(1).b(4).s(0).s(1).s(0).s(1).b(0).b(1).b(0).b(1).b(0).b(1).b(0).b(0).b(0).b(0));
                break;
            }
            case 125: {
                int mode = in.readByte(), id = in.readShort();
                log(c, "125 resource mode=" + mode + " id=" + id);
                if (mode == 2 && id >= 0 && id < world.mobs.length) {
                    c.send(new Msg(24).s(id).b(3));
                }
                break;
            }
            case -14:
                h.skill = in.readShort();
                log(c, "-14 selectSkill id=" + h.skill);
                break;
            case 74: {
                int b = in.readByte();
                log(c, "74 buff byte=" + b + " skill=" + h.skill);
                server.sendZone(h.map, h.zone, new Msg(18).i(h.charId).s(Math.max(0, h.skill)).i(30000), null);
                break;
            }
            case 99: {
                int id = in.readInt();
                Hero t = server.findById(id);
                log(c, "99 viewChar charId=" + id + (t == null ? " (no such character)" : " (" + t.name + ")"));
                notice(h, t == null ? "Không tìm thấy" : t.name + " cấp " + t.level + " máu " + t.hp + "/" + t.maxHp
                        + " bản đồ " + world.maps[t.map].name + " khu " + t.zone);
                // a step with no NPC (kind -1) ends when the character asks about another one on its map
                if (t != null && t != h && t.map == h.map) {
                    stepOn(c, h, -1);
                }
                break;
            }
            case 13: {
                int tab = in.readByte(), index = in.readByte();
                int count = in.available() >= 2 ? in.readShort() : 1;
                buy(c, h, tab, index, count);
                break;
            }
            case 14: {
                int index = in.readByte();
                int count = in.available() >= 4 ? in.readInt() : 1;
                sell(c, h, index, count);
                break;
            }
            case 21: {
                boolean flag = in.readBoolean();
                int index = in.readByte();
                byte[] materials = new byte[in.available()];
                in.readFully(materials);
                log(c, "21 upgrade flag=" + flag + " item=" + index + " materials=" + Arrays.toString(materials));
                int[] s = h.slot(index);
                World.ItemDef d = s == null ? null : world.item(s[0]);
                int[] wear = d == null ? null : world.wear.get(d.type);
                int fee = wear == null ? 0 : wear[Math.min(1 + s[2], wear.length - 1)];
                if (s == null || h.coins < fee) {
                    notice(h, s == null ? "Không có vật phẩm" : "Không đủ " + fee + " xu");
                    return;
                }
                h.coins -= fee;
                for (byte m : materials) {
                    if (m != index) {
                        h.take(m, 1);
                    }
                }
                s[2] = Math.min(16, s[2] + 1);
                c.send(h.bagMsg());
                notice(h, "Nâng cấp thành công +" + s[2]);
                break;
            }
            case 34: {
                int template = in.readShort();
                log(c, "34 takeOff template=" + template);
                if (h.takeOff(template)) {
                    c.send(h.wornMsg());
                }
                c.send(h.bagMsg());
                break;
            }
            case 56:
                log(c, "56 confirmSell");
                c.send(h.bagMsg());
                break;
            case 83:
                log(c, "83 request (length " + length + ")");
                break;
            default:
                log(c, type + " length=" + length + " (not handled)");
        }
    }

    // ------------------------------------------------------------------ fighting and items

    private void attack(Conn c, Hero h, String what, List<Integer> mobIds, List<Integer> charIds) {
        log(c, what + " mobs=" + mobIds + " chars=" + charIds);
        Zone z = server.zone(h.map, h.zone);
        for (int id : mobIds) {
            Zone.Mob m = z.mob(id);
            if (m == null || m.dead) {
                continue;
            }
            int damage = 10 + random.nextInt(21);
            m.hp = Math.max(0, m.hp - damage);
            server.sendZone(h.map, h.zone, new Msg(6).b(m.id).i(m.hp).i(damage).i(h.charId), null);
            if (m.hp == 0) {
                server.mobDied(z, m);
                if (h.questTarget > 0 && h.questCount < h.questTarget) {
                    h.questCount++;
                    c.send(h.questMsg(world));
                }
            } else if (random.nextInt(100) < 30 && h.hp > 1) {
                int back = 1 + random.nextInt(5);
                h.hp = Math.max(1, h.hp - back);
                // the strike's effect: a boss plays skill effect -1 - (template % 4) through the
                // client's effect system 1, any other mob animation template % 50 (system 0)
                boolean boss = m.level > 0;
                server.sendZone(h.map, h.zone, new Msg(7).b(m.id).i(h.charId).i(back).i(h.hp)
                        .s(boss ? -1 - m.template % 4 : m.template % 50).b(0).b(boss ? 1 : 0), null);
            }
        }
        for (int id : charIds) {
            Hero t = server.findById(id);
            if (t == null || t == h || !t.online() || t.map != h.map || t.zone != h.zone || t.hp <= 0) {
                continue;
            }
            t.hp = Math.max(0, t.hp - (10 + random.nextInt(21)));
            server.sendZone(t.map, t.zone, t.hpMsg(), null);
            if (t.hp == 0 && t.map == 111) {
                // one falls, the match is over: both go back to the waiting room, the loser on its feet
                t.hp = t.maxHp;
                for (Hero x : new Hero[] {h, t}) {
                    server.enter(x, 110, x.zone, true);
                    notice(x, t.name + " đã thua");
                }
                server.sendZone(110, t.zone, t.hpMsg(), null);
            }
        }
    }

    private void pick(Conn c, Hero h, int id) {
        Zone z = server.zone(h.map, h.zone);
        Zone.Ground g = z.item(id);
        log(c, "41 pick itemId=" + id + (g == null ? " (not on the ground)" : " template=" + g.template));
        if (g == null) {
            return;
        }
        if (h.add(g.template, 1, stacks(g.template)) < 0) {
            notice(h, "Hành trang đã đầy");
            return;
        }
        z.items.remove(g);
        server.sendZone(h.map, h.zone, new Msg(9).s(g.id).i(h.charId), null);
        c.send(h.bagMsg());
    }

    private boolean stacks(int template) {
        World.ItemDef d = world.item(template);
        return d == null || d.type >= 16;
    }

    private void use(Conn c, Hero h, int index) {
        int[] s = h.slot(index);
        World.ItemDef d = s == null ? null : world.item(s[0]);
        log(c, "11 useItem index=" + index + (s == null ? " (empty slot)" : " template=" + s[0]));
        if (s == null) {
            c.send(h.bagMsg());
            return;
        }
        int[] wear = d == null ? null : world.wear.get(d.type);
        if (wear != null) {
            h.wear(index, wear[0]);
            c.send(h.wornMsg());
            c.send(h.bagMsg());
            return;
        }
        int power = d == null ? 100 : Math.max(1, d.power);
        if (s[0] == 17) {
            h.mp = Math.min(h.maxMp, h.mp + power);
        } else if (s[0] == 16 || d != null && d.type == 16) {
            h.hp = Math.min(h.maxHp, h.hp + power);
        } else if (d != null && d.type == 24 && d.power > 0) {
            // a usable item with a power gives the buff of that id for five minutes (AutoBoss's pills)
            server.sendZone(h.map, h.zone, new Msg(18).i(h.charId).s(d.power).i(300000), null);
        }
        if (d == null || d.type >= 16) {
            h.take(index, 1);
        }
        server.sendZone(h.map, h.zone, h.hpMsg(), null);
        c.send(h.bagMsg());
    }

    private void buy(Conn c, Hero h, int tab, int index, int count) {
        int[] item = world.shop.get(tab * 256 + index);
        log(c, "13 buy tab=" + tab + " index=" + index + " count=" + count
                + (item == null ? " (not sold here)" : " template=" + item[0]));
        if (item == null || count < 1) {
            notice(h, "Không bán món này");
            return;
        }
        if (h.coins < item[1] * count) {
            notice(h, "Không đủ xu");
            return;
        }
        if (h.add(item[0], count, stacks(item[0])) < 0) {
            notice(h, "Hành trang đã đầy");
            return;
        }
        h.coins -= item[1] * count;
        c.send(h.bagMsg());
    }

    private void sell(Conn c, Hero h, int index, int count) {
        int[] s = h.slot(index);
        log(c, "14 sell index=" + index + " count=" + count + (s == null ? " (empty slot)" : " template=" + s[0]));
        if (s != null) {
            World.ItemDef d = world.item(s[0]);
            h.coins += h.take(index, Math.max(1, count)) * (d == null ? 1 : Math.max(1, d.level * 5));
        }
        c.send(h.bagMsg());
    }

    // ------------------------------------------------------------------ NPCs and zones

    private Msg zoneList(int map) {
        World.MapDef d = world.maps[map];
        int[] counts = new int[GameServer.ZONES];
        for (Hero o : server.online()) {
            if (o.map == map) {
                counts[o.zone]++;
            }
        }
        Msg m = new Msg(13).b(GameServer.ZONES);
        for (int i = 0; i < GameServer.ZONES; i++) {
            m.b(Math.min(127, counts[i] + d.fakePlayers[i]));
        }
        return m;
    }

    /** The quest moves on when its step names the NPC kind (-1: no NPC): the next step, after its last the next quest. */
    private void stepOn(Conn c, Hero h, int kind) {
        int[] kinds = world.quest(h.taskId);
        if (h.step >= kinds.length || kinds[h.step] != kind) {
            return;
        }
        h.step++;
        if (h.step >= kinds.length) {
            h.taskId++;
            h.step = 0;
        }
        h.questCount = 0;
        c.send(h.questMsg(world));
    }

    private void npcOption(Conn c, Hero h, int kind, int option, int sub) {
        World.Menu menu = world.menus.get(kind);
        World.Option o = menu != null && option >= 0 && option < menu.options.size() ? menu.options.get(option) : null;
        log(c, "29 npcOption kind=" + kind + " option=" + option + " sub=" + sub
                + (o == null ? " (no such option)" : " effect=" + o.effect + " " + Arrays.toString(o.args)));
        if (o == null) {
            notice(h, "...");
        } else if (o.effect.equals("quest")) {
            // the quest moves on only at the NPC its step names (no answer elsewhere)
            stepOn(c, h, kind);
        } else if (o.effect.equals("daily")) {
            // sub 0 takes the daily quest (kills to make); another sub hands it in once they are made
            if (sub == 0 && h.questTarget == 0) {
                h.questTarget = o.arg(0);
                h.questCount = 0;
            } else if (sub != 0 && h.questTarget > 0 && h.questCount >= h.questTarget) {
                h.questTarget = h.questCount = 0;
                h.coins += 1000;
                c.send(h.bagMsg());
            } else {
                notice(h, h.questTarget == 0 ? "Chưa nhận nhiệm vụ" : "Nhiệm vụ: " + h.questCount + "/" + h.questTarget);
            }
            c.send(h.questMsg(world));
        } else if (o.effect.equals("map")) {
            server.enter(h, o.arg(sub), h.zone, true);
        } else if (o.effect.equals("buy")) {
            if (h.add(o.arg(sub), 1, stacks(o.arg(sub))) < 0) {
                notice(h, "Hành trang đã đầy");
            }
            c.send(h.bagMsg());
        } else if (o.effect.equals("class")) {
            h.cls = o.arg(sub);
            c.send(h.own(world));
            server.sendZone(h.map, h.zone, h.block(new Msg(3)), h);
            notice(h, "Đã vào lớp " + world.classes.get(h.cls));
        } else if (o.effect.equals("heal")) {
            h.hp = h.maxHp;
            h.mp = h.maxMp;
            server.sendZone(h.map, h.zone, h.hpMsg(), null);
        } else if (o.effect.equals("zones")) {
            c.send(zoneList(h.map));
        } else {
            notice(h, o.text);
        }
    }

    // ------------------------------------------------------------------ trade, party, wheel, arena

    private void requestTrade(Conn c, Hero h, int id) {
        Hero t = server.findById(id);
        log(c, "44 requestTrade charId=" + id + (t == null ? " (no such character)" : " (" + t.name + ")"));
        if (t == null || t.conn == null || t == h) {
            notice(h, "Không tìm thấy người này");
            return;
        }
        if (t.tradeAsked == h.charId && t.partner == null) {
            h.clearTrade();
            t.clearTrade();
            h.partner = t;
            t.partner = h;
            c.send(new Msg(16).b(1).i(t.charId));
            t.conn.send(new Msg(16).b(1).i(h.charId));
        } else {
            h.tradeAsked = t.charId;
            t.conn.send(new Msg(16).b(0).i(h.charId).u(h.name));
        }
    }

    private void confirmTrade(Hero h) {
        Hero p = h.partner;
        if (p == null) {
            return;
        }
        h.confirmed = true;
        if (!p.confirmed) {
            return;
        }
        move(h, p);
        move(p, h);
        for (Hero x : new Hero[] {h, p}) {
            x.clearTrade();
            if (x.conn != null) {
                x.conn.send(new Msg(16).b(3));
                x.conn.send(x.bagMsg());
            }
        }
        server.record("trade done: " + h.name + " <-> " + p.name);
    }

    private void move(Hero from, Hero to) {
        int coins = Math.min(from.offerCoins, from.coins);
        from.coins -= coins;
        to.coins += coins;
        for (byte index : from.offerItems) {
            int[] s = from.slot(index);
            int slot = s == null ? -1 : to.add(s[0], s[1], false);
            if (slot >= 0) {
                to.bag[slot][2] = s[2];
                from.bag[index] = null;
            }
        }
    }

    /** The arenas (PullWinTask leaves them instead of travelling on). */
    static boolean isArena(int map) {
        return map == 110 || map == 111 || map == 129 || map == 149;
    }

    private void party(Hero h, List<Integer> ids) {
        if (h.party == null) {
            h.party = new ArrayList<Hero>();
            h.party.add(h);
        }
        for (int id : ids) {
            Hero t = server.findById(id);
            if (t != null && t.conn != null && !h.party.contains(t)) {
                if (t.party != null) {
                    server.leaveParty(t);
                }
                h.party.add(t);
                t.party = h.party;
            }
        }
        for (Hero m : h.party) {
            if (m.conn != null) {
                m.conn.send(m.partyMsg());
            }
        }
    }

    private void special(Hero h, int code, String text) {
        if (code == 101) {
            server.sendWheel(h);
        } else if (code == 100) {
            int bet;
            try {
                bet = Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                bet = 0;
            }
            if (h.wheelEnd <= System.currentTimeMillis()) {
                notice(h, "Vòng quay chưa mở");
            } else if (bet <= 0 || bet > h.coins) {
                notice(h, "Không đủ xu để đặt " + text);
            } else {
                h.coins -= bet;
                h.wheelPending = "Đã đặt " + bet + " xu";
                h.conn.send(h.bagMsg());
                notice(h, "Đã nhận cược " + bet + " xu");
                server.sendWheel(h);
            }
        } else if (code == 2) {
            h.arenaPartner = text;
            notice(h, "Đã gửi lời mời đấu tới " + text);
            Hero p = server.find(text);
            server.enter(h, 110, h.zone, true);
            if (p != null && p.online() && p != h) {
                notice(p, h.name + " mời bạn vào võ đài");
                server.enter(p, 110, h.zone, true);
            }
        } else if (code == 3) {
            notice(h, "Đã đặt cược đấu " + text + " xu");
            if (h.map == 110) {
                Hero p = h.arenaPartner == null ? null : server.find(h.arenaPartner);
                server.enter(h, 111, h.zone, true);
                if (p != null && p.online() && p.map == 110) {
                    server.enter(p, 111, h.zone, true);
                }
            }
        } else {
            notice(h, "Đã nhận yêu cầu " + code);
        }
    }
}
