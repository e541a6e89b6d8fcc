/*
 * Routes a click to one of nine behaviours chosen by clickType, reusing three untyped fields whose
 * types differ per case. Types 0 to 2 read the screen position of a speaker icon and ask the
 * adapter's listener, cast to CallbackDispatcher, to show a speak popup for a word or example
 * sentence. Type 3 flips a FlipperViewHolder to its next child. The remaining types pass the view,
 * a task object built from the fields and a factor of 0.96 or 0.98 to ViewAnimator.animateClick.
 */
package app.adapter3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;

import app.theory.adapter.FlipperViewHolder;
import app.theory.adapter.TheoryClickTask;
import app.theory.adapter.TheoryVocabAdapter;

import dispatch.CallbackDispatcher;

import animation.ViewAnimator;

import app.tasks.ActionDialog;

import app.mirenor.MireNorSubmitCallback;
import app.mirenor.ShowResultDialogAction;

import app.ui.binding.ItemTheoryVocabBinding;
import app.ui.binding.LayoutBinding;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.adapter.ClickHandler3;
import app.adapter.ProgressLayoutListener;

import app.banner.events.ValdeToObject2;
import app.banner.events.ToggleCallback;

import adapters.ExampleAdapter;
import adapters.ExampleSentenceAdapter;
import adapters.ExampleViewHolder2;
import adapters.SpeakOptionViewHolder;

