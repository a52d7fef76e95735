/**
 * Moves a point toward the target object or character of its owner on each update, and draws a
 * sprite chosen by the heading from that point to the target. update takes the aim point, eases
 * posX and posY toward it, and snaps to it when the gap is small. It hands control back to the
 * owner once the point lands inside the target's box, the target is gone, or cooldown reaches
 * zero. draw turns the remaining gap into an angle and finds the sector in ranges that holds it.
 * That sector picks an image through kinds and a frame through indices.
 */
public final class Follower {

	/**
	 * cooldown drops on each update while positive, and at zero the follow ends on that update
	 * wherever the point is; posX and posY have no initializer, so they start at 0.
	 */
	public int cooldown = constants[39], posX, posY;

	/**
	 * targetX and targetY hold the last sampled aim point, accelX and accelY the scaled gap of the
	 * current update, and velX and velY the remainder carried between updates.
	 */
	private int targetX, targetY, accelX, accelY, velX, velY;

	/**
	 * update reads this owner's targetObject and targetCharacter, and when done clears its
	 * follower field and calls endFollow.
	 */
	private Char owner;

	/**
	 * Its offsets array is indexed by the kinds entry of the chosen sector to pick the image
	 * passed to Images.draw.
	 */
	private FrameTable tables = null;

	/**
	 * For each sector, selects which entry of tables.offsets the sprite comes from.
	 */
	private static byte[] kinds;

	// heading bounds of each sprite sector
	private static int[] ranges;

	/**
	 * For each sector, the frame within the chosen image that is passed to Images.draw.
	 */
	private static int[] indices;

	/**
	 * Shared numeric table that sizes and fills the other static arrays and supplies every
	 * threshold used in update and draw.
	 */
	private static int[] constants;
	static {
		// Must run first, because every array size and slot below is read from constants.
		initConstants();
		kinds = new byte[constants[0]];
		kinds[constants[1]] = (byte) constants[1];
		kinds[constants[2]] = (byte) constants[2];
		kinds[constants[3]] = (byte) constants[1];
		kinds[constants[4]] = (byte) constants[1];
		kinds[constants[5]] = (byte) constants[2];
		kinds[constants[6]] = (byte) constants[1];
		kinds[constants[7]] = (byte) constants[1];
		kinds[constants[8]] = (byte) constants[2];
		kinds[constants[9]] = (byte) constants[1];
		kinds[constants[10]] = (byte) constants[1];
		kinds[constants[11]] = (byte) constants[2];
		kinds[constants[12]] = (byte) constants[1];
		kinds[constants[13]] = (byte) constants[1];
		kinds[constants[14]] = (byte) constants[2];
		kinds[constants[15]] = (byte) constants[1];
		kinds[constants[16]] = (byte) constants[1];
		kinds[constants[17]] = (byte) constants[2];
		kinds[constants[18]] = (byte) constants[1];

		// draw treats each neighbouring pair ranges[i], ranges[i + 1] as the inclusive bounds of
		// one sector.
		ranges = new int[constants[14]];
		ranges[constants[1]] = constants[12];
		ranges[constants[2]] = constants[19];
		ranges[constants[3]] = constants[20];
		ranges[constants[21]] = constants[22];
		ranges[constants[4]] = constants[23];
		ranges[constants[5]] = constants[24];
		ranges[constants[6]] = constants[25];
		ranges[constants[26]] = constants[27];
		ranges[constants[7]] = constants[28];
		ranges[constants[8]] = constants[29];
		ranges[constants[9]] = constants[30];
		ranges[constants[31]] = constants[32];
		ranges[constants[10]] = constants[33];
		ranges[constants[11]] = constants[34];
		ranges[constants[12]] = constants[35];
		ranges[constants[36]] = constants[37];
		ranges[constants[13]] = constants[38];

		// Slots not assigned here keep the int default of 0.
		indices = new int[constants[36]];
		indices[constants[3]] = constants[6];
		indices[constants[21]] = constants[5];
		indices[constants[4]] = constants[5];
		indices[constants[5]] = constants[5];
		indices[constants[6]] = constants[2];
		indices[constants[26]] = constants[2];
		indices[constants[7]] = constants[3];
		indices[constants[8]] = constants[3];
		indices[constants[9]] = constants[21];
		indices[constants[31]] = constants[4];
		indices[constants[10]] = constants[4];
		indices[constants[11]] = constants[4];
		indices[constants[12]] = constants[1];
	}

	/**
	 * Only stores collaborators; motion fields keep their defaults, so the first update eases from
	 * there.
	 */
	public Follower(Char owner, FrameTable tables) {
		this.owner = owner;
		this.tables = tables;
	}

