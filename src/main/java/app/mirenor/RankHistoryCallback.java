/*
 * Receives a loaded result history through ValueCallback2 and hands its event list, together with
 * the rank event captured at construction, to DetailMireNorHappeningFragment.bindRankAndResults.
 */
package app.mirenor;

import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;

import java.util.List;

import app.banner.events.ValueCallback2;

public final class RankHistoryCallback implements ValueCallback2 {
    public final DetailMireNorHappeningFragment fragment;

    public final ObjectRankHistoryMireNor.Event event;

    public RankHistoryCallback(final DetailMireNorHappeningFragment fragment, final ObjectRankHistoryMireNor.Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void onValue(final Object o) {
        // The value must be an ObjectResultHistoryMireNor or null. Any other type throws
        // ClassCastException.
        final ObjectResultHistoryMireNor objectResultHistoryMireNor = (ObjectResultHistoryMireNor) o;
        final List list;
        // A null result passes a null list on instead of skipping the call, so the rank event is
        // still bound when no results arrived.
        if (objectResultHistoryMireNor != null) {
            list = objectResultHistoryMireNor.getEvent();
        } else {
            list = null;
        }
        DetailMireNorHappeningFragment.bindRankAndResults(this.fragment, this.event, list);
    }
}
