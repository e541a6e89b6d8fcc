/*
 * Opens the result review for the fragment's current exam. From the test history stored in
 * preferences it picks the newest result for this question, then opens the review from the local
 * HistoryDB copy if one exists. Otherwise it starts the server chain of requestRating,
 * HistoryDetailCallback and HistoryLoadCallback, and the last of these saves the record under the
 * same time, so a later tap can be served locally. The fragment's isExamStarted flag blocks
 * further downloads while it is set.
 */
package app.exam.callback2;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamPrepareFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.DoubleTapListener;
import app.data.store.HistoryDbItem;
import app.language.DialogStateHelper;
import app.dialog.CallbackDispatcher;
import app.network.ApiClient;

public final class MiniExamResultLoader implements DoubleTapListener {
    public final MiniExamPrepareFragment fragment;

    public MiniExamResultLoader(MiniExamPrepareFragment miniExamPrepareFragment) {
        this.fragment = miniExamPrepareFragment;
    }

    @Override
    public final void onDoubleTap() {
        int initialState = MiniExamPrepareFragment.DEFAULT_POS;
        MiniExamPrepareFragment miniExamPrepareFragment = this.fragment;
        // A signed-in user's history is keyed by user id, a guest's by the device's Android id.
        String defaultUserId = miniExamPrepareFragment.getPrefs().getStatusSignIn() != 0 ? miniExamPrepareFragment.getPrefs().getUserIdString() : miniExamPrepareFragment.getPrefs().getAndroidId();
        // An empty history string means there is nothing to show, so the tap does nothing.
        if (miniExamPrepareFragment.getPrefs().getHisExamV2(defaultUserId).length() > 0) {
            Type type = new UserListToken().getType();
            ArrayList<JsonResultPostSyncTest.User> arrayList;
            try {
                Object parsed = new Gson().fromJson(miniExamPrepareFragment.getPrefs().getHisExamV2(defaultUserId), type);
                ij1.h(parsed);
                arrayList = (ArrayList) parsed;
            } catch (com.google.gson.JsonSyntaxException e) {
                arrayList = new ArrayList<>();
            }
            // Only results with a time above 0 can win, and on equal times the earlier entry is
            // kept. Example: matching entries with times 100 and 250 leave lastTime at 250 and
            // take resultId from the second entry, or -1 if its id is null.
            long lastTime = 0;
            int resultId = -1;
            for (JsonResultPostSyncTest.User user : arrayList) {
                if (user.getKeyId() != null && miniExamPrepareFragment.question != null && miniExamPrepareFragment.question.getId() != null) {
                    String keyId = user.getKeyId();
                    ij1.h(keyId);
                    ExamListJSONObject.Question question = miniExamPrepareFragment.question;
                    Integer id = question != null ? question.getId() : null;
                    ij1.h(id);
                    if (ij1.c(keyId, String.valueOf(id.intValue())) && user.getResult() != null) {
                        ExamHistoryResultObject result = user.getResult();
                        ij1.h(result);
                        if (lastTime < result.getTime()) {
                            ExamHistoryResultObject result2 = user.getResult();
                            ij1.h(result2);
                            lastTime = result2.getTime();
                            Integer id2 = user.getId();
                            if (id2 == null) {
                                resultId = -1;
                            } else {
                                resultId = id2.intValue();
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // With no match lastTime is still 0, so the lookup uses the key "0".
            HistoryDbItem item = HistoryDB.lock.findById(miniExamPrepareFragment.requireContext(), String.valueOf(lastTime));
            String str = item != null ? item.dataJson : null;
            // The bundle matches the one HistoryLoadCallback builds, so both paths open the review
            // screen with the same arguments.
            if (str != null && str.length() != 0) {
                androidx.navigation.NavDestination destination = miniExamPrepareFragment.getNavController().getCurrentDestination();
                if (destination == null || destination.getId() != R.id.mini_exam_prepare_fragment) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("ID_HISTORY", String.valueOf(lastTime));
                bundle.putBoolean("IS_HISTORY", true);
                bundle.putLong("TIME_PRACTICE", lastTime);
                miniExamPrepareFragment.getNavController().navigate(R.id.start_mini_exam_result_screen_review, bundle);
                return;
            }
            ExamListJSONObject.Question question2 = miniExamPrepareFragment.question;
            // A download needs a question id, a matched server record id, and no download already
            // begun.
            if (question2 == null || question2.getId() == null || resultId == -1 || miniExamPrepareFragment.isExamStarted) {
                return;
            }
            // Set before the request, so a repeated tap returns at the check above.
            miniExamPrepareFragment.isExamStarted = true;
            DialogStateHelper showDownloadDialog = miniExamPrepareFragment.getUtils().showDownloadDialog(miniExamPrepareFragment.requireActivity(), () -> new CallbackDispatcher(9, miniExamPrepareFragment).onIdSelected(0));
            String language = miniExamPrepareFragment.getString(R.string.language);
            ij1.k("getString(...)", language);
            // The time of the chosen result is passed along, so the restored exam is stored under
            // the same key this method looks up first.
            new ApiClient().requestRating(resultId, miniExamPrepareFragment.getPrefs().getUserInfo(2), new HistoryDetailCallback(language, miniExamPrepareFragment, showDownloadDialog, lastTime));
        }
    }
}
