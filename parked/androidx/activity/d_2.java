package androidx.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;


import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;
import com.belmevex.migiitoeic.view.custom_view.practice.BottomSheetViewPager;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.material.tabs.TabLayout;

import app.adapter.ExamPagerAdapter;
import app.practice.answer.AnswerOptionView;
import app.practice.answer.QuizOptionView;
import app.ui.binding.ComingSoonBinding;
import app.ui.binding.ExamQuestionBinding;
import app.ui.binding.ExamTestBinding;
import app.ui.binding.StateHolder;
import app.valnenia.ValneNiaDialogFragment;
import app.banner.events.IdCallback;
import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;
import androidx.core.app.ActivityCompat;
import compat.ContextColors;
import app.dialog.CallbackDispatcher;
import app.callavan.EventListAdapter;
import app.exam.callback2.ContentPair;
import app.exam.callback2.ExamQuestionFragment;
import app.exam.callback2.SpeakingQuestionFragment;
import app.exam.callback2.ViewLayoutListener;
import app.exam.callback2.WritingTestQuestionFragment;
import app.practice.ExplainQuestionFragment;
import explain.ExplainLayoutBinding;
import speaking.SpeakingQuesFragment;
import animation.ViewAnimator;
import format.StringFormatter;
import app.theory.db.TheoryDbHelper;
import app.language.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A Runnable that selects one of many small actions by N and applies it to the target O. Each kind
 * casts O to a different type, so a kind paired with the wrong target fails with
 * ClassCastException only when run() executes, not at construction.
 */
public final class d_2 implements Runnable {
    public final int N;
    public final Object O;

    /**
     * kind picks the branch in run(), and target must be of the type that branch casts to. Any
     * kind without its own case, including 3, the kinds moved to d_2.library-kinds.txt and every value above 27, runs the default branch,
     * which expects a SpeakingQuesFragment.
     */
    public d_2(int kind, Object target) {
        this.N = kind;
        this.O = target;
    }

