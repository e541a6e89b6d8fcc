/*
 * Removes the word at a selected position from the fragment's listWord, updates the adapter rows,
 * then deletes the same word from the stored synchronized notebook data and saves that data. The
 * screen list and the stored data are matched by creation time rather than by position. If the
 * stored data is absent or malformed, only the screen list changes.
 */
package app.notebook.listener;

import android.util.Log;

import app.adapter3.NotebookAdapter;
import app.banner.events.IdCallback;

import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callback for removing a ChildNotebook
 *
 * Deletes a specific vocabulary from the notebook list and from the
 * stored notebook data, then saves that data.
 */
public final class ItemRemoveListener implements IdCallback {
    public final DetailNotebookFragment fragment;

    public ItemRemoveListener(DetailNotebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIdSelected(Integer position) {
        // Positions outside 0 to size minus one are ignored, so a late callback after an earlier
        // removal cannot hit the wrong index or throw.
        if (position == null || position < 0 || position >= fragment.listWord.size()) {
            return;
        }
        // The creation time is read before removal because it is the only key used later to find
        // the stored copy of this word.
        long timeCreate = ((ChildNotebook) fragment.listWord.get(position)).getTimeCreate();
        fragment.listWord.remove(position.intValue());
        NotebookAdapter notebookAdapter = fragment.theoryAdapter;
        if (notebookAdapter != null) {
            ArrayList listVocabulary = fragment.listWord;
            int index = position.intValue();
            ij1.l("listVocabulary", listVocabulary);
            Log.d("check_po", "int2 = " + notebookAdapter.notebooks.size() + "_" + listVocabulary.size());
            notebookAdapter.notebooks = listVocabulary;
            NotebookAdapter transition = notebookAdapter;
            transition.notifyItemRemoved(index);
            // After removal, the rows from the index to the end shift up. For example, with 5
            // words and position 2 removed, the list has 4 words and rows 2 and 3 are rebound so
            // their positions stay current.
            transition.notifyItemRangeChanged(index, notebookAdapter.notebooks.size() - index);
        }
        if (fragment.listWord.size() == 0) {
            fragment.showState(false, true, false);
        }
        SyncDataVocabQues Notebooks = null;
        try {
            if (fragment.getPrefs().getSynchronized().length() != 0) {
                Notebooks = (SyncDataVocabQues) new Gson().fromJson(fragment.getPrefs().getSynchronized(), SyncDataVocabQues.class);
            }
        } catch (JsonSyntaxException e) {
        }
        SyncDataVocabQues.User user;
        if (Notebooks == null || (user = Notebooks.getUser()) == null || user.getNotebooks() == null) {
            return;
        }
        Iterator<Notebook> notebookIterator = Notebooks.getUser().getNotebooks().iterator();
        while (notebookIterator.hasNext()) {
            Notebook Notebook = notebookIterator.next();
            if (Notebook.getTimeCreate() == fragment.idNotebook) {
                Iterator<ChildNotebook> wordIterator = Notebook.getListWord().iterator();
                while (wordIterator.hasNext()) {
                    ChildNotebook ChildNotebook = wordIterator.next();
                    if (ChildNotebook.getTimeCreate() == timeCreate) {
                        // Returning right after this removal saves once and stops the iterator
                        // from advancing over a list that was just changed under it.
                        Notebook.getListWord().remove(ChildNotebook);
                        DetailNotebookFragment.saveNotebookData(fragment, Notebooks);
                        return;
                    }
                }
                return;
            }
        }
    }
}
