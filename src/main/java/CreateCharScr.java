/**
 * Character creation screen with a name text box, a row picker, a column picker and a preview
 * drawn from part sets chosen by those pickers. The picker and focus state is static, so every
 * instance shares it.
 */
public final class CreateCharScr extends MenuScreen implements MenuListener {
   /**
    * Returns the cached screen and creates it on first call only, so the layout is computed once
    * from the screen size at that time.
    */
   public static CreateCharScr initLayout() {
      if(instance == null) {
         instance = new CreateCharScr();
      }

      return instance;
   }

   public CreateCharScr() {
      // The frame size depends on whether the screen width equals constants3[14]. The frame is
      // then placed by dividing the spare width by constants3[0].
      if(GameCanvas.screenWidth == constants3[14]) {
         GameCanvas.setFrameSize(constants3[14], constants3[15]);
         GameCanvas.frameX = (GameCanvas.screenWidth - constants3[14]) / constants3[0];
         GameCanvas.frameY = constants3[1];
      } else {
         GameCanvas.setFrameSize(constants3[16], constants3[17]);
         GameCanvas.frameX = (GameCanvas.screenWidth - constants3[16]) / constants3[0];
         GameCanvas.frameY = (GameCanvas.screenHeight - constants3[18]) / constants3[0];
      }

      rowIndex = constants3[4];
      menuCursor = new InputField();
      menuCursor.label = Texts.inputLabel;
      menuCursor.width = constants3[19];
      menuCursor.x = GameCanvas.frameX + constants3[20];
      menuCursor.x = GameCanvas.frameX + GameCanvas.frameWidth / constants3[0] - menuCursor.width / constants3[0];
      menuCursor.y = GameCanvas.frameY + constants3[21];
      // The width is narrowed after x was computed. render recomputes x from the current width on
      // every paint.
      if(GameCanvas.screenWidth == constants3[14]) {
         menuCursor.width = constants3[22];
      }

      menuCursor.height = constants3[5];
      menuCursor.focused = constants3[4] != 0;
      menuCursor.setMode(constants3[1]);
      rowIndex = constants3[4];
      colIndex = constants3[1];
      centerMenu = new MenuComponent(Texts.okLabel, this, constants3[23], null);
      leftMenu = new MenuComponent(Texts.backText, this, constants3[24], null);
      this.nameInput = new MenuComponent("", this, constants3[25], GameCanvas.frameX + GameCanvas.frameWidth / constants3[0] - MenuScreen.cellSize / constants3[0], GameCanvas.frameY + constants3[26] + constants3[27]);
      this.genderInput = new MenuComponent("", this, constants3[28], GameCanvas.frameX + GameCanvas.frameWidth / constants3[0] - MenuScreen.cellSize / constants3[0], GameCanvas.frameY + constants3[26] + constants3[26]);
      // The right soft key is the text box's own key, so it acts on the name field while that
      // field has focus.
      rightMenu = menuCursor.button;
   }

   @Override
   public final void activate() {
      // Each visit starts the preview from the tick counter. The resulting row must stay below the
      // lengths of slotGrid, bodyIds and hairIds, because render indexes all three with it.
      rowIndex = GameCanvas.tick % constants3[0];
      colIndex = GameCanvas.tick % constants3[2];
      menuCursor.setText("");
      super.activate();
   }

   @Override
   public final void onKey(int key) {
      // Keys go straight to the text box. Picker movement instead reads GameCanvas.keyPressed in
      // handleInput.
      menuCursor.keyPressed(key);
   }

   @Override
   public final void onUpdate() {
      // scrollTick advances every update and returns to constants3[19] once it passes a bound that
      // grows with screen width.
      GameCanvas.scrollX += constants3[4];
      if(GameCanvas.scrollX > GameCanvas.screenWidth * constants3[7] + constants3[19]) {
         GameCanvas.scrollX = constants3[19];
      }

      // In touch mode on wide screens the soft keys are placed along the bottom edge, spaced
      // around the horizontal centre.
      if(GameCanvas.touchMode && GameCanvas.screenWidth >= constants3[29]) {
         if(leftMenu != null) {
            leftMenu.posX = GameCanvas.screenWidth / constants3[0] - constants3[30];
            leftMenu.posY = GameCanvas.screenHeight - constants3[5];
         }

         if(centerMenu != null) {
            centerMenu.posX = GameCanvas.screenWidth / constants3[0] - constants3[31];
            centerMenu.posY = GameCanvas.screenHeight - constants3[5];
         }

         if(rightMenu != null) {
            rightMenu.posX = GameCanvas.screenWidth / constants3[0] + constants3[32];
            rightMenu.posY = GameCanvas.screenHeight - constants3[5];
         }
      }

      if(this.genderInput != null) {
         this.genderInput.handleClick();
      }

      if(this.nameInput != null) {
         this.nameInput.handleClick();
      }

   }

