/*
 * Holds the views of a mini test screen in public final fields, set once by the public constructor
 * from matching arguments. Compared with FragmentExamOnlinePracticeBinding it adds btnFavorite,
 * btnView, toolBar, tvHistory and tvTitle and lacks tvCountStop. It has no inflate or bind method,
 * and its constructor checks nothing for null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the mini test screen (fragment_mini_exam_test); its pager is added to layoutContentBody
 * in code.
 */
public final class FragmentMiniExamTestBinding {
    /**
     * Unlike the practice binding's private rootView, root here is a public field with no getter.
     */
    public final RelativeLayout root;
    public final AppBarLayout appBar;
    public final View bgSetting;
    public final ImageView btnBack;
    public final TextView btnExplain;
    public final ImageView btnFavorite;
    public final ImageView btnPause;
    public final ImageView btnReport;
    public final ImageView btnSetting;
    public final TextView btnSubmit;
    public final ImageView btnView;
    public final RelativeLayout layoutContentBody;
    public final LinearLayout layoutSetting;
    public final RelativeLayout layoutToolBar;
    public final ProgressBar pbProgress;
    public final SwitchCompat scAutoNext;
    /**
     * Both spinners are typed SpinnerTextView<String>, but the String element type is not checked
     * when the constructor stores them.
     */
    public final SpinnerTextView<String> spOptionAnswer;
    public final SpinnerTextView<String> spSize;
    /**
     * toolBar is the appcompat Toolbar, while layoutToolBar is a separate RelativeLayout.
     */
    public final Toolbar toolBar;
    public final TextView tvHistory;
    public final TextView tvQuestion;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * The 23 arguments must come in field order. Several neighbours share a type, such as
     * tvHistory, tvQuestion, tvTime and tvTitle, so a swap compiles and goes unnoticed.
     */
    public FragmentMiniExamTestBinding(RelativeLayout root, AppBarLayout appBar, View bgSetting, ImageView btnBack, TextView btnExplain, ImageView btnFavorite, ImageView btnPause, ImageView btnReport, ImageView btnSetting, TextView btnSubmit, ImageView btnView, RelativeLayout layoutContentBody, LinearLayout layoutSetting, RelativeLayout layoutToolBar, ProgressBar pbProgress, SwitchCompat scAutoNext, SpinnerTextView<String> spOptionAnswer, SpinnerTextView<String> spSize, Toolbar toolBar, TextView tvHistory, TextView tvQuestion, TextView tvTime, TextView tvTitle) {
        this.root = root;
        this.appBar = appBar;
        this.bgSetting = bgSetting;
        this.btnBack = btnBack;
        this.btnExplain = btnExplain;
        this.btnFavorite = btnFavorite;
        this.btnPause = btnPause;
        this.btnReport = btnReport;
        this.btnSetting = btnSetting;
        this.btnSubmit = btnSubmit;
        this.btnView = btnView;
        this.layoutContentBody = layoutContentBody;
        this.layoutSetting = layoutSetting;
        this.layoutToolBar = layoutToolBar;
        this.pbProgress = pbProgress;
        this.scAutoNext = scAutoNext;
        this.spOptionAnswer = spOptionAnswer;
        this.spSize = spSize;
        this.toolBar = toolBar;
        this.tvHistory = tvHistory;
        this.tvQuestion = tvQuestion;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
