import static org.junit.Assert.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.GameServer;

/** The bot tasks of the Auto menu, each started as the menu (or "avx") starts it and run on its own thread against the stand-in. */
public class BotTasks1Test {
    static final String NAME = "Tester";
    static GameServer server;

    @BeforeClass
    public static void enterGame() throws Exception {
        server = new GameServer(0);
        server.start();
        enterGame(server);
    }

    /** Logs in, creates NAME and selects it: the game screen shows map 22. */
    static void enterGame(GameServer server) throws Exception {
        Host.enterGame(server, "bots", NAME);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void stopTask() throws Exception {
        AutoTask.stop();
        Thread.sleep(300);
    }

    /** Puts the character on a map and zone and waits until the client shows it. */
    static void place(GameServer server, int map, int zone) throws Exception {
        assertTrue(server.teleport(NAME, map, zone));
        Host.until("map " + map, () -> TileMap.mapId == map && TileMap.zoneId == zone);
    }

    /** Where the log stood when the test began: the requests looked for come after it. */
    static int mark;

    @Before
    public void markLog() {
        mark = server.log().size();
    }

    static boolean logged(GameServer server, String fragment) {
        java.util.List<String> log = server.log();
        for (String line : log.subList(Math.min(mark, log.size()), log.size())) {
            if (line.contains(fragment)) {
                return true;
            }
        }
        return false;
    }

    static void awaitLog(GameServer server, String fragment) throws Exception {
        Host.until("the request " + fragment, 30000L, () -> logged(server, fragment));
    }

    static Actor mob(int template) {
        for (int i = 0; i < GameScreen.mobs.size(); i++) {
            Actor mob = (Actor) GameScreen.mobs.elementAt(i);
            if (mob.index == template) {
                return mob;
            }
        }
        return null;
    }

    @Test
    public void autoAttackFightsHerePicksTheDropsAndRevives() throws Exception {
        place(server, 74, 1);
        Char.autoPick = true;
        Char.items.addElement(new Integer(212));
        AutoTask task = (AutoTask) AutoTask.menu().elementAt(0);
        assertEquals("Tự đánh", task.toString());
        task.startFromMenu();
        assertSame(task, Controller.activeModule);
        assertEquals(74, task.mapId);
        // hits take hp off, a mob dies and drops, the drop is picked
        awaitLog(server, "60 attackMobs mobs=[");
        awaitLog(server, "41 pick itemId=");
        // dead: the task asks to come back
        server.set(NAME, "hp", 0);
        awaitLog(server, "46 revive");
        Host.until("alive again", () -> Char.getMyChar().hp > 0);
        AutoTask.stop();
        Char.autoPick = false;
    }

    @Test
    public void autoHuntTravelsToItsMapAndZoneAndHuntsItsMob() throws Exception {
        place(server, 22, 0);
        AutoHunt hunt = new AutoHunt();
        hunt.configure(69, 74, 2);
        assertEquals("Tàn sát Heo Rừng", hunt.toString());
        hunt.start();
        awaitLog(server, "113 goToMap map=74");
        awaitLog(server, "28 changeZone zone=2 item=-1");
        Host.until("map 74 zone 2", () -> TileMap.mapId == 74 && TileMap.zoneId == 2);
        awaitLog(server, "-14 selectSkill id=0");
        Host.until("a pig hurt", () -> {
            for (int i = 0; i < GameScreen.mobs.size(); i++) {
                Actor mob = (Actor) GameScreen.mobs.elementAt(i);
                if (mob.index == 69 && mob.bank < mob.changeCount) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void autoLuckyWheelPollsAndBetsWhenTheWheelShowsItsSeconds() throws Exception {
        place(server, 22, 0);
        Class_VxmmSettingsForm.seconds = 30;
        Class_VxmmSettingsForm.minCoins = 100;
        Class_VxmmSettingsForm.maxCoins = 200;
        int coins = Char.getMyChar().coins;
        AutoLuckyWheel.startFromCommand();
        awaitLog(server, "92 special code=101 text= byte=0");
        assertTrue(server.startWheel(NAME, 30));
        awaitLog(server, "92 special code=100 text=1");
        Host.until("the bet shown", () -> AutoLuckyWheel.pendingText.startsWith("Đã đặt"));
        int bet = coins - Char.getMyChar().coins;
        assertTrue("bet " + bet, bet >= 100 && bet < 200);
    }

    @Test
    public void autoReceiveItemsAcceptsATrade() throws Exception {
        place(server, 22, 0);
        int coins = Char.getMyChar().coins;
        ((AutoTask) AutoTask.menu().elementAt(3)).startFromMenu();
        assertEquals("Auto Nhận Đồ", Controller.activeModule.toString());
        assertTrue(server.offerTrade("Trader", NAME, 700));
        awaitLog(server, "45 tradeOffer coins=0 items=[]");
        awaitLog(server, "-17 tradeConfirm partner=Trader");
        awaitLog(server, "trade done: " + NAME + " <-> Trader");
        Host.until("the coins", () -> Char.getMyChar().coins == coins + 700 && !GameScreen.tradeOpen);
    }

    @Test
    public void hitPigTaskGoesToTheFarmAndHitsPigsWithSkill221() throws Exception {
        place(server, 22, 0);
        server.set(NAME, "task", 20);
        server.set(NAME, "mp", 10);
        Host.until("the quest", () -> Char.getMyChar().taskId == 20 && Char.getMyChar().mp == 10);
        new HitPigTask().startFromMenu();
        awaitLog(server, "113 goToMap map=74");
        awaitLog(server, "-14 selectSkill id=221");
        Host.until("a pig hurt", () -> mob(69) != null && Char.getMyChar().mobFocus != null
                && Char.getMyChar().mobFocus.bank < Char.getMyChar().mobFocus.changeCount);
        // mp below half: an mp potion (item 17)
        awaitLog(server, "template=17");
    }

    @Test
    public void waitPkTaskWaitsAtTheSpotOfMap70AndGreets() throws Exception {
        place(server, 22, 0);
        Char.waitMap = -1;
        AutoTask task = (AutoTask) AutoTask.menu().elementAt(5);
        assertEquals("Auto đứng chờ pk", task.toString());
        task.startFromMenu();
        awaitLog(server, "113 goToMap map=70");
        awaitLog(server, "1 move x=1500 y=528");
        awaitLog(server, "-20 chat text=chao a. e dung day tu chieu");
        assertEquals(1500, Char.getMyChar().x);
    }
}
