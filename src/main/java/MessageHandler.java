/**
 * A single-method callback that receives a Message to process.
 */
public interface MessageHandler {
   void handle(Message message);
}
