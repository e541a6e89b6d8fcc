/*
 * Inflates the speaking question layout and binds its 22 child views plus one included explanation
 * layout. bind collects the views into an array whose slot 0 is the root. The private constructor
 * then reads them back by index and casts each to its field type. The included layout is found as
 * a view and wrapped by ExplainLayoutBinding.bind, so its own children are reached through
 * viewIncludeLayoutExplain.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

import explain.ExplainLayoutBinding;

/** View binding of fragment_speaking_question_practice (a speaking question page of a part practice). */
public final class FragmentSpeakingQuestionPracticeBinding {
    public final CoordinatorLayout root;
    public final CardView btnContinue;
    public final CardView btnReady;
    public final CardView cvImg;
    public final CardView cvTitle;
    public final AppCompatImageView ivContent;
    public final AppCompatImageView ivMicro;
    public final AppCompatImageView ivSpeaker;
    public final ProgressBar progressBar;
    public final RecyclerView rclContent;
    public final NestedScrollView scrTitle;
    public final TextView tvResult;
    public final TextView tvSkip;
    public final AppCompatTextView tvTapStop;
    public final AppCompatTextView tvTitle;
    public final LinearLayoutCompat viewBottom;
    public final ConstraintLayout viewContainer;
    public final LinearLayoutCompat viewContent;
    public final LinearLayoutCompat viewImg;
    public final ExplainLayoutBinding viewIncludeLayoutExplain;
    public final LinearLayoutCompat viewRecord;
    public final LinearLayoutCompat viewStopRecord;
    public final LinearLayout viewTouch;
    public final WebView wvContent;

    /**
     * Index i of v holds the view for ids[i - 1] in bind, with v[0] the root; for example, ids[13]
     * is tv_title, stored at v[14] and cast to AppCompatTextView. Adding or reordering an id means
     * shifting these indexes to match, and a view of the wrong class fails here with
     * ClassCastException.
     */
    private FragmentSpeakingQuestionPracticeBinding(View[] v, ExplainLayoutBinding explain) {
        this.root = (CoordinatorLayout) v[0];
        this.btnContinue = (CardView) v[1];
        this.btnReady = (CardView) v[2];
        this.cvImg = (CardView) v[3];
        this.cvTitle = (CardView) v[4];
        this.ivContent = (AppCompatImageView) v[5];
        this.ivMicro = (AppCompatImageView) v[6];
        this.ivSpeaker = (AppCompatImageView) v[7];
        this.progressBar = (ProgressBar) v[8];
        this.rclContent = (RecyclerView) v[9];
        this.scrTitle = (NestedScrollView) v[10];
        this.tvResult = (TextView) v[11];
        this.tvSkip = (TextView) v[12];
        this.tvTapStop = (AppCompatTextView) v[13];
        this.tvTitle = (AppCompatTextView) v[14];
        this.viewBottom = (LinearLayoutCompat) v[15];
        this.viewContainer = (ConstraintLayout) v[16];
        this.viewContent = (LinearLayoutCompat) v[17];
        this.viewImg = (LinearLayoutCompat) v[18];
        this.viewRecord = (LinearLayoutCompat) v[19];
        this.viewStopRecord = (LinearLayoutCompat) v[20];
        this.viewTouch = (LinearLayout) v[21];
        this.wvContent = (WebView) v[22];
        this.viewIncludeLayoutExplain = explain;
    }

    /**
     * The class does not implement ViewBinding, so this is a plain accessor for the root, not an
     * override.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentSpeakingQuestionPracticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after inflating so that bind receives the layout root;
        // attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_speaking_question_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSpeakingQuestionPracticeBinding bind(View rootView) {
        int[] ids = {R.id.btn_continue, R.id.btn_ready, R.id.cv_img, R.id.cv_title, R.id.iv_content, R.id.iv_micro,
                R.id.iv_speaker, R.id.progress_bar, R.id.rcl_content, R.id.scr_title, R.id.tv_result, R.id.tv_skip,
                R.id.tv_tap_stop, R.id.tv_title, R.id.view_bottom, R.id.view_container, R.id.view_content,
                R.id.view_img, R.id.view_record, R.id.view_stop_record, R.id.view_touch, R.id.wv_content};
        // One extra slot at the front holds the root: 22 ids give an array of 23.
        View[] views = new View[ids.length + 1];
        views[0] = rootView;
        for (int i = 0; i < ids.length; i++) {
            // Stops at the first missing view, so the message names only that one and later ids
            // are not searched.
            views[i + 1] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i + 1] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The included explanation layout is looked up last, by its include id and apart from the
        // array, since it becomes a nested binding rather than a field cast from a view.
        View explain = ViewBindings.findChildViewById(rootView, R.id.view_include_layout_explain);
        if (explain == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.view_include_layout_explain));
        }
        return new FragmentSpeakingQuestionPracticeBinding(views, ExplainLayoutBinding.bind(explain));
    }
}
