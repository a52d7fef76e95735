/**
 * Groups short vertex and texture-coordinate arrays with byte indices.
 */
public final class MeshData {
    public short[] vertices;
    
    public short[] texCoords;
    
    public byte[] indices;
}
