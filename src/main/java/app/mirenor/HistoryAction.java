/*
 * Runs one of several actions on a DetailHistoryMireNorFragment when its DoubleTapListener
 * callback fires, chosen by the int type fixed at construction. The actions read and write the
 * fragment's binding, navigation controller, view model and isInitialized flag directly.
 */
package app.mirenor;

import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;

import app.banner.events.DoubleTapListener;
import databinding.FragmentDetailHistoryExamOnlineBinding;
import app.viewmodel.AppEventViewModel;

public final class HistoryAction implements DoubleTapListener {
    public final DetailHistoryMireNorFragment fragment;

    /**
     * Selects the branch in onDoubleTap: 0 and 1 have their own branches, and 2 or any other value
     * clears isInitialized.
     */
    public final int type;

    public HistoryAction(final DetailHistoryMireNorFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        final DetailHistoryMireNorFragment fragment = this.fragment;
        switch (this.type) {
            // Swaps the result panel for the loading spinner: 8 is View.GONE and 0 is
            // View.VISIBLE.
            case 0: {
                final FragmentDetailHistoryExamOnlineBinding binding = fragment.binding;
                binding.relativeResult.setVisibility(8);
                final FragmentDetailHistoryExamOnlineBinding binding2 = fragment.binding;
                binding2.spinKitRecord.setVisibility(0);
                break;
            }
            case 1: {
                fragment.getNavController().popBackStack();
                fragment.getViewModel().postTitle("onInterval_ads");
                break;
            }
            case 2: {
                fragment.isInitialized = false;
                break;
            }
            default: {
                fragment.isInitialized = false;
                break;
            }
        }
    }
}
