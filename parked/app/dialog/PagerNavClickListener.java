/*
 * Handles taps on a route-info bottom sheet's pager controls, with index choosing the action.
 * Index 0 plays the shared click animation at scale 0.96 with IndexedAction 9 bound to the sheet.
 * Index 1 moves the ViewPager one page back, and any other index moves it one page forward. Page
 * moves read the sheet's currentPage and pageCount and go through the binding's h view, cast to
 * ViewPager, with smooth scrolling.
 */
package app.dialog;

import android.support.v4.media.b_2;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import actions.IndexedAction;
import animation.ViewAnimator;
import com.google.android.gms.internal.ads.ij1;

public final class PagerNavClickListener implements View.OnClickListener {
    public final int index;
    public final RouteInfoBottomSheet owner;

    public PagerNavClickListener(RouteInfoBottomSheet routeInfoBottomSheet, int index) {
        this.index = index;
        this.owner = routeInfoBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.index;
        RouteInfoBottomSheet routeInfoBottomSheet = this.owner;
        switch (action) {
            case 0: {
                int defaultState = RouteInfoBottomSheet.DEFAULT_STATE;
                ij1.l("this$0", routeInfoBottomSheet);
                ViewAnimator.animateClick(view, new IndexedAction(9, routeInfoBottomSheet), 0.96f);
                return;
            }
            case 1: {
                int defaultState = RouteInfoBottomSheet.DEFAULT_STATE;
                ij1.l("this$0", routeInfoBottomSheet);
                // Back stops at the first page: with currentPage 0 the tap does nothing.
                if (routeInfoBottomSheet.currentPage > 0) {
                    b_2 guideBinding = routeInfoBottomSheet.binding;
                    ij1.h(guideBinding);
                    ((ViewPager) guideBinding.h).setCurrentItem(routeInfoBottomSheet.currentPage - 1, true);
                    return;
                }
                return;
            }
            default: {
                int defaultState = RouteInfoBottomSheet.DEFAULT_STATE;
                ij1.l("this$0", routeInfoBottomSheet);
                // Forward stops at the last page. With pageCount 4 and currentPage 3 the test 3 <
                // 3 fails and nothing moves, so the target always stays within 0 to pageCount - 1.
                if (routeInfoBottomSheet.currentPage < routeInfoBottomSheet.pageCount - 1) {
                    b_2 guideBinding2 = routeInfoBottomSheet.binding;
                    ij1.h(guideBinding2);
                    ((ViewPager) guideBinding2.h).setCurrentItem(routeInfoBottomSheet.currentPage + 1, true);
                    return;
                }
                return;
            }
        }
    }
}
