/*
 * Handles a word-lookup response for a ReadingListeningQuestionFragment and decides what its
 * word-detail panel shows. It binds the first entry whose word or comma-separated keywords match
 * the looked-up word, in the requested language, ignoring case. Failing that, it builds a result
 * from the theory vocabulary database, reusing the first entry's pronunciation. Otherwise it shows
 * a message. The message is a download prompt when the database file is absent, and a not-found
 * notice naming the word when it is present. Nothing is touched once the fragment is no longer
 * added.
 */
package app.practice;

import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.banner.events.ValueCallback2;
import format.StringFormatter;
import app.language.AppUtils;
import strings.StringUtils;
import app.theory.db.TheoryDbHelper;
import app.ui.binding.TabbedScreenBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class WordLookupCallback implements ValueCallback2 {
    public final ReadingListeningQuestionFragment fragment;
    /**
     * The word as the user selected it. It is compared lower-cased against each entry's
     * candidates, stored on a locally built result, and inserted into the not-found message.
     */
    public final String word;
    /**
     * Language code that an entry's language must equal, ignoring case, before its word or
     * keywords can count as a match.
     */
    public final String language;

    public WordLookupCallback(ReadingListeningQuestionFragment readingListeningQuestionFragment, String str, String str2) {
        this.fragment = readingListeningQuestionFragment;
        this.word = str;
        this.language = str2;
    }

    /**
     * The response may be null, and a null response and an empty result list both end in the
     * not-found message. A response whose result list is null returns after only hiding the
     * progress bar.
     */
    @Override
    public final void onValue(Object obj) {
        ValdeToObject valdeToObject = (ValdeToObject) obj;
        ReadingListeningQuestionFragment readingListeningQuestionFragment = this.fragment;
        // Every UI change below depends on this check; a response that arrives after the fragment
        // is detached is dropped.
        if (readingListeningQuestionFragment.isAdded()) {
            TabbedScreenBinding tabbedScreenBinding = readingListeningQuestionFragment.binding;
            ij1.h(tabbedScreenBinding);
            ((ProgressBar) tabbedScreenBinding.subBinding.progressBar).setVisibility(8);
            String str = this.word;
            String message;
            if (valdeToObject != null) {
                List<ValdeToObject.Result> result = valdeToObject.getResult();
                if (result == null) {
                    return;
                }
                if (!((Collection) result).isEmpty()) {
                    // An entry matches when the looked-up word is its word or one of its keywords in the requested language
                    for (ValdeToObject.Result item : result) {
                        // Candidates hold the lower-cased entry word plus each trimmed,
                        // lower-cased keyword. For example, word "Run" with keyword " sprint, jog"
                        // gives [run, sprint, jog].
                        ArrayList<String> candidates = new ArrayList<>();
                        String itemWord;
                        // A null entry or null word contributes an empty string, so such an entry
                        // can only match an empty lookup word.
                        if (item == null || (itemWord = item.getWord()) == null) {
                            itemWord = "";
                        }
                        // Locale.ROOT keeps lower-casing independent of the device locale, so "I"
                        // becomes "i" even on a Turkish device.
                        String lowerCase = itemWord.toLowerCase(Locale.ROOT);
                        ij1.k("toLowerCase(...)", lowerCase);
                        candidates.add(lowerCase);
                        String keyword;
                        List keywords;
                        if (item != null && (keyword = item.getKeyword()) != null) {
                            // Keywords are split on commas and each piece is trimmed below, so
                            // spaces after the commas do not prevent a match.
                            keywords = StringUtils.split(keyword, new String[]{","}, 0, 6);
                        } else {
                            keywords = null;
                        }
                        if (keywords != null) {
                            for (String part : (List<String>) keywords) {
                                String lowerCase1 = StringUtils.trim(part).toString().toLowerCase(Locale.ROOT);
                                ij1.k("toLowerCase(...)", lowerCase1);
                                candidates.add(lowerCase1);
                            }
                        }
                        // Entries without a language are skipped, and the language is compared
                        // before the word. The loop binds the first entry that passes both checks
                        // and returns at once.
                        if ((item != null ? item.getLanguage() : null) != null) {
                            String itemLanguage = item.getLanguage();
                            ij1.h(itemLanguage);
                            Locale locale = Locale.ROOT;
                            String lowerCase2 = itemLanguage.toLowerCase(locale);
                            ij1.k("toLowerCase(...)", lowerCase2);
                            String lowerCase3 = this.language.toLowerCase(locale);
                            ij1.k("toLowerCase(...)", lowerCase3);
                            if (ij1.c(lowerCase2, lowerCase3)) {
                                String lowerCase4 = str.toLowerCase(locale);
                                ij1.k("toLowerCase(...)", lowerCase4);
                                if (candidates.contains(lowerCase4)) {
                                    readingListeningQuestionFragment.bindWordDetail(item);
                                    return;
                                }
                            }
                        }
                    }
                    // No online match: fall back to the theory vocabulary database
                    ValdeToObject.Result result2 = result.get(0);
                    // Only the first entry's pronunciation is reused for the locally built result;
                    // a null first entry leaves it null.
                    ValdeToObject.Pronounce pronounce = result2 != null ? result2.getPronounce() : null;
                    File filesDir = readingListeningQuestionFragment.requireActivity().getFilesDir();
                    AppUtils utils = readingListeningQuestionFragment.getUtils();
                    String theoryKey = readingListeningQuestionFragment.getPrefs().getLanguageDevice();
                    utils.getClass();
                    // The database file is named after the theory zip for the device language,
                    // with ".zip" replaced by ".db". It is looked up in the app's files directory.
                    File file = new File(filesDir, StringUtils.replace(AppUtils.getTheoryZipName(theoryKey), ".zip", ".db"));
                    TheoryVocabObject vocabByWordLocal;
                    // If the file exists, the saved vocabulary is read through the fragment's
                    // htmlRenderer. If it does not, the static getVocabByWordLocal lookup is used.
                    // In both branches a null htmlRenderer means no local lookup at all.
                    if (file.exists()) {
                        TheoryDbHelper theoryDbHelper = readingListeningQuestionFragment.htmlRenderer;
                        if (theoryDbHelper != null) {
                            vocabByWordLocal = theoryDbHelper.getSavedVocabByWord(readingListeningQuestionFragment.requireContext(), str);
                        } else {
                            vocabByWordLocal = null;
                        }
                    } else if (readingListeningQuestionFragment.htmlRenderer != null) {
                        vocabByWordLocal = TheoryDbHelper.getVocabByWordLocal(readingListeningQuestionFragment.requireContext(), str);
                    } else {
                        vocabByWordLocal = null;
                    }
                    if (vocabByWordLocal != null) {
                        ValdeToObject.Result result3 = new ValdeToObject.Result();
                        result3.setWord(str);
                        String means = vocabByWordLocal.getMeans();
                        // The means value is JSON for a list of MeansList. A null or empty value,
                        // a parse error or an empty list leaves the result with no content, but it
                        // is still bound.
                        if (means != null && means.length() != 0) {
                            Type type = new MeansListType().getType();
                            String means1 = vocabByWordLocal.getMeans();
                            List meansList;
                            if (means1 != null && means1.length() != 0) {
                                try {
                                    meansList = (List) new Gson().fromJson(vocabByWordLocal.getMeans(), type);
                                } catch (com.google.gson.JsonSyntaxException unused) {
                                    meansList = null;
                                }
                            } else {
                                meansList = null;
                            }
                            Collection collection = (Collection) meansList;
                            if (collection != null && !collection.isEmpty()) {
                                // Each MeansList becomes one ContentDetail of the same kind. Each
                                // of its meanings becomes a Mean whose example list is set empty
                                // rather than left null.
                                ArrayList<ValdeToObject.ContentDetail> arrayList = new ArrayList<>();
                                for (TheoryVocabObject.MeansList meansItem : (List<TheoryVocabObject.MeansList>) meansList) {
                                    ArrayList<ValdeToObject.Mean> arrayList2 = new ArrayList<>();
                                    List<TheoryVocabObject.Mean> means2 = meansItem.getMeans();
                                    if (means2 != null && !((Collection) means2).isEmpty()) {
                                        for (TheoryVocabObject.Mean mean : means2) {
                                            ValdeToObject.Mean mean2 = new ValdeToObject.Mean();
                                            mean2.setExamples(new ArrayList<>());
                                            mean2.setMean(mean.getMean());
                                            arrayList2.add(mean2);
                                        }
                                    }
                                    ValdeToObject.ContentDetail content__1 = new ValdeToObject.ContentDetail();
                                    content__1.setKind(meansItem.getKind());
                                    content__1.setMeans(arrayList2);
                                    arrayList.add(content__1);
                                }
                                result3.setContent(arrayList);
                            }
                        }
                        // Malformed synonym JSON is only logged, so the result is still shown with
                        // its meanings and without synonyms.
                        if (vocabByWordLocal.getSnym().length() > 0) {
                            Type type2 = new SnymListType().getType();
                            try {
                                result3.setSnym((List) new Gson().fromJson(vocabByWordLocal.getSnym(), type2));
                            } catch (com.google.gson.JsonSyntaxException unused2) {
                                Log.d("check_convert", "convert error snym");
                            }
                        }
                        result3.setPronounce(pronounce);
                        readingListeningQuestionFragment.bindWordDetail(result3);
                        return;
                    }
                    // Reached when no local vocabulary was found. A missing database file leads to
                    // the download prompt rather than the not-found message.
                    if (!file.exists()) {
                        // Both message branches hide the icon and the detail layout and show the
                        // text view; only the text differs.
                        if (readingListeningQuestionFragment.isAdded()) {
                            TabbedScreenBinding tabbedScreenBinding2 = readingListeningQuestionFragment.binding;
                            ij1.h(tabbedScreenBinding2);
                            ((ImageView) tabbedScreenBinding2.subBinding.imageIcon).setVisibility(8);
                            TabbedScreenBinding tabbedScreenBinding3 = readingListeningQuestionFragment.binding;
                            ij1.h(tabbedScreenBinding3);
                            tabbedScreenBinding3.subBinding.textMessage.setVisibility(0);
                            TabbedScreenBinding tabbedScreenBinding4 = readingListeningQuestionFragment.binding;
                            ij1.h(tabbedScreenBinding4);
                            tabbedScreenBinding4.subBinding.layoutDetail.setVisibility(8);
                            TabbedScreenBinding tabbedScreenBinding5 = readingListeningQuestionFragment.binding;
                            ij1.h(tabbedScreenBinding5);
                            tabbedScreenBinding5.subBinding.textMessage.setText(readingListeningQuestionFragment.getString(R.string.you_can_download_theory));
                        }
                        return;
                    }
                    TabbedScreenBinding tabbedScreenBinding6 = readingListeningQuestionFragment.binding;
                    ij1.h(tabbedScreenBinding6);
                    ((ImageView) tabbedScreenBinding6.subBinding.imageIcon).setVisibility(8);
                    TabbedScreenBinding tabbedScreenBinding7 = readingListeningQuestionFragment.binding;
                    ij1.h(tabbedScreenBinding7);
                    tabbedScreenBinding7.subBinding.textMessage.setVisibility(0);
                    TabbedScreenBinding tabbedScreenBinding8 = readingListeningQuestionFragment.binding;
                    ij1.h(tabbedScreenBinding8);
                    tabbedScreenBinding8.subBinding.layoutDetail.setVisibility(8);
                    String string = readingListeningQuestionFragment.requireContext().getString(R.string.not_result);
                    ij1.k("getString(...)", string);
                    // The not-found string is formatted with a single argument: a newline followed
                    // by the word, so "apple" is inserted as a line break and then "apple".
                    String format = StringFormatter.format(new Object[]{"\n" + str}, 1, string, "format(...)");
                    TabbedScreenBinding tabbedScreenBinding9 = readingListeningQuestionFragment.binding;
                    ij1.h(tabbedScreenBinding9);
                    tabbedScreenBinding9.subBinding.textMessage.setText(format);
                    return;
                }
                // An empty result list gets the same not-found layout; its message text is set
                // after the branch, together with the null-response case.
                TabbedScreenBinding tabbedScreenBinding10 = readingListeningQuestionFragment.binding;
                ij1.h(tabbedScreenBinding10);
                ((ImageView) tabbedScreenBinding10.subBinding.imageIcon).setVisibility(8);
                TabbedScreenBinding tabbedScreenBinding11 = readingListeningQuestionFragment.binding;
                ij1.h(tabbedScreenBinding11);
                tabbedScreenBinding11.subBinding.textMessage.setVisibility(0);
                TabbedScreenBinding tabbedScreenBinding12 = readingListeningQuestionFragment.binding;
                ij1.h(tabbedScreenBinding12);
                tabbedScreenBinding12.subBinding.layoutDetail.setVisibility(8);
                String string2 = readingListeningQuestionFragment.requireContext().getString(R.string.not_result);
                ij1.k("getString(...)", string2);
                message = StringFormatter.format(new Object[]{"\n" + str}, 1, string2, "format(...)");
            } else {
                // Null-response path: the added check is repeated before the layout is changed.
                if (!readingListeningQuestionFragment.isAdded()) {
                    return;
                }
                TabbedScreenBinding tabbedScreenBinding18 = readingListeningQuestionFragment.binding;
                ij1.h(tabbedScreenBinding18);
                ((ImageView) tabbedScreenBinding18.subBinding.imageIcon).setVisibility(8);
                TabbedScreenBinding tabbedScreenBinding19 = readingListeningQuestionFragment.binding;
                ij1.h(tabbedScreenBinding19);
                tabbedScreenBinding19.subBinding.layoutDetail.setVisibility(8);
                TabbedScreenBinding tabbedScreenBinding20 = readingListeningQuestionFragment.binding;
                ij1.h(tabbedScreenBinding20);
                tabbedScreenBinding20.subBinding.textMessage.setVisibility(0);
                String string3 = readingListeningQuestionFragment.requireContext().getString(R.string.not_result);
                ij1.k("getString(...)", string3);
                message = StringFormatter.format(new Object[]{"\n" + str}, 1, string3, "format(...)");
            }
            // The empty-list and null-response paths share this final text update; every other
            // path has already returned.
            TabbedScreenBinding tabbedScreenBinding21 = readingListeningQuestionFragment.binding;
            ij1.h(tabbedScreenBinding21);
            tabbedScreenBinding21.subBinding.textMessage.setText(message);
        }
    }
}
