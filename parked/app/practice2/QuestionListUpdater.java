/*
 * Receives the current question list for VocabListFragment and returns Unit. An empty list hides
 * the binding's check box and calls updateViewState(false, false, true). A non-empty list calls
 * updateViewState(false, true, false), hands the list to the question adapter, and tells the
 * adapter to redraw every row.
 */
package app.practice2;

import android.support.v4.media.b_2;
import android.widget.CheckBox;

import adapter.ReviewQuestionAdapter;

import kotlin.Unit;

import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import lang.CountdownBase;

public final class QuestionListUpdater extends CountdownBase implements Function1 {
    public final VocabListFragment fragment;

    public QuestionListUpdater(VocabListFragment vocabListFragment) {
        super(1);
        this.fragment = vocabListFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object value) {
        ArrayList questions = (ArrayList) value;
        boolean isEmpty = questions.isEmpty();
        VocabListFragment vocabListFragment = this.fragment;
        if (isEmpty) {
            b_2 binding = vocabListFragment.binding;
            ij1.h(binding);
            ((CheckBox) binding.d).setVisibility(8);
            vocabListFragment.updateViewState(false, false, true);
        } else {
            int staticValue = VocabListFragment.DEFAULT_VALUE;
            vocabListFragment.updateViewState(false, true, false);
            ReviewQuestionAdapter reviewQuestionAdapter = vocabListFragment.adapterQuestion;
            // adapterQuestion must be assigned before a non-empty list arrives; otherwise ij1.T is
            // called with the field name and the throw of null raises a NullPointerException.
            if (reviewQuestionAdapter == null) {
                ij1.T("adapterQuestion");
                throw null;
            }
            // The adapter keeps a reference to this same list object.
            reviewQuestionAdapter.questions = questions;
            reviewQuestionAdapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
