/*
 * Sets a new note on the word at a given index in the fragment's listWord, refreshes that adapter
 * row, then sets the same note in the stored synchronized notebook data and saves it. The stored
 * word is found by its position within the notebook whose creation time equals idNotebook, so the
 * stored list is taken to be in screen order.
 */
package app.notebook.listener;

import app.adapter3.NotebookAdapter;
import app.banner.events.AnswerCallback;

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
 * Callback for handling vocabulary note modification.
 *
 * Updates the note of a word in the list and in the stored notebook data, then saves that data.
 */
public final class NoteChangeListener implements AnswerCallback {
    public final DetailNotebookFragment fragment;

    public NoteChangeListener(DetailNotebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnswer(Integer index, String text, String note) {
        DetailNotebookFragment theoryFragment = fragment;
        if (index == null || text == null || note == null || !theoryFragment.isAdded() || theoryFragment.idNotebook == 0L) {
            return;
        }
        // An empty note is not stored, and an index at or past the list size is dropped before any
        // list access.
        if (index.intValue() >= theoryFragment.listWord.size() || note.length() <= 0) {
            return;
        }
        ((ChildNotebook) theoryFragment.listWord.get(index)).setNote(note);
        NotebookAdapter notebookAdapter = theoryFragment.theoryAdapter;
        if (notebookAdapter != null) {
            ArrayList listVocabulary = theoryFragment.listWord;
            int position = index.intValue();
            ij1.l("listVocabulary", listVocabulary);
            notebookAdapter.notebooks = listVocabulary;
            // Only the changed row is rebound, since a note edit does not move other rows.
            notebookAdapter.notifyItemChanged(position);
        }
        SyncDataVocabQues Notebooks = null;
        try {
            if (theoryFragment.getPrefs().getSynchronized().length() != 0) {
                Notebooks = (SyncDataVocabQues) new Gson().fromJson(theoryFragment.getPrefs().getSynchronized(), SyncDataVocabQues.class);
            }
        } catch (JsonSyntaxException e) {
        }
        SyncDataVocabQues.User user;
        if (Notebooks != null && (user = Notebooks.getUser()) != null && user.getNotebooks() != null) {
            Iterator<Notebook> notebookIterator = Notebooks.getUser().getNotebooks().iterator();
            while (notebookIterator.hasNext()) {
                Notebook Notebook = notebookIterator.next();
                if (Notebook.getTimeCreate() == theoryFragment.idNotebook) {
                    Iterator<ChildNotebook> wordIterator = Notebook.getListWord().iterator();
                    // The loop skips index entries, so the next element is the stored word. For
                    // index 2 it calls next twice, and the third element gets the note.
                    for (int i = 0; i < index.intValue() && wordIterator.hasNext(); i++) {
                        wordIterator.next();
                    }
                    if (wordIterator.hasNext()) {
                        wordIterator.next().setNote(note);
                        DetailNotebookFragment.saveNotebookData(theoryFragment, Notebooks);
                        return;
                    }
                    // If the stored notebook has fewer than index plus one words, nothing is
                    // saved, and the search ends at this first matching notebook.
                    return;
                }
            }
        }
    }
}
