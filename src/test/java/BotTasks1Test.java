import static org.junit.Assert.*;

import org.junit.Test;

/** The bot tasks of the Auto menu, each started as the menu (or "avx") starts it and run on its own thread against the stand-in. */
public class BotTasks1Test extends BotTasks {
    @Test
    public void autoAttackFightsHerePicksTheDropsAndRevives() throws Exception {
        place(74, 1);
        // autoPick is static and outlives this test, so the test turns it back off at its end.
        Char.autoPick = true;
        Char.items.addElement(new Integer(212));
        AutoTask task = (AutoTask) AutoTask.menu().elementAt(0);
        assertEquals("Tự đánh", task.toString());
        task.startFromMenu();
        assertSame(task, Controller.activeModule);
        assertEquals(74, task.mapId);
        // hits take hp off, a mob dies and drops, the drop is picked
        awaitLog("60 attackMobs mobs=[");
        // one attack each time the skill (500 ms) is ready, not one a tick
        mark = server.log().size();
        // Resetting mark just above means only attacks sent in this two-second window are counted.
        long end = System.currentTimeMillis() + 2000;
        Host.until("two seconds", () -> System.currentTimeMillis() > end);
        long attacks = server.log().subList(mark, server.log().size()).stream().filter(line -> line.contains("60 attackMobs")).count();
        // At one attack per 500 ms, about four fit in two seconds, so the upper bound of 5 allows
        // for timing slack.
        assertTrue(attacks + " attacks", attacks >= 1 && attacks <= 5);
        awaitLog("41 pick itemId=");
        // dead: the task asks to come back
        server.set(NAME, "hp", 0);
        awaitLog("46 revive");
        Host.until("alive again", () -> Char.getMyChar().hp > 0);
        AutoTask.stop();
        Char.autoPick = false;
    }

    @Test
    public void autoHuntTravelsToItsMapAndZoneAndHuntsItsMob() throws Exception {
        place(22, 0);
        AutoHunt hunt = new AutoHunt();
        // The later checks bear out the arguments: mobs with index 69, goToMap map=74 and
        // changeZone zone=2.
        hunt.configure(69, 74, 2);
        assertEquals("Tàn sát Heo Rừng", hunt.toString());
        hunt.start();
        awaitLog("113 goToMap map=74");
        awaitLog("28 changeZone zone=2 item=-1");
        Host.until("map 74 zone 2", () -> TileMap.mapId == 74 && TileMap.zoneId == 2);
        awaitLog("-14 selectSkill id=0");
        Host.until("a pig hurt", () -> {
            for (int i = 0; i < GameScreen.mobs.size(); i++) {
                Actor mob = (Actor) GameScreen.mobs.elementAt(i);
                if (mob.index == 69 && mob.hp < mob.maxHp) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void autoLuckyWheelPollsAndBetsWhenTheWheelShowsItsSeconds() throws Exception {
        place(22, 0);
        // The settings statics are set directly here, so nothing is read from storage.
        VxmmSettingsForm.seconds = 30;
        VxmmSettingsForm.minCoins = 100;
        VxmmSettingsForm.maxCoins = 200;
        int coins = Char.getMyChar().coins;
        AutoLuckyWheel.startFromCommand();
        awaitLog("92 special code=101 text= byte=0");
        assertTrue(server.startWheel(NAME, 30));
        awaitLog("92 special code=100 text=1");
        Host.until("the bet shown", () -> AutoLuckyWheel.pendingText.startsWith("Đã đặt"));
        // The bet is measured as the drop in coins, so 1000 before and 850 after gives 150, which
        // lies inside [100, 200).
        int bet = coins - Char.getMyChar().coins;
        assertTrue("bet " + bet, bet >= 100 && bet < 200);
    }

    @Test
    public void autoReceiveItemsAcceptsATrade() throws Exception {
        place(22, 0);
        int coins = Char.getMyChar().coins;
        ((AutoTask) AutoTask.menu().elementAt(3)).startFromMenu();
        assertEquals("Auto Nhận Đồ", Controller.activeModule.toString());
        assertTrue(server.offerTrade("Trader", NAME, 700));
        // The character offers 0 coins and no items, so its coins rise by the partner's full 700.
        awaitLog("45 tradeOffer coins=0 items=[]");
        awaitLog("-17 tradeConfirm partner=Trader");
        awaitLog("trade done: " + NAME + " <-> Trader");
        Host.until("the coins", () -> Char.getMyChar().coins == coins + 700 && !GameScreen.tradeOpen);
    }

    @Test
    public void hitPigTaskGoesToTheFarmAndHitsPigsWithSkill221() throws Exception {
        place(22, 0);
        server.set(NAME, "task", 20);
        server.set(NAME, "mp", 10);
        // The task reads the quest and mp when it starts, so the test waits until the client shows
        // both.
        Host.until("the quest", () -> Char.getMyChar().taskId == 20 && Char.getMyChar().mp == 10);
        new HitPigTask().startFromMenu();
        awaitLog("113 goToMap map=74");
        awaitLog("-14 selectSkill id=221");
        Host.until("a pig hurt", () -> mob(69) != null && Char.getMyChar().mobFocus != null
                && Char.getMyChar().mobFocus.hp < Char.getMyChar().mobFocus.maxHp);
        // mp below half: an mp potion (item 17)
        awaitLog("template=17");
    }

    @Test
    public void hitPigTaskAwayFromItsQuestWalksToTheQuestNpcAndStaysThere() throws Exception {
        place(22, 0);
        server.set(NAME, "task", 9);
        Host.until("the quest", () -> Char.getMyChar().taskId == 9);
        new HitPigTask().startFromMenu();
        GameScreen.poll();
        // The test polls the screen once so that selectedKind names the NPC the task walks to.
        Tower npc = GameScreen.findNpc(GameScreen.selectedKind());
        awaitLog("1 move x=" + npc.x);
        // there, it sends no more moves (the screen may still tell the server where it stands once)
        int from = server.log().size();
        long end = System.currentTimeMillis() + 2000;
        Host.until("two seconds", () -> System.currentTimeMillis() > end);
        java.util.List<String> log = server.log();
        // Splitting with limit -1 gives one more piece than there are matches, so at most 2 pieces
        // means at most one move.
        assertTrue(String.join(",", log.subList(from, log.size())).split("1 move", -1).length <= 2);
    }

    @Test
    public void waitPkTaskWaitsAtTheSpotOfMap70AndGreets() throws Exception {
        place(22, 0);
        // waitMap is static, so it is cleared before the task starts.
        Char.waitMap = -1;
        AutoTask task = (AutoTask) AutoTask.menu().elementAt(5);
        assertEquals("Auto đứng chờ pk", task.toString());
        task.startFromMenu();
        awaitLog("113 goToMap map=70");
        awaitLog("1 move x=1500 y=528");
        awaitLog("-20 chat text=chao a. e dung day tu chieu");
        assertEquals(1500, Char.getMyChar().x);
    }
}
