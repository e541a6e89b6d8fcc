/*
 * Turns one dictionary lookup reply into a saved vocabulary entry for the review screen and tracks
 * when every pending lookup has settled. The reply's results are scanned for one whose headword or
 * comma-separated keywords match the requested word, ignoring case, in the requested language. The
 * first such result becomes a TheoryVocabObject with its pronunciation, first meaning, word kind
 * and any note stored in VocabLocalDB, and is appended to the fragment's savedVocabList. A reply
 * with no match lowers the pending Counter instead. Whenever the list's size equals that counter,
 * the fragment's attachLocalNotes runs with resultList.
 */
package app.notebook;

import android.content.Context;

import app.banner.events.ValueCallback2;
import app.database.DatabaseProvider;
import app.language.AppUtils;
import app.log.DebugLog;
import app.ref.Counter;
import strings.StringUtils;
import app.vocab.local.VocabLocalDBItem;

import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal;
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class ValdeToCallback implements ValueCallback2 {

    public final VocabReviewFragment fragment;
    public final String word;
    /**
     * Number of entries the batch still expects. It is lowered by one for each reply that yields
     * no entry and compared with savedVocabList's size to decide when the batch is complete.
     */
    public final Counter pendingCount;
    public final ArrayList resultList;
    public final String language;

    public ValdeToCallback(VocabReviewFragment fragment, String word, Counter pendingCount, ArrayList resultList, String language) {
        this.fragment = fragment;
        this.word = word;
        this.pendingCount = pendingCount;
        this.resultList = resultList;
        this.language = language;
    }

    @Override
    public final void onValue(Object value) {
        ValdeToObject valdeToObject = (ValdeToObject) value;
        final VocabReviewFragment fragment = this.fragment;
        // Replies that arrive while the fragment is not added are dropped. No entry is added, the
        // counter is not lowered, and the requireContext calls below are never reached.
        if (fragment.isAdded()) {
            String note = null;
            List results = valdeToObject != null ? valdeToObject.getResult() : null;
            ArrayList resultList = this.resultList;
            String word = this.word;
            Counter pendingCount = this.pendingCount;
            // Breaking out of this labelled block reaches attachLocalNotes, while each return
            // leaves the batch still incomplete.
            finish:
            {
                if (results != null) {
                    List<ValdeToObject.Result> resultItems = valdeToObject.getResult();
                    if (resultItems != null && !resultItems.isEmpty()) {
                        for (ValdeToObject.Result result : resultItems) {
                            ArrayList<String> candidates = new ArrayList<>();

                            String resultWord;
                            // A null result or a null headword becomes an empty candidate, which
                            // matches only an empty requested word.
                            if (result == null || (resultWord = result.getWord()) == null) {
                                resultWord = "";
                            }

                            String lowerWord = resultWord.toLowerCase(Locale.ROOT);
                            candidates.add(lowerWord);

                            String keyword;
                            List keywords;
                            if (result != null && (keyword = result.getKeyword()) != null) {
                                // The keyword string is split on commas, and each piece is then
                                // trimmed and lowercased. So "Run, running" adds "run" and
                                // "running" next to the headword.
                                keywords = StringUtils.split(keyword, new String[]{","}, 0, 6);
                            } else {
                                keywords = null;
                            }

                            if (keywords != null) {
                                for (String item : (List<String>) keywords) {
                                    String lowerKeyword = StringUtils.trim(item).toString().toLowerCase(Locale.ROOT);
                                    candidates.add(lowerKeyword);
                                }
                            }

                            // A result with no language is skipped, and so is one whose language
                            // ij1.c does not accept against the requested one. Locale.ROOT keeps
                            // lowercasing the same on every device locale.
                            if ((result != null ? result.getLanguage() : null) != null) {
                                String resultLanguage = result.getLanguage();
                                Locale locale = Locale.ROOT;
                                String lowerResultLanguage = resultLanguage.toLowerCase(locale);
                                String lowerLanguage = language.toLowerCase(locale);
                                if (ij1.c(lowerResultLanguage, lowerLanguage)) {
                                    String lowerTarget = word.toLowerCase(locale);
                                    // Only the first result that passes both checks is used. Its
                                    // branch ends in either break or return, so later results are
                                    // never examined.
                                    if (candidates.contains(lowerTarget)) {
                                        TheoryVocabObject vocab = new TheoryVocabObject(null, null, null, null, null, null);
                                        vocab.setSave(true);
                                        String vocabWord = result.getWord();
                                        vocab.setWord(vocabWord == null ? "" : vocabWord);

                                        ValdeToObject.Pronounce pronounce = result.getPronounce();
                                        String us;
                                        // Only the US pronunciation is kept. A missing pronounce
                                        // block or a missing US value stores an empty string.
                                        if (pronounce == null || (us = pronounce.getUs()) == null) {
                                            us = "";
                                        }
                                        vocab.setPronounce(us);

                                        Collection<ValdeToObject.Content__1> contents = result.getContent();
                                        // The short meaning is the first meaning of the first
                                        // content block. An empty or missing list sets it to
                                        // empty, but a list whose first meaning is null leaves the
                                        // field as the constructor set it.
                                        if (contents != null && !contents.isEmpty()) {
                                            List<ValdeToObject.Content__1> contentList = result.getContent();
                                            ValdeToObject.Content__1 firstContent = contentList.get(0);
                                            Collection<ValdeToObject.Mean> means = firstContent.getMeans();
                                            if (means != null && !means.isEmpty()) {
                                                List<ValdeToObject.Mean> meanList = firstContent.getMeans();
                                                String mean = meanList.get(0).getMean();
                                                if (mean != null) {
                                                    vocab.setShortMean(mean);
                                                }
                                            } else {
                                                vocab.setShortMean("");
                                            }
                                        } else {
                                            vocab.setShortMean("");
                                        }

                                        List<ValdeToObject.Snym> snym = result.getSnym();
                                        // The word kind comes from the first synonym entry.
                                        // AppUtils.getKindName supplies a display name, and an
                                        // empty name falls back to the raw kind code.
                                        if (snym != null && !snym.isEmpty()) {
                                            String kind = snym.get(0).getKind();
                                            if (kind != null) {
                                                AppUtils utils = fragment.getUtils();
                                                Context kindContext = fragment.requireContext();
                                                utils.getClass();
                                                String kindName = AppUtils.getKindName(kindContext, kind);
                                                vocab.setKindWord(kindName.length() != 0 ? kindName : kind);
                                            }
                                        }

                                        DatabaseProvider database = VocabLocalDB.Companion;
                                        Context context = fragment.requireContext();
                                        String savedWord = vocab.getWord();
                                        // Local storage is looked up by the reply's headword, not
                                        // by the requested word. The two can differ in case, or
                                        // when the match came through a keyword.
                                        VocabLocalDBItem localItem = database.getVocabByWord(context, savedWord);

                                        String dataJson;
                                        if (localItem != null) {
                                            dataJson = localItem.dataJson;
                                        } else {
                                            dataJson = null;
                                        }

                                        // Stored JSON that fails to parse is swallowed, leaving
                                        // local null and no note. An empty note string is not
                                        // copied either.
                                        if (dataJson != null && dataJson.length() != 0) {
                                            TheoryVocabObjectLocal local = null;
                                            try {
                                                Gson gson = new Gson();
                                                String json = localItem != null ? localItem.dataJson : null;
                                                local = (TheoryVocabObjectLocal) gson.fromJson(json, TheoryVocabObjectLocal.class);
                                            } catch (JsonSyntaxException ignored) {
                                                // unreadable stored data: keep the word without a note
                                            }

                                            if (local != null) {
                                                note = local.getNoteVocab();
                                            }

                                            if (note != null && note.length() != 0) {
                                                String noteVocab = local.getNoteVocab();
                                                vocab.setNote(noteVocab);
                                            }
                                        }

                                        ArrayList savedVocabList = fragment.savedVocabList;
                                        if (savedVocabList != null) {
                                            savedVocabList.add(vocab);
                                        }

                                        ArrayList savedVocabList2 = fragment.savedVocabList;
                                        // Worked example: three words are requested, so the
                                        // counter is 3. Two matches bring the size to 2, then the
                                        // third reply finds nothing and lowers the counter to 2,
                                        // so the size equals the count and the notes are attached.
                                        // A match that does not yet reach the count returns
                                        // without attaching.
                                        if (savedVocabList2.size() == pendingCount.count) {
                                            break finish;
                                        }
                                        return;
                                    }
                                }
                            }
                        }

                        // No result matched, so this word will never enter the list. The expected
                        // total drops by one and completion is checked again.
                        pendingCount.count--;
                        ArrayList savedVocabList = fragment.savedVocabList;
                        if (savedVocabList.size() != pendingCount.count) {
                            return;
                        }
                    } else {
                        // An empty result list takes the same path as no match: it logs, lowers
                        // the counter and checks completion again.
                        DebugLog.log("word1 = null", word, "check_get_vocab");
                        pendingCount.count--;
                        ArrayList savedVocabList = fragment.savedVocabList;
                        if (savedVocabList.size() != pendingCount.count) {
                            return;
                        }
                    }
                } else {
                    // A null reply or a null result list is handled the same way.
                    DebugLog.log("word2 = null", word, "check_get_vocab");
                    pendingCount.count--;
                    ArrayList savedVocabList = fragment.savedVocabList;
                    if (savedVocabList.size() != pendingCount.count) {
                        return;
                    }
                }
            }
            // Reached only once the saved list's size equals the pending count, either after a
            // match or after a reply that lowered the counter.
            fragment.attachLocalNotes(resultList);
        }
    }
}
