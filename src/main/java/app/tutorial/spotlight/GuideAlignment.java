package app.tutorial.spotlight;

/** Side of the screen the guide's close label sits on. */
public enum GuideAlignment {
    LEFT,
    RIGHT
}
