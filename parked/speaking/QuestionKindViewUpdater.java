/*
 * Reveals the answer area of a PracticeFragment once triggered: the hint card is hidden, a content
 * view chosen by question kind is shown, and valueTwo is shown. The kind is passed through ij1.c
 * with two fixed labels. If neither call gives true, the summaryText layout is shown; otherwise
 * the listView recycler is shown. Each view is looked up again through fragment.binding, so a null
 * binding or a null view skips only the step that needs it.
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

import app.ui.binding.StateHolder;

public final class QuestionKindViewUpdater implements DoubleTapListener {
    /**
     * The fragment's question and binding are read when onDoubleTap runs, not when this object is
     * built.
     */
    public final PracticeFragment fragment;

    public QuestionKindViewUpdater(PracticeFragment practiceFragment) {
        this.fragment = practiceFragment;
    }

    @Override
    public final void onDoubleTap() {
        PracticeJSONObject.Question question = this.fragment.question;
        // A null question passes null to ij1.c as the kind rather than failing here.
        if (!ij1.c(question != null ? question.getKind() : null, "respond to questions (1)")) {
            PracticeJSONObject.Question question2 = this.fragment.question;
            if (!ij1.c(question2 != null ? question2.getKind() : null, "respond to questions (2)")) {
                StateHolder stateHolder = this.fragment.binding;
                // The 8 passed below is View.GONE, which hides the card and frees its layout
                // space; the 0 further down is View.VISIBLE.
                CardView cardView = stateHolder != null ? (CardView) stateHolder.hintView : null;
                if (cardView != null) {
                    cardView.setVisibility(8);
                }
                StateHolder stateHolder2 = this.fragment.binding;
                LinearLayoutCompat linearLayoutCompat = stateHolder2 != null ? (LinearLayoutCompat) stateHolder2.summaryText : null;
                if (linearLayoutCompat != null) {
                    linearLayoutCompat.setVisibility(0);
                }
                StateHolder stateHolder3 = this.fragment.binding;
                TextView textView = stateHolder3 != null ? (TextView) stateHolder3.valueTwo : null;
                // The early return on a null valueTwo only guards the last call, because this
                // branch ends there anyway.
                if (textView == null) {
                    return;
                }
                textView.setVisibility(0);
                return;
            }
        }
        // Reached when ij1.c gave true for either label; the hint card is hidden the same way, but
        // listView is shown in place of summaryText.
        StateHolder stateHolder4 = this.fragment.binding;
        CardView cardView2 = stateHolder4 != null ? (CardView) stateHolder4.hintView : null;
        if (cardView2 != null) {
            cardView2.setVisibility(8);
        }
        StateHolder stateHolder5 = this.fragment.binding;
        RecyclerView recyclerView = stateHolder5 != null ? (RecyclerView) stateHolder5.listView : null;
        if (recyclerView != null) {
            recyclerView.setVisibility(0);
        }
        StateHolder stateHolder6 = this.fragment.binding;
        TextView textView2 = stateHolder6 != null ? (TextView) stateHolder6.valueTwo : null;
        if (textView2 == null) {
            return;
        }
        textView2.setVisibility(0);
    }
}
