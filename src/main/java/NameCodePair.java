/**
 * Holds a name with a byte code; the empty constructor leaves null and 0.
 */
public class NameCodePair {

    public String name;
    public byte code;

    public NameCodePair() {
    }

    public NameCodePair(String objName, byte objCode) {
        this.name = objName;
        this.code = objCode;
    }
}
