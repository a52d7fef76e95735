// Stands for Marker (HomingProjectile) and the gate a mob chases (Actor.gate).
public final class Marker {
    public int x;
    public int y;
    public boolean reached;
}
