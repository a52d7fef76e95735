public final class ReturnTaskGoal extends Goal {
   /**
    * Captured when the goal is built, so the goal is reached once the step index rises past this
    * value, or the quest moves on to the next (its step index starts again at 0).
    */
   private int startTaskIndex = Char.getMyChar().task.index;
   private int startTaskId = Char.getMyChar().taskId;
   private static int[] values;

   @Override
   public final boolean isReached(Char player) {
      return isGreater(player.task.index, this.startTaskIndex) || isGreater(player.taskId, this.startTaskId)?values[0]!=0:values[1]!=0;
   }

   public final void onUpdate(Char player, byte first, byte second) {
   }

   @Override
   public final String toString() {
      return "Trả NV";
   }

   private static void initValues() {
      values = new int[2];
      values[0]=(1);
      values[1]=(0);
  

   }

   static {
      initValues();
   }
   
   private static boolean isGreater(int left, int right) {
		return left > right;
	}

}
