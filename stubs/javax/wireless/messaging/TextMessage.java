package javax.wireless.messaging;

/**
 * Stand-in for the WMA (JSR-120) text message: the members that SmsSender calls, and the getters
 * the stand-in connection reads.
 */
public interface TextMessage {
    void setAddress(String address);

    String getAddress();

    void setPayloadText(String text);

    String getPayloadText();
}
