/*
 * Handles the two choices of a next-day route dialog. Index 0 reports id 1 and any other index
 * reports id 2 to the dialog's IdCallback, and the dialog is then dismissed.
 */
package app.dialog;

import android.view.View;

import app.banner.events.IdCallback;
import com.google.android.gms.internal.ads.ij1;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int index;
    public final RouteNextDayDialog owner;

    public PlayerControlClickListener(RouteNextDayDialog routeNextDayDialog, int index) {
        this.index = index;
        this.owner = routeNextDayDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.index;
        RouteNextDayDialog routeNextDayDialog = this.owner;
        switch (action) {
            case 0: {
                String routeJson = RouteNextDayDialog.Companion.getRouteJson();
                ij1.l("this$0", routeNextDayDialog);
                try {
                    // The callback runs before dismiss, so the choice is still reported when
                    // dismissing fails; a missing callback only skips the report.
                    IdCallback idCallback = routeNextDayDialog.getCallback();
                    if (idCallback != null) {
                        idCallback.onIdSelected(1);
                    }
                    routeNextDayDialog.dismiss();
                    return;
                } catch (IllegalStateException e) {
                    return;
                }
            }
            default: {
                String routeJson = RouteNextDayDialog.Companion.getRouteJson();
                ij1.l("this$0", routeNextDayDialog);
                try {
                    IdCallback idCallback2 = routeNextDayDialog.getCallback();
                    if (idCallback2 != null) {
                        idCallback2.onIdSelected(2);
                    }
                    routeNextDayDialog.dismiss();
                    return;
                } catch (IllegalStateException e) {
                    return;
                }
            }
        }
    }
}
