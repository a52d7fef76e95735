// The element type of AnimationData.sounds; no member of it is used.
public final class SoundClip {
}
