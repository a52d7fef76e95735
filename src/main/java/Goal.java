/** What a quest step aims at (ReturnTaskGoal): reached or not, for the character. */
public abstract class Goal {
    public abstract boolean isReached(Char c);
}
