/*
 * Completion callback with two roles, one per constructor. In variants 0 and 1, built from the
 * fragment after the horizontal line has grown, it adds a bold title above that line and a body
 * text below it, both fading in, and picks the strings by step. In variant 2, built from the list
 * constructor, it forwards a home item's position, kind and index, FALSE, and the holder's text to
 * the callback. The Object fields hold different types per variant and are cast back in
 * onDoubleTap, so a variant has to match the constructor that filled them.
 */
package app.practice;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ItemKindTypeHomeObj;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;

import adapter.ListViewHolder;
import app.banner.events.DoubleTapListener;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

public final class IntroTextAnimator implements DoubleTapListener {
    /**
     * The list constructor fixes it to 2. The fragment constructor takes it from the caller, and
     * LineAnimator passes 0 or 1.
     */
    public final int variant;
    /**
     * Holds the fragment in variants 0 and 1 and the callback in variant 2. Likewise, anchor holds
     * the line view or the home item, and container holds the RelativeLayout or the
     * ListViewHolder.
     */
    public final Object host;
    public final Object anchor;
    public final int spacingOrPosition;
    public final int stepOrIndex;
    public final Object container;

    public IntroTextAnimator(nh.f_2 callback, int position, ItemKindTypeHomeObj itemKindTypeHomeObj, int index,
            ListViewHolder listViewHolder) {
        this.variant = 2;
        this.host = callback;
        this.spacingOrPosition = position;
        this.anchor = itemKindTypeHomeObj;
        this.stepOrIndex = index;
        this.container = listViewHolder;
    }

    public IntroTextAnimator(PartPracticeFragment partPracticeFragment, View view, int spacing, int step,
            RelativeLayout relativeLayout, int variant) {
        this.variant = variant;
        this.host = partPracticeFragment;
        this.anchor = view;
        this.spacingOrPosition = spacing;
        this.stepOrIndex = step;
        this.container = relativeLayout;
    }

