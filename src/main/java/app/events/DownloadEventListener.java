package app.events;

import com.downloader.OnCancelListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

/**
 * The start, pause, cancel and progress listeners the speaking and writing pages give each media
 * download (test speaking page: kinds 8-11 for the files counted together, 12-15 for the single
 * audio file; test writing page: 16-19; practice speaking page: 0-5, 28, 29). The pages show an
 * indeterminate progress bar until the files are complete, so none of these events changes
 * anything; completion and errors go to the download's own listener.
 */
public final class DownloadEventListener implements OnStartOrResumeListener, OnPauseListener, OnCancelListener,
        OnProgressListener {
    public final int kind;

    public DownloadEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStartOrResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(Progress progress) {
    }
}
