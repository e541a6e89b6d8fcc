/*
 * Handles the mini-test list result for TestFragment, and does so only while the fragment is
 * attached. It stores a Gson copy of the result in miniTests, hides the progress bar and the
 * content layout, and shows the title text. It then turns up to four questions into ExamItem rows
 * appended to the fragment's miniTestItems list and passes that list to showMiniTests. Finally it
 * appends the total question count to the title and writes the result as JSON to preferences under
 * "mini_exam_list_json".
 */
package app.home;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import util.TextFormatter;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.home.ExamItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ExamListResponseHandler implements ValueCallback2 {
   public final TestFragment owner;

   public ExamListResponseHandler(TestFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onValue(Object result) {
      ExamListJSONObject value = (ExamListJSONObject) result;

      TestFragment owner = this.owner;
      // When the fragment is detached, no field, view or preference is touched at all.
      if (owner.isAdded()) {
         Type type = (new ExamListTypeToken()).getType();
         ExamListJSONObject item = null;
         try {
            // Serializing and then parsing with the type from ExamListTypeToken yields a separate
            // object; a JsonSyntaxException leaves miniTests null, and a null result also gives
            // null.
            item = (ExamListJSONObject) new Gson().fromJson(new Gson().toJson(value), type);
         } catch (JsonSyntaxException ignored) {}

         owner.miniTests = item;

         ProgressBar progressBar = null;
         // Each view lookup is guarded on binding, so with no binding the visibility and text
         // changes are skipped, while the data and preference steps still run.
         if (owner.binding != null) {
            progressBar = (ProgressBar) owner.binding.pbMiniTest;
         }
         if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
         }

         LinearLayoutCompat contentLayout = null;
         if (owner.binding != null) {
            contentLayout = (LinearLayoutCompat) owner.binding.viewMiniTest;
         }
         if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
         }

         AppCompatTextView titleText = null;
         if (owner.binding != null) {
            titleText = (AppCompatTextView) owner.binding.tvMiniTest;
         }
         if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
         }

         if (value != null) {
            List<ExamListJSONObject.Question> quesList = value.getQuestions();
            if (quesList != null) {
               // Only the first four mini tests are listed
               Iterator<ExamListJSONObject.Question> questionIterator = CollectionsKt.take(quesList, 4).iterator();

               // This is the fragment's own list and it is not cleared here, so each call appends
               // up to four more rows after any already present.
               ArrayList arrayItem = owner.miniTestItems;
               while (questionIterator.hasNext()) {
                  ExamListJSONObject.Question dataQues = questionIterator.next();
                  // A null question, title or hidden title falls back to an empty string, so
                  // ExamItem always receives non-null text.
                  String title = "";
                  String hiddenTitle = "";
                  if (dataQues != null) {
                     String it = dataQues.getTitle();
                     if (it != null) {
                        title = it;
                     }

                     it = dataQues.getHiddenTitle();
                     if (it != null) {
                        hiddenTitle = it;
                     }
                  }

                  ExamItem item_test = new ExamItem(R.drawable.ic_exam_v2, title, hiddenTitle);
                  arrayItem.add(item_test);
               }

               owner.showMiniTests(arrayItem);

               AppCompatTextView countText = null;
               if (owner.binding != null) {
                  countText = (AppCompatTextView) owner.binding.tvMiniTest;
               }

               if (countText != null) {
                  // countText and titleText are looked up from the same tvMiniTest view, so the
                  // count is appended to that view's current text.
                  titleText = null;
                  if (owner.binding != null) {
                     titleText = (AppCompatTextView) owner.binding.tvMiniTest;
                  }

                  CharSequence t = null;

                  if (titleText != null) {
                     t = titleText.getText();
                  }

                  // The count is the full list size, not the four rows shown: "Mini test" with 10
                  // questions becomes "Mini test | 10". Text that was already extended grows
                  // again, and null text gives "null | 10".
                  countText.setText(t + " | " + quesList.size());
               }
            }
         }

         AppPreferences prefs = owner.getPrefs();
         // This also runs when value is null; Gson then writes the string "null".
         String json = (new Gson()).toJson(value);
         SharedPreferences.Editor editor = prefs.preferences.edit();
         TextFormatter.saveString(AppPreferences.companion, editor, "mini_exam_list_json", json);
      }
   }
}
