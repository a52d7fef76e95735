import javax.microedition.lcdui.Graphics;

/**
 * The in-game screen:
 * the characters, mobs, NPCs and items on the ground of the current zone, the party,
 * the view, and a list panel for menus. The own character walks with left/right (or the touch
 * pad), fire attacks the nearest mob, talks to a near NPC or picks a near item.
 */
public final class GameScreen extends MenuScreen implements MenuListener, MessageListener {
    private static GameScreen instance;
    public static SyncVector mobs = new SyncVector();
    public static SyncVector npcs = new SyncVector();
    public static SyncVector chars = new SyncVector();
    public static SyncVector itemMaps = new SyncVector();
    public static SyncVector partyMembers = new SyncVector();
    /** The effects by id and the quest markers over NPCs (57 and 62); the art is missing, so each frame draws a placeholder. */
    public static AnimationSequence[] animations = new AnimationSequence[200];
    public static AnimationSequence[] markers = new AnimationSequence[63];
    public static SyncVector mobPool = new SyncVector();
    private static byte selectedKind = -1;
    public static int viewX, viewY, viewWidth, viewHeight;
    public static int[] bobOffsets = {0, -1, -2, -1};
    public static int playerHitFlag, playerHitTimer;
    /** Margins around the view where weather particles come back in. */
    public static int edgeMargin = 20, topMargin = 20;
    public static Object activeObject;
    public static boolean active;
    public static byte currentTab;
    public static LabelTemplate[] labelTemplates = new LabelTemplate[0];
    /** The arena opponent, arena map and zone, reputation map and zone (SettingsForm, "V6danhvong"). */
    public static String ldName = "";
    public static int ldMap, ldKhu, dvMap, dvKhu;
    /** The trade: open, the items offered, and the panel state. */
    public static boolean tradeOpen;
    public static ConversationItem[] tradeItems = new ConversationItem[12];
    private static TradePanel trade = new TradePanel();
    /**
     * The crystal points and fees an upgrade from each level (0-16) costs, by kind of item
     * (AutoQuestTask): the code holds no values, so these are placeholders; the item in the
     * upgrade and its materials (GameWait.waitItemUpdate empties the slots of those the server
     * used); the buns (item 7) in the bag, counted as the bag comes (Controller, message 10).
     */
    public static int[] weaponCrystals = {4, 6, 8, 12, 16, 22, 28, 36, 44, 54, 64, 76, 88, 102, 116, 132, 150};
    public static int[] weaponFees = {500, 1000, 2000, 3000, 5000, 7000, 10000, 14000, 18000, 24000, 30000, 38000, 46000, 56000, 66000, 78000, 90000};
    public static int[] clothingCrystals = {2, 4, 6, 8, 12, 16, 20, 26, 32, 40, 48, 58, 68, 80, 92, 106, 120};
    public static int[] clothingFees = {300, 600, 1200, 2000, 3000, 4500, 6500, 9000, 12000, 16000, 20000, 25000, 31000, 38000, 46000, 55000, 65000};
    public static int[] accessoryCrystals = {3, 5, 7, 10, 14, 19, 24, 31, 38, 47, 56, 67, 78, 91, 104, 119, 135};
    public static int[] accessoryFees = {400, 800, 1600, 2500, 4000, 5800, 8200, 11500, 15000, 20000, 25000, 31500, 38500, 47000, 56000, 66500, 77500};
    public static ConversationItem upgradingItem;
    public static ConversationItem[] upgradeMaterials;
    public static int itemStock;
    /** The index in the own skill list by skill template id (Controller, as the skills come). */
    public static byte[] skillIndexes = new byte[Short.MAX_VALUE + 1];
    /** Players in each zone, as the last zone list said. */
    public int[] zonePlayerCounts = new int[0];
    private boolean zonesAsked;
    private int npcKind;
    private TouchPad touchPad = new TouchPad();
    private Scroller scroller = Scroller.instance = new Scroller();

    /** The list panel: its id, its rows (MenuComponent or text) and the selected row. */
    public int panelId = -1;
    public SyncVector entries = new SyncVector();
    public int selectedIndex;
    private String panelTitle = "";
    private int lastSentX, lastSentY;

