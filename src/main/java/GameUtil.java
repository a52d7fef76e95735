/*
 * Integer helpers for a game: fixed-point sine, cosine and arcTangent from degree lookup tables,
 * angle normalization, Newton integer square roots and distances, random numbers, a rectangle hit
 * test, delimiter splitting, countdown text, resource loading and a GMT+7 calendar. Class
 * initialization fills constants first and then builds the sine table from it. initTangentTable
 * must be called after that and before cos or arcTangent, because it builds the cosine and tangent
 * tables those two read. sin and cos normalize the angle, pick one of four ranges and read a
 * mirrored table entry with a sign; arcTangent scans the tangent table and then moves the result
 * into the quadrant of the vector. All state is static and shared across the process: the tables,
 * the constants and one Random.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

/**
 * Holds only static members, so every caller shares the same tables, constants and random
 * generator.
 */
public final class GameUtil {
	// sin(0..90 degrees) in fixed point, 1024 = 1.0
	private static short[] sineTable;
	/**
	 * Cosine values mirrored from sineTable by initTangentTable; it stays null until that method
	 * runs, so cos throws NullPointerException if called earlier.
	 */
	private static short[] cosineTable;
	/**
	 * Tangent per table index in the same fixed point, built alongside cosineTable; arcTangent
	 * scans it, so it too must be built before use.
	 */
	private static int[] tangentTable;
	/**
	 * A single unseeded generator shared by randomInRange and randomBelow.
	 */
	private static Random random;
	/**
	 * Integer values that every other member reads by index; initConstants fills it before any
	 * table is built.
	 */
	private static int[] constants;
	static {
		// Must run first, because the sine table's length, every index written and every value
		// stored below are read from constants.
		initConstants();
		// The table is sized constants[0] and filled from index/value pairs in constants; index
		// constants[173] is the upper bound that sin, cos and initTangentTable treat as the last
		// slot of the quarter turn.
		final short[] sineTable2 = new short[constants[0]];
		sineTable2[constants[1]] = (short)constants[2];
		sineTable2[constants[3]] = (short)constants[4];
		sineTable2[constants[5]] = (short)constants[6];
		sineTable2[constants[7]] = (short)constants[8];
		sineTable2[constants[9]] = (short)constants[10];
		sineTable2[constants[11]] = (short)constants[12];
		sineTable2[constants[13]] = (short)constants[14];
		sineTable2[constants[15]] = (short)constants[16];
		sineTable2[constants[17]] = (short)constants[18];
		sineTable2[constants[19]] = (short)constants[20];
		sineTable2[constants[21]] = (short)constants[22];
		sineTable2[constants[23]] = (short)constants[24];
		sineTable2[constants[25]] = (short)constants[26];
		sineTable2[constants[27]] = (short)constants[28];
		sineTable2[constants[29]] = (short)constants[30];
		sineTable2[constants[31]] = (short)constants[32];
		sineTable2[constants[33]] = (short)constants[34];
		sineTable2[constants[2]] = (short)constants[35];
		sineTable2[constants[36]] = (short)constants[37];
		sineTable2[constants[38]] = (short)constants[39];
		sineTable2[constants[40]] = (short)constants[41];
		sineTable2[constants[42]] = (short)constants[43];
		sineTable2[constants[44]] = (short)constants[45];
		sineTable2[constants[46]] = (short)constants[47];
		sineTable2[constants[48]] = (short)constants[49];
		sineTable2[constants[50]] = (short)constants[51];
		sineTable2[constants[52]] = (short)constants[53];
		sineTable2[constants[54]] = (short)constants[55];
		sineTable2[constants[56]] = (short)constants[57];
		sineTable2[constants[58]] = (short)constants[59];
		sineTable2[constants[60]] = (short)constants[61];
		sineTable2[constants[62]] = (short)constants[63];
		sineTable2[constants[64]] = (short)constants[65];
		sineTable2[constants[66]] = (short)constants[67];
		sineTable2[constants[68]] = (short)constants[69];
		sineTable2[constants[4]] = (short)constants[70];
		sineTable2[constants[71]] = (short)constants[72];
		sineTable2[constants[73]] = (short)constants[74];
		sineTable2[constants[75]] = (short)constants[76];
		sineTable2[constants[77]] = (short)constants[78];
		sineTable2[constants[79]] = (short)constants[80];
		sineTable2[constants[81]] = (short)constants[82];
		sineTable2[constants[83]] = (short)constants[84];
		sineTable2[constants[85]] = (short)constants[86];
		sineTable2[constants[87]] = (short)constants[88];
		sineTable2[constants[89]] = (short)constants[90];
		sineTable2[constants[91]] = (short)constants[92];
		sineTable2[constants[93]] = (short)constants[94];
		sineTable2[constants[95]] = (short)constants[96];
		sineTable2[constants[97]] = (short)constants[98];
		sineTable2[constants[99]] = (short)constants[100];
		sineTable2[constants[101]] = (short)constants[102];
		sineTable2[constants[103]] = (short)constants[104];
		sineTable2[constants[6]] = (short)constants[105];
		sineTable2[constants[106]] = (short)constants[107];
		sineTable2[constants[108]] = (short)constants[109];
		sineTable2[constants[110]] = (short)constants[111];
		sineTable2[constants[112]] = (short)constants[113];
		sineTable2[constants[114]] = (short)constants[115];
		sineTable2[constants[116]] = (short)constants[117];
		sineTable2[constants[118]] = (short)constants[119];
		sineTable2[constants[120]] = (short)constants[121];
		sineTable2[constants[122]] = (short)constants[123];
		sineTable2[constants[124]] = (short)constants[125];
		sineTable2[constants[126]] = (short)constants[127];
		sineTable2[constants[128]] = (short)constants[129];
		sineTable2[constants[130]] = (short)constants[131];
		sineTable2[constants[132]] = (short)constants[133];
		sineTable2[constants[134]] = (short)constants[135];
		sineTable2[constants[136]] = (short)constants[137];
		sineTable2[constants[8]] = (short)constants[138];
		sineTable2[constants[139]] = (short)constants[140];
		sineTable2[constants[141]] = (short)constants[142];
		sineTable2[constants[143]] = (short)constants[144];
		sineTable2[constants[145]] = (short)constants[146];
		sineTable2[constants[147]] = (short)constants[148];
		sineTable2[constants[149]] = (short)constants[150];
		sineTable2[constants[151]] = (short)constants[152];
		sineTable2[constants[153]] = (short)constants[154];
		sineTable2[constants[155]] = (short)constants[156];
		sineTable2[constants[157]] = (short)constants[158];
		sineTable2[constants[159]] = (short)constants[160];
		sineTable2[constants[161]] = (short)constants[162];
		sineTable2[constants[163]] = (short)constants[164];
		sineTable2[constants[165]] = (short)constants[166];
		sineTable2[constants[167]] = (short)constants[168];
		sineTable2[constants[169]] = (short)constants[170];
		// Value constants[170] goes into this entry and the one above it, just as constants[172]
		// goes into the next two entries.
		sineTable2[constants[171]] = (short)constants[170];
		sineTable2[constants[10]] = (short)constants[172];
		sineTable2[constants[173]] = (short)constants[172];
		sineTable = sineTable2;
		// Created once here and reused for every random call afterwards.
		random = new Random();
	}

