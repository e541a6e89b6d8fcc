/*
 * Starts the practice intro overlay by adding a thin vertical line to the layout, positioned from
 * the margins it was given. It then animates the line with ViewAnimator.animateToPosition and
 * passes a step-1 IntroAnimationStep as the follow-up.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.R;

public final class LineAnimationRunnable implements Runnable {
   public final RelativeLayout layout;
   public final PracticeFragment owner;
   public final boolean isRight;
   public final int marginStart;
   public final int marginTop;
   public final int marginBottom;
   public final int unit;

   public LineAnimationRunnable(PracticeFragment owner, int unit, boolean isRight, int marginStart, int marginTop, int marginBottom, RelativeLayout layout) {
      this.owner = owner;
      this.unit = unit;
      this.isRight = isRight;
      this.marginStart = marginStart;
      this.marginTop = marginTop;
      this.marginBottom = marginBottom;
      this.layout = layout;
   }

   @Override
   public void run() {
      int unit = this.unit;
      boolean isRight = this.isRight;
      PracticeFragment owner = this.owner;
      RelativeLayout layout = this.layout;
      View line_1 = new View(owner.getContext());
      line_1.setId(R.id.line_vertical);
      // The line starts half a unit wide and zero high.
      android.widget.RelativeLayout.LayoutParams params_line_1 = new android.widget.RelativeLayout.LayoutParams(unit / 2, 0);
      int marginStart = this.marginStart;
      int marginTop = this.marginTop;
      int marginBottom = this.marginBottom;
      if (isRight) {
         // Rules 11 and 12 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM, so the right-side line
         // is pinned to the bottom-right corner and lifted by its bottom margin.
         params_line_1.addRule(11);
         params_line_1.addRule(12);
         int marginEnd = marginStart / 2;
         int offsetFromBottom = owner.getPrefs().getHeightScreen() - marginTop;
         // Example with unit 10, marginStart 200, marginTop 600, marginBottom 100 and screen
         // height 2000: the end margin is 100 and the bottom margin is 90 + 50 + 1400 = 1540.
         params_line_1.setMargins(0, 0, marginEnd, unit * 9 + (marginBottom / 2 + offsetFromBottom));
      } else {
         // With the same numbers on the left side, the start margin is 100 and the top margin is
         // 50 + 600 + 30 = 680.
         params_line_1.setMargins(marginStart / 2, marginBottom / 2 + marginTop + unit * 3, 0, 0);
      }

      line_1.setLayoutParams(params_line_1);
      line_1.setBackgroundColor(ContextCompat.getColor(owner.requireContext(), R.color.colorPrimaryDark));
      layout.addView(line_1);
      // The target is a third of the screen width on the right side and a sixth on the left.
      ViewAnimator.animateToPosition(line_1, 0, isRight ? owner.getPrefs().getWidthScreen() / 3 : owner.getPrefs().getWidthScreen() / 6, 250, new IntroAnimationStep(owner, unit, isRight, line_1, layout));
   }
}
