/*
 * Wraps one of two navigations from a RouteDetailFragment as a no-argument function: type 0 opens
 * the practice result history screen and any other type opens the evaluate screen, both passing
 * the stored bundle. invoke returns Unit.INSTANCE, the value a Kotlin function that returns
 * nothing must yield.
 */
package app.route;

import android.os.Bundle;

import kotlin.Unit;

import com.belmevex.migiitoeic.R;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0<Object> {
    public final int type;
    public final RouteDetailFragment fragment;
    public final Bundle bundle;

    public NavigateAction(RouteDetailFragment routeDetailFragment, Bundle bundle, int i) {
        this.type = i;
        this.fragment = routeDetailFragment;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.start_practice_result_screen_history, bundle);
                break;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_home_fragment_to_evaluateFragment, bundle);
                break;
        }
        return Unit.INSTANCE;
    }
}
