/*
 * Runs one of two fragment actions when its listener fires, chosen by type: 0 pops the fragment's
 * navigation back stack, and any other value sets the fragment's hasLoaded flag to false.
 */
package app.download;

import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;

import app.banner.events.DoubleTapListener;

public final class FragmentAction implements DoubleTapListener {

    public final DownloadManagerFragment fragment;
    public final int type;

    public FragmentAction(
            DownloadManagerFragment fragment,
            int type
    ) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        switch (type) {
            case 0:
                fragment.getNavController().popBackStack();
                break;
            default:
                fragment.hasLoaded = false;
                break;
        }
    }
}