	// cos(i) = sin(90 - i); tan(i) uses the same fixed point and is capped where cos(i) is 0
	public static void initTangentTable() {
		// Both tables take sineTable's length, constants[0]. Calling this method again replaces
		// them with fresh arrays holding the same values.
		cosineTable = new short[constants[0]];
		tangentTable = new int[constants[0]];
		"".length();
		if (((0x48 ^ 1) & ~(0x25 ^ 0x6C)) > " ".length()) {
			return;
		}
		// Walks indexes constants[174] through constants[173] inclusive, since isAbove is the stop
		// test; the cosine for i is the sine at the mirrored index constants[173] - i.
		for (int i = constants[174]; !isAbove(i, constants[173]); ++i) {
			cosineTable[i] = sineTable[constants[173] - i];
			// A zero cosine would make the division below throw ArithmeticException, so that slot
			// gets the cap value constants[175] instead.
			if (isZero(cosineTable[i])) {
				tangentTable[i] = constants[175];
				"".length();
				if (" ".length() << (" ".length() << " ".length()) <= 0) {
					return;
				}
				continue;
			}
			else {
				// Shifting the sine left by constants[19] before the integer division keeps the
				// quotient in the tables' fixed point instead of truncating it to a whole-number
				// ratio.
				tangentTable[i] = (sineTable[i] << constants[19]) / cosineTable[i];
			}
		}
	}

	/**
	 * Reads only the stored quarter-turn table: after normalization the angle falls into one of
	 * four ranges bounded by constants[173], constants[176] and constants[177], and each range is
	 * mapped back onto a table index with a sign. It needs only class initialization, not
	 * initTangentTable.
	 */
	public static final int sin(final int deg) {
		final int deg2 = normalizeAngle(deg);
		int result;
		// Each range is inclusive below and exclusive above, so any normalized angle matches
		// exactly one branch; the final else takes whatever is left.
		if (isNonNegative(deg2) && isBelow(deg2, constants[173])) {
			return sineTable[deg2];
		}
		if (isAtLeast(deg2, constants[173]) && isBelow(deg2, constants[176])) {
			// In the second range the index counts back from constants[176], and the value stays
			// positive.
			return sineTable[constants[176] - deg2];
		}
		if (isAtLeast(deg2, constants[176]) && isBelow(deg2, constants[177])) {
			// The third range repeats the first, shifted by constants[176], with the sign flipped.
			result = -sineTable[deg2 - constants[176]];
			"".length();
			if (-" ".length() >= " ".length() << (" ".length() << " ".length())) {
				return (88 + 62 - 27 + 8 ^ (0xf5 ^ 0xa8) << " ".length()) & ((0x82 ^ 0x8b) << " ".length() ^ (0x5f ^ 0x74) ^ -" ".length());
			}
		}
		else {
			// The remaining range mirrors back from constants[178] and is negative.
			result = -sineTable[constants[178] - deg2];
		}
		return result;
	}

	/**
	 * Uses the same range split as sin but reads cosineTable, so initTangentTable must have run.
	 * Across the four ranges the sign pattern is positive, negative, negative, positive.
	 */
	public static final int cos(final int deg) {
		final int deg2 = normalizeAngle(deg);
		int result;
		if (isNonNegative(deg2) && isBelow(deg2, constants[173])) {
			return cosineTable[deg2];
		}
		if (isAtLeast(deg2, constants[173]) && isBelow(deg2, constants[176])) {
			// The second range mirrors from constants[176] and negates the value.
			return -cosineTable[constants[176] - deg2];
		}
		if (isAtLeast(deg2, constants[176]) && isBelow(deg2, constants[177])) {
			result = -cosineTable[deg2 - constants[176]];
			"".length();
			if ("   ".length() <= (" ".length() << ("   ".length() << " ".length()) & (" ".length() << ("   ".length() << " ".length()) ^ -" ".length()))) {
				return (0x87 ^ 0x98 ^ (0xe9 ^ 0xb8) & ~(0x10 ^ 0x41)) << " ".length() & ((0x89 ^ 0xae ^ (0x8d ^ 0x8a) << "   ".length()) << " ".length() ^ -" ".length());
			}
		}
		else {
			// The last range mirrors back from constants[178] and is positive again.
			result = cosineTable[constants[178] - deg2];
		}
		return result;
	}

