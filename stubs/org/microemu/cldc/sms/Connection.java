package org.microemu.cldc.sms;

import java.util.Vector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;
import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in "sms" protocol for MicroEmulator's Connector (it opens "sms://..." through this class).
 * Nothing is sent anywhere: each message is recorded in sent and printed with its number; open
 * counts the connections not closed yet.
 */
public class Connection implements ClosedConnection, MessageConnection {
    public static final Vector sent = new Vector();
    public static volatile int open;
    private String address;

    public javax.microedition.io.Connection open(String name) {
        Connection connection = new Connection();
        connection.address = name;
        open++;
        return connection;
    }

    public TextMessage newMessage(String type) {
        return new Text(address);
    }

    public void send(TextMessage message) {
        String number = message.getAddress().substring("sms://".length());
        sent.addElement(number + ": " + message.getPayloadText());
        System.out.println("[sms stand-in] to " + number + ": " + message.getPayloadText());
    }

    public void close() {
        open--;
    }

    private static final class Text implements TextMessage {
        private String address, text;

        Text(String address) {
            this.address = address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public String getPayloadText() {
            return text;
        }
    }
}
