package app.ui.touch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.internal.ads.ij1;
/* app kind of another code version: nothing creates it; not built:
import com.google.android.gms.internal.ads.qb_2;

import ads.AdHolder;
import binding.AnswerChoiceBinding;
import binding.AnswerSheetBinding;
import binding.DiscoveryBinding;
import binding.PracticeSheetBinding;
import binding.ResultSheetBinding;
import binding.SpeakingGuideBinding;
import binding.WrittenSheetBinding;
*/
import explain.ExplainLayoutBinding;
/* app kind of another code version: nothing creates it; not built:
import matching.MatchFollowingFragment;
import quiz.DiscoveryFragment;
import quiz.ExplainFragment;
import quiz.PlacementScoreFragment;
import reading.ReadAnswerFragment;
import sentence.SentenceEditFragment;
import speaking.AnswerChoiceFragment;
import speaking.FillInBlanksFragment;
import speaking.ReadAloudFragment;
import speaking.SpeakingGuideFragment;
import writing.ListeningFragment;
import writing.WritingQuizFragment;
*/
import app.exam.callback2.WritingTestQuestionFragment;
import app.fragment.TestLevelRouteQuestionFragment;
import app.lanrodex.QuestionEvaluateFragment;
import app.player.PracticeQuestionChildFragment;
import app.ui.binding.ComingSoonBinding;
import app.ui.binding.ExamTestBinding;
import app.ui.binding.ExamViewBinding;
import app.ui.binding.ScreenBinding;
import databinding.FragmentSpeakingQuestionPracticeBinding;
import speaking.SpeakingQuestionFragment;
import speaking.WritingQuestionFragment;
import speaking.WritingQuestionFragment2;

/**
 * One {@link View.OnTouchListener} class shared by several screens. The {@link #kind} field selects
 * the behavior:
 *
 * <ul>
 *   <li>0 — delay hiding a popup while it is touched inside its bounds.
 *   <li>2..13 — drag a bottom sheet of the owning fragment up/down.
 *   <li>14 — forward touches to an ad's touch handler.
 * </ul>
 *
 * <p>The shared state used while dragging (start position, offset, maximum height, open flag) is
 * kept on the owning fragment.
 */
public final class SheetDragTouchListener implements View.OnTouchListener {

