/**
 * Uses every item that ItemFilter accepts, sending its id with values[1] (1).
 */
public final class UseItemsTask implements Runnable{
   private static int[] values;

   UseItemsTask() {
   }

   @Override
   public final void run() {
      try {
         Player player = Player.getInstance();
         int index = values[0];
         

         while(!isAtLeast(index, player.items.length)) {
            Item item;
            if (isNonZero(ItemFilter.accepts(item = player.items[index])?1:0)) {
               GameService.getInstance().useItem(item.id, values[1]);
            }

            ++index;
         }
      } catch (Exception e) {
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
