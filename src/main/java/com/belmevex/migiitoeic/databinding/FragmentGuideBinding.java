/*
 * Inflates the guide layout and holds its toolbar, back button, title, page pager and dots
 * indicator. inflate first checks that every required id is present and throws at the first one
 * missing. It then looks each view up again and passes the results to the constructor, together
 * with the root cast to RelativeLayout.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** View binding of layout fragment_guide: the part guide's pages and its toolbar. */
public final class FragmentGuideBinding {
    public final RelativeLayout root;
    public final RelativeLayout layoutToolBar;
    public final ImageView btnBack;
    public final TextView tvTitle;
    public final ViewPager scaleViewPager;
    public final DotsIndicator dotsIndicator;

    public FragmentGuideBinding(RelativeLayout root, RelativeLayout layoutToolBar, ImageView btnBack, TextView tvTitle,
            ViewPager scaleViewPager, DotsIndicator dotsIndicator) {
        this.root = root;
        this.layoutToolBar = layoutToolBar;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.scaleViewPager = scaleViewPager;
        this.dotsIndicator = dotsIndicator;
    }

    public static FragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The order here only decides which missing id is reported first. The constructor call
        // below does its own lookups in parameter order.
        int[] ids = {R.id.layout_tool_bar, R.id.btn_back, R.id.tv_title, R.id.scale_view_pager, R.id.dots_indicator};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // findViewById also matches the root itself, and its generic result takes each parameter's
        // type. A view of another type throws ClassCastException here.
        return new FragmentGuideBinding((RelativeLayout) root, root.findViewById(R.id.layout_tool_bar), root.findViewById(R.id.btn_back),
                root.findViewById(R.id.tv_title), root.findViewById(R.id.scale_view_pager), root.findViewById(R.id.dots_indicator));
    }
}
