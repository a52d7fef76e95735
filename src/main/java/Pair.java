/**
 * Public key and value strings plus an int code, all set by callers.
 */
public final class Pair {
    public String key, value;
    public int code;

    public Pair() {
        super();
    }
}
