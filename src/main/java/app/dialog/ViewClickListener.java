/*
 * Click handler for CertificateBottomSheet buttons: each click goes through
 * ViewAnimator.animateClick with a factor and a LoadingDialogAction, which dismisses the sheet for
 * code 0 and shows the loading flow otherwise.
 */
package app.dialog;

import android.view.View;

import animation.ViewAnimator;

import com.google.android.gms.internal.ads.ij1;

public final class ViewClickListener implements View.OnClickListener {
    public final int actionType;
    public final CertificateBottomSheet sheet;

    public ViewClickListener(CertificateBottomSheet sheet, int actionType) {
        this.actionType = actionType;
        this.sheet = sheet;
    }

    private static void onActionClick(CertificateBottomSheet certificateBottomSheet, View view) {
        ij1.l("this$0", certificateBottomSheet);
        ViewAnimator.animateClick(view, new LoadingDialogAction(certificateBottomSheet, 1), 0.96f);
    }

    private static void onCloseClick(CertificateBottomSheet certificateBottomSheet, View view) {
        ij1.l("this$0", certificateBottomSheet);
        // The close button uses factor 0.9 and code 0 (dismiss); the action button above uses 0.96
        // and code 1 (loading).
        ViewAnimator.animateClick(view, new LoadingDialogAction(certificateBottomSheet, 0), 0.9f);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (this.actionType) {
            case 0:
                onCloseClick(this.sheet, v);
                break;
            default:
                onActionClick(this.sheet, v);
                break;
        }
    }
}
