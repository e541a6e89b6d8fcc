package explain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the explanation panel included in the question pages (layout_explain): its arrow,
 * toggle and close buttons and the tabs with their pager of explanations.
 */
public final class ExplainLayoutBinding {
    public final LinearLayout root;
    public final ImageView ivArrow;
    /** The arrow under the name the route's question page reads. */
    public final ImageView ivExpand;
    /** The toggle and the arrow under the names the placement test page reads. */
    public final ImageView btnToggle;
    public final ImageView imgToggleIcon;
    public final ImageView ivClose;
    public final ImageView ivToggle;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ExplainLayoutBinding(LinearLayout root, ImageView ivArrow, ImageView ivClose, ImageView ivToggle,
            TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivExpand = ivArrow;
        this.btnToggle = ivToggle;
        this.imgToggleIcon = ivArrow;
        this.ivClose = ivClose;
        this.ivToggle = ivToggle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ExplainLayoutBinding bind(View rootView) {
        int id = R.id.iv_arrow;
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow != null) {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.iv_toggle;
                ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
                if (ivToggle != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.view_pager;
                        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            return new ExplainLayoutBinding((LinearLayout) rootView, ivArrow, ivClose, ivToggle, tabLayout, viewPager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
