/*
 * On a double tap, sends a pair of strings to the PairCallback. When locked, that pair is the
 * fixed marker "event_lock" with an empty second value. Otherwise it is the question and the
 * result, each serialised to JSON with Gson. Nothing is sent if sink is null.
 */
package app.adapter;

import app.banner.events.DoubleTapListener;
import app.banner.events.PairCallback;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.google.gson.Gson;

public final class EventCallback implements DoubleTapListener {
    public final boolean locked;
    public final PairCallback sink;
    public final ExamListJSONObject.Question question;
    /**
     * A Kotlin ObjectRef holder whose element is read only at tap time, so a value set after
     * construction is still serialised.
     */
    public final ObjectRef result;

    public EventCallback(boolean locked, PairCallback sink, ExamListJSONObject.Question question, ObjectRef result) {
        this.locked = locked;
        this.sink = sink;
        this.question = question;
        this.result = result;
    }

    @Override
    public final void onDoubleTap() {
        if (this.locked) {
            PairCallback pairCallback = this.sink;
            if (pairCallback == null) {
                return;
            }
            pairCallback.onPair("event_lock", "");
        } else {
            if (this.sink == null) {
                return;
            }
            String questionJson = new Gson().toJson(this.question);
            ObjectRef objectRef = this.result;
            // If no result has been stored yet, the second string is empty rather than Gson's
            // "null".
            String resultJson = objectRef.element != null ? new Gson().toJson(objectRef.element) : "";
            PairCallback pairCallback2 = this.sink;
            pairCallback2.onPair(questionJson, resultJson);
        }
    }
}
