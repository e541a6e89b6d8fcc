/*
 * Opens a history entry in its first step. When the delivered detail carries a non-empty answer
 * map, it calls ApiClient.setLanguage with the stored index and language and hands the map to an
 * ExamResultCallback, which fills in the exam. Otherwise the dialog is dismissed and a generic
 * error toast is shown.
 */
package app.home;

import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.sync_practice.JsonDetailContentHis;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;

import java.util.HashMap;

import app.language.DialogStateHelper;
import app.network.ApiClient;
import app.banner.events.ValueCallback2;

public final class HistoryDetailCallback implements ValueCallback2 {
    public final String language;
    public final int index;
    public final DialogStateHelper dialog;
    public final HomeFragment fragment;
    public final JsonResultPostSyncTest.User user;

    public HistoryDetailCallback(String language, int index, DialogStateHelper dialog, HomeFragment fragment, JsonResultPostSyncTest.User user) {
        this.language = language;
        this.index = index;
        this.dialog = dialog;
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final void onValue(Object valueValue) {
        JsonDetailContentHis jsonDetailContentHis = (JsonDetailContentHis) valueValue;

        // A null detail, user or map, or an empty map, all take the error path, so
        // ExamResultCallback is only built with at least one saved answer.
        if (jsonDetailContentHis != null && jsonDetailContentHis.getUser() != null &&
                jsonDetailContentHis.getUser().getContent() != null && !jsonDetailContentHis.getUser().getContent().isEmpty()) {

            HashMap<String, String> contentAnswers = jsonDetailContentHis.getUser().getContent();

            new ApiClient().setLanguage(this.index, new ExamResultCallback(fragment, user, dialog, contentAnswers), null, this.language);

        } else {
            dialog.resetAndDismiss();

            Toast.makeText(
                    fragment.requireContext(),
                    R.string.something_wrong,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
