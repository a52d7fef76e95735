/**
 * Counts updates, then leaves the splash: it goes to the main screen if a language index is
 * stored, otherwise to the language screen.
 */
public final class SplashScreen extends MenuScreen
{
    /**
     * Static, so the count is shared across instances and is not reset here.
     */
    public static int tickCount;
    private static int[] intConstants;
    
    @Override
    public final void onUpdate()
    {
        // tickCount is compared before it is incremented; starting from 0, the old value first
        // exceeds 5 on the seventh update.
        final int ticks = SplashScreen.tickCount;
        SplashScreen.tickCount = ticks + intConstants[0];
        if (isGreater(ticks, intConstants[1]))
        {
            // a stored language index skips the language selection
            if (isNonNegative(Settings.getInt("indLanguage")))
            {
                GameCanvas.resetScreen();
                GameCanvas.mainScreen.activate();
                return;
            }
            GameCanvas.resetScreen();
            GameCanvas.languageScreen.activate();
        }
    }
    
    static 
    {
        SplashScreen.initConstants();
    }
    
    private static void initConstants()
    {
        intConstants = new int[2];
        intConstants[0] = " ".length();
        intConstants[1] = 0x49 ^ 0x4C;
    }
    
    private static boolean isGreater(int n, int n2)
    {
        return n > n2;
    }
    
    private static boolean isNonNegative(int n)
    {
        return n >= 0;
    }
}
