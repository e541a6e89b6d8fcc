/*
 * Keeps fifteen view references plus a root for any of eight screen layouts, in final fields that
 * one of eight constructors fills, each stamping its own layoutVariant value from 0 to 7. Because
 * the layouts differ, most fields are typed View or Object and the same field holds different
 * widget kinds per variant, so a reader must check layoutVariant before casting. bind builds a
 * holder from an inflated root, always through the variant-6 constructor. getRoot returns the root
 * typed as ViewGroup.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import explain.ExplainLayoutBinding;

/**
 * Holds the views of one of several layouts; {@link #layoutVariant} tells which
 * constructor filled it.
 */
public final class ScreenBinding {
    /**
     * A RelativeLayout in variants 0, 1, 2, 4, 5 and 6, a ConstraintLayout in variant 3 and a
     * CardView in variant 7.
     */
    public final ViewGroup rootView;
    /**
     * The constructors, in declaration order, write 4, 2, 5, 0, 1, 6, 3 and 7, so each value from
     * 0 to 7 belongs to exactly one constructor.
     */
    public final int layoutVariant;

    /**
     * A TextView in every variant except 5, which stores a ConstraintLayout here.
     */
    public final View labelOne;

    public final View buttonOne;

    public final View buttonTwo;

    public final View iconFive;

    public final View labelTwo;

    public final View panelRoot;

    /**
     * Typed Object because variant 5 stores an ExplainLayoutBinding here, not a View; variant 1
     * stores a RadioButton and the other variants a TextView.
     */
    public final Object titleText;

    public final View contentLayout;

    public final View iconThree;

    public final View iconFour;

    /**
     * Holds a Toolbar only in variants 4 and 0; the others put a LinearLayout, LinearLayoutCompat,
     * RadioButton or TextView here.
     */
    public final View toolbar;

    public final View lineView;

    public final View iconOne;

    public final View iconTwo;

    /**
     * Every constructor passes either a CardView, which is a FrameLayout subclass, or, in variant
     * 6, a plain FrameLayout, so the narrower type holds for all variants.
     */
    public final FrameLayout frameContainer;

