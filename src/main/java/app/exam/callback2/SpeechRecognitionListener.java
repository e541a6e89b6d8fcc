/*
 * Receives SpeechRecognizer callbacks and routes them to a speaking fragment chosen by kind. Only
 * onResults and onError do work. Results append the top hypothesis to the fragment's accumulated
 * text, then restart listening if the fragment is still recording, or show the text once recording
 * has stopped. Errors end recording and show what has built up so far. Both skip this follow-up
 * while the fragment is paused; the other callbacks are empty or only pass their argument to
 * ij1.l.
 */
package app.exam.callback2;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import app.adapter2.KeyBuilder;
import app.base.BaseFragment;
// import speaking.SpeakingQuesFragment;
import format.StringFormatter;
import dh.p_2;

/**
 * One RecognitionListener shared by three fragments, chosen by kind. Kind 0 casts owner to
 * SpeakingQuestionFragment in this package, 1 to SpeakingQuesFragment, and any other value to
 * speaking.SpeakingQuestionFragment. The owner passed in must match its kind.
 */
public final class SpeechRecognitionListener implements RecognitionListener {
    /**
     * In onError and onResults, 0 selects this package's SpeakingQuestionFragment and any other
     * value reaches the default branch.
     */
    public final int kind;
    /**
     * Declared as BaseFragment and cast on each call, so an owner that does not match its kind
     * fails only when a result or error arrives.
     */
    public final BaseFragment owner;

