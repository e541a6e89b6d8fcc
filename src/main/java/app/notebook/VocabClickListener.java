/*
 * Handles clicks on the buttons of a MoreVocabFragment. Types 0 to 3 each hand the tapped view, a
 * VocabActionCallback whose type is one higher, and a factor of 0.96 to ViewAnimator.animateClick;
 * any other type pops the navigation back stack.
 */
package app.notebook;

import android.view.View;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment;

public final class VocabClickListener implements View.OnClickListener {
    public final MoreVocabFragment fragment;
    public final int type;

    public VocabClickListener(MoreVocabFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ViewAnimator.animateClick(v, new VocabActionCallback(fragment, 1), 0.96f);
                return;
            case 1:
                ViewAnimator.animateClick(v, new VocabActionCallback(fragment, 2), 0.96f);
                return;
            case 2:
                ViewAnimator.animateClick(v, new VocabActionCallback(fragment, 3), 0.96f);
                return;
            case 3:
                ViewAnimator.animateClick(v, new VocabActionCallback(fragment, 4), 0.96f);
                return;
            // Any value from 4 up acts as the back button.
            default:
                fragment.getNavController().popBackStack();
                return;
        }
    }
}