   @Override
   public final void handleInput() {
      // slotIndex is the focused field and wraps at both ends over Texts.slotLabels.
      if(GameCanvas.keyPressed[constants3[0]]) {
         --slotIndex;
         if(slotIndex < 0) {
            slotIndex = Texts.slotLabels.length - constants3[4];
         }
      }

      if(GameCanvas.keyPressed[constants3[33]]) {
         ++slotIndex;
         if(slotIndex >= Texts.slotLabels.length) {
            slotIndex = constants3[1];
         }
      }

      // Only the name field updates the text box and shows its soft key. The picker fields hide
      // the right soft key.
      if(slotIndex == constants3[1]) {
         rightMenu = menuCursor.button;
         menuCursor.update();
      }

      if(slotIndex == constants3[4]) {
         if(GameCanvas.keyPressed[constants3[2]]) {
            --rowIndex;
            if(rowIndex < 0) {
               rowIndex = Texts.rowLabels.length - constants3[4];
            }
         }

         if(GameCanvas.keyPressed[constants3[34]]) {
            ++rowIndex;
            // rowIndex wraps over Texts.rowLabels. Since render also indexes the part tables with
            // it, those tables need at least as many rows.
            if(rowIndex > Texts.rowLabels.length - constants3[4]) {
               rowIndex = constants3[1];
            }
         }

         rightMenu = null;
      }

      if(slotIndex == constants3[0]) {
         if(GameCanvas.keyPressed[constants3[2]]) {
            --colIndex;
            if(colIndex < 0) {
               // The column wraps over one row of Texts.cellLabels. render reads
               // cellLabels[rowIndex][colIndex] and slotGrid[rowIndex][colIndex], so every row of
               // both needs at least that many entries.
               colIndex = Texts.cellLabels[constants3[1]].length - constants3[4];
            }
         }

         if(GameCanvas.keyPressed[constants3[34]]) {
            ++colIndex;
            if(colIndex > Texts.cellLabels[constants3[1]].length - constants3[4]) {
               colIndex = constants3[1];
            }
         }
      }

      // A tap inside the strip at the top of the frame moves focus to the name field.
      if(GameCanvas.pointerPressed && GameCanvas.isPointerIn(GameCanvas.frameX + constants3[35], GameCanvas.frameY + constants3[36], GameCanvas.frameWidth - constants3[35], MenuScreen.topOffset)) {
         slotIndex = constants3[1];
      }

      // Keys and pointer are cleared after the base handling runs, so one press moves a picker
      // once and not again on the next pass.
      super.handleInput();
      GameCanvas.clearKeys();
      GameCanvas.clearPointer();
   }

