/*
 * Kind is fixed at construction, so one class can serve as a store supplier, a factory supplier or
 * a dialog action. invoke dispatches on it, and the two helpers do the lookups through
 * StringFormatter, passing the owner fragment and a label naming the property read.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import format.StringFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0-13: even kinds return the activity's view model store, odd kinds its default
 * view model factory. Any other kind shows the login/register dialog once on an
 * {@link UpgradeFragment}.
 */
public final class ViewModelLambda extends Lambda implements Function0 {

    public final int kind;
    public final Fragment owner;

    public ViewModelLambda(int kind, Fragment owner) {
        // Arity 0 for Kotlin's Lambda base, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // E.g. kind 4 returns the store and kind 5 the factory; a negative kind or 14 reaches the
        // dialog branch.
        switch (kind) {
            case 0: return viewModelStore();
            case 1: return defaultViewModelFactory();
            case 2: return viewModelStore();
            case 3: return defaultViewModelFactory();
            case 4: return viewModelStore();
            case 5: return defaultViewModelFactory();
            case 6: return viewModelStore();
            case 7: return defaultViewModelFactory();
            case 8: return viewModelStore();
            case 9: return defaultViewModelFactory();
            case 10: return viewModelStore();
            case 11: return defaultViewModelFactory();
            case 12: return viewModelStore();
            case 13: return defaultViewModelFactory();
            default: {
                // The cast throws ClassCastException unless owner is an UpgradeFragment, so only
                // that fragment type may be built with a kind outside 0-13.
                UpgradeFragment f = (UpgradeFragment) owner;
                // isShowingDialog serves as a show-once guard for the login dialog; it is set first
                // and not cleared here.
                if (!f.isShowingDialog) {
                    f.isShowingDialog = true;
                    // The restore action stored on the fragment is handed to the dialog.
                    f.getUtils().showRequestLoginRegisterDialog(f.requireActivity(), f.onRestoreAction);
                }
                // The dialog branch returns Unit whether or not the dialog was shown.
                return Unit.INSTANCE;
            }
        }
    }

    public ViewModelProvider.Factory defaultViewModelFactory() {
        switch (kind) {
            case 1: case 3: case 5: case 7: case 9: case 11:
                return StringFormatter.activityViewModelFactory(owner, "requireActivity().defaultViewModelProviderFactory");
            default:
                return StringFormatter.activityViewModelFactory(owner, "requireActivity().defaultViewModelProviderFactory");
        }
    }

    public ViewModelStore viewModelStore() {
        switch (kind) {
            case 0: case 2: case 4: case 6: case 8: case 10:
                return StringFormatter.activityViewModelStore(owner, "requireActivity().viewModelStore");
            default:
                return StringFormatter.activityViewModelStore(owner, "requireActivity().viewModelStore");
        }
    }
}
