/*
 * A Runnable posted to the UI thread to show the payment result dialog with no extra data. Kind 2
 * passes code 3; every other kind passes 2.
 */
package app.adsdk;

import app.language.AppUtils;

import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;

public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Cases 0, 1 and default make the same call; only case 2 differs.
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                int unused = MainActivity.defaultFlag;
                ij1.l("this$0", mainActivity);
                mainActivity.getUtils().getClass();
                // SubscriptionQueryListener posts kind 0 when both the in-app and the subscription
                // queries fail, so in that case this dialog follows a failed purchase lookup.
                AppUtils.showPaymentResultDialog(mainActivity, 2, null);
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                int unused = MainActivity.defaultFlag;
                ij1.l("this$0", mainActivity);
                mainActivity.getUtils().getClass();
                AppUtils.showPaymentResultDialog(mainActivity, 2, null);
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                int unused = MainActivity.defaultFlag;
                ij1.l("this$0", mainActivity);
                mainActivity.getUtils().getClass();
                // Kind 2 is the only one that shows result 3; what each code means is decided
                // inside AppUtils.showPaymentResultDialog.
                AppUtils.showPaymentResultDialog(mainActivity, 3, null);
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                int unused = MainActivity.defaultFlag;
                ij1.l("this$0", mainActivity);
                mainActivity.getUtils().getClass();
                AppUtils.showPaymentResultDialog(mainActivity, 2, null);
                return;
            }
        }
    }
}
