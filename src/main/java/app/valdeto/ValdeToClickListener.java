/*
 * One listener class serves two click behaviours of ValdeToFragment, chosen by switching_field; it
 * keeps no state apart from the two final fields.
 */
package app.valdeto;

import android.view.View;

import animation.ViewAnimator;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import app.ui.binding.ExamComponentFactory;
import layout.ContentBinding;

/**
 * The constructor int picks the action. 0 plays the tap animation, scaling to 0.96, and then runs
 * a case-1 ValdeToSpeakCallback. Any other value hides the speak popup card.
 */
public final class ValdeToClickListener implements View.OnClickListener {
    public final int switching_field;
    public final ValdeToFragment valdeto;

    public ValdeToClickListener(ValdeToFragment valdeToFragment, int i) {
        this.switching_field = i;
        this.valdeto = valdeToFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                int i = ValdeToFragment.STATE_ID;
                ValdeToFragment valdeToFragment = this.valdeto;
                ij1.l("this$0", valdeToFragment);
                // A new ValdeToSpeakCallback with value 1 is given to animateClick; which of its
                // methods runs afterwards depends on animateClick.
                ViewAnimator.animateClick(view, new ValdeToSpeakCallback(valdeToFragment, 1), 0.96f);
                break;
            default:
                int i2 = ValdeToFragment.STATE_ID;
                ValdeToFragment valdeToFragment2 = this.valdeto;
                ij1.l("this$0", valdeToFragment2);
                ExamComponentFactory binding = valdeToFragment2.binding;
                ij1.h(binding);
                ((ContentBinding) binding.cardThird).getRoot().setVisibility(8);
                break;
        }
    }
}
