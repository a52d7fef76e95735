/**
 * Visits zones values[0] through values[5]-1 (15 to 29) and stops at the first zone holding an
 * active entity with a positive hp and a nonzero state.
 */
public final class ZoneSearchTask implements Runnable{
   private static int[] values;

   
   @Override
   public final void run() {
      int zone = values[0];
     
      // visit each zone in turn until a matching entity shows up
      while(!ZoneSearchTask.isAtLeast(zone, values[5])) {
         Tower target;
         
         // A zone is requested only when the player is not already in it and object values[1] (13)
         // is found; otherwise this zone's entities are scanned without a request.
         if (isNotEqual(TileMap.zoneId, zone) && ZoneSearchTask.isNotNull(target = GameScreen.findNpc(values[1]))) {
            // The player moves to the object only when it is more than values[2] (22) away on
            // either axis.
            if (ZoneSearchTask.isGreater (Math.abs(target.x - Char.getMyChar().x), values[2]) || ZoneSearchTask.isGreater(Math.abs (target.y - Char.getMyChar().y), values[2])) {
               Char.moveTo(target.x, target.y);
            }

            TileMap.unload();
            Service.getInstance().changeZone(zone, values[3]);
            TileMap.waitForMapLoad();
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
               // interrupted: go on and check the entities of this zone
            }
         }

         int index = values[4];
         

         while(!ZoneSearchTask.isAtLeast(index, GameScreen.mobs.size())) {
            Actor entity;
            if (ZoneSearchTask.isNonZero((entity = (Actor)GameScreen.mobs.elementAt(index)).active2?1:0) && ZoneSearchTask.isPositive(entity.hp) && ZoneSearchTask.isNonZero(entity.state)) {
               // This return ends the whole search, so later zones are never visited.
               return;
            }
            index++;
         }

         zone++;
      }

   }

   private static void initValues() {
      values = new int[6];
      values[0]=(15);
      values[1] = 13;
      values[2]= (22);
      values[3] = -1;
      values[4] = 0;
      values[5]= (30);
  

   }

   static {
      initValues();
   }

   ZoneSearchTask() {
   }
   
   private static boolean isAtLeast(int left, int right) {
		return left >= right;
	}
   private static boolean isNotNull(Object value) {
		return value != null;
	}


	private static boolean isNonZero(int value) {
		return value != 0;
	}

	
	private static boolean isPositive(int value) {
		return value > 0;
	}
	
	private static boolean isGreater(int left, int right) {
		return left > right;
	}
	private static boolean isNotEqual(int left, int right) {
		return left != right;
	}

}
