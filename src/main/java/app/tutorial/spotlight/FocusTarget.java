/*
 * Mutable spotlight focus: center, size, padding, shape and an enable flag.
 */
package app.tutorial.spotlight;

public final class FocusTarget {
    public int centerX;
    public int centerY;
    public int width;
    public int height;
    public int padding;
    public boolean enabled;

    public FocusShape shape;
}
