/*
 * Callback that receives a boxed visibility flag, which may be null.
 */
package app.banner.events;

public interface ToggleCallback {
    void onToggle(Boolean isVisible);
}
