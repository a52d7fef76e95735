/**
 * Shows three character slots in a row and lets the player pick one by keys or pointer, then
 * either asks the server for that character or opens character creation for an empty slot. The
 * constructor works out the cell layout once from screen width and touch mode. handleInput moves
 * selectedIndex and, on a pointer release inside the row, starts transitionTimer. onUpdate counts
 * that timer down and then calls openSelectedChar. render draws the cells and the layered parts of
 * each filled slot. The public per-slot arrays are never assigned here, so they must hold at least
 * three entries before activate or render runs.
 */
public final class LevelSelectScreen extends MenuScreen implements MenuListener {
    /**
     * Shared instance, built on the first getInstance call and reused after that.
     */
    private static LevelSelectScreen instance;
    /**
     * Pixel layout: originX/originY is the top-left of slot 0, and each following slot starts
     * cellWidth + cellGap further right.
     */
    private int cellWidth, cellHeight, cellGap, originX, originY;
    /**
     * Holds 0 to 2 for a chosen slot, or -1 after a pointer release outside the row.
     */
    public int selectedIndex;
    public int[] heads, bodies, legs, weapons, levels;
    public String[] charNames, classNames;
    public byte[] genders;
    private MenuComponent selectButton;
    private int transitionTimer;
    /**
     * Starts true and is cleared by activate as soon as any slot holds a name.
     */
    public boolean pendingReturn;
    /**
     * Static, so the name of the last requested character outlives this instance.
     */
    public static String selectedCharName = "";

    public static LevelSelectScreen getInstance() {
        if (instance == null) {
            instance = new LevelSelectScreen();
        }
        return instance;
    }



    public LevelSelectScreen() {
        this.pendingReturn = true;
        this.cellWidth = 48;
        this.cellHeight = 85;
        // Screens narrower than 160 px get 32 px wide cells.
        if (GameCanvas.screenWidth < 160) {
            this.cellWidth = 32;
        }
        this.cellGap = 7;
        // Subtraction binds tighter than the shift, so this is (screenWidth - 3 * cellWidth) / 2 -
        // 5; at width 176 with 48 px cells it gives (176 - 144) / 2 - 5 = 11.
        this.originX = (GameCanvas.screenWidth - 3 * this.cellWidth >> 1) - 5;
        this.originY = GameCanvas.centerY - (this.cellHeight >> 1) + 10;
        // Touch screens wider than 200 px use larger cells. Below 320 px the gap shrinks to 6, so
        // at width 240 originX becomes (240 - 222) / 2 - 6 = 3.
        if (GameCanvas.touchMode && GameCanvas.screenWidth > 200) {
            this.cellWidth = 74;
            this.cellGap = 25;
            this.cellHeight = 110;
            this.originX = (GameCanvas.screenWidth - 3 * this.cellWidth >> 1) - 20;
            this.originY = GameCanvas.centerY - (this.cellHeight >> 1);
            if (GameCanvas.screenWidth < 320) {
                this.cellGap = 6;
                this.originX = (GameCanvas.screenWidth - 3 * this.cellWidth >> 1) - 6;
            }
        }
        this.leftMenu = null;
        // Command 1000 selects and 1001 goes back; both are routed to onMenuEvent.
        this.selectButton = new MenuComponent(Texts.selectText, this, 1000, null);
        this.centerMenu = new MenuComponent("", this, 1000, null);
        this.rightMenu = new MenuComponent(Texts.backText, this, 1001, null);
        this.leftMenu = this.selectButton;
        // Touch mode keeps only the back button, and on screens at least 320 wide it is moved near
        // the bottom right of centre.
        if (GameCanvas.touchMode) {
            this.centerMenu = null;
            this.leftMenu = null;
        }
        if (GameCanvas.touchMode && GameCanvas.screenWidth >= 320) {
            this.rightMenu.posX = GameCanvas.screenWidth / 2 + 88;
            this.rightMenu.posY = GameCanvas.screenHeight - 26;
        }

    }

    /**
     * A filled slot stores its name, sends the selection to Service and shows the loading status;
     * an empty slot opens character creation instead.
     */
    private void openSelectedChar() {
        if (this.charNames[this.selectedIndex] != null) {
            this.selectedCharName = this.charNames[this.selectedIndex];
            Service.getInstance().selectChar(this.charNames[this.selectedIndex]);
            GameCanvas.showStatus(Texts.loading);
            GameCanvas.loading = true;
        } else {
            CreateCharScr.getInstance().activate();
        }


    }

