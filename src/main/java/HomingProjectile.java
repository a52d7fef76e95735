/*
 * Moves a sprite toward either a Char (unit mode) or a Marker (marker mode), turning its angle by
 * bounded steps and moving by a shifted sum of the target offset and a speed-based velocity. On
 * arrival, or once its tick count passes constants[48], it calls takeHit on the unit or sets the
 * marker's reached flag, then removes itself from GameObject.pendingTop. The spawn methods queue
 * new instances, and the unit spawn also sets the static level, which update and paint read to
 * choose the trail puff kind and the sprite region. Non-item projectiles draw a directional sprite
 * and the shared trail, while items draw an image picked from GameCanvas.tick. The static
 * initializer fills constants before building the direction tables that read it.
 */
import java.util.Vector;

/**
 * Homing sprite that flies toward a Char or a Marker and removes itself from GameObject.pendingTop on
 * arrival or timeout. The level, trail and spread fields are static, so every live projectile
 * shares them.
 */
public final class HomingProjectile extends GameObject {
    /**
     * Row of Resources.projectileImage used by the highest level band in paint; update sets it
     * from directionRows whenever the unit steering block picks a direction.
     */
    private int frameRow = constants[0];
    /**
     * Horizontal velocity, computed as speed times GameUtil.cos(angle) shifted right by
     * constants[9]; setAngle, the marker constructor and the unit steering block recompute it.
     */
    private int velocityX;
    private int velocityY;
    /**
     * Heading in GameUtil's angle units; steering either snaps it to the target angle or moves it
     * by constants[13] and passes it through GameUtil.normalizeAngle.
     */
    private int angle;
    /**
     * update takes the unit path when this is zero and the marker path when it equals
     * constants[2]; the unit constructor stores constants[0] and the marker constructor stores
     * constants[2].
     */
    private int mode;
    /**
     * Starts at constants[40]; only the unit steering block raises it, by constants[52] per update
     * while it is below constants[51].
     */
    private short speed = (short) constants[40];
    /**
     * Passed unchanged, together with hitExtra, isItem and itemType, to unit.takeHit on arrival.
     */
    private int hitValue;
    private int hitExtra;
    /**
     * Counts updates toward the timeout. A unit projectile adds to it in both the steering block
     * and the arrival check, so it gains 2 * constants[2] per update.
     */
    private int ticks;
    /**
     * Index into directionRows and directionTransforms; update keeps it below constants[20], the
     * length of directionTransforms.
     */
    private int direction;
    /**
     * Target of a unit projectile. It is null for marker projectiles, and that is what skips the
     * first steering block of update; unit-mode code reads it without a null check.
     */
    private Char unit;
    private Marker marker;
    private boolean isItem;
    /**
     * Selects the image cycle in paint when isItem is set, and is forwarded to takeHit.
     */
    private int itemType;
    private static int spread;
    /**
     * Shared by all instances, so the latest unit spawn changes the trail and sprite band of every
     * live projectile; marker spawns leave it as it is.
     */
    private static int level;
    /**
     * One shared list of EffectAnimation puffs. Each projectile's update adds to it and ages every puff in it,
     * and each non-item projectile draws all of it.
     */
    private static Vector trail;
    /**
     * Written when this projectile steers toward a unit, with its sprite row, and used by its draw.
     */
    private int transform = constants[0];
    /**
     * Own position, advanced by update and used as the draw anchor for the sprite and the item
     * images.
     */
    private int x;
    private int y;
    /**
     * Indexed by direction to give the sprite row; slots that initTables does not assign keep
     * Java's default of zero.
     */
    private static byte[] directionRows;
    /**
     * Indexed by direction to give the transform passed to drawRegion; slots that are not assigned
     * stay zero.
     */
    private static int[] directionTransforms;
    /**
     * Boundaries of the direction ranges: a heading between directionAngles[i] and
     * directionAngles[i + 1], both inclusive, selects direction i, and the first matching i wins.
     */
    private static int[] directionAngles;
    // Table of integer constants shared by the whole class
    private static int[] constants;

