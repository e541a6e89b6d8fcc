/*
 * Forwards a chosen answer position to the route fragment's tempCallback as the flag name of the
 * entry at that position in answerList. Nothing is forwarded for a null position, while
 * pendingFlag is set, or when tempCallback is null.
 */
package app.lanrodex;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import app.adapter2.KeyBuilder;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;

public final class FlagPositionListener implements IdCallback {
    public final LanroDexRouteFragment fragment;

    public FlagPositionListener(LanroDexRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIdSelected(Integer num) {
        if (num != null) {
            LanroDexRouteFragment fragment = this.fragment;
            // While pendingFlag is true, every selection is dropped before answerList is read.
            if (fragment.pendingFlag) {
                return;
            }
            ArrayList answerList = fragment.answerList;
            ij1.h(answerList);
            // With 3 answers, positions 0 to 2 pass and 3 or more are ignored.
            if (num.intValue() < answerList.size()) {
                ImageClickListener imageClickListener = fragment.tempCallback;
                if (imageClickListener != null) {
                    imageClickListener.onImage(((PracticeJSONObject.Content) KeyBuilder.getAt(fragment.answerList, num)).getFlagName());
                }
            }
        }
    }
}
