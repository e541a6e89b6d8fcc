/*
 * Dispatches home-screen double taps to one of several actions picked by the code given at
 * construction. Code 0 shows the upgrade dialog, whose callbacks point back to the same host;
 * codes 2 to 4 navigate away from home; the rest reload exams or clear host flags. The host's
 * isLoading flag is shared: code 0 sets it, and any code outside 0 to 5, such as the 6 handed to
 * the dialog, clears it.
 */
package app.home;

import app.banner.events.DoubleTapListener;
import app.listener.dispatch.ActionDispatcher;
import app.dialog.UpgradePremiumDialog;
import app.dialog.factory.DialogFactory;
import com.belmevex.migiitoeic.R;
import androidx.navigation.NavDestination;

public final class ActionHandler implements DoubleTapListener {
    public final TestFragment host;
    public final int actionId;

    public ActionHandler(TestFragment host, int actionId) {
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onDoubleTap() {
        switch (actionId) {
            case 0:
                // Taps are ignored while isLoading is true, so a second dialog cannot stack on top
                // of the first.
                if (!host.isLoading) {
                    host.isLoading = true;
                    UpgradePremiumDialog dialog = DialogFactory.create(host.getPrefs().getThemeValue(),
                            new ActionDispatcher(18, host),
                            new ActionHandler(host, 6),
                            "test_fragment");
                    dialog.show(host.getChildFragmentManager(), dialog.getTag());
                }
                break;
            case 1:
                host.hasLoadedData = false;
                break;
            case 2:
                NavDestination exam = host.getNavController().getCurrentDestination();
                // Navigating only from the home destination turns a repeated tap after leaving
                // home into a no-op instead of an invalid navigation action.
                if (exam != null && exam.getId() == com.belmevex.migiitoeic.R.id.home_fragment) {
                    host.getNavController().navigate(R.id.action_home_fragment_to_exam_fragment, null);
                }
                break;
            case 3:
                NavDestination mini = host.getNavController().getCurrentDestination();
                if (mini != null && mini.getId() == R.id.home_fragment) {
                    host.getNavController().navigate(R.id.action_home_fragment_to_miniExamFragment, null);
                }
                break;
            case 4:
                NavDestination swf = host.getNavController().getCurrentDestination();
                if (swf != null && swf.getId() == R.id.home_fragment) {
                    host.getNavController().navigate(R.id.action_home_fragment_to_speakingWritingFragment, null);
                }
                break;
            case 5:
                host.loadExams();
                break;
            default:
                host.isLoading = false;
        }
    }
}
