package factory;

import android.os.Bundle;

import app.banner.events.IdCallback;
import app.dialog.FeedbackBottomSheet;

/** Builds the app's sheets with their arguments. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * The two-choice feedback sheet shown when an account has reached its device limit: the theme
     * value and the sheet type go in as arguments, the tapped choice comes back through callback.
     */
    public static FeedbackBottomSheet create(int themeValue, int type, IdCallback callback) {
        FeedbackBottomSheet sheet = new FeedbackBottomSheet();
        Bundle args = new Bundle();
        args.putInt("THEME_VALUE", themeValue);
        args.putInt("TYPE", type);
        sheet.setArguments(args);
        sheet.callback = callback;
        return sheet;
    }
}
