package app.banner.events;

/**
 * A handler a screen leaves with the activity for a later call back (MainActivity.activityCallback, an exam
 * question's pending back dialog); the holder casts it to the handler it expects.
 */
public interface ActivityCallback {
}
