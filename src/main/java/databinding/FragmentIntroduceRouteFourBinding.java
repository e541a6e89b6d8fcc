/*
 * Holds three views of a route introduction page and an int kind, all set once by the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout fragment_introduce_route_four (a page of the route introduction). */
public final class FragmentIntroduceRouteFourBinding {
    /**
     * The fields are typed Object even though the constructor takes typed views, so a caller must
     * cast back before use, for example primary to LinearLayout.
     */
    public final Object primary;
    public final Object ivBg;
    public final Object tvTitle;
    public final int kind;

    public FragmentIntroduceRouteFourBinding(LinearLayout primary, ImageView ivBg, TextView tvTitle, int kind) {
        this.primary = primary;
        this.ivBg = ivBg;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }
}
