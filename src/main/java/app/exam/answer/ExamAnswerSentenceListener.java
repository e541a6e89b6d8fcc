/*
 * Opens the answer-test screen at a chosen sentence number from the exam answer screen. It
 * forwards the fragment's examQuestion as Gson JSON, the fragment's historyId and the number, with
 * IS_SHOW_ANSWER set to true.
 */
package app.exam.answer;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamAnswerFragment;
import com.google.gson.Gson;

import app.banner.events.ImageClickListener;
import androidx.navigation.NavDestination;

public final class ExamAnswerSentenceListener implements ImageClickListener {

    public ExamAnswerSentenceListener(ExamAnswerFragment fragment) {
        this.fragment = fragment;
    }

    public final ExamAnswerFragment fragment;

    @Override
    public final void onImage(String number) {
        // A null number is ignored and nothing navigates.
        if (number == null)
            return;
        ExamAnswerFragment fragment = this.fragment;
        NavDestination inst = fragment.getNavController().getCurrentDestination();
        // Navigating only while the current destination is exam_answer_fragment keeps a late or
        // repeated tap from calling navigate from another screen. From another screen, the action
        // id may not resolve.
        if (inst != null && inst.getId() == R.id.exam_answer_fragment) {
            Bundle bundle = new Bundle();
            Gson gg = new Gson();
            Object obj = fragment.examQuestion;
            // Gson turns a null examQuestion into the text null, so EXAM_JSON is always present in
            // the bundle.
            String sc = gg.toJson(obj);
            bundle.putString("EXAM_JSON", sc);
            bundle.putBoolean("IS_SHOW_ANSWER", true);
            bundle.putString("ID_HISTORY", fragment.historyId);
            bundle.putString("NUMBER_SENTENCE", number);
            fragment.getNavController().navigate(R.id.start_exam_test_screen_answer, bundle);
        }

    }
}
