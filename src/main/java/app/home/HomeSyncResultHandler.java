/*
 * Handles a synced test-history JSON string for HomeFragment. It parses the string into a
 * JsonResultPostSyncTest.User and looks up the local history record keyed by the result's time.
 * When that record has content, it opens a history result screen directly. Otherwise it fetches
 * the detail from the server, which needs a numeric key id and a user id and is started only for
 * premium users; other users get the premium dialog. The fragment's isLoading flag stops a second
 * dialog from opening while one is pending.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.banner.events.ImageClickListener;
import app.data.store.HistoryDbItem;
import app.database.DatabaseProvider;
import app.language.DialogStateHelper;
import app.network.ApiClient;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class HomeSyncResultHandler implements ImageClickListener {
   public final HomeFragment fragment;

   public HomeSyncResultHandler(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onImage(String json) {
      // A null string or a detached fragment is ignored without any message.
      if (json != null) {
         HomeFragment fragment = this.fragment;
         if (fragment.isAdded()) {
            JsonResultPostSyncTest.User user = null;
            try {
               user = new Gson().fromJson(json, JsonResultPostSyncTest.User.class);
            } catch (JsonSyntaxException ignored) {}
            // Malformed JSON leaves user null and ends here without a toast, unlike a missing
            // result.
            if (user == null) return;

            if (user.getResult() != null) {
               DatabaseProvider database = HistoryDB.lock;
               Context context = fragment.requireContext();

               ExamHistoryResultObject result = user.getResult();
               // The record key is the result time as decimal text; time 12345 gives "12345".
               String historyId = String.valueOf(result.getTime());
               HistoryDbItem itemTest = database.getHistoryById(context, historyId);

               String contentDb = null;
               if (itemTest != null) {
                  contentDb = itemTest.dataJson;
               }

               // A missing record or empty stored JSON means the detail must be downloaded;
               // otherwise the stored copy is shown.
               if (contentDb == null || contentDb.length() == 0) {
                  String keyId = user.getKeyId();
                  if (keyId == null || keyId.length() == 0) {
                     Toast.makeText(fragment.requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                     return;
                  }

                  // -1 marks an unparsable key id: "abc" stays -1, "12" becomes 12, and a literal
                  // "-1" is rejected the same way.
                  int idTopic = -1;
                  try {
                     String keyIdString = user.getKeyId();
                     idTopic = Integer.parseInt(keyIdString);
                  } catch (NumberFormatException ignored) {}

                  if (idTopic != -1 && user.getId() != null) {
                     if (fragment.getPrefs().isPremium()) {
                        // The flag is set before any dialog is shown, so a repeated event while
                        // loading does nothing.
                        if (!fragment.isLoading) {
                           fragment.isLoading = true;
                           // The loading dialog is passed to HistoryDetailCallback together with
                           // the topic id and user, so that callback handles the server's answer.
                           DialogStateHelper loadingDialog = fragment.getUtils().showLoadingDialog(fragment.requireActivity(), new HomeFragmentListener(fragment, 6));
                           String language = fragment.getString(R.string.language);
                           (new ApiClient()).requestRating(user.getId(), fragment.getPrefs().getUserInfo(2), new HistoryDetailCallback(language, idTopic, loadingDialog, this.fragment, user));
                        }
                     } else if (!fragment.isLoading) {
                        fragment.isLoading = true;
                        fragment.getUtils().showPremiumDialog(fragment.requireActivity(), new HomeFragmentListener(fragment, 7), new HomeFragmentListener(fragment, 8), fragment.getPrefs().getThemeValue());
                     }
                  } else {
                     Toast.makeText(fragment.requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                  }

               } else {
                  NavController navController = fragment.getNavController();
                  NavDestination currentDestination = navController.getCurrentDestination();

                  // Navigation happens only while home is the current destination; if the user has
                  // already moved on, nothing happens.
                  if (currentDestination != null && currentDestination.getId() == R.id.home_fragment) {
                     navController = fragment.getNavController();
                     Bundle bundle = new Bundle();
                     // typeHistory 1 opens the speaking/writing result screen with the title. Any
                     // other type opens the exam-result history screen. Both receive the time as
                     // TIME_PRACTICE and as the ID_HISTORY string.
                     if (user.getResult() != null && user.getResult().getTypeHistory() == 1) {
                        bundle.putString("TITLE", user.getResult().getTitle());
                        bundle.putBoolean("IS_HISTORY", true);
                        bundle.putLong("TIME_PRACTICE", user.getResult().getTime());
                        bundle.putString("ID_HISTORY", String.valueOf(user.getResult().getTime()));
                        navController.navigate(R.id.action_home_fragment_to_speakingWritingTestResultFragment, bundle);
                     } else {
                        bundle.putLong("TIME_PRACTICE", user.getResult().getTime());
                        bundle.putBoolean("IS_HISTORY", true);

                        bundle.putString("ID_HISTORY", String.valueOf(user.getResult().getTime()));

                        navController.navigate(R.id.start_exam_result_screen_history, bundle);
                     }

                     // Runs only after one of the two navigations above.
                     fragment.markPracticeDirty();
                  }
               }
            } else {
               // A parsed user without a result gets the generic error toast.
               Toast.makeText(fragment.requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
         }
      }
   }
}
