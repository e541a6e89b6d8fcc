/*
 * showSpeakPopup builds the voice choices for typeSpeak into the fragment's speakers list and
 * binds them to the horizontal recycler in the cardThird popup. It then positions that card beside
 * the tapped point and plays the word with the voice saved in prefs. The speakers and
 * peopleSpeakAdapter fields it fills are read later by ValdeToSpeakCallback value 0 when a voice
 * is picked.
 */
package app.valdeto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.model.practice.PeopleSpeak;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import adapters.PeopleSpeakAdapter;
import layout.ContentBinding;

/** Resolves speak popup voice type and delegates playback. */
public final class SpeakPopupHelper {

    public final ValdeToFragment fragment;

    public SpeakPopupHelper(ValdeToFragment fragment) {
        this.fragment = fragment;
    }

    public void showSpeakPopup(String word, String typeSpeak, int[] location) {
        // A null or empty word, or a location that is not [x, y], returns before any state
        // changes.
        if (word == null || word.length() == 0) return;
        if (location.length != 2) return;

        ValdeToFragment f = fragment;

        // While the click counter is 0, it is raised to 1 and the word is spoken directly without
        // a popup, so the popup appears from the next call as long as the counter stays non-zero.
        if (f.getPrefs().getCountClickNotebook() == 0) {
            f.getPrefs().setCountClickNotebook(
                    f.getPrefs().getCountClickNotebook() + 1);
            f.speakWord(word);
            return;
        }

        // A fresh list replaces the earlier one, so entries from a previous popup never pile up.
        f.speakers = new ArrayList<>();

        if (ij1.c(typeSpeak, "speakUS")) {
            ArrayList<PeopleSpeak> list = f.speakers;
            ij1.h(list);
            // Each entry is marked selected when its id equals the voice saved for this type, and
            // since the ids differ at most one is marked. For example, a saved 103 marks the third
            // entry.
            list.add(new PeopleSpeak(0, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 0));
            list.add(new PeopleSpeak(308, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 308));
            list.add(new PeopleSpeak(103, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 103));
            list.add(new PeopleSpeak(100, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 100));
            list.add(new PeopleSpeak(104, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 104));
            list.add(new PeopleSpeak(101, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 101));
            // Closing entry with id -1; when it is picked, ValdeToSpeakCallback sees an id <= 0
            // and falls back to speakWord.
            f.speakers.add(new PeopleSpeak(-1, "", false));
        } else if (ij1.c(typeSpeak, "speakUK")) {
            ArrayList<PeopleSpeak> list = f.speakers;
            ij1.h(list);
            list.add(new PeopleSpeak(0, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 0));
            list.add(new PeopleSpeak(500, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 500));
            list.add(new PeopleSpeak(501, typeSpeak,
                    f.getPrefs().getCurrentSpeak(typeSpeak) == 501));
            f.speakers.add(new PeopleSpeak(-1, "", false));
        } else {
            // Any other typeSpeak leaves speakers as an empty list and shows no popup.
            return;
        }

        f.peopleSpeakAdapter = new PeopleSpeakAdapter(
                f.requireContext(), word, f.speakers,
                f.getSpeakDoneCallback());
        RecyclerView recyclerView =
                (RecyclerView) ((ContentBinding) f.binding.cardThird).recyclerSpeak;
        recyclerView.setLayoutManager(
                new LinearLayoutManager(f.requireContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(f.peopleSpeakAdapter);
        ((ContentBinding) f.binding.cardThird).getRoot().setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is toDensityPixels of 10. The base is savedOffset while autoSpeak is true
        // (app bar expanded), otherwise actionBarHeight minus margin.
        int margin = f.getUtils().toDensityPixels(f.requireContext(), 10);
        int centerY = f.autoSpeak ? f.savedOffset
                : -margin + f.getPrefs().getActionBarHeight();
        // Example: with actionBarHeight 150 and margin 30, the collapsed base of 120 becomes
        // 120+150+30 = 300, and an expanded savedOffset of 400 becomes 580.
        centerY = centerY + f.getPrefs().getActionBarHeight() + margin;

        int[] viewLocation = new int[2];
        // The top margin is the absolute distance from the tap's y to centerY, so a tap above
        // centerY still gives a positive margin. For example, y 500 and centerY 300 give 200.
        viewLocation[1] = Math.abs(location[1] - centerY);

        // A tap in the left half anchors the card to the start edge with margin x. A tap in the
        // right half anchors it to the end edge with margin width minus x, for example 1080 - 900
        // = 180. The other side gets toDensityPixels of 16.
        if (location[0] < f.getPrefs().getWidthScreen() / 2) {
            viewLocation[0] = location[0];
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.setMargins(viewLocation[0], viewLocation[1],
                    f.getUtils().toDensityPixels(f.requireContext(), 16), 0);
        } else {
            viewLocation[0] = f.getPrefs().getWidthScreen() - location[0];
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.setMargins(f.getUtils().toDensityPixels(f.requireContext(), 16),
                    viewLocation[1], viewLocation[0], 0);
        }

        ((CardView) ((ContentBinding) f.binding.cardThird).cardSpeak).setLayoutParams(params);
        ((CardView) ((ContentBinding) f.binding.cardThird).cardSpeak).requestLayout();

        // After the popup is shown, a saved id > 0 plays through speakIndexed with the speed
        // setting and the word after replaceSlashWithComma. An id of 0 uses speakWord, and a
        // negative id plays nothing.
        int status = f.getPrefs().getCurrentSpeak(typeSpeak);
        if (status > 0) {
            f.audioPlayer.speakIndexed(f.getPrefs().getSpeedAudio(),
                    status, f.requireContext(), f.getUtils().replaceSlashWithComma(word));
        } else if (status == 0) {
            f.speakWord(word);
        }
    }
}
