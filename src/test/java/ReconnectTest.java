import static org.junit.Assert.*;

import org.junit.Test;
import standin.GameServer;

public class ReconnectTest {
    @Test
    public void aLostConnectionLogsInAgainAndSelectsTheSameCharacter() throws Exception {
        GameServer server = new GameServer(0);
        server.start();
        Host.enterGame(server, "gina", "Eta");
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
        Host.until("the same character back in the game", 30000L, () -> server.awaitLog("select name=Eta", 1)
                && GameCanvas.currentScreen == GameScreen.getInstance() && TileMap.mapId >= 0 && Session.isConnected(Session.getInstance()));
        assertEquals("Eta", Char.getMyChar().name);
        assertTrue(server.awaitLog("login account=gina", 1));
        server.stop();
    }
}
