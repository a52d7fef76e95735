import javax.microedition.lcdui.Image;

/**
 * Base menu component: a labelled area with optional image, click
 * handling and menu-event dispatch.
 */
public class MenuComponent {

	// menu-event id fired when the user activates this component (0 or less = none)
	public int eventId;

	// optional menu-event argument object dispatched with the event
	public Object userData;

	// optional listener called instead of the default dispatch (may be null)
	public MenuListener handler;

	// optional custom artwork (null = draw button background and text instead)
	public Image image;

	// component geometry
	public int posX = 0, posY = 0;
	public int hitWidth;
	public int hitHeight;

	// per-frame state set by isPointerOver()
	private boolean highlighted = false;

	// displayed text (may be "")
	public String text;

	// additional labels
	public String[] labels;

	/**
	 * Leaves hitWidth, hitHeight and eventId at 0 and text null, so such a component never
	 * dispatches until its fields are set.
	 */
	public MenuComponent() {
	}

	/**
	 * @param label    text to display
	 * @param eventId  menu-event id fired on activation (0 or less
	 *                 = none)
	 * @param arg      argument dispatched with the event
	 */
	public MenuComponent(String label, int eventId, Object arg) {
		this.hitWidth = MenuScreen.cellSize;
		this.hitHeight = MenuScreen.barY;
		this.text = label;
		this.eventId = eventId;
		this.userData = arg;
	}

	public MenuComponent(String label, int eventId) {
		this.hitWidth = MenuScreen.cellSize;
		this.hitHeight = MenuScreen.barY;
		this.text = label;
		this.eventId = eventId;
	}

	/**
	 * eventId 0 means dispatchEvent does nothing for this component.
	 */
	public MenuComponent(String label, int posX, int posY) {
		this.hitWidth = MenuScreen.cellSize;
		this.hitHeight = MenuScreen.barY;
		this.text = label;
		this.eventId = 0;
		this.posX = posX;
		this.posY = posY;
	}

	public MenuComponent(String label, MenuListener handler, int eventId, int posX, int posY) {
		this.hitWidth = MenuScreen.cellSize;
		this.hitHeight = MenuScreen.barY;
		this.text = label;
		this.eventId = eventId;
		this.handler = handler;
		this.userData = null;
		this.posX = posX;
		this.posY = posY;
	}

	public MenuComponent(String label, MenuListener handler, int eventId, Object arg) {
		this.hitWidth = MenuScreen.cellSize;
		this.hitHeight = MenuScreen.barY;
		this.text = label;
		this.eventId = eventId;
		this.handler = handler;
		this.userData = arg;
	}

	// ------------------------------------------------------------------
	// Behaviour
	// ------------------------------------------------------------------

	/**
	 * Fire the component's menu event: through the custom handler if
	 * present, otherwise through the current menu's default
	 * dispatch.
	 */
	public final void dispatchEvent() {
		// Ids of 0 or less are ignored. A handler, when set, replaces the current menu's
		// handleEvent entirely.
		if (positive(eventId)) {
			if (notNull(handler)) {
				handler.onMenuEvent(eventId, userData);
			} else {
				GameCanvas.getMenu().onMenuEvent(eventId, userData);
			}
		}
	}

	/** Default rendering: custom image if set, else (optionally
	 *  highlighted) button background plus text. */
	public final void draw(ScaledGraphics g) {
		if (notNull(image)) {
			// The image is drawn at an offset derived from its own size, so posX and posY are not
			// its top-left corner.
			g.drawImage(image,
				posX + ScaledGraphics.getImageWidth(image)  / spriteConstants[1],
				posY + ScaledGraphics.getImageHeight(image) / spriteConstants[1],
				spriteConstants[2]);
		} else {
			if (notSame(text, "")) {
				if (isZero(highlighted ? 1 : 0)) {
					g.drawImage(GameCanvas.buttonImage, posX, posY, spriteConstants[0]);
				} else {
					g.drawImage(GameCanvas.buttonPressedImage, posX, posY, spriteConstants[0]);
				}
			}
			// Text is drawn even when no button background was drawn.
			BitmapFont.defaultFont.drawString(g, text,
				posX + spriteConstants[3],
				posY + spriteConstants[4], spriteConstants[1]);
		}
	}

