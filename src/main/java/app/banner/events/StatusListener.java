/*
 * Has the same signature as StatusCallback but is a distinct, non-interchangeable type.
 */
package app.banner.events;

public interface StatusListener {
    void onStatus(Integer progress, String title);
}
