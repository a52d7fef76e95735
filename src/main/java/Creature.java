public final class Creature extends Entity {

   /**
    * Per-instance offset: typeId modulo constants8[5] spreads step sizes and vertical timing, so
    * creatures of one type do not move in lockstep.
    */
   public short typeId;
   public boolean active;
   public int posX;
   public int posY;
   public int homeX;
   public int homeY;
   public int state;
   private int animFrame;
   /**
    * Used as a multiplier on horizontal steps and on the knockback push, and set to constants8[54]
    * or constants8[4] when the creature turns at its range bounds.
    */
   public int facing = constants8[4];
   public int index;
   public boolean active2;
   public boolean hitBack;
   public boolean visible = constants8[4] != 0;
   private int cooldown;
   private int animIndex;
   private int attackFlag;
   public boolean flipY;
   public Actor carrier;
   public boolean attached = constants8[1] != 0;
   private int delayTicks;
   private int velocity;
   private Actor platform;
   private Gate gate;
   private long lastTime;
   /**
    * Shared type table, indexed by index. Several methods index it with no bounds check, so index
    * must stay inside it.
    */
   public static CreatureType[] frames;
   private byte cell = (byte) constants8[54];
   private int animStep = constants8[1];
   /**
    * In the patrol modes this is the vertical direction, multiplied into posY steps and flipped at
    * the vertical bounds.
    */
   private int prevState = constants8[4];
   public int bank;
   public int changeCount;
   private static int[] constants8;

   public final void resetState() {
      // Only a positive bank resets the attack countdown and state. Zero or negative leaves both
      // as they are.
      if(intPositive(this.bank)) {
         this.attackFlag = constants8[2];
         this.state = constants8[9];
      }
   }

   public final void attachPlatform(Actor platform) {
      this.visible = constants8[4] != 0;
      this.platform = platform;
      this.delayTicks = constants8[1];
      this.velocity = constants8[1];
      this.state = constants8[3];
      // Indexes constants8[66] and constants8[67] always get animStep constants8[1]. Otherwise the
      // first matching branch wins.
      if(intNotEquals(this.index, constants8[66]) && intNotEquals(this.index, constants8[67])) {
         if(!intNotEquals(this.index, constants8[55]) || !intNotEquals(this.index, constants8[68]) || !intNotEquals(this.index, constants8[58]) || !intNotEquals(this.index, constants8[56])) {
            this.animStep = constants8[7];
         } else if(!intNotEquals(this.index, constants8[142]) || !intNotEquals(this.index, constants8[143]) || !intNotEquals(this.index, constants8[144]) || !intNotEquals(this.index, constants8[145])) {
            this.animStep = constants8[5];
         } else if(intEquals2(this.index, constants8[57])) {
            this.animStep = constants8[9];
         } else if(!intNotEquals(this.index, constants8[72]) || !intNotEquals(this.index, constants8[74]) || !intNotEquals(this.index, constants8[75]) || !intNotEquals(this.index, constants8[77]) || !intNotEquals(this.index, constants8[76])) {
            this.animStep = constants8[3];
         } else if(!intNotEquals(this.index, constants8[73]) || !intNotEquals(this.index, constants8[80]) || !intNotEquals(this.index, constants8[88])) {
            this.animStep = constants8[2];
         } else if(!intNotEquals(this.index, constants8[87]) || !intNotEquals(this.index, constants8[55]) || !intNotEquals(this.index, constants8[57]) || !intNotEquals(this.index, constants8[68]) || !intNotEquals(this.index, constants8[56]) || !intNotEquals(this.index, constants8[89])) {
            this.animStep = this.getDirectionIndex(Engine.tick);
         } else {
            this.animStep = constants8[1];
         }
      } else {
         this.animStep = constants8[1];
      }

      // animIndex starts at constants8[1] here but at constants8[4] in attachGate.
      this.animIndex = constants8[1];
   }

   public final void attachGate(Gate gate) {
      this.gate = gate;
      this.delayTicks = constants8[1];
      this.velocity = constants8[1];
      this.state = constants8[3];
      this.animIndex = constants8[4];
   }

   private void updateAnimation() {
      if(intIsZero(Game.paused?1:0)) {
         if(intNonZero(this.active2?1:0)) {
            if(intEquals2(this.getState().offset, constants8[128])) {
               this.animFrame = constants8[10];
            } else if(intEquals2(this.getState().offset, constants8[125])) {
               this.animFrame = constants8[10];
            } else if(intEquals2(this.getState().offset, constants8[107])) {
               this.animFrame = constants8[2];
            } else if(intEquals2(this.getState().offset, constants8[115])) {
               this.animFrame = constants8[13];
            } else {
               this.animFrame = constants8[11];
            }
         } else {
            this.animFrame = constants8[5];
         }

         // This chain runs after the active2 choice and overwrites animFrame for every offset it
         // matches. The active2 result survives only when no branch here applies.
         if(intNotEquals(this.getState().offset, constants8[66]) && intNotEquals(this.getState().offset, constants8[67])) {
            if(intEquals2(this.getState().offset, constants8[111])) {
               this.animFrame = constants8[14];
            } else if(intNotEquals(this.getState().offset, constants8[142]) && intNotEquals(this.getState().offset, constants8[80]) && intNotEquals(this.getState().offset, constants8[143]) && intNotEquals(this.getState().offset, constants8[144]) && intNotEquals(this.getState().offset, constants8[145])) {
               if(intNotEquals(this.getState().offset, constants8[55]) && intNotEquals(this.getState().offset, constants8[68]) && intNotEquals(this.getState().offset, constants8[58]) && intNotEquals(this.getState().offset, constants8[56]) && intNotEquals(this.getState().offset, constants8[69])) {
                  if(intNotEquals(this.getState().offset, constants8[78]) && intNotEquals(this.getState().offset, constants8[79])) {
                     if(intNotEquals(this.getState().offset, constants8[72]) && intNotEquals(this.getState().offset, constants8[71]) && intNotEquals(this.getState().offset, constants8[74]) && intNotEquals(this.getState().offset, constants8[59])) {
                        if(intEquals2(this.getState().offset, constants8[89])) {
                           this.animFrame = constants8[11];
                        } else if(intEquals2(this.getState().offset, constants8[73])) {
                           this.animFrame = constants8[6];
                        } else if(intEquals2(this.getState().offset, constants8[57])) {
                           this.animFrame = constants8[8];
                        }
                     } else {
                        this.animFrame = constants8[2];
                     }
                  } else {
                     this.animFrame = constants8[7];
                  }
               } else {
                  this.animFrame = constants8[9];
               }
            } else {
               this.animFrame = constants8[3];
            }
         } else {
            this.animFrame = constants8[3];
         }

         // Countdown drops once per unpaused tick. While it stays positive the creature is pushed
         // back. When it runs out the carrier is released.
         this.attackFlag -= constants8[4];
         if(intPositive(this.attackFlag)) {
            if(intNonZero(frames[this.index].flagC)) {
               int push = -this.carrier.direction << constants8[4];
               // Knockback applies only while posX is strictly inside homeX plus or minus kind, so
               // a push cannot start from outside the patrol range.
               if(intGreater(this.posX, this.homeX - frames[this.index].kind) && intLess(this.posX, this.homeX + frames[this.index].kind)) {
                  this.posX -= push;
               }
            }
         } else {
            // && binds tighter than ||, so this reads (carrier set and attached) or bank equal to
            // zero.
            if(refNotNull(this.carrier) && !intIsZero(this.attached?1:0) || !intNonZero(this.bank)) {
               this.state = constants8[4];
               this.velocity = this.carrier.direction << constants8[3];
               this.delayTicks = constants8[146];
               this.cooldown = constants8[1];
            } else {
               this.state = constants8[6];
               if(refNotNull(this.carrier)) {
                  this.facing = -this.carrier.direction;
                  if(intLess(MathUtil.absolute(this.posX - this.carrier.x), constants8[25])) {
                     this.state = constants8[5];
                  }
               }

               // Zeros velocity, delayTicks and cooldown together before the attack countdown is
               // cleared.
               this.velocity = this.delayTicks = this.cooldown = constants8[1];
               this.attackFlag = constants8[1];
            }

            // Cleared on every expiry path, so the knockback block above sees a carrier only until
            // the countdown ends.
            this.carrier = null;
         }
      }

   }

   private void updateMovement() {
      // Any exception ends this update silently. Fields already changed this tick keep their new
      // values.
      try {
         if(intNonZero(Game.paused?1:0)) {
            return;
         }

         // Runs before the active check, so an attached creature gets the carried state even on
         // ticks it does not move.
         if(intNonZero(this.attached?1:0)) {
            this.state = constants8[4];
            this.velocity = this.carrier.direction << constants8[3];
            this.delayTicks = constants8[146];
            this.cooldown = constants8[1];
         }

         // Active creatures skip all patrol movement and animation choice below.
         if(!intIsZero(this.active?1:0)) {
            return;
         }

         if(intIsZero(this.flipY?1:0) && intIsZero(this.hitBack?1:0)) {
            // movement pattern of the current type: 0 stands still, 1 to 3, 4 and 5 move differently
            byte mode = frames[this.index].flagC;
            if(intNotEquals(mode, 0)) {
               if(intNotEquals(mode, 1) && intNotEquals(mode, 2) && intNotEquals(mode, 3)) {
                  if(intNotEquals(mode, 4)) {
                     if(intNotEquals(mode, 5)) {
                        return;
                     }

                     // The sum is cast to byte, so values above the byte range wrap. Example:
                     // flagB 2, typeId 7 and a divisor of 3 give 2 + 1 = 3.
                     byte step = (byte)(frames[this.index].flagB + this.typeId % constants8[5]);
                     this.posX += step * this.facing;
                     // Adds a tick-dependent term on top of the horizontal step, so vertical speed
                     // changes from tick to tick.
                     step = (byte)(step + (Engine.tick + this.typeId) % constants8[5]);
                     if(intGreater(Engine.tick % constants8[11], constants8[5])) {
                        this.posY += step * this.prevState;
                     }

                     // Crossing homeX plus or minus kind reverses facing. kind is the half-width
                     // of the patrol range around homeX.
                     if(intGreater(this.posX, this.homeX + frames[this.index].kind)) {
                        this.facing = constants8[54];
                        if(intNotEquals(this.index, constants8[56]) && intNotEquals(this.index, constants8[57])) {
                           this.state = constants8[5];
                        } else {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     } else if(intLess(this.posX, this.homeX - frames[this.index].kind)) {
                        this.facing = constants8[4];
                        if(intNotEquals(this.index, constants8[56]) && intNotEquals(this.index, constants8[57])) {
                           this.state = constants8[5];
                        } else {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     }

                     if(intGreater(this.posY, this.homeY + constants8[25])) {
                        this.prevState = constants8[54];
                     } else if(intLess(this.posY, this.homeY - (constants8[21] + Engine.tick % constants8[11]))) {
                        this.prevState = constants8[4];
                     }

                     // On solid ground, some ticks snap posY to the ground and change state. The
                     // vertical direction is reset every time.
                     if(intNonZero(Terrain.isSolid(this.posX, this.posY, constants8[5])?1:0)) {
                        if(intGreater(Engine.tick % constants8[11], constants8[6])) {
                           this.posY = Terrain.groundY(this.posY);
                           this.state = constants8[2];
                           this.delayTicks = constants8[1];
                        }

                        this.prevState = constants8[54];
                     }

                     if(intIsZero(this.active2?1:0)) {
                        // Indexes below constants8[55] toggle between two frames by tick. Higher
                        // indexes use the tick lookup table.
                        if(intLess(this.index, constants8[55])) {
                           this.animFrame = intGreater(Engine.tick % constants8[2], constants8[4])?constants8[3]:constants8[4];
                        } else {
                           this.animFrame = this.getTableEntry(Engine.tick);
                        }
                     } else {
                        // animStep, set in attachPlatform, must be a valid index into data.
                        this.animFrame = frames[this.index].data[this.animStep];
                     }
                  } else {
                     byte step = (byte)(frames[this.index].flagB + this.typeId % constants8[5]);
                     this.posX += step * this.facing;
                     // The four listed indexes never move vertically in this mode, and cell is
                     // reset only when a vertical step is taken.
                     if(intGreater(Engine.tick % constants8[11], constants8[5]) && intNotEquals(this.index, constants8[147]) && intNotEquals(this.index, constants8[148]) && intNotEquals(this.index, constants8[149]) && intNotEquals(this.index, constants8[150])) {
                        this.cell = (byte)constants8[54];
                        this.posY += step * this.prevState;
                     }

                     if(intGreater(this.posX, this.homeX + frames[this.index].kind)) {
                        this.facing = constants8[54];
                        if(!intNotEquals(this.index, constants8[56]) || intEquals2(this.index, constants8[57])) {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     } else if(intLess(this.posX, this.homeX - frames[this.index].kind)) {
                        this.facing = constants8[4];
                        if(!intNotEquals(this.index, constants8[56]) || intEquals2(this.index, constants8[57])) {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     }

                     if(intGreater(this.posY, this.homeY + constants8[25])) {
                        this.prevState = constants8[54];
                     } else if(intLess(this.posY, this.homeY - (constants8[21] + Engine.tick % constants8[11]))) {
                        this.prevState = constants8[4];
                     }

                     if(intIsZero(this.active2?1:0)) {
                        if(intLess(this.index, constants8[55])) {
                           this.animFrame = intGreater(Engine.tick % constants8[2], constants8[4])?constants8[1]:constants8[4];
                        } else {
                           this.animFrame = this.getTableEntry(Engine.tick);
                        }
                     } else {
                        this.animFrame = frames[this.index].data[this.animStep];
                     }
                  }
               } else {
                  byte step = frames[this.index].flagB;
                  if(intEquals2(frames[this.index].flagB, constants8[4])) {
                     // With flagB equal to constants8[4], some ticks return early, skipping the
                     // bound checks and the frame update for that tick.
                     if(intEquals2(Engine.tick % constants8[5], constants8[4])) {
                        return;
                     }
                  } else if(intGreater(step, constants8[5])) {
                     step += this.typeId % constants8[5];
                  } else if(intEquals2(Engine.tick % constants8[5], constants8[4])) {
                     step -= constants8[4];
                  }

                  this.posX += step * this.facing;
                  // Random draw from constants8[1] to kind, compared with kind divided by
                  // constants8[3] (integer division). A hit changes state and records the time.
                  if(intEquals2(MathUtil.randomInRange(constants8[1], frames[this.index].kind), frames[this.index].kind / constants8[3])) {
                     this.state = constants8[5];
                     this.lastTime = System.currentTimeMillis();
                  }

                  if(intGreater(this.posX, this.homeX + frames[this.index].kind)) {
                     this.facing = constants8[54];
                     // At the bounds only indexes constants8[55] and constants8[58] change state
                     // and reset the delay. All others just turn.
                     if(!intNotEquals(this.index, constants8[55]) || intEquals2(this.index, constants8[58])) {
                        this.state = constants8[10];
                        this.delayTicks = constants8[1];
                     }
                  } else if(intLess(this.posX, this.homeX - frames[this.index].kind)) {
                     this.facing = constants8[4];
                     if(!intNotEquals(this.index, constants8[55]) || intEquals2(this.index, constants8[58])) {
                        this.state = constants8[10];
                        this.delayTicks = constants8[1];
                     }
                  }

                  if(intIsZero(this.active2?1:0)) {
                     if(intLess(this.index, constants8[55])) {
                        this.animFrame = intGreater(Engine.tick % constants8[2], constants8[4])?constants8[1]:constants8[4];
                     } else {
                        this.animFrame = this.getTableEntry(Engine.tick);
                     }
                  } else {
                     this.animFrame = frames[this.index].data[this.animStep];
                  }
               }
            } else {
               if(intEquals2(this.index, constants8[68])) {
                  this.state = constants8[10];
               }

               this.animFrame = constants8[1];
            }
         } else {
            this.animFrame = constants8[1];
         }
      } catch (Exception ignored) { ;}

   }

   public final CreatureType getState() {
      return frames[this.index];
   }

   public final boolean isBlocked() {
      // Off-view on any side returns the constants8[1] result. The bottom edge allows an extra
      // constants8[31] margin.
      if(intLess(this.posX, Viewport.x)) {
         return constants8[1] != 0;
      } else if(intGreater(this.posX, Viewport.x + Viewport.width)) {
         return constants8[1] != 0;
      } else if(intLess(this.posY, Viewport.y)) {
         return constants8[1] != 0;
      } else if(intGreater(this.posY, Viewport.y + Viewport.height + constants8[31])) {
         return constants8[1] != 0;
      } else if(refIsNull(frames[this.index])) {
         return constants8[1] != 0;
      } else {
         if(intIsZero(this.active2?1:0)) {
            // The length check must stay before the element access, or an out-of-range animFrame
            // would throw.
            if(intGreaterOrEqual(this.animFrame, frames[this.index].frames.length)) {
               return constants8[1] != 0;
            }

            if(refIsNull(frames[this.index].frames[this.animFrame])) {
               return constants8[1] != 0;
            }

            if(intNotEquals(this.index, constants8[56]) && intNotEquals(this.index, constants8[57]) && intNotEquals(this.index, constants8[59])) {
               // Index constants8[68] returns early when its frame equals constants8[4] or zero.
               if(intEquals2(this.index, constants8[68]) && (!intNotEquals(this.animFrame, constants8[4]) || intIsZero(this.animFrame))) {
                  return constants8[1] != 0;
               }
            } else if(intEquals2(this.state, constants8[8])) {
               return constants8[1] != 0;
            }
         }

         // Reached only when every check passes. The result then depends only on whether state is
         // non-zero.
         return intNonZero(this.state)?constants8[4] != 0:constants8[1] != 0;
      }
   }

}
