public final class ReturnTaskGoal extends Goal {
   /**
    * Captured when the goal is built, so the goal is reached once taskIndex rises past this value.
    */
   private int startTaskIndex = Player.getInstance().taskIndex;
   private static int[] values;

   @Override
   public final boolean isReached(Player player) {
      return isGreater(player.taskIndex, this.startTaskIndex)?values[0]!=0:values[1]!=0;
   }

   public final void onUpdate(Player player, byte first, byte second) {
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
