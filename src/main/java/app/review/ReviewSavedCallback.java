/*
 * Runs one of several review-screen actions, chosen by the action code given at construction,
 * whenever a double tap or an image callback fires on the saved-question review fragment.
 * Double-tap codes open flashcards, remove the question detail child fragments, animate the
 * question card away, delete the selected saved questions, or clear the loading flag. Image codes
 * navigate to a word lookup, pick flashcards or the content screen depending on a dictionary file,
 * or speak the text. Codes 3 and 4 work as a pair with ReviewSavedClickListener: its remove dialog
 * uses 3 on confirm and 4 on dismiss, and both share the fragment's isLoading flag.
 */
package app.review;

import android.content.Context;
import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.events.SavedDataChangedEvent;
import app.language.AppUtils;
import app.language.AudioPlayer;
import app.practice.PracticeQuestionFragment;
import animation.ViewAnimator;
import app.ui.binding.ScreenBinding;
import app.viewmodel.QuestionReviewUiState;
import app.viewmodel.QuestionReviewViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.navigation.NavDestination;

import strings.StringUtils;

public final class ReviewSavedCallback implements DoubleTapListener, ImageClickListener {
    /**
     * Selects the branch in both callbacks, and the same code means different things in each: for
     * example 1 drops child fragments on a double tap but checks the dictionary file on an image.
     */
    public final int action;
    public final ReviewSavedFragment fragment;

