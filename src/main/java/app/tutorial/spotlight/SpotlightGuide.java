/*
 * Builds a dimmed overlay inside the activity's content view and removes it again. show() measures
 * the target relative to that content root and widens it by the extra margins. It stacks a white
 * outline, the inflated step layout and a close label, attaches the overlay, and only then passes
 * the custom view and the outline's bounds to the inflate listener before reporting onShown.
 * dismiss() detaches the overlay and reports onDismiss; the overlay field is the only state that
 * changes, and it alone marks whether a step is on screen.
 */
package app.tutorial.spotlight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-screen guide step over the activity: the screen dims, the target view gets a highlight
 * frame, the step's own layout is inflated over it (its inflate listener gets the target's
 * bounds to draw its hints), and a close label ends the step. The listener hears when the step
 * shows and when it is dismissed.
 */
public final class SpotlightGuide {
    private final Activity activity;
    private final View target;
    private final int customLayout;
    private final BoundsListener inflateListener;
    private final boolean closeOnTouch;
    private final FocusShape shape;
    private final SpotlightListener listener;
    private final int roundRectRadius;
    private final String closeText;
    private final GuideAlignment alignment;
    private final int extraLeft;
    private final int extraVertical;
    private final int extraRight;
    /**
     * Null while nothing is on screen; show() sets it and dismiss() clears it, so a dismissed
     * guide can be shown again.
     */
    private FrameLayout overlay;

    /**
     * centerX, centerY, radius (-1 = from the target), scale, fitSystemWindows, animated and
     * titleLines are accepted as the callers pass them; the last three values widen the highlight
     * on the left, top and bottom, and right.
     */
    public SpotlightGuide(Activity activity, View target, int centerX, int centerY, int radius, double scale,
            int customLayout, BoundsListener inflateListener, boolean fitSystemWindows, boolean closeOnTouch,
            FocusShape shape, SpotlightListener listener, boolean animated, int roundRectRadius, int titleLines,
            String closeText, GuideAlignment alignment, int extraLeft, int extraVertical, int extraRight) {
        this.activity = activity;
        this.target = target;
        this.customLayout = customLayout;
        this.inflateListener = inflateListener;
        this.closeOnTouch = closeOnTouch;
        this.shape = shape;
        this.listener = listener;
        this.roundRectRadius = roundRectRadius;
        this.closeText = closeText;
        this.alignment = alignment;
        this.extraLeft = extraLeft;
        this.extraVertical = extraVertical;
        this.extraRight = extraRight;
    }

    public void show() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // A second show() while the overlay is attached returns here, so overlays never stack and
        // onShown is not reported twice.
        if (root == null || overlay != null) {
            return;
        }
        overlay = new FrameLayout(activity);
        // Alpha 204 of 255 is roughly 80% black laid over everything, the target included.
        overlay.setBackgroundColor(Color.argb(204, 0, 0, 0));
        // A clickable overlay consumes touches, so taps on the dimmed area never reach the views
        // below, even when closeOnTouch is false.
        overlay.setClickable(true);

        int[] rootAt = new int[2];
        int[] targetAt = new int[2];
        root.getLocationInWindow(rootAt);
        target.getLocationInWindow(targetAt);
        // Both locations are window coordinates; subtracting the root's origin gives margins
        // relative to the root that the overlay fills. Example: a 200 by 50 target at (100, 300),
        // root at (0, 80), extraLeft 10, extraVertical 8, extraRight 10 gives x 90, y 212, width
        // 220, height 66.
        int x = targetAt[0] - rootAt[0] - extraLeft;
        int y = targetAt[1] - rootAt[1] - extraVertical;
        int width = target.getWidth() + extraLeft + extraRight;
        int height = target.getHeight() + extraVertical * 2;

        View frame = new View(activity);
        GradientDrawable outline = new GradientDrawable();
        // OVAL fills the widened box, so CIRCLE draws an ellipse unless width equals height; the
        // corner radius only shapes RECTANGLE. No fill color is set, so only the 4-pixel white
        // stroke shows.
        outline.setShape(shape == FocusShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        outline.setCornerRadius(roundRectRadius);
        outline.setStroke(4, Color.WHITE);
        frame.setBackground(outline);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
        frameParams.leftMargin = x;
        frameParams.topMargin = y;
        overlay.addView(frame, frameParams);

        // Inflating against overlay without attaching gives the custom view FrameLayout params
        // from its root attributes; adding it after the frame draws it above the outline.
        View custom = LayoutInflater.from(activity).inflate(customLayout, overlay, false);
        overlay.addView(custom);

        TextView close = new TextView(activity);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setPadding(48, 48, 48, 48);
        close.setOnClickListener(v -> dismiss());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | (alignment == GuideAlignment.RIGHT ? Gravity.END : Gravity.START));
        // Added last, the close label lies above the frame and the custom layout and gets its
        // clicks first.
        overlay.addView(close, closeParams);
        if (closeOnTouch) {
            overlay.setOnClickListener(v -> dismiss());
        }

        // Attached before the listener runs, so the custom view is already in the hierarchy when
        // it receives the bounds used for the outline.
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (inflateListener != null) {
            inflateListener.onBoundsChanged(custom, x, y, width, height);
        }
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * Returns at once when nothing is shown, so the close label and an overlay tap together still
     * report onDismiss once; overlay is cleared before the listener runs, so the listener may call
     * show() again.
     */
    public void dismiss() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
