/*
 * Callback that reports an item id together with its boxed checked flag.
 */
package app.banner.events;

public interface ItemCheckCallback {
    void onItemChecked(Integer itemId, Boolean isChecked);
}
