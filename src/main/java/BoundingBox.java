/**
 * Holds a signed byte offset pair and an int flags field.
 */
public final class BoundingBox {
    public byte offsetX;
    
    public byte offsetY;
    
    public int flags;
}
