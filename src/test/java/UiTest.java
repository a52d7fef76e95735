import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.GameServer;

/** Chat and its commands, dialogs, menu actions, forms and lists, SMS, links and notices. */
public class UiTest {
    static GameServer server;
    static Peer peer;

    @BeforeClass
    public static void enter() throws Exception {
        server = new GameServer(0);
        server.start();
        Host.enterGame(server, "hugo", "Theta");
        peer = new Peer(server.port(), "ivy", "Iota");
        Host.until("both on map 1", () -> server.teleport("Iota", 1, 0) && server.teleport("Theta", 1, 0));
        Host.until("the second player", () -> GameScreen.findChar("Iota") != null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void backToTheGame() {
        ChatBox.getInstance().active = false;
        GameScreen.getInstance().hideList();
        GameCanvas.closeDialog();
        // only when a form shows: the switch hides the canvas (hideNotify forgets the pointer) later, on the host's thread
        if (current() != MainCanvas.instance) {
            Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        }
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Types a chat line and sends it with the left soft key. */
    static void chat(String line) throws Exception {
        Host.type(line);
        assertTrue(ChatBox.getInstance().active);
        Thread.sleep(1000);
        Host.press(-6);
    }

    static Displayable current() {
        return Display.getDisplay(GameMidlet.instance).getCurrent();
    }

    /** Fills a form's text fields in order and runs the named command. */
    static void submit(Displayable form, String command, String... values) throws Exception {
        for (int i = 0, v = 0; i < ((Form) form).size() && v < values.length; i++) {
            if (((Form) form).get(i) instanceof TextField) {
                ((TextField) ((Form) form).get(i)).setString(values[v++]);
            }
        }
        ((CommandListener) form).commandAction((Command) field(form, command), form);
    }

    static String notice() throws Exception {
        return LoginTest.notice();
    }

    /** Runs a command of the screen shown, the way the phone does. */
    static void command(String name) throws Exception {
        Field f = Displayable.class.getDeclaredField("listener");
        f.setAccessible(true);
        CommandListener listener = (CommandListener) f.get(current());
        listener.commandAction((Command) field(listener, name), current());
    }

    /** Opens the main menu and picks the row with this label. */
    static void menu(String label) throws Exception {
        GameScreen.getInstance().onMenuEvent(1, null);
        WorldTest.pick(label);
    }

    /** Paints one frame as the canvas does; its pixels. */
    static int[] frame() {
        Image image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.instance.paint(image.getGraphics());
        int[] rgb = new int[GameCanvas.screenWidth * GameCanvas.screenHeight];
        image.getRGB(rgb, 0, GameCanvas.screenWidth, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        return rgb;
    }

    /** The pixels of a speech bubble's inside (its white box less the edge) that are not white: its text. */
    static int textPixels(Tooltip bubble, Char owner) {
        Image image = Image.createImage(240, 320);
        Graphics g = image.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(0, 0, 240, 320);
        g.translate(120 - owner.x, 200 - owner.y);
        bubble.paint(new ScaledGraphics(g));
        int[] rgb = new int[240 * 320];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        int left = 240, right = 0, top = 320, bottom = 0, text = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) == 0xFFFFFF) {
                left = Math.min(left, i % 240);
                right = Math.max(right, i % 240);
                top = Math.min(top, i / 240);
                bottom = Math.max(bottom, i / 240);
            }
        }
        for (int y = top + 3; y < bottom - 3; y++) {
            for (int x = left + 3; x < right - 3; x++) {
                text += (rgb[y * 240 + x] & 0xFFFFFF) == 0xFFFFFF ? 0 : 1;
            }
        }
        return text;
    }

    static String tab() {
        return ChatManager.getInstance().getSelected().label;
    }

    @Test
    public void chatLinesGoOutAndComeBackToTheirTabs() throws Exception {
        GameCanvas.chatVisible = false;
        chat("hello");
        Host.until("the echo", () -> ChatManager.getInstance().findItem(Texts.firstTabTexts[0]).lines.contains("c0hello"));
        assertTrue(server.awaitLog("-20 chat text=hello", 1));
        // the speaker's own line shows over his head, its text readable on the white bubble
        Host.until("the own bubble", () -> Char.getMyChar().tooltip != null);
        assertTrue(textPixels(Char.getMyChar().tooltip, Char.getMyChar()) > 20);
        peer.send(-22, o -> { o.writeUTF("Theta"); o.writeUTF("psst"); });
        Host.until("the private tab", () -> ChatManager.getInstance().findItem("Iota") != null);
        // the chat view (key *) opens at the sender's tab, and a line typed there goes to him
        Host.press(-7);
        Host.press('*');
        assertTrue(GameCanvas.chatVisible);
        assertEquals("Iota", tab());
        chat("back");
        assertTrue(server.awaitLog("-22 privateChat to=Iota text=back", 5000));
        assertTrue(ChatManager.getInstance().getSelected().lines.contains("c0back"));
        // right and left show the next and the previous tab, at its last line; the character stays
        Host.press(-7);
        int x = Char.getMyChar().x;
        SyncVector seen = new SyncVector();
        for (int i = 0; i < 5; i++) {
            Host.press(-4);
            seen.addElement(tab());
        }
        assertEquals("[" + Texts.firstTabTexts[0] + ", " + Texts.secondTabTexts[0] + ", " + Texts.thirdTabTexts[0] + ", "
                + Texts.fourthTabTexts[0] + ", Iota]", seen.toString());
        Host.press(-3);
        assertEquals(Texts.fourthTabTexts[0], tab());
        assertEquals(ChatManager.getInstance().getSelected().lines.size() - 1, GameCanvas.chatScrollLine);
        assertEquals(x, Char.getMyChar().x);
        // a line typed while a shared tab shows is public
        chat("again");
        assertTrue(server.awaitLog("-20 chat text=again", 5000));
        Host.press(-7);
        Host.press('*');
        peer.send(-20, o -> o.writeUTF("hi all"));
        Host.until("the bubble", () -> GameScreen.findChar("Iota").tooltip != null);
        server.sendServerChat("news of the day");
        Host.until("the top ticker", () -> NewsTicker.current != null);
    }

    @Test
    public void theChatCommandsOpenTheirFormsAndTasks() throws Exception {
        chat("vx");
        Host.until("the wheel form", () -> current() instanceof VxmmSettingsForm);
        submit(current(), "saveCommand", "30", "500", "100");
        VxmmSettingsForm.seconds = 0;
        VxmmSettingsForm.load();
        assertEquals(30, VxmmSettingsForm.seconds);
        assertEquals(500, VxmmSettingsForm.maxCoins);

        chat("cd");
        Host.until("the coin form", () -> current() instanceof CoinForm);
        submit(current(), "saveCommand", "900", "300");
        assertEquals("900", Settings.getValue("xuMax"));
        assertEquals(300, CoinForm.minCoins);

        chat("bot");
        Host.until("the bot list", () -> current() instanceof Form);
        // the list closes its store after each read and write: it can be deleted, and is written again
        javax.microedition.rms.RecordStore.deleteRecordStore("botList");
        command("addCommand");
        Host.until("the name form", () -> ((Form) current()).get(0) instanceof TextField);
        ((TextField) ((Form) current()).get(0)).setString("Kappa");
        command("okCommand");
        command("doneCommand");
        assertTrue(BotListScreen.bots.contains("Kappa"));
        javax.microedition.rms.RecordStore.deleteRecordStore("botList");
        assertTrue(BotListScreen.saveBots());
        assertTrue(new String(Storage.read("botList")).contains("Kappa"));

        chat("avx");
        Host.until("the wheel task", () -> Controller.activeModule instanceof AutoLuckyWheel);
        AutoTask.stop();

        // a toggle says its new state
        String hitBack = Char.attackPlayers ? "pkn: tắt" : "pkn: bật";
        chat("pkn");
        Host.until("the state", () -> hitBack.equals(notice()));
    }

    @Test
    public void noticesLinksAndSmsComeFromTheServer() throws Exception {
        server.sendNotice("Theta", "xin chao");
        Host.until("the notice", () -> GameCanvas.activeDialog == GameCanvas.confirmDialog);
        Host.press(-5);
        assertNull(GameCanvas.activeDialog);

        server.sendLink("Theta", "http://127.0.0.1/update", "Update");
        Host.until("the link", () -> GameCanvas.activeDialog == GameCanvas.confirmDialog);
        assertEquals(100, GameCanvas.confirmDialog.centerCommand.eventId);
        assertEquals("http://127.0.0.1/update", GameCanvas.confirmDialog.centerCommand.userData);
        // the user may decline: the right soft key closes the dialog and the game goes on
        Host.press(-7);
        assertNull(GameCanvas.activeDialog);

        server.sendSms("Theta", (short) 8085, "NAP 1");
        Host.until("the message sent", () -> org.microemu.cldc.sms.Connection.sent.contains("8085: NAP 1"));
        Host.until("its notice", () -> Texts.smsSent.equals(notice()));
        // and its connection is closed
        Host.until("the connection closed", () -> org.microemu.cldc.sms.Connection.open == 0);
    }

    @Test
    public void theMenuActionsKeepThePkListsTheDelayAndTheLanguage() throws Exception {
        menu(Texts.pkListLabel);
        Host.press(-5);
        Host.until("the input", () -> GameCanvas.activeDialog == GameCanvas.inputDialog);
        Host.type("Lambda");
        Host.press(-5);
        Host.until("the list", () -> SavedStringList.contains("Lambda") && GameScreen.getInstance().panelId == 1100093);
        Host.press(-6);
        assertFalse(SavedStringList.contains("Lambda"));

        menu(Texts.noPkListLabel);
        Host.press(-5);
        Host.type("Mu");
        Host.press(-5);
        Host.until("the no-PK list", () -> BotRegistry.hasBot("Mu"));
        // both lists are kept in their records
        assertTrue(new String(Storage.read("V6KOPK"), "UTF-8").contains("Mu"));
        assertFalse(new String(Storage.read("V6PKS"), "UTF-8").contains("Lambda"));

        menu(Texts.helpLabel);
        assertTrue(GameScreen.getInstance().entries.size() > 5);

        menu(Texts.nextMapLabel);
        Host.until("the delay input", () -> GameCanvas.activeDialog == GameCanvas.inputDialog);
        Host.type("700");
        Host.press(-5);
        assertEquals("700", Settings.getValue("nmSleep"));
        assertEquals(700, Char.nextMapDelay);

        Settings.putInt("indLanguage", 1);
        menu(Texts.languageLabel);
        assertEquals(0, Settings.getInt("indLanguage"));
        assertEquals(0, Texts.language);
    }

    @Test
    public void theListPanelShowsItsFirstRow() throws Exception {
        menu(Texts.helpLabel);
        // right of the short first line, the selected first row is its plain colour: no caption over it
        Scroller rows = Scroller.instance;
        int[] rgb = frame();
        for (int y = rows.top + 1; y < rows.top + rows.cellSize - 3; y++) {
            for (int x = 110; x < 200; x++) {
                assertEquals("at " + x + "," + y, UiRenderer.textureB & 0xFFFFFF, rgb[y * GameCanvas.screenWidth + x] & 0xFFFFFF);
            }
        }
    }

    @Test
    public void theSettingsFormKeepsTheArenaValues() throws Exception {
        // the form is opened by a tap on its row
        GameScreen.getInstance().onMenuEvent(1, null);
        int row = 0;
        while (!((MenuComponent) GameScreen.getInstance().entries.elementAt(row)).text.equals(Texts.settingsLabel)) {
            row++;
        }
        Host.tap(GameCanvas.centerX, Scroller.instance.top + row * Scroller.instance.cellSize + Scroller.instance.cellSize / 2);
        Host.until("the settings form", () -> current() instanceof SettingsForm);
        submit(current(), "setValueCommand", "Nu", "110", "2", "33", "1");
        GameScreen.ldName = "";
        SettingsForm.loadSettings();
        assertEquals("Nu", GameScreen.ldName);
        assertEquals(110, GameScreen.ldMap);
        Host.until("the game again", () -> current() == MainCanvas.instance);
        // the release of the click on the form's soft key, where "Chat" is, opens no chat box
        GameCanvas.instance.onPointerReleased(GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 8);
        Host.tick(2);
        assertFalse(ChatBox.getInstance().active);
    }
}
