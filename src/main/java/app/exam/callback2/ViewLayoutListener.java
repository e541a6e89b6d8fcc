/*
 * Records one layout measure of a question fragment once its views have been laid out, with one
 * class covering many fragment types. caseIndex picks the fragment class and binding, and each
 * case unregisters the listener and then writes either a view's Y position or a container's height
 * into a field of the fragment. The values are read in a global-layout callback because views
 * report 0 for size and position before their first layout pass. The listener removes itself first
 * so later layout passes do not overwrite the stored value.
 */
package app.exam.callback2;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanrodex.QuestionEvaluateFragment;
import app.base.BaseFragment;
import app.fragment.TestLevelRouteQuestionFragment;
import app.player.PracticeQuestionChildFragment;
import app.practice.PracticeQuestionFragment;
import app.practice.ReadingListeningQuestionFragment;
import app.ui.binding.ComingSoonBinding;
import app.ui.binding.ExamQuestionBinding;
import app.ui.binding.ExamTestBinding;
import databinding.FragmentExamQuestionBinding;
import databinding.FragmentSpeakingQuestionPracticeBinding;
import app.ui.binding.ExamViewBinding;
import app.ui.binding.ScreenBinding;
import app.ui.binding.StateHolder;
import app.ui.binding.TabbedScreenBinding;
// import speaking.SpeakingQuesFragment;
import speaking.SpeakingQuestionFragment;
import speaking.WritingQuestionFragment;
import speaking.WritingQuestionFragment2;

import com.google.android.gms.internal.ads.ij1;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the owner's concrete class: 0 ExamQuestionFragment, 1 the SpeakingQuestionFragment
     * of this package, 2 WritingTestQuestionFragment, 4 speaking.SpeakingQuestionFragment, 5
     * WritingQuestionFragment, 6 WritingQuestionFragment2, 9 QuestionEvaluateFragment, 10
     * PracticeQuestionChildFragment, and any other value TestLevelRouteQuestionFragment.
     */
    public final int caseIndex;
    /**
     * Must be an instance of the class caseIndex names; a mismatch throws ClassCastException when
     * the layout callback runs, not when the listener is built.
     */
    public final BaseFragment owner;
    // When true the Y offset of the answer area is stored, otherwise the height of the root layout.
    public final boolean useHeight;

    /**
     * A single instance only ever writes one of the two fields of its case, so filling both needs
     * two listeners, one with each useHeight value.
     */
    public ViewLayoutListener(int i, BaseFragment owner, boolean useHeight) {
        this.caseIndex = i;
        this.owner = owner;
        this.useHeight = useHeight;
    }

    /**
     * Every case keeps the same order of unregistering and then measuring. getY returns a float
     * that the int cast truncates, so a view whose Y is 120.7 pixels is stored as 120.
     */
    @Override
    public final void onGlobalLayout() {
        int index = this.caseIndex;
        boolean useHeight = this.useHeight;
        BaseFragment owner = this.owner;

        // Each case casts owner itself, so a listener is tied to one fragment class for its whole
        // life even though the field is typed as BaseFragment.
        switch (index) {
            case 0: {
                ExamQuestionFragment fragment = (ExamQuestionFragment) owner;
                FragmentExamQuestionBinding binding = fragment.binding;
                ij1.h(binding);
                // Case 0 measures two different views: relativeAnswer's Y when useHeight is true,
                // and otherwise the height of layoutContent, which is also the view the listener
                // is removed from.
                binding.layoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.explainMinHeight = (int) binding.relativeAnswer.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.explainMaxHeight = binding.layoutContent.getHeight();
                }
                break;
            }
            case 1: {
                // Fully qualified to tell it apart from speaking.SpeakingQuestionFragment, which
                // case 4 uses under its imported short name.
                app.exam.callback2.SpeakingQuestionFragment fragment = (app.exam.callback2.SpeakingQuestionFragment) owner;
                ExamTestBinding binding = fragment.binding;
                ij1.h(binding);
                // Unlike case 0, both values come from viewContainer, so the offset is that
                // container's own Y relative to its parent.
                binding.viewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.scrollY = (int) binding.viewContainer.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    // A height is already an int, so this branch involves no truncation.
                    fragment.sheetHeight = binding.viewContainer.getHeight();
                }
                break;
            }
            case 2: {
                WritingTestQuestionFragment fragment = (WritingTestQuestionFragment) owner;
                ComingSoonBinding binding = fragment.binding;
                ij1.h(binding);
                // Same pattern as case 1, on a ComingSoonBinding; case 6 shares this binding type
                // but writes to other fields.
                binding.viewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.scrollOffset = (int) binding.viewContainer.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.panelHeight = binding.viewContainer.getHeight();
                }
                break;
            }
