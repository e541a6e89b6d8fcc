/*
 * Builds and holds the views of the fragment_practice_result layout. inflate creates the layout
 * and hands its root to bind. bind finds each of the 22 child views by id, requires every one to
 * exist, casts it to its expected type and passes them all, with the root, to the constructor. A
 * missing view stops binding with an exception naming the absent id, so a screen gets either a
 * binding with every field filled or none at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_practice_result (a part practice's result): the views its screen reads, by id. */
public final class ExamQuestionBinding {
    /**
     * The view that bind was given, cast to CoordinatorLayout.
     */
    public final CoordinatorLayout root;
    public final ImageView btnBack;
    public final TextView btnContinue;
    public final CardView cardAnswer;
    public final CardView cardAnswer2;
    public final CardView cardContinue;
    public final CardView cvAnswer;
    public final CardView cvChart;
    public final ImageView ivAvatar;
    public final ProgressBar pbUpdateData;
    public final RecyclerView rclWrongQues;
    public final Toolbar toolBar;
    public final TextView tvError;
    public final TextView tvPercent;
    public final TextView tvPercentRatio;
    public final TextView tvPracticeOtherTypes;
    public final TextView tvResult;
    public final TextView tvTitle;
    public final TextView tvTitleToolBar;
    public final TextView tvType;
    public final FrameLayout viewChart;
    /**
     * viewPercent and viewPercentRatio are kept as plain View, so code using them reaches only
     * what View offers unless it casts further.
     */
    public final View viewPercent;
    public final View viewPercentRatio;

    /**
     * Stores its arguments unchanged. bind is the path that checks none of them is null before
     * calling this constructor.
     */
    public ExamQuestionBinding(CoordinatorLayout root, ImageView btnBack, TextView btnContinue, CardView cardAnswer, CardView cardAnswer2, CardView cardContinue, CardView cvAnswer, CardView cvChart, ImageView ivAvatar, ProgressBar pbUpdateData, RecyclerView rclWrongQues, Toolbar toolBar, TextView tvError, TextView tvPercent, TextView tvPercentRatio, TextView tvPracticeOtherTypes, TextView tvResult, TextView tvTitle, TextView tvTitleToolBar, TextView tvType, FrameLayout viewChart, View viewPercent, View viewPercentRatio) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.cardAnswer = cardAnswer;
        this.cardAnswer2 = cardAnswer2;
        this.cardContinue = cardContinue;
        this.cvAnswer = cvAnswer;
        this.cvChart = cvChart;
        this.ivAvatar = ivAvatar;
        this.pbUpdateData = pbUpdateData;
        this.rclWrongQues = rclWrongQues;
        this.toolBar = toolBar;
        this.tvError = tvError;
        this.tvPercent = tvPercent;
        this.tvPercentRatio = tvPercentRatio;
        this.tvPracticeOtherTypes = tvPracticeOtherTypes;
        this.tvResult = tvResult;
        this.tvTitle = tvTitle;
        this.tvTitleToolBar = tvTitleToolBar;
        this.tvType = tvType;
        this.viewChart = viewChart;
        this.viewPercent = viewPercent;
        this.viewPercentRatio = viewPercentRatio;
    }

    /**
     * Inflates without attaching, so the call returns the layout's own root rather than parent.
     * parent is still passed so the root gets layout parameters suited to it. When attachToParent
     * is true, the root is added to parent afterwards; parent must then be non-null, or addView
     * throws before bind runs. For example, inflate(inflater, container, false) returns a binding
     * whose views are not yet in container.
     */
    public static ExamQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_practice_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the views in a fixed order and records each id in id just before its lookup, so the
     * catch block can tell which view failed.
     */
    public static ExamQuestionBinding bind(View root) {
        // Overwritten before the first lookup, so any NullPointerException from requireNonNull
        // below is reported with a real resource id.
        int id = 0;
        try {
            id = R.id.btn_back;
            // findViewById returns null when no view under root carries the id, and requireNonNull
            // turns that into a NullPointerException that is caught below. A view with the right
            // id but the wrong class throws ClassCastException instead, which is not caught and
            // leaves the method unchanged.
            ImageView btnBack = (ImageView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.btn_continue;
            TextView btnContinue = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.card_answer;
            CardView cardAnswer = (CardView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.card_answer2;
            CardView cardAnswer2 = (CardView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.card_continue;
            CardView cardContinue = (CardView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.cv_answer;
            CardView cvAnswer = (CardView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.cv_chart;
            CardView cvChart = (CardView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.pb_update_data;
            ProgressBar pbUpdateData = (ProgressBar) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.rcl_wrong_ques;
            RecyclerView rclWrongQues = (RecyclerView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tool_bar;
            Toolbar toolBar = (Toolbar) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_error;
            TextView tvError = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_percent;
            TextView tvPercent = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_percent_ratio;
            TextView tvPercentRatio = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_practice_other_types;
            TextView tvPracticeOtherTypes = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_result;
            TextView tvResult = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_title;
            TextView tvTitle = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_title_tool_bar;
            TextView tvTitleToolBar = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.tv_type;
            TextView tvType = (TextView) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.view_chart;
            FrameLayout viewChart = (FrameLayout) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.view_percent;
            View viewPercent = (View) java.util.Objects.requireNonNull(root.findViewById(id));
            id = R.id.view_percent_ratio;
            View viewPercentRatio = (View) java.util.Objects.requireNonNull(root.findViewById(id));
            // The root itself is cast here. A layout whose root is not a CoordinatorLayout fails
            // with ClassCastException even after all 22 children were found.
            return new ExamQuestionBinding((CoordinatorLayout) root, btnBack, btnContinue, cardAnswer, cardAnswer2, cardContinue, cvAnswer, cvChart, ivAvatar, pbUpdateData, rclWrongQues, toolBar, tvError, tvPercent, tvPercentRatio, tvPracticeOtherTypes, tvResult, tvTitle, tvTitleToolBar, tvType, viewChart, viewPercent, viewPercentRatio);
        } catch (NullPointerException e) {
            // Replaces the bare exception with one naming the missing view. For example, if
            // tv_percent is absent, the message ends with its full resource name in the form
            // package:id/tv_percent, taken from the resources of root.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
    }
}
