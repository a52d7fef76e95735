/**
 * A character's quest: the step it is at (index), its steps, and the count towards the step's
 * target (Char.task, the progress and script of Tower's player).
 */
public final class QuestProgress {
    public int index;
    public byte[] steps = new byte[0];
    public int count, target;
}
