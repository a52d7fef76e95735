/**
 * Animation keyframe data.
 */
public final class AnimationFrame {
    public int pieceIndex;
    
    public int offsetX;
    
    /** Duration of this frame */
    public int duration;
}
