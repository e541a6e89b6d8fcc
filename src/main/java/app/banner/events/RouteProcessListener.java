package app.banner.events;

/** Receives a study-route item's actions (the route adapters hand it on to their dispatcher). */
public interface RouteProcessListener {
}
