/*
 * Callback used by the flash-card screen, with mode choosing the effect. Mode 0 rebuilds the card
 * stack through setupCardStack, and any other mode clears isFirstLoad.
 */
package app.theory;

import app.banner.events.DoubleTapListener;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment;

public final class FlashCardCallback implements DoubleTapListener {

    public FlashCardCallback(TheoryFlashCardFragment theoryFlashCardFragment, int mode) {
        this.mode = mode;
        this.fragment = theoryFlashCardFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        int mode = this.mode;
        TheoryFlashCardFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                String ignored = TheoryFlashCardFragment.jsonWordList;
                fragment.setupCardStack();
                return;
            default:
                // FlashCardClickListener passes mode 1 as the vocab sheet's dismissListener, so
                // closing the sheet lets the next card click open a sheet again.
                fragment.isFirstLoad = false;
                return;
        }
    }

    public final int mode;

    public final TheoryFlashCardFragment fragment;
}
