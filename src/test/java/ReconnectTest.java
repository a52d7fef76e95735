import static org.junit.Assert.*;

import org.junit.Test;
import standin.GameServer;

public class ReconnectTest {
    @Test
    public void aLostConnectionLogsInAgainAndSelectsTheSameCharacter() throws Exception {
        GameServer server = new GameServer(0);
        server.start();
        Host.enterGame(server, "gina", "Eta");
        // a task runs on (it attacks the pigs of map 74) but does nothing while the game is not shown
        Host.moveTo(server, 74, 0);
        new AutoAttack().startFromMenu();
        Host.until("the attacks", () -> server.log().toString().contains("attackMobs"));
        // a connection that ends within half a second counts as failed, not lost
        Thread.sleep(600);
        server.stop();
        Host.until("the lost connection", () -> server.log().toString().contains("Eta disconnected"));
        Host.until("the server back on its port", () -> {
            try {
                server.start();
                return true;
            } catch (RuntimeException ex) {
                return false;
            }
        });
        int restarted = server.log().size();
        Host.until("the same character back in the game", 40000L, () -> server.log().subList(restarted, server.log().size()).toString().contains("select name=Eta")
                && GameCanvas.currentScreen == GameScreen.getInstance() && TileMap.mapId == 74 && Session.isConnected(Session.getInstance()));
        assertEquals("Eta", Char.getMyChar().name);
        assertTrue(server.log().subList(restarted, server.log().size()).toString().contains("login account=gina"));
        assertFalse(server.log().toString().contains("no character selected"));
        AutoTask.stop();
        server.stop();
    }
}
