/*
 * Draws the vertical line that starts each intro callout, as a task that runs after a posted
 * delay. A part step (0, 1 or 2) adds a thin line to the part screen's empty RelativeLayout and
 * pins it to the parent's bottom, with margins computed from the target's bounds. It grows the
 * line's height from 0 to a quarter of the screen width through ViewAnimator and passes on a
 * PracticeIntroTask with step 5, 7 or 9, which adds the horizontal arm and then the text. Any
 * other step value, which the home constructor sets to 3, draws the matching line on the home
 * screen and passes on a HomeDividerTask. The fields are final, and run() only reads them.
 */
package app.part.questions;

import android.view.View;
import android.widget.RelativeLayout;

import compat.ContextColors;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment;
import app.home.HomeDividerTask;
import animation.ViewAnimator;

public final class DelayedLineRunnable implements Runnable {

    // The fragment for the part steps, the root view for the home step.
    public final Object owner;
    /**
     * The base unit for the line: part lines are lineSize / 2 wide, the home line is lineSize
     * wide, and the part steps also add lineSize * 9 to the bottom margin.
     */
    public final int lineSize;

    /**
     * x, width, y and height hold the bounds that EmptyLayoutListener reported. The part steps use
     * them as named, but the home branch mixes them: x sets the right margin, and height * 3, y /
     * 2 and heightScreen - width add up to the bottom margin.
     */
    public final int x;

    public final int width;

    public final int y;

    public final int height;

    // The empty layout for the part steps, the home fragment for the home step.
    public final Object container;

    /**
     * Selects the branch in run(): 0, 1 and 2 are the part steps, and every other value goes to
     * the home branch.
     */
    public final int step;

    /**
     * The home-screen variant: owner must be a view that contains a RelativeLayout with id
     * layout_empty, and the step is fixed at 3, so run() takes the default branch.
     */
    public DelayedLineRunnable(View view, HomeFragment homeFragment, int lineSize, int x, int width, int y, int height) {
        this.step = 3;
        this.owner = view;
        this.container = homeFragment;
        this.lineSize = lineSize;
        this.x = x;
        this.width = width;
        this.y = y;
        this.height = height;
    }

