/*
 * Routes a part card's JSON string and lock flag from the home list: one branch opens the premium
 * lock dialog behind the fragment's isLoading flag, the other posts an interval-ads event, logs
 * the part kind and navigates with the raw JSON. All state lives on the shared HomeFragment.
 */
package app.home;

import app.banner.events.StringFlagCallback;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.DataJSONObject;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import androidx.navigation.NavDestination;
import util.TextFormatter;

/**
 * Handles part-card clicks. A locked part opens the premium dialog once; otherwise the
 * click is logged and, while the home screen is shown, the part description screen opens.
 */
public final class HomePartClickListener implements StringFlagCallback {

    public final HomeFragment homeFragment;

    public HomePartClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStringFlag(String partString, Boolean unlock) {
        // Null or empty JSON, or a null flag, ends the call before any dialog, event or
        // navigation.
        if (partString == null || partString.length() == 0 || unlock == null) return;
        if (ij1.c(unlock, Boolean.TRUE)) {
            if (!homeFragment.isLoading) {
                // isLoading is raised before the dialog opens and is not cleared here, so repeat
                // clicks do nothing until other code resets it.
                homeFragment.isLoading = true;
                homeFragment.getUtils().showPremiumLockDialog(
                        homeFragment.requireActivity(),
                        new HomeFragmentListener(homeFragment, 11),
                        new HomeFragmentListener(homeFragment, 12),
                        homeFragment.getPrefs().getThemeValue()
                );
            }
        } else {
            int index = HomeFragment.DEFAULT_INDEX;
            homeFragment.getViewModel().onAdsEvent("onInterval_ads");
            DataJSONObject.Part part = null;
            try {
                // A malformed string is swallowed and leaves part null; that only skips the log
                // event, since navigation still passes the unparsed string.
                part = (DataJSONObject.Part) new Gson().fromJson(partString, DataJSONObject.Part.class);
            } catch (JsonSyntaxException e) {
                // ignore
            }
            if (part != null) {
                String kind = part.getKind();
                if (kind != null) {
                    // E.g. a kind of "p5" logs "part_click_p5" under "part".
                    homeFragment.logEvent2("part", "part_click_".concat(kind));
                }
            }
            NavDestination destination = homeFragment.getNavController().getCurrentDestination();
            // Once navigation has happened the destination is no longer the home fragment, so a
            // second quick click does not navigate again.
            if (destination != null && destination.getId() == R.id.home_fragment) {
                TextFormatter.navigateTo(
                        homeFragment,
                        R.id.start_part_description_screen,
                        TextFormatter.createBundle("JSON_DATA", partString)
                );
            }
        }
    }
}
