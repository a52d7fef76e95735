/**
 * Base screen with three soft-key commands. draw resets the translation and clip to the whole
 * canvas, then renders the border and the command slots. setKeyState turns raw key codes into
 * GameCanvas key slots. update fires each command whose slot is held or that was tapped, then
 * clears all key and pointer state.
 */
public abstract class SoftKeyScreen {

	public MenuComponent leftCommand;
	public MenuComponent centerCommand;
	public MenuComponent rightCommand;

	public void draw(ScaledGraphics g) {
		// Undoes any translation left by earlier drawing, so the clip and render calls work in
		// absolute screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(constants[0], constants[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
		UiRenderer.renderBorder(g);
		UiRenderer.renderSlots(g, leftCommand, centerCommand, rightCommand);
	}

	// maps device key codes to key slots
	public void setKeyState(int key) {
		// Sets both pressed and held for the matched slot. -39 and -2 go to slot 8, -38 and -1 to
		// 2, -22 and -7 to 13, -21 and -6 to 12, and -5 and 10 to 5. Other codes change nothing.
		if ((!isNotEqualTo(key, (-39))) || (!isNotEqualTo(key, (-2))))
			GameCanvas.keyPressed[constants[1]] = (GameCanvas.keyHeld[constants[1]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (-38)))
			GameCanvas.keyPressed[constants[3]] = (GameCanvas.keyHeld[constants[3]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (-22)))
			GameCanvas.keyPressed[constants[4]] = (GameCanvas.keyHeld[constants[4]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (-21)))
			GameCanvas.keyPressed[constants[5]] = (GameCanvas.keyHeld[constants[5]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (-7)))
			GameCanvas.keyPressed[constants[4]] = (GameCanvas.keyHeld[constants[4]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (-6)))
			GameCanvas.keyPressed[constants[5]] = (GameCanvas.keyHeld[constants[5]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (-5)))
			GameCanvas.keyPressed[constants[6]] = (GameCanvas.keyHeld[constants[6]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (-1)))
			GameCanvas.keyPressed[constants[3]] = (GameCanvas.keyHeld[constants[3]] = constants[2] != 0);
		else if (!isNotEqualTo(key, (10)))
			GameCanvas.keyPressed[constants[6]] = (GameCanvas.keyHeld[constants[6]] = constants[2] != 0);
	}

	public void update() {
		// Slot 5 or a reachable control fires centerCommand, slot 12 fires leftCommand, and slot 13
		// fires rightCommand.
		if ((isNotNull(centerCommand))
				&& ((!isZero(GameCanvas.keyHeld[constants[6]] ? 1 : 0)) || (isNonZero(MenuScreen.isCommandTapped(centerCommand) ? 1
						: 0)))) {
			// Releases the slot and pointer flags before dispatch so the same press is not handled
			// twice. focusIndex is set to -1 again after dispatch, whatever the handler left
			// there.
			GameCanvas.keyHeld[constants[6]] = (constants[0] != 0);
			GameCanvas.pointerPressed = (constants[0] != 0);
			MenuScreen.focusIndex = constants[7];
			GameCanvas.pointerDragged = (constants[0] != 0);
			if (isNotNull(centerCommand))
				centerCommand.dispatchEvent();

			MenuScreen.focusIndex = constants[7];
		}
		// The three checks are independent, so one update can fire several commands, in the order
		// center, left, right.
		if ((isNotNull(leftCommand))
				&& ((!isZero(GameCanvas.keyHeld[constants[5]] ? 1 : 0)) || (isNonZero(MenuScreen.isCommandTapped(leftCommand) ? 1
						: 0)))) {
			GameCanvas.keyHeld[constants[5]] = (constants[0] != 0);
			GameCanvas.pointerPressed = (constants[0] != 0);
			MenuScreen.focusIndex = constants[7];
			GameCanvas.pointerDragged = (constants[0] != 0);
			if (isNotNull(leftCommand))
				leftCommand.dispatchEvent();

			MenuScreen.focusIndex = constants[7];
		}
		if ((isNotNull(rightCommand))
				&& ((!isZero(GameCanvas.keyHeld[constants[4]] ? 1 : 0)) || (isNonZero(MenuScreen.isCommandTapped(rightCommand) ? 1
						: 0)))) {
			GameCanvas.keyHeld[constants[4]] = (constants[0] != 0);
			GameCanvas.pointerPressed = (constants[0] != 0);
			GameCanvas.pointerDragged = (constants[0] != 0);
			MenuScreen.focusIndex = constants[7];
			if (isNotNull(rightCommand))
				rightCommand.dispatchEvent();

			MenuScreen.focusIndex = constants[7];
		}

		// Runs even when nothing fired, so unhandled input is dropped at the end of every update.
		GameCanvas.clearKeys();
		GameCanvas.clearPointer();
	}

	private static int[] constants = new int[8];

	static {
		// Slot indexes for the keyPressed and keyHeld arrays. 0 also serves as false and as the
		// clip origin, 1 as true, and -1 as no focus.
		constants[0] = 0;
		constants[1] = 8;
		constants[2] = 1;
		constants[3] = 2;
		constants[4] = 13;
		constants[5] = 12;
		constants[6] = 5;
		constants[7] = -1;
	}

	private static boolean isNotNull(Object value)
	{ boolean bool = value != null ? true : false; return bool; } 
	private static boolean isNonZero(int value)
	{ boolean bool = value != 0 ? true : false; return bool; } 
	private static boolean isZero(int value) { boolean bool = value == 0 ? true : false; return bool; } 
	private static boolean isNotEqualTo(int value, int other) { boolean bool = value != other ? true : false; return bool; }
}
