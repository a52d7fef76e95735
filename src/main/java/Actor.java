/*
 * Runs each stage unit as a small state machine that update advances once per tick, with render
 * drawing the result. The static block fills the constants8 pool and builds three byte tables that
 * pose lookups read by index minus constants8[55], while templates supplies per-index images, rows
 * and movement data. Outside code starts work through attachTarget, attachGate, setEffect with
 * setTargetMob or setTargetChar, resetState and die. update then hands each tick to
 * updateMovement, updateAnimation, attackTarget and approachTarget, which share the position,
 * counter and animation fields. A frozen unit whose hp runs out is removed from GameScreen.mobs
 * and, with a positive level, added to GameScreen.mobPool, where findAvailable searches.
 */
import javax.microedition.lcdui.Image;

/**
 * Final subclass of AnimationGroup. Its collision and attack tables are class-wide and built once,
 * while position, state and animation fields belong to each instance. Every constant it reads
 * comes from the constants8 pool.
 *
 * A stage unit that flies to a target, plays an attack animation there and walks back home; the
 * per-type tables are indexed by index, not typeId.
 */
public final class Actor extends AnimationGroup
{

	/**
	 * Indexed by the constructor's index argument. It must be assigned and sized to cover every
	 * index in use before the first Actor is constructed.
	 *
	 * Shared type table, indexed by index. Several methods index it with no bounds check, so index
	 * must stay inside it.
	 */
	public static SpriteData[] templates;
	/**
	 * hp comes from the constructor and is refilled from getTemplate().maxHp when a falling unit
	 * leaves the level; render draws the bar from hp against the larger of hp and maxHp. posX and
	 * posY are the live position, compared against the home fields and against TileMap bounds
	 * scaled by constants8[25].
	 */
	public int hp, maxHp, posX, posY;
	/**
	 * animFrame is the pose index. For units without active2 it indexes templates[index].images,
	 * and for active2 units it indexes the template's events array in render. Every case of update
	 * rewrites it, and both update and isVisible skip a non-active2 unit whose frame lies past the
	 * loaded images or names a null image.
	 */
	private int animFrame;
	/**
	 * Instance initializers like this one run during construction, after the static block, so the
	 * pool is already filled when they read it.
	 *
	 * Used as a multiplier on horizontal steps and on the knockback push, and set to constants8[54]
	 * or constants8[4] when the creature turns at its range bounds.
	 */
	public int facing = constants8[4];
	/**
	 * verticalDirection starts equal to facing's initial pool value.
	 *
	 * In the patrol modes this is the vertical direction, multiplied into posY steps and flipped at
	 * the vertical bounds.
	 */
	private int verticalDirection = constants8[4];
	/**
	 * state selects the case in update's switch. The code writes it from pool entries, where
	 * constants8[4], [5], [3], [2], [6], [9], [8] and [10] evaluate to cases 1, 2, 3, 4, 5, 7, 8
	 * and 9. A state of zero, which constants8[1] evaluates to, matches no case, and update's
	 * opening check and isVisible both treat such a unit as inactive.
	 */
	public int state;
	/**
	 * delayTicks has several roles: the downward speed in cases 1 and 6, a wait counter in cases 2
	 * and 4, and a phase flag in case 3 and attackTarget, where zero means approach and
	 * constants8[4] means walk home. Code that switches state usually resets it to constants8[1],
	 * so the new case starts counting from zero.
	 */
	private int delayTicks;
	/**
	 * velocity is the sideways speed added to posX each tick in case 1. In the approach phase of
	 * case 3 it counts ticks instead, and the strike test fires once it exceeds constants8[13].
	 */
	private int velocity;
	/**
	 * cooldown is set after a bounce in case 1 and counts down by constants8[4] per tick. No new
	 * bounce can start until it is back at zero.
	 */
	private int cooldown;
	/**
	 * homeX and homeY are the spawn point. Range checks use homeX plus or minus
	 * templates[index].range, and the walk-home phases stop within constants8[6] of it. width and
	 * height start at zero, and render fills them from the first image the first time it draws a
	 * unit without active2.
	 */
	public int homeX, homeY, width, height;
	/**
	 * hurtTicks is the knockback countdown read by updateAnimation. resetState sets it to
	 * constants8[2], and most other cases clear it to constants8[1] every tick, so a countdown
	 * left over from an earlier hit does not carry into them.
	 */
	private int hurtTicks;
	/**
	 * typeId spreads timing between units of the same kind: it is added, modulo small pool values,
	 * to wait lengths and step sizes, so two units of one type rarely move in lockstep.
	 * findByTypeId also looks units up by it.
	 */
	public short typeId;
	/**
	 * updateMovement returns at once while active is set, and keeps pose constants8[1] without
	 * moving while flipY or hitBack is set. Case 1 of update clears all five flags, and render
	 * draws an overlay or badge for each of them.
	 */
	public boolean flashing, flipY, hitUp, active, hitBack;
	private SyncVector moveBuffer = new SyncVector();
	/**
	 * index selects the row in templates and, after subtracting constants8[55], the rows of the
	 * three static tables. Many equality tests against pool entries also use it to pick poses,
	 * effects, overlays and state changes.
	 */
	public int index;
	/**
	 * animation is the Char chased in case 3 while animIndex is zero. takeHit is called on it when
	 * the strike lands, and it is set to null after the early delivery at the top of update.
	 * Several paths read it without a null check, so attachTarget must have run first.
	 */
	private Char animation;
	/**
	 * gate is the Marker chased when animIndex equals constants8[4]. Coming close enough sets its
	 * reached flag; from farther away a HomingProjectile is aimed at it.
	 */
	private Marker gate;
	/**
	 * damage and offsetY are only passed on, to Char.takeHit or HomingProjectile.spawn, together
	 * with active2 and the template offset.
	 */
	public int damage;
	public int offsetY;
	/**
	 * depth selects the colour getColor returns for the health bar fill.
	 */
	public int depth;
	/**
	 * animIndex tells case 3 what to chase: zero for animation, constants8[4] for gate. The attack
	 * paths overwrite it with attackRow, and any other value makes case 3 aim at the point
	 * constants8[1], constants8[1] until attachTarget or attachGate sets it again.
	 */
	private int animIndex;
	/**
	 * level is drawn as a label above the unit, makes the health bar taller for three values and
	 * decides whether a removed unit goes into GameScreen.mobPool. depth2 is the key findAvailable
	 * matches, and the value passed to projectiles fired by units without active2.
	 */
	public short level, depth2;
	/**
	 * findAvailable returns a mob only while this is false.
	 */
	public boolean active2;
	/**
	 * lastTickTime is stamped by die. Case 1 keeps indices constants8[63] and constants8[64] in
	 * place until 1200 ms after it, and render shrinks their sprite in 400 ms steps over the same
	 * span.
	 */
	private long lastTickTime = 0L;
	/**
	 * animStep is the position in an animation row, or in the template's bytes array, for active2
	 * units. attachTarget seeds it from index, and the row code wraps it back to constants8[1] at
	 * the row's end.
	 */
	private int animStep = constants8[1];
	/**
	 * defaultAnimation, when set, replaces the player's Char as the reference whose level decides
	 * how a falling unit's sideways velocity changes in case 1.
	 */
	public static Char defaultAnimation;
	/**
	 * instances is the shared list that the constructor adds ScreenEffect bars to.
	 */
	public static SyncVector instances;
	private static ScreenEffect primaryBar;
	/**
	 * Static, and overwritten by every constructor call with a fresh random draw.
	 *
	 * This value is shared by all actors and enters the wait timing in state 2.
	 */
	private static long sharedStartTime;
	private boolean frozen;
	public boolean visible = constants8[4] != 0;
	/**
	 * lastTime is stamped when a walking unit in movement modes 1 to 3 stops on a random draw.
	 * Case 2 compares the clock against it plus sharedStartTime.
	 */
	private long lastTime;
	/**
	 * attacker is the Char that last hit this unit. Its direction sets the knockback push and the
	 * launch velocity, and updateAnimation sets it to null when the countdown ends.
	 */
	public Char attacker;
	/**
	 * attached starts false. After die sets it, each updateMovement call switches the unit into
	 * case 1 with a launch taken from attacker.direction.
	 */
	public boolean attached = constants8[1] != 0;
	/**
	 * targetMob and targetChar come from setTargetMob and setTargetChar. While either is non-null,
	 * case 3 runs attackTarget, and approachTarget steers toward them after every case.
	 */
	private Actor targetMob;
	private Char targetChar;
	/**
	 * attackEffect, attackRow and effectSystem come from setEffect. They hold the effect id, the
	 * row of templates[index].rows played during the attack, and whether Effect (zero) or
	 * AnimatedEffects (constants8[4]) spawns the effect.
	 */
	private short attackEffect;
	private byte attackRow, effectSystem;
	/**
	 * The pool value is narrowed to a byte, so only its low 8 bits survive.
	 *
	 * Stored as a byte, so the bob index is cast back to byte after each step.
	 */
	private byte bobIndex = (byte) constants8[54];
	/**
	 * Three class-wide lookup tables built once in the static block. Rows are filled by writing
	 * single elements, so any element not written keeps Java's default of zero.
	 *
	 * Rows are addressed by index minus a fixed base offset, so index must not be below that base
	 * for any unit that calls getTableEntry.
	 */
	private static byte[][] frameData, collisionData,
		attackData;
	/**
	 * Every state id, threshold and effect id in update comes from this table. Changing one entry
	 * changes every place that reads it.
	 */
	// Constant pool, filled in by initConstants9()
	private static int[] constants8;
	/**
	 * Builds the class-wide tables once, when the class is initialized. Each table is assembled in
	 * a local array and stored into its static field only after its last row is in place. The pool
	 * values used as slot numbers, lengths and contents are fixed expressions, so every run builds
	 * the same tables.
	 */
	static
	{
		// Must stay first: every following statement indexes constants8, which is null until this
		// call fills it, so moving anything above it makes class initialization fail with a
		// NullPointerException.
		initConstants9();
		instances = new SyncVector();
		// frameData gets constants8[0] row slots (53), one more than the constants8[53] (52) slots
		// of the other two tables. Any slot not assigned below stays null, and getTableEntry takes
		// the row's length before anything else, so a null row there throws.
		byte[][] frameTmp =
			new byte[constants8[0]][];
		// Every row follows the same recipe: a slot number from the pool, a new array sized from
		// the pool, and element writes at pool positions. Values are cast to byte, and any
		// position not written keeps zero, which then comes back as pose zero.
		int frameSlot0 = constants8[1];
		byte[] frameRow0 = new byte[constants8[2]];
		frameRow0[constants8[1]] = (byte) constants8[3];
		frameRow0[constants8[4]] = (byte) constants8[2];
		frameRow0[constants8[5]] = (byte) constants8[6];
		frameRow0[constants8[3]] = (byte) constants8[7];
		frameTmp[frameSlot0] = frameRow0;
		// A one-element row holding only zero (constants8[4] evaluates to 1). getTableEntry's
		// modulo always lands on that element, so units mapped to this slot get pose zero on every
		// tick.
		frameTmp[constants8[4]] = new byte[constants8[4]];
		int frameSlot1 = constants8[5];
		byte[] frameRow1 = new byte[constants8[8]];
		frameRow1[constants8[1]] = (byte) constants8[5];
		frameRow1[constants8[4]] = (byte) constants8[5];
		frameRow1[constants8[5]] = (byte) constants8[5];
		frameRow1[constants8[3]] = (byte) constants8[5];
		frameRow1[constants8[2]] = (byte) constants8[3];
		frameRow1[constants8[6]] = (byte) constants8[3];
		frameRow1[constants8[7]] = (byte) constants8[3];
		frameRow1[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot1] = frameRow1;
		int frameSlot2 = constants8[3];
		// Two elements with only the second written. As the tick alternates between even and odd,
		// getTableEntry returns zero and then constants8[4], a two-frame alternation between
		// poses.
		byte[] frameRow2 = new byte[constants8[5]];
		frameRow2[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot2] = frameRow2;
		int frameSlot3 = constants8[2];
		byte[] frameRow3 = new byte[constants8[5]];
		frameRow3[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot3] = frameRow3;
		int frameSlot4 = constants8[6];
		byte[] frameRow4 = new byte[constants8[3]];
		frameRow4[constants8[1]] = (byte) constants8[3];
		frameRow4[constants8[4]] = (byte) constants8[2];
		frameRow4[constants8[5]] = (byte) constants8[6];

		frameTmp[frameSlot4] = frameRow4;
		frameTmp[constants8[7]] = new byte[constants8[4]];
		
		int frameSlot5 = constants8[9];
		// Six entries written in pairs, so each pose value holds for two consecutive ticks before
		// the next. Tick 7 gives slot 7 % 6 = 1, which holds the same constants8[3] value as slot
		// 0.
		byte[] frameRow5 = new byte[constants8[7]];
		frameRow5[constants8[1]] = (byte) constants8[3];
		frameRow5[constants8[4]] = (byte) constants8[3];
		frameRow5[constants8[5]] = (byte) constants8[2];
		frameRow5[constants8[3]] = (byte) constants8[2];
		frameRow5[constants8[2]] = (byte) constants8[6];
		frameRow5[constants8[6]] = (byte) constants8[6];
		frameTmp[frameSlot5] = frameRow5;
		frameTmp[constants8[8]] = new byte[constants8[4]];
		
		int frameSlot6 = constants8[10];
		byte[] frameRow6 = new byte[constants8[3]];
		frameRow6[constants8[1]] = (byte) constants8[3];
		frameRow6[constants8[4]] = (byte) constants8[2];
		frameRow6[constants8[5]] = (byte) constants8[6];
		
		frameTmp[frameSlot6] = frameRow6;
		int frameSlot7 = constants8[11];
		// Position zero is left unwritten, so this five-step cycle starts at pose zero and then
		// counts through the four written values, one per tick.
		byte[] frameRow7 = new byte[constants8[6]];
		frameRow7[constants8[4]] = (byte) constants8[4];
		frameRow7[constants8[5]] = (byte) constants8[5];
		frameRow7[constants8[3]] = (byte) constants8[3];
		frameRow7[constants8[2]] = (byte) constants8[2];
		frameTmp[frameSlot7] = frameRow7;
		int frameSlot8 = constants8[12];
		byte[] frameRow8 = new byte[constants8[3]];
		frameRow8[constants8[1]] = (byte) constants8[3];
		frameRow8[constants8[4]] = (byte) constants8[2];
		frameRow8[constants8[5]] = (byte) constants8[6];
		frameTmp[frameSlot8] = frameRow8;
		int frameSlot9 = constants8[13];
		byte[] frameRow9 = new byte[constants8[3]];
		frameRow9[constants8[1]] = (byte) constants8[2];
		frameRow9[constants8[4]] = (byte) constants8[6];
		frameRow9[constants8[5]] = (byte) constants8[7];
		frameTmp[frameSlot9] = frameRow9;
		frameTmp[constants8[14]] = new byte[constants8[4]];
		int frameSlot10 = constants8[15];
		byte[] frameRow10 = new byte[constants8[5]];
		frameRow10[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot10] = frameRow10;
		int frameSlot11 = constants8[16];
		byte[] frameRow11 = new byte[constants8[5]];
		frameRow11[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot11] = frameRow11;
		int frameSlot12 = constants8[17];
		byte[] frameRow12 = new byte[constants8[7]];
		frameRow12[constants8[1]] = (byte) constants8[3];
		frameRow12[constants8[4]] = (byte) constants8[3];
		frameRow12[constants8[5]] = (byte) constants8[2];
		frameRow12[constants8[3]] = (byte) constants8[2];
		frameRow12[constants8[2]] = (byte) constants8[6];
		frameRow12[constants8[6]] = (byte) constants8[6];
		frameTmp[frameSlot12] = frameRow12;
		int frameSlot13 = constants8[18];
		byte[] frameRow13 = new byte[constants8[3]];
		frameRow13[constants8[4]] = (byte) constants8[4];
		frameRow13[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot13] = frameRow13;
		int frameSlot14 = constants8[19];
		byte[] frameRow14 = new byte[constants8[3]];
		frameRow14[constants8[4]] = (byte) constants8[4];
		frameRow14[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot14] = frameRow14;
		int frameSlot15 = constants8[20];
		byte[] frameRow15 = new byte[constants8[2]];
		frameRow15[constants8[1]] = (byte) constants8[6];
		frameRow15[constants8[4]] = (byte) constants8[7];
		frameRow15[constants8[5]] = (byte) constants8[9];
		frameRow15[constants8[3]] = (byte) constants8[8];
		frameTmp[frameSlot15] = frameRow15;
		int frameSlot16 = constants8[21];
		byte[] frameRow16 = new byte[constants8[3]];
		frameRow16[constants8[4]] = (byte) constants8[4];
		frameRow16[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot16] = frameRow16;
		int frameSlot17 = constants8[22];
		byte[] frameRow17 = new byte[constants8[3]];
		frameRow17[constants8[4]] = (byte) constants8[4];
		frameRow17[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot17] = frameRow17;
		int frameSlot18 = constants8[23];
		byte[] frameRow18 = new byte[constants8[3]];
		frameRow18[constants8[4]] = (byte) constants8[4];
		frameRow18[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot18] = frameRow18;
		int frameSlot19 = constants8[24];
		byte[] frameRow19 = new byte[constants8[2]];
		frameRow19[constants8[1]] = (byte) constants8[3];
		frameRow19[constants8[4]] = (byte) constants8[2];
		frameRow19[constants8[5]] = (byte) constants8[6];
		frameRow19[constants8[3]] = (byte) constants8[7];
		frameTmp[frameSlot19] = frameRow19;
		int frameSlot20 = constants8[25];
		byte[] frameRow20 = new byte[constants8[3]];
		frameRow20[constants8[4]] = (byte) constants8[4];
		frameRow20[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot20] = frameRow20;
		int frameSlot21 = constants8[26];
		byte[] frameRow21 = new byte[constants8[2]];
		frameRow21[constants8[4]] = (byte) constants8[4];
		frameRow21[constants8[5]] = (byte) constants8[5];
		frameRow21[constants8[3]] = (byte) constants8[3];
		frameTmp[frameSlot21] = frameRow21;
		int frameSlot22 = constants8[27];
		byte[] frameRow22 = new byte[constants8[3]];
		frameRow22[constants8[4]] = (byte) constants8[4];
		frameRow22[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot22] = frameRow22;
		int frameSlot23 = constants8[28];
		byte[] frameRow23 = new byte[constants8[3]];
		frameRow23[constants8[4]] = (byte) constants8[4];
		frameRow23[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot23] = frameRow23;
		int frameSlot24 = constants8[29];
		byte[] frameRow24 = new byte[constants8[3]];
		frameRow24[constants8[4]] = (byte) constants8[4];
		frameRow24[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot24] = frameRow24;
		int frameSlot25 = constants8[30];
		byte[] frameRow25 = new byte[constants8[3]];
		frameRow25[constants8[4]] = (byte) constants8[4];
		frameRow25[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot25] = frameRow25;
		// More one-element zero rows; units mapped to these slots show pose zero whatever the
		// tick.
		frameTmp[constants8[31]] = new byte[constants8[4]];
		
		frameTmp[constants8[32]] = new byte[constants8[4]];
		frameTmp[constants8[33]] = new byte[constants8[4]];
		frameTmp[constants8[34]] = new byte[constants8[4]];
		int frameSlot26 = constants8[35];
		byte[] frameRow26 = new byte[constants8[3]];

		frameRow26[constants8[4]] = (byte) constants8[4];
		frameRow26[constants8[5]] = (byte) constants8[5];
		frameTmp[frameSlot26] = frameRow26;
		frameTmp[constants8[36]] = new byte[constants8[4]];
		
		frameTmp[constants8[37]] = new byte[constants8[4]];
		int frameSlot27 = constants8[38];
		// Positions constants8[1] and constants8[4] are not written, so this cycle holds pose zero
		// for two ticks before stepping through the written pairs.
		byte[] frameRow27 = new byte[constants8[7]];
		frameRow27[constants8[5]] = (byte) constants8[4];
		frameRow27[constants8[3]] = (byte) constants8[4];
		frameRow27[constants8[2]] = (byte) constants8[5];
		frameRow27[constants8[6]] = (byte) constants8[5];
		frameTmp[frameSlot27] = frameRow27;
		int frameSlot28 = constants8[39];
		// A ten-element row: two unwritten zeros followed by four written pairs, so each written
		// pose also lasts two ticks.
		byte[] frameRow28 = new byte[constants8[11]];
		frameRow28[constants8[5]] = (byte) constants8[4];
		frameRow28[constants8[3]] = (byte) constants8[4];
		frameRow28[constants8[2]] = (byte) constants8[5];
		frameRow28[constants8[6]] = (byte) constants8[5];
		frameRow28[constants8[7]] = (byte) constants8[3];
		frameRow28[constants8[9]] = (byte) constants8[3];
		frameRow28[constants8[8]] = (byte) constants8[2];
		frameRow28[constants8[10]] = (byte) constants8[2];
		frameTmp[frameSlot28] = frameRow28;
		int frameSlot29 = constants8[40];
		// From this slot to the last long row the same eight-element layout repeats: two leading
		// zeros and three written pairs. Tick 13 gives slot 5, the second element of the
		// constants8[5] pair.
		byte[] frameRow29 = new byte[constants8[8]];
		frameRow29[constants8[5]] = (byte) constants8[4];
		frameRow29[constants8[3]] = (byte) constants8[4];
		frameRow29[constants8[2]] = (byte) constants8[5];
		frameRow29[constants8[6]] = (byte) constants8[5];
		frameRow29[constants8[7]] = (byte) constants8[3];
		frameRow29[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot29] = frameRow29;
		int frameSlot30 = constants8[41];
		byte[] frameRow30 = new byte[constants8[8]];
		frameRow30[constants8[5]] = (byte) constants8[4];
		frameRow30[constants8[3]] = (byte) constants8[4];
		frameRow30[constants8[2]] = (byte) constants8[5];
		frameRow30[constants8[6]] = (byte) constants8[5];
		frameRow30[constants8[7]] = (byte) constants8[3];
		frameRow30[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot30] = frameRow30;
		int frameSlot31 = constants8[42];
		byte[] frameRow31 = new byte[constants8[8]];
		frameRow31[constants8[5]] = (byte) constants8[4];
		frameRow31[constants8[3]] = (byte) constants8[4];
		frameRow31[constants8[2]] = (byte) constants8[5];
		frameRow31[constants8[6]] = (byte) constants8[5];
		frameRow31[constants8[7]] = (byte) constants8[3];
		frameRow31[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot31] = frameRow31;
		int frameSlot32 = constants8[43];
		byte[] frameRow32 = new byte[constants8[8]];
		frameRow32[constants8[5]] = (byte) constants8[4];
		frameRow32[constants8[3]] = (byte) constants8[4];
		frameRow32[constants8[2]] = (byte) constants8[5];
		frameRow32[constants8[6]] = (byte) constants8[5];
		frameRow32[constants8[7]] = (byte) constants8[3];
		frameRow32[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot32] = frameRow32;
		int frameSlot33 = constants8[44];
		byte[] frameRow33 = new byte[constants8[8]];
		frameRow33[constants8[5]] = (byte) constants8[4];
		frameRow33[constants8[3]] = (byte) constants8[4];
		frameRow33[constants8[2]] = (byte) constants8[5];
		frameRow33[constants8[6]] = (byte) constants8[5];
		frameRow33[constants8[7]] = (byte) constants8[3];
		frameRow33[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot33] = frameRow33;
		int frameSlot34 = constants8[45];
		byte[] frameRow34 = new byte[constants8[8]];
		frameRow34[constants8[5]] = (byte) constants8[4];
		frameRow34[constants8[3]] = (byte) constants8[4];
		frameRow34[constants8[2]] = (byte) constants8[5];
		frameRow34[constants8[6]] = (byte) constants8[5];
		frameRow34[constants8[7]] = (byte) constants8[3];
		frameRow34[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot34] = frameRow34;
		int frameSlot35 = constants8[46];
		byte[] frameRow35 = new byte[constants8[8]];
		frameRow35[constants8[5]] = (byte) constants8[4];
		frameRow35[constants8[3]] = (byte) constants8[4];
		frameRow35[constants8[2]] = (byte) constants8[5];
		frameRow35[constants8[6]] = (byte) constants8[5];
		frameRow35[constants8[7]] = (byte) constants8[3];
		frameRow35[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot35] = frameRow35;
		int frameSlot36 = constants8[47];
		byte[] frameRow36 = new byte[constants8[8]];
		frameRow36[constants8[5]] = (byte) constants8[4];
		frameRow36[constants8[3]] = (byte) constants8[4];
		frameRow36[constants8[2]] = (byte) constants8[5];
		frameRow36[constants8[6]] = (byte) constants8[5];
		frameRow36[constants8[7]] = (byte) constants8[3];
		frameRow36[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot36] = frameRow36;
		int frameSlot37 = constants8[48];
		byte[] frameRow37 = new byte[constants8[8]];
		frameRow37[constants8[5]] = (byte) constants8[4];
		frameRow37[constants8[3]] = (byte) constants8[4];
		frameRow37[constants8[2]] = (byte) constants8[5];
		frameRow37[constants8[6]] = (byte) constants8[5];
		frameRow37[constants8[7]] = (byte) constants8[3];
		frameRow37[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot37] = frameRow37;
		int frameSlot38 = constants8[49];
		byte[] frameRow38 = new byte[constants8[8]];
		frameRow38[constants8[5]] = (byte) constants8[4];
		frameRow38[constants8[3]] = (byte) constants8[4];
		frameRow38[constants8[2]] = (byte) constants8[5];
		frameRow38[constants8[6]] = (byte) constants8[5];
		frameRow38[constants8[7]] = (byte) constants8[3];
		frameRow38[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot38] = frameRow38;
		int frameSlot39 = constants8[50];
		byte[] frameRow39 = new byte[constants8[8]];
		frameRow39[constants8[5]] = (byte) constants8[4];
		frameRow39[constants8[3]] = (byte) constants8[4];
		frameRow39[constants8[2]] = (byte) constants8[5];
		frameRow39[constants8[6]] = (byte) constants8[5];
		frameRow39[constants8[7]] = (byte) constants8[3];
		frameRow39[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot39] = frameRow39;
		int frameSlot40 = constants8[51];
		byte[] frameRow40 = new byte[constants8[8]];
		frameRow40[constants8[5]] = (byte) constants8[4];
		frameRow40[constants8[3]] = (byte) constants8[4];
		frameRow40[constants8[2]] = (byte) constants8[5];
		frameRow40[constants8[6]] = (byte) constants8[5];
		frameRow40[constants8[7]] = (byte) constants8[3];
		frameRow40[constants8[9]] = (byte) constants8[3];
		frameTmp[frameSlot40] = frameRow40;
		int frameSlot41 = constants8[52];
		// The last two filled slots are two-element rows like the earlier ones, alternating pose
		// zero and constants8[4].
		byte[] frameRow41 = new byte[constants8[5]];
		frameRow41[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot41] = frameRow41;
		int frameSlot42 = constants8[53];
		byte[] frameRow42 = new byte[constants8[5]];
		frameRow42[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot42] = frameRow42;
		// Assigned once. Nothing in the class writes frameData again, so all actors share these
		// rows.
		frameData = frameTmp;


		// collisionData has constants8[53] row slots and is read only by case 9 of update, at
		// index minus constants8[55]. Only units whose index falls in that window can enter case 9
		// without an ArrayIndexOutOfBoundsException.
		byte[][] collTmp = new byte[constants8[53]][];
		int collSlot0 = constants8[1];
		// Every full collision row shares this eight-element layout: two zeros, then pairs written
		// with constants8[4], constants8[5] and constants8[3]. Case 9 leaves as soon as the ticked
		// element equals constants8[4], which the pair at positions constants8[5] and
		// constants8[3] holds. Tick 18 gives slot 2 and ends it.
		byte[] collRow0 = new byte[constants8[8]];
		collRow0[constants8[5]] = (byte) constants8[4];
		collRow0[constants8[3]] = (byte) constants8[4];
		collRow0[constants8[2]] = (byte) constants8[5];
		collRow0[constants8[6]] = (byte) constants8[5];
		collRow0[constants8[7]] = (byte) constants8[3];
		collRow0[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot0] = collRow0;
		int collSlot1 = constants8[4];
		byte[] collRow1 = new byte[constants8[8]];
		collRow1[constants8[5]] = (byte) constants8[4];
		collRow1[constants8[3]] = (byte) constants8[4];
		collRow1[constants8[2]] = (byte) constants8[5];
		collRow1[constants8[6]] = (byte) constants8[5];
		collRow1[constants8[7]] = (byte) constants8[3];
		collRow1[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot1] = collRow1;
		int collSlot2 = constants8[5];
		byte[] collRow2 = new byte[constants8[8]];
		collRow2[constants8[5]] = (byte) constants8[4];
		collRow2[constants8[3]] = (byte) constants8[4];
		collRow2[constants8[2]] = (byte) constants8[5];
		collRow2[constants8[6]] = (byte) constants8[5];
		collRow2[constants8[7]] = (byte) constants8[3];
		collRow2[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot2] = collRow2;
		int collSlot3 = constants8[3];
		byte[] collRow3 = new byte[constants8[8]];
		collRow3[constants8[5]] = (byte) constants8[4];
		collRow3[constants8[3]] = (byte) constants8[4];
		collRow3[constants8[2]] = (byte) constants8[5];
		collRow3[constants8[6]] = (byte) constants8[5];
		collRow3[constants8[7]] = (byte) constants8[3];
		collRow3[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot3] = collRow3;
		int collSlot4 = constants8[2];
		byte[] collRow4 = new byte[constants8[8]];
		collRow4[constants8[5]] = (byte) constants8[4];
		collRow4[constants8[3]] = (byte) constants8[4];
		collRow4[constants8[2]] = (byte) constants8[5];
		collRow4[constants8[6]] = (byte) constants8[5];
		collRow4[constants8[7]] = (byte) constants8[3];
		collRow4[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot4] = collRow4;
		int collSlot5 = constants8[6];
		byte[] collRow5 = new byte[constants8[8]];
		collRow5[constants8[5]] = (byte) constants8[4];
		collRow5[constants8[3]] = (byte) constants8[4];
		collRow5[constants8[2]] = (byte) constants8[5];
		collRow5[constants8[6]] = (byte) constants8[5];
		collRow5[constants8[7]] = (byte) constants8[3];
		collRow5[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot5] = collRow5;
		int collSlot6 = constants8[7];
		byte[] collRow6 = new byte[constants8[8]];
		collRow6[constants8[5]] = (byte) constants8[4];
		collRow6[constants8[3]] = (byte) constants8[4];
		collRow6[constants8[2]] = (byte) constants8[5];
		collRow6[constants8[6]] = (byte) constants8[5];
		collRow6[constants8[7]] = (byte) constants8[3];
		collRow6[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot6] = collRow6;
		int collSlot7 = constants8[9];
		byte[] collRow7 = new byte[constants8[8]];
		collRow7[constants8[5]] = (byte) constants8[4];
		collRow7[constants8[3]] = (byte) constants8[4];
		collRow7[constants8[2]] = (byte) constants8[5];
		collRow7[constants8[6]] = (byte) constants8[5];
		collRow7[constants8[7]] = (byte) constants8[3];
		collRow7[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot7] = collRow7;
		int collSlot8 = constants8[8];
		byte[] collRow8 = new byte[constants8[8]];
		collRow8[constants8[5]] = (byte) constants8[4];
		collRow8[constants8[3]] = (byte) constants8[4];
		collRow8[constants8[2]] = (byte) constants8[5];
		collRow8[constants8[6]] = (byte) constants8[5];
		collRow8[constants8[7]] = (byte) constants8[3];
		collRow8[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot8] = collRow8;
		int collSlot9 = constants8[10];
		byte[] collRow9 = new byte[constants8[8]];
		collRow9[constants8[5]] = (byte) constants8[4];
		collRow9[constants8[3]] = (byte) constants8[4];
		collRow9[constants8[2]] = (byte) constants8[5];
		collRow9[constants8[6]] = (byte) constants8[5];
		collRow9[constants8[7]] = (byte) constants8[3];
		collRow9[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot9] = collRow9;
		int collSlot10 = constants8[11];
		byte[] collRow10 = new byte[constants8[8]];
		collRow10[constants8[5]] = (byte) constants8[4];
		collRow10[constants8[3]] = (byte) constants8[4];
		collRow10[constants8[2]] = (byte) constants8[5];
		collRow10[constants8[6]] = (byte) constants8[5];
		collRow10[constants8[7]] = (byte) constants8[3];
		collRow10[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot10] = collRow10;
		int collSlot11 = constants8[12];
		byte[] collRow11 = new byte[constants8[8]];
		collRow11[constants8[5]] = (byte) constants8[4];
		collRow11[constants8[3]] = (byte) constants8[4];
		collRow11[constants8[2]] = (byte) constants8[5];
		collRow11[constants8[6]] = (byte) constants8[5];
		collRow11[constants8[7]] = (byte) constants8[3];
		collRow11[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot11] = collRow11;
		int collSlot12 = constants8[13];
		byte[] collRow12 = new byte[constants8[8]];
		collRow12[constants8[5]] = (byte) constants8[4];
		collRow12[constants8[3]] = (byte) constants8[4];
		collRow12[constants8[2]] = (byte) constants8[5];
		collRow12[constants8[6]] = (byte) constants8[5];
		collRow12[constants8[7]] = (byte) constants8[3];
		collRow12[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot12] = collRow12;
		int collSlot13 = constants8[14];
		byte[] collRow13 = new byte[constants8[8]];
		collRow13[constants8[5]] = (byte) constants8[4];
		collRow13[constants8[3]] = (byte) constants8[4];
		collRow13[constants8[2]] = (byte) constants8[5];
		collRow13[constants8[6]] = (byte) constants8[5];
		collRow13[constants8[7]] = (byte) constants8[3];
		collRow13[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot13] = collRow13;
		int collSlot14 = constants8[15];
		byte[] collRow14 = new byte[constants8[8]];
		collRow14[constants8[5]] = (byte) constants8[4];
		collRow14[constants8[3]] = (byte) constants8[4];
		collRow14[constants8[2]] = (byte) constants8[5];
		collRow14[constants8[6]] = (byte) constants8[5];
		collRow14[constants8[7]] = (byte) constants8[3];
		collRow14[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot14] = collRow14;
		int collSlot15 = constants8[16];
		byte[] collRow15 = new byte[constants8[8]];
		collRow15[constants8[5]] = (byte) constants8[4];
		collRow15[constants8[3]] = (byte) constants8[4];
		collRow15[constants8[2]] = (byte) constants8[5];
		collRow15[constants8[6]] = (byte) constants8[5];
		collRow15[constants8[7]] = (byte) constants8[3];
		collRow15[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot15] = collRow15;
		int collSlot16 = constants8[17];
		byte[] collRow16 = new byte[constants8[8]];
		collRow16[constants8[5]] = (byte) constants8[4];
		collRow16[constants8[3]] = (byte) constants8[4];
		collRow16[constants8[2]] = (byte) constants8[5];
		collRow16[constants8[6]] = (byte) constants8[5];
		collRow16[constants8[7]] = (byte) constants8[3];
		collRow16[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot16] = collRow16;
		int collSlot17 = constants8[18];
		byte[] collRow17 = new byte[constants8[8]];
		collRow17[constants8[5]] = (byte) constants8[4];
		collRow17[constants8[3]] = (byte) constants8[4];
		collRow17[constants8[2]] = (byte) constants8[5];
		collRow17[constants8[6]] = (byte) constants8[5];
		collRow17[constants8[7]] = (byte) constants8[3];
		collRow17[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot17] = collRow17;
		int collSlot18 = constants8[19];
		byte[] collRow18 = new byte[constants8[8]];
		collRow18[constants8[5]] = (byte) constants8[4];
		collRow18[constants8[3]] = (byte) constants8[4];
		collRow18[constants8[2]] = (byte) constants8[5];
		collRow18[constants8[6]] = (byte) constants8[5];
		collRow18[constants8[7]] = (byte) constants8[3];
		collRow18[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot18] = collRow18;
		int collSlot19 = constants8[20];
		byte[] collRow19 = new byte[constants8[8]];
		collRow19[constants8[5]] = (byte) constants8[4];
		collRow19[constants8[3]] = (byte) constants8[4];
		collRow19[constants8[2]] = (byte) constants8[5];
		collRow19[constants8[6]] = (byte) constants8[5];
		collRow19[constants8[7]] = (byte) constants8[3];
		collRow19[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot19] = collRow19;
		int collSlot20 = constants8[21];
		byte[] collRow20 = new byte[constants8[8]];
		collRow20[constants8[5]] = (byte) constants8[4];
		collRow20[constants8[3]] = (byte) constants8[4];
		collRow20[constants8[2]] = (byte) constants8[5];
		collRow20[constants8[6]] = (byte) constants8[5];
		collRow20[constants8[7]] = (byte) constants8[3];
		collRow20[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot20] = collRow20;
		int collSlot21 = constants8[22];
		byte[] collRow21 = new byte[constants8[8]];
		collRow21[constants8[5]] = (byte) constants8[4];
		collRow21[constants8[3]] = (byte) constants8[4];
		collRow21[constants8[2]] = (byte) constants8[5];
		collRow21[constants8[6]] = (byte) constants8[5];
		collRow21[constants8[7]] = (byte) constants8[3];
		collRow21[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot21] = collRow21;
		int collSlot22 = constants8[23];
		byte[] collRow22 = new byte[constants8[8]];
		collRow22[constants8[5]] = (byte) constants8[4];
		collRow22[constants8[3]] = (byte) constants8[4];
		collRow22[constants8[2]] = (byte) constants8[5];
		collRow22[constants8[6]] = (byte) constants8[5];
		collRow22[constants8[7]] = (byte) constants8[3];
		collRow22[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot22] = collRow22;
		int collSlot23 = constants8[24];
		byte[] collRow23 = new byte[constants8[8]];
		collRow23[constants8[5]] = (byte) constants8[4];
		collRow23[constants8[3]] = (byte) constants8[4];
		collRow23[constants8[2]] = (byte) constants8[5];
		collRow23[constants8[6]] = (byte) constants8[5];
		collRow23[constants8[7]] = (byte) constants8[3];
		collRow23[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot23] = collRow23;
		int collSlot24 = constants8[25];
		byte[] collRow24 = new byte[constants8[8]];
		collRow24[constants8[5]] = (byte) constants8[4];
		collRow24[constants8[3]] = (byte) constants8[4];
		collRow24[constants8[2]] = (byte) constants8[5];
		collRow24[constants8[6]] = (byte) constants8[5];
		collRow24[constants8[7]] = (byte) constants8[3];
		collRow24[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot24] = collRow24;
		int collSlot25 = constants8[26];
		byte[] collRow25 = new byte[constants8[8]];
		collRow25[constants8[5]] = (byte) constants8[4];
		collRow25[constants8[3]] = (byte) constants8[4];
		collRow25[constants8[2]] = (byte) constants8[5];
		collRow25[constants8[6]] = (byte) constants8[5];
		collRow25[constants8[7]] = (byte) constants8[3];
		collRow25[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot25] = collRow25;
		int collSlot26 = constants8[27];
		byte[] collRow26 = new byte[constants8[8]];
		collRow26[constants8[5]] = (byte) constants8[4];
		collRow26[constants8[3]] = (byte) constants8[4];
		collRow26[constants8[2]] = (byte) constants8[5];
		collRow26[constants8[6]] = (byte) constants8[5];
		collRow26[constants8[7]] = (byte) constants8[3];
		collRow26[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot26] = collRow26;
		int collSlot27 = constants8[28];
		byte[] collRow27 = new byte[constants8[8]];
		collRow27[constants8[5]] = (byte) constants8[4];
		collRow27[constants8[3]] = (byte) constants8[4];
		collRow27[constants8[2]] = (byte) constants8[5];
		collRow27[constants8[6]] = (byte) constants8[5];
		collRow27[constants8[7]] = (byte) constants8[3];
		collRow27[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot27] = collRow27;
		int collSlot28 = constants8[29];
		byte[] collRow28 = new byte[constants8[8]];
		collRow28[constants8[5]] = (byte) constants8[4];
		collRow28[constants8[3]] = (byte) constants8[4];
		collRow28[constants8[2]] = (byte) constants8[5];
		collRow28[constants8[6]] = (byte) constants8[5];
		collRow28[constants8[7]] = (byte) constants8[3];
		collRow28[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot28] = collRow28;
		int collSlot29 = constants8[30];
		byte[] collRow29 = new byte[constants8[8]];
		collRow29[constants8[5]] = (byte) constants8[4];
		collRow29[constants8[3]] = (byte) constants8[4];
		collRow29[constants8[2]] = (byte) constants8[5];
		collRow29[constants8[6]] = (byte) constants8[5];
		collRow29[constants8[7]] = (byte) constants8[3];
		collRow29[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot29] = collRow29;
		int collSlot30 = constants8[31];
		byte[] collRow30 = new byte[constants8[8]];
		collRow30[constants8[5]] = (byte) constants8[4];
		collRow30[constants8[3]] = (byte) constants8[4];
		collRow30[constants8[2]] = (byte) constants8[5];
		collRow30[constants8[6]] = (byte) constants8[5];
		collRow30[constants8[7]] = (byte) constants8[3];
		collRow30[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot30] = collRow30;
		int collSlot31 = constants8[32];
		byte[] collRow31 = new byte[constants8[8]];
		collRow31[constants8[5]] = (byte) constants8[4];
		collRow31[constants8[3]] = (byte) constants8[4];
		collRow31[constants8[2]] = (byte) constants8[5];
		collRow31[constants8[6]] = (byte) constants8[5];
		collRow31[constants8[7]] = (byte) constants8[3];
		collRow31[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot31] = collRow31;
		int collSlot32 = constants8[33];
		byte[] collRow32 = new byte[constants8[8]];
		collRow32[constants8[5]] = (byte) constants8[4];
		collRow32[constants8[3]] = (byte) constants8[4];
		collRow32[constants8[2]] = (byte) constants8[5];
		collRow32[constants8[6]] = (byte) constants8[5];
		collRow32[constants8[7]] = (byte) constants8[3];
		collRow32[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot32] = collRow32;
		int collSlot33 = constants8[34];
		byte[] collRow33 = new byte[constants8[8]];
		collRow33[constants8[5]] = (byte) constants8[4];
		collRow33[constants8[3]] = (byte) constants8[4];
		collRow33[constants8[2]] = (byte) constants8[5];
		collRow33[constants8[6]] = (byte) constants8[5];
		collRow33[constants8[7]] = (byte) constants8[3];
		collRow33[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot33] = collRow33;
		int collSlot34 = constants8[35];
		byte[] collRow34 = new byte[constants8[8]];
		collRow34[constants8[5]] = (byte) constants8[4];
		collRow34[constants8[3]] = (byte) constants8[4];
		collRow34[constants8[2]] = (byte) constants8[5];
		collRow34[constants8[6]] = (byte) constants8[5];
		collRow34[constants8[7]] = (byte) constants8[3];
		collRow34[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot34] = collRow34;
		int collSlot35 = constants8[36];
		byte[] collRow35 = new byte[constants8[8]];
		collRow35[constants8[5]] = (byte) constants8[4];
		collRow35[constants8[3]] = (byte) constants8[4];
		collRow35[constants8[2]] = (byte) constants8[5];
		collRow35[constants8[6]] = (byte) constants8[5];
		collRow35[constants8[7]] = (byte) constants8[3];
		collRow35[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot35] = collRow35;
		int collSlot36 = constants8[37];
		byte[] collRow36 = new byte[constants8[8]];
		collRow36[constants8[5]] = (byte) constants8[4];
		collRow36[constants8[3]] = (byte) constants8[4];
		collRow36[constants8[2]] = (byte) constants8[5];
		collRow36[constants8[6]] = (byte) constants8[5];
		collRow36[constants8[7]] = (byte) constants8[3];
		collRow36[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot36] = collRow36;
		int collSlot37 = constants8[38];
		byte[] collRow37 = new byte[constants8[8]];
		collRow37[constants8[5]] = (byte) constants8[4];
		collRow37[constants8[3]] = (byte) constants8[4];
		collRow37[constants8[2]] = (byte) constants8[5];
		collRow37[constants8[6]] = (byte) constants8[5];
		collRow37[constants8[7]] = (byte) constants8[3];
		collRow37[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot37] = collRow37;
		int collSlot38 = constants8[39];
		byte[] collRow38 = new byte[constants8[8]];
		collRow38[constants8[5]] = (byte) constants8[4];
		collRow38[constants8[3]] = (byte) constants8[4];
		collRow38[constants8[2]] = (byte) constants8[5];
		collRow38[constants8[6]] = (byte) constants8[5];
		collRow38[constants8[7]] = (byte) constants8[3];
		collRow38[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot38] = collRow38;
		int collSlot39 = constants8[40];
		byte[] collRow39 = new byte[constants8[8]];
		collRow39[constants8[5]] = (byte) constants8[4];
		collRow39[constants8[3]] = (byte) constants8[4];
		collRow39[constants8[2]] = (byte) constants8[5];
		collRow39[constants8[6]] = (byte) constants8[5];
		collRow39[constants8[7]] = (byte) constants8[3];
		collRow39[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot39] = collRow39;
		int collSlot40 = constants8[41];
		byte[] collRow40 = new byte[constants8[8]];
		collRow40[constants8[5]] = (byte) constants8[4];
		collRow40[constants8[3]] = (byte) constants8[4];
		collRow40[constants8[2]] = (byte) constants8[5];
		collRow40[constants8[6]] = (byte) constants8[5];
		collRow40[constants8[7]] = (byte) constants8[3];
		collRow40[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot40] = collRow40;
		int collSlot41 = constants8[42];
		byte[] collRow41 = new byte[constants8[8]];
		collRow41[constants8[5]] = (byte) constants8[4];
		collRow41[constants8[3]] = (byte) constants8[4];
		collRow41[constants8[2]] = (byte) constants8[5];
		collRow41[constants8[6]] = (byte) constants8[5];
		collRow41[constants8[7]] = (byte) constants8[3];
		collRow41[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot41] = collRow41;
		int collSlot42 = constants8[43];
		byte[] collRow42 = new byte[constants8[8]];
		collRow42[constants8[5]] = (byte) constants8[4];
		collRow42[constants8[3]] = (byte) constants8[4];
		collRow42[constants8[2]] = (byte) constants8[5];
		collRow42[constants8[6]] = (byte) constants8[5];
		collRow42[constants8[7]] = (byte) constants8[3];
		collRow42[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot42] = collRow42;
		int collSlot43 = constants8[44];
		byte[] collRow43 = new byte[constants8[8]];
		collRow43[constants8[5]] = (byte) constants8[4];
		collRow43[constants8[3]] = (byte) constants8[4];
		collRow43[constants8[2]] = (byte) constants8[5];
		collRow43[constants8[6]] = (byte) constants8[5];
		collRow43[constants8[7]] = (byte) constants8[3];
		collRow43[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot43] = collRow43;
		int collSlot44 = constants8[45];
		byte[] collRow44 = new byte[constants8[8]];
		collRow44[constants8[5]] = (byte) constants8[4];
		collRow44[constants8[3]] = (byte) constants8[4];
		collRow44[constants8[2]] = (byte) constants8[5];
		collRow44[constants8[6]] = (byte) constants8[5];
		collRow44[constants8[7]] = (byte) constants8[3];
		collRow44[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot44] = collRow44;
		int collSlot45 = constants8[46];
		byte[] collRow45 = new byte[constants8[8]];
		collRow45[constants8[5]] = (byte) constants8[4];
		collRow45[constants8[3]] = (byte) constants8[4];
		collRow45[constants8[2]] = (byte) constants8[5];
		collRow45[constants8[6]] = (byte) constants8[5];
		collRow45[constants8[7]] = (byte) constants8[3];
		collRow45[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot45] = collRow45;
		int collSlot46 = constants8[47];
		byte[] collRow46 = new byte[constants8[8]];
		collRow46[constants8[5]] = (byte) constants8[4];
		collRow46[constants8[3]] = (byte) constants8[4];
		collRow46[constants8[2]] = (byte) constants8[5];
		collRow46[constants8[6]] = (byte) constants8[5];
		collRow46[constants8[7]] = (byte) constants8[3];
		collRow46[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot46] = collRow46;
		int collSlot47 = constants8[48];
		byte[] collRow47 = new byte[constants8[8]];
		collRow47[constants8[5]] = (byte) constants8[4];
		collRow47[constants8[3]] = (byte) constants8[4];
		collRow47[constants8[2]] = (byte) constants8[5];
		collRow47[constants8[6]] = (byte) constants8[5];
		collRow47[constants8[7]] = (byte) constants8[3];
		collRow47[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot47] = collRow47;
		int collSlot48 = constants8[49];
		byte[] collRow48 = new byte[constants8[8]];
		collRow48[constants8[5]] = (byte) constants8[4];
		collRow48[constants8[3]] = (byte) constants8[4];
		collRow48[constants8[2]] = (byte) constants8[5];
		collRow48[constants8[6]] = (byte) constants8[5];
		collRow48[constants8[7]] = (byte) constants8[3];
		collRow48[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot48] = collRow48;
		int collSlot49 = constants8[50];
		byte[] collRow49 = new byte[constants8[8]];
		collRow49[constants8[5]] = (byte) constants8[4];
		collRow49[constants8[3]] = (byte) constants8[4];
		collRow49[constants8[2]] = (byte) constants8[5];
		collRow49[constants8[6]] = (byte) constants8[5];
		collRow49[constants8[7]] = (byte) constants8[3];
		collRow49[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot49] = collRow49;
		int collSlot50 = constants8[51];
		byte[] collRow50 = new byte[constants8[8]];
		collRow50[constants8[5]] = (byte) constants8[4];
		collRow50[constants8[3]] = (byte) constants8[4];
		collRow50[constants8[2]] = (byte) constants8[5];
		collRow50[constants8[6]] = (byte) constants8[5];
		collRow50[constants8[7]] = (byte) constants8[3];
		collRow50[constants8[9]] = (byte) constants8[3];
		collTmp[collSlot50] = collRow50;
		// The last slot gets a single unwritten element, so case 9 for that index reads zero on
		// every tick and never reaches the exit value.
		int collSlot51 = constants8[52];
		byte[] collRow51 = new byte[constants8[4]];
		collTmp[collSlot51] = collRow51;
		collisionData = collTmp;

		// attackData is read only in case 1 of update, when a fallen unit is reset. Rows created
		// with constants8[1] elements are empty because that entry evaluates to zero, and the
		// reset code checks the length before taking a modulo.
		byte[][] attackTmp = new byte[constants8[53]][];
		int attackSlot0 = constants8[1];
		// A five-element row fully written with poses counting down from constants8[6] to
		// constants8[4]. The reset picks one by tick modulo five, so tick 12 gives position 2 and
		// pose constants8[3].
		byte[] attackRow0 = new byte[constants8[6]];
		attackRow0[constants8[1]] = (byte) constants8[6];
		attackRow0[constants8[4]] = (byte) constants8[2];
		attackRow0[constants8[5]] = (byte) constants8[3];
		attackRow0[constants8[3]] = (byte) constants8[5];
		attackRow0[constants8[2]] = (byte) constants8[4];
		attackTmp[attackSlot0] = attackRow0;
		attackTmp[constants8[4]] = new byte[constants8[1]];
		attackTmp[constants8[5]] = new byte[constants8[1]];
		attackTmp[constants8[3]] = new byte[constants8[1]];
		attackTmp[constants8[2]] = new byte[constants8[1]];
		attackTmp[constants8[6]] = new byte[constants8[1]];
		attackTmp[constants8[7]] = new byte[constants8[1]];
		int attackSlot1 = constants8[9];
		byte[] attackRow1 = new byte[constants8[6]];
		attackRow1[constants8[1]] = (byte) constants8[6];
		attackRow1[constants8[4]] = (byte) constants8[2];
		attackRow1[constants8[5]] = (byte) constants8[3];
		attackRow1[constants8[3]] = (byte) constants8[5];
		attackRow1[constants8[2]] = (byte) constants8[4];
		attackTmp[attackSlot1] = attackRow1;
		int attackSlot2 = constants8[8];
		byte[] attackRow2 = new byte[constants8[6]];
		attackRow2[constants8[1]] = (byte) constants8[6];
		attackRow2[constants8[4]] = (byte) constants8[2];
		attackRow2[constants8[5]] = (byte) constants8[3];
		attackRow2[constants8[3]] = (byte) constants8[5];
		attackRow2[constants8[2]] = (byte) constants8[4];
		attackTmp[attackSlot2] = attackRow2;
		int attackSlot3 = constants8[10];
		byte[] attackRow3 = new byte[constants8[6]];
		attackRow3[constants8[1]] = (byte) constants8[6];
		attackRow3[constants8[4]] = (byte) constants8[2];
		attackRow3[constants8[5]] = (byte) constants8[3];
		attackRow3[constants8[3]] = (byte) constants8[5];
		attackRow3[constants8[2]] = (byte) constants8[4];
		attackTmp[attackSlot3] = attackRow3;
		attackTmp[constants8[11]] = new byte[constants8[1]];
		int attackSlot4 = constants8[12];
		byte[] attackRow4 = new byte[constants8[6]];
		attackRow4[constants8[1]] = (byte) constants8[6];
		attackRow4[constants8[4]] = (byte) constants8[2];
		attackRow4[constants8[5]] = (byte) constants8[3];
		attackRow4[constants8[3]] = (byte) constants8[5];
		attackRow4[constants8[2]] = (byte) constants8[4];
		attackTmp[attackSlot4] = attackRow4;
		attackTmp[constants8[13]] = new byte[constants8[1]];
		attackTmp[constants8[14]] = new byte[constants8[1]];
		attackTmp[constants8[15]] = new byte[constants8[1]];
		attackTmp[constants8[16]] = new byte[constants8[1]];
		attackTmp[constants8[17]] = new byte[constants8[1]];
		attackTmp[constants8[18]] = new byte[constants8[1]];
		attackTmp[constants8[19]] = new byte[constants8[1]];
		attackTmp[constants8[20]] = new byte[constants8[1]];
		attackTmp[constants8[21]] = new byte[constants8[1]];
		attackTmp[constants8[22]] = new byte[constants8[1]];
		attackTmp[constants8[23]] = new byte[constants8[1]];
		attackTmp[constants8[24]] = new byte[constants8[1]];
		attackTmp[constants8[25]] = new byte[constants8[1]];
		attackTmp[constants8[26]] = new byte[constants8[1]];
		attackTmp[constants8[27]] = new byte[constants8[1]];
		attackTmp[constants8[28]] = new byte[constants8[1]];
		attackTmp[constants8[29]] = new byte[constants8[1]];
		attackTmp[constants8[30]] = new byte[constants8[1]];
		attackTmp[constants8[31]] = new byte[constants8[1]];
		attackTmp[constants8[32]] = new byte[constants8[1]];
		attackTmp[constants8[33]] = new byte[constants8[1]];
		attackTmp[constants8[34]] = new byte[constants8[1]];
		attackTmp[constants8[35]] = new byte[constants8[1]];
		attackTmp[constants8[36]] = new byte[constants8[1]];
		attackTmp[constants8[37]] = new byte[constants8[1]];
		attackTmp[constants8[38]] = new byte[constants8[1]];
		attackTmp[constants8[39]] = new byte[constants8[1]];
		attackTmp[constants8[40]] = new byte[constants8[1]];
		attackTmp[constants8[41]] = new byte[constants8[1]];
		int attackSlot5 = constants8[42];
		// From this slot on, the rows switch to the eight-element layout of the collision table
		// with two leading zeros, so a reset on those ticks shows pose zero.
		byte[] attackRow5 = new byte[constants8[8]];
		attackRow5[constants8[5]] = (byte) constants8[4];
		attackRow5[constants8[3]] = (byte) constants8[4];
		attackRow5[constants8[2]] = (byte) constants8[5];
		attackRow5[constants8[6]] = (byte) constants8[5];
		attackRow5[constants8[7]] = (byte) constants8[3];
		attackRow5[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot5] = attackRow5;
		int attackSlot6 = constants8[43];
		byte[] attackRow6 = new byte[constants8[8]];
		attackRow6[constants8[5]] = (byte) constants8[4];
		attackRow6[constants8[3]] = (byte) constants8[4];
		attackRow6[constants8[2]] = (byte) constants8[5];
		attackRow6[constants8[6]] = (byte) constants8[5];
		attackRow6[constants8[7]] = (byte) constants8[3];
		attackRow6[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot6] = attackRow6;
		int attackSlot7 = constants8[44];
		byte[] attackRow7 = new byte[constants8[8]];
		attackRow7[constants8[5]] = (byte) constants8[4];
		attackRow7[constants8[3]] = (byte) constants8[4];
		attackRow7[constants8[2]] = (byte) constants8[5];
		attackRow7[constants8[6]] = (byte) constants8[5];
		attackRow7[constants8[7]] = (byte) constants8[3];
		attackRow7[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot7] = attackRow7;
		int attackSlot8 = constants8[45];
		byte[] attackRow8 = new byte[constants8[8]];
		attackRow8[constants8[5]] = (byte) constants8[4];
		attackRow8[constants8[3]] = (byte) constants8[4];
		attackRow8[constants8[2]] = (byte) constants8[5];
		attackRow8[constants8[6]] = (byte) constants8[5];
		attackRow8[constants8[7]] = (byte) constants8[3];
		attackRow8[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot8] = attackRow8;
		int attackSlot9 = constants8[46];
		byte[] attackRow9 = new byte[constants8[8]];
		attackRow9[constants8[5]] = (byte) constants8[4];
		attackRow9[constants8[3]] = (byte) constants8[4];
		attackRow9[constants8[2]] = (byte) constants8[5];
		attackRow9[constants8[6]] = (byte) constants8[5];
		attackRow9[constants8[7]] = (byte) constants8[3];
		attackRow9[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot9] = attackRow9;
		int attackSlot10 = constants8[47];
		byte[] attackRow10 = new byte[constants8[8]];
		attackRow10[constants8[5]] = (byte) constants8[4];
		attackRow10[constants8[3]] = (byte) constants8[4];
		attackRow10[constants8[2]] = (byte) constants8[5];
		attackRow10[constants8[6]] = (byte) constants8[5];
		attackRow10[constants8[7]] = (byte) constants8[3];
		attackRow10[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot10] = attackRow10;
		int attackSlot11 = constants8[48];
		byte[] attackRow11 = new byte[constants8[8]];
		attackRow11[constants8[5]] = (byte) constants8[4];
		attackRow11[constants8[3]] = (byte) constants8[4];
		attackRow11[constants8[2]] = (byte) constants8[5];
		attackRow11[constants8[6]] = (byte) constants8[5];
		attackRow11[constants8[7]] = (byte) constants8[3];
		attackRow11[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot11] = attackRow11;
		int attackSlot12 = constants8[49];
		byte[] attackRow12 = new byte[constants8[8]];
		attackRow12[constants8[5]] = (byte) constants8[4];
		attackRow12[constants8[3]] = (byte) constants8[4];
		attackRow12[constants8[2]] = (byte) constants8[5];
		attackRow12[constants8[6]] = (byte) constants8[5];
		attackRow12[constants8[7]] = (byte) constants8[3];
		attackRow12[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot12] = attackRow12;
		int attackSlot13 = constants8[50];
		byte[] attackRow13 = new byte[constants8[8]];
		attackRow13[constants8[5]] = (byte) constants8[4];
		attackRow13[constants8[3]] = (byte) constants8[4];
		attackRow13[constants8[2]] = (byte) constants8[5];
		attackRow13[constants8[6]] = (byte) constants8[5];
		attackRow13[constants8[7]] = (byte) constants8[3];
		attackRow13[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot13] = attackRow13;
		int attackSlot14 = constants8[51];
		byte[] attackRow14 = new byte[constants8[8]];
		attackRow14[constants8[5]] = (byte) constants8[4];
		attackRow14[constants8[3]] = (byte) constants8[4];
		attackRow14[constants8[2]] = (byte) constants8[5];
		attackRow14[constants8[6]] = (byte) constants8[5];
		attackRow14[constants8[7]] = (byte) constants8[3];
		attackRow14[constants8[9]] = (byte) constants8[3];
		attackTmp[attackSlot14] = attackRow14;
		int attackSlot15 = constants8[52];
		// A one-element row whose element stays zero, so the reset picks pose zero for this slot
		// whatever the tick.
		byte[] attackRow15 = new byte[constants8[4]];
		attackTmp[attackSlot15] = attackRow15;
		attackData = attackTmp;

	}
	/**
	 * Copies the spawn data into the fields, and posX and posY become both the current and the
	 * home position. templates[index] must already exist, because its images field is read without
	 * a null check. Each construction also replaces the shared sharedStartTime, so the case 2 wait
	 * window of every existing actor follows the newest one built.
	 */
	public Actor(short typeId, boolean flashing, boolean flipY, boolean hitUp, boolean active, boolean hitBack, int index, int depth, int hp, int depth2, int maxHp, short posX, short posY, byte state, byte level, boolean active2, boolean frozen)
	{
		// The five status flags come from the caller; case 1 of update clears all of them.
		this.flashing = flashing;
		this.flipY = flipY;
		this.hitUp = hitUp;
		this.active = active;
		this.hitBack = hitBack;
		this.depth = depth;
		this.typeId = typeId;
		this.index = index;
		this.hp = hp;
		// depth2 is narrowed to a short, so values outside that range wrap; findAvailable later
		// matches units by this field.
		this.depth2 = (short) depth2;
		this.homeX = this.posX = posX;
		this.homeY = this.posY = posY;
		// For the five listed indices the requested state is ignored and state becomes
		// constants8[8], the idle case 8 that only holds pose constants8[1]. Three of these
		// indices are also sent back there by update whenever they have no animation target.
		if (intNotEquals(index, constants8[55]) && intNotEquals(index, constants8[56]) && intNotEquals(index,
				constants8[57]) && intNotEquals(index, constants8[58]) && intNotEquals(index, constants8[59]))
			this.state = state;
		else
			this.state = constants8[8];
		// maxHp and level are stored as given. level is widened from the byte argument to
		// the short field.
		this.maxHp = maxHp;
		this.level = level;
		this.active2 = active2;
		// Only index constants8[59] gets a ScreenEffect, placed constants8[60] above the home
		// point and added to instances. Each such construction replaces primaryBar, while the
		// earlier bar stays in instances.
		if (intEquals2(index, constants8[59]))
		{
			primaryBar = new ScreenEffect(this.homeX, this.homeY - constants8[60]);
			instances.addElement(primaryBar);
			// ScreenEffect.target is static as well, so the last qualifying actor built is the one
			// the bar points at.
			ScreenEffect.target = this;
		}
		// Load this type's images on first use
		if (refIsNull(templates[index].images))
		{
			// The array is assigned before the request. Later actors with the same index find it
			// non-null and skip the request, so each index is requested once per filled slot.
			templates[index].images = new Image[constants8[1]];
			Service.getInstance().requestMobImages(index);
		}
		// randomInRange gets constants8[61] and constants8[62], which evaluate to 2000 and 3500.
		// Case 2 adds the result to lastTime, a System.currentTimeMillis stamp, so the value acts
		// as a millisecond window.
		sharedStartTime = GameUtil.randomInRange(constants8[61], constants8[62]);
		this.frozen = frozen;
	}

// Per-tick update of an actor: falling into the level, waiting, chasing and attacking its
// target, walking back home and spawning the matching hit effects.
// Members used here and declared elsewhere in the class:
//   updateMovement(), updateAnimation(), approachTarget(), attackTarget(), getTemplate(),
//   getTableEntry(int), getDirectionIndex(int), cleanup(byte, int) and the comparison
//   helpers intEquals2, intNotEquals, intIsZero, intNonZero, intLess, intGreater,
//   intGreaterOrEqual, intLessOrEqual, intNonPositive, intPositive, intNegative,
//   intNonNegative, compareLongs, refNotNull, refIsNull, refSame.
	public final void update() {
		// Nothing in update runs unless the unit has a template, its images array exists, its
		// state is nonzero and, for units without active2, animFrame names a loaded image. The
		// constructor's placeholder array has constants8[1] elements, that is none, so a unit
		// without active2 skips every tick until the array is replaced, including approachTarget
		// and the removal check.
		if(refNotNull(templates[index])
			&&refNotNull(templates[index].images)
			&&(!intIsZero(active2?1:0)||intLess(animFrame,templates[index].images.length)&&refNotNull(templates[index].images[animFrame]))
			&&intNonZero(state)) {
			// The three listed indices need an animation target and are parked in the idle state
			// constants8[8] without one. Each !intNotEquals(a, b) here is a plain equality test.
			if(refIsNull(animation)&&(!intNotEquals(index,constants8[55])||!intNotEquals(index,constants8[56])||intEquals2(index,constants8[57]))) {
				state=constants8[8];
			}
			if(!refIsNull(moveBuffer)||intIsZero(templates[index].range)) {
				// visible works as a pending-hit flag: attachTarget sets it, and if the unit has
				// left the chase state constants8[3] before striking, the hit is delivered here at
				// once and the target dropped. Clearing visible afterwards makes this delivery
				// happen only once.
				if(intNotEquals(state,constants8[3])&&intNonZero(visible?1:0)) {
					if(refNotNull(animation)) {
						animation.takeHit(damage,offsetY,active2,getTemplate().offset);
						animation=null;
					}
					visible=constants8[1]!=0;
				}
				// An hp at or below zero forces state constants8[4], except for typeId
				// constants8[54].
				if(intNonPositive(hp)&&intNotEquals(typeId,constants8[54])) {
					state=constants8[4];
				}
				// The case labels are literal numbers while the assignments use pool entries that
				// evaluate to them, so changing a pool entry used as a state sends units to a
				// different case. A value with no label skips the switch and goes straight on to
				// approachTarget.
				switch(state) {
					// Case 1 is a ballistic fall, entered from die, from the hp check above and
					// from the knockback and attached paths. Status flags are cleared, delayTicks
					// grows by one step each tick as the downward speed, and velocity moves the
					// unit sideways.
					case 1:
						flashing=constants8[1]!=0;
						flipY=constants8[1]!=0;
						hitUp=constants8[1]!=0;
						active=constants8[1]!=0;
						hitBack=constants8[1]!=0;
						// Indices constants8[63] and constants8[64] do not fall. They stay put
						// until 1200 ms after the stamp die left in lastTickTime, then drop to
						// state constants8[1], which makes update skip them.
						if(intNotEquals(index,constants8[63])&&intNotEquals(index,constants8[64])) {
							// With delayTicks starting at constants8[146], which evaluates to -5,
							// the first five ticks move posY by -4, -3, -2, -1 and 0, lifting the
							// unit by 10 before it falls faster on each tick.
							delayTicks+=constants8[4];
							posY+=delayTicks;
							// The level reference is defaultAnimation if it exists, else the
							// player's Char. If the reference has no name, velocity is left
							// untouched this tick.
							if(refNotNull(defaultAnimation)) {
								if(refNotNull(defaultAnimation.name)) {
									// A reference above level constants8[65] (72) speeds the unit
									// up: every constants8[10]th tick, velocity moves
									// constants8[6] further from zero. Otherwise every
									// constants8[5]th tick it moves constants8[4] toward zero.
									// Values from constants8[54] to constants8[4] are left alone,
									// so a launch of 8 slows to 7, 6, and so on down to 1, and
									// then holds there.
									if(intGreater(defaultAnimation.level,constants8[65])) {
										if(intIsZero(GameCanvas.tick%constants8[10])) {
											if(intGreater(velocity,constants8[4])) {
												velocity+=constants8[6];
											}else if(intLess(velocity,constants8[54])) {
												velocity-=constants8[6];
											}
										}
									}else if(intIsZero(GameCanvas.tick%constants8[5])) {
										if(intGreater(velocity,constants8[4])) {
											velocity-=constants8[4];
										}else if(intLess(velocity,constants8[54])) {
											velocity+=constants8[4];
										}
									}
								}
							}else if(refNotNull(Char.getMyChar())&&refNotNull(Char.getMyChar().name)) {
								if(intGreater(Char.getMyChar().level,constants8[65])) {
									if(intIsZero(GameCanvas.tick%constants8[10])) {
										if(intGreater(velocity,constants8[4])) {
											velocity+=constants8[6];
										}else if(intLess(velocity,constants8[54])) {
											velocity-=constants8[6];
										}
									}
								}else if(intIsZero(GameCanvas.tick%constants8[5])) {
									if(intGreater(velocity,constants8[4])) {
										velocity-=constants8[4];
									}else if(intLess(velocity,constants8[54])) {
										velocity+=constants8[4];
									}
								}
							}
							posX+=velocity;
							// The falling pose is picked by index group, and the first group an
							// index belongs to decides. Only constants8[57] and the final fallback
							// look at anything else, the fallback using active2.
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
							if(!intLessOrEqual(posY,TileMap.groundRow*constants8[25])||!intGreaterOrEqual(posX,TileMap.leftBound*constants8[25])||intGreater(posX,TileMap.rightBound*constants8[25])){
								// Out of bounds means below the ground row or outside the left and
								// right bounds, each scaled by constants8[25]. The unit goes to
								// the origin with full template hp and state constants8[1], so
								// update skips it until other code sets a state again.
								delayTicks=constants8[1];
								velocity=constants8[1];
								posX=posY=constants8[1];
								hp=getTemplate().maxHp;
								state=constants8[1];
								// The || short-circuits, so attackData is indexed only for indices
								// at or above constants8[55], where the subtraction gives a row
								// number of zero or more.
								if(intLess(index,constants8[55])||intIsZero(attackData[index-constants8[55]].length)) {
									animFrame=constants8[1];
								}else {
									// Indices from constants8[55] up pick their pose from
									// attackData[index - constants8[55]], keyed by the tick; an
									// empty row (no such poses, as for the cave mobs 198-204)
									// takes the plain pose above. The row must exist.
									int variantIndex=GameCanvas.tick%attackData[index-constants8[55]].length;
									animFrame=attackData[index-constants8[55]][variantIndex];
								}
								hurtTicks=constants8[1];
								return;
							}
							// Bounce: when the tile at the current point has the constants8[5]
							// flag bit and no cooldown is running, a fast fall (delayTicks above
							// constants8[2]) becomes constants8[90], which evaluates to -4, and a
							// slower one is negated. delayTicks 3 becomes -3, so the next ticks
							// move posY by -2, -1 and 0 before falling again. cooldown
							// constants8[17] (16) blocks a second bounce meanwhile.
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
					// Case 2 is the pause between walks. A pose is chosen and delayTicks counts
					// ticks; when the pause ends, the unit goes to state constants8[6], the patrol
					// in case 5.
					case 2:
						hurtTicks=constants8[1];
						int moveType=templates[index].moveType;
						// moveType values 0 to 3 use the index-based pose and a timed wait. Values 4
						// and 5 use a tick- or data-driven pose. Any other value only clears
						// hurtTicks in this state.
						if(intNotEquals(moveType,0)&&intNotEquals(moveType,1)&&intNotEquals(moveType,2)&&intNotEquals(moveType,3)) {
							if(!(intNotEquals(moveType,4)&&intNotEquals(moveType,5))) {
								if(intIsZero(active2?1:0)) {
									if(intLess(index,constants8[55])) {
										// Units below constants8[55] alternate two poses over a
										// four-tick cycle: remainders 2 and 3 show constants8[1],
										// remainders 0 and 1 show constants8[4].
										animFrame=intGreater(GameCanvas.tick%constants8[2],constants8[4])? constants8[1]:constants8[4];
									}else{
										animFrame=getTableEntry(GameCanvas.tick);
									}
								}else{
									// active2 units read their pose from the template's bytes at
									// animStep, which this case does not advance. The array must
									// have an element at animStep.
									animFrame=templates[index].bytes[animStep];
								}
								delayTicks+=constants8[4];
								// Modes 4 and 5 pause only briefly: the pause ends once delayTicks
								// exceeds typeId modulo constants8[3], so typeId 7, starting from
								// zero, leaves on the second tick.
								if(intGreater(delayTicks,typeId%constants8[3])) {
									state=constants8[6];
								}
							}
						}else{
							// For modes 0 to 3 the pose is fixed by index group. constants8[89]
							// gets constants8[2], and indices in no list get constants8[1].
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
							// This pause ends only when both tests hold: delayTicks has passed
							// constants8[11] plus typeId modulo constants8[11] (more than 13 ticks
							// for typeId 23, since constants8[11] evaluates to 10), and the clock
							// is still earlier than lastTime plus sharedStartTime. Once that
							// window has gone by, this test no longer ends the pause.
							if(intGreater(delayTicks,constants8[11]+typeId%constants8[11])&&intNegative(compareLongs(System.currentTimeMillis()-(lastTime+sharedStartTime),0L))) {
								state=constants8[6];
							}
							// active2 units override the pose with a cycle of constants8[91] (101)
							// ticks, in which only remainders 0 and 1 show constants8[4].
							if(intNonZero(active2?1:0)) {
								animFrame=intGreater(GameCanvas.tick%constants8[91],constants8[4])? constants8[1]:constants8[4];
							}
						}
						break;
					// Case 3 is the chase and strike. attachTarget and attachGate enter it with
					// delayTicks zero. The approach phase closes in and strikes, then delayTicks
					// becomes constants8[4], the unit walks home, and it returns to the pause in
					// state constants8[5].
					case 3:
						// While attached to a targetMob or targetChar, attackTarget drives the
						// actor and the rest of this state is skipped.
						if(refNotNull(targetMob)||refNotNull(targetChar)) {
							attackTarget();
							break;
						}
						// A non-negative attackEffect runs the chase and strike below. A negative attackEffect
						// plays the animation from rows[attackRow] and uses the attackEffect as the effect
						// id.
						if(intNonNegative(attackEffect)) {
							// Approach pose by index group. In the general case the pose changes
							// every two ticks, and whether the other pose is constants8[3] or
							// constants8[1] depends on moveType equalling constants8[6].
							animFrame=intNotEquals(index,constants8[66])&&intNotEquals(index,constants8[67])
								? intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[58])&&intNotEquals(index,constants8[56])
									? intEquals2(index,constants8[57])
										? constants8[9]
										: intNotEquals(index,constants8[69])&&intNotEquals(index,constants8[72])&&intNotEquals(index,constants8[73])&&intNotEquals(index,constants8[79])&&intNotEquals(index,constants8[78])&&intNotEquals(index,constants8[75])&&intNotEquals(index,constants8[76])&&intNotEquals(index,constants8[77])&&intNotEquals(index,constants8[59])
											? intEquals2(index,constants8[88])
												? constants8[2]
												: intNotEquals(index,constants8[87])&&intNotEquals(index,constants8[55])&&intNotEquals(index,constants8[57])&&intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[56])&&intNotEquals(index,constants8[89])
													? intGreater(GameCanvas.tick%constants8[2],constants8[4])
														? intEquals2(templates[index].moveType,constants8[6])? constants8[3]:constants8[1]
														: constants8[4]
													: getDirectionIndex(GameCanvas.tick)
											: constants8[3]
									: constants8[7]
								: constants8[7];
							if(intIsZero(delayTicks)) {
								// The point to chase: animation for animIndex zero, gate for
								// constants8[4]. Any other animIndex, such as one left by the
								// attack paths, keeps the origin as the target. animation or gate
								// must be non-null for the matching value, since neither is
								// checked.
								int expectedX=constants8[1];
								int expectedY=constants8[1];
								if(intIsZero(animIndex)) {
									expectedX=animation.x;
									expectedY=animation.y;
								}else if(intEquals2(animIndex,constants8[4])) {
									expectedX=gate.x;
									expectedY=gate.y;
								}
								// A unit closer than constants8[25] (24) horizontally, or one that
								// cannot move (moveType zero), switches to its near pose by index.
								// For the default group this depends on whether the type has
								// exactly constants8[3] images.
								if(!intGreaterOrEqual(GameUtil.absolute(expectedX-posX),constants8[25])||!intGreaterOrEqual(GameUtil.absolute(expectedX-posX),constants8[6])||intIsZero(templates[index].moveType)) {
									animFrame=intNotEquals(index,constants8[55])&&intNotEquals(index,constants8[68])&&intNotEquals(index,constants8[58])&&intNotEquals(index,constants8[56])
										? intEquals2(index,constants8[57])
											? constants8[9]
											: intNotEquals(index,constants8[69])&&intNotEquals(index,constants8[72])&&intNotEquals(index,constants8[73])&&intNotEquals(index,constants8[79])&&intNotEquals(index,constants8[78])&&intNotEquals(index,constants8[59])
												? !intNotEquals(index,constants8[87])||!intNotEquals(index,constants8[55])||!intNotEquals(index,constants8[56])||intEquals2(index,constants8[89])
													? getDirectionIndex(GameCanvas.tick)
													: intEquals2(templates[index].images.length,constants8[3])? constants8[1]:constants8[3]
												: constants8[3]
										: constants8[7];
								}
								// active2 units take the near pose when closer than constants8[49]
								// (48) horizontally, or when moveType is zero.
								if(intNonZero(active2?1:0)&&(!intGreaterOrEqual(GameUtil.absolute(expectedX-posX),constants8[49])||!intGreaterOrEqual(GameUtil.absolute(expectedX-posX),constants8[11])||intIsZero(templates[index].moveType))) {
									animFrame=intEquals2(templates[index].images.length,constants8[3])? constants8[1]:constants8[3];
								}
								// active2 units step through an animation row each tick:
								// rows[constants8[4]] while the target is at least constants8[49]
								// away horizontally and constants8[11] vertically, otherwise
								// rows[constants8[1]]. The step wraps to the start past either
								// row's end, so both rows must be non-empty.
								if(intNonZero(active2?1:0)) {
									animStep+=constants8[4];
									if(intGreaterOrEqual(GameUtil.absolute(expectedX-posX),constants8[49])&&intGreaterOrEqual(GameUtil.absolute(expectedY-posY),constants8[11])){
										if(intGreaterOrEqual(animStep,templates[index].rows[constants8[4]].length)) {
											animStep=constants8[1];
										}
										animFrame=templates[index].rows[constants8[4]][animStep];
									}else{
										if(intGreaterOrEqual(animStep,templates[index].rows[constants8[1]].length)) {
											animStep=constants8[1];
										}
										animFrame=templates[index].rows[constants8[1]][animStep];
									}
								}
								// Reaching one of three pose values ends the approach by setting
								// delayTicks to constants8[4]. The strike test below treats that
								// value as a trigger, so the strike still happens on this same
								// tick, before the walk home.
								if(!intNotEquals(animFrame,constants8[3])||!intNotEquals(animFrame,constants8[7])||intEquals2(animFrame,constants8[9])) {
									delayTicks=constants8[4];
								}
								// Horizontal chasing needs a movable type (moveType nonzero), flipY
								// clear, and both active and hitBack set. The walk home below
								// needs all three flags clear.
								if(intNonZero(templates[index].moveType)&&intIsZero(flipY?1:0)&&intNonZero(active?1:0)&&intNonZero(hitBack?1:0)) {
									// Closes a third of the horizontal gap per tick: posX 100 with
									// the target at 160 moves to 120, then 133. Integer division
									// leaves the last two pixels unclosed, so striking relies on
									// the distance tests below rather than exact arrival.
									posX+=(expectedX-posX)/ constants8[3];
								}
								// Leash: straying more than the type's range from homeX on either
								// side switches to the walk home. Because delayTicks then equals
								// constants8[4], the strike test below also fires on this tick.
								if(intGreater(posX,homeX+templates[index].range)) {
									delayTicks=constants8[4];
								}
								if(intLess(posX,homeX-templates[index].range)) {
									delayTicks=constants8[4];
								}
								// Vertical chasing applies only to moveType values constants8[2] and
								// constants8[6], with flipY clear.
								if((!intNotEquals(templates[index].moveType,constants8[2])||intEquals2(templates[index].moveType,constants8[6]))&&intIsZero(flipY?1:0)) {
									// The vertical approach closes a twentieth of the gap per tick
									// (constants8[21] evaluates to 20), so a target 100 away is
									// closed by 5 on the first tick.
									posY+=(expectedY-posY)/ constants8[21];
								}
								// velocity counts approach ticks here. Beyond constants8[13] (12)
								// the strike fires whatever the distance, so an approach that
								// starts from velocity zero strikes by its thirteenth tick.
								velocity+=constants8[4];
								// Strike test, read as five OR-ed groups since && binds tighter
								// than ||: an active2 unit within constants8[49] and
								// constants8[16]; any unit within constants8[13] on both axes; the
								// tick budget in velocity spent; the walk home already chosen; or
								// the second-to-last step of row zero for templates whose offset
								// is constants8[92] or constants8[93].
								if(intNonZero(active2?1:0)&&intLess(GameUtil.absolute(expectedX-posX),constants8[49])&&!intGreaterOrEqual(GameUtil.absolute(expectedY-posY),constants8[16])
									||intLess(GameUtil.absolute(expectedX-posX),constants8[13])&&!intGreaterOrEqual(GameUtil.absolute(expectedY-posY),constants8[13])
									||!intLessOrEqual(velocity,constants8[13])
									||!intNotEquals(delayTicks,constants8[4])
									||refNotNull(templates)&&refNotNull(templates[index].rows)&&intEquals2(animStep,templates[index].rows[constants8[1]].length- constants8[5])&&(!intNotEquals(getTemplate().offset,constants8[92])||intEquals2(getTemplate().offset,constants8[93]))) {
									// The strike chooses the walk home first, so each approach
									// strikes once. What the strike does depends on animIndex and
									// on the distance.
									delayTicks=constants8[4];
									if(intIsZero(animIndex)) {
										if(intNonZero(active2?1:0)&&intLess(GameUtil.absolute(expectedX-posX),constants8[49])&&intLess(GameUtil.absolute(expectedY-posY),constants8[16])) {
											// close range: hit directly and show the impact
											animation.takeHit(damage,offsetY,active2,getTemplate().offset);
											visible=constants8[1]!=0;
											// Impact effects are chosen by the template's offset.
											// For the directional ones, a target to the right
											// spawns the effect plainly, and a target to the left
											// spawns it with direction constants8[54] (-1).
											if(intEquals2(getTemplate().offset,constants8[67])) {
												if(intGreater(animation.x,posX)) {
													Effect.spawn(constants8[94],posX,posY,constants8[4]);
												}else{
													Effect.spawnWithDirection(constants8[94],posX,posY,constants8[4],(byte)constants8[54]);
												}
											}else if(intEquals2(getTemplate().offset,constants8[66])) {
												if(intGreater(animation.x,posX)) {
													Effect.spawn(constants8[95],posX,posY,constants8[4]);
												}else{
													Effect.spawnWithDirection(constants8[95],posX,posY,constants8[4],(byte)constants8[54]);
												}
											}else if(intEquals2(getTemplate().offset,constants8[96])) {
												// spawnFollowing is given the target Char itself
												// rather than coordinates, with constants8[3] as its
												// last argument.
												Effect.spawnFollowing(constants8[97],animation,constants8[3]);
											}else if(intEquals2(getTemplate().offset,constants8[98])) {
												// playerHitFlag is raised only when the target is
												// the player's own Char, but playerHitTimer is reset
												// for any target in this branch.
												if(refSame(animation,Char.getMyChar())) {
													GameScreen.playerHitFlag=constants8[4];
												}
												GameScreen.playerHitTimer=constants8[1];
												// Three copies of the effect are laid out
												// constants8[41] apart horizontally, at homeY
												// shifted by TileMap.offsetY rather than at the
												// target's height.
												Effect.spawn(constants8[99],animation.x,homeY+TileMap.offsetY, constants8[5]);
												Effect.spawn(constants8[99],animation.x-constants8[41],homeY+TileMap.offsetY, constants8[5]);
												Effect.spawn(constants8[99],animation.x+constants8[41],homeY+TileMap.offsetY, constants8[5]);
											}else if(intEquals2(getTemplate().offset,constants8[100])) {
												if(refSame(animation,Char.getMyChar())) {
													GameScreen.playerHitFlag=constants8[4];
													GameScreen.playerHitTimer=constants8[1];
												}
												if(intGreater(animation.x,posX)) {
													// The unit-side effect starts half the sprite height
													// above posY, plus constants8[6]; which of two ids
													// is used depends on the side the target is on.
													Effect.spawn(constants8[101],posX,posY-height/ constants8[5]+constants8[6],constants8[4]);
												}else{
													Effect.spawn(constants8[102],posX,posY-height/ constants8[5]+constants8[6],constants8[4]);
												}
												// A row of three effects is placed at the target's
												// mid-height, centred on its x and spaced
												// constants8[41] apart.
												Effect.spawn(constants8[103],animation.x,animation.y-animation.height/ constants8[5],constants8[5]);
												Effect.spawn(constants8[103],animation.x-constants8[41],animation.y-animation.height/ constants8[5],constants8[5]);
												Effect.spawn(constants8[103],animation.x+constants8[41],animation.y-animation.height/ constants8[5],constants8[5]);
											}else if(intEquals2(getTemplate().offset,constants8[104])) {
												if(intGreater(animation.x,posX)) {
													Effect.spawn(constants8[105],posX+width/ constants8[5],posY-height/ constants8[5]-constants8[6],constants8[4]);
												}else{
													Effect.spawnWithDirection(constants8[105],posX-width/ constants8[5],posY-height/ constants8[5]-constants8[6],constants8[4],(byte)constants8[54]);
												}
												// The first effect is placed at the unit's front
												// edge, half its width to one side; the second
												// follows the target.
												Effect.spawnFollowing(constants8[106],animation,constants8[5]);
											}else if(intEquals2(getTemplate().offset,constants8[107])) {
												if(refSame(animation,Char.getMyChar())) {
													GameScreen.playerHitFlag=constants8[4];
													GameScreen.playerHitTimer=constants8[1];
												}
												Effect.spawnFollowing(constants8[108],animation,constants8[5]);
											}else if(intNotEquals(getTemplate().offset,constants8[109])&&intNotEquals(getTemplate().offset,constants8[110])) {
												if(intNotEquals(getTemplate().offset,constants8[111])&&intNotEquals(getTemplate().offset,constants8[112])) {
													if(intNotEquals(getTemplate().offset,constants8[113])&&intNotEquals(getTemplate().offset,constants8[114])) {
														if(intEquals2(getTemplate().offset,constants8[115])) {
															if(intGreater(animation.x,posX)) {
																Effect.spawn(constants8[116],posX+width/ constants8[5],posY-constants8[6],constants8[4]);
															}else{
																Effect.spawnWithDirection(constants8[116],posX-width/ constants8[5],posY-constants8[6],constants8[4],(byte)constants8[54]);
															}
															// After the directional effect at the unit's front,
															// a following effect is attached to the target with
															// constants8[4] as its last argument.
															Effect.spawnFollowing(constants8[108],animation,constants8[4]);
														}else if(intNotEquals(getTemplate().offset,constants8[117])&&intNotEquals(getTemplate().offset,constants8[118])) {
															if(intEquals2(getTemplate().offset,constants8[93])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[119],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[119],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getTemplate().offset,constants8[92])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[95],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[95],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getTemplate().offset,constants8[120])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[121],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[121],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getTemplate().offset,constants8[122])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[113],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[113],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getTemplate().offset,constants8[123])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[94],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[94],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getTemplate().offset,constants8[124])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[113],posX+width/ constants8[5],posY,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[113],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																}
															}else if(intEquals2(getTemplate().offset,constants8[125])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[126],posX+width/ constants8[5],posY,constants8[4]);
																	Effect.spawn(constants8[127],animation.x,animation.y,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[126],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																	Effect.spawn(constants8[127],animation.x,animation.y,constants8[54]);
																}
															}else if(intEquals2(getTemplate().offset,constants8[128])) {
																if(intGreater(animation.x,posX)) {
																	Effect.spawn(constants8[126],posX+width/ constants8[5],posY,constants8[4]);
																	Effect.spawn(constants8[78],animation.x,animation.y,constants8[4]);
																}else{
																	Effect.spawnWithDirection(constants8[126],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
																	Effect.spawn(constants8[78],animation.x,animation.y,constants8[54]);
																}
															}
														}else{
															// The pair constants8[117] and [118] spawn the
															// constants8[119] effect at the unit's front and a
															// following constants8[106] effect on the target.
															if(intGreater(animation.x,posX)) {
																Effect.spawn(constants8[119],posX+width/ constants8[5],posY,constants8[4]);
															}else{
																Effect.spawnWithDirection(constants8[119],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
															}
															Effect.spawnFollowing(constants8[106],animation,constants8[4]);
														}
													}else{
														if(refSame(animation,Char.getMyChar())) {
															GameScreen.playerHitFlag=constants8[4];
															GameScreen.playerHitTimer=constants8[1];
														}
														// The pair constants8[113] and [114] spawn one
														// following effect and four constants8[130] effects
														// around the target: two raised by constants8[41]
														// and two at its height, constants8[21] to either
														// side.
														Effect.spawnFollowing(constants8[129],animation,constants8[5]);
														Effect.spawn(constants8[130],animation.x-constants8[41],animation.y-constants8[41],constants8[4]);
														Effect.spawn(constants8[130],animation.x+constants8[41],animation.y-constants8[41],constants8[4]);
														Effect.spawn(constants8[130],animation.x-constants8[21],animation.y,constants8[5]);
														Effect.spawn(constants8[130],animation.x+constants8[21],animation.y,constants8[5]);
													}
												}else{
													if(intGreater(animation.x,posX)) {
														Effect.spawn(constants8[95],posX+width/ constants8[5],posY,constants8[4]);
													}else{
														Effect.spawnWithDirection(constants8[95],posX-width/ constants8[5],posY,constants8[4],(byte)constants8[54]);
													}
													// This pair also spawns an effect at the unit's own
													// position, pointed by facing cast to byte.
													Effect.spawnWithDirection(constants8[131],posX,posY,constants8[4],(byte)facing);
													Effect.spawnFollowing(constants8[108],animation,constants8[4]);
												}
											}else{
												if(refSame(animation,Char.getMyChar())) {
													GameScreen.playerHitFlag=constants8[4];
													GameScreen.playerHitTimer=constants8[1];
												}
												Effect.spawnFollowing(constants8[129],animation,constants8[5]);
												Effect.spawn(constants8[130],animation.x-constants8[41],animation.y-constants8[41],constants8[4]);
												Effect.spawn(constants8[130],animation.x+constants8[41],animation.y-constants8[41],constants8[4]);
												Effect.spawn(constants8[130],animation.x-constants8[21],animation.y,constants8[5]);
												Effect.spawn(constants8[130],animation.x+constants8[21],animation.y,constants8[5]);
											}
										}else if(!intLess(GameUtil.absolute(expectedX-posX),constants8[25])||intGreaterOrEqual(GameUtil.absolute(expectedY-posY),constants8[16])) {
											// out of reach: attack from a distance
											if(intNonZero(active2?1:0)) {
												if(intEquals2(getTemplate().offset,constants8[67])) {
													if(intGreater(animation.x,posX)) {
														Effect.spawn(constants8[71],animation.x,animation.y,constants8[4]);
													}else{
														Effect.spawnWithDirection(constants8[71],animation.x,animation.y,constants8[4],(byte)constants8[54]);
													}
												}else if(intEquals2(getTemplate().offset,constants8[66])) {
													if(intGreater(animation.x,posX)) {
														Effect.spawn(constants8[56],animation.x,animation.y,constants8[4]);
													}else{
														Effect.spawnWithDirection(constants8[56],animation.x,animation.y,constants8[4],(byte)constants8[54]);
													}
												}else if(intNotEquals(getTemplate().offset,constants8[96])&&intNotEquals(getTemplate().offset,constants8[98])) {
													if(intEquals2(getTemplate().offset,constants8[100])) {
														// From here on, each ranged effect is followed by
														// clearing visible and applying takeHit on the same
														// tick, so these hits land at once.
														Effect.spawnFollowing(constants8[132],animation,constants8[5]);
														visible=constants8[1]!=0;
														animation.takeHit(damage,offsetY,active2,getTemplate().offset);
													}else if(intEquals2(getTemplate().offset,constants8[104])) {
														if(refSame(animation,Char.getMyChar())) {
															GameScreen.playerHitFlag=constants8[4];
															GameScreen.playerHitTimer=constants8[1];
														}
														Effect.spawnFollowing(constants8[133],animation,constants8[5]);
														visible=constants8[1]!=0;
														animation.takeHit(damage,offsetY,active2,getTemplate().offset);
													}else if(intEquals2(getTemplate().offset,constants8[107])) {
														// The projectile starts at posX plus (facing minus
														// constants8[4]) times constants8[31], and
														// constants8[31] above posY: facing 1 starts at
														// posX, facing -1 starts 60 to the left.
														HomingProjectile.spawn(posX+(facing- constants8[4])* constants8[31],posY- constants8[31],active2,level,getTemplate().offset,damage,offsetY,animation);
													}else if(intNotEquals(getTemplate().offset,constants8[109])&&intNotEquals(getTemplate().offset,constants8[110])) {
														if(intNotEquals(getTemplate().offset,constants8[111])&&intNotEquals(getTemplate().offset,constants8[112])) {
															if(intNotEquals(getTemplate().offset,constants8[113])&&intNotEquals(getTemplate().offset,constants8[114])) {
																if(intEquals2(getTemplate().offset,constants8[115])) {
																	Effect.spawnFollowing(constants8[134],animation,constants8[5]);
																	visible=constants8[1]!=0;
																	animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																}else if(intNotEquals(getTemplate().offset,constants8[117])&&intNotEquals(getTemplate().offset,constants8[118])) {
																	if(intEquals2(getTemplate().offset,constants8[93])) {
																		// Three copies of one effect: constants8[6] to
																		// either side of the target and one following it,
																		// then the hit lands.
																		Effect.spawn(constants8[129],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[129],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[129],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}else if(intEquals2(getTemplate().offset,constants8[92])) {
																		Effect.spawn(constants8[135],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[135],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[135],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}else if(intEquals2(getTemplate().offset,constants8[120])) {
																		Effect.spawn(constants8[94],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[94],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[94],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}else if(intEquals2(getTemplate().offset,constants8[122])) {
																		Effect.spawn(constants8[121],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[121],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[121],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}else if(intEquals2(getTemplate().offset,constants8[123])) {
																		Effect.spawn(constants8[113],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[113],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[113],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}else if(intEquals2(getTemplate().offset,constants8[124])) {
																		Effect.spawn(constants8[95],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[95],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[95],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}else if(intEquals2(getTemplate().offset,constants8[125])) {
																		Effect.spawn(constants8[136],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[136],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[136],animation,constants8[4]);
																		// This offset also attaches a second following
																		// effect, constants8[127], to the target.
																		Effect.spawnFollowing(constants8[127],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}else if(intEquals2(getTemplate().offset,constants8[128])) {
																		Effect.spawn(constants8[137],animation.x+constants8[6],animation.y,constants8[4]);
																		Effect.spawn(constants8[137],animation.x-constants8[6],animation.y,constants8[4]);
																		Effect.spawnFollowing(constants8[137],animation,constants8[4]);
																		Effect.spawnFollowing(constants8[78],animation,constants8[4]);
																		visible=constants8[1]!=0;
																		animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																	}
																}else{
																	// The pair constants8[117] and [118] get a single
																	// following effect before the hit.
																	Effect.spawnFollowing(constants8[138],animation,constants8[4]);
																	visible=constants8[1]!=0;
																	animation.takeHit(damage,offsetY,active2,getTemplate().offset);
																}
															}else{
																// Same offset rule with constants8[16]: facing -1
																// starts 30 to the left, constants8[21] above posY.
																HomingProjectile.spawn(posX+(facing- constants8[4])* constants8[16],posY- constants8[21],active2,level,getTemplate().offset,damage,offsetY,animation);
															}
														}else{
															if(refSame(animation,Char.getMyChar())) {
																GameScreen.playerHitFlag=constants8[4];
																GameScreen.playerHitTimer=constants8[1];
															}
															// The pair constants8[111] and [112] raise the
															// player-hit flag when the target is the player's
															// Char, then attach one following effect.
															Effect.spawnFollowing(constants8[139],animation,constants8[4]);
															visible=constants8[1]!=0;
															animation.takeHit(damage,offsetY,active2,getTemplate().offset);
														}
													}else{
														if(refSame(animation,Char.getMyChar())) {
															GameScreen.playerHitFlag=constants8[4];
															GameScreen.playerHitTimer=constants8[1];
														}
														// The pair constants8[109] and [110] attach one
														// effect and place two constants8[141] effects
														// constants8[21] to either side of the target.
														Effect.spawnFollowing(constants8[140],animation,constants8[5]);
														Effect.spawn(constants8[141],animation.x-constants8[21],animation.y,constants8[5]);
														Effect.spawn(constants8[141],animation.x+constants8[21],animation.y,constants8[5]);
														visible=constants8[1]!=0;
														animation.takeHit(damage,offsetY,active2,getTemplate().offset);
													}
												}else{
													HomingProjectile.spawn(posX+(facing- constants8[4])* constants8[16],posY- constants8[21],active2,level,getTemplate().offset,damage,offsetY,animation);
												}
											}else{
												// Units without active2 fire from constants8[6] left
												// of posX and facing times constants8[11] below
												// posY, passing depth2 where active2 shots pass
												// level.
												HomingProjectile.spawn(posX- constants8[6],posY+facing* constants8[11],active2,depth2,getTemplate().offset,damage,offsetY,animation);
											}
											// A ranged attack clears the pending-hit flag, so the
											// early delivery at the top of update does not also
											// apply takeHit.
											visible=constants8[1]!=0;
										}else{
											// Within constants8[25] horizontally and
											// constants8[16] vertically, but not in the active2
											// close case, the hit is applied with no effect.
											animation.takeHit(damage,offsetY,active2,getTemplate().offset);
											visible=constants8[1]!=0;
										}
									}else if(intEquals2(animIndex,constants8[4])) {
										// A gate counts as reached within constants8[25]
										// horizontally and constants8[16] vertically. From farther
										// away a projectile is aimed at it, starting
										// constants8[21] higher for active2 units.
										if(intLess(GameUtil.absolute(expectedX-posX),constants8[25])&&intLess(GameUtil.absolute(expectedY-posY),constants8[16])) {
											gate.reached=constants8[4]!=0;
										}else if(intNonZero(active2?1:0)) {
											HomingProjectile.spawn(posX- constants8[6],posY+facing* constants8[11]- constants8[21],gate);
										}else{
											HomingProjectile.spawn(posX- constants8[6],posY+facing* constants8[11],gate);
										}
										visible=constants8[1]!=0;
									}
								}
								// Here facing becomes constants8[4] or constants8[54], that is 1
								// or -1, while attackTarget and approachTarget store constants8[1]
								// or constants8[4]. render mirrors any facing that is not
								// positive, so both forms face the target on screen.
								facing=intLess(posX,expectedX)? constants8[4]:constants8[54];
							}else if(intEquals2(delayTicks,constants8[4])) {
								// walk back to the home position
								if(intNonZero(templates[index].moveType)&&intIsZero(flipY?1:0)&&intIsZero(active?1:0)&&intIsZero(hitBack?1:0)) {
									// Closes a quarter of the gap per tick (constants8[2] is 4):
									// from posX 200 toward homeX 100 the unit moves to 175, then
									// 157. A unit that may not move stays in this phase unless it
									// is already within the stop distance.
									posX+=(homeX-posX)/ constants8[2];
									posY+=(homeY-posY)/ constants8[2];
								}
								// Within constants8[6] (5) of home on both axes, the unit pauses
								// in state constants8[5] with its counters zeroed for case 2.
								if(intLess(GameUtil.absolute(homeX-posX),constants8[6])&&intLess(GameUtil.absolute(homeY-posY),constants8[6])) {
									state=constants8[5];
									delayTicks=constants8[1];
									velocity=constants8[1];
								}
							}
						}else if(intIsZero(delayTicks)) {
							// This branch runs only for a negative attackEffect. animation is read
							// unguarded, so a target must be set.
							int targetX=animation.x;
							int targetY=animation.y;
							// animIndex takes attackRow, and facing becomes constants8[1] when the
							// target is at or left of posX, otherwise constants8[4].
							animIndex=attackRow;
							facing=intGreaterOrEqual(posX,targetX)? constants8[1]:constants8[4];
							if(intNonZero(active2?1:0)) {
								animStep+=constants8[4];
								// When the row finishes, the actor returns to state constants8[5]
								// and drops its targetMob and targetChar. animStep is reset before
								// the row is read again below, so the index stays in range.
								if(intGreaterOrEqual(animStep,templates[index].rows[animIndex].length)) {
									animStep=constants8[1];
									state=constants8[5];
									targetMob=null;
									targetChar=null;
									delayTicks=constants8[1];
									velocity=constants8[1];
								}
								// The effect fires on the row's last step, length minus
								// constants8[4], whereas attackTarget fires at length minus
								// constants8[5]. In this branch attackEffect is negative, so the
								// AnimatedEffects test depends only on effectSystem being
								// constants8[4].
								if(intEquals2(animStep,templates[index].rows[animIndex].length- constants8[4])) {
									if(intIsZero(effectSystem)) {
										// A facing of zero spawns with direction constants8[54];
										// any other facing spawns with constants8[4].
										Effect.spawnWithDirection(attackEffect,targetX,targetY,constants8[4],(byte)(intIsZero(facing)? constants8[54]:constants8[4]));
									}else if(intEquals2(effectSystem,constants8[4])&&intNegative(attackEffect)) {
										AnimatedEffects.spawn(attackEffect,targetX,targetY,(byte)constants8[4],(short)constants8[54],intIsZero(facing)? constants8[54]:constants8[4]);
									}
								}
								animFrame=templates[index].rows[attackRow][animStep];
							}else{
								// Without active2 no row is played, and the effect is spawned on
								// every tick this phase runs, until the leash below sends the unit
								// home.
								Effect.spawnWithDirection(attackEffect,targetX,targetY,constants8[4],(byte)(intIsZero(facing)? constants8[54]:constants8[4]));
							}
							// The chase and the leash work as in the non-negative branch, but use
							// the target's x taken at the top of this phase.
							if(intNonZero(templates[index].moveType)&&intIsZero(flipY?1:0)&&intNonZero(active?1:0)&&intNonZero(hitBack?1:0)) {
								posX+=(targetX-posX)/ constants8[3];
							}
							if(intGreater(posX,homeX+templates[index].range)) {
								delayTicks=constants8[4];
							}
							if(intLess(posX,homeX-templates[index].range)) {
								delayTicks=constants8[4];
							}
						}else if(intEquals2(delayTicks,constants8[4])) {
							if(intNonZero(templates[index].moveType)&&intIsZero(flipY?1:0)&&intIsZero(active?1:0)&&intIsZero(hitBack?1:0)) {
								posX+=(homeX-posX)/ constants8[2];
								posY+=(homeY-posY)/ constants8[2];
							}
							if(intLess(GameUtil.absolute(homeX-posX),constants8[6])&&intLess(GameUtil.absolute(homeY-posY),constants8[6])) {
								state=constants8[5];
								animStep=constants8[1];
								delayTicks=constants8[1];
								velocity=constants8[1];
							}
						}
						break;
					// Case 4 is a landing pause at pose constants8[1]. Once delayTicks passes
					// constants8[41] plus typeId modulo constants8[6], 40 plus 0 to 4, the unit
					// hops up by constants8[5] and starts patrolling in state constants8[6].
					case 4:
						hurtTicks=constants8[1];
						animFrame=constants8[1];
						delayTicks+=constants8[4];
						if(intGreater(delayTicks,constants8[41]+typeId%constants8[6])) {
							posY-= constants8[5];
							state=constants8[6];
							delayTicks=constants8[1];
						}
						break;
					case 5:
						// Case 5 is the patrol. active2 units advance animStep every
						// constants8[2]th tick through the template's bytes, wrapping after the
						// last index, and then updateMovement moves the unit whether or not that
						// step succeeded.
						try {
							if(intIsZero(GameCanvas.tick%constants8[2])&&intNonZero(active2?1:0)) {
								animStep+=constants8[4];
								if(intGreater(animStep,templates[index].bytes.length- constants8[4])) {
									animStep=constants8[1];
								}
							}
						} catch (Exception e) {
							// the step stays as it is when the frame data is missing
						}
						hurtTicks=constants8[1];
						updateMovement();
						break;
					// Case 6 drops the unit to homeY with the same growing speed as case 1, snaps
					// it exactly onto homeY and starts the patrol in state constants8[6].
					case 6:
						hurtTicks=constants8[1];
						delayTicks+=constants8[4];
						posY+=delayTicks;
						if(intGreaterOrEqual(posY,homeY)) {
							posY=homeY;
							delayTicks=constants8[1];
							state=constants8[6];
						}
						break;
					// Case 7, set by resetState, is the hurt reaction handled by updateAnimation.
					case 7:
						updateAnimation();
						break;
					// Case 8 only holds pose constants8[1]; the constructor and the check at the
					// top of update park certain indices here.
					case 8:
						animFrame=constants8[1];
						break;
					case 9:
						// Case 9 plays the unit's collisionData row by tick and parks in state
						// constants8[8] when the pose equals constants8[4]. index must be at least
						// constants8[55] and below constants8[55] plus constants8[53], or the row
						// lookup throws.
						int tableIndex=GameCanvas.tick%collisionData[index-constants8[55]].length;
						animFrame=collisionData[index-constants8[55]][tableIndex];
						if(intEquals2(animFrame,constants8[4])) {
							state=constants8[8];
						}
						break;
				}
				// approachTarget runs after every case, so a target set by setTargetMob or
				// setTargetChar is pursued in any state. For active2 units it only switches the
				// state to constants8[3].
				approachTarget();
				// Removal needs both the frozen flag and an hp at or below zero. Only actors with
				// a positive level go back to the pool. notifyState still runs after removal.
				if(intNonZero(frozen?1:0)&&intNonPositive(hp)) {
					GameScreen.mobs.removeElement(this);
					if(intPositive(level)) {
						GameScreen.mobPool.addElement(this);
					}
				}
				// cleanup is given constants8[4] and the state as it stands after the switch and
				// approachTarget.
				cleanup((byte) constants8[4],state);
			}
		}
	}

   /**
    * Starts the hurt reaction: state constants8[9] is case 7, where updateAnimation counts
    * hurtTicks down from constants8[2] (4), so the unit is pushed on three ticks and recovers on
    * the fourth.
    */
   public final void resetState() {
      // Only a positive hp resets the attack countdown and state. Zero or negative leaves both
      // as they are.
      if(intPositive(this.hp)) {
         this.hurtTicks = constants8[2];
         this.state = constants8[9];
      }
   }

   /**
    * Starts a chase of target: the pending-hit flag is set, the counters are zeroed, state becomes
    * constants8[3] (case 3), and animIndex zero makes case 3 read animation. animStep is seeded
    * per index as the first step of the approach pose or row.
    */
   public final void attachTarget(Char target) {
      this.visible = constants8[4] != 0;
      this.animation = target;
      this.delayTicks = constants8[1];
      this.velocity = constants8[1];
      this.state = constants8[3];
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
            // Of this list, only constants8[87] and constants8[89] can reach here; the other
            // entries are matched by earlier branches.
            this.animStep = this.getDirectionIndex(GameCanvas.tick);
         } else {
            this.animStep = constants8[1];
         }
      } else {
         this.animStep = constants8[1];
      }

