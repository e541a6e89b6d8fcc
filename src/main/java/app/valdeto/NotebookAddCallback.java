/*
 * Handles a long callback carrying a notebook's creation time. It parses the synchronized JSON
 * stored in preferences into a SyncDataVocabQues and finds the user's notebook with a matching
 * timeCreate. It appends a ChildNotebook for the fragment's current search word and passes the
 * whole updated object to handleNotebookAdd. A null or zero time, missing or malformed JSON, a
 * missing user or no matching notebook each return without changing anything.
 */
package app.valdeto;

import app.banner.events.LongCallback;
import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

public final class NotebookAddCallback implements LongCallback {

    public final VocabularyWordFragment fragment;

    public NotebookAddCallback(VocabularyWordFragment vocabularyWordFragment) {
        this.fragment = vocabularyWordFragment;
    }

    @Override
    public final void onLong(Long timeCreate) {
        List<ValdeToObject.ContentDetail> content = null;
        String mean;
        String gb;
        VocabularyWordFragment vocabularyWordFragment = this.fragment;
        if (timeCreate == null || timeCreate.longValue() == 0) {
            return;
        }
        SyncDataVocabQues syncDataVocabQuesObject;
        try {
            String valdeToJson = VocabularyWordFragment.valdeToJson;
            // An empty stored string skips parsing. Malformed JSON is caught and treated the same
            // as no data, so the method returns below.
            if (vocabularyWordFragment.getPrefs().getSynchronized().length() != 0) {
                syncDataVocabQuesObject = (SyncDataVocabQues) new com.google.gson.Gson()
                        .fromJson(vocabularyWordFragment.getPrefs().getSynchronized(), SyncDataVocabQues.class);
            } else {
                syncDataVocabQuesObject = null;
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            syncDataVocabQuesObject = null;
        }
        if (syncDataVocabQuesObject == null) {
            return;
        }
        SyncDataVocabQues.User user = syncDataVocabQuesObject.getUser();
        if (user == null) {
            return;
        }
        ArrayList<Notebook> notebooks = user.getNotebooks();
        if (notebooks != null) {
            // The return after handling ends the loop at the first notebook whose timeCreate
            // equals the given value. Later notebooks with the same time are left untouched.
            for (Notebook notebook : notebooks) {
                if (notebook.getTimeCreate() == timeCreate.longValue()) {
                    ValdeToObject.Result result = vocabularyWordFragment.detailResult;
                    List<ValdeToObject.ContentDetail> firstContent = result != null ? result.getContent() : null;
                    // The meaning is the first mean of the first content entry. detailResult is
                    // read again at each level, and every missing or empty level falls back to an
                    // empty string. For example, means "a" and "b" give "a", while an empty means
                    // list gives "".
                    if (firstContent != null && !firstContent.isEmpty()) {
                        ValdeToObject.Result secondResult = vocabularyWordFragment.detailResult;
                        List<ValdeToObject.ContentDetail> secondContent = secondResult != null ? secondResult.getContent() : null;
                        ij1.h(secondContent);
                        List<ValdeToObject.Mean> means = secondContent.get(0).getMeans();
                        if (means != null && !means.isEmpty()) {
                            ValdeToObject.Result thirdResult = vocabularyWordFragment.detailResult;
                            if (thirdResult != null) {
                                content = thirdResult.getContent();
                            }
                            ij1.h(content);
                            List<ValdeToObject.Mean> contentMeans = content.get(0).getMeans();
                            ij1.h(contentMeans);
                            String firstMean = contentMeans.get(0).getMean();
                            mean = firstMean == null ? "" : firstMean;
                        } else {
                            mean = "";
                        }
                    } else {
                        mean = "";
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    String searchWord = vocabularyWordFragment.searchWord;
                    ValdeToObject.Result pronounceResult = vocabularyWordFragment.detailResult;
                    ValdeToObject.Pronounce pronounce;
                    // The UK pronunciation is used, or an empty string when the result, pronounce
                    // object or gb value is missing.
                    if (pronounceResult == null || (pronounce = pronounceResult.getPronounce()) == null
                            || (gb = pronounce.getGb()) == null) {
                        gb = "";
                    }
                    // The entry is stamped with the current time in milliseconds. searchWord is
                    // not checked here and may be null.
                    ChildNotebook childNotebook = new ChildNotebook(currentTimeMillis, searchWord, gb, mean, "", "");
                    // The list belonging to the parsed notebook is changed in place, so the new
                    // word travels inside syncDataVocabQuesObject to handleNotebookAdd.
                    notebook.getListWord().add(childNotebook);
                    VocabularyWordFragment.Companion.handleNotebookAdd(vocabularyWordFragment, syncDataVocabQuesObject, 0);
                    return;
                }
            }
        }
    }
}
