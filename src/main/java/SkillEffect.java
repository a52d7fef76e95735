/*
 * Loads, plays and draws a layered sprite effect picked by effectId. Its data comes from a shared
 * cache entry or from the "/effdata/" resource decoded by parse; otherwise the id is passed to
 * GraphicsCache.getSkillEffect. Until loaded is set, each paint call retries the load and draws
 * nothing. parse splits each frame group into a lower and an upper part list, and paintLower and
 * paintUpper draw those two lists of the current group as separate layers. update moves a cursor
 * through sequence once per call to choose the current group, pausing or finishing according to
 * mode, which the timed constructor derives from startTime.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class SkillEffect {
    /**
     * Frame groups in file order; each element is a ListPair whose first list holds parts with
     * kind 0 and whose second list holds all other parts.
     */
    public SyncVector groups;
    /**
     * Source rectangles within the effect image, indexed by each part's depth value.
     */
    public ImageRegion[] regions;
    /**
     * Four slots sized by constants[0]; parse fills slots 0, 1 and 3 and leaves slot 2 unset.
     */
    public byte[][] layers;
    /**
     * Group indices in playback order; update sets currentGroup from sequence[cursor].
     */
    public byte[] sequence;
    private byte currentGroup;
    /**
     * Position in sequence, reset to 0 each time it reaches the sequence length.
     */
    private byte cursor;
    /**
     * Set only by a completed parse or by copying a cached entry whose flag is set; paint calls
     * draw nothing while it is false.
     */
    private boolean loaded;
    public short effectId;
    /**
     * Playback mode 0 to 3; update returns without doing anything for any other value.
     */
    private byte mode;
    /**
     * Four values read from the end of the data block; slot 3 is a copy of slot 2.
     */
    public byte[] offsets;
    public long startTime;
    /**
     * Time in milliseconds at which a pause started by setPaused ends.
     */
    private long nextTick;
    /**
     * Pause length in milliseconds after each pass; zero or less disables pausing.
     */
    public int duration;
    /**
     * Set by update when a pass ends in modes 0 and 1, or in mode 2 once startTime has passed;
     * nothing in this class clears it.
     */
    public boolean finished;
    private boolean paused;
    /**
     * Taken by parse from the width of region 0.
     */
    public int width;
    /**
     * Largest GameUtil.absolute(posY) over all parts, narrowed to short.
     */
    public int height;
    /**
     * Lookup table of small ints used as array sizes, indices, loop starts and mode values; filled
     * by initConstants when the class loads.
     */
    private static int[] constants;

    /**
     * Builds an empty effect with id 0 and mode 0; unlike the timed constructor it attempts no
     * load, so it draws only after parse or a later load through isReady succeeds.
     */
    public SkillEffect() {
        this.groups = new SyncVector();
        new SyncVector();
        this.layers = new byte[SkillEffect.constants[0]][];
        new SyncVector();
        this.effectId = (short) SkillEffect.constants[1];
        this.mode = (byte) SkillEffect.constants[1];
        this.offsets = new byte[SkillEffect.constants[0]];
        new SyncVector();
    }

    /**
     * Uses the cached copy when there is one. Otherwise it parses the "/effdata/" resource, or
     * passes the id to GraphicsCache.getSkillEffect when that resource cannot be opened or read.
     */
    private void load() {
        try {
            final SkillEffect cached;
            // The cache key is the decimal text of effectId, so id 12 looks up "12".
            if (isNull(cached = (SkillEffect) GraphicsCache.skillEffectCache.get(String.valueOf(new StringBuilder().append(this.effectId))))) {
                final DataInputStream stream;
                if (isNotNull(stream = GameUtil.openResource(String.valueOf(new StringBuilder("/effdata/").append(this.effectId))))) {
                    // The buffer size is available(), the stream is read whole and closed before the
                    // parse.
                    final byte[] data = new byte[stream.available()];
                    stream.readFully(data, SkillEffect.constants[1], data.length);
                    stream.close();
                    this.parse(data);
                    return;
                }
                // openResource returned null, so the id is handed to GraphicsCache.getSkillEffect
                // and loaded stays false for isReady to retry.
                GraphicsCache.getSkillEffect(this.effectId);
                return;
            }
            System.currentTimeMillis();
            // A cached entry is copied only when its loaded flag is set. Otherwise nothing is
            // copied, loaded stays false, and the next isReady call tries again.
            if (!isNotNull(cached) || !isNonZero(cached.loaded ? 1 : 0)) {
                return;
            }
            // These assignments share the cached arrays and vectors rather than copying them, so
            // both instances see the same objects.
            this.groups = cached.groups;
            this.regions = cached.regions;
            this.width = cached.width;
            this.height = cached.height;
            this.sequence = cached.sequence;
            this.offsets = cached.offsets;
            this.layers = cached.layers;
            this.loaded = cached.loaded;
        } catch (final Exception ex) {
            ex.printStackTrace();
            // Any exception here, such as from reading the stream, falls back to the same request
            // as a missing resource.
            GraphicsCache.getSkillEffect(this.effectId);
            return;
        }
    }

    // Reads the regions, the frame groups, the playback sequence, the layer data and the offsets.
    public final void parse(final byte[] data) {
        // Null input changes nothing.
        if (!isNotNull(data)) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            // Groups and regions are cleared first, so a parse that fails part-way leaves them
            // partly rebuilt while loaded keeps its old value.
            this.groups.removeAllElements();
            this.regions = null;
            dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            // Region count is a signed byte; each region record is five unsigned bytes, the first
            // skipped and the other four passed to ImageRegion.
            final byte regionCount = dataInputStream.readByte();
            this.regions = new ImageRegion[regionCount];
            for (int i = SkillEffect.constants[1]; !isAtLeast(i, regionCount); ++i) {
                dataInputStream.readUnsignedByte();
                this.regions[i] = new ImageRegion(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());
            }
            int maxPosY = SkillEffect.constants[1];
            // Group count is a signed short; each group starts with a signed-byte part count.
            final short groupCount = dataInputStream.readShort();
            for (int j = SkillEffect.constants[1]; !isAtLeast(j, groupCount); ++j) {
                final byte partCount = dataInputStream.readByte();
                final SyncVector lowerParts = new SyncVector();
                final SyncVector upperParts = new SyncVector();
                for (int p = SkillEffect.constants[1]; !isAtLeast(p, partCount); ++p) {
                    // Each part record is seven bytes: two shorts and a byte for the Placement
                    // constructor, then flags and kind.
                    final Placement part = new Placement(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                    part.flags = dataInputStream.readByte();
                    part.kind = dataInputStream.readByte();
                    // Kind 0 sends the part to the lower list drawn by paintLower; any other kind
                    // goes to the upper list drawn by paintUpper.
                    if (isZero(part.kind)) {
                        lowerParts.addElement(part);
                    }
                    else {
                        upperParts.addElement(part);
                    }
                    // maxPosY keeps the largest GameUtil.absolute(posY) seen across every group.
                    if (isLess(maxPosY, GameUtil.absolute(part.posY))) {
                        maxPosY = GameUtil.absolute(part.posY);
                    }
                }
                this.groups.addElement(new ListPair(lowerParts, upperParts));
            }
            // With zero regions this index throws; the exception is swallowed below and loaded
            // stays false.
            this.width = this.regions[SkillEffect.constants[1]].width;
            this.height = (short) maxPosY;
            // Sequence length is an unsigned byte (0 to 255), but each entry is stored as a short
            // and narrowed to a byte.
            final short sequenceLength = (short) dataInputStream.readUnsignedByte();
            this.sequence = new byte[sequenceLength];
            for (int k = SkillEffect.constants[1]; !isAtLeast(k, sequenceLength); ++k) {
                this.sequence[k] = (byte) dataInputStream.readShort();
            }
            // One byte before the layers is skipped.
            dataInputStream.readByte();
            // Each layer is a signed-byte length followed by that many bytes, read into slots 0, 1
            // and 3 in that order.
            byte layerLength = dataInputStream.readByte();
            this.layers[SkillEffect.constants[1]] = new byte[layerLength];
            for (int l = SkillEffect.constants[1]; !isAtLeast(l, layerLength); ++l) {
                this.layers[SkillEffect.constants[1]][l] = dataInputStream.readByte();
            }
            layerLength = dataInputStream.readByte();
            this.layers[SkillEffect.constants[2]] = new byte[layerLength];
            for (int n = SkillEffect.constants[1]; !isAtLeast(n, layerLength); ++n) {
                this.layers[SkillEffect.constants[2]][n] = dataInputStream.readByte();
            }
            layerLength = dataInputStream.readByte();
            this.layers[SkillEffect.constants[3]] = new byte[layerLength];
            for (int n2 = SkillEffect.constants[1]; !isAtLeast(n2, layerLength); ++n2) {
                this.layers[SkillEffect.constants[3]][n2] = dataInputStream.readByte();
            }
            // loaded is set before the trailing offset bytes are read, so data that ends here
            // still counts as loaded.
            this.loaded = (SkillEffect.constants[2] != 0);
            try {
                // Provisional offsets are layer length minus 7, e.g. a 10-byte layer 0 gives 3;
                // slots 2 and 3 both use layer 3's length.
                this.offsets[SkillEffect.constants[1]] = (byte) (this.layers[SkillEffect.constants[1]].length - SkillEffect.constants[4]);
                this.offsets[SkillEffect.constants[2]] = (byte) (this.layers[SkillEffect.constants[2]].length - SkillEffect.constants[4]);
                this.offsets[SkillEffect.constants[5]] = (byte) (this.layers[SkillEffect.constants[3]].length - SkillEffect.constants[4]);
                this.offsets[SkillEffect.constants[3]] = (byte) (this.layers[SkillEffect.constants[3]].length - SkillEffect.constants[4]);
            }
            catch (final Exception ex) {}
            // The last three bytes replace the provisional values for slots 0, 1 and 2; if the
            // stream ends here, each slot not yet read keeps its provisional value.
            this.offsets[SkillEffect.constants[1]] = dataInputStream.readByte();
            this.offsets[SkillEffect.constants[2]] = dataInputStream.readByte();
            this.offsets[SkillEffect.constants[5]] = dataInputStream.readByte();
            // Slot 3 mirrors slot 2 once all three bytes are read.
            this.offsets[SkillEffect.constants[3]] = this.offsets[SkillEffect.constants[5]];
            return;
        }
        catch (final Exception ex2) {}
        finally {
            try {
                // Closes the stream whether parsing returned or failed.
                dataInputStream.close();
            }
            catch (final Exception ex3) {}
        }
    }

    /**
     * Stores the id, start time and pause duration, tries to load at once, then picks the mode
     * from startTime.
     */
    public SkillEffect(final short effectId, final long startTime, final int duration) {
        this.groups = new SyncVector();
        new SyncVector();
        this.layers = new byte[SkillEffect.constants[0]][];
        new SyncVector();
        this.effectId = (short) SkillEffect.constants[1];
        this.mode = (byte) SkillEffect.constants[1];
        this.offsets = new byte[SkillEffect.constants[0]];
        new SyncVector();
        this.effectId = effectId;
        this.startTime = startTime;
        this.duration = duration;
        this.load();
        // startTime -1 selects mode 3, 0 selects mode 1, and any other value selects mode 2, where
        // update compares startTime with the current time as a finish deadline.
        if (isZero(SkillEffect.compareLongs(startTime, -1L))) {
            this.mode = (byte) SkillEffect.constants[3];
        }
        else if (isZero(SkillEffect.compareLongs(startTime, 0L))) {
            this.mode = (byte) SkillEffect.constants[2];
        }
        else {
            this.mode = (byte) SkillEffect.constants[5];
        }
    }

    /**
     * Returns true only when loaded was already set; a call that has to load returns false even if
     * the load succeeds, so drawing begins on the next call.
     */
    private boolean isReady() {
        if (isNonZero(this.loaded ? 1 : 0)) {
            return SkillEffect.constants[2] != 0;
        }
        this.load();
        return SkillEffect.constants[1] != 0;
    }

    /**
     * Draws the current group's lower parts, each shifted by (originX, originY).
     */
    public final void paintLower(final ScaledGraphics renderer, final int originX, final int originY) {
        try {
            if (isZero(this.isReady() ? 1 : 0)) {
                return;
            }
            if (isNonZero(this.paused ? 1 : 0)) {
                return;
            }
            if (isLess(this.currentGroup, this.groups.size())) {
                final SyncVector firstList = ((ListPair) this.groups.elementAt(this.currentGroup)).firstList;
                for (int i = SkillEffect.constants[1]; !isAtLeast(i, firstList.size()); ++i) {
                    final Placement part = (Placement) firstList.elementAt(i);
                    final ImageRegion region = this.regions[part.depth];
                    final CachedImage effect;
                    // The effect image is fetched for each part; a null entry or image skips that
                    // part rather than ending the paint.
                    if (!isNotNull(effect = GraphicsCache.getEffect(this.effectId)) || !isNotNull(effect.image)) {
                        continue;
                    }
                    final short posX = part.posX;
                    int width = region.width;
                    int height = region.height;
                    int x = region.x;
                    int y = region.y;
                    // The source rectangle is clamped to the image: an origin past an edge resets
                    // to 0, and an overhang is trimmed, e.g. x 90 with width 20 on a 100-pixel
                    // image draws width 10.
                    if (isGreater(x, effect.image.getWidth())) {
                        x = SkillEffect.constants[1];
                    }
                    if (isGreater(y, effect.image.getHeight())) {
                        y = SkillEffect.constants[1];
                    }
                    if (isGreater(x + width, effect.image.getWidth())) {
                        width = effect.image.getWidth() - x;
                    }
                    if (isGreater(y + height, effect.image.getHeight())) {
                        height = effect.image.getHeight() - y;
                    }
                    // Flags equal to 1 pass 2 as the seventh drawRegion argument, any other flags
                    // pass 0; the last argument is always 0.
                    renderer.drawRegion(effect.image, x, y, width, height, isEqual(part.flags, SkillEffect.constants[2]) ? SkillEffect.constants[5] : SkillEffect.constants[1], originX + posX, originY + part.posY, 0);
                }
            }
        }
        catch (final Exception ex) {
            // Errors are logged and swallowed, so a failing part ends this paint without reaching
            // the caller.
            ex.printStackTrace();
            System.err.println(String.valueOf(new StringBuilder("Err DataSkillEff  paintBottomEff:").append(this.effectId)));
        }
    }

    /**
     * Same clamping and drawing as paintLower, applied to the current group's second list, which
     * holds every part whose kind is non-zero.
     */
    public final void paintUpper(final ScaledGraphics renderer, final int originX, final int originY) {
        try {
            if (isZero(this.isReady() ? 1 : 0)) {
                return;
            }
            if (isNonZero(this.paused ? 1 : 0)) {
                return;
            }
            if (isLess(this.currentGroup, this.groups.size())) {
                final SyncVector secondList = ((ListPair) this.groups.elementAt(this.currentGroup)).secondList;
                for (int i = SkillEffect.constants[1]; !isAtLeast(i, secondList.size()); ++i) {
                    final Placement part = (Placement) secondList.elementAt(i);
                    final ImageRegion region = this.regions[part.depth];
                    final CachedImage effect;
                    if (!isNotNull(effect = GraphicsCache.getEffect(this.effectId)) || !isNotNull(effect.image)) {
                        continue;
                    }
                    final short posX = part.posX;
                    int width = region.width;
                    int height = region.height;
                    int x = region.x;
                    int y = region.y;
                    if (isGreater(x, effect.image.getWidth())) {
                        x = SkillEffect.constants[1];
                    }
                    if (isGreater(y, effect.image.getHeight())) {
                        y = SkillEffect.constants[1];
                    }
                    if (isGreater(x + width, effect.image.getWidth())) {
                        width = effect.image.getWidth() - x;
                    }
                    if (isGreater(y + height, effect.image.getHeight())) {
                        height = effect.image.getHeight() - y;
                    }
                    renderer.drawRegion(effect.image, x, y, width, height, isEqual(part.flags, SkillEffect.constants[2]) ? SkillEffect.constants[5] : SkillEffect.constants[1], originX + posX, originY + part.posY, 0);
                }
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            // Logs the same message text as paintLower.
            System.err.println(String.valueOf(new StringBuilder("Err DataSkillEff  paintBottomEff:").append(this.effectId)));
        }
    }

    /**
     * With duration 500, pausing sets nextTick 500 ms ahead; with duration 0 or less the paused
     * flag is forced false, so no pause happens.
     */
    private void setPaused(final boolean paused) {
        if (isPositive(this.duration)) {
            this.paused = paused;
            if (isNonZero(this.paused ? 1 : 0)) {
                this.nextTick = System.currentTimeMillis() + this.duration;
            }
        }
        else {
            this.paused = (SkillEffect.constants[1] != 0);
        }
    }

    // Modes 0 and 1 finish after one pass, mode 2 repeats until startTime has passed, mode 3 repeats.
    public final void update() {
        // Nothing happens until at least one group exists; the cursor advances one step per call.
        if (isPositive(this.groups.size())) {
            try {
                if (isZero(this.paused ? 1 : 0)) {
                    final byte mode = this.mode;
                    if (isNotEqual(mode, SkillEffect.constants[1])) {
                        if (isNotEqual(mode, SkillEffect.constants[2])) {
                            if (isNotEqual(mode, SkillEffect.constants[5])) {
                                if (isNotEqual(mode, SkillEffect.constants[3])) {
                                    return;
                                }
                                // Mode 3: on wrapping to 0 the effect pauses for duration ms and
                                // then loops again without ever finishing.
                                this.cursor += SkillEffect.constants[2];
                                if (isAtLeast(this.cursor, this.sequence.length)) {
                                    this.cursor = (byte) SkillEffect.constants[1];
                                    this.setPaused(SkillEffect.constants[2] != 0);
                                }
                                this.currentGroup = this.sequence[this.cursor];
                            }
                            else {
                                this.cursor += SkillEffect.constants[2];
                                // Mode 2: finished is set when the cursor reaches the last entry
                                // and startTime lies in the past; e.g. with 4 entries the check
                                // passes when the cursor becomes 3, and the pass still wraps and
                                // pauses afterwards.
                                if (isEqual(this.cursor, (byte) (this.sequence.length - SkillEffect.constants[2])) && isNegative(SkillEffect.compareMillis(this.startTime - System.currentTimeMillis(), 0L))) {
                                    this.finished = (SkillEffect.constants[2] != 0);
                                }
                                if (isAtLeast(this.cursor, this.sequence.length)) {
                                    this.cursor = (byte) SkillEffect.constants[1];
                                    this.setPaused(SkillEffect.constants[2] != 0);
                                }
                                this.currentGroup = this.sequence[this.cursor];
                            }
                        }
                        else {
                            // Mode 1 sets finished and restarts from entry 0 on wrap, without
                            // pausing.
                            this.cursor += SkillEffect.constants[2];
                            if (isAtLeast(this.cursor, this.sequence.length)) {
                                this.cursor = (byte) SkillEffect.constants[1];
                                this.finished = (SkillEffect.constants[2] != 0);
                            }
                            this.currentGroup = this.sequence[this.cursor];
                        }
                    }
                    else {
                        // Mode 0 behaves the same as mode 1.
                        this.cursor += SkillEffect.constants[2];
                        if (isAtLeast(this.cursor, this.sequence.length)) {
                            this.finished = (SkillEffect.constants[2] != 0);
                            this.cursor = (byte) SkillEffect.constants[1];
                        }
                        this.currentGroup = this.sequence[this.cursor];
                    }
                }
                else {
                    // While paused, each call only checks whether nextTick has passed; the call
                    // that unpauses does not advance the cursor.
                    if (!isNegative(SkillEffect.compareMillis(this.nextTick - System.currentTimeMillis(), 0L))) {
                        return;
                    }
                    this.setPaused(SkillEffect.constants[1] != 0);
                }
            }
            catch (final Exception ex) {}
        }
    }

    /**
     * The first entry evaluates to 4, giving the layers and offsets arrays four slots; the others
     * are 0, 1, 3, 7 and 2.
     */
    private static void initConstants() {
        (SkillEffect.constants = new int[6])[0] = (" ".length() << (" ".length() << " ".length()) & (0x5 ^ 0x1a) << (" ".length() << " ".length()));
        SkillEffect.constants[1] = 0;
        SkillEffect.constants[2] = " ".length();
        SkillEffect.constants[3] = "   ".length();
        SkillEffect.constants[4] = 7;
        SkillEffect.constants[5] = 2;
    }

    /**
     * The helpers below wrap single comparisons or null checks; each returns the plain Java result
     * of its operator.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Both compare helpers return -1, 0 or 1 by sign, like Long.compare.
     */
    private static int compareLongs(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareMillis(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    static {
        // Runs when the class loads, before any constructor, so constants is filled before it is
        // read.
        initConstants();
    }
}