      this.animIndex = constants8[1];
   }

   /**
    * Starts a chase of a Marker: case 3 reads gate because animIndex is constants8[4]. Unlike
    * attachTarget, it leaves visible and animStep as they are.
    */
   public final void attachGate(Marker gate) {
      this.gate = gate;
      this.delayTicks = constants8[1];
      this.velocity = constants8[1];
      this.state = constants8[3];
      this.animIndex = constants8[4];
   }

   /**
    * Hurt reaction for case 7. The hurt pose comes from the template offset for active2 units and
    * is constants8[5] otherwise. A second offset chain then overrides it for matching offsets, and
    * finally the hurtTicks countdown pushes the unit or ends the reaction.
    */
   private void updateAnimation() {
      if(intIsZero(GameCanvas.paused?1:0)) {
         if(intNonZero(this.active2?1:0)) {
            if(intEquals2(this.getTemplate().offset, constants8[128])) {
               this.animFrame = constants8[10];
            } else if(intEquals2(this.getTemplate().offset, constants8[125])) {
               this.animFrame = constants8[10];
            } else if(intEquals2(this.getTemplate().offset, constants8[107])) {
               this.animFrame = constants8[2];
            } else if(intEquals2(this.getTemplate().offset, constants8[115])) {
               this.animFrame = constants8[13];
            } else {
               this.animFrame = constants8[11];
            }
         } else {
            this.animFrame = constants8[5];
         }

         // This chain applies to every unit, so for the offsets it lists it replaces the active2
         // pose chosen above.
         if(intNotEquals(this.getTemplate().offset, constants8[66]) && intNotEquals(this.getTemplate().offset, constants8[67])) {
            if(intEquals2(this.getTemplate().offset, constants8[111])) {
               this.animFrame = constants8[14];
            } else if(intNotEquals(this.getTemplate().offset, constants8[142]) && intNotEquals(this.getTemplate().offset, constants8[80]) && intNotEquals(this.getTemplate().offset, constants8[143]) && intNotEquals(this.getTemplate().offset, constants8[144]) && intNotEquals(this.getTemplate().offset, constants8[145])) {
               if(intNotEquals(this.getTemplate().offset, constants8[55]) && intNotEquals(this.getTemplate().offset, constants8[68]) && intNotEquals(this.getTemplate().offset, constants8[58]) && intNotEquals(this.getTemplate().offset, constants8[56]) && intNotEquals(this.getTemplate().offset, constants8[69])) {
                  if(intNotEquals(this.getTemplate().offset, constants8[78]) && intNotEquals(this.getTemplate().offset, constants8[79])) {
                     if(intNotEquals(this.getTemplate().offset, constants8[72]) && intNotEquals(this.getTemplate().offset, constants8[71]) && intNotEquals(this.getTemplate().offset, constants8[74]) && intNotEquals(this.getTemplate().offset, constants8[59])) {
                        if(intEquals2(this.getTemplate().offset, constants8[89])) {
                           this.animFrame = constants8[11];
                        } else if(intEquals2(this.getTemplate().offset, constants8[73])) {
                           this.animFrame = constants8[6];
                        } else if(intEquals2(this.getTemplate().offset, constants8[57])) {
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
         // back. When it runs out the attacker is released.
         this.hurtTicks -= constants8[4];
         if(intPositive(this.hurtTicks)) {
            if(intNonZero(templates[this.index].moveType)) {
               // Unary minus binds before the shift, so push is the negated direction shifted left
               // by constants8[4], twice the opposite of direction. Subtracting it moves the unit
               // two steps in the attacker's direction, and only while posX is strictly inside
               // homeX plus or minus range.
               int push = -this.attacker.direction << constants8[4];
               if(intGreater(this.posX, this.homeX - templates[this.index].range) && intLess(this.posX, this.homeX + templates[this.index].range)) {
                  this.posX -= push;
               }
            }
         } else {
            // && binds tighter than ||, so this reads (attacker set and attached) or hp equal to
            // zero.
            if(refNotNull(this.attacker) && !intIsZero(this.attached?1:0) || !intNonZero(this.hp)) {
               // Launch: state constants8[4] enters case 1, whose gravity starts from delayTicks
               // constants8[146]. The sideways velocity is direction shifted by constants8[3],
               // eight times direction, so an attacker with direction 1 sends the unit 8 per tick
               // before case 1 starts slowing it.
               this.state = constants8[4];
               this.velocity = this.attacker.direction << constants8[3];
               this.delayTicks = constants8[146];
               this.cooldown = constants8[1];
            } else {
               // Recovery: back to patrol in state constants8[6], facing away from the attacker.
               // If the attacker is within constants8[25], the unit pauses in state constants8[5]
               // instead.
               this.state = constants8[6];
               if(refNotNull(this.attacker)) {
                  this.facing = -this.attacker.direction;
                  if(intLess(GameUtil.absolute(this.posX - this.attacker.x), constants8[25])) {
                     this.state = constants8[5];
                  }
               }

               this.velocity = this.delayTicks = this.cooldown = constants8[1];
               this.hurtTicks = constants8[1];
            }

            // Cleared on every expiry path, so the knockback block above sees an attacker only until
            // the countdown ends.
            this.attacker = null;
         }
      }

   }

   /**
    * Patrol movement for case 5, chosen by the template's moveType. The whole body sits in a try
    * whose catch ignores every exception, so a bad table index or null array ends the tick quietly
    * with whatever fields were already changed.
    */
   private void updateMovement() {
      try {
         if(intNonZero(GameCanvas.paused?1:0)) {
            return;
         }

         // Once die has set attached, each call restarts the launch into case 1 from
         // attacker.direction and then carries on with the movement code below.
         if(intNonZero(this.attached?1:0)) {
            this.state = constants8[4];
            this.velocity = this.attacker.direction << constants8[3];
            this.delayTicks = constants8[146];
            this.cooldown = constants8[1];
         }

         // While active is set, the unit neither moves nor changes pose here.
         if(!intIsZero(this.active?1:0)) {
            return;
         }

         if(intIsZero(this.flipY?1:0) && intIsZero(this.hitBack?1:0)) {
            // movement pattern of the current type: 0 stands still, 1 to 3, 4 and 5 move differently
            byte mode = templates[this.index].moveType;
            if(intNotEquals(mode, 0)) {
               if(intNotEquals(mode, 1) && intNotEquals(mode, 2) && intNotEquals(mode, 3)) {
                  if(intNotEquals(mode, 4)) {
                     if(intNotEquals(mode, 5)) {
                        return;
                     }

                     // The sum is cast to byte, so values above the byte range wrap. Example:
                     // speed 2, typeId 7 and a divisor of 3 give 2 + 1 = 3.
                     byte step = (byte)(templates[this.index].speed + this.typeId % constants8[5]);
                     // Mode 5 flies: the horizontal step is scaled by facing, then the step grows
                     // by one on alternate ticks before it is used for the vertical move.
                     this.posX += step * this.facing;
                     step = (byte)(step + (GameCanvas.tick + this.typeId) % constants8[5]);
                     // Vertical movement happens on seven of every ten ticks, remainders 3 to 9 of
                     // tick modulo constants8[11].
                     if(intGreater(GameCanvas.tick % constants8[11], constants8[5])) {
                        this.posY += step * this.verticalDirection;
                     }

                     // At either horizontal bound the unit turns and pauses in state
                     // constants8[5]. constants8[56] and constants8[57] go to case 9 instead, to
                     // play their collision row.
                     if(intGreater(this.posX, this.homeX + templates[this.index].range)) {
                        this.facing = constants8[54];
                        if(intNotEquals(this.index, constants8[56]) && intNotEquals(this.index, constants8[57])) {
                           this.state = constants8[5];
                        } else {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     } else if(intLess(this.posX, this.homeX - templates[this.index].range)) {
                        this.facing = constants8[4];
                        if(intNotEquals(this.index, constants8[56]) && intNotEquals(this.index, constants8[57])) {
                           this.state = constants8[5];
                        } else {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     }

                     // Past homeY plus constants8[25] the vertical direction becomes
                     // constants8[54]. Past homeY minus 20 to 29, the margin changing with the
                     // tick, it becomes constants8[4], so the bob height differs from swing to
                     // swing.
                     if(intGreater(this.posY, this.homeY + constants8[25])) {
                        this.verticalDirection = constants8[54];
                     } else if(intLess(this.posY, this.homeY - (constants8[21] + GameCanvas.tick % constants8[11]))) {
                        this.verticalDirection = constants8[4];
                     }

                     // On a solid tile the unit heads back with direction constants8[54]. On ticks
                     // whose remainder out of ten is above constants8[6] it also lands: posY snaps
                     // to TileMap.groundY and state constants8[2] starts the case 4 pause.
                     if(intNonZero(TileMap.isSolid(this.posX, this.posY, constants8[5])?1:0)) {
                        if(intGreater(GameCanvas.tick % constants8[11], constants8[6])) {
                           this.posY = TileMap.groundY(this.posY);
                           this.state = constants8[2];
                           this.delayTicks = constants8[1];
                        }

                        this.verticalDirection = constants8[54];
                     }

                     // Same pose rules as case 2, except that the two-pose cycle for low indices
                     // shows constants8[3] where case 2 shows constants8[1].
                     if(intIsZero(this.active2?1:0)) {
                        if(intLess(this.index, constants8[55])) {
                           this.animFrame = intGreater(GameCanvas.tick % constants8[2], constants8[4])?constants8[3]:constants8[4];
                        } else {
                           this.animFrame = this.getTableEntry(GameCanvas.tick);
                        }
                     } else {
                        // animStep, set in attachTarget, must be a valid index into data.
                        this.animFrame = templates[this.index].bytes[this.animStep];
                     }
                  } else {
                     // Mode 4 moves like mode 5 but without the extra vertical step or the tile
                     // check. At the bounds only constants8[56] and constants8[57] change state;
                     // every other unit just turns.
                     byte step = (byte)(templates[this.index].speed + this.typeId % constants8[5]);
                     this.posX += step * this.facing;
                     // The four listed indexes never move vertically in this mode, and bobIndex is
                     // reset only when a vertical step is taken.
                     if(intGreater(GameCanvas.tick % constants8[11], constants8[5]) && intNotEquals(this.index, constants8[147]) && intNotEquals(this.index, constants8[148]) && intNotEquals(this.index, constants8[149]) && intNotEquals(this.index, constants8[150])) {
                        this.bobIndex = (byte)constants8[54];
                        this.posY += step * this.verticalDirection;
                     }

                     if(intGreater(this.posX, this.homeX + templates[this.index].range)) {
                        this.facing = constants8[54];
                        if(!intNotEquals(this.index, constants8[56]) || intEquals2(this.index, constants8[57])) {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     } else if(intLess(this.posX, this.homeX - templates[this.index].range)) {
                        this.facing = constants8[4];
                        if(!intNotEquals(this.index, constants8[56]) || intEquals2(this.index, constants8[57])) {
                           this.state = constants8[10];
                        }

                        this.delayTicks = constants8[1];
                     }

                     if(intGreater(this.posY, this.homeY + constants8[25])) {
                        this.verticalDirection = constants8[54];
                     } else if(intLess(this.posY, this.homeY - (constants8[21] + GameCanvas.tick % constants8[11]))) {
                        this.verticalDirection = constants8[4];
                     }

                     if(intIsZero(this.active2?1:0)) {
                        if(intLess(this.index, constants8[55])) {
                           this.animFrame = intGreater(GameCanvas.tick % constants8[2], constants8[4])?constants8[1]:constants8[4];
                        } else {
                           this.animFrame = this.getTableEntry(GameCanvas.tick);
                        }
                     } else {
                        this.animFrame = templates[this.index].bytes[this.animStep];
                     }
                  }
               } else {
                  // Modes 1 to 3 walk. Speeds above constants8[5] add typeId modulo 2, and other
                  // speeds apart from constants8[4] lose one on odd ticks, so speed 2 alternates
                  // steps of 2 and 1.
                  byte step = templates[this.index].speed;
                  if(intEquals2(templates[this.index].speed, constants8[4])) {
                     // With speed equal to constants8[4], some ticks return early, skipping the
                     // bound checks and the frame update for that tick.
                     if(intEquals2(GameCanvas.tick % constants8[5], constants8[4])) {
                        return;
                     }
                  } else if(intGreater(step, constants8[5])) {
                     step += this.typeId % constants8[5];
                  } else if(intEquals2(GameCanvas.tick % constants8[5], constants8[4])) {
                     step -= constants8[4];
                  }

                  this.posX += step * this.facing;
                  // On each moving tick a draw between constants8[1] and the range is compared
                  // with a third of the range. A match pauses the unit in state constants8[5] and
                  // stamps lastTime, from which case 2 measures its clock window.
                  if(intEquals2(GameUtil.randomInRange(constants8[1], templates[this.index].range), templates[this.index].range / constants8[3])) {
                     this.state = constants8[5];
                     this.lastTime = System.currentTimeMillis();
                  }

                  // At the bounds walkers turn; only constants8[55] and constants8[58] also start
                  // case 9.
                  if(intGreater(this.posX, this.homeX + templates[this.index].range)) {
                     this.facing = constants8[54];
                     if(!intNotEquals(this.index, constants8[55]) || intEquals2(this.index, constants8[58])) {
                        this.state = constants8[10];
                        this.delayTicks = constants8[1];
                     }
                  } else if(intLess(this.posX, this.homeX - templates[this.index].range)) {
                     this.facing = constants8[4];
                     if(!intNotEquals(this.index, constants8[55]) || intEquals2(this.index, constants8[58])) {
                        this.state = constants8[10];
                        this.delayTicks = constants8[1];
                     }
                  }

                  if(intIsZero(this.active2?1:0)) {
                     if(intLess(this.index, constants8[55])) {
                        this.animFrame = intGreater(GameCanvas.tick % constants8[2], constants8[4])?constants8[1]:constants8[4];
                     } else {
                        this.animFrame = this.getTableEntry(GameCanvas.tick);
                     }
                  } else {
                     this.animFrame = templates[this.index].bytes[this.animStep];
                  }
               }
            } else {
               // Mode 0 stands still with pose constants8[1]; index constants8[68] is also
               // switched to case 9.
               if(intEquals2(this.index, constants8[68])) {
                  this.state = constants8[10];
               }

               this.animFrame = constants8[1];
            }
         } else {
            // While flipY or hitBack is set, the unit stays in pose constants8[1] without moving.
            this.animFrame = constants8[1];
         }
      } catch (Exception ignored) { ;}

   }

   /**
    * Returns the shared per-index SpriteData without a bounds check, so an index outside templates
    * throws.
    */
   public final SpriteData getTemplate() {
      return templates[this.index];
   }

   /**
    * Decides whether render draws the unit. Its position must lie inside the view, allowing
    * constants8[31] beyond the bottom edge, and it needs a template; units without active2 also
    * need a loaded image for animFrame. constants8[56], [57] and [59] are hidden in the idle state
    * constants8[8], and constants8[68] on poses zero and constants8[4]. A state of zero is never
    * visible.
    */
   public final boolean isVisible() {
      if(intLess(this.posX, GameScreen.viewX)) {
         return constants8[1] != 0;
      } else if(intGreater(this.posX, GameScreen.viewX + GameScreen.viewWidth)) {
         return constants8[1] != 0;
      } else if(intLess(this.posY, GameScreen.viewY)) {
         return constants8[1] != 0;
      } else if(intGreater(this.posY, GameScreen.viewY + GameScreen.viewHeight + constants8[31])) {
         return constants8[1] != 0;
      } else if(refIsNull(templates[this.index])) {
         return constants8[1] != 0;
      } else {
         if(intIsZero(this.active2?1:0)) {
            if(intGreaterOrEqual(this.animFrame, templates[this.index].images.length)) {
               return constants8[1] != 0;
            }

            if(refIsNull(templates[this.index].images[this.animFrame])) {
               return constants8[1] != 0;
            }

            if(intNotEquals(this.index, constants8[56]) && intNotEquals(this.index, constants8[57]) && intNotEquals(this.index, constants8[59])) {
               if(intEquals2(this.index, constants8[68]) && (!intNotEquals(this.animFrame, constants8[4]) || intIsZero(this.animFrame))) {
                  return constants8[1] != 0;
               }
            } else if(intEquals2(this.state, constants8[8])) {
               return constants8[1] != 0;
            }
         }

         return intNonZero(this.state)?constants8[4] != 0:constants8[1] != 0;
      }
   }

    /**
     * Draws the unit when isVisible agrees: the hooks and the sprite or composite frame first,
     * then the health bar or level label, and finally the overlays for flipY, active, hitBack and
     * hitUp, all placed from posX and drawY.
     */
    public final void render(ScaledGraphics graphics) {
        if (isNonZero(isVisible() ? 1 : 0)) {
            // drawY starts at posY and may gain a bob offset. Every later draw, bar and overlays
            // included, uses drawY, so they all bob together.
            int drawY = posY;
            if (!isNotEqual(index, constants8[147]) || !isNotEqual(index, constants8[148])
                    || !isNotEqual(index, constants8[149]) || isEqual(index, constants8[150])) {
                // Only the four listed indices advance bobIndex, wrapping to constants8[1] once it
                // passes the last index of GameScreen.bobOffsets. Other units keep their initial bobIndex.
                bobIndex += constants8[4];
                // Wraps past the last entry of GameScreen.bobOffsets: for an array of eight
                // offsets the index runs 0 to 7 and then restarts at constants8[1].
                if (isGreater(bobIndex, GameScreen.bobOffsets.length - constants8[4])) {
                    bobIndex = (byte) constants8[1];
                }
            }
            // A negative bobIndex means no bob offset is applied, so GameScreen.bobOffsets is only indexed
            // with a non-negative value.
            if (isNonNegative(bobIndex)) {
                drawY += GameScreen.bobOffsets[bobIndex];
            }
            SpriteData animationSet = templates[index];
            // Units without active2 take width and height from their first image, once each, while
            // the field is zero. active2 units reset both to a fixed constants8[41] (40) every
            // frame. Both sizes position the bar and overlays.
            if (isZero(active2 ? 1 : 0)) {
                if (isZero(width)) {
                    width = ScaledGraphics.getImageWidth(animationSet.images[constants8[1]]);
                }
                if (isZero(height)) {
                    height = ScaledGraphics.getImageHeight(animationSet.images[constants8[1]]);
                }
            } else {
                width = height = constants8[41];
            }

            // dispatchSecondary draws before the sprite and dispatchPrimary after it, both at the
            // bobbed position. An exception while drawing the sprite skips dispatchPrimary for
            // that frame.
            dispatchSecondary(graphics, posX, drawY);
            try {
                // transform is constants8[1] for a positive facing and constants8[5] otherwise, so
                // a facing of zero is drawn like -1. Index constants8[151] always uses
                // constants8[1].
                int transform;
                if (isPositive(facing)) {
                    transform = constants8[1];
                } else {
                    transform = constants8[5];
                }

                if (isEqual(index, constants8[151])) {
                    transform = constants8[1];
                }

                // The timed path is taken only for index constants8[63] or constants8[64] while
                // state equals constants8[4], the state die() sets for a unit without an attacker.
                // Every other case uses the composite or plain frame.
                if (isNotEqual(index, constants8[63]) && !isEqual(index, constants8[64])
                        || !isEqual(state, constants8[4])) {
                    if (isNonZero(active2 ? 1 : 0)) {
                        if (isNotNull(getTemplate().events)) {
                            // active2 frames are composites. events[animFrame] lists parts, each a
                            // region of the single sheet images[constants8[1]], placed
                            // vertices[part] across and texCoords[part] down from the anchor. The
                            // loop runs to vertices.length, so indices and texCoords must be at
                            // least as long. With null events nothing is drawn.
                            MeshData compositeFrame = getTemplate().events[animFrame];

                            for (int part = constants8[1]; !isGreaterOrEqual(part, compositeFrame.vertices.length); ++part) {
                                SpriteData currentSet = getTemplate();
                                short regionIndex = compositeFrame.indices[part];
                                ImageRegion region = currentSet.parts[regionIndex];
                                if (isPositive(facing)) {
                                    // A positive facing draws the part untransformed, with anchor
                                    // constants8[21], offset constants8[4] upward.
                                    graphics.drawRegion(getTemplate().images[constants8[1]], region.x, region.y,
                                            region.width, region.height, constants8[1],
                                            posX + compositeFrame.vertices[part],
                                            drawY + compositeFrame.texCoords[part] - constants8[4], constants8[21]);
                                } else {
                                    // Otherwise the x offset is negated, the region is drawn with
                                    // transform constants8[5] and anchor constants8[25], so the
                                    // composite is mirrored around posX.
                                    graphics.drawRegion(getTemplate().images[constants8[1]], region.x, region.y,
                                            region.width, region.height, constants8[5],
                                            posX - compositeFrame.vertices[part],
                                            drawY + compositeFrame.texCoords[part] - constants8[4], constants8[25]);
                                }
                            }
                        }
                    } else {
                        // Plain frame: the whole image for animFrame, drawn with the facing
                        // transform at the Tables.acceptState anchor.
                        graphics.drawRegion(animationSet.images[animFrame], constants8[1], constants8[1],
                                ScaledGraphics.getImageWidth(animationSet.images[animFrame]),
                                ScaledGraphics.getImageHeight(animationSet.images[animFrame]), transform, posX, drawY,
                                Tables.acceptState);
                    }
                } else {
                    // Drawn height depends on the time since die()
                    long now;
                    // Death shrink for the two timed indices. Under 400 ms since die the image is
                    // drawn in full, under 800 ms at constants8[3]/constants8[6] of its height,
                    // and under 1200 ms at a third; after that it is not drawn. A 40-pixel image
                    // becomes 24 and then 13 pixels tall.
                    if (isNegative(compareLongs((now = System.currentTimeMillis()) - lastTickTime, 400L))) {
                        graphics.drawRegion(animationSet.images[animFrame], constants8[1], constants8[1],
                                ScaledGraphics.getImageWidth(animationSet.images[animFrame]),
                                ScaledGraphics.getImageHeight(animationSet.images[animFrame]), transform, posX, drawY,
                                Tables.acceptState);
                    } else if (isNegative(compareLongs(now - lastTickTime, 800L))) {
                        graphics.drawRegion(animationSet.images[animFrame], constants8[1], constants8[1],
                                ScaledGraphics.getImageWidth(animationSet.images[animFrame]),
                                constants8[3] * ScaledGraphics.getImageHeight(animationSet.images[animFrame]) / constants8[6],
                                transform, posX, drawY, Tables.acceptState);
                    } else if (isNegative(compareLongs(now - lastTickTime, 1200L))) {
                        graphics.drawRegion(animationSet.images[animFrame], constants8[1], constants8[1],
                                ScaledGraphics.getImageWidth(animationSet.images[animFrame]),
                                ScaledGraphics.getImageHeight(animationSet.images[animFrame]) / constants8[3], transform,
                                posX, drawY, Tables.acceptState);
                    }

                    // A three-image overlay cycles with tick modulo constants8[8]: remainders 0
                    // and 1, 2 and 3, and 4 and 5 each show one image, and 6 and 7 show none.
                    if (isLess(GameCanvas.tick % constants8[8], constants8[5])) {
                        Images.draw(graphics, constants8[152], posX, drawY, constants8[1],
                                Tables.acceptState);
                    } else if (isLess(GameCanvas.tick % constants8[8], constants8[2])) {
                        Images.draw(graphics, constants8[153], posX, drawY, constants8[1],
                                Tables.acceptState);
                    } else if (isLess(GameCanvas.tick % constants8[8], constants8[7])) {
                        Images.draw(graphics, constants8[154], posX, drawY, constants8[1],
                                Tables.acceptState);
                    }
                }

                dispatchPrimary(graphics, posX, drawY);
            } catch (Exception exception) {
                // Drawing errors are printed and swallowed, so the bar and overlays below are
                // still drawn for this frame.
                exception.printStackTrace();
            }

            // Health bar and level badge above the selected unit
            int barY = drawY;
            // The bar is shown only for the unit the player's Char holds in mobFocus, compared
            // with equals, and not while the unit is in state constants8[4], the fall.
            // Char.getMyChar() is dereferenced here without a null check.
            if (isNotNull(Char.getMyChar().mobFocus)
                    && isNonZero(Char.getMyChar().mobFocus.equals(this) ? 1 : 0)
                    && isNotEqual(state, constants8[4])) {
                if (isNonZero(active2 ? 1 : 0)) {
                    int maxValue = maxHp;
                    if (isLess(maxHp, hp)) {
                        maxValue = hp;
                    }

                    // The long multiply keeps hp * 100 from overflowing int. maxValue is the
                    // larger of maxHp and hp, so percent never exceeds 100. For example,
                    // hp 30 and maxHp 120 give 25, while hp 150 and maxHp 120 give
                    // 100. At least one of them must be nonzero, or this division throws, and this
                    // block lies outside the try above.
                    int percent = (int) (hp * 100L / maxValue);
                    int barWidth = width;
                    int barHeight = constants8[2];
                    // Levels constants8[4], [5] and [3] (1 to 3) and active2 units get a taller
                    // bar, constants8[7] instead of constants8[2], widened by half: width 30
                    // becomes 45, then 47 after adding 2.
                    if (!isNotEqual(level, constants8[4])
                            || !isNotEqual(level, constants8[5])
                            || !isNotEqual(level, constants8[3])
                            || isNonZero(active2 ? 1 : 0)) {
                        barHeight = constants8[7];
                        barWidth += barWidth / constants8[5];
                    }

                    barWidth += 2;
                    // constants8[60] evaluates to 100, so the fill is barWidth times percent over
                    // 100: a bar 47 wide at 40 percent fills 18.
                    int fillWidth;
                    // The fill is computed from the already widened barWidth. It is never narrower
                    // than constants8[5], so a unit with hp 0 still shows a sliver of fill.
                    if (isLess(fillWidth = barWidth * percent / constants8[60], constants8[5])) {
                        fillWidth = constants8[5];
                    }

                    // For constants8[109] and constants8[115] the bar and its labels sit
                    // constants8[21] higher.
                    if (!isNotEqual(index, constants8[109])
                            || isEqual(index, constants8[115])) {
                        barY = drawY - constants8[21];
                    }

                    // constants8[94] and constants8[121] show an image above the unit instead of a
                    // bar.
                    if (isNotEqual(index, constants8[94])
                            && isNotEqual(index, constants8[121])) {
                        // Three passes over one rectangle: background in colour constants8[155],
                        // fill in getColor's colour at fillWidth, and outline in colour
                        // constants8[1]. It is centred on posX, shifted left by constants8[4], and
                        // sits constants8[13] above the top of the sprite.
                        graphics.setColor(constants8[155]);
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                        graphics.setColor(getColor());
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                fillWidth, barHeight);
                        graphics.setColor(constants8[1]);
                        graphics.drawRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                    } else {
                        Images.draw(graphics, constants8[156], posX, barY - height,
                                constants8[1], constants8[34]);
                    }
                } else {
                    // The same bar for units without active2, except that indices above
                    // constants8[93] start from half the sprite width.
                    int maxValue = maxHp;
                    if (isLess(maxHp, hp)) {
                        maxValue = hp;
                    }

                    int percent = (int) (hp * 100L / maxValue);
                    int barWidth = width;
                    if (isGreater(index, constants8[93])) {
                        barWidth = width / constants8[5];
                    }

                    int barHeight = constants8[2];
                    if (!isNotEqual(level, constants8[4])
                            || !isNotEqual(level, constants8[5])
                            || !isNotEqual(level, constants8[3])
                            || isNonZero(active2 ? 1 : 0)) {
                        barHeight = constants8[7];
                        barWidth += barWidth / constants8[5];
                    }

                    barWidth += 2;
                    int fillWidth;
                    if (isLess(fillWidth = barWidth * percent / constants8[60], constants8[5])) {
                        fillWidth = constants8[5];
                    }

                    if (!isNotEqual(index, constants8[109])
                            || isEqual(index, constants8[115])) {
                        barY = drawY - constants8[21];
                    }

                    if (isNotEqual(index, constants8[94])
                            && isNotEqual(index, constants8[121])) {
                        graphics.setColor(constants8[155]);
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                        graphics.setColor(getColor());
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                fillWidth, barHeight);
                        graphics.setColor(constants8[1]);
                        graphics.drawRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                    } else {
                        Images.draw(graphics, constants8[156], posX, barY - height,
                                constants8[1], constants8[34]);
                    }
                }

                // Positive levels draw Texts.levelLabels[level] above the bar, in the primary font
                // for levels 1 and 2 and the secondary font for 3. Other positive levels get no
                // label but still the flashing badge, and the labels array must have an entry at
                // each labelled level.
                if (isPositive(level)) {
                    if (isEqual(level, constants8[4])) {
                        BitmapFont.primaryFont.drawString(graphics, Texts.levelLabels[level], posX,
                                barY - height - constants8[27], constants8[5], BitmapFont.textColor);
                    } else if (isEqual(level, constants8[5])) {
                        BitmapFont.primaryFont.drawString(graphics, Texts.levelLabels[level], posX,
                                barY - height - constants8[27], constants8[5], BitmapFont.textColor);
                    } else if (isEqual(level, constants8[3])) {
                        BitmapFont.secondaryFont.drawString(graphics, Texts.levelLabels[level], posX,
                                barY - height - constants8[27], constants8[5], BitmapFont.textColor);
                    }

                    if (isNonZero(flashing ? 1 : 0)) {
                        Images.draw(graphics, constants8[157], posX, barY - height - constants8[29],
                                constants8[1], constants8[34]);
                    }
                } else if (isNonZero(flashing ? 1 : 0)) {
                    Images.draw(graphics, constants8[157], posX, barY - height - constants8[16],
                            constants8[1], constants8[34]);
                }
            } else if (isPositive(level)) {
                if (isEqual(level, constants8[4])) {
                    BitmapFont.primaryFont.drawString(graphics, Texts.levelLabels[level], posX, drawY - height - constants8[21],
                            constants8[5], BitmapFont.textColor);
                } else if (isEqual(level, constants8[5])) {
                    BitmapFont.primaryFont.drawString(graphics, Texts.levelLabels[level], posX, drawY - height - constants8[21],
                            constants8[5], BitmapFont.textColor);
                } else if (isEqual(level, constants8[3])) {
                    BitmapFont.secondaryFont.drawString(graphics, Texts.levelLabels[level], posX, drawY - height - constants8[21],
                            constants8[5], BitmapFont.textColor);
                }

                if (isNonZero(flashing ? 1 : 0)) {
                    Images.draw(graphics, constants8[157], posX, drawY - height - constants8[23],
                            constants8[1], constants8[34]);
                }
            } else if (isNonZero(flashing ? 1 : 0)) {
                Images.draw(graphics, constants8[157], posX, drawY - height - constants8[6],
                        constants8[1], constants8[34]);
            }

            // The flipY overlay alternates two images on even and odd ticks, half the sprite
            // height above drawY.
            if (isNonZero(flipY ? 1 : 0)) {
                if (isZero(GameCanvas.tick % constants8[5])) {
                    Images.draw(graphics, constants8[158], posX, drawY - height / constants8[5],
                            constants8[1], constants8[3]);
                } else {
                    Images.draw(graphics, constants8[159], posX, drawY - height / constants8[5],
                            constants8[1], constants8[3]);
                }
            }

            // The active overlay is drawn at the unit's anchor on every frame.
            if (isNonZero(active ? 1 : 0)) {
                Images.draw(graphics, constants8[160], posX, drawY, constants8[1],
                        constants8[34]);
            }

            if (isNonZero(hitBack ? 1 : 0)) {
                // hitBack overlay: tick modulo constants8[7] gives six phases. 0 and 1 show
                // constants8[163], 2 and 3 constants8[162], and 4 and 5 constants8[161], all above
                // the sprite.
                int phase;
                if (isNonZero(phase = GameCanvas.tick % constants8[7]) && isNotEqual(phase, constants8[4])) {
                    if (isNotEqual(phase, constants8[5]) && isNotEqual(phase, constants8[3])) {
                        if (!isNotEqual(phase, constants8[2]) || isEqual(phase, constants8[6])) {
                            Images.draw(graphics, constants8[161], posX, drawY - height - constants8[6],
                                    constants8[1], constants8[3]);
                        }
                    } else {
                        Images.draw(graphics, constants8[162], posX, drawY - height - constants8[6],
                                constants8[1], constants8[3]);
                    }
                } else {
                    Images.draw(graphics, constants8[163], posX, drawY - height - constants8[6],
                            constants8[1], constants8[3]);
                }
            }

            if (isNonZero(hitUp ? 1 : 0)) {
                // hitUp overlay: tick modulo constants8[17] gives sixteen phases, cycling four
                // images through four spots in turn, upper left, top right, bottom left and lower
                // right, so the spot changes every fourth tick.
                int phase;
                if (isZero(phase = GameCanvas.tick % constants8[17])) {
                    Images.draw(graphics, constants8[164], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[4])) {
                    Images.draw(graphics, constants8[165], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[5])) {
                    Images.draw(graphics, constants8[166], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[3])) {
                    Images.draw(graphics, constants8[167], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[2])) {
                    Images.draw(graphics, constants8[164], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[6])) {
                    Images.draw(graphics, constants8[165], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[7])) {
                    Images.draw(graphics, constants8[166], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[9])) {
                    Images.draw(graphics, constants8[167], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[8])) {
                    Images.draw(graphics, constants8[164], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[10])) {
                    Images.draw(graphics, constants8[165], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[11])) {
                    Images.draw(graphics, constants8[166], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[12])) {
                    Images.draw(graphics, constants8[167], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[13])) {
                    Images.draw(graphics, constants8[164], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[14])) {
                    Images.draw(graphics, constants8[165], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[15])) {
                    Images.draw(graphics, constants8[166], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[16])) {
                    Images.draw(graphics, constants8[167], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                }
            }
        }

    }

    /**
     * Bar fill colour by depth: depth 2 gives constants8[168], depth 3 constants8[169], and
     * anything else, including 1 and values above 3, constants8[170].
     */
    public final int getColor() {
        if (isGreater(depth, constants8[4])) {
            if (isEqual(depth, constants8[5])) {
                return constants8[168];
            }

            if (isEqual(depth, constants8[3])) {
                return constants8[169];
            }
        }

        return constants8[170];
    }

    /**
     * Kills the unit: hp becomes constants8[1], which is zero, and the time is stamped for the
     * timed death frames and the 1200 ms wait in case 1. update also forces case 1 for any hp at
     * or below zero. Without an attacker the launch velocity is set here, pushing opposite to
     * facing: facing 1 gives -1 shifted by 2, that is -4.
     */
    public final void die() {
        hp = constants8[1];
        lastTickTime = System.currentTimeMillis();
        // Both branches set attached the same way. Only a unit without an attacker also has its
        // state, delay, velocity and cooldown restarted.
        if (isNotNull(attacker)) {
            attached = constants8[4] != 0;
        } else {
            attached = constants8[4] != 0;
            hp = constants8[1];
            state = constants8[4];
            delayTicks = constants8[146];
            velocity = -facing << constants8[5];
            cooldown = constants8[1];
        }
    }

    /**
     * While either target is non-null, case 3 hands the tick to attackTarget and approachTarget
     * steers toward it. Setting null stops both.
     */
    public final void setTargetMob(Actor targetMob) {
        this.targetMob = targetMob;
    }

    public final void setTargetChar(Char targetChar) {
        this.targetChar = targetChar;
    }

    // Moves towards the current target and spawns the effect once it is reached.
    private void approachTarget() {
        // The targetMob branch does not return, so when both targetMob and targetChar are set, both are
        // handled in the same call.
        if (isNotNull(this.targetMob)) {
            // An active2 unit does not approach here; it is switched to case 3, where attackTarget
            // plays its attack row against the same target.
            if (isNonZero(this.active2 ? 1 : 0)) {
                this.state = Actor.constants8[3];
            }
            else {
                // Units without active2 close a quarter of the gap per call, then face
                // constants8[1] when at or right of the target and constants8[4] otherwise.
                final int dx = this.targetMob.posX - this.posX;
                final int dy = this.targetMob.posY - this.posY;
                this.posX += dx / Actor.constants8[2];
                this.posY += dy / Actor.constants8[2];
                int newFacing;
                if (isGreaterOrEqual(this.posX, this.targetMob.posX)) {
                    newFacing = Actor.constants8[1];
                }
                else {
                    newFacing = Actor.constants8[4];
                }
                this.facing = newFacing;
                // The effect fires once the target is in state constants8[4] or state zero, or
                // within constants8[21] on both axes. An x gap of 100 becomes 75, 57, 43, 33, 25
                // and 19, and since dx is measured before each move, the effect fires on the
                // seventh call.
                if (!isNotEqual(this.targetMob.state, Actor.constants8[4]) || !isNonZero(this.targetMob.state)
                        || isLess(GameUtil.absolute(dx), Actor.constants8[21]) && isLess(GameUtil.absolute(dy), Actor.constants8[21])) {
                    // effectSystem picks the effect system and attackEffect is passed as the effect id; a
                    // sentinel attackEffect falls back to a default id in this branch only.
                    if (isZero(this.effectSystem)) {
                        int effectId;
                        // attackEffect equal to constants8[54] (-1) is replaced by
                        // constants8[171]; only the Effect path has this fallback.
                        if (isEqual(this.attackEffect, Actor.constants8[54])) {
                            effectId = Actor.constants8[171];
                        }
                        else {
                            effectId = this.attackEffect;
                        }
                        final int targetX = this.targetMob.posX;
                        final int targetY = this.targetMob.posY;
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Actor.constants8[54];
                        }
                        else {
                            flip = Actor.constants8[4];
                        }
                        Effect.spawn(effectId, targetX, targetY, flip);
                    }
                    else if (isEqual(this.effectSystem, Actor.constants8[4]) && isNonNegative(this.attackEffect)) {
                        final short effectId = this.attackEffect;
                        final int targetX = this.targetMob.posX;
                        final int targetY = this.targetMob.posY;
                        final int mode = Actor.constants8[4];
                        final int option = Actor.constants8[54];
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Actor.constants8[54];
                        }
                        else {
                            flip = Actor.constants8[4];
                        }
                        AnimatedEffects.spawn(effectId, targetX, targetY, (byte)mode, (short)option, flip);
                    }
                    this.targetMob = null;
                }
            }
        }
        if (isNotNull(this.targetChar)) {
            if (isNonZero(this.active2 ? 1 : 0)) {
                this.state = Actor.constants8[3];
                return;
            }
            // This branch returns early while animating, unlike the targetMob branch, so nothing after
            // it runs in that case.
            final int dx = this.targetChar.x - this.posX;
            final int dy = this.targetChar.y - this.posY;
            this.posX += dx / Actor.constants8[2];
            this.posY += dy / Actor.constants8[2];
            int newFacing;
            if (isGreaterOrEqual(this.posX, this.targetChar.x)) {
                newFacing = Actor.constants8[1];
            }
            else {
                newFacing = Actor.constants8[4];
            }
            this.facing = newFacing;
            // Char targets count as reached at status constants8[6] or constants8[15], or within
            // constants8[21] on both axes; the effect rules match the mob branch.
            if (!isNotEqual(this.targetChar.status, Actor.constants8[6]) || !isNotEqual(this.targetChar.status, Actor.constants8[15])
                    || isLess(GameUtil.absolute(dx), Actor.constants8[21]) && isLess(GameUtil.absolute(dy), Actor.constants8[21])) {
                if (isZero(this.effectSystem)) {
                    int effectId;
                    if (isEqual(this.attackEffect, Actor.constants8[54])) {
                        effectId = Actor.constants8[171];
                    }
                    else {
                        effectId = this.attackEffect;
                    }
                    final int targetX = this.targetChar.x;
                    final int targetY = this.targetChar.y;
                    int flip;
                    if (isZero(this.facing)) {
                        flip = Actor.constants8[54];
                    }
                    else {
                        flip = Actor.constants8[4];
                    }
                    Effect.spawn(effectId, targetX, targetY, flip);
                }
                else if (isEqual(this.effectSystem, Actor.constants8[4]) && isNonNegative(this.attackEffect)) {
                    final short effectId = this.attackEffect;
                    final int targetX = this.targetChar.x;
                    final int targetY = this.targetChar.y;
                    final int mode = Actor.constants8[4];
                    final int option = Actor.constants8[54];
                    int flip;
                    if (isZero(this.facing)) {
                        flip = Actor.constants8[54];
                    }
                    else {
                        flip = Actor.constants8[4];
                    }
                    AnimatedEffects.spawn(effectId, targetX, targetY, (byte)mode, (short)option, flip);
                }
                this.targetChar = null;
            }
        }
    }
    
    /**
     * attackEffect is used as the effect id, attackRow as the attack animation row and effectSystem as the choice
     * between Effects and AnimatedEffects.
     */
    public final void setEffect(final short attackEffect, final byte attackRow, final byte effectSystem) {
        this.attackEffect = attackEffect;
        this.attackRow = attackRow;
        this.effectSystem = effectSystem;
    }
    
    /**
     * Plays a one-off effect chosen by index. Most effects follow the player's Char, while the
     * constants8[117] and [118] pair and constants8[92] follow animation, which must then be set.
     * Indices matching no test spawn nothing.
     */
    public final void playTypeEffect() {
        if (isEqual(this.index, Actor.constants8[100])) {
            Effect.spawnFollowing(Actor.constants8[132], Char.getMyChar(), Actor.constants8[4]);
        }
        else if (isEqual(this.index, Actor.constants8[98])) {
            Effect.spawnFollowing(Actor.constants8[99], Char.getMyChar(), Actor.constants8[4]);
        }
        else if (isEqual(this.index, Actor.constants8[104])) {
            Effect.spawnFollowing(Actor.constants8[106], Char.getMyChar(), Actor.constants8[4]);
        }
        else if (isEqual(this.index, Actor.constants8[107])) {
            Effect.spawnFollowing(Actor.constants8[108], Char.getMyChar(), Actor.constants8[4]);
        }
        else if (isNotEqual(this.index, Actor.constants8[109]) && isNotEqual(this.index, Actor.constants8[110])) {
            if (!isNotEqual(this.index, Actor.constants8[111]) || isEqual(this.index, Actor.constants8[112])) {
                Effect.spawnFollowing(Actor.constants8[139], Char.getMyChar(), Actor.constants8[4]);
                return;
            }
            if (!isNotEqual(this.index, Actor.constants8[113]) || isEqual(this.index, Actor.constants8[114])) {
                Effect.spawnFollowing(Actor.constants8[139], Char.getMyChar(), Actor.constants8[4]);
                return;
            }
            if (isEqual(this.index, Actor.constants8[115])) {
                Effect.spawnFollowing(Actor.constants8[134], Char.getMyChar(), Actor.constants8[4]);
                return;
            }
            if (!isNotEqual(this.index, Actor.constants8[117]) || isEqual(this.index, Actor.constants8[118])) {
                Effect.spawnFollowing(Actor.constants8[138], this.animation, Actor.constants8[4]);
                return;
            }
            if (isEqual(this.index, Actor.constants8[92])) {
                Effect.spawnFollowing(Actor.constants8[172], this.animation, Actor.constants8[4]);
                return;
            }
            if (isEqual(this.index, Actor.constants8[92])) {
                Effect.spawnFollowing(Actor.constants8[173], this.animation, Actor.constants8[4]);
                return;
            }
        }
        else {
            Effect.spawnFollowing(Actor.constants8[140], Char.getMyChar(), Actor.constants8[5]);
        }
    }
    
    // Looks up the per-type frame data entry for the given frame, wrapping around its length.
    private int getTableEntry(final int frame) {
        // The row and its length are read before the index test, so even the six indices that
        // return constants8[1] need a non-null, non-empty row; a null row throws
        // NullPointerException and an empty one ArithmeticException. For a six-element row, frame
        // 20 gives slot 2.
        final int slot = frame % Actor.frameData[this.index - Actor.constants8[55]].length;
        int value;
        if (isNotEqual(this.index, Actor.constants8[120]) && isNotEqual(this.index, Actor.constants8[122])
                && isNotEqual(this.index, Actor.constants8[123]) && isNotEqual(this.index, Actor.constants8[124])
                && isNotEqual(this.index, Actor.constants8[125]) && isNotEqual(this.index, Actor.constants8[128])) {
            value = Actor.frameData[this.index - Actor.constants8[55]][slot];
        }
        else {
            value = Actor.constants8[1];
        }
        return value;
    }
    
    // Per-type value cycling with the given step.
    private int getDirectionIndex(final int step) {
        // phase is step modulo constants8[6] (5), so each index maps at most five values. For
        // index constants8[55], step 12 gives phase 2 and returns constants8[3]. Unlisted phases,
        // such as phase 4 for constants8[71], unlisted indices and negative steps, whose remainder
        // is negative, all return constants8[1].
        final int phase = step % Actor.constants8[6];
        if (isEqual(this.index, Actor.constants8[71])) {
            if (!isNotEqual(phase, 0)) {
                return Actor.constants8[6];
            }
            if (!isNotEqual(phase, 1)) {
                return Actor.constants8[7];
            }
            if (!isNotEqual(phase, 2)) {
                return Actor.constants8[9];
            }
            if (!isNotEqual(phase, 3)) {
                return Actor.constants8[8];
            }
        }
        else if (isEqual(this.index, Actor.constants8[55])) {
            if (!isNotEqual(phase, 0)) {
                return Actor.constants8[4];
            }
            if (!isNotEqual(phase, 1)) {
                return Actor.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Actor.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Actor.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Actor.constants8[6];
            }
        }
        else if (isEqual(this.index, Actor.constants8[56])) {
            if (!isNotEqual(phase, 0)) {
                return Actor.constants8[1];
            }
            if (!isNotEqual(phase, 1)) {
                return Actor.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Actor.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Actor.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Actor.constants8[6];
            }
        }
        else if (isEqual(this.index, Actor.constants8[57])) {
            if (!isNotEqual(phase, 0)) {
                return Actor.constants8[1];
            }
            if (!isNotEqual(phase, 1)) {
                return Actor.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Actor.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Actor.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Actor.constants8[6];
            }
        }
        else if (isEqual(this.index, Actor.constants8[68])) {
            if (!isNotEqual(phase, 0)) {
                return Actor.constants8[5];
            }
            if (!isNotEqual(phase, 1)) {
                return Actor.constants8[3];
            }
            if (!isNotEqual(phase, 2)) {
                return Actor.constants8[2];
            }
            if (!isNotEqual(phase, 3)) {
                return Actor.constants8[6];
            }
            if (!isNotEqual(phase, 4)) {
                return Actor.constants8[7];
            }
        }
        else if (isEqual(this.index, Actor.constants8[58])) {
            if (!isNotEqual(phase, 0)) {
                return Actor.constants8[4];
            }
            if (!isNotEqual(phase, 1)) {
                return Actor.constants8[5];
            }
            if (!isNotEqual(phase, 2)) {
                return Actor.constants8[3];
            }
            if (!isNotEqual(phase, 3)) {
                return Actor.constants8[2];
            }
            if (!isNotEqual(phase, 4)) {
                return Actor.constants8[6];
            }
        }
        else if (isEqual(this.index, Actor.constants8[89])) {
            if (!isNotEqual(phase, 0)) {
                return Actor.constants8[6];
            }
            if (!isNotEqual(phase, 1)) {
                return Actor.constants8[7];
            }
            if (!isNotEqual(phase, 2)) {
                return Actor.constants8[9];
            }
            if (!isNotEqual(phase, 3)) {
                return Actor.constants8[8];
            }
            if (!isNotEqual(phase, 4)) {
                return Actor.constants8[10];
            }
        }
        return Actor.constants8[1];
    }
    
    // Attack phase (delayTicks == 0) plays the attack animation, then the unit walks back home (delayTicks == 1).
    private void attackTarget() {
        if (isZero(this.delayTicks)) {
            // With neither targetMob nor targetChar set, the unit faces and moves towards this
            // default point.
            int targetX = Actor.constants8[1];
            int targetY = Actor.constants8[1];
            if (isNotNull(this.targetMob)) {
                targetX = this.targetMob.posX;
                targetY = this.targetMob.posY;
            }
            // targetChar takes precedence over targetMob when both are set.
            if (isNotNull(this.targetChar)) {
                targetX = this.targetChar.x;
                targetY = this.targetChar.y;
            }
            // The attack row comes from setEffect's attackRow. facing becomes constants8[1] when
            // the unit is at or right of the target and constants8[4] otherwise.
            this.animIndex = this.attackRow;
            int newFacing;
            if (isGreaterOrEqual(this.posX, targetX)) {
                newFacing = Actor.constants8[1];
            }
            else {
                newFacing = Actor.constants8[4];
            }
            this.facing = newFacing;
            if (isNonZero(this.active2 ? 1 : 0)) {
                // animStep advances one per tick, and reaching the row's end finishes the attack
                // with a pause and zeroed counters. The effect fires one step before the last, at
                // length minus constants8[5]: a five-step row fires at step 3 and ends when the
                // step reaches 5, which is rewound to 0 before the frame is read.
                this.animStep += Actor.constants8[4];
                if (isGreaterOrEqual(this.animStep, Actor.templates[this.index].rows[this.animIndex].length)) {
                    this.animStep = Actor.constants8[1];
                    this.state = Actor.constants8[5];
                    // Ending the animation drops both targets, so a following approachTarget has
                    // nothing to chase until a new one is set.
                    this.targetMob = null;
                    this.targetChar = null;
                    this.delayTicks = Actor.constants8[1];
                    this.velocity = Actor.constants8[1];
                }
                if (isEqual(this.animStep, Actor.templates[this.index].rows[this.animIndex].length - Actor.constants8[5])) {
                    if (isZero(this.effectSystem)) {
                        int effectId;
                        if (isEqual(this.attackEffect, Actor.constants8[54])) {
                            effectId = Actor.constants8[171];
                        }
                        else {
                            effectId = this.attackEffect;
                        }
                        final int mode = Actor.constants8[4];
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Actor.constants8[54];
                        }
                        else {
                            flip = Actor.constants8[4];
                        }
                        // The third argument is constants8[4], and the direction comes from
                        // facing: zero gives constants8[54], anything else constants8[4].
                        Effect.spawnWithDirection(effectId, targetX, targetY, mode, (byte)flip);
                    }
                    else if (isEqual(this.effectSystem, Actor.constants8[4]) && isNonNegative(this.attackEffect)) {
                        final short effectId = this.attackEffect;
                        final int mode = Actor.constants8[4];
                        final int option = Actor.constants8[54];
                        int flip;
                        if (isZero(this.facing)) {
                            flip = Actor.constants8[54];
                        }
                        else {
                            flip = Actor.constants8[4];
                        }
                        AnimatedEffects.spawn(effectId, targetX, targetY, (byte)mode, (short)option, flip);
                    }
                }
                // Indexed with attackRow, which equals animIndex since both were set from attackRow above.
                this.animFrame = Actor.templates[this.index].rows[this.attackRow][this.animStep];
            }
            // Here the unit closes in only horizontally, a third of the gap per tick, and only
            // when moveType is nonzero, flipY is clear and both active and hitBack are set.
            // Crossing the leash on either side starts the walk home.
            if (isNonZero(Actor.templates[this.index].moveType) && isZero(this.flipY ? 1 : 0) && isNonZero(this.active ? 1 : 0) && isNonZero(this.hitBack ? 1 : 0)) {
                this.posX += (targetX - this.posX) / Actor.constants8[3];
            }
            if (isGreater(this.posX, this.homeX + Actor.templates[this.index].range)) {
                this.delayTicks = Actor.constants8[4];
            }
            if (isLess(this.posX, this.homeX - Actor.templates[this.index].range)) {
                this.delayTicks = Actor.constants8[4];
                return;
            }
        }
        else if (isEqual(this.delayTicks, Actor.constants8[4])) {
            // The walk home covers a quarter of the gap per tick. Within constants8[6] of home on
            // both axes the unit pauses with animStep rewound for the next attack.
            if (isNonZero(Actor.templates[this.index].moveType) && isZero(this.flipY ? 1 : 0) && isZero(this.active ? 1 : 0) && isZero(this.hitBack ? 1 : 0)) {
                this.posX += (this.homeX - this.posX) / Actor.constants8[2];
                this.posY += (this.homeY - this.posY) / Actor.constants8[2];
            }
            if (isLess(GameUtil.absolute(this.homeX - this.posX), Actor.constants8[6]) && isLess(GameUtil.absolute(this.homeY - this.posY), Actor.constants8[6])) {
                this.state = Actor.constants8[5];
                this.animStep = Actor.constants8[1];
                this.delayTicks = Actor.constants8[1];
                this.velocity = Actor.constants8[1];
            }
        }
    }
    
    /**
     * Scans downward so that, among several units with the same typeId, the one at the higher
     * position in GameScreen.mobs wins; returns null if none match.
     */
    public static Actor findByTypeId(final int typeId) {
        for (int i = GameScreen.mobs.size() - Actor.constants8[4]; !isNegative(i); --i) {
            final Actor unit;
            // Null entries are skipped, but each entry is cast to Actor, so a non-Actor element
            // would throw.
            if (isNotNull(unit = (Actor)GameScreen.mobs.elementAt(i)) && isEqual(unit.typeId, typeId)) {
                return unit;
            }
        }
        return null;
    }

   // Searches from the newest entry backwards for an inactive mob with the given type.
   public static Actor findAvailable(int type) {
      int index = GameScreen.mobPool.size() - constants8[4];

      while(!intNegative(index)) {
         Actor mob;
         // A slot matches only if it is non-null, its depth2 equals type and active2 is false.
         // Null slots are skipped rather than ending the search. Any non-null element that is not
         // an Actor throws ClassCastException at this cast.
         if (refNotNull(mob = (Actor)GameScreen.mobPool.elementAt(index)) && intEquals2(mob.depth2, type) && intIsZero(mob.active2 ? 1 : 0)) {
            return mob;
         }

         --index;
      }

      return null;
   }

   /**
    * Fills the pool from which every table, state id, threshold, colour and effect id in the class
    * is read. Each of the 174 entries is a constant expression over integer literals and
    * string-literal lengths, so the pool holds the same values on every run, and every index used
    * in the class must stay below 174.
    */
   private static void initConstants9() {
      constants8 = new int[174];
      constants8[0] = 126 ^ 75;
      constants8[1] = (146 + 91 - 159 + 103 ^ (112 ^ 123) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << (" ".length() << " ".length())) & (("   ".length() << (104 ^ 109) ^ (212 ^ 177)) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
      constants8[2] = " ".length() << (" ".length() << " ".length());
      constants8[3] = "   ".length();
      constants8[4] = " ".length();
      constants8[5] = " ".length() << " ".length();
      constants8[6] = 176 ^ 181;
      constants8[7] = "   ".length() << " ".length();
      constants8[8] = " ".length() << "   ".length();
      constants8[9] = 1 ^ 6;
      constants8[10] = " ".length() << (191 ^ 186) ^ (97 ^ 72);
      constants8[11] = (26 + 115 - 74 + 70 ^ (77 ^ 110) << (" ".length() << " ".length())) << " ".length();
      constants8[12] = (95 ^ 106) << " ".length() ^ (121 ^ 24);
      constants8[13] = "   ".length() << (" ".length() << " ".length());
      constants8[14] = 9 + 36 - 31 + 139 ^ (128 ^ 165) << (" ".length() << " ".length());
      constants8[15] = (29 ^ 26) << " ".length();
      constants8[16] = 0 ^ 15;
      constants8[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants8[18] = 88 ^ 73;
      constants8[19] = (111 ^ 102) << " ".length();
      constants8[20] = (61 ^ 54) << " ".length() ^ (127 ^ 122);
      constants8[21] = (85 ^ 80) << (" ".length() << " ".length());
      constants8[22] = 78 + 46 - 43 + 78 ^ (208 ^ 149) << " ".length();
      constants8[23] = (50 + 56 - 5 + 46 ^ (11 ^ 24) << "   ".length()) << " ".length();
      constants8[24] = 214 ^ 193;
      constants8[25] = "   ".length() << "   ".length();
      constants8[26] = 32 ^ 57;
      constants8[27] = (14 ^ 3) << " ".length();
      constants8[28] = 21 + 169 - 134 + 167 ^ (70 ^ 119) << (" ".length() << " ".length());
      constants8[29] = (169 ^ 174) << (" ".length() << " ".length());
      constants8[30] = 18 ^ 119 ^ (205 ^ 194) << "   ".length();
      constants8[31] = (123 ^ 116) << " ".length();
      constants8[32] = 51 ^ 44;
      constants8[33] = " ".length() << ((100 ^ 61) << " ".length() ^ 167 + 162 - 313 + 167);
      constants8[34] = (219 ^ 136) << " ".length() ^ 125 + 19 - 136 + 127;
      constants8[35] = ((151 ^ 188) << (" ".length() << " ".length()) ^ 184 + 107 - 270 + 168) << " ".length();
      constants8[36] = 129 ^ 134 ^ (48 ^ 57) << (" ".length() << " ".length());
      constants8[37] = (23 ^ 30) << (" ".length() << " ".length());
      constants8[38] = 170 ^ 143;
      constants8[39] = (183 ^ 164) << " ".length();
      constants8[40] = 178 ^ 149;
      constants8[41] = ((48 ^ 119) << " ".length() ^ 93 + 10 - -21 + 15) << "   ".length();
      constants8[42] = (234 ^ 165) << " ".length() ^ 26 + 44 - -44 + 69;
      constants8[43] = (8 ^ 29) << " ".length();
      constants8[44] = 142 ^ 165;
      constants8[45] = (87 ^ 92) << (" ".length() << " ".length());
      constants8[46] = 36 + 72 - -5 + 36 ^ (87 ^ 64) << "   ".length();
      constants8[47] = ((10 ^ 41) << (" ".length() << " ".length()) ^ 149 + 102 - 231 + 135) << " ".length();
      constants8[48] = 147 ^ 168 ^ (111 ^ 106) << (" ".length() << " ".length());
      constants8[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants8[50] = (52 ^ 39) << " ".length() ^ (45 ^ 58);
      constants8[51] = (92 ^ 69) << " ".length();
      constants8[52] = (12 ^ 11) << (" ".length() << (" ".length() << " ".length())) ^ (250 ^ 185);
      constants8[53] = (114 ^ 127) << (" ".length() << " ".length());
      constants8[54] = -" ".length();
      constants8[55] = (174 ^ 187) << "   ".length();
      constants8[56] = ((115 ^ 126) << " ".length()) + (88 + 78 - 43 + 42) - ((107 ^ 118) << (" ".length() << " ".length())) + ((0 ^ 13) << "   ".length());
      constants8[57] = 114 + 100 - 98 + 59;
      constants8[58] = 97 + 122 - 191 + 149;
      constants8[59] = (101 ^ 28 ^ (31 ^ 24) << (" ".length() << " ".length())) << " ".length();
      constants8[60] = ((46 ^ 61) << "   ".length() ^ 85 + 107 - 176 + 113) << (" ".length() << " ".length());
      constants8[61] = ((240 ^ 141) << " ".length() ^ 92 + 72 - 94 + 65) << (" ".length() << (" ".length() << " ".length()));
      constants8[62] = 811 + 623 - 1026 + 467 << (" ".length() << " ".length());
      constants8[63] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (154 ^ 187)) << " ".length();
      constants8[64] = 178 ^ 169 ^ (20 ^ 27) << "   ".length();
      constants8[65] = (5 ^ 12) << "   ".length();
      constants8[66] = 195 + 70 - 130 + 74;
      constants8[67] = (117 ^ 28) << " ".length();
      constants8[68] = ((92 ^ 119) << (" ".length() << " ".length()) ^ 12 + 75 - 30 + 110) << (" ".length() << (" ".length() << " ".length()));
      constants8[69] = ((183 ^ 162) << "   ".length() ^ 52 + 107 - 52 + 26) << (" ".length() << " ".length());
      constants8[70] = 179 + 75 - 108 + 45;
      constants8[71] = (212 ^ 141) << " ".length();
      constants8[72] = 110 + 9 - 107 + 169;
      constants8[73] = ((140 ^ 177) << " ".length()) + (34 ^ 7) - ((77 ^ 124) << " ".length()) + ((142 ^ 179) << " ".length());
      constants8[74] = ((166 ^ 177) << " ".length()) + (81 ^ 0) - (42 ^ 79) + (148 + 146 - 136 + 1);
      constants8[75] = (62 ^ 1 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
      constants8[76] = "   ".length() << ("   ".length() << " ".length());
      constants8[77] = ((36 ^ 31) << " ".length() ^ (129 ^ 150)) << " ".length();
      constants8[78] = 1 + 61 - -81 + 30;
      constants8[79] = (117 ^ 98) << "   ".length();
      constants8[80] = ((37 ^ 26) << " ".length() ^ (147 ^ 184)) << " ".length();
      constants8[81] = ((220 ^ 153) << " ".length()) + (232 ^ 177) - (95 + 81 - 108 + 59) + (62 ^ 97);
      constants8[82] = (1 ^ 48) << (" ".length() << " ".length());
      constants8[83] = 185 + 5 - 115 + 122;
      constants8[84] = (237 ^ 176) << " ".length();
      constants8[85] = ((19 ^ 0) << "   ".length()) + (87 ^ 108) - (27 ^ 46) + (82 ^ 77);
      constants8[86] = ((43 ^ 76) << " ".length() ^ 42 + 22 - 44 + 125) << " ".length();
      constants8[87] = (179 ^ 196) + ((102 ^ 111) << (" ".length() << (" ".length() << " ".length()))) - (110 ^ 19) + (8 ^ 57);
      constants8[88] = 127 + 52 - 65 + 79;
      constants8[89] = (83 + 39 - 51 + 56 ^ (62 ^ 59) << "   ".length()) << " ".length();
      constants8[90] = -(9 ^ 13);
      constants8[91] = 114 ^ 23;
      constants8[92] = (200 ^ 155) << " ".length();
      constants8[93] = 166 + 15 - 101 + 87;
      constants8[94] = (204 ^ 139) << " ".length();
      constants8[95] = (64 + 108 - 164 + 135 ^ (72 ^ 109) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants8[96] = (5 ^ 94 ^ (41 ^ 24) << " ".length()) << " ".length();
      constants8[97] = 242 ^ 189;
      constants8[98] = 80 ^ 33 ^ " ".length() << " ".length();
      constants8[99] = 191 + 115 - 263 + 210 ^ (143 ^ 164) << (" ".length() << " ".length());
      constants8[100] = (62 ^ 35) << (" ".length() << " ".length());
      constants8[101] = (83 ^ 120) << " ".length();
      constants8[102] = (54 ^ 49 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
      constants8[103] = (23 ^ 118) << " ".length() ^ 71 + 101 - 138 + 115;
      constants8[104] = ("   ".length() << "   ".length() ^ (121 ^ 36)) << " ".length();
      constants8[105] = 193 ^ 142 ^ (54 ^ 61) << " ".length();
      constants8[106] = ((128 ^ 175) << " ".length() ^ (9 ^ 122)) << " ".length();
      constants8[107] = 91 + 9 - 62 + 101;
      constants8[108] = 92 ^ 7;
      constants8[109] = (93 ^ 126 ^ (137 ^ 140) << "   ".length() & ~((192 ^ 197) << "   ".length())) << (" ".length() << " ".length());
      constants8[110] = 142 + 32 - 98 + 77 + (59 ^ 36) - ((98 ^ 57) << " ".length()) + (112 + 115 - 137 + 69);
      constants8[111] = 79 + 64 - 112 + 110;
      constants8[112] = (28 ^ 77) << " ".length();
      constants8[113] = (6 ^ 15) << (" ".length() << (" ".length() << " ".length()));
      constants8[114] = ((217 ^ 152) << " ".length()) + (121 + 78 - 96 + 56) - ((226 ^ 193) << "   ".length()) + ((221 ^ 144) << " ".length());
      constants8[115] = (153 ^ 156) << (179 ^ 182);
      constants8[116] = 188 + 174 - 173 + 44 ^ (91 ^ 18) << " ".length();
      constants8[117] = (" ".length() << "   ".length() ^ (230 ^ 199)) << (" ".length() << " ".length());
      constants8[118] = 14 + 15 - -4 + 104 + (109 ^ 76) - (227 ^ 180) + ((34 ^ 11) << " ".length());
      constants8[119] = (7 ^ 0) << "   ".length() ^ (237 ^ 168);
      constants8[120] = (91 ^ 4 ^ (126 ^ 113) << (" ".length() << " ".length())) << " ".length();
      constants8[121] = (117 ^ 58) + ((109 ^ 96) << " ".length()) - ((30 ^ 3) << " ".length()) + ("   ".length() << (6 ^ 3));
      constants8[122] = 5 + 155 - 124 + 163;
      constants8[123] = ((160 ^ 181) << "   ".length() ^ 60 + 123 - 138 + 132) << "   ".length();
      constants8[124] = ((10 ^ 45) << " ".length()) + (" ".length() << " ".length()) - -(85 ^ 107) + (123 ^ 64);
      constants8[125] = ((239 ^ 186) << " ".length()) + (45 + 87 - 7 + 56) - (51 + 100 - 62 + 54 << " ".length()) + ((134 ^ 195) << " ".length());
      constants8[126] = 14 + 30 - -15 + 100;
      constants8[127] = (98 ^ 69) << (" ".length() << " ".length());
      constants8[128] = ((72 ^ 69) << (" ".length() << " ".length()) ^ (101 ^ 98)) << (" ".length() << " ".length());
      constants8[129] = (65 ^ 70) << (" ".length() << (" ".length() << " ".length()));
      constants8[130] = (158 ^ 171) << " ".length() ^ (145 ^ 150);
      constants8[131] = (8 ^ 53) << " ".length();
      constants8[132] = (133 ^ 144) << (" ".length() << " ".length());
      constants8[133] = 71 ^ 20;
      constants8[134] = (110 ^ 113) << (" ".length() << " ".length());
      constants8[135] = (77 ^ 90) << (" ".length() << " ".length());
      constants8[136] = 82 + 127 - 206 + 146;
      constants8[137] = (167 ^ 178) + ((130 ^ 157) << " ".length()) - -(76 ^ 87) + (99 ^ 72);
      constants8[138] = (153 ^ 192 ^ (86 ^ 101) << " ".length()) << " ".length();
      constants8[139] = 2 ^ 123;
      constants8[140] = ((86 ^ 91) << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
      constants8[141] = ((92 ^ 97) << " ".length() ^ (252 ^ 139)) << "   ".length();
      constants8[142] = ((173 ^ 138) << " ".length()) + ("   ".length() << "   ".length()) - ((157 ^ 132) & ~(156 ^ 133)) + (238 ^ 173);
      constants8[143] = 105 + 98 - 69 + 37;
      constants8[144] = (12 ^ 39) << (" ".length() << " ".length());
      constants8[145] = (106 ^ 49) << " ".length();
      constants8[146] = -(170 ^ 175);
      constants8[147] = ((118 ^ 69) << " ".length()) + (20 ^ 45) - (45 + 0 - 8 + 110) + (126 + 9 - -7 + 51);
      constants8[148] = ((251 ^ 138) << " ".length() ^ 1 + 40 - -64 + 28) << " ".length();
      constants8[149] = 38 + 106 - -19 + 44;
      constants8[150] = (85 ^ 88) << (" ".length() << (" ".length() << " ".length()));
      constants8[151] = 87 + 162 - 247 + 217;
      constants8[152] = 61 + 144 - -113 + 139;
      constants8[153] = (55 ^ 76) + (10 ^ 39) - ((138 ^ 149) << (" ".length() << " ".length())) + (126 + 44 - 63 + 78) << " ".length();
      constants8[154] = 304 + 216 - 244 + 183;
      constants8[155] = 1260152 + 5352019 - 2774910 + 3454886 + (489573 + 531717 - 827849 + 653164 << (" ".length() << (" ".length() << " ".length()))) - (8913722 + 1419179 - 8920323 + 8290999) + (2892394 + 676663 - 1268983 + 3342891);
      constants8[156] = 221 + 58 - 167 + 135 << (" ".length() << " ".length());
      constants8[157] = 78 + 180 - 239 + 228 << " ".length();
      constants8[158] = (55 + 30 - -24 + 114 << " ".length()) + (115 ^ 80) - (204 + 30 - 49 + 142) + (298 + 170 - 371 + 290) << " ".length();
      constants8[159] = 5 + 133 - 97 + 174 + (48 + 226 - 156 + 147) - ((54 ^ 123) << (" ".length() << " ".length())) + (167 ^ 196) << (" ".length() << " ".length());
      constants8[160] = 51 + 88 - 54 + 60 << " ".length();
      constants8[161] = (83 ^ 46) << "   ".length();
      constants8[162] = 137 + 85 - 98 + 93 + ((245 ^ 180) << (" ".length() << " ".length())) - ((43 ^ 50) << "   ".length()) + (43 + 270 - 174 + 222 << " ".length());
      constants8[163] = 80 + 192 - -23 + 204 << " ".length();
      constants8[164] = 104 + 320 - -144 + 49 + (10 + 80 - -44 + 59 << " ".length()) - (113 + 19 - 127 + 204 << " ".length()) + ((226 ^ 137) << (" ".length() << " ".length()));
      constants8[165] = 228 + 185 - -2 + 92 << " ".length();
      constants8[166] = ((214 ^ 155) << " ".length()) + (857 + 18 - -98 + 0) - (1057 + 835 - 825 + 10) + (439 + 316 - -73 + 137);
      constants8[167] = 89 + 74 - 97 + 61 << "   ".length();
      constants8[168] = 30196 + 23228 - 47398 + 26997;
      constants8[169] = 4211476 + 62170 - -2798386 + 371779;
      constants8[170] = ((24 ^ 69) << " ".length()) + ((186 ^ 173) << " ".length()) - ((7 ^ 60) << " ".length()) + (51 + 26 - 18 + 82) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants8[171] = 139 + 116 - 241 + 127 ^ (56 ^ 99) << " ".length();
      constants8[172] = 231 ^ 128;
      constants8[173] = (113 ^ 4) << " ".length() ^ 56 + 14 - -39 + 22;
   }

   /**
    * Each helper returns the bare comparison it wraps. The code often negates one, so
    * !intNotEquals(a, b) simply means a == b.
    */
   private static boolean intEquals2(int left, int right) {
      return left == right;
   }

   private static boolean intGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean intLess(int left, int right) {
      return left < right;
   }

   private static boolean intLessOrEqual(int left, int right) {
      return left <= right;
   }

   private static boolean intGreater(int left, int right) {
      return left > right;
   }

   private static boolean refNotNull(Object o) {
      return o != null;
   }

   private static boolean refSame(Object left, Object right) {
      return left == right;
   }

   private static boolean refIsNull(Object o) {
      return o == null;
   }

   private static boolean intNonZero(int value) {
      return value != 0;
   }

   private static boolean intIsZero(int value) {
      return value == 0;
   }

   private static boolean intNonNegative(int value) {
      return value >= 0;
   }

   private static boolean intNegative(int value) {
      return value < 0;
   }

   private static boolean intNonPositive(int value) {
      return value <= 0;
   }

   private static boolean intPositive(int value) {
      return value > 0;
   }

   private static boolean intNotEquals(int left, int right) {
      return left != right;
   }

   /**
    * Answers -1, 0 or 1 by direct comparison. Callers only test the sign, against elapsed times
    * such as 400, 800 and 1200 ms or against zero.
    */
   private static int compareLongs(long left, long right) {
      return left < right ? -1 : left == right ? 0 : 1;
   }

   /**
    * Same three-way result as compareLongs, with no overflow for any pair of longs.
    */
   private static int compareLongValues(long left, long right) {
      return left < right ? -1 : left == right ? 0 : 1;
   }

   // The same tests under the names the drawing and attack code calls.
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }
}
