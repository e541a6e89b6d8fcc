/*
 * Dispatches clicks on PracticeFragment views by kind. Kinds 0, 3 and any other kind play
 * ViewAnimator.animateClick and then run HomeActionCallback with codes 1, 2 and 3. Kinds 1 and 2
 * pass 0 or 1 to the fragment's itemSaveClick and do nothing when it is null.
 */
package app.home;

import android.view.View;

import app.banner.events.IdCallback;
import animation.ViewAnimator;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final PracticeFragment owner;

    public OptionClickListener(PracticeFragment practiceFragment, int kind) {
        this.kind = kind;
        this.owner = practiceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PracticeFragment practiceFragment = this.owner;
        switch (i) {
            case 0:
                // Kind 0 reacts only while the sale card is shown (needsRefresh). Otherwise the click is
                // ignored.
                if (practiceFragment.needsRefresh) {
                    ViewAnimator.animateClick(view, new HomeActionCallback(practiceFragment, 1), 0.99f);
                    return;
                }
                return;
            case 1:
                // There is no click animation here. The id passed is kind minus one.
                IdCallback idCallback = practiceFragment.itemSaveClick;
                if (idCallback != null) {
                    idCallback.onIdSelected(0);
                    return;
                }
                return;
            case 2:
                IdCallback idCallback2 = practiceFragment.itemSaveClick;
                if (idCallback2 != null) {
                    idCallback2.onIdSelected(1);
                    return;
                }
                return;
            case 3:
                // This uses 0.96f, while the kind 0 card uses 0.99f.
                ViewAnimator.animateClick(view, new HomeActionCallback(practiceFragment, 2), 0.96f);
                return;
            default:
                ViewAnimator.animateClick(view, new HomeActionCallback(practiceFragment, 3), 0.96f);
                return;
        }
    }
}
