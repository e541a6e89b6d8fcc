package ui.widget;

/**
 * What TimePicker is told to report a chosen time to. It declares no methods: the picker casts the
 * listener to the onboarding callback it was given and shows the time on that screen.
 */
public interface OnTimeSelectListener {
}