    /**
     * Builds the shared trail list, resets spread to constants[2] and fills the three direction
     * tables from constants, so it must run after initConstants.
     */
    private static void initTables() {
        trail = new Vector();
        spread = constants[2];
        final byte[] rows = new byte[constants[1]];
        rows[constants[2]] = (byte)constants[2];
        rows[constants[3]] = (byte)constants[3];
        rows[constants[4]] = (byte)constants[2];
        rows[constants[5]] = (byte)constants[2];
        rows[constants[6]] = (byte)constants[3];
        rows[constants[7]] = (byte)constants[2];
        rows[constants[8]] = (byte)constants[2];
        rows[constants[9]] = (byte)constants[3];
        rows[constants[10]] = (byte)constants[2];
        rows[constants[11]] = (byte)constants[2];
        rows[constants[12]] = (byte)constants[3];
        rows[constants[13]] = (byte)constants[2];
        rows[constants[14]] = (byte)constants[2];
        rows[constants[15]] = (byte)constants[3];
        rows[constants[16]] = (byte)constants[2];
        rows[constants[17]] = (byte)constants[2];
        rows[constants[18]] = (byte)constants[3];
        rows[constants[19]] = (byte)constants[2];
        HomingProjectile.directionRows = rows;
        // The length constants[20] is also the cap that update applies to direction, which keeps
        // directionTransforms lookups in bounds.
        final int[] transforms = new int[constants[20]];
        transforms[constants[4]] = constants[7];
        transforms[constants[21]] = constants[6];
        transforms[constants[5]] = constants[6];
        transforms[constants[6]] = constants[6];
        transforms[constants[7]] = constants[3];
        transforms[constants[22]] = constants[3];
        transforms[constants[8]] = constants[4];
        transforms[constants[9]] = constants[4];
        transforms[constants[10]] = constants[21];
        transforms[constants[23]] = constants[5];
        transforms[constants[11]] = constants[5];
        transforms[constants[12]] = constants[5];
        transforms[constants[13]] = constants[2];
        HomingProjectile.directionTransforms = transforms;
        // update checks adjacent pairs, so this table of constants[15] entries defines one fewer
        // range than it has entries.
        final int[] angles = new int[constants[15]];
        angles[constants[2]] = constants[13];
        angles[constants[3]] = constants[24];
        angles[constants[4]] = constants[25];
        angles[constants[21]] = constants[26];
        angles[constants[5]] = constants[27];
        angles[constants[6]] = constants[28];
        angles[constants[7]] = constants[29];
        angles[constants[22]] = constants[30];
        angles[constants[8]] = constants[31];
        angles[constants[9]] = constants[32];
        angles[constants[10]] = constants[33];
        angles[constants[23]] = constants[34];
        angles[constants[11]] = constants[35];
        angles[constants[12]] = constants[36];
        angles[constants[13]] = constants[37];
        angles[constants[20]] = constants[38];
        angles[constants[14]] = constants[39];
        HomingProjectile.directionAngles = angles;
    }
    
    /**
     * Stores the angle and derives both velocity components from the current speed. Callers that
     * change speed afterwards must recompute the velocity, as the marker constructor does. The
     * right shift divides by 2 to the power constants[9] and rounds toward negative infinity.
     */
    private void setAngle(final int angle) {
        this.angle = angle;
        this.velocityX = this.speed * GameUtil.cos(angle) >> constants[9];
        this.velocityY = this.speed * GameUtil.sin(angle) >> constants[9];
    }
    
    /**
     * Sets the shared level before queuing the projectile, so from then on every live projectile
     * is updated and drawn with this level.
     */
    public static void spawn(final int x, final int y, final boolean isItem, final short level, final int itemType, final int hitValue, final int hitExtra, final Char unit) {
        HomingProjectile.level = level;
        GameObject.pendingTop.addElement(new HomingProjectile(x, y, isItem, itemType, hitValue, hitExtra, unit));
    }
    
    /**
     * Queues a marker-mode projectile; level, hit values and item data are not touched.
     */
    public static void spawn(final int x, final int y, final Marker marker) {
        GameObject.pendingTop.addElement(new HomingProjectile(x, y, marker));
    }
    
