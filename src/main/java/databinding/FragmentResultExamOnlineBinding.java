/*
 * Inflates the online exam result layout and resolves its views into typed fields in one pass.
 * inflate builds the view tree and hands its root to bind. bind looks up each required child by id
 * in a fixed order and builds the object only if all are found; otherwise it throws, naming the
 * first missing id. getRoot returns the top view for a fragment to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_result_exam_online, as view binding generates it. */
public final class FragmentResultExamOnlineBinding implements ViewBinding {
    /**
     * Kept private so the root is reached only through getRoot, as the ViewBinding interface
     * expects.
     */
    private final RelativeLayout rootView;
    public final AppBarLayout appBar;
    public final ImageView btnBack;
    public final TextView btnReload;
    public final RelativeLayout layoutToolBar;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeError;
    public final RelativeLayout relativeLoading;
    public final Toolbar toolBar;
    public final TextView tvError;
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build one, and every instance has passed all of bind's
     * null checks.
     */
    private FragmentResultExamOnlineBinding(RelativeLayout rootView, AppBarLayout appBar, ImageView btnBack, TextView btnReload, RelativeLayout layoutToolBar, ProgressBar pbLoading, RecyclerView recyclerView, RelativeLayout relativeError, RelativeLayout relativeLoading, Toolbar toolBar, TextView tvError, TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.btnReload = btnReload;
        this.layoutToolBar = layoutToolBar;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.relativeError = relativeError;
        this.relativeLoading = relativeLoading;
        this.toolBar = toolBar;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentResultExamOnlineBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent: the root's layout parameters are then not
        // resolved against a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentResultExamOnlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand when asked, so the value handed
        // to bind is always the layout's own root and not the parent. If attachToParent is true,
        // parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_result_exam_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentResultExamOnlineBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the view that was not
        // found. For example, if btn_reload is absent, the search stops there, later ids are never
        // tried, and the message names btn_reload.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btn_reload;
            TextView btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) break missingId;
            id = R.id.layout_tool_bar;
            RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolBar == null) break missingId;
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.relative_error;
            RelativeLayout relativeError = ViewBindings.findChildViewById(rootView, id);
            if (relativeError == null) break missingId;
            id = R.id.relative_loading;
            RelativeLayout relativeLoading = ViewBindings.findChildViewById(rootView, id);
            if (relativeLoading == null) break missingId;
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) break missingId;
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The root is cast to RelativeLayout, so a layout whose top view is another type fails
            // here with a ClassCastException even when every child exists.
            return new FragmentResultExamOnlineBinding((RelativeLayout) rootView, appBar, btnBack, btnReload, layoutToolBar, pbLoading, recyclerView, relativeError, relativeLoading, toolBar, tvError, tvTitle);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
