/*
 * Forwards an item's part kind to an ImageClickListener when onDoubleTap fires. Every type value
 * takes the same path, and a null listener makes the call do nothing.
 */
package app.download;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;

public final class PartKindNotifier implements DoubleTapListener {

    public final ImageClickListener listener;
    public final ItemDownloadObject item;
    public final int type;

    public PartKindNotifier(
            ImageClickListener listener,
            ItemDownloadObject item,
            int type
    ) {
        this.type = type;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onDoubleTap() {
        switch (type) {
            case 0:
                if (listener != null) {
                    // The item must be non-null whenever a listener is set, because its
                    // getPartKind is called before the listener sees the value.
                    listener.onImage(item.getPartKind());
                }
                break;
            default:
                if (listener != null) {
                    listener.onImage(item.getPartKind());
                }
                break;
        }
    }
}
