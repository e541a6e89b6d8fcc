package app.dialog.factory;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.dialog.UpgradePremiumDialog;

/**
 * The premium up-sell sheet as the screens open it: its theme and the screen's name go in the
 * arguments (THEME_VALUE, FRAGMENT_NAME); tracker hears the package tapped, dismissCallback the close.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static UpgradePremiumDialog create(int themeValue, ImageClickListener tracker, DoubleTapListener dismissCallback, String fragmentName) {
        UpgradePremiumDialog dialog = new UpgradePremiumDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("THEME_VALUE", themeValue);
        bundle.putString("FRAGMENT_NAME", fragmentName);
        dialog.setArguments(bundle);
        dialog.tracker = tracker;
        dialog.setDismissCallback(dismissCallback);
        return dialog;
    }
}
