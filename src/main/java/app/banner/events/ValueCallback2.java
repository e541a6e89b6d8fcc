/*
 * Callback that receives one untyped value, which the receiver must cast.
 */
package app.banner.events;

public interface ValueCallback2 {
    void onValue(Object value);
}
