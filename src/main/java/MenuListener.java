/**
 * Receives the event of a button or command.
 */
public interface MenuListener {
    void onMenuEvent(int id, Object arg);
}
