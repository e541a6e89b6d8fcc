/*
 * Scroll listener that asks for the next page of a bottom sheet's list when the user reaches the
 * end of the loaded items. onScrolled reads visible, total and first-visible counts from the
 * layout manager, then casts itself to RecyclerPagingListener and uses its visibleThreshold as a
 * type switch between ExamRankSheet and HistoryPracticeSheet. It returns early while the sheet's
 * loading flag or its finished flag is set; otherwise it marks the sheet as loading and issues the
 * request with a callback built on that sheet.
 */
package pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ExamRankSheet;
import app.dialog.HistoryAppendCallback;
import app.dialog.HistoryPracticeSheet;
import app.dialog.RankMoreCallback;
import app.dialog.RecyclerPagingListener;

import app.holder2.MultiHolder;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import app.network.ApiClient;

import app.base.BaseBottomSheetDialog;

import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

public abstract class PaginationListener
extends OnScrollListener {

    /**
     * Must be the manager attached to the observed RecyclerView, since every count below comes
     * from it rather than from recyclerView.
     */
    public final LinearLayoutManager layoutManager;

    public PaginationListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    // Requests the next page once the end of the list scrolls into view.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ij1.l("recyclerView", recyclerView);
        LinearLayoutManager manager = this.layoutManager;
        int visibleCount = manager.getChildCount();
        int totalCount = manager.getItemCount();
        int firstVisible = manager.findFirstVisibleItemPosition();
        // The concrete instance must be a RecyclerPagingListener; visibleThreshold acts as a
        // sheet-type code, 0 for ExamRankSheet and anything else for HistoryPracticeSheet, and
        // listener must have the matching type or the casts fail.
        RecyclerPagingListener listener = (RecyclerPagingListener) this;
        int type = listener.visibleThreshold;
        BaseBottomSheetDialog sheet = listener.listener;
        boolean loading;
        switch (type) {
            default: {
                loading = ((HistoryPracticeSheet) sheet).isLoading;
                break;
            }
            case 0: {
                loading = ((ExamRankSheet) sheet).isLoading;
            }
        }
        if (loading) {
            return;
        }
        boolean finished;
        switch (type) {
            default: {
                finished = ((HistoryPracticeSheet) sheet).isLoaded;
                break;
            }
            case 0: {
                finished = ((ExamRankSheet) sheet).lastPageLoaded;
            }
        }
        // Stops once the flag read above is true: isLoaded for history sheets, lastPageLoaded for
        // rank sheets.
        if (finished) {
            return;
        }
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
        // shown, and processing stops there.
        if (firstVisible < 0) return;
        // Fires once the last visible item is the last loaded one; for example, 5 children with
        // the first visible at 15 and 20 items gives 20 >= 20.
        if (visibleCount + firstVisible >= totalCount) {
            switch (type) {
                default: {
                    HistoryPracticeSheet historySheet = (HistoryPracticeSheet) sheet;
                    // isLoading is set before the request, so later scroll events return early
                    // until it is cleared.
                    historySheet.isLoading = true;
                    int tabHistory = historySheet.tabHistory;
                    String kind = tabHistory == 1 ? "practice" : "test";
                    ApiClient apiClient = new ApiClient();
                    ArrayList items = tabHistory == 1 ? historySheet.practiceItems : historySheet.examItems;
                    ij1.h(items);
                    // The offset passed is the current list size minus one; for example, 30 loaded
                    // practice items send 29.
                    apiClient.fetchHistory(kind, items.size() - 1, historySheet.accessToken, new HistoryAppendCallback(historySheet));
                    return;
                }
                // Case 0 leaves the switch and continues to the rank-sheet request below.
                case 0:
            }
            ExamRankSheet rankSheet = (ExamRankSheet) sheet;
            rankSheet.isLoading = true;
            MultiHolder holder = new MultiHolder();
            int eventId = rankSheet.eventId;
            ArrayList items = rankSheet.historyItems;
            ij1.h(items);
            // Sends the event id, the fixed value 10, the same size-minus-one offset and the
            // sheet's token, with null passed as the fifth argument.
            holder.requestWithToken(eventId, 10, items.size() - 1, rankSheet.accessToken, null, new RankMoreCallback(rankSheet));
        }
    }

}
