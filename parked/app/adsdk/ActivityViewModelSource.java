/*
 * Supplies one of two ViewModel-related objects from the owning ComponentActivity each time
 * invoke() is called, chosen by the fixed mode given at construction.
 */
package app.adsdk;

import androidx.activity.ComponentActivity;

import nh.Action;
import oh.CountdownBase;

public final class ActivityViewModelSource extends CountdownBase implements Action {
    /**
     * Only 0 is special; every other value, including negatives, yields the ViewModelStore.
     */
    public final int mode;
    public final ComponentActivity owner;
    public ActivityViewModelSource(ComponentActivity componentActivity, int mode) {
        super(0);
        this.mode = mode;
        this.owner = componentActivity;
    }

    // mode 0 supplies the default ViewModel factory, any other mode the ViewModel store
    @Override
    public final Object invoke() {
        int i = this.mode;
        ComponentActivity componentActivity = this.owner;
        switch (i) {
            case 0:
                return componentActivity.getDefaultViewModelProviderFactory();
            default:
                return componentActivity.getViewModelStore();
        }
    }
}
