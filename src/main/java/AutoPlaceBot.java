/*
 * Pays the listed bots that stand on the current map, one at a time. The bot at the head of a
 * queue gets a private number; a new line in its chat tab, seen by onMessage, marks it ready.
 * update then walks close to it, opens a trade and offers a random coin amount between the
 * CoinForm limits. pendingBots and readyBots are static and shared between update and onMessage.
 * Each finished, missing or silent bot is removed from the head, and the task ends by clearing
 * Controller.activeModule when the queue empties or coins run short.
 */
import java.util.Hashtable;

public class AutoPlaceBot extends AutoTask
{
    /**
     * Replaced by each constructor; its first element is the bot being served, and each removal
     * takes index constants[0].
     */
    private static SyncVector pendingBots;
    public static Hashtable readyBots;
    
    private static int[] constants;
    
    // The last line of the head bot's chat tab when its number was sent
    private Object askedLine;
    
    /**
     * Rebuilds the queue from bots currently in the scene. readyBots is static and keeps its
     * entries across instances, so only new names are added, with the value false.
     */
    public AutoPlaceBot() {
        // Bots from the list that GameScreen.findChar cannot locate are left out, and a name
        // listed twice is queued once.
        AutoPlaceBot.pendingBots = new SyncVector();
        for (int i = constants[0]; !isAtLeast(i, BotListScreen.bots.size()); ++i) {
            final String botName = (String)BotListScreen.bots.elementAt(i);
            if (isNotNull(GameScreen.findChar(botName))) {
                if (isFalse(AutoPlaceBot.pendingBots.contains(botName) ? 1 : 0)) {
                    AutoPlaceBot.pendingBots.addElement(botName);
                }
                if (isTrue(AutoPlaceBot.readyBots.containsKey(botName) ? 1 : 0)) {
                    continue;
                }
                AutoPlaceBot.readyBots.put(botName, constants[0] != 0);
                "".length();
                if (-" ".length() > -" ".length()) {
                    throw null;
                }
                continue;
            }
        }
    }
    
    /** "auto": pays the hired bots of the bot list ("bot") that stand on this map. */
    public static AutoPlaceBot startFromCommand() {
        // Loads the coin limits that update draws amounts from.
        CoinForm.loadLimits();
        // the screen's constructor loads the saved bot list ("botList")
        new BotListScreen();
        // Built after BotListScreen so the constructor reads the loaded list.
        final AutoPlaceBot task = new AutoPlaceBot();

        task.start();
        return task;
    }
    
    /**
     * A bot's answer to its number is a private line, which lands in the bot's own chat tab: a new
     * last line there marks the head bot ready (readyBots true).
     */
    @Override
    public void onMessage(final String message) {
        // The message text is not read: the head bot's last tab line is compared with askedLine by
        // reference, so any new line object marks it ready, even one that repeats earlier text.
        if (isTrue(AutoPlaceBot.pendingBots.size())) {
            final String botName = (String)AutoPlaceBot.pendingBots.firstElement();
            final Object line = lastLine(botName);
            if (isNotNull(line) && line != this.askedLine) {
                AutoPlaceBot.readyBots.put(botName, Boolean.TRUE);
            }
        }
    }
    
    private static Object lastLine(final String bot) {
        final ChatTab tab = ChatManager.getInstance().findItem(bot);
        // Null when the bot has no chat tab or the tab is empty.
        return tab == null || isNotPositive(tab.lines.size()) ? null : tab.lines.lastElement();
    }
    
