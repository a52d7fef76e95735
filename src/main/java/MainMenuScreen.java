/**
 * The login screen (Game.mainScreen, MainCanvas.mainMenu): account, password and the server
 * address, which is the setting "server" and points at this machine by default.
 */
public final class MainMenuScreen extends MenuScreen implements MenuListener {
    public static final String DEFAULT_SERVER = "127.0.0.1:14444";
    private static MainMenuScreen instance;
    public InputField account = new InputField();
    public InputField password = new InputField();
    public InputField server = new InputField();
    private InputField[] fields = {account, password, server};
    private String[] labels;
    private int focus;

    public static MainMenuScreen getInstance() {
        if (instance == null) {
            instance = new MainMenuScreen();
        }
        return instance;
    }

    private MainMenuScreen() {
        password.setMode(2);
        String address = Settings.getValue("server");
        server.setText(address == null ? DEFAULT_SERVER : address);
        reset();
    }

    /** Lays the screen out again in the current language. */
    public void reset() {
        labels = new String[] {Texts.accountLabel, Texts.passwordLabel, Texts.serverLabel};
        for (int i = 0; i < fields.length; i++) {
            fields[i].x = 20;
            fields[i].y = 80 + i * 45;
            fields[i].width = GameCanvas.screenWidth - 40;
            fields[i].title = labels[i];
            fields[i].button = new MenuComponent(Texts.deleteLabel, fields[i], 1, null);
        }
        leftMenu = new MenuComponent(Texts.loginLabel, this, 1, null);
        setFocus(focus);
    }

    private void setFocus(int index) {
        focus = index;
        for (int i = 0; i < fields.length; i++) {
            fields[i].focused = i == focus;
        }
        rightMenu = fields[focus].button;
    }

    public void activate() {
        reset();
        super.activate();
    }

    public void onKey(int code) {
        if (code == -1) {
            setFocus((focus + fields.length - 1) % fields.length);
        } else if (code == -2) {
            setFocus((focus + 1) % fields.length);
        } else {
            fields[focus].keyPressed(code);
        }
    }

    public void onUpdate() {
        for (int i = 0; i < fields.length; i++) {
            if (GameCanvas.pointerReleased && GameCanvas.isPointerIn(fields[i].x, fields[i].y, fields[i].width, fields[i].height)) {
                setFocus(i);
            }
        }
        fields[focus].update();
    }

    public void render(ScaledGraphics g) {
        GameCanvas.drawBackground(g);
        UiRenderer.drawFrame(10, 45, GameCanvas.screenWidth - 20, 170, g);
        BitmapFont.titleFont.drawString(g, Texts.loginLabel, GameCanvas.centerX, 50, 2);
        for (int i = 0; i < fields.length; i++) {
            BitmapFont.regular.drawString(g, labels[i], fields[i].x, fields[i].y - 15, 0);
            fields[i].paint(g);
        }
        super.render(g);
    }

    /** Log in: the server address is kept as the setting "server". */
    public void onMenuEvent(int id, Object arg) {
        Settings.setValue("server", server.getText());
        Settings.save();
        Controller.getInstance().login(account.getText(), password.getText(), server.getText());
    }
}
