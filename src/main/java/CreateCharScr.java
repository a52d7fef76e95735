/**
 * A single shared character-creation screen with a name text box, a row picker and a column
 * picker, and a preview of the character. Most state is static and shared by every instance:
 * nameField, rowIndex, colIndex and slotIndex. activate seeds the row and column from
 * GameCanvas.tick and clears the name. handleInput moves focus between the three fields and steps
 * the focused picker with wraparound. onUpdate lays out the soft keys and polls the pickers, and
 * render draws the preview from slotGrid, bodyIds and hairIds. onMenuEvent sends the chosen name,
 * row and slotGrid id through Service, or leaves the screen.
 */
public final class CreateCharScr extends MenuScreen implements MenuListener {
   /**
    * Builds the instance on the first call and returns that same one afterwards. The constructor
    * is public, so another instance can still be made, and each construction replaces the static
    * nameField.
    */
   public static CreateCharScr getInstance() {
      if(instance == null) {
         instance = new CreateCharScr();
      }

      return instance;
   }

   /**
    * Writes the frame size and position into GameCanvas itself, so building this screen changes
    * the frame geometry that every other reader of GameCanvas sees.
    */
   public CreateCharScr() {
      // The frame size depends on whether the screen width equals constants[14]. The frame is
      // then placed by dividing the spare width by constants[0].
      if(GameCanvas.screenWidth == constants[14]) {
         GameCanvas.setFrameSize(constants[14], constants[15]);
         GameCanvas.frameX = (GameCanvas.screenWidth - constants[14]) / constants[0];
         GameCanvas.frameY = constants[1];
      } else {
         GameCanvas.setFrameSize(constants[16], constants[17]);
         GameCanvas.frameX = (GameCanvas.screenWidth - constants[16]) / constants[0];
         GameCanvas.frameY = (GameCanvas.screenHeight - constants[18]) / constants[0];
      }

      rowIndex = constants[4];
      nameField = new InputField();
      nameField.label = Texts.inputLabel;
      nameField.width = constants[19];
      nameField.x = GameCanvas.frameX + constants[20];
      // The box is centred in the frame: half the frame width, less half the box width, measured
      // from frameX.
      nameField.x = GameCanvas.frameX + GameCanvas.frameWidth / constants[0] - nameField.width / constants[0];
      nameField.y = GameCanvas.frameY + constants[21];
      // The box is narrowed here after x was computed, and render recomputes x every frame, so the
      // box is still centred at its new width.
      if(GameCanvas.screenWidth == constants[14]) {
         nameField.width = constants[22];
      }

      nameField.height = constants[5];
      nameField.focused = constants[4] != 0;
      nameField.setMode(constants[1]);
      rowIndex = constants[4];
      colIndex = constants[1];
      centerMenu = new MenuComponent(Texts.okLabel, this, constants[23], null);
      leftMenu = new MenuComponent(Texts.backText, this, constants[24], null);
      // Both pickers are centred in the frame the same way as the box. The row picker sits
      // constants[27] below frameY + constants[26] and the column picker constants[26] below it.
      this.rowPicker = new MenuComponent("", this, constants[25], GameCanvas.frameX + GameCanvas.frameWidth / constants[0] - MenuScreen.cellSize / constants[0], GameCanvas.frameY + constants[26] + constants[27]);
      this.colPicker = new MenuComponent("", this, constants[28], GameCanvas.frameX + GameCanvas.frameWidth / constants[0] - MenuScreen.cellSize / constants[0], GameCanvas.frameY + constants[26] + constants[26]);
      // The right soft key is the text box's own button. handleInput puts it back when focus
      // returns to the name field and clears it while the row field has focus.
      rightMenu = nameField.button;
   }

   @Override
   public final void activate() {
      // The tick-based start must keep colIndex inside slotGrid[rowIndex], because render indexes
      // that array without checking.
      rowIndex = GameCanvas.tick % constants[0];
      colIndex = GameCanvas.tick % constants[2];
      nameField.setText("");
      super.activate();
   }

   @Override
   public final void onKey(int key) {
      // Keys go straight to the text box. Picker movement instead reads GameCanvas.keyPressed in
      // handleInput.
      nameField.keyPressed(key);
   }

