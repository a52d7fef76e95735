// Per-tick update of an actor: falling into the level, waiting, chasing and attacking its
// target, walking back home and spawning the matching hit effects.
// Members used here and declared elsewhere in the class:
//   updateMovement(), updateAnimation(), updateAnimation2(), followOwner(), getState(),
//   getTableEntry(int), getDirectionIndex(int), notifyState(byte, int) and the comparison
//   helpers intEquals2, intNotEquals, intIsZero, intNonZero, intLess, intGreater,
//   intGreaterOrEqual, intLessOrEqual, intNonPositive, intPositive, intNegative,
//   intNonNegative, compareLongs, refNotNull, refIsNull, refSame.
public final class Actor extends Entity {
	public static ActorType[] frames;
	public int bank;
	public int layer;
	public int posX;
	public int posY;
	private int animFrame;
	public int facing = Actor.constants8[4];
	public int state;
	private int delayTicks;
	private int velocity;
	private int cooldown;
	public int homeX;
	public int homeY;
	public int width;
	public int height;
	private int attackFlag;
	public short typeId;
	public boolean flashing;
	public boolean flipY;
	public boolean hitUp;
	public boolean active;
	public boolean hitBack;
	private MoveBuffer moveBuffer = new MoveBuffer();
	public int index;
	private Fighter animation;
	private Gate gate;
	public int offsetX;
	public int offsetY;
	public int variant;
	private int animIndex;
	public short level;
	public short depth2;
	public boolean active2;
	private long lastTickTime = 0L;
	private int animStep = Actor.constants8[1];
	public static Fighter defaultAnimation;
	/**
	 * This value is shared by all actors and enters the wait timing in state 2.
	 */
	private static long sharedStartTime;
	private boolean frozen;
	public boolean visible = Actor.constants8[4] != 0;
	private long lastTime;
	private Actor owner;
	private Fighter baseAnimation;
	private short angle;
	private byte alpha;
	private byte blend;
	private static byte[][] attackData;
	private static byte[][] collisionData;
	/**
	 * Every state id, threshold and effect id in update comes from this table. Changing one entry
	 * changes every place that reads it.
	 */
	private static int[] constants8;

