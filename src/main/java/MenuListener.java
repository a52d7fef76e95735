/**
 * Receives the event of a button or command (ActionHandler, CommandHandler as a type,
 * DialogListener).
 */
public interface MenuListener {
    void onMenuEvent(int id, Object arg);
}
