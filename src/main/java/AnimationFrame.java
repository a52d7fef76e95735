/**
 * Animation keyframe data.
 */
public final class AnimationFrame {
    public int pieceIndex;
    
    public int offsetX;
    
    public int offsetY;
    
    /** Duration of this frame */
    public int duration;
}
