/*
 * Handles a dictionary lookup result for searchWord in the practice question fragment's word
 * panel. It scans the returned entries for one whose language equals languageCode and whose
 * lowercased word or keyword pieces equal the search word, and shows a match through
 * bindWordDetail. Without a match it falls back to the local theory vocabulary and converts a
 * found entry into a ValdeToObject.Result. Otherwise tv4 shows a download-theory prompt when the
 * local database file is absent, or the formatted not_result message.
 */
package app.practice;

import android.util.Log;
import android.view.View;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.banner.events.ValueCallback2;
import app.theory.db.TheoryDbHelper;

/** Callback cho word search: hiển thị kết quả hoặc prompt download theory. */
public final class WordSearchCallback implements ValueCallback2 {

  private final PracticeQuestionFragment fragment;
  private final String searchWord;
  private final String languageCode;

  public WordSearchCallback(PracticeQuestionFragment f, String word, String lang) {
    this.fragment = f;
    this.searchWord = word;
    this.languageCode = lang;
  }

  @Override
  public final void onValue(Object result) {
    // A null result falls through to the final else and shows not_result; a result that is not a
    // ValdeToObject throws ClassCastException here.
    ValdeToObject wordObj = (ValdeToObject) result;
    var f = fragment;
    // Late results for a detached fragment are dropped, since the binding and requireContext below
    // need a host.
    if (!f.isAdded()) return;
    f.binding.subBinding.tvContent1.setVisibility(View.GONE);
    String msgNot = null;
    if (wordObj != null) {
      List<ValdeToObject.Result> results = wordObj.getResult();
      // A null result list returns after tvContent1 is already hidden, leaving tv4 as it was.
      if (results == null) return;
      ValdeToObject.Result matched = null;
      if (!results.isEmpty()) {
        for (ValdeToObject.Result r : results) {
          ArrayList<String> candidates = new ArrayList<>();
          String w = r != null && r.getWord() != null ? r.getWord() : "";
          // Example: word "Book" adds "book", so searching "BOOK" matches this entry when its
          // language also agrees; a missing word adds an empty string.
          candidates.add(w.toLowerCase(Locale.ROOT));
          String snymCheck = r != null ? r.getKeyword() : null;
          List<String> confusing = snymCheck != null ? ck.k_2.H0(snymCheck, new String[] {","}, 0, 6) : null;
          if (confusing != null) {
            for (String c : confusing) {
              String trimmed = ck.k_2.R0(c).toString().toLowerCase(Locale.ROOT);
              candidates.add(trimmed);
            }
          }
          String resultLang = r != null ? r.getLanguage() : null;
          // The first entry meeting both conditions wins; an entry with a null language never
          // matches.
          if (resultLang != null
              && resultLang.toLowerCase(Locale.ROOT).equals(languageCode.toLowerCase(Locale.ROOT))
              && candidates.contains(searchWord.toLowerCase(Locale.ROOT))) {
            matched = r;
            break;
          }
        }
        if (matched != null) {
          f.bindWordDetail(matched);
        } else {
          // Pronunciation for the converted entry is taken from results[0], even though no entry
          // matched.
          ValdeToObject.Result firstResult = results.get(0);
          ValdeToObject.Pronounce pronounce = firstResult != null ? firstResult.getPronounce() : null;
          File dbDir = f.requireActivity().getFilesDir();
          // The database name is built from the device-language zip name through ck.k_2.F0 with
          // ".zip" and ".db". Whether that file exists in the app files directory selects the
          // lookup path below.
          String dbFileName = ck.k_2.F0(
              f.getUtils().getZipFileName(f.getPrefs().getLanguageDevice()), ".zip", ".db");
          TheoryDbHelper helper;
          File dbFile = new File(dbDir, dbFileName);
          // With the file present, the saved-vocab lookup on htmlRenderer is used; without it, the
          // static local lookup is used. Either way, a null htmlRenderer yields no vocab.
          TheoryVocabObject localVocab = dbFile.exists()
              ? ((helper = f.htmlRenderer) != null ? helper.getSavedVocabByWord(f.requireContext(), searchWord) : null)
              : (f.htmlRenderer != null ? TheoryDbHelper.getVocabByWordLocal(f.requireContext(), searchWord) : null);
          if (localVocab != null) {
            ValdeToObject.Result converted = new ValdeToObject.Result();
            converted.setWord(searchWord);
            String meansJson = localVocab.getMeans();
            if (meansJson != null && meansJson.length() != 0) {
              // MeansListToken supplies the target type for Gson; malformed JSON becomes a null
              // list and leaves the content unset.
              Type type = new MeansListToken().getType();
              List<TheoryVocabObject.MeansList> meansList;
              if (meansJson != null && meansJson.length() != 0) {
                try {
                  meansList = (List) new Gson().fromJson(localVocab.getMeans(), type);
                } catch (JsonSyntaxException e) {
                  meansList = null;
                }
              } else {
                meansList = null;
              }
              if (meansList != null && !meansList.isEmpty()) {
                ArrayList<ValdeToObject.ContentDetail> contentList = new ArrayList<>();
                // Each MeansList becomes one ContentDetail carrying its kind and meanings;
                // examples are set to an empty list rather than left null.
                for (TheoryVocabObject.MeansList ml : meansList) {
                  ArrayList<ValdeToObject.Mean> meanItems = new ArrayList<>();
                  List<TheoryVocabObject.Mean> innerMeans = ml.getMeans();
                  if (innerMeans != null && !innerMeans.isEmpty()) {
                    for (TheoryVocabObject.Mean localMean : innerMeans) {
                      ValdeToObject.Mean m = new ValdeToObject.Mean();
                      m.setExamples(new ArrayList<>());
                      m.setMean(localMean.getMean());
                      meanItems.add(m);
                    }
                  }
                  ValdeToObject.ContentDetail contentItem = new ValdeToObject.ContentDetail();
                  contentItem.setKind(ml.getKind());
                  contentItem.setMeans(meanItems);
                  contentList.add(contentItem);
                }
                converted.setContent(contentList);
              }
            }
            // Synonym JSON that fails to parse is only logged, so the entry still shows with its
            // meanings and pronunciation.
            if (localVocab.getSnym().length() > 0) {
              Type type2 = new SynonymListToken().getType();
              try {
                converted.setSnym((List) new Gson().fromJson(localVocab.getSnym(), type2));
              } catch (JsonSyntaxException e) {
                Log.d("check_convert", "convert error snym");
              }
            }
            converted.setPronounce(pronounce);
            f.bindWordDetail(converted);
          } else {
            // Without the database file, the panel asks the user to download theory data and
            // returns before any not_result text.
            if (!dbFile.exists()) {
              if (f.isAdded()) {
                f.binding.subBinding.relative3.setVisibility(View.GONE);
                f.binding.subBinding.tv4.setVisibility(View.VISIBLE);
                f.binding.subBinding.relative4.setVisibility(View.GONE);
                String msg2 = f.getString(R.string.you_can_download_theory);
                f.binding.subBinding.tv4.setText(msg2);
              }
              return;
            }
            f.binding.subBinding.relative3.setVisibility(View.GONE);
            f.binding.subBinding.tv4.setVisibility(View.VISIBLE);
            f.binding.subBinding.relative4.setVisibility(View.GONE);
            String str2 = f.requireContext().getString(R.string.not_result);
            // The word goes on its own line inside the not_result format, for example "\ntest" for
            // the search "test".
            String msg = String.format(str2, "\n" + searchWord);
            f.binding.subBinding.tv4.setText(msg);
          }
        }
      } else {
        // An empty result list skips the local fallback and shows not_result directly.
        f.binding.subBinding.relative3.setVisibility(View.GONE);
        f.binding.subBinding.tv4.setVisibility(View.VISIBLE);
        f.binding.subBinding.relative4.setVisibility(View.GONE);
        String str3 = f.requireContext().getString(R.string.not_result);
        String msg3 = String.format(str3, "\n" + searchWord);
        f.binding.subBinding.tv4.setText(msg3);
      }
      return;
    } else {
      if (!f.isAdded()) return;
      f.binding.subBinding.relative3.setVisibility(View.GONE);
      f.binding.subBinding.relative4.setVisibility(View.GONE);
      f.binding.subBinding.tv4.setVisibility(View.VISIBLE);
      String str4 = f.requireContext().getString(R.string.not_result);
      msgNot = String.format(str4, "\n" + searchWord);
    }
    f.binding.subBinding.tv4.setText(msgNot);
  }
}
