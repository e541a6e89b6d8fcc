/*
 * Draws an overlay bitmap over the image and then a focus shape from focusTarget, either a circle
 * or a rounded rectangle drawn with shapePaint. A positive borderWidth adds an outline traced into
 * borderPath. While animating, each frame moves pulseOffset between 0 and minPulseOffset and
 * requests another frame, so the shape grows and shrinks. The bitmap is built on first draw and
 * kept until the view is detached.
 */
package app.tutorial.spotlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.internal.ads.ij1;

public final class SpotlightView extends AppCompatImageView {
    /**
     * Built once in onDraw at the view's size at that moment, so a later size change keeps the old
     * size until detach clears it.
     */
    public Bitmap overlayBitmap;
    public Paint backgroundPaint;
    public Paint borderPaint;
    public Paint shapePaint;
    public Path borderPath;
    public RectF focusRect;

    /**
     * When null, only the inherited image is drawn, although the bitmap is still created.
     */
    public FocusTarget focusTarget;

    public int overlayColor;
    /**
     * Only compared with zero: a positive value adds the outline pass.
     */
    public int borderWidth;
    /**
     * Signed per-frame change to pulseOffset; it starts at 0 and becomes +pulseAmount or
     * -pulseAmount at the ends of the range.
     */
    public int pulseStep;
    public int pulseOffset;
    /**
     * Offset at which the pulse turns to shrinking; together with 0 it bounds the offset's travel.
     */
    public int minPulseOffset;
    public int pulseAmount;

    /**
     * Multiplier on pulseOffset; offset 20 and scale 0.5 widen each side by 10 pixels.
     */
    public double pulseScale;
    public int cornerRadius;
    public boolean animating;

