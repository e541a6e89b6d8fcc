/*
 * Handles onImage, onDismiss and onShown callbacks for an UpgradeFragment, with the int given at
 * construction choosing the branch in each method. In onImage, id 0 calls userPrefs.onStatus(3,
 * "select_tab_practice") when ij1.c returns true for str and "skip_and_continue"; id 1 takes a
 * non-empty str and either posts it to the view model for a positive stored user id or opens the
 * login/register dialog; any other id calls AppUtils.sendEmail when ij1.c returns true for str and
 * "report_payment". onDismiss calls showGuide(1) for id 0 and fires purchaseListener otherwise,
 * and onShown takes no action.
 */
package app.home;

import android.util.Log;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.StatusListener;
import app.tutorial.spotlight.SpotlightListener;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.google.android.gms.internal.ads.ij1;

import app.language.AppUtils;

public final class UpgradeCallbacks implements ImageClickListener, SpotlightListener {
    /**
     * Chooses the branch in each callback: onImage has branches for 0, 1 and all other ids, while
     * onDismiss and onShown treat every non-zero id alike.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UpgradeFragment this$0;

    public UpgradeCallbacks(UpgradeFragment upgradeFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = upgradeFragment;
    }

    @Override
    public void onDismiss() {
        switch (this.$r8$classId) {
            case 0: {
                UpgradeFragment upgradeFragment = this.this$0;
                int i = UpgradeFragment.DEFAULT_INDEX;
                // Only id 0 reaches showGuide; with id 1 or any other id a dismissal fires the
                // purchase listener instead.
                upgradeFragment.showGuide(1);
                return;
            }
            default: {
                UpgradeFragment upgradeFragment2 = this.this$0;
                int i = UpgradeFragment.DEFAULT_INDEX;
                DoubleTapListener doubleTapListener = upgradeFragment2.purchaseListener;
                // purchaseListener may be null, in which case the dismissal does nothing.
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                }
                return;
            }
        }
    }

    @Override
    public void onImage(String str) {
        switch (this.$r8$classId) {
            case 0:
                if (ij1.c(str, "skip_and_continue")) {
                    UpgradeFragment upgradeFragment = this.this$0;
                    StatusListener statusListener = upgradeFragment.userPrefs;
                    // A null userPrefs drops the click without any other effect.
                    if (statusListener != null) {
                        statusListener.onStatus(3, "select_tab_practice");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // A null str is logged as a placeholder text, then stopped by the check below
                // together with the empty string.
                Log.d("check premium click", str == null ? "string is null" : str);
                if (str == null || str.length() == 0) {
                    return;
                }
                UpgradeFragment upgradeFragment2 = this.this$0;
                int i = UpgradeFragment.DEFAULT_INDEX;
                // A positive stored user id goes straight to purchase. Otherwise the login dialog
                // opens at most once while isShowingDialog stays true.
                if (upgradeFragment2.getPrefs().getUserId() > 0) {
                    upgradeFragment2.getViewModel().postText(str);
                    return;
                } else if (upgradeFragment2.isShowingDialog) {
                    return;
                } else {
                    // The flag is set before the dialog is requested, so any click that arrives
                    // while it is still true returns at the check above.
                    upgradeFragment2.isShowingDialog = true;
                    AppUtils utils = upgradeFragment2.getUtils();
                    FragmentActivity e02 = upgradeFragment2.requireActivity();
                    utils.getClass();
                    utils.showRequestLoginRegisterDialog(e02, upgradeFragment2.onRestoreAction);
                    return;
                }
            default:
                if (ij1.c(str, "report_payment")) {
                    UpgradeFragment upgradeFragment3 = this.this$0;
                    int i2 = UpgradeFragment.DEFAULT_INDEX;
                    AppUtils utils2 = upgradeFragment3.getUtils();
                    FragmentActivity e03 = upgradeFragment3.requireActivity();
                    // The email gets the order_migii string and getUserInfo(1) from prefs; any
                    // other str in this branch is ignored.
                    String D = upgradeFragment3.getString(R.string.order_migii);
                    String m = upgradeFragment3.getPrefs().getUserInfo(1);
                    utils2.getClass();
                    AppUtils.sendEmail(e03, D, m);
                    return;
                }
                return;
        }
    }

    @Override
    public void onShown() {
        switch (this.$r8$classId) {
            case 0: {
                // Neither branch does anything beyond reading DEFAULT_INDEX.
                int i = UpgradeFragment.DEFAULT_INDEX;
                return;
            }
            default: {
                int i = UpgradeFragment.DEFAULT_INDEX;
                return;
            }
        }
    }
}
