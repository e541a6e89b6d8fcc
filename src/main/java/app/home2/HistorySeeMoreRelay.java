/*
 * Forwards a selected id to the history view's see-more listener.
 */
package app.home2;

import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;

import app.banner.events.IdCallback;

public final class HistorySeeMoreRelay implements IdCallback {
    /**
     * Selects a switch branch, though both branches forward the id the same way.
     */
    public final int index;
    public final HistoryHomeItemView historyView;

    public HistorySeeMoreRelay(HistoryHomeItemView historyView, int index) {
        this.index = index;
        this.historyView = historyView;
    }

    @Override
    public final void onIdSelected(Integer id) {
        int index = this.index;
        HistoryHomeItemView historyView = this.historyView;
        switch (index) {
            case 0:
                // The listener is read on each call, so one set after this relay was created is
                // still used. With no listener set, the id is dropped.
                IdCallback seeMoreHistoryHomeListener = historyView.getSeeMoreHistoryHomeListener();
                if (seeMoreHistoryHomeListener != null) {
                    seeMoreHistoryHomeListener.onIdSelected(id);
                    return;
                }
                return;
            default:
                IdCallback seeMoreHistoryHomeListener2 = historyView.getSeeMoreHistoryHomeListener();
                if (seeMoreHistoryHomeListener2 != null) {
                    seeMoreHistoryHomeListener2.onIdSelected(id);
                    return;
                }
                return;
        }
    }
}
