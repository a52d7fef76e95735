/**
 * Contract with one Message callback and three argument-free calls whose effect each
 * implementation defines.
 */
public interface EventHandler
{
    void handle(Message event);
    void activate();
    void deactivate();
    void reset();
}
