/*
 * Callback fired on a double tap; WebBridge.onDoubleClick forwards to it.
 */
package app.banner.events;

public interface DoubleTapListener {
    void onDoubleTap();
}
