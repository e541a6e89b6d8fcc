/*
 * Callback whose behaviour on a result string depends on kind. For kind 0, target is a
 * VocabularyWordFragment. A result that passes ck.k_2.o0 against "Success!" stores value as the
 * synchronized preference, and position picks which event is posted. For every other kind, target
 * is an AudioPlayer: the result is played, then downloaded into the player's cacheDir under a name
 * built from value and position.
 */
package app.valdeto;

import app.banner.events.ImageClickListener;
import app.event.Event;
import app.event.EventType;
import app.language.AppPreferences;
import app.language.AudioPlayer;
import app.practice.PracticeQuestionChildBinding;
import com.google.android.gms.internal.ads.ij1;
import com.downloader.PRDownloader;

public final class WordActionCallback implements ImageClickListener {

    public final int kind;

    public final Object target;

    public final String value;

    public final int position;

    public WordActionCallback(Object target, String value, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.position = position;
    }

    @Override
    public final void onImage(String result) {
        int position = this.position;
        String value = this.value;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                VocabularyWordFragment vocabularyWordFragment = (VocabularyWordFragment) target;
                // Kind 0 returns early when the fragment is detached, the result is null or the
                // check against "Success!" fails. In those cases the stored synchronized data is
                // left as it was.
                if (!vocabularyWordFragment.isAdded() || result == null || !ck.k_2.o0(result, "Success!", false)) {
                    return;
                }
                AppPreferences appPreferences = vocabularyWordFragment.getPrefs();
                ij1.k("$stringData", value);
                appPreferences.setSynchronized(value);
                // Position 0 posts ADD_CHILD_NOTE_BOOK_FROM_DETAIL_WORD and position 1 posts
                // ADD_NOTE_BOOK_FROM_DETAIL_WORD on the default EventBus. Any other position still
                // stores the data but posts nothing.
                if (position == 0) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new Event(EventType.ADD_CHILD_NOTE_BOOK_FROM_DETAIL_WORD));
                    return;
                } else {
                    if (position != 1) {
                        return;
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new Event(EventType.ADD_NOTE_BOOK_FROM_DETAIL_WORD));
                    return;
                }
            default:
                // A null or empty result does nothing for these kinds.
                if (result != null && result.length() != 0) {
                    AudioPlayer audioPlayer = (AudioPlayer) target;
                    audioPlayer.playFile(result);
                    // The file name joins value and position, for example "apple" and 2 give
                    // "apple_2.mp3". Playback is started before the download, with a
                    // PracticeQuestionChildBinding passed to start.
                    String fileName = value + "_" + position + ".mp3";
                    PRDownloader.download(result, audioPlayer.cacheDir, fileName).build().start(new PracticeQuestionChildBinding());
                    break;
                }
                break;
        }
    }
}
