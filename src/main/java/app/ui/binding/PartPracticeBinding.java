/*
 * Holds the thirty views of the practice screen as final fields, filled once by a single
 * constructor and never changed. It finds no views itself: a caller looks them up, passes them in
 * parameter order, and the screen then reads them from here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_part_practice: the views its screen looks up, by id. */
public final class PartPracticeBinding {
    /**
     * The layout's outer RelativeLayout; every other field is a view the caller found inside the
     * layout.
     */
    public final RelativeLayout root;
    public final AppBarLayout appBar;
    public final ImageView btnBack;
    public final TextView tvTitle;
    public final TextView tvProgress;
    public final ImageView btnSetting;
    public final RelativeLayout layoutTop;
    public final ImageView favoriteIcon;
    public final ImageView hintView;
    public final ImageView btnExplain;
    public final ImageView btnReport;
    public final LinearLayout layoutCountdown;
    public final TextView tvTime;
    public final RelativeLayout pagerContainer;
    public final LinearLayout layoutBottom;
    public final ImageView btnPrevious;
    public final ImageView btnNext;
    public final LinearLayout layoutControls;
    public final CardView cardSubmit;
    public final TextView tvError;
    public final CardView cardReload;
    public final ProgressBar pbLoading;
    public final View settingOverlay;
    public final LinearLayout layoutSetting;
    /**
     * Three fields of the app's SpinnerTextView type, used here without a type argument, stand
     * beside one platform Spinner.
     */
    public final SpinnerTextView spinnerAnswerType;
    public final SpinnerTextView spinnerVolume;
    public final SpinnerTextView spinnerSpeed;
    public final Spinner spinner;
    /**
     * The two switches share a type, so their order in the constructor call alone decides which
     * becomes highlightSwitch and which autoNextSwitch.
     */
    public final SwitchCompat highlightSwitch;
    public final SwitchCompat autoNextSwitch;

    /**
     * Every argument is stored as given, with no null check. Arguments are positional and many
     * share a type: eight are ImageView (btnBack, btnSetting, favoriteIcon, hintView, btnExplain,
     * btnReport, btnPrevious, btnNext), and three SpinnerTextView and two SwitchCompat sit side by
     * side. Passing two of these in swapped order still compiles but binds the wrong view to each
     * name.
     */
    public PartPracticeBinding(RelativeLayout root, AppBarLayout appBar, ImageView btnBack, TextView tvTitle, TextView tvProgress, ImageView btnSetting, RelativeLayout layoutTop, ImageView favoriteIcon, ImageView hintView, ImageView btnExplain, ImageView btnReport, LinearLayout layoutCountdown, TextView tvTime, RelativeLayout pagerContainer, LinearLayout layoutBottom, ImageView btnPrevious, ImageView btnNext, LinearLayout layoutControls, CardView cardSubmit, TextView tvError, CardView cardReload, ProgressBar pbLoading, View settingOverlay, LinearLayout layoutSetting, SpinnerTextView spinnerAnswerType, SpinnerTextView spinnerVolume, SpinnerTextView spinnerSpeed, Spinner spinner, SwitchCompat highlightSwitch, SwitchCompat autoNextSwitch) {
        this.root = root;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.tvProgress = tvProgress;
        this.btnSetting = btnSetting;
        this.layoutTop = layoutTop;
        this.favoriteIcon = favoriteIcon;
        this.hintView = hintView;
        this.btnExplain = btnExplain;
        this.btnReport = btnReport;
        this.layoutCountdown = layoutCountdown;
        this.tvTime = tvTime;
        this.pagerContainer = pagerContainer;
        this.layoutBottom = layoutBottom;
        this.btnPrevious = btnPrevious;
        this.btnNext = btnNext;
        this.layoutControls = layoutControls;
        this.cardSubmit = cardSubmit;
        this.tvError = tvError;
        this.cardReload = cardReload;
        this.pbLoading = pbLoading;
        this.settingOverlay = settingOverlay;
        this.layoutSetting = layoutSetting;
        this.spinnerAnswerType = spinnerAnswerType;
        this.spinnerVolume = spinnerVolume;
        this.spinnerSpeed = spinnerSpeed;
        this.spinner = spinner;
        this.highlightSwitch = highlightSwitch;
        this.autoNextSwitch = autoNextSwitch;
    }
}

