/*
 * Checks the login flow against a GameServer started once for the class, beginning from the login
 * screen that Host reaches. One test logs in, sees an empty name refused, creates two characters
 * and enters the game with the second; the other closes the session and shows that an unreachable
 * or port-less address leaves the login screen with a notice. notice() reads the ticker's private
 * queue by reflection, and logIn fills the login form and submits it.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.GameServer;

public class LoginTest {
    static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer(0);
        server.start();
        Host.toLogin();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the text of the newest queued ticker message, or an empty string when the queue is
     * empty.
     */
    static String notice() throws Exception {
        Field queue = MessageTicker.class.getDeclaredField("queue");
        queue.setAccessible(true);
        SyncVector lines = (SyncVector) queue.get(null);
        return lines.isEmpty() ? "" : ((TickerMessage) lines.lastElement()).text;
    }

    static void logIn(String account, String address) {
        MainMenuScreen login = MainMenuScreen.getInstance();
        login.account.setText(account);
        login.password.setText("secret");
        login.server = address;
        // Pressing -6 submits the form; the first test sees the client-info and login requests in
        // the server log after it.
        Host.press(-6);
    }

    @Test
    public void logInCreateTwoCharactersAndSelectOne() throws Exception {
        logIn("alice", "127.0.0.1:" + server.port());
        assertTrue(server.awaitLog("-29/-125 clientInfo", 5000));
        // The server logs the password as asterisks, so the expected line does not contain the
        // password itself.
        assertTrue(server.awaitLog("login account=alice password=******", 5000));
        Host.until("the create screen", () -> GameCanvas.currentScreen instanceof CreateCharScr);

        // an empty name is refused with the server's reason shown
        Host.press(-5);
        assertTrue(server.awaitLog("create name= ", 5000));
        Host.until("the refusal", () -> notice().length() > 0);

        Host.type("Alpha");
        Host.press(-5);
        Host.until("the select screen", () -> GameCanvas.currentScreen instanceof LevelSelectScreen);
        assertEquals("Alpha", LevelSelectScreen.getInstance().charNames[0]);

        // a tap on the empty second slot opens the create screen again, its name field empty
        Host.tap(GameCanvas.centerX, GameCanvas.centerY);
        Host.until("the create screen", () -> GameCanvas.currentScreen instanceof CreateCharScr);
        Host.type("Beta");
        Host.press(-5);
        Host.until("two characters", () -> LevelSelectScreen.getInstance().charNames[1] != null);
        assertEquals("Beta", LevelSelectScreen.getInstance().charNames[1]);

        // a tap on the second slot selects it
        LevelSelectScreen select = LevelSelectScreen.getInstance();
        // The tap must land on the select screen itself, so the test waits until that screen is
        // current again after the creation.
        Host.until("the select screen", () -> GameCanvas.currentScreen == select);
        Host.tap(GameCanvas.centerX, GameCanvas.centerY);
        Host.until("the select request", () -> server.awaitLog("select name=Beta", 1));
        Host.until("the game", () -> GameCanvas.currentScreen instanceof GameScreen);
        assertEquals("Beta", Char.getMyChar().name);
        assertEquals("Beta", LevelSelectScreen.selectedCharName);
    }

    @Test
    public void withNothingListeningTheLoginScreenStaysWithANotice() throws Exception {
        // Closing the session and reactivating the login screen keeps the connection from the
        // other test from carrying over into this one.
        Session.getInstance().close();
        MainMenuScreen.getInstance().activate();
        // an address without a port (or with one that is no number) fails the same way
        for (String address : new String[] {"127.0.0.1:1", "127.0.0.1"}) {
            logIn("bob", address);
            // the notice shows in the message dialog; its OK brings the login dialog back
            Host.until("the notice", () -> GameCanvas.activeDialog == GameCanvas.confirmDialog);
            // The dialog's private lines, joined with single spaces, must equal the
            // connect-failure text.
            assertEquals(Texts.connectFailed, String.join(" ", (String[]) UiTest.field(GameCanvas.confirmDialog, "lines")));
            assertSame(MainMenuScreen.getInstance(), GameCanvas.currentScreen);
            // Confirming the notice must bring back the login screen's own dialog, ready for the
            // next address in the loop.
            Host.press(-5);
            Host.until("the login dialog", () -> GameCanvas.activeDialog == MainMenuScreen.getInstance().dialog);
        }
    }
}
