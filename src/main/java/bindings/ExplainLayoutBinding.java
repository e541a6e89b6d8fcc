/*
 * Holds the views of several screen layouts in one type: each constructor fills only the fields
 * its layout has and leaves the others null, and kind records which layout the caller bound. A
 * caller checks kind, or null-checks a field, before reading a view that only some layouts carry.
 * Every field except kind is typed View, so a reader casts it back to the widget type the matching
 * constructor took.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the toolbar screens built by their fragments: the account manager
 * (fragment_account_manager, kind 4), the answers of a speaking and writing test
 * (fragment_answer_speaking_writing_tes, kind 5) and the download manager
 * (fragment_download_manager, kind 6); and the route tab's frame with its loading and error views
 * (fragment_route, kind 7).
 */
public final class ExplainLayoutBinding {
    /**
     * Set by every constructor; in the second and third constructors rootLayout points at this
     * same object.
     */
    public final View root;
    public View rootLayout;
    public View appBar;
    public View btnBack;
    public View frameContainer;
    public View layoutDownload;
    public View layoutToolBar;
    public View toolBar;
    public View tvTitle;
    public View recyclerView;
    /**
     * Only the fourth constructor sets this, from its reload card.
     */
    public View button;
    public View imgError;
    public View progressBar;
    public View errorLayout;
    /**
     * Stored as given by every constructor; nothing here checks it against the views passed in.
     */
    public final int kind;

    /**
     * Keeps a separate inner rootLayout apart from root; appBar, layoutDownload, recyclerView and
     * the error views stay null.
     */
    public ExplainLayoutBinding(RelativeLayout root, ImageView btnBack, FrameLayout frameContainer,
            RelativeLayout layoutToolBar, RelativeLayout rootLayout, Toolbar toolBar, TextView tvTitle, int kind) {
        this.root = root;
        this.btnBack = btnBack;
        this.frameContainer = frameContainer;
        this.layoutToolBar = layoutToolBar;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    public ExplainLayoutBinding(CoordinatorLayout root, AppBarLayout appBar, ImageView btnBack,
            LinearLayout layoutDownload, RelativeLayout layoutToolBar, Toolbar toolBar, TextView tvTitle, int kind) {
        this.root = root;
        // This layout has no inner root, so rootLayout aliases root and both fields name one view.
        this.rootLayout = root;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.layoutDownload = layoutDownload;
        this.layoutToolBar = layoutToolBar;
        this.toolBar = toolBar;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    public ExplainLayoutBinding(ConstraintLayout root, AppBarLayout appBar, ImageView btnBack,
            RelativeLayout layoutToolBar, RecyclerView recyclerView, Toolbar toolBar, TextView tvTitle, int kind) {
        this.root = root;
        this.rootLayout = root;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.layoutToolBar = layoutToolBar;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    /**
     * The loading and error frame maps its widgets onto the generic fields button, progressBar and
     * errorLayout, and its error title reuses tvTitle, so here tvTitle is not a toolbar title.
     */
    public ExplainLayoutBinding(FrameLayout root, CardView btnReload, FrameLayout rootLayout, ImageView imgError,
            ProgressBar pbLoading, RelativeLayout relativeError, TextView tvTitleError, int kind) {
        this.root = root;
        this.button = btnReload;
        this.rootLayout = rootLayout;
        this.imgError = imgError;
        this.progressBar = pbLoading;
        this.errorLayout = relativeError;
        this.tvTitle = tvTitleError;
        this.kind = kind;
    }
}
