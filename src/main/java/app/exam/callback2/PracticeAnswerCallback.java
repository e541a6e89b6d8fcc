/*
 * Turns the answer-history lookup into the next load step. A user with a non-empty answer map
 * starts an ApiClient request for the fragment's current question id. ExamObjectLoadCallback then
 * receives those answers with the start time, index and dialog helper. Every other outcome shares
 * one error path.
 */
package app.exam.callback2;

import android.widget.Toast;

import app.banner.events.ValueCallback2;
import app.language.DialogStateHelper;
import app.network.ApiClient;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonDetailContentHis;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the user's saved answer history for an exam question. When it has content, the question
 * is loaded with it; otherwise the dialog state is reset and an error is shown.
 */
public final class PracticeAnswerCallback implements ValueCallback2 {
    public final ExamPrepareFragment fragment;
    public final String questionKey;
    public final DialogStateHelper fallback;
    public final long startTime;
    public final int index;

    public PracticeAnswerCallback(String questionKey, ExamPrepareFragment fragment,
                                  DialogStateHelper fallback, long startTime, int index) {
        this.questionKey = questionKey;
        this.fragment = fragment;
        this.fallback = fallback;
        this.startTime = startTime;
        this.index = index;
    }

    @Override
    public void onValue(Object value) {
        JsonDetailContentHis data = (JsonDetailContentHis) value;
        // A null value is treated the same as a record without a user.
        JsonDetailContentHis.User toeicUser = data != null ? data.getUser() : null;
        ExamPrepareFragment frag = fragment;
        if (toeicUser != null) {
            Map content = data.getUser().getContent();
            // An answer map that exists but is empty still counts as no history.
            if (content != null && !content.isEmpty()) {
                HashMap<String, String> answerBundle = data.getUser().getContent();
                ij1.h(answerBundle);
                ApiClient ar = new ApiClient();
                ExamListJSONObject.Question question = frag.question;
                // frag.question and its id must be set by now, since the id selects what
                // setLanguage requests.
                ij1.h(question);
                Integer id = question.getId();
                ij1.h(id);
                ar.setLanguage(id, new ExamObjectLoadCallback(fragment, startTime, fallback, answerBundle, index), null, questionKey);
                // The return keeps the success path from also reaching the error handling below.
                return;
            }
        }
        // The dialog is reset before the toast, and requireContext needs the fragment to still be
        // attached.
        fallback.resetAndDismiss();
        Toast.makeText(frag.requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
    }
}
