/*
 * Maps progress f to sin(πf), which is 0 at start and end and 1 at f = 0.5.
 */
package app.language;

import android.view.animation.Interpolator;

public final class HalfSineInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float f) {
        return (float) Math.sin(f * 1.0f * 3.141592653589793d);
    }
}
