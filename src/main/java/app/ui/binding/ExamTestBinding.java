/*
 * Holds the views of four layouts in one class, with one constructor per layout: the test screen,
 * the route day card, the speaking page and the route practice result. Each constructor fills only
 * the fields of its own layout and leaves the rest null, so code reading a field must know which
 * constructor built the object. root and kind are final and set by all four constructors: kind
 * comes from the caller for the test screen and speaking page and is fixed at 0 for the other two.
 * A few field names, such as tvTitle, btnBack and tvResult, are filled by more than one
 * constructor, each with a view of its own layout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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

import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.material.appbar.AppBarLayout;

import explain.ExplainLayoutBinding;

/**
 * Views of the test screen (fragment_exam_test, kind 0), of its speaking page
 * (fragment_speaking_test_ques, kind 3) and of the route practice's result
 * (fragment_practice_result_route). Each constructor fills the fields of its layout; the others
 * stay null.
 */
public final class ExamTestBinding {
    /**
     * Typed as View because the constructors receive roots of different classes: RelativeLayout,
     * CoordinatorLayout or ConstraintLayout. Code that needs the specific class must cast
     * according to the constructor used.
     */
    public final View root;
    /**
     * Fixed at 0 by the day card and route result constructors, and passed in by the other two, so
     * a kind of 0 alone does not tell which layout an object holds.
     */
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
    /**
     * Both spinners carry String items; which strings they hold is set by the code that fills
     * them.
     */
    public SpinnerTextView<String> spinnerTypeChoice;
    public SpinnerTextView<String> spinner;
    public Toolbar toolBar;
    public TextView tvQuestion;
    public TextView timerText;
    public TextView sectionTimerText;
    /**
     * The one view field that every constructor fills, each time with the title text of its own
     * layout.
     */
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
    /**
     * Holds the binding of an included explanation layout rather than a single view, so its views
     * are reached through that object's own fields.
     */
    public ExplainLayoutBinding viewIncludeLayoutExplain;
    public LinearLayoutCompat viewRecord;
    public LinearLayoutCompat viewStopRecord;
    public LinearLayout viewTouch;
    public WebView wvContent;

    // The route day card (item_detail_type_route_current_one/two), under the names the route list
    // reads.
    public TextView btnStart;
    public TextView startText;
    public CardView rootCard;
    public CardView cardDay;
    public CardView cardThird;
    public ImageView clockIcon;
    public ImageView achieveIcon;
    public ImageView imageFirst;
    public ImageView lockIcon;
    public ImageView characterImage;
    public CardView labelText;
    public CardView resultCard;
    public CircularProgressBar pbProcess;
    public RelativeLayout practiceLayout;
    public TextView practiceCountText;
    public TextView practiceTotalText;
    public TextView achieveText;
    public TextView contentText;
    public TextView titleView;
    public TextView timeText;
    public TextView progressPercent;
    public TextView maxScoreText;
    public TextView scoreText;
    public TextView practiceTimeText;

    // fragment_practice_result_route
    public CardView cardAnswer;
    public CardView cardContinue;
    public CardView cardProcessRoute;
    public ImageView ivResult;
    public CardView layoutTitle;
    public ProgressBar pbResult;
    public ProgressBar pbResultRoute;
    public ProgressBar pbUpdateData;
    public TextView tvError;
    public TextView tvPercent;
    public TextView tvPercentRoute;
    public TextView tvProcessRoute;
    public TextView tvTitleCardRoute;
    public TextView tvType;

    /**
     * Test screen constructor: stores each argument under the field of the same name, plus the
     * caller's kind. Every speaking, day card and route result field stays null.
     */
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

