/*
 * Callback that receives a boxed progress value and a title string.
 */
package app.banner.events;

public interface StatusCallback {
    void onStatus(Integer progress, String title);
}