   @Override
   public final void render(ScaledGraphics g2) {
      // Any exception while painting is printed and the rest of that frame is skipped instead of
      // propagating.
      try {
         GameCanvas.drawBackground(g2);
         UiRenderer.drawFrame(GameCanvas.frameX, GameCanvas.frameY, GameCanvas.frameWidth, GameCanvas.frameHeight, g2);
         int ySpacing = constants3[37];
         if(GameCanvas.screenWidth == constants3[14]) {
            ySpacing = constants3[38];
         }

         // The preview stacks three parts. The grid part depends on row and column, while body and
         // hair depend on the row alone.
         int gridId = slotGrid[rowIndex][colIndex];
         int bodyId = bodyIds[rowIndex];
         int hairId = hairIds[rowIndex];
         SlotGroup gridPart = Char.partSets[gridId];
         SlotGroup bodyPart = Char.partSets[bodyId];
         SlotGroup hairPart = Char.partSets[hairId];
         int centerX = GameCanvas.screenWidth / constants3[0];
         int baseY = GameCanvas.frameY + constants3[39];
         // Char.poseTable supplies each part's slot index and x and y offsets. Because y is
         // subtracted from baseY, a larger offset draws higher.
         Images.draw(g2, gridPart.slots[Char.poseTable[constants3[1]][constants3[1]][constants3[1]]].offset, centerX + Char.poseTable[constants3[1]][constants3[1]][constants3[4]] + gridPart.slots[Char.poseTable[constants3[1]][constants3[1]][constants3[1]]].width, baseY - Char.poseTable[constants3[1]][constants3[1]][constants3[0]] + gridPart.slots[Char.poseTable[constants3[1]][constants3[1]][constants3[1]]].height, constants3[1], constants3[1]);
         Images.draw(g2, bodyPart.slots[Char.poseTable[constants3[1]][constants3[4]][constants3[1]]].offset, centerX + Char.poseTable[constants3[1]][constants3[4]][constants3[4]] + bodyPart.slots[Char.poseTable[constants3[1]][constants3[4]][constants3[1]]].width, baseY - Char.poseTable[constants3[1]][constants3[4]][constants3[0]] + bodyPart.slots[Char.poseTable[constants3[1]][constants3[4]][constants3[1]]].height, constants3[1], constants3[1]);
         Images.draw(g2, hairPart.slots[Char.poseTable[constants3[1]][constants3[0]][constants3[1]]].offset, centerX + Char.poseTable[constants3[1]][constants3[0]][constants3[4]] + hairPart.slots[Char.poseTable[constants3[1]][constants3[0]][constants3[1]]].width, baseY - Char.poseTable[constants3[1]][constants3[0]][constants3[0]] + hairPart.slots[Char.poseTable[constants3[1]][constants3[0]][constants3[1]]].height, constants3[1], constants3[1]);
         if(!GameCanvas.touchMode) {
            for(int i = constants3[1]; i < Texts.slotLabels.length; ++i) {
               if(slotIndex == i) {
                  int yOffset = 0;
                  // Every field after the first is shifted by constants3[40].
                  if(i > 0) {
                     yOffset = constants3[40];
                  }

                  int leftArrow = constants3[41];
                  // colOffset toggles with the tick, so the left arrow moves right and the right
                  // arrow moves left, pulsing inward.
                  int colOffset = GameCanvas.tick % constants3[42] > constants3[7]?constants3[4]:constants3[1];
                  Images.draw(g2, leftArrow, GameCanvas.frameX + constants3[13] + colOffset, GameCanvas.frameY + constants3[43] + i * ySpacing + yOffset, constants3[0], Tables.eofClass);
                  int rightArrow = constants3[41];
                  int rightX = GameCanvas.frameX + GameCanvas.frameWidth - constants3[44];
                  colOffset = GameCanvas.tick % constants3[42] > constants3[7]?constants3[4]:constants3[1];
                  Images.draw(g2, rightArrow, rightX - colOffset, GameCanvas.frameY + constants3[43] + i * ySpacing + yOffset, constants3[1], Tables.eofClass);
               }
            }
         }

         if(GameCanvas.touchMode) {
            this.nameInput.text = Texts.rowLabels[rowIndex];
            this.nameInput.draw(g2);
            this.genderInput.text = Texts.cellLabels[rowIndex][colIndex];
            this.genderInput.draw(g2);
         } else {
            // The frame is redrawn after the fill so the focused box keeps a visible border.
            UiRenderer.drawPlainFrame(this.nameInput.posX, this.nameInput.posY, this.nameInput.hitWidth, this.nameInput.hitHeight, g2);
            if(slotIndex == constants3[4]) {
               g2.setColor(UiRenderer.textureB);
               g2.fillRect(this.nameInput.posX, this.nameInput.posY, this.nameInput.hitWidth, this.nameInput.hitHeight);
               UiRenderer.drawPlainFrame(this.nameInput.posX, this.nameInput.posY, this.nameInput.hitWidth, this.nameInput.hitHeight, g2);
            }

            UiRenderer.drawPlainFrame(this.genderInput.posX, this.genderInput.posY, this.genderInput.hitWidth, this.genderInput.hitHeight, g2);
            if(slotIndex == constants3[0]) {
               g2.setColor(UiRenderer.textureB);
               g2.fillRect(this.genderInput.posX, this.genderInput.posY, this.genderInput.hitWidth, this.genderInput.hitHeight);
               UiRenderer.drawPlainFrame(this.genderInput.posX, this.genderInput.posY, this.genderInput.hitWidth, this.genderInput.hitHeight, g2);
            }

            BitmapFont.defaultFont.drawString(g2, Texts.rowLabels[rowIndex], GameCanvas.frameX + constants3[45], GameCanvas.frameY + constants3[46] + ySpacing, constants3[0]);
            BitmapFont.defaultFont.drawString(g2, Texts.cellLabels[rowIndex][colIndex], GameCanvas.frameX + constants3[45], GameCanvas.frameY + constants3[46] + (ySpacing << constants3[4]), constants3[0]);
         }

         // The position is recomputed on every paint because the width may have changed since
         // construction.
         menuCursor.x = GameCanvas.frameX + GameCanvas.frameWidth / constants3[0] - menuCursor.width / constants3[0];
         menuCursor.y = GameCanvas.frameY + constants3[21];
         menuCursor.title = Texts.inputLabel;
         menuCursor.paint(g2);
         super.render(g2);
         g2.setColor(constants3[1]);
      } catch (Exception e) {
         System.out.println("CreateCharScr.paint(): 0");
         e.printStackTrace();
      }

   }