import app.dialog.TheoryVocabSheet;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Values 0 through 7 pick their own case; any other value runs the default checkbox case.
     */
    public final int clickType;
    /**
     * Must match the types cast in the chosen case, otherwise onClick throws ClassCastException;
     * for example, type 0 expects a NotebookViewHolder, a NotebookAdapter and a ChildNotebook in
     * target, holder and owner.
     */
    public final Object target;
    public final Object holder;
    public final Object owner;

    public ClickActionListener(
            Object target,
            Object holder,
            Object owner,
            int clickType) {
        this.clickType = clickType;
        this.target = target;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                {
                    NotebookViewHolder viewHolder = (NotebookViewHolder) target;
                    // Local names do not follow the field names: holder supplies the adapter and
                    // owner supplies the notebook entry.
                    NotebookAdapter owner = (NotebookAdapter) holder;
                    ChildNotebook theory = (ChildNotebook) this.owner;
                    ij1.l("$holder", viewHolder);
                    ij1.l("this$0", owner);
                    ij1.l("$theory", theory);
                    // getLocationOnScreen fills this array with the icon's x and y in screen
                    // pixels, which are passed along with the word to the popup call.
                    int[] location = new int[2];
                    ((ImageView) viewHolder.binding.tvDunno).getLocationOnScreen(location);
                    ValdeToObject2 valdeToObject2 = owner.wordListener;
                    // If the adapter has no listener set, the click has no effect.
                    if (valdeToObject2 != null) {
                        ((CallbackDispatcher) valdeToObject2)
                                .showSpeakPopup(theory.getWord(), location);
                        break;
                    }
                    break;
                }
            case 1:
                {
                    // Here target holds the example, holder the SpeakOptionViewHolder and owner
                    // the ExampleSentenceAdapter.
                    ValdeToObject.Example example = (ValdeToObject.Example) target;
                    SpeakOptionViewHolder holder = (SpeakOptionViewHolder) this.holder;
                    ExampleSentenceAdapter adapter =
                            (ExampleSentenceAdapter) owner;
                    ij1.l("$example", example);
                    ij1.l("$holder", holder);
                    ij1.l("this$0", adapter);
                    String exampleEn = example.getE();
                    // An example with no getE text does nothing, and the icon location is never
                    // read.
                    if (exampleEn == null) {
                        break;
                    }
                    final int[] location = new int[2];
                    ((ImageView) holder.binding.method).getLocationOnScreen(location);
                    ValdeToObject2 speakListener = adapter.dictionary;
                    if (speakListener == null) {
                        break;
                    }
                    ((CallbackDispatcher) speakListener)
                            .showSpeakPopup(exampleEn, location);
                    break;
                }
            case 2:
                {
                    // Same flow as type 1, but the icon comes from ivSpeakExample and the listener
                    // from the adapter's speakListener field.
                    ValdeToObject.Example example = (ValdeToObject.Example) target;
                    ExampleViewHolder2 holder = (ExampleViewHolder2) this.holder;
                    ExampleAdapter adapter = (ExampleAdapter) owner;
                    ij1.l("$example", example);
                    ij1.l("$holder", holder);
                    ij1.l("this$0", adapter);
                    String exampleEn = example.getE();
                    if (exampleEn == null) {
                        break;
                    }
                    int[] location = new int[2];
                    ((ImageView) holder.binding.ivSpeakExample).getLocationOnScreen(location);
                    ValdeToObject2 speakListener = adapter.speakListener;
                    if (speakListener == null) {
                        break;
                    }
                    ((CallbackDispatcher) speakListener)
                            .showSpeakPopup(exampleEn, location);
                    break;
                }
            case 3:
                // Here target is the flipper holder itself, holder the vocab item and owner a
                // HomeListAdapter.
                FlipperViewHolder flipperViewHolder = (FlipperViewHolder) target;
                TheoryVocabObject vocabObject = (TheoryVocabObject) holder;
                HomeListAdapter fragment = (HomeListAdapter) owner;
                int itemType = FlipperViewHolder.ITEM_TYPE;
                ij1.l("this$0", flipperViewHolder);
                ij1.l("$theoryVocabObject", vocabObject);
                ij1.l("this$1", fragment);
                // The flip happens first; the child count is then read from the root view and
                // handed, with the holder, adapter and vocab item, to a layout listener.
                flipperViewHolder.flipToNext();
                LayoutBinding layoutBinding = flipperViewHolder.binding;
                int childCount = layoutBinding.rootView.getChildCount();
                // The layout listener is registered on relative3 only when the vocab item is not
                // ellipsized; otherwise the flip is the only effect.
                if (!vocabObject.isEllipsized()) {
                    layoutBinding.relative3.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ProgressLayoutListener(
                                        flipperViewHolder,
                                        fragment,
                                        childCount,
                                        vocabObject));
                    break;
                }
                break;
            case 4:
                ItemTheoryVocabBinding downloadManager = (ItemTheoryVocabBinding) target;
                TheoryVocabAdapter theoryVocabAdapter = (TheoryVocabAdapter) holder;
                TheoryVocabObject theoryVocabObject =
                        (TheoryVocabObject) owner;
                ij1.l("$this_apply", downloadManager);
                ij1.l("this$0", theoryVocabAdapter);
                ij1.l("$vocabObject", theoryVocabObject);
                // Animates the clicked view and runs TheoryClickTask with selector 1, carrying the
                // binding, adapter and vocab item.
                ViewAnimator.animateClick(
                        view,
                        new TheoryClickTask(
                                downloadManager, theoryVocabAdapter, theoryVocabObject, 1),
                        0.96f);
                break;
            case 5:
                ut infoBinding = (ut) target;
                TheoryVocabSheet vocabSheet = (TheoryVocabSheet) holder;
                TheoryVocabObject vocabObject2 = (TheoryVocabObject) owner;
                int defaultValue = TheoryVocabSheet.DEFAULT_VALUE;
                ij1.l("$this_apply", infoBinding);
                ij1.l("this$0", vocabSheet);
                // Animates the binding's image view instead of the clicked view, then runs
                // ClickHandler3 with selector 11 and the vocab item.
                ViewAnimator.animateClick(
                        (ImageView) infoBinding.R,
                        new ClickHandler3(vocabSheet, 11, vocabObject2),
                        0.96f);
                break;
            case 6:
                // The fragment, the oh.x_2 value and the user name string are passed to
                // MireNorSubmitCallback, with factor 0.98 instead of 0.96.
                ViewAnimator.animateClick(
                        view,
                        new MireNorSubmitCallback(
                                (DetailMireNorHappeningFragment) target,
                                (oh.x_2) holder,
                                (String) owner),
                        0.98f);
                break;
            case 7:
                DetailHistoryMireNorFragment detailHistoryMireNorFragment =
                        (DetailHistoryMireNorFragment) target;
                oh.x_2 eventShow = (oh.x_2) holder;
                String str = (String) owner;
                int initialValue = DetailHistoryMireNorFragment.INITIAL_VALUE;
                ij1.l("this$0", detailHistoryMireNorFragment);
                ij1.l("$eventShow", eventShow);
                ij1.l("$nameUser", str);
                // Same shape as type 6, but the task is a ShowResultDialogAction built from the
                // history fragment.
                ViewAnimator.animateClick(
                        view,
                        new ShowResultDialogAction(detailHistoryMireNorFragment, eventShow, str),
                        0.98f);
                break;
            default:
                ToggleCallback toggleCallback = (ToggleCallback) target;
                CheckBox checkBox = (CheckBox) holder;
                ActionDialog actionDialog2 = (ActionDialog) owner;
                ij1.l("$checkbox", checkBox);
                ij1.l("$dialog", actionDialog2);
                // Reuses TheoryClickTask with selector 3, this time carrying the toggle callback,
                // checkbox and dialog instead of vocab data.
                ViewAnimator.animateClick(
                        view, new TheoryClickTask(toggleCallback, checkBox, actionDialog2, 3), 0.96f);
                break;
        }
    }
}
