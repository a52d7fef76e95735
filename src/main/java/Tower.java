/**
 * Tower indexes into shared static tables (types, Char.partSets, GameScreen.markers) and derives each
 * kind, marker, image and offset from the constants array.
 */
public final class Tower extends Char {
    /**
     * Tower is a Char whose update picks a marker from GameScreen.markers while it has none and
     * whose render draws it. The marker choice depends on the player character's status, taskId
     * and task progress, or else on GameScreen.selectedKind(). render draws the tower through
     * Char.render when special is set, or as one fixed image for three kinds. Every other kind is
     * built from three Char.partSets sheets placed by Char.poseTable, followed by the animated
     * marker and the name label. resetAll clears every marker so the next updates choose again.
     * types must be assigned before any Tower is constructed.
     */
    public TowerType type;
    /**
     * Shared table indexed by the constructor's index argument; it is never assigned here, so
     * construction throws until some other code fills it.
     */
    public static TowerType[] types;

    /**
     * Only position, power and type are set here; marker and markerFrame are left for update and
     * resetAll to manage.
     */
    public Tower(int power, int x, int y, int index) {
        this.x = x;
        this.y = y;
        this.power = power;
        this.type = types[index];
    }

    /**
     * This clears every tower's marker so the next update picks one again. Every element of
     * GameScreen.npcs must be a Tower, or the cast throws.
     */
    public static void resetAll() {
        for (int i = constants[0]; i < GameScreen.npcs.size(); i++) {
            Tower tower = (Tower) GameScreen.npcs.elementAt(i);
            tower.marker = null;
            // render draws and advances a marker only when markerFrame >= 0 and marker is
            // non-null, so clearing marker hides it until update assigns a new one and resets the
            // frame.
            tower.markerFrame = constants[1];
        }
    }

    @Override
    public final void update() {
        // Selection runs only while marker is null; once a marker is set it is kept until resetAll
        // clears it.
        if (this.marker == null) {
            // kind expected at each progress level
            byte[] expectedKinds = new byte[constants[2]];
            // The table is rebuilt on each call and unlisted slots stay 0; taskId indexes it
            // below, so a taskId at or beyond its length throws ArrayIndexOutOfBoundsException.
            expectedKinds[constants[0]] = (byte) constants[1];
            expectedKinds[constants[3]] = (byte) constants[4];
            expectedKinds[constants[5]] = (byte) constants[4];
            expectedKinds[constants[6]] = (byte) constants[7];
            expectedKinds[constants[8]] = (byte) constants[7];
            expectedKinds[constants[9]] = (byte) constants[10];
            expectedKinds[constants[11]] = (byte) constants[10];
            // The && chain short-circuits, so expectedKinds is indexed only after taskId > 0
            // holds, which keeps a negative taskId from throwing; status must lie between
            // constants[4] and constants[7] inclusive.
            if (Char.getMyChar().status >= constants[4] && Char.getMyChar().status <= constants[7] && Char.getMyChar().taskId > 0 && expectedKinds[Char.getMyChar().taskId] == this.type.kind) {
                // With no task the constants[13] marker is used; with a task, the constants[12]
                // marker is set only when index plus constants[3] lands exactly on steps.length,
                // and otherwise marker stays null so the check repeats on the next update.
                if (Char.getMyChar().task == null) {
                    this.marker = GameScreen.markers[constants[13]];
                    this.markerFrame = constants[0];
                } else if (Char.getMyChar().task != null) {
                    if (Char.getMyChar().task.index + constants[3] == Char.getMyChar().task.steps.length) {
                        this.marker = GameScreen.markers[constants[12]];
                        this.markerFrame = constants[0];
                    }
                }
            } else {
                // This branch calls GameScreen.poll() before reading selectedKind(), and both run
                // on every update while the marker is null and the status check above fails.
                GameScreen.poll();
                byte selectedKind = GameScreen.selectedKind();
                if (Char.getMyChar().task == null && selectedKind == this.type.kind) {
                    this.marker = GameScreen.markers[constants[13]];
                    this.markerFrame = constants[0];
                } else if (Char.getMyChar().task != null && selectedKind == this.type.kind) {
                    if (Char.getMyChar().task.index + constants[3] == Char.getMyChar().task.steps.length) {
                        this.marker = GameScreen.markers[constants[12]];
                    } else {
                        this.marker = GameScreen.markers[constants[13]];
                    }
                    // The frame is reset so the animation in render starts from its first frame.
                    this.markerFrame = constants[0];
                }
            }
        }
        // The superclass update runs on every call, whether or not a marker was chosen.
        super.update();
    }

