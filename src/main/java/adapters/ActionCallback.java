/*
 * Forwards a double-tap to one of the owning VocabularyDetailAdapter's listeners, picked by the
 * kind fixed at construction. Kind 0 reports id 1 to the result listener, kind 1 passes the
 * adapter's word to the example listener, kind 2 relays the tap to the mark listener, and any
 * other kind reports id 0. Listeners are read from the owner when the tap happens, so one set
 * after construction is still used, and a null listener makes the tap do nothing.
 */
package adapters;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.IdCallback;

public final class ActionCallback implements DoubleTapListener {

    public final int kind;
    public final VocabularyDetailAdapter owner;

    public ActionCallback(VocabularyDetailAdapter owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.kind) {
            case 0: {
                IdCallback idCallback = this.owner.resultListener;
                if (idCallback != null) {
                    idCallback.onIdSelected(1);
                }
                return;
            }
            case 1: {
                ImageClickListener imageClickListener = this.owner.exampleListener;
                if (imageClickListener != null) {
                    imageClickListener.onImage(this.owner.word);
                }
                return;
            }
            case 2: {
                DoubleTapListener doubleClickListener = this.owner.markListener;
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleTap();
                }
                return;
            }
            default: {
                IdCallback idCallback2 = this.owner.resultListener;
                if (idCallback2 != null) {
                    idCallback2.onIdSelected(0);
                }
                return;
            }
        }
    }
}
