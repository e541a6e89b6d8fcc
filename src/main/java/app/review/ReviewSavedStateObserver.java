/*
 * Sets which of labelOne, contentLayout and titleText are visible from each new review UI state.
 * Selection mode shows only contentLayout, and question review mode shows labelOne and titleText,
 * but in both cases only when questionsState holds at least one question. Selection mode is
 * checked first, so it wins when both flags are set. Any other state shows only titleText,
 * whatever the list holds.
 */
package app.review;

import app.ui.binding.ScreenBinding;
import app.viewmodel.QuestionReviewUiState;

import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;

import lang.CountdownBase;

public final class ReviewSavedStateObserver extends CountdownBase implements Function1<Object, Object> {
    public final ReviewSavedFragment this$0;
    public final ScreenBinding $this_with;

    public ReviewSavedStateObserver(ReviewSavedFragment reviewSavedFragment, ScreenBinding screenBinding) {
        super(1);
        this.this$0 = reviewSavedFragment;
        this.$this_with = screenBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        QuestionReviewUiState questionReviewUiState = (QuestionReviewUiState) obj;
        boolean itemSelectionMode = questionReviewUiState.itemSelectionMode;
        ReviewSavedFragment reviewSavedFragment = this.this$0;
        ScreenBinding screenBinding = this.$this_with;
        if (itemSelectionMode) {
            // A null or empty list leaves the views untouched, so an empty-state layout set by
            // another observer stays in place.
            Collection collection = (ArrayList) reviewSavedFragment.getVocabViewModel().questionsState.getValue();
            if (collection != null && !collection.isEmpty()) {
                screenBinding.labelOne.setVisibility(8);
                screenBinding.contentLayout.setVisibility(0);
                ((android.view.View) screenBinding.titleText).setVisibility(8);
            }
        } else if (questionReviewUiState.inQuestionReview) {
            Collection collection = (ArrayList) reviewSavedFragment.getVocabViewModel().questionsState.getValue();
            if (collection != null && !collection.isEmpty()) {
                screenBinding.labelOne.setVisibility(0);
                screenBinding.contentLayout.setVisibility(8);
                ((android.view.View) screenBinding.titleText).setVisibility(0);
            }
        } else {
            // Outside both modes the list is not consulted at all.
            screenBinding.labelOne.setVisibility(8);
            screenBinding.contentLayout.setVisibility(8);
            ((android.view.View) screenBinding.titleText).setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
