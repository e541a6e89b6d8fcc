/*
 * Flips the saved state of one word in the review fragment's savedVocabList and mirrors the change
 * into the synchronized preferences JSON. It follows the same steps as VocabSaveToggleListener,
 * but uses SavedVocabAdapter2 and posts no search event afterwards. The changed SyncDataVocabQues
 * is written back before the view model receives 0 and the row is redrawn.
 */
package app.notebook;

import app.banner.events.IdCallback;
import app.language.AppPreferences;
import app.theory.adapter.SavedVocabAdapter2;
import app.viewmodel.AppEventViewModel;

import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public final class VocabToggleCallback implements IdCallback {

    public final VocabReviewFragment fragment;

    public VocabToggleCallback(VocabReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIdSelected(Integer index) {
        if (index != null) {
            final VocabReviewFragment fragment = this.fragment;
            // Nothing happens for a missing list or adapter, a null index, or an index past the
            // end.
            if (fragment.savedVocabList != null && fragment.vocabAdapter != null) {
                final ArrayList arrayList = fragment.savedVocabList;
                if ((index) < arrayList.size()) {

                    final ArrayList arrayList2 = fragment.savedVocabList;
                    Object object = arrayList2.get(index);
                    final TheoryVocabObject vocab = (TheoryVocabObject) object;
                    // The flag changes even when the word turns out null or empty. In that case
                    // nothing is stored and the row is not redrawn.
                    vocab.setSave(!vocab.isSave());
                    final String word = vocab.getWord();

                    if (word != null && word.length() != 0) {
                        List<String> vocabData = null;
                        SyncDataVocabQues syncDataVocabQues;
                        // Empty stored data or malformed JSON yields a new SyncDataVocabQues. A
                        // missing user is then replaced before its list is read.
                        try {
                            final String data = fragment.getPrefs().getSynchronized();
                            final boolean hasData = data.length() != 0;
                            if (hasData) {
                                Gson gson = new Gson();
                                final String data2 = fragment.getPrefs().getSynchronized();
                                syncDataVocabQues = (SyncDataVocabQues) gson.fromJson(data2, SyncDataVocabQues.class);
                            } else {
                                syncDataVocabQues = null;
                            }
                        } catch (JsonSyntaxException ignored) {
                            syncDataVocabQues = null;
                        }

                        if (syncDataVocabQues == null) {
                            syncDataVocabQues = new SyncDataVocabQues();
                        }
                        if (syncDataVocabQues.getUser() == null) {
                            syncDataVocabQues.setUser(new SyncDataVocabQues.User());
                        }

                        SyncDataVocabQues.User user = syncDataVocabQues.getUser();
                        // A user without vocabData gets a new empty list, which is set on the user
                        // after the add or remove.
                        if ((user != null ? user.getVocabData() : null) != null) {
                            SyncDataVocabQues.User currentUser = syncDataVocabQues.getUser();
                            if (currentUser != null) {
                                vocabData = currentUser.getVocabData();
                            }
                        } else {
                            vocabData = new ArrayList<>();
                        }

                        // Example: unsaving "go" turns ["go", "run"] into ["run"]. Saving appends
                        // without checking for a duplicate, and remove drops only the first match.
                        if (!vocab.isSave()) {
                            if (vocabData != null) {
                                vocabData.remove(word);
                            }
                        } else if (vocabData != null) {
                            vocabData.add(word);
                        }

                        SyncDataVocabQues.User updatedUser = syncDataVocabQues.getUser();
                        if (updatedUser != null) {
                            updatedUser.setVocabData(vocabData);
                        }

                        final AppPreferences prefs = fragment.getPrefs();
                        AppPreferences prefs2 = prefs;
                        String json = (new Gson()).toJson(syncDataVocabQues);
                        prefs2.setSynchronized(json);

                        fragment.getViewModel().postResult(0);

                        ArrayList arrayList4 = fragment.savedVocabList;
                        // The toggled object is written back to its own slot, then the adapter
                        // receives the list again and redraws only that position.
                        arrayList4.set(index, vocab);
                        SavedVocabAdapter2 adapter = fragment.vocabAdapter;
                        if (adapter != null) {
                            ArrayList arrayList5 = fragment.savedVocabList;
                            int position = index;
                            adapter.setItems(arrayList5);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        }
    }
}
