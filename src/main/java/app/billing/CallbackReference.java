/*
 * Acts as a Kotlin one-argument function reference whose target is picked by an int type. The
 * constructor gives the superclass an owner class, method name and JVM descriptor for that type,
 * and invoke switches on the same type to run the matching behaviour against the bound receiver.
 * Type 0 builds billing bundles from a PremiumPackageAdapter and routes them to its payment or
 * dismiss callback. Types 1 and 3 go through onItemSelected, type 2 forwards a Bundle to an
 * UpgradePremiumDialog, type 4 navigates from a PracticeResultFragment, and type 5 returns the int
 * from AppUtils.getTypeFromKind.
 */
package app.billing;

import android.content.Context;
import android.os.Bundle;

import animation.ViewAnimator;

import app.banner.events.IdCallback;
import app.dialog.AnswerPreviewFragment;
import app.dialog.UpgradePremiumDialog;
import app.language.AppUtils;

import kotlin.jvm.functions.Function1;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.answer.AnswerSpeakingWritingTesFragment;
import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeResultFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.gson.Gson;

import kotlin.Unit;

import question.cache.QuestionDBItem;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CallbackReference extends FunctionReferenceImpl implements Function1 {
    /**
     * Read by invoke and onItemSelected to choose a branch, so it must match the receiver's class
     * or the casts there throw ClassCastException; in the metadata helpers 0 falls under default,
     * while in invoke default handles 5.
     */
    public final int type;

    /**
     * The metadata helpers are static because arguments to super cannot touch instance state;
     * arity 1 matches Function1, and o becomes the receiver that invoke later casts.
     */
    public CallbackReference(final int n, final Object o) {
        super(1, o, targetOwner(n), targetName(n), targetSignature(n), 0);
        this.type = n;
    }

    private static Class<?> targetOwner(final int n) {
        return switch (n) {
            default -> PremiumPackageAdapter.class;
            case 1 -> AnswerPreviewFragment.class;
            case 2 -> UpgradePremiumDialog.class;
            case 3 -> AnswerSpeakingWritingTesFragment.class;
            case 4 -> PracticeResultFragment.class;
            case 5 -> AppUtils.class;
        };
    }

    private static String targetName(final int n) {
        return switch (n) {
            default -> "onPayment";
            case 1 -> "itemCallback";
            case 2 -> "toBillingFragment";
            case 3 -> "itemCallback";
            case 4 -> "callbackItemWrongQues";
            case 5 -> "getTypeFromKind";
        };
    }

    /**
     * Descriptors use JVM syntax: "(Ljava/lang/String;)I" for type 5 means one String in and an
     * int out, and "(I)V" means one int in and nothing returned.
     */
    private static String targetSignature(final int n) {
        return switch (n) {
            default -> "onPayment(I)V";
            case 1 -> "itemCallback(Ljava/lang/Integer;)V";
            case 2 -> "toBillingFragment(Landroid/os/Bundle;)V";
            case 3 -> "itemCallback(Ljava/lang/Integer;)V";
            case 4 -> "callbackItemWrongQues(Ljava/lang/String;)V";
            case 5 -> "getTypeFromKind(Ljava/lang/String;)I";
        };
    }

    /**
     * For type 1 the id goes to the fragment's clickCallback when one is set, and the fragment is
     * dismissed either way, so a missing callback still closes it; n is passed through as is, null
     * included.
     */
    public final void onItemSelected(final Integer n) {
        switch (this.type) {
            case 1: {
                final AnswerPreviewFragment answerPreviewFragment = (AnswerPreviewFragment) this.receiver;
                final IdCallback clickCallback = answerPreviewFragment.clickCallback;
                if (clickCallback != null) {
                    clickCallback.onIdSelected(n);
                }
                answerPreviewFragment.dismiss();
                return;
            }
            default: {
/* app kind of another code version (type 3: nothing creates it; the fragment has no getPreferenceHelper/examId/exam); not built:
                final AnswerSpeakingWritingTesFragment answerSpeakingWritingTesFragment = (AnswerSpeakingWritingTesFragment) this.receiver;
                answerSpeakingWritingTesFragment.getPreferenceHelper();
                final ViewAnimator questionStore = QuestionDB.Companion;
                final Context context = answerSpeakingWritingTesFragment.requireContext();
                answerSpeakingWritingTesFragment.getPreferenceHelper();
                final String examId = answerSpeakingWritingTesFragment.examId;
                // The exam is recorded under "question_exam" before navigating away.
                questionStore.saveQuestion(context, new QuestionDBItem("question_exam", examId));
                final Bundle bundle = new Bundle();
                // n is unboxed here, so a null Integer throws NullPointerException.
                bundle.putInt("POS_QUES_HIS", n);
                bundle.putString("TYPE", "speaking_writing");
                bundle.putBoolean("IS_HISTORY", true);
                // EXAM_JSON is only put when exam is non-null, so the destination must cope with
                // the key being absent.
                if (answerSpeakingWritingTesFragment.exam != null) {
                    bundle.putString("EXAM_JSON", new Gson().toJson(answerSpeakingWritingTesFragment.exam));
                }
                answerSpeakingWritingTesFragment.getNavController()
                        .navigate(R.id.action_answerSpeakingWritingTesFragment_to_exam_test_fragment, bundle);
                return;
*/
            }
        }
    }

    @Override
    public final Object invoke(final Object o) {
        // Function1 must return an Object, so each branch standing for a void target returns Unit;
        // only the default branch yields a real value.
        final Unit instance = Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                // A non-Number argument throws ClassCastException and null throws
                // NullPointerException before any bundle is built.
                final int chosenIndex = ((Number) o).intValue();
                final PremiumPackageAdapter adapter = (PremiumPackageAdapter) this.receiver;
                final Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("BILLING_BUNDLES", adapter.buildBillingBundles());
                bundle.putInt("CHOSEN_INDEX", chosenIndex);
                // A user id above zero sends the bundle to paymentCallback; otherwise
                // dismissCallback runs and the bundle is dropped, so with id 0 the tap just
                // closes.
                if (adapter.preferenceHelper.getUserId() > 0) {
                    adapter.paymentCallback.invoke(bundle);
                } else {
                    adapter.dismissCallback.invoke();
                }
                return instance;
            }
            case 1: {
                // Types 1 and 3 share onItemSelected, which does the per-type work.
                this.onItemSelected((Integer) o);
                return instance;
            }
            case 2: {
                final Bundle bundle = (Bundle) o;
                final UpgradePremiumDialog upgradePremiumDialog = (UpgradePremiumDialog) this.receiver;
                upgradePremiumDialog.toBillingFragment(bundle);
                return instance;
            }
            case 3: {
                this.onItemSelected((Integer) o);
                return instance;
            }
            case 4: {
                final String numberSentence = (String) o;
                final PracticeResultFragment practiceResultFragment = (PracticeResultFragment) this.receiver;
                // A null sentence number skips navigation but still returns Unit.
                if (numberSentence != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_SHOW_ANSWER", true);
                    bundle.putString("NUMBER_SENTENCE", numberSentence);
                    bundle.putString("KIND", practiceResultFragment.kind);
                    bundle.putBoolean("IS_RESULT", true);
                    practiceResultFragment.getNavController()
                            .navigate(R.id.action_practice_result_fragment_to_part_practice_fragment, bundle);
                }
                return instance;
            }
            default: {
                final String kind = (String) o;
                // The int result is autoboxed for the Object return; a non-String argument fails
                // at the cast.
                return AppUtils.getTypeFromKind(kind);
            }
        }
    }
}
