/*
 * Callback that reports x and y positions, a duration, and whether dragging continues.
 */
package app.banner.events;

public interface RangeCallback {
    void onRangeChanged(int positionX, int positionY, int duration, boolean isDragging);
}