    @Override
    public final void onDoubleTap() {
        switch (variant) {
            case 0: {
                // title above and text below the line, right-aligned
                PartPracticeFragment partPracticeFragment = (PartPracticeFragment) host;
                if (partPracticeFragment.isAdded()) {
                    Animation animation = AnimationUtils.loadAnimation(partPracticeFragment.requireContext(), R.anim.fade_in_500);
                    TextView titleView = new TextView(partPracticeFragment.requireContext());
                    // -2 is WRAP_CONTENT for both width and height.
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
                    View anchorView = (View) anchor;
                    // Rules 5, 7 and 2 are ALIGN_LEFT, ALIGN_RIGHT and ABOVE, so the title spans
                    // the line's width and sits above it; the content below uses 3, BELOW, instead
                    // of 2.
                    titleParams.addRule(5, anchorView.getId());
                    titleParams.addRule(7, anchorView.getId());
                    titleParams.addRule(2, anchorView.getId());
                    // For example, spacing 10 gives a 40 inset from the line's left end and a 20
                    // gap to the line.
                    int sideMargin = spacingOrPosition * 4;
                    int gapMargin = spacingOrPosition * 2;
                    titleParams.setMargins(sideMargin, 0, 0, gapMargin);
                    titleView.setLayoutParams(titleParams);
                    // Step 0 selects the number 7 title and content; any other step selects number
                    // 8.
                    titleView.setText(partPracticeFragment.getString(stepOrIndex == 0 ? R.string.introduce_practice_title_7
                            : R.string.introduce_practice_title_8));
                    titleView.setTextColor(ContextCompat.getColor(partPracticeFragment.requireContext(), R.color.colorPrimaryDark));
                    titleView.setTextSize(17.0f);
                    // 8388613 is Gravity.END, so the text hugs the end of the line's span.
                    titleView.setGravity(8388613);
                    titleView.setTypeface(ResourcesCompat.getFont(partPracticeFragment.requireContext(), R.font.svn_avo_bold));
                    ViewGroup group = (RelativeLayout) container;
                    group.addView(titleView);
                    // The same Animation object is started on both views, so title and content
                    // fade in together.
                    titleView.startAnimation(animation);
                    TextView contentView = new TextView(partPracticeFragment.requireContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams.addRule(5, anchorView.getId());
                    contentParams.addRule(7, anchorView.getId());
                    contentParams.addRule(3, anchorView.getId());
                    contentParams.setMargins(sideMargin, gapMargin, 0, 0);
                    contentView.setLayoutParams(contentParams);
                    contentView.setText(partPracticeFragment.getString(stepOrIndex == 0 ? R.string.introduce_practice_content_7
                            : R.string.introduce_practice_content_8));
                    contentView.setTextColor(ContextCompat.getColor(partPracticeFragment.requireContext(), R.color.colorWhite));
                    contentView.setTextSize(14.0f);
                    contentView.setGravity(8388613);
                    contentView.setTypeface(ResourcesCompat.getFont(partPracticeFragment.requireContext(), R.font.svn_avo));
                    group.addView(contentView);
                    contentView.startAnimation(animation);
                }
                return;
            }
            case 1: {
                // title above and text below the line, left-aligned
                PartPracticeFragment partPracticeFragment = (PartPracticeFragment) host;
                if (partPracticeFragment.isAdded()) {
                    Animation animation = AnimationUtils.loadAnimation(partPracticeFragment.requireContext(), R.anim.fade_in_500);
                    TextView titleView = new TextView(partPracticeFragment.requireContext());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
                    View anchorView = (View) anchor;
                    titleParams.addRule(5, anchorView.getId());
                    titleParams.addRule(7, anchorView.getId());
                    titleParams.addRule(2, anchorView.getId());
                    int sideMargin = spacingOrPosition * 4;
                    int gapMargin = spacingOrPosition * 2;
                    // The inset moves to the right margin to mirror variant 0. No gravity is set,
                    // so the text keeps the default alignment.
                    titleParams.setMargins(0, 0, sideMargin, gapMargin);
                    titleView.setLayoutParams(titleParams);
                    // Step 2 selects the number 16 strings; any other step selects number 10.
                    titleView.setText(partPracticeFragment.getString(stepOrIndex == 2 ? R.string.introduce_practice_title_16
                            : R.string.introduce_practice_title_10));
                    titleView.setTextColor(ContextCompat.getColor(partPracticeFragment.requireContext(), R.color.colorPrimaryDark));
                    titleView.setTextSize(17.0f);
                    titleView.setTypeface(ResourcesCompat.getFont(partPracticeFragment.requireContext(), R.font.svn_avo_bold));
                    ViewGroup group = (RelativeLayout) container;
                    group.addView(titleView);
                    titleView.startAnimation(animation);
                    TextView contentView = new TextView(partPracticeFragment.requireContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams.addRule(5, anchorView.getId());
                    contentParams.addRule(7, anchorView.getId());
                    contentParams.addRule(3, anchorView.getId());
                    contentParams.setMargins(0, gapMargin, sideMargin, 0);
                    contentView.setLayoutParams(contentParams);
                    contentView.setText(partPracticeFragment.getString(stepOrIndex == 2 ? R.string.introduce_practice_content_16
                            : R.string.introduce_practice_content_10));
                    contentView.setTextColor(ContextCompat.getColor(partPracticeFragment.requireContext(), R.color.colorWhite));
                    contentView.setTextSize(14.0f);
                    contentView.setTypeface(ResourcesCompat.getFont(partPracticeFragment.requireContext(), R.font.svn_avo));
                    group.addView(contentView);
                    contentView.startAnimation(animation);
                }
                return;
            }
            default: {
                nh.f_2 callback = (nh.f_2) host;
                // A null callback makes the tap do nothing.
                if (callback != null) {
                    // The holder's text is read when the tap happens, not when the listener is
                    // built, and is passed last.
                    callback.e(spacingOrPosition, Boolean.FALSE, ((ItemKindTypeHomeObj) anchor).getKind(), stepOrIndex,
                            ((TextView) ((ListViewHolder) container).binding.d).getText().toString());
                }
                return;
            }
        }
    }
}