	// Angle in degrees of the vector (x, y), found by scanning the tangent table
	public static final int arcTangent(final int x, final int y) {
		// A zero x would divide by zero below. A positive y then gives constants[173], and any
		// other y, including zero at the origin, gives constants[177].
		if (isZero(x)) {
			int angle;
			if (isPositive(y)) {
				angle = constants[173];
				"".length();
				if (" ".length() << (" ".length() << " ".length()) <= 0) {
					return (0xfb ^ 0xb0 ^ (0x64 ^ 0x77) << (" ".length() << " ".length())) << " ".length() & (((0xe5 ^ 0xbc) << " ".length() ^ 108 + 50 - 118 + 141) << " ".length() ^ -" ".length());
				}
			}
			else {
				angle = constants[177];
			}
			return angle;
		}
		// The slope |y/x| is put into the tangent table's fixed point by shifting y left by
		// constants[19] before dividing, the same scaling initTangentTable used. A large y can
		// overflow in the shift. Taking the absolute value folds every quadrant onto the first.
		final int ratio = Math.abs((y << constants[19]) / x);
		int angle = constants[174];
		int i = constants[174];
		// A linear scan for the first index whose tangent reaches the ratio, so the angle rounds
		// up to the next whole table step. If no entry reaches it, the angle falls back to
		// constants[174]. This reads tangentTable, so initTangentTable must have run.
		while (true) {
			if (isAbove(i, constants[173])) {
				angle = constants[174];
				"".length();
				if (((0xEA ^ 0xC1) << " ".length() & ~((0x22 ^ 9) << " ".length())) != 0) {
					return (0x6C ^ 0x47) << " ".length() & ~((0x30 ^ 0x1B) << " ".length());
				}
				break;
			}
			if (isAtLeast(tangentTable[i], ratio)) {
				angle = i;
				"".length();
				if (" ".length() << " ".length() <= -" ".length()) {
					return ((0x64 ^ 0x71) << " ".length() ^ (0x94 ^ 0xb7)) << (" ".length() << " ".length()) & ((28 + 69 - 45 + 81 ^ (0x4a ^ 0x69) << (" ".length() << " ".length())) << (" ".length() << " ".length()) ^ -" ".length());
				}
				break;
			}
			else {
				++i;
				"".length();
				if ("   ".length() == "   ".length()) {
					continue;
				}
				return (0x71 ^ 0x68) & ~(0x4f ^ 0x56);
			}
		}
		// These three tests move the first-quadrant angle into the quadrant of (x, y): it is
		// mirrored from constants[176] for negative x with non-negative y, increased by 180 when
		// both are negative, and mirrored from constants[178] for negative y with non-negative x.
		// The conditions do not overlap, so at most one applies, and the angle is kept as is when
		// x and y are both non-negative.
		if (isNonNegative(y) && isNegative(x)) {
			angle = constants[176] - angle;
		}
		if (isNegative(y) && isNegative(x)) {
			angle += 180;
		}
		if (isNegative(y) && isNonNegative(x)) {
			angle = constants[178] - angle;
			"".length();
			if (" ".length() << (" ".length() << " ".length()) < 0) {
				return (0x51 ^ 0x7a) << " ".length() & ~((0xd ^ 0x26) << " ".length());
			}
		}
		return angle;
	}

	/**
	 * Each correction runs at most once: values at or past constants[178] lose 360, and negative
	 * values gain 360. Only inputs within about one turn of the range therefore come back inside
	 * it. sin and cos use the result as a table index, so they depend on this.
	 */
	public static final int normalizeAngle(int deg) {
		if (isAtLeast(deg, constants[178])) {
			deg -= 360;
		}
		if (isNegative(deg)) {
			deg += 360;
		}
		return deg;
	}

	/**
	 * The result lies in [min, max). Random.nextInt throws IllegalArgumentException when max - min
	 * is zero or negative, and max - min can overflow when the bounds are far apart.
	 */
	public static int randomInRange(final int min, final int max) {
		return min + GameUtil.random.nextInt(max - min);
	}

