package app.exam.callback2;

import androidx.fragment.app.Fragment;

import app.adapter.ExamPagerAdapter2;
// import app.adapter.route.QuestionPagerAdapter;
import app.banner.events.IdCallback;
import app.base.BaseFragment;
// import app.callavan.ExamPagerAdapter;
import app.language.AppPreferences;
// import app.player.ExamPracticeFragment;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;
import adapter.PracticePagerAdapter;
// import app.ui.binding.MireNorPracticeBinding;
import app.ui.binding.ExamTestBinding;
import app.ui.binding.LayoutBinding;
import app.ui.binding.PartPracticeBinding;
import app.ui.binding.StateHolder;
import databinding.FragmentMiniExamTestBinding;

import java.util.List;

/**
 * Applies the answer-display type chosen in the dialog to the owning fragment and then
 * continues with its current page.
 */
public final class SelectionListener implements IdCallback {
    public final BaseFragment owner;
    public final List items;
    public final int kind;

    public SelectionListener(BaseFragment owner, List items, int kind) {
        this.kind = kind;
        this.items = items;
        this.owner = owner;
    }

    /**
     * Kind selects the owner: 0 ExamTestFragment, 1 MiniExamTestFragment, 2
     * MireNorPracticeFragment, 3 PartPracticeFragment, any other ExamPracticeFragment. A null
     * index means nothing was picked. The stored type then stays as it was, but the current page
     * still continues.
     */
    @Override
    public void onIdSelected(Integer indexCaptured) {
        switch (kind) {
            case 0: {
                ExamTestFragment frag = (ExamTestFragment) owner;
                List options = items;

                // Cleared before the choice is looked at, so the dialog stays off even when it was
                // closed without a pick.
                frag.getPrefs().disableShowDialogTypeChoiceAnswer();

                // Picking the type already stored skips the spinner and pager refresh.
                if (indexCaptured != null && !(indexCaptured == frag.getPrefs().getTypeChoiceAnswer())) {
                    frag.getPrefs().setTypeChoiceAnswer(indexCaptured);
                    ExamTestBinding bnd = frag.binding;
                    ij1.h(bnd);
                    // The title is looked up by the stored index, so items needs an entry at every
                    // index the dialog can return. Otherwise get throws IndexOutOfBoundsException.
                    Object selectedOpt = options.get(frag.getPrefs().getTypeChoiceAnswer());
                    SpinnerTextView spinner = (SpinnerTextView) bnd.spinnerTypeChoice;
                    spinner.selectItemWithTitle(frag.getPrefs().getTypeChoiceAnswer(), (String) selectedOpt);

                    ExamPagerAdapter2 pagerAdapter = frag.examAdapter;
                    if (pagerAdapter != null) {
                        pagerAdapter.updateNeighbors(frag.currentPosition);
                    } else {
                        // A missing adapter throws during the refresh, while the step below simply
                        // skips it.
                        ij1.T("examAdapter");
                        throw null;
                    }
                }

                ExamPagerAdapter2 pager = frag.examAdapter;
                if (pager != null) {
                    // Runs whether or not the type changed.
                    pager.stopItem(frag.currentPosition);
                }
                break;
            }
            case 1: {
                MiniExamTestFragment frag = (MiniExamTestFragment) owner;
                List options = items;

                frag.getPrefs().disableShowDialogTypeChoiceAnswer();

                if (indexCaptured != null && !(indexCaptured == frag.getPrefs().getTypeChoiceAnswer())) {
                    frag.getPrefs().setTypeChoiceAnswer(indexCaptured);
                    FragmentMiniExamTestBinding bnd = frag.binding;
                    ij1.h(bnd);
                    Object selectedOpt = options.get(frag.getPrefs().getTypeChoiceAnswer());
                    SpinnerTextView spinner = (SpinnerTextView) bnd.spOptionAnswer;
                    spinner.selectItemWithTitle(frag.getPrefs().getTypeChoiceAnswer(), (String) selectedOpt);

                    ExamPagerAdapter2 pagerAdapter = frag.examAdapter;
                    if (pagerAdapter != null) {
                        pagerAdapter.updateNeighbors(frag.currentIndex);
                    } else {
                        ij1.T("examAdapter");
                        throw null;
                    }
                }

                ExamPagerAdapter2 pager = frag.examAdapter;
                if (pager != null) {
                    pager.stopItem(frag.currentIndex);
                }
                break;
            }
/* app kind of another code version: only DispatchRunnable kind 26 creates it, and nothing creates that kind; it reads members MireNorPracticeFragment does not have (binding.spinnerTypeChoice, examAdapter.prepareNearby); not built:
            case 2: {
                MireNorPracticeFragment frag = (MireNorPracticeFragment) owner;
                List options = items;

                frag.getPrefs().disableShowDialogTypeChoiceAnswer();

                if (indexCaptured != null && !(indexCaptured == frag.getPrefs().getTypeChoiceAnswer())) {
                    frag.getPrefs().setTypeChoiceAnswer(indexCaptured);
                    MireNorPracticeBinding bnd = frag.binding;
                    ij1.h(bnd);
                    Object selectedOpt = options.get(frag.getPrefs().getTypeChoiceAnswer());
                    SpinnerTextView spinner = (SpinnerTextView) bnd.spinnerTypeChoice;
                    spinner.selectItemWithTitle(frag.getPrefs().getTypeChoiceAnswer(), (String) selectedOpt);

                    ExamPagerAdapter pagerAdapter = frag.examAdapter;
                    if (pagerAdapter != null) {
                        pagerAdapter.prepareNearby(frag.showAnswer);
                    } else {
                        ij1.T("examAdapter");
                        throw null;
                    }
                }

                ExamPagerAdapter pager = frag.examAdapter;
                if (pager != null) {
                    int idx = frag.showAnswer;
                    // The index is range-checked because that page may have no fragment yet. Only
                    // question pages resume playback.
                    if (idx >= 0 && idx < pager.fragments.size()) {
                        Fragment f = (Fragment) pager.fragments.get(idx);
                        if (f instanceof ExamQuestionFragment) {
                            ((ExamQuestionFragment) f).resumePlayback();
                        }
                    }
                }
                break;
            }
*/
            case 3: {
                // This kind does not clear the dialog flag.
                if (indexCaptured != null) {
                    PartPracticeFragment frag = (PartPracticeFragment) owner;
                    List options = items;

                    boolean sameSelection = indexCaptured == frag.getPrefs().getTypeChoiceAnswer();

                    if (!sameSelection) {
                        frag.getPrefs().setTypeChoiceAnswer(indexCaptured);
                        PartPracticeBinding bnd = frag.binding;
                        ij1.h(bnd);
                        Object selectedOpt = options.get(frag.getPrefs().getTypeChoiceAnswer());
                        int idx = frag.getPrefs().getTypeChoiceAnswer();
                        bnd.spinnerAnswerType.selectItemWithTitle(idx, (String) selectedOpt);

                        PracticePagerAdapter pagerAdapter = frag.practiceAdapter;
                        if (pagerAdapter != null) {
                            pagerAdapter.updateLayoutVisibility(frag.currentPosition);
                        } else {
                            ij1.T("practiceAdapter");
                            throw null;
                        }
                    }
                }

                PartPracticeFragment frag = (PartPracticeFragment) owner;

                // When the flag is set, it is cleared and the tutorial starts at step 0 instead of
                // playback. Playback is therefore replaced at most once each time the flag gets
                // set.
                if (frag.getPrefs().isTutorialViewed("practiceScreen")) {
                    boolean newValue = false;
                    AppPreferences prefs = frag.getPrefs();

                    prefs.setTutorialViewed("practiceScreen", newValue);
                    frag.startTutorial(0);
                } else {
                    PracticePagerAdapter adapter = frag.practiceAdapter;
                    if (adapter != null) {
                        adapter.playItem(frag.currentPosition);
                    }
                }
                break;
            }
/* app kind of another code version: nothing creates it (its owner or binding exists nowhere in the tree); not built:
            default: {
                ExamPracticeFragment frag = (ExamPracticeFragment) owner;
                List options = items;

                frag.getPrefs().disableShowDialogTypeChoiceAnswer();

                if (indexCaptured != null && !(indexCaptured == frag.getPrefs().getTypeChoiceAnswer())) {
                    frag.getPrefs().setTypeChoiceAnswer(indexCaptured);
                    LayoutBinding bnd = frag.binding;
                    ij1.h(bnd);
                    Object selectedOpt = options.get(frag.getPrefs().getTypeChoiceAnswer());
                    SpinnerTextView spinner = (SpinnerTextView) bnd.tvSynos;
                    spinner.selectItemWithTitle(frag.getPrefs().getTypeChoiceAnswer(), (String) selectedOpt);

                    QuestionPagerAdapter pagerAdapter = frag.practiceAdapter;
                    if (pagerAdapter != null) {
                        pagerAdapter.updateLayoutForType(frag.currentPosition);
                    } else {
                        ij1.T("practiceAdapter");
                        throw null;
                    }
                }

                QuestionPagerAdapter pager = frag.practiceAdapter;
                if (pager != null) {
                    pager.loadItemContent(frag.currentPosition);
                }
                break;
            }
*/
        }
    }
}