    /**
     * Variant 4: each argument goes to the field of the same name.
     */
    public ScreenBinding(RelativeLayout rootView, View lineView, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, TextView labelOne, TextView labelTwo, FrameLayout buttonOne, FrameLayout buttonTwo, ImageView iconFive, CardView frameContainer, RelativeLayout panelRoot, Toolbar toolbar, TextView titleText, LinearLayout contentLayout) {
        this.layoutVariant = 4;
        this.rootView = rootView;
        this.lineView = lineView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.iconFive = iconFive;
        this.frameContainer = frameContainer;
        this.panelRoot = panelRoot;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    /**
     * Variant 2: arguments map to same-named fields; here lineView receives a ProgressBar and
     * contentLayout a TextView.
     */
    public ScreenBinding(RelativeLayout rootView, ImageView iconOne, CardView frameContainer, CardView buttonOne, CardView buttonTwo, CardView iconThree, CardView iconFour, ImageView iconTwo, LinearLayout iconFive, LinearLayout toolbar, ProgressBar lineView, RelativeLayout panelRoot, TextView labelOne, TextView labelTwo, TextView titleText, TextView contentLayout) {
        this.layoutVariant = 2;
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.frameContainer = frameContainer;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconTwo = iconTwo;
        this.iconFive = iconFive;
        this.toolbar = toolbar;
        this.lineView = lineView;
        this.panelRoot = panelRoot;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    /**
     * Variant 5: titleText receives an ExplainLayoutBinding, which is why that field is typed
     * Object; contentLayout gets a WebView and buttonTwo an EditText.
     */
    public ScreenBinding(RelativeLayout rootView, CardView frameContainer, CardView panelRoot, CardView buttonOne, EditText buttonTwo, AppCompatImageView iconOne, ProgressBar iconTwo, NestedScrollView iconThree, AppCompatTextView iconFour, AppCompatTextView iconFive, LinearLayoutCompat toolbar, ConstraintLayout labelOne, LinearLayoutCompat labelTwo, ExplainLayoutBinding titleText, LinearLayout lineView, WebView contentLayout) {
        this.layoutVariant = 5;
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.panelRoot = panelRoot;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.lineView = lineView;
        this.contentLayout = contentLayout;
    }

    /**
     * Variant 0: parameter names do not match the fields. btn1 to btn3 fill buttonOne, buttonTwo
     * and frameContainer. The RelativeLayout named toolbar goes to panelRoot, and the Toolbar
     * named lineView goes to toolbar. The parameters named panelRoot, labelOne, labelTwo and
     * titleText then go to labelOne, labelTwo, titleText and lineView.
     */
    public ScreenBinding(RelativeLayout rootView, AppBarLayout btn1, BottomNavigationView btn2, CardView btn3, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, RelativeLayout toolbar, Toolbar lineView, TextView panelRoot, TextView labelOne, TextView labelTwo, View titleText, CustomViewPager contentLayout) {
        this.layoutVariant = 0;
        this.rootView = rootView;
        this.buttonOne = btn1;
        this.buttonTwo = btn2;
        this.frameContainer = btn3;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.panelRoot = toolbar;
        this.toolbar = lineView;
        this.labelOne = panelRoot;
        this.labelTwo = labelOne;
        this.titleText = labelTwo;
        this.lineView = titleText;
        this.contentLayout = contentLayout;
    }

    /**
     * Variant 1: every slot except rootView, frameContainer, labelOne and labelTwo holds a radio
     * button.
     */
    public ScreenBinding(RelativeLayout rootView, CardView frameContainer, RadioButton panelRoot, AppCompatRadioButton buttonOne, RadioButton buttonTwo, RadioButton iconOne, RadioButton iconTwo, RadioButton iconThree, RadioButton iconFour, RadioButton iconFive, RadioButton toolbar, RadioButton titleText, RadioButton lineView, AppCompatRadioButton contentLayout, TextView labelOne, TextView labelTwo) {
        this.layoutVariant = 1;
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.panelRoot = panelRoot;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.lineView = lineView;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    /**
     * Variant 6 is the only one bind produces; bind passes the same root object as both rootView
     * and panelRoot.
     */
    public ScreenBinding(RelativeLayout rootView, FrameLayout buttonOne, FrameLayout buttonTwo, FrameLayout frameContainer, FrameLayout iconOne, RelativeLayout panelRoot, LinearLayout iconTwo, LinearLayout iconThree, LinearLayout iconFour, TextView labelOne, TextView labelTwo, TextView titleText, TextView iconFive, TextView toolbar, TextView contentLayout, View lineView) {
        this.layoutVariant = 6;
        this.rootView = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.frameContainer = frameContainer;
        this.iconOne = iconOne;
        this.panelRoot = panelRoot;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.iconFive = iconFive;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.lineView = lineView;
    }

    /**
     * Variant 3 is the only one with a ConstraintLayout root, so getRoot reaches it through its
     * default branch.
     */
    public ScreenBinding(ConstraintLayout rootView, ImageView iconOne, TextView labelOne, CardView frameContainer, FrameLayout panelRoot, ImageView iconTwo, FrameLayout buttonOne, CardView buttonTwo, LinearLayout iconThree, ProgressBar iconFour, TextView labelTwo, TextView titleText, TextView iconFive, TextView toolbar, TextView lineView, TextView contentLayout) {
        this.layoutVariant = 3;
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.labelOne = labelOne;
        this.frameContainer = frameContainer;
        this.panelRoot = panelRoot;
        this.iconTwo = iconTwo;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.iconFive = iconFive;
        this.toolbar = toolbar;
        this.lineView = lineView;
        this.contentLayout = contentLayout;
    }

    /**
     * Variant 7 takes frameContainer first and the root second; frameContainer, rootView and
     * panelRoot are all CardViews.
     */
    public ScreenBinding(CardView frameContainer, CardView rootView, CardView panelRoot, ImageView iconOne, LinearLayout buttonOne, LinearLayout buttonTwo, LinearLayout iconTwo, TextView labelOne, TextView labelTwo, TextView titleText, TextView iconThree, TextView iconFour, TextView iconFive, TextView toolbar, TextView lineView, TextView contentLayout) {
        this.layoutVariant = 7;
        this.frameContainer = frameContainer;
        this.rootView = rootView;
        this.panelRoot = panelRoot;
        this.iconOne = iconOne;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.iconTwo = iconTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.toolbar = toolbar;
        this.lineView = lineView;
        this.contentLayout = contentLayout;
    }

    public final ViewGroup getRoot() {
        // Variants 0, 1, 2, 4 and 5 cast to RelativeLayout, which succeeds because those
        // constructors accept only a RelativeLayout root. Variants 3, 6 and 7 fall to the default
        // branch and return the field as stored.
        switch (layoutVariant) {
            case 0:
                return (RelativeLayout) rootView;
            case 1:
                return (RelativeLayout) rootView;
            case 2:
                return (RelativeLayout) rootView;
            case 4:
                return (RelativeLayout) rootView;
            case 5:
                return (RelativeLayout) rootView;
            default:
                return rootView;
        }
    }

    /**
     * Finds the required child views of {@code root} and throws a
     * NullPointerException naming the first one that is missing.
     */
    public static ScreenBinding bind(View root) {
        // Set before each lookup, so when a lookup yields null this still holds that view's id.
        // The exception then names the first missing view in the order btn_1 to btn_4,
        // linear_container, linear_option, linear_text, tv_1 to tv_4, tv_content, tv_number,
        // view_line.
        int id;
        // Success returns from inside this block. A null among the first four lookups falls out of
        // the nested ifs, and a later null reaches the break; either way control arrives at the
        // exception below.
        missingId: {
            FrameLayout btn1;
            id = R.id.btn_1;
            btn1 = (FrameLayout) com.bumptech.glide.c_2.e(root, id);
            if (btn1 != null) {
                FrameLayout btn2;
                id = R.id.btn_2;
                btn2 = (FrameLayout) com.bumptech.glide.c_2.e(root, id);
                if (btn2 != null) {
                    FrameLayout btn3;
                    id = R.id.btn_3;
                    btn3 = (FrameLayout) com.bumptech.glide.c_2.e(root, id);
                    if (btn3 != null) {
                        FrameLayout btn4;
                        id = R.id.btn_4;
                        btn4 = (FrameLayout) com.bumptech.glide.c_2.e(root, id);
                        if (btn4 != null) {
                            // The cast runs only after btn_1 to btn_4 are found. A root that is
                            // not a RelativeLayout then throws ClassCastException instead of the
                            // missing-view exception.
                            RelativeLayout rootView = (RelativeLayout) root;
                            LinearLayout linearContainer;
                            id = R.id.linear_container;
                            linearContainer = (LinearLayout) com.bumptech.glide.c_2.e(root, id);
                            if (linearContainer != null) {
                                LinearLayout linearOption;
                                id = R.id.linear_option;
                                linearOption = (LinearLayout) com.bumptech.glide.c_2.e(root, id);
                                if (linearOption != null) {
                                    LinearLayout linearText;
                                    id = R.id.linear_text;
                                    linearText = (LinearLayout) com.bumptech.glide.c_2.e(root, id);
                                    if (linearText != null) {
                                        TextView tvOne;
                                        id = R.id.tv_1;
                                        tvOne = (TextView) com.bumptech.glide.c_2.e(root, id);
                                        if (tvOne != null) {
                                            TextView tvTwo;
                                            id = R.id.tv_2;
                                            tvTwo = (TextView) com.bumptech.glide.c_2.e(root, id);
                                            if (tvTwo != null) {
                                                TextView tvThree;
                                                id = R.id.tv_3;
                                                tvThree = (TextView) com.bumptech.glide.c_2.e(root, id);
                                                if (tvThree != null) {
                                                    TextView tvFour;
                                                    id = R.id.tv_4;
                                                    tvFour = (TextView) com.bumptech.glide.c_2.e(root, id);
                                                    if (tvFour != null) {
                                                        TextView tvContent;
                                                        id = R.id.tv_content;
                                                        tvContent = (TextView) com.bumptech.glide.c_2.e(root, id);
                                                        if (tvContent != null) {
                                                            TextView tvNumber;
                                                            id = R.id.tv_number;
                                                            tvNumber = (TextView) com.bumptech.glide.c_2.e(root, id);
                                                            if (tvNumber != null) {
                                                                View lineView;
                                                                id = R.id.view_line;
                                                                // Not cast, so view_line may be any View type.
                                                                lineView = com.bumptech.glide.c_2.e(root, id);
                                                                if (lineView != null) {
                                                                    // Mapping into the variant-6 constructor: btn_1 to
                                                                    // buttonOne, btn_2 to buttonTwo, btn_3 to
                                                                    // frameContainer, btn_4 to iconOne, and the root to
                                                                    // both rootView and panelRoot. The three linear
                                                                    // views go to iconTwo, iconThree and iconFour. tv_1
                                                                    // and tv_2 go to labelOne and labelTwo, tv_3 to
                                                                    // titleText, tv_4 to iconFive, tv_content to
                                                                    // toolbar, tv_number to contentLayout and view_line
                                                                    // to lineView.
                                                                    return new ScreenBinding(rootView, btn1, btn2, btn3, btn4, rootView, linearContainer, linearOption, linearText, tvOne, tvTwo, tvThree, tvFour, tvContent, tvNumber, lineView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break missingId;
                        }
                    }
                }
            }
        }
        // Example: if the tv_2 lookup returns null, id equals R.id.tv_2. The message is the fixed
        // prefix followed by that id's full resource name, in the package:type/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
