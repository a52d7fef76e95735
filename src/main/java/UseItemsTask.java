/**
 * Uses every bag item that Char.accepts (the usable type), one of each, by its bag index.
 */
public final class UseItemsTask implements Runnable{
   private static int[] values;

   UseItemsTask() {
   }

   @Override
   public final void run() {
      try {
         Char player = Char.getMyChar();
         int index = values[0];
         

         // The bag length is read again on each pass, so the scan stops at the bag's current end.
         while(!isAtLeast(index, player.bagItems.length)) {
            ConversationItem item;
            // The boolean from Char.accepts becomes 1 or 0 and is tested as nonzero, so only
            // accepted items are used.
            if (isNonZero(Char.accepts(item = player.bagItems[index])?1:0)) {
               // This sends the item's own index field, not the loop position.
               Service.getInstance().useItem(item.index);
            }

            ++index;
         }
      } catch (Exception e) {
         // Any exception ends the scan of the remaining slots, and its stack trace is printed.
         e.printStackTrace();
      }

   }

   private static void initValues() {
      values = new int[2];
      values[0]=(0);
      values[1]=(1);
   

   }

   static {
      initValues();
   }
   
   private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isAtLeast(int left, int right) {
		return left >= right;
	}

}
