// Used by HomingProjectile and as the gate a mob chases (Actor.gate).
public final class Marker {
    public int x;
    public int y;
    public boolean reached;
}
