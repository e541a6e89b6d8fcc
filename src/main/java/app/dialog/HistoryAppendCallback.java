/*
 * Appends the next page of a history sheet's paged list from a JSON response. The owner's
 * tabHistory picks the list: 1 means practice rows in practiceItems, any other value means exam
 * rows in examItems, and both branches follow the same steps. First the trailing load-more row is
 * dropped. Then the new rows are appended and the shared HistoryAdapter2 is told exactly which
 * positions changed. Finally a fresh load-more row is added only when a full page of five came
 * back, and otherwise the owner's isLoaded flag ends paging. The owner's isLoading flag is cleared
 * on every non-empty response.
 */
package app.dialog;

import app.adapter2.HistoryAdapter2;
import app.banner.events.ImageClickListener;
import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncExam;
import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAppendCallback implements ImageClickListener {
    public final HistoryPracticeSheet owner;

    public HistoryAppendCallback(HistoryPracticeSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onImage(final String jsonListModelSync) {
        // An empty or null body returns before isLoading is cleared, so the owner stays marked as
        // loading.
        if (jsonListModelSync == null || jsonListModelSync.length() == 0) {
            return;
        }
        if (this.owner.tabHistory == 1) {
            JsonGetListSyncPractice listPracticeOrigin = null;
            // Malformed JSON is swallowed and leaves listPracticeOrigin null, which is then
            // handled the same as an empty page.
            try {
                listPracticeOrigin = (JsonGetListSyncPractice) new com.google.gson.Gson().fromJson(jsonListModelSync, JsonGetListSyncPractice.class);
            } catch (com.google.gson.JsonSyntaxException e) {
            }
            final ArrayList practiceItems = this.owner.practiceItems;
            ij1.h(practiceItems);
            // This is the index of the current last row, so the list must already hold at least
            // one row.
            final int currentSize = practiceItems.size() - 1;
            ArrayList arrayList = this.owner.practiceItems;
            ij1.h(arrayList);
            // A row whose typeAdapter is 1 is the load-more row added by the previous page. It is
            // removed before appending, so it never ends up in the middle of the list.
            if (((JsonResultPostSyncPractice.User) arrayList.get(currentSize)).getTypeAdapter() == 1) {
                ArrayList practiceItems2 = this.owner.practiceItems;
                ij1.h(practiceItems2);
                practiceItems2.remove(currentSize);
                HistoryAdapter2 historyAdapter = this.owner.historyAdapter;
                ij1.h(historyAdapter);
                ArrayList practiceItems3 = this.owner.practiceItems;
                ij1.h(practiceItems3);
                historyAdapter.isLoadMore = false;
                historyAdapter.practiceList = practiceItems3;
                historyAdapter.notifyItemRemoved(currentSize);
            }
            final List newItems = listPracticeOrigin != null ? listPracticeOrigin.getUser() : null;
            if (newItems != null && !newItems.isEmpty()) {
                ArrayList practiceItems4 = this.owner.practiceItems;
                ij1.h(practiceItems4);
                ij1.h(listPracticeOrigin);
                List<JsonResultPostSyncPractice.User> user = listPracticeOrigin.getUser();
                ij1.h(user);
                practiceItems4.addAll(user);
                HistoryAdapter2 historyAdapter3 = this.owner.historyAdapter;
                ij1.h(historyAdapter3);
                List<JsonResultPostSyncPractice.User> user2 = listPracticeOrigin.getUser();
                ij1.h(user2);
                List practiceHistory = historyAdapter3.practiceList;
                ij1.h(practiceHistory);
                // Rows are inserted starting at the old size. For example, 6 rows with the
                // load-more row removed leave 5; adding 5 gives 10, so the insert covers positions
                // 10 - 5 = 5 through 9.
                historyAdapter3.notifyItemRangeInserted(practiceItems4.size() - user2.size(), user2.size());
            }
            List practiceHistory2 = null;
            // Loading is cleared before the end-of-list check, so both exits leave the sheet ready
            // for another request.
            this.owner.isLoading = false;
            final List movies = listPracticeOrigin != null ? listPracticeOrigin.getUser() : null;
            // An empty or unparsable page means the server has nothing more, so isLoaded stops
            // further paging.
            if (movies == null || movies.isEmpty()) {
                this.owner.isLoaded = true;
                return;
            }
            if (listPracticeOrigin != null) {
                practiceHistory2 = listPracticeOrigin.getUser();
            }
            ij1.h(practiceHistory2);
            // Only an exact page of 5 suggests more data. For example, 5 rows add a load-more row
            // at the new last index, while 3 rows set isLoaded instead.
            if (practiceHistory2.size() == 5) {
                JsonResultPostSyncPractice.User load = new JsonResultPostSyncPractice.User();
                load.setTypeAdapter(1);
                ArrayList practiceItems5 = this.owner.practiceItems;
                if (practiceItems5 != null) {
                    practiceItems5.add(load);
                }
                HistoryAdapter2 historyAdapter5 = this.owner.historyAdapter;
                if (historyAdapter5 != null) {
                    ArrayList practiceItems6 = this.owner.practiceItems;
                    ij1.h(practiceItems6);
                    historyAdapter5.isLoadMore = true;
                    historyAdapter5.practiceList = practiceItems6;
                    historyAdapter5.notifyItemInserted(practiceItems6.size() - 1);
                }
            } else {
                this.owner.isLoaded = true;
            }
        } else {
            // The exam branch mirrors the practice one, using JsonGetListSyncExam, examItems and
            // the adapter's testList.
            JsonGetListSyncExam listTestOrigin = null;
            try {
                listTestOrigin = (JsonGetListSyncExam) new com.google.gson.Gson().fromJson(jsonListModelSync, JsonGetListSyncExam.class);
            } catch (com.google.gson.JsonSyntaxException e) {
            }
            final ArrayList examItems = this.owner.examItems;
            ij1.h(examItems);
            final int currentSize2 = examItems.size() - 1;
            ArrayList arrayList2 = this.owner.examItems;
            ij1.h(arrayList2);
            // This drops the trailing exam load-more row (typeAdapter 1) before the new page is
            // appended.
            if (((JsonResultPostSyncTest.User) arrayList2.get(currentSize2)).getTypeAdapter() == 1) {
                ArrayList examItems2 = this.owner.examItems;
                ij1.h(examItems2);
                examItems2.remove(currentSize2);
                HistoryAdapter2 historyAdapter6 = this.owner.historyAdapter;
                ij1.h(historyAdapter6);
                ArrayList examItems3 = this.owner.examItems;
                ij1.h(examItems3);
                historyAdapter6.isLoadMore = false;
                historyAdapter6.testList = examItems3;
                historyAdapter6.notifyItemRemoved(currentSize2);
            }
            final List newItems2 = listTestOrigin != null ? listTestOrigin.getUser() : null;
            if (newItems2 != null && !newItems2.isEmpty()) {
                ArrayList examItems4 = this.owner.examItems;
                ij1.h(examItems4);
                ij1.h(listTestOrigin);
                List<JsonResultPostSyncTest.User> user3 = listTestOrigin.getUser();
                ij1.h(user3);
                examItems4.addAll(user3);
                HistoryAdapter2 historyAdapter8 = this.owner.historyAdapter;
                ij1.h(historyAdapter8);
                List<JsonResultPostSyncTest.User> user4 = listTestOrigin.getUser();
                ij1.h(user4);
                List examHistory = historyAdapter8.testList;
                ij1.h(examHistory);
                // The insert start is computed the same way as for practice: the new total size
                // minus the page size.
                historyAdapter8.notifyItemRangeInserted(examItems4.size() - user4.size(), user4.size());
            }
            List examHistory2 = null;
            this.owner.isLoading = false;
            final List movies2 = listTestOrigin != null ? listTestOrigin.getUser() : null;
            if (movies2 == null || movies2.isEmpty()) {
                this.owner.isLoaded = true;
                return;
            }
            if (listTestOrigin != null) {
                examHistory2 = listTestOrigin.getUser();
            }
            ij1.h(examHistory2);
            // As with practice, exactly 5 exam rows re-add the load-more row, and any other count
            // ends paging.
            if (examHistory2.size() == 5) {
                JsonResultPostSyncTest.User load2 = new JsonResultPostSyncTest.User();
                load2.setTypeAdapter(1);
                ArrayList examItems5 = this.owner.examItems;
                if (examItems5 != null) {
                    examItems5.add(load2);
                }
                HistoryAdapter2 historyAdapter10 = this.owner.historyAdapter;
                if (historyAdapter10 != null) {
                    ArrayList examItems6 = this.owner.examItems;
                    ij1.h(examItems6);
                    historyAdapter10.isLoadMore = true;
                    historyAdapter10.testList = examItems6;
                    historyAdapter10.notifyItemInserted(examItems6.size() - 1);
                }
            } else {
                this.owner.isLoaded = true;
            }
        }
    }
}
