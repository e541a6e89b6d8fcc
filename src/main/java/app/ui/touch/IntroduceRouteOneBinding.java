package app.ui.touch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of a small layout, one kind per layout: the root and up to five children in the order the
 * screen looks them up (binding to binding5), and under their names for the layouts whose screens
 * read them so: kind 5 the part description page (fragment_exam_desc_part), kind 6 a question's
 * explanation (fragment_explain_question), kind 7 the answer review's tabs (fragment_practice_answer,
 * made by inflate), kind 10 the answer grid of a test result
 * (fragment_sum_answer_exam_question), kind 2 the answer sheet of a test
 * (dialog_answer_choose_exam_bs), kind 3 the question report form (dialog_report_question), kind 4
 * the grammar sheet (dialog_theory_grammar_bs). The list rows read each position under their own
 * names: the history rows (kinds 11, 12: item layout, leading view, label, result, divider), the
 * route progress card (kind 13: card, progress bar, kind, percent and score texts) and the meaning
 * row of the word detail (kind 14: arrow, expand row, meaning list, "see more" text, meaning text).
 */
public final class IntroduceRouteOneBinding {
    public final View root;
    public final Object binding;
    public final Object binding2;
    public final Object binding3;
    public final Object binding4;
    public final Object binding5;
    public final int kind;

    public ImageView btnBack;
    public ImageView backButton;
    public RelativeLayout header;
    public RelativeLayout toolbarLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView ivSpeaker1;
    public ImageView ivSpeaker2;
    public ImageView ivSpeaker3;
    public LinearLayoutCompat relativeContent;
    public WebView webviewExplain;
    public RelativeLayout layoutToolBar;
    public RecyclerView rvResule;
    public Toolbar toolBar;
    public TextView tvTitle;
    public AppBarLayout appBarLayout;
    public ImageView btnClose;
    public RelativeLayout layoutContainer;
    public TextView btnCancel;
    public TextView btnSend;
    public EditText etReport;
    public ImageView ivTitle;
    public LinearLayout contentLayout;

    public final View itemLayout;
    public final View cardView;
    public final View arrowView;
    public final View leadingView;
    public final View progressBar;
    public final View expandLayout;
    public final View labelView;
    public final View kindText;
    public final RecyclerView meaningRecycler;
    public final View resultView;
    public final View percentText;
    public final View moreTextView;
    public final TextView seeMoreText;
    public final View lineView;
    public final View scoreText;
    public final View view;
    public final TextView meaningText;

    public IntroduceRouteOneBinding(View root, Object binding, Object binding2, Object binding3, Object binding4,
            Object binding5, int kind) {
        this.root = root;
        this.binding = binding;
        this.binding2 = binding2;
        this.binding3 = binding3;
        this.binding4 = binding4;
        this.binding5 = binding5;
        this.kind = kind;
        if (kind == 6) {
            this.ivSpeaker1 = (ImageView) binding;
            this.ivSpeaker2 = (ImageView) binding2;
            this.ivSpeaker3 = (ImageView) binding3;
            this.relativeContent = (LinearLayoutCompat) binding4;
            this.webviewExplain = (WebView) binding5;
        }
        if (kind == 7) {
            this.backButton = (ImageView) binding;
            this.header = (RelativeLayout) binding2;
            this.toolbarLayout = (RelativeLayout) binding2;
            this.tabLayout = (TabLayout) binding3;
            this.viewPager = (ViewPager) binding4;
        }
        if (kind == 10) {
            this.btnBack = (ImageView) binding;
            this.layoutToolBar = (RelativeLayout) binding2;
            this.rvResule = (RecyclerView) binding3;
            this.toolBar = (Toolbar) binding4;
            this.tvTitle = (TextView) binding5;
        } else if (kind == 2) {
            this.appBarLayout = (AppBarLayout) binding;
            this.btnClose = (ImageView) binding2;
            this.layoutContainer = (RelativeLayout) binding3;
            this.tabLayout = (TabLayout) binding4;
            this.tvTitle = (TextView) binding5;
        } else if (kind == 3) {
            this.btnCancel = (TextView) binding;
            this.btnSend = (TextView) binding2;
            this.etReport = (EditText) binding3;
            this.ivTitle = (ImageView) binding4;
            this.tvTitle = (TextView) binding5;
        } else if (kind == 4) {
            this.appBarLayout = (AppBarLayout) binding;
            this.btnClose = (ImageView) binding2;
            this.contentLayout = (LinearLayout) binding4;
            this.tvTitle = (TextView) binding5;
        }
        this.itemLayout = viewOf(binding);
        this.cardView = viewOf(binding);
        this.arrowView = viewOf(binding);
        this.leadingView = viewOf(binding2);
        this.progressBar = viewOf(binding2);
        this.expandLayout = viewOf(binding2);
        this.labelView = viewOf(binding3);
        this.kindText = viewOf(binding3);
        this.meaningRecycler = binding3 instanceof RecyclerView ? (RecyclerView) binding3 : null;
        this.resultView = viewOf(binding4);
        this.percentText = viewOf(binding4);
        this.moreTextView = viewOf(binding4);
        this.seeMoreText = binding4 instanceof TextView ? (TextView) binding4 : null;
        this.lineView = viewOf(binding5);
        this.scoreText = viewOf(binding5);
        this.view = viewOf(binding5);
        this.meaningText = binding5 instanceof TextView ? (TextView) binding5 : null;
    }

    private static View viewOf(Object part) {
        return part instanceof View ? (View) part : null;
    }

    public View getRoot() {
        return root;
    }

    public static IntroduceRouteOneBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_practice_answer, parent, false);
        int[] ids = {R.id.btn_back, R.id.header, R.id.tab_layout, R.id.view_pager};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new IntroduceRouteOneBinding(root, views[0], views[1], views[2], views[3], null, 7);
    }
}
