/*
 * Runs one fragment action chosen by an action code, used as a plain callback through the
 * DoubleTapListener interface. Codes 1 and 2 mark a request as started by setting isSetupDone and
 * swapping a button for its spinner, which the response callbacks undo. Code 0 shows the feedback
 * sheet. Codes 3 and 4 switch between the sign-in and register layouts and record that in
 * inSignInMode, and the rest fade the content out.
 */
package app.onboarding;

import android.widget.ProgressBar;

import databinding.FragmentRegisterOnBoardBinding;
import app.dialog.FeedbackBottomSheet;
import factory.DialogFactory;

import app.banner.events.DoubleTapListener;

import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment;
import com.google.android.gms.internal.ads.ij1;

public final class RegisterStepTask implements DoubleTapListener {
    /**
     * Fixed at construction; LoginDeviceCheckCallback passes 0 so the limit dialog opens the
     * feedback sheet.
     */
    public final int action;
    public final RegisterOnBoardFragment fragment;

    public RegisterStepTask(RegisterOnBoardFragment registerOnBoardFragment, int action) {
        this.action = action;
        this.fragment = registerOnBoardFragment;
    }

    @Override
    public final void onDoubleTap() {
        int action = this.action;
        RegisterOnBoardFragment registerOnBoardFragment = this.fragment;
        switch (action) {
            case 0:
                int initialState = FeedbackBottomSheet.INITIAL_STATE;
                int defaultMode = RegisterOnBoardFragment.DEFAULT_MODE;
                // A new sheet is built on each call with the current theme value and the
                // fragment's sessionCallback; the isAdded check skips show only when that sheet is
                // already attached.
                FeedbackBottomSheet feedbackSheet = DialogFactory.create(registerOnBoardFragment.getPrefs().getThemeValue(), 0, registerOnBoardFragment.sessionCallback);
                if (!feedbackSheet.isAdded()) {
                    feedbackSheet.show(registerOnBoardFragment.getChildFragmentManager(), feedbackSheet.getTag());
                }
                return;
            case 1:
                registerOnBoardFragment.isSetupDone = true;
                FragmentRegisterOnBoardBinding upgradeBinding = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding);
                upgradeBinding.btnRegister.setVisibility(4);
                ((ProgressBar) upgradeBinding.pbRegister).setVisibility(0);
                return;
            case 2:
                registerOnBoardFragment.isSetupDone = true;
                // The sign-in spinner is shown only when savedState is 1; other states only set
                // the busy flag.
                if (registerOnBoardFragment.savedState == 1) {
                    FragmentRegisterOnBoardBinding upgradeBinding2 = registerOnBoardFragment.binding;
                    ij1.h(upgradeBinding2);
                    upgradeBinding2.btnSignIn.setVisibility(4);
                    ((ProgressBar) upgradeBinding2.pbSignIn).setVisibility(0);
                    return;
                }
                return;
            case 3:
                int defaultMode2 = RegisterOnBoardFragment.DEFAULT_MODE;
                // The inSignInMode flag is set after the animation call starts, so it reflects the
                // target layout while the animation runs.
                registerOnBoardFragment.animateModeChange(0, false, true);
                registerOnBoardFragment.inSignInMode = true;
                return;
            case 4:
                RegisterOnBoardFragment.animateElementVisibility(registerOnBoardFragment, false, 0, true);
                registerOnBoardFragment.inSignInMode = false;
                return;
            case 5:
                RegisterOnBoardFragment.fadeOutContent(registerOnBoardFragment);
                return;
            default:
                // Code 5 and any unknown code behave the same, fading the content out.
                RegisterOnBoardFragment.fadeOutContent(registerOnBoardFragment);
                return;
        }
    }
}
