/*
 * Finds and holds the views of a timed test screen. inflate builds the layout unattached,
 * optionally adds it to the parent, then hands the root to bind. bind looks up each required child
 * by id in a fixed order and stops at the first absent one, throwing with that id's resource name.
 * The private constructor runs only when every lookup succeeds, so a returned binding never has a
 * null view field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_exam_online_practice (the timed online test), as view binding generates it. */
public final class FragmentExamOnlinePracticeBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot, unlike the child views, which are
     * public fields.
     */
    private final RelativeLayout rootView;
    public final AppBarLayout appBar;
    public final View bgSetting;
    public final ImageView btnBack;
    public final TextView btnExplain;
    public final ImageView btnPause;
    public final ImageView btnReport;
    public final ImageView btnSetting;
    public final TextView btnSubmit;
    public final RelativeLayout layoutContentBody;
    public final LinearLayout layoutSetting;
    public final RelativeLayout layoutToolBar;
    public final ProgressBar pbProgress;
    public final SwitchCompat scAutoNext;
    /**
     * Typed as SpinnerTextView<String>; the generic lookup in bind assigns it without checking the
     * String element type at run time.
     */
    public final SpinnerTextView<String> spOptionAnswer;
    public final SpinnerTextView<String> spSize;
    public final TextView tvCountStop;
    public final TextView tvQuestion;
    public final TextView tvTime;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked for null by then.
     */
    private FragmentExamOnlinePracticeBinding(RelativeLayout rootView, AppBarLayout appBar, View bgSetting, ImageView btnBack, TextView btnExplain, ImageView btnPause, ImageView btnReport, ImageView btnSetting, TextView btnSubmit, RelativeLayout layoutContentBody, LinearLayout layoutSetting, RelativeLayout layoutToolBar, ProgressBar pbProgress, SwitchCompat scAutoNext, SpinnerTextView<String> spOptionAnswer, SpinnerTextView<String> spSize, TextView tvCountStop, TextView tvQuestion, TextView tvTime) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bgSetting = bgSetting;
        this.btnBack = btnBack;
        this.btnExplain = btnExplain;
        this.btnPause = btnPause;
        this.btnReport = btnReport;
        this.btnSetting = btnSetting;
        this.btnSubmit = btnSubmit;
        this.layoutContentBody = layoutContentBody;
        this.layoutSetting = layoutSetting;
        this.layoutToolBar = layoutToolBar;
        this.pbProgress = pbProgress;
        this.scAutoNext = scAutoNext;
        this.spOptionAnswer = spOptionAnswer;
        this.spSize = spSize;
        this.tvCountStop = tvCountStop;
        this.tvQuestion = tvQuestion;
        this.tvTime = tvTime;
    }

    /**
     * Returns the same RelativeLayout that bind received and cast once in the constructor call.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false, so its own root comes back rather
     * than the parent, while parent still supplies layout parameters. When attachToParent is true,
     * parent must be non-null, since addView is called on it.
     */
    public static FragmentExamOnlinePracticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_exam_online_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExamOnlinePracticeBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to the shared error code below, with
        // id still holding the id that was just tried.
        missingId:
        {
            // Lookups run in this order, so when several views are absent the error names the
            // first one: with btn_back and tv_time both gone, the message gives btn_back's
            // resource name.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;
            id = R.id.bg_setting;
            View bgSetting = ViewBindings.findChildViewById(rootView, id);
            if (bgSetting == null) break missingId;
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btn_explain;
            TextView btnExplain = ViewBindings.findChildViewById(rootView, id);
            if (btnExplain == null) break missingId;
            id = R.id.btn_pause;
            ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) break missingId;
            id = R.id.btn_report;
            ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) break missingId;
            id = R.id.btn_setting;
            ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) break missingId;
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) break missingId;
            id = R.id.layout_content_body;
            RelativeLayout layoutContentBody = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentBody == null) break missingId;
            id = R.id.layout_setting;
            LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
            if (layoutSetting == null) break missingId;
            id = R.id.layout_tool_bar;
            RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolBar == null) break missingId;
            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) break missingId;
            id = R.id.sc_auto_next;
            SwitchCompat scAutoNext = ViewBindings.findChildViewById(rootView, id);
            if (scAutoNext == null) break missingId;
            id = R.id.sp_option_answer;
            SpinnerTextView<String> spOptionAnswer = ViewBindings.findChildViewById(rootView, id);
            if (spOptionAnswer == null) break missingId;
            id = R.id.sp_size;
            SpinnerTextView<String> spSize = ViewBindings.findChildViewById(rootView, id);
            if (spSize == null) break missingId;
            id = R.id.tv_count_stop;
            TextView tvCountStop = ViewBindings.findChildViewById(rootView, id);
            if (tvCountStop == null) break missingId;
            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // The cast requires the inflated root to be a RelativeLayout; any other root type
            // throws ClassCastException here instead of the missing-view error.
            return new FragmentExamOnlinePracticeBinding((RelativeLayout) rootView, appBar, bgSetting, btnBack, btnExplain, btnPause, btnReport, btnSetting, btnSubmit, layoutContentBody, layoutSetting, layoutToolBar, pbProgress, scAutoNext, spOptionAnswer, spSize, tvCountStop, tvQuestion, tvTime);
        }
        // Reached only after a break. This local String reuses the label's name, which Java allows
        // because labels and variables are separate namespaces. getResourceName throws if id is
        // not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
