/*
 * Starts a fresh exam from the preparation screen on a double tap. It stamps the current time in
 * preferences, then navigates to the exam test screen with the exam JSON, the type and a title.
 * Unlike the continue path, it puts no continue flag or position in the bundle.
 */
package app.exam.callback2;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment;
import androidx.navigation.NavDestination;

import java.util.Date;
import java.util.Objects;

public final class ExamPrepareStartCallback implements DoubleTapListener {
    public final ExamPrepareFragment fragment;

    public ExamPrepareStartCallback(ExamPrepareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        NavDestination destination = this.fragment.getNavController().getCurrentDestination();
        // The destination check keeps a second tap from navigating again once the test screen is
        // showing.
        if (destination != null && destination.getId() == R.id.exam_prepare_fragment) {
            // The timestamp is written before navigating, and only when navigation actually
            // happens.
            this.fragment.getPrefs().setTimeStampExamRouteCurrent((new Date()).getTime());
            Bundle bundle = new Bundle();
            bundle.putString("EXAM_JSON", this.fragment.examItemJson);
            bundle.putString("TYPE", this.fragment.examType);
            String title;
            // Vietnamese devices get the hidden title when it is non-empty; otherwise the regular
            // title is used.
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
