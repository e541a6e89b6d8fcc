/*
 * Handles one dictionary lookup response for a single word requested by a MoreVocabFragment. It
 * turns the first matching entry into a saved TheoryVocabObject and appends it to the fragment's
 * vocabList. An entry matches when its language equals the requested language and the searched
 * word appears among its word and keyword parts, all compared in lowercase. The counter's N field
 * is the number of words still expected in vocabList: a match leaves it alone, while a miss or an
 * empty response lowers it by one. Whenever vocabList's size then equals N, refreshVocabList is
 * called with listToRefresh.
 */
package app.notebook;

import android.content.Context;

import app.banner.events.ValueCallback2;
import app.language.AppUtils;
import format.StringFormatter;
import app.vocab.local.VocabLocalDBItem;

import ck.k_2;

import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal;
import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment;
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oh.w_2;

public final class VocabFetchCallback implements ValueCallback2 {
    public final MoreVocabFragment fragment;
    public final String word;
    /**
     * When every lookup of a batch shares this counter, the refresh fires on completion. Example
     * with N = 3: word A matches (size 1), word B misses (N becomes 2), word C matches (size 2
     * equals N), so C's callback refreshes.
     */
    public final w_2 counter;
    public final ArrayList listToRefresh;
    public final String language;

    public VocabFetchCallback(MoreVocabFragment moreVocabFragment, String str, w_2 counter, ArrayList arrayList, String str2) {
        this.fragment = moreVocabFragment;
        this.word = str;
        this.counter = counter;
        this.listToRefresh = arrayList;
        this.language = str2;
    }

