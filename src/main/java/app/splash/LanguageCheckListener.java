/*
 * Ties one language button to a fixed language code. When that button becomes checked, the
 * listener stores the code on the language splash fragment and asks the fragment to apply it. Each
 * button gets its own listener with its own index. Indexes 0 to 10 map to en, id, th, vi, zh-TW,
 * zh-CN, ko, ja, fr, de and es, and any other index maps to pt. Unchecking a button does nothing.
 */
package app.splash;

import android.widget.CompoundButton;

import com.belmevex.migiitoeic.view.fragment.splash.LanguageSplashFragment;

public final class LanguageCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction. It must match the button's position in the order above, or a tap
     * selects the wrong language.
     */
    public final int index;
    public final LanguageSplashFragment fragment;

    public LanguageCheckListener(LanguageSplashFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.index) {
            case 0:
                // Ignoring unchecked events matters when selection moves between buttons. The
                // button losing its check also fires, and without this test it would reapply its
                // old code.
                if (isChecked) {
                    // selectedLanguage is set first, so it already holds the new code when
                    // selectLanguage is called.
                    this.fragment.selectedLanguage = "en";
                    this.fragment.selectLanguage("en");
                }
                return;
            case 1:
                if (isChecked) {
                    this.fragment.selectedLanguage = "id";
                    this.fragment.selectLanguage("id");
                }
                return;
            case 2:
                if (isChecked) {
                    this.fragment.selectedLanguage = "th";
                    this.fragment.selectLanguage("th");
                }
                return;
            case 3:
                if (isChecked) {
                    this.fragment.selectedLanguage = "vi";
                    this.fragment.selectLanguage("vi");
                }
                return;
            case 4:
                if (isChecked) {
                    this.fragment.selectedLanguage = "zh-TW";
                    this.fragment.selectLanguage("zh-TW");
                }
                return;
            case 5:
                if (isChecked) {
                    this.fragment.selectedLanguage = "zh-CN";
                    this.fragment.selectLanguage("zh-CN");
                }
                return;
            case 6:
                if (isChecked) {
                    this.fragment.selectedLanguage = "ko";
                    this.fragment.selectLanguage("ko");
                }
                return;
            case 7:
                if (isChecked) {
                    this.fragment.selectedLanguage = "ja";
                    this.fragment.selectLanguage("ja");
                }
                return;
            case 8:
                if (isChecked) {
                    this.fragment.selectedLanguage = "fr";
                    this.fragment.selectLanguage("fr");
                }
                return;
            case 9:
                if (isChecked) {
                    this.fragment.selectedLanguage = "de";
                    this.fragment.selectLanguage("de");
                }
                return;
            case 10:
                if (isChecked) {
                    this.fragment.selectedLanguage = "es";
                    this.fragment.selectLanguage("es");
                }
                return;
            // Covers index 11 and any unexpected value, so a stray index selects Portuguese
            // instead of doing nothing.
            default:
                if (isChecked) {
                    this.fragment.selectedLanguage = "pt";
                    this.fragment.selectLanguage("pt");
                }
                return;
        }
    }
}
