/**
 * The in-game screen (GameScene, GameWorld, MapScreen, Class_Game, the world parts of GameData
 * and GameState).
 */
public final class GameScreen extends MenuScreen {
    private static GameScreen instance;
    public static int viewHeight;
    public static Object activeObject;
    public static boolean active;

    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    public static void setActive(boolean active) {
        GameScreen.active = active;
    }
}