	// Integer square root of the squared distance, by Newton's method
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		// The squares are summed in int, so large coordinate differences can wrap around; a
		// wrapped sum that is zero or negative takes the early return below.
		final int dist = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		if (isNonPositive(dist)) {
			return constants[174];
		}
		// The starting guess is half the squared distance, rounded up: constants[1] is the length
		// of a one-space string, so 1, and constants[3] is 1 shifted left by 1, so 2.
		int guess = (dist + constants[1]) / constants[3];
		int sqrt;
		do {
			sqrt = guess;
			// Newton step guess/2 + dist/(2*guess), with each term truncated separately; the loop
			// stops once two successive guesses differ by at most one. For dist 100 the guesses
			// run 50, 26, 14, 10, 10, so 10 is returned.
			guess = guess / constants[3] + dist / (guess << constants[1]);
		} while (!isAtMost(Math.abs(sqrt - guess), constants[1]));
		sqrt = guess;
		return sqrt;
	}

	/**
	 * Uniform in [0, bound). The bound must be positive, or Random.nextInt throws
	 * IllegalArgumentException.
	 */
	public static int randomBelow(final int bound) {
		return GameUtil.random.nextInt(bound);
	}

	/**
	 * Zero goes through the negation branch and stays zero. Integer.MIN_VALUE negates to itself,
	 * so that value comes back negative.
	 */
	public static int absolute(final int value) {
		int result;
		if (isPositive(value)) {
			result = value;
			"".length();
			if ((((0x5e ^ 0x69) << " ".length() ^ (0x47 ^ 0x30)) << " ".length() & ((" ".length() << (" ".length() << " ".length()) ^ (0x13 ^ 0xe)) << " ".length() ^ -" ".length())) != 0x0) {
				return ((0x9d ^ 0x98) << (" ".length() << " ".length()) ^ (0x12 ^ 0x9)) << (" ".length() << " ".length()) & ((0xec ^ 0xad ^ (0x9a ^ 0xbd) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
			}
		}
		else {
			result = -value;
		}
		return result;
	}

	/**
	 * Translates by the negation of the current offsets, then clips to the full GameCanvas screen
	 * size with its corner at constants[174]. Anything drawn afterwards is no longer limited to an
	 * earlier clip region.
	 */
	public static void recenter(final ScaledGraphics gr) {
		gr.translate(-gr.getTranslateX(), -gr.getTranslateY());
		gr.setClip(constants[174], constants[174], GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	// Splits s at every occurrence of delims; partCount is the number of parts already taken
	public static String[] splitString(final String s, final String delims, final int partCount) {
		int indexOf;
		String[] parts;
		// Recursion first builds the parts after this delimiter. The innermost call, finding no
		// delimiter, allocates the array sized partCount + 1, and each caller fills its own slot
		// on the way back. For ("a,b,c", ",", 0) the calls carry 0, 1 and 2, the array has length
		// 3, and it ends as {"a", "b", "c"}. Start with partCount 0 for a full split.
		if (isNonNegative(indexOf = s.indexOf(delims))) {
			// An empty delims is found at index 0 on every call, so the string never shrinks and
			// the recursion ends in StackOverflowError. Recursion depth also grows with the number
			// of parts.
			parts = splitString(s.substring(indexOf + delims.length()), delims, partCount + constants[1]);
			"".length();
			if (" ".length() << " ".length() == -" ".length()) {
				return null;
			}
		}
		else {
			// A delimiter at the very end leaves an empty last part, so "a," gives {"a", ""};
			// consecutive delimiters give empty parts between them.
			indexOf = s.length();
			parts = new String[partCount + constants[1]];
		}
		// Slot partCount gets the text before this call's delimiter, or all of s when no delimiter
		// remains.
		parts[partCount] = s.substring(constants[174], indexOf);
		return parts;
	}

	// Time left until endTime + localOffset (milliseconds) as short text such as 2d05h, 3h12m, 4m07s or 09s;
	// empty once that moment has passed
	public static String formatDuration(final long endTime, final int localOffset) {
		String s = "";
		// Integer division truncates toward zero, so less than one full second left counts as zero
		// and yields the empty string. localOffset shifts the deadline by that many milliseconds.
		final long seconds = (endTime + localOffset - System.currentTimeMillis()) / 1000L;
		// compareLongs returns -1, 0 or 1, so this test means seconds <= 0.
		if (isNonPositive(compareLongs(seconds, 0L))) {
			return s;
		}
		// Only the fields that the chosen format prints are set: the day branch sets day and hour,
		// the hour branch sets hour and minute, and the minute branch sets sec. minute starts as
		// the total whole minutes and sec as the total seconds.
		long day = 0L;
		long hour = 0L;
		long minute = seconds / 60L;
		long sec = seconds;
		// The thresholds pick the largest unit present: 190800 seconds is 2 days with 18000
		// seconds left over, giving day 2 and hour 5.
		if (isNonNegative(compareLongs(seconds, 86400L))) {
			day = seconds / 86400L;
			hour = seconds % 86400L / 3600L;
			"".length();
			if ((" ".length() << (" ".length() << (" ".length() << " ".length())) & ~(" ".length() << (" ".length() << (" ".length() << " ".length())))) != 0x0) {
				return null;
			}
		}
		else if (isNonNegative(compareLongs(seconds, 3600L))) {
			hour = seconds / 3600L;
			minute = seconds % 3600L / 60L;
			"".length();
			if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
				return null;
			}
		}
		else if (isNonNegative(compareLongs(seconds, 60L))) {
			sec = seconds % 60L;
			"".length();
			if (((0x52 ^ 0x6d) & ~(0x55 ^ 0x6a)) >= " ".length() << " ".length()) {
				return null;
			}
		}
		else {
			sec = seconds;
		}
		// With days, the hour is zero-padded to two digits and dropped when it is zero, so day 2
		// with hour 5 reads 2d05h and 172800 seconds reads 2d. The outer split at ten days leads
		// to the same three formats on both sides.
		if (isPositive(compareLongs(day, 0L))) {
			if (isNonNegative(compareLongs(day, 10L))) {
				if (isNegative(compareLongs(hour, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(day)).append("d"));
					"".length();
					if ("   ".length() < " ".length() << " ".length()) {
						return null;
					}
				}
				else if (isNegative(compareLongs(hour, 10L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(day)).append("d0").append(hour).append("h"));
					"".length();
					if (" ".length() << (" ".length() << " ".length()) == 0) {
						return null;
					}
				}
				else {
					s = String.valueOf(new StringBuilder(String.valueOf(day)).append("d").append(hour).append("h"));
				}
				"".length();
				if (-(0x2 ^ 0x7) >= 0) {
					return null;
				}
			}
			else {
				if (isNonNegative(compareLongs(day, 10L))) {
					return s;
				}
				if (isNegative(compareLongs(hour, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(day)).append("d"));
					"".length();
					if (null != null) {
						return null;
					}
				}
				else if (isNegative(compareLongs(hour, 10L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(day)).append("d0").append(hour).append("h"));
					"".length();
					if (-(0x6 ^ 0x3) >= 0) {
						return null;
					}
				}
				else {
					s = String.valueOf(new StringBuilder(String.valueOf(day)).append("d").append(hour).append("h"));
				}
				"".length();
				if (" ".length() << (" ".length() << " ".length()) < 0) {
					return null;
				}
			}
		}
		else if (isPositive(compareLongs(hour, 0L))) {
			if (isNonNegative(compareLongs(hour, 10L))) {
				if (isNegative(compareLongs(minute, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(hour)).append("h"));
					"".length();
					if ("   ".length() < 0) {
						return null;
					}
				}
				else if (isNegative(compareLongs(minute, 10L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(hour)).append("h0").append(minute)
							.append("m"));
					"".length();
					if (" ".length() != " ".length()) {
						return null;
					}
				}
				else {
					s = String.valueOf(new StringBuilder(String.valueOf(hour)).append("h").append(minute).append("m"));
				}
				"".length();
				if (" ".length() << " ".length() < " ".length()) {
					return null;
				}
			}
			else {
				if (isNonNegative(compareLongs(hour, 10L))) {
					return s;
				}
				if (isNegative(compareLongs(minute, 1L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(hour)).append("h"));
					"".length();
					if (null != null) {
						return null;
					}
				}
				else if (isNegative(compareLongs(minute, 10L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(hour)).append("h0").append(minute)
							.append("m"));
					"".length();
					if (-"   ".length() >= 0) {
						return null;
					}
				}
				else {
					s = String.valueOf(new StringBuilder(String.valueOf(hour)).append("h").append(minute).append("m"));
				}
				"".length();
				if (((0x57 ^ 0x2) & ~(0x45 ^ 0x10)) > " ".length()) {
					return null;
				}
			}
		}
		else if (isPositive(compareLongs(minute, 0L))) {
			if (isNonNegative(compareLongs(minute, 10L))) {
				if (isNonNegative(compareLongs(sec, 10L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(minute)).append("m").append(sec)
							.append("s"));
					"".length();
					if ((0x6d ^ 0x68) == 0x0) {
						return null;
					}
				}
				else {
					if (isNonNegative(compareLongs(sec, 10L))) {
						return s;
					}
					s = String.valueOf(new StringBuilder(String.valueOf(minute)).append("m0").append(sec)
							.append("s"));
					"".length();
					if (null != null) {
						return null;
					}
				}
			}
			else {
				if (isNonNegative(compareLongs(minute, 10L))) {
					return s;
				}
				if (isNonNegative(compareLongs(sec, 10L))) {
					s = String.valueOf(new StringBuilder(String.valueOf(minute)).append("m").append(sec)
							.append("s"));
					"".length();
					if ((0x14 ^ 0x9 ^ "   ".length() << "   ".length()) <= 0) {
						return null;
					}
				}
				else {
					if (isNonNegative(compareLongs(sec, 10L))) {
						return s;
					}
					s = String.valueOf(new StringBuilder(String.valueOf(minute)).append("m0").append(sec)
							.append("s"));
					"".length();
					if (-" ".length() >= 0) {
						return null;
					}
				}
			}
		}
		else {
			// Under a minute, seconds are printed alone and padded, so 9 gives 09s and 42 gives
			// 42s.
			String s2;
			if (isNegative(compareLongs(sec, 10L))) {
				s2 = String.valueOf(new StringBuilder("0").append(sec).append("s"));
				"".length();
				if (-(" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x86 ^ 0x83) << (" ".length() << " ".length())) > 0) {
					return null;
				}
			}
			else {
				s2 = String.valueOf(new StringBuilder(String.valueOf(sec)).append("s"));
			}
			s = s2;
		}
		return s;
	}

	/**
	 * Class.getResourceAsStream on String's class resolves a name without a leading slash relative
	 * to that class's package, and it returns null when nothing is found; this method then returns
	 * null too. The caller owns the wrapped stream and must close it.
	 */
	public static DataInputStream openResource(final String name) {
		DataInputStream input = null;
		final InputStream ins = "".getClass().getResourceAsStream(name);
		if (isNotNull(ins)) {
			input = new DataInputStream(ins);
		}
		return input;
	}

	public static boolean isInRect(final int xi, final int yi, final int x,
			final int y, final int width, final int height) {
		// Left and top edges count as inside, while right and bottom edges (x + width, y + height)
		// do not; a zero or negative width or height contains no point. The true result comes from
		// constants[1] being one.
		if (isAtLeast(xi, x) && isBelow(xi, x + width) && isAtLeast(yi, y) && isBelow(yi, y + height)) {
			return constants[1] != 0;
		}
		return constants[174] != 0;
	}

	// Integer square root by Newton's method
	public static int sqrt(final int sq) {
		// Uses the same Newton iteration as distance, but it returns the newer estimate as soon as
		// that estimate is within one of the previous guess. For 100 the guesses run 50, 26, 14,
		// 10, and 10 is returned. Zero and negative inputs take the early return.
		if (isNonPositive(sq)) {
			return constants[174];
		}
		int guess = (sq + constants[1]) / constants[3];
		do {
			final int sqrt = guess / constants[3] + sq / (guess << constants[1]);
			if (isAtMost(Math.abs(guess - sqrt), constants[1])) {
				return sqrt;
			}
			guess = sqrt;
			"".length();
		} while (-" ".length() < "   ".length());
		return (0x26 ^ 0x73 ^ (0xfc ^ 0xc1) << " ".length()) & ((0xd ^ 0x14) << (" ".length() << " ".length()) ^ (0xf9 ^ 0xb2) ^ -" ".length());
	}

	public static Calendar getGmt7Calendar() {
		// Uses the fixed GMT+7 zone rather than the device default, so date fields read the same
		// on every device; each call builds a new Calendar set to the current time.
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
	}

	/**
	 * Allocates 179 slots, one past the highest index any member reads, and computes each slot
	 * from a constant expression. The static initializer and the trigonometry methods address
	 * values by these indexes, so changing one slot changes every place that reads it.
	 */
	private static void initConstants() {
		constants = new int[179];
		GameUtil.constants[0] = 0x7F ^ 0x3E ^ (0x5D ^ 0x50) << " ".length();
		GameUtil.constants[1] = " ".length();
		GameUtil.constants[2] = (0x49 ^ 0x40) << " ".length();
		GameUtil.constants[3] = " ".length() << " ".length();
		GameUtil.constants[4] = (0x77 ^ 0x7E) << (" ".length() << " ".length());
		GameUtil.constants[5] = "   ".length();
		GameUtil.constants[6] = ((0x6D ^ 0x42) << " ".length() ^ (0x1F ^ 0x5A)) << " ".length();
		GameUtil.constants[7] = " ".length() << (" ".length() << " ".length());
		GameUtil.constants[8] = 0xC ^ 0x4B;
		GameUtil.constants[9] = " ".length() << " ".length() ^ (0x46 ^ 0x41);
		GameUtil.constants[10] = 9 ^ 0x50;
		GameUtil.constants[11] = "   ".length() << " ".length();
		GameUtil.constants[12] = 0x19 ^ 0x72;
		GameUtil.constants[13] = 0x70 ^ 0x77;
		GameUtil.constants[14] = 0x53 ^ 0x2E;
		GameUtil.constants[15] = " ".length() << "   ".length();
		GameUtil.constants[16] = (0xBD ^ 0xB6) + ((0x21 ^ 0x2C) << "   ".length()) - ("   ".length() << "   ".length()) + ((0x87 ^ 0x8A) << (" ".length() << " ".length()));
		GameUtil.constants[17] = (0x83 ^ 0xA4) << " ".length() ^ (9 ^ 0x4E);
		GameUtil.constants[18] = (0x3C ^ 0x39) << (0x56 ^ 0x53);
		GameUtil.constants[19] = (120 + 13 - 79 + 73 ^ (0xA9 ^ 0x94) << " ".length()) << " ".length();
		GameUtil.constants[20] = (0x6C ^ 0x67 ^ (1 ^ 0x28) << " ".length()) << " ".length();
		GameUtil.constants[21] = (0x6A ^ 0x6D) << "   ".length() ^ (0xA7 ^ 0x94);
		GameUtil.constants[22] = 9 + 124 - 21 + 83;
		GameUtil.constants[23] = "   ".length() << (" ".length() << " ".length());
		GameUtil.constants[24] = 92 + 79 - 151 + 107 + (0x31 ^ 0x44) - (168 + 175 - 293 + 139) + ((0xF6 ^ 0xB9) << " ".length());
		GameUtil.constants[25] = (6 ^ 0x29) << (" ".length() << " ".length()) ^ 64 + 132 - 148 + 129;
		GameUtil.constants[26] = (0xF1 ^ 0x82) << " ".length();
		GameUtil.constants[27] = ((0x24 ^ 0x17) << " ".length() ^ (0xF2 ^ 0x93)) << " ".length();
		GameUtil.constants[28] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3F ^ 0x30)) << "   ".length();
		GameUtil.constants[29] = 0x34 ^ 0x3B;
		GameUtil.constants[30] = (0xDF ^ 0xB0) + (183 + 119 - 181 + 96) - (0xF2 ^ 0xA3) + ((0xD ^ 4) << " ".length());
		GameUtil.constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[32] = 6 + 28 - -73 + 26 + ((0x6B ^ 0x2E) << " ".length()) - (42 + 111 - 126 + 132) + (0x8B ^ 0x96) << " ".length();
		GameUtil.constants[33] = 0x6E ^ 0x7F;
		GameUtil.constants[34] = 29 + 174 - 80 + 150 + (" ".length() << (" ".length() << (" ".length() << " ".length()))) - ((0x5F ^ 0x6E) << (" ".length() << " ".length())) + ((0xFE ^ 0x99) << " ".length());
		GameUtil.constants[35] = (0x29 ^ 0x66) << (" ".length() << " ".length());
		GameUtil.constants[36] = 0xB0 ^ 0xA3;
		GameUtil.constants[37] = 264 + 78 - 162 + 153;
		GameUtil.constants[38] = ("   ".length() << "   ".length() ^ (0x5B ^ 0x46)) << (" ".length() << " ".length());
		GameUtil.constants[39] = 17 + 107 - 45 + 52 + ((0xA0 ^ 0xAD) << "   ".length()) - ((0x29 ^ 0x2C) << (0x97 ^ 0x92)) + ((4 ^ 0x1D) << (" ".length() << " ".length())) << " ".length();
		GameUtil.constants[40] = 0xF ^ 0x1A;
		GameUtil.constants[41] = 289 + 167 - 136 + 47;
		GameUtil.constants[42] = (0x82 ^ 0x89) << " ".length();
		GameUtil.constants[43] = "   ".length() << ((0x8D ^ 0xAA) << " ".length() ^ (0xE5 ^ 0xAC));
		GameUtil.constants[44] = 0xB1 ^ 0xA6;
		GameUtil.constants[45] = (0x80 ^ 0x99) << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[46] = "   ".length() << "   ".length();
		GameUtil.constants[47] = ((1 ^ 0x56) << " ".length() ^ 153 + 20 - 53 + 43) << (0x86 ^ 0xC1 ^ (0x13 ^ 0x32) << " ".length());
		GameUtil.constants[48] = (0xDD ^ 0x96) << " ".length() ^ 1 + 85 - 9 + 66;
		GameUtil.constants[49] = 345 + 225 - 212 + 75;
		GameUtil.constants[50] = (0x97 ^ 0x9A) << " ".length();
		GameUtil.constants[51] = 438 + 340 - 696 + 367;
		GameUtil.constants[52] = 16 + 104 - 57 + 64 ^ (0xD9 ^ 0xC0) << (" ".length() << " ".length());
		GameUtil.constants[53] = 148 + 46 - -38 + 125 + (59 + 33 - 53 + 342) - (354 + 107 - 330 + 274) + ((0xC ^ 0x2D) << (" ".length() << " ".length()));
		GameUtil.constants[54] = (0x54 ^ 0x53) << (" ".length() << " ".length());
		GameUtil.constants[55] = 479 + 189 - 252 + 65;
		GameUtil.constants[56] = (0x55 ^ 0x42) << "   ".length() ^ 25 + 128 - 93 + 105;
		GameUtil.constants[57] = (0x6E ^ 0x71) << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[58] = (4 ^ 0x19 ^ (0x6C ^ 0x65) << " ".length()) << " ".length();
		GameUtil.constants[59] = " ".length() << (0x31 ^ 0x38);
		GameUtil.constants[60] = 0x8F ^ 0x90;
		GameUtil.constants[61] = 110 + 454 - 561 + 524;
		GameUtil.constants[62] = " ".length() << (0x11 ^ 0x14);
		GameUtil.constants[63] = 74 + 153 - 148 + 176 + (27 + 37 - 24 + 97) - (163 + 180 - 73 + 31) + ((0x15 ^ 0x64) << (" ".length() << " ".length()));
		GameUtil.constants[64] = 0xA8 ^ 0xC3 ^ (0x35 ^ 0x10) << " ".length();
		GameUtil.constants[65] = 105 + 148 - 63 + 89 << " ".length();
		GameUtil.constants[66] = (0x38 ^ 0x5F ^ (0x5A ^ 0x61) << " ".length()) << " ".length();
		GameUtil.constants[67] = ((0x12 ^ 0x17) << " ".length()) + (115 + 81 - 140 + 73 << (" ".length() << " ".length())) - (243 + 311 - 377 + 176) + ((0x9B ^ 0x82) << (" ".length() << (" ".length() << " ".length())));
		GameUtil.constants[68] = 0x2F ^ 0x7C ^ (0x61 ^ 0x66) << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[69] = 257 + 462 - 426 + 294;
		GameUtil.constants[70] = 98 + 24 - 114 + 293 << " ".length();
		GameUtil.constants[71] = 0x47 ^ 0x62;
		GameUtil.constants[72] = (0x2C ^ 1 ^ "   ".length() << (0x1B ^ 0x1E)) << "   ".length();
		GameUtil.constants[73] = (88 + 29 - 78 + 144 ^ (0xAF ^ 0x86) << (" ".length() << " ".length())) << " ".length();
		GameUtil.constants[74] = ("   ".length() << " ".length()) + (231 + 182 - 247 + 143) - ((0x21 ^ 0x54) << " ".length()) + ((0xC2 ^ 0xB7) << " ".length()) << " ".length();
		GameUtil.constants[75] = 0x72 ^ 0x55;
		GameUtil.constants[76] = 109 + 40 - 35 + 47 << (" ".length() << " ".length());
		GameUtil.constants[77] = (0x46 ^ 0x43) << "   ".length();
		GameUtil.constants[78] = ((0x3D ^ 0x36) << "   ".length()) + (211 + 38 - 118 + 182) - (192 + 81 - 150 + 216) + (192 + 245 - 306 + 136) << " ".length();
		GameUtil.constants[79] = 0x58 ^ 0x71;
		GameUtil.constants[80] = (0x6A ^ 5 ^ (0x92 ^ 0xAF) << " ".length()) << ((0xAC ^ 0xA1) << (" ".length() << " ".length()) ^ (0x66 ^ 0x57));
		GameUtil.constants[81] = (0x4E ^ 0x5B) << " ".length();
		GameUtil.constants[82] = 400 + 431 - 300 + 154;
		GameUtil.constants[83] = 0xAA ^ 0x81;
		GameUtil.constants[84] = (0xBB ^ 0x9A) + ((0x5A ^ 0x7B) << "   ".length()) - ((0x25 ^ 0x22) << (" ".length() << " ".length())) + ((1 ^ 4) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		GameUtil.constants[85] = ((0x73 ^ 0x6A) << (" ".length() << " ".length()) ^ (0xC0 ^ 0xAF)) << (" ".length() << " ".length());
		GameUtil.constants[86] = 119 + 476 - 157 + 273;
		GameUtil.constants[87] = 0x52 ^ 0x7F;
		GameUtil.constants[88] = ((0x95 ^ 0xA2) << " ".length()) + ((0x30 ^ 0x37) << (" ".length() << (" ".length() << " ".length()))) - (9 + 44 - -48 + 46) + ((0x54 ^ 0x61) << " ".length()) << (" ".length() << " ".length());
		GameUtil.constants[89] = ((0x64 ^ 0x2D) << " ".length() ^ 121 + 18 - 36 + 30) << " ".length();
		GameUtil.constants[90] = ((0x59 ^ 0x76) << " ".length()) + (297 + 325 - 182 + 9) - -(0x99 ^ 0xB3) + ((0x72 ^ 0x61) << "   ".length());
		GameUtil.constants[91] = (0xB0 ^ 0xB5) << (" ".length() << " ".length()) & ~((0x66 ^ 0x63) << (" ".length() << " ".length())) ^ (0x7B ^ 0x54);
		GameUtil.constants[92] = 286 + 483 - 326 + 306;
		GameUtil.constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[94] = 734 + 120 - 519 + 426;
		GameUtil.constants[95] = (0x98 ^ 0x87) << (" ".length() << " ".length()) ^ (0x6F ^ 0x22);
		GameUtil.constants[96] = 18 + 324 - 326 + 757;
		GameUtil.constants[97] = (0xBD ^ 0xA4) << " ".length();
		GameUtil.constants[98] = (0x8F ^ 0xBE) << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[99] = (0xCB ^ 0x9A) << " ".length() ^ 64 + 100 - 161 + 142;
		GameUtil.constants[100] = ((0x7E ^ 0x39) << " ".length()) + (0xA ^ 0x5D) - ((0x4F ^ 0x2C) << " ".length()) + ((0x42 ^ 0x57) << "   ".length()) << (" ".length() << " ".length());
		GameUtil.constants[101] = (58 + 119 - 126 + 82 ^ (0x98 ^ 0x89) << "   ".length()) << (" ".length() << " ".length());
		GameUtil.constants[102] = 309 + 429 - 626 + 695;
		GameUtil.constants[103] = 0x76 ^ 0x43;
		GameUtil.constants[104] = 94 + 238 - 265 + 342 << " ".length();
		GameUtil.constants[105] = 130 + 12 - -19 + 24 + "   ".length() - ((0x52 ^ 9) << " ".length()) + (65 + 32 - -95 + 9) << (" ".length() << " ".length());
		GameUtil.constants[106] = (0xAC ^ 0xA3) << (" ".length() << (" ".length() << " ".length())) ^ 22 + 56 - 13 + 134;
		GameUtil.constants[107] = 479 + 164 - 124 + 314 + (408 + 515 - 681 + 439) - (182 + 32 - -18 + 43 << (" ".length() << " ".length())) + (247 + 319 - 359 + 218);
		GameUtil.constants[108] = (109 + 44 - 107 + 89 ^ " ".length() << (0x32 ^ 0x35)) << "   ".length();
		GameUtil.constants[109] = ((0x25 ^ 6) << (" ".length() << (" ".length() << " ".length()))) + (89 + 253 - 35 + 22 << " ".length()) - ((0x3E ^ 0x21) << (0x72 ^ 0x77)) + (551 + 326 - 708 + 454);
		GameUtil.constants[110] = 0x68 ^ 0x51;
		GameUtil.constants[111] = 310 + 652 - 741 + 638;
		GameUtil.constants[112] = (0xBD ^ 0xA0) << " ".length();
		GameUtil.constants[113] = 216 + 52 - 155 + 104 << (" ".length() << " ".length());
		GameUtil.constants[114] = 8 + 83 - -62 + 8 ^ (6 ^ 0x4B) << " ".length();
		GameUtil.constants[115] = 22 + 73 - -17 + 61 + ((0x2E ^ 0x21) << (" ".length() << (" ".length() << " ".length()))) - -(0x4E ^ 0x40) + ("   ".length() << (" ".length() << " ".length())) << " ".length();
		GameUtil.constants[116] = (0xE5 ^ 0x86 ^ (0x6D ^ 0x76) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		GameUtil.constants[117] = 337 + 129 - -420 + 1;
		GameUtil.constants[118] = (0xBF ^ 0xA6) << (" ".length() << " ".length()) ^ (0x6D ^ 0x34);
		GameUtil.constants[119] = (0x49 ^ 0x10 ^ (0x4F ^ 0x60) << " ".length()) << ((0x36 ^ 0xD) << " ".length() ^ (0xF2 ^ 0x83));
		GameUtil.constants[120] = (0xA ^ 0x15) << " ".length();
		GameUtil.constants[121] = (0x44 ^ 0x67 ^ (0xB9 ^ 0x90) << " ".length()) << "   ".length();
		GameUtil.constants[122] = 0xC ^ 0x33;
		GameUtil.constants[123] = (0xB2 ^ 0x8B) << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[124] = " ".length() << ("   ".length() << " ".length());
		GameUtil.constants[125] = ((0x9E ^ 0xA1) << " ".length() ^ (0x1B ^ 0x16)) << "   ".length();
		GameUtil.constants[126] = 0x67 ^ 0x60 ^ (0xD ^ 0x2E) << " ".length();
		GameUtil.constants[127] = ((0xB6 ^ 0xA5) << (" ".length() << " ".length()) ^ (0xC2 ^ 0x93)) << (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x21 ^ 0x34));
		GameUtil.constants[128] = ((0x3A ^ 0x17) << " ".length() ^ (0x7A ^ 1)) << " ".length();
		GameUtil.constants[129] = 571 + 583 - 359 + 140;
		GameUtil.constants[130] = 0xFA ^ 0x9D ^ (0x36 ^ 0x3F) << (" ".length() << " ".length());
		GameUtil.constants[131] = 806 + 487 - 1144 + 794;
		GameUtil.constants[132] = (0xBE ^ 0xA7 ^ " ".length() << "   ".length()) << (" ".length() << " ".length());
		GameUtil.constants[133] = (277 + 32 - 99 + 223 << " ".length()) + (302 + 327 - 538 + 262) - (366 + 272 - 99 + 22) + (228 + 131 - 119 + 51);
		GameUtil.constants[134] = (0xF3 ^ 0x90) << " ".length() ^ 23 + 16 - -34 + 58;
		GameUtil.constants[135] = (0xAF ^ 0x88) + ((0x87 ^ 0x8C) << (" ".length() << " ".length())) - (0x8B ^ 0x84) + (168 + 9 - 140 + 134) << (" ".length() << " ".length());
		GameUtil.constants[136] = (0x66 ^ 0x49 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
		GameUtil.constants[137] = ((0x81 ^ 0x98) << (" ".length() << (" ".length() << " ".length()))) + (0xB6 ^ 0xA1) - -(0xAD ^ 0xB5) + ((0x93 ^ 0x82) << " ".length()) << " ".length();
		GameUtil.constants[138] = (0x34 ^ 0x4D) << "   ".length();
		GameUtil.constants[139] = (2 ^ 0xB) << "   ".length();
		GameUtil.constants[140] = 120 + 277 - 321 + 411 << " ".length();
		GameUtil.constants[141] = 0x35 ^ 0x7C;
		GameUtil.constants[142] = 447 + 309 - 607 + 426 + (286 + 164 - 426 + 403 << " ".length()) - ((0x74 ^ 0x4B) << "   ".length()) + ((0x74 ^ 0x6F) << " ".length());
		GameUtil.constants[143] = ((9 ^ 0x46) << " ".length() ^ 114 + 150 - 245 + 168) << " ".length();
		GameUtil.constants[144] = ((0x76 ^ 0x7F) << (" ".length() << " ".length()) ^ (0x2B ^ 0x74)) << "   ".length();
		GameUtil.constants[145] = (0x53 ^ 0x44) << " ".length() ^ (0xF8 ^ 0x9D);
		GameUtil.constants[146] = 256 + 553 - 131 + 311;
		GameUtil.constants[147] = ((3 ^ 0x42) << " ".length() ^ 78 + 57 - 17 + 27) << (" ".length() << " ".length());
		GameUtil.constants[148] = 326 + 55 - 183 + 299 << " ".length();
		GameUtil.constants[149] = 0x33 ^ 0x62 ^ (0xF ^ 8) << (" ".length() << " ".length());
		GameUtil.constants[150] = 24 + 119 - 6 + 362 << " ".length();
		GameUtil.constants[151] = (0xB ^ 0x7A ^ (0x12 ^ 0x39) << " ".length()) << " ".length();
		GameUtil.constants[152] = 54 + 140 - 10 + 317 << " ".length();
		GameUtil.constants[153] = (0xC8 ^ 0x8D) << " ".length() ^ 138 + 97 - 227 + 189;
		GameUtil.constants[154] = (41 + 168 - 118 + 80 << (" ".length() << " ".length())) + (102 + 108 - 129 + 60 << " ".length()) - (142 + 275 - 121 + 279) + (108 + 227 - 318 + 290 << " ".length());
		GameUtil.constants[155] = (0x70 ^ 0x61 ^ (0xA ^ 0xF) << (" ".length() << " ".length())) << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[156] = (0xB5 ^ 0x8A) << (" ".length() << (" ".length() << " ".length()));
		GameUtil.constants[157] = 0x73 ^ 0x22;
		GameUtil.constants[158] = 268 + 829 - 546 + 460;
		GameUtil.constants[159] = (158 + 140 - 258 + 149 ^ (0x89 ^ 0xAC) << (" ".length() << " ".length())) << " ".length();
		GameUtil.constants[160] = ((0x51 ^ 0x22) << " ".length()) + ((0x3F ^ 0x62) << (" ".length() << " ".length())) - ((0x1B ^ 0x54) << " ".length()) + (0x80 ^ 0xBF) << " ".length();
		GameUtil.constants[161] = 0x39 ^ 0x6A;
		GameUtil.constants[162] = 33 + 5 - -1 + 88 << "   ".length();
		GameUtil.constants[163] = (0x95 ^ 0x80) << (" ".length() << " ".length());
		GameUtil.constants[164] = 397 + 112 - 317 + 317 << " ".length();
		GameUtil.constants[165] = (0xAF ^ 0x82) << " ".length() ^ (0x7C ^ 0x73);
		GameUtil.constants[166] = 171 + 31 - 6 + 59 << (" ".length() << " ".length());
		GameUtil.constants[167] = (0x50 ^ 0x77 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
		GameUtil.constants[168] = 347 + 139 - 11 + 36 << " ".length();
		GameUtil.constants[169] = 0xA4 ^ 0xAF ^ (0x51 ^ 0x46) << (" ".length() << " ".length());
		GameUtil.constants[170] = 734 + 757 - 947 + 479;
		GameUtil.constants[171] = ((0xB1 ^ 0x84) << " ".length() ^ (0xCE ^ 0xAF)) << "   ".length();
		GameUtil.constants[172] = " ".length() << ((0xF2 ^ 0xBD ^ (0xBC ^ 0x99) << " ".length()) << " ".length());
		GameUtil.constants[173] = (0x9E ^ 0xB3) << " ".length();
		GameUtil.constants[174] = (0 ^ 7 ^ (0x2D ^ 0x28) << (" ".length() << " ".length())) << (" ".length() << " ".length()) & (((0x81 ^ 0x84) << (" ".length() << " ".length()) ^ (0x9F ^ 0x98)) << (" ".length() << " ".length()) ^ -" ".length());
		GameUtil.constants[175] = (10214277 + 12192353 - 15587221 + 6570012 << "   ".length()) + (30048264 + 23759418 - -247190695 + 99830780) - (169862267 + 16037478 - 159276266 + 177922302 << " ".length()) + (104079023 + 498680346 - 447836427 + 357234729 << (" ".length() << " ".length()));
		GameUtil.constants[176] = (120 + 7 - 10 + 24 ^ (0x8B ^ 0x8E) << (0x7B ^ 0x7E)) << (" ".length() << " ".length());
		GameUtil.constants[177] = (0xBE ^ 0x9B) + (0xA7 ^ 0xBC) - -(0x7D ^ 0x40) + ((0x12 ^ 0x17) << " ".length()) << " ".length();
		GameUtil.constants[178] = (0x9D ^ 0x8E ^ (0xDE ^ 0xC1) << " ".length()) << "   ".length();
	}
	
	/**
	 * These named comparisons are used throughout. Which bound is strict matters: the range tests
	 * in sin, cos and isInRect pair isAtLeast with isBelow so that neighbouring ranges never
	 * overlap.
	 */
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}
	
	private static boolean isBelow(final int n, final int n2) {
		return n < n2;
	}
	
	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}
	
	private static boolean isAbove(final int n, final int n2) {
		return n > n2;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}
	
	private static boolean isNegative(final int n) {
		return n < 0;
	}
	
	private static boolean isNonPositive(final int n) {
		return n <= 0;
	}
	
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	
	/**
	 * Three-way comparison of longs returning -1, 0 or 1, which formatDuration passes to the int
	 * sign predicates.
	 */
	private static int compareLongs(final long n, final long n2) {
		return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
	}
}
