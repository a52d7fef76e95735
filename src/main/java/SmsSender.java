import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final String recipient;
    private final MenuComponent onSent;
    private final MenuComponent onError;

    /**
     * Runs on a new thread so the caller never blocks. address serves as both the destination and
     * the recipient printed in the log.
     */
    public static void send(String text, String address, MenuComponent onSent, MenuComponent onError) {
        new Thread(new SmsSender(address, text, address, onSent, onError)).start();
    }

    private SmsSender(String address, String text, String recipient, MenuComponent onSent,
            MenuComponent onError) {
        this.address = address;
        this.text = text;
        this.recipient = recipient;
        this.onSent = onSent;
        this.onError = onError;
    }

    @Override
    public final void run() {
        // Any exception, including one thrown by onSent, leads to onError, so both callbacks can
        // fire for a single send. Both run on the worker thread. The connection is closed either way.
        MessageConnection connection = null;
        try {
            TextMessage message;
            (message = (TextMessage) (connection = (MessageConnection) Connector.open(this.address)).newMessage("text"))
                    .setAddress(this.address);
            message.setPayloadText(this.text);
            connection.send(message);
            System.out.println(String.valueOf(new StringBuilder("SMS data: ").append(this.text).append(", to: ").append(this.recipient)));
            this.onSent.dispatchEvent();
        } catch (Exception e) {
            this.onError.dispatchEvent();
            return;
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
        "".length();
        if (" ".length() << " ".length() <= 0) {
            return;
        }
    }
}
