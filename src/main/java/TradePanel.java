/**
 * The trade with another character (GameScreen.tradePanel()): the partner, the coins
 * offered on each side and its status (0 open, 1 offered, 2 confirmed).
 */
public final class TradePanel implements MenuListener {
    public int partnerId;
    public String partnerName = "";
    public int offeredCoins, partnerCoins, status;

    /** Offer (coins from the input dialog) and confirm; 8882 closes the dialog. */
    public void onMenuEvent(int id, Object arg) {
        if (id == 1) {
            GameCanvas.inputDialog.showMessage(Texts.coinsLabel, new MenuComponent(Texts.okLabel, this, 2, null), 1);
        } else if (id == 2) {
            try {
                offeredCoins = Integer.parseInt(GameCanvas.inputDialog.textField.getText());
            } catch (NumberFormatException ex) {
                offeredCoins = 0;
            }
            GameCanvas.closeDialog();
            Service.getInstance().offerTrade(offeredCoins, GameScreen.tradeItems);
            status = 1;
            GameScreen.getInstance().showTrade();
        } else if (id == 4) {
            GameCanvas.closeDialog();
            Service.getInstance().requestTrade(((Integer) arg).intValue());
        } else if (id == 3) {
            Service.getInstance().confirmTrade();
            status = 2;
        }
    }

    public void close() {
        GameScreen.tradeOpen = false;
        GameScreen.getInstance().hideList();
    }
}