    /**
     * The part-screen variant; EmptyLayoutListener passes step 0, 1 or 2 here for its own steps 2,
     * 3 and any higher value.
     */
    public DelayedLineRunnable(PartDescriptionFragment partDescriptionFragment, int lineSize, int x, int width, int y, int height, RelativeLayout relativeLayout, int step) {
        this.step = step;
        this.owner = partDescriptionFragment;
        this.lineSize = lineSize;
        this.x = x;
        this.width = width;
        this.y = y;
        this.height = height;
        this.container = relativeLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // run() may fire after the fragment has been detached, so each branch tests isAdded()
        // first; requireContext() throws on a detached fragment.
        switch (this.step) {
            case 0:
                PartDescriptionFragment partDescriptionFragment = (PartDescriptionFragment) this.owner;
                int lineSize = this.lineSize;
                int x = this.x;
                int width = this.width;
                int y = this.y;
                int height = this.height;
                RelativeLayout relativeLayout = (RelativeLayout) this.container;
                if (partDescriptionFragment.isAdded()) {
                    View view = new View(partDescriptionFragment.requireContext());
                    view.setId(R.id.line_vertical);
                    // The line starts zero pixels tall and lineSize / 2 wide; it only becomes
                    // visible through the height animation below.
                    RelativeLayout.LayoutParams prms = new RelativeLayout.LayoutParams(lineSize / 2, 0);
                    // The horizontal inset of the line: for example, x 300 and width 90 give 300 -
                    // 30 = 270.
                    int offset = x - (width / 3);
                    // The bottom margin is measured from the container's bottom: for example,
                    // lineSize 10, height 200, screen height 2000 and y 1500 give 90 + 100 + 500 =
                    // 690.
                    prms.setMargins(offset, 0, 0, lineSize * 9 + (height / 2 + (partDescriptionFragment.getPrefs().getHeightScreen() - y)));
                    // Rule 12 is ALIGN_PARENT_BOTTOM, so the bottom edge stays fixed and the
                    // growing height extends the line upward.
                    prms.addRule(12);
                    view.setLayoutParams(prms);
                    view.setBackgroundColor(ContextColors.getColor(partDescriptionFragment.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout.addView(view);
                    // Grows the height from 0 to a quarter of the screen width, with 250 as the
                    // duration argument. PracticeIntroTask step 5 then adds an arm to the right of
                    // this line's top.
                    ViewAnimator.animateHeight(view, 0, partDescriptionFragment.getPrefs().getWidthScreen() / 4, 250, new PracticeIntroTask(partDescriptionFragment, lineSize, view, relativeLayout, 5));
                    return;
                }
                return;
            case 1:
                PartDescriptionFragment partDescriptionFragment2 = (PartDescriptionFragment) this.owner;
                int lineSize2 = this.lineSize;
                int x2 = this.x;
                int width2 = this.width;
                int y2 = this.y;
                int height2 = this.height;
                RelativeLayout relativeLayout2 = (RelativeLayout) this.container;
                if (partDescriptionFragment2.isAdded()) {
                    View view2 = new View(partDescriptionFragment2.requireContext());
                    view2.setId(R.id.line_vertical);
                    RelativeLayout.LayoutParams prms2 = new RelativeLayout.LayoutParams(lineSize2 / 2, 0);
                    int offset2 = x2 - (width2 / 3);
                    // Mirrors step 0: the same offset is used as a right margin, which rule 11
                    // (ALIGN_PARENT_RIGHT) below measures from the parent's right edge.
                    prms2.setMargins(0, 0, offset2, lineSize2 * 9 + (height2 / 2 + (partDescriptionFragment2.getPrefs().getHeightScreen() - y2)));
                    prms2.addRule(12);
                    prms2.addRule(11);
                    view2.setLayoutParams(prms2);
                    view2.setBackgroundColor(ContextColors.getColor(partDescriptionFragment2.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout2.addView(view2);
                    // Step 7 adds an arm that points left from this right-aligned line.
                    ViewAnimator.animateHeight(view2, 0, partDescriptionFragment2.getPrefs().getWidthScreen() / 4, 250, new PracticeIntroTask(partDescriptionFragment2, lineSize2, view2, relativeLayout2, 7));
                    return;
                }
                return;
            case 2:
                PartDescriptionFragment partDescriptionFragment3 = (PartDescriptionFragment) this.owner;
                int lineSize3 = this.lineSize;
                int x3 = this.x;
                int width3 = this.width;
                int y3 = this.y;
                int height3 = this.height;
                RelativeLayout relativeLayout3 = (RelativeLayout) this.container;
                if (partDescriptionFragment3.isAdded()) {
                    View view3 = new View(partDescriptionFragment3.requireContext());
                    view3.setId(R.id.line_vertical);
                    RelativeLayout.LayoutParams prms3 = new RelativeLayout.LayoutParams(lineSize3 / 2, 0);
                    int offset3 = x3 - (width3 / 3);
                    prms3.setMargins(offset3, 0, 0, lineSize3 * 9 + (height3 / 2 + (partDescriptionFragment3.getPrefs().getHeightScreen() - y3)));
                    prms3.addRule(12);
                    view3.setLayoutParams(prms3);
                    view3.setBackgroundColor(ContextColors.getColor(partDescriptionFragment3.requireContext(), R.color.colorPrimaryDark));
                    relativeLayout3.addView(view3);
                    // Same geometry as step 0; only the next step differs. Step 9 falls to
                    // PracticeIntroTask's default branch, which adds a right-pointing arm and then
                    // the title_6 and content_6 texts.
                    ViewAnimator.animateHeight(view3, 0, partDescriptionFragment3.getPrefs().getWidthScreen() / 4, 250, new PracticeIntroTask(partDescriptionFragment3, lineSize3, view3, relativeLayout3, 9));
                    return;
                }
                return;
            default:
                // Home branch: owner is searched for layout_empty, and the cast to RelativeLayout
                // expects that view to be present.
                View view4 = (View) this.owner;
                HomeFragment homeFragment = (HomeFragment) this.container;
                if (!homeFragment.isAdded()) {
                    return;
                }
                View findViewById = view4.findViewById(R.id.layout_empty);
                RelativeLayout relativeLayout4 = (RelativeLayout) findViewById;
                View view5 = new View(homeFragment.requireContext());
                view5.setId(R.id.line_vertical);
                // Unlike the part lines, this one is a full lineSize wide.
                RelativeLayout.LayoutParams prms4 = new RelativeLayout.LayoutParams(this.lineSize, 0);
                prms4.addRule(12);
                // Rules 12 and 11 pin the line to the parent's bottom-right corner, so both
                // margins count from those edges.
                prms4.addRule(11);
                // A right margin of widthScreen - x puts the right edge x pixels from the left
                // when the container spans the screen; for example, 1080 - 800 = 280.
                prms4.setMargins(0, 0, homeFragment.getPrefs().getWidthScreen() - this.x, this.height * 3 + (this.y / 2 + (homeFragment.getPrefs().getHeightScreen() - this.width)));
                view5.setLayoutParams(prms4);
                view5.setBackgroundColor(ContextColors.getColor(homeFragment.requireContext(), R.color.colorPrimaryDark));
                relativeLayout4.addView(view5);
                // Same growth as the part lines; HomeDividerTask receives this.height and step 3
                // for the next stage.
                ViewAnimator.animateHeight(view5, 0, homeFragment.getPrefs().getWidthScreen() / 4, 250, new HomeDividerTask(homeFragment, this.lineSize, view5, relativeLayout4, this.height, 3));
                return;
        }
    }
}
