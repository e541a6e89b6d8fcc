/*
 * Carries out the review screen's actions on the fragment's saved word list, chosen by a numeric
 * action id. As an answer callback, id 0 stores a note for one word, both in the list and in
 * VocabLocalDB. Any other id opens the add-note dialog and hands it a new id-0 instance, so the
 * dialog's answer returns to the note-saving branch. As a double-tap listener, ids 1 to 4 export
 * either the chosen words or the whole list as JSON to the fragment's listeners, ids 5 and 6
 * forward 0 or 1 to selectionHelper, and id 0 and unlisted ids clear isDataLoaded.
 */
package app.notebook;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.banner.events.AnswerCallback;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.banner.events.StatusCallback;
import app.adapter2.KeyBuilder;
import app.language.AppUtils;
import app.theory.adapter.SavedVocabAdapter2;
import app.vocab.local.VocabLocalDBItem;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal;
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class VocabActionCallback2 implements AnswerCallback, DoubleTapListener {

    /**
     * The action id is fixed at construction. ScaleClickListener creates ids 1 to 6, and the note
     * dialog path creates id 0.
     */
    public final int actionId;
    public final VocabReviewFragment fragment;

    public VocabActionCallback2(VocabReviewFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onAnswer(Integer index, String word, String content) {

        final VocabReviewFragment fragment = this.fragment;
        switch (actionId) {

            case 0:
                if (index != null && word != null) {
                    // Nothing is saved for a null list, null content, an index past the end or
                    // empty content. So this path can never clear a note to empty.
                    if (fragment.savedVocabList != null && content != null) {

                        ArrayList arrayList = fragment.savedVocabList;
                        if ((index) < arrayList.size() && content.length() > 0) {
                            // The in-memory item is updated first, so the adapter can redraw just
                            // that row with notifyItemChanged.
                            Object object = KeyBuilder.get(fragment.savedVocabList, index);
                            ((TheoryVocabObject) object).setNote(content);
                            SavedVocabAdapter2 adapter = fragment.vocabAdapter;
                            if (adapter != null) {
                                ArrayList savedList = fragment.savedVocabList;
                                int position = index;
                                adapter.setItems(savedList);
                                adapter.notifyItemChanged(position);
                            }

                            // The note is persisted as TheoryVocabObjectLocal JSON keyed by word,
                            // which is the same JSON ValdeToCallback reads back through
                            // getNoteVocab.
                            TheoryVocabObjectLocal local = new TheoryVocabObjectLocal();
                            local.setWord(word);
                            local.setNoteVocab(content);

                            String localWord = local.getWord();
                            String json = new Gson().toJson(local);
                            VocabLocalDBItem item = new VocabLocalDBItem(
                                    localWord, json
                            );
                            VocabLocalDB.Companion.saveVocab(fragment.requireContext(), item);
                        }
                    }
                }
                break;

            default:
                if (index != null && word != null) {
                    // isDataLoaded blocks further note dialogs once one has been opened. It is set
                    // here and cleared only by onDoubleTap with id 0 or an unlisted id.
                    if (!fragment.isDataLoaded) {
                        fragment.isDataLoaded = true;
                        AppUtils utils = fragment.getUtils();
                        FragmentActivity activity = fragment.requireActivity();
                        VocabActionCallback2 noteClickListener = fragment.noteClickListener;
                        VocabActionCallback2 callback = new VocabActionCallback2(fragment, 0);
                        utils.getClass();
                        // content, index and word pass to the dialog unchanged, together with the
                        // fragment's noteClickListener and a fresh id-0 callback.
                        AppUtils.showAddNoteDialog(activity, content, index, word, noteClickListener, callback);
                    }
                }
                break;
        }
    }

    @Override
    public void onDoubleTap() {
        final VocabReviewFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                fragment.isDataLoaded = false;
                break;

            // Listen export: in selection mode only items with isChooseGame set are sent,
            // otherwise the whole list. In selection mode with nothing chosen, an empty JSON array
            // [] is still sent.
            case 1: {
                ArrayList arrayList = fragment.savedVocabList;
                if (arrayList != null && !arrayList.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    SavedVocabAdapter2 adapter = fragment.vocabAdapter;
                    // Selection mode is read from adapter.isSelectable. With no adapter, the whole
                    // list is exported.
                    if (adapter != null && adapter.isSelectable) {
                        ArrayList savedList = fragment.savedVocabList;

                        for (TheoryVocabObject theoryVocabObject : (ArrayList<TheoryVocabObject>) savedList) {
                            if (theoryVocabObject.isChooseGame()) {
                                arrayList2.add(theoryVocabObject);
                            }
                        }
                    } else {
                        ArrayList savedList = fragment.savedVocabList;
                        arrayList2.addAll(savedList);
                    }

                    ImageClickListener listenListener = fragment.listenListener;
                    if (listenListener != null) {
                        listenListener.onImage(new Gson().toJson(arrayList2));
                    }
                } else {
                    // An empty or missing saved list shows a long no_save_vocab toast instead of
                    // exporting. Ids 2 to 4 do the same.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                }
                break;
            }

            // Ids 2, 3 and 4 repeat this filtering and send status codes 1, 2 and 3 to
            // selectionListener, which is the action id minus one, each with the same kind of
            // JSON.
            case 2: {
                ArrayList arrayList = fragment.savedVocabList;
                if (arrayList != null && !arrayList.isEmpty()) {
                    SavedVocabAdapter2 adapter = fragment.vocabAdapter;
                    if (adapter != null && adapter.isSelectable) {
                        ArrayList arrayList2 = new ArrayList();
                        ArrayList savedList = fragment.savedVocabList;

                        for (TheoryVocabObject theoryVocabObject : (ArrayList<TheoryVocabObject>) savedList) {
                            if (theoryVocabObject.isChooseGame()) {
                                arrayList2.add(theoryVocabObject);
                            }
                        }

                        StatusCallback selectionListener = fragment.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.onStatus(1, new Gson().toJson(arrayList2));
                        }
                    } else {
                        StatusCallback selectionListener = fragment.selectionListener;
                        if (selectionListener != null) {
                            // Outside selection mode the fragment's savedVocabList itself is
                            // serialized; no filtered copy is built.
                            selectionListener.onStatus(1, new Gson().toJson(fragment.savedVocabList));
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 3: {
                ArrayList arrayList = fragment.savedVocabList;
                if (arrayList != null && !arrayList.isEmpty()) {
                    SavedVocabAdapter2 adapter = fragment.vocabAdapter;
                    if (adapter != null && adapter.isSelectable) {
                        ArrayList arrayList2 = new ArrayList();
                        ArrayList savedList = fragment.savedVocabList;

                        for (TheoryVocabObject theoryVocabObject : (ArrayList<TheoryVocabObject>) savedList) {
                            if (theoryVocabObject.isChooseGame()) {
                                arrayList2.add(theoryVocabObject);
                            }
                        }

                        StatusCallback selectionListener = fragment.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.onStatus(2, new Gson().toJson(arrayList2));
                        }
                    } else {
                        StatusCallback selectionListener = fragment.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.onStatus(2, new Gson().toJson(fragment.savedVocabList));
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 4: {
                ArrayList arrayList = fragment.savedVocabList;
                if (arrayList != null && !arrayList.isEmpty()) {
                    SavedVocabAdapter2 adapter = fragment.vocabAdapter;
                    if (adapter != null && adapter.isSelectable) {
                        ArrayList arrayList2 = new ArrayList();
                        ArrayList savedList = fragment.savedVocabList;

                        for (TheoryVocabObject theoryVocabObject : (ArrayList<TheoryVocabObject>) savedList) {
                            if (theoryVocabObject.isChooseGame()) {
                                arrayList2.add(theoryVocabObject);
                            }
                        }

                        StatusCallback selectionListener = fragment.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.onStatus(3, new Gson().toJson(arrayList2));
                        }
                    } else {
                        StatusCallback selectionListener = fragment.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.onStatus(3, new Gson().toJson(fragment.savedVocabList));
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_save_vocab), Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 5: {
                // Ids 5 and 6 do not look at the saved list, so they forward 0 or 1 to
                // selectionHelper even when it is empty.
                IdCallback onWordSelected = fragment.selectionHelper;
                if (onWordSelected != null) {
                    onWordSelected.onIdSelected(0);
                }
                break;
            }

            case 6: {
                IdCallback onWordSelected = fragment.selectionHelper;
                if (onWordSelected != null) {
                    onWordSelected.onIdSelected(1);
                }
                break;
            }

            default:
                // Unlisted ids behave like id 0 and clear the guard, so the note dialog can open
                // again.
                fragment.isDataLoaded = false;
                break;
        }
    }
}
