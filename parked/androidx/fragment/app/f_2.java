// The app's download progress listener that R8 merged into a class under this library name
// (kind 4: the theory download screen); the app creates it here.
package androidx.fragment.app;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import app.ui.binding.DownloadViews;

public final class f_2 implements OnProgressListener {
    public final TheoryDownloadFragment fragment;
    public final int kind;
    public final DownloadViews views;

    public f_2(TheoryDownloadFragment fragment, int kind, DownloadViews views) {
        this.fragment = fragment;
        this.kind = kind;
        this.views = views;
    }

    /** Shows the bytes received so far against the total, and the share of it on the bar. */
    @Override
    public void onProgress(Progress progress) {
        if (!fragment.isAdded() || progress.totalBytes <= 0) {
            return;
        }
        ((ProgressBar) views.progressBar).setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
        ((TextView) views.tvProgress).setText(TheoryDownloadFragment.formatSize(progress.currentBytes)
                + "/" + TheoryDownloadFragment.formatSize(progress.totalBytes));
    }
}
