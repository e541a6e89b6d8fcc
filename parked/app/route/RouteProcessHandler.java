package app.route;

/**
 * The day list's handler for taps on a day's processes, as RouteDetailFragment hands it to
 * DetailRouteAdapter; it keeps the screen it acts for.
 */
public final class RouteProcessHandler {
    public final RouteDetailFragment fragment;

    public RouteProcessHandler(RouteDetailFragment fragment) {
        this.fragment = fragment;
    }
}
