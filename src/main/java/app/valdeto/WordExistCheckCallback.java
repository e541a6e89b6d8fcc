/*
 * Walks the results in order and builds, for each, a lowercased list of its word and its trimmed
 * comma-split keywords. It skips entries whose language is missing or differs from targetLanguage
 * after both are lowercased, and stops at the first whose list contains the fragment's lowercased
 * word. A hit posts that Result to showResultTabs after 700 ms through ValdeToRunnable value 2.
 * Otherwise loadPronounceDetail runs instead, with the first result's pronounce only when the
 * local db file is absent.
 */
package app.valdeto;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.banner.events.ValueCallback2;
import strings.StringUtils;

/**
 * Looks for the searched word, by its word or its keywords, among the looked-up
 * results in the given language; otherwise falls back to the local database or
 * the pronounce.
 */
public final class WordExistCheckCallback implements ValueCallback2 {
    public final ValdeToFragment fragment;
    public final String targetLanguage;

    public WordExistCheckCallback(ValdeToFragment fragment, String targetLanguage) {
        this.fragment = fragment;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public final void onValue(Object optional) {
        ValdeToFragment f = fragment;
        // A detached fragment returns at once; requireActivity below would otherwise throw.
        if (!f.isAdded()) return;

        ValdeToObject obj = (ValdeToObject) optional;
        boolean checkExist = false;

        List<ValdeToObject.Result> results =
                obj != null ? (List<ValdeToObject.Result>) obj.getResult() : null;

        // Both outcomes of the file test call loadPronounceDetail(null), so a null or empty
        // response always ends there whether or not the db file exists.
        if (results == null || ((List<?>) results).isEmpty()) {
            // Detect if local DB exists
            File filesDir = f.requireActivity().getFilesDir();
            // The db name is the zip name for the device language with ".zip" replaced by ".db".
            // For example, a zip name "en.zip" gives "en.db", looked up in the app files dir.
            String dbName = StringUtils.replace(
                    f.getUtils().getZipFileName(f.getPrefs().getLanguageDevice()),
                    ".zip", ".db");
            if (!new File(filesDir, dbName).exists()) {
                f.loadPronounceDetail(null);
                return;
            }
            f.loadPronounceDetail(null);
            return;
        }

        // Search for matching word by term name or keywords
        List<ValdeToObject.Result> list = obj.getResult();
        ij1.h(list);
        Iterator<ValdeToObject.Result> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ValdeToObject.Result item = it.next();
            // The list is fresh for each result, so the keywords of one result never match for
            // another.
            ArrayList<String> descriptions = new ArrayList<>();

            // Add the word itself (case-insensitive)
            String wordName = item != null ? item.getWord() : null;
            String concatWord = wordName != null ? wordName : "";
            // Locale.ROOT keeps lowercasing the same on every device, avoiding locale-specific
            // rules such as the Turkish dotless i.
            String word = ((String) concatWord).toLowerCase(Locale.ROOT);
            ij1.k("toLowerCase(...)", word);
            descriptions.add(word);

            // Add keywords (comma-separated)
            List<String> keywords = null;
            String keywordStr = (item != null) ? item.getKeyword() : null;
            if (keywordStr != null) {
                // Each piece is trimmed and lowercased, so "Run, Sprint " yields "run" and
                // "sprint".
                keywords = StringUtils.split(keywordStr, new String[]{","}, 0, 6);
            }
            if (keywords != null) {
                for (String keyword : keywords) {
                    String lower = StringUtils.trim(keyword)
                            .toString()
                            .toLowerCase(Locale.ROOT);
                    ij1.k("toLowerCase(...)", lower);
                    descriptions.add(lower);
                }
            }

            // A result without a language is skipped even when its word matches.
            if ((item != null ? item.getLanguage() : null) == null) {
                continue;
            }

            String language = item.getLanguage();
            ij1.h(language);
            String lang = language.toLowerCase(Locale.ROOT);
            ij1.k("toLowerCase(...)", lang);
            String targetLang = targetLanguage.toLowerCase(Locale.ROOT);
            ij1.k("toLowerCase(...)", targetLang);

            if (!ij1.c(lang, targetLang)) {
                continue;
            }

            // The fragment's word is lowercased but not trimmed, so "run " does not match "run";
            // matching uses list equality, so partial words never count.
            String checkWord = f.getWord().toLowerCase(Locale.ROOT);
            ij1.k("toLowerCase(...)", checkWord);
            // Only the first match is posted, because the loop breaks right after it.
            if (descriptions.contains(checkWord)) {
                Log.d("check_data", "a = " + item.getLanguage() + "_" + item.getWord());
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).postDelayed(new ValdeToRunnable(f, item, 2), 700);
                checkExist = true;
                break;
            }
        }

        Log.d("check_data", "checkExist = " + checkExist);
        if (!checkExist) {
            List<ValdeToObject.Result> list2 = obj.getResult();
            // The fallback uses index 0 even when that result is in another language. The list is
            // non-empty here, since the empty case returned earlier.
            ValdeToObject.Result first = list2 != null ? list2.get(0) : null;
            ij1.h(first);

            // Detect if local DB exists
            File filesDir = f.requireActivity().getFilesDir();
            String dbName = StringUtils.replace(
                    f.getUtils().getZipFileName(f.getPrefs().getLanguageDevice()),
                    ".zip", ".db");
            File dbFile = new File(filesDir, dbName);
            // The first result's pronounce is passed only when the local db file is missing; when
            // the file exists, null is passed.
            if (!dbFile.exists()) {
                f.loadPronounceDetail(first.getPronounce());
            } else {
                f.loadPronounceDetail(null);
            }
        }
    }
}
