/**
 * The login screen: account and password in the
 * two-field dialog (DoubleInputDialog); the server address is the setting "server" and points at
 * this machine by default.
 */
public final class MainMenuScreen extends MenuScreen implements MenuListener {
    public static final String DEFAULT_SERVER = "127.0.0.1:14444";
    private static MainMenuScreen instance;
    public DoubleInputDialog dialog = new DoubleInputDialog();
    public InputField account = dialog.firstField;
    public InputField password = dialog.secondField;
    public String server;

    public static MainMenuScreen getInstance() {
        if (instance == null) {
            instance = new MainMenuScreen();
        }
        return instance;
    }

    private MainMenuScreen() {
        String address = Settings.getValue("server");
        server = address == null ? DEFAULT_SERVER : address;
    }

    /** Lays the screen out again in the current language (while it shows). */
    public void reset() {
        if (GameCanvas.currentScreen != this) {
            return;
        }
        String name = account.getText(), secret = password.getText();
        dialog.setLabels(Texts.accountLabel, Texts.passwordLabel);
        dialog.setContent(Texts.serverLabel + ": " + server, new MenuComponent(Texts.loginLabel, this, 1, null),
                new MenuComponent(Texts.serverLabel, this, 2, null), 20, 20);
        account.setText(name);
        password.setText(secret);
        password.setMode(2);
    }

    public void activate() {
        super.activate();
        reset();
    }

    /** The login dialog comes back when another dialog (the server address) closes. */
    public void onUpdate() {
        if (GameCanvas.activeDialog == null && !GameCanvas.loading) {
            reset();
        }
    }

    public void deactivate() {
        GameCanvas.closeDialog();
    }

    public void render(ScaledGraphics g) {
        GameCanvas.drawBackground(g);
        BitmapFont.titleFont.drawString(g, Texts.loginLabel, GameCanvas.centerX, 60, 2);
        super.render(g);
    }

    /** 1 logs in; 2 asks for the server address, 3 keeps it as the setting "server". */
    public void onMenuEvent(int id, Object arg) {
        if (id == 1) {
            Controller.getInstance().login(account.getText(), password.getText(), server);
        } else if (id == 2) {
            GameCanvas.inputDialog.showMessage(Texts.serverLabel, new MenuComponent(Texts.okLabel, this, 3, null), 0);
            GameCanvas.inputDialog.textField.setText(server);
        } else {
            server = GameCanvas.inputDialog.textField.getText();
            Settings.setValue("server", server);
            Settings.save();
            reset();
        }
    }
}
