package app.banner.events;

/** Receives a question page's scroll state (its dispatcher shows or hides the bars). */
public interface ScrollCallback {
}
