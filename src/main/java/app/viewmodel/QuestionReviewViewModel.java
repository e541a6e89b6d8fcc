/*
 * Holds the question review screen's question list and a QuestionReviewUiState stream, plus the
 * preferences and question store it was built with. Each state method reads the current state and
 * sets a copy in which the mask passed to copy$default lets just one field change. If the stream
 * holds null, the stream is set to null again.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.language.AppPreferences;
import app.media.decode.MultiModeHelper;

import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class QuestionReviewViewModel extends ViewModel {
    /**
     * This class never assigns it, so it starts null.
     */
    public SyncDataVocabQues syncData;

    public final AppPreferences preferences;

    public final MultiModeHelper questionDao;

    public final MutableLiveData questionsLiveData;

    public final MutableLiveData questionsState;

    public final MutableLiveData reviewUiState;

    public final MutableLiveData reviewUiStateAlias;

    public QuestionReviewViewModel(AppPreferences preferences, MultiModeHelper questionDao) {
        super();
        this.preferences = preferences;
        this.questionDao = questionDao;
        questionsLiveData = new MutableLiveData(new ArrayList());
        // This is the same LiveData object as questionsLiveData, not a copy.
        questionsState = questionsLiveData;
        reviewUiState = new MutableLiveData(new QuestionReviewUiState());
        // This is the same LiveData object as reviewUiState, so observers of either name see every
        // change.
        reviewUiStateAlias = reviewUiState;
    }

    public final void checkItem(int id) {
        MutableLiveData state = this.reviewUiState;
        Object current = state.getValue();
        // The current state must be present, because its checkedIds are read directly.
        ij1.h(current);
        // The id is added to the set that CollectionsKt.toMutableSet returns for the current checkedIds.
        Set checkedIds = CollectionsKt.toMutableSet(((QuestionReviewUiState) current).checkedIds);
        checkedIds.add(id);
        QuestionReviewUiState uiState = (QuestionReviewUiState) state.getValue();
        // Mask 29 keeps every field except checkedIds, so the new set is the only change; checking
        // an id that is already checked leaves the set equal.
        state.setValue(uiState != null ? QuestionReviewUiState.copy$default(uiState, false, checkedIds, false, false, false, 29) : null);
    }

    public final void setCheckedAll(boolean checkedAll) {
        MutableLiveData state = this.reviewUiState;
        QuestionReviewUiState uiState = (QuestionReviewUiState) state.getValue();
        // Mask 27 is 1+2+8+16, so only checkedAll takes the argument and the null set is never
        // used.
        state.setValue(uiState != null ? QuestionReviewUiState.copy$default(uiState, false, null, checkedAll, false, false, 27) : null);
    }

    public final void setLoading(boolean inQuestionReview) {
        MutableLiveData state = this.reviewUiState;
        QuestionReviewUiState uiState = (QuestionReviewUiState) state.getValue();
        // Mask 15 is 1+2+4+8, so the argument goes to inQuestionReview while loading keeps its
        // current value.
        state.setValue(uiState != null ? QuestionReviewUiState.copy$default(uiState, false, null, false, false, inQuestionReview, 15) : null);
    }

    public final void toggleSelectionMode() {
        MutableLiveData state = this.reviewUiState;
        QuestionReviewUiState uiState = (QuestionReviewUiState) state.getValue();
        // Mask 30 is 2+4+8+16, so only itemSelectionMode changes: false becomes true and true
        // becomes false.
        state.setValue(uiState != null ? QuestionReviewUiState.copy$default(uiState, !uiState.itemSelectionMode, null, false, false, false, 30) : null);
    }
}