	/** True when the pointer is released over this component this frame;
	 *  refreshes {@link #highlighted} as a side effect. */
	public final boolean isPointerOver() {
		boolean hit;
		// highlighted is reset on every call, so it stays true only while the pointer is held down
		// inside the area.
		highlighted = spriteConstants[0] != 0;
		// The tested area is shifted and enlarged relative to posX, posY, hitWidth and hitHeight.
		if (notZero(GameCanvas.isPointerIn(posX - spriteConstants[2], posY - spriteConstants[2], hitWidth + spriteConstants[4], hitHeight + spriteConstants[4]) ? 1 : 0)) {
			if (notZero(GameCanvas.pointerDown ? 1 : 0)) {
				hit = spriteConstants[5] != 0;
				highlighted = hit;
			}
			// A hit needs both a release and a tap inside the area. A press alone only sets
			// highlighted.
			hit = (notZero(GameCanvas.pointerReleased ? 1 : 0) && notZero(GameCanvas.pointerTapped ? 1 : 0)
				? spriteConstants[5] : spriteConstants[0]) != 0;
		} else {
			hit = spriteConstants[0] != 0;
		}
		return hit;
	}

	/** Dispatch the event when the pointer releases over this
	 *  component. */
	public final void handleClick() {
		// Components at x or y of 0 or less never respond, and that includes those built with the
		// default position.
		if (positive(posX) && positive(posY)
				&& notZero(isPointerOver() ? 1 : 0)) {
			dispatchEvent();
			// Clearing pointerDown after dispatch stops later components in the same frame from
			// showing the press as held.
			GameCanvas.pointerDown = spriteConstants[0] != 0;
			highlighted = spriteConstants[0] != 0;
		}
	}

	// ------------------------------------------------------------------
	// Base64 decoder
	// ------------------------------------------------------------------

	/**
	 * Decode a run of encoded characters into raw bytes.
	 *
	 * Padding characters on the tail are counted first and then stripped
	 * from the total output size.
	 */
	public static byte[] decodeBase64(String encoded) {
		int padding = spriteConstants[0];
		// Counts trailing padding characters, walking backwards from the last character.
		for (int i = encoded.length() - spriteConstants[5]; !notEqual(encoded.charAt(i), spriteConstants[6]); --i) {
			++padding;
		}
		// every character carries six bits
		final byte[] out = new byte[encoded.length() * spriteConstants[4] / spriteConstants[7] - padding];
		int outIndex = spriteConstants[0];
		// each group of four characters yields up to three bytes
		for (int i = spriteConstants[0]; !isAtLeast(i, encoded.length()); i += 4) {
			final int groupBits = (base64Index(encoded.charAt(i)) << spriteConstants[8]) +
				(base64Index(encoded.charAt(i + spriteConstants[5]))     << spriteConstants[9]) +
				(base64Index(encoded.charAt(i + spriteConstants[1]))     << spriteConstants[4]) +
				 base64Index(encoded.charAt(i + spriteConstants[2]));
			// The bound on out.length stops the bytes covered by padding in the final group from
			// being written.
			for (int j = spriteConstants[0];
					   isBelow(j, spriteConstants[2]) && !isAtLeast(outIndex + j, out.length);
					   ++j) {
				// Bytes are taken from groupBits high end first, so the output keeps the character order.
				out[outIndex + j] = (byte)(groupBits >> spriteConstants[7] * (spriteConstants[1] - j));
			}
			// Advances by a full group even when the final group wrote fewer bytes, which is
			// harmless because it is the last.
			outIndex += 3;
		}
		return out;
	}

