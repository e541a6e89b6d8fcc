/*
 * Adds words to the open notebook from a JSON list of theory word ids. The ids are parsed and each
 * is looked up in the theory database's words table. Valid rows become ChildNotebook entries
 * appended to listWord and to the matching stored notebook. The adapter is told about the new
 * range before the stored synchronized data is saved. Words already in the notebook with the same
 * theory id are skipped. Nothing is saved unless the stored data holds a notebook whose creation
 * time equals idNotebook.
 */
package app.notebook.listener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.adapter3.NotebookAdapter;
import app.banner.events.ImageClickListener;
import app.theory.db.TheoryDbHelper;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Callback for adding vocabulary to the notebook.
 *
 * Takes a JSON list of word ids, loads the words from the theory database,
 * appends the ones not yet in the notebook and saves the updated notebook data.
 */
public final class VocabImportListener implements ImageClickListener {
    public final DetailNotebookFragment fragment;

    public VocabImportListener(DetailNotebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImage(String json) {
        DetailNotebookFragment theoryFragment = fragment;
        if (json == null || json.length() == 0 || !theoryFragment.isAdded() || theoryFragment.idNotebook == 0) {
            return;
        }
        // The type token tells Gson which list type to build. Malformed JSON gives an empty list,
        // which adds nothing and ends at the size check below.
        Type type = new app.theory.IntListType().getType();
        ArrayList idList;
        try {
            Object parsed = new Gson().fromJson(json, type);
            ij1.h(parsed);
            idList = (ArrayList) parsed;
        } catch (JsonSyntaxException e) {
            idList = new ArrayList();
        }
        SyncDataVocabQues Notebooks = null;
        try {
            if (theoryFragment.getPrefs().getSynchronized().length() != 0) {
                Notebooks = (SyncDataVocabQues) new Gson().fromJson(theoryFragment.getPrefs().getSynchronized(), SyncDataVocabQues.class);
            }
        } catch (JsonSyntaxException e) {
        }
        Context context = theoryFragment.requireContext();
        TheoryDbHelper dbObj = new TheoryDbHelper(context);
        Context context1 = theoryFragment.requireContext();
        ArrayList<TheoryVocabObject> vocabList = new ArrayList<>();
        // The helper's database is opened only when the helper has none yet.
        if (dbObj.database == null) {
            dbObj.database = TheoryDbHelper.openTheoryDatabase(context1);
        }
        Iterator idIterator = idList.iterator();
        while (idIterator.hasNext()) {
            // Each element is unboxed as an Integer, matching the list type requested from Gson.
            int id = ((Integer) idIterator.next()).intValue();
            SQLiteDatabase db = dbObj.database;
            ij1.h(db);
            // LIMIT 1 caps each id at one row, so the cursor loop adds at most one word per id,
            // and the cursor is closed after every query.
            Cursor cursor = db.rawQuery("SELECT * FROM words WHERE id = (?) COLLATE NOCASE LIMIT 1", new String[]{String.valueOf(id)});
            ij1.k("rawQuery(...)", cursor);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int theoryId = cursor.getInt(cursor.getColumnIndex("id"));
                    String word = cursor.getString(cursor.getColumnIndex("word"));
                    String pronounce = cursor.getString(cursor.getColumnIndex("pronounce"));
                    int level = cursor.getInt(cursor.getColumnIndex("level"));
                    String shortMean = cursor.getString(cursor.getColumnIndex("short_mean"));
                    String mean = cursor.getString(cursor.getColumnIndex("means"));
                    TheoryVocabObject TheoryVocabObject = new TheoryVocabObject(theoryId, word, pronounce, level, shortMean, mean);
                    vocabList.add(TheoryVocabObject);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        // The time is taken once, so every word added by one call shares the same creation time.
        long currentTimeMillis = System.currentTimeMillis();
        int sizeBefore = theoryFragment.listWord.size();
        boolean added = false;
        for (TheoryVocabObject theory : vocabList) {
            if (theory.getWord() != null && theory.getWord().length() != 0
                    && theory.getPronounce() != null && theory.getPronounce().length() != 0
                    && theory.getShortMean() != null && theory.getShortMean().length() != 0
                    && theory.getId() != null) {
                boolean exists = false;
                Iterator wordIterator = theoryFragment.listWord.iterator();
                while (true) {
                    if (!wordIterator.hasNext()) {
                        break;
                    }
                    ChildNotebook vocabNotebookObj = (ChildNotebook) wordIterator.next();
                    // Only type 1 entries with the same theory id count as already present, so
                    // other entries never block an import. A repeated id in the input is also
                    // caught here, since its first copy is already in listWord.
                    if (vocabNotebookObj.getType() == 1 && vocabNotebookObj.getIdFromDbTheory() == theory.getId().intValue()) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    String word2 = theory.getWord();
                    ij1.h(word2);
                    String pronounce2 = theory.getPronounce();
                    ij1.h(pronounce2);
                    String shortMean2 = theory.getShortMean();
                    ij1.h(shortMean2);
                    // The same ChildNotebook object is added to listWord here and, below, to the
                    // stored notebook, so the two hold the same entry for this word.
                    ChildNotebook ChildNotebook = new ChildNotebook(currentTimeMillis, word2, pronounce2, shortMean2, "", "");
                    ChildNotebook.setType(1);
                    ChildNotebook.setIdFromDbTheory(theory.getId());
                    theoryFragment.listWord.add(ChildNotebook);
                    SyncDataVocabQues.User user;
                    // Without stored data or a matching notebook, the word still appears on
                    // screen, but added stays false and nothing is saved.
                    if (Notebooks != null && (user = Notebooks.getUser()) != null && user.getNotebooks() != null) {
                        Iterator<Notebook> notebookIterator = Notebooks.getUser().getNotebooks().iterator();
                        while (notebookIterator.hasNext()) {
                            Notebook vocabNotebookObj2 = notebookIterator.next();
                            if (vocabNotebookObj2.getTimeCreate() == theoryFragment.idNotebook) {
                                vocabNotebookObj2.getListWord().add(ChildNotebook);
                                added = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        int sizeAfter = theoryFragment.listWord.size();
        Collection collection = theoryFragment.listWord;
        // If no word was added, for example because every id was already present or unknown, the
        // method ends with no adapter update or save.
        if (collection == null || collection.isEmpty() || sizeBefore == sizeAfter) {
            return;
        }
        // showState is called with the flags used when words exist, the reverse of the call
        // ItemRemoveListener makes for an emptied list.
        theoryFragment.showState(true, false, false);
        NotebookAdapter notebookAdapter = theoryFragment.theoryAdapter;
        if (notebookAdapter != null) {
            ArrayList listTheory = theoryFragment.listWord;
            ij1.l("listTheory", listTheory);
            notebookAdapter.notebooks = listTheory;
            // Example: 5 words before and 2 added gives (5, 2).
            notebookAdapter.notifyItemRangeInserted(sizeBefore, sizeAfter - sizeBefore);
        }
        // added is true once any word reaches the stored notebook. The long toast is shown only
        // while the fragment is attached, and the save follows either way.
        if (added && Notebooks != null) {
            if (theoryFragment.isAdded()) {
                Toast.makeText(theoryFragment.requireContext(), theoryFragment.getString(R.string.add_vocab_successful), 1).show();
            }
            DetailNotebookFragment.saveNotebookData(theoryFragment, Notebooks);
        }
    }
}
