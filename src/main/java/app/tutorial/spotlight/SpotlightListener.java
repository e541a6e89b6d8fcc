/*
 * Two no-argument callbacks, onShown and onDismiss, for spotlight lifecycle events.
 */
package app.tutorial.spotlight;

public interface SpotlightListener {

    void onShown();

    void onDismiss();

}
