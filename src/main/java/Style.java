/**
 * The style of a text entry (LabelEntry, ConversationItem).
 */
public final class Style {
}
