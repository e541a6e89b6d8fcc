package app.adapter;

import app.banner.events.DoubleTapListener;
import app.banner.events.PairCallback;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.google.gson.Gson;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Sends an exam card's event to the tracker as a pair of strings. A locked card sends "event_lock"
 * with an empty second string. An unlocked card sends the question as Gson JSON and the status as
 * JSON, or an empty string when the holder's element is null. With no tracker nothing is sent.
 */
public final class ExamEventSender implements DoubleTapListener {
    public final boolean locked;
    public final PairCallback tracker;
    public final ExamListJSONObject.Question question;
    public final ObjectRef status;

    public ExamEventSender(boolean locked, PairCallback tracker, ExamListJSONObject.Question question, ObjectRef status) {
        this.locked = locked;
        this.tracker = tracker;
        this.question = question;
        this.status = status;
    }

    @Override
    public final void onDoubleTap() {
        PairCallback callback;
        String message;
        String statusJson = "";
        if (this.locked) {
            callback = this.tracker;
            if (callback == null) {
                return;
            }
            message = "event_lock";
        }
        else {
            callback = this.tracker;
            if (callback == null) {
                return;
            }
            message = new Gson().toJson(this.question);
            // The element is read at tap time, not at construction, so it reflects the holder's
            // current content.
            Object status = this.status.element;
            if (status != null) {
                statusJson = new Gson().toJson(status);
            }
        }
        callback.onPair(message, statusJson);
    }
}
