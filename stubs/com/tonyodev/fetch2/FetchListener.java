// Replacement for Fetch2's FetchListener (com.tonyodev.fetch2; the library is not served): the
// events of each download, told on the main thread. This replacement tells onAdded, onQueued,
// onStarted, onProgress and then onCompleted or onError; it never pauses, resumes, cancels,
// removes or deletes, and does not wait for a network.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onWaitingNetwork(Download download);

    void onStarted(Download download, List<DownloadBlock> downloadBlocks, int totalBlocks);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
