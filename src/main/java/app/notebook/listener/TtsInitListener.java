/*
 * Finishes text-to-speech setup for the notebook detail screen. On success it sets the fragment's
 * engine to English; otherwise it shows an error toast if the fragment is still attached. Both
 * kinds run the same steps.
 */
package app.notebook.listener;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.Locale;

/**
 * Text-To-Speech initialization listener.
 * On success sets English as the speech language, otherwise shows an error toast.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int kind;
    public final DetailNotebookFragment fragment;

    public TtsInitListener(DetailNotebookFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onInit(int status) {
        DetailNotebookFragment DetailNotebookFragment;

        switch (kind) {
            case 0:
                DetailNotebookFragment = fragment;

                int PROGRESS_BAR_VISIBILITY = DetailNotebookFragment.INITIAL_STATE;
                ij1.l("this$0", DetailNotebookFragment);
                // Status 0 is TextToSpeech.SUCCESS. The engine is read from the fragment's field
                // when the callback fires, so that field must already hold the engine being
                // initialized.
                if (status == 0) {
                    TextToSpeech textToSpeech = DetailNotebookFragment.textToSpeech;
                    ij1.h(textToSpeech);
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    return;
                } else {
                    // The attachment check comes first because requireContext throws
                    // IllegalStateException on a detached fragment, and initialization can finish
                    // after the user has left.
                    if (DetailNotebookFragment.isAdded()) {
                        Toast.makeText(DetailNotebookFragment.requireContext(), DetailNotebookFragment.getString(R.string.something_wrong), 0).show();
                        return;
                    }
                    return;
                }
            default:
                DetailNotebookFragment = fragment;

                int PROGRESS_BAR_VISIBILITY1 = DetailNotebookFragment.INITIAL_STATE;
                ij1.l("this$0", DetailNotebookFragment);
                if (status == 0) {
                    TextToSpeech textToSpeech2 = DetailNotebookFragment.textToSpeech;
                    ij1.h(textToSpeech2);
                    textToSpeech2.setLanguage(Locale.ENGLISH);
                    return;
                } else {
                    // This is the same handling as kind 0; toast length 0 is Toast.LENGTH_SHORT.
                    if (DetailNotebookFragment.isAdded()) {
                        Toast.makeText(DetailNotebookFragment.requireContext(), DetailNotebookFragment.getString(R.string.something_wrong), 0).show();
                        return;
                    }
                    return;
                }
        }
    }
}
