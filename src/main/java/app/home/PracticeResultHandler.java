/*
 * Finishes restoring a practice history from the fetched questions and the saved answer map. It
 * fills each question's contents with the saved answers and stores the result JSON in the history
 * database under the result time. It then dismisses the loading dialog and opens a screen chosen
 * by typeHistory: 0 opens the practice result, 1 the test-level route, 2 the evaluation screen,
 * and any other value only saves. Each navigation happens only while home is the current
 * destination. A missing or empty question list dismisses the dialog and shows a toast instead.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.NavDestination;

import app.adapter2.KeyBuilder;
import app.banner.events.ValueCallback2;
import app.data.store.HistoryDbItem;
import app.database.DatabaseProvider;
import app.language.DialogStateHelper;
import util.TextFormatter;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.route.test_level.TestLevelRouteFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PracticeResultHandler implements ValueCallback2 {

   public final JsonResultPostSyncPractice.User user;
   public final HistoryDbItem historyItem;
   public final DialogStateHelper loadingDialog;
   public final HomeFragment fragment;
   public final HashMap content;

   public PracticeResultHandler(DialogStateHelper loadingDialog, HomeFragment fragment, JsonResultPostSyncPractice.User user, HistoryDbItem historyItem, HashMap content) {
      this.loadingDialog = loadingDialog;
      this.fragment = fragment;
      this.user = user;
      this.historyItem = historyItem;
      this.content = content;
   }

   @Override
   public void onValue(Object result) {
      // Once home has no host there is no context, and the dialog went with its activity:
      // nothing happens, as in PracticeHistoryLoadHandler.
      if (this.fragment.getContext() == null) {
         return;
      }
      PracticeJSONObject value = (PracticeJSONObject) result;

      // questions stays null unless both the response and its question block exist.
      List questions = null;
      if (value != null && value.getQuestions() != null) {
         questions = value.getQuestions().getQuestionsList();
      }

      DialogStateHelper dialogHelper = this.loadingDialog;
      HomeFragment fragment = this.fragment;

      if (questions != null) {
         Collection questionCollection = (Collection) questions;
         if (!questionCollection.isEmpty()) {
            if (value != null && value.getQuestions() != null && value.getQuestions().getQuestionsList() != null) {
               Iterator questionIterator = value.getQuestions().getQuestionsList().iterator();

               while (questionIterator.hasNext()) {
                  PracticeJSONObject.Question question_ = (PracticeJSONObject.Question) questionIterator.next();
                  // A question with no id or no content keeps no restored answers but is still
                  // saved.
                  Number questionId = question_.getId();
                  if (questionId != null) {
                     int getId = questionId.intValue();
                     if (question_.getContent() != null) {
                        Iterator contentIterator = question_.getContent().iterator();
                        int i = 0;

                        // Restore the saved answers, keyed by question id and content index
                        while (contentIterator.hasNext()) {
                           Object next = contentIterator.next();
                           int nextIndex = i + 1;
                           PracticeJSONObject.Content content_ = (PracticeJSONObject.Content) next;
                           // The key is built from the question id, "$" and the zero-based index
                           // i, which restarts at 0 for each question.
                           String getAnswer = (String) this.content.get(KeyBuilder.build(getId, "$", i));
                           if (getAnswer != null) {
                              try {
                                 // A numeric answer such as "2" sets chooseAnswer to 2; any other
                                 // text, such as "hello", is kept in yourAnswer.
                                 content_.setChooseAnswer(Integer.parseInt(getAnswer));
                              } catch (NumberFormatException e) {
                                 content_.setYourAnswer(getAnswer);
                              }
                           }

                           i = nextIndex;
                        }
                     }
                  }
               }
            }

            DatabaseProvider database = HistoryDB.lock;
            Context context = fragment.requireContext();

            // The record id is the result time as decimal text, the same form the history screens
            // receive as ID_HISTORY.
            String historyId = String.valueOf(this.user.getResult().getTime());
            String json = (new Gson()).toJson(value);
            // The record is written before navigating, because the screens below receive only its
            // id.
            database.saveHistory(context, new HistoryDbItem(historyId, json));

            this.loadingDialog.resetAndDismiss();

            if (!((Collection) questions).isEmpty()) {

               Bundle bundle;
               if (this.user.getResult().getTypeHistory() == 0) {
                  NavDestination current = fragment.getNavController().getCurrentDestination();
                  // If home is no longer showing, the data is saved and the dialog is dismissed,
                  // but no screen opens.
                  if (current == null || current.getId() != R.id.home_fragment) {
                     return;
                  }

                  bundle = new Bundle();
                  bundle.putString("KIND", this.user.getResult().getKind());

                  bundle.putInt("NUMBER_QUES", this.user.getResult().getNumber_ques());
                  bundle.putBoolean("IS_HISTORY", true);
                  bundle.putString("ID_HISTORY", String.valueOf(this.user.getResult().getTime()));
                  TextFormatter.navigateTo(fragment, R.id.start_practice_result_screen_history, bundle);
               } else {
                  if (this.user.getResult().getTypeHistory() == 1) {
                     NavDestination current = fragment.getNavController().getCurrentDestination();
                     if (current == null || current.getId() != R.id.home_fragment) {
                        return;
                     }

                     bundle = new Bundle();
                     bundle.putBoolean("IS_HISTORY", true);

                   // The route screen reads this static field, which holds the JSON of the record
                   // found before the download, or an empty string when there was none.
                   TestLevelRouteFragment.routeJson = historyItem != null && historyItem.dataJson != null
                       ? historyItem.dataJson
                       : "";
                     TextFormatter.navigateTo(fragment, R.id.action_home_fragment_to_testLevelRouteFragment, bundle);
                  } else {
                     // A typeHistory other than 0, 1 or 2 ends here, after saving, without
                     // navigating.
                     if (this.user.getResult().getTypeHistory() != 2) {
                        return;
                     }

                     bundle = new Bundle();
                     bundle.putString("KIND_PRACTICE", this.user.getResult().getKind());

                     bundle.putInt("NUMBER_QUES", this.user.getResult().getNumber_ques());
                     bundle.putBoolean("IS_HISTORY", true);
                     bundle.putString("ID_HISTORY", String.valueOf(this.user.getResult().getTime()));
                     TextFormatter.navigateTo(fragment, R.id.action_home_fragment_to_evaluateFragment, bundle);
                  }
               }
            }

            return;
         }
      }

      // Reached when the question list is missing or empty; nothing has been saved in this case.
      dialogHelper.resetAndDismiss();

      Toast.makeText(fragment.requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
   }
}