	public final void update() {

		// With no target at all, this resets every motion field, detaches from the owner and lets
		// it end the follow and optionally resume, so reuse starts from a clean state.
		if (isNull(owner.targetObject) && isNull(owner.targetCharacter)) {
			owner.follower = null;

			accelX = velX = accelY = velY = targetX = targetY = posX = posY = constants[39];

			owner.endFollow();

			if (isNonZero(owner.resumeAfterFollow ? 1 : 0))
				owner.resume();

			return;
		}

		// An object target wins over a character target when both are set; the aim point is the
		// target's x and its y raised by part of its height.
		if (isNotNull(owner.targetObject)) {
			targetX = owner.targetObject.x;
			targetY = owner.targetObject.y - owner.targetObject.height / constants[21];
		} else if (isNotNull(owner.targetCharacter)) {
			targetX = owner.targetCharacter.x;
			targetY = owner.targetCharacter.y - owner.targetCharacter.height / constants[21];
		}

		// Chooses how far velX and velY are shifted down when applied; the test uses the signed
		// sum dx + dy, not a distance, so gaps in opposite directions can cancel.
		int dx = targetX - posX, dy = targetY - posY, shift = constants[21];

		if (isLess(dx + dy, constants[41]))
			shift = constants[2];
		else {
			if (isLess((dx + dy), constants[40]))
				shift = constants[3];
		}

		// Inside a small band on either side of the target the point snaps, because the shifted
		// step could round to nothing and stall just short.
		if (isNotEqual(posX, targetX)) {
			if (isPositive(dx) && isLess(dx, constants[4]))
				posX = targetX;
			else if (isNegative(dx) && isGreater(dx, constants[42]))
				posX = targetX;
			else {

				// ease toward the target, keeping the low bits as remainder
				accelX = (targetX - posX) << constants[2];

				// velX keeps what was left from earlier updates, so each step includes that
				// carried remainder.
				velX += accelX;

				// The right shift rounds toward negative infinity, so negative steps round away
				// from zero.
				posX += velX >> shift;

				velX &= constants[12];
			}
		}

		// The same easing is applied to the vertical axis with its own accumulator.
		if (isNotEqual(posY, targetY)) {
			if (isPositive(dy) && isLess(dy, constants[4]))
				posY = targetY;
			else if (isNegative(dy) && isGreater(dy, constants[42]))
				posY = targetY;
			else {

				accelY = (targetY - posY) << constants[2];

				velY += accelY;

				posY += velY >> shift;

				velY &= constants[12];
			}
		}

		// The box around the aim point uses the size of the same target chosen above, half its
		// width and height on each side.
		int left = constants[39], top = constants[39], right = constants[39], bottom = constants[39];

		if (isNotNull(owner.targetObject)) {
			left = targetX - owner.targetObject.width / constants[21];
			right = targetX + owner.targetObject.width / constants[21];
			top = targetY - owner.targetObject.height / constants[21];
			bottom = targetY + owner.targetObject.height / constants[21];
		} else if (isNotNull(owner.targetCharacter)) {
			left = targetX - owner.targetCharacter.width / constants[21];
			right = targetX + owner.targetCharacter.width / constants[21];
			top = targetY - owner.targetCharacter.height / constants[21];
			bottom = targetY + owner.targetCharacter.height / constants[21];
		}

		// Counts down only while positive.
		if (isPositive(cooldown))
			cooldown -= constants[1];

		// keep following while time is left and the target box is not reached
		if (isNonZero(cooldown))
			if (!isAtLeast(posX, left) || !isAtMost(posX, right) || !isAtLeast(posY, top) || isGreater(posY, bottom))
				return;

		// Reached when cooldown is zero or the point lies inside the box, and runs the same
		// teardown as the no-target case.
		owner.follower = null;

		accelX = velX = accelY = velY = targetX = targetY = posX = posY = constants[39];

		owner.endFollow();

		if (isNonZero(owner.resumeAfterFollow ? 1 : 0))
			owner.resume();
	}

	/**
	 * Draws the sprite for the current heading at posX and posY.
	 */
	public final void draw(ScaledGraphics graphics) {

		// The y gap is negated before GameUtil.arcTangent, so the angle uses y growing upward.
		int i, index, frame = GameUtil.arcTangent(targetX - posX, -(targetY - posY));

		// pick the sprite sector that contains the current heading
		i = constants[39];
		while (true) {
			// If no pair of bounds matched, sector constants[39] is used.
			if (isAtLeast(i, ranges.length - constants[1])) {
				frame = constants[39];
				break;
			}

			// Bounds are inclusive, so a heading equal to a shared boundary matches the lower
			// sector first.
			if (isAtLeast(frame, ranges[i]) && isAtMost(frame, ranges[i + constants[1]])) {

				// Sectors at or past constants[36] reuse sector constants[39], since indices is
				// only constants[36] long.
				if (isAtLeast(i, constants[36]))
					index = constants[39];
				else
					index = i;
				frame = index;
				break;
			}

			i++;
		}

		// Any exception from the table lookups or from drawing is swallowed, and draw just
		// returns.
		try {
			Images.draw(graphics, tables.offsets[kinds[frame]], posX, posY, indices[frame], constants[3]);
		}

		catch (Exception ex) {
			return;
		}
	}

