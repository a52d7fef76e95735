/**
 * Holds an offset as a short and a width and height as bytes.
 */
public final class Slot
{
    public short offset;
    public byte width;
    public byte height;
}