    static {
        for (int id = 0; id < animations.length; id++) {
            animations[id] = sequence(id, 0);
        }
        markers[57] = sequence(57, -50);
        markers[62] = sequence(62, -50);
    }

    private static AnimationSequence sequence(int image, int dy) {
        AnimationSequence sequence = new AnimationSequence();
        sequence.count = 3;
        sequence.frames = new AnimationFrame[sequence.count];
        for (int i = 0; i < sequence.count; i++) {
            sequence.frames[i] = new AnimationFrame();
            sequence.frames[i].pieceIndex = image;
            sequence.frames[i].offsetY = dy;
        }
        return sequence;
    }

    /** One screen, though the session's reader, the game loop and the tasks all ask for it. */
    public static synchronized GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    private GameScreen() {
        viewWidth = GameCanvas.screenWidth;
        viewHeight = GameCanvas.screenHeight - MenuScreen.barY;
    }

    public void activate() {
        setCommands();
        super.activate();
    }

    private void setCommands() {
        leftMenu = new MenuComponent(Texts.menuLabel, this, 1, null);
        centerMenu = null;
        rightMenu = new MenuComponent(Texts.chatLabel, this, 2, null);
    }

    public static boolean isOnScreen(int x, int y) {
        return x >= viewX - 30 && x <= viewX + viewWidth + 30 && y >= viewY - 30 && y <= viewY + viewHeight + 60;
    }

    /** Reads which NPC kind the own quest's current step leads to. */
    public static void poll() {
        QuestProgress task = Char.getMyChar().task;
        selectedKind = task.index >= 0 && task.index < task.steps.length ? task.steps[task.index] : -1;
    }

    public static byte selectedKind() {
        return selectedKind;
    }

    public static void setActive(boolean active) {
        GameScreen.active = active;
    }

    public static Char findPlayer(int charId) {
        if (Char.getMyChar().charId == charId) {
            return Char.getMyChar();
        }
        for (Object o : chars.toArray()) {
            Char c = (Char) o;
            if (c.charId == charId) {
                return c;
            }
        }
        return null;
    }

