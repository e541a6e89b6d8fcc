package app.flip.anim;

/** How a FlipAnimation scales its view while turning: shrinking on the way out, growing back in. */
public enum ScaleMode {
    SCALE_UP,
    SCALE_DOWN
}
