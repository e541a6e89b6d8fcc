/*
 * Holds the views of an exam screen in public final fields, filled once by one of two constructors
 * and then only read. The two constructors match two layout variants: the first stores a
 * LayoutBinding in dataHolder and a plain LinearLayout in extraLayout, the second a
 * CoordinatorLayout and a ChooseAnswerExamView. Besides its descriptive field, most views are
 * stored again under an id-style alias, and three error fields reuse footerLayout, titleText and
 * scoreText. Aliases that a variant has no view for stay null, so code reading layoutValdeTo,
 * layoutChooseAnswer or lineAnswer must check for null.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;
import com.google.android.material.tabs.TabLayout;

import explain.ExplainLayoutBinding;

/**
 * No field can be reassigned, so a new instance is built for each inflated layout. A write through
 * any alias reaches the same view object as the descriptive field.
 */
public final class ExamViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView nextButton;

    /**
     * The same TextView is also published as btnReload and errorImage by both constructors.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final LinearLayout panelLayout;

    /**
     * Declared as Object because the two constructors store different types here: a
     * LayoutBinding (the word panel) in the first and a CoordinatorLayout in the second. A caller must know
     * which constructor built the instance before casting this field.
     */
    @NonNull
    public final Object dataHolder;

    /**
     * Both constructors also publish this view as layoutPlaceHolder and errorLayout, so showing or
     * hiding it under any of the three names changes the same view.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final LinearLayout optionsLayout;

    /**
     * In the first constructor this is also lineAnswer. In the second it becomes linearAnswer2
     * instead, and lineAnswer is null.
     */
    @NonNull
    public final LinearLayout resultsLayout;

    /**
     * Its alias depends on the constructor: linearAnswer2 in the first, viewTouch in the second.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final NestedScrollView topScrollView;

    @NonNull
    public final NestedScrollView bottomScrollView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView timerText;

    /**
     * The same TextView serves as tvError and errorText, so error messages and whatever this field
     * shows share one view.
     */
    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ExplainLayoutBinding contentBinding;

    @NonNull
    public final View overlayView;

    /**
     * In the first constructor this is a plain LinearLayout aliased as viewTouch. In the second it
     * holds the ChooseAnswerExamView, which layoutChooseAnswer also exposes under its own type.
     */
    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final WebView firstWebView;

    @NonNull
    public final WebView secondWebView;

    /** The same views under the names of their layout's ids, as the question screens read them (null where a layout lacks the view). */
    public final CoordinatorLayout root;
    public final ImageView btnAhead;
    public final ImageView btnPlayAudio;
    public final TextView btnReload;
    public final ImageView btnSkip;
    public final RelativeLayout layoutAudio;
    public final LinearLayout layoutContent;
    /**
     * Only the first constructor fills this, with the same object as dataHolder but typed as
     * LayoutBinding, so no cast is needed.
     */
    public final LayoutBinding layoutValdeTo;
    /**
     * Only the second constructor fills this. It is null for an instance from the first
     * constructor.
     */
    public final ChooseAnswerExamView layoutChooseAnswer;
    public final RelativeLayout layoutPlaceHolder;
    public final LinearLayout layoutWebview;
    /**
     * Null for an instance from the second constructor.
     */
    public final LinearLayout lineAnswer;
    /**
     * Holds bottomLayout from the first constructor but resultsLayout from the second, so the view
     * behind it differs between variants.
     */
    public final LinearLayout linearAnswer2;
    public final NestedScrollView nestedScrollViewAnswer1;
    public final NestedScrollView nestedScrollViewAnswer2;
    public final ProgressBar pbLoading;
    public final RelativeLayout relativeAnswer;
    public final SeekBar seekAudio;
    public final TabLayout tabAnswer;
    public final TextView tvCurrent;
    public final TextView tvDuration;
    public final TextView tvError;
    public final TextView tvTitlePart;
    public final View viewChoosing;
    public final ExplainLayoutBinding viewIncludeLayoutExplain;
    public final View viewSeperate;
    /**
     * Holds extraLayout from the first constructor but bottomLayout from the second.
     */
    public final LinearLayout viewTouch;
    public final WebView webviewAnswer1;
    public final WebView webviewQuestion;
    /** The error state's views: its layout, its retry button and its text. */
    public final RelativeLayout errorLayout;
    /**
     * Holds the titleText TextView, the same object as btnReload.
     */
    public final TextView errorImage;
    public final TextView errorText;

    /**
     * This variant has a LayoutBinding word panel, so layoutValdeTo is filled while
     * layoutChooseAnswer stays null. Several parameters share a type, such as the four
     * LinearLayouts, so swapping two of them still compiles and binds the wrong views.
     */
    public ExamViewBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ImageView backButton,
            @NonNull ImageView nextButton,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull RelativeLayout containerLayout,
            @NonNull LinearLayout panelLayout,
            @NonNull LayoutBinding dataHolder,
            @NonNull RelativeLayout footerLayout,
            @NonNull LinearLayout optionsLayout,
            @NonNull LinearLayout resultsLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull NestedScrollView topScrollView,
            @NonNull NestedScrollView bottomScrollView,
            @NonNull ProgressBar loadingProgress,
            @NonNull RelativeLayout headerLayout,
            @NonNull SeekBar seekBar,
            @NonNull TabLayout tabLayout,
            @NonNull TextView counterText,
            @NonNull TextView timerText,
            @NonNull TextView scoreText,
            @NonNull TextView questionText,
            @NonNull View dividerView,
            @NonNull ExplainLayoutBinding contentBinding,
            @NonNull View overlayView,
            @NonNull LinearLayout extraLayout,
            @NonNull WebView firstWebView,
            @NonNull WebView secondWebView
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.panelLayout = panelLayout;
        this.dataHolder = dataHolder;
        this.footerLayout = footerLayout;
        this.optionsLayout = optionsLayout;
        this.resultsLayout = resultsLayout;
        this.bottomLayout = bottomLayout;
        this.topScrollView = topScrollView;
        this.bottomScrollView = bottomScrollView;
        this.loadingProgress = loadingProgress;
        this.headerLayout = headerLayout;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
        this.counterText = counterText;
        this.timerText = timerText;
        this.scoreText = scoreText;
        this.questionText = questionText;
        this.dividerView = dividerView;
        this.contentBinding = contentBinding;
        this.overlayView = overlayView;
        this.extraLayout = extraLayout;
        this.firstWebView = firstWebView;
        this.secondWebView = secondWebView;
        // The aliases copy references, not views: root and rootLayout are the same object, and so
        // are each later pair.
        this.root = rootLayout;
        this.btnAhead = backButton;
        this.btnPlayAudio = nextButton;
        this.btnReload = titleText;
        this.btnSkip = iconImage;
        this.layoutAudio = containerLayout;
        this.layoutContent = panelLayout;
        this.layoutValdeTo = dataHolder;
        // This layout variant has no ChooseAnswerExamView.
        this.layoutChooseAnswer = null;
        this.layoutPlaceHolder = footerLayout;
        this.layoutWebview = optionsLayout;
        this.lineAnswer = resultsLayout;
        this.linearAnswer2 = bottomLayout;
        this.nestedScrollViewAnswer1 = topScrollView;
        this.nestedScrollViewAnswer2 = bottomScrollView;
        this.pbLoading = loadingProgress;
        this.relativeAnswer = headerLayout;
        this.seekAudio = seekBar;
        this.tabAnswer = tabLayout;
        this.tvCurrent = counterText;
        this.tvDuration = timerText;
        this.tvError = scoreText;
        this.tvTitlePart = questionText;
        this.viewChoosing = dividerView;
        this.viewIncludeLayoutExplain = contentBinding;
        this.viewSeperate = overlayView;
        this.viewTouch = extraLayout;
        this.webviewAnswer1 = firstWebView;
        this.webviewQuestion = secondWebView;
        // The error fields reuse views already bound above instead of adding new ones: errorLayout
        // is footerLayout and errorText is scoreText.
        this.errorLayout = footerLayout;
        this.errorImage = titleText;
        this.errorText = scoreText;
    }

    /**
     * The parameter order differs from the first constructor. dataHolder comes sixth and is a
     * CoordinatorLayout, extraLayout eighth is a ChooseAnswerExamView, and bottomLayout moves to
     * just after overlayView. Callers must match arguments to this list, because same-typed views
     * in the wrong slot still compile.
     */
    public ExamViewBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull ImageView backButton,
            @NonNull ImageView nextButton,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull CoordinatorLayout dataHolder,
            @NonNull RelativeLayout containerLayout,
            @NonNull ChooseAnswerExamView extraLayout,
            @NonNull LinearLayout panelLayout,
            @NonNull RelativeLayout footerLayout,
            @NonNull LinearLayout optionsLayout,
            @NonNull LinearLayout resultsLayout,
            @NonNull NestedScrollView topScrollView,
            @NonNull NestedScrollView bottomScrollView,
            @NonNull ProgressBar loadingProgress,
            @NonNull RelativeLayout headerLayout,
            @NonNull SeekBar seekBar,
            @NonNull TabLayout tabLayout,
            @NonNull TextView counterText,
            @NonNull TextView timerText,
            @NonNull TextView scoreText,
            @NonNull TextView questionText,
            @NonNull View dividerView,
            @NonNull ExplainLayoutBinding contentBinding,
            @NonNull View overlayView,
            @NonNull LinearLayout bottomLayout,
            @NonNull WebView firstWebView,
            @NonNull WebView secondWebView,
            int toolbarHeight
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        // Stored as Object, so reading it back needs a cast to CoordinatorLayout for this variant.
        this.dataHolder = dataHolder;
        this.containerLayout = containerLayout;
        // The field is typed LinearLayout, so this assignment compiles only because
        // ChooseAnswerExamView is a LinearLayout subtype. Code reading extraLayout sees it only as
        // a LinearLayout.
        this.extraLayout = extraLayout;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
        this.optionsLayout = optionsLayout;
        this.resultsLayout = resultsLayout;
        this.topScrollView = topScrollView;
        this.bottomScrollView = bottomScrollView;
        this.loadingProgress = loadingProgress;
        this.headerLayout = headerLayout;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
        this.counterText = counterText;
        this.timerText = timerText;
        this.scoreText = scoreText;
        this.questionText = questionText;
        this.dividerView = dividerView;
        this.contentBinding = contentBinding;
        this.overlayView = overlayView;
        this.bottomLayout = bottomLayout;
        this.firstWebView = firstWebView;
        this.secondWebView = secondWebView;
        this.root = rootLayout;
        this.btnAhead = backButton;
        this.btnPlayAudio = nextButton;
        this.btnReload = titleText;
        this.btnSkip = iconImage;
        this.layoutAudio = containerLayout;
        this.layoutContent = panelLayout;
        // This variant's dataHolder is a CoordinatorLayout, not a LayoutBinding, so this typed
        // alias has nothing to hold.
        this.layoutValdeTo = null;
        this.layoutChooseAnswer = extraLayout;
        this.layoutPlaceHolder = footerLayout;
        this.layoutWebview = optionsLayout;
        // Null here. resultsLayout is published as linearAnswer2 on the next line.
        this.lineAnswer = null;
        this.linearAnswer2 = resultsLayout;
        this.nestedScrollViewAnswer1 = topScrollView;
        this.nestedScrollViewAnswer2 = bottomScrollView;
        this.pbLoading = loadingProgress;
        this.relativeAnswer = headerLayout;
        this.seekAudio = seekBar;
        this.tabAnswer = tabLayout;
        this.tvCurrent = counterText;
        this.tvDuration = timerText;
        this.tvError = scoreText;
        this.tvTitlePart = questionText;
        this.viewChoosing = dividerView;
        this.viewIncludeLayoutExplain = contentBinding;
        this.viewSeperate = overlayView;
        // This variant binds bottomLayout as viewTouch, where the first binds extraLayout.
        this.viewTouch = bottomLayout;
        this.webviewAnswer1 = firstWebView;
        this.webviewQuestion = secondWebView;
        this.errorLayout = footerLayout;
        this.errorImage = titleText;
        this.errorText = scoreText;
    }
}
