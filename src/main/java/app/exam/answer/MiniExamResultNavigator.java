/*
 * Moves from the mini exam result screen to the answer-summary screen. It passes the current
 * question as JSON when present, the history id, the history flag and the Gson form of
 * partResults.
 */
package app.exam.answer;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment;
import com.google.gson.Gson;

import androidx.navigation.NavDestination;

import app.banner.events.DoubleTapListener;

public final class MiniExamResultNavigator implements DoubleTapListener {
    public final MiniExamResultFragment fragment;

    public MiniExamResultNavigator(MiniExamResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        MiniExamResultFragment fragment = this.fragment;
        NavDestination inst = fragment.getNavController().getCurrentDestination();
        // Because navigation happens only while mini_exam_result_fragment is the current
        // destination, a second tap after leaving the screen does nothing.
        if (inst != null && inst.getId() == R.id.mini_exam_result_fragment) {
            Bundle bundle = new Bundle();
            // If currentQuestion is null, no EXAM_JSON key is written. The receiving screen then
            // sees the key as absent, not as the text null.
            if (fragment.currentQuestion != null) {
                Gson gg = new Gson();
                Object obj = fragment.currentQuestion;
                String sc = gg.toJson(obj);
                bundle.putString("EXAM_JSON", sc);
            }
            bundle.putString("ID_HISTORY", fragment.historyId);
            bundle.putBoolean("IS_HISTORY", fragment.isHistory);
            // partResults has no null check, so a null list arrives as the string null under
            // LIST_OBJECT_RESULT_1.
            bundle.putString("LIST_OBJECT_RESULT_1", (new Gson()).toJson(fragment.partResults));
            fragment.getNavController()
                    .navigate(R.id.action_mini_exam_result_fragment_to_sumAnswerExamQuestionFragment, bundle);
        }

    }
}
