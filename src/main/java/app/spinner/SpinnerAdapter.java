/*
 * Concrete spinner adapter that holds the style settings BaseSpinnerAdapter reads: type 1 for bold
 * text, and dark to keep the default text color.
 */
package app.spinner;

public final class SpinnerAdapter extends BaseSpinnerAdapter {
    public final int type;
    /**
     * Each view holder captures the listener when it is created, so set it before rows are built.
     */
    public SpinnerListener listener;
    public final boolean dark;

    public SpinnerAdapter(int type, boolean dark) {
        this.type = type;
        this.dark = dark;
    }

    public final void setListener(SpinnerListener listener) {
        this.listener = listener;
    }
}
