/*
 * Loads the first page of a history sheet from a JSON response and attaches a new HistoryAdapter2
 * to its RecyclerView. The sheet's tabHistory chooses between practice rows (value 1) and exam
 * rows (any other value). Each branch replaces the stored list with a new one and rebuilds the
 * adapter with the matching flag, list slot and ResultCallback mode. When five or more rows
 * arrive, it appends a load-more row whose typeAdapter is 1; otherwise it sets isLoaded. If the
 * sheet is detached, the callback does nothing. If the body is empty or has no rows, it hands
 * control back to the sheet's loadHistory.
 */
package app.dialog;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.HistoryAdapter2;
import app.banner.events.ImageClickListener;
import app.ui.binding.PracticeListBinding;
import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncExam;
import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

public final class PracticeHistoryCallback implements ImageClickListener {
    public final HistoryPracticeSheet owner;

    public PracticeHistoryCallback(HistoryPracticeSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onImage(final String jsonListModelSync) {
        HistoryPracticeSheet sheet = this.owner;
        // The sheet must be attached, because requireActivity later throws IllegalStateException
        // on a fragment that is not added.
        if (!sheet.isAdded())
            return;
        if (jsonListModelSync == null || jsonListModelSync.length() == 0) {
            sheet.loadHistory();
            return;
        }
        if (sheet.tabHistory == 1) {
            JsonGetListSyncPractice listPracticeOrigin = null;
            try {
                // A JsonSyntaxException leaves listPracticeOrigin null, which falls into the
                // loadHistory branch below.
                listPracticeOrigin = (JsonGetListSyncPractice) new com.google.gson.Gson().fromJson(jsonListModelSync, JsonGetListSyncPractice.class);
            } catch (com.google.gson.JsonSyntaxException e) {
            }
            List list = listPracticeOrigin != null ? listPracticeOrigin.getUser() : null;
            if (list == null || list.isEmpty()) {
                sheet.loadHistory();
                return;
            }
            // This is a new list rather than an append, so each call discards any rows kept from
            // an earlier load.
            sheet.practiceItems = new ArrayList();
            ArrayList practiceItems = sheet.practiceItems;
            ij1.h(practiceItems);
            practiceItems.addAll(listPracticeOrigin.getUser());
            Log.d("check_history", "listPracticeOrigin 1: " + jsonListModelSync);
            FragmentActivity activity = sheet.requireActivity();
            ArrayList practiceItems2 = sheet.practiceItems;
            ij1.h(practiceItems2);
            // The adapter is built in practice mode (flag true) with the practice list and
            // ResultCallback mode 2, leaving both exam slots null.
            sheet.historyAdapter = new HistoryAdapter2(activity, true, practiceItems2, new ResultCallback(sheet, 2), null, null);
            PracticeListBinding practiceListBinding = sheet.binding;
            ij1.h(practiceListBinding);
            RecyclerView recyclerView = practiceListBinding.recyclerView;
            HistoryAdapter2 historyAdapter = sheet.historyAdapter;
            recyclerView.setAdapter(historyAdapter);
            // This switches the sheet out of its loading state before any load-more row is added.
            sheet.setLoadingState(false, true, false);
            ArrayList practiceItems3 = sheet.practiceItems;
            ij1.h(practiceItems3);
            // Five or more rows mark a possibly full page. For example, 5 rows become 6 entries
            // with the load-more row, while 4 rows set isLoaded and no further pages are
            // requested.
            if (practiceItems3.size() >= 5) {
                JsonResultPostSyncPractice.User load = new JsonResultPostSyncPractice.User();
                load.setTypeAdapter(1);
                ArrayList practiceItems4 = sheet.practiceItems;
                if (practiceItems4 != null) {
                    practiceItems4.add(load);
                }
                HistoryAdapter2 historyAdapter2 = sheet.historyAdapter;
                if (historyAdapter2 != null) {
                    ArrayList practiceItems5 = sheet.practiceItems;
                    ij1.h(practiceItems5);
                    historyAdapter2.isLoadMore = true;
                    historyAdapter2.practiceList = practiceItems5;
                    // Both return paths skip setting isLoaded, which keeps paging open for the
                    // next scroll.
                    return;
                }
                return;
            }
            sheet.isLoaded = true;
        } else {
            JsonGetListSyncExam listExamOrigin = null;
            try {
                // This parses the same body as an exam list; malformed JSON again leaves the
                // result null.
                listExamOrigin = (JsonGetListSyncExam) new com.google.gson.Gson().fromJson(jsonListModelSync, JsonGetListSyncExam.class);
            } catch (com.google.gson.JsonSyntaxException e) {
            }
            List list2 = listExamOrigin != null ? listExamOrigin.getUser() : null;
            if (list2 == null || list2.isEmpty()) {
                sheet.loadHistory();
                return;
            }
            sheet.examItems = new ArrayList();
            ArrayList examItems = sheet.examItems;
            ij1.h(examItems);
            examItems.addAll(listExamOrigin.getUser());
            Log.d("check_history", "listPracticeOrigin 2: " + jsonListModelSync);
            FragmentActivity activity2 = sheet.requireActivity();
            ArrayList examItems2 = sheet.examItems;
            ij1.h(examItems2);
            // The exam adapter uses flag false, leaves the practice slots null, and fills the test
            // slots with the exam list and ResultCallback mode 3.
            sheet.historyAdapter = new HistoryAdapter2(activity2, false, null, null, examItems2, new ResultCallback(sheet, 3));
            PracticeListBinding practiceListBinding2 = sheet.binding;
            ij1.h(practiceListBinding2);
            RecyclerView recyclerView2 = practiceListBinding2.recyclerView;
            HistoryAdapter2 historyAdapter3 = sheet.historyAdapter;
            recyclerView2.setAdapter(historyAdapter3);
            sheet.setLoadingState(false, true, false);
            ArrayList examItems3 = sheet.examItems;
            ij1.h(examItems3);
            // Exams use the same five-row threshold as practice: at least 5 rows add a load-more
            // row, and fewer set isLoaded.
            if (examItems3.size() >= 5) {
                JsonResultPostSyncTest.User load2 = new JsonResultPostSyncTest.User();
                load2.setTypeAdapter(1);
                ArrayList examItems4 = sheet.examItems;
                if (examItems4 != null) {
                    examItems4.add(load2);
                }
                HistoryAdapter2 historyAdapter4 = sheet.historyAdapter;
                if (historyAdapter4 != null) {
                    ArrayList examItems5 = sheet.examItems;
                    ij1.h(examItems5);
                    historyAdapter4.isLoadMore = true;
                    historyAdapter4.testList = examItems5;
                    return;
                }
                return;
            }
            sheet.isLoaded = true;
        }
    }
}
