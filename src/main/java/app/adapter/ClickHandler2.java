/*
 * One click listener class serves many screens: an integer action code picked at construction
 * selects which branch of onClick runs. The target and payload are stored untyped and cast inside
 * each branch, so the code must be paired with the matching object types or the click fails with a
 * ClassCastException. Several branches pass a ClickHandler3 or another callback object to
 * ViewAnimator.scaleClick. Others call a listener directly with one field of the payload, or build
 * a Bundle for billing navigation. Any code without its own case falls to the default branch,
 * which expects a TextView and an ActionDialog.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.ObjectSlideImage;
import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.model.exam.ObjectResult1;
import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent;
import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.practice.NumberAnswerObject;
import com.belmevex.migiitoeic.model.result.ObjWrongQuesResult;
import com.belmevex.migiitoeic.model.route.Detail;
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject;
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.PreparePracticeMireNorFragment;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment;
import com.belmevex.migiitoeic.view.fragment.theory.game.PracticeGameFragment;
import com.google.android.gms.internal.ads.ij1;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.adapter2.SlideImageAdapter;
import app.adapter3.HomeListAdapter;
import app.adapter3.ImageAdapter;
import app.adapter3.NotebookAdapter;
import app.adapter.route.AnswerChooseAdapter2;
import app.adapter.route.DayPassAdapter;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.banner.events.PairCallback;
/* app kind of another code version: nothing creates it; not built:
import app.banner.events.PositionCallback;
*/
import app.billing.PremiumPackageAdapter;
import app.billing.PremiumPackageViewHolder;
/* holders read only for their static init, which the tree does not hold; not built:
import app.download.DownloadItemHolder;
*/
import app.mirenor.callbacks.StartPracticeCallback;
import app.language.AppUtils;
import app.language.DismissCallback;
import app.listener.dispatch.RouteItemViewHolder;
/* holders read only for their static init, which the tree does not hold; not built:
import app.practice.AnswerNumberHolder;
*/
import adapter.MultiTypeAdapter;
/* holders read only for their static init, which the tree does not hold; not built:
import app.result.WrongQuestionHolder;
import app.theory.adapter.GrammarViewHolder;
*/
import app.theory.adapter.SavedVocabAdapter;
import app.theory.adapter.SavedVocabAdapter2;
import app.theory.adapter.TheoryVocabAdapter;

import animation.ViewAnimator;

import app.ui.binding.ExamViewBinding;
import app.ui.binding.ScreenHolder;
/* app kind of another code version: nothing creates it; not built:
import databinding.PracticeQuestionBinding;
import app.ui.binding.UpgradeBinding;
*/

import app.tasks.ActionDialog;
import androidx.appcompat.app.AlertDialog;

import app.player.TheoryActionCallback;
import app.player.PracticeQuestionChildFragment;

import kotlin.jvm.functions.Function1;

import bindings.ExplainLayoutBinding;

import app.dialog.UpgradePremiumDialog;

import app.practice.PracticeQuestionFragment;
import app.practice.ReadingListeningQuestionFragment;

