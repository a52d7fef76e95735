import java.util.Calendar;

/**
 * Auto task that walks a fixed cycle of states. updateState advances the cycle, and update
 * does one step of the current state per call. The three static flags are shared by every
 * instance.
 */
public final class StaminaBuff extends AutoTask {
   private int homeMap;
   public int state;
   public int mobTemplate;
   private boolean buff;
   private boolean highStamina;
   private boolean ready;
   private boolean savedFlag;
   private int savedMapId;
   private int savedZoneId;
   private long stateStartTime;
   private int day;
   private long lastCheckTime;
   public static boolean reloadPending;
   public static boolean resetPending;
   public static boolean skipPending;
   /**
    * Filled once by the static initializer. Several indices serve more than one role (state, map
    * id, count, calendar field), so changing one value changes each of those uses.
    */
   private static int[] constants;

   static {
      initConstants();
   }

   /**
    * Puts the task back to its first state. A lastCheckTime of zero makes the periodic NPC check
    * due on the first eligible tick.
    */
   public final void start(int mobTemplate, int mapId, int zoneId, boolean buff, boolean highStamina) {
      super.reset();
      this.mapId = mapId;
      this.zoneId = zoneId;
      this.mobTemplate = mobTemplate;
      this.buff = buff;
      this.highStamina = highStamina;
      this.state = constants[0];
      this.lastCheckTime = 0L;
      this.ready = constants[1] != 0;
      // While homeMap stays negative, update replaces it with the current map once that map has
      // an exit or is full.
      this.homeMap = constants[2];
      Calendar cal = GameUtil.getGmt7Calendar();
      // Before 02:00 the previous day of the month still counts
      int day;
      if (intLessThan(cal.get(constants[3]), constants[4])) {
         day = cal.get(constants[5]) - constants[1];
      } else {
         day = cal.get(constants[5]);
      }
      // Holds the value read with constants[5], the same field update compares against to
      // detect a new day.
      this.day = day;
   }

   /** Picked in the menu: farms the focused mob's template (any when none) where the character stands. */
   @Override
   public final void startFromMenu() {
      Actor mob = Char.getMyChar().mobFocus;
      this.start(mob == null ? -1 : mob.index, TileMap.mapId, TileMap.zoneId, false, false);
      super.start();
   }

