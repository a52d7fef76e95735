/**
 * Hands the quest's step in: one quest step at a time (the NPC the step leads to, its quest
 * option; the talk waits for the quest), until the goal (ReturnTaskGoal: the step has moved on)
 * is reached; then the task below runs again (TaskManager.pop).
 */
public final class ReturnTask extends AutoTask {
    private Goal goal = new ReturnTaskGoal();

    protected void update() {
        if (goal.isReached(Char.getMyChar())) {
            TaskManager.pop();
        } else {
            super.update();
        }
    }

    public void startFromMenu() {
        goal = new ReturnTaskGoal();
        start();
    }

    public String toString() {
        return goal.toString();
    }
}
