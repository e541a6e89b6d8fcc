/*
 * Reveals the answer area of a SpeakingQuestionFragment once triggered: btnReady is hidden, a
 * content view chosen by question kind is shown, and tvSkip is shown. The kind is passed through
 * ij1.c with two fixed labels. If neither call gives true, viewRecord is shown; otherwise
 * rclContent is. Every view is looked up again from fragment.binding, so a null binding or a null
 * view drops only the step that needs it.
 */
package speaking;

import animation.ViewAnimator;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.DoubleTapListener;

import databinding.FragmentSpeakingQuestionPracticeBinding;

public final class ReviewKindViewUpdater implements DoubleTapListener {
    /**
     * The fragment is read at onDoubleTap time, so changes to its question or binding made after
     * construction are seen.
     */
    public final SpeakingQuestionFragment fragment;

    public ReviewKindViewUpdater(SpeakingQuestionFragment speakingQuestionFragment) {
        this.fragment = speakingQuestionFragment;
    }

    @Override
    public final void onDoubleTap() {
        PracticeJSONObject.Question question = this.fragment.question;
        // A null question hands null to ij1.c as the kind instead of failing here.
        if (!ij1.c(question != null ? question.getKind() : null, "respond to questions (1)")) {
            PracticeJSONObject.Question question2 = this.fragment.question;
            if (!ij1.c(question2 != null ? question2.getKind() : null, "respond to questions (2)")) {
                FragmentSpeakingQuestionPracticeBinding examTestBinding = this.fragment.binding;
                // Visibility 8 is View.GONE, which removes btnReady from the layout; the 0 used
                // below is View.VISIBLE.
                CardView cardView = examTestBinding != null ? (CardView) examTestBinding.btnReady : null;
                if (cardView != null) {
                    cardView.setVisibility(8);
                }
                FragmentSpeakingQuestionPracticeBinding examTestBinding2 = this.fragment.binding;
                // viewRecord is shown for kinds outside the two labels, and rclContent is left
                // untouched on this path.
                LinearLayoutCompat linearLayoutCompat = examTestBinding2 != null ? (LinearLayoutCompat) examTestBinding2.viewRecord : null;
                if (linearLayoutCompat != null) {
                    linearLayoutCompat.setVisibility(0);
                }
                FragmentSpeakingQuestionPracticeBinding examTestBinding3 = this.fragment.binding;
                TextView textView = examTestBinding3 != null ? (TextView) examTestBinding3.tvSkip : null;
                if (textView == null) {
                    return;
                }
                textView.setVisibility(0);
                return;
            }
        }
        // Reached when ij1.c gave true for either label; btnReady is hidden the same way, but
        // rclContent is shown in place of viewRecord.
        FragmentSpeakingQuestionPracticeBinding examTestBinding4 = this.fragment.binding;
        CardView cardView2 = examTestBinding4 != null ? (CardView) examTestBinding4.btnReady : null;
        if (cardView2 != null) {
            cardView2.setVisibility(8);
        }
        FragmentSpeakingQuestionPracticeBinding examTestBinding5 = this.fragment.binding;
        RecyclerView recyclerView = examTestBinding5 != null ? (RecyclerView) examTestBinding5.rclContent : null;
        if (recyclerView != null) {
            recyclerView.setVisibility(0);
        }
        FragmentSpeakingQuestionPracticeBinding examTestBinding6 = this.fragment.binding;
        // tvSkip ends up visible on both paths, so the final state differs only in viewRecord
        // versus rclContent.
        TextView textView2 = examTestBinding6 != null ? (TextView) examTestBinding6.tvSkip : null;
        if (textView2 == null) {
            return;
        }
        textView2.setVisibility(0);
    }
}
