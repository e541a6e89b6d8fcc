/*
 * Callback that receives two strings, passed as left and right.
 */
package app.banner.events;

public interface PairCallback {
    void onPair(String left, String right);
}
