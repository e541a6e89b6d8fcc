package app.tutorial.spotlight;

/** Shape of the guide's highlight around its target. */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
