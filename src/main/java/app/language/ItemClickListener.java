/*
 * Forwards a click to an IdCallback as id 0 or 1, picked by the mode given at construction: mode 0
 * sends 0 and any other mode sends 1.
 */
package app.language;

import android.view.View;

import app.home.HomeFragmentListener;
import app.banner.events.IdCallback;
import com.google.android.gms.internal.ads.ij1;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final IdCallback callback;

    /**
     * The HomeFragmentListener is kept only in its IdCallback role.
     */
    public ItemClickListener(HomeFragmentListener homeFragmentListener, int i) {
        this.mode = i;
        this.callback = homeFragmentListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ij1.l("$itemClickCallback", this.callback);
                this.callback.onIdSelected(0);
                return;
            default:
                ij1.l("$itemClickCallback", this.callback);
                this.callback.onIdSelected(1);
                return;
        }
    }
}
