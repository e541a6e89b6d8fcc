/*
 * Holds the views of a test's answer review layout, stored exactly as given by a single
 * constructor along with a caller-chosen kind. All fields are final, so a binding keeps pointing
 * at the same views for its whole life.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the answer review of a test (fragment_exam_answer, kind 0); rootContainer is the root,
 * which the review adds its progress circle to.
 */
public final class FragmentExamAnswerBinding {
    public final RelativeLayout root;
    public final AppBarLayout appBar;
    public final ImageView btnBack;
    public final RelativeLayout rootContainer;
    public final RelativeLayout layoutToolBar;
    public final TabLayout tabLayout;
    public final TextView tvTitle;
    public final int kind;

    /**
     * Stores the arguments unchanged. root and rootContainer are separate parameters, so they
     * refer to one view only if the caller passes the same object for both. kind is kept without
     * any check.
     */
    public FragmentExamAnswerBinding(RelativeLayout root, AppBarLayout appBar, ImageView btnBack,
            RelativeLayout rootContainer, RelativeLayout layoutToolBar, TabLayout tabLayout, TextView tvTitle, int kind) {
        this.root = root;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.rootContainer = rootContainer;
        this.layoutToolBar = layoutToolBar;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }
}
