/*
 * Holds the views of an event list screen in public final fields. The public constructor sets each
 * field once from its matching argument. There is no inflate or bind step here, so the caller must
 * find every view itself and pass them in the constructor's order.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_exam_online_event (the online exam event list), built by MireNorEventFragment. */
public final class FragmentExamOnlineEventBinding {
    public final RelativeLayout root;
    public final AppBarLayout appBar;
    public final ImageView btnBack;
    public final ImageView btnInfo;
    public final TextView btnReload;
    public final RelativeLayout layoutToolBar;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeError;
    public final RelativeLayout relativeLoading;
    /**
     * rootLayout is a separate field from root, and nothing here requires the two to be the same
     * view.
     */
    public final RelativeLayout rootLayout;
    public final Toolbar toolBar;
    public final TextView tvError;
    public final TextView tvLoading;
    public final TextView tvTitle;

    /**
     * Stores each argument as given, with no null or type checks, so a view that was never found
     * only fails later, where the field is used.
     */
    public FragmentExamOnlineEventBinding(RelativeLayout root, AppBarLayout appBar, ImageView btnBack, ImageView btnInfo, TextView btnReload, RelativeLayout layoutToolBar, ProgressBar pbLoading, RecyclerView recyclerView, RelativeLayout relativeError, RelativeLayout relativeLoading, RelativeLayout rootLayout, Toolbar toolBar, TextView tvError, TextView tvLoading, TextView tvTitle) {
        this.root = root;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.btnInfo = btnInfo;
        this.btnReload = btnReload;
        this.layoutToolBar = layoutToolBar;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.relativeError = relativeError;
        this.relativeLoading = relativeLoading;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.tvError = tvError;
        this.tvLoading = tvLoading;
        this.tvTitle = tvTitle;
    }
}
