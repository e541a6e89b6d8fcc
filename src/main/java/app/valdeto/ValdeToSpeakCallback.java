/*
 * switching_field picks a branch in each of the three callbacks. Value 0 clears speakPending on a
 * double tap, speaks non-empty image text, and on status handles a voice pick from the popup list
 * built by SpeakPopupHelper. Value 1 logs image text, and value 2 starts searchBing for non-empty
 * text. Other values speak the text, coercing null to empty. Every non-zero value pops the back
 * stack on a double tap and plays num as a voice id on status.
 */
package app.valdeto;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.belmevex.migiitoeic.model.practice.PeopleSpeak;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.PeopleSpeakAdapter;
import app.adapter.ExamPagerAdapter;
import app.adapter2.KeyBuilder;
import app.language.AudioPlayer;
import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.StatusCallback;
import media.image.TaggedHolder;

/**
 * Callbacks of the detail word screen; the int passed to the constructor
 * selects which behaviour an instance has.
 */
public final class ValdeToSpeakCallback
        implements DoubleTapListener, ImageClickListener, StatusCallback {
    public final int switching_field;
    public final ValdeToFragment valdeto;

    public ValdeToSpeakCallback(ValdeToFragment valdeToFragment, int i) {
        this.switching_field = i;
        this.valdeto = valdeToFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        switch (this.switching_field) {
            case 0:
                // Only the flag is cleared; nothing is spoken.
                this.valdeto.speakPending = false;
                return;
            default:
                this.valdeto.getNavController().popBackStack();
                return;
        }
    }

    @Override // app.banner.events.ImageClickListener
    public final void onImage(String str) {
        switch (this.switching_field) {
            case 0:
                // Null or empty text is ignored.
                if (str != null && str.length() != 0) {
                    this.valdeto.speakWord(str);
                }
                return;
            case 1:
                ValdeToFragment valdeToFragment = this.valdeto;
                if (str == null || str.length() == 0) {
                    Log.d("check_data", "isNullOrEmpty");
                    return;
                }
                int i2 = ValdeToFragment.STATE_ID;
                valdeToFragment.getUtils().logLongMessage("check_data", "isNullOrEmpty = " + str);
                return;
            case 2:
                if (str != null && str.length() != 0) {
                    // The text itself is not used: the query is the literal "effect", and a new
                    // value-1 instance receives the reply.
                    new TaggedHolder(9, 0).searchBing("effect", new ValdeToSpeakCallback(this.valdeto, 1));
                }
                return;
            default:
                ValdeToFragment valdeToFragment2 = this.valdeto;
                // Unlike the other branches, null is turned into an empty string and still passed
                // to speakWord.
                if (str == null) {
                    str = "";
                }
                valdeToFragment2.speakWord(str);
                return;
        }
    }

    @Override // app.banner.events.StatusCallback
    public final void onStatus(Integer num, String str) {
        switch (this.switching_field) {
            case 0:
                // A pick needs a position, both popup fields filled by SpeakPopupHelper, and a
                // non-empty word; otherwise nothing happens.
                if (num == null) {
                    return;
                }
                ValdeToFragment valdeToFragment = this.valdeto;
                if (valdeToFragment.speakers == null || valdeToFragment.peopleSpeakAdapter == null || str == null || str.length() == 0) {
                    return;
                }
                // num is a position in speakers, and only 0 <= num < size counts as a pick. For
                // example, the speakUK list of three voices plus the closing entry has size 4, so
                // positions 0 to 3.
                if (num.intValue() >= 0) {
                    Integer num2 = num;
                    int intValue = num2.intValue();
                    ArrayList<PeopleSpeak> arrayList = valdeToFragment.speakers;
                    ij1.h(arrayList);
                    if (intValue < arrayList.size()) {
                        // Picking an unselected entry moves the selection. The first selected
                        // entry is cleared, the choice is saved as the recent and the current
                        // voice for its type and marked selected, and the adapter and pager page 0
                        // are refreshed before playback.
                        if (!((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num)).getStatus()) {
                            ArrayList<PeopleSpeak> arrayList2 = valdeToFragment.speakers;
                            ij1.h(arrayList2);
                            Iterator<PeopleSpeak> it = arrayList2.iterator();
                            while (it.hasNext()) {
                                PeopleSpeak next = it.next();
                                if (next.getStatus()) {
                                    next.setStatus(false);
                                    break;
                                }
                            }
                            valdeToFragment.getPrefs().setIdPeopleSpeakRecent(((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num)).getId());
                            valdeToFragment.getPrefs().setCurrentSpeakRecent(((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num)).getId(), ((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num)).getTypeSpeak());
                            // Saving the current voice here is what SpeakPopupHelper reads through
                            // getCurrentSpeak the next time it builds and plays the popup.
                            valdeToFragment.getPrefs().setCurrentSpeak(((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num2)).getId(), ((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num2)).getTypeSpeak());
                            ((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num2)).setStatus(true);
                            PeopleSpeakAdapter peopleSpeakAdapter = valdeToFragment.peopleSpeakAdapter;
                            if (peopleSpeakAdapter != null) {
                                ArrayList<PeopleSpeak> arrayList3 = valdeToFragment.speakers;
                                ij1.h(arrayList3);
                                // notifyDataSetChanged redraws every row, so both the cleared and
                                // the new selection marks update.
                                peopleSpeakAdapter.items = arrayList3;
                                peopleSpeakAdapter.notifyDataSetChanged();
                            }
                            ExamPagerAdapter examPagerAdapter = valdeToFragment.pagerAdapter;
                            if (examPagerAdapter != null) {
                                Fragment m = examPagerAdapter.getItem(0);
                                if (m != null && (m instanceof VocabularyWordFragment)) {
                                    ((VocabularyWordFragment) m).updateSpeakUrls();
                                }
                            }
                            // Id 0 and the closing -1 entry both go to speakWord. Positive ids go
                            // to speakIndexed with the speed setting and the word after
                            // replaceSlashWithComma.
                            if (((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num2)).getId() <= 0) {
                                valdeToFragment.speakWord(str);
                                return;
                            }
                            AudioPlayer audioPlayer = valdeToFragment.audioPlayer;
                            if (audioPlayer == null) {
                                ij1.T("speakTextHelper");
                                throw null;
                            }
                            audioPlayer.speakIndexed(valdeToFragment.getPrefs().getSpeedAudio(), ((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num2)).getId(), valdeToFragment.requireContext(), valdeToFragment.getUtils().replaceSlashWithComma(str));
                            return;
                        }
                        // Tapping the entry that is already selected changes no prefs and just
                        // replays with the same id rule.
                        if (((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num)).getId() <= 0) {
                            valdeToFragment.speakWord(str);
                            return;
                        }
                        AudioPlayer audioPlayer2 = valdeToFragment.audioPlayer;
                        if (audioPlayer2 == null) {
                            ij1.T("speakTextHelper");
                            throw null;
                        }
                        audioPlayer2.speakIndexed(valdeToFragment.getPrefs().getSpeedAudio(), ((PeopleSpeak) KeyBuilder.elementAt(valdeToFragment.speakers, num2)).getId(), valdeToFragment.requireContext(), valdeToFragment.getUtils().replaceSlashWithComma(str));
                        return;
                    }
                }
                // Reached for negative positions and for positions past the end of the list. Only
                // -1 speaks the word through speakWord; every other value is dropped.
                if (num.intValue() == -1) {
                    valdeToFragment.speakWord(str);
                    return;
                }
                return;
            default:
                // For every value except 0, num is used directly as the voice id, with no list
                // lookup and no replaceSlashWithComma, and playback needs the fragment to still be
                // added.
                if (str != null && str.length() != 0) {
                    if (num == null) {
                        return;
                    }
                    ValdeToFragment fragment = this.valdeto;
                    if (fragment.isAdded()) {
                        AudioPlayer audioPlayer = fragment.audioPlayer;
                        if (audioPlayer == null) {
                            ij1.T("speakTextHelper");
                            throw null;
                        }
                        audioPlayer.speakIndexed(fragment.getPrefs().getSpeedAudio(), num.intValue(), fragment.requireContext(), str);
                    }
                }
        }
    }
}
