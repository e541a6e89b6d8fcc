/*
 * Single callback that receives a Progress snapshot of a download.
 */
package app.download2;

public interface ProgressListener {
    void onProgressUpdate(Progress progress);
}
