/*
 * Runs one of two register-screen actions. Step 0 pops back. Any other step marks the fragment as
 * loading and swaps the logo and avatar cards for the progress bar. RegisterResponseCallback
 * undoes that swap when a reply arrives while the fragment is attached.
 */
package app.user.callbacks;

import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.view.fragment.user.RegisterFragment;
import com.google.android.gms.internal.ads.ij1;

import app.ui.binding.HomeBindings;

import app.banner.events.DoubleTapListener;

public final class RegisterUiCallback implements DoubleTapListener {
    public final int step;
    public final RegisterFragment fragment;

    public RegisterUiCallback(RegisterFragment registerFragment, int step) {
        this.step = step;
        this.fragment = registerFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        int i = this.step;
        RegisterFragment registerFragment = this.fragment;
        switch (i) {
            case 0:
                registerFragment.getNavController().popBackStack();
                return;
            default:
                // This flag stays true until RegisterResponseCallback clears it, which it does
                // only for an attached fragment.
                registerFragment.isLoading = true;
                HomeBindings homeBindings = registerFragment.binding;
                ij1.h(homeBindings);
                ((CardView) homeBindings.logo).setVisibility(4);
                ((CardView) homeBindings.avatar).setVisibility(4);
                ((ProgressBar) homeBindings.progress).setVisibility(0);
                return;
        }
    }
}
