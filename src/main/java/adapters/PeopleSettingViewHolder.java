/*
 * Holds a row whose root view is itself the ImageView, wrapped alone in an ImageViewBinding; a
 * different root makes the cast throw.
 */
package adapters;

import common.ImageViewBinding;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.ImageView;

public final class PeopleSettingViewHolder extends RouteItemViewHolder {
    public final ImageViewBinding imageBinding;

    public PeopleSettingViewHolder(View view) {
        super(view);
        ImageView image = (ImageView) view;
        imageBinding = new ImageViewBinding(image, 9, image);
    }
}
