import static org.junit.Assert.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import standin.GameServer;

/**
 * What the bot-task test classes share: each enters the game once with NAME against its own
 * stand-in; each test looks at the requests logged after it began and stops its task at the end.
 */
public abstract class BotTasks {
    static final String NAME = "Tester";
    static GameServer server;
    /** Where the log stood when the test began: the requests looked for come after it. */
    static int mark;

    @BeforeClass
    public static void enterGame() throws Exception {
        server = new GameServer(0);
        server.start();
        Host.enterGame(server, "bots", NAME);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void markLog() {
        mark = server.log().size();
    }

    @After
    public void stopTask() throws Exception {
        AutoTask.stop();
        Thread.sleep(300);
    }

    /** Puts the character on a map and zone and waits until the client shows it. */
    static void place(int map, int zone) throws Exception {
        assertTrue(server.teleport(NAME, map, zone));
        Host.until("map " + map, () -> TileMap.mapId == map && TileMap.zoneId == zone);
    }

    static boolean logged(String fragment) {
        java.util.List<String> log = server.log();
        for (String line : log.subList(Math.min(mark, log.size()), log.size())) {
            if (line.contains(fragment)) {
                return true;
            }
        }
        return false;
    }

    static void awaitLog(String fragment) throws Exception {
        Host.until("the request " + fragment, 30000L, () -> logged(fragment));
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
}
