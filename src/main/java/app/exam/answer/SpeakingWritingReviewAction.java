/*
 * On double tap, opens the answer review screen for a speaking and writing result. It first saves
 * the fragment's resultJson as a QuestionDBItem keyed answer_preview_exam through
 * QuestionDB.Companion. It then navigates with the title, history id and history flag, plus the
 * exam's question list as JSON when one exists.
 */
package app.exam.answer;

import android.content.Context;
import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.answer.SpeakingWritingTestResultFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.gson.Gson;

import animation.ViewAnimator;
import question.cache.QuestionDBItem;
import app.banner.events.DoubleTapListener;

public final class SpeakingWritingReviewAction implements DoubleTapListener {
    public final SpeakingWritingTestResultFragment fragment;

    public SpeakingWritingReviewAction(SpeakingWritingTestResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        // QuestionDB.Companion is held here as a ViewAnimator, and saveItem is called on it with
        // the fragment's context.
        ViewAnimator companion = QuestionDB.Companion;
        SpeakingWritingTestResultFragment fragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // this step fails before anything is saved.
        Context context = fragment.requireContext();
        // The item is saved before navigate runs, so it is already stored when the next screen is
        // opened.
        companion.saveItem(context, new QuestionDBItem("answer_preview_exam", fragment.resultJson));
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", fragment.title);
        bundle.putString("ID_HISTORY", fragment.historyId);
        bundle.putBoolean("IS_HISTORY", fragment.isHistory);

        ExamJSONObject obj = fragment.examJSON;
        // EXAM_JSON is written only when examJSON and its questions are both non-null. If either
        // is null, the key is missing from the bundle.
        if ((obj != null ? obj.getQuestions() : null) != null) {
            bundle.putString(
                    "EXAM_JSON", (new Gson()).toJson(fragment.examJSON != null ? fragment
                            .examJSON.getQuestions() : null));
        }
        fragment.getNavController()
                .navigate(R.id.action_speakingWritingTestResultFragment_to_answerSpeakingWritingTesFragment, bundle);
    }
}