    @Override
    public final void run() {
        // Every branch returns on its own, so no case falls through into the next one.
        switch (this.N) {
            case 14: {
                EventListAdapter eventListAdapter = (EventListAdapter) this.O;
                ij1.l("this$0", eventListAdapter);
                eventListAdapter.scheduleTick();
                return;
            }
            case 15: {
                ValneNiaDialogFragment valneNiaDialogFragment = (ValneNiaDialogFragment) this.O;
                ij1.l("this$0", valneNiaDialogFragment);
                // A result of 0 is PERMISSION_GRANTED. The QR code is saved directly only then.
                // Otherwise the permission is requested with request code 1.
                if (ContextColors.checkPermission(valneNiaDialogFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    valneNiaDialogFragment.saveQrCode();
                } else {
                    ActivityCompat.requestPermissions(valneNiaDialogFragment.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
                return;
            }
            case 16: {
                ChooseAnswerExamView chooseAnswerExamView = (ChooseAnswerExamView) this.O;
                ij1.l("this$0", chooseAnswerExamView);
                // busy is cleared before the listener is called, so a listener that starts a new
                // selection is not blocked by this one.
                chooseAnswerExamView.busy = false;
                IdCallback idCallback = chooseAnswerExamView.listener;
                if (idCallback != null) {
                    idCallback.onIdSelected(chooseAnswerExamView.selectedAnswer);
                }
                return;
            }
            case 17: {
                AnswerOptionView answerOptionView = (AnswerOptionView) this.O;
                ij1.l("this$0", answerOptionView);
                IdCallback idCallback = answerOptionView.answer;
                if (idCallback != null) {
                    idCallback.onIdSelected(answerOptionView.selectedIndex);
                }
                return;
            }
            case 18:
                QuizOptionView.applyWebContent((QuizOptionView) this.O);
                return;
            case 22: {
                ExamResultFragment examResultFragment = (ExamResultFragment) this.O;
                ij1.l("this$0", examResultFragment);
                // The prompt shows on open counts 1, 4, 7 and so on: 4 % 3 is 1, so it shows,
                // while 5 does not. It also needs a positive rate count and never appears for
                // history views.
                if (examResultFragment.isAdded() && (examResultFragment.getPrefs().getOpenCount() == 1 || examResultFragment.getPrefs().getOpenCount() % 3 == 1) && examResultFragment.getPrefs().getRateCount() > 0 && !examResultFragment.isHistory) {
                    AppUtils utils = examResultFragment.getUtils();
                    FragmentActivity activity = examResultFragment.requireActivity();
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(5, examResultFragment);
                    utils.getClass();
                    AppUtils.showPrompt(activity, callbackDispatcher);
                }
                return;
            }
            case 23: {
                MiniExamResultFragment miniExamResultFragment = (MiniExamResultFragment) this.O;
                ij1.l("this$0", miniExamResultFragment);
                // Same rule as the full result screen: open counts 1, 4, 7…, a positive rate
                // count, and never for history.
                if (miniExamResultFragment.isAdded() && (miniExamResultFragment.getPrefs().getOpenCount() == 1 || miniExamResultFragment.getPrefs().getOpenCount() % 3 == 1) && miniExamResultFragment.getPrefs().getRateCount() > 0 && !miniExamResultFragment.isHistory) {
                    AppUtils utils = miniExamResultFragment.getUtils();
                    FragmentActivity activity = miniExamResultFragment.requireActivity();
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(6, miniExamResultFragment);
                    utils.getClass();
                    AppUtils.showPrompt(activity, callbackDispatcher);
                }
                return;
            }
            case 24: {
                ExamQuestionFragment examQuestionFragment = (ExamQuestionFragment) this.O;
                ij1.l("this$0", examQuestionFragment);
                // A zero offset means the layout is ready. That is reported before the panel
                // checks below.
                if (examQuestionFragment.panelOffset == 0) {
                    examQuestionFragment.onLayoutReady(true);
                }
                // The panel is built at most once. Later runs stop here.
                if (examQuestionFragment.panelShown) {
                    return;
                }
                examQuestionFragment.updateAnswerVisibility(0, false);
                // With no panel height yet, panelShown stays false so a later run can try again.
                if (examQuestionFragment.panelHeight <= 0) {
                    return;
                }
                examQuestionFragment.panelShown = true;
                // explainLoaded guards the page list so it is built once. The list is built only
                // when I() holds.
                if (!examQuestionFragment.explainLoaded && examQuestionFragment.isAdded()) {
                    examQuestionFragment.explainLoaded = true;
                    examQuestionFragment.currentQuestionId = new ArrayList<>();
                    ArrayList explanations = examQuestionFragment.explanationList;
                    ij1.h(explanations);
                    int size = explanations.size();
                    for (int i = 0; i < size; i++) {
                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                        ij1.h(pairs);
                        String title;
                        // Several explanations get numbered titles, for example "1" and "2" filled
                        // into the question_number pattern. A single one is titled keyword for the
                        // two listed kinds and explain for all others.
                        if (size > 1) {
                            String pattern = examQuestionFragment.getString(R.string.question_number);
                            ij1.k("getString(...)", pattern);
                            title = String.format(pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i + 1)}, 1));
                            ij1.k("format(...)", title);
                        } else {
                            ExamJSONObject.Question question = examQuestionFragment.question;
                            String kind = question != null ? question.getKind() : null;
                            // Either kind may be null. The comparison then fails and the explain
                            // title is used.
                            if (ij1.c(kind, "picture description") || ij1.c(kind, "question - response")) {
                                title = examQuestionFragment.getString(R.string.keyword);
                            } else {
                                title = examQuestionFragment.getString(R.string.explain);
                            }
                            ij1.h(title);
                        }
                        ArrayList explanations2 = examQuestionFragment.explanationList;
                        ij1.h(explanations2);
                        String explanation = (String) explanations2.get(i);
                        pairs.add(new ContentPair(title, explanation));
                    }
                    ExamJSONObject.Question currentQuestion = examQuestionFragment.question;
                    ij1.h(currentQuestion);
                    ExamJSONObject.General general = currentQuestion.getGeneral();
                    if (general != null) {
                        String language = examQuestionFragment.getString(R.string.language);
                        // The language comes from a string resource, so it follows the app's
                        // locale. Each listed language adds up to three pairs: the subtitle, then
                        // the audio translation, then the reading translation, using only that
                        // language's field.
                        switch (language) {
                            case "de": {
                                String txtAudio = general.getTxtAudio();
                                // strippedLength is given the "<.*?>" pattern and an empty
                                // replacement. Only a result above 0 adds a pair.
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String de = txtAudioTrans.getDe();
                                    if (de != null && StringFormatter.strippedLength("<.*?>", "compile(...)", de, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, de));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String de = txtReadTrans.getDe();
                                    if (de != null && StringFormatter.strippedLength("<.*?>", "compile(...)", de, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, de));
                                    }
                                }
                                break;
                            }
                            case "es": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String es = txtAudioTrans.getEs();
                                    if (es != null && StringFormatter.strippedLength("<.*?>", "compile(...)", es, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, es));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String es = txtReadTrans.getEs();
                                    if (es != null && StringFormatter.strippedLength("<.*?>", "compile(...)", es, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, es));
                                    }
                                }
                                break;
                            }
                            case "fr": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String fr = txtAudioTrans.getFr();
                                    if (fr != null && StringFormatter.strippedLength("<.*?>", "compile(...)", fr, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, fr));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String fr = txtReadTrans.getFr();
                                    if (fr != null && StringFormatter.strippedLength("<.*?>", "compile(...)", fr, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, fr));
                                    }
                                }
                                break;
                            }
                            case "id": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String indonesian = txtAudioTrans.getId();
                                    if (indonesian != null && StringFormatter.strippedLength("<.*?>", "compile(...)", indonesian, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, indonesian));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String indonesian = txtReadTrans.getId();
                                    if (indonesian != null && StringFormatter.strippedLength("<.*?>", "compile(...)", indonesian, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, indonesian));
                                    }
                                }
                                break;
                            }
                            case "ja": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String ja = txtAudioTrans.getJa();
                                    if (ja != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ja, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ja));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String ja = txtReadTrans.getJa();
                                    if (ja != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ja, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ja));
                                    }
                                }
                                break;
                            }
                            case "ko": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String ko = txtAudioTrans.getKo();
                                    if (ko != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ko, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ko));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String ko = txtReadTrans.getKo();
                                    if (ko != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ko, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ko));
                                    }
                                }
                                break;
                            }
                            case "pt": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String pt = txtAudioTrans.getPt();
                                    if (pt != null && StringFormatter.strippedLength("<.*?>", "compile(...)", pt, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, pt));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String pt = txtReadTrans.getPt();
                                    if (pt != null && StringFormatter.strippedLength("<.*?>", "compile(...)", pt, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, pt));
                                    }
                                }
                                break;
                            }
                            case "th": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String th = txtAudioTrans.getTh();
                                    if (th != null && StringFormatter.strippedLength("<.*?>", "compile(...)", th, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, th));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String th = txtReadTrans.getTh();
                                    if (th != null && StringFormatter.strippedLength("<.*?>", "compile(...)", th, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, th));
                                    }
                                }
                                break;
                            }
                            case "vi": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String vi = txtAudioTrans.getVi();
                                    if (vi != null && StringFormatter.strippedLength("<.*?>", "compile(...)", vi, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, vi));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String vi = txtReadTrans.getVi();
                                    if (vi != null && StringFormatter.strippedLength("<.*?>", "compile(...)", vi, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, vi));
                                    }
                                }
                                break;
                            }
                            case "zh-CN": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String zhCN = txtAudioTrans.getZhCN();
                                    if (zhCN != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhCN, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhCN));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String zhCN = txtReadTrans.getZhCN();
                                    if (zhCN != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhCN, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhCN));
                                    }
                                }
                                break;
                            }
                            case "zh-TW": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String zhTW = txtAudioTrans.getZhTW();
                                    if (zhTW != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhTW, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhTW));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String zhTW = txtReadTrans.getZhTW();
                                    if (zhTW != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhTW, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhTW));
                                    }
                                }
                                break;
                            }
                            // A language with no case of its own gets only the subtitle, with no
                            // translations.
                            default: {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                break;
                            }
                        }
                    }
                    ArrayList pages = new ArrayList<>();
                    ArrayList titles = new ArrayList<>();
                    ArrayList explainPages = new ArrayList<>();
                    ArrayList usedIndexes = new ArrayList<>();
                    int partGroup = AppUtils.getPartGroup(examQuestionFragment.contentKind);
                    // For a nonzero part group, the subtitle and translation pages go first, in an
                    // order set by the group. All remaining pairs are appended after them.
                    if (partGroup != 0) {
                        // Pages that belong first, in the order of the question's part group
                        for (int tab = 0; tab < 2; tab++) {
                            String label;
                            // Group 1 puts the subtitle before the translation. Every other
                            // nonzero group puts the translation first. Only tabs 0 and 1 are
                            // visited.
                            if (partGroup == 1) {
                                if (tab != 0) {
                                    if (tab != 1) {
                                        if (tab != 2) {
                                            label = "";
                                        } else {
                                            label = examQuestionFragment.getString(R.string.keyword);
                                            ij1.k("getString(...)", label);
                                        }
                                    } else {
                                        label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                    }
                                } else {
                                    label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                }
                            } else if (tab != 0) {
                                if (tab != 1) {
                                    if (tab != 2) {
                                        label = "";
                                    } else {
                                        label = examQuestionFragment.getString(R.string.keyword);
                                        ij1.k("getString(...)", label);
                                    }
                                } else {
                                    label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                }
                            } else {
                                label = examQuestionFragment.getString(R.string.translation);
                                ij1.k("getString(...)", label);
                            }
                            ArrayList pairs = examQuestionFragment.currentQuestionId;
                            // Finds the first pair whose title equals the label, or -1 if none
                            // does. If two pairs share a title, for example two translations, only
                            // the first is moved forward.
                            Iterable<IndexedValue> indexedPairs = pairs != null ? CollectionsKt.withIndex(pairs) : null;
                            ij1.h(indexedPairs);
                            Iterator it = indexedPairs.iterator();
                            int index;
                            while (true) {
                                if (it.hasNext()) {
                                    IndexedValue item = (IndexedValue) it.next();
                                    if (ij1.c(((ContentPair) item.getValue()).title, label)) {
                                        index = item.getIndex();
                                        break;
                                    }
                                } else {
                                    index = -1;
                                    break;
                                }
                            }
                            // Indexes recorded here are skipped by the second pass, so no pair
                            // becomes two pages.
                            if (index >= 0 && label.length() > 0) {
                                usedIndexes.add(Integer.valueOf(index));
                                ArrayList pairs2 = examQuestionFragment.currentQuestionId;
                                ij1.h(pairs2);
                                String content = ((ContentPair) pairs2.get(index)).content;
                                // A content of the literal text "null" adds no page.
                                if (!ij1.c(content, "null")) {
                                    boolean highlighted = false;
                                    if (examQuestionFragment.highlighter != null) {
                                        ArrayList pairs3 = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs3);
                                        // Translation pages are never highlighted in this pass.
                                        // When the highlighter throws IllegalStateException, the
                                        // plain wrapper below is used instead.
                                        if (!ij1.c(((ContentPair) pairs3.get(index)).title, examQuestionFragment.getString(R.string.translation))) {
                                            try {
                                                TheoryDbHelper theoryDbHelper = examQuestionFragment.highlighter;
                                                ij1.h(theoryDbHelper);
                                                content = "<div class=\"explain_question2\">" + theoryDbHelper.highlightWords(examQuestionFragment.requireContext(), content, true, false, examQuestionFragment.getPrefs().isNightMode()) + "</div>";
                                                highlighted = true;
                                            } catch (IllegalStateException ignored) {
                                            }
                                        }
                                    }
                                    // Every page in this pass ends up inside the explain_question2
                                    // div, whether or not highlighting succeeded.
                                    if (!highlighted) {
                                        content = StringFormatter.concat("<div class=\"explain_question2\">", content, "</div>");
                                    }
                                    ExplainQuestionFragment page = ViewAnimator.createExplainPage(content, examQuestionFragment.fontSize, examQuestionFragment.explainCallback, "", "", "");
                                    explainPages.add(page);
                                    pages.add(page);
                                    ArrayList pairs4 = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs4);
                                    titles.add(((ContentPair) pairs4.get(index)).title);
                                }
                            }
                        }
                    }
                    ArrayList allPairs = examQuestionFragment.currentQuestionId;
                    if (allPairs != null) {
                        int pairCount = allPairs.size();
                        for (int i = 0; i < pairCount; i++) {
                            // The second pass adds the pairs the first pass did not use, in their
                            // original order.
                            if (!usedIndexes.contains(Integer.valueOf(i))) {
                                ArrayList pairs = examQuestionFragment.currentQuestionId;
                                ij1.h(pairs);
                                String content = ((ContentPair) pairs.get(i)).content;
                                if (!ij1.c(content, "null")) {
                                    TheoryDbHelper theoryDbHelper = examQuestionFragment.highlighter;
                                    if (theoryDbHelper != null) {
                                        try {
                                            content = "<div class=\"explain_question2\">" + theoryDbHelper.highlightWords(examQuestionFragment.requireContext(), content, true, false, examQuestionFragment.getPrefs().isNightMode()) + "</div>";
                                        } catch (IllegalStateException ignored) {
                                        }
                                    }
                                    ExplainQuestionFragment page = ViewAnimator.createExplainPage(content, examQuestionFragment.fontSize, examQuestionFragment.explainCallback, "", "", "");
                                    explainPages.add(page);
                                    pages.add(page);
                                    ArrayList pairs2 = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs2);
                                    titles.add(((ContentPair) pairs2.get(i)).title);
                                }
                            }
                        }
                    }
                    FragmentManager childFragmentManager = examQuestionFragment.getChildFragmentManager();
                    ij1.k("getChildFragmentManager(...)", childFragmentManager);
                    examQuestionFragment.explainAdapter = new ExamPagerAdapter(childFragmentManager, pages, titles, 2);
                    ExamQuestionBinding examQuestionBinding = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding);
                    ((BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding.explainLayout).viewPager).setAdapter(examQuestionFragment.explainAdapter);
                    ExamQuestionBinding examQuestionBinding2 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding2);
                    ((BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding2.explainLayout).viewPager).setOffscreenPageLimit(pages.size());
                    ExamQuestionBinding examQuestionBinding3 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding3);
                    ViewPager pager = (BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding3.explainLayout).viewPager;
                    ExamQuestionBinding examQuestionBinding4 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding4);
                    TabLayout layout = (TabLayout) ((ExplainLayoutBinding) examQuestionBinding4.explainLayout).tabLayout;
                    pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));
                    ExamQuestionBinding examQuestionBinding5 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding5);
                    TabLayout tabLayout = (TabLayout) ((ExplainLayoutBinding) examQuestionBinding5.explainLayout).tabLayout;
                    ExamQuestionBinding examQuestionBinding6 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding6);
                    tabLayout.setupWithViewPager((BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding6.explainLayout).viewPager);
                    // Tab mode 1 is MODE_FIXED and 0 is MODE_SCROLLABLE. Exactly three tabs are
                    // fixed, and any other count scrolls.
                    ExamQuestionBinding examQuestionBinding7 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding7);
                    ((TabLayout) ((ExplainLayoutBinding) examQuestionBinding7.explainLayout).tabLayout).setTabMode(pages.size() == 3 ? 1 : 0);
                }
                // Reached only after panelShown has been set, either by an earlier run or by this
                // one.
                examQuestionFragment.setPanelVisible(examQuestionFragment.panelShown ? 1 : 0);
                return;
            }
            case 25: {
                SpeakingQuestionFragment speakingQuestionFragment = (SpeakingQuestionFragment) this.O;
                ij1.l("this$0", speakingQuestionFragment);
                // A zero offset registers a one-off layout listener on the answer layout. Each
                // part of the binding chain may be null, and then nothing is registered.
                if (speakingQuestionFragment.panelOffset == 0) {
                    ExamTestBinding examTestBinding = speakingQuestionFragment.binding;
                    if (examTestBinding != null) {
                        View answerLayout = (ConstraintLayout) examTestBinding.answerLayout;
                        if (answerLayout != null) {
                            ViewTreeObserver viewTreeObserver = answerLayout.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewLayoutListener(1, speakingQuestionFragment, true));
                            }
                        }
                    }
                }
                // toolbarHeight is a one-time guard flag. The explanation loads at most once and
                // only when a panel height is known.
                if (!speakingQuestionFragment.toolbarHeight && speakingQuestionFragment.panelHeight > 0) {
                    speakingQuestionFragment.toolbarHeight = true;
                    if (!speakingQuestionFragment.hasAnswered) {
                        speakingQuestionFragment.loadExplanation();
                    }
                    speakingQuestionFragment.setPanelVisible(speakingQuestionFragment.toolbarHeight ? 1 : 0);
                }
                return;
            }
            case 26: {
                WritingTestQuestionFragment writingTestQuestionFragment = (WritingTestQuestionFragment) this.O;
                ij1.l("this$0", writingTestQuestionFragment);
                // Same layout hook as the speaking question screen, using listener kind 2.
                if (writingTestQuestionFragment.scrollOffset == 0) {
                    ComingSoonBinding comingSoonBinding = writingTestQuestionFragment.binding;
                    if (comingSoonBinding != null) {
                        View answerLayout = (ConstraintLayout) comingSoonBinding.answerLayout;
                        if (answerLayout != null) {
                            ViewTreeObserver viewTreeObserver = answerLayout.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewLayoutListener(2, writingTestQuestionFragment, true));
                            }
                        }
                    }
                }
                // needsPanelReset guards the panel setup. isSubmitted below guards the page build,
                // so pages are built only once.
                if (!writingTestQuestionFragment.needsPanelReset && writingTestQuestionFragment.panelHeight > 0) {
                    writingTestQuestionFragment.needsPanelReset = true;
                    if (!writingTestQuestionFragment.isSubmitted) {
                        writingTestQuestionFragment.isSubmitted = true;
                        ArrayList pages = new ArrayList<>();
                        ArrayList titles = new ArrayList<>();
                        ExamJSONObject.Question question = writingTestQuestionFragment.question;
                        String kind = question != null ? question.getKind() : null;
                        buildPages:
                        {
                            if (kind == null) {
                                break buildPages;
                            }
                            // Each hash test is confirmed with equals, so only an exact kind
                            // string picks a branch. Any other or null kind leaves the page list
                            // empty.
                            int hashCode = kind.hashCode();
                            if (hashCode != -1624489437) {
                                if (hashCode != -304998963) {
                                    if (hashCode != -271201275 || !kind.equals("respond a request")) {
                                        break buildPages;
                                    }
                                    // With English settings, a request response shows only the
                                    // sample taken from the audio text.
                                    if (ij1.c(writingTestQuestionFragment.getPrefs().getLanguage(), "en")) {
                                        ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                        String sample = sampleGeneral != null ? sampleGeneral.getTxtAudio() : null;
                                        if (sample != null && sample.length() != 0) {
                                            String label = writingTestQuestionFragment.getString(R.string.sample);
                                            ij1.k("getString(...)", label);
                                            titles.add(label);
                                            ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                            ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                            String text = pageGeneral != null ? pageGeneral.getTxtAudio() : null;
                                            pages.add(ViewAnimator.createExplainPage(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                        }
                                        break buildPages;
                                    }
                                    // For other languages the order is topic, then sample, then
                                    // translated sample. Translations are read only from the vi
                                    // field, whatever the chosen language.
                                    ExamJSONObject.Question topicQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General topicGeneral = topicQuestion != null ? topicQuestion.getGeneral() : null;
                                    ExamJSONObject.Trans topicTrans = topicGeneral != null ? topicGeneral.getTxtReadTrans() : null;
                                    String topic = topicTrans != null ? topicTrans.getVi() : null;
                                    if (topic != null && topic.length() != 0) {
                                        String label = writingTestQuestionFragment.getString(R.string.topic);
                                        ij1.k("getString(...)", label);
                                        titles.add(label);
                                        ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                        ExamJSONObject.Trans pageTrans = pageGeneral != null ? pageGeneral.getTxtReadTrans() : null;
                                        String text = pageTrans != null ? pageTrans.getVi() : null;
                                        pages.add(ViewAnimator.createExplainPage(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                    }
                                    ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                    String sample = sampleGeneral != null ? sampleGeneral.getTxtAudio() : null;
                                    if (sample != null && sample.length() != 0) {
                                        String label = writingTestQuestionFragment.getString(R.string.sample);
                                        ij1.k("getString(...)", label);
                                        titles.add(label);
                                        ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                        String text = pageGeneral != null ? pageGeneral.getTxtAudio() : null;
                                        pages.add(ViewAnimator.createExplainPage(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                    }
                                    ExamJSONObject.Question translationQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General translationGeneral = translationQuestion != null ? translationQuestion.getGeneral() : null;
                                    ExamJSONObject.Trans translationTrans = translationGeneral != null ? translationGeneral.getTxtAudioTrans() : null;
                                    String translation = translationTrans != null ? translationTrans.getVi() : null;
                                    if (translation != null && translation.length() != 0) {
                                        String label = writingTestQuestionFragment.getString(R.string.translate_sample_post);
                                        ij1.k("getString(...)", label);
                                        titles.add(label);
                                        ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                        ExamJSONObject.Trans pageTrans = pageGeneral != null ? pageGeneral.getTxtAudioTrans() : null;
                                        String text = pageTrans != null ? pageTrans.getVi() : null;
                                        pages.add(ViewAnimator.createExplainPage(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                    }
                                    break buildPages;
                                }
                                if (!kind.equals("write an opinion essay")) {
                                    break buildPages;
                                }
                            } else if (!kind.equals("write a sentence")) {
                                break buildPages;
                            }
                            // The sentence and essay kinds take the sample from the reading text
                            // instead of the audio text. English settings show only that sample.
                            if (ij1.c(writingTestQuestionFragment.getPrefs().getLanguage(), "en")) {
                                ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                String sample = sampleGeneral != null ? sampleGeneral.getTxtRead() : null;
                                if (sample != null && sample.length() != 0) {
                                    String label = writingTestQuestionFragment.getString(R.string.sample);
                                    ij1.k("getString(...)", label);
                                    titles.add(label);
                                    ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                    String text = pageGeneral != null ? pageGeneral.getTxtRead() : null;
                                    pages.add(ViewAnimator.createExplainPage(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                }
                            } else {
                                // Other languages add the reading text's vi translation after the
                                // sample. Empty or null entries add no tab.
                                ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                String sample = sampleGeneral != null ? sampleGeneral.getTxtRead() : null;
                                if (sample != null && sample.length() != 0) {
                                    String label = writingTestQuestionFragment.getString(R.string.sample);
                                    ij1.k("getString(...)", label);
                                    titles.add(label);
                                    ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                    String text = pageGeneral != null ? pageGeneral.getTxtRead() : null;
                                    pages.add(ViewAnimator.createExplainPage(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                }
                                ExamJSONObject.Question translationQuestion = writingTestQuestionFragment.question;
                                ExamJSONObject.General translationGeneral = translationQuestion != null ? translationQuestion.getGeneral() : null;
                                ExamJSONObject.Trans translationTrans = translationGeneral != null ? translationGeneral.getTxtReadTrans() : null;
                                String translation = translationTrans != null ? translationTrans.getVi() : null;
                                if (translation != null && translation.length() != 0) {
                                    String label = writingTestQuestionFragment.getString(R.string.translate_sample_post);
                                    ij1.k("getString(...)", label);
                                    titles.add(label);
                                    ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                    ExamJSONObject.Trans pageTrans = pageGeneral != null ? pageGeneral.getTxtReadTrans() : null;
                                    String text = pageTrans != null ? pageTrans.getVi() : null;
                                    pages.add(ViewAnimator.createExplainPage(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                }
                            }
                        }
                        FragmentManager childFragmentManager = writingTestQuestionFragment.getChildFragmentManager();
                        ij1.k("getChildFragmentManager(...)", childFragmentManager);
                        writingTestQuestionFragment.pagerAdapter = new ExamPagerAdapter(childFragmentManager, pages, titles, 2);
                        ComingSoonBinding comingSoonBinding2 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding2);
                        ((BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding2.explainLayout).viewPager).setAdapter(writingTestQuestionFragment.pagerAdapter);
                        // Same setup as the explanation pager: all pages are kept offscreen, and
                        // exactly three tabs use fixed mode.
                        ComingSoonBinding comingSoonBinding3 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding3);
                        ((BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding3.explainLayout).viewPager).setOffscreenPageLimit(pages.size());
                        ComingSoonBinding comingSoonBinding4 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding4);
                        ViewPager pager = (BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding4.explainLayout).viewPager;
                        ComingSoonBinding comingSoonBinding5 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding5);
                        TabLayout layout = (TabLayout) ((ExplainLayoutBinding) comingSoonBinding5.explainLayout).tabLayout;
                        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));
                        ComingSoonBinding comingSoonBinding6 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding6);
                        TabLayout tabLayout = (TabLayout) ((ExplainLayoutBinding) comingSoonBinding6.explainLayout).tabLayout;
                        ComingSoonBinding comingSoonBinding7 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding7);
                        tabLayout.setupWithViewPager((BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding7.explainLayout).viewPager);
                        ComingSoonBinding comingSoonBinding8 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding8);
                        ((TabLayout) ((ExplainLayoutBinding) comingSoonBinding8.explainLayout).tabLayout).setTabMode(pages.size() == 3 ? 1 : 0);
                    }
                    // At this point the guard has just been set to true, so the panel animation
                    // always gets 1.
                    writingTestQuestionFragment.animatePanel(writingTestQuestionFragment.needsPanelReset ? 1 : 0);
                }
                return;
            }
            default: {
                SpeakingQuesFragment speakingQuesFragment = (SpeakingQuesFragment) this.O;
                ij1.l("this$0", speakingQuesFragment);
                // Same layout hook as kinds 25 and 26, reading the answer layout from sizeValue
                // and using listener kind 3.
                if (speakingQuesFragment.scrollPosition == 0) {
                    StateHolder stateHolder = speakingQuesFragment.binding;
                    if (stateHolder != null) {
                        View answerLayout = (ConstraintLayout) stateHolder.sizeValue;
                        if (answerLayout != null) {
                            ViewTreeObserver viewTreeObserver = answerLayout.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewLayoutListener(3, speakingQuesFragment, true));
                            }
                        }
                    }
                }
                // pendingAnimation is a one-time guard. The explanation loads only when content is
                // not yet loaded and a peek height is known.
                if (!speakingQuesFragment.pendingAnimation && speakingQuesFragment.sheetPeekHeight > 0) {
                    speakingQuesFragment.pendingAnimation = true;
                    if (!speakingQuesFragment.isContentLoaded) {
                        speakingQuesFragment.loadExplanation();
                    }
                    speakingQuesFragment.setPanelVisible(speakingQuesFragment.pendingAnimation ? 1 : 0);
                }
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
