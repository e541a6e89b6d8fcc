/*
 * Opens the answer-summary screen from the exam result screen. It passes the fragment's question
 * as JSON when present, its history id and history flag, and its resultParts serialized by Gson.
 */
package app.exam.answer;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment;
import com.google.gson.Gson;

import androidx.navigation.NavDestination;

import app.banner.events.DoubleTapListener;

public final class ExamResultNavigator implements DoubleTapListener {
    public final ExamResultFragment fragment;

    public ExamResultNavigator(ExamResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        ExamResultFragment fragment = this.fragment;
        NavDestination inst = fragment.getNavController().getCurrentDestination();
        // Repeated taps do nothing once the current destination is no longer exam_result_fragment.
        // This avoids a navigate call from the wrong screen.
        if (inst != null && inst.getId() == R.id.exam_result_fragment) {
            Bundle bundle = new Bundle();
            // When question is null, EXAM_JSON is left out of the bundle entirely, so the next
            // screen finds no key instead of the text null.
            if (fragment.question != null) {
                Gson gg = new Gson();
                Object obj = fragment.question;
                String sc = gg.toJson(obj);
                bundle.putString("EXAM_JSON", sc);
            }
            bundle.putString("ID_HISTORY", fragment.historyId);
            bundle.putBoolean("IS_HISTORY", fragment.isHistory);
            // resultParts is serialized without a null check. A null list is stored as the string
            // null under LIST_OBJECT_RESULT_1.
            bundle.putString("LIST_OBJECT_RESULT_1", (new Gson()).toJson(fragment.resultParts));
            fragment.getNavController()
                    .navigate(R.id.action_exam_result_fragment_to_sumAnswerExamQuestionFragment, bundle);
        }

    }
}
