/*
 * Callback that receives one selected integer id, which may be null.
 */
package app.banner.events;

public interface IdCallback {
    void onIdSelected(Integer id);
}
