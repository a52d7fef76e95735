import static org.junit.Assert.*;

import org.junit.Test;

/** The small task Runnables, each run as its caller runs it, against the stand-in. */
public class BotTasks2Test extends BotTasks {
    @Test
    public void useItemsTaskUsesEveryUsableBagItem() throws Exception {
        place(22, 0);
        new UseItemsTask().run();
        awaitLog("template=38");
        awaitLog("template=257");
        awaitLog("template=278");
        assertFalse(logged("template=16"));
    }

    @Test
    public void selectionClearTaskUsesAStackOncePerItem() throws Exception {
        place(22, 0);
        Host.until("the buns", () -> Char.findItem(7) != null);
        ConversationItem buns = Char.findItem(7);
        assertEquals(5, buns.count);
        new SelectionClearTask(buns).run();
        Host.until("no buns left", () -> Char.findItem(7) == null);
        assertEquals(5, server.log().subList(mark, server.log().size()).stream()
                .filter(line -> line.contains("11 useItem index=" + buns.top + " template=7")).count());
    }

    @Test
    public void repeatActionTaskOpensNpc33AndRepeatsItsOption() throws Exception {
        new RepeatActionTask(3, 0, 0).run();
        awaitLog("40 openNpc kind=33");
        Host.until("three options", () -> server.log().subList(mark, server.log().size()).stream()
                .filter(line -> line.contains("29 npcOption kind=33 option=0 sub=0")).count() == 3);
    }

    @Test
    public void zoneSearchTaskWalksTheZonesFrom15() throws Exception {
        place(44, 0);
        new ZoneSearchTask().run();
        awaitLog("28 changeZone zone=15 item=-1");
        awaitLog("28 changeZone zone=20 item=-1");
        assertTrue(TileMap.mapId == 44 && TileMap.zoneId >= 20);
    }

    @Test
    public void actionTaskChangesZoneThroughTheKeeperOrWithATicket() throws Exception {
        place(22, 0);
        new ActionTask(5).run();
        awaitLog("28 changeZone zone=5 item=-1");
        Host.until("zone 5", () -> TileMap.zoneId == 5);
        // map 99 has no zone keeper: a zone ticket (item 35) is used
        place(99, 0);
        int ticket = Char.findItemIndex(35);
        int tickets = Char.findItem(35).count;
        new ActionTask(3).run();
        awaitLog("28 changeZone zone=3 item=" + ticket);
        Host.until("zone 3, a ticket less", () -> TileMap.zoneId == 3 && Char.findItem(35).count == tickets - 1);
    }

    @Test
    public void loadAndSelectTasksDriveTheListPanel() throws Exception {
        place(22, 0);
        GameCanvas.loading = true;
        new LoadTask(1100093).run();
        assertEquals(1100093, GameScreen.getInstance().panelId);
        assertFalse(GameCanvas.loading);
        // the zone list: a row past the end picks the last zone
        Service.getInstance().sendMessage36();
        Host.until("the zone list", () -> GameScreen.getInstance().panelId == 2);
        new SelectTask(99).run();
        awaitLog("28 changeZone zone=29 item=-1");
        Host.until("zone 29", () -> TileMap.zoneId == 29 && GameScreen.getInstance().panelId < 0);
    }
}
