package app.dialog;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Only keeps, in state, the ZoomImageDialog it was created with. Glide's image load result is
 * left to Glide (false: the target shows the image or the error).
 */
public final class StateHolder implements RequestListener<Drawable> {
    public final ZoomImageDialog state;

    public StateHolder(ZoomImageDialog dialog) {
        this.state = dialog;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
