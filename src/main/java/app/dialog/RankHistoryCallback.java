/*
 * Fills a rank list sized to a pixel height when rank history arrives. It works out how many rows
 * of 34dp fit in the given height. It then shows the top ranks, or, when the user ranks below what
 * fits, the top ranks followed by a spacer row and the user's own row. The list goes to a
 * RankCardAdapter on the dialog's RecyclerView, and a click listener is then set on the second
 * card.
 */
package app.dialog;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.events.ValueCallback2;
import app.callavan.RankCardAdapter;
import app.language.AppUtils;
import app.ui.binding.ExamComponentFactory;
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RankHistoryCallback implements ValueCallback2 {
    public final ShareRankDialog owner;
    /**
     * This is a height in pixels that is divided by the row height to count how many rows fit.
     */
    public final int position;

    public RankHistoryCallback(ShareRankDialog owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public final void onValue(Object data) {
        ObjectRankHistoryMireNor result = (ObjectRankHistoryMireNor) data;

        // Nothing happens unless the result and its event are both present and the dialog is still
        // attached.
        if ((result != null ? result.getEvent() : null) != null) {
            ObjectRankHistoryMireNor.Event objEvent = result.getEvent();
            int i = ShareRankDialog.defaultValue;
            ShareRankDialog dialog = this.owner;
            if (dialog.isAdded()) {
                int HEIGHT_ITEM_PX = AppUtils.toDensityPixels(dialog.requireContext(), 34);
                // For example, a position of 700 at density 2 gives 68 px rows, so 700 / 68 = 10
                // rows fit and NUMBER_ITEM_FIRST is 9.
                int NUMBER_ITEM = this.position / HEIGHT_ITEM_PX;
                int NUMBER_ITEM_FIRST = NUMBER_ITEM - 1;
                ArrayList listExamOriginZoom = new ArrayList();
                List<ObjectRankHistoryMireNor.Rank> ranks = objEvent.getRanks();
                ObjectRankHistoryMireNor.MyRank currentRank;
                // If ranks, myRank or its rankIndex is null, the list stays empty and no adapter
                // is set.
                if (ranks != null && (currentRank = objEvent.getMyRank()) != null) {
                    Number rankIndex = currentRank.getRankIndex();
                    if (rankIndex != null) {
                        // A user ranked within the first NUMBER_ITEM_FIRST rows already appears
                        // among the top rows, so only those top rows are shown.
                        if (rankIndex.intValue() <= NUMBER_ITEM_FIRST) {
                            Iterator it = ranks.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Object element = it.next();
                                listExamOriginZoom.add((ObjectRankHistoryMireNor.Rank) element);
                                // The check runs after each add, so a target of zero or less never
                                // matches and every rank is copied.
                                if (listExamOriginZoom.size() == NUMBER_ITEM_FIRST) {
                                    break;
                                }
                            }
                        } else {
                            // A user ranked lower gets NUMBER_ITEM - 3 top rows. With 10 rows that
                            // fit, this is 7 rows, then a spacer and the user's row, for 9 in
                            // total.
                            Iterator it2 = ranks.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                Object element2 = it2.next();
                                listExamOriginZoom.add((ObjectRankHistoryMireNor.Rank) element2);
                                if (listExamOriginZoom.size() == NUMBER_ITEM - 3) {
                                    break;
                                }
                            }
                            ObjectRankHistoryMireNor.Rank empty = new ObjectRankHistoryMireNor.Rank();
                            // typeView 1 marks the spacer row placed between the top ranks and the
                            // user's own row.
                            empty.setTypeView(1);
                            listExamOriginZoom.add(empty);
                            // The user's row is copied field by field from myRank, because myRank
                            // and Rank are separate types.
                            ObjectRankHistoryMireNor.Rank load = new ObjectRankHistoryMireNor.Rank();
                            ObjectRankHistoryMireNor.MyRank myRank = objEvent.getMyRank();
                            ij1.h(myRank);
                            load.setIdUser(myRank.getIdUser());
                            ObjectRankHistoryMireNor.MyRank myRank2 = objEvent.getMyRank();
                            ij1.h(myRank2);
                            load.setName(myRank2.getName());
                            ObjectRankHistoryMireNor.MyRank myRank3 = objEvent.getMyRank();
                            ij1.h(myRank3);
                            load.setResultScoreTotal(myRank3.getResultScoreTotal());
                            ObjectRankHistoryMireNor.MyRank myRank4 = objEvent.getMyRank();
                            ij1.h(myRank4);
                            load.setCreatedAt(myRank4.getCreatedAt());
                            ObjectRankHistoryMireNor.MyRank myRank5 = objEvent.getMyRank();
                            ij1.h(myRank5);
                            load.setRankIndex(myRank5.getRankIndex());
                            listExamOriginZoom.add(load);
                        }
                    }
                }

                // Adapter and binding logic
                if (!listExamOriginZoom.isEmpty()) {
                    Context context = dialog.requireContext();
                    ObjectRankHistoryMireNor.MyRank myRank6 = objEvent.getMyRank();
                    Integer idUser;
                    int userId;
                    // When myRank or its id is missing, -1 is passed as the user id.
                    if (myRank6 != null && (idUser = myRank6.getIdUser()) != null) {
                        userId = idUser;
                    } else {
                        userId = -1;
                    }
                    RankCardAdapter itemAdapter = new RankCardAdapter(context, listExamOriginZoom, userId);
                    ExamComponentFactory bindingCurrent = dialog.binding;
                    ij1.h(bindingCurrent);
                    // The binding's valueText view is the RecyclerView that holds the rank rows.
                    RecyclerView val = (RecyclerView) bindingCurrent.valueText;
                    dialog.requireContext();
                    val.setLayoutManager(new LinearLayoutManager(dialog.requireContext()));
                    val.setHasFixedSize(true);
                    val.setAdapter(itemAdapter);
                }

                // Set card click listener
                ExamComponentFactory bindingCurrent2 = dialog.binding;
                // The card listener is set whenever the event is present and the dialog is
                // attached, even when the list stayed empty.
                ij1.h(bindingCurrent2);
                ((CardView) bindingCurrent2.cardSecond).setOnClickListener(new ScaledClickListener(dialog, 1));
            }
        }
    }
}
