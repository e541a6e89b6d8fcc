/*
 * Second step of the introduction animation, run on an attached fragment. It adds a horizontal
 * line that starts at zero width beside the vertical line and shares its bottom edge, grows its
 * width, and passes the new line to IntroTextAnimator with the same variant. Variant 0 extends to
 * the right and any other value extends to the left. The target length is the distance from the
 * anchor x to the screen edge minus three spacings.
 */
package app.practice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;

import app.banner.events.DoubleTapListener;
import animation.ViewAnimator;
import androidx.core.content.ContextCompat;

/**
 * Adds the horizontal line next to the vertical guide line and lets it grow,
 * then shows the introduction texts via {@link IntroTextAnimator}.
 */
public final class LineAnimator implements DoubleTapListener {
    /**
     * Set to 0 or 1 by DividerLineRunnable and passed on unchanged to IntroTextAnimator.
     */
    public final int variant;
    public final PartPracticeFragment fragment;
    public final int lineSize;
    public final View anchorView;
    public final RelativeLayout layout;
    /**
     * The x of the vertical line: its left margin in variant 0 and its right edge in the other
     * variant.
     */
    public final int anchorX;
    public final int spacing;
    public final int step;

    public LineAnimator(PartPracticeFragment partPracticeFragment, int lineSize, View view, RelativeLayout relativeLayout,
            int anchorX, int spacing, int step, int variant) {
        this.variant = variant;
        this.fragment = partPracticeFragment;
        this.lineSize = lineSize;
        this.anchorView = view;
        this.layout = relativeLayout;
        this.anchorX = anchorX;
        this.spacing = spacing;
        this.step = step;
    }

    @Override
    public final void onDoubleTap() {
        ViewGroup viewGroup = this.layout;
        switch (variant) {
            case 0:
                // line to the right of the vertical line
                if (fragment.isAdded()) {
                    View view = new View(fragment.requireContext());
                    view.setId(R.id.line_horizontal);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, lineSize);
                    // Rules 1 and 8 are RIGHT_OF and ALIGN_BOTTOM, so the line starts just right
                    // of the vertical line at its lower end and forms a corner there.
                    layoutParams.addRule(1, anchorView.getId());
                    layoutParams.addRule(8, anchorView.getId());
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    viewGroup.addView(view);
                    // For example, screen 1080, x 100 and spacing 10 give 950, which is then cut
                    // to 540.
                    int length = fragment.getPrefs().getWidthScreen() - anchorX - spacing * 3;
                    // at most half the screen width
                    ViewAnimator.animateWidth(view,
                            length > fragment.getPrefs().getWidthScreen() / 2 ? fragment.getPrefs().getWidthScreen() / 2 : length,
                            new IntroTextAnimator(fragment, view, spacing, step, layout, 0));
                }
                return;
            default:
                // line to the left of the vertical line
                if (fragment.isAdded()) {
                    View view = new View(fragment.requireContext());
                    view.setId(R.id.line_horizontal);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, lineSize);
                    // Rule 0 is LEFT_OF, so the line ends just left of the vertical line.
                    layoutParams.addRule(0, anchorView.getId());
                    layoutParams.addRule(8, anchorView.getId());
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    viewGroup.addView(view);
                    // For example, x 900 and spacing 10 give 870, which is cut to 540 on a 1080
                    // screen; x 300 gives 270, which is kept.
                    int length = anchorX - spacing * 3;
                    // at most half the screen width
                    ViewAnimator.animateWidth(view,
                            length > fragment.getPrefs().getWidthScreen() / 2 ? fragment.getPrefs().getWidthScreen() / 2 : length,
                            new IntroTextAnimator(fragment, view, spacing, step, layout, 1));
                }
                return;
        }
    }
}