/* app kind of another code version: nothing creates it (SpeakingQuesFragment exists nowhere in the tree); not built:
            case 3: {
                SpeakingQuesFragment fragment = (SpeakingQuesFragment) owner;
                StateHolder binding = fragment.binding;
                ij1.h(binding);
                ((ConstraintLayout) binding.sizeValue).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.scrollPosition = (int) binding.descriptionView.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.sheetPeekHeight = ((ConstraintLayout) binding.sizeValue).getHeight();
                }
                break;
            }
*/
            case 4: {
                SpeakingQuestionFragment fragment = (SpeakingQuestionFragment) owner;
                FragmentSpeakingQuestionPracticeBinding binding = fragment.binding;
                ij1.h(binding);
                // Both values come from viewContainer, as in cases 1 and 2.
                binding.viewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.wordIndex = (int) binding.viewContainer.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    // This fragment stores the height in attemptCount and the offset in
                    // wordIndex. Field names differ per fragment, so check the target field
                    // before reusing a value.
                    fragment.attemptCount = binding.viewContainer.getHeight();
                }
                break;
            }
            case 5: {
                WritingQuestionFragment fragment = (WritingQuestionFragment) owner;
                ScreenBinding binding = fragment.binding;
                ij1.h(binding);
                // The listener is removed from labelOne, whose height is stored, while the offset
                // is taken from lineView.
                binding.labelOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.scrollY = (int) binding.lineView.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.explainHeight = binding.labelOne.getHeight();
                }
                break;
            }
            case 6: {
                WritingQuestionFragment2 fragment = (WritingQuestionFragment2) owner;
                ComingSoonBinding binding = fragment.binding;
                ij1.h(binding);
                // Same ComingSoonBinding as case 2, so the measured view is alike, but
                // WritingQuestionFragment2 keeps the results in its own fields.
                binding.viewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.resumePosition = (int) binding.viewContainer.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.layoutHeight = binding.viewContainer.getHeight();
                }
                break;
            }
/* app kind of another code version: nothing creates it (its fields exist nowhere in the tree); not built:
            case 7: {
                PracticeQuestionFragment fragment = (PracticeQuestionFragment) owner;
                TabbedScreenBinding binding = fragment.binding;
                ij1.h(binding);
                binding.tabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    // Cases 7 and 8 unregister from and measure tabContainer, but take the offset
                    // from a different view, extraContainer.
                    fragment.scrollOffset = (int) binding.extraContainer.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.screenHeight = binding.tabContainer.getHeight();
                }
                break;
            }
            case 8: {
                ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) owner;
                TabbedScreenBinding binding = fragment.binding;
                ij1.h(binding);
                binding.tabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.panelOffset = (int) binding.extraContainer.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.panelHeight = binding.tabContainer.getHeight();
                }
                break;
            }
*/
            case 9: {
                QuestionEvaluateFragment fragment = (QuestionEvaluateFragment) owner;
                ExamViewBinding binding = fragment.binding;
                ij1.h(binding);
                // Cases 9, 10 and the default share ExamViewBinding: the listener comes off
                // panelLayout, whose height is stored, and the offset comes from another view,
                // here bottomLayout.
                binding.panelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    // The stored value is a pixel offset, whatever the field's name suggests.
                    fragment.selectedAnswer = (int) binding.bottomLayout.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.screenHeight = binding.panelLayout.getHeight();
                }
                break;
            }
            case 10: {
                PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) owner;
                ExamViewBinding binding = fragment.binding;
                ij1.h(binding);
                binding.panelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    // Unlike case 9 and the default, the offset comes from extraLayout instead of
                    // bottomLayout.
                    fragment.scrollState = (int) binding.extraLayout.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.panelHeight = binding.panelLayout.getHeight();
                }
                break;
            }
            // Any index without its own case, including 3, 7 and 8, ends up here and casts the
            // owner to TestLevelRouteQuestionFragment.
            default: {
                TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) owner;
                ExamViewBinding binding = fragment.binding;
                ij1.h(binding);
                binding.panelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (useHeight) {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.pendingScrollOffset = (int) binding.bottomLayout.getY();
                } else {
                    binding = fragment.binding;
                    ij1.h(binding);
                    fragment.viewportHeight = binding.panelLayout.getHeight();
                }
                break;
            }
        }
    }
}
