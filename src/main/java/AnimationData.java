/**
 * Groups animation frames, sound clips and short indices with an elapsed counter starting at zero
 * and a creation timestamp in milliseconds.
 */
public final class AnimationData {
    public AnimationFrame[] frames;
    public SoundClip[] sounds;
    public short[] indices;
    public long elapsed;
    public long created;

    public AnimationData() {
        this.elapsed = 0L;
        this.created = System.currentTimeMillis();
    }
}