   @Override
   public final void onMessage(String msg) {
      // Reacts only when a player name is set, mapId is not a valid map and the message begins with
      // the announcement prefix.
      if (isNotNull(TaskManager.playerName)
         && isZero(TileMap.isTown(this.mapId) ? 1 : 0)
         && isNonZero(msg.startsWith("Thần thú đã xuất hiện tại") ? 1 : 0)) {
         // The owner builds the route from the message; anyone else pushes a hunt task carrying
         // only the home map.
         if (isNonZero(Char.getMyChar().name.equals(TaskManager.playerName) ? 1 : 0)) {
            int charLevel = Char.getMyChar().level;
            // The two lists are parallel: each match appends a map id and its entry at the same
            // index, and BeastHuntTask receives both.
            SyncVector mapList = new SyncVector();
            SyncVector entryList = new SyncVector();
            // The level bands share their end points, so a level equal to a boundary value can
            // match places from two bands.
            if (intGreaterOrEqual(charLevel, constants[6]) && intLessOrEqual(charLevel, constants[7])) {
               // indexOf returns zero for a match at the very start. That cannot happen here
               // because the message begins with the prefix, so greater than zero means found.
               if (isPositive(msg.indexOf("Đảo Hebi"))) {
                  mapList.addElement(new Integer(constants[8]));
                  entryList.addElement(new Integer(constants[9]));
               }

               if (isPositive(msg.indexOf("Hang Meiro"))) {
                  mapList.addElement(new Integer(constants[10]));
                  entryList.addElement(new Integer(constants[9]));
               }

               if (isPositive(msg.indexOf("Rừng Kappa"))) {
                  mapList.addElement(new Integer(constants[11]));
                  entryList.addElement(new Integer(constants[12]));
               }

               if (isPositive(msg.indexOf("Rừng Aokigahara"))) {
                  mapList.addElement(new Integer(constants[13]));
                  entryList.addElement(new Integer(constants[14]));
               }

               if (isPositive(msg.indexOf("Rừng Aokigahara"))) {
                  mapList.addElement(new Integer(constants[13]));
                  entryList.addElement(new Integer(constants[14]));
               }

               if (isPositive(msg.indexOf("Vách núi Ito"))) {
                  mapList.addElement(new Integer(constants[15]));
                  entryList.addElement(new Integer(constants[14]));
               }

               if (isPositive(msg.indexOf("Núi Anzen"))) {
                  mapList.addElement(new Integer(constants[16]));
                  entryList.addElement(new Integer(constants[17]));
               }

               if (isPositive(msg.indexOf("Thung lũng Taira"))) {
                  mapList.addElement(new Integer(constants[18]));
                  entryList.addElement(new Integer(constants[14]));
               }
            }

            if (intGreaterOrEqual(charLevel, constants[19]) && intLessOrEqual(charLevel, constants[20])) {
               if (isPositive(msg.indexOf("Núi Ontake"))) {
                  mapList.addElement(new Integer(constants[21]));
                  entryList.addElement(new Integer(constants[17]));
               }

               if (isPositive(msg.indexOf("Đỉnh Okama"))) {
                  mapList.addElement(new Integer(constants[22]));
                  entryList.addElement(new Integer(constants[23]));
               }
            }

            if (intGreaterOrEqual(charLevel, constants[7]) && intLessOrEqual(charLevel, constants[24])) {
               if (isPositive(msg.indexOf("Khu đá đỏ Akai"))) {
                  mapList.addElement(new Integer(constants[25]));
                  entryList.addElement(new Integer(constants[23]));
               }

               if (isPositive(msg.indexOf("Mũi Hone"))) {
                  mapList.addElement(new Integer(constants[26]));
                  entryList.addElement(new Integer(constants[17]));
               }

               if (isPositive(msg.indexOf("Đỉnh Ichidai"))) {
                  mapList.addElement(new Integer(constants[27]));
                  entryList.addElement(new Integer(constants[17]));
               }

               if (isPositive(msg.indexOf("Hang núi Kurai"))) {
                  mapList.addElement(new Integer(constants[28]));
                  entryList.addElement(new Integer(constants[23]));
               }
            }

            if (intGreaterOrEqual(charLevel, constants[20]) && intLessOrEqual(charLevel, constants[29])) {
               if (isPositive(msg.indexOf("Ngôi đền Orochi"))) {
                  mapList.addElement(new Integer(constants[30]));
                  entryList.addElement(new Integer(constants[31]));
               }

               if (isPositive(msg.indexOf("Đồng Kisei"))) {
                  mapList.addElement(new Integer(constants[32]));
                  entryList.addElement(new Integer(constants[17]));
               }

               if (isPositive(msg.indexOf("Đền Harumoto"))) {
                  mapList.addElement(new Integer(constants[33]));
                  entryList.addElement(new Integer(constants[23]));
               }
            }

            // Only this band is open-ended, and its entries use this.homeMap instead of a table
            // value.
            if (intGreaterOrEqual(charLevel, constants[34])) {
               if (isPositive(msg.indexOf("Sinh Tử Kiều"))) {
                  mapList.addElement(new Integer(constants[35]));
                  entryList.addElement(new Integer(this.homeMap));
               }

               if (isPositive(msg.indexOf("Đoạn Sơn"))) {
                  mapList.addElement(new Integer(constants[36]));
                  entryList.addElement(new Integer(this.homeMap));
               }
            }

            // With no recognised place name both lists stay empty and nothing is pushed.
            if (isPositive(mapList.size())) {
               TaskManager.push(new BeastHuntTask(mapList, entryList, this.homeMap));
            }
         } else {
            TaskManager.push(new BeastHuntTask(this.homeMap));
         }
      }
   }

