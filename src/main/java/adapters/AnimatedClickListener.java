/*
 * Starts an animated click on the tapped view and passes an ActionCallback for the same owner with
 * the kind shifted by one. Kind 0 gives callback kind 1 (the example listener gets the word), and
 * 1 gives 2 (the mark listener). Kind 2 gives 3, which falls to the callback's default and reports
 * id 0. Any other kind gives 0, which reports id 1.
 */
package adapters;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class AnimatedClickListener implements View.OnClickListener {
    public final int kind;
    public final VocabularyDetailAdapter owner;

    public AnimatedClickListener(VocabularyDetailAdapter owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VocabularyDetailAdapter owner = this.owner;
                ij1.l("this$0", owner);
                ViewAnimator.animateClick(view, new ActionCallback(owner, 1), 0.96f);
                return;
            case 1:
                VocabularyDetailAdapter owner2 = this.owner;
                ij1.l("this$0", owner2);
                ViewAnimator.animateClick(view, new ActionCallback(owner2, 2), 0.96f);
                return;
            case 2:
                VocabularyDetailAdapter owner3 = this.owner;
                ij1.l("this$0", owner3);
                ViewAnimator.animateClick(view, new ActionCallback(owner3, 3), 0.96f);
                return;
            default:
                VocabularyDetailAdapter owner4 = this.owner;
                ij1.l("this$0", owner4);
                ViewAnimator.animateClick(view, new ActionCallback(owner4, 0), 0.96f);
                return;
        }
    }
}
