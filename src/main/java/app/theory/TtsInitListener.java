/*
 * Handles the end of text-to-speech setup for a TheoryVocabFragment, and both branches of onInit
 * act alike whatever the type code. On status 0, the TextToSpeech success code, the fragment's tts
 * gets English as its language. On any other status a short toast with the something_wrong text
 * appears, but only while the fragment is added.
 */
package app.theory;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int type;
    public final TheoryVocabFragment owner;

    public TtsInitListener(TheoryVocabFragment theoryVocabFragment, int n) {
        this.type = n;
        this.owner = theoryVocabFragment;
    }

    @Override
    public final void onInit(int n) {
        String string;
        switch (this.type) {
            default: {
                TheoryVocabFragment theoryVocabFragment = this.owner;
                int n2 = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment);
                if (n == 0) {
                    // tts is read when the engine calls back, so the fragment must have assigned
                    // it by then.
                    TextToSpeech textToSpeech = theoryVocabFragment.tts;
                    ij1.h(textToSpeech);
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    return;
                }
                // requireContext throws when the fragment is not attached, so the toast is skipped
                // after detachment.
                if (theoryVocabFragment.isAdded()) {
                    Context requireContext = theoryVocabFragment.requireContext();
                    string = theoryVocabFragment.getString(R.string.something_wrong);
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText((Context)requireContext, (CharSequence)string, (int)0).show();
                }
                return;
            }
            case 0: {
                TheoryVocabFragment theoryVocabFragment2 = this.owner;
                int n3 = TheoryVocabFragment.FLAG_NONE;
                ij1.l("this$0", theoryVocabFragment2);
                if (n == 0) {
                    TextToSpeech textToSpeech = theoryVocabFragment2.tts;
                    ij1.h(textToSpeech);
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    return;
                }
                if (theoryVocabFragment2.isAdded()) {
                    // Same failure path as the default branch, only written inline.
                    Toast.makeText((Context)theoryVocabFragment2.requireContext(), (CharSequence)theoryVocabFragment2.getString(R.string.something_wrong), (int)0).show();
                }
            }
        }
    }
}
