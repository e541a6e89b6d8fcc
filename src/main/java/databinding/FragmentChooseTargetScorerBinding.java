/*
 * A plain holder for the views of the target-score screen. Every field is filled once through the
 * public constructor. It inflates nothing and finds no views itself, and it does no checks, so a
 * field is null whenever the caller passes null.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** View binding of layout fragment_choose_target_scorer (the route's target score), built by ChooseTargetScorerFragment. */
public final class FragmentChooseTargetScorerBinding {
    public final RelativeLayout root;
    public final CardView btnCancel;
    public final CardView btnContinue;
    public final ImageView imgBackBottom;
    public final ImageView ivTopOnboard3;
    public final ProgressBar pbLoading;
    public final RelativeLayout rootLayout;
    public final TextView tv500;
    public final TextView tv700;
    public final TextView tv900;
    public final TextView tvContinue;
    public final TextView tvError;
    public final TextView tvTitleOnboard3;

    /**
     * Each argument is stored in the field of the same name. root and rootLayout are separate
     * parameters of the same type, so whether they are one view depends on the caller. tv500,
     * tv700 and tv900 are likewise only told apart by argument position.
     */
    public FragmentChooseTargetScorerBinding(RelativeLayout root, CardView btnCancel, CardView btnContinue, ImageView imgBackBottom, ImageView ivTopOnboard3, ProgressBar pbLoading, RelativeLayout rootLayout, TextView tv500, TextView tv700, TextView tv900, TextView tvContinue, TextView tvError, TextView tvTitleOnboard3) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.imgBackBottom = imgBackBottom;
        this.ivTopOnboard3 = ivTopOnboard3;
        this.pbLoading = pbLoading;
        this.rootLayout = rootLayout;
        this.tv500 = tv500;
        this.tv700 = tv700;
        this.tv900 = tv900;
        this.tvContinue = tvContinue;
        this.tvError = tvError;
        this.tvTitleOnboard3 = tvTitleOnboard3;
    }
}
