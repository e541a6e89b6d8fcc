/*
 * Reacts to a target's reported bounds on the part description screen by scheduling the first
 * piece of an intro callout. For every step, it looks up the RelativeLayout with id layout_empty
 * inside the reported view and posts a task to the main looper. Steps 0 and 1 post
 * ChildrenTypeToken with those same steps, steps 2 and 3 post DelayedLineRunnable steps 0 and 1,
 * and any other value posts DelayedLineRunnable step 2. The fragment, lineSize and step are fixed
 * at construction.
 */
package app.part.questions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment;
import app.tutorial.spotlight.BoundsListener;

public final class EmptyLayoutListener implements BoundsListener {

    /**
     * Provides the isAdded() guard, and is passed to the posted task, which draws with it later.
     */
    public final PartDescriptionFragment fragment;
    public final int lineSize;

    /**
     * Chooses which task, and which of that task's steps, onBoundsChanged posts. Every value other
     * than 0 to 3 behaves like 4.
     */
    public final int step;

    public EmptyLayoutListener(PartDescriptionFragment partDescriptionFragment, int lineSize, int step) {
        this.step = step;
        this.fragment = partDescriptionFragment;
        this.lineSize = lineSize;
    }

    @Override // app.tutorial.spotlight.BoundsListener
    public final void onBoundsChanged(View view, int x, int y, int width, int height) {
        switch (this.step) {
            case 0:
                PartDescriptionFragment partDescriptionFragment = this.fragment;
                if (partDescriptionFragment.isAdded()) {
                    View findViewById = view.findViewById(R.id.layout_empty);
                    RelativeLayout layoutEmpty = (RelativeLayout) findViewById;
                    // Posting to the main looper runs the drawing on the UI thread whichever
                    // thread reported the bounds. Every step uses the same fixed delay of 300 ms.
                    // fragment.isAdded() is checked here, before the delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new ChildrenTypeToken(this.lineSize, x, y, height, 0, layoutEmpty, partDescriptionFragment), 300);
                    return;
                }
                return;
            case 1:
                PartDescriptionFragment partDescriptionFragment2 = this.fragment;
                if (partDescriptionFragment2.isAdded()) {
                    View findViewById2 = view.findViewById(R.id.layout_empty);
                    RelativeLayout layoutEmpty2 = (RelativeLayout) findViewById2;
                    // Same arguments as step 0 except the step value; neither ChildrenTypeToken
                    // call receives width.
                    new Handler(Looper.getMainLooper()).postDelayed(new ChildrenTypeToken(this.lineSize, x, y, height, 1, layoutEmpty2, partDescriptionFragment2), 300);
                    return;
                }
                return;
            case 2:
                PartDescriptionFragment partDescriptionFragment3 = this.fragment;
                if (partDescriptionFragment3.isAdded()) {
                    View findViewById3 = view.findViewById(R.id.layout_empty);
                    RelativeLayout layoutEmpty3 = (RelativeLayout) findViewById3;
                    // From here on, DelayedLineRunnable is used: own step 2 maps to its step 0, a
                    // vertical line inset from the left.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedLineRunnable(partDescriptionFragment3, this.lineSize, x, width, y, height, layoutEmpty3, 0), 300);
                    return;
                }
                return;
            case 3:
                PartDescriptionFragment partDescriptionFragment4 = this.fragment;
                if (partDescriptionFragment4.isAdded()) {
                    View findViewById4 = view.findViewById(R.id.layout_empty);
                    RelativeLayout layoutEmpty4 = (RelativeLayout) findViewById4;
                    // Own step 3 maps to step 1, the vertical line inset from the right.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedLineRunnable(partDescriptionFragment4, this.lineSize, x, width, y, height, layoutEmpty4, 1), 300);
                    return;
                }
                return;
            default:
                PartDescriptionFragment partDescriptionFragment5 = this.fragment;
                if (partDescriptionFragment5.isAdded()) {
                    View findViewById5 = view.findViewById(R.id.layout_empty);
                    RelativeLayout layoutEmpty5 = (RelativeLayout) findViewById5;
                    // Any other step maps to step 2: a left-inset line whose chain ends with the
                    // title_6 and content_6 texts.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedLineRunnable(partDescriptionFragment5, this.lineSize, x, width, y, height, layoutEmpty5, 2), 300);
                    return;
                }
                return;
        }
    }
}