    /**
     * Unit-mode constructor. Non-item projectiles launch at constants[42] when they start to the
     * right of the unit's x and at constants[43] otherwise.
     */
    private HomingProjectile(final int x, final int y, final boolean isItem, final int itemType, final int hitValue, final int hitExtra, final Char unit) {
        this.mode = constants[0];
        this.x = x;
        this.y = y;
        this.isItem = isItem;
        this.itemType = itemType;
        this.hitValue = hitValue;
        this.hitExtra = hitExtra;
        this.unit = unit;
        // Items take their launch angle from spread, which is shared, so each item launches at the
        // next angle of the cycle.
        if (isNonZero(isItem ? 1 : 0)) {
            this.setAngle(HomingProjectile.spread * constants[41]);
            HomingProjectile.spread += constants[2];
            // The reset comes after the increment, so the value stored between spawns runs from
            // constants[2] in steps of constants[2] and never stays above constants[4].
            if (isGreater(HomingProjectile.spread, constants[4])) {
                HomingProjectile.spread = constants[2];
            }
            return;
        }
        // unit is dereferenced here, so a non-item spawn needs a non-null unit; update also reads
        // unit for every unit-mode projectile, items included.
        if (isGreater(x, unit.x)) {
            this.setAngle(constants[42]);
            return;
        }
        this.setAngle(constants[43]);
    }
    
