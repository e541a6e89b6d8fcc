/*
 * Interpolator that maps its input onto evenly spaced sample values, blending each pair of
 * neighbours through KeyBuilder.interpolate. Both mode branches compute the same result.
 */
package animation;

import android.view.animation.Interpolator;

import app.adapter2.KeyBuilder;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final int mode;
    public final float[] values;
    /**
     * The spacing between samples on [0, 1], so the array needs at least two values. Five values
     * give a step of 0.25.
     */
    public final float step;

    public PiecewiseInterpolator(int i5, float[] fArr) {
        this.mode = i5;
        if (i5 != 1) {
            this.values = fArr;
            this.step = 1.0f / (fArr.length - 1);
        } else {
            this.values = fArr;
            this.step = 1.0f / (fArr.length - 1);
        }
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f10) {
        switch (this.mode) {
            case 0:
                // Inputs at or outside the ends return exactly 1 or 0, whatever the first and last
                // samples are.
                if (f10 >= 1.0f) {
                    return 1.0f;
                }
                if (!(f10 <= 0.0f)) {
                    float[] fArr = this.values;
                    // With five values and an input of 0.6, the index is min(2, 3) = 2 and the
                    // local fraction is (0.6 - 0.5) / 0.25 = 0.4. The min keeps index + 1 inside
                    // the array.
                    int iMin = Math.min((int) ((fArr.length - 1) * f10), fArr.length - 2);
                    float f12 = fArr[iMin];
                    return KeyBuilder.interpolate(fArr[iMin + 1], f12, (f10 - (iMin * this.step)) / this.step, f12);
                }
                return 0.0f;
            default:
                if (f10 >= 1.0f) {
                    return 1.0f;
                }
                if (!(f10 <= 0.0f)) {
                    float[] fArr2 = this.values;
                    int iMin2 = Math.min((int) ((fArr2.length - 1) * f10), fArr2.length - 2);
                    float f14 = fArr2[iMin2];
                    return KeyBuilder.interpolate(fArr2[iMin2 + 1], f14, (f10 - (iMin2 * this.step)) / this.step, f14);
                }
                return 0.0f;
        }
    }
}
