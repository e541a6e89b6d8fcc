/*
 * Toggles the saved mark of one vocab item in a TheoryVocabFragment, given its index, and keeps
 * the synchronized user data in step. After the toggle it adds or removes the item's word in the
 * user's vocab list. It then writes the whole sync data as JSON to AppPreferences, posts result 0
 * through the fragment's view model and redraws that row in the adapter.
 */
package app.theory;

import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.language.AppPreferences;
import app.viewmodel.AppEventViewModel;
import app.banner.events.IdCallback;

import java.util.ArrayList;
import java.util.List;

import app.theory.adapter.TheoryVocabAdapter;

public final class VocabSaveListener implements IdCallback {
    public final TheoryVocabFragment owner;

    public VocabSaveListener(TheoryVocabFragment theoryVocabFragment) {
        this.owner = theoryVocabFragment;
    }

    @Override
    public final void onIdSelected(Integer n) {
        TheoryVocabFragment theoryVocabFragment = this.owner;
        // A null index, a null list or an index at or past the list end changes nothing.
        if (n == null) return;
        if (theoryVocabFragment.itemList != null) {
            int n2 = n;
            ArrayList<TheoryVocabObject> arrayList = theoryVocabFragment.itemList;
            ij1.h(arrayList);
            if (n2 < arrayList.size()) {
                // A detached fragment is left untouched, including the item's flag.
                if (!theoryVocabFragment.isAdded()) return;
                ArrayList<TheoryVocabObject> arrayList1 = theoryVocabFragment.itemList;
                ij1.h(arrayList1);
                Object object = arrayList1.get(n);
                ij1.k("get(...)", object);
                TheoryVocabObject theoryVocab = (TheoryVocabObject)object;
                // The flag is flipped before any further check, so an empty word, or missing sync
                // data, user or vocab list, returns with the item already toggled but nothing
                // stored and the row not redrawn.
                theoryVocab.setSave(theoryVocab.isSave() ^ true);
                String word = theoryVocab.getWord();
                if (word == null || word.length() == 0) return;

                if (theoryVocabFragment.syncData != null) {
                    SyncDataVocabQues syncData = theoryVocabFragment.syncData;
                    SyncDataVocabQues.User user = syncData.getUser();
                    if (user == null) {
                        return;
                    }
                    List<String> vocabularyList = user.getVocabData();
                    if (vocabularyList == null) return;
                    // The new state decides the direction: an item that was unsaved is now saved
                    // and its word appended; add does not check for an existing entry, and remove
                    // drops only the first match.
                    if (!theoryVocab.isSave()) {
                        vocabularyList.remove(word);
                    } else {
                        vocabularyList.add(word);
                    }

                    AppPreferences appPreferences = theoryVocabFragment.getPrefs();
                    // The whole sync data object is serialized and stored, not only the vocab
                    // list.
                    String jsonData = new Gson().toJson(theoryVocabFragment.syncData);
                    ij1.k("toJson(...)", jsonData);
                    appPreferences.setSynchronized(jsonData);

                    theoryVocabFragment.getViewModel().postResult(0);

                    /* update item */
                    ArrayList<TheoryVocabObject> arrayList2 = theoryVocabFragment.itemList;
                    ij1.h(arrayList2);
                    // Puts back the same object read from this index; the row is then redrawn from
                    // the fragment's list.
                    arrayList2.set(n, theoryVocab);

                    TheoryVocabAdapter theoryVocabAdapter = theoryVocabFragment.vocabAdapter;
                    if (theoryVocabAdapter != null) {
                        ArrayList<TheoryVocabObject> arrayList3 = theoryVocabFragment.itemList;
                        ij1.h(arrayList3);
                        int n3 = n;
                        theoryVocabAdapter.items = arrayList3;
                        theoryVocabAdapter.notifyItemChanged(n3);
                    }
                }
            }
        }
    }
}