    @Override
    protected void update() {
        // A paused step only resets the pause flag.
        if (isTrue(this.isPaused() ? 1 : 0)) {
            this.setPaused(constants[0] != 0);
            "".length();
            if (" ".length() < (((0x22 ^ 0x25) << " ".length() ^ (0x54 ^ 0x6B)) << " ".length() & ((0x5 ^ 0x14 ^ (0xDF ^ 0xAE) << " ".length()) << " ".length() ^ -" ".length()))) {
                return;
            }
        }
        else {
            // An empty queue ends the task.
            if (isNotPositive(AutoPlaceBot.pendingBots.size())) {
                Controller.activeModule = null;
                GameScreen.showInfo("Đã thuê xong");
                return;
            }
            final String botName = (String)AutoPlaceBot.pendingBots.firstElement();
            final Char bot = GameScreen.findChar(botName);
            if (!isNotNull(bot)) {
                GameScreen.showInfo("Xoá bot: " + botName + ", ko có tại map");
                AutoPlaceBot.pendingBots.removeElementAt(constants[0]);
                return;
            }
            // Each queued name received an entry in the constructor and entries are never removed,
            // so get returns a Boolean here.
            if (isFalse(((Boolean)AutoPlaceBot.readyBots.get(botName)).booleanValue() ? 1 : 0)) {
                // The tab's last line is recorded before the number goes out, then the 500 ms wait
                // gives onMessage time to mark the reply before the next check.
                this.askedLine = lastLine(botName);
                Service.getInstance().privateChat(botName, String.valueOf(this.randomInRange(constants[2], constants[3])));
                Util.sleep(500L);
            }
            // A bot still not ready after the wait is dropped and its flag is reset for a later
            // run.
            if (isFalse(((Boolean)AutoPlaceBot.readyBots.get(botName)).booleanValue() ? 1 : 0)) {
                GameScreen.showInfo("Bot lỗi không đặt được");
                AutoPlaceBot.pendingBots.removeElementAt(constants[0]);
                AutoPlaceBot.readyBots.put(botName, constants[0] != 0);
                "".length();
                return;
            }
            // Moves only when the bot is more than constants[4] away on either axis.
            if (!isAtMost(Math.abs(bot.x - Char.getMyChar().x), constants[4]) || isGreater(Math.abs(bot.y - Char.getMyChar().y), constants[4])) {
                Char.moveTo(bot.x, bot.y);
                "".length();
            }
            if (isTrue(GameScreen.tradeOpen ? 1 : 0)) {
                final int amount = this.randomInRange(CoinForm.minCoins, CoinForm.maxCoins);
                // Too few coins closes the trade and stops the whole task.
                if (isLess(Char.getMyChar().coins, amount)) {
                    Controller.activeModule = null;
                    GameScreen.tradePanel().close();
                    GameScreen.showInfo("không đủ xu, tắt auto");
                    return;
                }
                // Offers the amount with an empty item array of constants[5] slots, sets the panel
                // status, confirms after 500 ms, then removes the head and clears its ready flag.
                GameScreen.tradePanel().offeredCoins = amount;
                GameScreen.tradeItems = new ConversationItem[constants[5]];
                Service.getInstance().offerTrade(GameScreen.tradePanel().offeredCoins, GameScreen.tradeItems);
                GameScreen.tradePanel().status = constants[1];
                Util.sleep(500L);
                Service.getInstance().confirmTrade();
                Util.sleep(100L);
                AutoPlaceBot.pendingBots.removeElementAt(constants[0]);
                AutoPlaceBot.readyBots.put(botName, constants[0] != 0);
                "".length();
            }
            else {
                // With no trade open it requests one and waits; a later step sees the open trade
                // and makes the offer.
                Service.getInstance().requestTrade(bot.charId);
                Util.sleep(500L);
                "".length();
                if (" ".length() << " ".length() <= 0) {
                    return;
                }
            }
        }
    }
    
    @Override
    public String toString() {
        return "Auto đặt bot";
    }
    
    private int randomInRange(final int min, final int max) {
        // constants[1] is one, so both ends are included: min 10 and max 12 give a width of 3,
        // Math.random() times 3 truncates to 0, 1 or 2, and the result is 10, 11 or 12.
        return (int)(Math.random() * (max - min + constants[1])) + min;
    }
    
    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0xce ^ 0xbd ^ (0x21 ^ 0x10) << " ".length()) << " ".length()
                & ((0x83 ^ 0xb4 ^ (0x58 ^ 0x4b) << " ".length()) << " ".length() ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 0x45 ^ 0x4e;
        constants[3] = (0x69 ^ 0xe ^ (0x67 ^ 0x6a) << "   ".length()) << "   ".length();
        constants[4] = (0x2e ^ 0x79 ^ (0x4a ^ 0x6d) << " ".length()) << " ".length();
        constants[5] = "   ".length() << (" ".length() << " ".length());
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }
    
    static {
        initConstants();
        AutoPlaceBot.pendingBots = new SyncVector();
        // Created once per class load and never replaced, so ready flags outlast each task.
        AutoPlaceBot.readyBots = new Hashtable<>();

    }
}
