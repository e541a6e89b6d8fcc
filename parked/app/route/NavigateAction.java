package app.route;

import android.os.Bundle;

import kotlin.Unit;

import com.belmevex.migiitoeic.R;

import app.common.FragmentViewModelHelper;
import app.internal.CountdownBase;
import app.function.Action;

public final class NavigateAction extends CountdownBase implements Action {
    public final int type;
    public final RouteDetailFragment fragment;
    public final Bundle bundle;

    /**
     * type 0 opens the practice result history screen, and any other value opens the evaluate
     * screen. The same bundle is passed either way.
     */
    public NavigateAction(RouteDetailFragment routeDetailFragment, Bundle bundle, int i) {
        super(0);
        this.type = i;
        this.fragment = routeDetailFragment;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                FragmentViewModelHelper.findNavController(fragment).navigate(R.id.start_practice_result_screen_history, bundle);
                break;
            default:
                FragmentViewModelHelper.findNavController(fragment).navigate(R.id.action_home_fragment_to_evaluateFragment, bundle);
                break;
        }
        // Unit.INSTANCE is returned to satisfy Action.
        return Unit.INSTANCE;
    }
}
