import java.io.DataInputStream;

/**
 * The session's listener: reads each server message into the game state.
 *
 * Server messages (each a type byte, a two-byte length and the payload):
 * -29 login group, first byte the sub-command:
 *   -127 login refused: UTF reason
 * -28 game group, first byte the sub-command:
 *   -126 character list: byte count, then per character UTF name, byte gender, UTF class,
 *        int level, short head, short body, short leg, short weapon
 *   -125 character not created: UTF reason
 *   -124 the own character (after select): a character block, then int mp, int maxMp,
 *        int coins, int taskId, byte step, byte steps, per step byte NPC kind, byte skill count,
 *        per skill short id, byte kind, int cooldown ms, short rangeX, short rangeY, byte targets,
 *        UTF name
 *   -123 templates: short maps, per map UTF name, bool town; short items, per item short id,
 *        byte type, byte rarity, UTF name, UTF description, byte level, short power;
 *        short mobs, per mob UTF name, byte level, int hp, short range, byte move, byte speed;
 *        short npcs, per npc short kind, UTF name, short sheetA, short sheetB, short sheetC
 * Plain messages:
 *   1  a character moved: int charId, short x, short y
 *   2  map: short mapId, byte zone, short cols, short rows, short groundRow, short x, short y;
 *      byte npcs, per npc short template, short x, short y, byte status;
 *      byte mobs, per mob byte id, short template, short x, short y, int hp, int maxHp,
 *      byte level, byte state; byte items, per item short id, short template, short x, short y;
 *      byte chars, per char a character block
 *   3  a character came into the zone: a character block
 *   4  a character left: int charId
 *   5  a mob is placed again: byte id, short x, short y, int hp
 *   6  a mob was hit: byte id, int hp, int damage, int attacker charId; hp 0 starts its death
 *   7  a mob hit a character: byte id, int charId, int damage, int hp left, short effect,
 *      byte attack row, byte effect system (Actor.setEffect)
 *   8  an item fell: short id, short template, short fromX, short fromY, short toX, short toY
 *   9  an item was taken: short id, int charId
 *   10 the bag: int coins, byte count, per item byte index, short template, short count,
 *      byte upgrade
 *   11 hp and mp: int charId, int hp, int maxHp, int mp, int maxMp
 *   12 chat: byte channel (0 public, 1 private, 2 party, 3 server), UTF from, UTF text
 *   13 zone list: byte zones, per zone byte players
 *   14 NPC menu: short npc kind, UTF title, byte count, per option UTF text
 *   15 quest: int taskId, byte step, byte steps, per step byte NPC kind (GameScreen.poll),
 *      short count, short target
 *   16 trade: byte action; 0 asked by (int charId, UTF name), 1 opened with (int charId),
 *      2 partner offers (int coins), 3 done, 4 cancelled
 *   17 party: byte count, per member int charId, UTF name, byte class; the first leads
 *   18 buff: int charId, short effect id, int duration ms (0 ends it)
 *   19 lucky wheel: short seconds left (-1 none), UTF the pending line
 *   20 SMS to send: short number, UTF text
 *   21 a link to open: UTF url, UTF text
 *   22 a notice: UTF text
 *   24 mob images: short template, byte frames
 *   25 a skill effect's data (SkillEffect.parse): short id, short length, the bytes
 *   26 the worn items (after -124, and when one is worn or taken off): byte count, per item
 *      byte slot (1 weapon, 8 clothes, 9 accessory), then as in the bag: byte index (the bag
 *      slot it goes back to), short template, short count, byte upgrade
 * A character block: int charId, UTF name, byte gender, byte class, int level, int hp,
 * int maxHp, short x, short y, short head, short body, short leg, short weapon, byte status,
 * byte pkType.
 */
public final class Controller {
    private static Controller instance;
    public static String account = "", password = "";
    /** The running bot task. */
    public static AutoTask activeModule;