    public SpeechRecognitionListener(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        // Every kind does the same thing here, so the switch does not change behaviour.
        switch (kind) {
            case 0:
                ij1.l("buffer", buffer);
                return;
            case 1:
                ij1.l("buffer", buffer);
                return;
            default:
                ij1.l("buffer", buffer);
                return;
        }
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        // The error code is not examined, so every error is handled the same way.
        switch (kind) {
            case 0:
                // Stops recording and shows what has been recognized so far
                SpeakingQuestionFragment f = (SpeakingQuestionFragment) owner;
                // While paused nothing happens, and the recording flag and shown text stay as they
                // were.
                if (!f.isPaused) {
                    // setRecordingState(false) runs only if a recording is in progress; the
                    // accumulated text is applied either way.
                    if (f.isRecording) {
                        f.setRecordingState(false);
                    }
                    f.applyResult(f.defaultResult);
                    return;
                }
                return;
/* app kind of another code version: nothing creates it (SpeakingQuesFragment exists nowhere in the tree); not built:
            case 1:
                SpeakingQuesFragment f2 = (SpeakingQuesFragment) owner;
                if (!f2.isPaused) {
                    if (f2.isRecording) {
                        f2.setRecordingState(false);
                    }
                    f2.showResult(f2.lastResult, true);
                    return;
                }
                return;
*/
            default:
                // speaking.SpeakingQuestionFragment keeps its text in recognizedText and shows it
                // with showResult(..., true).
                speaking.SpeakingQuestionFragment f3 = (speaking.SpeakingQuestionFragment) owner;
                if (!f3.isPaused) {
                    if (f3.isRecording) {
                        f3.setRecordingState(false);
                    }
                    f3.showResult(f3.recognizedText, true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        switch (kind) {
            case 0:
                ij1.l("params", params);
                return;
            case 1:
                ij1.l("params", params);
                return;
            default:
                ij1.l("params", params);
                return;
        }
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        switch (kind) {
            case 0:
                ij1.l("partialResults", partialResults);
                return;
            case 1:
                ij1.l("partialResults", partialResults);
                return;
            default:
                ij1.l("partialResults", partialResults);
                return;
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        switch (kind) {
            case 0:
                ij1.l("params", params);
                return;
            case 1:
                ij1.l("params", params);
                return;
            default:
                ij1.l("params", params);
                return;
        }
    }

    @Override
    public final void onResults(Bundle results) {
        switch (kind) {
            case 0:
                // Appends the best result; keeps listening while recording, otherwise shows the result
                ij1.l("results", results);
                // The recognizer orders hypotheses by confidence, so index 0 is the most likely
                // transcription.
                ArrayList<String> stringArrayList = results.getStringArrayList("results_recognition");
                // A missing or empty list leaves the accumulated text unchanged, but the paused
                // and recording logic below still runs.
                if (stringArrayList != null) {
                    SpeakingQuestionFragment f = (SpeakingQuestionFragment) owner;
                    ArrayList<String> arrayList = stringArrayList;
                    boolean z = !arrayList.isEmpty();
                    Log.d("TestSpeechRecognizer", "onResults:" + p_2.i1(arrayList, null, null, null, null, 63));
                    if (z) {
                        String str = (String) stringArrayList.get(0);
                        Log.d("TestSpeechRecognizer", "onResults:" + ((Object) stringArrayList.get(0)));
                        StringFormatter.log("onResults:", f.defaultResult, "TestSpeechRecognizer");
                        // The top hypothesis and the text so far go to KeyBuilder.append, and its
                        // result replaces defaultResult. Each recognizer session therefore builds
                        // on the text from earlier ones.
                        f.defaultResult = KeyBuilder.append(f.defaultResult, str);
                    }
                }
                // One recording spans several recognizer sessions. While isRecording holds, each
                // result restarts listening with the same recognizerIntent, so text keeps
                // accumulating until recording is turned off.
                if (!((SpeakingQuestionFragment) owner).isPaused) {
                    Log.d("TestSpeechRecognizer", "onResults:!isOnPause");
                    SpeakingQuestionFragment f2 = (SpeakingQuestionFragment) owner;
                    // Once recording has stopped, the accumulated text is applied instead of
                    // restarting.
                    if (!f2.isRecording) {
                        StringFormatter.log("onResults: !isRecording", f2.defaultResult, "TestSpeechRecognizer");
                        SpeakingQuestionFragment f3 = (SpeakingQuestionFragment) owner;
                        f3.applyResult(f3.defaultResult);
                        return;
                    }
                    // With no recognizer set, the loop ends without a restart and without showing
                    // a result.
                    SpeechRecognizer speechRecognizer = f2.speechRecognizer;
                    if (speechRecognizer != null) {
                        speechRecognizer.startListening(((SpeakingQuestionFragment) owner).recognizerIntent);
                        return;
                    }
                    return;
                }
                return;
/* app kind of another code version: nothing creates it (SpeakingQuesFragment exists nowhere in the tree); not built:
            case 1:
                ij1.l("results", results);
                ArrayList<String> stringArrayList2 = results.getStringArrayList("results_recognition");
                if (stringArrayList2 != null) {
                    SpeakingQuesFragment f4 = (SpeakingQuesFragment) owner;
                    if (!stringArrayList2.isEmpty()) {
                        String str2 = stringArrayList2.get(0);
                        f4.lastResult = KeyBuilder.append(f4.lastResult, str2);
                    }
                }
                // Same flow as kind 0, using isPaused, isRecording and lastResult.
                SpeakingQuesFragment f5 = (SpeakingQuesFragment) owner;
                if (!f5.isPaused) {
                    if (!f5.isRecording) {
                        f5.showResult(f5.lastResult, true);
                        return;
                    }
                    SpeechRecognizer speechRecognizer2 = f5.speechRecognizer;
                    if (speechRecognizer2 != null) {
                        speechRecognizer2.startListening(((SpeakingQuesFragment) owner).recognizerIntent);
                        return;
                    }
                    return;
                }
                return;
*/
            default:
                // Same flow for speaking.SpeakingQuestionFragment, accumulating into
                // recognizedText.
                ij1.l("results", results);
                ArrayList<String> stringArrayList3 = results.getStringArrayList("results_recognition");
                if (stringArrayList3 != null) {
                    speaking.SpeakingQuestionFragment f6 = (speaking.SpeakingQuestionFragment) owner;
                    if (!stringArrayList3.isEmpty()) {
                        String str3 = stringArrayList3.get(0);
                        f6.recognizedText = KeyBuilder.append(f6.recognizedText, str3);
                    }
                }
                speaking.SpeakingQuestionFragment f7 = (speaking.SpeakingQuestionFragment) owner;
                // While paused, the appended text is kept but neither shown nor followed by a
                // restart.
                if (!f7.isPaused) {
                    if (!f7.isRecording) {
                        f7.showResult(f7.recognizedText, true);
                        return;
                    }
                    SpeechRecognizer speechRecognizer3 = f7.speechRecognizer;
                    if (speechRecognizer3 != null) {
                        speechRecognizer3.startListening(((speaking.SpeakingQuestionFragment) owner).recognizerIntent);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }
}
