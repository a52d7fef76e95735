/**
 * Builds two static lookup tables when the class loads: a jagged int table of rows and a flat int
 * array of the same length. The initializer fills the constants pool first, copies eight pool
 * entries into the public count and state fields, then builds each row of transitionTable and each
 * slot of stateMap from pool entries. Both arrays are sized by constants[0], so their length
 * equals rowCount. No method runs after loading; other code reads the fields directly.
 */
public final class Tables {
	/**
	 * Set once from the pool to constants[0], the same value that sizes both arrays.
	 */
	public static int rowCount;
	public static int columnCount;
	/**
	 * These seven fields are copied from pool entries 2 through 7 in the static block. They are
	 * not final, so other code can reassign them, but the arrays built at load time do not change
	 * if it does.
	 */
	public static int startState;
	public static int acceptState;
	public static int errorState;
	public static int classCount;
	public static int eofClass;
	public static int tokenCount;
	/**
	 * Rows are indexed by pool entries. A slot that no statement below assigns stays null.
	 */
	public static final int[][] transitionTable;
	/**
	 * Holds one value per row index. Any slot the static block does not assign keeps the default 0
	 * of a new int array.
	 */
	public static final int[] stateMap;
	/**
	 * The pool stays referenced after loading, but nothing in this class reads it once the static
	 * block ends.
	 */
	private static int[] constants;

