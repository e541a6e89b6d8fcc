/*
 * Updates a vocabulary row's choose controls after a gesture and reports the entry's choose state
 * to the owning adapter. Each instance captures the adapter, the entry, the row binding and the
 * row position when it is built, and the constructor used fixes mode. In mode 0 the adapter's
 * expanded flag is checked first, and when it is false the word goes to starListener instead. Mode
 * 1 always updates and reports. VocabLongClickListener builds the mode-1 form and hands it to
 * ViewAnimator.animateClick.
 */
package app.theory.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.ItemCheckCallback;

public final class AnimationCallback implements DoubleTapListener {
    public final app.ui.binding.ItemTheoryVocabBinding binding;
    public final TheoryVocabObject vocab;
    public final TheoryVocabAdapter owner;
    public final int position;
    /**
     * Set only by the constructors: the adapter-first parameter order gives 0 and the
     * vocabulary-first order gives 1. onDoubleTap treats any value other than 0 as its default
     * branch.
     */
    public final int mode;

    public AnimationCallback(TheoryVocabAdapter theoryVocabAdapter, TheoryVocabObject theoryVocabObject, app.ui.binding.ItemTheoryVocabBinding downloadManager, int i) {
        this.mode = 0;
        this.owner = theoryVocabAdapter;
        this.vocab = theoryVocabObject;
        this.binding = downloadManager;
        this.position = i;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.mode) {
            case 0:
                // When expanded is false the choose views are left untouched and answerListener is
                // not called; only starListener hears about the gesture.
                if (this.owner.expanded) {
                    // isChooseGame is only read here, never changed, so the views are made to
                    // match the entry's current state. True shows the icon and hides the layout;
                    // false hides the icon but keeps its space, then slides the layout in.
                    if (this.vocab.isChooseGame()) {
                        ((ImageView) this.binding.chooseIcon).setVisibility(View.VISIBLE);
                        ((RelativeLayout) this.binding.chooseLayout).setVisibility(View.GONE);
                    } else {
                        ((ImageView) this.binding.chooseIcon).setVisibility(View.INVISIBLE);

                        Animation animation = AnimationUtils.loadAnimation(this.owner.context,
                                R.anim.slide_in_right_100
                        );

                        RelativeLayout relativeLayout = (RelativeLayout) this.binding.chooseLayout;
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout.startAnimation(animation);
                    }

                    // Reported after the views change, with the same isChooseGame value that
                    // picked them; a null listener just skips the report.
                    ItemCheckCallback answerListener = this.owner.answerListener;
                    if (answerListener != null) {
                        answerListener.onItemChecked(this.position, this.vocab.isChooseGame());
                    }
                } else {
                    ImageClickListener starListener = this.owner.starListener;
                    if (starListener != null) {
                        starListener.onImage(this.vocab.getWord());
                    }
                }
                return;

            // Same view update and report as the expanded case above, but with no expanded check.
            default:
                if (this.vocab.isChooseGame()) {
                    ((ImageView) this.binding.chooseIcon).setVisibility(View.VISIBLE);
                    ((RelativeLayout) this.binding.chooseLayout).setVisibility(View.GONE);
                } else {
                    ((ImageView) this.binding.chooseIcon).setVisibility(View.INVISIBLE);

                    Animation animation = AnimationUtils.loadAnimation(this.owner.context,
                            R.anim.slide_in_right_100
                    );

                    RelativeLayout relativeLayout = (RelativeLayout) this.binding.chooseLayout;
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout.startAnimation(animation);
                }

                ItemCheckCallback checkedListener = this.owner.answerListener;
                if (checkedListener != null) {
                    checkedListener.onItemChecked(this.position, this.vocab.isChooseGame());
                }
                return;
        }
    }

    public AnimationCallback(TheoryVocabObject theoryVocabObject, app.ui.binding.ItemTheoryVocabBinding downloadManager, TheoryVocabAdapter theoryVocabAdapter, int i) {
        this.mode = 1;
        this.vocab = theoryVocabObject;
        this.binding = downloadManager;
        this.owner = theoryVocabAdapter;
        this.position = i;
    }
}
