/*
 * A single DoubleTapListener whose action depends on kind. Kind 0 opens an external page when the
 * fragment is attached. Kind 1 asks the fragment's practiceListener to select the premium tab. Any
 * other kind reports "route" to preparationClickListener. Kind 1 and the other kinds do nothing
 * when their listener field is null.
 */
package app.home;

import app.language.AppUtils;
import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.StatusListener;

public final class HomeActionCallback implements DoubleTapListener {
    public final int kind;
    public final PracticeFragment fragment;

    public HomeActionCallback(PracticeFragment practiceFragment, int i) {
        this.kind = i;
        this.fragment = practiceFragment;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.kind) {
            case 0:
                // requireActivity throws when the fragment is detached, so the attachment check
                // comes first.
                if (this.fragment.isAdded()) {
                    AppUtils utils = this.fragment.getUtils();
                    androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
                    utils.getClass();
                    AppUtils.openUrl(activity, "https://www.facebook.com/examplepage");
                    break;
                }
                break;
            case 1:
                StatusListener statusListener = this.fragment.practiceListener;
                if (statusListener != null) {
                    // Sends status 0 with the key select_tab_premium; the receiver decides what to
                    // do with it.
                    statusListener.onStatus(0, "select_tab_premium");
                    break;
                }
                break;
            default:
                ImageClickListener imageClickListener = this.fragment.preparationClickListener;
                if (imageClickListener != null) {
                    // The route request goes through the fragment's listener, so nothing happens
                    // before one is set.
                    imageClickListener.onImage("route");
                    break;
                }
                break;
        }
    }
}
