package app.splash;

import android.widget.CompoundButton;

import com.belmevex.migiitoeic.view.fragment.splash.LanguageSplashFragment;

/**
 * Each listener is bound to one option position and maps it to a language code. For example,
 * position 4 selects "zh-TW".
 */
public final class LanguageCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final LanguageSplashFragment fragment;

    public LanguageCheckListener(LanguageSplashFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking does nothing, so in a group only the newly checked option acts.
        switch (this.index) {
            case 0:
                if (isChecked) {
                    // selectedLanguage is set first, so it already holds the new code when
                    // changeLanguage is called.
                    this.fragment.selectedLanguage = "en";
                    this.fragment.changeLanguage("en");
                }
                return;
            case 1:
                if (isChecked) {
                    this.fragment.selectedLanguage = "th";
                    this.fragment.changeLanguage("th");
                }
                return;
            case 2:
                if (isChecked) {
                    this.fragment.selectedLanguage = "es";
                    this.fragment.changeLanguage("es");
                }
                return;
            case 3:
                if (isChecked) {
                    this.fragment.selectedLanguage = "vi";
                    this.fragment.changeLanguage("vi");
                }
                return;
            case 4:
                if (isChecked) {
                    this.fragment.selectedLanguage = "zh-TW";
                    this.fragment.changeLanguage("zh-TW");
                }
                return;
            case 5:
                if (isChecked) {
                    this.fragment.selectedLanguage = "zh-CN";
                    this.fragment.changeLanguage("zh-CN");
                }
                return;
            case 6:
                if (isChecked) {
                    this.fragment.selectedLanguage = "ko";
                    this.fragment.changeLanguage("ko");
                }
                return;
            case 7:
                if (isChecked) {
                    this.fragment.selectedLanguage = "ja";
                    this.fragment.changeLanguage("ja");
                }
                return;
            case 8:
                if (isChecked) {
                    this.fragment.selectedLanguage = "fr";
                    this.fragment.changeLanguage("fr");
                }
                return;
            case 9:
                if (isChecked) {
                    this.fragment.selectedLanguage = "de";
                    this.fragment.changeLanguage("de");
                }
                return;
            case 10:
                if (isChecked) {
                    this.fragment.selectedLanguage = "id";
                    this.fragment.changeLanguage("id");
                }
                return;
            // Position 11 and any position outside 0 to 10 both select "pt". A new language needs
            // its own case above this one.
            default:
                if (isChecked) {
                    this.fragment.selectedLanguage = "pt";
                    this.fragment.changeLanguage("pt");
                }
                return;
        }
    }
}
