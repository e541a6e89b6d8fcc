/*
 * Draws the first segment of the practice introduction on an attached fragment. It adds a vertical
 * line view to the given layout and grows its height from 0 to a quarter of the screen width with
 * a duration argument of 250. The variant picks left-edge placement (0) or right-edge placement
 * (any other value), and the four anchor ints change meaning between the two.
 */
package app.practice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;

import animation.ViewAnimator;
import androidx.core.content.ContextCompat;

/**
 * Adds the vertical guide line of the practice introduction and lets it grow,
 * then continues with the horizontal line in {@link LineAnimator}.
 */
public final class DividerLineRunnable implements Runnable {
    /**
     * With 0, the four anchor ints are read as x, top, height, spacing. With any other value they
     * are read as top, height, spacing, x.
     */
    public final int variant;
    public final PartPracticeFragment fragment;
    public final int lineSize;
    public final int anchorXOrTop;
    public final int anchorTopOrHeight;
    public final int anchorHeightOrSpacing;
    public final int spacingOrAnchorX;
    public final RelativeLayout layoutEmpty;
    public final int step;

    public DividerLineRunnable(PartPracticeFragment fragment, int lineSize, int anchorXOrTop, int anchorTopOrHeight,
            int anchorHeightOrSpacing, int spacingOrAnchorX, RelativeLayout layoutEmpty, int step, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.lineSize = lineSize;
        this.anchorXOrTop = anchorXOrTop;
        this.anchorTopOrHeight = anchorTopOrHeight;
        this.anchorHeightOrSpacing = anchorHeightOrSpacing;
        this.spacingOrAnchorX = spacingOrAnchorX;
        this.layoutEmpty = layoutEmpty;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: {
                // line placed from the left edge
                if (fragment.isAdded()) {
                    View view = new View(fragment.requireContext());
                    view.setId(R.id.line_vertical);
                    ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(lineSize, 0);
                    // The top margin is three spacings below the anchor's vertical middle. For
                    // example, top 100, height 40 and spacing 10 give 10*3 + (20 + 100) = 150.
                    params.setMargins(anchorXOrTop, spacingOrAnchorX * 3 + (anchorHeightOrSpacing / 2 + anchorTopOrHeight), 0, 0);
                    view.setLayoutParams(params);
                    view.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    layoutEmpty.addView(view);
                    // The line's x and the spacing are passed on as LineAnimator's anchorX and
                    // spacing, together with variant 0.
                    ViewAnimator.animateHeight(view, 0, fragment.getPrefs().getWidthScreen() / 4, 250,
                            new LineAnimator(fragment, lineSize, view, layoutEmpty, anchorXOrTop, spacingOrAnchorX, step, 0));
                }
                return;
            }
            default: {
                // line aligned to the right edge of the parent
                if (!fragment.isAdded()) {
                    return;
                }
                View view = new View(fragment.requireContext());
                view.setId(R.id.line_vertical);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lineSize, 0);
                // Rule 11 is ALIGN_PARENT_RIGHT. The right margin of widthScreen minus x puts the
                // line's right edge at x; for example, screen 1080 and x 900 give a margin of 180.
                params.addRule(11);
                params.setMargins(0, anchorHeightOrSpacing * 3 + (anchorTopOrHeight / 2 + anchorXOrTop),
                        fragment.getPrefs().getWidthScreen() - spacingOrAnchorX, 0);
                view.setLayoutParams(params);
                view.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                layoutEmpty.addView(view);
                // Here spacingOrAnchorX holds x and anchorHeightOrSpacing holds the spacing, so
                // LineAnimator receives the same meanings as in variant 0.
                ViewAnimator.animateHeight(view, 0, fragment.getPrefs().getWidthScreen() / 4, 250,
                        new LineAnimator(fragment, lineSize, view, layoutEmpty, spacingOrAnchorX, anchorHeightOrSpacing, step, 1));
                return;
            }
        }
    }
}
