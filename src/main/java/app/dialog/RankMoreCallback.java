/*
 * Receives a further page of rank history for ExamRankSheet and merges it into the list
 * RankHistoryCallback2 built. The trailing typeView -1 placeholder is removed, and the new ranks
 * are appended with a range-insert notice to the adapter. isLoading is then cleared, and either a
 * new placeholder is added or lastPageLoaded is set.
 */
package app.dialog;

import app.banner.events.ValueCallback2;
import app.callavan.RankAdapter;
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

public final class RankMoreCallback implements ValueCallback2 {
    public final ExamRankSheet owner;

    public RankMoreCallback(ExamRankSheet examRankSheet) {
        this.owner = examRankSheet;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object value) {
        ObjectRankHistoryMireNor rankHistory = (ObjectRankHistoryMireNor) value;
        ExamRankSheet examRankSheet = this.owner;
        // Returns without touching the list when the sheet is detached or any level of the
        // response is null.
        if (!examRankSheet.isAdded() || rankHistory == null || rankHistory.getEvent() == null || rankHistory.getEvent().getRanks() == null) {
            return;
        }
        List<ObjectRankHistoryMireNor.Rank> ranks = rankHistory.getEvent().getRanks();
        ArrayList historyItems = examRankSheet.historyItems;
        ij1.h(historyItems);
        // Relies on historyItems already holding at least the first page, so lastIndex is at least
        // 0.
        int lastIndex = historyItems.size() - 1;
        ArrayList historyItems2 = examRankSheet.historyItems;
        ij1.h(historyItems2);
        // Only a trailing placeholder is removed, and the adapter is told about that one row
        // before the new ranks arrive.
        if (((ObjectRankHistoryMireNor.Rank) historyItems2.get(lastIndex)).getTypeView() == -1) {
            ArrayList historyItems3 = examRankSheet.historyItems;
            ij1.h(historyItems3);
            historyItems3.remove(lastIndex);
            RankAdapter rankAdapter = examRankSheet.rankAdapter;
            ij1.h(rankAdapter);
            ArrayList historyItems4 = examRankSheet.historyItems;
            ij1.h(historyItems4);
            rankAdapter.hasLoading = false;
            rankAdapter.ranks = historyItems4;
            rankAdapter.notifyItemRemoved(lastIndex);
        }
        if (ranks != null && !ranks.isEmpty()) {
            ArrayList historyItems5 = examRankSheet.historyItems;
            ij1.h(historyItems5);
            historyItems5.addAll(ranks);
            RankAdapter rankAdapter2 = examRankSheet.rankAdapter;
            ij1.h(rankAdapter2);
            ij1.l("listMore", ranks);
            // Example: 10 ranks plus the placeholder become 10 items after removal and 20 after
            // appending 10, so insertion is reported from position 10 for 10 items.
            int insertStart = historyItems5.size() - ranks.size();
            int insertCount = ranks.size();
            rankAdapter2.notifyItemRangeInserted(insertStart, insertCount);
        }
        // Cleared on every path past the null checks.
        examRankSheet.isLoading = false;
        // Only an exactly full page of 10 appends a fresh placeholder. A shorter or empty page
        // sets lastPageLoaded instead.
        if (ranks != null && !ranks.isEmpty() && ranks.size() == 10) {
            ObjectRankHistoryMireNor.Rank rank = new ObjectRankHistoryMireNor.Rank();
            rank.setTypeView(-1);
            ArrayList historyItems6 = examRankSheet.historyItems;
            if (historyItems6 != null) {
                historyItems6.add(rank);
            }
            RankAdapter rankAdapter3 = examRankSheet.rankAdapter;
            if (rankAdapter3 != null) {
                ArrayList historyItems7 = examRankSheet.historyItems;
                ij1.h(historyItems7);
                rankAdapter3.hasLoading = true;
                rankAdapter3.ranks = historyItems7;
                return;
            }
            return;
        }
        examRankSheet.lastPageLoaded = true;
    }
}
