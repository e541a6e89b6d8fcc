/*
 * Shows the pronunciation popup anchored at a speaker icon. Kind 0 reads the screen position of
 * the UK speaker view and sends the owner's word with the tag speakUK, and any other kind does the
 * same with the US speaker and speakUS. The holder must be a WordViewHolder. The listener is read
 * from the owner at tap time, and a null one means no popup.
 */
package adapters;

import app.listener.dispatch.RouteItemViewHolder;

import android.widget.ImageView;

import app.banner.events.DoubleTapListener;
import app.valdeto.SpeakPopupHelper;

public final class SpeakCallback implements DoubleTapListener{
    public final int kind;
    public final RouteItemViewHolder holder;
    public final VocabularyDetailAdapter owner;

    public SpeakCallback(RouteItemViewHolder holder, VocabularyDetailAdapter owner, int i) {
        this.kind = i;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.kind) {
            case 0:
                int[] location1 = new int[2];
                ((ImageView) ((WordViewHolder) this.holder).binding.ukSpeakerView).getLocationOnScreen(location1);
                SpeakPopupHelper wordListener1 = this.owner.wordListener;
                if (wordListener1 != null) {
                    wordListener1.showSpeakPopup(this.owner.word, "speakUK", location1);
                    return;
                }
                return;
            default:
                int[] location2 = new int[2];
                ((ImageView) ((WordViewHolder) this.holder).binding.usSpeakerView).getLocationOnScreen(location2);
                SpeakPopupHelper wordListener2 = this.owner.wordListener;
                if (wordListener2 != null) {
                    wordListener2.showSpeakPopup(this.owner.word, "speakUS", location2);
                    return;
                }
                return;
        }
    }
}
