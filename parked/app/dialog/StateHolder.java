package app.dialog;

import com.belmevex.migiitoeic.app.request.RequestCallback;

/**
 * Only keeps, in state, the ZoomImageDialog it was created with.
 */
public final class StateHolder implements RequestCallback {
    public final ZoomImageDialog state;

    public StateHolder(ZoomImageDialog dialog) {
        this.state = dialog;
    }
}
