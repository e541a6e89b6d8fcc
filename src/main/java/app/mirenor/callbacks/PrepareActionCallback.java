/*
 * Runs one of three prepare-screen actions, chosen by the code given at construction. Code 0
 * switches to the second view state, code 1 pops back and posts "onInterval_ads" through the
 * fragment's view model, and any other code reloads the event. ScaleClickListener creates it with
 * codes 1 and 2.
 */
package app.mirenor.callbacks;

import com.belmevex.migiitoeic.view.fragment.exam_online.practice.PreparePracticeMireNorFragment;

import app.viewmodel.AppEventViewModel;

import app.banner.events.DoubleTapListener;

public final class PrepareActionCallback implements DoubleTapListener {
    public final int action;
    public final PreparePracticeMireNorFragment fragment;

    public PrepareActionCallback(PreparePracticeMireNorFragment preparePracticeMireNorFragment, int action) {
        this.action = action;
        this.fragment = preparePracticeMireNorFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        switch (this.action) {
            case 0: {
                int defaultValue = PreparePracticeMireNorFragment.DEFAULT_VALUE;
                this.fragment.setViewState(false, true, false);
                return;
            }
            case 1:
                this.fragment.getNavController().popBackStack();
                // The title is posted after the pop, on the fragment's view model.
                this.fragment.getViewModel().postTitle("onInterval_ads");
                return;
            // Any value other than 0 or 1, negatives included, reloads the event.
            default: {
                int defaultValue = PreparePracticeMireNorFragment.DEFAULT_VALUE;
                this.fragment.loadEvent();
                return;
            }
        }
    }
}
