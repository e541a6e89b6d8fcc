/*
 * Opens the newest stored result for the exam shown by an ExamPrepareFragment, first fetching it
 * from the server when the local history database has no copy. onDoubleTap reads the synced result
 * list kept in preferences for the current user, picks this exam's entry with the latest time, and
 * uses that time as the history id. A local hit opens a result screen at once; a miss shows a
 * download dialog and hands the rest to PracticeAnswerCallback. Nothing happens when the user's
 * preference string is empty.
 */
package app.exam.callback2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.banner.events.DoubleTapListener;
import app.data.store.HistoryDbItem;
import app.dialog.CallbackDispatcher;
import app.language.AppUtils;
import app.language.DialogStateHelper;
import app.network.ApiClient;
import androidx.navigation.NavDestination;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResumeExamCallback implements DoubleTapListener {
    public final ExamPrepareFragment fragment;

    public ResumeExamCallback(ExamPrepareFragment examPrepareFragment) {
        this.fragment = examPrepareFragment;
    }

    @Override
    public final void onDoubleTap() {
        ExamPrepareFragment examPrepareFragment = this.fragment;
        // Signed-in users are keyed by user id and others by the device's Android id, so each
        // keeps a separate history.
        String userKey = examPrepareFragment.getPrefs().getStatusSignIn() != 0 ? examPrepareFragment.getPrefs().getUserIdString() : examPrepareFragment.getPrefs().getAndroidId();
        if (examPrepareFragment.getPrefs().getHisExamV2(userKey).length() > 0) {
            ArrayList userList = new ArrayList();
            try {
                Object parsed = new Gson().fromJson(examPrepareFragment.getPrefs().getHisExamV2(userKey), new UserListType().getType());
                ij1.h(parsed);
                userList = (ArrayList) parsed;
            } catch (JsonSyntaxException ignored) {
                // unparsable results leave the list empty
            }
            Iterator it = userList.iterator();
            long timeResult = 0;
            int typeHistory = 0;
            // timeResult starts at 0 and historyId at -1. They keep these values when no entry
            // matches, and the lookup below then uses "0".
            int historyId = -1;
            // pick the newest synced result for this exam
            while (it.hasNext()) {
                JsonResultPostSyncTest.User user = (JsonResultPostSyncTest.User) it.next();
                if (user.getKeyId() != null) {
                    ExamListJSONObject.Question question = examPrepareFragment.question;
                    if ((question != null ? question.getId() : null) != null && question != null) {
                        String keyId = user.getKeyId();
                        ij1.h(keyId);
                        Number id = question.getId();
                        ij1.h(id);
                        // An entry matches when its keyId equals the exam id as a decimal string
                        // and it carries a result.
                        if (ij1.c(keyId, String.valueOf(id.intValue())) && user.getResult() != null) {
                            ExamHistoryResultObject result = user.getResult();
                            ij1.h(result);
                            // The comparison is strict: entries with times 100 and 250 for exam 15
                            // leave timeResult at 250, a later tie keeps the first entry, and a
                            // time of 0 or less is never chosen.
                            if (timeResult < result.getTime()) {
                                ExamHistoryResultObject result2 = user.getResult();
                                ij1.h(result2);
                                timeResult = result2.getTime();
                                // historyId and typeHistory come from the same entry as
                                // timeResult. historyId falls back to -1 when that entry has no
                                // id, which blocks the download below.
                                Integer userId = user.getId();
                                if (userId != null) {
                                    historyId = userId;
                                } else {
                                    historyId = -1;
                                }
                                ExamHistoryResultObject result3 = user.getResult();
                                typeHistory = result3 != null ? result3.getTypeHistory() : 0;
                            }
                        }
                    }
                }
            }
            HistoryDbItem historyItem = HistoryDB.lock.findById(examPrepareFragment.requireContext(), String.valueOf(timeResult));
            String dataJson = historyItem != null ? historyItem.dataJson : null;
            // A missing row and an empty dataJson are both treated as not yet downloaded.
            if (dataJson == null || dataJson.length() == 0) {
                ExamListJSONObject.Question question2 = examPrepareFragment.question;
                // hasExtraFlag is set before the request, so further taps while it runs do not
                // start another download. Without a server id, nothing is fetched.
                if ((question2 != null ? question2.getId() : null) != null && question2 != null && historyId != -1 && !examPrepareFragment.hasExtraFlag) {
                    examPrepareFragment.hasExtraFlag = true;
                    AppUtils utils = examPrepareFragment.getUtils();
                    FragmentActivity activity = examPrepareFragment.requireActivity();
                    CallbackDispatcher dialogCallback = new CallbackDispatcher(7, examPrepareFragment);
                    utils.getClass();
                    DialogStateHelper loader = AppUtils.showDownloadDialog(activity, () -> dialogCallback.onIdSelected(0));
                    String language = examPrepareFragment.getString(R.string.language);
                    ij1.k("getString(...)", language);
                    // PracticeAnswerCallback receives the language string, the fragment, the
                    // dialog, and the chosen time and type, and continues once the server replies.
                    new ApiClient().requestRating(historyId, examPrepareFragment.getPrefs().getUserInfo(2), new PracticeAnswerCallback(language, examPrepareFragment, loader, timeResult, typeHistory));
                    return;
                }
                return;
            }
            // Speaking and writing exams go to their own result screen. Both result screens get
            // the same three arguments, keyed by the chosen time.
            if (ij1.c(examPrepareFragment.examType, "speaking_writing")) {
                Bundle bundle = new Bundle();
                bundle.putString("ID_HISTORY", String.valueOf(timeResult));
                bundle.putBoolean("IS_HISTORY", true);
                bundle.putLong("TIME_PRACTICE", timeResult);
                examPrepareFragment.getNavController().navigate(R.id.action_exam_prepare_fragment_to_speakingWritingTestResultFragment, bundle);
                return;
            }
            NavDestination destination = examPrepareFragment.getNavController().getCurrentDestination();
            // The review screen opens only while the prepare screen is current.
            if (destination == null || destination.getId() != R.id.exam_prepare_fragment) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("ID_HISTORY", String.valueOf(timeResult));
            bundle2.putBoolean("IS_HISTORY", true);
            bundle2.putLong("TIME_PRACTICE", timeResult);
            examPrepareFragment.getNavController().navigate(R.id.start_exam_result_screen_review, bundle2);
        }
    }
}
