/*
 * Receives the loaded event info for the prepare screen. It either requests the online test detail
 * for the first event or, when nothing usable arrived, switches the fragment to its third view
 * state. The detail reply goes to an ExamDetailLoadedCallback built with the same fragment and
 * that first event.
 */
package app.mirenor.callbacks;

import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.PreparePracticeMireNorFragment;
import com.google.android.gms.internal.ads.ij1;

import app.holder2.MultiHolder;

import app.banner.events.ValueCallback2;

/**
 * Requests the test detail for the first event in the loaded info. source and getUserInfo(2) are
 * passed through unchanged.
 */
public final class ExamEventLoadedCallback implements ValueCallback2 {
    public final MultiHolder api;
    public final String source;
    public final PreparePracticeMireNorFragment fragment;

    public ExamEventLoadedCallback(MultiHolder apiClient, String source, PreparePracticeMireNorFragment fragment) {
        this.api = apiClient;
        this.source = source;
        this.fragment = fragment;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        ObjectInfoEvent objectInfoEvent = (ObjectInfoEvent) obj;
        // All four conditions must hold: info present, list non-null, list non-empty, first event
        // with a test id; later events are ignored even when they carry an id.
        if (objectInfoEvent != null && objectInfoEvent.getEvent() != null && !objectInfoEvent.getEvent().isEmpty() && objectInfoEvent.getEvent().get(0).getTest_id() != null) {
            ObjectInfoEvent.Event firstEvent = objectInfoEvent.getEvent().get(0);
            Integer test_id = firstEvent.getTest_id();
            ij1.h(test_id);
            int intValue = test_id.intValue();
            // The third argument is passed as null.
            this.api.fetchTestOnlineDetail(intValue, new ExamDetailLoadedCallback(this.fragment, firstEvent), null, this.source, this.fragment.getPrefs().getUserInfo(2));
            return;
        }
        // Reached only when the check fails, because the request branch returns early and so never
        // sets this state.
        this.fragment.setViewState(false, false, true);
    }
}
