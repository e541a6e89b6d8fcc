package app.adapter2;

import android.view.View;
import android.widget.TextView;

import app.banner.events.IdCallback;

/**
 * Click on the "see more" footer of a history list: tells the listener which history to open by
 * the home history's tab numbers, 1 for the practice history and 2 for the test history (the history
 * sheet takes 1 as practice). Without a listener the click does nothing.
 */
public final class SeeMoreClickListener implements View.OnClickListener {
    public final TextView button;
    public final IdCallback listener;
    public final boolean isPracticeMode;

    public SeeMoreClickListener(TextView button, IdCallback listener, boolean isPracticeMode) {
        this.button = button;
        this.listener = listener;
        this.isPracticeMode = isPracticeMode;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onIdSelected(isPracticeMode ? 1 : 2);
        }
    }
}
