package app.ui.touch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.qb_2;

import ads.AdHolder;
import binding.AnswerChoiceBinding;
import binding.AnswerSheetBinding;
import binding.DiscoveryBinding;
import binding.PracticeSheetBinding;
import binding.ResultSheetBinding;
import binding.SpeakingGuideBinding;
import binding.WrittenSheetBinding;
import explain.ExplainLayoutBinding;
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
            case 0:
                // Reads the event without a null check, so this kind needs a non-null event.
                return handlePopupOutsideTouch(event);
            case 2:
                // DiscoveryFragment uses the same drag rules as cases 3 to 13, with its bound read
                // from explainHeight.
                return handleDragTouch(view, event);
            // ExplainFragment sheet. scrollOffset keeps the resting Y, lastHeight the press
            // offset, panelHeight the bound, and needsPanelReset the open flag. Cases 4 to 13
            // repeat these steps with their own fragment fields.
            case 3: {
                // A null view or event skips all work but still returns true.
                if (view != null && event != null) {
                    // getAction is compared directly with the single-pointer constants, so
                    // multi-touch actions such as ACTION_POINTER_DOWN match no case and return
                    // false.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            ExplainFragment fragment = (ExplainFragment) target;
                            // The resting Y is captured only while the field is still 0. It
                            // therefore stays at the position of the first press across later
                            // gestures, even after the view has moved. A view resting at Y 0
                            // leaves the field at 0, so it is read again on every press.
                            if (fragment.scrollOffset == 0) {
                                fragment.scrollOffset = (int) view.getY();
                            }
                            // Offset from the finger to the view's Y at press time, so rawY plus
                            // this offset equals the view's Y at the start and then moves with the
                            // finger. Example: a view at Y 900 pressed at raw Y 950 gives -50, and
                            // a later raw Y of 800 gives a drag position of 750.
                            fragment.lastHeight = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            ExplainFragment fragment = (ExplainFragment) target;
                            AnswerSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            // On release, the height left by the last MOVE goes to the fragment. A
                            // release with no MOVE passes whatever height the layout already had.
                            fragment.updateBottomPadding(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            ExplainFragment fragment = (ExplainFragment) target;
                            // Moving the finger up lowers this value, which widens the gap to the
                            // resting Y that becomes the sheet height.
                            float dragY = event.getRawY() + fragment.lastHeight;
                            // Pixel value the fragment's utils return for 14. The opening
                            // threshold is five of these, and the cap keeps one of these below the
                            // bound.
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollOffset;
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
                                int maxHeight = fragment.panelHeight - dp;
                                if (moveY > maxHeight) {
                                    AnswerSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    AnswerSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = moveY;
                                }
                                // Changing LayoutParams.height in place does not trigger a layout
                                // pass on its own. requestLayout makes the new height take effect.
                                AnswerSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                                // Records that the sheet is open. The collapse branch below clears
                                // it on every MOVE that falls under the threshold.
                                fragment.needsPanelReset = true;
                            } else {
                                // Below the threshold the sheet snaps to height 0 instead of
                                // following the finger, so a drag shorter than five steps never
                                // shows a partial sheet.
                                fragment.needsPanelReset = false;
                                AnswerSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                                AnswerSheetBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.explainLayout).getRoot().requestLayout();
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
            // PlacementScoreFragment sheet. scrollPosition is the resting Y, sheetHeight the press
            // offset, sheetPeekHeight the bound, and pendingAnimation the open flag.
            case 4: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            PlacementScoreFragment fragment = (PlacementScoreFragment) target;
                            if (fragment.scrollPosition == 0) {
                                fragment.scrollPosition = (int) view.getY();
                            }
                            fragment.sheetHeight = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            PlacementScoreFragment fragment = (PlacementScoreFragment) target;
                            ResultSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setBottomVisibility(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            PlacementScoreFragment fragment = (PlacementScoreFragment) target;
                            float dragY = event.getRawY() + fragment.sheetHeight;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollPosition;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.sheetPeekHeight - dp;
                                if (moveY > maxHeight) {
                                    ResultSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ResultSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = moveY;
                                }
                                ResultSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                                fragment.pendingAnimation = true;
                            } else {
                                fragment.pendingAnimation = false;
                                ResultSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                                ResultSheetBinding layoutBinding = fragment.binding;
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
            // ReadAloudFragment sheet. choiceIndex is the resting Y, panelOffset the press offset,
            // panelHeight the bound, and pendingHide the open flag.
            case 6: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            ReadAloudFragment fragment = (ReadAloudFragment) target;
                            if (fragment.choiceIndex == 0) {
                                fragment.choiceIndex = (int) view.getY();
                            }
                            fragment.panelOffset = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            ReadAloudFragment fragment = (ReadAloudFragment) target;
                            AnswerSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.updateBottomPadding(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            ReadAloudFragment fragment = (ReadAloudFragment) target;
                            float dragY = event.getRawY() + fragment.panelOffset;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.choiceIndex;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.panelHeight - dp;
                                if (moveY > maxHeight) {
                                    AnswerSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    AnswerSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = moveY;
                                }
                                AnswerSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                                fragment.pendingHide = true;
                            } else {
                                fragment.pendingHide = false;
                                AnswerSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                                AnswerSheetBinding layoutBinding = fragment.binding;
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
            // AnswerChoiceFragment sheet, reached through contentBinding instead of explainLayout.
            // layoutOffset is the resting Y, selectedAnswer the press offset, screenHeight the
            // bound, and isAnswerLayoutOpen the open flag.
            case 7: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            AnswerChoiceFragment fragment = (AnswerChoiceFragment) target;
                            if (fragment.layoutOffset == 0) {
                                fragment.layoutOffset = (int) view.getY();
                            }
                            fragment.selectedAnswer = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            AnswerChoiceFragment fragment = (AnswerChoiceFragment) target;
                            AnswerChoiceBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setBottomPadding(((ExplainLayoutBinding) binding.contentBinding).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            AnswerChoiceFragment fragment = (AnswerChoiceFragment) target;
                            float dragY = event.getRawY() + fragment.selectedAnswer;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.layoutOffset;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.screenHeight - dp;
                                if (moveY > maxHeight) {
                                    AnswerChoiceBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.contentBinding).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    AnswerChoiceBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.contentBinding).getRoot().getLayoutParams().height = moveY;
                                }
                                AnswerChoiceBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.contentBinding).getRoot().requestLayout();
                                fragment.isAnswerLayoutOpen = true;
                            } else {
                                fragment.isAnswerLayoutOpen = false;
                                AnswerChoiceBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.contentBinding).getRoot().getLayoutParams().height = 0;
                                AnswerChoiceBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                ((ExplainLayoutBinding) layoutBinding.contentBinding).getRoot().requestLayout();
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
            // FillInBlanksFragment sheet. scrollState is the resting Y, showTime the press offset,
            // panelHeight the bound, and isPanelOpen the open flag.
            case 8: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            FillInBlanksFragment fragment = (FillInBlanksFragment) target;
                            if (fragment.scrollState == 0) {
                                fragment.scrollState = (int) view.getY();
                            }
                            fragment.showTime = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            FillInBlanksFragment fragment = (FillInBlanksFragment) target;
                            ResultSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setTouchVisible(((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            FillInBlanksFragment fragment = (FillInBlanksFragment) target;
                            float dragY = event.getRawY() + fragment.showTime;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.scrollState;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.panelHeight - dp;
                                if (moveY > maxHeight) {
                                    ResultSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    ResultSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = moveY;
                                }
                                ResultSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().requestLayout();
                                fragment.isPanelOpen = true;
                            } else {
                                fragment.isPanelOpen = false;
                                ResultSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                ((ExplainLayoutBinding) binding.explainLayout).getRoot().getLayoutParams().height = 0;
                                ResultSheetBinding layoutBinding = fragment.binding;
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
            // MatchFollowingFragment sheet. wordAnimYText is the resting Y, wordAnimHeading the
            // press offset, wordAnimYDesc the bound, and wordAnimDesc the open flag.
            case 11: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            MatchFollowingFragment fragment = (MatchFollowingFragment) target;
                            if (fragment.wordAnimYText == 0) {
                                fragment.wordAnimYText = (int) view.getY();
                            }
                            fragment.wordAnimHeading = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            MatchFollowingFragment fragment = (MatchFollowingFragment) target;
                            PracticeSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.forceHideExplain(binding.explainLayout.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            MatchFollowingFragment fragment = (MatchFollowingFragment) target;
                            float dragY = event.getRawY() + fragment.wordAnimHeading;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.wordAnimYText;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.wordAnimYDesc - dp;
                                if (moveY > maxHeight) {
                                    PracticeSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    PracticeSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = moveY;
                                }
                                PracticeSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().requestLayout();
                                fragment.wordAnimDesc = true;
                            } else {
                                fragment.wordAnimDesc = false;
                                PracticeSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().getLayoutParams().height = 0;
                                PracticeSheetBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.explainLayout.getRoot().requestLayout();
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
            // ReadAnswerFragment sheet. dragStartY is the resting Y, dragOffsetY the press offset,
            // maxSheetHeight the bound, and isSheetOpen the open flag. ACTION_CANCEL returns false
            // here too.
            case 12: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            ReadAnswerFragment fragment = (ReadAnswerFragment) target;
                            if (fragment.dragStartY == 0) {
                                fragment.dragStartY = (int) view.getY();
                            }
                            fragment.dragOffsetY = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            ReadAnswerFragment fragment = (ReadAnswerFragment) target;
                            PracticeSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.attachPanelTouch(binding.explainLayout.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            ReadAnswerFragment fragment = (ReadAnswerFragment) target;
                            float dragY = event.getRawY() + fragment.dragOffsetY;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.dragStartY;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.maxSheetHeight - dp;
                                if (moveY > maxHeight) {
                                    PracticeSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    PracticeSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = moveY;
                                }
                                PracticeSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().requestLayout();
                                fragment.isSheetOpen = true;
                            } else {
                                fragment.isSheetOpen = false;
                                PracticeSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().getLayoutParams().height = 0;
                                PracticeSheetBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.explainLayout.getRoot().requestLayout();
                            }
                            break;
                        }
                        default:
                            return false;
                    }
                }
                return true;
            }
            // SentenceEditFragment sheet. explainVisible is the resting Y, sheetVisible the press
            // offset, explainLevel the bound, and initialized the open flag. ACTION_CANCEL returns
            // false here too.
            case 13: {
                if (view != null && event != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            SentenceEditFragment fragment = (SentenceEditFragment) target;
                            if (fragment.explainVisible == 0) {
                                fragment.explainVisible = (int) view.getY();
                            }
                            fragment.sheetVisible = (int) (view.getY() - event.getRawY());
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            SentenceEditFragment fragment = (SentenceEditFragment) target;
                            PracticeSheetBinding binding = fragment.binding;
                            ij1.h(binding);
                            fragment.setupVideo(binding.explainLayout.getRoot().getLayoutParams().height);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            SentenceEditFragment fragment = (SentenceEditFragment) target;
                            float dragY = event.getRawY() + fragment.sheetVisible;
                            int dp = fragment.getUtils().toDensityPixels(fragment.requireContext(), 14);
                            float startY = fragment.explainVisible;
                            if (startY > dp * 5 + dragY) {
                                int moveY = (int) (startY - dragY);
                                int maxHeight = fragment.explainLevel - dp;
                                if (moveY > maxHeight) {
                                    PracticeSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = maxHeight;
                                } else {
                                    PracticeSheetBinding binding = fragment.binding;
                                    ij1.h(binding);
                                    binding.explainLayout.getRoot().getLayoutParams().height = moveY;
                                }
                                PracticeSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().requestLayout();
                                fragment.initialized = true;
                            } else {
                                fragment.initialized = false;
                                PracticeSheetBinding binding = fragment.binding;
                                ij1.h(binding);
                                binding.explainLayout.getRoot().getLayoutParams().height = 0;
                                PracticeSheetBinding layoutBinding = fragment.binding;
                                ij1.h(layoutBinding);
                                layoutBinding.explainLayout.getRoot().requestLayout();
                            }
                            break;
                        }
                        default:
                            return false;
                    }
                }
                return true;
            }
            case 14:
                // Forwards the event to the ad's handler and returns false.
                return handleAdTouchDelegate(event);
            default:
                // Unlisted kinds, including 1, consume the event with no other effect.
                return true;
        }
    }

    /**
     * Drags the explain sheet of a {@link DiscoveryFragment}. The sheet follows the finger and
     * collapses to zero height when dragged to less than five 14dp steps above its start.
     */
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

    /** Posts the hide callback when a touch starts inside the showing popup and cancels it on release. */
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

    private boolean handleAdTouchDelegate(MotionEvent event) {
        // Every action is forwarded unchanged. A null adView drops the event without error.
        qb_2 adTouchDelegate = ((AdHolder) target).adView;
        if (adTouchDelegate != null) {
            adTouchDelegate.b.a(event);
        }
        // Always false, so the view's own touch handling still runs after the ad's handler.
        return false;
    }
}
