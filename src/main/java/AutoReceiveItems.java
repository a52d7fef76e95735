/**
 * Keeps a task parked on the map and zone recorded at construction and answers any open trade
 * there. While paused, update only keeps the pause set when the character is waiting. Away from
 * the recorded place, update calls moveTo to head back. With the trade panel open, it offers zero
 * coins and an empty item array, allows up to a second for the panel to close, confirms, then
 * blocks until the panel closes or another module becomes active.
 */
public class AutoReceiveItems extends AutoTask
{
	/**
	 * Filled once as {1, 0, 12, 2, -1}: index 1 is the coin offer and 2 the item array length.
	 * Indexes 0 and 3 are the panel status before and after confirming, and 4 is the trailing pair
	 * of moveTo arguments.
	 */
	private static int[] constants;

    AutoReceiveItems() {
        // Recorded after init so that update can compare against them and find its way back here.
        super.init();
        this.mapId = TileMap.mapId;
        this.zoneId = TileMap.zoneId;
    }
    
    @Override
	protected void update() {
        if (isNonZero(AutoTask.isPaused() ? 1 : 0)) {
            if (isNonZero(Char.waiting ? 1 : 0)) {
            	// This evaluates 1 != 0, so the pause stays set rather than being cleared.
            	AutoTask.setPaused(constants[0] != 0);
                return;
            }
        }
        else if (intsEqual(this.mapId, TileMap.mapId) && intsEqual(this.zoneId, TileMap.zoneId)) {
            if (isNonZero(GameScreen.tradeOpen ? 1 : 0)) {
                GameScreen.tradePanel().offeredCoins = constants[1];
                // Twelve null slots, so the offer carries no items beside the zero coins.
                GameScreen.tradeItems = new ConversationItem[constants[2]];
                Service.getInstance().offerTrade(constants[1], GameScreen.tradeItems);
                GameScreen.tradePanel().status = constants[0];
                final long currentTimeMillis = System.currentTimeMillis();
                "".length();
                if ((" ".length() << " ".length()) << (0xAE ^ 0xAA) != (" ".length() << " ".length()) << (0x2C ^ 0x28)) {
                    return;
                }
                // Give the panel up to one second to close by itself
                while (!isNonNegative(compareLongs(System.currentTimeMillis() - currentTimeMillis, 1000L))) {
                    Util.sleep(100L);
                    if (isZero(GameScreen.tradeOpen ? 1 : 0)) {
                        return;
                    }
                }
                // Reached only if the panel stayed open the whole second; an earlier close skips
                // confirming.
                Service.getInstance().confirmTrade();
                GameScreen.tradePanel().status = constants[3];
                "".length();
                if (" ".length() << " ".length() < -" ".length()) {
                    return;
                }
                // Blocks until the panel closes, or the task is stopped.
                while (!isZero(GameScreen.tradeOpen ? 1 : 0) && Controller.activeModule == this) {
                    Util.sleep(100L);
                }
                "".length();
                if ((0x1A ^ 0x1D) << "   ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() < " ".length() << "   ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length() << " ".length()) {
                    return;
                }
            }
        }
        else {
            // The trade branch resumes on a later update once map and zone match again.
            this.moveTo(this.mapId, this.zoneId, constants[4], constants[4]);
        }
    }
    
    @Override
	public String toString() {
        return "Auto Nh\u1eadn \u0110\u1ed3";
    }
    
    private static void initConstants() {
        (AutoReceiveItems.constants = new int[5])[0] = " ".length();
        AutoReceiveItems.constants[1] = "".length();
        AutoReceiveItems.constants[2] = "   ".length() << (" ".length() << " ".length());
        AutoReceiveItems.constants[3] = " ".length() << " ".length();
        AutoReceiveItems.constants[4] = -" ".length();
    }
    
    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static int compareLongs(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }
    
    static {
        initConstants();
    }
}
