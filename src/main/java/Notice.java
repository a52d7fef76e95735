// A text that, when set, replaces the text of TouchPad's banner.
public final class Notice {
    public static String text;
}
