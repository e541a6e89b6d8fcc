/*
 * Saves a switch's checked state to AppPreferences. Mode 0 goes through setAutoNextQuestion. Any
 * other mode writes the highLightVocabulary key through TextFormatter.saveBoolean.
 */
package app.language;

import android.widget.CompoundButton;

import com.google.android.gms.internal.ads.ij1;

import util.TextFormatter;

public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppPreferences preferences;

    public PreferenceCheckedListener(AppPreferences preferences, int mode) {
        this.preferences = preferences;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                ij1.l("$preferenceHelper", preferences);
                preferences.setAutoNextQuestion(isChecked);
                break;
            default:
                ij1.l("$preferenceHelper", preferences);
                // A new editor from preferences.edit() is created for each change and handed to
                // the helper together with the key and the value.
                TextFormatter.saveBoolean(AppPreferences.companion, preferences.preferences.edit(), "highLightVocabulary", isChecked);
                break;
        }
    }
}