    @Override
    public final void onValue(Object o) {
        ValdeToObject valdeToObject = (ValdeToObject) o;
        MoreVocabFragment moreVocabFragment = this.fragment;
        // A detached fragment ignores the response entirely, so neither vocabList nor N changes.
        if (moreVocabFragment.isAdded()) {
            String noteVocab = null;
            List result = valdeToObject != null ? valdeToObject.getResult() : null;
            // Leaving this block refreshes the list once every expected word has been handled
            done: {
                if (result != null) {
                    List<ValdeToObject.Result> results = valdeToObject.getResult();
                    if (results != null && !results.isEmpty()) {
                        for (ValdeToObject.Result result3 : results) {
                            // Candidate spellings for this entry: its word plus each keyword part,
                            // all lowercased so the match below ignores case.
                            ArrayList arrayList2 = new ArrayList();
                            String resultWord = result3 != null ? result3.getWord() : null;
                            if (resultWord == null) {
                                // A missing word becomes an empty string so lowercasing it cannot
                                // fail.
                                resultWord = "";
                            }
                            String lowerCase = resultWord.toLowerCase(Locale.ROOT);
                            arrayList2.add(lowerCase);
                            String keyword = result3 != null ? result3.getKeyword() : null;
                            List keywords;
                            if (keyword != null) {
                                // The keyword string and a comma separator go to k_2.H0; each
                                // returned part then goes through k_2.R0 and is lowercased before
                                // being added.
                                keywords = k_2.H0(keyword, new String[]{","}, 0, 6);
                            } else {
                                keywords = null;
                            }
                            if (keywords != null) {
                                for (String part : (List<String>) keywords) {
                                    String lowerCase2 = k_2.R0(part).toString().toLowerCase(Locale.ROOT);
                                    arrayList2.add(lowerCase2);
                                }
                            }
                            // Entries with no language, a different language, or no spelling equal
                            // to the searched word are skipped, and the loop moves on to the next
                            // entry.
                            if ((result3 != null ? result3.getLanguage() : null) != null) {
                                String resultLanguage = result3.getLanguage();
                                Locale locale2 = Locale.ROOT;
                                String lowerCase3 = resultLanguage.toLowerCase(locale2);
                                String lowerCase4 = this.language.toLowerCase(locale2);
                                if (lowerCase3.equals(lowerCase4)) {
                                    String lowerCase5 = this.word.toLowerCase(locale2);
                                    if (arrayList2.contains(lowerCase5)) {
                                        // Only the first matching entry is used: after adding it
                                        // the method either refreshes or returns, so later entries
                                        // are never examined.
                                        TheoryVocabObject theoryVocabObject = new TheoryVocabObject(null, null, null, null, null, null);
                                        theoryVocabObject.setSave(true);
                                        String word1 = result3.getWord();
                                        theoryVocabObject.setWord(word1 == null ? "" : word1);
                                        ValdeToObject.Pronounce pronounce = result3.getPronounce();
                                        String us;
                                        // Only the US pronunciation is kept; a missing one becomes
                                        // an empty string.
                                        if (pronounce == null || (us = pronounce.getUs()) == null) {
                                            us = "";
                                        }
                                        theoryVocabObject.setPronounce(us);
                                        List<ValdeToObject.ContentDetail> content = result3.getContent();
                                        // The short meaning is the first meaning of the first
                                        // content block, or empty when either list is missing or
                                        // empty; a null first meaning leaves shortMean as the
                                        // constructor set it.
                                        if (content != null && !content.isEmpty()) {
                                            List<ValdeToObject.ContentDetail> content2 = result3.getContent();
                                            ValdeToObject.ContentDetail content__1 = content2.get(0);
                                            List<ValdeToObject.Mean> means = content__1.getMeans();
                                            if (means != null && !means.isEmpty()) {
                                                List<ValdeToObject.Mean> means2 = content__1.getMeans();
                                                String mean = means2.get(0).getMean();
                                                if (mean != null) {
                                                    theoryVocabObject.setShortMean(mean);
                                                }
                                            } else {
                                                theoryVocabObject.setShortMean("");
                                            }
                                        } else {
                                            theoryVocabObject.setShortMean("");
                                        }
                                        List<ValdeToObject.Snym> snym = result3.getSnym();
                                        // The kind comes from the first synonym group;
                                        // AppUtils.getWordTypeLabel turns it into a display label,
                                        // and an empty label falls back to the raw kind.
                                        if (snym != null && !snym.isEmpty()) {
                                            String kind = snym.get(0).getKind();
                                            if (kind != null) {
                                                Context requireContext = moreVocabFragment.requireContext();
                                                String str = AppUtils.getWordTypeLabel(requireContext, kind);
                                                theoryVocabObject.setKindWord(str.length() != 0 ? str : kind);
                                            }
                                        }
                                        Context context = moreVocabFragment.requireContext();
                                        String word2 = theoryVocabObject.getWord();
                                        // A note saved earlier for this word, such as one stored
                                        // by VocabResultCallback, is read back from VocabLocalDB
                                        // as TheoryVocabObjectLocal JSON and copied only when it
                                        // is non-empty.
                                        VocabLocalDBItem vocabByWord = VocabLocalDB.lock.getVocabByWord(context, word2);
                                        String dataJson = vocabByWord != null ? vocabByWord.dataJson : null;
                                        if (dataJson != null && dataJson.length() != 0) {
                                            TheoryVocabObjectLocal theoryVocabObjectLocal = null;
                                            try {
                                                theoryVocabObjectLocal = (TheoryVocabObjectLocal) new Gson().fromJson(vocabByWord != null ? vocabByWord.dataJson : null, TheoryVocabObjectLocal.class);
                                            } catch (JsonSyntaxException unused) {
                                                // A malformed entry is treated as having no note
                                            }
                                            if (theoryVocabObjectLocal != null) {
                                                noteVocab = theoryVocabObjectLocal.getNoteVocab();
                                            }
                                            if (noteVocab != null && noteVocab.length() != 0) {
                                                theoryVocabObject.setNote(theoryVocabObjectLocal.getNoteVocab());
                                            }
                                        }
                                        ArrayList arrayList4 = moreVocabFragment.vocabList;
                                        if (arrayList4 != null) {
                                            arrayList4.add(theoryVocabObject);
                                        }
                                        ArrayList arrayList5 = moreVocabFragment.vocabList;
                                        // Adding this word may complete the batch, in which case
                                        // the block is left to refresh; otherwise the method
                                        // returns here.
                                        if (arrayList5.size() == counter.N) {
                                            break done;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        // No entry matched, so one fewer word is expected; if the list already
                        // holds that many, this miss completes the batch and triggers the refresh.
                        counter.N--;
                        ArrayList arrayList3 = moreVocabFragment.vocabList;
                        if (arrayList3.size() != counter.N) {
                            return;
                        }
                    } else {
                        // An empty result list, and below a null response, are logged under
                        // check_get_vocab with the word and counted as misses in the same way.
                        StringFormatter.log("word1 = null", this.word, "check_get_vocab");
                        counter.N--;
                        ArrayList arrayList3 = moreVocabFragment.vocabList;
                        if (arrayList3.size() != counter.N) {
                            return;
                        }
                    }
                } else {
                    StringFormatter.log("word2 = null", this.word, "check_get_vocab");
                    counter.N--;
                    ArrayList arrayList6 = moreVocabFragment.vocabList;
                    if (arrayList6.size() != counter.N) {
                        return;
                    }
                }
            }
            // listToRefresh is passed on unchanged; this callback never modifies it.
            moreVocabFragment.refreshVocabList(listToRefresh);
        }
    }
}
