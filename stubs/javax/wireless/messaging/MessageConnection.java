package javax.wireless.messaging;

import java.io.IOException;
import javax.microedition.io.Connection;

/**
 * Stand-in for the WMA (JSR-120) message connection, which no registry serves: the members that
 * SmsSender calls. org.microemu.cldc.sms.Connection opens it for "sms://" addresses.
 */
public interface MessageConnection extends Connection {
    TextMessage newMessage(String type);

    void send(TextMessage message) throws IOException;
}
