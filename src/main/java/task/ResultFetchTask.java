package task;

import app.holder2.MultiHolder;
import app.mirenor.ExamEventCallback;

import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;

/**
 * Fetches the event's ranking (the top ten and the user's own rank); its reply, ExamEventCallback,
 * then fetches the user's results and shows both on the event screen.
 */
public final class ResultFetchTask implements Runnable {
    public final int eventId;
    public final DetailMireNorHappeningFragment fragment;
    public final String accessToken;

    public ResultFetchTask(int eventId, DetailMireNorHappeningFragment fragment, String accessToken) {
        this.eventId = eventId;
        this.fragment = fragment;
        this.accessToken = accessToken;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        new MultiHolder().requestWithToken(eventId, 10, 0, accessToken, null,
                new ExamEventCallback(eventId, fragment, accessToken));
    }
}