    public static Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    /** Connects to host:port and logs in with the account once the session is up. */
    public void login(String account, String password, String server) {
        Controller.account = account;
        Controller.password = password;
        int colon = server.lastIndexOf(':');
        try {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        } catch (RuntimeException e) {
            // no port, or not a number: as a failed connection
            onConnectFailed();
            return;
        }
        GameCanvas.showStatus(Texts.loading);
        GameCanvas.loading = true;
        loginOnConnect = true;
        running = false;
        connect(host, port);
    }

    /** The auto-connect: the server last logged in to, and whether a lost game is reconnected. */
    public static String host = "";
    public static int port, serverId;
    public static boolean running;
    private boolean loginOnConnect;

    public static void waitFor(long ms) throws InterruptedException {
        Thread.sleep(ms);
    }

    /** Drops the connection. */
    public void reset() {
        Session.getInstance().close();
    }

    public void connect(String host, int port) {
        Session.getInstance().connect("socket://" + host + ":" + port);
    }

    public void onConnected() {
        if (loginOnConnect) {
            loginOnConnect = false;
            Service.getInstance().login(account, password, GameMidlet.versionName);
        }
    }

    public void onConnectFailed() {
        backToLogin(Texts.connectFailed);
    }

    /** In the game, a lost connection logs in again and selects the same character (ReconnectTask), loading till then. */
    public void onConnectionLost() {
        if (running && GameCanvas.currentScreen == GameScreen.getInstance()) {
            MessageTicker.add(Texts.connectionLost);
            GameCanvas.showStatus(Texts.loading);
            GameCanvas.loading = true;
            new Thread(new ReconnectTask(this)).start();
        } else {
            backToLogin(Texts.connectionLost);
        }
    }

    private void backToLogin(String notice) {
        Session.getInstance().close();
        GameCanvas.loading = false;
        GameCanvas.mainScreen.activate();
        MenuActions.showMessageDialog(notice, new MenuComponent(Texts.okLabel, GameCanvas.getMenu(), 8882, null));
    }

