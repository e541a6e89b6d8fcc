/*
 * Holds the views of one part-description screen so that code can reach each view through a typed
 * field instead of repeated lookups. The class does no lookup of its own. A caller finds the 27
 * views and passes them to the constructor, which stores each one unchanged in the final field of
 * the same name. Because every field is final and set only there, the set of views stays fixed for
 * the life of the object.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;

/** View binding of layout fragment_part_description: the views its screen looks up, by id. */
public final class FragmentPartDescriptionBinding {
    /**
     * Top view of the layout, held apart from rootLayout below; the caller passes both, and
     * nothing here requires them to be distinct objects.
     */
    public final RelativeLayout root;
    public final ImageView btnBack;
    public final CardView cardReload;
    public final CardView cardStart;
    public final ImageView ivType;
    public final LinearLayout layoutCountTime;
    public final CardView layoutDesc;
    public final RelativeLayout layoutNumber;
    public final RelativeLayout layoutSectionProgress;
    public final RelativeLayout layoutToolBar;
    public final NestedScrollView nestedScrollView;
    public final ProgressBar pbComplete;
    public final ProgressBar pbLoading;
    public final RelativeLayout rootLayout;
    public final SwitchCompat scCountTime;
    /**
     * Typed as the app's own spinner text view, so the caller must pass that class or a subclass,
     * not a plain TextView.
     */
    public final SpinnerTextView spQuestion;
    public final TextView tvError;
    public final TextView tvGuide;
    public final TextView tvQuestion;
    public final TextView tvQuestionDesc;
    public final TextView tvQuestionDescEn;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTitleUpdate;
    public final TextView tvTotalCorrect;
    public final TextView tvTotalDid;
    public final LinearLayoutCompat viewGuide;

    /**
     * Arguments are positional and many share a type (ten TextViews, five RelativeLayouts), so two
     * of the same type passed in swapped order still compile yet bind the wrong views. No argument
     * is checked for null.
     */
    public FragmentPartDescriptionBinding(RelativeLayout root, ImageView btnBack, CardView cardReload, CardView cardStart, ImageView ivType, LinearLayout layoutCountTime, CardView layoutDesc, RelativeLayout layoutNumber, RelativeLayout layoutSectionProgress, RelativeLayout layoutToolBar, NestedScrollView nestedScrollView, ProgressBar pbComplete, ProgressBar pbLoading, RelativeLayout rootLayout, SwitchCompat scCountTime, SpinnerTextView spQuestion, TextView tvError, TextView tvGuide, TextView tvQuestion, TextView tvQuestionDesc, TextView tvQuestionDescEn, TextView tvTime, TextView tvTitle, TextView tvTitleUpdate, TextView tvTotalCorrect, TextView tvTotalDid, LinearLayoutCompat viewGuide) {
        this.root = root;
        this.btnBack = btnBack;
        this.cardReload = cardReload;
        this.cardStart = cardStart;
        this.ivType = ivType;
        this.layoutCountTime = layoutCountTime;
        this.layoutDesc = layoutDesc;
        this.layoutNumber = layoutNumber;
        this.layoutSectionProgress = layoutSectionProgress;
        this.layoutToolBar = layoutToolBar;
        this.nestedScrollView = nestedScrollView;
        this.pbComplete = pbComplete;
        this.pbLoading = pbLoading;
        this.rootLayout = rootLayout;
        this.scCountTime = scCountTime;
        this.spQuestion = spQuestion;
        this.tvError = tvError;
        this.tvGuide = tvGuide;
        this.tvQuestion = tvQuestion;
        this.tvQuestionDesc = tvQuestionDesc;
        this.tvQuestionDescEn = tvQuestionDescEn;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTitleUpdate = tvTitleUpdate;
        this.tvTotalCorrect = tvTotalCorrect;
        this.tvTotalDid = tvTotalDid;
        this.viewGuide = viewGuide;
    }
}

