/*
 * Handles the history response by choosing the event with the highest total part score and asking
 * for that test's detail. The chosen event travels to TestDetailCallback in an ObjectRef that both
 * hold. A null response, a null or empty event list, or a chosen event with no test id sets the
 * fragment's view state to (false, false, true) instead.
 */
package app.examresult;

import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.view.fragment.exam_online.answer.MireNorResultFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.holder2.MultiHolder;
import app.banner.events.ValueCallback2;

public final class HistoryResponseCallback implements ValueCallback2 {
    public final MultiHolder repository;
    public final String title;
    public final MireNorResultFragment fragment;

    public HistoryResponseCallback(MultiHolder multiHolder, String str, MireNorResultFragment mireNorResultFragment) {
        this.repository = multiHolder;
        this.title = str;
        this.fragment = mireNorResultFragment;
    }

    @Override
    public final void onValue(Object value) {
        ObjectResultHistoryMireNor objectResultHistoryMireNor = (ObjectResultHistoryMireNor) value;
        Integer num = null;
        Collection collection = (Collection) (objectResultHistoryMireNor != null ? objectResultHistoryMireNor.getEvent() : null);
        MireNorResultFragment fragment = this.fragment;
        // Both a missing list and an empty one go to the empty view state, so events can later be
        // read without a size check.
        if (collection == null || collection.isEmpty()) {
            fragment.setViewState(false, false, true);
            return;
        }
        // The holder is handed to TestDetailCallback, which reads the chosen event from it once
        // the detail arrives.
        ObjectRef objectRef = new ObjectRef();
        ij1.h(objectResultHistoryMireNor);
        List<ObjectResultHistoryMireNor.Event> event = objectResultHistoryMireNor.getEvent();
        ij1.h(event);
        int i6 = 0;
        for (ObjectResultHistoryMireNor.Event event2 : event) {
            // Null events, null part lists, null parts and null scores all add nothing, so such an
            // event totals 0.
            int i10 = 0;
            if (event2 != null) {
                List<ObjectResultHistoryMireNor.ResultScorePart> result_score_parts = event2.getResult_score_parts();
                if (result_score_parts != null) {
                    for (ObjectResultHistoryMireNor.ResultScorePart resultScorePart : result_score_parts) {
                        if (resultScorePart != null) {
                            Number score = resultScorePart.getScore();
                            i10 = score != null ? i10 + score.intValue() : i10;
                        }
                    }
                }
            }
            // Strict > means ties keep the earlier event and totals of 0 or less are never chosen;
            // totals [0, 30, 30] choose the event at index 1.
            if (i10 > i6) {
                objectRef.element = event2;
                i6 = i10;
            }
        }
        // If no event scored above 0, the first event is used, and it may itself be null.
        if (((ObjectResultHistoryMireNor.Event) objectRef.element) == null) {
            List<ObjectResultHistoryMireNor.Event> event3 = objectResultHistoryMireNor.getEvent();
            ij1.h(event3);
            objectRef.element = event3.get(0);
        }
        ObjectResultHistoryMireNor.Event event4 = (ObjectResultHistoryMireNor.Event) objectRef.element;
        // A null chosen event or a null test id both end in the empty view state.
        num = event4 != null ? event4.getTest_id() : num;
        if (num == null) {
            fragment.setViewState(false, false, true);
        } else {
            MultiHolder multiHolder = this.repository;
            Integer test_id = ((ObjectResultHistoryMireNor.Event) objectRef.element).getTest_id();
            ij1.h(test_id);
            int intValue = test_id;
            // The access token comes from getUserInfo(2) and is sent with the test id, the title
            // and the callback; the third argument is null.
            String accessToken = fragment.getPrefs().getUserInfo(2);
            multiHolder.fetchTestOnlineDetail(intValue, new TestDetailCallback(fragment, objectRef), null, this.title, accessToken);
        }
    }
}
