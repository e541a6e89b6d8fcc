/*
 * Reacts to answers from note-related UI that carry an index i, a word str and a note str2. The
 * int type chooses both the action and the fragment class that target is cast to. Type 0 stores a
 * note on a MoreVocabFragment: it updates the list item and the adapter row, saves the note to
 * VocabLocalDB keyed by word, and posts a view-model event. Type 1 and the default open the
 * add-note dialog on a MoreVocabFragment or a DetailNotebookFragment, each guarded by a flag so
 * only one dialog opens at a time.
 */
package app.notebook;

import app.base.BaseFragment;
import app.banner.events.AnswerCallback;
import app.language.AppUtils;
import app.notebook.listener.NotebookCallbacks;
import app.theory.adapter.SavedVocabAdapter;
import app.adapter2.KeyBuilder;
import app.vocab.local.VocabLocalDBItem;

import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment;
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class VocabResultCallback implements AnswerCallback {
    public final int type;
    /**
     * Must be a MoreVocabFragment for types 0 and 1 and a DetailNotebookFragment otherwise; a
     * mismatch fails at the cast.
     */
    public final BaseFragment target;

    public VocabResultCallback(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnswer(Integer i, String str, String str2) {
        switch (type) {
            case 0:
                if (i != null && str != null) {
                    MoreVocabFragment fragment = (MoreVocabFragment) target;
                    if (fragment.vocabList != null && str2 != null) {
                        ArrayList list = fragment.vocabList;
                        // An index at or beyond the list size, or an empty note, changes nothing;
                        // with 4 items, i = 4 is dropped.
                        if (i.intValue() < list.size() && str2.length() > 0) {
                            ((TheoryVocabObject) KeyBuilder.itemAt(fragment.vocabList, i)).setNote(str2);
                            SavedVocabAdapter savedVocabAdapter = fragment.vocabAdapter;
                            if (savedVocabAdapter != null) {
                                // The adapter is pointed at the same list before the single
                                // changed row is redrawn.
                                savedVocabAdapter.words = fragment.vocabList;
                                savedVocabAdapter.notifyItemChanged(i.intValue());
                            }
                            TheoryVocabObjectLocal theoryVocabObjectLocal = new TheoryVocabObjectLocal();
                            theoryVocabObjectLocal.setWord(str);
                            theoryVocabObjectLocal.setNoteVocab(str2);
                            String word = theoryVocabObjectLocal.getWord();
                            String json = new Gson().toJson(theoryVocabObjectLocal);
                            // Stored as TheoryVocabObjectLocal JSON under the word, the same
                            // format VocabFetchCallback reads back to restore notes.
                            VocabLocalDB.lock.save(fragment.requireContext(), new VocabLocalDBItem(word, json));
                            fragment.getViewModel().postSearchResult("ON_CLICK_SAVE_FROM_MORE_VOCABULARY");
                        }
                    }
                }
                return;
            case 1:
                if (i != null && str != null) {
                    MoreVocabFragment fragment = (MoreVocabFragment) target;
                    // The flag blocks a second dialog. The type-0 VocabActionCallback handed to
                    // the dialog is what clears it, through its onDoubleTap.
                    if (!fragment.isShowingAddNoteDialog) {
                        fragment.isShowingAddNoteDialog = true;
                        AppUtils.showAddNoteDialog(fragment.requireActivity(), str2, i, str, fragment.onDeleteClick, new VocabActionCallback(fragment, 0));
                    }
                }
                return;
            default:
                if (i != null && str != null) {
                    DetailNotebookFragment fragment = (DetailNotebookFragment) target;
                    // The same guard for the notebook screen, using isDialogShowing and a
                    // NotebookCallbacks of type 0.
                    if (!fragment.isDialogShowing) {
                        fragment.isDialogShowing = true;
                        AppUtils.showAddNoteDialog(fragment.requireActivity(), str2, i, str, fragment.onSwipeListener, new NotebookCallbacks(fragment, 0));
                    }
                }
                return;
        }
    }
}
