/*
 * Shows one spotlight guide step around a bottom navigation item when run. The variant selects the
 * step number handed to both HomeLayoutListener and HomeFragmentListener (1, 2 or 3), and it also
 * selects the three trailing offset arguments of SpotlightGuide. Nothing is shown once the
 * fragment is no longer added, so a late run after detachment does nothing.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.ij1;

import app.tutorial.spotlight.FocusShape;
import app.tutorial.spotlight.GuideAlignment;
import app.tutorial.spotlight.SpotlightGuide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;

/*
  Shows the home guide spotlight around a navigation item; the variant picks
  the offsets and the next guide step.
*/
public final class HomeGuideDelayRunnable implements Runnable {
    /**
     * Values 0 and 1 select the first two cases; any other value runs the default case as step 3.
     */
    public final int variant;
    public final HomeFragment fragment;
    public final BottomNavigationItemView itemView;
    /**
     * Passed to SpotlightGuide as a signed offset; its sign and the offset slots it fills depend
     * on the variant.
     */
    public final int margin;
    /**
     * x and y are not used by the spotlight itself; they are only handed on to HomeLayoutListener.
     */
    public final int x;
    public final int y;

    public HomeGuideDelayRunnable(HomeFragment fragment, BottomNavigationItemView itemView,
                          int margin, int x, int y, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.itemView = itemView;
        this.margin = margin;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0: {
                int yCoord = this.y;
                int xCoord = this.x;
                BottomNavigationItemView itemView = this.itemView;
                int offset = this.margin;
                HomeFragment host = this.fragment;
                ij1.l("this$0", host);
                ij1.l("$itemView", itemView);
                // isAdded is checked before requireActivity, which throws when the fragment is not
                // attached to an activity.
                if (host.isAdded()) {
                    FragmentActivity manager = host.requireActivity();
                    FocusShape shape = FocusShape.CIRCLE;
                    HomeLayoutListener listener = new HomeLayoutListener(host, xCoord, yCoord, 1);
                    String close = host.getString(R.string.close_guide);
                    GuideAlignment alignment = GuideAlignment.LEFT;
                    HomeFragmentListener callback = new HomeFragmentListener(host, 1);
                    // Variant 0 passes -margin, margin, margin as the last three arguments, so
                    // margin 12 gives -12, 12, 12. The listener and the callback both receive step
                    // 1.
                    new SpotlightGuide(manager, itemView, -1, -1, -1, 1.0, R.layout.layout_empty,
                            listener, true, true, shape, callback,
                            true, 20, 1, close, alignment, -offset, offset, offset)
                            .show();
                }
                break;
            }
            case 1: {
                int yCoord = this.y;
                int xCoord = this.x;
                BottomNavigationItemView itemView = this.itemView;
                int offset = this.margin;
                HomeFragment host = this.fragment;
                ij1.l("this$0", host);
                ij1.l("$itemView", itemView);
                if (host.isAdded()) {
                    FragmentActivity manager = host.requireActivity();
                    FocusShape shape = FocusShape.CIRCLE;
                    HomeLayoutListener listener = new HomeLayoutListener(host, xCoord, yCoord, 2);
                    String close = host.getString(R.string.close_guide);
                    GuideAlignment alignment = GuideAlignment.LEFT;
                    HomeFragmentListener callback = new HomeFragmentListener(host, 2);
                    // Same as variant 0, except the first trailing offset is +margin instead of
                    // -margin and the step passed on is 2.
                    new SpotlightGuide(manager, itemView, -1, -1, -1, 1.0, R.layout.layout_empty,
                            listener, true, true, shape, callback,
                            true, 20, 1, close, alignment, offset, offset, offset)
                            .show();
                }
                break;
            }
            default: {
                HomeFragment host = this.fragment;
                ij1.l("this$0", host);
                ij1.l("$itemView", this.itemView);
                if (host.isAdded()) {
                    FragmentActivity manager = host.requireActivity();
                    FocusShape shape = FocusShape.CIRCLE;
                    // The default case passes -margin, 0, 0 (margin 12 gives -12, 0, 0) and passes
                    // on step 3.
                    int negMargin = -this.margin;
                    HomeLayoutListener listener = new HomeLayoutListener(host, this.x, this.y, 3);
                    String close = host.getString(R.string.close_guide);
                    GuideAlignment alignment = GuideAlignment.LEFT;
                    HomeFragmentListener callback = new HomeFragmentListener(host, 3);
                    new SpotlightGuide(manager, this.itemView, -1, -1, -1, 1.0, R.layout.layout_empty,
                            listener, true, true, shape, callback,
                            true, 20, 1, close, alignment, negMargin, 0, 0)
                            .show();
                }
                break;
            }
        }
    }
}
