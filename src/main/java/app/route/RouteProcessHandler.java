package app.route;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.belmevex.migiitoeic.R;

import kotlin.Unit;

/**
 * The day list's handler for a tapped day that holds a practice and a test, as RouteDetailFragment
 * hands it to DetailRouteAdapter: it offers the two results by their percentages and opens the
 * chosen one's history (the screen a day with one process opens directly). i's arguments are the
 * two history bundles, the kind's type, the row, and the practice and test percentages.
 */
public final class RouteProcessHandler implements nh.g_2 {
    public final RouteDetailFragment fragment;

    public RouteProcessHandler(RouteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object i(Object practice, Object test, Object type, Object position, Object practicePercent, Object testPercent) {
        if (!fragment.isAdded()) return Unit.INSTANCE;
        Bundle[] bundles = {(Bundle) practice, (Bundle) test};
        String[] rows = {
                fragment.getString(R.string.route_day_practice_result, (Integer) practicePercent),
                fragment.getString(R.string.route_day_test_result, (Integer) testPercent)};
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(rows, (dialog, which) -> NavHostFragment.findNavController(fragment)
                        .navigate(R.id.start_practice_result_screen_history, bundles[which]))
                .show();
        return Unit.INSTANCE;
    }
}
