package crop.view;

import android.graphics.Point;
import android.graphics.Rect;

import crop.geometry.ImageRect;
import crop.listener.CropListener;

/**
 * Holds the crop rectangle geometry and converts between image and view coordinates.
 */
public final class CropRegion {
    /** The full image bounds in image coordinates. */
    public ImageRect boundsRect;
    
    /** The view rect the current crop area is mapped to (screen coordinates). */
    public Rect cropRect;
    
    public Rect tempRect;
    
    /** The current crop area in image coordinates. */
    public ImageRect imageRect;
    
    public Rect insetRect;
    
    public CropListener cropListener;
    
    public int viewWidth;
    
    public int viewHeight;
    
    /** Minimum allowed crop width in image coordinates. */
    public float minCropWidth;
    
    /** Minimum allowed crop height in image coordinates. */
    public float minCropHeight;

    /**
     * Converts an image X coordinate to a view X coordinate.
     *
     * @param imageX X coordinate in image space
     * @return corresponding X coordinate in view pixel space
     */
    public final float toViewX(float imageX) {
        // Scale is view pixels per image unit, so imageRect must have a non-zero width. Example:
        // cropRect left 0 and width 200, imageRect left 10 and width 50 give a scale of 4, so
        // imageX 20 maps to 40.
        return cropRect.left + cropRect.width() / imageRect.width() * (imageX - imageRect.left);
    }

    /**
     * Converts an image Y coordinate to a view Y coordinate.
     * The Y axis is flipped: image Y grows upwards, view Y grows downwards.
     *
     * @param imageY Y coordinate in image space
     * @return corresponding Y coordinate in view pixel space
     */
    public final float toViewY(float imageY) {
        // Measured from the bottom edges because image Y grows upward. Example: cropRect bottom
        // 400 and height 200, imageRect bottom 0 and height 100 give a scale of 2, so imageY 30
        // maps to 340.
        return cropRect.bottom - cropRect.height() / imageRect.height() * (imageY - imageRect.bottom);
    }

    /**
     * Measures the size of the image bounds at the current view scale.
     *
     * @param out Point object to populate with (width, height)
     */
    public final void measureScaledSize(Point out) {
        // Example: bounds width 1000, cropRect width 200 and imageRect width 100 give 2000. The
        // int cast truncates any fraction.
        final int sw = (int) (boundsRect.width() * cropRect.width() / imageRect.width());
        final int sh = (int) (boundsRect.height() * cropRect.height() / imageRect.height());
        out.set(sw, sh);
    }

    /**
     * Sets the crop edge positions with constraint enforcement.
     * Ensures the crop is at least minCropWidth by minCropHeight
     * and clamps it to the image bounds.
     */
    public final void setCropBounds(float left, float top, float right, float bottom) {
        // Minimums are applied before clamping, so a short edge is grown inside the bounds rather
        // than clipped. Clamping can still cut a crop that lies partly outside the bounds.
        float cropWidth = right - left;
        // Top lies above bottom in image space, so height is top minus bottom.
        float cropHeight = top - bottom;

        // Enforce minimum crop width
        if (cropWidth < minCropWidth) {
            // The crop grows rightward first, and the branches below shift the span back inside
            // the bounds if it sticks out. Example: bounds 0..1000, minimum 50, left 980 and right
            // 990 become 950..1000.
            right = left + minCropWidth;
            if (left < boundsRect.left) {
                right = boundsRect.left + minCropWidth;
                left = boundsRect.left;
            } else if (right > boundsRect.right) {
                left = boundsRect.right - minCropWidth;
                right = boundsRect.right;
            }
        }

        // Enforce minimum crop height
        if (cropHeight < minCropHeight) {
            // This mirrors the width rule: the crop grows downward from top, then shifts back if
            // it passes the top or bottom bound.
            bottom = top - minCropHeight;
            if (top > boundsRect.top) {
                bottom = boundsRect.top - minCropHeight;
                top = boundsRect.top;
            } else if (bottom < boundsRect.bottom) {
                top = boundsRect.bottom + minCropHeight;
                bottom = boundsRect.bottom;
            }
        }

        // Clamp against image bounds
        imageRect.left   = Math.max(boundsRect.left,   left);
        imageRect.top    = Math.min(boundsRect.top,    top);
        imageRect.right  = Math.min(boundsRect.right,  right);
        imageRect.bottom = Math.max(boundsRect.bottom, bottom);
    }

    /**
     * Shrinks the crop rectangle by padding amounts.
     *
     * @param padLeft   pixels to shrink from left edge
     * @param padTop    pixels to shrink from top edge
     * @param padRight  pixels to shrink from right edge
     * @param padBottom pixels to shrink from bottom edge
     */
    public final void insetCrop(int padLeft, int padTop, int padRight, int padBottom) {
        // The edges are not checked against each other, so padding wider than the rect leaves left
        // past right.
        cropRect.left   += padLeft;
        cropRect.top    += padTop;
        cropRect.right  -= padRight;
        cropRect.bottom -= padBottom;
    }

    /**
     * Updates the image bounds and recalculates the minimum allowed crop dimensions.
     *
     * @param newBounds new image coordinate bounding rectangle
     */
    public final void setImageBounds(ImageRect newBounds) {
        float left = newBounds.left;
        float top = newBounds.top;
        float right = newBounds.right;
        float bottom = newBounds.bottom;
        // Values are copied, so later changes to newBounds do not reach boundsRect. imageRect is
        // not re-clamped to the new bounds here.
        boundsRect.left = left;
        boundsRect.top = top;
        boundsRect.right = right;
        boundsRect.bottom = bottom;
        // Example: bounds 2000 wide give a minimum crop width of 100.
        minCropWidth  = boundsRect.width()  / 20.0f;   // Minimum 5% of image
        minCropHeight = boundsRect.height() / 20.0f;
    }

    /**
     * Moves the crop rectangle so that its left and top edges are at the given position.
     * Preserves the crop size and clamps to image bounds.
     *
     * @param x new left edge in image coordinates
     * @param y new top edge in image coordinates
     */
    public final void moveCrop(float x, float y) {
        float cw = imageRect.width();
        float ch = imageRect.height();
        
        // Math.max is outermost, so when the crop is wider than the bounds, the left bound wins.
        // Example: bounds 0..1000, width 200 and x 900 give 800.
        float newLeft   = Math.max(boundsRect.left, Math.min(x, boundsRect.right - cw));
        // newBottom holds the new top edge. It is kept between bounds.bottom + ch and bounds.top
        // so the whole height fits.
        float newBottom = Math.max(boundsRect.bottom + ch, Math.min(y, boundsRect.top));
        
        // The order is left, top, right, bottom. Going through setCropBounds reapplies the
        // minimums and clamping.
        setCropBounds(newLeft, newBottom, cw + newLeft, newBottom - ch);
    }
}
