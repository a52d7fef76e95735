import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The small task Runnables, each started where the program starts it (the bag, the zone list, an NPC menu), against the stand-in. */
public class BotTasks2Test extends BotTasks {
    @Before
    public void closePanels() {
        GameScreen.getInstance().hideList();
        GameCanvas.closeDialog();
    }

    /** Opens the bag (Menu, Hành trang). */
    static void openBag() throws Exception {
        UiTest.menu(Texts.bagLabel);
        Host.until("the bag", () -> GameScreen.getInstance().panelId == 5);
    }

    @Test
    public void theBagsUseAllUsesEveryUsableItem() throws Exception {
        place(22, 0);
        openBag();
        WorldTest.pick(Texts.useAllLabel);
        awaitLog("template=38");
        awaitLog("template=257");
        awaitLog("template=278");
        assertFalse(logged("template=16"));
    }

    @Test
    public void theBagsUseUpUsesAStackOncePerItem() throws Exception {
        place(22, 0);
        Host.until("the buns", () -> Char.findItem(7) != null);
        ConversationItem buns = Char.findItem(7);
        assertEquals(5, buns.count);
        openBag();
        while (!WorldTest.row().startsWith(buns.template.displayName)) {
            Host.press(-2);
        }
        // the left soft key uses the selected stack up
        Host.press(-6);
        Host.until("no buns left", () -> Char.findItem(7) == null);
        assertEquals(5, server.log().subList(mark, server.log().size()).stream()
                .filter(line -> line.contains("11 useItem index=" + buns.index + " template=7")).count());
    }

    @Test
    public void anOptionOfNpc33IsRepeatedAsOftenAsTyped() throws Exception {
        place(1, 0);
        Host.until("NPC 33", () -> GameScreen.findNpc(33) != null);
        Char.getMyChar().x = GameScreen.findNpc(33).x;
        Host.press(-5);
        Host.until("the NPC menu", () -> GameScreen.getInstance().panelId == 3);
        // fire, held while the count is asked for, picks the row and leaves the count to be typed
        Host.press(-2);
        Host.press(-2);
        assertEquals("Chép mảnh bản đồ", WorldTest.row());
        GameCanvas.instance.onKeyPressed(-5);
        Host.until("the count", () -> GameCanvas.activeDialog == GameCanvas.inputDialog);
        Host.tick(3);
        GameCanvas.instance.onKeyReleased(-5);
        assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
        Host.type("3");
        Host.press(-5);
        awaitLog("40 openNpc kind=33");
        Host.until("three options", () -> server.log().subList(mark, server.log().size()).stream()
                .filter(line -> line.contains("29 npcOption kind=33 option=2 sub=0")).count() == 3);
        // each gave a map piece
        Host.until("three pieces", () -> Char.findItem(454) != null && Char.findItem(454).count == 3);
    }

    @Test
    public void theZoneListChangesZoneWithATicketWhereNoKeeperStands() throws Exception {
        // map 99 has no zone keeper: a zone ticket (item 35) is used
        place(99, 0);
        int ticket = Char.findItemIndex(35);
        int tickets = Char.findItem(35).count;
        UiTest.menu(Texts.zonesLabel);
        Host.until("the zone list", () -> GameScreen.getInstance().panelId == 2);
        WorldTest.pick(Texts.zoneLabel + " 3 ");
        awaitLog("28 changeZone zone=3 item=" + ticket);
        Host.until("zone 3, a ticket less", () -> TileMap.zoneId == 3 && Char.findItem(35).count == tickets - 1);
    }
}
