/*
 * Holds typed references to the views of layout fragment_answer_exam_online and builds them from a
 * freshly inflated tree. inflate creates the tree without attaching it, adds it to the parent only
 * on request, then hands the root to bind, which looks up each required child by id and stops at
 * the first one missing. The root is exposed twice, through getRoot and through container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout fragment_answer_exam_online, as view binding generates it. */
public final class FragmentAnswerExamOnlineBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /** The root, which the answer pages are added to under the header. */
    public final RelativeLayout container;
    public final ImageView btnBack;
    public final LinearLayout header;
    public final RelativeLayout layoutToolBar;
    public final TabLayout tabLayout;
    public final TextView tvTitle;

    /**
     * container is assigned the same root object as rootView, so the two fields always hold one
     * RelativeLayout.
     */
    private FragmentAnswerExamOnlineBinding(RelativeLayout rootView, ImageView btnBack, LinearLayout header, RelativeLayout layoutToolBar, TabLayout tabLayout, TextView tvTitle) {
        this.rootView = rootView;
        this.container = rootView;
        this.btnBack = btnBack;
        this.header = header;
        this.layoutToolBar = layoutToolBar;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's XML layout params are not resolved against any parent, and
     * nothing is attached.
     */
    public static FragmentAnswerExamOnlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated with attach false and added afterwards, so bind receives the
     * layout's own root either way; attachToParent true needs a non-null parent, or addView
     * throws.
     */
    public static FragmentAnswerExamOnlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_answer_exam_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAnswerExamOnlineBinding bind(View rootView) {
        int id;
        // The labelled block lets every lookup jump out on the first missing view, and id still
        // holds that view's id for the error message below.
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.layout_tool_bar;
            RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolBar == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The cast is unchecked, so a root that is not a RelativeLayout throws
            // ClassCastException here.
            return new FragmentAnswerExamOnlineBinding((RelativeLayout) rootView, btnBack, header, layoutToolBar, tabLayout, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
