/**
 * Shows a wrapped text message in a framed panel near the bottom of the screen, with up to three
 * soft-key buttons and an optional icon. setMessage wraps the text, places whichever buttons are
 * given and sizes the panel; draw then paints the frame, the icon and the lines before the base
 * class paints the buttons. update runs an optional countdown and closes the dialog through
 * GameCanvas when it expires. Every layout number comes from the static constants6 pool, filled
 * once at class load, while screen size is read from GameCanvas on each call.
 */
public final class MessageDialog extends SoftKeyScreen {
	/**
	 * Wrapped text from the last setMessage call; it stays null until then, and draw reads its
	 * length, so setMessage must run before the first draw.
	 */
	private String[] lines;
	/**
	 * Inset on each side: the frame width subtracts it shifted left by constants6[3], and the wrap
	 * width subtracts that same amount.
	 */
	private int leftMargin;
	public boolean hasIcon;
	/**
	 * Ticks left before update closes the dialog. setMessage does not touch it, and a value of
	 * zero or below never triggers the close.
	 */
	public int countdown;
	/**
	 * Frame height, recomputed by every setMessage call.
	 */
	private int panelHeight;
	private static int[] constants6;

	public MessageDialog() {
		// The margin starts at one pool value and is replaced by another when the screen is no
		// wider than constants6[1].
		this.leftMargin = MessageDialog.constants6[0];
		if (isAtMost(GameCanvas.screenWidth, MessageDialog.constants6[1])) {
			this.leftMargin = MessageDialog.constants6[2];
		}
	}

	public final void showDefault() {
		// No buttons are passed, so the default message shows with no soft keys.
		this.setMessage(Texts.defaultMessage, null, null, null);
		GameCanvas.activeDialog = this;
	}

	public final void setMessage(final String text, final MenuComponent leftButton, final MenuComponent centerButton, final MenuComponent rightButton) {
		// The wrap width is constants6[4] narrower than the frame that draw paints, which leaves
		// room between the text and the frame edges.
		this.lines = BitmapFont.regular.wrapText(text, GameCanvas.screenWidth - ((this.leftMargin << MessageDialog.constants6[3]) + MessageDialog.constants6[4]));
		// centerButton is stored in centerCommand and rightButton in rightCommand. Any null parameter
		// leaves that control null.
		this.leftCommand = leftButton;
		this.centerCommand = centerButton;
		this.rightCommand = rightButton;
		// Button X positions depend on whether a center button exists. With one, left and right
		// sit at their own offsets around the screen middle; without one, they use the wider pair
		// of offsets in the else branch. All buttons share one Y above the bottom edge.
		if (isNotNull6(centerButton)) {
			this.centerCommand.posX = GameCanvas.screenWidth / MessageDialog.constants6[5] - MessageDialog.constants6[6];
			this.centerCommand.posY = GameCanvas.screenHeight - MessageDialog.constants6[7];
			if (isNotNull6(leftButton)) {
				this.leftCommand.posX = GameCanvas.screenWidth / MessageDialog.constants6[5] - MessageDialog.constants6[8];
				this.leftCommand.posY = GameCanvas.screenHeight - MessageDialog.constants6[7];
			}
			if (isNotNull6(rightButton)) {
				this.rightCommand.posX = GameCanvas.screenWidth / MessageDialog.constants6[5] + MessageDialog.constants6[9];
				this.rightCommand.posY = GameCanvas.screenHeight - MessageDialog.constants6[7];
			}
		}
		else {
			if (isNotNull6(leftButton)) {
				this.leftCommand.posX = GameCanvas.screenWidth / MessageDialog.constants6[5] - MessageDialog.constants6[10];
				this.leftCommand.posY = GameCanvas.screenHeight - MessageDialog.constants6[7];
			}
			if (isNotNull6(rightButton)) {
				this.rightCommand.posX = GameCanvas.screenWidth / MessageDialog.constants6[5] + MessageDialog.constants6[2];
				this.rightCommand.posY = GameCanvas.screenHeight - MessageDialog.constants6[7];
			}
		}
		// hasIcon is reset on every call, so a caller that wants the icon must set it after
		// setMessage.
		this.hasIcon = (MessageDialog.constants6[11] != 0);
		this.panelHeight = MessageDialog.constants6[10];
		// Short messages keep the fixed default height; once the line count reaches
		// constants6[12], the height grows with the line count plus constants6[13] of padding.
		if (isAtLeast(this.lines.length, MessageDialog.constants6[12])) {
			this.panelHeight = this.lines.length * BitmapFont.regular.getHeight() + MessageDialog.constants6[13];
		}
	}

