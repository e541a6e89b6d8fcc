/*
 * Builds the horizontal arms and the text of the practice intro callouts, one stage per call.
 * onDoubleTap switches on step. Steps 1, 3, 5, 7 and any value outside 0 to 8 add an arm beside
 * the stored vertical line, then grow its width to half the screen width through ViewAnimator.
 * Each passes along a new PracticeIntroTask that holds the arm and a step one lower. Steps 0, 2,
 * 4, 6 and 8 add a title above the stored arm and a content text below it, then fade both in.
 * DelayedLineRunnable enters with steps 5, 7 and 9, so each chain runs vertical line, arm, then
 * text, all inside one RelativeLayout.
 */
package app.part.questions;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import compat.ContextColors;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment;
import app.banner.events.DoubleTapListener;
import app.render.FontLoader;
import animation.ViewAnimator;

public final class PracticeIntroTask implements DoubleTapListener {

    /**
     * Provides the context, strings, screen width and isAdded() guard for every step.
     */
    public final PartDescriptionFragment fragment;
    /**
     * The unit for the arm's thickness (lineSize / 2) and for the text margins (lineSize * 2 and
     * lineSize * 4).
     */
    public final int lineSize;

    /**
     * The anchor for the new views: the vertical line in the arm steps, and the horizontal arm in
     * the text steps.
     */
    public final View line;

    /**
     * Receives every added view, so the RelativeLayout rules can refer to line by its id.
     */
    public final RelativeLayout layoutEmpty;

    /**
     * Selects the stage; the arm steps hand on step - 1 (default hands on 8).
     */
    public final int step;

    /**
     * The constructor that DelayedLineRunnable uses, with lineSize before the view.
     */
    public PracticeIntroTask(PartDescriptionFragment partDescriptionFragment, int lineSize, View view, RelativeLayout relativeLayout, int step) {
        this.step = step;
        this.fragment = partDescriptionFragment;
        this.lineSize = lineSize;
        this.line = view;
        this.layoutEmpty = relativeLayout;
    }

