package app.home;

import app.banner.events.ValueCallback2;
import com.belmevex.migiitoeic.model.route.RouteJSONObject;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.google.gson.Gson;
import kotlin.text.StringsKt;

/**
 * Receives a {@link RouteJSONObject}, stores it as JSON on the route fragment and updates
 * the route state; when the result is not successful the test-level flag may be reset.
 */
public final class RouteCompletionCallback implements ValueCallback2 {

    public final boolean localOnly;
    public final RouteFragment routeFragment;
    public final boolean resetOnFail;

    public RouteCompletionCallback(RouteFragment routeFragment, boolean localOnly, boolean resetOnFail) {
        this.localOnly = localOnly;
        this.routeFragment = routeFragment;
        this.resetOnFail = resetOnFail;
    }

    @Override
    public void onValue(Object value) {
        // A null result does nothing.
        RouteJSONObject route = (RouteJSONObject) value;
        if (route == null) return;
        String json = new Gson().toJson(route);
        // After a placement the route is saved without a status check and shown.
        if (localOnly) {
            RouteFragment.saveRouteDetail(routeFragment, json);
            routeFragment.handleRouteState(true, false);
            return;
        }
        // Success is a substring match on Gson's compact output. A false or missing status is a
        // failure, and failures aren't saved.
        if (StringsKt.contains(json, "\"status\":true", false)) {
            RouteFragment.saveRouteDetail(routeFragment, json);
            routeFragment.handleRouteState(true, false);
        } else {
            // Reached only for non-local failures.
            if (resetOnFail) {
                int index = RouteFragment.DEFAULT_POS;
                routeFragment.getPrefs().setDidTestLevelRoute(false);
            }
            int index = RouteFragment.DEFAULT_POS;
            routeFragment.handleRouteState(false, false);
        }
    }
}
