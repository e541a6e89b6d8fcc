/*
 * Carries out vocabulary-tab actions for a TheoryVocabFragment, both as an answer callback for
 * notes and as a double-tap callback, with a type code fixed at construction picking the branch in
 * each method. In onAnswer, type 0 stores a note on a vocab item, redraws its row and saves it
 * locally, while any other type opens the add-note dialog guarded by the fragment's dialogShowing
 * field. In onDoubleTap, types 0 and 1 clear that guard, types 2 to 5 report the chosen or full
 * vocab list as JSON with status type minus two, type 6 hides the detail container, and any other
 * type opens a store page.
 */
package app.theory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal;
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.adapter2.KeyBuilder;
import app.banner.events.AnswerCallback;
import app.banner.events.DoubleTapListener;
import app.banner.events.StatusCallback;
import app.language.AppUtils;
import app.theory.adapter.TheoryVocabAdapter;
import app.vocab.local.VocabLocalDBItem;

import java.util.ArrayList;

import app.ui.binding.WordDetailBinding;

public final class VocabCallback implements AnswerCallback, DoubleTapListener {
    public final int type;
    public final TheoryVocabFragment owner;

    /**
     * The owner is the fragment whose fields every branch reads or changes; the type never changes
     * afterwards.
     */
    public VocabCallback(TheoryVocabFragment theoryVocabFragment, int n) {
        this.type = n;
        this.owner = theoryVocabFragment;
    }

    @Override
    public void onAnswer(Integer position, String word, String text) {
        switch (this.type) {
            default: {
                TheoryVocabFragment theoryVocabFragment = this.owner;
                // dialogShowing turns a second request into a no-op until a type 0 or 1
                // onDoubleTap clears it; a null position or word returns before the flag is set.
                if (position == null || word == null || theoryVocabFragment.dialogShowing) {
                    return;
                }

                theoryVocabFragment.dialogShowing = true;
                AppUtils appUtils = theoryVocabFragment.getUtils();
                FragmentActivity activity = theoryVocabFragment.requireActivity();
                VocabCallback vocabCallback = theoryVocabFragment.ukSpeakListener;
                // This type-1 instance clears dialogShowing when its onDoubleTap runs, which is
                // what lets another dialog open later.
                VocabCallback addNoteListener = new VocabCallback(theoryVocabFragment, 1);
                appUtils.getClass();
                AppUtils.showAddNoteDialog(activity, text, position, word, vocabCallback, addNoteListener);
                return;
            }
            case 0: {
                TheoryVocabFragment theoryVocabFragment = this.owner;
                // Any null input leaves the switch with nothing changed.
                if (position == null || word == null || theoryVocabFragment.itemList == null || text == null) {
                    break;
                }

                int n2 = ((Number)position).intValue();
                ArrayList<TheoryVocabObject> arrayList = theoryVocabFragment.itemList;
                ij1.h(arrayList);
                // An index at or past the list end, or an empty note, is dropped; with 10 items,
                // position 10 is ignored while 9 is stored.
                if (n2 >= arrayList.size() || text.length() <= 0) {
                    break;
                }

                // The item is changed in place, so itemList already holds the new note before the
                // adapter is handed the list.
                TheoryVocabObject theoryVocab = (TheoryVocabObject) KeyBuilder.elementAt(theoryVocabFragment.itemList, position);
                theoryVocab.setNote(text);
                TheoryVocabAdapter theoryVocabAdapter = theoryVocabFragment.vocabAdapter;
                if (theoryVocabAdapter != null) {
                    ArrayList<TheoryVocabObject> arrayList1 = theoryVocabFragment.itemList;
                    ij1.h(arrayList1);
                    int n3 = position;
                    // The adapter gets the fragment's own list instance, and only the edited row
                    // is redrawn.
                    theoryVocabAdapter.items = arrayList1;
                    theoryVocabAdapter.notifyItemChanged(n3);
                }
                // Only the word and the note go into the local record, which Gson serializes and
                // pairs with the word; other fields of the vocab item are not part of it.
                TheoryVocabObjectLocal theoryVocabLocal = new TheoryVocabObjectLocal();
                theoryVocabLocal.setWord(word);
                theoryVocabLocal.setNoteVocab(text);
                String string = theoryVocabLocal.getWord();
                ij1.h(string);
                String string2 = new Gson().toJson(theoryVocabLocal);
                VocabLocalDBItem vocabLocalDBItem = new VocabLocalDBItem(string, string2);
                // requireContext throws if the fragment has been detached by the time a note is
                // saved.
                VocabLocalDB.lock.insert(theoryVocabFragment.requireContext(), vocabLocalDBItem);
            }
        }
    }