    /**
     * Day card constructor: maps the layout's ids onto the names the route list reads. For
     * example, ivSheet becomes characterImage, tvDay becomes titleView and tvEvaluate becomes
     * timeText. The layout's tvPercent goes to progressPercent, so the tvPercent field stays null
     * in this object.
     */
    public ExamTestBinding(RelativeLayout root, TextView btnStart, CardView cardBackground, CardView cardDay,
            ImageView icClock, ImageView ivAchieveEvaluate, ImageView ivHand, ImageView ivLock, ImageView ivSheet,
            CardView layoutEvaluate, CardView layoutEvaluateResult, CircularProgressBar pbProcess,
            RelativeLayout relativePractice, TextView tv1, TextView tv2, TextView tvAchieveEvaluate, TextView tvContent,
            TextView tvDay, TextView tvEvaluate, TextView tvPercent, TextView tvResultEvaluate,
            TextView tvScoreEvaluate, TextView tvTime, TextView tvTitle) {
        this.root = root;
        // Fixed at 0, the same value the test screen usually receives, so kind cannot tell the two
        // apart.
        this.kind = 0;
        this.btnStart = btnStart;
        // Stores the same TextView as btnStart. Text, visibility or listener changes made through
        // either name act on one view.
        this.startText = btnStart;
        this.rootCard = cardBackground;
        this.cardDay = cardDay;
        // cardThird holds the same CardView as cardDay, so both names refer to one view.
        this.cardThird = cardDay;
        this.clockIcon = icClock;
        this.achieveIcon = ivAchieveEvaluate;
        this.imageFirst = ivHand;
        this.lockIcon = ivLock;
        this.characterImage = ivSheet;
        this.labelText = layoutEvaluate;
        this.resultCard = layoutEvaluateResult;
        this.pbProcess = pbProcess;
        this.practiceLayout = relativePractice;
        this.practiceCountText = tv1;
        this.practiceTotalText = tv2;
        this.achieveText = tvAchieveEvaluate;
        this.contentText = tvContent;
        this.titleView = tvDay;
        this.timeText = tvEvaluate;
        this.progressPercent = tvPercent;
        this.maxScoreText = tvResultEvaluate;
        this.scoreText = tvScoreEvaluate;
        this.practiceTimeText = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Speaking page constructor: stores each view under its own name and keeps the caller's kind
     * as given, without checking its value. The test screen, day card and route result fields stay
     * null.
     */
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
        // Shares the tvTitle field with the other layouts; here it is the speaking page's title
        // text.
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

    /**
     * Route practice result constructor: stores the views of this result that the class keeps.
     * btnBack, tvResult and tvTitle go into fields that other layouts also fill, so their meaning
     * depends on which constructor built the object.
     */
    public ExamTestBinding(ConstraintLayout root, TextView btnAnswer, ImageView btnBack, TextView btnContinue,
            CardView cardAnswer, CardView cardContinue, CardView cardProcessRoute, ImageView ivResult,
            FrameLayout layoutPb, FrameLayout layoutPbRoute, CardView layoutTitle, ProgressBar pbResult,
            ProgressBar pbResultRoute, ProgressBar pbUpdateData, TextView tvError, TextView tvPercent,
            TextView tvPercentRoute, TextView tvProcessRoute, TextView tvResult, TextView tvTitle,
            TextView tvTitleCardRoute, TextView tvTopic, TextView tvType, View viewCenter) {
        this.root = root;
        // Fixed at 0, as in the day card constructor.
        this.kind = 0;
        this.btnBack = btnBack;
        this.cardAnswer = cardAnswer;
        this.cardContinue = cardContinue;
        this.cardProcessRoute = cardProcessRoute;
        this.ivResult = ivResult;
        this.layoutTitle = layoutTitle;
        this.pbResult = pbResult;
        this.pbResultRoute = pbResultRoute;
        this.pbUpdateData = pbUpdateData;
        this.tvError = tvError;
        this.tvPercent = tvPercent;
        this.tvPercentRoute = tvPercentRoute;
        this.tvProcessRoute = tvProcessRoute;
        this.tvResult = tvResult;
        this.tvTitle = tvTitle;
        this.tvTitleCardRoute = tvTitleCardRoute;
        this.tvType = tvType;
    }
}
