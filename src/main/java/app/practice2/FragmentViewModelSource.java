/*
 * Supplies one of three objects through a(), chosen by the selector fixed at construction: the
 * fragment itself for 0 and 28, the host activity's default ViewModelProvider.Factory for odd
 * values 3 to 27, and the activity's ViewModelStore for 1, even values 2 to 26 and any other
 * value, negatives and values above 28 included. getViewModelStore and getDefaultFactory each
 * reach the activity through requireActivity, so they work only while the fragment is attached to
 * an activity. Nothing is cached: each call to a() asks the activity again.
 */
package app.practice2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import oh.m_2;

public final class FragmentViewModelSource extends m_2 implements nh.a_2 {

    /**
     * Read by a() and by both helpers, but only a() lets it change the result, as every branch in
     * each helper makes the same call.
     */
    public final int selector;
    public final Fragment fragment;

    /**
     * Takes the selector first and the fragment second.
     */
    public FragmentViewModelSource(int i, Fragment fragment) {
        super(0);
        this.selector = i;
        this.fragment = fragment;
    }

    // The selector decides whether the fragment, the activity's ViewModelStore or its factory is supplied
    @Override
    public final Object a() {
        // For example, selector 7 reaches case 7 and returns the activity's factory, 28 returns
        // the fragment, and 29 falls to the default and returns the store.
        switch (selector) {
            case 0:
                return fragment;
            case 1:
                return getViewModelStore();
            case 2:
                return getViewModelStore();
            case 3:
                return getDefaultFactory();
            case 4:
                return getViewModelStore();
            case 5:
                return getDefaultFactory();
            case 6:
                return getViewModelStore();
            case 7:
                return getDefaultFactory();
            case 8:
                return getViewModelStore();
            case 9:
                return getDefaultFactory();
            case 10:
                return getViewModelStore();
            case 11:
                return getDefaultFactory();
            case 12:
                return getViewModelStore();
            case 13:
                return getDefaultFactory();
            case 14:
                return getViewModelStore();
            case 15:
                return getDefaultFactory();
            case 16:
                return getViewModelStore();
            case 17:
                return getDefaultFactory();
            case 18:
                return getViewModelStore();
            case 19:
                return getDefaultFactory();
            case 20:
                return getViewModelStore();
            case 21:
                return getDefaultFactory();
            case 22:
                return getViewModelStore();
            case 23:
                return getDefaultFactory();
            case 24:
                return getViewModelStore();
            case 25:
                return getDefaultFactory();
            case 26:
                return getViewModelStore();
            case 27:
                return getDefaultFactory();
            case 28:
                return fragment;
            // The default covers every value not listed, so an out-of-range selector yields a
            // store instead of failing.
            default:
                return getViewModelStore();
        }
    }

    /**
     * Every case and the default make the same call, so a direct call returns the activity's store
     * for any selector, including values such as 0 or 3 that a() maps elsewhere.
     */
    public final ViewModelStore getViewModelStore() {
        switch (selector) {
            case 1:
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so calling this before attach or after detach fails rather than returning null.
                final var viewModelStore1 = fragment.requireActivity().getViewModelStore();
                return viewModelStore1;
            case 2:
                final var viewModelStore3 = fragment.requireActivity().getViewModelStore();
                return viewModelStore3;
            case 4:
                final var viewModelStore5 = fragment.requireActivity().getViewModelStore();
                return viewModelStore5;
            case 6:
                final var viewModelStore7 = fragment.requireActivity().getViewModelStore();
                return viewModelStore7;
            case 8:
                final var viewModelStore9 = fragment.requireActivity().getViewModelStore();
                return viewModelStore9;
            case 10:
                final var viewModelStore11 = fragment.requireActivity().getViewModelStore();
                return viewModelStore11;
            case 12:
                final var viewModelStore13 = fragment.requireActivity().getViewModelStore();
                return viewModelStore13;
            case 14:
                final var viewModelStore15 = fragment.requireActivity().getViewModelStore();
                return viewModelStore15;
            case 16:
                final var viewModelStore17 = fragment.requireActivity().getViewModelStore();
                return viewModelStore17;
            case 18:
                final var viewModelStore19 = fragment.requireActivity().getViewModelStore();
                return viewModelStore19;
            case 20:
                final var viewModelStore21 = fragment.requireActivity().getViewModelStore();
                return viewModelStore21;
            case 22:
                final var viewModelStore23 = fragment.requireActivity().getViewModelStore();
                return viewModelStore23;
            case 24:
                final var viewModelStore25 = fragment.requireActivity().getViewModelStore();
                return viewModelStore25;
            case 26:
                final var viewModelStore27 = fragment.requireActivity().getViewModelStore();
                return viewModelStore27;
            default:
                final var viewModelStore29 = fragment.requireActivity().getViewModelStore();
                return viewModelStore29;
        }
    }

    /**
     * As with getViewModelStore, all branches are alike, so a direct call returns the activity's
     * default factory whatever the selector.
     */
    public final ViewModelProvider.Factory getDefaultFactory() {
        switch (this.selector) {
            case 3:
                // Like the store, the factory is taken from the activity and not from the
                // fragment, and requireActivity fails the same way when no activity is attached.
                final var factory1 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory1;
            case 5:
                final var factory2 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory2;
            case 7:
                final var factory3 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory3;
            case 9:
                final var factory4 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory4;
            case 11:
                final var factory5 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory5;
            case 13:
                final var factory6 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory6;
            case 15:
                final var factory7 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory7;
            case 17:
                final var factory8 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory8;
            case 19:
                final var factory9 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory9;
            case 21:
                final var factory10 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory10;
            case 23:
                final var factory11 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory11;
            case 25:
                final var factory12 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory12;
            default:
                final var factory14 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory14;
        }
    }

}
