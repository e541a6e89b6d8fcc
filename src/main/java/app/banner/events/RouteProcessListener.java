package app.banner.events;

/** Receives a study-route item's actions (the route adapters hand it on to their dispatcher). */
public interface RouteProcessListener {
    /** action: what was tapped (5 opens the result chart); position: the route item. */
    void onRangeChanged(Integer action, Integer position);
}
