/*
 * Handles TextToSpeech initialisation for ValdeToFragment. On success it sets the fragment's tts
 * engine to English, and on failure it shows a short something_wrong toast if the fragment is
 * still added. Both switching_field branches run identical code, so the constructor int does not
 * change behaviour.
 */
package app.valdeto;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.Locale;

public final class ValdeToInitListener implements TextToSpeech.OnInitListener {
    public final int switching_field;
    public final ValdeToFragment valdeto;

    public ValdeToInitListener(ValdeToFragment valdeToFragment, int i) {
        this.switching_field = i;
        this.valdeto = valdeToFragment;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        switch (this.switching_field) {
            case 0:
                int i2 = ValdeToFragment.STATE_ID;
                ij1.l("this$0", this.valdeto);
                // Status 0 is TextToSpeech.SUCCESS. The fragment's tts field is read here, so it
                // must already be assigned when the engine reports.
                if (i == 0) {
                    TextToSpeech textToSpeech = this.valdeto.tts;
                    ij1.h(textToSpeech);
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    return;
                }
                ValdeToFragment valdeToFragment = this.valdeto;
                // requireContext throws on a detached fragment, so the toast is skipped once the
                // fragment is gone.
                if (!valdeToFragment.isAdded()) {
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(valdeToFragment.requireContext(), valdeToFragment.getString(R.string.something_wrong), 0).show();
                return;
            // Reached for every constructor value other than 0, and it behaves the same as case 0.
            default:
                int i3 = ValdeToFragment.STATE_ID;
                ij1.l("this$0", this.valdeto);
                if (i == 0) {
                    TextToSpeech textToSpeech2 = this.valdeto.tts;
                    ij1.h(textToSpeech2);
                    textToSpeech2.setLanguage(Locale.ENGLISH);
                    return;
                }
                ValdeToFragment valdeToFragment2 = this.valdeto;
                if (!valdeToFragment2.isAdded()) {
                    return;
                }
                Toast.makeText(valdeToFragment2.requireContext(), valdeToFragment2.getString(R.string.something_wrong), 0).show();
                return;
        }
    }
}
