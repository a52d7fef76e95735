/**
 * Animation state.
 */
public final class Animation {
    /** Current frame index in the animation sequence */
    public int frameIndex;
    
    public Transform transform;
    
    public SlotGroup sprite;
    
    /** Animation sequence data */
    public AnimationSequence sequence;
    
    public boolean looping;
    
    /**
     * Gets the duration of the current frame.
     * @return Duration of current frame
     */
    public final int currentDuration() {
        // Throws if sequence is null or frameIndex lies outside its frames array.
        return sequence.frames[frameIndex].duration;
    }
}
