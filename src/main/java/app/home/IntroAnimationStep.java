/*
 * Runs one step of the practice screen's intro overlay as an animation-end callback, and which
 * constructor is used fixes the step. Step 1 follows the vertical line from LineAnimationRunnable:
 * it adds a horizontal line beside it and grows that line to half the screen width, with a step-0
 * instance as the next callback. Step 0 then places a title above that horizontal line and a body
 * text below it, both fading in. isRight mirrors the placement, and unit scales every margin and
 * thickness.
 */
package app.home;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import animation.ViewAnimator;
import app.banner.events.DoubleTapListener;

import com.belmevex.migiitoeic.R;

public final class IntroAnimationStep implements DoubleTapListener {

   public final int step;
   public final PracticeFragment owner;
   public final View view;
   public final boolean isRight;
   public final int unit;
   public final RelativeLayout layout;

   /**
    * The (view, isRight, unit) argument order selects step 0; view is the horizontal line the
    * texts anchor to.
    */
   public IntroAnimationStep(PracticeFragment owner, View view, boolean isRight, int unit, RelativeLayout layout) {
      this.step = 0;
      this.owner = owner;
      this.view = view;
      this.isRight = isRight;
      this.unit = unit;
      this.layout = layout;
   }

   /**
    * The (unit, isRight, view) argument order selects step 1; view is the vertical line the
    * horizontal one is attached to.
    */
   public IntroAnimationStep(PracticeFragment owner, int unit, boolean isRight, View view, RelativeLayout layout) {
      this.step = 1;
      this.owner = owner;
      this.unit = unit;
      this.isRight = isRight;
      this.view = view;
      this.layout = layout;
   }

   @Override
   public void onDoubleTap() {
      int step = this.step;
      RelativeLayout layout = this.layout;
      View view = this.view;
      boolean isRight = this.isRight;
      int unit = this.unit;
      PracticeFragment owner = this.owner;

      // Any step other than 0 takes the default branch; only 0 and 1 are ever set.
      switch (step) {
         case 0:
            // Show the title above and the content below the horizontal line
            if (owner.isAdded()) {
               TextView line_2 = new TextView(owner.getContext());
               // -2 is WRAP_CONTENT. Rules 5, 7 and 2 are the platform's ALIGN_LEFT, ALIGN_RIGHT
               // and ABOVE, so the title spans the line's width and sits above it.
               android.widget.RelativeLayout.LayoutParams params_line_2 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
               params_line_2.addRule(5, view.getId());
               params_line_2.addRule(7, view.getId());
               params_line_2.addRule(2, view.getId());
               if (isRight) {
                  // Margins are left, top, right, bottom. With unit 10 on the right side, the
                  // title keeps 40 px from the end and 20 px above the line.
                  params_line_2.setMargins(0, 0, unit * 4, unit * 2);
               } else {
                  params_line_2.setMargins(unit * 4, 0, 0, unit * 2);
                  // 8388613 is Gravity.END, which right-aligns the text within the line's span on
                  // the left-side layout.
                  line_2.setGravity(8388613);
               }

               line_2.setLayoutParams(params_line_2);
               line_2.setText(owner.getString(R.string.introduce_main_title_5));
               line_2.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.colorPrimaryDark));
               line_2.setTextSize(17.0F);
               // The custom font is applied only while a context is available.
               if (owner.getContext() != null) {
                  line_2.setTypeface(ResourcesCompat.getFont(owner.getContext(), R.font.svn_avo_bold));
               }

               layout.addView(line_2);
               line_2.startAnimation(AnimationUtils.loadAnimation(owner.getActivity(), R.anim.fade_in_500));
               TextView text_2 = new TextView(owner.getContext());
               android.widget.RelativeLayout.LayoutParams params_text_2 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
               params_text_2.addRule(5, view.getId());
               params_text_2.addRule(7, view.getId());
               // Rule 3 is BELOW, which puts the body text under the line with a top gap of two
               // units.
               params_text_2.addRule(3, view.getId());
               if (isRight) {
                  params_text_2.setMargins(0, unit * 2, unit * 4, 0);
               } else {
                  params_text_2.setMargins(unit * 4, unit * 2, 0, 0);
                  text_2.setGravity(8388613);
               }

               text_2.setLayoutParams(params_text_2);
               text_2.setText(owner.getString(R.string.introduce_main_content_5));
               text_2.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.colorWhite));
               text_2.setTextSize(14.0F);
               if (owner.getContext() != null) {
                  text_2.setTypeface(ResourcesCompat.getFont(owner.getContext(), R.font.svn_avo));
               }

               layout.addView(text_2);
               text_2.startAnimation(AnimationUtils.loadAnimation(owner.getActivity(), R.anim.fade_in_500));
            }
            return;
         default:
            // Grow a horizontal line beside the vertical one, then show the texts
            if (owner.isAdded()) {
               View line_horizontal = new View(owner.getContext());
               line_horizontal.setId(R.id.line_horizontal);
               // The line starts at zero width and half a unit high; unit 10 gives a 5 px line for
               // animateWidth to grow.
               android.widget.RelativeLayout.LayoutParams params_line_horizontal = new android.widget.RelativeLayout.LayoutParams(0, unit / 2);
               int alignRule;
               if (isRight) {
                  // On the right side, rule 0 (LEFT_OF) and rule 6 (ALIGN_TOP) attach the line to
                  // the left of the vertical line at its top edge. On the left side, rule 1
                  // (RIGHT_OF) and rule 8 (ALIGN_BOTTOM) attach it to the right at its bottom
                  // edge.
                  params_line_horizontal.addRule(0, view.getId());
                  alignRule = 6;
               } else {
                  params_line_horizontal.addRule(1, view.getId());
                  alignRule = 8;
               }

               params_line_horizontal.addRule(alignRule, view.getId());
               line_horizontal.setLayoutParams(params_line_horizontal);
               line_horizontal.setBackgroundColor(ContextCompat.getColor(owner.requireContext(), R.color.colorPrimaryDark));
               layout.addView(line_horizontal);
               // The target width is half the screen width, for example 540 on a 1080-wide screen;
               // the new line becomes the anchor for the step-0 texts.
               ViewAnimator.animateWidth(line_horizontal, owner.getPrefs().getWidthScreen() / 2, new IntroAnimationStep(this.owner, line_horizontal, this.isRight, this.unit, this.layout));
            }
            return;
      }
   }
}