   @Override
   public final void onMenuEvent(int id, Object data) {
      switch(id) {
      case 8000:
         // Confirm sends the name, the row and the grid id for the current row and column.
         Service.getInstance().createChar(menuCursor.getText(), rowIndex, slotGrid[rowIndex][colIndex]);
         break;
      case 8001:
         // Back returns to the previous screen when the selection screen has pendingReturn set,
         // and to the selection screen otherwise.
         if(LevelSelectScreen.initLayout().pendingReturn) {
            GameCanvas.previousScreen.activate();
         } else {
            LevelSelectScreen.initLayout().activate();
         }
         break;
      case 8002:
         // A tap on a picker button focuses that field and steps it, with 8002 moving the row back
         // and 8003 moving the column forward. The check holds because both values are set just
         // before it.
         focus = constants3[4];
         slotIndex = constants3[4];
         if(focus == slotIndex) {
            --rowIndex;
            if(rowIndex < 0) {
               rowIndex = Texts.rowLabels.length - constants3[4];
            }
         }
         break;
      case 8003:
         focus = constants3[0];
         slotIndex = constants3[0];
         if(focus == slotIndex) {
            ++colIndex;
            if(colIndex > Texts.cellLabels[constants3[1]].length - constants3[4]) {
               colIndex = constants3[1];
            }
         }
         break;
      }

   }

