/*
 * Handles the result of a word lookup for a PracticeQuestionChildFragment. It hides the progress
 * bar, then looks for a result whose language matches and whose word or comma-separated keywords
 * equal the looked-up word, ignoring case, and shows the first such entry. When none matches, it
 * falls back to a local vocabulary database, picking the query by whether the downloaded .db file
 * exists. A stored entry has its means and synonyms JSON converted into a result and shown.
 * Otherwise the callback shows a not-found message, or a download hint when no database file
 * exists.
 */
package app.player;

import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.theory.db.TheoryDbHelper;
import app.ui.binding.ExamViewBinding;
import app.ui.binding.LayoutBinding;
import app.language.AppUtils;
import app.banner.events.ValueCallback2;
import strings.StringUtils;
import format.StringFormatter;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class WordLookupCallback implements ValueCallback2 {
    public final PracticeQuestionChildFragment fragment;
    public final String word;
    public final String language;

    public WordLookupCallback(PracticeQuestionChildFragment fragment, String word, String language) {
        this.fragment = fragment;
        this.word = word;
        this.language = language;
    }

    @Override
    public final void onValue(Object t) {
        ValdeToObject valdeToObject = (ValdeToObject) t;
        PracticeQuestionChildFragment fragment = this.fragment;
        // A detached fragment ignores the result entirely, since every branch below touches its
        // views and context.
        if (fragment.isAdded()) {
            ExamViewBinding examViewBinding = fragment.binding;
            ij1.h(examViewBinding);
            ((ProgressBar) ((LayoutBinding) examViewBinding.dataHolder).pbQuickSearch).setVisibility(8);
            String str = this.word;
            // A null response goes to the not-found branch at the end. A null result list returns
            // with only the progress bar hidden. An empty list skips matching and the database and
            // shows not-found.
            if (valdeToObject != null) {
                List<ValdeToObject.Result> result = valdeToObject.getResult();
                if (result == null) {
                    return;
                }
                if (!result.isEmpty()) {
                    Iterator<ValdeToObject.Result> resultIterator = result.iterator();
                    while (true) {
                        if (!resultIterator.hasNext()) {
                            break;
                        }
                        ValdeToObject.Result item = resultIterator.next();
                        // Each result yields a list of acceptable spellings: its lowercased word
                        // plus each trimmed, lowercased keyword. For example, word "Run" with
                        // keywords "running, ran" gives run, running and ran. A null word counts
                        // as "".
                        ArrayList<String> validWords = new ArrayList<>();
                        String resultWord = item != null ? item.getWord() : null;
                        if (resultWord == null) {
                            resultWord = "";
                        }
                        String lowercaseWord = resultWord.toLowerCase(Locale.ROOT);
                        ij1.k("toLowerCase(...)", lowercaseWord);
                        validWords.add(lowercaseWord);

                        List<String> splitKeywords = null;
                        String keywordString = item != null ? item.getKeyword() : null;
                        if (keywordString != null) {
                            splitKeywords = StringUtils.split(keywordString, new String[]{","}, 0, 6);
                        }
                        if (splitKeywords != null) {
                            for (String kw : splitKeywords) {
                                String trimmed = StringUtils.trim(kw).toString();
                                Locale lower = Locale.ROOT;
                                String lowercaseKw = trimmed.toLowerCase(lower);
                                ij1.k("toLowerCase(...)", lowercaseKw);
                                validWords.add(lowercaseKw);
                            }
                        }

                        if (item != null && item.getLanguage() != null) {
                            String itemLang = item.getLanguage();
                            ij1.h(itemLang);
                            String itemLangLower = itemLang.toLowerCase(Locale.ROOT);
                            ij1.k("toLowerCase(...)", itemLangLower);
                            String targetLang = this.language.toLowerCase(Locale.ROOT);
                            ij1.k("toLowerCase(...)", targetLang);

                            // Lowercasing with Locale.ROOT keeps the comparison independent of the
                            // device locale. A result is accepted only when its language equals
                            // this.language and the looked-up word is among its spellings; the
                            // first such result is shown and ends the callback.
                            if (ij1.c(itemLangLower, targetLang)) {
                                String strLower = str.toLowerCase(Locale.ROOT);
                                ij1.k("toLowerCase(...)", strLower);

                                if (validWords.contains(strLower)) {
                                    fragment.showWordDetail(item);
                                    return;
                                }
                            }
                        }
                    }

                    ExamViewBinding examViewBinding2 = fragment.binding;
                    ij1.h(examViewBinding2);
                    ((LayoutBinding) examViewBinding2.dataHolder).tvNotData.setVisibility(0);

                    ExamViewBinding examViewBinding3 = fragment.binding;
                    ij1.h(examViewBinding3);
                    ((LayoutBinding) examViewBinding3.dataHolder).tvWord.setVisibility(8);

                    // The not-found text is built here from the not_result string and the
                    // looked-up word preceded by a line break. It is applied at the end, after the
                    // database fallback.
                    String notResultStr = fragment.requireContext().getString(R.string.not_result);
                    ij1.k("getString(...)", notResultStr);
                    String str1ForResult = StringFormatter.format(new Object[]{StringFormatter.prefix("\n", str)}, 1, notResultStr, "format(...)");

                    // Pronunciation comes from the first result even though it did not match, and
                    // is reused for any local entry.
                    ValdeToObject.Result firstResult = result.get(0);
                    ValdeToObject.Pronounce pronounce = firstResult != null ? firstResult.getPronounce() : null;

                    // The database file name is the device language's zip file name with ".zip"
                    // replaced by ".db". For example, "x.zip" becomes "x.db" in the app's files
                    // directory.
                    File dbDir = fragment.requireActivity().getFilesDir();
                    AppUtils utils = fragment.getUtils();
                    String languageCode = fragment.getPrefs().getLanguageDevice();
                    utils.getClass();
                    String zipName = AppUtils.getZipFileName(languageCode);
                    String zipNameStr = StringUtils.replace(zipName, ".zip", ".db");
                    File dbFile = new File(dbDir, zipNameStr);

                    TheoryVocabObject dbVocab = null;
                    // An existing file is queried through the helper instance, and a missing file
                    // through the static local lookup. Both paths require countdownTimer to be
                    // non-null; otherwise dbVocab stays null.
                    if (dbFile.exists()) {
                        TheoryDbHelper dbHelper = fragment.countdownTimer;
                        if (dbHelper != null) {
                            dbVocab = dbHelper.getSavedVocabByWord(fragment.requireContext(), str);
                        }
                    } else {
                        TheoryDbHelper dbHelper2 = fragment.countdownTimer;
                        if (dbHelper2 != null) {
                            dbVocab = TheoryDbHelper.getVocabByWordLocal(fragment.requireContext(), str);
                        }
                    }

                    boolean hasHiddenContent = dbVocab != null;

                    // A local entry becomes a synthetic result carrying the looked-up word, so
                    // showWordDetail can display it like a remote result.
                    if (hasHiddenContent) {
                        ValdeToObject.Result wrapped = new ValdeToObject.Result();
                        wrapped.setWord(str);

                        String objectMeans = dbVocab.getMeans();
                        // The means JSON is parsed as a list of MeansList groups using the generic
                        // type from MeansListToken. Empty or malformed JSON leaves the result with
                        // no content.
                        if (objectMeans != null && objectMeans.length() != 0) {
                            Type listType = new MeansListToken().getType();
                            String meansJson = dbVocab.getMeans();
                            List<TheoryVocabObject.MeansList> parsedMeans = null;

                            if (meansJson != null && meansJson.length() != 0) {
                                try {
                                    parsedMeans = new com.google.gson.Gson().fromJson(dbVocab.getMeans(), listType);
                                } catch (JsonSyntaxException ex) {
                                    // unparsable means leave the content empty
                                }
                            }

                            boolean check2 = parsedMeans != null && !parsedMeans.isEmpty();

                            if (check2) {
                                ArrayList<ValdeToObject.ContentDetail> contentList = new ArrayList<>();

                                // Each group becomes one ContentDetail with its kind and an empty
                                // example list per meaning. A group without meanings still yields
                                // a ContentDetail with an empty meaning list.
                                for (TheoryVocabObject.MeansList meansGroup : parsedMeans) {
                                    ArrayList<ValdeToObject.Mean> meansList = new ArrayList<>();

                                    List<TheoryVocabObject.Mean> internalMeans = meansGroup.getMeans();
                                    if (internalMeans != null && !internalMeans.isEmpty()) {
                                        for (TheoryVocabObject.Mean meanItem : internalMeans) {
                                            ValdeToObject.Mean newMean = new ValdeToObject.Mean();
                                            newMean.setExamples(new ArrayList<>());
                                            newMean.setMean(meanItem.getMean());
                                            meansList.add(newMean);
                                        }
                                    }

                                    ValdeToObject.ContentDetail newContent = new ValdeToObject.ContentDetail();
                                    newContent.setKind(meansGroup.getKind());
                                    newContent.setMeans(meansList);
                                    contentList.add(newContent);
                                }

                                wrapped.setContent(contentList);
                            }
                        }

                        String objectSnym = dbVocab.getSnym();
                        // Synonyms are parsed the same way. A parse failure is only logged and
                        // leaves the synonyms unset.
                        if (objectSnym.length() > 0) {
                            Type listType = new SynonymListToken().getType();
                            try {
                                wrapped.setSnym(new com.google.gson.Gson().fromJson(dbVocab.getSnym(), listType));
                            } catch (JsonSyntaxException ex) {
                                Log.d("check_convert", "convert error snym");
                            }
                        }

                        wrapped.setPronounce(pronounce);
                        // After showing the entry, control falls through to the shared step at the
                        // end, which still sets the not-found text on tvNotData.
                        fragment.showWordDetail(wrapped);

                    } else if (!dbFile.exists()) {
                        // With no database file, the speak icon is hidden and the download hint
                        // replaces the not-found text. The return skips the shared step, so the
                        // hint is not overwritten.
                        if (fragment.isAdded()) {
                            ExamViewBinding examViewBinding4 = fragment.binding;
                            ij1.h(examViewBinding4);
                            ((ImageView) ((LayoutBinding) examViewBinding4.dataHolder).ivSpeak).setVisibility(8);

                            ExamViewBinding examViewBinding5 = fragment.binding;
                            ij1.h(examViewBinding5);
                            ((LayoutBinding) examViewBinding5.dataHolder).tvNotData.setVisibility(0);

                            ExamViewBinding examViewBinding6 = fragment.binding;
                            ij1.h(examViewBinding6);
                            ((LayoutBinding) examViewBinding6.dataHolder).tvWord.setVisibility(8);

                            ExamViewBinding examViewBinding7 = fragment.binding;
                            ij1.h(examViewBinding7);
                            ((LayoutBinding) examViewBinding7.dataHolder).tvNotData.setText(fragment.getString(R.string.you_can_download_theory));
                            return;
                        }
                    } else {
                        // The file exists but has no entry for the word, so not-found is shown.
                        // The shared step below then sets the same text again.
                        ExamViewBinding examViewBinding8 = fragment.binding;
                        ij1.h(examViewBinding8);
                        ((ImageView) ((LayoutBinding) examViewBinding8.dataHolder).ivSpeak).setVisibility(8);

                        ExamViewBinding examViewBinding9 = fragment.binding;
                        ij1.h(examViewBinding9);
                        ((LayoutBinding) examViewBinding9.dataHolder).tvNotData.setVisibility(0);

                        ExamViewBinding examViewBinding10 = fragment.binding;
                        ij1.h(examViewBinding10);
                        ((LayoutBinding) examViewBinding10.dataHolder).tvWord.setVisibility(8);

                        String notResultStr2 = fragment.requireContext().getString(R.string.not_result);
                        ij1.k("getString(...)", notResultStr2);
                        String str2ForResult = StringFormatter.format(new Object[]{StringFormatter.prefix("\n", str)}, 1, notResultStr2, "format(...)");

                        ExamViewBinding examViewBinding11 = fragment.binding;
                        ij1.h(examViewBinding11);
                        ((LayoutBinding) examViewBinding11.dataHolder).tvNotData.setText(str2ForResult);
                    }

                    // Reached after a local entry is shown, after the file-exists-but-no-entry
                    // branch, and when the fragment detached during the download branch. In each
                    // case tvNotData ends with the not-found text built earlier.
                    ExamViewBinding examViewBinding12 = fragment.binding;
                    ij1.h(examViewBinding12);
                    ((LayoutBinding) examViewBinding12.dataHolder).tvNotData.setText(str1ForResult);
                    return;
                }

                // An empty result list shows not-found directly, without consulting the local
                // database.
                ExamViewBinding examViewBinding13 = fragment.binding;
                ij1.h(examViewBinding13);
                ((LayoutBinding) examViewBinding13.dataHolder).tvNotData.setVisibility(0);

                ExamViewBinding examViewBinding14 = fragment.binding;
                ij1.h(examViewBinding14);
                ((LayoutBinding) examViewBinding14.dataHolder).tvWord.setVisibility(8);

                String notResultStr3 = fragment.requireContext().getString(R.string.not_result);
                ij1.k("getString(...)", notResultStr3);
                String finalResultStr1 = StringFormatter.format(new Object[]{StringFormatter.prefix("\n", str)}, 1, notResultStr3, "format(...)");

                ExamViewBinding examViewBinding15 = fragment.binding;
                ij1.h(examViewBinding15);
                ((LayoutBinding) examViewBinding15.dataHolder).tvNotData.setText(finalResultStr1);
                return;

            } else {
                // A null response shows only the not-found text and leaves the speak icon as it
                // was.
                if (!fragment.isAdded()) return;

                ExamViewBinding examViewBinding16 = fragment.binding;
                ij1.h(examViewBinding16);
                ((LayoutBinding) examViewBinding16.dataHolder).tvWord.setVisibility(8);

                ExamViewBinding examViewBinding17 = fragment.binding;
                ij1.h(examViewBinding17);
                ((LayoutBinding) examViewBinding17.dataHolder).tvNotData.setVisibility(0);

                String notResultStr4 = fragment.requireContext().getString(R.string.not_result);
                ij1.k("getString(...)", notResultStr4);
                String finalResultStr2 = StringFormatter.format(new Object[]{StringFormatter.prefix("\n", str)}, 1, notResultStr4, "format(...)");

                ExamViewBinding examViewBinding18 = fragment.binding;
                ij1.h(examViewBinding18);
                ((LayoutBinding) examViewBinding18.dataHolder).tvNotData.setText(finalResultStr2);
                return;
            }
        }
    }
}
