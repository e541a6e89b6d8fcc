/*
 * Single callback raised when a download is paused.
 */
package app.download2;

public interface PauseListener {
    void onPause();
}
