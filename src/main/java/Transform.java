// The type of Animation.transform; no member of it is used.
public final class Transform {
}