    public SpotlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling after recycle makes the next onDraw, after a re-attach, build a new bitmap.
        if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()
                && this.overlayBitmap != null) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
    }

    @Override
    public final void onDraw(android.graphics.Canvas canvas) {
        android.graphics.Canvas canvas2 = canvas;
        ij1.l("canvas", canvas2);
        super.onDraw(canvas);

        // The fill happens only at creation, so a later change to overlayColor shows only after
        // the bitmap is rebuilt.
        if (this.overlayBitmap == null) {
            this.overlayBitmap =
                    Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

            if (this.overlayBitmap != null) {
                Bitmap bitmap = this.overlayBitmap;
                ij1.h(bitmap);
                bitmap.eraseColor(this.overlayColor);
            }
        }
        if (this.focusTarget == null) {
            return;
        }

        Bitmap bitmap2 = this.overlayBitmap;
        ij1.h(bitmap2);
        canvas2.drawBitmap(bitmap2, 0.0F, 0.0F, this.backgroundPaint);
        FocusTarget target = this.focusTarget;
        ij1.h(target);
        // A disabled target leaves the overlay with no focus shape and also stops the pulse, since
        // the animation step sits inside this branch.
        if (target.enabled) {
            FocusTarget target2 = this.focusTarget;
            ij1.h(target2);
            FocusShape shape = target2.shape;
            ij1.h(shape);
            if (shape == FocusShape.CIRCLE) {
                FocusTarget target3 = this.focusTarget;
                if (target3 != null) {
                    float centerX = target3.centerX;
                    ij1.h(target3);
                    float centerY = target3.centerY;
                    FocusTarget target4 = this.focusTarget;
                    ij1.h(target4);
                    // Radius is pulseOffset * pulseScale + padding; offset 20, scale 1.0 and
                    // padding 40 give 60.
                    canvas2.drawCircle(
                            centerX,
                            centerY,
                            (float)
                                    (((double) this.pulseOffset * this.pulseScale)
                                            + (double) target4.padding),
                            this.shapePaint);

                    if (this.borderWidth > 0) {
                        Path path = this.borderPath;
                        ij1.h(path);
                        // Clears the previous frame's outline so contours do not pile up across
                        // frames.
                        path.reset();
                        Path path2 = this.borderPath;
                        ij1.h(path2);
                        FocusTarget target5 = this.focusTarget;
                        ij1.h(target5);
                        float centerX2 = target5.centerX;
                        FocusTarget target6 = this.focusTarget;
                        ij1.h(target6);
                        path2.moveTo(centerX2, target6.centerY);
                        Path path3 = this.borderPath;
                        ij1.h(path3);
                        FocusTarget target7 = this.focusTarget;
                        ij1.h(target7);
                        float centerX3 = target7.centerX;
                        FocusTarget target8 = this.focusTarget;
                        ij1.h(target8);
                        float centerY3 = target8.centerY;
                        FocusTarget target9 = this.focusTarget;
                        ij1.h(target9);
                        path3.addCircle(
                                centerX3,
                                centerY3,
                                (float)
                                        (((double) this.pulseOffset * this.pulseScale)
                                                + (double) target9.padding),
                                Path.Direction.CW);
                        Path path4 = this.borderPath;
                        ij1.h(path4);
                        canvas2.drawPath(path4, this.borderPaint);
                    }
                }
            } else {
                FocusTarget target10 = this.focusTarget;
                if (target10 != null) {
                    int leftOffset = this.pulseOffset;
                    double leftScale = this.pulseScale;
                    // Half sizes use integer division, so width 101 counts as 50. With centerX
                    // 200, width 100, offset 20 and scale 0.5, left is 140 and right 260. Padding
                    // plays no part in the rectangle.
                    float left =
                            (float)
                                    (target10.centerX
                                            - target10.width / 2
                                            - leftOffset * leftScale);
                    ij1.h(target10);
                    int topOffset = this.pulseOffset;
                    double topScale = this.pulseScale;
                    float top =
                            (float)
                                    (target10.centerY
                                            - target10.height / 2
                                            - topOffset * topScale);
                    FocusTarget target12 = this.focusTarget;
                    ij1.h(target12);
                    int rightOffset = this.pulseOffset;
                    double rightScale = this.pulseScale;
                    float right =
                            (float)
                                    (rightOffset * rightScale
                                            + (target12.width / 2 + target12.centerX));
                    FocusTarget target14 = this.focusTarget;
                    ij1.h(target14);
                    int bottomOffset = this.pulseOffset;
                    double bottomScale = this.pulseScale;
                    float bottom =
                            (float)
                                    (bottomOffset * bottomScale
                                            + (target14.height / 2 + target14.centerY));
                    RectF rectF = this.focusRect;
                    ij1.h(rectF);
                    // focusRect is reused every frame and also shapes the outline below.
                    rectF.set(left, top, right, bottom);
                    RectF rectF2 = this.focusRect;
                    ij1.h(rectF2);
                    float radius = this.cornerRadius;
                    // cornerRadius serves as both the x and y radius; 0 gives square corners.
                    canvas2.drawRoundRect(rectF2, radius, radius, this.shapePaint);

                    if (this.borderWidth > 0) {
                        Path path5 = this.borderPath;
                        ij1.h(path5);
                        path5.reset();
                        Path path6 = this.borderPath;
                        ij1.h(path6);
                        FocusTarget target16 = this.focusTarget;
                        ij1.h(target16);
                        float centerX6 = target16.centerX;
                        FocusTarget target17 = this.focusTarget;
                        ij1.h(target17);
                        path6.moveTo(centerX6, target17.centerY);
                        Path path7 = this.borderPath;
                        ij1.h(path7);
                        RectF rectF3 = this.focusRect;
                        ij1.h(rectF3);
                        int borderRadius = this.cornerRadius;
                        path7.addRoundRect(
                                rectF3, borderRadius, borderRadius, Path.Direction.CW);
                        Path path8 = this.borderPath;
                        ij1.h(path8);
                        canvas2.drawPath(path8, this.borderPaint);
                    }
                }
            }
            // Reverse the pulse direction at either end of its range, then redraw.
            if (this.animating) {
                int offset = this.pulseOffset;
                // The ends are found by equality, so the offset turns only when it lands exactly
                // on minPulseOffset or 0. With pulseAmount 5 and minPulseOffset 20, starting at 20
                // it runs 15, 10, 5, 0, then back up to 20. While pulseStep is still 0, the offset
                // stays where it is until it equals one of the ends.
                if (offset == this.minPulseOffset) {
                    this.pulseStep = this.pulseAmount * -1;
                } else if (offset == 0) {
                    this.pulseStep = this.pulseAmount;
                }
                this.pulseOffset = offset + this.pulseStep;
                // Queues another onDraw, so the pulse keeps going until animating is cleared or
                // the target is disabled.
                postInvalidate();
            }
        }
    }

    /**
     * Enabling starts the pulse at offset 20, and disabling resets it to 0 so the base size is
     * drawn; neither call triggers a redraw itself.
     */
    public final void setAnimationEnabled(boolean enabled) {
        this.animating = enabled;
        this.pulseOffset = enabled ? 20 : 0;
    }

    /**
     * Used on the next draw of a rectangle focus and its outline.
     */
    public final void setRoundRectRadius(int radius) {
        this.cornerRadius = radius;
    }
}
