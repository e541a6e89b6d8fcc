/*
 * Turns user gestures into actions on a MireNorEventFragment, and the integer variant picks the
 * action. onDoubleTap resets the state display, reloads events, pops the back stack and reports an
 * ads event, or opens the info screen. onImage takes a JSON string for an exam item and first
 * checks the sign-in status. With a status of 0 it shows a login dialog; otherwise it navigates to
 * a detail screen with the string in a bundle under "JSON_EXAM_ONLINE". Navigation only happens
 * while the current destination is the event fragment.
 */
package app.mirenor;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam_online.MireNorEventFragment;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import util.TextFormatter;
import app.language.AppUtils;
import app.viewmodel.AppEventViewModel;
import androidx.navigation.NavDestination;

/**
 * Behaviour is chosen by variant. In onDoubleTap, variant 0 calls showState, variants 2 and 3
 * navigate, and 1 and every unlisted value reload events. In onImage, variant 0 opens
 * detailMireNorHappeningFragment and any other value opens detailHistoryMireNorFragment.
 */
public final class MireNorCallback implements ImageClickListener, DoubleTapListener {
    /**
     * MireNorClickListener2 creates this with 2, 3 or 4; onDoubleTap sends 4 to its default
     * branch, which reloads events.
     */
    public final int variant;
    public final MireNorEventFragment fragment;

    public MireNorCallback(MireNorEventFragment mireNorEventFragment, int i) {
        this.variant = i;
        this.fragment = mireNorEventFragment;
    }

    @Override
    public void onDoubleTap() {
        switch (this.variant) {
            case 0: {
                this.fragment.showState(false, true, false);
                return;
            }
            case 1: {
                this.fragment.loadEvents();
                return;
            }
            case 2:
                // The pop comes before the ads event, so the event view model gets
                // "onInterval_ads" only after the back stack has changed.
                this.fragment.getNavController().popBackStack();
                this.fragment.getEventViewModel().onAdsEvent("onInterval_ads");
                return;
            case 3: {
                NavDestination destination = this.fragment.getNavController().getCurrentDestination();
                // A null destination or any other screen skips navigation, so a second tap after
                // the first has already left the event screen does nothing.
                if (destination != null && destination.getId() == R.id.mireNorEventFragment) {
                    this.fragment.getNavController().navigate(R.id.action_mireNorEventFragment_to_infoMireNorFragment, null);
                }
                return;
            }
            default: {
                this.fragment.loadEvents();
                return;
            }
        }
    }

    @Override
    public void onImage(String str) {
        switch (this.variant) {
            case 0: {
                // A null or empty string ends here before the sign-in check, so no login dialog is
                // shown for it.
                if (str == null || str.length() == 0) {
                    return;
                }
                if (this.fragment.getPrefs().getStatusSignIn() == 0) {
                    // The flag is set before the dialog is shown; while it stays true, further
                    // taps return here without opening a second dialog.
                    if (this.fragment.isShowingDialog) {
                        return;
                    }
                    this.fragment.isShowingDialog = true;
                    AppUtils utils = this.fragment.getUtils();
                    FragmentActivity activity = this.fragment.requireActivity();
                    utils.getClass();
                    AppUtils.showRequestLoginDialog(activity, this.fragment.onInfoClick);
                    return;
                }
                NavDestination destination = this.fragment.getNavController().getCurrentDestination();
                if (destination == null || destination.getId() != R.id.mireNorEventFragment) {
                    return;
                }
                Bundle bundle = TextFormatter.bundleOf("JSON_EXAM_ONLINE", str);
                this.fragment.getNavController().navigate(R.id.action_mireNorEventFragment_to_detailMireNorHappeningFragment, bundle);
                return;
            }
            default:
                // Unlike variant 0, this branch runs only while the fragment is added. It also
                // does not reject an empty string: only null is checked below, so an empty string
                // is still sent in the bundle.
                if (this.fragment.isAdded()) {
                    if (this.fragment.getPrefs().getStatusSignIn() == 0) {
                        if (this.fragment.isShowingDialog) {
                            return;
                        }
                        this.fragment.isShowingDialog = true;
                        AppUtils utils2 = this.fragment.getUtils();
                        FragmentActivity activity2 = this.fragment.requireActivity();
                        utils2.getClass();
                        AppUtils.showRequestLoginDialog(activity2, this.fragment.onInfoClick);
                        return;
                    }
                    NavDestination destination = this.fragment.getNavController().getCurrentDestination();
                    if (str != null && destination != null && destination.getId() == R.id.mireNorEventFragment) {
                        Bundle bundle2 = TextFormatter.bundleOf("JSON_EXAM_ONLINE", str);
                        this.fragment.getNavController().navigate(R.id.action_mireNorEventFragment_to_detailHistoryMireNorFragment, bundle2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
