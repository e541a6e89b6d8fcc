/*
 * Row holder whose flipToNext plays a two-stage turn on the binding's ViewFlipper and advances to
 * the next child, wrapping from the last child to the first. The out animation turns the current
 * child from 0 to plus or minus 90 degrees with ScaleMode.SCALE_DOWN. The in animation turns the
 * next child from the opposite angle back to 0 with ScaleMode.SCALE_UP. Both last 300 ms, and the
 * second is offset by 300 ms. The adapter passed at construction is kept in callback, but
 * flipToNext does not use it.
 */
package app.theory.adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.gms.internal.ads.ij1;

import app.flip.FlipDirection;
import app.flip.anim.FlipAnimation;
import app.flip.anim.ScaleMode;
import app.ui.binding.LayoutBinding;

/**
 * The holder is rooted at the card (relative3). Clicks reach flipToNext through ViewClickListener type
 * 0.
 */
public final class FlipperViewHolder extends RouteItemViewHolder {
    public final LayoutBinding binding;
    public final app.adapter3.HomeListAdapter callback;

    public static final int ITEM_TYPE = 0;

    public FlipperViewHolder(app.adapter3.HomeListAdapter homeListAdapter, LayoutBinding homeListBinding) {
        super((FrameLayout) homeListBinding.relative3);
        this.callback = homeListAdapter;
        this.binding = homeListBinding;
    }

    // Rotates the current child out, then rotates the next child in after the first half ends.
    public final void flipToNext() {
        ViewFlipper viewFlipper = (ViewFlipper) this.binding.webViewTitle;
        ij1.k("viewFlipper", viewFlipper);

        FlipDirection direction = FlipDirection.LEFT_RIGHT;

        View currentView = viewFlipper.getCurrentView();
        int displayedChild = viewFlipper.getDisplayedChild();
        // Index of the next child, not a count, and it wraps: with 3 children and child 2 shown
        // this gives 0.
        int childCount = (displayedChild + 1) % viewFlipper.getChildCount();
        viewFlipper.getChildAt(childCount);

        ij1.h(currentView);
        // Only the wrap back to a lower index switches to RIGHT_LEFT, so returning to the first
        // child turns the other way. With a single child the next index equals the current one,
        // and LEFT_RIGHT is kept.
        if (childCount < displayedChild) {
            direction = FlipDirection.RIGHT_LEFT;
        }

        Animation[] animations = new Animation[2];
        float divisor = 2;
        // The pivot is the centre of the outgoing child, and the divisor is a float: a 401 by 200
        // view pivots at (200.5, 100).
        float pivotX = currentView.getWidth() / divisor;
        float pivotY = currentView.getHeight() / divisor;
        // The ordinal picks the end angle of the outgoing turn. Ordinals 0 and 2 give 90, ordinals
        // 1 and 3 give -90, and any other ordinal throws NoWhenBranchMatchedException.
        int outOrdinal = direction.ordinal();
        float outDegrees;
        if (outOrdinal != 0) {
            if (outOrdinal != 1) {
                if (outOrdinal == 2) {
                    outDegrees = 90.0f;
                } else {
                    if (outOrdinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    outDegrees = -90.0f;
                }
            } else {
                outDegrees = -90.0f;
            }
        } else {
            outDegrees = 90.0f;
        }

        FlipAnimation outRotation = new FlipAnimation(0.0f, outDegrees, pivotX, pivotY, ScaleMode.SCALE_DOWN);
        outRotation.setDuration(300L);
        // Fill-after holds the outgoing child at its end angle instead of letting it snap back
        // while the incoming turn plays.
        outRotation.setFillAfter(true);
        outRotation.setInterpolator(new AccelerateInterpolator());

        // BOTTOM_TOP and TOP_BOTTOM would select axis 0. Only LEFT_RIGHT or RIGHT_LEFT can reach
        // this point, so the axis set here is always 1.
        if (direction != FlipDirection.BOTTOM_TOP && direction != FlipDirection.TOP_BOTTOM) {
            outRotation.rotationAxis = 1;
        } else {
            outRotation.rotationAxis = 0;
        }

        AnimationSet outSet = new AnimationSet(true);
        outSet.addAnimation(outRotation);
        animations[0] = outSet;

        // For each ordinal the incoming start angle is the negative of the outgoing end angle, so
        // the new child enters from the opposite side and ends flat at 0.
        int inOrdinal = direction.ordinal();
        float inDegrees;
        if (inOrdinal != 0) {
            if (inOrdinal != 1) {
                if (inOrdinal == 2) {
                    inDegrees = -90.0f;
                } else {
                    if (inOrdinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    inDegrees = 90.0f;
                }
            } else {
                inDegrees = 90.0f;
            }
        } else {
            inDegrees = -90.0f;
        }

        FlipAnimation inRotation = new FlipAnimation(inDegrees, 0.0f, pivotX, pivotY, ScaleMode.SCALE_UP);
        inRotation.setDuration(300L);
        inRotation.setFillAfter(true);
        inRotation.setInterpolator(new AccelerateInterpolator());
        // The offset equals the outgoing duration, so the incoming turn begins as the outgoing one
        // ends.
        inRotation.setStartOffset(300L);

        if (direction != FlipDirection.BOTTOM_TOP && direction != FlipDirection.TOP_BOTTOM) {
            inRotation.rotationAxis = 1;
        } else {
            inRotation.rotationAxis = 0;
        }

        AnimationSet inSet = new AnimationSet(true);
        inSet.addAnimation(inRotation);
        animations[1] = inSet;

        // The animations are set before showNext so that this switch uses them.
        viewFlipper.setOutAnimation(animations[0]);
        viewFlipper.setInAnimation(animations[1]);

        viewFlipper.showNext();
    }
}
