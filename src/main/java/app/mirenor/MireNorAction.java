/*
 * Runs one of several actions on a DetailMireNorHappeningFragment when its DoubleTapListener
 * callback fires, chosen by the int type fixed at construction. MireNorClickListener builds types
 * 1, 2 and 3, and StartExamCallback passes type 4 to ExamRankSheet, so the sheet's callback lands
 * in the default branch and clears isLoaded.
 */
package app.mirenor;

import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;
import com.github.ybq.android.spinkit.SpinKitView;

import app.banner.events.DoubleTapListener;
import databinding.FragmentDetailExamOnlineHappeningBinding;
import app.viewmodel.AppEventViewModel;

import androidx.navigation.NavDestination;

public final class MireNorAction implements DoubleTapListener {
    public final DetailMireNorHappeningFragment fragment;

    public final int type;

    public MireNorAction(final DetailMireNorHappeningFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        final int type = this.type;
        final DetailMireNorHappeningFragment fragment = this.fragment;
        switch (type) {
            // Clearing canRetry here blocks the type 3 click in MireNorClickListener until
            // canRetry is set again or the event is finished; 8 is View.GONE and 0 is
            // View.VISIBLE.
            case 0: {
                fragment.canRetry = false;
                final FragmentDetailExamOnlineHappeningBinding binding = fragment.binding;
                binding.relativeResult.setVisibility(8);
                final FragmentDetailExamOnlineHappeningBinding binding2 = fragment.binding;
                binding2.spinKitRecord.setVisibility(0);
                break;
            }
            case 1: {
                fragment.getNavController().popBackStack();
                fragment.getViewModel().postTitle("onInterval_ads");
                break;
            }
            case 2: {
                final NavDestination destination = fragment.getNavController().getCurrentDestination();
                // Navigating only from the detail destination means a repeated tap, arriving after
                // the first navigation, does not use an action the new destination does not own,
                // which the Navigation library rejects with an exception.
                if (destination != null && destination.getId() == R.id.detailMireNorHappeningFragment) {
                    fragment.getNavController().navigate(R.id.action_detailMireNorHappeningFragment_to_infoMireNorFragment, null);
                    break;
                }
                break;
            }
            case 3: {
                fragment.scheduleResultFetch();
                break;
            }
            default: {
                fragment.isLoaded = false;
                break;
            }
        }
    }
}
