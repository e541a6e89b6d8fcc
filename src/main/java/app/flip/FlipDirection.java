package app.flip;

/**
 * Direction of a card flip. FlipperViewHolder picks the rotation angles by ordinal: LEFT_RIGHT and
 * TOP_BOTTOM turn the outgoing face by +90 degrees, RIGHT_LEFT and BOTTOM_TOP by -90.
 */
public enum FlipDirection {
    LEFT_RIGHT,
    RIGHT_LEFT,
    TOP_BOTTOM,
    BOTTOM_TOP
}