    /**
     * Selects the branch in onTouch. Kinds 0, 2 to 13 and 14 have behavior. Any other value
     * reaches the default branch, which consumes every event and does nothing.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects: PopupController for 0, the matching fragment
     * for 2 to 13, and AdHolder for 14. A target of another type throws ClassCastException on the
     * first touch that reaches the cast. A null target throws NullPointerException once its fields
     * are read.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a wrong pairing of kind and target only shows when a
     * touch arrives.
     */
    public SheetDragTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The drag branches consume the actions they handle, so the view's own onTouchEvent does not
     * run for them. The popup and ad branches always return false and leave every event to the
     * view.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            /* app kind of another code version: nothing creates it; not built:
            case 0:
                // Reads the event without a null check, so this kind needs a non-null event.
                return handlePopupOutsideTouch(event);
            case 2:
                // DiscoveryFragment uses the same drag rules as cases 3 to 13, with its bound read
                // from explainHeight.
                return handleDragTouch(view, event);
            */
            // Speaking test question sheet (app.exam.callback2). scrollY keeps the resting Y, tempHeight the press
            // offset, sheetHeight the bound, and pendingShow the open flag. Cases 4 to 13
            // repeat these steps with their own fragment fields.
            case 3: {
                // A null view or event skips all work but still returns true.
                if (view != null && event != null) {
                    // getAction is compared directly with the single-pointer constants, so
                    // multi-touch actions such as ACTION_POINTER_DOWN match no case and return
                    // false.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            app.exam.callback2.SpeakingQuestionFragment fragment = (app.exam.callback2.SpeakingQuestionFragment) target;
                            // The resting Y is captured only while the field is still 0. It
                            // therefore stays at the position of the first press across later
                            // gestures, even after the view has moved. A view resting at Y 0
                            // leaves the field at 0, so it is read again on every press.
                            if (fragment.scrollY == 0) {
                                fragment.scrollY = (int) view.getY();
                            }
                            // Offset from the finger to the view's Y at press time, so rawY plus
                            // this offset equals the view's Y at the start and then moves with the
                            // finger. Example: a view at Y 900 pressed at raw Y 950 gives -50, and
                            // a later raw Y of 800 gives a drag position of 750.
                            fragment.tempHeight = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            app.exam.callback2.SpeakingQuestionFragment fragment = (app.exam.callback2.SpeakingQuestionFragment) target;
                            ExamTestBinding binding = fragment.binding;
                            ij1.h(binding);
                            // On release, the height left by the last MOVE goes to the fragment. A
                            // release with no MOVE passes whatever height the layout already had.
                            fragment.setStopButtonVisible(((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            app.exam.callback2.SpeakingQuestionFragment fragment = (app.exam.callback2.SpeakingQuestionFragment) target;
                            // Moving the finger up lowers this value, which widens the gap to the
                            // resting Y that becomes the sheet height.
                            float dragY = event.getRawY() + fragment.tempHeight;
                            // Pixel value the fragment's utils return for 14. The opening
                            // threshold is five of these, and the cap keeps one of these below the
                            // bound.
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollY;
                            // The sheet opens only once the drag position is more than five steps
                            // above the resting Y. Example with a step of 28 and a resting Y of
                            // 1000: a drag position of 850 passes (1000 > 990) and gives height
                            // 150. A drag position of 870 fails (1000 > 1010 is false) and
                            // collapses the sheet.
                            if (startY > dp * 5 + dragY) {
                                // The cast truncates toward zero. The result is at least five
                                // steps, since the check above just passed.
                                int moveY = (int) (startY - dragY);
                                // With panelHeight 1200 and a step of 28, the sheet stops at 1172
                                // however far the finger goes.
                                int maxHeight = fragment.sheetHeight - dp;
                                if (moveY > maxHeight) {
                                    ExamTestBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ExamTestBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height = moveY;
                                }
                                // Changing LayoutParams.height in place does not trigger a layout
                                // pass on its own. requestLayout makes the new height take effect.
                                ExamTestBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().requestLayout();
                                // Records that the sheet is open. The collapse branch below clears
                                // it on every MOVE that falls under the threshold.
                                fragment.pendingShow = true;
                            } else {
                                // Below the threshold the sheet snaps to height 0 instead of
                                // following the finger, so a drag shorter than five steps never
                                // shows a partial sheet.
                                fragment.pendingShow = false;
                                ExamTestBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height = 0;
                                ExamTestBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.viewIncludeLayoutExplain).getRoot().requestLayout();
                            }
                            break;
                        }
                        // Cancel only logs. The height and flag stay as the last MOVE left them,
                        // and the release callback is not called.
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        // Other actions are left unconsumed so the view can handle them.
                        default:
                            return false;
                    }
                }
                // Reached for every handled action, including ACTION_CANCEL and the null view or
                // event case.
                return true;
            }
            // WritingTestQuestionFragment sheet. scrollOffset is the resting Y, lastHeight the press
            // offset, panelHeight the bound, and needsPanelReset the open flag.
            case 4: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            WritingTestQuestionFragment fragment = (WritingTestQuestionFragment) target;
                            if (fragment.scrollOffset == 0) {
                                fragment.scrollOffset = (int) view.getY();
                            }
                            fragment.lastHeight = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            WritingTestQuestionFragment fragment = (WritingTestQuestionFragment) target;
                            ComingSoonBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.updatePanelVisibility(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            WritingTestQuestionFragment fragment = (WritingTestQuestionFragment) target;
                            float dragY = event.getRawY() + fragment.lastHeight;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollOffset;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.panelHeight - dp;
                                if (moveY > maxHeight) {
                                    ComingSoonBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ComingSoonBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = moveY;
                                }
                                ComingSoonBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                                fragment.needsPanelReset = true;
                            } else {
                                fragment.needsPanelReset = false;
                                ComingSoonBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                                ComingSoonBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.explainLayout).getRoot().requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
            /* app kind of another code version: nothing creates it; not built:
            // SpeakingGuideFragment sheet. scrollOffset is the resting Y, attemptCount the press
            // offset, screenHeight the bound, and needsScrollToBottom the open flag.
            case 5: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            SpeakingGuideFragment fragment = (SpeakingGuideFragment) target;
                            if (fragment.scrollOffset == 0) {
                                fragment.scrollOffset = (int) view.getY();
                            }
                            fragment.attemptCount = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            SpeakingGuideFragment fragment = (SpeakingGuideFragment) target;
                            SpeakingGuideBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setTouchVisibility(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            SpeakingGuideFragment fragment = (SpeakingGuideFragment) target;
                            float dragY = event.getRawY() + fragment.attemptCount;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollOffset;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.screenHeight - dp;
                                if (moveY > maxHeight) {
                                    SpeakingGuideBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    SpeakingGuideBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = moveY;
                                }
                                SpeakingGuideBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                                fragment.needsScrollToBottom = true;
                            } else {
                                fragment.needsScrollToBottom = false;
                                SpeakingGuideBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                                SpeakingGuideBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.explainLayout).getRoot().requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
            */
            // SpeakingQuestionFragment sheet. wordIndex is the resting Y, recordIndex the press offset,
            // attemptCount the bound, and needsScrollToBottom the open flag.
            case 6: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            SpeakingQuestionFragment fragment = (SpeakingQuestionFragment) target;
                            if (fragment.wordIndex == 0) {
                                fragment.wordIndex = (int) view.getY();
                            }
                            fragment.recordIndex = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            SpeakingQuestionFragment fragment = (SpeakingQuestionFragment) target;
                            FragmentSpeakingQuestionPracticeBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setTouchVisibility(((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            SpeakingQuestionFragment fragment = (SpeakingQuestionFragment) target;
                            float dragY = event.getRawY() + fragment.recordIndex;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.wordIndex;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.attemptCount - dp;
                                if (moveY > maxHeight) {
                                    FragmentSpeakingQuestionPracticeBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    FragmentSpeakingQuestionPracticeBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height = moveY;
                                }
                                FragmentSpeakingQuestionPracticeBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().requestLayout();
                                fragment.needsScrollToBottom = true;
                            } else {
                                fragment.needsScrollToBottom = false;
                                FragmentSpeakingQuestionPracticeBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.viewIncludeLayoutExplain).getRoot().getLayoutParams().height = 0;
                                FragmentSpeakingQuestionPracticeBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.viewIncludeLayoutExplain).getRoot().requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
            // WritingQuestionFragment sheet, reached through titleText instead of explainLayout.
            // scrollY is the resting Y, explainHeightOffset the press offset, explainHeight the
            // bound, and pendingExplainHide the open flag.
            case 7: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            WritingQuestionFragment fragment = (WritingQuestionFragment) target;
                            if (fragment.scrollY == 0) {
                                fragment.scrollY = (int) view.getY();
                            }
                            fragment.explainHeightOffset = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            WritingQuestionFragment fragment = (WritingQuestionFragment) target;
                            ScreenBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setTouchVisible(((ExplainLayoutBinding) binding.titleText).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            WritingQuestionFragment fragment = (WritingQuestionFragment) target;
                            float dragY = event.getRawY() + fragment.explainHeightOffset;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollY;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.explainHeight - dp;
                                if (moveY > maxHeight) {
                                    ScreenBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.titleText).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ScreenBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.titleText).getRoot().getLayoutParams().height = moveY;
                                }
                                ScreenBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.titleText).getRoot().requestLayout();
                                fragment.pendingExplainHide = true;
                            } else {
                                fragment.pendingExplainHide = false;
                                ScreenBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.titleText).getRoot().getLayoutParams().height = 0;
                                ScreenBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.titleText).getRoot().requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
            // WritingQuestionFragment2 sheet. resumePosition is the resting Y, currentIndex the press offset,
            // layoutHeight the bound, and autoNextPending the open flag.
            case 8: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            WritingQuestionFragment2 fragment = (WritingQuestionFragment2) target;
                            if (fragment.resumePosition == 0) {
                                fragment.resumePosition = (int) view.getY();
                            }
                            fragment.currentIndex = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            WritingQuestionFragment2 fragment = (WritingQuestionFragment2) target;
                            ComingSoonBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setTouchVisibility(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            WritingQuestionFragment2 fragment = (WritingQuestionFragment2) target;
                            float dragY = event.getRawY() + fragment.currentIndex;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.resumePosition;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.layoutHeight - dp;
                                if (moveY > maxHeight) {
                                    ComingSoonBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ComingSoonBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = moveY;
                                }
                                ComingSoonBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                                fragment.autoNextPending = true;
                            } else {
                                fragment.autoNextPending = false;
                                ComingSoonBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                                ComingSoonBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.explainLayout).getRoot().requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
            /* app kind of another code version: nothing creates it; not built:
            // WritingQuizFragment sheet. dragArea is the resting Y, dragOffset the press offset,
            // maxHeight the bound, and isPanelShown the open flag.
            case 9: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            WritingQuizFragment fragment = (WritingQuizFragment) target;
                            if (fragment.dragArea == 0) {
                                fragment.dragArea = (int) view.getY();
                            }
                            fragment.dragOffset = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            WritingQuizFragment fragment = (WritingQuizFragment) target;
                            WrittenSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setBottomPadding(binding.explainLayout.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            WritingQuizFragment fragment = (WritingQuizFragment) target;
                            float dragY = event.getRawY() + fragment.dragOffset;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.dragArea;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.maxHeight - dp;
                                if (moveY > maxHeight) {
                                    WrittenSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    WrittenSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = moveY;
                                }
                                WrittenSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().requestLayout();
                                fragment.isPanelShown = true;
                            } else {
                                fragment.isPanelShown = false;
                                WrittenSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().getLayoutParams().height = 0;
                                WrittenSheetBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.explainLayout.getRoot().requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
            // ListeningFragment sheet. topY is the resting Y, dragOffset the press offset,
            // maxHeight the bound, and sheetVisible the open flag.
            case 10: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            ListeningFragment fragment = (ListeningFragment) target;
                            if (fragment.topY == 0) {
                                fragment.topY = (int) view.getY();
                            }
                            fragment.dragOffset = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            ListeningFragment fragment = (ListeningFragment) target;
                            WrittenSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setPanelVisible(binding.explainLayout.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            ListeningFragment fragment = (ListeningFragment) target;
                            float dragY = event.getRawY() + fragment.dragOffset;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.topY;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.maxHeight - dp;
                                if (moveY > maxHeight) {
                                    WrittenSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    WrittenSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = moveY;
                                }
                                WrittenSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().requestLayout();
                                fragment.sheetVisible = true;
                            } else {
                                fragment.sheetVisible = false;
                                WrittenSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().getLayoutParams().height = 0;
                                WrittenSheetBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.explainLayout.getRoot().requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("check_event", "ACTION_CANCEL");
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            }
            */
            // QuestionEvaluateFragment sheet. selectedAnswer is the resting Y, layoutOffset the
            // press offset, screenHeight the bound, and isAnswerLayoutOpen the open flag.
            case 11: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            QuestionEvaluateFragment fragment = (QuestionEvaluateFragment) target;
                            if (fragment.selectedAnswer == 0) {
                                fragment.selectedAnswer = (int) view.getY();
                            }
                            fragment.layoutOffset = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            QuestionEvaluateFragment fragment = (QuestionEvaluateFragment) target;
                            ExamViewBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.updateBottomPadding(binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            QuestionEvaluateFragment fragment = (QuestionEvaluateFragment) target;
                            float dragY = event.getRawY() + fragment.layoutOffset;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.selectedAnswer;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.screenHeight - dp;
                                if (moveY > maxHeight) {
                                    ExamViewBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ExamViewBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = moveY;
                                }
                                ExamViewBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.viewIncludeLayoutExplain.getRoot().requestLayout();
                                fragment.isAnswerLayoutOpen = true;
                            } else {
                                fragment.isAnswerLayoutOpen = false;
                                ExamViewBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = 0;
                                ExamViewBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.viewIncludeLayoutExplain.getRoot().requestLayout();
                            }
                            break;
                        }
                        // This case has no ACTION_CANCEL branch, so a cancel lands here and
                        // returns false, unlike cases 3 to 10.
                        default:
                            return false;
                    }
                }
                return true;
            }
            // PracticeQuestionChildFragment sheet. scrollState is the resting Y, panelOffset the press offset,
            // panelHeight the bound, and isDetailOpen the open flag. ACTION_CANCEL returns false
            // here too.
            case 12: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) target;
                            if (fragment.scrollState == 0) {
                                fragment.scrollState = (int) view.getY();
                            }
                            fragment.panelOffset = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) target;
                            ExamViewBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.updatePadding(binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) target;
                            float dragY = event.getRawY() + fragment.panelOffset;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollState;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.panelHeight - dp;
                                if (moveY > maxHeight) {
                                    ExamViewBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ExamViewBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = moveY;
                                }
                                ExamViewBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.viewIncludeLayoutExplain.getRoot().requestLayout();
                                fragment.isDetailOpen = true;
                            } else {
                                fragment.isDetailOpen = false;
                                ExamViewBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = 0;
                                ExamViewBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.viewIncludeLayoutExplain.getRoot().requestLayout();
                            }
                            break;
                        }
                        default:
                            return false;
                    }
                }
                return true;
            }
            // TestLevelRouteQuestionFragment sheet. pendingScrollOffset is the resting Y, answerPanelHeight the press
            // offset, viewportHeight the bound, and isPanelSlidUp the open flag. ACTION_CANCEL returns
            // false here too.
            case 13: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) target;
                            if (fragment.pendingScrollOffset == 0) {
                                fragment.pendingScrollOffset = (int) view.getY();
                            }
                            fragment.answerPanelHeight = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) target;
                            ExamViewBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.updateBottomPadding(binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) target;
                            float dragY = event.getRawY() + fragment.answerPanelHeight;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.pendingScrollOffset;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.viewportHeight - dp;
                                if (moveY > maxHeight) {
                                    ExamViewBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ExamViewBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = moveY;
                                }
                                ExamViewBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.viewIncludeLayoutExplain.getRoot().requestLayout();
                                fragment.isPanelSlidUp = true;
                            } else {
                                fragment.isPanelSlidUp = false;
                                ExamViewBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.viewIncludeLayoutExplain.getRoot().getLayoutParams().height = 0;
                                ExamViewBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.viewIncludeLayoutExplain.getRoot().requestLayout();
                            }
                            break;
                        }
                        default:
                            return false;
                    }
                }
                return true;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 14:
                // Forwards the event to the ad's handler and returns false.
                return handleAdTouchDelegate(event);
            */
            default:
                // Unlisted kinds, including 1, consume the event with no other effect.
                return true;
        }
    }

    /**
     * Drags the explain sheet of a {@link DiscoveryFragment}. The sheet follows the finger and
     * collapses to zero height when dragged to less than five 14dp steps above its start.
     */
    /* app kind of another code version: nothing creates it; not built:
    private boolean handleDragTouch(View view, MotionEvent motionEvent) {
        if (view != null && motionEvent != null) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    DiscoveryFragment fragment = (DiscoveryFragment) target;
                    if (fragment.scrollY == 0) {
                        fragment.scrollY = (int) view.getY();
                    }
                    fragment.explainHeightOffset = (int) (view.getY() - motionEvent.getRawY());
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    DiscoveryFragment fragment = (DiscoveryFragment) target;
                    DiscoveryBinding binding = fragment.binding;
                    ij1.h(binding);
                    fragment.updatePadding(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    DiscoveryFragment fragment = (DiscoveryFragment) target;
                    float dragY = motionEvent.getRawY() + fragment.explainHeightOffset;
                    int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                    // Held as an int here, so the comparison below promotes it to float against
                    // dragY.
                    int startY = fragment.scrollY;
                    if (startY > dp * 5 + dragY) {
                        int explainHeight = fragment.explainHeight;
                        // The cap of explainHeight minus one step is computed inline and not kept
                        // in a local.
                        if ((int) (startY - dragY) > explainHeight - dp) {
                            DiscoveryBinding binding = fragment.binding;
                            ij1.h(binding);
                            ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = explainHeight - dp;
                        } else {
                            DiscoveryBinding binding = fragment.binding;
                            ij1.h(binding);
                            ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = (int) (startY - dragY);
                        }
                        DiscoveryBinding binding = fragment.binding;
                        ij1.h(binding);
                        ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                        // Records that the sheet is open. The collapse branch clears it.
                        fragment.pendingExplainHide = true;
                    } else {
                        fragment.pendingExplainHide = false;
                        DiscoveryBinding binding = fragment.binding;
                        ij1.h(binding);
                        ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                        DiscoveryBinding layoutBinding = fragment.binding;
                        ij1.h(layoutBinding);
                        ((ExplainLayoutBinding) layoutBinding.explainLayout).getRoot().requestLayout();
                    }
                    break;
                }
                default:
                    // ACTION_CANCEL has no case in this method and returns false, as do
                    // multi-touch actions.
                    return false;
            }
        }
        // Reached for DOWN, UP, MOVE and for a null view or event.
        return true;
    }
    */

    /** Posts the hide callback when a touch starts inside the showing popup and cancels it on release. */
    /* app kind of another code version: nothing creates it; not built:
    private boolean handlePopupOutsideTouch(MotionEvent event) {
        int action = event.getAction();
        // Coordinates are relative to the view receiving the event and truncated to int before the
        // bounds test.
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            PopupController controller = (PopupController) target;
            PopupWindow popupWindow = controller.popupWindow;
            // The test is half-open, x in [0, width) and y in [0, height). A press exactly on the
            // right or bottom edge counts as outside. Nothing is posted when the popup is null or
            // not showing.
            if ((popupWindow != null)
                    && popupWindow.isShowing() && eventX >= 0
                    && eventX < controller.popupWindow.getWidth() && eventY >= 0
                    && eventY < controller.popupWindow.getHeight()) {

                // hideRunnable runs only if the press lasts 250 ms. An ACTION_UP before then
                // removes it, so a quick tap inside never triggers it. Each inside press posts it
                // again.
                controller.handler.postDelayed(controller.hideRunnable, 250L);
                // Returns false so the view still receives the press.
                return false;
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            PopupController controller = (PopupController) target;
            // Removes every pending post of hideRunnable, including ones from earlier presses.
            // This happens on every release, inside the popup or not.
            controller.handler.removeCallbacks(controller.hideRunnable);
        }
        return false;
    }
    */

    /* app kind of another code version: nothing creates it; not built:
    private boolean handleAdTouchDelegate(MotionEvent event) {
        // Every action is forwarded unchanged. A null adView drops the event without error.
        qb_2 adTouchDelegate = ((AdHolder) target).adView;
        if (adTouchDelegate != null) {
            adTouchDelegate.b.a(event);
        }
        // Always false, so the view's own touch handling still runs after the ad's handler.
        return false;
    }
    */
}