   /**
    * Advances the state cycle one step. The idle state is left only when mapId is not a valid map,
    * and mapId, zoneId and stopAtQuestCount are saved first so the idle branch of update can restore them.
    * Any state value not listed here is left unchanged.
    */
   public final void updateState() {
      if (isZero(this.state)) {
         // Refreshed on every idle call, so after a day change the comparison in update
         // matches again until the next day.
         this.day = GameUtil.getGmt7Calendar().get(constants[5]);
         if (isZero(TileMap.isTown(this.mapId) ? 1 : 0)) {
            this.state = constants[4];
            this.stateStartTime = System.currentTimeMillis();
            this.savedMapId = this.mapId;
            this.savedZoneId = this.zoneId;
            this.savedFlag = this.stopAtQuestCount;
            this.ready = constants[0] != 0;
            resetPending = constants[0] != 0;
            skipPending = constants[0] != 0;
         }
      } else if (intEquals(this.state, constants[1])) {
         this.state = constants[37];
         this.stateStartTime = System.currentTimeMillis();
         this.ready = constants[0] != 0;
      } else if (intEquals(this.state, constants[4])) {
         this.state = constants[1];
         this.stateStartTime = System.currentTimeMillis();
         // Read by the quest state in update, where, together with owner status, it advances
         // the state and sends "sts".
         reloadPending = constants[0] != 0;
      } else if (intEquals(this.state, constants[37])) {
         this.state = constants[0];
         this.ready = constants[0] != 0;
         // Screens are cleared only when leaving constants[37], not on the constants[38] exit.
         TaskManager.clearScreens();
      } else if (intEquals(this.state, constants[38])) {
         this.state = constants[0];
         this.ready = constants[0] != 0;
      }
   }

   /**
    * Zeroing lastCheckTime also makes the periodic NPC check due again.
    */
   @Override
   public final void clearCooldown() {
      this.lastCheckTime = 0L;
      super.clearCooldown();
   }

   /**
    * True only while the current task is a StaminaBuff, this instance is in state constants[4],
    * and the player's map id lies in [constants[7], constants[20]).
    */
   public final boolean isReadyForBuff() {
      return isNonZero(Controller.activeModule instanceof StaminaBuff ? 1 : 0)
            && intEquals(this.state, constants[4])
            && intGreaterOrEqual(Char.getMyChar().level, constants[7])
            && intLessThan(Char.getMyChar().level, constants[20])
         ? constants[1] != 0
         : constants[0] != 0;
   }

