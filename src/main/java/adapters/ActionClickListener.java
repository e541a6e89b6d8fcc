/*
 * One listener class serves six unrelated click actions, chosen by the integer kind. The four
 * Object slots mean different things per kind and are cast only inside onClick, so arguments that
 * don't match their kind fail with ClassCastException at click time. Kinds 0 and 1 expand or
 * collapse a nested list of meanings or examples by swapping the inner adapter's list and updating
 * the arrow and the more label. Kind 2 acts on a download item's status, kind 3 opens a time
 * picker, kind 4 reports a title and flag then dismisses a dialog, and other kinds start an
 * animated click leading to a note-input callback.
 */
package adapters;

import app.listener.dispatch.RouteItemViewHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.banner.events.ImageClickListener;
import app.banner.events.StringFlagCallback;
import app.download.PartDownloadView;
import app.download.PartKindNotifier;
import app.language.LabelHolder;
import app.language.RequiredInputCallback;
import app.tasks.ActionDialog;
import app.tasks.BottomDialog;
import app.ui.binding.ScreenHolder;
import app.vocabulary.dialog.TimePickerDialog;
import app.ui.touch.IntroduceRouteOneBinding;
import explain.ExplainLayoutBinding;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.practice.VocabularyWordObject2;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

import animation.ViewAnimator;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The slots are typed Object because their types depend on kind; for kind 0 they hold, in
     * order, a ref to the meaning adapter, the word, the row holder and the detail adapter.
     */
    public final Object contents;
    public final Object adapterRef;
    public final Object holder;
    public final Object extra;

    public ActionClickListener(Object o, Object o1, Object o2, Object o3, int i) {
        this.kind = i;
        this.contents = o;
        this.adapterRef = o1;
        this.holder = o2;
        this.extra = o3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ObjectRef adapterContent = (ObjectRef) this.contents;
                VocabularyWordObject2 wordObject = (VocabularyWordObject2) this.adapterRef;
                RouteItemViewHolder holder = (RouteItemViewHolder) this.holder;
                VocabularyDetailAdapter adapter = (VocabularyDetailAdapter) this.extra;
                ij1.l("$adapterContent", adapterContent);
                ij1.l("$wordObject", wordObject);
                ij1.l("$holder", holder);
                ij1.l("this$0", adapter);

                // Toggle between all meanings and only the first three.
                if (adapterContent.element != null && wordObject.getListMean() != null && wordObject.getListMean().size() > 3) {
                    // The guard above skips a row whose inner adapter ref is still empty or whose
                    // word has 3 or fewer meanings, which also keeps the 0 to 2 index loop below
                    // in bounds. size is how many meanings are shown now and meanCount is the full
                    // total, so a mismatch means the row is collapsed. Example: with 5 meanings
                    // and 3 showing, 3 != 5, so all 5 are shown, the arrow turns to 180 and the
                    // label reads collapse; the next tap finds 5 == 5, rebuilds the first 3 and
                    // labels it see more (2).
                    int size = ((WordMeaningAdapter) adapterContent.element).meanings.size();
                    int meanCount = wordObject.getListMean().size();
                    Context context = adapter.context;
                    MeanViewHolder meanViewHolder = (MeanViewHolder) holder;

                    if (size != meanCount) {
                        IntroduceRouteOneBinding binding = meanViewHolder.binding;
                        ((ImageView) binding.arrowView).setRotation(180.0f);
                        ((TextView) binding.moreTextView).setText(context.getString(com.belmevex.migiitoeic.R.string.collapse));
                        WordMeaningAdapter meaningAdapter = (WordMeaningAdapter) adapterContent.element;
                        ArrayList<ValdeToObject.Mean> listMean = wordObject.getListMean();
                        meaningAdapter.getClass();
                        ij1.l("list", listMean);
                        meaningAdapter.meanings = listMean;
                        // notifyDataSetChanged makes the nested list redraw from the swapped list;
                        // without it the old rows stay on screen.
                        meaningAdapter.notifyDataSetChanged();
                    } else {
                        IntroduceRouteOneBinding binding2 = meanViewHolder.binding;
                        ((ImageView) binding2.arrowView).setRotation(0.0f);
                        ArrayList arrayList = new ArrayList();
                        // Copies indices 0 to 2 into a new list, so collapsing leaves the word's
                        // own meanings list unchanged.
                        for (int i = 0; i < 3; i++) {
                            arrayList.add(wordObject.getListMean().get(i));
                        }
                        WordMeaningAdapter meaningAdapter2 = (WordMeaningAdapter) adapterContent.element;
                        meaningAdapter2.getClass();
                        meaningAdapter2.meanings = arrayList;
                        meaningAdapter2.notifyDataSetChanged();
                        ((TextView) binding2.moreTextView).setText(context.getString(com.belmevex.migiitoeic.R.string.see_more) + " (" + (wordObject.getListMean().size() - 3) + ')');
                    }
                }
                return;
            }
            case 1: {
                ObjectRef adapterExample = (ObjectRef) this.contents;
                List list = (List) this.adapterRef;
                ExampleViewHolder exampleViewHolder = (ExampleViewHolder) this.holder;
                WordMeaningAdapter adapter2 = (WordMeaningAdapter) this.extra;
                ij1.l("$adapterExample", adapterExample);
                ij1.l("$holder", exampleViewHolder);
                ij1.l("this$0", adapter2);

                // Toggle between all examples and only the first one.
                if (adapterExample.element != null && list != null && list.size() > 1) {
                    // Same toggle, with one example kept when collapsed. Example: with 4 examples
                    // and 1 showing, 1 != 4, so all 4 show and the label reads collapse; the next
                    // tap finds 4 == 4, keeps only list.get(0) and labels it see more (3). The
                    // guard above skips a null list or a list of a single example.
                    int size2 = ((ExampleAdapter) adapterExample.element).examples.size();
                    int size3 = list.size();
                    ExplainLayoutBinding explanationBinding = exampleViewHolder.binding;
                    Context context2 = adapter2.context;

                    if (size2 != size3) {
                        ((ImageView) explanationBinding.arrowView).setRotation(180.0f);
                        ExampleAdapter exampleAdapter = (ExampleAdapter) adapterExample.element;
                        // The cast requires the list passed at construction to be an ArrayList;
                        // any other List type throws here.
                        exampleAdapter.examples = (ArrayList) list;
                        exampleAdapter.notifyDataSetChanged();
                        ((TextView) explanationBinding.moreTextView).setText(context2.getString(com.belmevex.migiitoeic.R.string.collapse));
                    } else {
                        ((ImageView) explanationBinding.arrowView).setRotation(0.0f);
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(list.get(0));
                        ExampleAdapter exampleAdapter2 = (ExampleAdapter) adapterExample.element;
                        exampleAdapter2.examples = arrayList2;
                        exampleAdapter2.notifyDataSetChanged();
                        ((TextView) explanationBinding.moreTextView).setText(context2.getString(com.belmevex.migiitoeic.R.string.see_more) + " (" + (list.size() - 1) + ')');
                    }
                }
                return;
            }
            case 2: {
                PartDownloadView partDownloadView = (PartDownloadView) this.contents;
                ScreenHolder screenHolder = (ScreenHolder) this.adapterRef;
                ImageClickListener imageClickListener = (ImageClickListener) this.holder;
                ItemDownloadObject itemDownloadObject = (ItemDownloadObject) this.extra;

                int defaultValue = PartDownloadView.DEFAULT_VALUE;

                ij1.l("this$0", partDownloadView);
                ij1.l("$this_apply", screenHolder);
                ij1.l("$itemDownload", itemDownloadObject);
                
                // The status is read from the view's current item, not from the itemDownloadObject
                // passed at construction, which is the one the notifier receives.
                ItemDownloadObject item = partDownloadView.item;
                ij1.h(item);
                int statusDownload = item.getStatusDownload();

                // Status 0 and 3 each trigger their own action; other states are ignored.
                if (statusDownload != 0) {
                    if (statusDownload == 3) {
                        // Status 3 animates the tertiary card and hands the notifier kind 1.
                        ViewAnimator.animateClick((CardView) screenHolder.tertiary, new PartKindNotifier(imageClickListener, itemDownloadObject, 1), 0.9f);
                        return;
                    }
                    return;
                }
                // Status 0 animates the secondary card and hands the notifier kind 0; both paths
                // pass the same listener and item.
                ViewAnimator.animateClick((CardView) screenHolder.secondary, new PartKindNotifier(imageClickListener, itemDownloadObject, 0), 0.9f);
                return;
            }
            case 3: {
                Activity activity = (Activity) this.contents;
                int[] timeArray = (int[]) this.adapterRef;
                TextView timeTextView = (TextView) this.holder;
                String[] stringArray = (String[]) this.extra;
                
                ij1.l("$time", timeArray);
                ij1.l("$title", stringArray);

                // The picker starts from timeArray[0] and timeArray[1], so the array needs at
                // least two entries; the LabelHolder gets the same array, text view and titles.
                new TimePickerDialog(activity, new LabelHolder(timeArray, timeTextView, stringArray), timeArray[0], timeArray[1]).show();
                return;
            }
            case 4: {
                StringFlagCallback listener = (StringFlagCallback) this.contents;
                String[] titleArray = (String[]) this.adapterRef;
                boolean[] boolArray = (boolean[]) this.holder;
                BottomDialog bottomDialog = (ActionDialog) this.extra;

                ij1.l("$title", titleArray);
                ij1.l("$isCheck", boolArray);
                ij1.l("$dialog", bottomDialog);

                if (listener != null) {
                    // Only element 0 of each array is read, and only at click time, so values
                    // stored into the arrays after construction are what get reported. The dialog
                    // is dismissed whether or not a listener was given.
                    listener.onStringFlag(titleArray[0], boolArray[0]);
                }
                bottomDialog.dismiss();
                return;
            }
            default: {
                EditText editText = (EditText) this.contents;
                Activity activity2 = (Activity) this.adapterRef;
                ActionDialog actionDialog = (ActionDialog) this.holder;
                ImageClickListener listener2 = (ImageClickListener) this.extra;

                ij1.l("$edtNote", editText);
                ij1.l("$dialog", actionDialog);

                // The clicked view itself is animated; the note field, activity, dialog and
                // listener all go to the RequiredInputCallback handed to animateClick.
                ViewAnimator.animateClick(view, new RequiredInputCallback(editText, activity2, actionDialog, listener2), 0.96f);
                return;
            }
        }
    }
}