import theory.GrammarRelateClickAction;
import theory.TheoryGrammarRelatedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch of onClick and is fixed for the life of the listener. It also fixes how
     * target and payload are cast.
     */
    public final int action;
    /**
     * The role of target changes per code. It is usually the adapter or fragment (the this$0
     * label), but in case 1 it is the data item and in cases 21 and 22 it is a binding.
     */
    public final Object target;
    public final Object payload;

    /**
     * The argument order (target, code, payload) differs from the field order. Callers must pass
     * the code second.
     */
    public ClickHandler2(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Declared but never assigned or read in any branch below.
        ArrayList list = null;
        Object payload = this.payload;
        Object target = this.target;
        // The codes used for ClickHandler3 inside these branches are not this switch's numbers.
        // Case 8 sends 4, case 9 sends 5, case 12 sends 6 and case 16 sends 14, so renumbering
        // here must not change those arguments.
        switch (i) {
            case 0:
                {
                    ResultAdapter adapter = (ResultAdapter) target;
                    ObjectResult1 result = (ObjectResult1) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$objectResult1", result);
                    // The result screen action itself lives in ClickHandler3 code 0. This branch
                    // only supplies the view, the handler and the 0.96 factor to scaleClick.
                    ViewAnimator.scaleClick(view, new ClickHandler3(adapter, 0, result), 0.96F);
                    return;
                }
            case 1:
                {
                    ObjectSlideImage image = (ObjectSlideImage) target;
                    SlideImageAdapter adapter = (SlideImageAdapter) payload;
                    ij1.l("$data", image);
                    ij1.l("this$0", adapter);
                    // A slide whose action string has length 0 ignores the tap completely, with no
                    // animation and no callback.
                    if (image.getAction().length() > 0) {
                        ViewAnimator.scaleClick(view, new ClickHandler3(adapter, 1, image), 0.96F);
                    }
                    return;
                }
            case 2:
                {
                    NotebookAdapter adapter = (NotebookAdapter) target;
                    ChildNotebook notebook = (ChildNotebook) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$theory", notebook);
                    ViewAnimator.scaleClick(view, new ClickHandler3(adapter, 2, notebook), 0.96F);
                    return;
                }
            case 3:
                {
                    ImageAdapter adapter = (ImageAdapter) target;
                    String image = (String) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$image", image);
                    ViewAnimator.scaleClick(view, new ClickHandler3(adapter, 3, image), 0.96F);
                    return;
                }
            case 4:
                {
                    ImageClickListener callback = (ImageClickListener) target;
                    NumberAnswerObject object = (NumberAnswerObject) payload;
                    ij1.l("$answerObject", object);
                    // The callback is optional: a null listener makes the tap a no-op. Only
                    // getNumberTitle2() of the answer object is forwarded, not the object itself.
                    if (callback != null) {
                        callback.onImage(object.getNumberTitle2());
                    }
                    return;
                }
            case 5:
                {
                    Function1 function = (Function1) target;
                    ObjWrongQuesResult result = (ObjWrongQuesResult) payload;
                    ij1.l("$obj", result);
                    // A null function turns the tap into a no-op. Otherwise it receives the
                    // sentence number of the wrong-answer result.
                    if (function != null) {
                        function.invoke(result.getNumberSentence());
                    }
                    return;
                }
            case 6:
                {
                    AnswerChooseAdapter2 adapter = (AnswerChooseAdapter2) target;
                    TestLevelRouteObject.ContentQuestion question = (TestLevelRouteObject.ContentQuestion) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$content", question);
                    // The listener is read from the adapter at click time, not at bind time, so a
                    // listener assigned after binding still receives the tap.
                    IdCallback callback = adapter.listener;
                    if (callback != null) {
                        // The argument is the question's fragment position, not the adapter row.
                        callback.onIdSelected(question.getPosFragment());
                    }
                    return;
                }
            case 7:
                {
                    DayPassAdapter adapter = (DayPassAdapter) target;
                    Detail.DayPass pass = (Detail.DayPass) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$dayPass", pass);
                    List<com.belmevex.migiitoeic.model.route.Process> processes = pass.getProcesses();
                    Integer integer = pass.getNameDayPass();
                    // The day's process list and its name number go to the adapter's two-argument
                    // listener in that order, with no animation step.
                    adapter.listener.invoke(processes, integer);
                    return;
                }
            case 8:
                {
                    TheoryVocabAdapter adapter = (TheoryVocabAdapter) target;
                    TheoryVocabObject object = (TheoryVocabObject) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$vocabObject", object);
                    ViewAnimator.scaleClick(view, new ClickHandler3(adapter, 4, object), 0.96F);
                    return;
                }
            case 9:
                {
                    ImageClickListener callback = (ImageClickListener) target;
                    TheoryGrammarObject object = (TheoryGrammarObject) payload;
                    ij1.l("$grammarObject", object);
                    // Unlike the adapter-based branches, the listener itself becomes the
                    // ClickHandler3 target under code 5.
                    ViewAnimator.scaleClick(view, new ClickHandler3(callback, 5, object), 0.96F);
                    return;
                }
            case 10:
                {
                    SavedVocabAdapter2 adapter = (SavedVocabAdapter2) target;
                    TheoryVocabObject object = (TheoryVocabObject) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$theory", object);
                    // SavedVocabAdapter2 reads onSaveClick, while case 11 reads wordListener from
                    // SavedVocabAdapter. Both forward only the word string and skip the call when
                    // the listener is null.
                    ImageClickListener callback = adapter.onSaveClick;
                    if (callback != null) {
                        callback.onImage(object.getWord());
                    }
                    return;
                }
            case 11:
                {
                    SavedVocabAdapter adapter = (SavedVocabAdapter) target;
                    TheoryVocabObject object = (TheoryVocabObject) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$theory", object);
                    ImageClickListener callback = adapter.wordListener;
                    if (callback != null) {
                        callback.onImage(object.getWord());
                    }
                    return;
                }
            case 12:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                    TheoryVocabObject object = (TheoryVocabObject) payload;
                    ij1.l("this$0", adapter);
                    ij1.l("$theoryObject", object);
                    // The same vocab type as case 8 goes to ClickHandler3 under code 6 instead of
                    // 4, because the receiving adapter differs.
                    ViewAnimator.scaleClick(view, new ClickHandler3(adapter, 6, object), 0.96F);
                    return;
                }
            case 13:
                {
                    Function1 onPayment = (Function1) target;
                    // The payload is cast to PremiumPackageViewHolder and held through its
                    // RouteItemViewHolder supertype, which is enough to reach itemView.
                    RouteItemViewHolder holder = (PremiumPackageViewHolder) payload;
                    int classInit = PremiumPackageViewHolder.classInit;
                    ij1.l("$onPayment", onPayment);
                    ij1.l("this$0", holder);
                    // The position is worked out at click time from the holder's current parent,
                    // so it reflects moves since binding.
                    RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                    // A detached item view (null parent) sends -1 to the payment callback.
                    // getChildAdapterPosition can also return RecyclerView.NO_POSITION, which is
                    // -1, so the callback must handle -1 either way.
                    onPayment.invoke(recyclerView == null ? -1 : recyclerView.getChildAdapterPosition(holder.itemView));
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 14:
                {
                    PositionCallback callback = (PositionCallback) target;
                    TheoryGrammarObject.TheoryGrammarRelateObject object = (TheoryGrammarObject.TheoryGrammarRelateObject) payload;
                    int classInit = TheoryGrammarRelatedView.classInit;
                    ij1.l("$grammarRelate", object);
                    ViewAnimator.scaleClick(view, new GrammarRelateClickAction(callback, object), 0.96F);
                    return;
                }
*/
            case 15:
                {
                    UpgradePremiumDialog fragment = (UpgradePremiumDialog) target;
                    com.belmevex.migiitoeic.databinding.DialogUpgradePremiumBsBinding binding = (com.belmevex.migiitoeic.databinding.DialogUpgradePremiumBsBinding) payload;
                    int classInit = UpgradePremiumDialog.classInit;
                    ij1.l("this$0", fragment);
                    ij1.l("$this_apply", binding);
                    Bundle bundle = new Bundle();
                    PremiumPackageAdapter adapter = fragment.premiumPackageAdapter;
                    // If premiumPackageAdapter was never set, this branch ends in an exception and
                    // toBillingFragment is never called.
                    if (adapter == null) {
                        ij1.T("premiumPackageAdapter");
                        throw null;
                    }
                    // The Bundle carries every package's billing bundle plus, under CHOSEN_INDEX,
                    // the item the DiscreteScrollView shows at the moment of the tap.
                    bundle.putParcelableArrayList("BILLING_BUNDLES", adapter.buildBillingBundles());
                    bundle.putInt("CHOSEN_INDEX", ((DiscreteScrollView) binding.rvPremiumPackage).getCurrentItem());
                    fragment.toBillingFragment(bundle);
                    return;
                }
            case 16:
                {
                    PairCallback callback = (PairCallback) target;
                    ItemDownloadObject object = (ItemDownloadObject) payload;
                    ij1.l("$itemDownload", object);
                    // This branch scales with 0.9 rather than 0.96 and uses ClickHandler3 code 14.
                    ViewAnimator.scaleClick(view, new ClickHandler3(callback, 14, object), 0.9F);
                    return;
                }
            case 17:
                {
                    PreparePracticeMireNorFragment fragment = (PreparePracticeMireNorFragment) target;
                    ObjectInfoEvent.Event event = (ObjectInfoEvent.Event) payload;
                    int classInit = PreparePracticeMireNorFragment.classInit;
                    ij1.l("this$0", fragment);
                    ij1.l("$objectEvent", event);
                    // The practice start logic is in StartPracticeCallback, which gets the
                    // fragment and the event.
                    ViewAnimator.scaleClick(view, new StartPracticeCallback(fragment, event), 0.96F);
                    return;
                }
            case 18:
                {
                    UpgradeFragment fragment = (UpgradeFragment) target;
                    com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding binding = (com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding) payload;
                    int classInit = UpgradeFragment.DEFAULT_INDEX;
                    ij1.l("this$0", fragment);
                    ij1.l("$this_apply", binding);
                    // A user id above 0 counts as logged in. With 0 or a negative id the tap
                    // offers login instead of billing.
                    if (fragment.getPrefs().getUserId() > 0) {
                        Bundle bundle = new Bundle();
                        PremiumPackageAdapter adapter = fragment.packageAdapter;
                        // Unlike case 15, a missing package adapter here stores a null list
                        // instead of throwing.
                        bundle.putParcelableArrayList("BILLING_BUNDLES", adapter != null ? adapter.buildBillingBundles() : null);
                        bundle.putInt("CHOSEN_INDEX", ((DiscreteScrollView) binding.rvPremiumPackage).getCurrentItem());
                        fragment.getNavController().navigate(R.id.action_home_fragment_to_billingFragment, bundle);
                    } else if (!fragment.isShowingDialog) {
                        fragment.isShowingDialog = true;
                        FragmentActivity activity = fragment.requireActivity();
                        fragment.getUtils().showRequestLoginRegisterDialog(activity, fragment.onRestoreAction);
                    }
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 19:
                {
                    PracticeQuestionBinding binding = (PracticeQuestionBinding) target;
                    PracticeQuestionFragment fragment = (PracticeQuestionFragment) payload;
                    int classInit = PracticeQuestionFragment.classInit;
                    ij1.l("$this_apply", binding);
                    ij1.l("this$0", fragment);
                    ViewAnimator.scaleClick(view, new ClickAction(binding, 24, fragment), 0.96F);
                    return;
                }
            case 20:
                {
                    PracticeQuestionBinding binding = (PracticeQuestionBinding) target;
                    ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) payload;
                    int classInit = ReadingListeningQuestionFragment.classInit;
                    ij1.l("$this_apply", binding);
                    ij1.l("this$0", fragment);
                    ViewAnimator.scaleClick(view, new ClickAction(binding, 26, fragment), 0.96F);
                    return;
                }
*/
            case 21:
                {
                    ExamViewBinding binding = (ExamViewBinding) target;
                    PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) payload;
                    int classInit = PracticeQuestionChildFragment.classInit;
                    ij1.l("$this_apply", binding);
                    ij1.l("this$0", fragment);
                    // The numeric argument picks the branch inside TheoryActionCallback: 0 here
                    // and 3 in case 22.
                    ViewAnimator.scaleClick(view, new TheoryActionCallback(binding, fragment, 0), 0.96F);
                    return;
                }
            case 22:
                {
                    app.ui.binding.DownloadViews binding = (app.ui.binding.DownloadViews) target;
                    TheoryDownloadFragment fragment = (TheoryDownloadFragment) payload;
                    int classInit = TheoryDownloadFragment.DEFAULT_TYPE;
                    ij1.l("$this_apply", binding);
                    ij1.l("this$0", fragment);
                    ViewAnimator.scaleClick(view, new app.player.TheoryActionCallback(binding, fragment, 3), 0.96F);
                    return;
                }
            case 23:
                {
                    TheoryFlashCardFragment fragment = (TheoryFlashCardFragment) target;
                    ScreenHolder binding = (ScreenHolder) payload;
                    String tag = TheoryFlashCardFragment.TAG;
                    ij1.l("this$0", fragment);
                    ij1.l("$this_apply", binding);
                    // The branch acts on the state before the tap. It shuffles and shows the
                    // exchange icon when the list was unshuffled, and only switches back to the
                    // shuffle icon when it was shuffled.
                    if (!fragment.isShuffled) {
                        ((ImageView) binding.quinary).setImageResource(R.drawable.ic_exchange);
                        HomeListAdapter adapter = fragment.adapter;
                        if (adapter == null) {
                            ij1.T("adapter");
                            throw null;
                        }
                        // Example: with 10 cards and skippedCount 3, positions 3 to 9 are shuffled
                        // in place, and the adapter then holds only those 7 cards.
                        int position = fragment.skippedCount;
                        // Shuffle only the cards from the current position on
                        if (position >= 0 && position < adapter.getItemCount()) {
                            Collections.shuffle(adapter.items.subList(position, adapter.getItemCount()));
                            // subList returns a view over the previous list, so the adapter's new
                            // list shares storage with the old one.
                            adapter.items = adapter.items.subList(position, adapter.getItemCount());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ((ImageView) binding.quinary).setImageResource(R.drawable.ic_shuffle);
                    }
                    // The flag flips last, after the icon reflects the old state, so successive
                    // taps alternate the two paths.
                    fragment.isShuffled ^= true;
                    return;
                }
            case 24:
                {
                    Fragment fragment = (PracticeGameFragment) target;
                    AlertDialog dialog = (AlertDialog) payload;
                    String tag = PracticeGameFragment.TAG;
                    ij1.l("this$0", fragment);
                    ij1.l("$dialogUpdate", dialog);
                    // A fixed store URL is opened through AppUtils.openUrl with the fragment's
                    // activity. The update dialog passed as payload is dismissed afterwards.
                    AppUtils.openUrl(fragment.requireActivity(),
                            "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox");
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    // This branch is reached by every code without its own case, so an unknown
                    // code casts target to TextView and payload to ActionDialog.
                    TextView textView = (TextView) target;
                    ActionDialog dialog = (ActionDialog) payload;
                    ij1.l("$this_apply", textView);
                    ij1.l("$dialog", dialog);
                    // The TextView itself is the view passed to scaleClick, not the clicked view.
                    // DismissCallback receives the dialog with code 10.
                    ViewAnimator.scaleClick(textView, new DismissCallback(dialog, 10), 0.96F);
                    return;
                }
        }
    }
}
