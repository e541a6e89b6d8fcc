/*
 * Handles the result of a word lookup for an exam question fragment and fills the fragment's
 * word-detail panel. After the progress bar is hidden, an online result is shown directly if its
 * word or comma-separated keywords match the looked-up word in the requested language. Without
 * such a match, it falls back to a local vocabulary database reached through the fragment's
 * dbHelper. A local hit is converted into the same result type, reusing the first online result's
 * pronunciation, and shown. Most other cases hide the speaker icon and word text and show a
 * message instead, while a null result list leaves the panel as it is.
 */
package app.exam.callback2;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.banner.events.ValueCallback2;
import app.language.AppUtils;
import app.theory.db.TheoryDbHelper;
import format.StringFormatter;
import strings.StringUtils;
import databinding.FragmentExamQuestionBinding;
import databinding.LayoutValdeToExamBinding;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class WordLookupCallback implements ValueCallback2 {

    public final ExamQuestionFragment fragment;
    /**
     * The looked-up text. It is matched case-insensitively against each result's word and
     * keywords, and it is also handed to the local database lookups.
     */
    public final String word;
    /**
     * Compared case-insensitively with each result's language; a result with no language never
     * matches.
     */
    public final String language;

    public WordLookupCallback(ExamQuestionFragment fragment, String word, String language) {
        this.fragment = fragment;
        this.word = word;
        this.language = language;
    }

    @Override
    public final void onValue(Object value) {
        ValdeToObject detail = (ValdeToObject) value;
        ExamQuestionFragment fragment = this.fragment;
        // A callback that arrives after the fragment is detached does nothing, not even hiding the
        // progress bar.
        if (fragment.isAdded()) {
            FragmentExamQuestionBinding binding = fragment.binding;
            ij1.h(binding);
            LayoutValdeToExamBinding layoutBinding = binding.layoutValdeTo;
            ((ProgressBar) layoutBinding.pbLoading).setVisibility(View.GONE);

            String word = this.word;
            String resultMsg;
            // A null detail means there is no lookup data. The speaker icon and word are hidden,
            // and the not_result text is formatted with a value built from a newline and the word.
            if (detail == null) {
                if (!fragment.isAdded()) {
                    return;
                }
                FragmentExamQuestionBinding binding1 = fragment.binding;
                ij1.h(binding1);
                ImageView imageView = (ImageView) binding1.layoutValdeTo.ivSpeak;
                imageView.setVisibility(View.GONE);

                FragmentExamQuestionBinding binding2 = fragment.binding;
                ij1.h(binding2);
                binding2.layoutValdeTo.tvWord.setVisibility(View.GONE);

                FragmentExamQuestionBinding binding3 = fragment.binding;
                ij1.h(binding3);
                binding3.layoutValdeTo.tvNotData.setVisibility(View.VISIBLE);

                String notResult = fragment.requireContext().getString(R.string.not_result);
                ij1.k("getString(...)", notResult);
                String joined = StringFormatter.prefix("\n", word);
                resultMsg = StringFormatter.format(new Object[]{joined}, 1, notResult, "format(...)");
                FragmentExamQuestionBinding binding4 = fragment.binding;
                ij1.h(binding4);
                binding4.layoutValdeTo.tvNotData.setText(resultMsg);
                return;
            }

            List<ValdeToObject.Result> resultList = detail.getResult();
            // A detail with no result list stops here, with only the progress bar hidden.
            if (resultList == null) return;

            if (!((Collection) resultList).isEmpty()) {
                for (ValdeToObject.Result result : resultList) {
                    // keys holds the lowercased word and keywords of this single result. It is
                    // rebuilt for each result, so keys never mix across results.
                    ArrayList keys = new ArrayList();

                    // A null entry contributes only an empty key and, having no language, can
                    // never match.
                    String rawWord = result != null ? result.getWord() : null;
                    if (rawWord == null) rawWord = "";
                    String lower = rawWord.toLowerCase(Locale.ROOT);
                    ij1.k("toLowerCase(...)", lower);
                    keys.add(lower);

                    List keywordSplit = null;
                    String keyword = result != null ? result.getKeyword() : null;
                    if (keyword != null) {
                        // The keyword field is split at commas, and each piece is trimmed and
                        // lowercased before being added.
                        keywordSplit = StringUtils.split(keyword, new String[]{","}, 0, 6);
                    }
                    if (keywordSplit != null) {
                        for (Object k : keywordSplit) {
                            String trimmed = StringUtils.trim((String) k).toString();
                            String kw = trimmed.toLowerCase(Locale.ROOT);
                            ij1.k("toLowerCase(...)", kw);
                            keys.add(kw);
                        }
                    }

                    String resultLang = result != null ? result.getLanguage() : null;
                    if (resultLang != null) {
                        String lang = result.getLanguage();
                        ij1.h(lang);
                        String locale1 = lang.toLowerCase(Locale.ROOT);
                        ij1.k("toLowerCase(...)", locale1);
                        String locale2 = this.language.toLowerCase(Locale.ROOT);
                        ij1.k("toLowerCase(...)", locale2);
                        // A result qualifies only if both its language and its keys match,
                        // ignoring case. Example: looking up "Run" in "en" matches a result with
                        // language "EN", word "running" and keywords "run, ran", because "run" is
                        // among its keys. The first qualifying result in list order is shown and
                        // ends the callback.
                        if (ij1.c(locale1, locale2)) {
                            String lowerWord = word.toLowerCase(Locale.ROOT);
                            ij1.k("toLowerCase(...)", lowerWord);
                            if (keys.contains(lowerWord)) {
                                fragment.showValdeTo(result);
                                return;
                            }
                        }
                    }
                }

                // No exact match: look the word up in the local theory database, keeping the first result's pronunciation
                ValdeToObject.Result firstResult = resultList.get(0);
                // Only the first result's pronunciation is carried over to the local result,
                // whether or not that result matched, and it may be null.
                ValdeToObject.Pronounce pronounce = firstResult != null ? firstResult.getPronounce() : null;

                File filesDir = fragment.requireActivity().getFilesDir();
                fragment.getUtils();
                // The device language from preferences decides which database file name is looked
                // for in the app's files directory.
                String theoryKey = fragment.getPrefs().getLanguageDevice();

                TheoryVocabObject data;
                File dbFile = new File(filesDir,
                        StringUtils.replace(
                                AppUtils.getZipFileName(theoryKey),
                                ".zip",
                                ".db"
                        )
                );
                // A downloaded database is read with getSavedVocabByWord, otherwise
                // getVocabByWordLocal is used; a null dbHelper gives no data either way.
                if (dbFile.exists()) {
                    TheoryDbHelper helper = fragment.dbHelper;
                    data = helper != null
                            ? helper.getSavedVocabByWord(fragment.requireContext(), word)
                            : null;
                } else {
                    data = fragment.dbHelper != null
                            ? TheoryDbHelper.getVocabByWordLocal(fragment.requireContext(), word)
                            : null;
                }

                if (data != null) {
                    ValdeToObject.Result realResult = new ValdeToObject.Result();
                    realResult.setWord(word);

                    // parse means
                    String meansJson = data.getMeans();
                    // The meanings JSON is decoded into a list of MeansList entries. Malformed
                    // JSON or an empty list leaves the result without content instead of failing
                    // the lookup.
                    if (meansJson != null && meansJson.length() != 0) {
                        Type type = new app.valdeto.MeansListTypeToken().getType();
                        String meansJson2 = data.getMeans();
                        List parsedMeans;
                        if (meansJson2 != null && meansJson2.length() != 0) {
                            try {
                                parsedMeans = (List) new Gson().fromJson(data.getMeans(), type);
                            } catch (JsonSyntaxException e) {
                                parsedMeans = null;
                            }
                        } else {
                            parsedMeans = null;
                        }
                        if (parsedMeans != null && !((Collection) parsedMeans).isEmpty()) {
                            ArrayList<ValdeToObject.ContentDetail> contentList = new ArrayList<>();
                            // Each MeansList becomes one ContentDetail carrying its kind, and each
                            // inner meaning becomes a Mean with its text and an empty examples
                            // list. A MeansList with no inner meanings still yields a
                            // ContentDetail with an empty means list.
                            for (Object obj : parsedMeans) {
                                TheoryVocabObject.MeansList meansList = (TheoryVocabObject.MeansList) obj;
                                ArrayList<ValdeToObject.Mean> means = new ArrayList<>();
                                List<TheoryVocabObject.Mean> innerMeans = meansList.getMeans();
                                if (innerMeans != null && !((Collection<?>) innerMeans).isEmpty()) {
                                    for (TheoryVocabObject.Mean m : innerMeans) {
                                        ValdeToObject.Mean mean = new ValdeToObject.Mean();
                                        mean.setExamples(new ArrayList<>());
                                        mean.setMean(m.getMean());
                                        means.add(mean);
                                    }
                                }

                                ValdeToObject.ContentDetail content = new ValdeToObject.ContentDetail();
                                content.setKind(meansList.getKind());
                                content.setMeans(means);
                                contentList.add(content);
                            }
                            realResult.setContent(contentList);
                        }
                    }

                    // parse snym
                    if (data.getSnym().length() > 0) {
                        Type snymType = new app.valdeto.SnymListTypeToken().getType();
                        try {
                            List snymList = (List) new Gson().fromJson(data.getSnym(), snymType);
                            realResult.setSnym(snymList);
                        } catch (JsonSyntaxException e2) {
                            Log.d("check_convert", "convert error snym");
                        }
                    }

                    // The pronunciation comes from the online result, because nothing in this
                    // conversion reads one from the local data.
                    realResult.setPronounce(pronounce);
                    fragment.showValdeTo(realResult);
                    return;
                }

                // not found local
                if (!dbFile.exists()) {
                    if (fragment.isAdded()) {
                        FragmentExamQuestionBinding b = fragment.binding;
                        ij1.h(b);
                        ImageView iv = (ImageView) b.layoutValdeTo.ivSpeak;
                        iv.setVisibility(View.GONE);

                        FragmentExamQuestionBinding b2 = fragment.binding;
                        ij1.h(b2);
                        b2.layoutValdeTo.tvNotData.setVisibility(View.VISIBLE);

                        FragmentExamQuestionBinding b3 = fragment.binding;
                        ij1.h(b3);
                        b3.layoutValdeTo.tvWord.setVisibility(View.GONE);

                        FragmentExamQuestionBinding b4 = fragment.binding;
                        ij1.h(b4);
                        b4.layoutValdeTo.tvNotData.setText(fragment.getString(R.string.you_can_download_theory));
                    }
                } else {
                    FragmentExamQuestionBinding b = fragment.binding;
                    ij1.h(b);
                    ImageView iv = (ImageView) b.layoutValdeTo.ivSpeak;
                    iv.setVisibility(View.GONE);

                    FragmentExamQuestionBinding b2 = fragment.binding;
                    ij1.h(b2);
                    b2.layoutValdeTo.tvNotData.setVisibility(View.VISIBLE);

                    FragmentExamQuestionBinding b3 = fragment.binding;
                    ij1.h(b3);
                    b3.layoutValdeTo.tvWord.setVisibility(View.GONE);

                    String notResult = fragment.requireContext().getString(R.string.not_result);
                    ij1.k("getString(...)", notResult);
                    String joined = StringFormatter.prefix("\n", word);
                    resultMsg = StringFormatter.format(new Object[]{joined}, 1, notResult, "format(...)");
                    FragmentExamQuestionBinding b4 = fragment.binding;
                    ij1.h(b4);
                    b4.layoutValdeTo.tvNotData.setText(resultMsg);
                }
            } else {
                // An empty result list gets the same not_result message as a null detail.
                FragmentExamQuestionBinding binding1 = fragment.binding;
                ij1.h(binding1);
                ImageView imageView = (ImageView) binding1.layoutValdeTo.ivSpeak;
                imageView.setVisibility(View.GONE);

                FragmentExamQuestionBinding binding2 = fragment.binding;
                ij1.h(binding2);
                binding2.layoutValdeTo.tvNotData.setVisibility(View.VISIBLE);

                FragmentExamQuestionBinding binding3 = fragment.binding;
                ij1.h(binding3);
                binding3.layoutValdeTo.tvWord.setVisibility(View.GONE);

                String notResult = fragment.requireContext().getString(R.string.not_result);
                ij1.k("getString(...)", notResult);
                String joined = StringFormatter.prefix("\n", word);
                resultMsg = StringFormatter.format(new Object[]{joined}, 1, notResult, "format(...)");
                FragmentExamQuestionBinding binding4 = fragment.binding;
                ij1.h(binding4);
                binding4.layoutValdeTo.tvNotData.setText(resultMsg);
            }
        }
    }
}
