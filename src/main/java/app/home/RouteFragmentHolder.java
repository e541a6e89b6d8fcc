/*
 * Holds one RouteFragment reference, set once in the constructor; it has no behavior.
 */
package app.home;

import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;

public final class RouteFragmentHolder {
    public final RouteFragment routeFragment;

    public RouteFragmentHolder(RouteFragment fragment) {
        this.routeFragment = fragment;
    }
}
