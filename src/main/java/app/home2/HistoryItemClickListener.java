/*
 * Handles clicks on the home history card, with index choosing what a click does.
 */
package app.home2;

import android.view.View;

import animation.ViewAnimator;

import app.listener.dispatch.ActionDispatcher;

import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final int index;
    public final HistoryHomeItemView historyView;

    public HistoryItemClickListener(HistoryHomeItemView historyView, int index) {
        this.index = index;
        this.historyView = historyView;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        HistoryHomeItemView historyView = this.historyView;
        // Index 0 shows tab 1 and index 1 shows tab 2, both with no press animation. Any other
        // index animates the view and then runs an ActionDispatcher built with 0 and the history
        // view.
        switch (index) {
            case 0:
                historyView.showTab(1, false);
                return;
            case 1:
                historyView.showTab(2, false);
                return;
            default:
                ViewAnimator.animateClick(view, new ActionDispatcher(0, historyView), 0.96F);
                return;
        }
    }
}