   @Override
   public final void onUpdate() {
      // scrollTick advances every update and returns to constants[19] once it passes a bound that
      // grows with screen width.
      GameCanvas.scrollX += constants[4];
      if(GameCanvas.scrollX > GameCanvas.screenWidth * constants[7] + constants[19]) {
         GameCanvas.scrollX = constants[19];
      }

      // In touch mode on wide screens, the three soft keys are set in a row constants[5] above the
      // bottom edge: left and centre to the left of the middle, right to its right. The null
      // checks matter because rightMenu is null while the row field has focus.
      if(GameCanvas.touchMode && GameCanvas.screenWidth >= constants[29]) {
         if(leftMenu != null) {
            leftMenu.posX = GameCanvas.screenWidth / constants[0] - constants[30];
            leftMenu.posY = GameCanvas.screenHeight - constants[5];
         }

         if(centerMenu != null) {
            centerMenu.posX = GameCanvas.screenWidth / constants[0] - constants[31];
            centerMenu.posY = GameCanvas.screenHeight - constants[5];
         }

         if(rightMenu != null) {
            rightMenu.posX = GameCanvas.screenWidth / constants[0] + constants[32];
            rightMenu.posY = GameCanvas.screenHeight - constants[5];
         }
      }

      // Both pickers are polled for clicks on every update, the column picker first.
      if(this.colPicker != null) {
         this.colPicker.handleClick();
      }

      if(this.rowPicker != null) {
         this.rowPicker.handleClick();
      }

   }

   @Override
   public final void handleInput() {
      // slotIndex cycles over Texts.slotLabels in both directions. Stepping back from 0 wraps to
      // the last index, and stepping past the end wraps to constants[1]. render treats
      // constants[4] as the row field and constants[0] as the column field.
      if(GameCanvas.keyPressed[constants[0]]) {
         --slotIndex;
         if(slotIndex < 0) {
            slotIndex = Texts.slotLabels.length - constants[4];
         }
      }

      if(GameCanvas.keyPressed[constants[33]]) {
         ++slotIndex;
         if(slotIndex >= Texts.slotLabels.length) {
            slotIndex = constants[1];
         }
      }

      // Only while the name field has focus does the text box get update() and own the right soft
      // key.
      if(slotIndex == constants[1]) {
         rightMenu = nameField.button;
         nameField.update();
      }

      // rowIndex also indexes slotGrid, bodyIds and hairIds, which each have two entries, so
      // Texts.rowLabels may be no longer than that.
      if(slotIndex == constants[4]) {
         if(GameCanvas.keyPressed[constants[2]]) {
            --rowIndex;
            if(rowIndex < 0) {
               rowIndex = Texts.rowLabels.length - constants[4];
            }
         }

         if(GameCanvas.keyPressed[constants[34]]) {
            ++rowIndex;
            if(rowIndex > Texts.rowLabels.length - constants[4]) {
               rowIndex = constants[1];
            }
         }

         rightMenu = null;
      }

      // The column wraps at the length of Texts.cellLabels[constants[1]] whatever row is chosen,
      // while render reads Texts.cellLabels[rowIndex][colIndex]. Every row therefore needs at
      // least that many labels and slotGrid entries.
      if(slotIndex == constants[0]) {
         if(GameCanvas.keyPressed[constants[2]]) {
            --colIndex;
            if(colIndex < 0) {
               colIndex = Texts.cellLabels[constants[1]].length - constants[4];
            }
         }

         if(GameCanvas.keyPressed[constants[34]]) {
            ++colIndex;
            if(colIndex > Texts.cellLabels[constants[1]].length - constants[4]) {
               colIndex = constants[1];
            }
         }
      }

      // A press in the strip constants[36] below the frame top, starting constants[35] in from
      // frameX and MenuScreen.topOffset high, moves focus to the name field.
      if(GameCanvas.pointerPressed && GameCanvas.isPointerIn(GameCanvas.frameX + constants[35], GameCanvas.frameY + constants[36], GameCanvas.frameWidth - constants[35], MenuScreen.topOffset)) {
         slotIndex = constants[1];
      }

      // The base class handles input after the field changes, and then keys and pointer are
      // cleared so that one press acts only once.
      super.handleInput();
      GameCanvas.clearKeys();
      GameCanvas.clearPointer();
   }

