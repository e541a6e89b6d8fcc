/*
 * Handles a double tap on the exam preparation screen by opening the exam test screen in resume
 * mode. It takes the exam JSON, continue flag, saved position, exam type and question from the
 * fragment and packs them into the navigation bundle with a title that depends on the device
 * language.
 */
package app.exam.callback2;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment;
import androidx.navigation.NavDestination;

import java.util.Objects;

public final class ExamPrepareContinueCallback implements DoubleTapListener {
    public final ExamPrepareFragment fragment;

    public ExamPrepareContinueCallback(ExamPrepareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        NavDestination destination = this.fragment.getNavController().getCurrentDestination();
        // Navigation happens only while the preparation screen is still the current destination,
        // so a repeated tap after the first navigation does nothing.
        if (destination != null && destination.getId() == R.id.exam_prepare_fragment) {
            Bundle bundle = new Bundle();
            bundle.putString("EXAM_JSON", this.fragment.examItemJson);
            bundle.putBoolean("EXAM_CONTINUE", this.fragment.isContinuing);
            bundle.putInt("POS_CONTINUE", this.fragment.continuePosition);
            bundle.putString("TYPE", this.fragment.examType);
            String title;
            // For device language "vi", a non-empty hidden title wins. A null or empty hidden
            // title falls back to the regular title, and every other language also gets the
            // regular title.
            if (Objects.equals(this.fragment.getPrefs().getLanguageDevice(), "vi")) {
                ExamListJSONObject.Question question = this.fragment.question;
                String hiddenVieTitle = question.getHiddenTitle();
                if (hiddenVieTitle != null && hiddenVieTitle.length() != 0) {
                    title = this.fragment.question.getHiddenTitle();
                } else {
                    title = this.fragment.question.getTitle();
                }
            } else {
                title = this.fragment.question.getTitle();
            }
            bundle.putString("TITLE", title);
            this.fragment.getNavController().navigate(R.id.start_exam_test_screen, bundle);
        }
    }
}
