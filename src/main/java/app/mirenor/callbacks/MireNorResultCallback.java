/*
 * Handles the server reply after a practice attempt is sent. A null or empty reply just pops back.
 * Any other reply is parsed as a result model; if that fails, the attempt's answers are appended
 * to a JSON list of pending syncs kept in preferences. Then, depending on showResult, it either
 * cancels the countdown and navigates to the result screen with the raw reply, or pops back. The
 * ad-interval title is posted after the pop paths only, because the result path returns first.
 */
package app.mirenor.callbacks;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectResultSendTestOnline;
import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import androidx.navigation.NavDestination;

import app.language.AppPreferences;

import app.banner.events.ImageClickListener;

import util.TextFormatter;

public final class MireNorResultCallback implements ImageClickListener {
    public final MireNorPracticeFragment fragment;
    public final Integer testId;
    public final Object answers;
    public final int partIndex;
    public final boolean showResult;

    public MireNorResultCallback(MireNorPracticeFragment fragment, Integer testId, Object answers, int partIndex, boolean showResult) {
        this.fragment = fragment;
        this.testId = testId;
        this.answers = answers;
        this.partIndex = partIndex;
        this.showResult = showResult;
    }

    @Override // app.banner.events.ImageClickListener
    public final void onImage(String result) {
        // Nothing is saved on this path; after popping, control still reaches the post at the end.
        if (result == null || result.length() == 0) {
            this.fragment.getNavController().popBackStack();
        } else {
            ObjectResultSendTestOnline resultModel = null;
            try {
                // Malformed JSON throws JsonSyntaxException, which is swallowed here, leaving
                // resultModel null and sending the attempt to the pending list.
                resultModel = (ObjectResultSendTestOnline) new Gson().fromJson(result, ObjectResultSendTestOnline.class);
            } catch (JsonSyntaxException e) {
            }
            // The result could not be read, so the answers are kept for a later sync
            if (resultModel == null) {
                ArrayList syncLaterList = new ArrayList();
                // A non-empty stored list is parsed; an unreadable one is replaced by an empty
                // list, so the new entry starts a fresh list and the old text is overwritten on
                // save.
                if (this.fragment.getPrefs().getListResultMireNorSync().length() > 0) {
                    Type type = new TypeToken<ArrayList<ObjectSyncLater>>() {
                    }.getType();
                    try {
                        Object parsed = new Gson().fromJson(this.fragment.getPrefs().getListResultMireNorSync(), type);
                        ij1.h(parsed);
                        syncLaterList = (ArrayList) parsed;
                    } catch (JsonSyntaxException e2) {
                        syncLaterList = new ArrayList();
                    }
                }
                Integer num = this.testId;
                int eventId = this.fragment.eventId;
                String answersJson = new Gson().toJson(this.answers);
                ij1.k("toJson(...)", answersJson);
                // A null testId is stored as -1; each entry also keeps the event id, the answers
                // as JSON, partIndex and getUserInfo(2).
                syncLaterList.add(new ObjectSyncLater(num != null ? num.intValue() : -1, eventId, answersJson, this.partIndex, this.fragment.getPrefs().getUserInfo(2)));
                AppPreferences prefs = this.fragment.getPrefs();
                String listJson = new Gson().toJson(syncLaterList);
                ij1.k("toJson(...)", listJson);
                // The whole list is rewritten each time, so entries build up: with two pending
                // entries stored, one more failure saves three.
                prefs.setListResultMireNorSync(listJson);
            }
            // This branch also runs when the reply could not be parsed; the result screen then
            // gets the raw string.
            if (this.showResult) {
                CountDownTimer countDownTimer = this.fragment.countDownTimer;
                if (countDownTimer != null) {
                    // The countdown is cancelled before leaving so it does not keep running after
                    // the practice screen is gone.
                    countDownTimer.cancel();
                }
                NavDestination destination = this.fragment.getNavController().getCurrentDestination();
                // Navigation runs only while the practice screen is the current destination,
                // because a navigation action is only valid from its own destination; a late or
                // repeated reply elsewhere does nothing.
                if (destination != null && destination.getId() == R.id.mireNorPracticeFragment) {
                    Bundle bundle = TextFormatter.toBundle("JSON_RESULT", result);
                    this.fragment.getNavController().navigate(R.id.action_mireNorPracticeFragment_to_resultPracticeMireNorFragment, bundle);
                }
                // Returning here skips the post at the end, so only the pop paths post it.
                return;
            }
            this.fragment.getNavController().popBackStack();
        }
        this.fragment.getEventViewModel().postTitle("onInterval_ads");
    }
}
