/*
 * Receives the first page of an exam's rank history for ExamRankSheet and turns it into the
 * sheet's list. The ranks replace historyItems, and a new RankAdapter built from them is set on
 * the binding's recycler view. A full page gets a trailing loading placeholder for
 * RankMoreCallback to replace. A missing or empty result switches the sheet to its other result
 * state instead.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;

import app.banner.events.ValueCallback2;
import app.callavan.RankAdapter;
import app.ui.binding.PracticeListBinding;
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Collection;

public final class RankHistoryCallback2 implements ValueCallback2 {
    public final ExamRankSheet owner;

    public RankHistoryCallback2(ExamRankSheet examRankSheet) {
        this.owner = examRankSheet;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object value) {
        ObjectRankHistoryMireNor rankHistory = (ObjectRankHistoryMireNor) value;
        ExamRankSheet examRankSheet = this.owner;
        // A reply that arrives after the sheet has left its activity is dropped, since
        // requireActivity and the binding would not be usable.
        if (!examRankSheet.isAdded()) {
            return;
        }
        if (rankHistory != null) {
            ObjectRankHistoryMireNor.Event event = rankHistory.getEvent();
            // A null response, event or rank list, or an empty list, reaches the
            // updateResultState(false, false, true) call at the end.
            if ((event != null ? event.getRanks() : null) != null) {
                Collection<ObjectRankHistoryMireNor.Rank> ranks = rankHistory.getEvent().getRanks();
                if (ranks != null && !ranks.isEmpty()) {
                    // A new list replaces any earlier one, so a repeat load starts from scratch
                    // instead of appending.
                    ArrayList historyItems = new ArrayList();
                    examRankSheet.historyItems = historyItems;
                    historyItems.addAll(ranks);
                    FragmentActivity requireActivity = examRankSheet.requireActivity();
                    ArrayList historyItems2 = examRankSheet.historyItems;
                    ij1.h(historyItems2);
                    int themeValue = examRankSheet.themeValue;
                    ObjectRankHistoryMireNor.MyRank myRank = rankHistory.getEvent().getMyRank();
                    Integer idUser;
                    int userId;
                    // The user's own id from myRank is passed to the adapter, or -1 when myRank or
                    // its id is missing.
                    if (myRank != null && (idUser = myRank.getIdUser()) != null) {
                        userId = idUser.intValue();
                    } else {
                        userId = -1;
                    }
                    examRankSheet.rankAdapter = new RankAdapter(requireActivity, historyItems2, themeValue, userId);
                    PracticeListBinding practiceListBinding = examRankSheet.binding;
                    ij1.h(practiceListBinding);
                    practiceListBinding.recyclerView.setAdapter(examRankSheet.rankAdapter);
                    // Called with (false, true, false) only on this success path.
                    examRankSheet.updateResultState(false, true, false);
                    ArrayList historyItems3 = examRankSheet.historyItems;
                    ij1.h(historyItems3);
                    // Page size is 10. A shorter page sets lastPageLoaded and adds no loading row. A
                    // full page appends a placeholder Rank with typeView -1 and turns on the
                    // adapter's loading row.
                    if (historyItems3.size() < 10) {
                        examRankSheet.lastPageLoaded = true;
                        return;
                    }
                    // Example: 10 ranks make an 11-item list whose last entry is this typeView -1
                    // row, the marker RankMoreCallback checks for and removes.
                    ObjectRankHistoryMireNor.Rank rank = new ObjectRankHistoryMireNor.Rank();
                    rank.setTypeView(-1);
                    ArrayList historyItems4 = examRankSheet.historyItems;
                    if (historyItems4 != null) {
                        historyItems4.add(rank);
                    }
                    RankAdapter rankAdapter = examRankSheet.rankAdapter;
                    if (rankAdapter != null) {
                        ArrayList historyItems5 = examRankSheet.historyItems;
                        ij1.h(historyItems5);
                        // The adapter gets the same list object it already holds, now with the
                        // placeholder, plus the hasLoading flag.
                        rankAdapter.hasLoading = true;
                        rankAdapter.ranks = historyItems5;
                    }
                    return;
                }
            }
        }
        examRankSheet.updateResultState(false, false, true);
    }
}
