/*
 * Handles clicks for two controls of VocabListFragment, chosen by action. Action 0 compares the
 * number of checked ids in the view model's uiState with the number of loaded questions. Equal
 * counts clear the selection: setCheckedAll(false), and reviewUiState is replaced by a copy with
 * an empty checked set. Otherwise it calls setCheckedAll(true) and checks each question id one at
 * a time. Any other action puts the checked ids into a Bundle under "questions_ids" and navigates
 * to the question practice destination.
 */
package app.practice2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import navigation.FragmentViewModelHelper;

import app.viewmodel.QuestionReviewUiState;
import app.viewmodel.QuestionReviewViewModel;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ReviewClickListener implements View.OnClickListener {
    public final int action;
    public final VocabListFragment fragment;

    public ReviewClickListener(VocabListFragment vocabListFragment, int action) {
        this.action = action;
        this.fragment = vocabListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer questionCount = null;
        int currentAction = this.action;
        final VocabListFragment vocabListFragment = this.fragment;
        // 0 toggles "check all"; any other action opens practice with the checked questions
        switch (currentAction) {
            case 0:
                int staticValue = VocabListFragment.DEFAULT_VALUE;
                ij1.l("this$0", vocabListFragment);
                QuestionReviewUiState uiState = (QuestionReviewUiState) vocabListFragment.getViewModel().uiState.getValue();
                Set checkedIds = uiState != null ? uiState.checkedIds : null;
                Integer checkedCount = checkedIds != null ? Integer.valueOf(checkedIds.size()) : null;
                ArrayList questions = (ArrayList) vocabListFragment.getViewModel().questions.d();
                if (questions != null) {
                    questionCount = Integer.valueOf(questions.size());
                }
                // Example: 5 checked out of 5 loaded questions clears the selection, while 3 out
                // of 5 selects all.
                if (ij1.c(checkedCount, questionCount)) {
                    vocabListFragment.getViewModel().setCheckedAll(false);
                    MutableLiveData reviewUiState = vocabListFragment.getViewModel().reviewUiState;
                    QuestionReviewUiState questionReviewUiState = (QuestionReviewUiState) reviewUiState.getValue();
                    // A null current review state stays null; otherwise a copy with an empty
                    // checked set replaces it.
                    reviewUiState.setValue(questionReviewUiState != null ? QuestionReviewUiState.copy$default(questionReviewUiState, false, EmptySet.INSTANCE, false, false, false, 29) : null);
                    return;
                }
                vocabListFragment.getViewModel().setCheckedAll(true);
                QuestionReviewViewModel viewModel = vocabListFragment.getViewModel();
                // A question list that has not loaded yet is treated as empty, so only
                // setCheckedAll(true) takes effect.
                List list = (List) viewModel.questions.d();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    Number id = ((PracticeJSONObject.Question) iterator.next()).getId();
                    // Questions without an id are skipped, so the checked count can end up below
                    // the question count, and the next click then selects all again instead of
                    // clearing.
                    if (id != null) {
                        viewModel.checkItem(id.intValue());
                    }
                }
            default:
                int staticValue2 = VocabListFragment.DEFAULT_VALUE;
                ij1.l("this$0", vocabListFragment);
                Bundle bundle = new Bundle();
                QuestionReviewUiState uiState2 = (QuestionReviewUiState) vocabListFragment.getViewModel().uiState.getValue();
                Collection checkedIds2 = uiState2 != null ? uiState2.checkedIds : null;
                if (checkedIds2 == null) {
                    checkedIds2 = EmptyList.INSTANCE;
                }
                // Copied into an ArrayList because putIntegerArrayList takes that type; when there
                // is no ui state the list is empty, so practice opens with no ids.
                bundle.putIntegerArrayList("questions_ids", new ArrayList<>(checkedIds2));
                FragmentViewModelHelper.findNavController(vocabListFragment).navigate(R.id.action_reviewSavedFragment_to_questionPracticeFragment, bundle);
                return;
        }
    }
}
