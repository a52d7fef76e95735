/*
 * Drives one logged-in character through the menus of a local game server. menu opens the main
 * menu, and pick moves down with key -2 to a row found by label prefix, presses -5 and waits until
 * the pick's thread has ended. The tests change zone, take an NPC option to map 1, and trade coins
 * and form a party with a Peer. The character and server are shared by all tests and keep their
 * state between them, and closePanels clears lists and dialogs before each test.
 */
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.GameServer;

/** Zones, NPC menus, map change, trade and party (with a second player speaking the protocol). */
public class WorldTest {
    static GameServer server;

    @BeforeClass
    public static void enter() throws Exception {
        server = new GameServer(0);
        server.start();
        Host.enterGame(server, "erin", "Epsilon");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void closePanels() {
        GameScreen.getInstance().hideList();
        GameCanvas.closeDialog();
    }

    /**
     * A row is either a MenuComponent, whose text is its label, or another object shown by its
     * toString, such as the party rows checked at the end.
     */
    static String row() {
        GameScreen screen = GameScreen.getInstance();
        Object row = screen.entries.elementAt(screen.selectedIndex);
        return row instanceof MenuComponent ? ((MenuComponent) row).text : row.toString();
    }

    /** Opens the main menu and picks the row with this label. */
    static void menu(String label) throws Exception {
        GameScreen screen = GameScreen.getInstance();
        screen.onMenuEvent(1, null);
        pick(label);
    }

    static void pick(String label) throws Exception {
        GameScreen screen = GameScreen.getInstance();
        // At most one press per row, so a missing label ends the loop and the assert reports the
        // row reached.
        for (int i = 0; i < screen.entries.size() && !row().startsWith(label); i++) {
            Host.press(-2);
        }
        assertTrue(row() + " is not " + label, row().startsWith(label));
        Host.press(-5);
        // the row is picked on its own thread (SelectTask), which clears the loading notice at its end
        Host.until("the pick of " + label, () -> !GameCanvas.loading && !running(SelectTask.class));
    }

    /** A thread runs the Runnable's run(). */
    static boolean running(Class<?> task) {
        // Compares each frame of every live thread with the class's binary name. Frames of its
        // inner or anonymous classes carry other names and do not count.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(task.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theZoneListLeadsToAnotherZone() throws Exception {
        menu(Texts.zonesLabel);
        Host.until("the zone list", () -> GameScreen.getInstance().panelId == 2);
        // The trailing space keeps the prefix from also matching a row such as zone 40.
        pick(Texts.zoneLabel + " 4 ");
        Host.until("zone 4", () -> TileMap.zoneId == 4);
        assertTrue(server.awaitLog("28 changeZone zone=4", 1000));
    }

    @Test
    public void anNpcMenuOptionLeadsToAnotherMap() throws Exception {
        Host.moveTo(server, 0, 0);
        Host.until("the keeper", () -> GameScreen.findNpc(13) != null);
        Tower keeper = GameScreen.findNpc(13);
        // Placed at the keeper's x, the character is next to it when -5 is pressed.
        Char.getMyChar().x = keeper.x;
        Host.press(-5);
        Host.until("the NPC menu", () -> GameScreen.getInstance().panelId == 3);
        assertTrue(server.awaitLog("40 openNpc kind=13", 1000));
        pick("Về Trấn");
        Host.until("map 1", () -> TileMap.mapId == 1);
        assertTrue(server.awaitLog("29 npcOption kind=13 option=1", 1000));
    }

    @Test
    public void coinsAreTradedAndAPartyIsFormedWithASecondPlayer() throws Exception {
        Host.moveTo(server, 1, 0);
        Peer peer = new Peer(server.port(), "frank", "Zeta");
        // Retried until teleport returns true, as the peer's character may not be on the server
        // yet.
        Host.until("the second player's start", () -> server.teleport("Zeta", 1, 0));
        Host.until("the second player", () -> GameScreen.findChar("Zeta") != null);
        // The peer offers 100 and this side offers 40, so the trade should end with coins + 100 -
        // 40 = coins + 60.
        int coins = Char.getMyChar().coins;

        menu(Texts.tradeLabel);
        pick("Zeta");
        Host.until("the trade request", () -> server.awaitLog("44 requestTrade", 1));
        peer.send(44, o -> o.writeInt(Char.getMyChar().charId));
        Host.until("the trade panel", () -> GameScreen.tradeOpen && GameScreen.getInstance().panelId == 4);
        peer.send(45, o -> { o.writeInt(100); o.writeByte(0); });
        Host.until("the partner's offer", () -> GameScreen.tradePanel().partnerCoins == 100);
        pick(Texts.offerLabel);
        Host.type("40");
        Host.press(-5);
        Host.until("the offer", () -> server.awaitLog("45 tradeOffer coins=40", 1));
        pick(Texts.confirmLabel);
        peer.send(-17, o -> { });
        Host.until("the trade's end", () -> !GameScreen.tradeOpen);
        Host.until("the coins", () -> Char.getMyChar().coins == coins + 60);

        menu(Texts.partyLabel);
        pick("Zeta");
        Host.until("the party", () -> GameScreen.partyMembers.size() == 2);
        assertTrue(server.awaitLog("25 partyInvite", 1000));
        // The peer's reader records each frame type it receives. A 17 among them shows that a
        // frame of that type reached the second player.
        assertTrue(peer.types.contains(new Integer(17)));
        // the party's list shows its members
        menu(Texts.partyLabel);
        assertTrue(GameScreen.getInstance().entries.contains(Texts.partyLabel + ": Zeta"));
    }
}