	/** six-bit index of Base64 digit {@code c}, 0 for padding, or
	 *  -1 for an unrecognised character. */
	protected static int base64Index(char c) {
		if (isAtLeast(c, spriteConstants[10]) && isAtMost(c, spriteConstants[11])) return c - spriteConstants[10];
		if (isAtLeast(c, spriteConstants[12]) && isAtMost(c, spriteConstants[13])) return c - spriteConstants[12] + spriteConstants[14];
		if (isAtLeast(c, spriteConstants[15]) && isAtMost(c, spriteConstants[16])) return c - spriteConstants[15] + spriteConstants[17];
		if (equal(c, spriteConstants[18])) return spriteConstants[19];
		if (equal(c, spriteConstants[20])) return spriteConstants[21];
		// Padding maps to 0 so it adds no bits to groupBits. Any unrecognised character yields -1, which
		// is summed into groupBits like any other value.
		return equal(c, spriteConstants[6]) ? spriteConstants[0] : spriteConstants[22];
	}

	// ------------------------------------------------------------------
	// Constants and comparison helpers
	// ------------------------------------------------------------------

	private static int[] spriteConstants;

	static {
		initConstants();
	}

	private static void initConstants() {
		// decodeBase64, base64Index, draw and isPointerOver read these by index, so entries must
		// keep their positions.
		spriteConstants = new int[23];
		spriteConstants[0] = (0xE8 ^ 0x9B
				^ (0x18 ^ 0x2B) << " ".length())
				<< " ".length()
				& ((132 + 21 - 50 + 66 ^ (4 ^ 0x2B)
						<< (" ".length() << " ".length()))
						<< " ".length()
						^ -" ".length());
		spriteConstants[1] = " ".length() << " ".length();
		spriteConstants[2] = "   ".length();
		spriteConstants[3] = (22 + 8 - 0 + 97 ^ (0x60 ^ 0x5B)
				<< " ".length())
				<< (" ".length() << " ".length());
		spriteConstants[4] = "   ".length() << " ".length();
		spriteConstants[5] = " ".length();
		spriteConstants[6] = (0x28 ^ 0x25) << " ".length()
				^ (0x83 ^ 0xA4);
		spriteConstants[7] = " ".length() << "   ".length();
		spriteConstants[8] = (0x5D ^ 0x3C ^ (0xA7 ^ 0xAA)
				<< "   ".length())
				<< " ".length();
		spriteConstants[9] = "   ".length()
				<< (" ".length() << " ".length());
		spriteConstants[10] = 0x7A ^ 0x3B;
		spriteConstants[11] = ((0x2F ^ 0x16) << " ".length()
				^ (0xD9 ^ 0x86))
				<< " ".length();
		spriteConstants[12] = 2 ^ 9 ^ (0xF1 ^ 0xC4)
				<< " ".length();
		spriteConstants[13] = ((0x8E ^ 0xA1)
				<< (" ".length() << " ".length())
				^ 46 + 96 - 91 + 78)
				<< " ".length();
		spriteConstants[14] = (0x71 ^ 0x7C) << " ".length();
		spriteConstants[15] = "   ".length()
				<< (" ".length() << (" ".length() << " ".length()));
		spriteConstants[16] = (0xE1 ^ 0xB6) << " ".length()
				^ 52 + 146 - 104 + 57;
		spriteConstants[17] = (0x16 ^ 0x1B)
				<< (" ".length() << " ".length());
		spriteConstants[18] = 0x59 ^ 0x72;
		spriteConstants[19] = (0x6F ^ 0x70) << " ".length();
		spriteConstants[20] = (0x16 ^ 0x31)
				<< (" ".length() << " ".length())
				^ 65 + 98 - 9 + 25;
		spriteConstants[21] = 0x2D ^ 0x12;
		spriteConstants[22] = -" ".length();
	}

	private static boolean equal(int a, int b) {
		return a == b;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isBelow(int a, int b) {
		return a < b;
	}

	private static boolean isAtMost(int a, int b) {
		return a <= b;
	}

	private static boolean notSame(Object a, Object b) {
		return a != b;
	}

	private static boolean notNull(Object a) {
		return a != null;
	}

	private static boolean notZero(int a) {
		return a != 0;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean positive(int a) {
		return a > 0;
	}

	private static boolean notEqual(int a, int b) {
		return a != b;
	}
}