    public ReviewSavedCallback(ReviewSavedFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        ReviewSavedFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                fragment.openFlashCards(fragment);
                return;
            case 1:
                // isAdded guards getChildFragmentManager, which throws when the fragment is not
                // attached to a host.
                if (fragment.isAdded()) {
                    ScreenBinding binding = fragment.binding;
                    binding.labelTwo.setVisibility(8);
                    fragment.binding.lineView.setVisibility(8);
                    if (fragment.audioPlayer != null) {
                        FragmentManager manager = fragment.getChildFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        PracticeQuestionFragment questionFragment = fragment.audioPlayer;
                        transaction.remove(questionFragment);
                        // commitAllowingStateLoss lets the removal go through even after the
                        // fragment's state has been saved, where a plain commit would throw.
                        transaction.commitAllowingStateLoss();
                    }
                    if (fragment.fragmentHolder != null) {
                        FragmentManager manager = fragment.getChildFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        Fragment extraFragment = fragment.fragmentHolder;
                        transaction.remove(extraFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    // Both references are cleared even when they were already null, so the scroll
                    // listener and the pause click no longer see an open question.
                    fragment.audioPlayer = null;
                    fragment.fragmentHolder = null;
                }
                return;
            case 2:
                {
                    ScreenBinding binding = fragment.binding;
                    CardView layoutQuestion = (CardView) binding.frameContainer;
                    // The question card animates from selectionCount back to 0. Action 1 is
                    // passed on to hide the detail views and drop the child fragments.
                    ViewAnimator.translateY(layoutQuestion, fragment.selectionCount, 0, 300, new ReviewSavedCallback(fragment, 1));
                    return;
                }
            case 3:
                {
                    // The flag is set before any null check, so it stays true even when syncData,
                    // its user or the question data is missing and nothing is removed; only code 4
                    // clears it.
                    fragment.isLoading = true;
                    QuestionReviewViewModel viewModel = fragment.getVocabViewModel();
                    // A fresh list is filled from the current value, with null treated as empty,
                    // so setValue below receives a new list instance and not the one it already
                    // holds.
                    ArrayList list = new ArrayList<>();
                    MutableLiveData savedQuestions = viewModel.questionsLiveData;
                    Collection collection = (ArrayList) savedQuestions.getValue();
                    list.addAll(collection == null ? EmptyList.INSTANCE : collection);
                    Iterator iterator = list.iterator();
                    SyncDataVocabQues syncData = viewModel.syncData;
                    if (syncData != null) {
                        SyncDataVocabQues.User user = syncData.getUser();
                        if (user != null) {
                            List<String> questionData = user.getQuestionData();
                            if (questionData != null) {
                                // Each question whose id is in the checked set leaves both the
                                // copy and the user's synced id strings; for example a checked id
                                // 42 drops that question and the string "42". The UI state is read
                                // again on each pass, and a null state or null set removes
                                // nothing.
                                while (iterator.hasNext()) {
                                    PracticeJSONObject.Question question = (PracticeJSONObject.Question) iterator.next();
                                    QuestionReviewUiState selection = (QuestionReviewUiState) viewModel.reviewUiState.getValue();
                                    if (selection != null) {
                                        Set selectedIds = selection.checkedIds;
                                        if (selectedIds != null && CollectionsKt.contains(selectedIds, question.getId())) {
                                            iterator.remove();
                                            questionData.remove(String.valueOf(question.getId()));
                                        }
                                    }
                                }
                                // The filtered list is published once, after the loop, so
                                // observers get a single update.
                                savedQuestions.setValue(list);
                                MutableLiveData uiStateData = viewModel.reviewUiStateAlias;
                                QuestionReviewUiState uiState = (QuestionReviewUiState) uiStateData.getValue();
                                // only the selected ids are replaced (with an empty set), the other fields keep their values
                                uiStateData.setValue(uiState != null ? QuestionReviewUiState.copy$default(uiState, false, EmptySet.INSTANCE, false, false, false, 29) : null);
                                viewModel.setCheckedAll(false);
                                // The whole sync object, now without the removed ids, is
                                // serialized with Gson and stored in preferences, and only then is
                                // SavedDataChangedEvent posted on the default EventBus.
                                String json = new Gson().toJson(viewModel.syncData);
                                viewModel.preferences.setSynchronized(json);
                                EventBus.getDefault().post(new SavedDataChangedEvent());
                            }
                        }
                    }
                    return;
                }
            case 4:
                // Clears the flag that code 3 set, so ReviewSavedClickListener can open the remove
                // dialog again.
                fragment.isLoading = false;
                return;
            default:
                // Any code not listed above opens a fixed store listing through AppUtils.openUrl.
                AppUtils.openUrl(fragment.requireActivity(), "https://play.google.com/store/apps/details?id=ai.dunno.dict");
                return;
        }
    }

    @Override
    public void onImage(String text) {
        ReviewSavedFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                {
                    NavDestination destination = fragment.getNavController().getCurrentDestination();
                    // Navigation runs only while the review screen is the current destination, so
                    // a tap that arrives after leaving it does not try an action from the wrong
                    // destination.
                    if (destination != null && destination.getId() == R.id.reviewSavedFragment) {
                        Bundle bundle = new Bundle();
                        // The tapped text is passed under WORD, with TYPE_FRAGMENT set to 0.
                        bundle.putString("WORD", text);
                        bundle.putInt("TYPE_FRAGMENT", 0);
                        fragment.getNavController().navigate(R.id.action_reviewSavedFragment_to_valdeToFragment, bundle);
                    }
                    return;
                }
            case 1:
                if (text != null) {
                    // The title is stored whichever branch runs below.
                    fragment.title = text;
                    File filesDir = fragment.requireActivity().getFilesDir();
                    String language = fragment.getPrefs().getLanguageDevice();
                    // The dictionary name for the device language has ".zip" replaced by ".db";
                    // whether that file exists in the app files directory decides between
                    // flashcards and the content screen.
                    String fileName = StringUtils.replace(AppUtils.getDictionaryFileName(language), ".zip", ".db");
                    if (new File(filesDir, fileName).exists()) {
                        fragment.openFlashCards(fragment);
                    } else {
                        // fragmentType is set before the download screen is shown.
                        fragment.fragmentType = 2;
                        fragment.showContentFragment();
                    }
                }
                return;
            default:
                // Null or empty text is ignored; other text is normalized by AppUtils and then
                // spoken through the fragment's AudioPlayer.
                if (text != null && text.length() != 0) {
                    AudioPlayer speakTextHelper = fragment.dialog;
                    Context context = fragment.requireContext();
                    speakTextHelper.speak(context, AppUtils.normalizeSpeakText(text));
                }
                return;
        }
    }
}
