/**
 * Receives typed text messages and a notice on close.
 */
public interface MessageListener
{
	void onMessage(String type, String message);
	void onClose();
}
