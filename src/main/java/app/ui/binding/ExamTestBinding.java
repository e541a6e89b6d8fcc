package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.material.appbar.AppBarLayout;

import explain.ExplainLayoutBinding;

/**
 * Views of the test screen (fragment_exam_test, kind 0) and of its speaking page
 * (fragment_speaking_test_ques, kind 3). Each constructor fills the fields of its layout; the others
 * stay null.
 */
public final class ExamTestBinding {
    public final View root;
    public final int kind;

    // fragment_exam_test
    public AppBarLayout appBar;
    public View settingOverlay;
    public ImageView btnBack;
    public TextView btnExplain;
    public ImageView favoriteView;
    public ImageView btnPause;
    public ImageView btnReport;
    public ImageView btnSetting;
    public TextView btnSubmit;
    public ImageView btnView;
    public RelativeLayout container;
    public LinearLayout layoutSetting;
    public RelativeLayout layoutToolBar;
    public ProgressBar pbProgress;
    public SwitchCompat scAutoNext;
    public SpinnerTextView<String> spinnerTypeChoice;
    public SpinnerTextView<String> spinner;
    public Toolbar toolBar;
    public TextView tvQuestion;
    public TextView timerText;
    public TextView sectionTimerText;
    public TextView tvTitle;

    // fragment_speaking_test_ques
    public CardView btnContinue;
    public CardView btnReady;
    public CardView cvImg;
    public CardView cvTitle;
    public AppCompatImageView ivContent;
    public AppCompatImageView ivMicro;
    public AppCompatImageView ivSpeaker;
    public ProgressBar progressBar;
    public RecyclerView rclContent;
    public NestedScrollView scrTitle;
    public TextView tvResult;
    public TextView tvSkip;
    public TextView tvTapStop;
    public LinearLayoutCompat viewBottom;
    public ConstraintLayout viewContainer;
    public LinearLayoutCompat viewContent;
    public LinearLayoutCompat viewImg;
    public ExplainLayoutBinding viewIncludeLayoutExplain;
    public LinearLayoutCompat viewRecord;
    public LinearLayoutCompat viewStopRecord;
    public LinearLayout viewTouch;
    public WebView wvContent;

    public ExamTestBinding(RelativeLayout root, AppBarLayout appBar, View settingOverlay, ImageView btnBack,
            TextView btnExplain, ImageView favoriteView, ImageView btnPause, ImageView btnReport, ImageView btnSetting,
            TextView btnSubmit, ImageView btnView, RelativeLayout container, LinearLayout layoutSetting,
            RelativeLayout layoutToolBar, ProgressBar pbProgress, SwitchCompat scAutoNext,
            SpinnerTextView<String> spinnerTypeChoice, SpinnerTextView<String> spinner, Toolbar toolBar,
            TextView tvQuestion, TextView timerText, TextView sectionTimerText, TextView tvTitle, int kind) {
        this.root = root;
        this.appBar = appBar;
        this.settingOverlay = settingOverlay;
        this.btnBack = btnBack;
        this.btnExplain = btnExplain;
        this.favoriteView = favoriteView;
        this.btnPause = btnPause;
        this.btnReport = btnReport;
        this.btnSetting = btnSetting;
        this.btnSubmit = btnSubmit;
        this.btnView = btnView;
        this.container = container;
        this.layoutSetting = layoutSetting;
        this.layoutToolBar = layoutToolBar;
        this.pbProgress = pbProgress;
        this.scAutoNext = scAutoNext;
        this.spinnerTypeChoice = spinnerTypeChoice;
        this.spinner = spinner;
        this.toolBar = toolBar;
        this.tvQuestion = tvQuestion;
        this.timerText = timerText;
        this.sectionTimerText = sectionTimerText;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    public ExamTestBinding(CoordinatorLayout root, CardView btnContinue, CardView btnReady, CardView cvImg,
            CardView cvTitle, AppCompatImageView ivContent, AppCompatImageView ivMicro, AppCompatImageView ivSpeaker,
            ProgressBar progressBar, RecyclerView rclContent, NestedScrollView scrTitle, TextView tvResult,
            TextView tvSkip, TextView tvTapStop, TextView tvTitle, LinearLayoutCompat viewBottom,
            ConstraintLayout viewContainer, LinearLayoutCompat viewContent, LinearLayoutCompat viewImg,
            ExplainLayoutBinding viewIncludeLayoutExplain, LinearLayoutCompat viewRecord,
            LinearLayoutCompat viewStopRecord, LinearLayout viewTouch, WebView wvContent, int kind) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.btnReady = btnReady;
        this.cvImg = cvImg;
        this.cvTitle = cvTitle;
        this.ivContent = ivContent;
        this.ivMicro = ivMicro;
        this.ivSpeaker = ivSpeaker;
        this.progressBar = progressBar;
        this.rclContent = rclContent;
        this.scrTitle = scrTitle;
        this.tvResult = tvResult;
        this.tvSkip = tvSkip;
        this.tvTapStop = tvTapStop;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
        this.viewContainer = viewContainer;
        this.viewContent = viewContent;
        this.viewImg = viewImg;
        this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
        this.viewRecord = viewRecord;
        this.viewStopRecord = viewStopRecord;
        this.viewTouch = viewTouch;
        this.wvContent = wvContent;
        this.kind = kind;
    }
}