   @Override
   public final void update() {
      // A paused tick only calls setPaused and does nothing else.
      if (isNonZero(AutoTask.isPaused() ? 1 : 0)) {
         AutoTask.setPaused(constants[1] != 0);
      } else {
         // One calendar read, so day, hour and minute agree with each other within this tick.
         Calendar cal = GameUtil.getGmt7Calendar();
         int day = cal.get(constants[5]);
         int hour = cal.get(constants[3]);
         int minute = cal.get(constants[39]);
         if (intNotEquals(this.state, constants[0])) {
            if (intEquals(this.state, constants[1])) {
               if (isNotNull(TaskManager.playerName)
                  && !isNonNegative(compareLong(System.currentTimeMillis() - this.stateStartTime, 3600000L))) {
                  // The negated not-equal means the selected slot must equal constants[45];
                  // anywhere else the task walks there first.
                  if (intEquals(TileMap.mapId, constants[1]) && !intNotEquals(TileMap.zoneId, constants[45])) {
                     QuestProgress quest = Char.getQuest(constants[1]);
                     int isOwner = Char.getMyChar().name.equals(TaskManager.playerName) ? 1 : 0;
                     if (isNonZero(reloadPending ? 1 : 0) && isNonZero(isOwner)) {
                        this.updateState();
                        Service.getInstance().chat("sts");
                        return;
                     }

                     if (isNull(quest)) {
                        Tower location = GameScreen.findNpc(constants[46]);
                        Char.teleport(location.x, location.y);
                        ActionHelper.waitFor(300000L);
                        if (isNonZero(isOwner)) {
                           AutoTask.selectNpcMenu(constants[46], constants[1], constants[0]);
                           ActionHelper.acceptQuest();
                           Util.sleep(2000L);
                           return;
                        }
                     } else {
                        // A finished quest, count at or above target, is handed in by any player,
                        // owner or not.
                        if (intGreaterOrEqual(quest.count, quest.target)) {
                           AutoTask.selectNpcMenu(constants[46], constants[1], constants[4]);
                           ActionHelper.finishQuest();
                           Util.sleep(2000L);
                           return;
                        }

                        if (isNonZero(isOwner)) {
                           AttackTask attack = TaskManager.attackTask;
                           attack.reset();
                           attack.stopAtQuestCount = constants[1] != 0;
                           TaskManager.push(attack);
                           Service.getInstance()
                              .chat(String.valueOf(new StringBuilder("att ").append(attack.mapId).append(" ")
                                 .append(attack.zoneId).append(" ").append(attack.targetId)));
                           return;
                        }
                     }

                     // A non-owner with a quest in progress just waits here each tick.
                     return;
                  }

                  this.moveTo(constants[1], constants[45], constants[2], constants[2]);
                  return;
               }

               this.updateState();
               return;
            }

            if (intNotEquals(this.state, constants[4])) {
               if (intNotEquals(this.state, constants[37])) {
                  return;
               }

               // Until ready, this state waits at the fixed map and slot. Once ready it falls
               // through to updateState at the end, which returns to idle and clears screens.
               if (isZero(this.ready ? 1 : 0)) {
                  if (intEquals(TileMap.mapId, constants[1]) && !intNotEquals(TileMap.zoneId, constants[45])) {
                     AutoTask.selectNpcMenu(constants[5], constants[1], constants[0]);
                     if (isNonZero(ActionHelper.canAct() ? 1 : 0)) {
                        if (intEquals(cal.get(constants[50]), constants[4])) {
                           AutoTask.selectNpcMenu(constants[27], constants[1], constants[0]);
                           Util.sleep(2000L);
                        }

                        this.ready = constants[1] != 0;
                        return;
                     }

                     return;
                  }

                  this.moveTo(constants[1], constants[45], constants[2], constants[2]);
                  return;
               }
            } else {
               // This state ends when the player's map id drops below constants[41], or after
               // three hours (10800000 ms) in it.
               if (!intGreaterOrEqual(Char.getMyChar().level, constants[41])
                  || isNonNegative(compareLong(System.currentTimeMillis() - this.stateStartTime, 10800000L))) {
                  this.updateState();
                  return;
               }

               if (isZero(this.ready ? 1 : 0)) {
                  if (!intEquals(TileMap.mapId, constants[1]) || intNotEquals(TileMap.zoneId, constants[45])) {
                     this.moveTo(constants[1], constants[45], constants[2], constants[2]);
                     return;
                  }

                  // Only equipment levels up to constants[19] get the top-up. That level uses a
                  // fixed slot; lower levels share one slot per constants[14] levels because of
                  // integer division.
                  if (intLessOrEqual(Char.equipLevel, constants[19])) {
                     int slotIndex;
                     if (intEquals(Char.equipLevel, constants[19])) {
                        slotIndex = constants[47];
                     } else {
                        slotIndex = constants[48] + Char.equipLevel / constants[14];
                     }

                     int slotValue;
                     // Deficit is how far the slot cost is below constants[4]. A cost one below
                     // gives an amount of one; a cost at or above gives none, and then no command
                     // is sent.
                     int deficit = intGreaterOrEqual(slotValue = Char.getSlotCount(slotIndex), constants[4])
                        ? constants[0]
                        : constants[4] - slotValue;
                     int upgradeAmount = deficit;
                     if (isPositive(deficit)) {
                        AutoTask.selectNpcMenu(constants[38], constants[0], constants[0]);
                        if (intEquals(Char.equipLevel, constants[19])) {
                           Service.getInstance().buyItem(constants[49], constants[50], upgradeAmount);
                        } else {
                           Service.getInstance().buyItem(constants[49], Char.equipLevel / constants[14], upgradeAmount);
                        }

                        ActionHelper.markDone();
                     }
                  }

                  if (intEquals(cal.get(constants[50]), constants[4])) {
                     AutoTask.selectNpcMenu(constants[27], constants[1], constants[0]);
                     Util.sleep(2000L);
                  }

                  this.ready = constants[1] != 0;
                  int charLevel;
                  // From constants[34] up the run ends here. A ReturnTask is pushed, and
                  // resetPending makes the ready branch wait for a full map next.
                  if (intGreaterOrEqual(charLevel = Char.getMyChar().level, constants[34])) {
                     ActionHelper.finishSequence();
                     TaskManager.push(new ReturnTask());
                     resetPending = constants[1] != 0;
                     return;
                  }

                  int farmMap;
                  // Bands are tested in ascending order, so the first upper bound the level is
                  // below picks the map.
                  if (intLessThan(charLevel, constants[6])) {
                     farmMap = constants[51];
                  } else if (intLessThan(charLevel, constants[19])) {
                     farmMap = constants[52];
                  } else if (intLessThan(charLevel, constants[7])) {
                     farmMap = constants[53];
                  } else if (intLessThan(charLevel, constants[20])) {
                     farmMap = constants[54];
                  } else {
                     farmMap = constants[55];
                  }

                  this.mapId = farmMap;
                  this.active = constants[1] != 0;
                  this.stopAtQuestCount = constants[0] != 0;
                  if (intGreaterOrEqual(charLevel, constants[7]) && intLessThan(charLevel, constants[20])) {
                     // The request is sent only when there are more entries than constants[1].
                     if (intGreaterThan(GameScreen.partyMembers.size(), constants[1])) {
                        Service.getInstance().sendMessage83();
                        return;
                     }

                     return;
                  }

                  if (isNotNull(TaskManager.playerName)) {
                     ActionHelper.finishSequence();
                     return;
                  }
               } else {
                  // Without a pending reset, the task keeps moving to or on mapId. With one, it
                  // waits until the current map is full, then sends AF and clears ready and
                  // resetPending.
                  if (isZero(resetPending ? 1 : 0)) {
                     if (intEquals(TileMap.mapId, this.mapId)) {
                        this.hunt(constants[2], constants[2]);
                        this.setTarget(constants[2]);
                        return;
                     }

                     this.moveTo(this.mapId, constants[40], constants[2], constants[2]);
                     return;
                  }

                  if (isZero(TileMap.hasStorekeeper(TileMap.mapId) ? 1 : 0)) {
                     return;
                  }

                  AutoTask.selectNpcMenu(constants[0], constants[4], constants[0]);
                  Service.getInstance().sendGameNeg82();
                  this.ready = constants[0] != 0;
                  resetPending = constants[0] != 0;
                  // With skipPending set, control falls through to updateState instead of
                  // returning.
                  if (isZero(skipPending ? 1 : 0)) {
                     return;
                  }
               }
            }
         } else {
            // Skipped entirely while homeMap is not positive. Once homeMap is reached and canAct
            // allows, the values saved by updateState are restored.
            if (isZero(this.ready ? 1 : 0) && isPositive(this.homeMap)) {
               if (intNotEquals(TileMap.mapId, this.homeMap)) {
                  this.moveTo(this.homeMap, constants[40], constants[2], constants[2]);
                  return;
               }

               AutoTask.selectNpcMenu(constants[5], constants[1], constants[0]);
               if (isNonZero(ActionHelper.canAct() ? 1 : 0)) {
                  this.ready = constants[1] != 0;
                  this.mapId = this.savedMapId;
                  this.zoneId = this.savedZoneId;
                  this.stopAtQuestCount = this.savedFlag;
                  this.active = constants[0] != 0;
                  return;
               }

               return;
            }

            if (isNegative(this.homeMap)
               && (!isZero(TileMap.hasVillageChief(TileMap.mapId) ? 1 : 0) || isNonZero(TileMap.hasStorekeeper(TileMap.mapId) ? 1 : 0))) {
               this.homeMap = TileMap.mapId;
            }

            // Farming continues while the stored day still matches, or before 02:30. Only once the
            // day has changed and 02:30 has passed does control fall through to the updateState
            // call at the end.
            if (!intNotEquals(day, this.day)
               || !intGreaterOrEqual(hour, constants[4])
               || intEquals(hour, constants[4]) && intLessThan(minute, constants[41])) {
               // Farming happens only on the map in mapId and, unless active is set, on the slot in
               // zoneId. Otherwise the last line walks there.
               if (intEquals(this.mapId, TileMap.mapId) && (!isZero(this.active ? 1 : 0) || !intNotEquals(this.zoneId, TileMap.zoneId))) {
                  if (isNonZero(Char.autoBuyPotions ? 1 : 0)
                     && isNonZero(Char.canRestock() ? 1 : 0)
                     && intLessThan(Char.potionCount(), constants[5])
                     && isZero(TileMap.isTown(TileMap.mapId) ? 1 : 0)) {
                     AutoTask.goRestock();
                     return;
                  }

                  if (isZero(this.highStamina ? 1 : 0) && isZero(this.buff ? 1 : 0)) {
                     int options = this.huntOptions(Char.huntMode, Char.huntRange, Char.huntPriority);
                     this.hunt(this.mobTemplate, options);
                     this.setTarget(constants[2]);
                  } else {
                     Char player = Char.getMyChar();
                     // Null when there are no party entries, which disables the buff branch.
                     Char target = isPositive(GameScreen.partyMembers.size()) ? ((PartyMember)GameScreen.partyMembers.firstElement()).owner : null;
                     if (isNonZero(this.highStamina ? 1 : 0)
                        && isPositive(GameScreen.partyMembers.size())
                        && intEquals(player.charClass, constants[42])) {
                        // Only the first skill of kind constants[38] is considered. The break
                        // below ends the search even when that skill is active or no member
                        // qualifies.
                        for(int i = constants[0]; !intGreaterOrEqual(i, player.skills.length); ++i) {
                           Skill skillInst = player.skills[i];
                           if (isNotNull(skillInst) && intEquals(skillInst.info.kind, constants[38])) {
                              if (isZero(skillInst.isActive() ? 1 : 0)) {
                                 for(int j = constants[0]; !intGreaterOrEqual(j, GameScreen.partyMembers.size()); ++j) {
                                    PartyMember entry = (PartyMember)GameScreen.partyMembers.elementAt(j);
                                    // Takes the first member other than the player's focus index
                                    // whose owner has zero or negative hp, and handles only that
                                    // one per tick.
                                    if (intNotEquals(entry.charId, player.charId)
                                       && isNotNull(entry.owner)
                                       && isNonPositive(entry.owner.hp)) {
                                       int savedX = player.x;
                                       int savedY = player.y;
                                       // The view is centred on the member, then put back on the
                                       // saved position after the effect.
                                       Char.teleport(entry.owner.x, entry.owner.y);
                                       Util.sleep(500L);
                                       Service.getInstance().reviveChar(entry.charId);
                                       skillInst.startTime = System.currentTimeMillis();
                                       skillInst.animating = constants[1] != 0;
                                       player.playEffect(skillInst.typeId, constants[0]);
                                       Util.sleep(1000L);
                                       Char.teleport(savedX, savedY);
                                       return;
                                    }
                                 }
                              }
                              break;
                           }
                        }
                     }

                     if (isNonZero(this.buff ? 1 : 0)
                        && isNonZero(player.canBuff ? 1 : 0)
                        && isNotNull(target)
                        && intEquals(player.charClass, constants[42])) {
                        for(int i = constants[0]; !intGreaterOrEqual(i, player.skills.length); ++i) {
                           Skill skillInst = player.skills[i];
                           if (isNotNull(skillInst)
                              && isZero(skillInst.isActive() ? 1 : 0)
                              && intEquals(skillInst.info.kind, constants[4])
                              && (!intGreaterOrEqual(skillInst.typeId, constants[21]) || intGreaterThan(skillInst.typeId, constants[43]))
                              && (
                                 !intEquals(skillInst.typeId, constants[44])
                                    || intLessThan(target.hp, target.maxHp * Char.hpPercent / constants[29])
                              )) {
                              System.currentTimeMillis();

                              for(int j = constants[0]; !intGreaterOrEqual(j, target.effects.size()); ++j) {
                                 target.effects.elementAt(j);
                              }

                              int savedX = player.x;
                              int savedY = player.y;
                              Char.teleport(target.x, target.y);
                              Service.getInstance().selectSkill(skillInst.typeId);
                              Service.getInstance().castBuff();
                              skillInst.startTime = System.currentTimeMillis();
                              skillInst.animating = constants[1] != 0;
                              player.playEffect(skillInst.typeId, constants[0]);
                              Util.sleep(1000L);
                              Char.teleport(savedX, savedY);
                              break;
                           }
                        }
                     }
                  }

                  ConversationItem item;
                  // Strictly more than 602000 ms, just over ten minutes, must pass since the last
                  // check.
                  if (isPositive(compareLong(System.currentTimeMillis() - this.lastCheckTime, 602000L))
                     && intGreaterThan(Char.potionCount(), constants[1])
                     && isNotNull(item = Char.findItem(constants[17]))) {
                     Service.getInstance().useItem(item.index);
                     this.lastCheckTime = System.currentTimeMillis();
                     return;
                  }

                  return;
               }

               this.moveTo(mapId, this.zoneId, this.targetX, this.targetY);
               return;
            }
         }

         this.updateState();
      }
   }

