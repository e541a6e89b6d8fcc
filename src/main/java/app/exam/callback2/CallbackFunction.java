/*
 * Adapts several fragment and view-model actions to one two-argument function, with the action
 * picked by the integer kind fixed at construction. Calls arrive at l, which forwards to invoke.
 * For kinds 0–11, invoke casts its arguments to an Integer position and a View and passes them to
 * invokeCallback. Any other kind reads them as a Boolean checked flag and a numeric question id
 * and updates QuestionReviewViewModel's selection. ownerOf, nameOf and signatureOf report, for
 * each kind, the owner class, member name and JVM descriptor the callback stands for.
 */
package app.exam.callback2;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Set;

import app.adapter.ClickHandler3;
import animation.ViewAnimator;
import kotlin.jvm.internal.FunctionReferenceImpl;
// import speaking.SpeakingQuesFragment;
// import speaking.SpeechTask;
import speaking.VoiceTaskRunner;
import app.viewmodel.QuestionReviewUiState;
import app.viewmodel.QuestionReviewViewModel;
import kotlin.Unit;
import dh.p_2;

/**
 * Two-argument callback covering 13 kinds. Kinds 0–3 act on SpeakingQuestionFragment in this
 * package, 4–7 on SpeakingQuesFragment, 8–11 on speaking.SpeakingQuestionFragment, and 12 on
 * QuestionReviewViewModel. Within 0–11, even kinds map to recordCallBack and odd kinds to
 * stopRecordCallBack.
 */
public final class CallbackFunction extends oh.m_2 implements nh.c_2 {
    /**
     * Chooses the branch in every switch below; it is final, so one instance always performs the
     * same action.
     */
    public final int kind;
    /**
     * The object each branch acts on. It is cast, not checked, on each call, so a receiver of the
     * wrong type for its kind throws ClassCastException only when the callback fires.
     */
    public final Object receiver;

    public CallbackFunction(int kind, Object receiver) {
        // The owner class, member name and JVM signature each kind stands for: ownerOf and below.
        // A new kind needs matching entries in ownerOf, nameOf, signatureOf, invokeCallback and
        // invoke.
        super(2);
        this.receiver = receiver;
        this.kind = kind;
    }

    /**
     * Kinds 8–11 give speaking.SpeakingQuestionFragment and 12 gives QuestionReviewViewModel;
     * every other value, negative or too large included, reaches the default and gives this
     * package's SpeakingQuestionFragment.
     */
    private static Class<?> ownerOf(int kind) {
        switch (kind) {
/* app kind of another code version: nothing creates it (SpeakingQuesFragment exists nowhere in the tree); not built:
            case 4:
            case 5:
            case 6:
            case 7:
                return SpeakingQuesFragment.class;
*/
            case 8:
            case 9:
            case 10:
            case 11:
                return speaking.SpeakingQuestionFragment.class;
            case 12:
                return QuestionReviewViewModel.class;
            default:
                return SpeakingQuestionFragment.class;
        }
    }

