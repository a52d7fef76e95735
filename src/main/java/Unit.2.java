/**
 * A stage unit that flies to a target, plays an attack animation there and walks back home; the
 * per-type tables are indexed by index, not typeId.
 */
public final class Unit extends GameObject
{
    public static UnitType[] frames;
    public int depth;
    public int posX;
    public int posY;
    private int animFrame;
    public int facing = Unit.constants8[4];
    public int state;
    private int delayTicks;
    private int velocity;
    public int homeX;
    public int homeY;
    public int width;
    public int height;
    public short typeId;
    public boolean flipY;
    public boolean knockedBack;
    public boolean hitBack;
    public int index;
    private Actor animation;
    private int animIndex;
    public boolean animating;
    private int animStep = Unit.constants8[1];
    private Unit owner;
    private Actor baseAnimation;
    private short angle;
    private byte alpha;
    private byte blend;
    /**
     * Rows are addressed by index minus a fixed base offset, so index must not be below that base
     * for any unit that calls frameDataAt.
     */
    private static byte[][] frameData;
    private static int[] constants8;

    // Moves towards the current target and spawns the effect once it is reached.
    private void flyToTarget() {
        // The owner branch does not return, so when both owner and baseAnimation are set, both are
        // handled in the same call.
        if (isNotNull(this.owner)) {
            if (isNonZero(this.animating ? 1 : 0)) {
                this.state = Unit.constants8[3];
            }
            else {
                final int dx = this.owner.posX - this.posX;
                final int dy = this.owner.posY - this.posY;
                // Each call covers a fixed fraction of the remaining distance with truncating
                // division; once the gap is smaller than the divisor the step becomes zero, which
                // is why arrival is also accepted by the distance threshold or by the target's
                // state below.
                this.posX += dx / Unit.constants8[2];
                this.posY += dy / Unit.constants8[2];
                int newFacing;
                // Facing is taken from the position after this step, so the spawned effect's flip
                // matches the side the unit ended up on.
                if (isGreaterOrEqual(this.posX, this.owner.posX)) {
                    newFacing = Unit.constants8[1];
                }
                else {
                    newFacing = Unit.constants8[4];
                }
                this.facing = newFacing;
                if (!isNotEqual(this.owner.state, Unit.constants8[4]) || !isNonZero(this.owner.state)
                        || isLess(MathUtil.abs(dx), Unit.constants8[21]) && isLess(MathUtil.abs(dy), Unit.constants8[21])) {
                    // blend picks the effect system and angle is passed as the effect id; a
                    // sentinel angle falls back to a default id in this branch only.
                    if (isZero(this.blend)) {
                        int effectId;
                        if (isEqual(this.angle, Unit.constants8[54])) {
                            effectId = Unit.constants8[171];
                        }
                        else {
                            effectId = this.angle;
                        }
                        final int targetX = this.owner.posX;
                        final int targetY = this.owner.posY;
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Unit.constants8[54];
                        }
                        else {
                            flip = Unit.constants8[4];
                        }
                        Effects.spawn(effectId, targetX, targetY, flip);
                    }
                    else if (isEqual(this.blend, Unit.constants8[4]) && isNonNegative(this.angle)) {
                        final short effectId = this.angle;
                        final int targetX = this.owner.posX;
                        final int targetY = this.owner.posY;
                        final int mode = Unit.constants8[4];
                        final int option = Unit.constants8[54];
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Unit.constants8[54];
                        }
                        else {
                            flip = Unit.constants8[4];
                        }
                        AnimatedEffects.spawn(effectId, targetX, targetY, (byte)mode, (short)option, flip);
                    }
                    // Clearing the target makes the arrival effect fire only once per target.
                    this.owner = null;
                }
            }
        }
        if (isNotNull(this.baseAnimation)) {
            if (isNonZero(this.animating ? 1 : 0)) {
                this.state = Unit.constants8[3];
                return;
            }
            // This branch returns early while animating, unlike the owner branch, so nothing after
            // it runs in that case.
            final int dx = this.baseAnimation.x - this.posX;
            final int dy = this.baseAnimation.y - this.posY;
            this.posX += dx / Unit.constants8[2];
            this.posY += dy / Unit.constants8[2];
            int newFacing;
            if (isGreaterOrEqual(this.posX, this.baseAnimation.x)) {
                newFacing = Unit.constants8[1];
            }
            else {
                newFacing = Unit.constants8[4];
            }
            this.facing = newFacing;
            if (!isNotEqual(this.baseAnimation.state, Unit.constants8[6]) || !isNotEqual(this.baseAnimation.state, Unit.constants8[15])
                    || isLess(MathUtil.abs(dx), Unit.constants8[21]) && isLess(MathUtil.abs(dy), Unit.constants8[21])) {
                if (isZero(this.blend)) {
                    int effectId;
                    if (isEqual(this.angle, Unit.constants8[54])) {
                        effectId = Unit.constants8[171];
                    }
                    else {
                        effectId = this.angle;
                    }
                    final int targetX = this.baseAnimation.x;
                    final int targetY = this.baseAnimation.y;
                    int flip;
                    if (isZero(this.facing)) {
                        flip = Unit.constants8[54];
                    }
                    else {
                        flip = Unit.constants8[4];
                    }
                    Effects.spawn(effectId, targetX, targetY, flip);
                }
                else if (isEqual(this.blend, Unit.constants8[4]) && isNonNegative(this.angle)) {
                    final short effectId = this.angle;
                    final int targetX = this.baseAnimation.x;
                    final int targetY = this.baseAnimation.y;
                    final int mode = Unit.constants8[4];
                    final int option = Unit.constants8[54];
                    int flip;
                    if (isZero(this.facing)) {
                        flip = Unit.constants8[54];
                    }
                    else {
                        flip = Unit.constants8[4];
                    }
                    AnimatedEffects.spawn(effectId, targetX, targetY, (byte)mode, (short)option, flip);
                }
                this.baseAnimation = null;
            }
        }
    }
    
    /**
     * angle is used as the effect id, alpha as the attack animation row and blend as the choice
     * between Effects and AnimatedEffects.
     */
    public final void setEffect(final short angle, final byte alpha, final byte blend) {
        this.angle = angle;
        this.alpha = alpha;
        this.blend = blend;
    }
    
    /**
     * An index matching none of the checks attaches nothing; some effects attach to the player and
     * others to this unit's animation, which may be null.
     */
    public final void playTypeEffect() {
        if (isEqual(this.index, Unit.constants8[100])) {
            Effects.attach(Unit.constants8[132], Actor.getPlayer(), Unit.constants8[4]);
        }
        else if (isEqual(this.index, Unit.constants8[98])) {
            Effects.attach(Unit.constants8[99], Actor.getPlayer(), Unit.constants8[4]);
        }
        else if (isEqual(this.index, Unit.constants8[104])) {
            Effects.attach(Unit.constants8[106], Actor.getPlayer(), Unit.constants8[4]);
        }
        else if (isEqual(this.index, Unit.constants8[107])) {
            Effects.attach(Unit.constants8[108], Actor.getPlayer(), Unit.constants8[4]);
        }
        else if (isNotEqual(this.index, Unit.constants8[109]) && isNotEqual(this.index, Unit.constants8[110])) {
            if (!isNotEqual(this.index, Unit.constants8[111]) || isEqual(this.index, Unit.constants8[112])) {
                Effects.attach(Unit.constants8[139], Actor.getPlayer(), Unit.constants8[4]);
                return;
            }
            if (!isNotEqual(this.index, Unit.constants8[113]) || isEqual(this.index, Unit.constants8[114])) {
                Effects.attach(Unit.constants8[139], Actor.getPlayer(), Unit.constants8[4]);
                return;
            }
            if (isEqual(this.index, Unit.constants8[115])) {
                Effects.attach(Unit.constants8[134], Actor.getPlayer(), Unit.constants8[4]);
                return;
            }
            if (!isNotEqual(this.index, Unit.constants8[117]) || isEqual(this.index, Unit.constants8[118])) {
                Effects.attach(Unit.constants8[138], this.animation, Unit.constants8[4]);
                return;
            }
            if (isEqual(this.index, Unit.constants8[92])) {
                Effects.attach(Unit.constants8[172], this.animation, Unit.constants8[4]);
                return;
            }
            if (isEqual(this.index, Unit.constants8[92])) {
                Effects.attach(Unit.constants8[173], this.animation, Unit.constants8[4]);
                return;
            }
        }
        else {
            Effects.attach(Unit.constants8[140], Actor.getPlayer(), Unit.constants8[5]);
        }
    }
    
    // Looks up the per-type frame data entry for the given frame, wrapping around its length.
    private int frameDataAt(final int frame) {
        // The modulo wraps the frame into the row, but a negative frame gives a negative slot and
        // an out-of-range index; the row is looked up even for the excluded indices, so those
        // still need a valid row.
        final int slot = frame % Unit.frameData[this.index - Unit.constants8[55]].length;
        int value;
        if (isNotEqual(this.index, Unit.constants8[120]) && isNotEqual(this.index, Unit.constants8[122])
                && isNotEqual(this.index, Unit.constants8[123]) && isNotEqual(this.index, Unit.constants8[124])
                && isNotEqual(this.index, Unit.constants8[125]) && isNotEqual(this.index, Unit.constants8[128])) {
            value = Unit.frameData[this.index - Unit.constants8[55]][slot];
        }
        else {
            // These indices ignore the table and always get the default value.
            value = Unit.constants8[1];
        }
        return value;
    }
    
    // Per-type value cycling with the given step.
    private int cycleValue(final int step) {
        // A negative step gives a negative phase, which matches no case and yields the default.
        final int phase = step % Unit.constants8[6];
        // This type lists fewer phases than the others, so its last phase falls through to the
        // default.
        if (isEqual(this.index, Unit.constants8[71])) {
            if (!isNotEqual(phase, 0)) {
                return Unit.constants8[6];
            }
            if (!isNotEqual(phase, 1)) {
                return Unit.constants8[7];
            }
            if (!isNotEqual(phase, 2)) {
                return Unit.constants8[9];
            }
            if (!isNotEqual(phase, 3)) {
                return Unit.constants8[8];
            }
        }
        else if (isEqual(this.index, Unit.constants8[55])) {
            if (!isNotEqual(phase, 0)) {
                return Unit.constants8[4];
            }
            if (!isNotEqual(phase, 1)) {
                return Unit.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Unit.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Unit.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Unit.constants8[6];
            }
        }
        else if (isEqual(this.index, Unit.constants8[56])) {
            if (!isNotEqual(phase, 0)) {
                return Unit.constants8[1];
            }
            if (!isNotEqual(phase, 1)) {
                return Unit.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Unit.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Unit.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Unit.constants8[6];
            }
        }
        else if (isEqual(this.index, Unit.constants8[57])) {
            if (!isNotEqual(phase, 0)) {
                return Unit.constants8[1];
            }
            if (!isNotEqual(phase, 1)) {
                return Unit.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Unit.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Unit.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Unit.constants8[6];
            }
        }
        else if (isEqual(this.index, Unit.constants8[68])) {
            if (!isNotEqual(phase, 0)) {
                return Unit.constants8[5];
            }
            if (!isNotEqual(phase, 1)) {
                return Unit.constants8[3];
            }
            if (!isNotEqual(phase, 2)) {
                return Unit.constants8[2];
            }
            if (!isNotEqual(phase, 3)) {
                return Unit.constants8[6];
            }
            if (!isNotEqual(phase, 4)) {
                return Unit.constants8[7];
            }
        }
        else if (isEqual(this.index, Unit.constants8[58])) {
            if (!isNotEqual(phase, 0)) {
                return Unit.constants8[4];
            }
            if (!isNotEqual(phase, 1)) {
                return Unit.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Unit.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Unit.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Unit.constants8[6];
            }
        }
        else if (isEqual(this.index, Unit.constants8[89])) {
            if (!isNotEqual(phase, 0)) {
                return Unit.constants8[6];
            }
            if (!isNotEqual(phase, 1)) {
                return Unit.constants8[7];
            }
            if (!isNotEqual(phase, 2)) {
                return Unit.constants8[9];
            }
            if (!isNotEqual(phase, 3)) {
                return Unit.constants8[8];
            }
            if (!isNotEqual(phase, 4)) {
                return Unit.constants8[10];
            }
        }
        // Reached for any index without a table and for any phase not listed for it.
        return Unit.constants8[1];
    }
    
    // Attack phase (delayTicks == 0) plays the attack animation, then the unit walks back home (delayTicks == 1).
    private void updateAttack() {
        if (isZero(this.delayTicks)) {
            // With neither owner nor baseAnimation set, the unit faces and moves towards this
            // default point.
            int targetX = Unit.constants8[1];
            int targetY = Unit.constants8[1];
            if (isNotNull(this.owner)) {
                targetX = this.owner.posX;
                targetY = this.owner.posY;
            }
            // baseAnimation takes precedence over owner when both are set.
            if (isNotNull(this.baseAnimation)) {
                targetX = this.baseAnimation.x;
                targetY = this.baseAnimation.y;
            }
            this.animIndex = this.alpha;
            int newFacing;
            if (isGreaterOrEqual(this.posX, targetX)) {
                newFacing = Unit.constants8[1];
            }
            else {
                newFacing = Unit.constants8[4];
            }
            this.facing = newFacing;
            if (isNonZero(this.animating ? 1 : 0)) {
                this.animStep += Unit.constants8[4];
                // The wrap-around is checked before the frame lookup below so that animStep never
                // indexes past the end of the row.
                if (isGreaterOrEqual(this.animStep, Unit.frames[this.index].animations[this.animIndex].length)) {
                    this.animStep = Unit.constants8[1];
                    this.state = Unit.constants8[5];
                    // Ending the animation drops both targets, so a following flyToTarget has
                    // nothing to chase until a new one is set.
                    this.owner = null;
                    this.baseAnimation = null;
                    this.delayTicks = Unit.constants8[1];
                    this.velocity = Unit.constants8[1];
                }
                // The hit effect is spawned at a fixed offset from the end of the animation row,
                // at the target position taken this call.
                if (isEqual(this.animStep, Unit.frames[this.index].animations[this.animIndex].length - Unit.constants8[5])) {
                    if (isZero(this.blend)) {
                        int effectId;
                        if (isEqual(this.angle, Unit.constants8[54])) {
                            effectId = Unit.constants8[171];
                        }
                        else {
                            effectId = this.angle;
                        }
                        final int effectX = targetX;
                        final int effectY = targetY;
                        final int mode = Unit.constants8[4];
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Unit.constants8[54];
                        }
                        else {
                            flip = Unit.constants8[4];
                        }
                        Effects.spawnWithMode(effectId, effectX, effectY, mode, (byte)flip);
                    }
                    else if (isEqual(this.blend, Unit.constants8[4]) && isNonNegative(this.angle)) {
                        final short effectId = this.angle;
                        final int effectX = targetX;
                        final int effectY = targetY;
                        final int mode = Unit.constants8[4];
                        final int option = Unit.constants8[54];
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Unit.constants8[54];
                        }
                        else {
                            flip = Unit.constants8[4];
                        }
                        AnimatedEffects.spawn(effectId, effectX, effectY, (byte)mode, (short)option, flip);
                    }
                }
                // Indexed with alpha, which equals animIndex since both were set from alpha above.
                this.animFrame = Unit.frames[this.index].animations[this.alpha][this.animStep];
            }
            // This requires knockedBack and hitBack to be set, whereas the return phase below
            // requires them to be clear.
            if (isNonZero(Unit.frames[this.index].mobile) && isZero(this.flipY ? 1 : 0) && isNonZero(this.knockedBack ? 1 : 0) && isNonZero(this.hitBack ? 1 : 0)) {
                this.posX += (targetX - this.posX) / Unit.constants8[3];
            }
            // Leaving the home range on either side switches to the return phase even within the
            // same call that ended the animation.
            if (isGreater(this.posX, this.homeX + Unit.frames[this.index].range)) {
                this.delayTicks = Unit.constants8[4];
            }
            if (isLess(this.posX, this.homeX - Unit.frames[this.index].range)) {
                this.delayTicks = Unit.constants8[4];
                return;
            }
        }
        else if (isEqual(this.delayTicks, Unit.constants8[4])) {
            if (isNonZero(Unit.frames[this.index].mobile) && isZero(this.flipY ? 1 : 0) && isZero(this.knockedBack ? 1 : 0) && isZero(this.hitBack ? 1 : 0)) {
                // The return walk uses the same truncating fractional step as the flight, so the
                // end condition is a distance threshold, not exact equality.
                this.posX += (this.homeX - this.posX) / Unit.constants8[2];
                this.posY += (this.homeY - this.posY) / Unit.constants8[2];
            }
            // Both axes must be within the threshold before the unit leaves the return phase.
            if (isLess(MathUtil.abs(this.homeX - this.posX), Unit.constants8[6]) && isLess(MathUtil.abs(this.homeY - this.posY), Unit.constants8[6])) {
                this.state = Unit.constants8[5];
                this.animStep = Unit.constants8[1];
                this.delayTicks = Unit.constants8[1];
                this.velocity = Unit.constants8[1];
            }
        }
    }
    
    /**
     * Scans downward so that, among several units with the same typeId, the one at the higher
     * position in Stage.units wins; returns null if none match.
     */
    public static Unit findByTypeId(final int typeId) {
        for (int i = Stage.units.size() - Unit.constants8[4]; !isNegative(i); --i) {
            final Unit unit;
            // Null entries are skipped, but each entry is cast to Unit, so a non-Unit element
            // would throw.
            if (isNotNull(unit = (Unit)Stage.units.elementAt(i)) && isEqual(unit.typeId, typeId)) {
                return unit;
            }
        }
        return null;
    }
}