    @Override
    public final void render(ScaledGraphics g) {
        // Nothing is drawn while the tower is invisible or when power equals constants[14].
        if (this.isVisible() && this.power != constants[14]) {
            // A non-zero special hands the whole drawing to Char.render, so neither marker nor
            // name label is drawn.
            if (this.special != 0) {
                super.render(g);
            } else if (this.type != null) {
                // Each of these three kinds is one fixed image; the focus image is drawn first,
                // above the tower's height, so the body image paints after it, and these kinds
                // draw no marker or name.
                if (this.type.kind == constants[15]) {
                    if (Char.getMyChar().npcFocus != null && Char.getMyChar().npcFocus.equals(this)) {
                        Images.draw(g, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
                    }
                    Images.draw(g, constants[18], this.x, this.y, constants[0], constants[17]);
                    // This kind also shows TileMap.zoneId above its image.
                    BitmapFont.numberFont.drawString(g, String.valueOf(TileMap.zoneId), this.x, this.y - constants[7] - constants[5] - BitmapFont.defaultFont.getHeight(), constants[5]);
                } else if (this.type.kind == constants[19]) {
                    if (Char.getMyChar().npcFocus != null && Char.getMyChar().npcFocus.equals(this)) {
                        Images.draw(g, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
                    }
                    Images.draw(g, constants[20], this.x, this.y, constants[0], constants[17]);
                } else if (this.type.kind == constants[21]) {
                    if (Char.getMyChar().npcFocus != null && Char.getMyChar().npcFocus.equals(this)) {
                        Images.draw(g, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
                    }
                    Images.draw(g, constants[22], this.x, this.y, constants[0], constants[17]);
                } else {
                    // The three sheets come from the type's sheet indices; for each part, the
                    // poseTable entry at constants[0] selects the slot, constants[3] gives the x
                    // offset and constants[5] the y offset.
                    SlotGroup towerSheetA = Char.partSets[this.type.sheetA];
                    SlotGroup towerSheetC = Char.partSets[this.type.sheetC];
                    SlotGroup towerSheetB = Char.partSets[this.type.sheetB];
                    // Parts are drawn in the order A, C, B, so B paints over the other two.
                    if (this.facing == constants[3]) {
                        // x is this.x plus the pose x offset plus the slot width; y is this.y
                        // minus the pose y offset plus the slot height.
                        Images.draw(g, towerSheetA.slots[Char.poseTable[this.pose][constants[0]][constants[0]]].offset,
                                this.x + Char.poseTable[this.pose][constants[0]][constants[3]] +
                                        towerSheetA.slots[Char.poseTable[this.pose][constants[0]][constants[0]]].width,
                                this.y - Char.poseTable[this.pose][constants[0]][constants[5]] +
                                        towerSheetA.slots[Char.poseTable[this.pose][constants[0]][constants[0]]].height, constants[0], constants[0]);

                        Images.draw(g, towerSheetC.slots[Char.poseTable[this.pose][constants[3]][constants[0]]].offset,
                                this.x + Char.poseTable[this.pose][constants[3]][constants[3]] +
                                        towerSheetC.slots[Char.poseTable[this.pose][constants[3]][constants[0]]].width,
                                this.y - Char.poseTable[this.pose][constants[3]][constants[5]] +
                                        towerSheetC.slots[Char.poseTable[this.pose][constants[3]][constants[0]]].height, constants[0], constants[0]);

                        Images.draw(g, towerSheetB.slots[Char.poseTable[this.pose][constants[5]][constants[0]]].offset,
                                this.x + Char.poseTable[this.pose][constants[5]][constants[3]] +
                                        towerSheetB.slots[Char.poseTable[this.pose][constants[5]][constants[0]]].width,
                                this.y - Char.poseTable[this.pose][constants[5]][constants[5]] +
                                        towerSheetB.slots[Char.poseTable[this.pose][constants[5]][constants[0]]].height, constants[0], constants[0]);
                    } else {
                        // Mirrored facing subtracts both the pose x offset and the slot width,
                        // placing each part on the other side of this.x, and passes constants[5]
                        // and constants[23] as the last two draw arguments.
                        Images.draw(g, towerSheetA.slots[Char.poseTable[this.pose][constants[0]][constants[0]]].offset,
                                this.x - Char.poseTable[this.pose][constants[0]][constants[3]] -
                                        towerSheetA.slots[Char.poseTable[this.pose][constants[0]][constants[0]]].width,
                                this.y - Char.poseTable[this.pose][constants[0]][constants[5]] +
                                        towerSheetA.slots[Char.poseTable[this.pose][constants[0]][constants[0]]].height, constants[5], constants[23]);

                        Images.draw(g, towerSheetC.slots[Char.poseTable[this.pose][constants[3]][constants[0]]].offset,
                                this.x - Char.poseTable[this.pose][constants[3]][constants[3]] -
                                        towerSheetC.slots[Char.poseTable[this.pose][constants[3]][constants[0]]].width,
                                this.y - Char.poseTable[this.pose][constants[3]][constants[5]] +
                                        towerSheetC.slots[Char.poseTable[this.pose][constants[3]][constants[0]]].height, constants[5], constants[23]);

                        Images.draw(g, towerSheetB.slots[Char.poseTable[this.pose][constants[5]][constants[0]]].offset,
                                this.x - Char.poseTable[this.pose][constants[5]][constants[3]] -
                                        towerSheetB.slots[Char.poseTable[this.pose][constants[5]][constants[0]]].width,
                                this.y - Char.poseTable[this.pose][constants[5]][constants[5]] +
                                        towerSheetB.slots[Char.poseTable[this.pose][constants[5]][constants[0]]].height, constants[5], constants[23]);
                    }

                    // The marker is drawn at the tower position shifted by the current frame's
                    // offsets, using that frame's piece index.
                    if (this.markerFrame >= 0 && this.marker != null && this.special == 0) {
                        Images.draw(g, this.marker.frames[this.markerFrame].pieceIndex, this.x + this.marker.frames[this.markerFrame].offsetX, this.y + this.marker.frames[this.markerFrame].offsetY, constants[0], constants[6]);
                        // The frame advances by constants[3] once every constants[5] ticks and
                        // wraps to constants[0] once it reaches frames.length, so the animation
                        // loops for as long as the marker stays set.
                        if (GameCanvas.tick % constants[5] == 0) {
                            this.markerFrame += constants[3];
                            if (this.markerFrame >= this.marker.frames.length) {
                                this.markerFrame = constants[0];
                            }
                        }
                    }

                    // The focused tower's name is raised by constants[2] to clear the focus image
                    // drawn with it; spacing uses defaultFont's height even though the text is
                    // drawn with labelFont.
                    if (Char.getMyChar().npcFocus != null && Char.getMyChar().npcFocus.equals(this)) {
                        BitmapFont.labelFont.drawString(g, this.type.name, this.x, this.y - this.height - BitmapFont.defaultFont.getHeight() - constants[2], constants[5], BitmapFont.labelColor);
                        Images.draw(g, constants[16], this.x, this.y - this.height - constants[5], constants[0], constants[17]);
                    } else {
                        BitmapFont.labelFont.drawString(g, this.type.name, this.x, this.y - this.height - constants[6] - BitmapFont.defaultFont.getHeight(), constants[5], BitmapFont.labelColor);
                    }
                }
            }
        }
    }

    /**
     * Every index, offset, kind and image id used in this class is read from this array, so
     * changing one entry affects every place that uses its index.
     */
    private static int[] constants;

    static {
        // Filled once during class initialization, before any static method or constructor of
        // Tower can run.
        constants = new int[24];
        constants[0] = (0x50 ^ 0x7D) & ~(0x93 ^ 0xBE);
        constants[1] = -" ".length();
        constants[2] = 7 ^ 0;
        constants[3] = " ".length();
        constants[4] = 0xB1 ^ 0xB8;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (0x1E ^ 0x67 ^ (0x38 ^ 0x27) << (" ".length() << " ".length())) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xE ^ 0xB;
        constants[10] = 0x3F ^ 0x34;
        constants[11] = "   ".length() << " ".length();
        constants[12] = (0x77 ^ 0x68) << " ".length();
        constants[13] = 0xB8 ^ 0x91 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[14] = (0x61 ^ 0x7E) << " ".length() ^ (0xF0 ^ 0xC1);
        constants[15] = 0x57 ^ 0x5A;
        constants[16] = ((0xC ^ 0x65) << " ".length()) + (0x59 ^ 0x6E) - (87 + 44 - -25 + 57) + (136 + 97 - 121 + 83)
                << (" ".length() << " ".length());
        constants[17] = 7 ^ 0x2A ^ "   ".length() << (" ".length() << " ".length());
        constants[18] = ((0x50 ^ 0x55) << " ".length()) + (0x5E ^ 0x67) - -(3 + 54 - -44 + 92) + (0x56 ^ 0x53)
                << (" ".length() << " ".length());
        constants[19] = 0xA3 ^ 0xBC;
        constants[20] = 882 + 356 - 1029 + 990 + (173 + 454 - 548 + 474 << " ".length())
                - (56 + 306 - -37 + 16 << (" ".length() << " ".length())) + (144 + 296 - 126 + 9 << " ".length());
        constants[21] = "   ".length() << " ".length() ^ (0x48 ^ 0x55);
        constants[22] = (0x71 ^ 0x6C) + (0x42 ^ 0x39) - (0x49 ^ 0x62) + ((0x59 ^ 0x52) << (" ".length() << " ".length()))
                << "   ".length();
        constants[23] = "   ".length() << "   ".length();
    }
}
