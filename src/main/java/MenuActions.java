public final class MenuActions implements MenuListener {
    private static MenuActions INSTANCE;
    private static int[] codes;

    static {
        CodesInitializer.initCodes();
        INSTANCE = new MenuActions();
    }

    public static MenuActions getInstance() {
        return INSTANCE;
    }

    public static void showMessageDialog(String text, MenuComponent button) {
        GameCanvas.confirmDialog.setMessage(text, null, button, null);
        GameCanvas.activeDialog = GameCanvas.confirmDialog;
    }

    public static MenuComponent createMenuItem(String text, int eventId) {
        return new MenuComponent(text, INSTANCE, eventId, null);
    }

    @Override
    public final void onMenuEvent(int eventType, Object data) {
        int eventCode = eventType;
        // Dispatch on event codes 1 to 7, 93, 94, 100, 101 and 999. Any other code does nothing.
        if (notEqual(eventCode, " ".length())) {
            if (notEqual(eventCode, " ".length() << " ".length())) {
                if (notEqual(eventCode, "   ".length())) {
                    if (notEqual(eventCode, " ".length() << (" ".length() << " ".length()))) {
                        if (notEqual(eventCode, 0x1e ^ 0x1b)) {
                            if (notEqual(eventCode, "   ".length() << " ".length())) {
                                if (notEqual(eventCode, 0x66 ^ 0x61)) {
                                    if (notEqual(eventCode, 0xf0 ^ 0xad)) {
                                        if (notEqual(eventCode, (0x19 ^ 0x36) << " ".length())) {
                                            if (notEqual(eventCode, (0x94 ^ 0x8d) << (" ".length() << " ".length()))) {
                                                if (notEqual(eventCode, 0x32 ^ 0x57)) {
                                                    if (notEqual(eventCode, 67 + 295 - -143 + 494)) {
                                                        "".length();
                                                        if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
                                                            return;
                                                        }
                                                    } else {
                                                        // Code 999 only closes the dialog.
                                                        GameCanvas.closeDialog();
                                                    }
                                                    return;
                                                }
                                                // Reset the language setting and rebuild the screens
                                                GameCanvas.activeDialog = null;
                                                // Code 101: the language is reset to index 0, and
                                                // reloaded and saved only if it isn't already 0. The
                                                // layout and main menu are rebuilt in every case.
                                                if (isNonZero(Settings.getInt("indLanguage"))) {
                                                    Texts.language = codes[3];
                                                    Settings.putInt("indLanguage", codes[3]);
                                                    Texts.load();
                                                    Settings.save();
                                                }
                                                GameCanvas.resetLayout();
                                                MainMenuScreen.getInstance().reset();
                                                return;
                                            }
                                            // Code 100 shuts the session and the game loop down
                                            // before opening the URL in data; openUrl then ends
                                            // the midlet.
                                            GameCanvas.closeDialog();
                                            Session.getInstance().close();
                                            MainCanvas.running = (codes[3] != 0);
                                            Utils.openUrl(String.valueOf(data));
                                            return;
                                        }
                                        // Code 94: text that doesn't parse, including empty text,
                                        // keeps the current delay. The dialog closes either way.
                                        long delay = Char.nextMapDelay;
                                        parseDelay:
                                        {
                                            try {
                                                delay = Long.parseLong(GameCanvas.inputDialog.textField.getText());
                                            } catch (NumberFormatException numberFormatException) {
                                                break parseDelay;
                                            }
                                            "".length();
                                            if ("   ".length() == (((0x14 ^ 0x1b) << "   ".length() ^ (0xd8 ^ 0xa9)) << "   ".length() & ((0x2b ^ 0x40 ^ (0x1e ^ 0x2f) << " ".length()) << "   ".length() ^ -" ".length()))) {
                                                return;
                                            }
                                        }
                                        // Only positive delays are stored
                                        if (isPositive(compareLong(delay, 0L))) {
                                            Char.nextMapDelay = delay;
                                            // Persisted under "nmSleep" as a decimal string.
                                            Settings.setValue("nmSleep", String.valueOf(Char.nextMapDelay));
                                            Settings.save();
                                        }
                                        GameCanvas.closeDialog();
                                        return;
                                    }
                                    // Code 93 opens the delay input, prefilled with the current
                                    // value. Its confirm item sends code 94.
                                    GameCanvas.inputDialog.showMessage("T\u1ed1c \u0111\u1ed9 next map (millisecond)",
                                            new MenuComponent(
                                                    "\u0110\u1eb7t",
                                                    this,
                                                    codes[6],
                                                    null),
                                            codes[0]);
                                    GameCanvas.inputDialog.textField.setText(String.valueOf(Char.nextMapDelay));
                                    return;
                                }
                                // Code 7 shows the help text.
                                GameScreen.getInstance()
                                        .showMessage(
                                                "H\u01b0\u1edbng d\u1eabn",
                                                "Auto Vxmm:\n vx: c\u00e0i \u0111\u1eb7t v\u00f2ng xoay\n avx: b\u1eadt auto vxmm\n cd:c\u00e0i \u0111\u1eb7t xu thu\u00ea bot\n auto: b\u1eadt auto thu\u00ea bot\n bot: danh s\u00e1ch bot\nAuto PK:\n pk: b\u1eadt t\u1eaft auto pk\n pkn: b\u1eadt t\u1eaft \u0111\u00e1nh l\u1ea1i ng\u01b0\u1eddi b\u1eadt \u0111\u1ed3 s\u00e1t/c\u1eebu s\u00e1t\n cs: b\u1eadt t\u1eaft auto c\u1ee9u s\u00e1t\nS\u0103n Boss:\n tbX: t\u00ecm v\u00e0 \u0103n boss X(X = level)\n adan: b\u1eadt t\u1eaft d\u00f9ng \u0111an",
                                                codes[3] != 0);
                                return;
                            }
                            // Code 6 adds the typed name to the ignore list and reopens the list
                            // panel so it shows the change.
                            BotRegistry.addBot(GameCanvas.inputDialog.textField.getText());
                            GameScreen.getInstance().hideList();
                            GameCanvas.closeDialog();
                            GameScreen.getInstance().openPanel(codes[4], null);
                            return;
                        }
                        // Code 5 opens an empty input whose confirm item sends code 6.
                        GameCanvas.inputDialog.showMessage("Th\u00eam ig v\u00e0o ds ko pk",
                                createMenuItem("Th\u00eam", codes[5]),
                                codes[3]);
                        GameCanvas.inputDialog.textField.setText("");
                        return;
                    }
                    // Code 4 removes the selected entry from the ignore list. Everything after the
                    // first "." is trimmed and used as the name, so "3. Name" gives "Name";
                    // without a "." the whole entry is used.
                    final String entry = (String) GameScreen.getInstance().entries.elementAt(GameScreen.getInstance().selectedIndex);
                    BotRegistry.removeBot(entry.substring(entry.indexOf(".") + codes[0]).trim());
                    GameScreen.getInstance().hideList();
                    GameCanvas.closeDialog();
                    GameScreen.getInstance().openPanel(codes[4], null);
                    return;
                }
                // Code 3 adds the typed name to the target list and reopens that list's panel.
                SavedStringList.addEntry(GameCanvas.inputDialog.textField.getText());
                GameScreen.getInstance().hideList();
                GameCanvas.closeDialog();
                GameScreen.getInstance().openPanel(codes[1], null);
                return;
            }
            // Code 2 opens an empty input whose confirm item sends code 3.
            GameCanvas.inputDialog.showMessage("Th\u00eam ig v\u00e0o ds pk",
                    createMenuItem("Th\u00eam", codes[2]),
                    codes[3]);
            GameCanvas.inputDialog.textField.setText("");
            return;
        }
        // Code 1 removes the selected entry from the target list, parsed the same way as for code
        // 4.
        final String entry = (String) GameScreen.getInstance().entries.elementAt(GameScreen.getInstance().selectedIndex);
        SavedStringList.removeEntry(entry.substring(entry.indexOf(".") + codes[0]).trim());
        GameScreen.getInstance().hideList();
        GameCanvas.closeDialog();
        GameScreen.getInstance().openPanel(codes[1], null);
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }

    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static class CodesInitializer {
        private static void initCodes() {
            codes = new int[7];
            codes[0] = " ".length();
            codes[1] = 921733 + 784398 - 1676734 + 1070696;
            codes[2] = "   ".length();
            codes[3] = (0xc7 ^ 0x8c) & ~(0x3c ^ 0x77);
            codes[4] = 49794 + 106316 - 153221 + 172368 + (126610 + 136713 - 204282 + 89316 << " ".length()) - (6446 + 599 - -3048 + 2698 << "   ".length()) + (5221 + 43687 - 11074 + 7267 << (" ".length() << " ".length())) << " ".length();
            codes[5] = "   ".length() << " ".length();
            codes[6] = (0xd ^ 0x22) << " ".length();
        }
    }
}
