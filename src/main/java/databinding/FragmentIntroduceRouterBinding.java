/*
 * Holds the views of a paged introduction with a dot indicator and a start card. The public
 * constructor sets each field once.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** View binding of layout fragment_introduce_router (the route introduction pager), built by IntroduceFragment. */
public final class FragmentIntroduceRouterBinding {
    public final RelativeLayout root;
    public final CardView btnStart;
    /**
     * DotsIndicator comes from the viewpagerdotsindicator library. This class only stores it and
     * does not attach it to scaleViewpager.
     */
    public final DotsIndicator dotsIndicator;
    public final ViewPager scaleViewpager;
    public final TextView tvStart;

    public FragmentIntroduceRouterBinding(RelativeLayout root, CardView btnStart, DotsIndicator dotsIndicator, ViewPager scaleViewpager, TextView tvStart) {
        this.root = root;
        this.btnStart = btnStart;
        this.dotsIndicator = dotsIndicator;
        this.scaleViewpager = scaleViewpager;
        this.tvStart = tvStart;
    }
}