    /**
     * Marker-mode constructor; the marker must be non-null, because both this constructor and
     * update read its fields.
     */
    private HomingProjectile(final int x, final int y, final Marker marker) {
        this.mode = constants[2];
        this.x = x;
        this.y = y;
        this.marker = marker;
        if (isGreater(x, marker.x)) {
            this.setAngle(constants[42]);
            "".length();
            if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                throw null;
            }
        }
        else {
            this.setAngle(constants[43]);
        }
        // Speed and angle are set again after the side-dependent setAngle, so the launch heading
        // is constants[44] on either side and the velocity is recomputed to match it.
        this.speed = (short)constants[40];
        this.angle = constants[44];
        this.velocityX = this.speed * GameUtil.cos(this.angle) >> constants[9];
        this.velocityY = this.speed * GameUtil.sin(this.angle) >> constants[9];
    }
    
    /**
     * Each call runs these steps in order: add a trail puff for the current level band, run the
     * unit steering block, run the arrival check for the mode, steer toward the resulting offset,
     * move, and then age the whole trail. The arrival check returns early after removing the
     * projectile, which skips the rest.
     */
    @Override
    public final void update() {
        // Level bands, from the top: above constants[45], (constants[46], constants[45]],
        // (constants[47], constants[46]] and (0, constants[47]], each with its own puff kind; a
        // level matching no band adds no puff.
        if (isGreater(HomingProjectile.level, constants[45])) {
            final EffectAnimation puff = new EffectAnimation(this.x, this.y, constants[3]);
            HomingProjectile.trail.addElement(puff);
            "".length();
            if (-" ".length() >= 0) {
                return;
            }
        }
        else if (isGreater(HomingProjectile.level, constants[46]) && isAtMost(HomingProjectile.level, constants[45])) {
            final EffectAnimation puff = new EffectAnimation(this.x, this.y, constants[5]);
            HomingProjectile.trail.addElement(puff);
            "".length();
            if (" ".length() << " ".length() > " ".length() << " ".length()) {
                return;
            }
        }
        else if (isGreater(HomingProjectile.level, constants[47]) && isAtMost(HomingProjectile.level, constants[46])) {
            final EffectAnimation puff = new EffectAnimation(this.x, this.y, constants[21]);
            HomingProjectile.trail.addElement(puff);
            "".length();
            if (((0x43 ^ 0x24 ^ (0x7c ^ 0x6f) << (" ".length() << " ".length())) & (0xc ^ 0x7b ^ (0x86 ^ 0x91) << (" ".length() << " ".length()) ^ -" ".length())) == " ".length() << (" ".length() << " ".length())) {
                return;
            }
        }
        else if (isPositive(HomingProjectile.level) && isAtMost(HomingProjectile.level, constants[47])) {
            final EffectAnimation puff = new EffectAnimation(this.x, this.y, constants[4]);
            HomingProjectile.trail.addElement(puff);
        }
        // Unit projectiles only. This block steers with growing speed, moves, and picks the sprite
        // direction before the common arrival check runs.
        if (isNotNull(this.unit)) {
            final int dx = this.unit.x - this.x;
            // The aim point is the unit's y minus unit.height shifted right by constants[2], not
            // the unit's y itself.
            int dy = this.unit.y - (this.unit.height >> constants[2]) - this.y;
            this.ticks += constants[2];
            // Steering stops once both offsets are within constants[20] or ticks passes
            // constants[48]; from then on only the common code below moves the projectile.
            if ((!isLess(GameUtil.absolute(dx), constants[20]) || isAtLeast(GameUtil.absolute(dy), constants[20])) && isAtMost(this.ticks, constants[48])) {
                final int targetAngle;
                // A turn happens only when the gap to the target angle is below constants[41], or
                // when the squared distance exceeds constants[49]. Comparing squares avoids a
                // square root.
                if (!isAtLeast(Math.abs((targetAngle = GameUtil.arcTangent(dx, dy)) - this.angle), constants[41]) || isGreater(dx * dx + dy * dy, constants[49])) {
                    // A gap smaller than one turn step snaps straight to the target, so the
                    // heading does not oscillate around it.
                    if (isLess(Math.abs(targetAngle - this.angle), constants[13])) {
                        this.angle = targetAngle;
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                    else if ((isNotNegative(targetAngle - this.angle) && !isAtLeast(targetAngle - this.angle, constants[44])) || !isAtLeast(targetAngle - this.angle, constants[50])) {
                        this.angle = GameUtil.normalizeAngle(this.angle + constants[13]);
                    }
                    else {
                        this.angle = GameUtil.normalizeAngle(this.angle - constants[13]);
                        "".length();
                        if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    }
                }
                // Speed only increases while below constants[51], so an increment of constants[52]
                // can leave it just above that limit.
                if (isLess(this.speed, constants[51])) {
                    this.speed += constants[52];
                }
                // Velocity is refreshed from the angle chosen above, and the common move later in
                // update uses it again.
                this.velocityX = this.speed * GameUtil.cos(this.angle) >> constants[9];
                this.velocityY = this.speed * GameUtil.sin(this.angle) >> constants[9];
                // Addition binds tighter than the shift, so the step is (dx + velocityX) >>
                // constants[9]: a fraction of the remaining offset plus the velocity. The variable
                // dy is reused to hold the y step.
                final int stepX = dx + this.velocityX >> constants[9];
                this.x += stepX;
                dy = dy + this.velocityY >> constants[9];
                this.y += dy;
                // Pick the sprite direction whose angle range holds the current heading
                final int heading = GameUtil.arcTangent(stepX, -dy);
                int index = constants[0];
                int newDirection;
                while (true) {
                    // If no pair of boundaries contains the heading, the direction falls back to
                    // constants[0].
                    if (isAtLeast(index, HomingProjectile.directionAngles.length - constants[2])) {
                        newDirection = constants[0];
                        "".length();
                        if ("   ".length() == 0) {
                            return;
                        }
                        break;
                    }
                    // Both ends are inclusive, so a heading equal to a shared boundary takes the
                    // lower index.
                    if (!isAtLeast(heading, HomingProjectile.directionAngles[index]) || !isAtMost(heading, HomingProjectile.directionAngles[index + constants[2]])) {
                        ++index;
                        "".length();
                        if ("   ".length() < -" ".length()) {
                            return;
                        }
                        continue;
                    }
                    final int found;
                    // Indexes at or past constants[20] map to constants[0], so both table lookups
                    // below stay inside directionTransforms.
                    if (isAtLeast(index, constants[20])) {
                        found = constants[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                    else {
                        found = index;
                    }
                    newDirection = found;
                    "".length();
                    if ("   ".length() <= -" ".length()) {
                        return;
                    }
                    break;
                }
                this.direction = newDirection;
                this.frameRow = HomingProjectile.directionRows[this.direction];
                this.transform = HomingProjectile.directionTransforms[this.direction];
            }
        }
        // Offsets used by the common steering; a mode that is neither zero nor constants[2] leaves
        // them at constants[0].
        int dx = constants[0];
        int dy = constants[0];
        if (isNonZero(this.mode)) {
            if (isEqual(this.mode, constants[2])) {
                dx = this.marker.x - this.x;
                // The marker aim point sits constants[9] off the marker's y.
                dy = this.marker.y - constants[9] - this.y;
                this.ticks += constants[2];
                // Arrival means both offsets are within constants[20]; a tick count past
                // constants[48] ends the flight anyway. Either way the marker is flagged as
                // reached and the projectile leaves the list before it moves.
                if ((isLess(GameUtil.absolute(dx), constants[20]) && !isAtLeast(GameUtil.absolute(dy), constants[20])) || isGreater(this.ticks, constants[48])) {
                    this.marker.reached = (constants[2] != 0);
                    GameObject.pendingTop.removeElement(this);
                    "".length();
                    return;
                }
            }
        }
        else {
            dx = this.unit.x - this.x;
            dy = this.unit.y - constants[9] - this.y;
            this.ticks += constants[2];
            // For unit status constants[5] or constants[12], the projectile also closes the gap by
            // dividing it by constants[3]. Integer division truncates toward zero, so a gap
            // smaller than constants[3] adds nothing.
            if (!notEquals(this.unit.status, constants[5]) || isEqual(this.unit.status, constants[12])) {
                this.x += (this.unit.x - this.x) / constants[3];
                this.y += (this.unit.y - this.y) / constants[3];
            }
            // The arrival test uses dx and dy from before the status pull; on arrival or timeout
            // the stored hit data is delivered once and the projectile is removed.
            if ((isLess(GameUtil.absolute(dx), constants[20]) && !isAtLeast(GameUtil.absolute(dy), constants[20])) || isGreater(this.ticks, constants[48])) {
                this.unit.takeHit(this.hitValue, this.hitExtra, this.isItem, this.itemType);
                GameObject.pendingTop.removeElement(this);
                "".length();
                return;
            }
        }
        final int targetAngle;
        // Applies the same turning rule as the unit block, now to the offset from the mode check.
        if (!isAtLeast(Math.abs((targetAngle = GameUtil.arcTangent(dx, dy)) - this.angle), constants[41]) || isGreater(dx * dx + dy * dy, constants[49])) {
            if (isLess(Math.abs(targetAngle - this.angle), constants[13])) {
                this.angle = targetAngle;
                "".length();
                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                    return;
                }
            }
            else if ((isNotNegative(targetAngle - this.angle) && !isAtLeast(targetAngle - this.angle, constants[44])) || !isAtLeast(targetAngle - this.angle, constants[50])) {
                this.angle = GameUtil.normalizeAngle(this.angle + constants[13]);
            }
            else {
                this.angle = GameUtil.normalizeAngle(this.angle - constants[13]);
                "".length();
                if (" ".length() == (((0x75 ^ 0x30) << " ".length() ^ 93 + 51 - 100 + 155) & (0xae ^ 0x83 ^ "   ".length() << (0x24 ^ 0x21) ^ -" ".length()))) {
                    return;
                }
            }
        }
        // Uses the velocity last set by setAngle, a constructor or the unit steering block. A
        // marker projectile never runs that block, so its velocity keeps the constructor value
        // while its angle turns.
        final int stepX = dx + this.velocityX >> constants[9];
        this.x += stepX;
        final int stepY = dy + this.velocityY >> constants[9];
        this.y += stepY;
        int i = constants[0];
        "".length();
        if ((" ".length() << ("   ".length() << " ".length()) & ~(" ".length() << ("   ".length() << " ".length()))) != 0x0) {
            return;
        }
        // Ages every puff and drops a puff once its frame exceeds constants[4]. The i-- before the
        // ++i keeps the puff that shifts into slot i from being skipped. Because every projectile
        // runs this loop, puffs age once per live projectile per frame.
        while (!isAtLeast(i, HomingProjectile.trail.size())) {
            final EffectAnimation puff;
            (puff = (EffectAnimation) HomingProjectile.trail.elementAt(i)).update();
            if (isGreater(puff.frame, constants[4])) {
                HomingProjectile.trail.removeElementAt(i--);
            }
            ++i;
        }
    }
    
    @Override
    public final void paint(final ScaledGraphics graphics) {
        // Non-items draw by the same level bands as the trail. The top band selects the row
        // frameRow * constants[19], while the lower bands draw fixed regions, so direction affects
        // them only through transform.
        if (!isNonZero(this.isItem ? 1 : 0)) {
            if (isGreater(HomingProjectile.level, constants[45])) {
                graphics.drawRegion(Resources.projectileImage, constants[0], this.frameRow * constants[19], constants[71], constants[19], this.transform, this.x, this.y, constants[0]);
                "".length();
                if (" ".length() << (" ".length() << " ".length()) > " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }
            else if (isGreater(HomingProjectile.level, constants[46]) && isAtMost(HomingProjectile.level, constants[45])) {
                graphics.drawRegion(Resources.projectileImage, constants[0], constants[0], constants[12], constants[12], this.transform, this.x, this.y, constants[0]);
                "".length();
                if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }
            else if (isGreater(HomingProjectile.level, constants[47]) && isAtMost(HomingProjectile.level, constants[46])) {
                graphics.drawRegion(Resources.projectileImage, constants[0], constants[0], constants[22], constants[22], this.transform, this.x, this.y, constants[0]);
                "".length();
                if ((0xa7 ^ 0xbb ^ " ".length() << (0x1d ^ 0xf)) << " ".length() < 0) {
                    return;
                }
            }
            else if (isPositive(HomingProjectile.level) && isAtMost(HomingProjectile.level, constants[47])) {
                graphics.drawRegion(Resources.projectileImage, constants[0], constants[0], constants[22], constants[22], this.transform, this.x, this.y, constants[0]);
            }
            // The trail is drawn even when no level band matched and no sprite was drawn.
            int j = constants[0];
            "".length();
            if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                return;
            }
            while (!isAtLeast(j, HomingProjectile.trail.size())) {
                final EffectAnimation puff;
                if (isNotNull(puff = (EffectAnimation) HomingProjectile.trail.elementAt(j))) {
                    puff.draw(graphics);
                }
                ++j;
            }
            return;
        }
        else {
            // Frame choice comes from the global GameCanvas.tick, so all items of one type animate in
            // step.
            final int phase = GameCanvas.tick % constants[7];
            if (isEqual(this.itemType, constants[53])) {
                if (isLess(phase, constants[21])) {
                    Images.draw(graphics, constants[54], this.x, this.y, constants[0], constants[4]);
                    return;
                }
                Images.draw(graphics, constants[55], this.x, this.y, constants[0], constants[4]);
                return;
            }
            else {
                if (isEqual(this.itemType, constants[56])) {
                    // Shows one image per slice of GameCanvas.tick modulo constants[57], with
                    // slices ending at constants[21], constants[22], constants[23] and
                    // constants[20]; a cycle value at or past constants[20] draws nothing that
                    // frame.
                    final int cycle;
                    if (isLess(cycle = GameCanvas.tick % constants[57], constants[21])) {
                        Images.draw(graphics, constants[58], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[22])) {
                        Images.draw(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[23])) {
                        Images.draw(graphics, constants[58], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[20])) {
                        Images.draw(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                }
                else if (isEqual(this.itemType, constants[61])) {
                    final int cycle;
                    // Same slicing as the type above, but over tick modulo constants[14] and with
                    // four distinct images.
                    if (isLess(cycle = GameCanvas.tick % constants[14], constants[21])) {
                        Images.draw(graphics, constants[62], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[22])) {
                        Images.draw(graphics, constants[63], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[23])) {
                        Images.draw(graphics, constants[64], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[20])) {
                        Images.draw(graphics, constants[65], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                }
                else if (isEqual(this.itemType, constants[66])) {
                    // Uses the same slices and images as the branch for constants[69] and
                    // constants[70] below.
                    final int cycle;
                    if (isLess(cycle = GameCanvas.tick % constants[57], constants[21])) {
                        Images.draw(graphics, constants[67], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[22])) {
                        Images.draw(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[23])) {
                        Images.draw(graphics, constants[68], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[20])) {
                        Images.draw(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                }
                else if (!notEquals(this.itemType, constants[69]) || isEqual(this.itemType, constants[70])) {
                    final int cycle;
                    if (isLess(cycle = GameCanvas.tick % constants[57], constants[21])) {
                        Images.draw(graphics, constants[67], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[22])) {
                        Images.draw(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[23])) {
                        Images.draw(graphics, constants[68], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                    if (isLess(cycle, constants[20])) {
                        Images.draw(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
                        return;
                    }
                }
                return;
            }
        }
    }
    
    /**
     * Fills all 72 slots of constants. initTables and every other member read this array, so it
     * has to run first.
     */
    private static void initConstants() {
        (constants = new int[72])[0] = (9 ^ 0xE) << (" ".length() << " ".length()) & ~((0x21 ^ 0x26) << (" ".length() << " ".length()));
        HomingProjectile.constants[1] = ((0x2E ^ 0x35) << "   ".length() ^ 95 + 159 - 146 + 85);
        HomingProjectile.constants[2] = " ".length();
        HomingProjectile.constants[3] = " ".length() << " ".length();
        HomingProjectile.constants[4] = "   ".length();
        HomingProjectile.constants[5] = (" ".length() << " ".length() ^ (0x1D ^ 0x1A));
        HomingProjectile.constants[6] = "   ".length() << " ".length();
        HomingProjectile.constants[7] = (0x44 ^ 0x43);
        HomingProjectile.constants[8] = (0xD ^ 0x4);
        HomingProjectile.constants[9] = (0x4A ^ 0x4F) << " ".length();
        HomingProjectile.constants[10] = ((0x3E ^ 0x35) << (" ".length() << " ".length()) ^ (0xA1 ^ 0x86));
        HomingProjectile.constants[11] = (0x89 ^ 0x84);
        HomingProjectile.constants[12] = (0x28 ^ 0x2F) << " ".length();
        HomingProjectile.constants[13] = (0x16 ^ 0x19);
        HomingProjectile.constants[14] = (0x29 ^ 0x38);
        HomingProjectile.constants[15] = ((0xAE ^ 0xAB) << (" ".length() << " ".length()) ^ (0x44 ^ 0x59)) << " ".length();
        HomingProjectile.constants[16] = (0x68 ^ 0x1B ^ "   ".length() << (0x92 ^ 0x97));
        HomingProjectile.constants[17] = (0x72 ^ 0x67);
        HomingProjectile.constants[18] = (0x40 ^ 0x4B) << " ".length();
        HomingProjectile.constants[19] = (0xF1 ^ 0xB6 ^ (0xBA ^ 0xBF) << (" ".length() << (" ".length() << " ".length())));
        HomingProjectile.constants[20] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        HomingProjectile.constants[21] = " ".length() << (" ".length() << " ".length());
        HomingProjectile.constants[22] = " ".length() << "   ".length();
        HomingProjectile.constants[23] = "   ".length() << (" ".length() << " ".length());
        HomingProjectile.constants[24] = (0x8C ^ 0xA9);
        HomingProjectile.constants[25] = ((0xB1 ^ 0x9E) << " ".length() ^ (0xC5 ^ 0x96)) << (" ".length() << " ".length());
        HomingProjectile.constants[26] = (0xFD ^ 0xB6);
        HomingProjectile.constants[27] = (6 ^ 0x6F);
        HomingProjectile.constants[28] = (48 + 36 - 60 + 103);
        HomingProjectile.constants[29] = ((5 + 141 - 89 + 138) ^ (0x2C ^ 0xD) << (" ".length() << " ".length())) << " ".length();
        HomingProjectile.constants[30] = (104 + 60 - 16 + 17);
        HomingProjectile.constants[31] = (((0x62 ^ 0x69) << "   ".length()) + ((0xAD ^ 0xBC) << (" ".length() << " ".length())) - ((0xA8 ^ 0x9B) << " ".length()) + (84 + 117 - 94 + 34));
        HomingProjectile.constants[32] = (68 + 66 - -28 + 55);
        HomingProjectile.constants[33] = ((0x9E ^ 0x83) << "   ".length());
        HomingProjectile.constants[34] = ((0xD1 ^ 0x82) + ((0x1A ^ 0x7) << " ".length()) - (0xCD ^ 0xA8) + (179 + 120 - 111 + 27));
        HomingProjectile.constants[35] = (121 + 180 - 75 + 59);
        HomingProjectile.constants[36] = (250 + 6 - 10 + 61);
        HomingProjectile.constants[37] = ((0xB1 ^ 0xAC) + ((0x2E ^ 0x3D) << "   ".length()) - ((0x82 ^ 0x93) << "   ".length()) + ((0xD ^ 0x10) << (" ".length() << " ".length())) << " ".length());
        HomingProjectile.constants[38] = ((57 + 115 - 45 + 14 << " ".length()) + (84 + 98 - 83 + 90) - (160 + 97 - 24 + 126) + (192 + 181 - 358 + 218));
        HomingProjectile.constants[39] = (((0xBC ^ 0xB9) << "   ".length()) + (0x5D ^ 0x26) - -(0x4E ^ 0x58) + ((0x14 ^ 0x1) & ~(0x75 ^ 0x60)) << " ".length());
        HomingProjectile.constants[40] = (" ".length() << (" ".length() << "   ".length()));
        HomingProjectile.constants[41] = (0xA4 ^ 0x89) << " ".length();
        HomingProjectile.constants[42] = (" ".length() ^ (0x4B ^ 0x4C) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        HomingProjectile.constants[43] = ((0x17 ^ 0x34) << " ".length() ^ (0x6B ^ 0x66)) << (" ".length() << " ".length());
        HomingProjectile.constants[44] = ((0xAC ^ 0xA1) << " ".length() ^ (0x47 ^ 0x70)) << (" ".length() << " ".length());
        HomingProjectile.constants[45] = ((0x36 ^ 0x4B) ^ (0xAA ^ 0xB3) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        HomingProjectile.constants[46] = (0x9F ^ 0x86) << " ".length();
        HomingProjectile.constants[47] = ((0x3F ^ 0x32) << " ".length() ^ (0x2B ^ 0x3E)) << " ".length();
        HomingProjectile.constants[48] = ((0x5C ^ 0xD) ^ (0xA6 ^ 0x89) << " ".length()) << (" ".length() << " ".length());
        HomingProjectile.constants[49] = (" ".length() << ("   ".length() << (" ".length() << " ".length())));
        HomingProjectile.constants[50] = -(135 + 161 - 189 + 73);
        HomingProjectile.constants[51] = (" ".length() << (0xAB ^ 0xA6));
        HomingProjectile.constants[52] = (" ".length() << (((0x66 ^ 0x23) ^ " ".length() << ("   ".length() << " ".length())) << " ".length()));
        HomingProjectile.constants[53] = (0x1E ^ 0x27) << " ".length();
        HomingProjectile.constants[54] = (461 + 817 - 496 + 517);
        HomingProjectile.constants[55] = (308 + 1218 - 726 + 507);
        HomingProjectile.constants[56] = (0xD4 ^ 0xA7);
        HomingProjectile.constants[57] = ((0x89 ^ 0x8C) << (" ".length() << " ".length()));
        HomingProjectile.constants[58] = (867 + 230 - -269 + 13);
        HomingProjectile.constants[59] = ((0xF7 ^ 0xC6) << " ".length()) + (161 + 97 - 240 + 269) - ((0x41 ^ 0xE) << " ".length()) + ((0xAF ^ 0x94) << " ".length()) << (" ".length() << " ".length());
        HomingProjectile.constants[60] = ((0x17 ^ 0x58) << " ".length()) + (494 + 122 - 510 + 395) - ((207 + 27 - 92 + 69) << " ".length()) + ((52 + 116 - -10 + 49) << " ".length()) << " ".length();
        HomingProjectile.constants[61] = ((0xA7 ^ 0xBA) << (" ".length() << " ".length()));
        HomingProjectile.constants[62] = ((762 + 504 - 1067 + 702) + (65 + 795 - 650 + 881) - ((105 + 78 - -11 + 149) << " ".length()) + (0xDE ^ 0x83));
        HomingProjectile.constants[63] = ((16 + 75 - -21 + 25) + ((0x26 ^ 0x35) << " ".length()) - (0xFB ^ 0xC6) + (0x74 ^ 0x49)) << "   ".length();
        HomingProjectile.constants[64] = ((0x8F ^ 0xB2) + (196 + 44 - 205 + 920) - -(54 + 22 - 60 + 164) + (151 + 137 - 245 + 162));
        HomingProjectile.constants[65] = ((633 + 463 - 628 + 233) << " ".length());
        HomingProjectile.constants[66] = ((" ".length() << (0x67 ^ 0x62)) + ((0xA5 ^ 0x94) << " ".length()) - " ".length() + ((0x5C ^ 0x59) << " ".length()));
        HomingProjectile.constants[67] = (4 + 309 - 18 + 1164);
        HomingProjectile.constants[68] = ((283 + 337 - 601 + 650) << " ".length()) + (0x9D ^ 0x88) - (82 + 162 - 214 + 195) + (135 + 306 - 368 + 254);
        HomingProjectile.constants[69] = ((0x6A ^ 0x13) ^ (0xC0 ^ 0xC7) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << (" ".length() << " ".length()));
        HomingProjectile.constants[70] = (92 + 140 - 231 + 162);
        HomingProjectile.constants[71] = ((0x54 ^ 0x33) ^ (0x65 ^ 0x6A) << "   ".length());
    }
    
    /**
     * Small comparison helpers that the rest of the class uses in place of the plain operators;
     * each returns the operator's result unchanged.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNotNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean notEquals(final int n, final int n2) {
        return n != n2;
    }
    
    static {
        // Runs once at class load: constants first, then the tables built from it, both before any
        // spawn can create an instance.
        initConstants();
        initTables();
    }
}
