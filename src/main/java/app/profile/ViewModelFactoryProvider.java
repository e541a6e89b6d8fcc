/*
 * Lazily supplies ViewModel plumbing from the host activity, so ViewModels obtained through it are
 * scoped to the activity rather than the fragment. invoke returns the activity's ViewModelStore
 * for odd indexes 1 to 13 and its default ViewModelProvider.Factory for every other index,
 * including values above 13 or below 0.
 */
package app.profile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider implements Function0<Object> {

    /**
     * Picks store or factory in invoke; the two helper methods return the same value for every
     * index.
     */
    public final int index;
    public final Fragment owner;

    public ViewModelFactoryProvider(int i, Fragment fragment) {
        this.index = i;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // Example: index 5 gives the store, while 6 and 20 give the factory.
        switch (index) {
            case 0:
                return getDefaultFactory();
            case 1:
                return getViewModelStore();
            case 2:
                return getDefaultFactory();
            case 3:
                return getViewModelStore();
            case 4:
                return getDefaultFactory();
            case 5:
                return getViewModelStore();
            case 6:
                return getDefaultFactory();
            case 7:
                return getViewModelStore();
            case 8:
                return getDefaultFactory();
            case 9:
                return getViewModelStore();
            case 10:
                return getDefaultFactory();
            case 11:
                return getViewModelStore();
            case 12:
                return getDefaultFactory();
            case 13:
                return getViewModelStore();
            default:
                return getDefaultFactory();
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * must run only while it is attached.
     */
    public final ViewModelProvider.Factory getDefaultFactory() {
        switch (index) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    public final ViewModelStore getViewModelStore() {
        switch (index) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
                return owner.requireActivity().getViewModelStore();
            default:
                return owner.requireActivity().getViewModelStore();
        }
    }
}
