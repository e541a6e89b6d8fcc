/*
 * Builds intro overlay views inside a RelativeLayout on the practice screen, run as
 * DoubleTapListener callbacks. The constructor argument order picks the mode. Mode 1 adds a thin
 * line beside the anchor and has ViewAnimator.animateWidth grow it to half the stored screen
 * width. It hands animateWidth a new mode-0 IntroAnimator anchored to that line. Mode 0 adds a
 * bold title and a body text positioned by rules on the anchor's id, and both fade in.
 */
package app.practice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;

import app.banner.events.DoubleTapListener;
import animation.ViewAnimator;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

public final class IntroAnimator implements DoubleTapListener {

  private final int mode;
  private final PracticeQuestionFragment fragment;
  private final int margin;
  private final View anchorView;
  private final RelativeLayout layout;

  /**
   * An int before the View selects mode 1, the line-drawing step.
   */
  public IntroAnimator(PracticeQuestionFragment f, int margin, View anchor, RelativeLayout layout) {
    this.mode = 1;
    this.fragment = f;
    this.margin = margin;
    this.anchorView = anchor;
    this.layout = layout;
  }

  /**
   * A View before the int selects mode 0, the text step; mode 1 builds this variant with its new
   * line as the anchor.
   */
  public IntroAnimator(PracticeQuestionFragment f, View anchor, int margin, RelativeLayout parent) {
    this.mode = 0;
    this.fragment = f;
    this.anchorView = anchor;
    this.margin = margin;
    this.layout = parent;
  }

  @Override
  public final void onDoubleTap() {
    switch (mode) {
      case 0:
        {
          var f = fragment;
          // A detached fragment stops here, since getActivity and requireContext below need a
          // host.
          if (!f.isAdded()) return;
          Animation fadeIn =
              AnimationUtils.loadAnimation(f.getActivity(), R.anim.fade_in_500);
          TextView tv = new TextView(f.getActivity());
          RelativeLayout.LayoutParams tvP = new RelativeLayout.LayoutParams(-2, -2);
          tvP.addRule(5, anchorView.getId());
          tvP.addRule(7, anchorView.getId());
          tvP.addRule(2, anchorView.getId());
          // Example: margin 10 gives both texts a 40-pixel start margin, with 20 below the title
          // and 20 above the body.
          int margin4 = margin * 4;
          int margin2 = margin * 2;
          tvP.setMargins(margin4, 0, 0, margin2);
          tv.setLayoutParams(tvP);
          tv.setText(f.getString(R.string.introduce_practice_title_11));
          tv.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.colorPrimaryDark));
          tv.setTextSize(17f);
          tv.setGravity(8388613);
          tv.setTypeface(ResourcesCompat.getFont(f.getActivity(), R.font.svn_avo_bold));
          layout.addView(tv);
          tv.startAnimation(fadeIn);

          TextView tv2 = new TextView(f.getActivity());
          RelativeLayout.LayoutParams tv2P = new RelativeLayout.LayoutParams(-2, -2);
          tv2P.addRule(5, anchorView.getId());
          tv2P.addRule(7, anchorView.getId());
          tv2P.addRule(3, anchorView.getId());
          tv2P.setMargins(margin4, margin2, 0, 0);
          tv2.setLayoutParams(tv2P);
          tv2.setText(f.getString(R.string.introduce_practice_content_11));
          tv2.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.colorWhite));
          tv2.setTextSize(14f);
          tv2.setGravity(8388613);
          tv2.setTypeface(ResourcesCompat.getFont(f.getActivity(), R.font.svn_avo));
          layout.addView(tv2);
          // The same Animation instance is started on both views so they fade in together.
          tv2.startAnimation(fadeIn);
          break;
        }
      default:
        if (!fragment.isAdded()) return;
        View line = new View(fragment.getActivity());
        // The fixed id lets the mode-0 step position its texts relative to this line through
        // getId().
        line.setId(R.id.line_horizontal);
        // Width starts at 0 and is grown by the animation; height is half the margin, so margin 10
        // gives a 5-pixel line.
        RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(0, margin / 2);
        lineLp.addRule(1, anchorView.getId());
        lineLp.addRule(6, anchorView.getId());
        line.setLayoutParams(lineLp);
        line.setBackgroundColor(
            ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
        layout.addView(line);
        int screenWidth = fragment.getPrefs().getWidthScreen();
        ViewAnimator.animateWidth(
            line,
            screenWidth / 2,
            new IntroAnimator(fragment, line, margin, layout));
        break;
    }
  }
}
