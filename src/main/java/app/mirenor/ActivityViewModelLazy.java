/*
 * Supplies, when asked, either a view-model factory or a view-model store for the given fragment's
 * activity. The integer variant is fixed at construction. a() is the entry point that reads the
 * variant: it sends each call to viewModelProviderFactory or viewModelStore. Both of those pass
 * the held fragment and a fixed text to a StringFormatter helper. Each of those two methods makes
 * the same call in every branch of its switch, so when called directly it returns a factory or a
 * store whatever the variant. Both fields are final and set once, so every call works from the
 * same fragment.
 */
package app.mirenor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import format.StringFormatter;

import nh.a_2;

import oh.m_2;

public final class ActivityViewModelLazy extends m_2 implements a_2 {
    /**
     * Read only by a() to choose the kind of result. For example, 0, 14 and 28 give a factory; 1,
     * 27, 29, 30 and -2 give a store, because values above 28 and negative values reach the
     * default branch.
     */
    public final int variant;
    /**
     * The fragment whose activity both helpers are given; this object keeps a reference to it for
     * its whole lifetime.
     */
    public final Fragment fragment;

    public ActivityViewModelLazy(int i, Fragment fragment) {
        super(0);
        this.variant = i;
        this.fragment = fragment;
    }

    // Even variants up to 28 supply the activity's view-model factory, all others its view-model store.
    @Override
    public final Object a() {
        // Each listed case only forwards to one of the two methods below, so adding or changing a
        // case changes only which method runs, never its arguments.
        switch (this.variant) {
            case 0:
                return viewModelProviderFactory();
            case 1:
                return viewModelStore();
            case 2:
                return viewModelProviderFactory();
            case 3:
                return viewModelStore();
            case 4:
                return viewModelProviderFactory();
            case 5:
                return viewModelStore();
            case 6:
                return viewModelProviderFactory();
            case 7:
                return viewModelStore();
            case 8:
                return viewModelProviderFactory();
            case 9:
                return viewModelStore();
            case 10:
                return viewModelProviderFactory();
            case 11:
                return viewModelStore();
            case 12:
                return viewModelProviderFactory();
            case 13:
                return viewModelStore();
            case 14:
                return viewModelProviderFactory();
            case 15:
                return viewModelStore();
            case 16:
                return viewModelProviderFactory();
            case 17:
                return viewModelStore();
            case 18:
                return viewModelProviderFactory();
            case 19:
                return viewModelStore();
            case 20:
                return viewModelProviderFactory();
            case 21:
                return viewModelStore();
            case 22:
                return viewModelProviderFactory();
            case 23:
                return viewModelStore();
            case 24:
                return viewModelProviderFactory();
            case 25:
                return viewModelStore();
            case 26:
                return viewModelProviderFactory();
            case 27:
                return viewModelStore();
            case 28:
                return viewModelProviderFactory();
            // Covers every value not listed above, including large and negative ones, so no
            // variant is left without a result.
            default:
                return viewModelStore();
        }
    }

    /**
     * Every branch, the default included, passes the fragment and the same text to
     * StringFormatter.activityViewModelFactory. The result therefore depends only on the fragment,
     * and an odd variant passed to this method still gets a factory. A change made to one case and
     * not the others would make the variant matter here for the first time.
     */
    public final ViewModelProvider.Factory viewModelProviderFactory() {
        int variant = this.variant;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 0:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 2:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 4:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 6:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 8:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 10:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 12:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 14:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 16:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 18:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 20:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 22:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 24:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 26:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            default:
                return StringFormatter.activityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
        }
    }

    /**
     * Like the factory method, every branch makes an identical call to
     * StringFormatter.activityViewModelStore with the same text. The variant only decides which
     * cases are written out, and even variants coming in through the default branch still get a
     * store.
     */
    public final ViewModelStore viewModelStore() {
        int variant = this.variant;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 1:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 3:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 5:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 7:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 9:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 11:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 13:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 15:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 17:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 19:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 21:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 23:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 25:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 27:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
            default:
                return StringFormatter.activityViewModelStore(fragment, "requireActivity().viewModelStore");
        }
    }
}
