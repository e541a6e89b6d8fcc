/*
 * Mirrors the collapsing app bar into the ValdeToFragment autoSpeak flag, which SpeakPopupHelper
 * later reads to choose the popup's vertical anchor.
 */
package app.valdeto;

import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import com.google.android.material.appbar.AppBarLayout;

public final class AutoSpeakToggleListener implements AppBarLayout.OnOffsetChangedListener {

    public final ValdeToFragment valdeto;

    public AutoSpeakToggleListener(ValdeToFragment valdeToFragment) {
        this.valdeto = valdeToFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int i2 = ValdeToFragment.DEFAULT_TYPE;
        ValdeToFragment valdeToFragment = this.valdeto;
        ij1.l("this$0", valdeToFragment);
        // Offset 0 is the fully expanded bar. Each branch writes only when the flag differs, so
        // repeated events in the same state leave it untouched.
        if ((i == 0) && !valdeToFragment.autoSpeak) {
            valdeToFragment.autoSpeak = true;
            return;
        }
        if ((i != 0) && valdeToFragment.autoSpeak) {
            valdeToFragment.autoSpeak = false;
        }
    }
}
