import javax.microedition.lcdui.Image;

/**
 * Final subclass of ActorBase. Its collision and attack tables are class-wide and built once,
 * while position, state and animation fields belong to each instance. Every constant it reads
 * comes from the constants8 pool.
 */
public final class Actor extends ActorBase
{

	/**
	 * Indexed by the constructor's index argument. It must be assigned and sized to cover every
	 * index in use before the first Actor is constructed.
	 */
	public static SpriteSet[] frames;
	public int bank, changeCount, posX, posY;
	private int animFrame;
	/**
	 * Instance initializers like this one run during construction, after the static block, so the
	 * pool is already filled when they read it.
	 */
	public int facing = constants8[4];
	/**
	 * prevState starts equal to facing's initial pool value.
	 */
	private int prevState = constants8[4];
	public int state;
	private int delayTicks;
	private int velocity;
	private int cooldown;
	public int homeX, homeY, width, height;
	private int attackFlag;
	public short typeId;
	public boolean flashing, flipY, hitUp, active, hitBack;
	/**
	 * Each actor gets its own list, so buffered entries are never shared between instances.
	 */
	private ObjectList moveBuffer = new ObjectList();
	public int index;
	private Animation animation;
	private Gate gate;
	public int offsetX;
	public int offsetY;
	public int depth;
	private int animIndex;
	public short level, depth2;
	public boolean active2;
	/**
	 * Starts at zero until the first time stamp is recorded.
	 */
	private long lastTickTime = 0L;
	private int animStep = constants8[1];
	public static Animation defaultAnimation;
	/**
	 * Shared list that the constructor appends status bars to. It is created before the tables are
	 * built.
	 */
	public static ObjectList instances;
	/**
	 * Static, so it holds only the bar from the most recent qualifying constructor call.
	 */
	private static StatusBar primaryBar;
	/**
	 * Static, and overwritten by every constructor call with a fresh random draw.
	 */
	private static long sharedStartTime;
	private boolean frozen;
	/**
	 * Derived from the pool at construction. It is true exactly when constants8[4] is non-zero.
	 */
	public boolean visible = constants8[4] != 0;
	private long lastTime;
	public Animation carrier;
	/**
	 * True exactly when constants8[1] is non-zero.
	 */
	public boolean attached = constants8[1] != 0;
	private Actor owner;
	private Animation baseAnimation;
	private short angle;
	private byte cooldown2, alpha;
	/**
	 * The pool value is narrowed to a byte, so only its low 8 bits survive.
	 */
	private byte cell = (byte) constants8[54];
	/**
	 * Three class-wide lookup tables built once in the static block. Rows are filled by writing
	 * single elements, so any element not written keeps Java's default of zero.
	 */
	private static byte[][] frameData, collisionData,
		attackData;
	// Constant pool, filled in by initConstants9()
	private static int[] constants8;
	static
	{
		// This call must stay first in the static block. Every statement below indexes constants8,
		// and an unfilled pool would throw here and make the class fail to load. The pool is
		// declared without an initializer, so nothing resets it after this call.
		initConstants9();
		instances = new ObjectList();
		// The frame table has constants8[0] slots, while the collision and attack tables below
		// have constants8[53]. Any slot no statement assigns stays null.
		byte[][] frameTmp =
			new byte[constants8[0]][];
		int frameSlot0 = constants8[1];
		byte[] frameRow0 = new byte[constants8[2]];
		// (byte) keeps only the low 8 bits of each pool value, so a value outside -128..127 would
		// be stored wrapped.
		frameRow0[constants8[1]] = (byte) constants8[3];
		frameRow0[constants8[4]] = (byte) constants8[2];
		frameRow0[constants8[5]] = (byte) constants8[6];
		frameRow0[constants8[3]] = (byte) constants8[7];
		frameTmp[frameSlot0] = frameRow0;
		// This slot gets a row with no written elements rather than null, so a lookup here yields
		// an array of zeros instead of throwing.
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
		byte[] frameRow2 = new byte[constants8[5]];
		// Only one element of this row is written, and the others remain zero.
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

		// This row repeats the first three values written into frameRow0 but is a separate array.
		// Changing one at runtime does not affect the other.
		frameTmp[frameSlot4] = frameRow4;
		frameTmp[constants8[7]] = new byte[constants8[4]];
		
		int frameSlot5 = constants8[9];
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
		byte[] frameRow27 = new byte[constants8[7]];
		frameRow27[constants8[5]] = (byte) constants8[4];
		frameRow27[constants8[3]] = (byte) constants8[4];
		frameRow27[constants8[2]] = (byte) constants8[5];
		frameRow27[constants8[6]] = (byte) constants8[5];
		frameTmp[frameSlot27] = frameRow27;
		int frameSlot28 = constants8[39];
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
		byte[] frameRow41 = new byte[constants8[5]];
		frameRow41[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot41] = frameRow41;
		int frameSlot42 = constants8[53];
		byte[] frameRow42 = new byte[constants8[5]];
		frameRow42[constants8[4]] = (byte) constants8[4];
		frameTmp[frameSlot42] = frameRow42;
		// frameData is published only after every slot above is assigned, so no reader of the
		// field sees a half-built table.
		frameData = frameTmp;


		// Collision rows are sized and filled the same way for slots up to constants8[51]. Each
		// slot still gets its own array, so writing into one row never alters another.
		byte[][] collTmp = new byte[constants8[53]][];
		int collSlot0 = constants8[1];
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
		int collSlot51 = constants8[52];
		// The last assigned collision slot gets a row with no written elements, so it reads as all
		// zeros.
		byte[] collRow51 = new byte[constants8[4]];
		collTmp[collSlot51] = collRow51;
		// Assigned only after the table is complete, like frameData.
		collisionData = collTmp;

		// The attack table has the same slot count as the collision table, so one index can be
		// used for both.
		byte[][] attackTmp = new byte[constants8[53]][];
		int attackSlot0 = constants8[1];
		byte[] attackRow0 = new byte[constants8[6]];
		attackRow0[constants8[1]] = (byte) constants8[6];
		attackRow0[constants8[4]] = (byte) constants8[2];
		attackRow0[constants8[5]] = (byte) constants8[3];
		attackRow0[constants8[3]] = (byte) constants8[5];
		attackRow0[constants8[2]] = (byte) constants8[4];
		attackTmp[attackSlot0] = attackRow0;
		// Rows of length constants8[1] with nothing written stand in for slots that carry no
		// attack values. They are non-null, so callers can take .length without a null check.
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
		// From this slot on, the attack rows use the same write pattern as the collision rows, but
		// as distinct arrays.
		int attackSlot5 = constants8[42];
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
		byte[] attackRow15 = new byte[constants8[4]];
		attackTmp[attackSlot15] = attackRow15;
		// Assigned last, so all three tables are in place once the static block finishes.
		attackData = attackTmp;

	}
	/**
	 * Copies the flags and placement into the new actor. It can override the given state, may
	 * create the shared status bar, and triggers the image request for this index. Because it also
	 * registers a static bar target, the order in which actors are built matters.
	 */
	public Actor(short typeId, boolean flashing, boolean flipY, boolean hitUp, boolean active, boolean hitBack, int index, int depth, int bank, int depth2, int changeCount, short posX, short posY, byte state, byte level, boolean active2, boolean frozen)
	{
		this.flashing = flashing;
		this.flipY = flipY;
		this.hitUp = hitUp;
		this.active = active;
		this.hitBack = hitBack;
		this.depth = depth;
		this.typeId = typeId;
		this.index = index;
		this.bank = bank;
		// The int argument is cast to short, so only its low 16 bits are stored. A value outside
		// -32768..32767 wraps.
		this.depth2 = (short) depth2;
		// home and current position start equal, so homeX/homeY record where this actor was
		// placed, sign-extended from the short arguments.
		this.homeX = this.posX = posX;
		this.homeY = this.posY = posY;
		// The passed state is kept only when all five checks against constants8[55] through
		// constants8[59] pass. Otherwise the state is forced to constants8[8] and the state
		// argument is ignored.
		if (intNotEquals(index, constants8[55]) && intNotEquals(index, constants8[56]) && intNotEquals(index,
				constants8[57]) && intNotEquals(index, constants8[58]) && intNotEquals(index, constants8[59]))
			this.state = state;
		else
			this.state = constants8[8];
		// changeCount and level are stored as given. level is widened from the byte argument to
		// the short field.
		this.changeCount = changeCount;
		this.level = level;
		this.active2 = active2;
		// Only actors whose index passes this check against constants8[59] create a status bar.
		// The check reuses constants8[59], one of the values that also forced the state above.
		if (intEquals2(index, constants8[59]))
		{
			// primaryBar is static, so each qualifying actor replaces the reference held by the
			// previous one. This constructor does not remove an earlier bar from instances, so all
			// of them stay in the list.
			primaryBar = new StatusBar(this.homeX, this.homeY - constants8[60]);
			instances.addElement(primaryBar);
			// StatusBar.target is static as well, so the last qualifying actor built is the one
			// the bar points at.
			StatusBar.target = this;
		}
		// Load this type's images on first use
		if (refIsNull(frames[index].frames))
		{
			// The array is assigned before sendCommandId. Later actors with the same index find it
			// non-null and skip the request, so each index is requested once per filled slot.
			frames[index].frames = new Image[constants8[1]];
			GameManager.getInstance().sendCommandId(index);
		}
		// sharedStartTime is static and redrawn by every constructor call. All actors share
		// whichever value was drawn last, from the range between constants8[61] and
		// constants8[62].
		sharedStartTime = RandomUtil.randomInRange(constants8[61], constants8[62]);
		// frozen is set last, after the status bar and image request have already run with this
		// actor partly initialized.
		this.frozen = frozen;
	}
}
