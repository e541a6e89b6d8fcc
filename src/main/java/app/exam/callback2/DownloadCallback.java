/*
 * Reacts to the end of a file download, with kind deciding how owner and views are cast on each
 * event. On completion, kinds 0 to 2 run the owner action, while the theory screen hides its
 * progress text and starts unzipping. On error, kinds 0 to 2 show a short toast, while the theory
 * screen resets its download views. Every branch that touches a fragment first checks isAdded, so
 * events on a removed fragment are dropped.
 */
package app.exam.callback2;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.downloader.OnDownloadListener;
import speaking.SpeakingQuestionFragment;
import app.ui.binding.DownloadViews;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment;
import function.Action;
import com.downloader.Error;

/**
 * Download callback whose owner and views roles depend on kind. For kinds 0 to 2, owner is an
 * Action run once the file is complete, and views is the fragment that shows errors. For other
 * kinds, owner is a TheoryDownloadFragment and views holds its DownloadViews.
 */
public final class DownloadCallback implements OnDownloadListener {
    /**
     * Any kind above 2 takes the theory path, so owner and views must then be a
     * TheoryDownloadFragment and its DownloadViews, or the casts throw.
     */
    public final int kind;
    public final Object owner;
    public final Object views;

    public DownloadCallback(Object owner, int kind, Object views) {
        this.kind = kind;
        this.owner = owner;
        this.views = views;
    }

    @Override
    public void onDownloadComplete() {
        int k = kind;
        // The action kinds run owner without any isAdded check of their own.
        switch (k) {
            case 0:
                ((kotlin.jvm.functions.Function0) owner).invoke();
                break;
            case 1:
                ((kotlin.jvm.functions.Function0) owner).invoke();
                break;
            case 2:
                ((kotlin.jvm.functions.Function0) owner).invoke();
                break;
            default:
                TheoryDownloadFragment f2 = (TheoryDownloadFragment) owner;
                // Unzipping starts only while the fragment is added; a late completion does
                // nothing.
                if (f2.isAdded()) {
                    ((TextView) ((DownloadViews) views).tvProgress).setVisibility(8);
                    f2.startUnzipping();
                    break;
                } else break;
        }
    }

    @Override
    public void onError(Error msg) {
        // The error appears only as its string form. The isAdded check matters because
        // requireContext throws once the fragment is detached.
        switch (kind) {
            case 0: {
                Fragment f2 = (Fragment) views;
                if (f2.isAdded()) {
                    Toast.makeText(f2.requireContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
                    break;
                } else break;
            }
            case 1: {
                Fragment f2 = (Fragment) views;
                if (f2.isAdded()) {
                    Toast.makeText(f2.requireContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
                    break;
                } else break;
            }
            case 2: {
                Fragment f2 = (SpeakingQuestionFragment) views;
                if (f2.isAdded()) {
                    Toast.makeText(f2.requireContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
                    break;
                } else break;
            }
            default: {
                TheoryDownloadFragment f = (TheoryDownloadFragment) owner;
                // The screen goes back to its pre-download state: title and content are restored,
                // progress widgets are hidden, and the download button and error text are shown
                // again.
                if (f.isAdded()) {
                    DownloadViews v = (DownloadViews) views;
                    ((TextView) v.tvTitle).setText(f.getString(R.string.theory_download_title));
                    ((TextView) v.tvContent).setText(f.contentText());
                    ((TextView) v.tvContent).setVisibility(0);
                    ((TextView) v.tvProgress).setVisibility(8);
                    ((TextView) v.tvDownloaded).setVisibility(8);
                    ((FrameLayout) v.layoutProgress).setVisibility(8);
                    ((Button) v.btnDownload).setVisibility(0);
                    ((TextView) v.tvError).setVisibility(0);
                    break;
                } else break;
            }
        }
    }
}
