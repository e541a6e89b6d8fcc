package observer;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RankHistoryCallback;
import app.dialog.ShareRankDialog;
import app.holder2.MultiHolder;

/**
 * Waits until the share-rank card's list (kind 5) is laid out, then asks for the event's first
 * rank page; RankHistoryCallback fills as many rows as fit the list's height.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final ShareRankDialog dialog;

    public LayoutReadyListener(int kind, ShareRankDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        RecyclerView list = (RecyclerView) dialog.binding.valueText;
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (dialog.isAdded()) {
            new MultiHolder().requestWithToken(dialog.eventId, 10, 0, dialog.accessToken, null,
                    new RankHistoryCallback(dialog, list.getHeight()));
        }
    }
}
