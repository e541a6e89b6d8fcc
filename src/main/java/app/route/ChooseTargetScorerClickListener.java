/*
 * Routes taps on a target-score picker screen to the ChooseTargetScorerFragment, with one listener
 * per button selected by the constructor's int. Buttons 0 to 2 call setLevel with 1 to 3, and
 * button 3 confirms. Any other value runs ViewAnimator.animateClick with a 0.96 factor and a
 * ScorerRouteCallback that calls resetRoute. Confirm reads the fragment's resetError,
 * isFromHomeFragment, isCompleted and currentLevel together with the stored target and test flag
 * in prefs. From these it either saves straight away, asks the user through a dialog, or resets
 * the route.
 */
package app.route;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.route.ChooseTargetScorerFragment;
import com.google.android.gms.internal.measurement.k2_2;

import refs.Counter;

import app.language.DialogDismissListener;
import app.language.ValueClickListener;
import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;
import app.viewmodel.AppEventViewModel;
import app.dialog.CallbackDispatcher;
import app.banner.events.IdCallback;
import animation.ViewAnimator;

public final class ChooseTargetScorerClickListener implements View.OnClickListener {
    public final int type;
    public final ChooseTargetScorerFragment fragment;

    public ChooseTargetScorerClickListener(ChooseTargetScorerFragment chooseTargetScorerFragment, int i) {
        this.type = i;
        this.fragment = chooseTargetScorerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    int initialLevel = ChooseTargetScorerFragment.INITIAL_LEVEL;
                    fragment.setLevel(1);
                    return;
                }
            case 1:
                {
                    int initialLevel = ChooseTargetScorerFragment.INITIAL_LEVEL;
                    fragment.setLevel(2);
                    return;
                }
            case 2:
                {
                    int initialLevel = ChooseTargetScorerFragment.INITIAL_LEVEL;
                    fragment.setLevel(3);
                    return;
                }
            case 3:
                {
                    int initialLevel = ChooseTargetScorerFragment.INITIAL_LEVEL;
                    // Logs the four inputs that decide the branch below, joined with underscores.
                    Log.d("check_click",
                            "resetError = " + fragment.resetError + "_" + fragment.getPrefs().getTargetRoute() + "_"
                            + fragment.currentLevel + "_" + fragment.getPrefs().isDidTestLevelRoute());
                    // When resetError is true every check is skipped and the tap goes straight to
                    // resetRoute.
                    if (!fragment.resetError) {
                        // Outside the home flow the new target is saved without confirmation, and
                        // the adapter callback receives id 4 in place of a resetRoute call; a null
                        // adapter just skips that call.
                        if (!fragment.isFromHomeFragment) {
                            fragment.getPrefs().setTargetRoute(fragment.currentLevel);
                            IdCallback callback = fragment.adapter;
                            if (callback != null) {
                                callback.onIdSelected(4);
                            }
                            return;
                        }
                        // From home, an unchanged target needs no save and falls through to
                        // resetRoute.
                        if (fragment.getPrefs().getTargetRoute() != fragment.currentLevel) {
                            if (fragment.getPrefs().isDidTestLevelRoute()) {
                                // Ask before dropping the progress of the current route
                                if (!fragment.isCompleted) {
                                    // Set before the dialog is built, so repeat taps show no
                                    // second dialog while it stays true; nothing in this listener
                                    // clears it.
                                    fragment.isCompleted = true;
                                    FragmentActivity activity = fragment.requireActivity();
                                    CallbackDispatcher onResult = new CallbackDispatcher(25, fragment);
                                    ScreenComponent builder = new ScreenComponent(activity, R.style.left_left_dialog);
                                    View dialogView = k2_2.h(activity, R.layout.dialog_reset_score_route, null, "inflate(...)");
                                    View cancelView = dialogView.findViewById(R.id.btn_cancel);
                                    TextView btnCancel = (TextView) cancelView;
                                    View continueView = dialogView.findViewById(R.id.btn_continue);
                                    TextView btnContinue = (TextView) continueView;
                                    builder.setView(dialogView);
                                    ActionDialog dialog = builder.create();
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        k2_2.n(0, window);
                                    }
                                    // The same Counter instance is handed to both button listeners
                                    // and to the dismiss listener, which also receives onResult.
                                    Counter counter = new Counter();
                                    btnCancel.setOnClickListener(new ValueClickListener(counter, dialog, 7));
                                    btnContinue.setOnClickListener(new ValueClickListener(counter, dialog, 8));
                                    dialog.setOnDismissListener(new DialogDismissListener(onResult, counter, 4));
                                    dialog.show();
                                }
                                return;
                            }
                            // With no test taken yet there is no progress to ask about, so the
                            // target is saved directly and the view model is told to prepare the
                            // test level data before resetRoute runs.
                            fragment.getPrefs().setTargetRoute(fragment.currentLevel);
                            ((AppEventViewModel) fragment.getViewModel()).updateEvent.setValue("ON_LOAD_DATA_PREPARE_TEST_LEVEL");
                        }
                    }
                    fragment.resetRoute();
                    return;
                }
            default:
                {
                    int initialLevel = ChooseTargetScorerFragment.INITIAL_LEVEL;
                    ViewAnimator.animateClick(view, new ScorerRouteCallback(fragment), 0.96F);
                    return;
                }
        }
    }
}
