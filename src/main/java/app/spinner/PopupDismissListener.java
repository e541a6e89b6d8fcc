/*
 * When the spinner's popup closes, turns the spinner's arrow back with animateArrow(false) and
 * restores its default background; a value of -1 means there is none to restore.
 */
package app.spinner;

import android.widget.PopupWindow;

import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SpinnerTextView spinner;

    public PopupDismissListener(SpinnerTextView spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        spinner.animateArrow(false);
        int backgroundResId = spinner.defaultBackgroundResId;
        if (backgroundResId != -1) {
            spinner.setBackgroundResource(backgroundResId);
        }
    }
}
