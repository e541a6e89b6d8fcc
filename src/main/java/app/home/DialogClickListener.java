/*
 * Handles clicks for an ActionDialog with one listener type shared by many buttons, where the int
 * given at construction picks the branch in onClick. Ids 0, 1, 9, 13, 14, 15, 17, 19 and 20
 * dismiss the dialog at once. Every other id, including any value outside 0 to 22 through the
 * default branch, passes the clicked view, a DismissCallback holding the same dialog, and 0.96f to
 * ViewAnimator.scaleClick, and does not dismiss the dialog itself.
 */
package app.home;

import android.view.View;

import app.tasks.ActionDialog;
import app.language.DismissCallback;

import com.belmevex.migiitoeic.view.fragment.home.SelectPraticeFragment;
import com.belmevex.migiitoeic.view.fragment.theory.game.PracticeGameFragment;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Dialog that every branch acts on; it is fixed at construction, so one instance serves
     * exactly one dialog.
     */
    public final /* synthetic */ ActionDialog f$0;
    /**
     * Branch selector read on each click; it never changes after construction, so a given listener
     * always takes the same branch.
     */
    public final /* synthetic */ int f$1;

    /**
     * Stores the pair as given with no range check, so an out-of-range id only shows up later as
     * the default branch.
     */
    public /* synthetic */ DialogClickListener(ActionDialog actionDialog, int i) {
        this.f$1 = i;
        this.f$0 = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionDialog actionDialog = this.f$0;
        switch (this.f$1) {
            case 0:
                // Cases 0 and 1 read a static value into a local and then dismiss; the dismissal
                // does not depend on that value.
                int i = SelectPraticeFragment.ACTION_DEFAULT;
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 1:
                String str = PracticeGameFragment.Companion.getSavedJson();
                ij1.l("$dialogUpdate", actionDialog);
                actionDialog.dismiss();
                return;
            case 2:
                ij1.l("$dialog", actionDialog);
                // The number given to DismissCallback differs from the case id (case 2 passes 15,
                // case 3 passes 13, the default passes 0), so this mapping has to be kept by hand
                // when cases are added or renumbered.
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 15), 0.96f);
                return;
            case 3:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 13), 0.96f);
                return;
            case 4:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 3), 0.96f);
                return;
            case 5:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 4), 0.96f);
                return;
            case 6:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 11), 0.96f);
                return;
            case 7:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 2), 0.96f);
                return;
            case 8:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 14), 0.96f);
                return;
            case 9:
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 10:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 1), 0.96f);
                return;
            case 11:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 8), 0.96f);
                return;
            case 12:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 12), 0.96f);
                return;
            case 13:
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 14:
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 15:
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 16:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 9), 0.96f);
                return;
            case 17:
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 18:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 5), 0.96f);
                return;
            case 19:
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 20:
                ij1.l("$dialog", actionDialog);
                actionDialog.dismiss();
                return;
            case 21:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 7), 0.96f);
                return;
            case 22:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 6), 0.96f);
                return;
            // Reached for 23 and for any negative or other unlisted id, all of which get
            // DismissCallback number 0.
            default:
                ij1.l("$dialog", actionDialog);
                ViewAnimator.scaleClick(view, new DismissCallback(actionDialog, 0), 0.96f);
                return;
        }
    }
}