   @Override
   public final void render(ScaledGraphics g2) {
      // Any exception in drawing is printed and swallowed, so one bad frame does not stop the
      // loop.
      try {
         GameCanvas.drawBackground(g2);
         UiRenderer.drawFrame(GameCanvas.frameX, GameCanvas.frameY, GameCanvas.frameWidth, GameCanvas.frameHeight, g2);
         int ySpacing = constants[37];
         if(GameCanvas.screenWidth == constants[14]) {
            ySpacing = constants[38];
         }

         // The column choice picks only the grid part. Body and hair depend on the row alone, and
         // all three ids index Char.partSets.
         int gridId = slotGrid[rowIndex][colIndex];
         int bodyId = bodyIds[rowIndex];
         int hairId = hairIds[rowIndex];
         SlotGroup gridPart = Char.partSets[gridId];
         SlotGroup bodyPart = Char.partSets[bodyId];
         SlotGroup hairPart = Char.partSets[hairId];
         int centerX = GameCanvas.screenWidth / constants[0];
         int baseY = GameCanvas.frameY + constants[39];
         // Char.poseTable supplies each part's slot index and x and y offsets. Because y is
         // subtracted from baseY, a larger offset draws higher.
         Images.draw(g2, gridPart.slots[Char.poseTable[constants[1]][constants[1]][constants[1]]].offset, centerX + Char.poseTable[constants[1]][constants[1]][constants[4]] + gridPart.slots[Char.poseTable[constants[1]][constants[1]][constants[1]]].width, baseY - Char.poseTable[constants[1]][constants[1]][constants[0]] + gridPart.slots[Char.poseTable[constants[1]][constants[1]][constants[1]]].height, constants[1], constants[1]);
         // The parts are drawn grid, body, hair, so later parts cover earlier ones. For x, with
         // centerX 120, a pose offset of -10 and a slot width of 4, the part lands at 114.
         Images.draw(g2, bodyPart.slots[Char.poseTable[constants[1]][constants[4]][constants[1]]].offset, centerX + Char.poseTable[constants[1]][constants[4]][constants[4]] + bodyPart.slots[Char.poseTable[constants[1]][constants[4]][constants[1]]].width, baseY - Char.poseTable[constants[1]][constants[4]][constants[0]] + bodyPart.slots[Char.poseTable[constants[1]][constants[4]][constants[1]]].height, constants[1], constants[1]);
         Images.draw(g2, hairPart.slots[Char.poseTable[constants[1]][constants[0]][constants[1]]].offset, centerX + Char.poseTable[constants[1]][constants[0]][constants[4]] + hairPart.slots[Char.poseTable[constants[1]][constants[0]][constants[1]]].width, baseY - Char.poseTable[constants[1]][constants[0]][constants[0]] + hairPart.slots[Char.poseTable[constants[1]][constants[0]][constants[1]]].height, constants[1], constants[1]);
         if(!GameCanvas.touchMode) {
            for(int i = constants[1]; i < Texts.slotLabels.length; ++i) {
               if(slotIndex == i) {
                  int yOffset = 0;
                  // Every field after the first is shifted by constants[40].
                  if(i > 0) {
                     yOffset = constants[40];
                  }

                  int leftArrow = constants[41];
                  // Once tick modulo constants[42] passes constants[7], the left arrow is pushed
                  // right and the right arrow pulled left by constants[4], so the pair pulses
                  // toward each other.
                  int colOffset = GameCanvas.tick % constants[42] > constants[7]?constants[4]:constants[1];
                  Images.draw(g2, leftArrow, GameCanvas.frameX + constants[13] + colOffset, GameCanvas.frameY + constants[43] + i * ySpacing + yOffset, constants[0], Tables.eofClass);
                  int rightArrow = constants[41];
                  int rightX = GameCanvas.frameX + GameCanvas.frameWidth - constants[44];
                  colOffset = GameCanvas.tick % constants[42] > constants[7]?constants[4]:constants[1];
                  Images.draw(g2, rightArrow, rightX - colOffset, GameCanvas.frameY + constants[43] + i * ySpacing + yOffset, constants[1], Tables.eofClass);
               }
            }
         }

         // Touch mode shows the current labels on the picker buttons. Key mode draws framed boxes,
         // fills the focused one, and writes the labels one and two ySpacing steps down.
         if(GameCanvas.touchMode) {
            this.rowPicker.text = Texts.rowLabels[rowIndex];
            this.rowPicker.draw(g2);
            this.colPicker.text = Texts.cellLabels[rowIndex][colIndex];
            this.colPicker.draw(g2);
         } else {
            UiRenderer.drawPlainFrame(this.rowPicker.posX, this.rowPicker.posY, this.rowPicker.hitWidth, this.rowPicker.hitHeight, g2);
            if(slotIndex == constants[4]) {
               g2.setColor(UiRenderer.textureB);
               g2.fillRect(this.rowPicker.posX, this.rowPicker.posY, this.rowPicker.hitWidth, this.rowPicker.hitHeight);
               UiRenderer.drawPlainFrame(this.rowPicker.posX, this.rowPicker.posY, this.rowPicker.hitWidth, this.rowPicker.hitHeight, g2);
            }

            UiRenderer.drawPlainFrame(this.colPicker.posX, this.colPicker.posY, this.colPicker.hitWidth, this.colPicker.hitHeight, g2);
            if(slotIndex == constants[0]) {
               g2.setColor(UiRenderer.textureB);
               g2.fillRect(this.colPicker.posX, this.colPicker.posY, this.colPicker.hitWidth, this.colPicker.hitHeight);
               UiRenderer.drawPlainFrame(this.colPicker.posX, this.colPicker.posY, this.colPicker.hitWidth, this.colPicker.hitHeight, g2);
            }

            BitmapFont.defaultFont.drawString(g2, Texts.rowLabels[rowIndex], GameCanvas.frameX + constants[45], GameCanvas.frameY + constants[46] + ySpacing, constants[0]);
            BitmapFont.defaultFont.drawString(g2, Texts.cellLabels[rowIndex][colIndex], GameCanvas.frameX + constants[45], GameCanvas.frameY + constants[46] + (ySpacing << constants[4]), constants[0]);
         }

         // Placed again each frame because the constructor may have narrowed the width after the
         // first placement.
         nameField.x = GameCanvas.frameX + GameCanvas.frameWidth / constants[0] - nameField.width / constants[0];
         nameField.y = GameCanvas.frameY + constants[21];
         nameField.title = Texts.inputLabel;
         nameField.paint(g2);
         // The base class draws after the fields, so its menu appears above them, and the colour
         // is reset afterwards.
         super.render(g2);
         g2.setColor(constants[1]);
      } catch (Exception e) {
         System.out.println("CreateCharScr.paint(): 0");
         e.printStackTrace();
      }

   }

