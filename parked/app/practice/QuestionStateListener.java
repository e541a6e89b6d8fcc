/*
 * Reacts to the audio playback states of a reading or listening question by updating the fragment
 * it was built with. On entering a state, it stores the state's index as the current explanation
 * index and decides whether an explanation can be shown for it. Then, when the question's content
 * has an entry at that index, it asks the fragment to run the choice animation with the correct
 * answer, the chosen answer and the number of answer slots. Leaving a state only stores its index
 * as the last animation index, and a reset changes nothing. Every result is written into fields of
 * that one fragment.
 */
package app.practice;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import audio.AudioState;
import audio.AudioStateListener;
import ck.k_2;
import format.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public final class QuestionStateListener implements AudioStateListener {
    /**
     * Receives every result: the listener reads the question, the explanations list and the
     * language string from it, and writes its index fields and hasExplanation.
     */
    public final ReadingListeningQuestionFragment viewModel;

    public QuestionStateListener(ReadingListeningQuestionFragment readingListeningQuestionFragment) {
        this.viewModel = readingListeningQuestionFragment;
    }

    /**
     * Left empty, so a reset of playback changes none of the fragment's fields.
     */
    @Override
    public final void onReset() {
    }

    @Override
    public final void onLeave(AudioState audioState) {
        // Only lastAnimIndex changes on leave; currentExplainIndex and hasExplanation keep the
        // values from the last onEnter.
        int index = audioState.index;
        this.viewModel.lastAnimIndex = index;
    }

    @Override
    public final void onEnter(AudioState audioState) {
        ij1.h(audioState);
        // Kept in a local so the content lookup further down uses the same index that was written
        // to currentExplainIndex.
        int index = audioState.index;
        this.viewModel.currentExplainIndex = index;
        ArrayList explanations = this.viewModel.explanations;
        boolean hasExplanation;
        // The size check comes before get, so a null list or a list too short for the index yields
        // false instead of throwing IndexOutOfBoundsException; for example, 3 explanations and
        // index 3 give false. An entry that fails the comparison below also gives false.
        if (explanations != null && explanations.size() > this.viewModel.currentExplainIndex) {
            ArrayList checkedExplanations = this.viewModel.explanations;
            ij1.h(checkedExplanations);
            if (!ij1.c(checkedExplanations.get(this.viewModel.currentExplainIndex), "null")) {
                hasExplanation = true;
            } else {
                hasExplanation = false;
            }
        } else {
            hasExplanation = false;
        }
        // Written before the fallbacks, so each fallback only has to set it to true; none of them
        // ever sets it back to false.
        this.viewModel.hasExplanation = hasExplanation;
        if (!hasExplanation) {
            // Otherwise an explanation exists when a translation or the transcript still has text once HTML tags are stripped
            PracticeJSONObject.Question question = this.viewModel.question;
            ij1.h(question);
            PracticeJSONObject.General general = question.getGeneral();
            if (general != null) {
                PracticeJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                if (txtAudioTrans != null) {
                    String audioText;
                    // The language comes from the R.string.language resource, so the active
                    // localisation picks which translation is read. Any value not listed, "en"
                    // included, falls to the English text; for example, "zh-TW" reads getZhTW()
                    // and "it" reads getEn().
                    switch (this.viewModel.getString(R.string.language)) {
                        case "de":
                            audioText = txtAudioTrans.getDe();
                            break;
                        case "es":
                            audioText = txtAudioTrans.getEs();
                            break;
                        case "fr":
                            audioText = txtAudioTrans.getFr();
                            break;
                        case "id":
                            audioText = txtAudioTrans.getId();
                            break;
                        case "ja":
                            audioText = txtAudioTrans.getJa();
                            break;
                        case "ko":
                            audioText = txtAudioTrans.getKo();
                            break;
                        case "pt":
                            audioText = txtAudioTrans.getPt();
                            break;
                        case "th":
                            audioText = txtAudioTrans.getTh();
                            break;
                        case "vi":
                            audioText = txtAudioTrans.getVi();
                            break;
                        case "zh-CN":
                            audioText = txtAudioTrans.getZhCN();
                            break;
                        case "zh-TW":
                            audioText = txtAudioTrans.getZhTW();
                            break;
                        default:
                            audioText = txtAudioTrans.getEn();
                            break;
                    }
                    // A null translation counts as no text, and so does one that is empty after
                    // stripping; only a positive length sets the flag.
                    if (audioText != null
                            && StringFormatter.strippedLength("<.*?>", "compile(...)", audioText, "", "replaceAll(...)") > 0) {
                        this.viewModel.hasExplanation = true;
                    }
                }
            }
            // The reading translation is checked only when the audio translation gave nothing,
            // using the same language choice and the same length test.
            if (!this.viewModel.hasExplanation) {
                PracticeJSONObject.Question readQuestion = this.viewModel.question;
                ij1.h(readQuestion);
                PracticeJSONObject.General readGeneral = readQuestion.getGeneral();
                if (readGeneral != null) {
                    PracticeJSONObject.Trans txtReadTrans = readGeneral.getTxtReadTrans();
                    if (txtReadTrans != null) {
                        String readText;
                        switch (this.viewModel.getString(R.string.language)) {
                            case "de":
                                readText = txtReadTrans.getDe();
                                break;
                            case "es":
                                readText = txtReadTrans.getEs();
                                break;
                            case "fr":
                                readText = txtReadTrans.getFr();
                                break;
                            case "id":
                                readText = txtReadTrans.getId();
                                break;
                            case "ja":
                                readText = txtReadTrans.getJa();
                                break;
                            case "ko":
                                readText = txtReadTrans.getKo();
                                break;
                            case "pt":
                                readText = txtReadTrans.getPt();
                                break;
                            case "th":
                                readText = txtReadTrans.getTh();
                                break;
                            case "vi":
                                readText = txtReadTrans.getVi();
                                break;
                            case "zh-CN":
                                readText = txtReadTrans.getZhCN();
                                break;
                            case "zh-TW":
                                readText = txtReadTrans.getZhTW();
                                break;
                            default:
                                readText = txtReadTrans.getEn();
                                break;
                        }
                        if (readText != null
                                && StringFormatter.strippedLength("<.*?>", "compile(...)", readText, "", "replaceAll(...)") > 0) {
                            this.viewModel.hasExplanation = true;
                        }
                    }
                }
                // Last fallback: the untranslated audio text, read with no language choice.
                if (!this.viewModel.hasExplanation) {
                    PracticeJSONObject.Question audioQuestion = this.viewModel.question;
                    ij1.h(audioQuestion);
                    PracticeJSONObject.General audioGeneral = audioQuestion.getGeneral();
                    if (audioGeneral != null) {
                        String txtAudio = audioGeneral.getTxtAudio();
                        if (txtAudio != null
                                && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                            this.viewModel.hasExplanation = true;
                        }
                    }
                }
            }
        }
        // The choice animation runs whatever the explanation result was, but only when a question
        // is loaded and its content list has an entry at this index.
        PracticeJSONObject.Question currentQuestion = this.viewModel.question;
        if (currentQuestion != null) {
            // Read with the same index as the content list, so correctAnswers must have at least
            // as many entries as the content has at this index, or get throws.
            ArrayList<Integer> correctAnswers = currentQuestion.getCorrectAnswers();
            ij1.h(correctAnswers);
            List<PracticeJSONObject.Content> content = currentQuestion.getContent();
            if (content != null && index < content.size()) {
                List<String> answers = content.get(index).getAnswers();
                if (answers != null) {
                    int answerCount;
                    // Leading blank answers are still counted. With answer lengths 0, 1, 1, 0, 1
                    // the loop counts three entries and stops at the fourth, so answerCount is 3.
                    if (!answers.isEmpty()) {
                        // count answers up to the first blank one that follows a filled one
                        boolean foundText = false;
                        answerCount = 0;
                        for (String answer : answers) {
                            int length = k_2.R0(answer).toString().length();
                            if (length > 0) {
                                foundText = true;
                            }
                            if (foundText && length == 0) {
                                break;
                            }
                            answerCount++;
                        }
                    } else {
                        // An empty answer list is treated as four choices.
                        answerCount = 4;
                    }
                    // The stored correct answer is shifted by one before the call; for example, a
                    // stored 2 is passed as 3. A missing chosen answer is passed as 0, which is
                    // below that shifted range.
                    int correctAnswer = correctAnswers.get(index).intValue() + 1;
                    Integer chooseAnswer = content.get(index).getChooseAnswer();
                    this.viewModel.showChoiceAnimated(index, correctAnswer,
                            chooseAnswer != null ? chooseAnswer.intValue() : 0, answerCount);
                }
            }
        }
    }
}
