/*
 * Turns taps on the saved-vocabulary screen into actions on a MoreVocabFragment. The int type set
 * at construction picks the action. onDoubleTap either clears the fragment's add-note dialog flag
 * (type 0) or gathers the vocabulary list, serializes it with Gson and forwards the JSON to one of
 * the fragment's listeners; the list is cut down to chosen items while the adapter is in choose
 * mode. onImage either opens the word detail screen, opens the flash cards from a JSON list, or
 * speaks a text aloud. VocabClickListener builds types 1 to 4 and VocabResultCallback builds type
 * 0.
 */
package app.notebook;

import android.os.Bundle;
import android.widget.Toast;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.language.AppUtils;
import app.language.AudioPlayer;
import app.theory.adapter.SavedVocabAdapter;

import ck.k_2;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import androidx.navigation.NavDestination;

public final class VocabActionCallback implements ImageClickListener, DoubleTapListener {
    /**
     * Selects the branch in both callbacks; any value above 3 falls to the default branch of
     * onDoubleTap, and any value above 1 to the default branch of onImage.
     */
    public final int type;
    public final MoreVocabFragment fragment;

    public VocabActionCallback(MoreVocabFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        ArrayList<TheoryVocabObject> arrayList;
        switch (type) {
            case 0:
                // Type 0 is the callback VocabResultCallback hands to the add-note dialog;
                // clearing this flag lets that class's guard open a new dialog on the next
                // request.
                fragment.isShowingAddNoteDialog = false;
                break;
            case 1:
                // An absent or empty list shows the no_save_vocab toast instead of sending
                // anything.
                if (fragment.vocabList != null && !fragment.vocabList.isEmpty()) {
                    ArrayList<TheoryVocabObject> arrayList2 = new ArrayList<>();
                    SavedVocabAdapter savedVocabAdapter = fragment.vocabAdapter;
                    // In choose mode only items whose isChooseGame() is true are sent: 5 saved
                    // words with 2 chosen give a JSON array of 2, and none chosen gives an empty
                    // array. With no adapter, or outside choose mode, the whole list is sent.
                    if (savedVocabAdapter != null && savedVocabAdapter.chooseMode) {
                        for (TheoryVocabObject theoryVocabObject : (ArrayList<TheoryVocabObject>) fragment.vocabList) {
                            if (theoryVocabObject.isChooseGame()) {
                                arrayList2.add(theoryVocabObject);
                            }
                        }
                    } else {
                        arrayList2.addAll(fragment.vocabList);
                    }
                    // Type 1 sends the JSON through onWordRemoved.onImage, while types 2, 3 and
                    // the rest go to onItemMore.onStatus with codes 1, 2 and 3.
                    fragment.onWordRemoved.onImage(new Gson().toJson(arrayList2));
                    break;
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                    break;
                }
            // Types 2, 3 and default run the same filtering as type 1 and differ only in the
            // status code; their break and return statements both simply end the method.
            case 2:
                if (fragment.vocabList != null && !fragment.vocabList.isEmpty()) {
                    SavedVocabAdapter savedVocabAdapter2 = fragment.vocabAdapter;
                    if (savedVocabAdapter2 == null || !savedVocabAdapter2.chooseMode) {
                        fragment.onItemMore.onStatus(1, new Gson().toJson(fragment.vocabList));
                        break;
                    } else {
                        arrayList = new ArrayList<>();
                        for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) fragment.vocabList) {
                            if (object.isChooseGame()) {
                                arrayList.add(object);
                            }
                        }
                        fragment.onItemMore.onStatus(1, new Gson().toJson(arrayList));
                        return;
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                    return;
                }
            case 3:
                if (fragment.vocabList != null && !fragment.vocabList.isEmpty()) {
                    SavedVocabAdapter savedVocabAdapter3 = fragment.vocabAdapter;
                    if (savedVocabAdapter3 == null || !savedVocabAdapter3.chooseMode) {
                        fragment.onItemMore.onStatus(2, new Gson().toJson(fragment.vocabList));
                        break;
                    } else {
                        arrayList = new ArrayList<>();
                        for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) fragment.vocabList) {
                            if (object.isChooseGame()) {
                                arrayList.add(object);
                            }
                        }
                        fragment.onItemMore.onStatus(2, new Gson().toJson(arrayList));
                        return;
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                    return;
                }
            // Reached by type 4 from VocabClickListener and by any other unmatched value, and
            // sends status code 3.
            default:
                if (fragment.vocabList != null && !fragment.vocabList.isEmpty()) {
                    SavedVocabAdapter savedVocabAdapter4 = fragment.vocabAdapter;
                    if (savedVocabAdapter4 == null || !savedVocabAdapter4.chooseMode) {
                        fragment.onItemMore.onStatus(3, new Gson().toJson(fragment.vocabList));
                        break;
                    } else {
                        arrayList = new ArrayList<>();
                        for (TheoryVocabObject object : (ArrayList<TheoryVocabObject>) fragment.vocabList) {
                            if (object.isChooseGame()) {
                                arrayList.add(object);
                            }
                        }
                        fragment.onItemMore.onStatus(3, new Gson().toJson(arrayList));
                        return;
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    @Override
    public void onImage(String str) {
        switch (type) {
            case 0:
                // Navigation runs only while the current destination is still moreVocabFragment,
                // so a callback that arrives after the screen has moved on does nothing. The word
                // goes in the bundle under WORD, with TYPE_FRAGMENT 0.
                NavDestination currentDestination = fragment.getNavController().getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == R.id.moreVocabFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WORD", str);
                    bundle.putInt("TYPE_FRAGMENT", 0);
                    fragment.getNavController().navigate(R.id.action_moreVocabFragment_to_valdeToFragment, bundle);
                    break;
                }
                break;
            case 1:
                // Needs a non-null string and a fragment that is still attached, since
                // requireActivity and requireContext are used below; otherwise nothing happens.
                if (str != null && fragment.isAdded()) {
                    // Flash cards open only when a local file exists in the app's files directory.
                    // Its name comes from passing the device-language zip name, ".zip" and ".db"
                    // to k_2.F0; if the file is missing, the you_can_download_theory toast is
                    // shown.
                    File file = new File(fragment.requireActivity().getFilesDir(), k_2.F0(AppUtils.getZipFileName(fragment.getPrefs().getLanguageDevice()), ".zip", ".db"));
                    if (!file.exists()) {
                        Toast.makeText(fragment.requireContext(), R.string.you_can_download_theory, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty JSON string skips navigation and falls through to the
                    // something_wrong toast.
                    if (str.length() != 0) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("TYPE", 2);
                        // The vocabulary JSON reaches the flash card screen through this static
                        // field rather than the bundle, and is assigned before navigating; the
                        // bundle carries only TYPE 2.
                        TheoryFlashCardFragment.jsonVocabList = str;
                        NavDestination currentDestination2 = fragment.getNavController().getCurrentDestination();
                        if (currentDestination2 != null && currentDestination2.getId() == R.id.moreVocabFragment) {
                            fragment.getNavController().navigate(R.id.action_moreVocabFragment_to_theoryFlashCardFragment, bundle2);
                        }
                        return;
                    }
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            default:
                // Types 2 and above speak the text with the fragment's loadingDialog AudioPlayer,
                // after AppUtils.replaceSlashWithComma rewrites it; null or empty text is ignored.
                if (str != null && str.length() != 0) {
                    AudioPlayer speakTextHelper = fragment.loadingDialog;
                    speakTextHelper.speak(fragment.requireContext(), AppUtils.replaceSlashWithComma(str));
                }
                break;
        }
    }
}
