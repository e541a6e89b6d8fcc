/*
 * Holds the first onboarding fragment as an OnTimeSelectListener; the constructor only stores it,
 * and no listener method is defined here.
 */
package app.onboarding;

import ui.widget.OnTimeSelectListener;

import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding1Fragment;

public final class OnboardingCallback implements OnTimeSelectListener {
    public final OnBoarding1Fragment fragment;

    public OnboardingCallback(OnBoarding1Fragment fragment) {
        this.fragment = fragment;
    }
}
