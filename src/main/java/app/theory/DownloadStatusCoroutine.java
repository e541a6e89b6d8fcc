/*
 * Coroutine body that refreshes the download screen once a download attempt has finished. It hides
 * the progress views. On failure it restores the download prompt with an error line. On success it
 * shows the success title and then continues by fragmentType: 0 and unknown values post a delayed
 * DownloadNavigationRunnable, and 1 calls completionCallback at once. The whole update is skipped
 * if the fragment is no longer attached.
 */
package app.theory;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.banner.events.DoubleTapListener;
import app.ui.binding.DownloadViews;
import kotlin.Unit;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.ij1;
import kotlinx.coroutines.CoroutineScope;
import java.io.File;

public final class DownloadStatusCoroutine extends ih.h_2 implements nh.c_2 {

    public DownloadStatusCoroutine(TheoryDownloadFragment theoryDownloadFragment, boolean isDownloadSuccess, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = theoryDownloadFragment;
        this.isDownloadSuccess = isDownloadSuccess;
    }

    @Override
    public final Object l(Object scope, Object continuation) {
        return ((DownloadStatusCoroutine) p((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).s(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation p(Object value, kotlin.coroutines.Continuation continuation) {
        return new DownloadStatusCoroutine(this.fragment, this.isDownloadSuccess, continuation);
    }

    @Override
    public final Object s(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        eb_2.N(result);
        TheoryDownloadFragment theoryDownloadFragment = this.fragment;
        // The fragment can be detached by the time the download ends, and binding and getString
        // need it attached, so the update is skipped then.
        if (!theoryDownloadFragment.isAdded()) {
            return Unit.INSTANCE;
        }
        DownloadViews downloadViews = theoryDownloadFragment.binding;
        ij1.h(downloadViews);
        ((FrameLayout) downloadViews.layoutProgress).setVisibility(8);
        ((TextView) downloadViews.tvDownloaded).setVisibility(8);
        boolean isSuccess = this.isDownloadSuccess;
        TextView titleText = (TextView) downloadViews.tvTitle;
        // Failure puts the screen back to its starting prompt, showing tvContent, btnDownload and
        // tvError, so the user can start the download again.
        if (!isSuccess) {
            titleText.setText(theoryDownloadFragment.getString(R.string.theory_download_title));
            ((TextView) downloadViews.tvContent).setText(theoryDownloadFragment.contentText());
            ((TextView) downloadViews.tvContent).setVisibility(0);
            ((Button) downloadViews.btnDownload).setVisibility(0);
            ((TextView) downloadViews.tvError).setVisibility(0);
        } else {
            // After a successful download the file at zipFile is removed, but only if it
            // still exists.
            File file = theoryDownloadFragment.zipFile;
            ij1.h(file);
            if (file.exists()) {
                File downloadedFile = theoryDownloadFragment.zipFile;
                ij1.h(downloadedFile);
                downloadedFile.delete();
            }
            titleText.setText(theoryDownloadFragment.getString(R.string.theory_download_successfully));
            ((TextView) downloadViews.tvContent).setVisibility(8);
            int openType = theoryDownloadFragment.fragmentType;
            // fragmentType 0 posts mode 2 (download start destination), and values other than 0
            // and 1 post mode 3 (saved review). Both are delayed 2000 ms on the main looper, so
            // the success title stays visible first.
            if (openType != 0) {
                if (openType != 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DownloadNavigationRunnable(this.fragment, 3), 2000L);
                } else {
                    DoubleTapListener doubleTapListener = theoryDownloadFragment.completionCallback;
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleTap();
                    }
                }
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new DownloadNavigationRunnable(this.fragment, 2), 2000L);
            }
        }
        return Unit.INSTANCE;
    }

    public final TheoryDownloadFragment fragment;

    public final boolean isDownloadSuccess;
}
