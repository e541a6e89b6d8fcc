package ui.widget;

/**
 * A view showing the time held by a TimePickerModel; the model asks it to redraw after a change.
 */
public interface TimeHost {
    void updateTimeText();
}
