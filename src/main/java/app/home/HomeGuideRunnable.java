/*
 * When run while the fragment is still added, shows step 0 of the home spotlight guide around the
 * fragment's icChooseLevel view, with x filling all three trailing offset slots.
 */
package app.home;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.ij1;

import app.tutorial.spotlight.FocusShape;
import app.tutorial.spotlight.GuideAlignment;
import app.tutorial.spotlight.SpotlightGuide;

/*
  Shows the home guide spotlight around the first icon of the home screen.
*/
public final class HomeGuideRunnable implements Runnable {
    public final int x;
    public final HomeFragment fragment;
    public final int y;
    /**
     * Handed on, together with y, to HomeLayoutListener; the spotlight itself uses neither value.
     */
    public final int width;

    public HomeGuideRunnable(HomeFragment fragment, int x, int y, int width) {
        this.fragment = fragment;
        this.x = x;
        this.y = y;
        this.width = width;
    }

    @Override
    public void run() {
        int x = this.x;
        HomeFragment host = this.fragment;
        ij1.l("this$0", host);
        if (host.isAdded()) {
            FragmentActivity manager = host.requireActivity();
            FocusShape shape = FocusShape.CIRCLE;
            ImageView icon = (ImageView) host.binding.icChooseLevel;
            // The listener receives y and width in the two coordinate slots that
            // HomeGuideDelayRunnable fills with x and y, while x here serves only as the offset.
            HomeLayoutListener listener = new HomeLayoutListener(host, y, width, 0);
            String close = host.getString(R.string.close_guide);
            GuideAlignment alignment = GuideAlignment.LEFT;
            HomeFragmentListener callback = new HomeFragmentListener(host, 0);
            new SpotlightGuide(manager, icon, -1,-1, -1, 1.0, R.layout.layout_empty,
                    listener, true, true, shape, callback,
                    true, 20, 1, close, alignment, x, x, x)
                    .show();
        }
    }
}
