package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of the two prepare screens: fragment_exam_prepare (kind 0, full and speaking and writing
 * tests) and fragment_mini_exam_prepare (kind 1).
 */
public final class ExamPrepareBinding {
    public final RelativeLayout root;
    public final ImageView btnBack;
    public final CardView btnContinue;
    public final CardView btnResult;
    public final CardView btnStart;
    public final CardView cardReload;
    public final ImageView ivPrepare;
    public final LinearLayout layoutButton;
    public final ProgressBar pbLoading;
    public final TextView tvError;
    public final TextView tvNumerQuestion;
    public final TextView tvTimeExam;
    public final TextView tvTitle;
    public final View viewButtonLeft;
    public final View viewButtonRight;
    public final int kind;

    public ExamPrepareBinding(RelativeLayout root, ImageView btnBack, CardView btnContinue, CardView btnResult,
            CardView btnStart, CardView cardReload, ImageView ivPrepare, LinearLayout layoutButton,
            ProgressBar pbLoading, TextView tvError, TextView tvNumerQuestion, TextView tvTimeExam, TextView tvTitle,
            View viewButtonLeft, View viewButtonRight, int kind) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.btnResult = btnResult;
        this.btnStart = btnStart;
        this.cardReload = cardReload;
        this.ivPrepare = ivPrepare;
        this.layoutButton = layoutButton;
        this.pbLoading = pbLoading;
        this.tvError = tvError;
        this.tvNumerQuestion = tvNumerQuestion;
        this.tvTimeExam = tvTimeExam;
        this.tvTitle = tvTitle;
        this.viewButtonLeft = viewButtonLeft;
        this.viewButtonRight = viewButtonRight;
        this.kind = kind;
    }
}
