/**
 * Selects and opens the NPC with id values[0] (33), then sends count option selections at (x, y)
 * to that NPC, pausing 20 ms after each send.
 */
public final class RepeatActionTask implements Runnable{
   private final int count;
   private final int x;
   private final int y;
   private static int[] values;

   RepeatActionTask(int count, int x, int y) {
      this.count = count;
      this.x = x;
      this.y = y;
   }

   @Override
   public final void run() {
      AutoTask.select(values[0]);
      Service.getInstance().openNpc(values[0]);
      int index = values[1];

      // The index starts at values[1] (0), so a count of 3 sends three selections, and a count of
      // 0 or below sends none.
      while(!isAtLeast(index, this.count)) {
         Service.getInstance().selectNpcOption(values[0], this.x, this.y);

         try {
            Thread.sleep(20L);
         } catch (InterruptedException e) {
            // interrupted: carry on with the next repetition
         }
         ++index;
      }

   }

   private static void initValues() {
      values = new int[2];
      values[0]=(33);
      values[1]=(0);

   }

   static {
      initValues();
   }
   
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

}
