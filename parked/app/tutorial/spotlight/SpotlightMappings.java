package app.tutorial.spotlight;

// Maps enum ordinals to the case indices used by switches on these enums.
public abstract class SpotlightMappings {
    public static final int[] FOCUS_SHAPE;
    public static final int[] FOCUS_GRAVITY;

    static {
        int[] shapes = new int[FocusShape.values().length];
        // Case indices start at 1; an enum constant added later maps to 0 and reaches a switch's
        // default.
        shapes[0] = 1;
        shapes[1] = 2;
        FOCUS_SHAPE = shapes;
        int[] gravities = new int[FocusGravity.values().length];
        gravities[0] = 1;
        gravities[1] = 2;
        gravities[2] = 3;
        FOCUS_GRAVITY = gravities;
    }
}
