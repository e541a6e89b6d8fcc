/*
 * Runs one of four sign-in screen actions by code. Code 0 pops back, 1 starts Google sign-in, 2
 * shows the feedback bottom sheet, and any other code marks the attempt as processing and swaps
 * the sign-in button for its spinner. DeviceCheckCallback passes code 2 to the limit-login dialog.
 */
package app.user.callbacks;

import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.view.fragment.user.SignInFragment;
import com.google.android.gms.internal.ads.ij1;

import databinding.FragmentSignInBinding;

import app.dialog.FeedbackBottomSheet;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.banner.events.DoubleTapListener;

import factory.DialogFactory;

public final class SignInActionCallback implements DoubleTapListener {
    public final int action;
    public final SignInFragment fragment;

    public SignInActionCallback(SignInFragment signInFragment, int action) {
        this.action = action;
        this.fragment = signInFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        int i = this.action;
        SignInFragment signInFragment = this.fragment;
        switch (i) {
            case 0:
                signInFragment.getNavController().popBackStack();
                return;
            case 1:
                GoogleSignInClient googleLoginClient = signInFragment.googleSignInClient;
                // Without a client, action 1 does nothing and loginStep keeps its previous value.
                if (googleLoginClient != null) {
                    // Step 3 is set before launch because SignInResponseCallback saves it as the
                    // sign-in status and picks its error message from it.
                    signInFragment.loginStep = 3;
                    // The sign-in result comes back to the fragment's activity-result handling
                    // under googleSignInRequestCode.
                    signInFragment.startActivityForResult(googleLoginClient.getSignInIntent(), signInFragment.googleSignInRequestCode);
                    return;
                }
                return;
            case 2:
                int initialState = FeedbackBottomSheet.INITIAL_STATE;
                int defaultFlag = SignInFragment.DEFAULT_FLAG;
                // The sheet is built from the stored theme value, 0 and the fragment's action
                // dispatcher.
                FeedbackBottomSheet feedbackBottomSheet = DialogFactory.create(signInFragment.getPrefs().getThemeValue(), 0, signInFragment.getActionDispatcher());
                // Show is skipped when the sheet is already added.
                if (!feedbackBottomSheet.isAdded()) {
                    feedbackBottomSheet.show(signInFragment.getChildFragmentManager(), feedbackBottomSheet.getTag());
                    return;
                }
                return;
            default:
                signInFragment.isProcessing = true;
                int loginStep = signInFragment.loginStep;
                // Only steps 1 and 3 swap button and spinner, matching the restores in
                // DeviceCheckCallback and SignInResponseCallback.
                if (loginStep == 1 || loginStep == 3) {
                    FragmentSignInBinding comingSoonBinding = signInFragment.getBinding();
                    ij1.h(comingSoonBinding);
                    ((CardView) comingSoonBinding.btnSignin).setVisibility(4);
                    ((ProgressBar) comingSoonBinding.pbSignIn).setVisibility(0);
                    return;
                }
                return;
        }
    }
}
