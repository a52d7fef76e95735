/**
 * Runs one tick of an automated task each time update is called. When hp is zero or below it
 * revives. While taskId matches and the task index has not reached the last step, it fights on one
 * map and uses items when mp or hp run low. Otherwise it hands off to moveToTarget. All numbers
 * come from the constants table, which the static block fills once before any instance exists.
 */
public final class HitPigTask extends AutoTask {

    private static int[] constants;

    static {
        initConstants();
    }

    public HitPigTask() {
        super.init();
    }

    @Override
    protected final void update() {        
        if (isNotPositive(Char.getMyChar().hp)) {
            AutoTask.revive(constants[0] != 0);
        } else if (isEqual(Char.getMyChar().taskId, constants[1]) && isLessThan(Char.getMyChar().task.index, Char.getMyChar().task.steps.length - constants[0])) {
            if (isEqual(TileMap.mapId, constants[2])) {
                selectTarget(constants[3], constants[4]);
                attack(constants[5]);
                // Integer division by 2 means a maxMp of 101 gives a threshold of 50.
                if (isLessThan(Char.getMyChar().mp, Char.getMyChar().maxMp / constants[6])) {
                    Char.getMyChar().useItem(constants[7]);
                }
                // Multiplying before dividing keeps precision: maxHp 1000 gives 3000 / 4 = 750.
                if (isLessThan(Char.getMyChar().hp, Char.getMyChar().maxHp * constants[8] / constants[9])) {
                    int now = (int)(System.currentTimeMillis() / 1000L);
                    // Skip while the matching effect still has at least two seconds left
                    for (int index = constants[10]; !isAtLeast(index, Char.getMyChar().effects.size()); ++index) {
                        TemplateInstance effect = (TemplateInstance) Char.getMyChar().effects.elementAt(index);
                        // Time left is duration minus elapsed seconds; a 10 second effect started
                        // 9 seconds ago leaves 1, below 2, so the scan goes on.
                        if (isEqual(effect.template.id, constants[11]) && isAtLeast(effect.durationSeconds - (now - effect.startSeconds), constants[6]))
                            return;
                    }
                    Char.getMyChar().useItem(constants[12]);
                }
            } else{
                moveTo(constants[2], constants[13], constants[4], constants[4]);
            }
        } else {
            AutoTask.moveToTarget();
        }
    }  

   @Override
    public final String toString() {
            return "Đánh Heo";
    }

    private static void initConstants() {
    constants = new int[14];

    constants[0] = 1;
    constants[1] = 20;
    constants[2] = 74;
    constants[3] = 69;
    // The XOR of the two literals is 1, so this stores -1.
    constants[4] = -(0x6E ^ 0x6F);
    constants[5] = 221;
    // The XOR of these literals is 2.
    constants[6] = (0x28 ^ 0x2A);
    constants[7] = 17;
    constants[8] = 3;
    constants[9] = 4;
    constants[10] = 0;
    constants[11] = 21;
    constants[12] = 16;
    constants[13] = -2;
  }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }
}
