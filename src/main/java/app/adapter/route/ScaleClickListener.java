/*
 * Starts a click animation on one of two views of an exam-test row and hands a TabSelectRunnable
 * the adapter, flag, position and a code of 0 or 1. Type 0 animates the day card with 0.99 and
 * code 0; any other type animates the start button with 0.96 and code 1.
 */
package app.adapter.route;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.ExamTestBinding;
import animation.ViewAnimator;

public final class ScaleClickListener implements View.OnClickListener {
    public final int type;
    public final ExamTestBinding binding;
    public final DetailRouteAdapter adapter;
    public final boolean flag;
    public final int position;

    /**
     * The binding's cardDay must be a CardView and its btnStart a TextView, since onClick casts
     * them.
     */
    public ScaleClickListener(ExamTestBinding binding, DetailRouteAdapter adapter, boolean flag, int position, int type) {
        this.type = type;
        this.binding = binding;
        this.adapter = adapter;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.type) {
            case 0:
                CardView cardView = (CardView) this.binding.cardDay;
                ViewAnimator.animateClick(cardView, new TabSelectRunnable(this.adapter, this.flag, this.position, 0), 0.99f);
                return;
            default:
                TextView textView = (TextView) this.binding.btnStart;
                ViewAnimator.animateClick(textView, new TabSelectRunnable(this.adapter, this.flag, this.position, 1), 0.96f);
                return;
        }
    }
}
