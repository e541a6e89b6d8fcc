package ui.widget;

/**
 * Told by a WheelView which item settled in its middle row once a scroll ends.
 */
public interface WheelSelectListener {
    /** index counts from the first item (0 for the first), item is its text. */
    void onSelected(int index, String item);
}
