/**
 * Drives a character through quest steps 9 to 16 one action at a time, and hands steps below 9 to
 * the inherited default handler. Each act call reads taskId and task.index; if the character is
 * not on the map a step needs, it issues one moveTo and returns, otherwise it talks, buys, sells,
 * upgrades gear, picks ground items, changes zone or attacks, so a step finishes only over
 * repeated calls as the game advances the task. Static tables, filled once at class load, map a
 * class index 1 to 6 to a school map, teacher NPC and menu row, weapon and skill books. The zone
 * field carries state between calls of the zone-choosing step (task 11) and the item-picking step
 * (task 14).
 */
public class AutoQuestTask extends AutoTask {
   /**
    * Class to join when the character has none; task 9 uses it to index the static tables, so 0
    * makes that step show a message and stop, and a value outside 0 to 6 throws
    * ArrayIndexOutOfBoundsException there.
    */
   private int classIndex;
   /**
    * School map per class index; the classes share maps in pairs (1 and 2, 3 and 4, 5 and 6), and
    * index 0 stays 0.
    */
   private static int[] schoolMapIds;
   /**
    * Teacher NPC per class index, paired the same way as the school maps.
    */
   private static int[] teacherNpcIds;
   /**
    * Menu row picked at the teacher: 1 for classes 2, 4 and 6, and the default 0 for classes 1, 3
    * and 5.
    */
   private static int[] teacherMenuIndexes;
   /**
    * Weapon id that task 9 waits for in the bag after the teacher menu, then equips.
    */
   private static int[] weaponIds;
   /**
    * Level 1 book per class index, used in task 9; entry 0 is -1 rather than an item id.
    */
   private static int[] skillBooksLv1;
   /**
    * Level 2 book per class, looked up by gameChar.charClass in task 14.
    */
   private static int[] skillBooksLv2;
   /**
    * Level 3 book per class, looked up by gameChar.charClass in task 16.
    */
   private static int[] skillBooksLv3;
   /** The zone task 11 searches and task 14 picks in. */
   private int zone;

   static {
      // Runs once when the class loads, so every table is filled before any instance acts.
      initTables();
   }

   // Lookup tables indexed by class / school index (0 = no class yet)
   private static void initTables() {
      // Every table has 7 slots for indexes 0 to 6; slots not set below keep Java's default 0.
      schoolMapIds = new int[7];
      schoolMapIds[1] = 1;
      schoolMapIds[2] = 1;
      schoolMapIds[3] = 72;
      schoolMapIds[4] = 72;
      schoolMapIds[5] = 27;
      schoolMapIds[6] = 27;
      teacherNpcIds = new int[7];
      teacherNpcIds[1] = 9;
      teacherNpcIds[2] = 9;
      teacherNpcIds[3] = 10;
      teacherNpcIds[4] = 10;
      teacherNpcIds[5] = 11;
      teacherNpcIds[6] = 11;
      teacherMenuIndexes = new int[7];
      teacherMenuIndexes[2] = 1;
      teacherMenuIndexes[4] = 1;
      teacherMenuIndexes[6] = 1;
      weaponIds = new int[7];
      weaponIds[1] = 94;
      weaponIds[2] = 114;
      weaponIds[3] = 99;
      weaponIds[4] = 109;
      weaponIds[5] = 105;
      weaponIds[6] = 119;
      skillBooksLv1 = new int[7];
      skillBooksLv1[0] = -1;
      skillBooksLv1[1] = 40;
      skillBooksLv1[2] = 49;
      skillBooksLv1[3] = 58;
      skillBooksLv1[4] = 67;
      skillBooksLv1[5] = 76;
      skillBooksLv1[6] = 85;
      skillBooksLv2 = new int[7];
      skillBooksLv2[0] = -1;
      skillBooksLv2[1] = 41;
      skillBooksLv2[2] = 50;
      skillBooksLv2[3] = 59;
      skillBooksLv2[4] = 68;
      skillBooksLv2[5] = 77;
      skillBooksLv2[6] = 86;
      skillBooksLv3 = new int[7];
      skillBooksLv3[0] = -1;
      skillBooksLv3[1] = 42;
      skillBooksLv3[2] = 51;
      skillBooksLv3[3] = 60;
      skillBooksLv3[4] = 69;
      skillBooksLv3[5] = 78;
      skillBooksLv3[6] = 87;
   }

