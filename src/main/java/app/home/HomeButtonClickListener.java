/*
 * Click handler for two home screen buttons, chosen by kind. Kind 0 closes the route overview: it
 * clears the isFirstOverViewRouteFragment preference, moves the route fragment to a step chosen
 * from badgeState, and schedules HomeScreenTask with kind 2 on the main thread after 1.5 seconds.
 * Any other kind plays a click animation on the tapped view and passes a HomeFragmentListener with
 * kind 20 as the callback.
 */
package app.home;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;
import app.language.AppPreferences;
import util.TextFormatter;

public final class HomeButtonClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeButtonClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                int i = HomeFragment.REQUEST_CODE;
                ij1.l("this$0", homeFragment);
                // The editor comes from the fragment's shared preferences and is passed to
                // TextFormatter.putBoolean together with the key and false.
                SharedPreferences.Editor editor = homeFragment.getPrefs().preferences.edit();
                TextFormatter.putBoolean(AppPreferences.companion, editor, "isFirstOverViewRouteFragment", false);
                RouteFragment routeFragment = homeFragment.routeFragment;
                if (routeFragment != null) {
                    // badgeState 2 jumps to step 3 and badgeState 3 jumps to step 2; any other
                    // value leaves the route fragment where it is, as does a null routeFragment.
                    int i2 = homeFragment.badgeState;
                    if (i2 == 2) {
                        routeFragment.navigateToStep(3, true);
                    } else if (i2 == 3) {
                        routeFragment.navigateToStep(2, true);
                    }
                }
                // Posted to the main looper, so the task runs on the UI thread 1500 ms after the
                // step change.
                new Handler(Looper.getMainLooper()).postDelayed(new HomeScreenTask(homeFragment, 2), 1500L);
                break;
            default:
                HomeFragment owner = this.fragment;
                int i3 = HomeFragment.REQUEST_CODE;
                ij1.l("this$0", owner);
                // The tapped view, the follow-up listener and 0.9f are passed unchanged to
                // animateClick.
                ViewAnimator.animateClick(view, new HomeFragmentListener(owner, 20), 0.9f);
                break;
        }
    }
}
