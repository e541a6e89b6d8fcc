/*
 * Wraps a required Drawable and, on each get, returns a new drawable built from its constant
 * state, so callers get separate instances that share that state.
 */
package app.image.decoder;

import android.graphics.drawable.Drawable;

import n3.Initializable;
import n3.ModelState;

public abstract class DrawableResource implements ModelState, Initializable {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        super();
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    @Override // ModelState
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // A drawable with no constant state cannot be duplicated, so the same instance is
        // returned.
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }
}