    /**
     * Fills the same fields, with the view before lineSize; the arm steps use this order when they
     * hand on the new arm.
     */
    public PracticeIntroTask(PartDescriptionFragment partDescriptionFragment, View view, int lineSize, RelativeLayout relativeLayout, int step) {
        this.step = step;
        this.fragment = partDescriptionFragment;
        this.lineSize = lineSize;
        this.line = view;
        this.layoutEmpty = relativeLayout;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        int step = this.step;
        RelativeLayout relativeLayout = this.layoutEmpty;
        View line = this.line;
        int lineSize = this.lineSize;
        PartDescriptionFragment fragment = this.fragment;
        // Every branch first checks fragment.isAdded() and adds no views when it returns false.
        switch (step) {
            // The text pair for the right-pointing arm from step 1.
            case 0:
                if (fragment.isAdded()) {
                    TextView title = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms = new RelativeLayout.LayoutParams(-2, -2);
                    prms.addRule(5, line.getId());
                    // Rules 5 and 7 (ALIGN_LEFT, ALIGN_RIGHT) bind both side edges to the arm, so
                    // the width follows the arm despite WRAP_CONTENT (-2).
                    prms.addRule(7, line.getId());
                    // Rule 2 (ABOVE) puts the title on top of the arm.
                    prms.addRule(2, line.getId());
                    // The left margin of lineSize * 4 (40 for lineSize 10) keeps the text away
                    // from the arm's left end, where it meets the vertical line; the bottom margin
                    // lifts the title off the arm.
                    prms.setMargins(lineSize * 4, 0, 0, lineSize * 2);
                    title.setLayoutParams(prms);
                    title.setText(fragment.getString(R.string.introduce_practice_title_1));
                    title.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    // Titles are 17 sp bold in colorPrimaryDark; the content texts are 14 sp
                    // regular in colorWhite.
                    title.setTextSize(17.0f);
                    // 8388613 is Gravity.END, so the text lines up at the arm's far end.
                    title.setGravity(8388613);
                    title.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo_bold));
                    relativeLayout.addView(title);
                    // Each text view starts the fade_in_500 animation right after it is added.
                    title.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    TextView content = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms_content = new RelativeLayout.LayoutParams(-2, -2);
                    prms_content.addRule(5, line.getId());
                    prms_content.addRule(7, line.getId());
                    // Rule 3 (BELOW) puts the content under the arm, and its top margin of
                    // lineSize * 2 mirrors the title's bottom margin.
                    prms_content.addRule(3, line.getId());
                    prms_content.setMargins(lineSize * 4, lineSize * 2, 0, 0);
                    content.setLayoutParams(prms_content);
                    content.setText(fragment.getString(R.string.introduce_practice_content_1));
                    content.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorWhite));
                    content.setTextSize(14.0f);
                    content.setGravity(8388613);
                    content.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo));
                    relativeLayout.addView(content);
                    content.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    return;
                }
                return;
            // A right-pointing arm: rule 1 (RIGHT_OF) starts it at the vertical line's right edge,
            // and rule 8 (ALIGN_BOTTOM) matches that line's bottom. This is the only arm step that
            // aligns to the bottom; the others use rule 6 (ALIGN_TOP).
            case 1:
                if (fragment.isAdded()) {
                    View view = new View(fragment.requireContext());
                    view.setId(R.id.line_horizontal);
                    // The arm starts with zero width and lineSize / 2 thickness; animateWidth
                    // widens it.
                    RelativeLayout.LayoutParams prms2 = new RelativeLayout.LayoutParams(0, lineSize / 2);
                    prms2.addRule(1, line.getId());
                    prms2.addRule(8, line.getId());
                    view.setLayoutParams(prms2);
                    view.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout.addView(view);
                    // Grows the width to half the screen width, for example 540 for a screen 1080
                    // wide. It then passes on step 0 with the new arm as the anchor, so the text
                    // is placed around the arm rather than the vertical line.
                    ViewAnimator.animateWidth(view, fragment.getPrefs().getWidthScreen() / 2, new PracticeIntroTask(fragment, view, lineSize, relativeLayout, 0));
                    return;
                }
                return;
            // The text pair for the left-pointing arm from step 3. The margins are on the right,
            // where that arm meets the vertical line, and no gravity is set, unlike steps 0, 4 and
            // 8.
            case 2:
                if (fragment.isAdded()) {
                    TextView title = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms = new RelativeLayout.LayoutParams(-2, -2);
                    prms.addRule(5, line.getId());
                    prms.addRule(7, line.getId());
                    prms.addRule(2, line.getId());
                    prms.setMargins(0, 0, lineSize * 4, lineSize * 2);
                    title.setLayoutParams(prms);
                    title.setText(fragment.getString(R.string.introduce_practice_title_3));
                    title.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    title.setTextSize(17.0f);
                    title.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo_bold));
                    relativeLayout.addView(title);
                    title.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    TextView content = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms_content = new RelativeLayout.LayoutParams(-2, -2);
                    prms_content.addRule(5, line.getId());
                    prms_content.addRule(7, line.getId());
                    prms_content.addRule(3, line.getId());
                    prms_content.setMargins(0, lineSize * 2, lineSize * 4, 0);
                    content.setLayoutParams(prms_content);
                    content.setText(fragment.getString(R.string.introduce_practice_content_3));
                    content.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorWhite));
                    content.setTextSize(14.0f);
                    content.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo));
                    relativeLayout.addView(content);
                    content.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    return;
                }
                return;
            // A left-pointing arm: rule 0 (LEFT_OF) ends it at the vertical line's left edge, so
            // its right end stays fixed as it widens, and rule 6 (ALIGN_TOP) matches the line's
            // top.
            case 3:
                if (fragment.isAdded()) {
                    View view2 = new View(fragment.requireContext());
                    view2.setId(R.id.line_horizontal);
                    RelativeLayout.LayoutParams prms3 = new RelativeLayout.LayoutParams(0, lineSize / 2);
                    prms3.addRule(0, line.getId());
                    prms3.addRule(6, line.getId());
                    view2.setLayoutParams(prms3);
                    view2.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout.addView(view2);
                    // Continues with step 2 on the new arm.
                    ViewAnimator.animateWidth(view2, fragment.getPrefs().getWidthScreen() / 2, new PracticeIntroTask(fragment, view2, lineSize, relativeLayout, 2));
                    return;
                }
                return;
            // The text pair for the arm from step 5, laid out like step 0 but with the title_4 and
            // content_4 strings.
            case 4:
                if (fragment.isAdded()) {
                    TextView title2 = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms4 = new RelativeLayout.LayoutParams(-2, -2);
                    prms4.addRule(5, line.getId());
                    prms4.addRule(7, line.getId());
                    prms4.addRule(2, line.getId());
                    prms4.setMargins(lineSize * 4, 0, 0, lineSize * 2);
                    title2.setLayoutParams(prms4);
                    title2.setText(fragment.getString(R.string.introduce_practice_title_4));
                    title2.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    title2.setTextSize(17.0f);
                    title2.setGravity(8388613);
                    title2.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo_bold));
                    relativeLayout.addView(title2);
                    title2.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    TextView content2 = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms_content2 = new RelativeLayout.LayoutParams(-2, -2);
                    prms_content2.addRule(5, line.getId());
                    prms_content2.addRule(7, line.getId());
                    prms_content2.addRule(3, line.getId());
                    prms_content2.setMargins(lineSize * 4, lineSize * 2, 0, 0);
                    content2.setLayoutParams(prms_content2);
                    content2.setText(fragment.getString(R.string.introduce_practice_content_4));
                    content2.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorWhite));
                    content2.setTextSize(14.0f);
                    content2.setGravity(8388613);
                    content2.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo));
                    relativeLayout.addView(content2);
                    content2.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    return;
                }
                return;
            // Entered from DelayedLineRunnable step 0. Rules 1 and 6 put the arm to the right of
            // the vertical line, at the line's upper end, which is where the upward-growing line
            // ends.
            case 5:
                if (fragment.isAdded()) {
                    View view3 = new View(fragment.requireContext());
                    view3.setId(R.id.line_horizontal);
                    RelativeLayout.LayoutParams prms5 = new RelativeLayout.LayoutParams(0, lineSize / 2);
                    prms5.addRule(1, line.getId());
                    prms5.addRule(6, line.getId());
                    view3.setLayoutParams(prms5);
                    view3.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout.addView(view3);
                    // Continues with step 4 on the new arm.
                    ViewAnimator.animateWidth(view3, fragment.getPrefs().getWidthScreen() / 2, new PracticeIntroTask(fragment, view3, lineSize, relativeLayout, 4));
                    return;
                }
                return;
            // The text pair for the arm from step 7, laid out like step 2 but with the title_5 and
            // content_5 strings.
            case 6:
                if (fragment.isAdded()) {
                    TextView title3 = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms6 = new RelativeLayout.LayoutParams(-2, -2);
                    prms6.addRule(5, line.getId());
                    prms6.addRule(7, line.getId());
                    prms6.addRule(2, line.getId());
                    prms6.setMargins(0, 0, lineSize * 4, lineSize * 2);
                    title3.setLayoutParams(prms6);
                    title3.setText(fragment.getString(R.string.introduce_practice_title_5));
                    title3.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    title3.setTextSize(17.0f);
                    title3.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo_bold));
                    relativeLayout.addView(title3);
                    title3.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    TextView content3 = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms_content3 = new RelativeLayout.LayoutParams(-2, -2);
                    prms_content3.addRule(5, line.getId());
                    prms_content3.addRule(7, line.getId());
                    prms_content3.addRule(3, line.getId());
                    prms_content3.setMargins(0, lineSize * 2, lineSize * 4, 0);
                    content3.setLayoutParams(prms_content3);
                    content3.setText(fragment.getString(R.string.introduce_practice_content_5));
                    content3.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorWhite));
                    content3.setTextSize(14.0f);
                    content3.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo));
                    relativeLayout.addView(content3);
                    content3.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    return;
                }
                return;
            // Entered from DelayedLineRunnable step 1, whose line is inset from the right. This
            // arm points left from the line's top, and step 6 then writes the text.
            case 7:
                if (fragment.isAdded()) {
                    View view4 = new View(fragment.requireContext());
                    view4.setId(R.id.line_horizontal);
                    RelativeLayout.LayoutParams prms7 = new RelativeLayout.LayoutParams(0, lineSize / 2);
                    prms7.addRule(0, line.getId());
                    prms7.addRule(6, line.getId());
                    view4.setLayoutParams(prms7);
                    view4.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout.addView(view4);
                    ViewAnimator.animateWidth(view4, fragment.getPrefs().getWidthScreen() / 2, new PracticeIntroTask(fragment, view4, lineSize, relativeLayout, 6));
                    return;
                }
                return;
            // The text pair for the default branch's arm, laid out like step 0 but with title_6
            // and content_6.
            case 8:
                if (fragment.isAdded()) {
                    TextView title4 = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms8 = new RelativeLayout.LayoutParams(-2, -2);
                    prms8.addRule(5, line.getId());
                    prms8.addRule(7, line.getId());
                    prms8.addRule(2, line.getId());
                    prms8.setMargins(lineSize * 4, 0, 0, lineSize * 2);
                    title4.setLayoutParams(prms8);
                    title4.setText(fragment.getString(R.string.introduce_practice_title_6));
                    title4.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    title4.setTextSize(17.0f);
                    title4.setGravity(8388613);
                    title4.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo_bold));
                    relativeLayout.addView(title4);
                    title4.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    TextView content4 = new TextView(fragment.requireContext());
                    RelativeLayout.LayoutParams prms_content4 = new RelativeLayout.LayoutParams(-2, -2);
                    prms_content4.addRule(5, line.getId());
                    prms_content4.addRule(7, line.getId());
                    prms_content4.addRule(3, line.getId());
                    prms_content4.setMargins(lineSize * 4, lineSize * 2, 0, 0);
                    content4.setLayoutParams(prms_content4);
                    content4.setText(fragment.getString(R.string.introduce_practice_content_6));
                    content4.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.colorWhite));
                    content4.setTextSize(14.0f);
                    content4.setGravity(8388613);
                    content4.setTypeface(FontLoader.getFont(fragment.requireContext(), R.font.svn_avo));
                    relativeLayout.addView(content4);
                    content4.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in_500));
                    return;
                }
                return;
            // Handles any step outside 0 to 8, including the 9 that DelayedLineRunnable step 2
            // sends: a right-pointing arm at the vertical line's top, followed by step 8.
            default:
                if (fragment.isAdded()) {
                    View view5 = new View(fragment.requireContext());
                    // Every arm takes the id line_horizontal, which the next text step reads back
                    // through line.getId().
                    view5.setId(R.id.line_horizontal);
                    RelativeLayout.LayoutParams prms9 = new RelativeLayout.LayoutParams(0, lineSize / 2);
                    prms9.addRule(1, line.getId());
                    prms9.addRule(6, line.getId());
                    view5.setLayoutParams(prms9);
                    view5.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout.addView(view5);
                    ViewAnimator.animateWidth(view5, fragment.getPrefs().getWidthScreen() / 2, new PracticeIntroTask(fragment, view5, lineSize, relativeLayout, 8));
                    return;
                }
                return;
        }
    }
}
