/*
 * Reacts to scroll changes on three screens, with kind choosing how the shared target fragment is
 * cast. Kind 0 collapses or expands the notebook detail screen's expandable layout. Kind 1 and any
 * other kind show or hide the route screens' bottom navigation through a HomeSaleController. The
 * target must be of the type its kind expects, or the cast throws ClassCastException.
 */
package app.notebook.listener;

import android.view.View;

import app.base.BaseFragment;
import app.home.HomeSaleController;
import app.route.OverviewRouteFragment;
import app.route.RouteDetailFragment;
import app.ui.binding.ComingSoonBinding;

import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.android.gms.internal.ads.ij1;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Handles scroll interaction for multiple fragment scenarios.
 * kind = 0 -> DetailNotebookFragment (Notebook Detail)
 * kind = 1 -> RouteDetailFragment
 * any other kind -> OverviewRouteFragment
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final BaseFragment target;
    public final int kind;

    public ScrollChangeListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DetailNotebookFragment DetailNotebookFragment;
        RouteDetailFragment RouteDetailFragment;
        OverviewRouteFragment OverviewRouteFragment;
        HomeSaleController homeSaleController;
        boolean isDown;

        switch (kind) {
            case 0:
                DetailNotebookFragment = (DetailNotebookFragment) target;
                int initialState = DetailNotebookFragment.INITIAL_STATE;

                ij1.l("this$0", DetailNotebookFragment);
                // Toggles the expandable layout once each time the scroll direction changes.
                if (DetailNotebookFragment.isVisibleList && oldScrollY != 0) {
                    // isFirstLoad works as a latch. A positive oldScrollY toggles the layout only
                    // while the flag is true and then clears it. A negative one toggles only while
                    // the flag is false and then sets it. So a run of scroll events with the same
                    // sign toggles the layout once.
                    if (oldScrollY > 0) {
                        if (!DetailNotebookFragment.isFirstLoad) {
                            return;
                        }
                        DetailNotebookFragment.isFirstLoad = false;
                        ComingSoonBinding ComingSoonBinding = DetailNotebookFragment.binding;
                        ij1.h(ComingSoonBinding);
                        ExpandableLayout ExpandableLayout2 = (ExpandableLayout) ComingSoonBinding.expandableLayout;
                        int state = ExpandableLayout2.getState();
                        // States 2 and 3 collapse the layout, and every other state expands it.
                        if (state == 2 || state == 3) {
                            ExpandableLayout2.setExpanded(false);
                            return;
                        }
                        ExpandableLayout2.setExpanded(true);
                        return;
                    }
                    // Reaching here means oldScrollY is negative, since zero was excluded by the
                    // enclosing check.
                    if (DetailNotebookFragment.isFirstLoad) {
                        return;
                    }
                    DetailNotebookFragment.isFirstLoad = true;
                    ComingSoonBinding ComingSoonBinding2 = DetailNotebookFragment.binding;
                    ij1.h(ComingSoonBinding2);
                    ExpandableLayout expandableLayout2 = (ExpandableLayout) ComingSoonBinding2.expandableLayout;
                    int state2 = expandableLayout2.getState();
                    if (state2 == 2 || state2 == 3) {
                        expandableLayout2.setExpanded(false);
                        return;
                    }
                    expandableLayout2.setExpanded(true);
                    return;
                }
                return;
            case 1:
                RouteDetailFragment = (RouteDetailFragment) target;
                int defaultPosition = RouteDetailFragment.DEFAULT_POSITION;
                ij1.l("this$0", RouteDetailFragment);

                homeSaleController = RouteDetailFragment.dayCountView;
                if (homeSaleController != null) {
                    // The bottom navigation gets true only when the previous offset is at least 1
                    // and the new one is larger. Old 40 to new 60 gives true, old 0 to new 30
                    // gives false, and old 60 to new 40 gives false.
                    homeSaleController.toggleBottomNav(2, 1 <= oldScrollY && oldScrollY < scrollY);
                }

                return;
            default:
                OverviewRouteFragment = (OverviewRouteFragment) target;
                int initialPos = OverviewRouteFragment.INITIAL_POS;
                ij1.l("this$0", OverviewRouteFragment);

                isDown = 1 <= oldScrollY && oldScrollY < scrollY;
                homeSaleController = OverviewRouteFragment.processCallback;
                // A null controller skips the update, as in kind 1.
                if (homeSaleController != null) {
                    homeSaleController.toggleBottomNav(2, isDown);
                }

                return;
        }
    }
}
