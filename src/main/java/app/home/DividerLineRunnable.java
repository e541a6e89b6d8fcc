/*
 * Adds a line view with id line_vertical to a RelativeLayout of UpgradeFragment and passes it to
 * ViewAnimator.animateSize. Kind 0 places the line from the top-left using margins. Any other kind
 * anchors it to the parent's right and bottom edges. Both kinds call animateSize with 0, a quarter
 * of the saved screen width and 250, and hand it an UpgradeGuideStep whose last argument is 1 for
 * kind 0 and 3 otherwise.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import animation.ViewAnimator;
import androidx.core.content.ContextCompat;

public final class DividerLineRunnable implements Runnable {
    public final int kind;
    public final UpgradeFragment fragment;
    public final int height;
    public final int horizontalOffset;
    public final RelativeLayout layout;
    public final int topInset;
    public final int verticalOffset;

    public DividerLineRunnable(UpgradeFragment upgradeFragment, int height, int horizontalOffset, int topInset, int verticalOffset, RelativeLayout relativeLayout, int kind) {
        this.kind = kind;
        this.fragment = upgradeFragment;
        this.height = height;
        this.horizontalOffset = horizontalOffset;
        this.topInset = topInset;
        this.verticalOffset = verticalOffset;
        this.layout = relativeLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int verticalOffset = this.verticalOffset;
        int topInset = this.topInset;
        int horizontalOffset = this.horizontalOffset;
        RelativeLayout relativeLayout = this.layout;
        UpgradeFragment upgradeFragment = this.fragment;
        switch (kind) {
            case 0: {
                int height = this.height;
                View view = new View(upgradeFragment.getContext());
                view.setId(R.id.line_vertical);
                // Width is half of height and the starting height is 0. For example, height 20
                // gives a 10-pixel-wide view with no height until animateSize changes it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height / 2, 0);
                // The left margin is half the horizontal offset. The top margin is topInset plus
                // half the vertical offset plus three heights: height 20, topInset 100 and
                // verticalOffset 40 give 100 + 20 + 60 = 180.
                layoutParams.setMargins(horizontalOffset / 2, height * 3 + (topInset + (verticalOffset / 2)), 0, 0);
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(ContextCompat.getColor(upgradeFragment.requireContext(), R.color.colorPrimaryDark));
                relativeLayout.addView(view);
                ViewAnimator.animateSize(view, 0, upgradeFragment.getPrefs().getWidthScreen() / 4, 250, new UpgradeGuideStep(upgradeFragment, height, view, relativeLayout, 1));
                return;
            }
            default: {
                int height = this.height;
                View view2 = new View(upgradeFragment.getContext());
                view2.setId(R.id.line_vertical);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(height / 2, 0);
                // 11 and 12 are RelativeLayout.ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM, so the
                // margins below are measured from the right and bottom edges.
                layoutParams2.addRule(11);
                layoutParams2.addRule(12);
                int rightMargin = horizontalOffset / 2;
                // Turns the top position into a distance from the bottom using the saved screen
                // height.
                int bottomSpace = upgradeFragment.getPrefs().getHeightScreen() - topInset;
                // The bottom margin adds six heights, half the vertical offset and 40. For
                // example, height 20, screen height 2000, topInset 1500 and verticalOffset 40 give
                // 500 + 120 + 20 + 40 = 680.
                layoutParams2.setMargins(0, 0, rightMargin, height * 6 + (bottomSpace + (verticalOffset / 2)) + 40);
                view2.setLayoutParams(layoutParams2);
                view2.setBackgroundColor(ContextCompat.getColor(upgradeFragment.requireContext(), R.color.colorPrimaryDark));
                relativeLayout.addView(view2);
                ViewAnimator.animateSize(view2, 0, upgradeFragment.getPrefs().getWidthScreen() / 4, 250, new UpgradeGuideStep(upgradeFragment, height, view2, relativeLayout, 3));
                return;
            }
        }
    }
}
