/*
 * Handles a string result for the upgrade dialog in one of two ways, chosen by the mode integer
 * given at construction.
 */
package app.dialog;

import app.banner.events.ImageClickListener;
import androidx.navigation.fragment.NavHostFragment;

public final class PagerResultCallback implements ImageClickListener {
    public final int invoke;
    public final UpgradePremiumDialog state;

    public PagerResultCallback(UpgradePremiumDialog upgradePremiumDialog, int i) {
        this.invoke = i;
        this.state = upgradePremiumDialog;
    }

    @Override // app.banner.events.ImageClickListener
    public void onImage(String str) {
        UpgradePremiumDialog dialog = this.state;
        switch (this.invoke) {
            // In mode 0 an empty or null string leaves the dialog open. A non-empty one sets
            // sale70Shown, forwards the string to the tracker if one is set, and then dismisses
            // the dialog.
            case 0:
                if (str == null || str.length() == 0) {
                    return;
                }
                dialog.sale70Shown = true;
                ImageClickListener imageClickListener = dialog.tracker;
                if (imageClickListener != null) {
                    imageClickListener.onImage(str);
                }
                dialog.dismiss();
                return;
            // Any other mode ignores the string and navigates up through the dialog's navigation
            // controller.
            default:
                NavHostFragment.findNavController(dialog).navigateUp();
                return;
        }
    }
}