    public void onPacket(Message message) {
        try {
            DataInputStream in = message.getInput();
            // read between the game's ticks (GameCanvas.update), which walk what this changes
            synchronized (GameCanvas.class) {
                if (message.type == -29) {
                    readLogin(in.readByte(), in);
                } else if (message.type == -28) {
                    readGame(in.readByte(), in);
                } else {
                    readWorld(message.type, in);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            message.close();
        }
    }

    private void readLogin(byte sub, DataInputStream in) throws Exception {
        if (sub == -127) {
            backToLogin(in.readUTF());
        }
    }

    private void readGame(byte sub, DataInputStream in) throws Exception {
        if (sub == -126) {
            readCharacters(in);
        } else if (sub == -125) {
            MessageTicker.add(in.readUTF());
        } else if (sub == -124) {
            readMyChar(in);
            AutoTask.setSkills(Char.getMyChar().skills);
        } else if (sub == -123) {
            readTemplates(in);
        }
    }

    private static Char readChar(Char c, DataInputStream in) throws Exception {
        c.charId = in.readInt();
        c.name = in.readUTF();
        c.gender = in.readByte();
        c.charClass = in.readByte();
        c.level = in.readInt();
        c.hp = in.readInt();
        c.maxHp = in.readInt();
        c.x = in.readShort();
        c.y = in.readShort();
        c.head = in.readShort();
        c.body = in.readShort();
        c.leg = in.readShort();
        c.weapon = in.readShort();
        c.status = in.readByte();
        c.pkType = in.readByte();
        return c;
    }

    private void readMyChar(DataInputStream in) throws Exception {
        Char me = readChar(Char.getMyChar(), in);
        me.mp = in.readInt();
        me.maxMp = in.readInt();
        me.coins = in.readInt();
        me.taskId = in.readInt();
        me.task.index = in.readByte();
        me.task.steps = readSteps(in);
        me.skills = new Skill[in.readByte()];
        for (int i = 0; i < me.skills.length; i++) {
            Skill skill = me.skills[i] = new Skill();
            skill.typeId = in.readShort();
            GameScreen.skillIndexes[skill.typeId] = (byte) i;
            skill.info = new SkillTemplate();
            skill.info.kind = in.readByte();
            skill.duration = in.readInt();
            skill.rangeX = in.readShort();
            skill.rangeY = in.readShort();
            skill.maxTargets = in.readByte();
            skill.info.title = in.readUTF();
        }
    }

    private void readTemplates(DataInputStream in) throws Exception {
        int n = in.readShort();
        TileMap.mapNames = new String[n];
        TileMap.towns = new boolean[n];
        for (int i = 0; i < n; i++) {
            TileMap.mapNames[i] = in.readUTF();
            TileMap.towns[i] = in.readBoolean();
        }
        for (int i = in.readShort(); i > 0; i--) {
            short id = in.readShort();
            byte type = in.readByte();
            byte rarity = in.readByte();
            String name = in.readUTF();
            String description = in.readUTF();
            ItemRegistry.register(new ItemInfo(id, type, rarity, name, description, in.readByte(), in.readShort(), (short) 0, true));
        }
        Actor.templates = new SpriteData[in.readShort()];
        for (int i = 0; i < Actor.templates.length; i++) {
            SpriteData mob = Actor.templates[i] = new SpriteData();
            mob.name = in.readUTF();
            mob.level = in.readByte();
            mob.maxHp = in.readInt();
            mob.range = in.readShort();
            mob.moveType = in.readByte();
            mob.speed = in.readByte();
            // the art is missing: each mob walks and strikes through three placeholder frames
            mob.bytes = new byte[] {0, 1, 2};
            mob.rows = new byte[][] {mob.bytes, mob.bytes};
        }
        TemplateInstance.templates = new EffectTemplate[128];
        for (int i = 0; i < TemplateInstance.templates.length; i++) {
            TemplateInstance.templates[i] = new EffectTemplate();
            TemplateInstance.templates[i].id = i;
        }
        Tower.types = new TowerType[in.readShort()];
        for (int i = 0; i < Tower.types.length; i++) {
            TowerType npc = Tower.types[i] = new TowerType();
            npc.kind = in.readShort();
            npc.name = in.readUTF();
            npc.sheetA = in.readShort();
            npc.sheetB = in.readShort();
            npc.sheetC = in.readShort();
        }
    }

    private void readWorld(byte type, DataInputStream in) throws Exception {
        switch (type) {
            case 1: {
                Char c = GameScreen.findPlayer(in.readInt());
                if (c != null) {
                    c.targetX = in.readShort();
                    c.targetY = in.readShort();
                }
                break;
            }
            case 2:
                readMap(in);
                break;
            case 3: {
                Char c = readChar(new Char(), in);
                GameScreen.chars.removeElement(GameScreen.findPlayer(c.charId));
                GameScreen.chars.addElement(c);
                PartyMember.reloadAll();
                break;
            }
            case 4:
                GameScreen.chars.removeElement(GameScreen.findPlayer(in.readInt()));
                PartyMember.reloadAll();
                break;
            case 5: {
                Actor mob = Actor.findByTypeId(in.readByte());
                if (mob != null) {
                    mob.homeX = mob.posX = in.readShort();
                    mob.homeY = mob.posY = in.readShort();
                    mob.hp = in.readInt();
                    mob.state = 5;
                    // what its death set (die: attached, the last hitter) goes, or it falls again
                    mob.attached = false;
                    mob.attacker = null;
                }
                break;
            }
            case 6: {
                Actor mob = Actor.findByTypeId(in.readByte());
                int hp = in.readInt();
                int damage = in.readInt();
                Char attacker = GameScreen.findPlayer(in.readInt());
                if (mob != null) {
                    Effect.spawn(0, mob.posX, mob.posY - mob.height / 2, 1);
                    mob.attacker = attacker;
                    mob.hp = hp;
                    if (hp <= 0) {
                        mob.die();
                    } else {
                        mob.resetState();
                    }
                }
                break;
            }
            case 7: {
                Actor mob = Actor.findByTypeId(in.readByte());
                Char c = GameScreen.findPlayer(in.readInt());
                int damage = in.readInt();
                int hp = in.readInt();
                if (mob != null && c != null) {
                    mob.setEffect(in.readShort(), in.readByte(), in.readByte());
                    mob.attachTarget(c);
                    mob.damage = damage;
                }
                if (c != null) {
                    c.hp = hp;
                }
                break;
            }
            case 8: {
                short id = in.readShort();
                short template = in.readShort();
                GameScreen.itemMaps.addElement(new Motion(id, template, in.readShort(), in.readShort(), in.readShort(), in.readShort()));
                break;
            }
            case 9:
                GameScreen.itemMaps.removeElement(GameScreen.findItemMap(in.readShort()));
                break;
            case 10: {
                Char me = Char.getMyChar();
                me.coins = in.readInt();
                // filled before it is handed over: the tasks watch for a new bag (GameWait)
                ConversationItem[] bag = new ConversationItem[me.bagItems.length];
                for (int i = me.bagCount = in.readByte(); i > 0; i--) {
                    ConversationItem item = readItem(in);
                    bag[item.index] = item;
                }
                me.bagItems = bag;
                ConversationItem buns = Char.findItem(7);
                GameScreen.itemStock = buns == null ? 0 : buns.count;
                break;
            }
            case 26: {
                ConversationItem[] worn = new ConversationItem[Char.getMyChar().equipItems.length];
                for (int i = in.readByte(); i > 0; i--) {
                    worn[in.readByte()] = readItem(in);
                }
                Char.getMyChar().equipItems = worn;
                break;
            }
            case 11: {
                Char c = GameScreen.findPlayer(in.readInt());
                if (c != null) {
                    c.hp = in.readInt();
                    c.maxHp = in.readInt();
                    c.mp = in.readInt();
                    c.maxMp = in.readInt();
                }
                break;
            }
            case 12:
                readChat(in.readByte(), in.readUTF(), in.readUTF());
                break;
            case 13: {
                int[] counts = new int[in.readByte()];
                for (int i = 0; i < counts.length; i++) {
                    counts[i] = in.readByte();
                }
                GameScreen.getInstance().showZones(counts);
                break;
            }
            case 14: {
                short kind = in.readShort();
                String title = in.readUTF();
                String[] options = new String[in.readByte()];
                for (int i = 0; i < options.length; i++) {
                    options[i] = in.readUTF();
                }
                GameScreen.getInstance().showNpcMenu(kind, title, options);
                break;
            }
            case 15: {
                Char me = Char.getMyChar();
                me.taskId = in.readInt();
                me.task.index = in.readByte();
                me.task.steps = readSteps(in);
                me.task.count = in.readShort();
                me.task.target = in.readShort();
                Tower.resetAll();
                break;
            }
            case 16:
                readTrade(in.readByte(), in);
                break;
            case 17:
                GameScreen.partyMembers.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    int charId = in.readInt();
                    String name = in.readUTF();
                    GameScreen.partyMembers.addElement(new PartyMember(charId, in.readByte(), name, true));
                }
                // the first member leads: StaminaBuff's owner, AutoPkBoss's leader (none without a party)
                Char.leaderName = TaskManager.playerName = GameScreen.partyMembers.size() > 0 ? ((PartyMember) GameScreen.partyMembers.firstElement()).name : null;
                PartyMember.reloadAll();
                break;
            case 18: {
                Char c = GameScreen.findPlayer(in.readInt());
                short effect = in.readShort();
                int duration = in.readInt();
                if (c != null) {
                    for (int i = c.effects.size() - 1; i >= 0; i--) {
                        if (((TemplateInstance) c.effects.elementAt(i)).template.id == effect) {
                            c.effects.removeElementAt(i);
                        }
                    }
                    if (duration > 0) {
                        c.effects.addElement(new TemplateInstance((byte) effect, (int) (System.currentTimeMillis() / 1000L), duration, (short) 0));
                    }
                }
                break;
            }
            case 19:
                AutoLuckyWheel.state = in.readShort();
                AutoLuckyWheel.pendingText = in.readUTF();
                break;
            case 20: {
                short number = in.readShort();
                Utils.sendSms(in.readUTF(), number);
                break;
            }
            case 21: {
                String url = in.readUTF();
                // the user may also decline: the dialog's close control is MenuActions 999
                GameCanvas.confirmDialog.setMessage(in.readUTF(), null, new MenuComponent(Texts.openLabel, MenuActions.getInstance(), 100, url), MenuActions.createMenuItem(Texts.closeLabel, 999));
                GameCanvas.activeDialog = GameCanvas.confirmDialog;
                break;
            }
            case 22:
                MenuActions.showMessageDialog(in.readUTF(), new MenuComponent(Texts.okLabel, GameCanvas.getMenu(), 8882, null));
                break;
            case 25: {
                short id = in.readShort();
                byte[] data = new byte[in.readShort()];
                in.readFully(data);
                GraphicsCache.getSkillEffect(id).parse(data);
                break;
            }
            case 24: {
                SpriteData mob = Actor.templates[in.readShort()];
                mob.images = new javax.microedition.lcdui.Image[in.readByte()];
                for (int i = 0; i < mob.images.length; i++) {
                    mob.images[i] = Resources.blank(20, 20);
                }
                break;
            }
        }
    }

    /** The quest's steps, each one's NPC kind: filled before they are handed over, since the tasks watch them. */
    private static byte[] readSteps(DataInputStream in) throws Exception {
        byte[] steps = new byte[in.readByte()];
        in.readFully(steps);
        return steps;
    }

    /** A bag entry: its bag index, template, count and upgrade. */
    private static ConversationItem readItem(DataInputStream in) throws Exception {
        ConversationItem item = new ConversationItem();
        item.index = in.readByte();
        item.template = ItemRegistry.get(in.readShort());
        item.count = in.readShort();
        item.upgrade = in.readByte();
        return item;
    }

    /** A chat line goes to its tab (public, the sender's own tab, party or server) and to the running task. */
    private void readChat(byte channel, String from, String text) {
        String tab = channel == 0 ? Texts.firstTabTexts[0] : channel == 1 ? from : channel == 2 ? Texts.thirdTabTexts[0] : Texts.fourthTabTexts[0];
        ChatManager.getInstance().addItemText(tab, from, text);
        if (channel == 1 && !GameCanvas.chatVisible) {
            // the chat view (key *) opens at the sender's tab, where a line goes back to him
            ChatManager.getInstance().setIndexOf(ChatManager.getInstance().findItem(tab));
        }
        if (channel == 0) {
            Char speaker = from.equals(Char.getMyChar().name) ? Char.getMyChar() : GameScreen.findChar(from);
            if (speaker != null) {
                Tooltip.showPages(text, speaker);
            }
        } else if (channel == 3) {
            NewsTicker.enqueue(text, 100, BitmapFont.regular);
        }
        if (activeModule != null) {
            activeModule.onMessage(text);
        }
    }

    private void readTrade(byte action, DataInputStream in) throws Exception {
        TradePanel trade = GameScreen.tradePanel();
        if (action == 0) {
            int charId = in.readInt();
            String name = in.readUTF();
            MenuActions.showMessageDialog(name + Texts.tradeAsk, new MenuComponent(Texts.acceptLabel, trade, 4, new Integer(charId)));
        } else if (action == 1) {
            trade.partnerId = in.readInt();
            Char partner = GameScreen.findPlayer(trade.partnerId);
            trade.partnerName = partner == null ? "" : partner.name;
            trade.offeredCoins = trade.partnerCoins = trade.status = 0;
            GameScreen.tradeItems = new ConversationItem[12];
            GameScreen.tradeOpen = true;
            GameScreen.getInstance().showTrade();
        } else if (action == 2) {
            trade.partnerCoins = in.readInt();
            GameScreen.getInstance().showTrade();
        } else {
            trade.close();
            MessageTicker.add(action == 3 ? Texts.tradeDone : Texts.tradeCancelled);
        }
    }

    /** A new map or zone: its ground, NPCs, mobs, items and characters; the game screen shows it. */
    private void readMap(DataInputStream in) throws Exception {
        Char me = Char.getMyChar();
        TileMap.load(in.readShort(), in.readByte(), in.readShort(), in.readShort(), in.readShort());
        me.x = in.readShort();
        me.y = in.readShort();
        me.targetX = me.targetY = -1;
        me.mobFocus = null;
        me.npcFocus = null;
        GameScreen.npcs.removeAllElements();
        for (int i = in.readByte(); i > 0; i--) {
            GameScreen.npcs.addElement(new Tower(0, 0, 0, in.readShort()));
            Tower npc = (Tower) GameScreen.npcs.lastElement();
            npc.x = in.readShort();
            npc.y = in.readShort();
            npc.power = in.readByte();
        }
        GameScreen.mobs.removeAllElements();
        for (int i = in.readByte(); i > 0; i--) {
            byte id = in.readByte();
            short template = in.readShort();
            short x = in.readShort(), y = in.readShort();
            int hp = in.readInt(), maxHp = in.readInt();
            byte level = in.readByte(), state = in.readByte();
            // a mob with a level above 0 is a boss (the zone searches look for active2)
            GameScreen.mobs.addElement(new Actor(id, false, false, false, false, false, template, 0, hp, 0, maxHp, x, y, state, level, level > 0, false));
        }
        GameScreen.itemMaps.removeAllElements();
        for (int i = in.readByte(); i > 0; i--) {
            GameScreen.itemMaps.addElement(new Motion(in.readShort(), in.readShort(), in.readShort(), in.readShort()));
        }
        GameScreen.chars.removeAllElements();
        for (int i = in.readByte(); i > 0; i--) {
            GameScreen.chars.addElement(readChar(new Char(), in));
        }
        PartyMember.reloadAll();
        TileMap.ready();
        GameCanvas.loading = false;
        running = true;
        TouchPad.showText(TileMap.mapName);
        if (GameCanvas.currentScreen != GameScreen.getInstance()) {
            GameCanvas.resetScreen();
            GameScreen.getInstance().activate();
        }
    }

    /** Fills the select screen's slots; with no character the create screen opens. */
    private void readCharacters(DataInputStream in) throws Exception {
        LevelSelectScreen screen = LevelSelectScreen.getInstance();
        screen.charNames = new String[3];
        screen.classNames = new String[3];
        screen.genders = new byte[3];
        screen.levels = new int[3];
        screen.heads = new int[3];
        screen.bodies = new int[3];
        screen.legs = new int[3];
        screen.weapons = new int[3];
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            screen.charNames[i] = in.readUTF();
            screen.genders[i] = in.readByte();
            screen.classNames[i] = in.readUTF();
            screen.levels[i] = in.readInt();
            screen.heads[i] = in.readShort();
            screen.bodies[i] = in.readShort();
            screen.legs[i] = in.readShort();
            screen.weapons[i] = in.readShort();
        }
        screen.pendingReturn = true;
        screen.activate();
        // loading ends once the screen is shown: a running task waits on the game screen until then
        GameCanvas.loading = false;
    }
}
