/*
 * Switches a speaking question from its ready state to its answering state when a double tap is
 * reported. The ready button is hidden and the skip text shown on every path. The middle view
 * depends on the question kind: the content list for either respond-to-questions kind, and the
 * record view for every other kind, including when the question is null. Each view is read afresh
 * from owner.binding and skipped when the binding or the view is null.
 */
package app.exam.callback2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.DoubleTapListener;
import app.ui.binding.ExamTestBinding;

public final class ResponseViewCallback implements DoubleTapListener {

    public final SpeakingQuestionFragment owner;

    public ResponseViewCallback(SpeakingQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        ExamJSONObject.Question q = this.owner.question;
        // The kind goes to ij1.c with the exact label respond to questions (1); a null question
        // passes null as the kind.
        if (ij1.c(q != null ? q.getKind() : null, "respond to questions (1)")) {
            ExamTestBinding binding = this.owner.binding;

            CardView cardView = binding != null ? (CardView) binding.btnReady : null;
            if (cardView != null) {
                cardView.setVisibility(View.GONE);
            }
            ExamTestBinding binding2 = this.owner.binding;

            RecyclerView recyclerView = binding2 != null ? (RecyclerView) binding2.rclContent : null;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            ExamTestBinding binding3 = this.owner.binding;

            TextView textResponse = binding3 != null ? (TextView) binding3.tvSkip : null;
            // A missing skip view only skips this last step; the earlier visibility changes have
            // already been applied.
            if (textResponse == null) {
                return;
            }
            textResponse.setVisibility(View.VISIBLE);
            return;
        }

        ExamJSONObject.Question q2 = this.owner.question;
        // Kind (2) gets the same result as kind (1): button hidden, content list and skip text
        // shown.
        if (ij1.c(q2 != null ? q2.getKind() : null, "respond to questions (2)")) {

            ExamTestBinding bind = this.owner.binding;

            CardView cardView2 = bind != null ? (CardView) bind.btnReady : null;

            if (cardView2 != null) {
                cardView2.setVisibility(View.GONE);
            }
            ExamTestBinding bind4 = this.owner.binding;

            RecyclerView recyclerViewQuestions = bind4 != null ? (RecyclerView) bind4.rclContent : null;

            if (recyclerViewQuestions != null) {
                recyclerViewQuestions.setVisibility(View.VISIBLE);
            }
            ExamTestBinding bind5 = this.owner.binding;

            TextView textResponse2 = bind5 != null ? (TextView) bind5.tvSkip : null;
            if (textResponse2 == null) {
                return;
            }
            textResponse2.setVisibility(View.VISIBLE);
            return;
        }

        // Any other kind, or no question at all, shows viewRecord in place of the content list.
        ExamTestBinding bind6 = this.owner.binding;

        CardView cardView3 = bind6 != null ? (CardView) bind6.btnReady : null;
        if (cardView3 != null) {
            cardView3.setVisibility(View.GONE);
        }

        ExamTestBinding bind7 = this.owner.binding;

        LinearLayoutCompat layout = bind7 != null ? (LinearLayoutCompat) bind7.viewRecord : null;

        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        ExamTestBinding bind8 = this.owner.binding;

        TextView textResponse3 = bind8 != null ? (TextView) bind8.tvSkip : null;
        if (textResponse3 == null) {
            return;
        }
        textResponse3.setVisibility(View.VISIBLE);
    }
}