   @Override
   public final void onMenuEvent(int id, Object data) {
      switch(id) {
      case 8000:
         // Sends the typed name, the row, and the grid part id for the current row and column.
         Service.getInstance().createChar(nameField.getText(), rowIndex, slotGrid[rowIndex][colIndex]);
         break;
      case 8001:
         // Back returns to GameCanvas.previousScreen when LevelSelectScreen has pendingReturn set,
         // otherwise to LevelSelectScreen.
         if(LevelSelectScreen.getInstance().pendingReturn) {
            GameCanvas.previousScreen.activate();
         } else {
            LevelSelectScreen.getInstance().activate();
         }
         break;
      case 8002:
         // A tap on the row picker gives it focus and steps the row back with wraparound, like the
         // key in handleInput.
         focus = constants[4];
         slotIndex = constants[4];
         if(focus == slotIndex) {
            --rowIndex;
            if(rowIndex < 0) {
               rowIndex = Texts.rowLabels.length - constants[4];
            }
         }
         break;
      case 8003:
         // A tap on the column picker gives it focus and steps the column forward, wrapping to
         // constants[1].
         focus = constants[0];
         slotIndex = constants[0];
         if(focus == slotIndex) {
            ++colIndex;
            if(colIndex > Texts.cellLabels[constants[1]].length - constants[4]) {
               colIndex = constants[1];
            }
         }
         break;
      }

   }

