/*
 * Finds and holds the views of a question page. bind looks up 26 required child views by id in one
 * loop and fails on the first one that is absent. It then looks up two included layouts separately
 * and wraps each with its own binding class's bind. The private constructor takes the found views
 * as an array whose positions must line up with the id list, and it casts each slot to its field's
 * type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;
import com.google.android.material.tabs.TabLayout;

import explain.ExplainLayoutBinding;

/**
 * Binding of a listening or reading question page of a test (fragment_exam_question): the passage
 * and question web views, the audio bar, the answer choices (a tab per question with the
 * answer-box row, or all answers under each other), the explanation panel, the word look-up card
 * and the load placeholder.
 */
public final class FragmentExamQuestionBinding {
    public final RelativeLayout root;
    public final ImageView btnAhead;
    public final ImageView btnPlayAudio;
    public final TextView btnReload;
    public final ImageView btnSkip;
    public final CardView cardToast;
    public final LinearLayout layoutAudio;
    public final ChooseAnswerExamView layoutChooseAnswer;
    public final RelativeLayout layoutContent;
    public final RelativeLayout layoutPlaceHolder;
    public final LayoutValdeToExamBinding layoutValdeTo;
    public final RelativeLayout layoutWebview;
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
    public final ExplainLayoutBinding viewIncludeLayoutExplain;
    public final View viewOverlay;
    public final View viewSeperate;
    public final View viewTouch;
    public final WebView webviewAnswer1;
    public final WebView webviewQuestion;

    /**
     * v[0] is the root and v[i + 1] holds the view for ids[i], so adding, removing or reordering
     * an id in bind means shifting every later index here. Casts happen only now, after all
     * lookups, so a view of the wrong type throws ClassCastException rather than a missing-view
     * error.
     */
    private FragmentExamQuestionBinding(View[] v, LayoutValdeToExamBinding layoutValdeTo, ExplainLayoutBinding explain) {
        this.root = (RelativeLayout) v[0];
        this.btnAhead = (ImageView) v[1];
        this.btnPlayAudio = (ImageView) v[2];
        this.btnReload = (TextView) v[3];
        this.btnSkip = (ImageView) v[4];
        this.cardToast = (CardView) v[5];
        this.layoutAudio = (LinearLayout) v[6];
        this.layoutChooseAnswer = (ChooseAnswerExamView) v[7];
        this.layoutContent = (RelativeLayout) v[8];
        this.layoutPlaceHolder = (RelativeLayout) v[9];
        this.layoutWebview = (RelativeLayout) v[10];
        this.linearAnswer2 = (LinearLayout) v[11];
        this.nestedScrollViewAnswer1 = (NestedScrollView) v[12];
        this.nestedScrollViewAnswer2 = (NestedScrollView) v[13];
        this.pbLoading = (ProgressBar) v[14];
        this.relativeAnswer = (RelativeLayout) v[15];
        this.seekAudio = (SeekBar) v[16];
        this.tabAnswer = (TabLayout) v[17];
        this.tvCurrent = (TextView) v[18];
        this.tvDuration = (TextView) v[19];
        this.tvError = (TextView) v[20];
        this.tvTitlePart = (TextView) v[21];
        // These three plain View fields need no cast, since the array already holds View.
        this.viewOverlay = v[22];
        this.viewSeperate = v[23];
        this.viewTouch = v[24];
        this.webviewAnswer1 = (WebView) v[25];
        this.webviewQuestion = (WebView) v[26];
        this.layoutValdeTo = layoutValdeTo;
        this.viewIncludeLayoutExplain = explain;
    }

    /**
     * Inflates without attaching so the root comes back, then adds it to parent only on request;
     * parent must be non-null when attachToParent is true.
     */
    public static FragmentExamQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_exam_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExamQuestionBinding bind(View rootView) {
        // The order here fixes the array positions the constructor reads: btn_ahead goes to
        // views[1], and webview_question, the 26th id, goes to views[26].
        int[] ids = {R.id.btn_ahead, R.id.btn_play_audio, R.id.btn_reload, R.id.btn_skip, R.id.card_toast,
                R.id.layout_audio, R.id.layout_choose_answer, R.id.layout_content, R.id.layout_place_holder,
                R.id.layout_webview, R.id.linear_answer_2, R.id.nested_scroll_view_answer_1,
                R.id.nested_scroll_view_answer_2, R.id.pb_loading, R.id.relative_answer, R.id.seek_audio, R.id.tab_answer,
                R.id.tv_current, R.id.tv_duration, R.id.tv_error, R.id.tv_title_part, R.id.view_overlay,
                R.id.view_seperate, R.id.view_touch, R.id.webview_answer_1, R.id.webview_question};
        // The array has one more slot than ids, for the root at index 0, so 26 ids give an array
        // of 27.
        View[] views = new View[ids.length + 1];
        views[0] = rootView;
        for (int i = 0; i < ids.length; i++) {
            views[i + 1] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first null stops the loop, so only that view's resource name is reported, even
            // when later ones are also absent.
            if (views[i + 1] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Both included layouts are looked up before either is checked, and when both are absent
        // the error names layout_valde_to.
        View valdeTo = ViewBindings.findChildViewById(rootView, R.id.layout_valde_to);
        View explain = ViewBindings.findChildViewById(rootView, R.id.view_include_layout_explain);
        if (valdeTo == null || explain == null) {
            int id = valdeTo == null ? R.id.layout_valde_to : R.id.view_include_layout_explain;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Each included root is handed to its own binding class's bind, and the results fill
        // layoutValdeTo and viewIncludeLayoutExplain.
        return new FragmentExamQuestionBinding(views, LayoutValdeToExamBinding.bind(valdeTo), ExplainLayoutBinding.bind(explain));
    }
}