   public AutoQuestTask(int classIndex) {
      // Clears the inherited task state before this instance's class index is stored.
      super.reset();
      this.classIndex = classIndex;
   }

   /**
    * True exactly when the level is 20 or more, so a level 19 character is rejected and a level 20
    * one accepted.
    */
   @Override
   public boolean canAct(Char gameChar) {
      if (gameChar.level >= 20) {
         return true;
      }
      return false;
   }

   // Tasks below 9 use the default handling; tasks 9 to 16 are handled here
   @Override
   public void act(Char gameChar, int homeMapId, byte npcId) {
      // Every branch does at most one step and then returns, so the caller has to call act again
      // until the game moves taskId or task.index on.
      if (gameChar.taskId < 9) {
         super.defaultAct(gameChar, (byte) homeMapId, npcId);
      } else {
         int taskId = gameChar.taskId;
         if (taskId == 9) {
            // A character that already has a class skips the whole school sequence and only talks
            // to an NPC on map 28.
            if (gameChar.charClass != 0) {
               if (TileMap.mapId == 28) {
                  setTarget(-1);
                  talkToNpc(-1, 1);
                  return;
               }
               moveTo(28, -1, -1, -1);
               return;
            }
            // With no class and no class chosen there is nothing to join, so the info message is
            // shown and the whole auto task is stopped.
            if (classIndex == 0) {
               GameScreen.showInfo("H\u00e3y v\u00e0o l\u1edbp!");
               AutoTask.stop();
               return;
            }
            int schoolMap = schoolMapIds[classIndex];
            if (TileMap.mapId != schoolMap) {
               moveTo(schoolMap, -2, -1, -1);
               return;
            }
            // After this menu, every bag item whose template id is 22 or 27 is used.
            AutoTask.selectNpcMenu(5, 1, 0);
            for (int i = 0; i < gameChar.bagItems.length; i++) {
               ConversationItem item;
               if ((item = gameChar.bagItems[i]) != null
                       && (item.template.id == 22 || item.template.id == 27)) {
                  Service.getInstance().useItem(item.index);
               }
            }
            Util.sleep(1000L);
            ConversationItem weapon;
            // Whatever is in equip slot 1 is taken off, and the item update is awaited, before the
            // teacher menu is chosen.
            if ((weapon = gameChar.equipItems[1]) != null) {
               Service.getInstance().takeOffItem(weapon.template.id);
               GameWait.waitItemUpdate();
            }
            AutoTask.selectNpcMenu(teacherNpcIds[classIndex], 1, teacherMenuIndexes[classIndex]);
            // Polls once a second with no limit; if the class weapon never lands in the bag, this
            // call never returns.
            do {
               Util.sleep(1000L);
            } while (Char.findItem(weaponIds[classIndex]) == null);
            ConversationItem book;
            // The level 1 book is learned and the new weapon equipped, each only when
            // Char.findItem finds it.
            if ((book = Char.findItem(skillBooksLv1[classIndex])) != null) {
               Service.getInstance().useItem(book.index);
            }
            ConversationItem newWeapon;
            if ((newWeapon = Char.findItem(weaponIds[classIndex])) != null) {
               Service.getInstance().useItem(newWeapon.index);
            }
            Util.sleep(1000L);
            AutoTask.selectNpcMenu(4, 0, 0);
            // Sells every bag item with template id below 10, equal to 16 or 17, or of template
            // level 23, each with its full count, then confirms the sale once and waits for it to
            // finish.
            for (int i = 0; i < gameChar.bagItems.length; i++) {
               ConversationItem item;
               if ((item = gameChar.bagItems[i]) != null && (item.template.id < 10
                       || item.template.id == 16 || item.template.id == 17
                       || item.template.level == 23)) {
                  Service.getInstance().sellItem(item.index, item.count);
               }
            }
            Service.getInstance().confirmSell();
            GameWait.waitSellDone();
            return;
         }
         // The nested inequality tests fall through to the matching branch: the innermost if
         // handles tasks 15 and 16, the else of taskId != 14 handles task 14, and the outer elses
         // below handle 13, 12, 11 and 10 in that order.
         if (taskId != 10) {
            if (taskId != 11) {
               if (taskId != 12) {
                  if (taskId != 13) {
                     if (taskId != 14) {
                        if (taskId == 15) {
                           // Task 15: step 0 talks on map 8; any later step goes to the home map,
                           // picks row 0 of the home NPC's menu, waits for the task update and
                           // moves on to the next task.
                           if (gameChar.task.index == 0) {
                              if (TileMap.mapId == 8) {
                                 setTarget(-1);
                                 talkToNpc(-1, 1);
                                 return;
                              }
                              moveTo(8, -1, -1, -1);
                              return;
                           }
                           if (TileMap.mapId != homeMapId) {
                              moveTo(homeMapId, -2, -1, -1);
                              return;
                           }
                           AutoTask.selectNpcMenu(npcId, 0, 0);
                           GameWait.waitTaskUpdate();
                           AutoTask.nextTask();
                           return;
                        }
                        if (taskId == 16) {
                           ConversationItem book;
                           // Before any task 16 step, a level 3 book for the character's own class
                           // is learned if one is in the bag.
                           if (gameChar.level >= 20
                                   && (book = Char.findItem(skillBooksLv3[gameChar.charClass])) != null) {
                              GameScreen.showInfo("H\u1ecdc s\u00e1ch k\u0129 n\u0103ng");
                              Service.getInstance().useItem(book.index);
                              Util.sleep(1000L);
                           }
                           // Task 16 steps 0, 1 and 2 each need a different map (8, 63, 47) and
                           // NPC; any other step does nothing.
                           if (gameChar.task.index == 0) {
                              if (TileMap.mapId == 8) {
                                 setTarget(-1);
                                 talkToNpc(-1, 1);
                                 return;
                              }
                              moveTo(8, -1, -1, -1);
                              return;
                           }
                           if (gameChar.task.index == 1) {
                              if (TileMap.mapId == 63) {
                                 setTarget(-1);
                                 talkToNpc(23, 1);
                                 return;
                              }
                              moveTo(63, -1, -1, -1);
                              return;
                           }
                           if (gameChar.task.index == 2) {
                              if (TileMap.mapId == 47) {
                                 setTarget(-1);
                                 talkToNpc(24, 1);
                                 return;
                              }
                              moveTo(47, -1, -1, -1);
                           }
                        }
                     } else {
                        ConversationItem book;
                        // Task 14 first learns the level 2 book for the character's class once
                        // level 15 is reached.
                        if (gameChar.level >= 15
                                && (book = Char.findItem(skillBooksLv2[gameChar.charClass])) != null) {
                           GameScreen.showInfo("H\u1ecdc s\u00e1ch k\u0129 n\u0103ng");
                           Service.getInstance().useItem(book.index);
                           Util.sleep(1000L);
                        }
                        if (gameChar.task.index == 0) {
                           if (TileMap.mapId == 29) {
                              setTarget(-1);
                              talkToNpc(-1, 1);
                              return;
                           }
                           moveTo(29, -1, -1, -1);
                           return;
                        }
                        if (gameChar.task.index == 1) {
                           // The search runs only on map 29 in the stored zone; otherwise the code
                           // further down travels there first.
                           if (TileMap.mapId == 29 && this.zone == TileMap.zoneId) {
                              int range;
                              // The pick range is compared squared so no square root is needed:
                              // pickRange 10 gives 100, and an item 6 across and 8 down gives 36 +
                              // 64 = 100, which is not below 100 and is skipped.
                              if (Char.pickRange < 0) {
                                 range = -1;
                              } else {
                                 range = Char.pickRange * Char.pickRange;
                              }
                              // nearest unpicked item 212 within range (a negative range means any distance)
                              int bestDist = range;
                              Motion best = null;
                              for (int index = 0; index < GameScreen.itemMaps.size(); index = (byte) (index + 1)) {
                                 Motion itemMap;
                                 int dx = Math.abs((itemMap = (Motion) GameScreen.itemMaps.elementAt(index)).targetX
                                         - gameChar.x);
                                 int dy = Math.abs(itemMap.targetY - gameChar.y);
                                 int dist = dx * dx + dy * dy;
                                 // An item qualifies when it has not yet been tried (visible is
                                 // false), its owner id is 212, and the bag has more than 2 free
                                 // slots or already holds item 212; the nearest such item wins.
                                 if (!itemMap.visible && itemMap.owner != null && itemMap.owner.id == 212
                                         && (Char.freeBagSlots() > 2 || Char.hasItem(212))
                                         && (bestDist < 0 || dist < bestDist)) {
                                    bestDist = dist;
                                    best = itemMap;
                                 }
                              }
                              // With nothing to pick here the zone advances and wraps after 29
                              // back to 0, and the next call travels to it.
                              if (best == null) {
                                 this.zone = (this.zone + 1) % 30;
                                 return;
                              }
                              Char.moveTo(best.targetX, best.targetY);
                              Service.getInstance().pickItem(best.kind);
                              // Checks pickup completion at most 5 times, back to back with no
                              // delay.
                              for (int tries = 0; tries < 5 && !GameWait.isPickupDone(); tries = (byte) (tries + 1)) {
                              }
                              // The item is marked so later scans skip it, whether or not the
                              // pickup went through.
                              best.visible = true;
                              return;
                           }
                           moveTo(29, this.zone, -1, -1);
                           return;
                        }
                        if (gameChar.task.index == 2) {
                           // Task 14 step 2 talks to NPC 15 on map 40 and then sets target 213.
                           if (TileMap.mapId == 40) {
                              talkToNpc(15, 1);
                              setTarget(213);
                              return;
                           }
                           moveTo(40, -1, -1, -1);
                           return;
                        }
                     }
                  } else {
                     // Task 13 first raises the equipped weapon while its upgrade level is below
                     // 2, and only then follows task.index.
                     ConversationItem weapon;
                     if ((weapon = gameChar.equipItems[1]) != null && weapon.upgrade < 2) {
                        // The required crystal points are halved and doubled again, so an odd
                        // table value of 7 gives crystals 3 and needs 6 points and twice the fee,
                        // while the bag gathering below stops at 3 points.
                        int crystals = GameScreen.weaponCrystals[weapon.upgrade] / 2;
                        int fee = GameScreen.weaponFees[weapon.upgrade];
                        if ((crystals << 1) <= Char.crystalPoints() && (fee << 1) <= gameChar.coins) {
                           if (TileMap.mapId != 22) {
                              moveTo(22, -2, -1, -1);
                              return;
                           }
                           Service.getInstance().takeOffItem(weapon.template.id);
                           GameWait.waitItemUpdate();
                           int oldUpgrade = (byte) weapon.upgrade;
                           AutoTask.selectNpcMenu(6, 0, 0);
                           GameWait.waitItemUpdate();
                           GameScreen.upgradingItem = weapon;
                           // At most two upgrade attempts; the loop also ends as soon as the
                           // weapon's upgrade level differs from the old one.
                           for (int attempt = 0; attempt < 2 && weapon.upgrade == oldUpgrade; attempt++) {
                              GameScreen.upgradeMaterials = new ConversationItem[18];
                              int count = 0;
                              int points = 0;
                              // Takes crystals (template id 26, level at most 3) from the bag in
                              // slot order until their clothingCrystals points reach the halved
                              // amount, in the order the 18-slot material array fills.
                              for (int i = 0; i < gameChar.bagItems.length && points < crystals; i++) {
                                 ConversationItem crystal;
                                 if ((crystal = gameChar.bagItems[i]) != null && crystal.template.id == 26
                                         && crystal.template.level <= 3) {
                                    // Clearing the bag slot keeps the same crystal from being
                                    // counted twice or chosen again in the second attempt.
                                    gameChar.bagItems[i] = null;
                                    GameScreen.upgradeMaterials[count++] = crystal;
                                    points += GameScreen.clothingCrystals[crystal.template.level];
                                 }
                              }
                              // Sends the upgrade every 3 seconds until the first material slot
                              // reads null.
                              do {
                                 Util.sleep(3000L);
                                 Service.getInstance().upgradeItem(weapon, GameScreen.upgradeMaterials, false);
                                 GameWait.waitItemUpdate();
                              } while (GameScreen.upgradeMaterials[0] != null);
                              // The bag came again: the weapon is read from it anew.
                              weapon = gameChar.bagItems[weapon.index] != null ? gameChar.bagItems[weapon.index] : weapon;
                           }
                           GameScreen.upgradingItem = null;
                           // Using the item from its bag index equips it again after the upgrade.
                           Service.getInstance().useItem(weapon.index);
                           return;
                        }
                        // Short of crystals or coins, the character goes to map 4 and talks with
                        // target 1 set.
                        if (TileMap.mapId == 4) {
                           setTarget(1);
                           talkToNpc(-1, 1);
                           return;
                        }
                        moveTo(4, -1, -1, -1);
                        return;
                     }
                     if (gameChar.task.index == 0) {
                        if (TileMap.mapId == 4) {
                           setTarget(-1);
                           talkToNpc(-1, 1);
                           return;
                        }
                        moveTo(4, -1, -1, -1);
                        return;
                     }
                     // Steps 1 and 2 fight on maps 56 and 0, and every other step on map 73.
                     int mapForStep;
                     if (gameChar.task.index == 1) {
                        mapForStep = 56;
                     } else if (gameChar.task.index == 2) {
                        mapForStep = 0;
                     } else {
                        mapForStep = 73;
                     }
                     if (TileMap.mapId != mapForStep) {
                        if (TileMap.mapId != homeMapId) {
                           moveTo(homeMapId, -2, -1, -1);
                           return;
                        }
                        // The stock is topped up to 10 before travel: with 6 in stock it needs 300
                        // * 4 = 1200 coins and buys 4 of item 7; with fewer coins it travels
                        // without buying.
                        if (GameScreen.itemStock < 10 && gameChar.coins >= 300 * (10 - GameScreen.itemStock)) {
                           AutoTask.selectNpcMenu(3, 0, 0);
                           Service.getInstance().buyItem(7, 1, 10 - GameScreen.itemStock);
                           GameWait.waitPurchase();
                           return;
                        }
                        // The map change goes through the home NPC: menu, unload the tile map,
                        // request the change, then block until the new map is loaded.
                        AutoTask.selectNpcMenu(npcId, 0, 0);
                        TileMap.unload();
                        Service.getInstance().requestMapChange(npcId, 0);
                        TileMap.waitForMapLoad();
                        return;
                     }
                     // Items 16 and 17 are used below half HP or MP, and neither while HP is 0.
                     if (gameChar.hp < gameChar.maxHp / 2 && gameChar.hp > 0) {
                        gameChar.useItem(16);
                     }
                     if (gameChar.mp < gameChar.maxMp / 2 && gameChar.hp > 0) {
                        gameChar.useItem(17);
                     }
                     Char target;
                     // Only the first entry of GameScreen.chars is fought; an empty list means no
                     // action this call.
                     if (GameScreen.chars.size() > 0
                             && (target = (Char) GameScreen.chars.elementAt(0)) != null) {
                        Skill skill = AutoTask.selectedSkill;
                        if (GameUtil.absolute(gameChar.x - target.x) > skill.rangeX
                                || GameUtil.absolute(gameChar.y - target.y) > skill.rangeY) {
                           int moveX;
                           // A target past the map's pixel width is approached at 50 pixels inside
                           // the edge instead.
                           if (target.x < TileMap.pixelWidth) {
                              moveX = target.x;
                           } else {
                              moveX = TileMap.pixelWidth - 50;
                           }
                           Char.moveTo(moveX, target.y);
                        }
                        // Both target lists are emptied first, so the attack carries exactly this
                        // one character.
                        AutoTask.mobTargets.removeAllElements();
                        AutoTask.charTargets.removeAllElements();
                        AutoTask.charTargets.addElement(target);
                        Service.getInstance().attack(AutoTask.mobTargets, AutoTask.charTargets, 1);
                        // The skill is cast only once its duration has passed since its last start
                        // time, and the start time is reset before casting.
                        if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
                           skill.startTime = System.currentTimeMillis();
                           skill.animating = true;
                           gameChar.useSkill(GameScreen.skillIndexes[skill.typeId], 0);
                           return;
                        }
                     }
                  }
               } else {
                  // Task 12 upgrades one piece per step: the class weapon in equip slot 1, item
                  // 174 in slot 9, or a gender-dependent item in slot 8.
                  if (gameChar.task.index == 0) {
                     if (TileMap.mapId == 3) {
                        setTarget(-1);
                        talkToNpc(-1, 1);
                        return;
                     }
                     moveTo(3, -1, -1, -1);
                     return;
                  }
                  // Equipped records whether the item was found in an equip slot, so it is taken
                  // off before upgrading; otherwise it is searched for in the bag.
                  int equipped = 0;
                  int itemId = -1;
                  ConversationItem item = null;
                  if (gameChar.task.index == 1) {
                     equipped = 1;
                     int[] classWeaponIds = new int[7];
                     classWeaponIds[0] = 194;
                     classWeaponIds[1] = 94;
                     classWeaponIds[2] = 114;
                     classWeaponIds[3] = 99;
                     classWeaponIds[4] = 109;
                     classWeaponIds[5] = 105;
                     classWeaponIds[6] = 119;
                     itemId = classWeaponIds[gameChar.charClass];
                     if ((item = gameChar.equipItems[1]) == null) {
                        equipped = 0;
                        item = Char.findItem(itemId);
                     }
                  } else if (gameChar.task.index == 2) {
                     equipped = 1;
                     itemId = 174;
                     if ((item = gameChar.equipItems[9]) == null) {
                        equipped = 0;
                        item = Char.findItem(174);
                     }
                  } else if (gameChar.task.index == 3) {
                     equipped = 1;
                     int genderItemId;
                     if (gameChar.gender == 1) {
                        genderItemId = 124;
                     } else {
                        genderItemId = 125;
                     }
                     itemId = genderItemId;
                     if ((item = gameChar.equipItems[8]) == null) {
                        equipped = 0;
                        item = Char.findItem(itemId);
                     }
                  }
                  // When the piece is neither worn nor carried, the character gets it on map 4
                  // with its item id set as target.
                  if (item == null) {
                     if (TileMap.mapId == 4) {
                        setTarget(itemId);
                        talkToNpc(-1, 1);
                        return;
                     }
                     moveTo(4, -1, -1, -1);
                     return;
                  }
                  int crystals = 0;
                  int fee = 0;
                  // Item kinds other than clothing, accessory or weapon leave crystals and fee at
                  // 0, which always passes the check below.
                  if (item.isClothing()) {
                     crystals = (byte) (GameScreen.clothingCrystals[item.upgrade] / 2);
                     fee = GameScreen.clothingFees[item.upgrade];
                  } else if (item.isAccessory()) {
                     crystals = (byte) (GameScreen.accessoryCrystals[item.upgrade] / 2);
                     fee = GameScreen.accessoryFees[item.upgrade];
                  } else if (item.isWeapon()) {
                     crystals = (byte) (GameScreen.weaponCrystals[item.upgrade] / 2);
                     fee = GameScreen.weaponFees[item.upgrade];
                  }
                  // Not enough crystal points or coins sends the character to map 46 to talk with
                  // target 1.
                  if ((crystals << 1) > Char.crystalPoints() || (fee << 1) > gameChar.coins) {
                     if (TileMap.mapId == 46) {
                        setTarget(1);
                        talkToNpc(-1, 1);
                        return;
                     }
                     moveTo(46, -1, -1, -1);
                     return;
                  }
                  if (TileMap.mapId != 22) {
                     moveTo(22, -2, -1, -1);
                     return;
                  }
                  if (equipped != 0) {
                     Service.getInstance().takeOffItem(item.template.id);
                     GameWait.waitItemUpdate();
                  }
                  int oldUpgrade = item.upgrade;
                  AutoTask.selectNpcMenu(6, 0, 0);
                  GameWait.waitItemUpdate();
                  GameScreen.upgradingItem = item;
                  // Same two-attempt crystal gathering and resend loop as the task 13 weapon
                  // upgrade, here for any of the three pieces.
                  for (int attempt = 0; attempt < 2 && item.upgrade == oldUpgrade; attempt++) {
                     GameScreen.upgradeMaterials = new ConversationItem[18];
                     int count = 0;
                     int points = 0;
                     for (int i = 0; i < gameChar.bagItems.length && points < crystals; i++) {
                        ConversationItem crystal;
                        if ((crystal = gameChar.bagItems[i]) != null && crystal.template.id == 26
                                && crystal.template.level <= 3) {
                           gameChar.bagItems[i] = null;
                           GameScreen.upgradeMaterials[count++] = crystal;
                           points += GameScreen.clothingCrystals[crystal.template.level];
                        }
                     }
                     do {
                        Util.sleep(3000L);
                        Service.getInstance().upgradeItem(item, GameScreen.upgradeMaterials);
                        GameWait.waitItemUpdate();
                     } while (GameScreen.upgradeMaterials[0] != null);
                     // The bag came again: the item is read from it anew.
                     item = gameChar.bagItems[item.index] != null ? gameChar.bagItems[item.index] : item;
                  }
                  GameScreen.upgradingItem = null;
                  Service.getInstance().useItem(item.index);
                  // The task update is awaited only when the upgrade level actually rose;
                  // otherwise the next call tries again.
                  if (item.upgrade > oldUpgrade) {
                     GameWait.waitTaskUpdate();
                     return;
                  }
               }
            } else {
               // Task 11: step 0 talks on map 28; step 1 looks up every nearby character and then
               // changes zone through NPC 13.
               if (gameChar.task.index == 0) {
                  if (TileMap.mapId == 28) {
                     setTarget(-1);
                     talkToNpc(-1, 1);
                     return;
                  }
                  moveTo(28, -1, -1, -1);
                  return;
               }
               if (gameChar.task.index == 1) {
                  for (int i = 0; i < GameScreen.chars.size(); i++) {
                     Char other;
                     if ((other = (Char) GameScreen.chars.elementAt(i)) != null) {
                        Service.getInstance().viewCharInfo(other.charId);
                     }
                  }
                  int startZone = (byte) this.zone;
                  GameScreen screen = GameScreen.getInstance();
                  Tower npc;
                  // The zone change runs only when NPC 13 is on screen and its power is not 15; it
                  // is approached first if more than 22 pixels away on either axis.
                  if ((npc = GameScreen.findNpc(13)) != null && npc.power != 15) {
                     if (Math.abs(npc.x - Char.getMyChar().x) > 22
                             || Math.abs(npc.y - Char.getMyChar().y) > 22) {
                        Char.moveTo(npc.x, npc.y);
                     }
                     Service.getInstance().openZoneList();
                     GameWait.waitZoneList();
                     int bestZone = -1;
                     // A stored zone outside the list is wrapped, so -1 becomes the last zone and
                     // a too-large value becomes 0.
                     if (startZone < 0) {
                        startZone = (byte) (screen.zonePlayerCounts.length - 1);
                     } else if (startZone >= screen.zonePlayerCounts.length) {
                        startZone = 0;
                     }
                     // busiest zone that still has fewer than 20 players
                     // (an empty one when no zone has players)
                     int maxPlayers = -1;
                     // Scans every zone except the start one, starting after it, and keeps the
                     // busiest with fewer than 20 players: counts 5, 25, 12, 19 with start 0 skip
                     // zone 1 at 25 and pick zone 3 with 19.
                     for (int z = (startZone + 1) % screen.zonePlayerCounts.length; z != startZone;
                          z = (z + 1) % screen.zonePlayerCounts.length) {
                        if (screen.zonePlayerCounts[z] < 20 && screen.zonePlayerCounts[z] > maxPlayers) {
                           bestZone = z;
                           maxPlayers = screen.zonePlayerCounts[z];
                        }
                     }
                     // If every other zone has 20 or more players, bestZone stays -1 and that
                     // value is stored and sent.
                     this.zone = bestZone;
                     TileMap.unload();
                     Service.getInstance().changeZone(bestZone, -1);
                     TileMap.waitForMapLoad();
                     Util.sleep(100L);
                     return;
                  }
                  // Without a usable NPC 13, the current zone is stored so task 14 later starts
                  // from it.
                  this.zone = TileMap.zoneId;
                  return;
               }
            }
         } else {
            // Task 10 steps 0, 1 and 2 each talk to a different NPC (5, 6, 7) on maps 28, 4 and
            // 46.
            if (gameChar.task.index == 0) {
               if (TileMap.mapId == 28) {
                  setTarget(-1);
                  talkToNpc(5, 1);
                  return;
               }
               moveTo(28, -1, -1, -1);
               return;
            }
            if (gameChar.task.index == 1) {
               if (TileMap.mapId == 4) {
                  setTarget(-1);
                  talkToNpc(6, 1);
                  return;
               }
               moveTo(4, -1, -1, -1);
               return;
            }
            if (gameChar.task.index == 2) {
               if (TileMap.mapId == 46) {
                  setTarget(-1);
                  talkToNpc(7, 1);
                  return;
               }
               moveTo(46, -1, -1, -1);
               return;
            }
         }
      }
   }

   @Override
   public String toString() {
      // Fixed label for this task, returned the same way for every instance.
      return "Auto Nhiệm Vụ 20";
   }
}
