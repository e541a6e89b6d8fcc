/*
 * Holds the question store handed in and a list stream that starts as Kotlin's shared empty list;
 * questionsState is the same LiveData object, so both names see the same values.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.media.decode.MultiModeHelper;

import kotlin.collections.EmptyList;

public final class QuestionListViewModel extends ViewModel {
    public final MultiModeHelper questionDao;

    public final MutableLiveData questionsLiveData;

    public final MutableLiveData questionsState;

    public QuestionListViewModel(MultiModeHelper questionDao) {
        super();
        this.questionDao = questionDao;
        questionsLiveData = new MutableLiveData(EmptyList.INSTANCE);
        questionsState = questionsLiveData;
    }
}
