/*
 * Makes the given BottomSheetViewPager run layout again each time a page is selected; the other
 * page-change callbacks keep their no-op defaults.
 */
package app.practice.answer;

import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.view.custom_view.practice.BottomSheetViewPager;

public final class PagerLayoutRequester extends ViewPager.SimpleOnPageChangeListener {
    public final BottomSheetViewPager pager;

    public PagerLayoutRequester(BottomSheetViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(int position) {
        pager.requestLayout();
    }
}
