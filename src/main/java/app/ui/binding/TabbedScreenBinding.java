/*
 * Bundles thirty references for a tabbed screen in final public fields, all filled by the single
 * constructor. Twenty-eight of them are typed as View classes, and two, subBinding and
 * observableState, are typed as binding classes. Nothing is looked up or validated here: callers
 * supply the objects and read the fields directly.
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

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;

import explain.ExplainLayoutBinding;

public final class TabbedScreenBinding {
    /**
     * A CoordinatorLayout root.
     */
    public final CoordinatorLayout rootLayout;

    public final ImageView headerImage;

    public final ImageView footerImage;

    public final TextView titleLabel;

    public final ImageView closeButton;

    public final CardView cardPanel;

    public final RelativeLayout contentPanel;

    public final LinearLayout tabContainer;

    public final RelativeLayout pagerPanel;

    public final LinearLayout optionOne;

    public final LinearLayout optionTwo;

    public final LinearLayout optionThree;

    public final NestedScrollView scrollTop;

    public final NestedScrollView scrollBottom;

    public final ProgressBar loadingBar;

    public final RelativeLayout seekPanel;

    public final SeekBar seekBar;

    public final TabLayout tabLayout;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final View dividerView;

    /**
     * Typed as a binding class rather than a View; it is the ninth constructor argument.
     */
    public final LayoutBinding subBinding;

    public final ExplainLayoutBinding observableState;

    public final View spacerView;

    public final LinearLayout extraContainer;

    public final View bottomView;

    public final WebView webViewOne;

    public final WebView webViewTwo;

    // The trailing int is accepted but not stored.
    public TabbedScreenBinding(CoordinatorLayout rootView, ImageView btn1, ImageView btn2, TextView btn3, ImageView btn4, CardView iconOne, RelativeLayout iconTwo, LinearLayout iconThree, LayoutBinding iconFour, RelativeLayout iconFive, LinearLayout toolbar, LinearLayout lineView, LinearLayout contentLayout, NestedScrollView panelRoot, NestedScrollView labelOne, ProgressBar labelTwo, RelativeLayout titleText, SeekBar iconTwo1, TabLayout iconThree1, TextView iconFour1, TextView iconFive1, TextView toolbar1, TextView lineView1, View contentLayout1, ExplainLayoutBinding panelRoot1, View labelOne1, LinearLayout labelTwo1, View titleText1, WebView iconOne1, WebView iconTwo2, int variant) {
        // Arguments bind by position, not by name. btn1 to btn4 fill headerImage, footerImage,
        // titleLabel and closeButton, and the last two objects fill webViewOne and webViewTwo.
        // Nulls are stored as given.
        this.rootLayout = rootView;
        this.headerImage = btn1;
        this.footerImage = btn2;
        this.titleLabel = btn3;
        this.closeButton = btn4;
        this.cardPanel = iconOne;
        this.contentPanel = iconTwo;
        this.tabContainer = iconThree;
        // Assigned between tabContainer and pagerPanel, following parameter order rather than the
        // order the fields are declared.
        this.subBinding = iconFour;
        this.pagerPanel = iconFive;
        this.optionOne = toolbar;
        this.optionTwo = lineView;
        this.optionThree = contentLayout;
        this.scrollTop = panelRoot;
        this.scrollBottom = labelOne;
        this.loadingBar = labelTwo;
        this.seekPanel = titleText;
        this.seekBar = iconTwo1;
        this.tabLayout = iconThree1;
        this.textOne = iconFour1;
        this.textTwo = iconFive1;
        this.textThree = toolbar1;
        this.textFour = lineView1;
        this.dividerView = contentLayout1;
        this.observableState = panelRoot1;
        this.spacerView = labelOne1;
        this.extraContainer = labelTwo1;
        this.bottomView = titleText1;
        this.webViewOne = iconOne1;
        this.webViewTwo = iconTwo2;
    }
}
