/*
 * Runnable that shows a spotlight guide around one bottom navigation item of the home screen,
 * provided the fragment is still attached. It passes itemIndex and itemCount to a
 * HomeLayoutListener and uses a HomeFragmentListener with kind 4 as the dismiss callback. The
 * close control is labelled with the close_guide string.
 */
package app.home;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.gms.internal.ads.ij1;

public final class HomeGuideRunnable2 implements Runnable {
    public final HomeFragment fragment;
    public final int itemIndex;
    public final int itemCount;
    public final BottomNavigationItemView itemView;

    public HomeGuideRunnable2(HomeFragment homeFragment, BottomNavigationItemView itemView, int i, int i2) {
        this.fragment = homeFragment;
        this.itemView = itemView;
        this.itemIndex = i;
        this.itemCount = i2;
    }

    @Override
    public final void run() {
        app.tutorial.spotlight.GuideAlignment alignment = app.tutorial.spotlight.GuideAlignment.LEFT;
        int i = HomeFragment.REQUEST_CODE;
        HomeFragment homeFragment = this.fragment;
        ij1.l("this$0", homeFragment);
        BottomNavigationItemView itemView = this.itemView;
        ij1.l("$itemView", itemView);
        // The runnable may run after the fragment has left its activity. requireActivity would
        // throw then, so the guide is skipped.
        if (homeFragment.isAdded()) {
            androidx.fragment.app.FragmentActivity activity = homeFragment.requireActivity();
            app.tutorial.spotlight.FocusShape focusShape = app.tutorial.spotlight.FocusShape.CIRCLE;
            HomeLayoutListener listener = new HomeLayoutListener(this.itemIndex, homeFragment, this.itemCount);
            String closeText = homeFragment.getString(R.string.close_guide);
            HomeFragmentListener dismiss = new HomeFragmentListener(homeFragment, 4);
            // Uses a circular focus on the item, layout_empty as content and LEFT alignment. The
            // remaining positional values are passed to SpotlightGuide as written, and show is
            // called at once.
            new app.tutorial.spotlight.SpotlightGuide(activity, itemView, -1, -1, -1, 1.0d, R.layout.layout_empty, listener, true, true, focusShape, dismiss, true, 20, 1, closeText, alignment, 0, 0, 0).show();
        }
    }
}