    @Override
    public void onDoubleTap() {
        TheoryVocabFragment theoryVocabFragment;
        TheoryVocabAdapter theoryVocabAdapter;
        switch (this.type) {
            // Type 7 and every unlisted type share this branch, which opens a fixed store page
            // only while the fragment is added, since requireActivity would throw otherwise.
            case 7:
            default: {
                theoryVocabFragment = this.owner;
                if (theoryVocabFragment.isAdded()) {
                    AppUtils appUtils = theoryVocabFragment.getUtils();
                    FragmentActivity fragmentActivity = theoryVocabFragment.requireActivity();
                    appUtils.getClass();
                    AppUtils.openUrl(fragmentActivity, "https://play.google.com/store/apps/details?id=com.example.wordbook");
                }
                return;
            }
            case 6: {
                theoryVocabFragment = this.owner;

                // Hides the container of the detail binding, whereas TheoryClickListener's default
                // code hides the content root.
                WordDetailBinding binding = theoryVocabFragment.getBinding();
                ij1.h(binding);
                ((RelativeLayout) binding.container).setVisibility(View.GONE);
                return;
            }
            case 5: {
                theoryVocabFragment = this.owner;
                // When the adapter exists and is expanded, only items marked isChooseGame are
                // sent; otherwise the whole itemList is serialized unfiltered.
                if ((theoryVocabAdapter = theoryVocabFragment.vocabAdapter) != null && theoryVocabAdapter.expanded) {
                    ArrayList<TheoryVocabObject> arrayList = new ArrayList<>();
                    ArrayList<TheoryVocabObject> arrayList2 = theoryVocabFragment.itemList;
                    ij1.h(arrayList2);
                    // The new list holds the same item objects in itemList order; none are copied.
                    for (TheoryVocabObject theoryVocab : arrayList2) {
                        if (!theoryVocab.isChooseGame()) continue;
                        arrayList.add(theoryVocab);
                    }
                    // When actionListener is null nothing is sent, though the filtered list has
                    // already been built.
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 3;
                        String string = new Gson().toJson(arrayList);

                        statusCallback.onStatus(n, string);
                    }
                } else {
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 3;
                        // If itemList is null here, Gson turns it into the text null.
                        String string = new Gson().toJson(theoryVocabFragment.itemList);

                        statusCallback.onStatus(n, string);
                    }
                }
                return;
            }
            case 4: {
                theoryVocabFragment = this.owner;
                // Same steps as type 5, reporting status 2.
                if ((theoryVocabAdapter = theoryVocabFragment.vocabAdapter) != null && theoryVocabAdapter.expanded) {
                    ArrayList<TheoryVocabObject> arrayList = new ArrayList<>();
                    ArrayList<TheoryVocabObject> arrayList2 = theoryVocabFragment.itemList;
                    ij1.h(arrayList2);
                    for (TheoryVocabObject theoryVocab : arrayList2) {
                        if (!theoryVocab.isChooseGame()) continue;
                        arrayList.add(theoryVocab);
                    }
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 2;
                        String string = new Gson().toJson(arrayList);

                        statusCallback.onStatus(n, string);
                    }
                } else {
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 2;
                        String string = new Gson().toJson(theoryVocabFragment.itemList);

                        statusCallback.onStatus(n, string);
                    }
                }
                return;
            }
            case 3: {
                theoryVocabFragment = this.owner;
                // Same steps as type 5, reporting status 1.
                if ((theoryVocabAdapter = theoryVocabFragment.vocabAdapter) != null && theoryVocabAdapter.expanded) {
                    ArrayList<TheoryVocabObject> arrayList = new ArrayList<>();
                    ArrayList<TheoryVocabObject> arrayList2 = theoryVocabFragment.itemList;
                    ij1.h(arrayList2);
                    for (TheoryVocabObject theoryVocab : arrayList2) {
                        if (!theoryVocab.isChooseGame()) continue;
                        arrayList.add(theoryVocab);
                    }
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 1;
                        String string = new Gson().toJson(arrayList);

                        statusCallback.onStatus(n, string);
                    }
                } else {
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 1;
                        String string = new Gson().toJson(theoryVocabFragment.itemList);

                        statusCallback.onStatus(n, string);
                    }
                }
                return;
            }
            case 2: {
                theoryVocabFragment = this.owner;
                // Example: type 2 with an expanded adapter and 8 items, 3 of them marked, calls
                // onStatus with 0 and a JSON array of those 3 items; collapsed, all 8 are sent.
                if ((theoryVocabAdapter = theoryVocabFragment.vocabAdapter) != null && theoryVocabAdapter.expanded) {
                    ArrayList<TheoryVocabObject> arrayList = new ArrayList<>();
                    ArrayList<TheoryVocabObject> arrayList2 = theoryVocabFragment.itemList;
                    ij1.h(arrayList2);
                    for (TheoryVocabObject theoryVocab : arrayList2) {
                        if (!theoryVocab.isChooseGame()) continue;
                        arrayList.add(theoryVocab);
                    }
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 0;
                        String string = new Gson().toJson(arrayList);

                        statusCallback.onStatus(n, string);
                    }
                } else {
                    StatusCallback statusCallback = theoryVocabFragment.actionListener;
                    if (statusCallback != null) {
                        Integer n = 0;
                        String string = new Gson().toJson(theoryVocabFragment.itemList);

                        statusCallback.onStatus(n, string);
                    }
                }
                return;
            }
            case 1: {
                theoryVocabFragment = this.owner;
                // Type 1 is the listener given to the add-note dialog; clearing the flag lets
                // onAnswer open a dialog again.
                theoryVocabFragment.dialogShowing = false;
                return;
            }
            case 0: {
                theoryVocabFragment = this.owner;
                // Type 0 clears the same guard as type 1.
                theoryVocabFragment.dialogShowing = false;
            }
        }
    }
}
