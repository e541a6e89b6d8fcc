/*
 * Decides, each time a practice tab is selected, whether the current question has transcript text
 * for that position, then asks the fragment to show the answer there. The result lands in the
 * fragment's hasTranscript through a chain of checks: a usable explanation at the tab index, then
 * the audio translation for the app language, then the read translation, then the plain audio
 * text, each tried only while nothing earlier succeeded. Tab positions are kept on the fragment as
 * currentIndex and previousIndex, so the listener holds no state besides its fragment.
 */
package app.player;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import com.google.android.material.tabs.TabLayout;
import format.StringFormatter;

public final class PlaybackListener implements TabLayout.OnTabSelectedListener {
    public final PracticeQuestionChildFragment fragment;

    /**
     * Reselecting the current tab leaves currentIndex, hasTranscript and the shown answer as they
     * are.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab audioState) {
    }

    public PlaybackListener(PracticeQuestionChildFragment questionChildFragment) {
        this.fragment = questionChildFragment;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab audioState) {
        // Stores the index of the tab being left in previousIndex; the newly selected one goes to
        // currentIndex in onTabSelected.
        this.fragment.previousIndex = audioState.getPosition();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab audioState) {
        PracticeQuestionChildFragment questionChildFragment = this.fragment;
        // Written before any check so the explanation lookup below and the fragment both see the
        // new position.
        questionChildFragment.currentIndex = audioState.getPosition();
        boolean z = false;
        // The size test keeps get from throwing: with three explanations and position 3, 3 > 3
        // fails and the search moves on to the translations.
        if (questionChildFragment.explanations != null && questionChildFragment.explanations.size() > questionChildFragment.currentIndex) {
            ArrayList arrayList = questionChildFragment.explanations;
            // An entry for which ij1.c(entry, "null") returns true does not count as an
            // explanation.
            if (!ij1.c(arrayList.get(questionChildFragment.currentIndex), "null")) {
                z = true;
            }
        }
        // z doubles as the running result and is still false whenever a later stage is reached, so
        // a stage that assigns z writes only its own finding.
        questionChildFragment.hasTranscript = z;
        // without an explanation, look for a non-empty text in the app language, then in English
        if (!z && questionChildFragment.question != null) {
            PracticeJSONObject.Question question = questionChildFragment.question;
            PracticeJSONObject.General general = question.getGeneral();
            String str = "";
            if (general != null) {
                PracticeJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                if (txtAudioTrans != null) {
                    // The language code comes from the R.string.language resource, so the branch
                    // taken follows the app's resources rather than anything in the question.
                    String language = questionChildFragment.getString(R.string.language);
                    String str2 = "compile(...)";
                    // Codes must match exactly, so a code such as en or zh-HK goes to the default
                    // English branch.
                    switch (language) {
                        case "de":
                            String de = txtAudioTrans.getDe();
                            // A translation counts only when strippedLength, given the tag pattern
                            // <.*?>, returns more than zero; a null translation is skipped without
                            // calling it.
                            if (de != null && StringFormatter.strippedLength("<.*?>", str2, de, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "es":
                            String es = txtAudioTrans.getEs();
                            // The es and fr branches, like the default one, set hasTranscript only
                            // on success and otherwise leave the false already written.
                            if (es != null && StringFormatter.strippedLength("<.*?>", str2, es, str, "replaceAll(...)") > 0) {
                                questionChildFragment.hasTranscript = true;
                            }
                            break;
                        case "fr":
                            String fr = txtAudioTrans.getFr();
                            if (fr != null && StringFormatter.strippedLength("<.*?>", str2, fr, str, "replaceAll(...)") > 0) {
                                questionChildFragment.hasTranscript = true;
                            }
                            break;
                        case "id":
                            String id = txtAudioTrans.getId();
                            if (id != null && StringFormatter.strippedLength("<.*?>", str2, id, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "ja":
                            String ja = txtAudioTrans.getJa();
                            if (ja != null && StringFormatter.strippedLength("<.*?>", str2, ja, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "ko":
                            String ko = txtAudioTrans.getKo();
                            if (ko != null && StringFormatter.strippedLength("<.*?>", str2, ko, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "pt":
                            String pt = txtAudioTrans.getPt();
                            if (pt != null && StringFormatter.strippedLength("<.*?>", str2, pt, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "th":
                            String th = txtAudioTrans.getTh();
                            if (th != null && StringFormatter.strippedLength("<.*?>", str2, th, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "vi":
                            String vi = txtAudioTrans.getVi();
                            if (vi != null && StringFormatter.strippedLength("<.*?>", str2, vi, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "zh-CN":
                            String zhCN = txtAudioTrans.getZhCN();
                            if (zhCN != null && StringFormatter.strippedLength("<.*?>", str2, zhCN, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        case "zh-TW":
                            String zhTW = txtAudioTrans.getZhTW();
                            if (zhTW != null && StringFormatter.strippedLength("<.*?>", str2, zhTW, str, "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                            break;
                        // Every language not listed above, en included, is checked against the
                        // English text.
                        default:
                            String en = txtAudioTrans.getEn();
                            if (en != null && StringFormatter.strippedLength("<.*?>", str2, en, str, "replaceAll(...)") > 0) {
                                questionChildFragment.hasTranscript = true;
                                break;
                            }
                    }
                }
            }
            // Reached when the audio translation was missing, null or failed the length test; the
            // read translation is tried with the same language choice.
            if (!questionChildFragment.hasTranscript) {
                PracticeJSONObject.Question question2 = questionChildFragment.question;
                PracticeJSONObject.General general2 = question2.getGeneral();
                if (general2 != null) {
                    PracticeJSONObject.Trans txtReadTrans = general2.getTxtReadTrans();
                    if (txtReadTrans != null) {
                        String language2 = questionChildFragment.getString(R.string.language);
                        String str3 = "compile(...)";
                        // Same case list as the audio switch, but every branch assigns z, which is
                        // still false here unless that branch's text passes.
                        switch (language2) {
                            case "de":
                                String de2 = txtReadTrans.getDe();
                                if (de2 != null && StringFormatter.strippedLength("<.*?>", str3, de2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "es":
                                String es2 = txtReadTrans.getEs();
                                if (es2 != null && StringFormatter.strippedLength("<.*?>", str3, es2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "fr":
                                String fr2 = txtReadTrans.getFr();
                                if (fr2 != null && StringFormatter.strippedLength("<.*?>", str3, fr2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "id":
                                String id2 = txtReadTrans.getId();
                                if (id2 != null && StringFormatter.strippedLength("<.*?>", str3, id2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "ja":
                                String ja2 = txtReadTrans.getJa();
                                if (ja2 != null && StringFormatter.strippedLength("<.*?>", str3, ja2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "ko":
                                String ko2 = txtReadTrans.getKo();
                                if (ko2 != null && StringFormatter.strippedLength("<.*?>", str3, ko2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "pt":
                                String pt2 = txtReadTrans.getPt();
                                if (pt2 != null && StringFormatter.strippedLength("<.*?>", str3, pt2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "th":
                                String th2 = txtReadTrans.getTh();
                                if (th2 != null && StringFormatter.strippedLength("<.*?>", str3, th2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "vi":
                                String vi2 = txtReadTrans.getVi();
                                if (vi2 != null && StringFormatter.strippedLength("<.*?>", str3, vi2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "zh-CN":
                                String zhCN2 = txtReadTrans.getZhCN();
                                if (zhCN2 != null && StringFormatter.strippedLength("<.*?>", str3, zhCN2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            case "zh-TW":
                                String zhTW2 = txtReadTrans.getZhTW();
                                if (zhTW2 != null && StringFormatter.strippedLength("<.*?>", str3, zhTW2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                            default:
                                String en2 = txtReadTrans.getEn();
                                if (en2 != null && StringFormatter.strippedLength("<.*?>", str3, en2, str, "replaceAll(...)") > 0) {
                                    z = true;
                                }
                                questionChildFragment.hasTranscript = z;
                                break;
                        }
                    }
                }
                // Last fallback: the untranslated audio text, with no language choice; if it is
                // null, hasTranscript keeps its false value.
                if (!questionChildFragment.hasTranscript) {
                    PracticeJSONObject.Question question3 = questionChildFragment.question;
                    PracticeJSONObject.General general3 = question3.getGeneral();
                    if (general3 != null) {
                        String txtAudio = general3.getTxtAudio();
                        if (txtAudio != null) {
                            if (StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                z = true;
                            }
                            questionChildFragment.hasTranscript = z;
                        }
                    }
                }
            }
        }
        // With no question nothing is shown, though currentIndex and hasTranscript have already
        // been updated above.
        PracticeJSONObject.Question question4 = this.fragment.question;
        if (question4 != null) {
            this.fragment.showAnswerAt(question4, audioState.getPosition(), true);
        }
    }
}