    @Override
    public final void handleInput() {
        super.handleInput();
        // Key flags 6 and 4 step right and left with wrap-around: from 2 right goes to 0, from 0
        // left goes to 2.
        if (GameCanvas.keyPressed[6]) {
            ++this.selectedIndex;
            if (this.selectedIndex >= 3) {
                this.selectedIndex = 0;
            }
        }

        if (GameCanvas.keyPressed[4]) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 2;
            }
        }

        // While the pointer is held over the row, the slot is the offset divided by the stride.
        // With 48 px cells and a 7 px gap the stride is 55, so a touch 70 px right of originX
        // picks slot 1; the clamps keep the result within 0 to 2.
        if (GameCanvas.pointerDown && GameCanvas.isPointerIn(this.originX, this.originY, 3 * (this.cellWidth + this.cellGap), this.cellHeight)) {
            int slot = (GameCanvas.pointerX - this.originX) / (this.cellWidth + this.cellGap);
            if (slot > 2) {
                slot = 2;
            }

            if (slot < 0) {
                slot = 0;
            }

            this.selectedIndex = slot;
        }

        // A release inside the row arms a five-update delay before opening the slot; a release
        // elsewhere clears the selection.
        if (GameCanvas.pointerReleased) {
            if (GameCanvas.isPointerIn(this.originX, this.originY, 3 * (this.cellWidth + this.cellGap), this.cellHeight)) {
                this.transitionTimer = 5;
            } else {
                this.selectedIndex = -1;
            }
        }

        // Clearing input each call means one press moves the selection only once.
        GameCanvas.clearKeys();
        GameCanvas.clearPointer();
    }

    @Override
    public final void onUpdate() {
        // Background scroll advances one pixel per update and wraps back to 100 after passing
        // three screen widths plus 100.
        GameCanvas.scrollX += 1;
        if (GameCanvas.scrollX > GameCanvas.screenWidth * 3 + 100) {
            GameCanvas.scrollX = 100;
        }

        // When the timer reaches zero the slot opens, unless a release outside the row has
        // meanwhile set the selection to -1.
        if (this.transitionTimer > 0) {
            this.transitionTimer--;
            if (this.transitionTimer == 0) {
                if (this.selectedIndex >= 0) {
                    this.openSelectedChar();
                }
            }
        }

    }

    @Override
    public final void activate() {
        // Images from the previous screen are dropped and garbage collection is requested before
        // this screen loads.
        Images.clear();
        System.gc();
        super.activate();

        // Scans for any named slot; if all are null, pendingReturn stays true and character
        // creation opens at once.
        for(int slot = 0; slot < this.charNames.length; ++slot) {
            if (this.charNames[slot] != null) {
                this.pendingReturn = false;
                break;
            }
        }

        if (this.pendingReturn) {
            CreateCharScr.getInstance().activate();
        }

    }

    @Override
    public final void render(ScaledGraphics renderer) {
        GameCanvas.drawBackground(renderer);

        int cellCenterX;
        // The first pass draws every cell, empty ones too, with the selected cell on the alternate
        // backdrop.
        for(int slot = 0; slot < 3; ++slot) {
            if (this.selectedIndex == slot) {
                UiRenderer.drawBackdropAlt(this.originX + slot * (this.cellWidth + this.cellGap), this.originY, this.cellWidth, this.cellHeight, renderer);
            } else {
                UiRenderer.drawBackdrop(this.originX + slot * (this.cellWidth + this.cellGap), this.originY, this.cellWidth, this.cellHeight, renderer);
            }

            UiRenderer.drawPlainFrame(this.originX + slot * (this.cellWidth + this.cellGap), this.originY, this.cellWidth, this.cellHeight, renderer);
        }
        // The second pass draws characters for filled slots only.
        for(int slot = 0; slot < 3; ++slot) {
            if (this.charNames[slot] != null) {
                SlotGroup spriteA = Char.partSets[this.heads[slot]];
                SlotGroup spriteB = Char.partSets[this.bodies[slot]];
                SlotGroup spriteC = Char.partSets[this.legs[slot]];
                SlotGroup spriteD = Char.partSets[this.weapons[slot]];
                // Fall back to the default sprite for the level kind when frames are missing or not ready
                resolveSprite: {
                    if (spriteA.slots == null || spriteA.slots.length < 8) {
                        Char.loadDefaults();
                        spriteA = Char.defaultSprite(this.genders[slot]);
                        break resolveSprite;
                    }

                    // Every frame of the head set must exist with its image ready; one missing
                    // frame swaps the whole set for the gender default.
                    for(int frame = 0; frame < spriteA.slots.length; ++frame) {
                        if (spriteA.slots[frame] == null || !Images.isReady(spriteA.slots[frame].offset)) {
                            Char.loadDefaults();
                            spriteA = Char.defaultSprite(this.genders[slot]);
                            break resolveSprite;
                        }
                    }
                }

                // Horizontal centre of this slot's cell, the anchor for its parts and labels.
                cellCenterX = this.originX + slot * (this.cellWidth + this.cellGap) + this.cellWidth / 2;
                if (!GameCanvas.touchMode) {
                    // Each poseTable[0][part] row gives a frame index, an x offset and a y offset.
                    // The y offset is subtracted from baseY and the frame height added. Parts are
                    // drawn in the order D, A, B, C, using table rows 3, 0, 1, 2.
                    int baseY = this.originY + this.cellHeight / 2 + 16;
                    Images.draw(renderer, spriteD.slots[Char.poseTable[0][3][0]].offset, cellCenterX + Char.poseTable[0][3][1] + spriteD.slots[Char.poseTable[0][3][0]].width, baseY - Char.poseTable[0][3][2] + spriteD.slots[Char.poseTable[0][3][0]].height, 0, 0);
                    Images.draw(renderer, spriteA.slots[Char.poseTable[0][0][0]].offset, cellCenterX + Char.poseTable[0][0][1] + spriteA.slots[Char.poseTable[0][0][0]].width, baseY - Char.poseTable[0][0][2] + spriteA.slots[Char.poseTable[0][0][0]].height, 0, 0);
                    Images.draw(renderer, spriteB.slots[Char.poseTable[0][1][0]].offset, cellCenterX + Char.poseTable[0][1][1] + spriteB.slots[Char.poseTable[0][1][0]].width, baseY - Char.poseTable[0][1][2] + spriteB.slots[Char.poseTable[0][1][0]].height, 0, 0);
                    Images.draw(renderer, spriteC.slots[Char.poseTable[0][2][0]].offset, cellCenterX + Char.poseTable[0][2][1] + spriteC.slots[Char.poseTable[0][2][0]].width, baseY - Char.poseTable[0][2][2] + spriteC.slots[Char.poseTable[0][2][0]].height, 0, 0);
                    // Without touch, only the selected character's name, level and class are
                    // shown, centred on screen above the row.
                    if (this.selectedIndex == slot) {
                        BitmapFont.large.drawString(renderer, Texts.slotLabels[0] + ": " + this.charNames[slot], GameCanvas.centerX, this.originY - 45, 2);
                        BitmapFont.small.drawString(renderer, Texts.slotLabels[1] + ": " + this.levels[slot], GameCanvas.centerX, this.originY - 28, 2, BitmapFont.highlightColor);
                        BitmapFont.small.drawString(renderer, this.classNames[slot], GameCanvas.centerX, this.originY - 16, 2, BitmapFont.highlightColor);
                    }
                } else {
                    int baseY = this.originY + this.cellHeight / 2 - 5;
                    Images.draw(renderer, spriteD.slots[Char.poseTable[0][3][0]].offset, cellCenterX + Char.poseTable[0][3][1] + spriteD.slots[Char.poseTable[0][3][0]].width, baseY - Char.poseTable[0][3][2] + spriteD.slots[Char.poseTable[0][3][0]].height, 0, 0);
                    Images.draw(renderer, spriteA.slots[Char.poseTable[0][0][0]].offset, cellCenterX + Char.poseTable[0][0][1] + spriteA.slots[Char.poseTable[0][0][0]].width, baseY - Char.poseTable[0][0][2] + spriteA.slots[Char.poseTable[0][0][0]].height, 0, 0);
                    Images.draw(renderer, spriteB.slots[Char.poseTable[0][1][0]].offset, cellCenterX + Char.poseTable[0][1][1] + spriteB.slots[Char.poseTable[0][1][0]].width, baseY - Char.poseTable[0][1][2] + spriteB.slots[Char.poseTable[0][1][0]].height, 0, 0);
                    Images.draw(renderer, spriteC.slots[Char.poseTable[0][2][0]].offset, cellCenterX + Char.poseTable[0][2][1] + spriteC.slots[Char.poseTable[0][2][0]].width, baseY - Char.poseTable[0][2][2] + spriteC.slots[Char.poseTable[0][2][0]].height, 0, 0);
                    // In touch mode each filled cell shows its own name and level under the
                    // figure, and its class only on screens wider than 200 px.
                    BitmapFont.large.drawString(renderer, this.charNames[slot], cellCenterX, this.originY + this.cellHeight / 2 + 5, 2);
                    BitmapFont.small.drawString(renderer, Texts.slotLabels[1] + ": " + this.levels[slot], cellCenterX, this.originY + this.cellHeight / 2 + 22, 2);
                    if (GameCanvas.screenWidth > 200) {
                        BitmapFont.small.drawString(renderer, this.classNames[slot], cellCenterX, this.originY + this.cellHeight / 2 + 34, 2);
                    }
                }
            }
        }

        // The base class draws the menu buttons last, over the cells.
        super.render(renderer);
    }

    @Override
    public final void onMenuEvent(int command, Object source) {
        // 1000 runs the same open path as a pointer selection; 1001 returns to the main menu and
        // requests a repaint.
        switch(command) {
            case 1000:
                this.openSelectedChar();
                break;
            case 1001:
                MainMenuScreen.getInstance().activate();
                GameCanvas.refresh();
                break;
        }

    }
}
