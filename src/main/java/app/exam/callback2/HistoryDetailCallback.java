/*
 * First step of restoring a past test from the server: it receives the stored answer map of one
 * history record. If that map has entries, it asks ApiClient for the full lesson of the fragment's
 * current question and hands the map, the time stamp and the progress dialog on to
 * HistoryLoadCallback. A missing user, or a missing or empty answer map, ends the flow here with
 * the dialog dismissed and an error toast.
 */
package app.exam.callback2;

import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonDetailContentHis;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamPrepareFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.HashMap;

import app.banner.events.ValueCallback2;
import app.language.DialogStateHelper;
import app.network.ApiClient;

public final class HistoryDetailCallback implements ValueCallback2 {
    /**
     * Sent as the last argument of requestLesson; MiniExamResultLoader fills it with the string
     * resource named language.
     */
    public final String historyId;
    public final MiniExamPrepareFragment fragment;
    public final DialogStateHelper onFinish;
    /**
     * The result time of the record, which HistoryLoadCallback turns into the HistoryDB key.
     */
    public final long timeStamp;

    public HistoryDetailCallback(String str, MiniExamPrepareFragment miniExamPrepareFragment, DialogStateHelper dialogStateHelper, long timeStamp) {
        this.historyId = str;
        this.fragment = miniExamPrepareFragment;
        this.onFinish = dialogStateHelper;
        this.timeStamp = timeStamp;
    }

    @Override
    public final void onValue(Object obj) {
        JsonDetailContentHis jsonDetailContentHis = (JsonDetailContentHis) obj;
        JsonDetailContentHis.User user = jsonDetailContentHis != null ? jsonDetailContentHis.getUser() : null;
        MiniExamPrepareFragment miniExamPrepareFragment = this.fragment;
        if (user == null || jsonDetailContentHis.getUser().getContent() == null || jsonDetailContentHis.getUser().getContent().isEmpty()) {
            this.onFinish.resetAndDismiss();
            Toast.makeText(miniExamPrepareFragment.requireContext(), R.string.something_wrong, 0).show();
            return;
        }
        HashMap<String, String> content = jsonDetailContentHis.getUser().getContent();
        ij1.h(content);
        String str = this.historyId;
        HistoryLoadCallback callback = new HistoryLoadCallback(this.fragment, this.timeStamp, this.onFinish, content);
        ExamListJSONObject.Question question = miniExamPrepareFragment.question;
        ij1.h(question);
        Integer id = question.getId();
        ij1.h(id);
        new ApiClient().requestLesson(id, callback, null, str);
    }
}