   @Override
   public final String toString() {
      if (isNonZero(this.buff ? 1 : 0) && isNonZero(this.highStamina ? 1 : 0)) {
         return "Stanima Buff HS";
      } else if (isNonZero(this.buff ? 1 : 0)) {
         return "Stanima Buff";
      } else if (isNonZero(this.highStamina ? 1 : 0)) {
         return "Stanima HS";
      } else {
         String s;
         // Out-of-range levels fall back to the plain label instead of indexing past the table.
         if (isNonNegative(this.mobTemplate) && intLessThan(this.mobTemplate, Actor.templates.length)) {
            s = String.valueOf(new StringBuilder("Stanima ").append(Actor.templates[this.mobTemplate].name));
         } else {
            s = "Stanima";
         }

         return s;
      }
   }

   // Integer table used throughout the class
   private static void initConstants() {
      // Runs from the static initializer, so the table is filled before any instance or static
      // method reads it; indices run 0 through 55.
      constants = new int[56];
      constants[0] = ((0x19 ^ 0) << " ".length() ^ (0x5a ^ 0x2d))
         & ((0xc0 ^ 0xb7) << " ".length() ^ 91 + 119 - 98 + 59 ^ -" ".length());
      constants[1] = " ".length();
      constants[2] = -" ".length();
      constants[3] = 1 + 113 - 49 + 102 ^ (0x7a ^ 0x51) << (" ".length() << " ".length());
      constants[4] = " ".length() << " ".length();
      constants[5] = 188 + 139 - 290 + 158 ^ (0x15 ^ 0x76) << " ".length();
      constants[6] = (0x1c ^ 0x19) << "   ".length();
      constants[7] = (0xce ^ 0xc1) << (" ".length() << " ".length());
      constants[8] = (0x10 ^ 0x19 ^ "   ".length() << "   ".length()) << " ".length();
      constants[9] = " ".length() << (0x64 ^ 0x3d ^ (0xb ^ 0x1c) << (" ".length() << " ".length()));
      constants[10] = 0x27 ^ 4;
      constants[11] = (0x8d ^ 0x9e ^ (0x96 ^ 0x99) << " ".length()) << (" ".length() << " ".length());
      constants[12] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[13] = (55 + 9 - 13 + 88 ^ (0x37 ^ 0x14) << (" ".length() << " ".length())) << " ".length();
      constants[14] = ((0xb9 ^ 0xb0) << "   ".length() ^ (0 ^ 0x4d)) << " ".length();
      constants[15] = 0x44 ^ 0x4b;
      constants[16] = (0x57 ^ 0x46) << (" ".length() << " ".length());
      constants[17] = (0x93 ^ 0xc6 ^ (0x1c ^ 0x3f) << " ".length()) << " ".length();
      constants[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[19] = (0x31 ^ 0x36 ^ (0x35 ^ 0x3a) << " ".length()) << " ".length();
      constants[20] = ((0x92 ^ 0x9b) << " ".length() ^ (0x80 ^ 0xb1)) << " ".length();
      constants[21] = 0xd0 ^ 0x93;
      constants[22] = (0x7f ^ 0x74) << (" ".length() << " ".length());
      constants[23] = 0x6f ^ 6 ^ (0x48 ^ 0x69) << " ".length();
      constants[24] = (" ".length() ^ " ".length() << (" ".length() << " ".length()))
         << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x43 ^ 0x6a;
      constants[26] = (0x8b ^ 0x8c) << (" ".length() << " ".length()) ^ (0x51 ^ 0x76);
      constants[27] = "   ".length() << "   ".length();
      constants[28] = 0xac ^ 0x81;
      constants[29] = (0x43 ^ 0x5c ^ "   ".length() << " ".length()) << (" ".length() << " ".length());
      constants[30] = "   ".length() << "   ".length() ^ (0x15 ^ 0x1e);
      constants[31] = 0x31 ^ 0x20;
      constants[32] = (3 ^ 0xa) << (" ".length() << " ".length());
      constants[33] = (0x65 ^ 0x1c ^ (0x42 ^ 0x73) << " ".length()) << " ".length();
      constants[34] = (0xab ^ 0x86) << " ".length();
      constants[35] = (0x63 ^ 0x5e) + ((0x60 ^ 0x41) << (" ".length() << " ".length())) - ((3 ^ 0x12) << "   ".length())
         + ((0x52 ^ 0x79) << " ".length());
      constants[36] = 119 + 125 - 199 + 96;
      constants[37] = "   ".length();
      constants[38] = " ".length() << (" ".length() << " ".length());
      constants[39] = "   ".length() << (" ".length() << " ".length());
      constants[40] = -"  ".length();
      constants[41] = ((0x65 ^ 0x5c) << " ".length() ^ (0x4a ^ 0x37)) << " ".length();
      constants[42] = "   ".length() << " ".length();
      constants[43] = (0x21 ^ 0x28) << "   ".length();
      constants[44] = 0x6b ^ 0x44;
      constants[45] = (0x86 ^ 0x9b) << (" ".length() << " ".length()) ^ (0x49 ^ 0x28);
      constants[46] = 0x65 ^ 0x7c;
      constants[47] = 0xaf ^ 0xb2;
      constants[48] = 0xd6 ^ 0xc1;
      constants[49] = 0x35 ^ 0x3c;
      constants[50] = 0x8a ^ 0x8d;
      constants[51] = 0x69 ^ 0x32;
      constants[52] = (0x80 ^ 0xaf) << " ".length();
      constants[53] = (0xde ^ 0xad) << " ".length() ^ 41 + 5 - -47 + 50;
      constants[54] = (0x78 ^ 0x41) << " ".length();
      constants[55] = (0xac ^ 0x8d) << " ".length() ^ (0x2d ^ 0x12);
   }

   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean intGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean intLessThan(int left, int right) {
      return left < right;
   }

   private static boolean intLessOrEqual(int left, int right) {
      return left <= right;
   }

   private static boolean intGreaterThan(int left, int right) {
      return left > right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean intNotEquals(int left, int right) {
      return left != right;
   }

   /**
    * Same -1/0/1 result as Long.compare, so isNonNegative(compareLong(a, b)) means a >= b.
    */
   private static int compareLong(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }
}