	/**
	 * Advances one actor by one tick. It runs the state machine, then updates the animation, may
	 * remove the actor, and finally reports the state.
	 */
	public final void update() {
		// Nothing runs, not even notifyState, unless the type entry and its frame table exist, the
		// current frame is in range (this check is skipped for active2), and state is nonzero.
		if(refNotNull(frames[index])
			&&refNotNull(frames[index].frames)
			&&(!intIsZero(active2?1:0)||intLess(animFrame,frames[index].frames.length)&&refNotNull(frames[index].frames[animFrame]))
			&&intNonZero(state)) {
			// Without a target, these indices are forced into state constants8[8].
			if(refIsNull(animation)&&(!intNotEquals(index,constants8[55])||!intNotEquals(index,constants8[56])||intEquals2(index,constants8[57]))) {
				state=constants8[8];
			}
			// The state machine runs only while moveBuffer is set or the type's range is zero.
			if(!refIsNull(moveBuffer)||intIsZero(frames[index].range)) {
				// When the actor leaves state constants8[3] while still visible, a pending hit is
				// delivered once and the target reference is dropped. An interrupted attack still
				// lands, and it cannot land a second time.
				if(intNotEquals(state,constants8[3])&&intNonZero(visible?1:0)) {
					if(refNotNull(animation)) {
						animation.takeHit(offsetX,offsetY,active2,getState().offset);
						animation=null;
					}
					visible=constants8[1]!=0;
				}
				// A bank at or below zero forces state constants8[4], except for typeId
				// constants8[54].
				if(intNonPositive(bank)&&intNotEquals(typeId,constants8[54])) {
					state=constants8[4];
				}
				switch(state) {
					case 1:
						flashing=constants8[1]!=0;
						flipY=constants8[1]!=0;
						hitUp=constants8[1]!=0;
						active=constants8[1]!=0;
						hitBack=constants8[1]!=0;
						if(intNotEquals(index,constants8[63])&&intNotEquals(index,constants8[64])) {
							// delayTicks is the fall speed here and grows by a fixed step every
							// tick. With a step s, after n ticks posY has moved s + 2s + ... + ns,
							// so the fall accelerates.
							delayTicks+=constants8[4];
							posY+=delayTicks;
							// Drift follows a stat of defaultAnimation, or of the player when no
							// default is set. Above constants8[65], a velocity above constants8[4]
							// gains constants8[6] and one below constants8[54] loses it, every
							// constants8[10] ticks. Otherwise velocity is stepped back by
							// constants8[4] every constants8[5] ticks. A velocity inside the band
							// is never changed here.
							if(refNotNull(defaultAnimation)) {
								if(refNotNull(defaultAnimation.status)) {
									if(intGreater(defaultAnimation.status.stats.value,constants8[65])) {
										if(intIsZero(Game.tick%constants8[10])) {
											if(intGreater(velocity,constants8[4])) {
												velocity+=constants8[6];
											}else if(intLess(velocity,constants8[54])) {
												velocity-=constants8[6];
											}
										}
									}else if(intIsZero(Game.tick%constants8[5])) {
										if(intGreater(velocity,constants8[4])) {
											velocity-=constants8[4];
										}else if(intLess(velocity,constants8[54])) {
											velocity+=constants8[4];
										}
									}
								}
							}else if(refNotNull(Fighter.getPlayer())&&refNotNull(Fighter.getPlayer().status)) {
								if(intGreater(Fighter.getPlayer().status.stats.value,constants8[65])) {
									if(intIsZero(Game.tick%constants8[10])) {
										if(intGreater(velocity,constants8[4])) {
											velocity+=constants8[6];
										}else if(intLess(velocity,constants8[54])) {
											velocity-=constants8[6];
										}
									}
								}else if(intIsZero(Game.tick%constants8[5])) {
									if(intGreater(velocity,constants8[4])) {
										velocity-=constants8[4];
									}else if(intLess(velocity,constants8[54])) {
										velocity+=constants8[4];
									}
								}
							}
							posX+=velocity;
							animFrame=intNotEquals(index,constants8[66])&&intNotEquals(index,constants8[67])
								? intNotEquals(index,constants8[55])&&intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[58])&&intNotEquals(index,constants8[56])&&intNotEquals(index,constants8[69])&&intNotEquals(index,constants8[70])
									? intNotEquals(index,constants8[71])&&intNotEquals(index,constants8[72])&&intNotEquals(index,constants8[73])&&intNotEquals(index,constants8[74])&&intNotEquals(index,constants8[75])&&intNotEquals(index,constants8[76])&&intNotEquals(index,constants8[77])
										? intNotEquals(index,constants8[78])&&intNotEquals(index,constants8[79])
											? intEquals2(index,constants8[57])
												? constants8[8]
												: intNotEquals(index,constants8[80])&&intNotEquals(index,constants8[81])&&intNotEquals(index,constants8[82])&&intNotEquals(index,constants8[83])&&intNotEquals(index,constants8[84])&&intNotEquals(index,constants8[85])&&intNotEquals(index,constants8[86])
													? intEquals2(index,constants8[87])? constants8[10]:intEquals2(index,constants8[88])? constants8[6]:intEquals2(index,constants8[89])? constants8[11]:intNonZero(active2?1:0)? constants8[11]:constants8[5]
													: constants8[3]
											: constants8[7]
										: constants8[2]
									: constants8[9]
								: constants8[7];
							// left the level: reset and wait to be placed again
							if(!intLessOrEqual(posY,World.groundRow*constants8[25])||!intGreaterOrEqual(posX,World.leftBound*constants8[25])||intGreater(posX,World.rightBound*constants8[25])){
								delayTicks=constants8[1];
								velocity=constants8[1];
								posX=posY=constants8[1];
								bank=getState().facing;
								state=constants8[1];
								if(intLess(index,constants8[55])) {
									animFrame=constants8[1];
								}else {
									// Indices from constants8[55] up pick their pose from
									// attackData[index - constants8[55]], keyed by the tick. That
									// row must exist and must not be empty, or the modulo throws
									// ArithmeticException.
									int variantIndex=Game.tick%attackData[index-constants8[55]].length;
									animFrame=attackData[index-constants8[55]][variantIndex];
								}
								attackFlag=constants8[1];
								return;
							}
							// A bounce happens when the tile under the actor has the constants8[5]
							// flag bits set. The fall speed is negated, or replaced by
							// constants8[90] when it already exceeds constants8[2]. The cooldown
							// of constants8[17] ticks stops the same tile from flipping it again
							// on the next tick.
							if(intIsZero(cooldown)&&intEquals2(TileMap.flagsAt(posX,posY)&constants8[5],constants8[5])) {
								delayTicks=intGreater(delayTicks,constants8[2])? constants8[90]:-delayTicks;
								cooldown=constants8[17];
							}
							if(intPositive(cooldown)) {
								cooldown-=constants8[4];
							}
						}else if(intPositive(compareLongs(System.currentTimeMillis()-lastTickTime,1200L))) {
							state=constants8[1];
						}
						break;
					case 2:
						attackFlag=constants8[1];
						int moveType=frames[index].flagC;
						// flagC values 0 to 3 use the index-based pose and a timed wait. Values 4
						// and 5 use a tick- or data-driven pose. Any other value only clears
						// attackFlag in this state.
						if(intNotEquals(moveType,0)&&intNotEquals(moveType,1)&&intNotEquals(moveType,2)&&intNotEquals(moveType,3)) {
							if(!(intNotEquals(moveType,4)&&intNotEquals(moveType,5))) {
								if(intIsZero(active2?1:0)) {
									if(intLess(index,constants8[55])) {
										animFrame=intGreater(Game.tick%constants8[2],constants8[4])? constants8[1]:constants8[4];
									}else{
										animFrame=getTableEntry(Game.tick);
									}
								}else{
									animFrame=frames[index].data[animStep];
								}
								delayTicks+=constants8[4];
								// The wait length depends on typeId modulo constants8[3], so
								// actors of one kind leave this state on different ticks.
								if(intGreater(delayTicks,typeId%constants8[3])) {
									state=constants8[6];
								}
							}
						}else{
							if(intNotEquals(index,constants8[66])&&intNotEquals(index,constants8[67])) {
								if(intNotEquals(index,constants8[78])&&intNotEquals(index,constants8[57])&&intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[58])&&intNotEquals(index,constants8[56])&&intNotEquals(index,constants8[69])&&intNotEquals(index,constants8[72])&&intNotEquals(index,constants8[73])&&intNotEquals(index,constants8[79])&&intNotEquals(index,constants8[74])) {
									if(intNotEquals(index,constants8[55])&&intNotEquals(index,constants8[56])) {
										if(intEquals2(index,constants8[89])) {
											animFrame=constants8[2];
										}else{
											animFrame=constants8[1];
										}
									}else{
										animFrame=constants8[7];
									}
								}else{
									animFrame=constants8[4];
								}
							}else{
								animFrame=constants8[4];
							}
							delayTicks+=constants8[4];
							// The wait ends only after the tick count exceeds the typeId-based
							// limit, and only while the current time is still before lastTime plus
							// the shared start time.
							if(intGreater(delayTicks,constants8[11]+typeId%constants8[11])&&intNegative(compareLongs(System.currentTimeMillis()-(lastTime+sharedStartTime),0L))) {
								state=constants8[6];
							}
							if(intNonZero(active2?1:0)) {
								animFrame=intGreater(Game.tick%constants8[91],constants8[4])? constants8[1]:constants8[4];
							}
						}
						break;
					case 3:
						// While attached to an owner or base animation, followOwner drives the
						// actor and the rest of this state is skipped.
						if(refNotNull(owner)||refNotNull(baseAnimation)) {
							followOwner();
							break;
						}
						// A non-negative angle runs the chase and strike below. A negative angle
						// plays the animation from rows[alpha] and uses the angle as the effect
						// id.
						if(intNonNegative(angle)) {
							animFrame=intNotEquals(index,constants8[66])&&intNotEquals(index,constants8[67])
								? intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[58])&&intNotEquals(index,constants8[56])
									? intEquals2(index,constants8[57])
										? constants8[9]
										: intNotEquals(index,constants8[69])&&intNotEquals(index,constants8[72])&&intNotEquals(index,constants8[73])&&intNotEquals(index,constants8[79])&&intNotEquals(index,constants8[78])&&intNotEquals(index,constants8[75])&&intNotEquals(index,constants8[76])&&intNotEquals(index,constants8[77])&&intNotEquals(index,constants8[59])
											? intEquals2(index,constants8[88])
												? constants8[2]
												: intNotEquals(index,constants8[87])&&intNotEquals(index,constants8[55])&&intNotEquals(index,constants8[57])&&intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[56])&&intNotEquals(index,constants8[89])
													? intGreater(Game.tick%constants8[2],constants8[4])
														? intEquals2(frames[index].flagC,constants8[6])? constants8[3]:constants8[1]
														: constants8[4]
													: getDirectionIndex(Game.tick)
											: constants8[3]
									: constants8[7]
								: constants8[7];
							// In state 3, delayTicks is a phase flag rather than a counter: zero
							// means approaching the target and constants8[4] means walking home.
							// Anything that sets it to constants8[4] ends the approach.
							if(intIsZero(delayTicks)) {
								int expectedX=constants8[1];
								int expectedY=constants8[1];
								if(intIsZero(animIndex)) {
									// When animIndex is zero, animation is read without a null
									// check, so it must be set here. For any animIndex other than
									// zero or constants8[4], the expected point stays at
									// constants8[1] on both axes.
									expectedX=animation.x;
									expectedY=animation.y;
								}else if(intEquals2(animIndex,constants8[4])) {
									expectedX=gate.x;
									expectedY=gate.y;
								}
								if(!intGreaterOrEqual(MathUtil.absolute(expectedX-posX),constants8[25])||!intGreaterOrEqual(MathUtil.absolute(expectedX-posX),constants8[6])||intIsZero(frames[index].flagC)) {
									animFrame=intNotEquals(index,constants8[55])&&intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[58])&&intNotEquals(index,constants8[56])
										? intEquals2(index,constants8[57])
											? constants8[9]
											: intNotEquals(index,constants8[69])&&intNotEquals(index,constants8[72])&&intNotEquals(index,constants8[73])&&intNotEquals(index,constants8[79])&&intNotEquals(index,constants8[78])&&intNotEquals(index,constants8[59])
												? !intNotEquals(index,constants8[87])||!intNotEquals(index,constants8[55])||!intNotEquals(index,constants8[56])||intEquals2(index,constants8[89])
													? getDirectionIndex(Game.tick)
													: intEquals2(frames[index].frames.length,constants8[3])? constants8[1]:constants8[3]
												: constants8[3]
										: constants8[7];
								}
								if(intNonZero(active2?1:0)&&(!intGreaterOrEqual(MathUtil.absolute(expectedX-posX),constants8[49])||!intGreaterOrEqual(MathUtil.absolute(expectedX-posX),constants8[11])||intIsZero(frames[index].flagC))) {
									animFrame=intEquals2(frames[index].frames.length,constants8[3])? constants8[1]:constants8[3];
								}
								// With active2, a target far on both axes plays
								// rows[constants8[4]] and anything nearer plays
								// rows[constants8[1]]. animStep wraps to constants8[1] at the end
								// of the chosen row.
								if(intNonZero(active2?1:0)) {
									animStep+=constants8[4];
									if(intGreaterOrEqual(MathUtil.absolute(expectedX-posX),constants8[49])&&intGreaterOrEqual(MathUtil.absolute(expectedY-posY),constants8[11])){
										if(intGreaterOrEqual(animStep,frames[index].rows[constants8[4]].length)) {
											animStep=constants8[1];
										}
										animFrame=frames[index].rows[constants8[4]][animStep];
									}else{
										if(intGreaterOrEqual(animStep,frames[index].rows[constants8[1]].length)) {
											animStep=constants8[1];
										}
										animFrame=frames[index].rows[constants8[1]][animStep];
									}
								}
								// Reaching one of these three poses ends the approach.
								if(!intNotEquals(animFrame,constants8[3])||!intNotEquals(animFrame,constants8[7])||intEquals2(animFrame,constants8[9])) {
									delayTicks=constants8[4];
								}
								// Horizontal chasing needs a movable type (flagC nonzero), flipY
								// clear, and both active and hitBack set. The walk home below
								// needs all three flags clear.
								if(intNonZero(frames[index].flagC)&&intIsZero(flipY?1:0)&&intNonZero(active?1:0)&&intNonZero(hitBack?1:0)) {
									// Integer division truncates toward zero, so the gap shrinks
									// by gap/d each tick. With a divisor d of 4, a gap of 10 moves
									// 2, then 2, then 1, then stops at 5. A gap smaller than d
									// never closes, which is why arrival is tested against a
									// tolerance and not equality.
									posX+=(expectedX-posX)/ constants8[3];
								}
								// This is a leash. Straying more than range from homeX on either
								// side forces the return phase.
								if(intGreater(posX,homeX+frames[index].range)) {
									delayTicks=constants8[4];
								}
								if(intLess(posX,homeX-frames[index].range)) {
									delayTicks=constants8[4];
								}
								// Vertical chasing applies only to flagC values constants8[2] and
								// constants8[6], with flipY clear.
								if((!intNotEquals(frames[index].flagC,constants8[2])||intEquals2(frames[index].flagC,constants8[6]))&&intIsZero(flipY?1:0)) {
									posY+=(expectedY-posY)/ constants8[21];
								}
								velocity+=constants8[4];
								// The strike fires when any of these holds: close on both axes
								// (active2 thresholds, or the constants8[13] thresholds), the tick
								// counter has passed constants8[13], the return phase is already
								// set, or animStep has reached a fixed frame near the row end for
								// two offsets. The velocity timeout bounds how long an approach
								// can last.
								if(intNonZero(active2?1:0)&&intLess(MathUtil.absolute(expectedX-posX),constants8[49])&&!intGreaterOrEqual(MathUtil.absolute(expectedY-posY),constants8[16])
									||intLess(MathUtil.absolute(expectedX-posX),constants8[13])&&!intGreaterOrEqual(MathUtil.absolute(expectedY-posY),constants8[13])
									||!intLessOrEqual(velocity,constants8[13])
									||!intNotEquals(delayTicks,constants8[4])
									||refNotNull(frames)&&refNotNull(frames[index].rows)&&intEquals2(animStep,frames[index].rows[constants8[1]].length- constants8[5])&&(!intNotEquals(getState().offset,constants8[92])||intEquals2(getState().offset,constants8[93]))) {
									// Switching to the return phase first means each approach
									// delivers at most one strike.
									delayTicks=constants8[4];
									if(intIsZero(animIndex)) {
										if(intNonZero(active2?1:0)&&intLess(MathUtil.absolute(expectedX-posX),constants8[49])&&intLess(MathUtil.absolute(expectedY-posY),constants8[16])) {
											// close range: hit directly and show the impact
											animation.takeHit(offsetX,offsetY,active2,getState().offset);
											visible=constants8[1]!=0;
											if(intEquals2(getState().offset,constants8[67])) {
												// A target on the right gets the plain effect. A
												// target on the left gets the same effect mirrored
												// with direction constants8[54]. The same pattern
												// repeats in the branches below.
												if(intGreater(animation.x,posX)) {
													Effects.spawn(constants8[94],posX,posY,constants8[4]);
												}else{
													Effects.spawnWithDirection(constants8[94],posX,posY,constants8[4],(byte)constants8[54]);
												}
											}else if(intEquals2(getState().offset,constants8[66])) {
												if(intGreater(animation.x,posX)) {
													Effects.spawn(constants8[95],posX,posY,constants8[4]);
												}else{
													Effects.spawnWithDirection(constants8[95],posX,posY,constants8[4],(byte)constants8[54]);
												}
											}else if(intEquals2(getState().offset,constants8[96])) {
												Effects.spawnFollowing(constants8[97],animation,constants8[3]);
											}else if(intEquals2(getState().offset,constants8[98])) {
												if(refSame(animation,Fighter.getPlayer())) {
													World.playerHitFlag=constants8[4];
												}
												// In this branch the hit timer is reset whatever the
												// target, while the hit flag is set only for the
												// player.
												World.playerHitTimer=constants8[1];
												Effects.spawn(constants8[99],animation.x,homeY+TileMap.offsetY, constants8[5]);
												Effects.spawn(constants8[99],animation.x-constants8[41],homeY+TileMap.offsetY, constants8[5]);
												Effects.spawn(constants8[99],animation.x+constants8[41],homeY+TileMap.offsetY, constants8[5]);
											}else if(intEquals2(getState().offset,constants8[100])) {
												if(refSame(animation,Fighter.getPlayer())) {
													World.playerHitFlag=constants8[4];
													World.playerHitTimer=constants8[1];
												}
												if(intGreater(animation.x,posX)) {
													Effects.spawn(constants8[101],posX,posY-height/ constants8[5]+constants8[6],constants8[4]);
												}else{
													Effects.spawn(constants8[102],posX,posY-height/ constants8[5]+constants8[6],constants8[4]);
												}
												Effects.spawn(constants8[103],animation.x,animation.y-animation.height/ constants8[5],constants8[5]);
												Effects.spawn(constants8[103],animation.x-constants8[41],animation.y-animation.height/ constants8[5],constants8[5]);
												Effects.spawn(constants8[103],animation.x+constants8[41],animation.y-animation.height/ constants8[5],constants8[5]);
											}else if(intEquals2(getState().offset,constants8[104])) {
												if(intGreater(animation.x,posX)) {
													Effects.spawn(constants8[105],posX+width/ constants8[5],posY-height/ constants8[5]-constants8[6],constants8[4]);
												}else{
													Effects.spawnWithDirection(constants8[105],posX-width/ constants8[5],posY-height/ constants8[5]-constants8[6],constants8[4],(byte)constants8[54]);
												}
												Effects.spawnFollowing(constants8[106],animation,constants8[5]);
											}else if(intEquals2(getState().offset,constants8[107])) {
												if(refSame(animation,Fighter.getPlayer())) {
													World.playerHitFlag=constants8[4];
													World.playerHitTimer=constants8[1];
												}
												Effects.spawnFollowing(constants8[108],animation,constants8[5]);
											}else if(intNotEquals(getState().offset,constants8[109])&&intNotEquals(getState().offset,constants8[110])) {
												if(intNotEquals(getState().offset,constants8[111])&&intNotEquals(getState().offset,constants8[112])) {
													if(intNotEquals(getState().offset,constants8[113])&&intNotEquals(getState().offset,constants8[114])) {
														if(intEquals2(getState().offset,constants8[115])) {
															if(intGreater(animation.x,posX)) {
																Effects.spawn(constants8[116],posX+width/ constants8[5],posY-constants8[6],constants8[4]);
															}else{
																Effects.spawnWithDirection(constants8[116],posX-width/ constants8[5],posY-constants8[6],constants8[4],(byte)constants8[54]);
															}
															Effects.spawnFollowing(constants8[108],animation,constants8[4]);
														}else if(intNotEquals(getState().offset,constants8[117])&&intNotEquals(getState().offset,constants8[118])) {
															if(intEquals2(getState().offset,constants8[93])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[119],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[119],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getState().offset,constants8[92])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[95],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[95],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getState().offset,constants8[120])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[121],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[121],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getState().offset,constants8[122])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[113],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[113],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getState().offset,constants8[123])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[94],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[94],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getState().offset,constants8[124])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[113],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[113],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getState().offset,constants8[125])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[126],posX+width/ constants8[5],posY,constants8[4]);
																	Effects.spawn(constants8[127],animation.x,animation.y,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[126],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																	Effects.spawn(constants8[127],animation.x,animation.y,constants8[54]);
																}
															}else if(intEquals2(getState().offset,constants8[128])) {
																if(intGreater(animation.x,posX)) {
																	Effects.spawn(constants8[126],posX+width/ constants8[5],posY,constants8[4]);
																	Effects.spawn(constants8[78],animation.x,animation.y,constants8[4]);
																}else{
																	Effects.spawnWithDirection(constants8[126],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																	Effects.spawn(constants8[78],animation.x,animation.y,constants8[54]);
																}
															}
														}else{
															if(intGreater(animation.x,posX)) {
																Effects.spawn(constants8[119],posX+width/ constants8[5],posY,constants8[4]);
															}else{
																Effects.spawnWithDirection(constants8[119],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
															}
															Effects.spawnFollowing(constants8[106],animation,constants8[4]);
														}
													}else{
														if(refSame(animation,Fighter.getPlayer())) {
															World.playerHitFlag=constants8[4];
															World.playerHitTimer=constants8[1];
														}
														Effects.spawnFollowing(constants8[129],animation,constants8[5]);
														Effects.spawn(constants8[130],animation.x-constants8[41],animation.y-constants8[41],constants8[4]);
														Effects.spawn(constants8[130],animation.x+constants8[41],animation.y-constants8[41],constants8[4]);
														Effects.spawn(constants8[130],animation.x-constants8[21],animation.y,constants8[5]);
														Effects.spawn(constants8[130],animation.x+constants8[21],animation.y,constants8[5]);
													}
												}else{
													if(intGreater(animation.x,posX)) {
														Effects.spawn(constants8[95],posX+width/ constants8[5],posY,constants8[4]);
													}else{
														Effects.spawnWithDirection(constants8[95],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
													}
													Effects.spawnWithDirection(constants8[131],posX,posY,constants8[4],(byte)facing);
													Effects.spawnFollowing(constants8[108],animation,constants8[4]);
												}
											}else{
												if(refSame(animation,Fighter.getPlayer())) {
													World.playerHitFlag=constants8[4];
													World.playerHitTimer=constants8[1];
												}
												Effects.spawnFollowing(constants8[129],animation,constants8[5]);
												Effects.spawn(constants8[130],animation.x-constants8[41],animation.y-constants8[41],constants8[4]);
												Effects.spawn(constants8[130],animation.x+constants8[41],animation.y-constants8[41],constants8[4]);
												Effects.spawn(constants8[130],animation.x-constants8[21],animation.y,constants8[5]);
												Effects.spawn(constants8[130],animation.x+constants8[21],animation.y,constants8[5]);
											}
										}else if(!intLess(MathUtil.absolute(expectedX-posX),constants8[25])||intGreaterOrEqual(MathUtil.absolute(expectedY-posY),constants8[16])) {
											// out of reach: attack from a distance
											if(intNonZero(active2?1:0)) {
												if(intEquals2(getState().offset,constants8[67])) {
													if(intGreater(animation.x,posX)) {
														Effects.spawn(constants8[71],animation.x,animation.y,constants8[4]);
													}else{
														Effects.spawnWithDirection(constants8[71],animation.x,animation.y,constants8[4],(byte)constants8[54]);
													}
												}else if(intEquals2(getState().offset,constants8[66])) {
													if(intGreater(animation.x,posX)) {
														Effects.spawn(constants8[56],animation.x,animation.y,constants8[4]);
													}else{
														Effects.spawnWithDirection(constants8[56],animation.x,animation.y,constants8[4],(byte)constants8[54]);
													}
												}else if(intNotEquals(getState().offset,constants8[96])&&intNotEquals(getState().offset,constants8[98])) {
													if(intEquals2(getState().offset,constants8[100])) {
														Effects.spawnFollowing(constants8[132],animation,constants8[5]);
														visible=constants8[1]!=0;
														animation.takeHit(offsetX,offsetY,active2,getState().offset);
													}else if(intEquals2(getState().offset,constants8[104])) {
														if(refSame(animation,Fighter.getPlayer())) {
															World.playerHitFlag=constants8[4];
															World.playerHitTimer=constants8[1];
														}
														Effects.spawnFollowing(constants8[133],animation,constants8[5]);
														visible=constants8[1]!=0;
														animation.takeHit(offsetX,offsetY,active2,getState().offset);
													}else if(intEquals2(getState().offset,constants8[107])) {
														// The start point is shifted by (facing -
														// constants8[4]) steps, so it is unshifted when
														// facing equals constants8[4].
														Projectiles.spawnOnTarget(posX+(facing- constants8[4])* constants8[31],posY- constants8[31],active2,level,getState().offset,offsetX,offsetY,animation);
													}else if(intNotEquals(getState().offset,constants8[109])&&intNotEquals(getState().offset,constants8[110])) {
														if(intNotEquals(getState().offset,constants8[111])&&intNotEquals(getState().offset,constants8[112])) {
															if(intNotEquals(getState().offset,constants8[113])&&intNotEquals(getState().offset,constants8[114])) {
																if(intEquals2(getState().offset,constants8[115])) {
																	Effects.spawnFollowing(constants8[134],animation,constants8[5]);
																	visible=constants8[1]!=0;
																	animation.takeHit(offsetX,offsetY,active2,getState().offset);
																}else if(intNotEquals(getState().offset,constants8[117])&&intNotEquals(getState().offset,constants8[118])) {
																	if(intEquals2(getState().offset,constants8[93])) {
																		Effects.spawn(constants8[129],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[129],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[129],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}else if(intEquals2(getState().offset,constants8[92])) {
																		Effects.spawn(constants8[135],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[135],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[135],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}else if(intEquals2(getState().offset,constants8[120])) {
																		Effects.spawn(constants8[94],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[94],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[94],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}else if(intEquals2(getState().offset,constants8[122])) {
																		Effects.spawn(constants8[121],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[121],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[121],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}else if(intEquals2(getState().offset,constants8[123])) {
																		Effects.spawn(constants8[113],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[113],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[113],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}else if(intEquals2(getState().offset,constants8[124])) {
																		Effects.spawn(constants8[95],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[95],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[95],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}else if(intEquals2(getState().offset,constants8[125])) {
																		Effects.spawn(constants8[136],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[136],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[136],animation,constants8[4]);
																		Effects.spawnFollowing(constants8[127],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}else if(intEquals2(getState().offset,constants8[128])) {
																		Effects.spawn(constants8[137],animation.x+constants8[6],animation.y,constants8[4]);
																		Effects.spawn(constants8[137],animation.x-constants8[6],animation.y,constants8[4]);
																		Effects.spawnFollowing(constants8[137],animation,constants8[4]);
																		Effects.spawnFollowing(constants8[78],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(offsetX,offsetY,active2,getState().offset);
																	}
																}else{
																	Effects.spawnFollowing(constants8[138],animation,constants8[4]);
																	visible=constants8[1]!=0;
																	animation.takeHit(offsetX,offsetY,active2,getState().offset);
																}
															}else{
																Projectiles.spawnOnTarget(posX+(facing- constants8[4])* constants8[16],posY- constants8[21],active2,level,getState().offset,offsetX,offsetY,animation);
															}
														}else{
															if(refSame(animation,Fighter.getPlayer())) {
																World.playerHitFlag=constants8[4];
																World.playerHitTimer=constants8[1];
															}
															Effects.spawnFollowing(constants8[139],animation,constants8[4]);
															visible=constants8[1]!=0;
															animation.takeHit(offsetX,offsetY,active2,getState().offset);
														}
													}else{
														if(refSame(animation,Fighter.getPlayer())) {
															World.playerHitFlag=constants8[4];
															World.playerHitTimer=constants8[1];
														}
														Effects.spawnFollowing(constants8[140],animation,constants8[5]);
														Effects.spawn(constants8[141],animation.x-constants8[21],animation.y,constants8[5]);
														Effects.spawn(constants8[141],animation.x+constants8[21],animation.y,constants8[5]);
														visible=constants8[1]!=0;
														animation.takeHit(offsetX,offsetY,active2,getState().offset);
													}
												}else{
													Projectiles.spawnOnTarget(posX+(facing- constants8[4])* constants8[16],posY- constants8[21],active2,level,getState().offset,offsetX,offsetY,animation);
												}
											}else{
												// These two offsets launch with depth2 instead of
												// level, and the vertical start depends on facing.
												Projectiles.spawnOnTarget(posX- constants8[6],posY+facing* constants8[11],active2,depth2,getState().offset,offsetX,offsetY,animation);
											}
											visible=constants8[1]!=0;
										}else{
											// Without active2 a distant target is hit directly and
											// no effect is shown.
											animation.takeHit(offsetX,offsetY,active2,getState().offset);
											visible=constants8[1]!=0;
										}
									}else if(intEquals2(animIndex,constants8[4])) {
										// A gate that is close enough is triggered directly.
										// Otherwise a projectile is sent along its path, starting
										// higher for active2 actors.
										if(intLess(MathUtil.absolute(expectedX-posX),constants8[25])&&intLess(MathUtil.absolute(expectedY-posY),constants8[16])) {
											gate.triggered=constants8[4]!=0;
										}else if(intNonZero(active2?1:0)) {
											Projectiles.spawnOnPath(posX- constants8[6],posY+facing* constants8[11]- constants8[21],gate);
										}else{
											Projectiles.spawnOnPath(posX- constants8[6],posY+facing* constants8[11],gate);
										}
										visible=constants8[1]!=0;
									}
								}
								// Facing is updated every approach tick. When posX equals the
								// target x, the actor faces constants8[54].
								facing=intLess(posX,expectedX)? constants8[4]:constants8[54];
							}else if(intEquals2(delayTicks,constants8[4])) {
								// walk back to the home position
								if(intNonZero(frames[index].flagC)&&intIsZero(flipY?1:0)&&intIsZero(active?1:0)&&intIsZero(hitBack?1:0)) {
									posX+=(homeX-posX)/ constants8[2];
									posY+=(homeY-posY)/ constants8[2];
								}
								// Arrival uses a tolerance of constants8[6] because the halving
								// steps above stall before reaching home exactly. If the tolerance
								// were smaller than what the easing can reach, the actor would
								// never leave this phase.
								if(intLess(MathUtil.absolute(homeX-posX),constants8[6])&&intLess(MathUtil.absolute(homeY-posY),constants8[6])) {
									state=constants8[5];
									delayTicks=constants8[1];
									velocity=constants8[1];
								}
							}
						}else if(intIsZero(delayTicks)) {
							// This branch runs only for a negative angle. animation is read
							// unguarded, so a target must be set.
							int targetX=animation.x;
							int targetY=animation.y;
							animIndex=alpha;
							facing=intGreaterOrEqual(posX,targetX)? constants8[1]:constants8[4];
							if(intNonZero(active2?1:0)) {
								animStep+=constants8[4];
								// When the row finishes, the actor returns to state constants8[5]
								// and drops its owner and base animation. animStep is reset before
								// the row is read again below, so the index stays in range.
								if(intGreaterOrEqual(animStep,frames[index].rows[animIndex].length)) {
									animStep=constants8[1];
									state=constants8[5];
									owner=null;
									baseAnimation=null;
									delayTicks=constants8[1];
									velocity=constants8[1];
								}
								// The effect fires once, on the last frame but one of the row.
								if(intEquals2(animStep,frames[index].rows[animIndex].length- constants8[4])) {
									if(intIsZero(blend)) {
										Effects.spawnWithDirection(angle,targetX,targetY,constants8[4],(byte)(intIsZero(facing)? constants8[54]:constants8[4]));
									}else if(intEquals2(blend,constants8[4])&&intNegative(angle)) {
										OverlayEffects.spawn(angle,targetX,targetY,(byte)constants8[4],(short)constants8[54],intIsZero(facing)? constants8[54]:constants8[4]);
									}
								}
								animFrame=frames[index].rows[alpha][animStep];
							}else{
								// Without active2 there is no row to step through, so the effect
								// is spawned on every tick of this phase.
								Effects.spawnWithDirection(angle,targetX,targetY,constants8[4],(byte)(intIsZero(facing)? constants8[54]:constants8[4]));
							}
							if(intNonZero(frames[index].flagC)&&intIsZero(flipY?1:0)&&intNonZero(active?1:0)&&intNonZero(hitBack?1:0)) {
								posX+=(targetX-posX)/ constants8[3];
							}
							if(intGreater(posX,homeX+frames[index].range)) {
								delayTicks=constants8[4];
							}
							if(intLess(posX,homeX-frames[index].range)) {
								delayTicks=constants8[4];
							}
						}else if(intEquals2(delayTicks,constants8[4])) {
							if(intNonZero(frames[index].flagC)&&intIsZero(flipY?1:0)&&intIsZero(active?1:0)&&intIsZero(hitBack?1:0)) {
								posX+=(homeX-posX)/ constants8[2];
								posY+=(homeY-posY)/ constants8[2];
							}
							if(intLess(MathUtil.absolute(homeX-posX),constants8[6])&&intLess(MathUtil.absolute(homeY-posY),constants8[6])) {
								state=constants8[5];
								animStep=constants8[1];
								delayTicks=constants8[1];
								velocity=constants8[1];
							}
						}
						break;
					case 4:
						attackFlag=constants8[1];
						animFrame=constants8[1];
						delayTicks+=constants8[4];
						// After the pause, the actor is lifted by constants8[5] and its counter
						// cleared before it drops back toward home.
						if(intGreater(delayTicks,constants8[41]+typeId%constants8[6])) {
							posY-= constants8[5];
							state=constants8[6];
							delayTicks=constants8[1];
						}
						break;
					case 5:
						try {
							// With active2, animStep advances every constants8[2] ticks and wraps
							// to constants8[1] past the last data entry.
							if(intIsZero(Game.tick%constants8[2])&&intNonZero(active2?1:0)) {
								animStep+=constants8[4];
								if(intGreater(animStep,frames[index].data.length- constants8[4])) {
									animStep=constants8[1];
								}
							}
						} catch (Exception e) {
							// the step stays as it is when the frame data is missing
						}
						attackFlag=constants8[1];
						updateMovement();
						break;
					case 6:
						attackFlag=constants8[1];
						delayTicks+=constants8[4];
						posY+=delayTicks;
						// The drop is clamped so the actor never ends below homeY.
						if(intGreaterOrEqual(posY,homeY)) {
							posY=homeY;
							delayTicks=constants8[1];
							state=constants8[6];
						}
						break;
					case 7:
						updateAnimation();
						break;
					case 8:
						animFrame=constants8[1];
						break;
					case 9:
						// As in the reset above, the collisionData row for index - constants8[55]
						// must exist and must not be empty. Reaching pose constants8[4] ends this
						// state.
						int tableIndex=Game.tick%collisionData[index-constants8[55]].length;
						animFrame=collisionData[index-constants8[55]][tableIndex];
						if(intEquals2(animFrame,constants8[4])) {
							state=constants8[8];
						}
						break;
				}
				updateAnimation2();
				// Removal needs both the frozen flag and a bank at or below zero. Only actors with
				// a positive level go back to the pool. notifyState still runs after removal.
				if(intNonZero(frozen?1:0)&&intNonPositive(bank)) {
					World.actors.removeElement(this);
					if(intPositive(level)) {
						ActorPool.release(this);
					}
				}
				// This is reached on every tick that passes the guards, except after the
				// level-exit reset.
				notifyState((byte) constants8[4],state);
			}
		}
	}
}