    /**
     * Odd kinds from 1 to 11 name stopRecordCallBack and 12 names changeSelectedItemIds.
     * Everything else falls back to recordCallBack. For example, kind 10 is not listed, so it
     * returns recordCallBack.
     */
    private static String nameOf(int kind) {
        switch (kind) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
                return "stopRecordCallBack";
            case 12:
                return "changeSelectedItemIds";
            default:
                return "recordCallBack";
        }
    }

    /**
     * Uses the same case split as nameOf, so name and descriptor always agree for a kind. The
     * recording pair takes (Integer, View) and the selection change takes (boolean, int); all of
     * them return void.
     */
    private static String signatureOf(int kind) {
        switch (kind) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
                return "stopRecordCallBack(Ljava/lang/Integer;Landroid/view/View;)V";
            case 12:
                return "changeSelectedItemIds(ZI)V";
            default:
                return "recordCallBack(Ljava/lang/Integer;Landroid/view/View;)V";
        }
    }

    // Stores the tapped index on the owner and runs the record/stop action with a click animation
    public final void invokeCallback(Integer position, View view) {
        // Every branch follows one pattern. It casts receiver, writes the tapped position into the
        // fragment's index field, then passes a follow-up object to ViewAnimator.animateClick on
        // the tapped view. The index is written before the animation is scheduled.
        switch (kind) {
            case 0:
                SpeakingQuestionFragment f = (SpeakingQuestionFragment) receiver;
                int num = SpeakingQuestionFragment.DEFAULT_INDEX;
                f.getClass();
                ij1.h(position);
                // Unboxing here means a null position throws NullPointerException before any
                // animation starts.
                f.currentIndex = position.intValue();
                // Even kinds build a ClickHandler3 that receives the position directly as well as
                // the fragment.
                ViewAnimator.animateClick(view, new ClickHandler3(f, 19, position), 0.96f);
                return;
            case 1:
                SpeakingQuestionFragment f2 = (SpeakingQuestionFragment) receiver;
                int num2 = SpeakingQuestionFragment.DEFAULT_INDEX;
                f2.getClass();
                ij1.h(position);
                f2.currentIndex = position.intValue();
                // Odd kinds build a VoiceAudioCallback from the fragment alone, without the
                // position argument.
                ViewAnimator.animateClick(view, new VoiceAudioCallback(f2, 4), 0.96f);
                return;
            // Kind 2 repeats kind 0 step for step, and kind 3 repeats kind 1.
            case 2:
                SpeakingQuestionFragment f3 = (SpeakingQuestionFragment) receiver;
                int num3 = SpeakingQuestionFragment.DEFAULT_INDEX;
                f3.getClass();
                ij1.h(position);
                f3.currentIndex = position.intValue();
                ViewAnimator.animateClick(view, new ClickHandler3(f3, 19, position), 0.96f);
                return;
            case 3:
                SpeakingQuestionFragment f4 = (SpeakingQuestionFragment) receiver;
                int num4 = SpeakingQuestionFragment.DEFAULT_INDEX;
                f4.getClass();
                ij1.h(position);
                f4.currentIndex = position.intValue();
                ViewAnimator.animateClick(view, new VoiceAudioCallback(f4, 4), 0.96f);
                return;
/* app kind of another code version: nothing creates it (SpeakingQuesFragment exists nowhere in the tree); not built:
            case 4:
                SpeakingQuesFragment f5 = (SpeakingQuesFragment) receiver;
                int i = SpeakingQuesFragment.INITIAL_STATE;
                f5.getClass();
                ij1.h(position);
                f5.subQuestionIndex = position.intValue();
                ViewAnimator.animateClick(view, new ClickHandler3(f5, 22, position), 0.96f);
                return;
            case 5:
                SpeakingQuesFragment f6 = (SpeakingQuesFragment) receiver;
                int i2 = SpeakingQuesFragment.INITIAL_STATE;
                f6.getClass();
                ij1.h(position);
                f6.subQuestionIndex = position.intValue();
                ViewAnimator.animateClick(view, new SpeechTask(f6, 6), 0.96f);
                return;
            case 6:
                SpeakingQuesFragment f7 = (SpeakingQuesFragment) receiver;
                int i3 = SpeakingQuesFragment.INITIAL_STATE;
                f7.getClass();
                ij1.h(position);
                f7.subQuestionIndex = position.intValue();
                ViewAnimator.animateClick(view, new ClickHandler3(f7, 22, position), 0.96f);
                return;
            case 7:
                SpeakingQuesFragment f8 = (SpeakingQuesFragment) receiver;
                int i4 = SpeakingQuesFragment.INITIAL_STATE;
                f8.getClass();
                ij1.h(position);
                f8.subQuestionIndex = position.intValue();
                ViewAnimator.animateClick(view, new SpeechTask(f8, 6), 0.96f);
                return;
*/
            case 8:
                // Same pattern for speaking.SpeakingQuestionFragment: the position goes to
                // contentIndex, and the follow-up is a ClickHandler3 (tag 23, with the position)
                // or a VoiceTaskRunner.
                speaking.SpeakingQuestionFragment f9 = (speaking.SpeakingQuestionFragment) receiver;
                int i5 = speaking.SpeakingQuestionFragment.initialIndex;
                f9.getClass();
                ij1.h(position);
                f9.contentIndex = position.intValue();
                ViewAnimator.animateClick(view, new ClickHandler3(f9, 23, position), 0.96f);
                return;
            case 9:
                speaking.SpeakingQuestionFragment f10 = (speaking.SpeakingQuestionFragment) receiver;
                int i6 = speaking.SpeakingQuestionFragment.initialIndex;
                f10.getClass();
                ij1.h(position);
                f10.contentIndex = position.intValue();
                ViewAnimator.animateClick(view, new VoiceTaskRunner(f10, 6), 0.96f);
                return;
            case 10:
                speaking.SpeakingQuestionFragment f11 = (speaking.SpeakingQuestionFragment) receiver;
                int i7 = speaking.SpeakingQuestionFragment.initialIndex;
                f11.getClass();
                ij1.h(position);
                f11.contentIndex = position.intValue();
                ViewAnimator.animateClick(view, new ClickHandler3(f11, 23, position), 0.96f);
                return;
            // Any kind not matched above, 11 included, lands here and casts receiver to
            // speaking.SpeakingQuestionFragment.
            default:
                speaking.SpeakingQuestionFragment f12 = (speaking.SpeakingQuestionFragment) receiver;
                int i8 = speaking.SpeakingQuestionFragment.initialIndex;
                f12.getClass();
                ij1.h(position);
                f12.contentIndex = position.intValue();
                ViewAnimator.animateClick(view, new VoiceTaskRunner(f12, 6), 0.96f);
                return;
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Every path returns Unit.INSTANCE, the Kotlin no-value result a function object must
        // return.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Kinds 0–11 all take this route. Arguments of other types than Integer and View throw
            // ClassCastException at the casts.
            case 0:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 1:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 2:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 3:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 4:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 5:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 6:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 7:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 8:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 9:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 10:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            case 11:
                invokeCallback((Integer) obj, (View) obj2);
                return unit;
            default:
                // Selects or deselects an item and keeps the "all selected" state in sync
                boolean checked = ((Boolean) obj).booleanValue();
                // obj2 is read through Number, so any boxed numeric type is accepted and reduced
                // with intValue.
                int questionId = ((Number) obj2).intValue();
                QuestionReviewViewModel f13 = (QuestionReviewViewModel) receiver;
                androidx.lifecycle.MutableLiveData questionsState = f13.questionsState;
                androidx.lifecycle.MutableLiveData reviewUiStateAlias = f13.reviewUiStateAlias;
                // When checking, checkItem records the id first. The size of reviewUiStateAlias's
                // checkedIds, or null when there is no state or no set, is then passed to ij1.c
                // with the question list's size, or null when there is no list. That result
                // decides whether setCheckedAll(true) runs.
                if (checked) {
                    f13.checkItem(questionId);
                    QuestionReviewUiState reviewUiState = (QuestionReviewUiState) reviewUiStateAlias.getValue();
                    Set checkedIds;
                    Integer checkedCount;
                    if (reviewUiState != null && (checkedIds = reviewUiState.checkedIds) != null) {
                        checkedCount = checkedIds.size();
                    } else {
                        checkedCount = null;
                    }
                    ArrayList arrayList = (ArrayList) questionsState.getValue();
                    if (ij1.c(checkedCount, arrayList != null ? Integer.valueOf(arrayList.size()) : null)) {
                        f13.setCheckedAll(true);
                    }
                } else {
                    androidx.lifecycle.MutableLiveData checkedItemIds = f13.reviewUiState;
                    // current is dereferenced for checkedIds two lines below, so an unset
                    // reviewUiState ends in NullPointerException.
                    Object current = checkedItemIds.getValue();
                    ij1.h(current);
                    Set remaining = p_2.H1(((QuestionReviewUiState) current).checkedIds);
                    // Set has only remove(Object), so questionId is boxed to Integer and removes
                    // the matching id. An id that is not present leaves the set unchanged.
                    remaining.remove(questionId);
                    QuestionReviewUiState reviewUiState2 = (QuestionReviewUiState) checkedItemIds.getValue();
                    // The state is read again and replaced with a copy carrying the reduced set.
                    // If the value is null by now, null is stored.
                    checkedItemIds.setValue(reviewUiState2 != null ? QuestionReviewUiState.copy$default(reviewUiState2, false, remaining, false, false, false, 29) : null);
                    QuestionReviewUiState reviewUiState3 = (QuestionReviewUiState) reviewUiStateAlias.getValue();
                    if (reviewUiState3 != null) {
                        Set set2 = reviewUiState3.checkedIds;
                        if (set2 != null) {
                            int size = set2.size();
                            ArrayList list = (ArrayList) questionsState.getValue();
                            // When unchecking, the checked count is compared with one less than
                            // the list size. For example, with 10 questions and 9 left checked, 9
                            // == 10 - 1 and setCheckedAll(false) runs. With no list the target is
                            // -1, which no size can match.
                            if (size == (list != null ? list.size() : 0) - 1) {
                                f13.setCheckedAll(false);
                            }
                        }
                    }
                }
                return unit;
        }
    }

    /** The adapter calls this as its two-argument function: the same as invoke. */
    @Override
    public Object l(Object obj, Object obj2) {
        return invoke(obj, obj2);
    }
}
