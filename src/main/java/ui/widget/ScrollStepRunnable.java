/*
 * Scrolls the wheel to initialY minus offset and sets selectedIndex to displayOffset plus page,
 * then calls notifySelected; mode 0 shifts both the scroll and the index one item further.
 */
package ui.widget;

import com.google.android.gms.internal.ads.ij1;

/* Snaps the wheel to an item after a scroll and updates the selected index. */
public final class ScrollStepRunnable implements Runnable {
    public final int mode; /* 0 also moves one item further */
    public final WheelView target;
    public final int offset;
    public final int page;

    public ScrollStepRunnable(WheelView target, int offset, int page, int mode) {
        this.mode = mode;
        this.target = target;
        this.offset = offset;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ij1.l("this$0", target);
                // Mode 0 adds one itemHeight to the target: with initialY 500, offset 40 and
                // itemHeight 60 it scrolls to 520, and with displayOffset 2 and page 3 the index
                // becomes 6.
                target.smoothScrollTo(0, (target.initialY - offset) + target.itemHeight);
                target.selectedIndex = (target.displayOffset + page) + 1;
                target.notifySelected();
                return;
            }
            default: {
                ij1.l("this$0", target);
                target.smoothScrollTo(0, target.initialY - offset);
                // The other modes use the same sums without the extra item: scroll to 460 and
                // index 5 for the same numbers.
                target.selectedIndex = target.displayOffset + page;
                target.notifySelected();
                return;
            }
        }
    }
}
