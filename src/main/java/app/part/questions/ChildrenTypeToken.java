package app.part.questions;

import android.view.View;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment;

import animation.ViewAnimator;
import compat.ContextColors;

/**
 * First two steps of the part description guide's drawing, for targets near the top of the screen:
 * a vertical line grows downward from under the target (step 0 from its left side, step 1 from its
 * middle at the right side), then PracticeIntroTask step 1 or 3 branches a line off it and labels
 * it. DelayedLineRunnable draws the later steps, whose lines grow upward.
 */
public final class ChildrenTypeToken implements Runnable {
    public final int lineSize;
    public final int x;
    public final int y;
    public final int height;
    public final int step;
    public final RelativeLayout container;
    public final PartDescriptionFragment fragment;

    public ChildrenTypeToken(int lineSize, int x, int y, int height, int step, RelativeLayout container, PartDescriptionFragment fragment) {
        this.lineSize = lineSize;
        this.x = x;
        this.y = y;
        this.height = height;
        this.step = step;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.isAdded()) {
            return;
        }
        View view = new View(fragment.requireContext());
        view.setId(R.id.line_vertical);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lineSize / 2, 0);
        if (step == 0) {
            params.setMargins(x + lineSize * 9, y + height + lineSize * 3, 0, 0);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, y + height / 2, lineSize * 9, 0);
        }
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
        container.addView(view);
        ViewAnimator.animateHeight(view, 0, fragment.getPrefs().getWidthScreen() / 4, 250,
                new PracticeIntroTask(fragment, lineSize, view, container, step == 0 ? 1 : 3));
    }
}
