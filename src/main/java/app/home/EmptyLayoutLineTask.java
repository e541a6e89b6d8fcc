/*
 * Runnable that starts the first stage of an animated intro: it adds a vertical bar to an empty
 * RelativeLayout and grows its height. Kind 0 casts the owner to PracticeFragment and chains into
 * EmptyLayoutAnimator. Any other kind casts it to PracticeQuestionFragment and chains into
 * IntroAnimator. The kind must therefore match the owner's real class, or the cast throws.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.ij1;

import app.base.BaseFragment;
import app.practice.IntroAnimator;
import app.practice.PracticeQuestionFragment;
import animation.ViewAnimator;
import androidx.core.content.ContextCompat;

public final class EmptyLayoutLineTask implements Runnable {
    /**
     * Chooses the host type and the placement; it must agree with the class of owner.
     */
    public final int kind;

    public final BaseFragment owner;
    public final int lineUnit;
    public final int startMargin;
    public final int offset;
    public final int spacing;
    public final RelativeLayout layout;

    public EmptyLayoutLineTask(BaseFragment owner, int lineUnit, int startMargin, int offset, int spacing, RelativeLayout layout, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.lineUnit = lineUnit;
        this.startMargin = startMargin;
        this.offset = offset;
        this.spacing = spacing;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PracticeFragment homeFragment = (PracticeFragment) owner;
                ij1.l("this$0", homeFragment);
                RelativeLayout layoutEmpty = this.layout;
                ij1.l("$layoutEmpty", layoutEmpty);
                View line = new View(homeFragment.getContext());
                line.setId(com.belmevex.migiitoeic.R.id.line_vertical);
                // The bar is half a unit wide and starts 0 high; its height comes from the
                // animation.
                RelativeLayout.LayoutParams lpLine = new RelativeLayout.LayoutParams(lineUnit / 2, 0);
                // Placed from the top-left corner. With lineUnit 20, startMargin 40, offset 100
                // and spacing 30, the left margin is 20 and the top margin is 15 + 100 + 60 = 175.
                lpLine.setMargins(startMargin / 2, (spacing / 2) + offset + (lineUnit * 3), 0, 0);
                line.setLayoutParams(lpLine);
                line.setBackgroundColor(ContextCompat.getColor(homeFragment.requireContext(), com.belmevex.migiitoeic.R.color.colorPrimaryDark));
                layoutEmpty.addView(line);
                // Grows the bar to a fifth of the screen width with duration 250. It hands over a
                // kind 1 EmptyLayoutAnimator, which adds the horizontal bar next.
                ViewAnimator.animateHeight(line, 0, homeFragment.getPrefs().getWidthScreen() / 5, 250, new EmptyLayoutAnimator(homeFragment, lineUnit, line, layoutEmpty));
                break;
            }
            default: {
                PracticeQuestionFragment introduceFragment = (PracticeQuestionFragment) owner;
                ij1.l("this$0", introduceFragment);
                RelativeLayout layoutEmpty = this.layout;
                ij1.l("$layoutEmpty", layoutEmpty);
                View line = new View(introduceFragment.getActivity());
                line.setId(com.belmevex.migiitoeic.R.id.line_vertical);
                RelativeLayout.LayoutParams lpLine = new RelativeLayout.LayoutParams(lineUnit / 2, 0);
                // Rule 12 is ALIGN_PARENT_BOTTOM, so this bar is positioned from the bottom edge
                // and its margin is measured upward.
                lpLine.addRule(12);
                // The bottom margin is spacing/2 + (screen height − offset) + 9 units. For
                // example, spacing 30, height 2000, offset 1500 and lineUnit 20 give 15 + 500 +
                // 180 = 695.
                lpLine.setMargins(startMargin / 4, 0, 0, (spacing / 2) + (introduceFragment.getPrefs().getHeightScreen() - offset) + (lineUnit * 9));
                line.setLayoutParams(lpLine);
                line.setBackgroundColor(ContextCompat.getColor(introduceFragment.requireContext(), com.belmevex.migiitoeic.R.color.colorPrimaryDark));
                layoutEmpty.addView(line);
                // Grows the bar to a quarter of the screen width and hands off to IntroAnimator
                // for the next stage.
                ViewAnimator.animateHeight(line, 0, introduceFragment.getPrefs().getWidthScreen() / 4, 250, new IntroAnimator(introduceFragment, lineUnit, line, layoutEmpty));
                break;
            }
        }
    }
}
