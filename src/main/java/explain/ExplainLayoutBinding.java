package explain;

import android.view.View;
import android.view.ViewGroup;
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
    public final ViewGroup root;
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
    /**
     * The rows that share this binding with six views under one root fill the fields below;
     * layoutType tells which layout: 9 is the exam history card (card, exam, listening, reading,
     * result and time texts), 10 the meaning row of the word detail (arrow, "see more" row,
     * example list, meaning text, "see more" text, colour bar).
     */
    public int layoutType;
    public View arrowView;
    public View cardView;
    public View seeMoreLayout;
    public View tvExam;
    public View examplesList;
    public View tvListening;
    public View meanText;
    public View tvReading;
    public View moreTextView;
    public View seeMoreText;
    public View tvResult;
    public View colorView;
    public View tvTimeHistory;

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

    public ExplainLayoutBinding(ViewGroup root, View first, View second, View third, View fourth, View fifth,
            View sixth, int layoutType) {
        this.root = root;
        this.ivArrow = null;
        this.ivClose = null;
        this.ivToggle = null;
        this.ivExpand = null;
        this.btnToggle = null;
        this.imgToggleIcon = null;
        this.tabLayout = null;
        this.viewPager = null;
        this.layoutType = layoutType;
        this.arrowView = first;
        this.cardView = first;
        this.seeMoreLayout = second;
        this.tvExam = second;
        this.examplesList = third;
        this.tvListening = third;
        this.meanText = fourth;
        this.tvReading = fourth;
        this.moreTextView = fifth;
        this.seeMoreText = fifth;
        this.tvResult = fifth;
        this.colorView = sixth;
        this.tvTimeHistory = sixth;
    }

    public ViewGroup getRoot() {
        return root;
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