	// Fills the constant pool read by the static initializer.
	private static void initConstants() {
		constants = new int[36];
		constants[0] = 0x6a ^ 0x7b;
		constants[1] = ((0xf ^ 0x10) << " ".length() ^ (0x9f ^ 0xa4)) << (" ".length() << " ".length());
		constants[2] = "   ".length() << "   ".length();
		constants[3] = (0x4a ^ 0x13) << " ".length() ^ 24 + 28 - -34 + 61;
		constants[4] = (0x65 ^ 0x6c) << (" ".length() << " ".length());
		constants[5] = ((0x13 ^ 0xc) << " ".length() ^ (0x33 ^ 8)) << "   ".length();
		constants[6] = "   ".length();
		constants[7] = "   ".length() << " ".length();
		constants[8] = (0x6c ^ 0x41 ^ (0x25 ^ 0x36) << " ".length()) << "   ".length() & (((9 ^ 0x22)
				<< (" ".length() << " ".length()) ^ 38 + 145 - 113 + 97) << "   ".length() ^ -" ".length());
		constants[9] = " ".length() << (" ".length() << " ".length());
		constants[10] = " ".length();
		constants[11] = " ".length() << " ".length();
		constants[12] = (0x62 ^ 0x4f) << (" ".length() << " ".length()) ^ 65 + 35 - 2 + 79;
		constants[13] = -" ".length();
		constants[14] = 0x7b ^ 0x7c;
		constants[15] = " ".length() << "   ".length();
		constants[16] = 0x5d ^ 0x54;
		constants[17] = (4 ^ 0x63 ^ (0xb2 ^ 0x83) << " ".length()) << " ".length();
		constants[18] = 0x4a ^ 0x41;
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0x63 ^ 0x6e;
		constants[21] = ((0xf5 ^ 0xbe) << " ".length() ^ 108 + 66 - 74 + 45) << " ".length();
		constants[22] = 0x4b ^ 0x44;
		constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[24] = 38649 + 469716 - -188915 + 71375 + (6658 + 39971 - 37936 + 75356 << " ".length())
				- -(98793 + 9023 - 96504 + 186887) + (1549599 + 572376 - 1713781 + 1264013) << " ".length();
		constants[25] = 462821 + 582708 - 928792 + 477214 << "   ".length();
		constants[26] = 15942 + 6470 - -40102 + 3279 << (" ".length() << (" ".length() << " ".length()));
		constants[27] = 27600 + 164490 - 63378 + 84207 + (60037 + 195888 - 32377 + 288879 << " ".length())
				- -(99637 + 180965 - 203416 + 255437) + (463236 + 178339 - 347254 + 217064);
		constants[28] = 36045 + 95712 - -133586 + 979330 + (133042 + 333605 - 222928 + 105572)
				- (135126 + 781016 - 637048 + 700999)
				+ (29619 + 23268 - 29802 + 20902 << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
		constants[29] = 264239 + 454877 - 661296 + 503569 + (44629 + 39643 - 44655 + 36968)
				- (127014 + 119741 - 173498 + 56150)
				+ (126770 + 98652 - 192131 + 155400 << (" ".length() << " ".length())) << " ".length();
		constants[30] = 58873 + 135325 - 33968 + 28955 << "   ".length();
		constants[31] = 4034425 + 2228024 - 5260529 + 3188271 << (" ".length() << " ".length());
		constants[32] = 406347 + 197558 - 539990 + 578730 << " ".length();
		constants[33] = 2335202 + 1473027 - 3120036 + 4193908;
		constants[34] = 422240 + 142718 - 482478 + 687127 + (564399 + 611631 - 1070349 + 1167052)
				- (771644 + 692942 - 1005031 + 317574) + (110630 + 106063 - 102231 + 7623 << " ".length())
				<< " ".length();
		constants[35] = 15005 + 291671 - 56034 + 114951 + (566343 + 202070 - 394642 + 568642)
				- (157923 + 547015 - 381799 + 603416) + (41818 + 279596 - 131714 + 163655 << " ".length())
				<< (" ".length() << " ".length());
	}

	static {
		// Every later statement reads the pool, so it must be filled first.
		Tables.initConstants();
		Tables.rowCount = Tables.constants[0];
		Tables.columnCount = Tables.constants[1];
		Tables.startState = Tables.constants[2];
		Tables.acceptState = Tables.constants[3];
		Tables.errorState = Tables.constants[4];
		Tables.classCount = Tables.constants[5];
		Tables.eofClass = Tables.constants[6];
		Tables.tokenCount = Tables.constants[7];
		// Every row holds four entries.
		final int[][] table = new int[Tables.constants[0]][];
		// Rows at constants[8] and constants[11] are allocated at length constants[9] and left at
		// all zeros.
		table[Tables.constants[8]] = new int[Tables.constants[9]];
		// Cell values come from the same pool entries that serve as row indices here. Several rows
		// repeat one value in all four cells, while others put constants[13] in some positions.
		table[Tables.constants[10]] = new int[] { Tables.constants[10], Tables.constants[10], Tables.constants[10], Tables.constants[10] };
		table[Tables.constants[11]] = new int[Tables.constants[9]];
		table[Tables.constants[6]] = new int[] { Tables.constants[11], Tables.constants[11], Tables.constants[11], Tables.constants[11] };
		table[Tables.constants[9]] = new int[] { Tables.constants[6], Tables.constants[6], Tables.constants[6], Tables.constants[6] };
		// This row and the ones that follow mix their own values with constants[13], which appears
		// across many rows, often in the last two positions.
		table[Tables.constants[12]] = new int[] { Tables.constants[9], Tables.constants[13], Tables.constants[13], Tables.constants[9] };
		table[Tables.constants[7]] = new int[] { Tables.constants[12], Tables.constants[12], Tables.constants[12], Tables.constants[13] };
		table[Tables.constants[14]] = new int[] { Tables.constants[7], Tables.constants[7], Tables.constants[7], Tables.constants[12] };
		table[Tables.constants[15]] = new int[] { Tables.constants[14], Tables.constants[14], Tables.constants[13], Tables.constants[13] };
		table[Tables.constants[16]] = new int[] { Tables.constants[15], Tables.constants[15], Tables.constants[15], Tables.constants[14] };
		table[Tables.constants[17]] = new int[] { Tables.constants[16], Tables.constants[13], Tables.constants[13], Tables.constants[15] };
		table[Tables.constants[18]] = new int[] { Tables.constants[17], Tables.constants[13], Tables.constants[13], Tables.constants[16] };
		table[Tables.constants[19]] = new int[] { Tables.constants[18], Tables.constants[13], Tables.constants[13], Tables.constants[13] };
		table[Tables.constants[20]] = new int[] { Tables.constants[20], Tables.constants[20], Tables.constants[13], Tables.constants[13] };
		table[Tables.constants[21]] = new int[] { Tables.constants[21], Tables.constants[21], Tables.constants[21], Tables.constants[13] };
		table[Tables.constants[22]] = new int[] { Tables.constants[22], Tables.constants[22], Tables.constants[13], Tables.constants[13] };
		table[Tables.constants[23]] = new int[] { Tables.constants[23], Tables.constants[23], Tables.constants[23], Tables.constants[13] };
		// The final fields take the local arrays only after every row is in place, so the rows are
		// never reassigned once published.
		transitionTable = table;
		final int[] map = new int[Tables.constants[0]];
		// Slots take the large pool entries 24 through 35. They are stored as is and not derived
		// from any other field.
		map[Tables.constants[8]] = Tables.constants[24];
		map[Tables.constants[10]] = Tables.constants[25];
		map[Tables.constants[11]] = Tables.constants[26];
		map[Tables.constants[6]] = Tables.constants[27];
		// This slot shares constants[27] with the slot above, so the two row indices map to the
		// same value.
		map[Tables.constants[9]] = Tables.constants[27];
		map[Tables.constants[7]] = Tables.constants[28];
		map[Tables.constants[14]] = Tables.constants[29];
		map[Tables.constants[15]] = Tables.constants[30];
		map[Tables.constants[16]] = Tables.constants[31];
		map[Tables.constants[18]] = Tables.constants[32];
		// This slot shares constants[32] with the slot above.
		map[Tables.constants[19]] = Tables.constants[32];
		map[Tables.constants[21]] = Tables.constants[33];
		map[Tables.constants[22]] = Tables.constants[34];
		map[Tables.constants[23]] = Tables.constants[35];
		stateMap = map;
	}
}
