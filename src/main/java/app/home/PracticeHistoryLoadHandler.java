/*
 * Receives the stored answers of a synced practice history. It collects question ids from the
 * answer map's keys, requests those questions, and hands the map to PracticeResultHandler so that
 * class can rebuild the result. If the fragment is attached but the response or the map is missing
 * or empty, it dismisses the loading dialog and shows a toast. If the fragment is detached, it
 * does nothing at all.
 */
package app.home;

import android.widget.Toast;

import app.banner.events.ValueCallback2;
import app.data.store.HistoryDbItem;
import app.language.DialogStateHelper;
import app.network.ApiClient;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.sync_practice.JsonDetailContentHis;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class PracticeHistoryLoadHandler implements ValueCallback2 {
   public final HistoryDbItem itemTest;
   public final JsonResultPostSyncPractice.User user;
   public final DialogStateHelper loadingDialog;
   public final HomeFragment fragment;

   public PracticeHistoryLoadHandler(HomeFragment fragment, DialogStateHelper loadingDialog, JsonResultPostSyncPractice.User user, HistoryDbItem itemTest) {
      this.fragment = fragment;
      this.loadingDialog = loadingDialog;
      this.user = user;
      this.itemTest = itemTest;
   }

   @Override
   public void onValue(Object result) {
      JsonDetailContentHis value = (JsonDetailContentHis) result;

      HomeFragment fragment = this.fragment;
      if (fragment.isAdded()) {
         if ((value != null ? value.getUser() : null) != null) {
            Map contentCheck = value.getUser().getContent();
            if (contentCheck != null && !contentCheck.isEmpty()) {
               HashMap<String, String> content = value.getUser().getContent();

               // Keys look like "<questionId>$<index>"; collect the question ids
               ArrayList<String> questionIdList = new ArrayList<>();
               // "57$2" yields "57", while "$3" and keys without "$" are skipped. The list is not
               // deduplicated, so "57$0" and "57$1" add "57" twice.
               for (String key : content.keySet()) {
                  int separatorIndex = StringsKt.indexOf(key, "$", 0, false);
                  if (separatorIndex > 0) {
                     String questionId = key.substring(0, separatorIndex);
                     if (questionId.length() > 0) {
                        questionIdList.add(questionId);
                     }
                  }
               }

               // The ids are sent as one JSON array, for example ["57","57"].
               String lang = this.fragment.getString(R.string.language);
               (new ApiClient()).requestTopic(lang, (new Gson()).toJson(questionIdList), "", new PracticeResultHandler(this.loadingDialog, this.fragment, this.user, this.itemTest, content));
               // The loading dialog stays open here; PracticeResultHandler dismisses it once the
               // questions arrive.
               return;
            }
         }

         this.loadingDialog.resetAndDismiss();
         Toast.makeText(fragment.requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
      }
   }
}
