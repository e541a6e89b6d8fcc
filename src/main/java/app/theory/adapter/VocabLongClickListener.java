/*
 * Handles a long press on a vocabulary row. It builds a mode-1 AnimationCallback from the captured
 * entry, binding, adapter and position, passes it to ViewAnimator.animateClick with 0.96f, and
 * reports the press as consumed.
 */
package app.theory.adapter;

import android.view.View;

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class VocabLongClickListener implements View.OnLongClickListener {
    public final app.ui.binding.ItemTheoryVocabBinding binding;
    public final TheoryVocabObject vocab;
    public final TheoryVocabAdapter owner;
    public final int position;

    public VocabLongClickListener(TheoryVocabObject theoryVocabObject, app.ui.binding.ItemTheoryVocabBinding downloadManager, TheoryVocabAdapter theoryVocabAdapter, int i) {
        this.vocab = theoryVocabObject;
        this.binding = downloadManager;
        this.owner = theoryVocabAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        TheoryVocabObject theoryVocabObject = this.vocab;
        ij1.l("$vocabObject", theoryVocabObject);
        app.ui.binding.ItemTheoryVocabBinding downloadManager = this.binding;
        ij1.l("$this_apply", downloadManager);
        TheoryVocabAdapter theoryVocabAdapter = this.owner;
        ij1.l("this$0", theoryVocabAdapter);

        // A new callback is built for each long press. Its vocabulary-first constructor selects
        // mode 1, so the adapter's expanded flag is not consulted.
        ViewAnimator.animateClick(view, new AnimationCallback(theoryVocabObject, downloadManager, theoryVocabAdapter, this.position), 0.96f);
        // Returning true consumes the long press, so the view does not also deliver a click for
        // the same gesture.
        return true;
    }
}
