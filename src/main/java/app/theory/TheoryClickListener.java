/*
 * Routes clicks on views of a TheoryVocabFragment by a type code fixed at construction. Codes 0 to
 * 6 play a click animation scaled to 0.96 on the clicked view and pass it a VocabCallback whose
 * type is the code plus two, so the real work runs later in VocabCallback.onDoubleTap. Any other
 * code hides the root of the content binding at once, with no animation.
 */
package app.theory;

import android.view.View;

import animation.ViewAnimator;

import com.google.android.gms.internal.ads.ij1;

import layout.ContentBinding;
import app.ui.binding.WordDetailBinding;

public final class TheoryClickListener implements View.OnClickListener {
    /**
     * Set once by the creator; 0 to 6 pick an animated action, any other value the immediate hide
     * branch.
     */
    public final int type;
    public final TheoryVocabFragment owner;

    public TheoryClickListener(TheoryVocabFragment theoryVocabFragment, int n) {
        this.type = n;
        this.owner = theoryVocabFragment;
    }

    @Override
    public final void onClick(View view) {
        TheoryVocabFragment theoryVocabFragment;
        switch (this.type) {
            default: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                // Unlike the numbered codes, this branch acts right away instead of waiting for an
                // animation callback.
                WordDetailBinding binding = theoryVocabFragment.getBinding();
                ij1.h(binding);
                ((ContentBinding) binding.content).getRoot().setVisibility(View.GONE);
                return;
            }
            case 6: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                // Code 6 maps to callback type 8, which VocabCallback.onDoubleTap handles in its
                // default branch together with type 7, so codes 5 and 6 end in the same
                // link-opening action.
                ViewAnimator.animateClick(view, new VocabCallback(theoryVocabFragment, 8), 0.96f);
                return;
            }
            case 5: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                ViewAnimator.animateClick(view, new VocabCallback(theoryVocabFragment, 7), 0.96f);
                return;
            }
            case 4: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                // Code 4 leads to callback type 6, which hides the detail container once the
                // animation calls back.
                ViewAnimator.animateClick(view, new VocabCallback(theoryVocabFragment, 6), 0.96f);
                return;
            }
            case 3: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                // Example: code 3 builds VocabCallback type 5, whose onDoubleTap reports status 3
                // (type minus two) to the fragment's actionListener.
                ViewAnimator.animateClick(view, new VocabCallback(theoryVocabFragment, 5), 0.96f);
                return;
            }
            case 2: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                ViewAnimator.animateClick(view, new VocabCallback(theoryVocabFragment, 4), 0.96f);
                return;
            }
            case 1: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                ViewAnimator.animateClick(view, new VocabCallback(theoryVocabFragment, 3), 0.96f);
                return;
            }
            case 0: {
                theoryVocabFragment = this.owner;
                int n = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);

                // Code 0 gives type 2, the first of the four status-reporting callback types:
                // types 2 to 5 report statuses 0 to 3.
                ViewAnimator.animateClick(view, new VocabCallback(theoryVocabFragment, 2), 0.96f);
            }
        }
    }
}
