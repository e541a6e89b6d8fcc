/*
 * Advances a PartPracticeFragment's guide through spotlight events. When the spotlight for step
 * index is dismissed, it asks the fragment to show step index + 1. Both kind values take the same
 * path, and onShown makes no visible change.
 */
package app.practice;

import app.tutorial.spotlight.SpotlightListener;

import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;

public final class PracticeDialogListener implements SpotlightListener {
    public final int kind;
    public final PartPracticeFragment fragment;
    /**
     * Position of the guide step this spotlight belongs to. The next step requested is this value
     * plus one, so dismissing step 2 requests step 3.
     */
    public final int index;

    public PracticeDialogListener(PartPracticeFragment partPracticeFragment, int i, int i2) {
        this.kind = i2;
        this.fragment = partPracticeFragment;
        this.index = i;
    }

    @Override
    public final void onShown() {
        int i = this.kind;
        PartPracticeFragment partPracticeFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = PartPracticeFragment.DEFAULT_POSITION;
                partPracticeFragment.getClass();
                return;
            default:
                int i3 = PartPracticeFragment.DEFAULT_POSITION;
                partPracticeFragment.getClass();
                return;
        }
    }

    @Override
    public final void onDismiss() {
        int i = this.kind;
        int i2 = this.index;
        PartPracticeFragment partPracticeFragment = this.fragment;
        switch (i) {
            case 0:
                int i3 = PartPracticeFragment.DEFAULT_POSITION;
                partPracticeFragment.getClass();
                // No upper bound is checked here, so the range of the next step is left to
                // showGuideStep.
                partPracticeFragment.showGuideStep(i2 + 1);
                return;
            default:
                int i4 = PartPracticeFragment.DEFAULT_POSITION;
                partPracticeFragment.getClass();
                partPracticeFragment.showGuideStep(i2 + 1);
                return;
        }
    }
}