	/**
	 * Runs once in the static block; the arrays filled there read their sizes and slots from this
	 * table.
	 */
	private static void initConstants() {
		constants = new int[43];
		constants[0] = 0x31 ^ 0x28;
		constants[1] = " ".length();
		constants[2] = " ".length() << " ".length();
		constants[3] = "   ".length();
		constants[4] = 0x32 ^ 0x37;
		constants[5] = "   ".length() << " ".length();
		constants[6] = 0xE2 ^ 0x95 ^ (0x2C ^ 0x2B) << (" ".length() << (" ".length() << " ".length()));
		constants[7] = 0x4F ^ 0x46;
		constants[8] = (0x9A ^ 0x9F) << " ".length();
		constants[9] = (0xD6 ^ 0x9F) << " ".length() ^ 14 + 43 - 54 + 150;
		constants[10] = 0x73 ^ 0x7E;
		constants[11] = (0xA7 ^ 0xA0) << " ".length();
		constants[12] = 0x46 ^ 0x3F ^ (0xFA ^ 0xC1) << " ".length();
		constants[13] = (0x4D ^ 0x52) << " ".length() ^ (0xAC ^ 0x83);
		constants[14] = ((0x37 ^ 0x2E) << "   ".length() ^ 124 + 165 - 214 + 118) << " ".length();
		constants[15] = (0xC ^ 0x1D) << "   ".length() ^ 113 + 114 - 96 + 24;
		constants[16] = (0x44 ^ 0x17) << " ".length() ^ 152 + 172 - 272 + 127;
		constants[17] = (0x4B ^ 0x40) << " ".length();
		constants[18] = (0x9A ^ 0xB3) << (" ".length() << " ".length()) ^ 77 + 105 - 163 + 160;
		constants[19] = 0x10 ^ 0x21 ^ (0x3C ^ 0x39) << (" ".length() << " ".length());
		constants[20] = (" ".length() << " ".length() ^ (0x86 ^ 0x89)) << (" ".length() << " ".length());
		constants[21] = " ".length() << (" ".length() << " ".length());
		constants[22] = (0x65 ^ 0x6E) << "   ".length() ^ (0xBA ^ 0xA9);
		constants[23] = 0x3D ^ 0x54;
		constants[24] = 55 + 118 - 115 + 69;
		constants[25] = ((0x3B ^ 0x50) << " ".length() ^ 24 + 61 - -3 + 57) << " ".length();
		constants[26] = " ".length() << "   ".length();
		constants[27] = 24 + 7 - 17 + 151;
		constants[28] = 31 + 171 - 47 + 40;
		constants[29] = 77 + 202 - 119 + 57;
		constants[30] = (0x35 ^ 0x28) << "   ".length();
		constants[31] = "   ".length() << (" ".length() << " ".length());
		constants[32] = ((0x4F ^ 0x46) << (" ".length() << (" ".length() << " ".length()))) + ((0x12 ^ 0x5F) << " ".length())
				- (129 + 99 - 121 + 36) + ((0x3B ^ 0x22) << (" ".length() << " ".length()));
		constants[33] = ((0x74 ^ 0x3F) << " ".length()) + (" ".length() << (0xA8 ^ 0xAF)) - ((0xD ^ 0x14) << " ".length()) + (0xFC ^ 0xC5);
		constants[34] = 238 + 199 - 181 + 51;
		constants[35] = 158 + 42 - 49 + 10 << " ".length();
		constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = ((0x70 ^ 0x4B) << " ".length()) + ((0xD4 ^ 0xAF) << " ".length()) - ((0x37 ^ 0x5A) << " ".length())
				+ (1 + 178 - 174 + 194);
		constants[38] = ((0x9F ^ 0x86) << " ".length()) + ((0x94 ^ 0x93) << "   ".length()) - -(0xBB ^ 0x9B) + (0x2B ^ 4) << " ".length();
		constants[39] = ((2 ^ 0x3B) << " ".length() ^ (0x56 ^ 0x47)) & ((1 ^ 6) << "   ".length() ^ (0x2A ^ 0x71) ^ -" ".length());
		constants[40] = (77 + 26 - 44 + 70 ^ (0xB ^ 0x4C) << " ".length()) << (" ".length() << " ".length());
		constants[41] = ((0x28 ^ 0xD) << " ".length() ^ (0x15 ^ 0x50)) << " ".length();
		constants[42] = -(0x88 ^ 0x8D);
	}

	/**
	 * Named comparison helpers are used throughout in place of the plain operators.
	 */
	private static boolean isAtLeast(int left, int right) {
		return left >= right;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static boolean isAtMost(int left, int right) {
		return left <= right;
	}

	private static boolean isGreater(int left, int right) {
		return left > right;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isNotEqual(int left, int right) {
		return left != right;
	}
}
