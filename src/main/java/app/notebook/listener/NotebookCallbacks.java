/*
 * Carries the notebook detail screen's double-tap and image callbacks, with the constructor's kind
 * picking the action in each method. In onDoubleTap, kind 2 opens the add-vocabulary sheet and
 * every other kind only clears the fragment's isDialogShowing flag. In onImage, kind 0 navigates
 * to a word screen, kind 1 plays the word's pronunciation and any other kind speaks it through the
 * audio helper. The isDialogShowing flag is shared with NotebookClickListener and stops a second
 * sheet or dialog from opening while one is up.
 */
package app.notebook.listener;

import android.content.Context;
import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.dialog.AddTheoryToNotebookSheet;
import app.language.AppUtils;
import app.language.AudioPlayer;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.android.gms.internal.ads.ij1;

import androidx.navigation.NavDestination;

/**
 * Callbacks of the notebook detail screen; the kind selects the action.
 */
public final class NotebookCallbacks implements DoubleTapListener, ImageClickListener {
    public final int kind;
    public final DetailNotebookFragment fragment;

    public NotebookCallbacks(DetailNotebookFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        DetailNotebookFragment theoryFragment;
        switch (kind) {
            case 0:
                theoryFragment = fragment;
                theoryFragment.isDialogShowing = false;
                return;
            case 1:
                theoryFragment = fragment;
                theoryFragment.isDialogShowing = false;
                return;
            case 2:
                theoryFragment = fragment;
                // While a sheet is up, isDialogShowing stays true, so repeated double taps do
                // nothing until some dismiss path clears it.
                if (!theoryFragment.isDialogShowing) {
                    int defaultValue = AddTheoryToNotebookSheet.DEFAULT_INDEX;
                    long levelOfSuccess = theoryFragment.idNotebook;
                    int themeValue = theoryFragment.getPrefs().getThemeValue();
                    Bundle bundle = new Bundle();
                    bundle.putInt("THEME_VALUE", themeValue);
                    bundle.putLong("ID_CLICK", levelOfSuccess);
                    AddTheoryToNotebookSheet AddTheoryToNotebookSheet = new AddTheoryToNotebookSheet();
                    AddTheoryToNotebookSheet.setArguments(bundle);
                    // The sheet gets the fragment's success, retry and delete callbacks through
                    // these three fields, and the ID_CLICK argument tells it which notebook is
                    // open.
                    AddTheoryToNotebookSheet.dismissTask = theoryFragment.onSuccessCallback;
                    AddTheoryToNotebookSheet.speakListener = theoryFragment.onRetryListener;
                    AddTheoryToNotebookSheet.lessonPicker = theoryFragment.onDeleteListener;
                    if (AddTheoryToNotebookSheet.isAdded()) {
                        return;
                    }
                    try {
                        // The flag is raised before show. If show throws IllegalStateException, as
                        // a fragment transaction does after the state has been saved, the flag is
                        // cleared so later taps still work.
                        theoryFragment.isDialogShowing = true;
                        AddTheoryToNotebookSheet.show(theoryFragment.getChildFragmentManager(), AddTheoryToNotebookSheet.getTag());
                        return;
                    } catch (IllegalStateException e) {
                        theoryFragment.isDialogShowing = false;
                        return;
                    }
                }
                return;
            default:
                theoryFragment = fragment;
                theoryFragment.isDialogShowing = false;
                return;
        }
    }

    @Override
    public void onImage(String word) {
        DetailNotebookFragment fragment2;
        switch (kind) {
            case 0:
                if (word == null || word.length() == 0) {
                    return;
                }
                fragment2 = fragment;
                NavDestination destination = fragment2.getNavController().getCurrentDestination();
                // Navigating only from the detail notebook destination stops a fast second tap,
                // made after the first navigation already left this screen, from firing an action
                // that the new destination does not define.
                if (destination == null || destination.getId() != R.id.detailNotebookFragment) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("WORD", word);
                bundle2.putInt("TYPE_FRAGMENT", 0);
                fragment2.getNavController().navigate(R.id.action_detailNotebookFragment_to_valdeToFragment, bundle2);
                return;
            case 1:
                if (word == null || word.length() == 0) {
                    return;
                }
                fragment2 = fragment;
                DetailNotebookFragment.playPronunciation(fragment2, word);
                return;
            default:
                if (word == null || word.length() == 0) {
                    return;
                }
                fragment2 = fragment;
                // A detached fragment skips speech, since requireContext would throw. Slashes in
                // the word are turned into commas by replaceSlashWithComma before it is spoken.
                if (fragment2.isAdded()) {
                    AudioPlayer audioPlayer = fragment2.getAudioHelper();
                    if (audioPlayer != null) {
                        Context context = fragment2.requireContext();
                        fragment2.getUtils().getClass();
                        audioPlayer.speak(context, AppUtils.replaceSlashWithComma(word));
                        return;
                    }
                    ij1.T("speakTextHelper");
                    throw null;
                }
                return;
        }
    }
}
