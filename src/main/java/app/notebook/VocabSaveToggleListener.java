/*
 * Flips the saved state of one word in the more-vocabulary list and mirrors the change into the
 * synchronized preferences JSON. The flag is flipped first. Only a non-empty word then goes on:
 * the SyncDataVocabQues is read from prefs, the word is added to or removed from the user's
 * vocabData list, and the JSON is written back. After that, 0 is posted to the view model, the row
 * is redrawn and the ON_CLICK_SAVE_FROM_MORE_VOCABULARY search event is posted.
 */
package app.notebook;

import app.banner.events.IdCallback;
import app.language.AppPreferences;
import app.theory.adapter.SavedVocabAdapter;

import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public final class VocabSaveToggleListener implements IdCallback {

    public final MoreVocabFragment fragment;

    public VocabSaveToggleListener(MoreVocabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIdSelected(Integer index) {
        if (index != null) {
            final MoreVocabFragment fragment = this.fragment;
            // Nothing happens unless both a list and an adapter exist and the index is inside the
            // list.
            if (fragment.vocabList != null && fragment.vocabAdapter != null) {

                final ArrayList arrayList = fragment.vocabList;
                if ((index) < arrayList.size()) {
                    final ArrayList arrayList2 = fragment.vocabList;
                    Object object = arrayList2.get(index);
                    final TheoryVocabObject vocabObject = (TheoryVocabObject) object;
                    // The flag flips before the word is checked. So an item with a null or empty
                    // word changes state in memory, while prefs and the adapter are left as they
                    // were.
                    vocabObject.setSave(!vocabObject.isSave());
                    final String word = vocabObject.getWord();

                    if (word != null) {

                        final boolean hasWord = word.length() != 0;
                        if (hasWord) {
                            List<String> vocab = null;
                            SyncDataVocabQues syncDataVocabQues;
                            // An empty prefs string and unparsable JSON both fall back to a new
                            // SyncDataVocabQues. A missing user is then replaced with a new one
                            // before its list is read.
                            try {
                                if (fragment.getPrefs().getSynchronized().length() != 0) {
                                    String string = fragment.getPrefs().getSynchronized();
                                    Gson gson = new Gson();
                                    syncDataVocabQues = (SyncDataVocabQues) gson.fromJson(string, SyncDataVocabQues.class);
                                } else {
                                    syncDataVocabQues = null;
                                }
                            } catch (JsonSyntaxException e) {
                                syncDataVocabQues = null;
                            }

                            if (syncDataVocabQues == null) {
                                syncDataVocabQues = new SyncDataVocabQues();
                            }
                            if (syncDataVocabQues.getUser() == null) {
                                syncDataVocabQues.setUser(new SyncDataVocabQues.User());
                            }

                            SyncDataVocabQues.User user = syncDataVocabQues.getUser();
                            // A null vocabData starts a new empty list, which is attached to the
                            // user after the change.
                            if ((user != null ? user.getVocabData() : null) != null) {
                                SyncDataVocabQues.User currentUser = syncDataVocabQues.getUser();
                                if (currentUser != null) {
                                    vocab = currentUser.getVocabData();
                                }
                            } else {
                                vocab = new ArrayList<>();
                            }

                            // Worked example: saving "apple" turns [] into ["apple"], and unsaving
                            // it removes the first matching entry. add does not check for an
                            // existing entry, so the list can hold the same word twice.
                            if (!vocabObject.isSave()) {
                                if (vocab != null) {
                                    vocab.remove(word);
                                }
                            } else {
                                if (vocab != null) {
                                    vocab.add(word);
                                }
                            }

                            SyncDataVocabQues.User updatedUser = syncDataVocabQues.getUser();
                            if (updatedUser != null) {
                                updatedUser.setVocabData(vocab);
                            }

                            AppPreferences prefs = fragment.getPrefs();
                            AppPreferences prefs2 = prefs;
                            // The whole object is serialized again and replaces the previous prefs
                            // value.
                            String json = (new Gson()).toJson(syncDataVocabQues);
                            prefs2.setSynchronized(json);
                            fragment.getViewModel().postResult(0);

                            ArrayList arrayList4 = fragment.vocabList;
                            // The toggled object is written back to its own slot, the adapter is
                            // given the list, and only that position is redrawn.
                            arrayList4.set(index, vocabObject);
                            SavedVocabAdapter adapter = fragment.vocabAdapter;
                            if (adapter != null) {
                                ArrayList arrayList5 = fragment.vocabList;
                                int position = index;
                                adapter.words = arrayList5;
                                adapter.notifyItemChanged(position);
                            }

                            fragment.getViewModel().postSearchResult("ON_CLICK_SAVE_FROM_MORE_VOCABULARY");
                        }
                    }
                }
            }
        }
    }
}
