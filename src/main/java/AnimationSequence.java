/**
 * Animation sequence: a list of frames.
 *
 * @see AnimationFrame
 */
public final class AnimationSequence {
    /**
     * Frame count, stored separately from the length of frames.
     */
    public int count;
    
    /** Frame data array */
    public AnimationFrame[] frames;
}
