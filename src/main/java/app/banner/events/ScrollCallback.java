package app.banner.events;

/** Receives a question page's scroll state (its dispatcher shows or hides the bars). */
public interface ScrollCallback {
    /** first: the page scrolled down; second: the bar below is showing. */
    void applyFlags(Boolean first, Boolean second);
}