    public static Char findChar(String name) {
        for (Object o : chars.toArray()) {
            Char c = (Char) o;
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    public static Tower findNpc(int kind) {
        for (Object o : npcs.toArray()) {
            Tower npc = (Tower) o;
            if (npc.type.kind == kind) {
                return npc;
            }
        }
        return null;
    }

    public static Motion findItemMap(int id) {
        for (Object o : itemMaps.toArray()) {
            Motion item = (Motion) o;
            if (item.kind == id) {
                return item;
            }
        }
        return null;
    }

    /** A line of information for the player. */
    public static void showInfo(String text) {
        if (text.length() > 0) {
            MessageTicker.add(text);
        }
    }

    // ---------------------------------------------------------------- the list panel

    /** Shows a list; a MenuComponent row dispatches its event when chosen. */
    public void openPanel(int id, String title, SyncVector rows) {
        panelId = id;
        panelTitle = title;
        entries = rows;
        selectedIndex = 0;
        // the rows scroll in the room between the title and the bar (Scroller)
        int rowHeight = BitmapFont.regular.getHeight() + 4;
        int height = Math.min(rows.size() * rowHeight, GameCanvas.screenHeight - MenuScreen.barY - 50);
        scroller.reset();
        scroller.configure(rows.size(), rowHeight, 20, 34, GameCanvas.screenWidth - 40, height, true, 1);
        leftMenu = new MenuComponent(Texts.selectText, this, 3, null);
        centerMenu = null;
        rightMenu = new MenuComponent(Texts.closeLabel, this, 4, null);
    }

    /** Reopens a list panel by its id: 1100093 the PK list, 1100094 the no-PK list. */
    public void openPanel(int id, Object arg) {
        boolean pk = id == 1100093;
        openPanel(id, pk ? Texts.pkListLabel : Texts.noPkListLabel, pk ? SavedStringList.getNumberedEntries() : BotRegistry.getNumberedList());
        leftMenu = MenuActions.createMenuItem(Texts.deleteLabel, pk ? 1 : 4);
        centerMenu = MenuActions.createMenuItem(Texts.addLabel, pk ? 2 : 5);
    }

    /** A text shown as a panel of its wrapped lines. */
    public void showMessage(String title, String text, boolean selectable) {
        SyncVector rows = new SyncVector();
        String[] lines = BitmapFont.regular.wrapText(text, GameCanvas.screenWidth - 56);
        for (int i = 0; i < lines.length; i++) {
            rows.addElement(lines[i]);
        }
        openPanel(0, title, rows);
        if (!selectable) {
            leftMenu = null;
        }
    }

    /** Picks the row (SelectTask, on its own thread, between the game's ticks): the list closes, a MenuComponent row dispatches its event. */
    public void select(int index) {
        synchronized (GameCanvas.class) {
            if (index >= 0 && index < entries.size()) {
                selectedIndex = index;
                Object row = entries.elementAt(index);
                hideList();
                // the key that picked the row is let go: a dialog the row opens waits for a press of its own
                GameCanvas.clearKeys();
                if (row instanceof MenuComponent) {
                    ((MenuComponent) row).dispatchEvent();
                }
            }
        }
    }

    public void hideList() {
        panelId = -1;
        setCommands();
    }

    public void closeMenu() {
        hideList();
    }

    public static TradePanel tradePanel() {
        return trade;
    }

    /** The zone list is opened only when asked for by hand (Khu vực, an NPC's option); a task's request only stores the counts. */
    public void showZones(int[] counts) {
        zonePlayerCounts = counts;
        if (!zonesAsked) {
            return;
        }
        zonesAsked = false;
        SyncVector rows = new SyncVector();
        for (int i = 0; i < counts.length; i++) {
            rows.addElement(new MenuComponent(Texts.zoneLabel + " " + i + " (" + counts[i] + ")", this, 2000 + i, null));
        }
        openPanel(2, Texts.zonesLabel, rows);
        selectedIndex = TileMap.zoneId;
    }

    public void showNpcMenu(int kind, String title, String[] options) {
        npcKind = kind;
        SyncVector rows = new SyncVector();
        for (int i = 0; i < options.length; i++) {
            rows.addElement(new MenuComponent(options[i], this, 1000 + i, null));
        }
        openPanel(3, title, rows);
    }

    /** The trade panel: both offers, and offer / confirm. */
    public void showTrade() {
        SyncVector rows = new SyncVector();
        rows.addElement(new MenuComponent(Texts.offerLabel + ": " + trade.offeredCoins, trade, 1, null));
        rows.addElement(trade.partnerName + ": " + trade.partnerCoins);
        rows.addElement(new MenuComponent(Texts.confirmLabel, trade, 3, null));
        openPanel(4, Texts.tradeLabel, rows);
    }

    private void showBag() {
        SyncVector rows = new SyncVector();
        rows.addElement(new MenuComponent(Texts.useAllLabel, this, 22, null));
        ConversationItem[] bag = Char.getMyChar().bagItems;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].template != null) {
                rows.addElement(new MenuComponent(bag[i].template.displayName + " x" + bag[i].count, this, 3000 + i, bag[i]));
            }
        }
        openPanel(5, Texts.bagLabel + " (" + Char.getMyChar().coins + ")", rows);
        leftMenu = new MenuComponent(Texts.useUpLabel, this, 23, null);
    }

    /** The other characters of the zone, each row an event of this screen. */
    private void showChars(int id, String title) {
        SyncVector rows = new SyncVector();
        // the party's list (18) starts with its members
        for (int i = 0; id == 18 && i < partyMembers.size(); i++) {
            rows.addElement(Texts.partyLabel + ": " + ((PartyMember) partyMembers.elementAt(i)).name);
        }
        for (Object o : chars.toArray()) {
            Char c = (Char) o;
            rows.addElement(new MenuComponent(c.name, this, id, c));
        }
        openPanel(6, title, rows);
    }

    private static String label(Object row) {
        return row instanceof MenuComponent ? ((MenuComponent) row).text : String.valueOf(row);
    }

    private void openMainMenu() {
        SyncVector rows = new SyncVector();
        rows.addElement(new MenuComponent(Texts.zonesLabel, this, 10, null));
        rows.addElement(new MenuComponent(Texts.bagLabel, this, 11, null));
        rows.addElement(new MenuComponent(Texts.partyLabel, this, 12, null));
        rows.addElement(new MenuComponent(Texts.tradeLabel, this, 13, null));
        rows.addElement(new MenuComponent(Texts.autoLabel, this, 14, null));
        rows.addElement(new MenuComponent(Texts.pkListLabel, this, 15, null));
        rows.addElement(new MenuComponent(Texts.noPkListLabel, this, 16, null));
        rows.addElement(new MenuComponent(Texts.settingsLabel, this, 17, null));
        rows.addElement(MenuActions.createMenuItem(Texts.nextMapLabel, 93));
        rows.addElement(MenuActions.createMenuItem(Texts.helpLabel, 7));
        rows.addElement(MenuActions.createMenuItem(Texts.languageLabel, 101));
        openPanel(1, Texts.menuLabel, rows);
    }

    public void onMenuEvent(int id, Object arg) {
        if (id >= 3000) {
            Service.getInstance().useItem(id - 3000);
            return;
        } else if (id >= 2000) {
            new Thread(new ActionTask(id - 2000)).start();
            return;
        } else if (id >= 1000) {
            // an option of NPC 33 is repeated as many times as typed (RepeatActionTask)
            if (npcKind == 33) {
                GameCanvas.inputDialog.showMessage(Texts.timesLabel, new MenuComponent(Texts.okLabel, this, 24, new Integer(id - 1000)), 1);
            } else {
                zonesAsked = true;
                Service.getInstance().selectNpcOption(npcKind, id - 1000, 0);
            }
            return;
        }
        switch (id) {
            case 1:
                openMainMenu();
                break;
            case 2:
                ChatBox.getInstance().listener = this;
                ChatBox.getInstance().open(addressee());
                break;
            case 11:
                showBag();
                break;
            case 12:
                showChars(18, Texts.partyLabel);
                break;
            case 13:
                showChars(19, Texts.tradeLabel);
                break;
            case 14: {
                SyncVector rows = new SyncVector();
                if (Controller.activeModule != null) {
                    rows.addElement(new MenuComponent(Texts.stopLabel + " " + Controller.activeModule, this, 20, null));
                }
                SyncVector tasks = AutoTask.menu();
                for (int i = 0; i < tasks.size(); i++) {
                    rows.addElement(new MenuComponent(tasks.elementAt(i).toString(), this, 21, tasks.elementAt(i)));
                }
                openPanel(7, Texts.autoLabel, rows);
                break;
            }
            case 15:
                new LoadTask(1100093).run();
                break;
            case 20:
                AutoTask.stop();
                break;
            case 21:
                ((AutoTask) arg).startFromMenu();
                break;
            case 16:
                new LoadTask(1100094).run();
                break;
            case 17:
                SettingsForm.loadSettings();
                javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance).setCurrent(SettingsForm.getInstance());
                break;
            case 18: {
                SyncVector members = new SyncVector();
                members.addElement(arg);
                Service.getInstance().inviteParty(members);
                break;
            }
            case 19:
                Service.getInstance().requestTrade(((Char) arg).charId);
                break;
            case 3:
                GameCanvas.loading = true;
                new Thread(new SelectTask(selectedIndex)).start();
                break;
            case 22:
                new UseItemsTask().run();
                break;
            case 23: {
                Object item = ((MenuComponent) entries.elementAt(selectedIndex)).userData;
                if (item != null) {
                    hideList();
                    new Thread(new SelectionClearTask((ConversationItem) item)).start();
                }
                break;
            }
            case 24: {
                int count;
                try {
                    count = Integer.parseInt(GameCanvas.inputDialog.textField.getText());
                } catch (NumberFormatException ex) {
                    count = 0;
                }
                GameCanvas.closeDialog();
                new Thread(new RepeatActionTask(count, ((Integer) arg).intValue(), 0)).start();
                break;
            }
            case 4:
                hideList();
                break;
            case 10:
                zonesAsked = true;
                Service.getInstance().openZoneList();
                break;
        }
    }

    // ---------------------------------------------------------------- chat

    /** A line typed in the chat box: a command of the help text, a private line, or chat. */
    public void onMessage(String text, String to) {
        if (to != null && to.length() > 0) {
            Service.getInstance().privateChat(to, text);
            ChatManager.getInstance().addItemText(to, Char.getMyChar().name, text);
        } else if (!runCommand(text.trim())) {
            Service.getInstance().chat(text);
        }
    }

    public void onClose() {
    }

    /** The chat commands of the help text (MenuActions code 7); false for an ordinary line. */
    private boolean runCommand(String command) {
        javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance);
        if (command.equals("vx")) {
            display.setCurrent(new VxmmSettingsForm("Vxmm"));
        } else if (command.equals("cd")) {
            display.setCurrent(new CoinForm());
        } else if (command.equals("avx")) {
            AutoLuckyWheel.startFromCommand();
        } else if (command.equals("auto")) {
            AutoPlaceBot.startFromCommand();
        } else if (command.equals("pk")) {
            AutoPkBoss.toggle();
        } else if (command.equals("pkn")) {
            showInfo(command + (AutoPkBoss.toggleHitBack() ? ": bật" : ": tắt"));
        } else if (command.equals("cs")) {
            showInfo(command + (AutoPkBoss.toggleRevive() ? ": bật" : ": tắt"));
        } else if (command.equals("adan")) {
            showInfo(command + (AutoBoss.togglePills() ? ": bật" : ": tắt"));
        } else if (command.startsWith("tb") && command.length() > 2 && Character.isDigit(command.charAt(2))) {
            AutoBoss.startHunt(Integer.parseInt(command.substring(2)));
        } else if (command.equals("bot")) {
            new BotListScreen().showBotList();
        } else {
            return false;
        }
        return true;
    }

    public void onKey(int code) {
        ChatBox chat = ChatBox.getInstance();
        if (chat.active) {
            chat.inputField.keyPressed(code);
        } else if (panelId < 0 && GameCanvas.activeDialog == null && (code >= 'a' && code <= 'z' || code >= 'A' && code <= 'Z')) {
            chat.begin(code, this, addressee());
        } else if (GameCanvas.chatVisible && (code == -3 || code == -4)) {
            // left and right show the previous and the next chat tab, at its last line
            GameCanvas.keyHeld[4] = GameCanvas.keyHeld[6] = false;
            if (code == -3) {
                ChatManager.getInstance().previous();
            } else {
                ChatManager.getInstance().next();
            }
            GameCanvas.instance.scrollChatToBottom();
        }
    }

    /** A line typed while a private sender's tab (one added for a sender) shows goes to that sender. */
    private static String addressee() {
        ChatTab tab = ChatManager.getInstance().getSelected();
        return GameCanvas.chatVisible && tab.id == 2 ? tab.label : "";
    }

    // ---------------------------------------------------------------- input and update

    public void handleInput() {
        if (ChatBox.getInstance().active) {
            GameCanvas.keyPressed[5] = false;
        } else if (panelId >= 0) {
            if (GameCanvas.keyPressed[2] && selectedIndex > 0) {
                scroller.scrollTo(--selectedIndex * scroller.cellSize);
            }
            if (GameCanvas.keyPressed[8] && selectedIndex < entries.size() - 1) {
                scroller.scrollTo(++selectedIndex * scroller.cellSize);
            }
            // fire picks the row, unless the panel has a centre command of its own
            if (GameCanvas.keyPressed[5] && centerMenu == null) {
                GameCanvas.keyPressed[5] = false;
                onMenuEvent(3, null);
            }
        } else if (GameCanvas.keyPressed[5]) {
            GameCanvas.keyPressed[5] = false;
            act();
        } else if (GameCanvas.keyPressed[0]) {
            nextSkill();
        } else if (GameCanvas.keyPressed[1]) {
            AutoTask.useSkills();
        }
        super.handleInput();
        // a tap on a row picks it; a drag scrolls the rows
        if (panelId >= 0) {
            ScrollState touch = scroller.step();
            scroller.animate();
            if (touch.snapped && touch.index >= 0 && touch.index < entries.size()) {
                selectedIndex = touch.index;
                onMenuEvent(3, null);
            }
        }
    }

    /** Fire: talk to a near NPC, else pick a near item, else attack the nearest mob. */
    private void act() {
        Char me = Char.getMyChar();
        for (Object o : npcs.toArray()) {
            Tower npc = (Tower) o;
            if (GameUtil.absolute(npc.x - me.x) < 40) {
                me.npcFocus = npc;
                Service.getInstance().openNpc(npc.type.kind);
                return;
            }
        }
        for (Object o : itemMaps.toArray()) {
            Motion item = (Motion) o;
            if (GameUtil.absolute(item.targetX - me.x) < 30) {
                Service.getInstance().pickItem(item.kind);
                return;
            }
        }
        Actor target = null;
        for (Object o : mobs.toArray()) {
            Actor mob = (Actor) o;
            if (AutoTask.isAlive(mob) && (target == null || GameUtil.absolute(mob.posX - me.x) < GameUtil.absolute(target.posX - me.x))) {
                target = mob;
            }
        }
        me.mobFocus = target;
        Skill skill = AutoTask.findSkill(-1);
        if (target == null || skill == null) {
            return;
        }
        // out of the skill's reach: walk up to the mob first (as AutoTask.attack does)
        if (!AutoTask.inReach(me, target, skill)) {
            Char.moveTo(target.posX, target.posY);
        } else if (!skill.isActive()) {
            Service.getInstance().selectSkill(skill.typeId);
            skill.startTime = System.currentTimeMillis();
            skill.animating = true;
            SyncVector targets = new SyncVector();
            targets.addElement(target);
            Service.getInstance().attack(targets, new SyncVector(), 1);
        }
    }

    /** Key 0: the next attack skill becomes the one fire uses. */
    private static void nextSkill() {
        Skill[] skills = Char.getMyChar().skills;
        int current = -1;
        for (int i = 0; i < skills.length; i++) {
            if (skills[i] == AutoTask.selectedSkill) {
                current = i;
            }
        }
        for (int i = 1; i <= skills.length; i++) {
            Skill next = skills[(current + i) % skills.length];
            if (next.info != null && next.info.kind == 1) {
                AutoTask.selectedSkill = next;
                return;
            }
        }
    }

    public void onUpdate() {
        Char me = Char.getMyChar();
        // the pad drives the keys only while it is touched (and once more when let go)
        if (GameCanvas.touchMode && (GameCanvas.pointerDown || GameCanvas.pointerReleased)) {
            touchPad.update();
        }
        // the banner's lifetime is in milliseconds
        for (long ms = 0; ms < GameCanvas.frameDelay; ms++) {
            TouchPad.tick();
        }
        if (GameCanvas.keyPressed[10]) {
            GameCanvas.chatVisible = !GameCanvas.chatVisible;
            GameCanvas.instance.scrollChatToBottom();
        }
        if (panelId < 0 && !ChatBox.getInstance().active) {
            int dx = GameCanvas.keyHeld[4] ? -6 : GameCanvas.keyHeld[6] ? 6 : 0;
            if (dx != 0) {
                me.targetX = -1;
                me.x = Math.max(0, Math.min(TileMap.pixelWidth - 1, me.x + dx));
                me.direction = me.facing = dx > 0 ? 1 : -1;
            }
        }
        me.update();
        if (me.targetX < 0 && (me.x != lastSentX || me.y != lastSentY) && GameCanvas.tick % 5 == 0) {
            lastSentX = me.x;
            lastSentY = me.y;
            Service.getInstance().move(me.x, me.y);
        }
        for (Object o : chars.toArray()) {
            ((Char) o).update();
        }
        for (Object o : npcs.toArray()) {
            ((Tower) o).update();
        }
        for (Object o : mobs.toArray()) {
            ((Actor) o).update();
        }
        updateEffects(GameObject.pendingBottom);
        updateEffects(GameObject.activeBottom);
        updateEffects(GameObject.pendingTop);
        updateEffects(GameObject.activeTop);
        viewX = Math.max(0, Math.min(TileMap.pixelWidth - viewWidth, me.x - viewWidth / 2));
        viewY = Math.max(0, Math.min(TileMap.pixelHeight - viewHeight, me.y - viewHeight * 2 / 3));
        if (playerHitTimer > 0) {
            playerHitTimer--;
        }
    }

    private static void updateEffects(SyncVector list) {
        for (Object o : list.toArray()) {
            ((GameObject) o).update();
        }
    }

    private static void paintEffects(SyncVector list, ScaledGraphics g) {
        for (Object o : list.toArray()) {
            ((GameObject) o).paint(g);
        }
    }

    // ---------------------------------------------------------------- painting

    public void render(ScaledGraphics g) {
        GameCanvas.drawBackground(g);
        g.translate(-viewX, -viewY);
        g.setColor(0x6B4226);
        g.fillRect(0, TileMap.groundRow * TileMap.TILE, TileMap.pixelWidth, TileMap.pixelHeight);
        for (Object o : npcs.toArray()) {
            ((Tower) o).render(g);
        }
        for (Object o : itemMaps.toArray()) {
            Motion item = (Motion) o;
            Images.draw(g, item.owner == null ? 0 : item.owner.id, item.targetX, item.targetY, 0, Graphics.BOTTOM | Graphics.HCENTER);
        }
        paintEffects(GameObject.pendingBottom, g);
        paintEffects(GameObject.activeBottom, g);
        for (Object o : mobs.toArray()) {
            ((Actor) o).render(g);
        }
        for (Object o : chars.toArray()) {
            ((Char) o).render(g);
        }
        // the status bars over the boss's place show its hp
        for (Object o : Actor.instances.toArray()) {
            ScreenEffect bar = (ScreenEffect) o;
            Actor boss = ScreenEffect.target;
            if (boss != null && bar.isVisible()) {
                g.setColor(0);
                g.fillRect(bar.originX - 25, bar.originY, 50, 5);
                g.setColor(0xE00000);
                g.fillRect(bar.originX - 25, bar.originY, 50 * Math.max(0, boss.hp) / Math.max(1, Math.max(boss.hp, boss.maxHp)), 5);
            }
        }
        Char.getMyChar().render(g);
        paintEffects(GameObject.pendingTop, g);
        paintEffects(GameObject.activeTop, g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (GameCanvas.chatVisible) {
            paintChat(g);
        }
        Skill skill = AutoTask.findSkill(-1);
        if (skill != null) {
            skill.draw(GameCanvas.screenWidth - 14, GameCanvas.screenHeight - MenuScreen.barY - 14, g);
        }
        ChatBox.getInstance().render(g);
        TouchPad.draw(g);
        super.render(g);
        // over the bar's caption, which would hide the panel's first row
        if (panelId >= 0) {
            paintPanel(g);
        }
    }

    /** The lines of the selected chat tab up to the scroll line: "c3@name" heads a line, "cN" gives its colour. */
    private void paintChat(ScaledGraphics g) {
        ChatTab tab = ChatManager.getInstance().getSelected();
        int height = BitmapFont.regular.getHeight();
        Object[] lines = tab.lines.toArray();
        int last = Math.min(GameCanvas.chatScrollLine, lines.length - 1);
        int y = GameCanvas.screenHeight - MenuScreen.barY - 30 - height;
        BitmapFont.infoFont.drawString(g, tab.label, 4, y - 6 * height, 0);
        for (int i = last; i >= 0 && i > last - 6; i--) {
            String line = (String) lines[i];
            int color = BitmapFont.textColor;
            if (line.startsWith("c3@")) {
                line = line.substring(3) + ":";
                color = BitmapFont.labelColor;
            } else if (line.length() > 1 && line.charAt(0) == 'c' && Character.isDigit(line.charAt(1))) {
                color = line.charAt(1) == '0' ? BitmapFont.textColor : BitmapFont.highlightColor;
                line = line.substring(2);
            }
            BitmapFont.regular.drawString(g, line, 4, y - (last - i) * height, 0, color);
        }
    }

    private void paintPanel(ScaledGraphics g) {
        int rowHeight = scroller.cellSize;
        int x = scroller.left, width = scroller.right;
        UiRenderer.drawFrame(x, scroller.top - 20, width, scroller.bottom + 24, g);
        BitmapFont.titleFont.drawString(g, panelTitle, GameCanvas.centerX, scroller.top - 18, 2);
        scroller.draw(g);
        for (int i = 0; i < entries.size(); i++) {
            int rowY = scroller.top + i * rowHeight + 2;
            if (i == selectedIndex) {
                g.setColor(UiRenderer.textureB);
                g.fillRect(x + 2, rowY - 2, width - 4, rowHeight);
            }
            BitmapFont.regular.drawString(g, label(entries.elementAt(i)), x + 8, rowY, 0);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
}
