/*
 * Handles the answer to a route-level request and retries with the following level when it fails.
 * On success it stores the level index, copies the level group into the target route, and saves
 * the route JSON. It then reports success to the RouteFragment. On failure each new callback
 * carries one fewer retry, and the last one reports failure.
 */
package app.home;

import com.belmevex.migiitoeic.model.route.RouteJSONObject;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.banner.events.ValueCallback2;
import ck.k_2;
import app.network.ApiClient;

public final class RouteSyncCallback implements ValueCallback2 {

    public final RouteFragment fragment;
    /**
     * Level index that this request asked for, stored as the level route on success.
     */
    public final int index;

    /**
     * Requests still allowed, this one included.
     */
    public final int retriesLeft;

    public RouteSyncCallback(RouteFragment fragment, int i, int i2) {
        this.fragment = fragment;
        this.index = i;
        this.retriesLeft = i2;
    }

    @Override
    public final void onValue(Object response) {
        RouteJSONObject route = (RouteJSONObject) response;
        int i = this.index;
        RouteFragment routeFragment = this.fragment;
        if (route != null) {
            String json = new Gson().toJson(route);
            ij1.h(json);
            // The test runs on the re-serialized response against the literal status-true text
            // rather than on a parsed field.
            if (k_2.o0(json, "\"status\":true", false)) {
                int defaultPos = RouteFragment.DEFAULT_POS;
                routeFragment.getPrefs().setLevelRoute(i);
                routeFragment.getPrefs().setTargetRoute(routeFragment.getPrefs().getLevelGroup());
                String routeJson = new Gson().toJson(route);
                ij1.k("toJson(...)", routeJson);
                RouteFragment.saveRouteDetail(routeFragment, routeJson);
                routeFragment.handleRouteState(true, false);
                return;
            }
        }
        // Try the next level until the retries run out
        int nextIndex = i + 1;
        int remaining = this.retriesLeft - 1;
        int defaultPos = RouteFragment.DEFAULT_POS;
        // Example: index 0 with 3 retries asks for 1 with 2 retries, then 2 with 1 retry, and then
        // reports failure, three requests in all.
        if (remaining <= 0) {
            routeFragment.handleRouteState(false, false);
        } else {
            new ApiClient().requestLevel(nextIndex, routeFragment.getAccessToken(), new RouteSyncCallback(routeFragment, nextIndex, remaining));
        }
    }
}
