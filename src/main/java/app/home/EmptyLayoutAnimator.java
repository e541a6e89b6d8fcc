/*
 * Builds the second and third stages of an animated intro inside an empty RelativeLayout, and each
 * stage runs as a completion callback. The constructor used fixes the kind, and the kind selects
 * the stage. Kind 1 adds a horizontal bar beside an existing vertical line and animates its width,
 * handing ViewAnimator a new kind 0 instance anchored on that bar. Kind 0 then adds a title above
 * the anchor and a subtitle below it, and both fade in. Both stages do nothing once the fragment
 * is no longer added, so a late callback adds no views.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.DoubleTapListener;
import animation.ViewAnimator;
import androidx.core.content.ContextCompat;

public final class EmptyLayoutAnimator implements DoubleTapListener {
    /**
     * Stage selector fixed by which constructor ran: 1 for the (fragment, int, View, layout) order
     * and 0 for the (fragment, View, int, layout) order. Only the argument order tells the two
     * apart.
     */
    public final int kind;

    public final PracticeFragment fragment;
    /**
     * Base spacing unit; the margins and the bar thickness below are multiples or halves of it.
     */
    public final int unit;
    /**
     * Anchor the new views are positioned against; the layout rules reference its id, so it needs
     * one within the layout.
     */
    public final View line;
    public final RelativeLayout layout;

    /**
     * Kind 1 constructor, used for the bar stage.
     */
    public EmptyLayoutAnimator(PracticeFragment fragment, int unit, View line, RelativeLayout layout) {
        this.kind = 1;
        this.fragment = fragment;
        this.unit = unit;
        this.line = line;
        this.layout = layout;
    }

    /**
     * Kind 0 constructor, used for the text stage.
     */
    public EmptyLayoutAnimator(PracticeFragment fragment, View line, int unit, RelativeLayout layout) {
        this.kind = 0;
        this.fragment = fragment;
        this.line = line;
        this.unit = unit;
        this.layout = layout;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.kind) {
            case 0: {
                RelativeLayout layoutEmpty = this.layout;
                View line = this.line;
                PracticeFragment homeFragment = this.fragment;
                // The text calls use requireContext, which throws when the fragment is not
                // attached, so the whole stage is skipped instead.
                if (homeFragment.isAdded()) {
                    int spacing = unit;
                    RelativeLayout.LayoutParams lpTextView;
                    Context context;
                    TextView mainTitle = new TextView(homeFragment.getContext());
                    // -2 is WRAP_CONTENT for both width and height.
                    lpTextView = new RelativeLayout.LayoutParams(-2, -2);
                    // Rules 5 and 7 (ALIGN_LEFT and ALIGN_RIGHT) span the title between the
                    // anchor's left and right edges, and rule 2 (ABOVE) puts it on top of the
                    // anchor.
                    lpTextView.addRule(5, line.getId());
                    lpTextView.addRule(7, line.getId());
                    lpTextView.addRule(2, line.getId());
                    // With unit 20 the title gets a left margin of 80 and sits 40 above the
                    // anchor.
                    lpTextView.setMargins(spacing * 4, 0, 0, spacing * 2);
                    mainTitle.setLayoutParams(lpTextView);
                    mainTitle.setText(homeFragment.getString(com.belmevex.migiitoeic.R.string.introduce_main_title_2));
                    mainTitle.setTextColor(ContextCompat.getColor(homeFragment.requireContext(), com.belmevex.migiitoeic.R.color.colorPrimaryDark));
                    mainTitle.setTextSize(17.0f);
                    // 8388613 is Gravity.END, so the text hugs the right end of the span it shares
                    // with the anchor.
                    mainTitle.setGravity(8388613);
                    // The typeface is applied only when a context is available; otherwise the
                    // default font stays.
                    if (homeFragment.getContext() != null) {
                        context = homeFragment.getContext();
                        ij1.h(context);
                        mainTitle.setTypeface(app.render.FontLoader.getFont(context, com.belmevex.migiitoeic.R.font.svn_avo_bold));
                    }
                    layoutEmpty.addView(mainTitle);
                    // The animation starts after addView, so it plays as the view first appears.
                    mainTitle.startAnimation(AnimationUtils.loadAnimation(homeFragment.getActivity(), com.belmevex.migiitoeic.R.anim.fade_in_500));
                    TextView subTitle = new TextView(homeFragment.getContext());
                    RelativeLayout.LayoutParams lpSubTitle = new RelativeLayout.LayoutParams(-2, -2);
                    lpSubTitle.addRule(5, line.getId());
                    lpSubTitle.addRule(7, line.getId());
                    // The subtitle uses the same left and right alignment as the title, but rule 3
                    // (BELOW) places it under the anchor with a top gap of 2 units, e.g. 40 for
                    // unit 20.
                    lpSubTitle.addRule(3, line.getId());
                    lpSubTitle.setMargins(0, spacing * 2, 0, 0);
                    subTitle.setLayoutParams(lpSubTitle);
                    subTitle.setText(homeFragment.getString(com.belmevex.migiitoeic.R.string.introduce_main_content_2));
                    subTitle.setTextColor(ContextCompat.getColor(homeFragment.requireContext(), com.belmevex.migiitoeic.R.color.colorWhite));
                    subTitle.setTextSize(14.0f);
                    subTitle.setGravity(8388613);
                    if (homeFragment.getContext() != null) {
                        context = homeFragment.getContext();
                        ij1.h(context);
                        subTitle.setTypeface(app.render.FontLoader.getFont(context, com.belmevex.migiitoeic.R.font.svn_avo));
                    }
                    layoutEmpty.addView(subTitle);
                    subTitle.startAnimation(AnimationUtils.loadAnimation(homeFragment.getActivity(), com.belmevex.migiitoeic.R.anim.fade_in_500));
                }
                break;
            }
            default: {
                RelativeLayout layoutEmpty = this.layout;
                View line = this.line;
                PracticeFragment introFragment = this.fragment;
                if (introFragment.isAdded()) {
                    View lineHorizontal = new View(introFragment.getContext());
                    // The bar gets a fixed id so that the kind 0 stage can anchor its text rules
                    // to it.
                    lineHorizontal.setId(com.belmevex.migiitoeic.R.id.line_horizontal);
                    // The bar starts at width 0 and is half a unit thick, e.g. 10 for unit 20; the
                    // animation below grows the width.
                    RelativeLayout.LayoutParams lpLineHorizontal = new RelativeLayout.LayoutParams(0, unit / 2);
                    // The bar sits right of the vertical line with its bottom edge aligned to the
                    // line's bottom, so the two form an L.
                    lpLineHorizontal.addRule(RelativeLayout.RIGHT_OF, line.getId());
                    lpLineHorizontal.addRule(RelativeLayout.ALIGN_BOTTOM, line.getId());
                    lineHorizontal.setLayoutParams(lpLineHorizontal);
                    lineHorizontal.setBackgroundColor(ContextCompat.getColor(introFragment.requireContext(), com.belmevex.migiitoeic.R.color.colorPrimaryDark));
                    layoutEmpty.addView(lineHorizontal);
                    // Grows the bar to half the screen width, e.g. 540 on a 1080-wide screen. The
                    // kind 0 instance passed here is anchored on the bar, so the title and
                    // subtitle are laid out around the bar and not the vertical line.
                    ViewAnimator.animateWidth(lineHorizontal, introFragment.getPrefs().getWidthScreen() / 2, new EmptyLayoutAnimator(introFragment, lineHorizontal, unit, layoutEmpty));
                }
                break;
            }
        }
    }
}
