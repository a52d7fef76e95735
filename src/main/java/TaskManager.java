/**
 * The tasks StaminaBuff pushes: a task pushed runs in place of the running one
 * (Controller.activeModule), which resumes, where it stood, once the pushed task ends (pop).
 */
public final class TaskManager {
    /** The party's leader (the owner, the party's first member): its StaminaBuff takes the quests and leads the hunts; null none. */
    public static String playerName;
    /** The attack of StaminaBuff's quest, pushed again for each quest. */
    public static AttackTask attackTask = new AttackTask();
    /** The task each pushed task runs in place of. */
    private static SyncHashtable below = new SyncHashtable();

    /** Runs the task in place of the running one, which waits below it. */
    public static void push(AutoTask task) {
        below.remove(task);
        if (Controller.activeModule != null && Controller.activeModule != task) {
            below.put(task, Controller.activeModule);
        }
        task.start();
    }

    /** The running task ends: the one it was pushed over runs again (none: no task runs). */
    public static void pop() {
        AutoTask task = Controller.activeModule == null ? null : (AutoTask) below.remove(Controller.activeModule);
        if (task != null) {
            task.start();
        } else {
            AutoTask.stop();
        }
    }

    /** Closes the list panel and the dialog the NPC menus left open. */
    public static void clearScreens() {
        GameScreen.getInstance().hideList();
        GameCanvas.closeDialog();
    }
}
