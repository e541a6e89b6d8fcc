/*
 * Handles the taps on a route level-picking screen, with one listener instance per button and the
 * button's role fixed by the constructor's int. Target and level buttons only restyle the
 * ChooseLevelFragment through updateLevelStyles(target, level), reading its lastChoice and
 * currentLevel. The confirm button persists both values to prefs, posts a route event when they
 * changed, and navigates back. Nothing is saved before confirm, so until then the picks live only
 * in the fragment's fields.
 */
package app.route;

import android.view.View;

import app.viewmodel.AppEventViewModel;
import com.belmevex.migiitoeic.view.fragment.route.ChooseLevelFragment;

public final class ChooseLevelClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 5 map to fixed buttons, and any other value acts
     * as confirm.
     */
    public final int type;
    public final ChooseLevelFragment fragment;

    public ChooseLevelClickListener(ChooseLevelFragment chooseLevelFragment, int i) {
        this.type = i;
        this.fragment = chooseLevelFragment;
    }

    // Types 0-2 pick a target, 3-5 pick a level matching the chosen target, any other confirms the choice
    @Override
    public final void onClick(View view) {
        // Preset to 3 because case 3 passes through its nested checks with target 1 and uses this
        // value unchanged; only case 3 reads this variable.
        int level = 3;
        switch (type) {
            case 0:
                {
                    int initialLevel = ChooseLevelFragment.INITIAL_LEVEL;
                    // Keeps fragment.currentLevel and swaps only the target, so the level
                    // highlight carries over; cases 1 and 2 do the same with targets 2 and 3.
                    fragment.updateLevelStyles(1, fragment.currentLevel);
                    return;
                }
            case 1:
                {
                    int initialLevel = ChooseLevelFragment.INITIAL_LEVEL;
                    fragment.updateLevelStyles(2, fragment.currentLevel);
                    return;
                }
            case 2:
                {
                    int initialLevel = ChooseLevelFragment.INITIAL_LEVEL;
                    fragment.updateLevelStyles(3, fragment.currentLevel);
                    return;
                }
            case 3:
                {
                    int initialLevel = ChooseLevelFragment.INITIAL_LEVEL;
                    // Trace: lastChoice 1 keeps level 3, 2 gives 5 and 3 gives 7; any other target
                    // returns before restyling.
                    int target = fragment.lastChoice;
                    if (target != 1) {
                        if (target != 2) {
                            if (target != 3) {
                                return;
                            }
                            level = 7;
                        } else {
                            level = 5;
                        }
                    }
                    fragment.updateLevelStyles(target, level);
                    return;
                }
            case 4:
                {
                    int initialLevel = ChooseLevelFragment.INITIAL_LEVEL;
                    // The same mapping one step lower: target 1 gives level 2, 2 gives 4 and 3
                    // gives 6, while any other target returns.
                    int target = fragment.lastChoice;
                    if (target != 1) {
                        int targetLevel;
                        if (target != 2) {
                            if (target != 3) {
                                return;
                            }
                            targetLevel = 6;
                        } else {
                            targetLevel = 4;
                        }
                        fragment.updateLevelStyles(target, targetLevel);
                    } else {
                        fragment.updateLevelStyles(target, 2);
                    }
                    return;
                }
            case 5:
                {
                    int initialLevel = ChooseLevelFragment.INITIAL_LEVEL;
                    int target = fragment.lastChoice;
                    // Only target 1 has a level here (level 1); for any other target the tap does
                    // nothing.
                    if (target == 1) {
                        fragment.updateLevelStyles(target, 1);
                    }
                    return;
                }
            default:
                {
                    int initialLevel = ChooseLevelFragment.INITIAL_LEVEL;
                    // Prefs are written only when the level or target differs, and then
                    // ON_CHANGE_LEVEL_ROUTE is posted. The screen closes either way.
                    if (fragment.getPrefs().getLevelRoute() != fragment.currentLevel
                            || fragment.getPrefs().getTargetRoute() != fragment.lastChoice) {
                        fragment.getPrefs().setLevelRoute(fragment.currentLevel);
                        fragment.getPrefs().setTargetRoute(fragment.lastChoice);
                        ((AppEventViewModel) fragment.getViewModel()).routeEvent.setValue("ON_CHANGE_LEVEL_ROUTE");
                    }
                    fragment.getNavController().navigateUp();
                    return;
                }
        }
    }
}