   /**
    * slotGrid rows follow rowIndex and its columns follow colIndex. bodyIds and hairIds follow
    * rowIndex only.
    */
   private static void initTables() {
      slotGrid = new int[][]{{constants3[3], constants3[5], constants3[6], constants3[8]}, {constants3[0], constants3[9], constants3[10], constants3[11]}};
      bodyIds = new int[]{constants3[12], 0};
      hairIds = new int[]{constants3[13], constants3[4]};
   }
   private int focus = constants3[1];
   private static InputField menuCursor;
   private static int rowIndex;
   private static int colIndex;
   private static int slotIndex;
   private static CreateCharScr instance;
   private MenuComponent nameInput;
   private MenuComponent genderInput;
   private static int[][] slotGrid;
   private static int[] bodyIds;
   private static int[] hairIds;
   private static int[] constants3;
   static {
      // The constants must be filled first, because initTables reads constants3.
      initConstants4();
      initTables();
   }
   // Fills the integer table that the screen reads its sizes, offsets and ids from.
   private static void initConstants4() {
      // The size must exceed the highest index assigned below.
      constants3 = new int[47];
      constants3[0] = " ".length() << " ".length();
      constants3[1] = (0x67 ^ 0x7a) & ~(0x8a ^ 0x97);
      constants3[2] = " ".length() << (" ".length() << " ".length());
      constants3[3] = 0x8c ^ 0x87;
      constants3[4] = " ".length();
      constants3[5] = (0x66 ^ 0x6b) << " ".length();
      constants3[6] = 0x9e ^ 0x85;
      constants3[7] = "   ".length();
      constants3[8] = (0x2f ^ 0x28) << (" ".length() << " ".length());
      constants3[9] = 0xc ^ 0x1b;
      constants3[10] = "   ".length() << "   ".length();
      constants3[11] = (0x21 ^ 0x2a) << (" ".length() << " ".length()) ^ (0xbd ^ 0x88);
      constants3[12] = 84 + 103 - 66 + 70 ^ (0x14 ^ 0x4f) << " ".length();
      constants3[13] = (114 + 94 - 63 + 6 ^ (0x2e ^ 0x67) << " ".length()) << " ".length();
      constants3[14] = " ".length() << (0x6a ^ 0x6d);
      constants3[15] = (0x9e ^ 0x91) << "   ".length();
      constants3[16] = (0x1c ^ 0x49) << " ".length();
      constants3[17] = (0x35 ^ 0x6a) << " ".length();
      constants3[18] = (0xaa ^ 0x9d) << (" ".length() << " ".length());
      constants3[19] = ((0x65 ^ 0x6e) << (" ".length() << " ".length()) ^ (0x73 ^ 0x46)) << (" ".length() << " ".length());
      constants3[20] = (0x8c ^ 0x85) << (" ".length() << " ".length()) ^ (0x2a ^ 0x23);
      constants3[21] = ((0x25 ^ 0x2e) << "   ".length() ^ (0x70 ^ 0x37)) << " ".length();
      constants3[22] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3b ^ 0x24))
            << (" ".length() << " ".length());
      constants3[23] = (0xc3 ^ 0xbe) << ("   ".length() << " ".length());
      constants3[24] = 3965 + 7073 - 3384 + 347;
      constants3[25] = (299 + 221 - 322 + 555 << (" ".length() << " ".length()))
            + (800 + 1199 - 1597 + 1273 << " ".length()) - (5677 + 1146 - 6690 + 5720)
            + (431 + 321 - 670 + 791 << (" ".length() << " ".length())) << " ".length();
      constants3[26] = (0x72 ^ 0x2f ^ (0x52 ^ 0x6d) << " ".length()) << " ".length();
      constants3[27] = (0x9f ^ 0x90) << " ".length();
      constants3[28] = 950 + 1876 - 2686 + 7863;
      constants3[29] = (8 ^ 0xd) << ("   ".length() << " ".length());
      constants3[30] = (0x97 ^ 0x88 ^ (0x7f ^ 0x72) << " ".length()) << (0x39 ^ 0x5e ^ (0x4b ^ 0x7a) << " ".length());
      constants3[31] = 0x78 ^ 0x5b;
      constants3[32] = (0x1c ^ 0x17) << "   ".length();
      constants3[33] = " ".length() << "   ".length();
      constants3[34] = "   ".length() << " ".length();
      constants3[35] = (0x4b ^ 0x60) << (" ".length() << " ".length()) ^ 10 + 9 - 7 + 157;
      constants3[36] = 0x58 ^ 0x19;
      constants3[37] = (0xb4 ^ 0xb1) << "   ".length();
      constants3[38] = (0x3f ^ 0x3a) << (" ".length() << " ".length());
      constants3[39] = (0xb1 ^ 0xa8) << " ".length();
      constants3[40] = -(0x2b ^ 0x2e);
      constants3[41] = 432 + 197 - 291 + 651;
      constants3[42] = 0x28 ^ 0x2f;
      constants3[43] = ((0xe ^ 0x23) << " ".length() ^ (0x13 ^ 0x5a)) << (" ".length() << " ".length());
      constants3[44] = 0x58 ^ 0x43 ^ (0xbc ^ 0xb9) << (" ".length() << " ".length());
      constants3[45] = (0x28 ^ 0x5f) << " ".length() ^ 77 + 16 - 80 + 174;
      constants3[46] = (0x66 ^ 0x71 ^ (0x70 ^ 0x6b) << " ".length()) << " ".length();
   }
}