	@Override
	public final void draw(final ScaledGraphics g) {
		// The panel's bottom edge sits constants6[14] above the bottom of the screen, so a taller
		// panel extends upward.
		final int y = GameCanvas.screenHeight - this.panelHeight - MessageDialog.constants6[14];
		UiRenderer.drawFrame(this.leftMargin, y, GameCanvas.screenWidth - (this.leftMargin << MessageDialog.constants6[3]), this.panelHeight, g);
		// The spare height left after the text block is divided by constants6[5] to place the
		// first line, then nudged by the same amount.
		int textY = y + (this.panelHeight - this.lines.length * BitmapFont.regular.getHeight()) / MessageDialog.constants6[5] - MessageDialog.constants6[5];
		// With an icon, the text moves down by eight and the icon is drawn centred above the first
		// line.
		if (isNonZero3(this.hasIcon ? 1 : 0)) {
			final int iconOffset = 8;
			textY = textY + iconOffset;
			GameCanvas.drawIcon(GameCanvas.centerX, textY - MessageDialog.constants6[15], g);
		}
		// The loop draws each wrapped line centred on the screen, stepping down by one font height
		// per line.
		int index = MessageDialog.constants6[11];
		while (!isAtLeast(index, this.lines.length)) {
			BitmapFont.regular.drawString(g, this.lines[index], GameCanvas.centerX, textY, MessageDialog.constants6[5]);
			++index;
			textY += BitmapFont.regular.getHeight();
		}
		// The base class draws after the text so the soft keys appear on top of the frame.
		super.draw(g);
	}

	@Override
	public final void update() {
		// Each update takes constants6[3] off a positive countdown. The dialog closes only when
		// the count lands exactly on constants6[11], and the count is then stored back at that
		// value.
		if (isPositive(this.countdown)) {
			this.countdown -= MessageDialog.constants6[3];
			// The dialog closes when the decrement reaches zero.
			if (isEqual(this.countdown, MessageDialog.constants6[11])) {
				GameCanvas.closeDialog();
				this.countdown = MessageDialog.constants6[11];
			}
		}
		// Base update runs on every tick, whether or not a countdown is active.
		super.update();
	}

	private static void initConstants7() {
		MessageDialog.constants6 = new int[16];
		MessageDialog.constants6[0] = (0x99 ^ 0x96) << " ".length();
		MessageDialog.constants6[1] = (0x42 ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
		MessageDialog.constants6[2] = (0x5b ^ 0x6c ^ (0x4b ^ 0x52) << " ".length()) << " ".length();
		MessageDialog.constants6[3] = " ".length();
		MessageDialog.constants6[4] = (0xb1 ^ 0xb4) << "   ".length();
		MessageDialog.constants6[5] = " ".length() << " ".length();
		MessageDialog.constants6[6] = 0x26 ^ 5;
		MessageDialog.constants6[7] = (0x9e ^ 0xb1 ^ (0x38 ^ 0x29) << " ".length()) << " ".length();
		MessageDialog.constants6[8] = (0x4f ^ 0x52) << " ".length() ^ (0x3b ^ 0x72);
		MessageDialog.constants6[9] = 0xc ^ 0x21;
		MessageDialog.constants6[10] = (104 + 112 - 152 + 63 ^ (0x36 ^ 0xb) << " ".length())
				<< (" ".length() << (" ".length() << " ".length()));
		MessageDialog.constants6[11] = (90 + 45 - -31 + 7 ^ (0x18 ^ 0x41) << " ".length()) << " ".length()
				& ((35 + 93 - 121 + 128 ^ (0xae ^ 0xbd) << "   ".length()) << " ".length() ^ -" ".length());
		MessageDialog.constants6[12] = 0xc5 ^ 0xc0;
		MessageDialog.constants6[13] = (0x1f ^ 0x1a) << (" ".length() << " ".length());
		MessageDialog.constants6[14] = (0x52 ^ 0x41) << " ".length();
		MessageDialog.constants6[15] = "   ".length() << (" ".length() << " ".length());
	}

	/**
	 * Single-comparison helpers used by the methods above; each returns exactly the comparison it
	 * wraps.
	 */
	private static boolean isEqual(final int left, final int right) {
		return left == right;
	}

	private static boolean isAtLeast(final int value, final int min) {
		return value >= min;
	}

	private static boolean isAtMost(final int value, final int max) {
		return value <= max;
	}

	private static boolean isNotNull6(final Object o) {
		return o != null;
	}

	private static boolean isNonZero3(final int value) {
		return value != 0;
	}

	private static boolean isPositive(final int value) {
		return value > 0;
	}

	static {
		// Runs once when the class loads, before any constructor or layout code reads constants6.
		initConstants7();
	}
}
