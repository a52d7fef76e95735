/**
 * A character: the own one and the others (Player, GameChar, GameCharacter, Class_Player,
 * Fighter, Avatar, and Actor where a file means the character).
 */
public final class Char {
    private static Char myChar = new Char();
    public int x, y, height = 40;
    public Tooltip tooltip;

    public static Char getMyChar() {
        return myChar;
    }
}
