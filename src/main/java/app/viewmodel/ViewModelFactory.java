/*
 * Builds one of two view models, depending on which constructor made the factory. Kind 0 gives
 * ProfileViewModel with the preferences and a toolbar callback; kind 1 gives
 * QuestionReviewViewModel with the preferences and the question store. The second argument is kept
 * as Object and cast back in create, so kind and argument must stay as the constructors pair them.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.banner.events.IdCallback;
import app.language.AppPreferences;
import app.media.decode.MultiModeHelper;
import app.profile.AccountManagerObserver;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final AppPreferences preferences;
    public final Object argument;
    public final int kind;

    public ViewModelFactory(AppPreferences preferenceHelper, AccountManagerObserver changeToolbar) {
        this.kind = 0;
        this.preferences = preferenceHelper;
        this.argument = changeToolbar;
    }

    public ViewModelFactory(AppPreferences preference, MultiModeHelper questionSaveDBDao) {
        this.kind = 1;
        this.preferences = preference;
        this.argument = questionSaveDBDao;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (this.kind) {
            case 0: {
                // isAssignableFrom also accepts a supertype such as ViewModel itself; any other
                // class throws, including the model the other kind would build.
                if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
                    return new ProfileViewModel(this.preferences, (IdCallback) this.argument);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // Every kind other than 0 lands here, and the constructors only ever set 1.
            default: {
                if (modelClass.isAssignableFrom(QuestionReviewViewModel.class)) {
                    return new QuestionReviewViewModel(this.preferences, (MultiModeHelper) this.argument);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        switch (this.kind) {
            case 0: {
                return create(modelClass);
            }
            default: {
                return create(modelClass);
            }
        }
    }
}
