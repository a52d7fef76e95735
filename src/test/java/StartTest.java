/*
 * Runs a first start through the splash and language screens to the main menu. It then builds a
 * fresh GameCanvas to check that the stored language is read back and the language screen is
 * skipped.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void firstStartAsksTheLanguageAndASecondStartSkipsIt() throws Exception {
        Host.start();
        assertTrue(GameCanvas.currentScreen instanceof SplashScreen);
        Host.tick(8);
        assertTrue(GameCanvas.currentScreen instanceof LanguageScreen);

        // touch screens start with no row picked: the first key picks row 0, the next row 1
        Host.press(-2);
        Host.press(-2);
        Host.press(-5);
        assertEquals(1, Settings.getInt("indLanguage"));
        assertEquals(1, Texts.language);
        assertSame(MainMenuScreen.getInstance(), GameCanvas.currentScreen);
        assertEquals("Log in", MainMenuScreen.getInstance().dialog.leftCommand.text);

        // The new canvas reads the language from the stored indLanguage setting, so the value just
        // cleared comes back as 1.
        Texts.language = 0;
        MainCanvas.instance.engine = new GameCanvas();
        assertEquals(1, Texts.language);
        Host.tick(8);
        assertSame(MainMenuScreen.getInstance(), GameCanvas.currentScreen);
    }
}
