/*
 * Performs a navigation step from the download screen, with the target chosen by mode. Modes 0 and
 * 2 go to the theory download start destination, and mode 1 and any other value go to the
 * saved-review destination. Mode 0 navigates without any check. The other modes navigate only
 * while the fragment is still attached, because DownloadStatusCoroutine posts them two seconds
 * later.
 */
package app.theory;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment;
import com.google.android.gms.internal.ads.ij1;

public final class DownloadNavigationRunnable implements Runnable {

    public DownloadNavigationRunnable(TheoryDownloadFragment theoryDownloadFragment, int mode) {
        this.mode = mode;
        this.fragment = theoryDownloadFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TheoryDownloadFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int ignored = TheoryDownloadFragment.DEFAULT_TYPE;
                ij1.l("this$0", fragment);
                fragment.getNavController().navigate(R.id.start_theory_screen_download, null);
                return;
            }
            case 1: {
                int ignored = TheoryDownloadFragment.DEFAULT_TYPE;
                ij1.l("this$0", fragment);
                // When isAdded is false the runnable does nothing, so getNavController is never
                // reached on a detached fragment.
                if (fragment.isAdded()) {
                    fragment.getNavController().navigate(R.id.action_download_fragment_to_reviewSavedFragment, null);
                    return;
                }
                return;
            }
            case 2:
                if (fragment.isAdded()) {
                    fragment.getNavController().navigate(R.id.start_theory_screen_download, null);
                    return;
                }
                return;
            // DownloadStatusCoroutine posts mode 3, which lands here, when fragmentType is neither
            // 0 nor 1.
            default:
                if (fragment.isAdded()) {
                    fragment.getNavController().navigate(R.id.action_download_fragment_to_reviewSavedFragment, null);
                    return;
                }
                return;
        }
    }

    public final int mode;

    public final TheoryDownloadFragment fragment;
}