   private static void initTables() {
      // One row of four grid ids for each rowIndex value, and one body id and one hair id for each
      // row.
      slotGrid = new int[][]{{constants[3], constants[5], constants[6], constants[8]}, {constants[0], constants[9], constants[10], constants[11]}};
      bodyIds = new int[]{constants[12], 0};
      hairIds = new int[]{constants[13], constants[4]};
   }
   /**
    * Read and written only in onMenuEvent.
    */
   private int focus = constants[1];
   private static InputField nameField;
   private static int rowIndex;
   private static int colIndex;
   private static int slotIndex;
   private static CreateCharScr instance;
   private MenuComponent rowPicker;
   private MenuComponent colPicker;
   private static int[][] slotGrid;
   private static int[] bodyIds;
   private static int[] hairIds;
   private static int[] constants;
   static {
      // The constants must be filled first, because initTables reads constants.
      initConstants();
      initTables();
   }
   // Fills the integer table that the screen reads its sizes, offsets and ids from.
   private static void initConstants() {
      // Sized for indices 0 to 46, each of which is assigned below.
      constants = new int[47];
      constants[0] = " ".length() << " ".length();
      constants[1] = (0x67 ^ 0x7a) & ~(0x8a ^ 0x97);
      constants[2] = " ".length() << (" ".length() << " ".length());
      constants[3] = 0x8c ^ 0x87;
      constants[4] = " ".length();
      constants[5] = (0x66 ^ 0x6b) << " ".length();
      constants[6] = 0x9e ^ 0x85;
      constants[7] = "   ".length();
      constants[8] = (0x2f ^ 0x28) << (" ".length() << " ".length());
      constants[9] = 0xc ^ 0x1b;
      constants[10] = "   ".length() << "   ".length();
      constants[11] = (0x21 ^ 0x2a) << (" ".length() << " ".length()) ^ (0xbd ^ 0x88);
      constants[12] = 84 + 103 - 66 + 70 ^ (0x14 ^ 0x4f) << " ".length();
      constants[13] = (114 + 94 - 63 + 6 ^ (0x2e ^ 0x67) << " ".length()) << " ".length();
      constants[14] = " ".length() << (0x6a ^ 0x6d);
      constants[15] = (0x9e ^ 0x91) << "   ".length();
      constants[16] = (0x1c ^ 0x49) << " ".length();
      constants[17] = (0x35 ^ 0x6a) << " ".length();
      constants[18] = (0xaa ^ 0x9d) << (" ".length() << " ".length());
      constants[19] = ((0x65 ^ 0x6e) << (" ".length() << " ".length()) ^ (0x73 ^ 0x46)) << (" ".length() << " ".length());
      constants[20] = (0x8c ^ 0x85) << (" ".length() << " ".length()) ^ (0x2a ^ 0x23);
      constants[21] = ((0x25 ^ 0x2e) << "   ".length() ^ (0x70 ^ 0x37)) << " ".length();
      constants[22] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3b ^ 0x24))
            << (" ".length() << " ".length());
      constants[23] = (0xc3 ^ 0xbe) << ("   ".length() << " ".length());
      constants[24] = 3965 + 7073 - 3384 + 347;
      constants[25] = (299 + 221 - 322 + 555 << (" ".length() << " ".length()))
            + (800 + 1199 - 1597 + 1273 << " ".length()) - (5677 + 1146 - 6690 + 5720)
            + (431 + 321 - 670 + 791 << (" ".length() << " ".length())) << " ".length();
      constants[26] = (0x72 ^ 0x2f ^ (0x52 ^ 0x6d) << " ".length()) << " ".length();
      constants[27] = (0x9f ^ 0x90) << " ".length();
      constants[28] = 950 + 1876 - 2686 + 7863;
      constants[29] = (8 ^ 0xd) << ("   ".length() << " ".length());
      constants[30] = (0x97 ^ 0x88 ^ (0x7f ^ 0x72) << " ".length()) << (0x39 ^ 0x5e ^ (0x4b ^ 0x7a) << " ".length());
      constants[31] = 0x78 ^ 0x5b;
      constants[32] = (0x1c ^ 0x17) << "   ".length();
      constants[33] = " ".length() << "   ".length();
      constants[34] = "   ".length() << " ".length();
      constants[35] = (0x4b ^ 0x60) << (" ".length() << " ".length()) ^ 10 + 9 - 7 + 157;
      constants[36] = 0x58 ^ 0x19;
      constants[37] = (0xb4 ^ 0xb1) << "   ".length();
      constants[38] = (0x3f ^ 0x3a) << (" ".length() << " ".length());
      constants[39] = (0xb1 ^ 0xa8) << " ".length();
      constants[40] = -(0x2b ^ 0x2e);
      constants[41] = 432 + 197 - 291 + 651;
      constants[42] = 0x28 ^ 0x2f;
      constants[43] = ((0xe ^ 0x23) << " ".length() ^ (0x13 ^ 0x5a)) << (" ".length() << " ".length());
      constants[44] = 0x58 ^ 0x43 ^ (0xbc ^ 0xb9) << (" ".length() << " ".length());
      constants[45] = (0x28 ^ 0x5f) << " ".length() ^ 77 + 16 - 80 + 174;
      constants[46] = (0x66 ^ 0x71 ^ (0x70 ^ 0x6b) << " ".length()) << " ".length();
   }
}
