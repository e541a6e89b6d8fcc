/*
 * Receives a practice-history entry as a JSON string through onImage and decides what the home
 * screen does with it. The string is parsed into a sync-practice user record. Its result's time,
 * as a string, is the key for a locally stored history item. If no local data exists, premium
 * users start a download and others see the premium lock dialog. Otherwise the result's history
 * type picks the screen to navigate to. The HomeFragment supplies the state: its isLoading flag,
 * its preferences and its nav controller, plus the static route JSON on TestLevelRouteFragment.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.banner.events.ImageClickListener;
import app.data.store.HistoryDbItem;
import app.database.DatabaseProvider;
import format.StringFormatter;
import app.language.AppUtils;
import app.language.DialogStateHelper;
import app.network.ApiClient;
import util.TextFormatter;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.route.test_level.TestLevelRouteFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class HistoryResultCallback implements ImageClickListener {
    /**
     * Host fragment for every toast, dialog and navigation below; the callback keeps no other
     * state.
     */
    public final HomeFragment fragment;

    public HistoryResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImage(String string) {
        StringFormatter.log("string: ", string, "Test history");
        HomeFragment homeFragment = this.fragment;
        // A detached fragment returns silently, since requireContext would throw. Reaching the
        // toast therefore means the string itself was null, so the message reads "Error 1 : null".
        if (string == null || !homeFragment.isAdded()) {
            if (!homeFragment.isAdded()) return;
            Toast.makeText(homeFragment.requireContext(), "Error 1 : " + string, Toast.LENGTH_SHORT).show();
            return;
        }
        // A JSON syntax error is swallowed here and leaves history null, which the next check
        // reports as Error 2.
        JsonResultPostSyncPractice.User history = null;
        try {
            history = (JsonResultPostSyncPractice.User) new Gson().fromJson(string, JsonResultPostSyncPractice.User.class);
        } catch (JsonSyntaxException e) {}
        Log.d("Test history", "historyItem result: " + String.valueOf(history != null ? history.getResult() : null));
        // A failed parse and a record without a result both end here, with the raw input appended
        // to the message.
        if ((history != null ? history.getResult() : null) == null) {
            Toast.makeText(homeFragment.requireContext(), TextFormatter.concat("Error 2: ", homeFragment.getString(R.string.something_wrong), "_", string), Toast.LENGTH_SHORT).show();
            return;
        }
        DatabaseProvider historyDb = HistoryDB.lock;
        Context context = homeFragment.requireContext();
        PracticeHistoryResultObject result = history.getResult();
        ij1.h(result);
        // The local key is the result time as text, e.g. time 1234 looks up "1234". The same text
        // is later sent as ID_HISTORY.
        HistoryDbItem historyById = historyDb.getHistoryById(context, String.valueOf(result.getTime()));
        String dataJson = null;
        // A missing item is treated like an empty dataJson, so both go to the download-or-upgrade
        // branch.
        if (historyById != null) {
            dataJson = historyById.dataJson;
        }
        // No local copy of this history: download it (premium) or offer the upgrade
        if (dataJson == null || dataJson.length() == 0) {
            // Without a server id there is nothing to request, so only a generic error toast is
            // shown.
            if (history.getId() != null) {
                if (homeFragment.getPrefs().isPremium()) {
                    // isLoading is raised before the dialog opens, so further calls while it is
                    // true do nothing in this branch.
                    if (!homeFragment.isLoading) {
                        homeFragment.isLoading = true;
                        AppUtils appUtils = homeFragment.getUtils();
                        FragmentActivity fragmentActivity = homeFragment.requireActivity();
                        HomeFragmentListener callback = new HomeFragmentListener(homeFragment, 8);
                        appUtils.getClass();
                        // The returned dialog helper is handed to the response handler along with
                        // the parsed history and the local item, which may be null.
                        DialogStateHelper dialogHelper = AppUtils.showDownloadDialog(fragmentActivity, callback);
                        ApiClient apiClient = new ApiClient();
                        Integer id = history.getId();
                        ij1.h(id);
                        // The server id and the user info value at index 2 go into the request.
                        // PracticeHistoryLoadHandler receives the answer.
                        apiClient.requestRating(id, homeFragment.getPrefs().getUserInfo(2), new PracticeHistoryLoadHandler(homeFragment, dialogHelper, history, historyById));
                    }
                } else {
                    // Non-premium users get the lock dialog with two listeners and the current
                    // theme value. isLoading is raised here as well.
                    if (!homeFragment.isLoading) {
                        homeFragment.isLoading = true;
                        AppUtils appUtils = homeFragment.getUtils();
                        FragmentActivity fragmentActivity = homeFragment.requireActivity();
                        HomeFragmentListener callback = new HomeFragmentListener(homeFragment, 9);
                        HomeFragmentListener callback2 = new HomeFragmentListener(homeFragment, 10);
                        int theme = homeFragment.getPrefs().getThemeValue();
                        appUtils.getClass();
                        AppUtils.showPremiumLockDialog(fragmentActivity, callback, callback2, theme);
                    }
                }
            } else {
                Toast.makeText(homeFragment.requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        PracticeHistoryResultObject result2 = history.getResult();
        ij1.h(result2);
        // Types 0 and 3 fall through to the practice result screen after this block. Type 1 opens
        // the test-level route and type 2 the evaluation screen. Any other type, e.g. 4, shows
        // Error 3. Trace for 3: the first test passes, the second fails, and control reaches the
        // final navigation.
        if (result2.getTypeHistory() != 0) {
            PracticeHistoryResultObject result3 = history.getResult();
            ij1.h(result3);
            if (result3.getTypeHistory() != 3) {
                PracticeHistoryResultObject result4 = history.getResult();
                ij1.h(result4);
                if (result4.getTypeHistory() == 1) {
                    androidx.navigation.NavDestination destination = homeFragment.getNavController().getCurrentDestination();
                    // Navigation happens only from the home destination. The action ids start
                    // there, and the navigation library rejects an action that the current
                    // destination does not define.
                    if (destination != null && destination.getId() == R.id.home_fragment) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("IS_HISTORY", true);
                        String previousRouteJson = TestLevelRouteFragment.routeJson;
                        String routeJson;
                        // The route screen reads its JSON from this static field, not from the
                        // bundle, so the field must be set before navigating.
                        if (historyById == null || (routeJson = historyById.dataJson) == null) {
                            routeJson = "";
                        }
                        TestLevelRouteFragment.routeJson = routeJson;
                        TextFormatter.navigateTo(homeFragment, R.id.action_home_fragment_to_testLevelRouteFragment, bundle2);
                    }
                    return;
                }
                PracticeHistoryResultObject result5 = history.getResult();
                ij1.h(result5);
                if (result5.getTypeHistory() == 2) {
                    androidx.navigation.NavDestination destination = homeFragment.getNavController().getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.home_fragment) {
                        Log.d("test navigation", "evaluate history");
                        Bundle bundle = new Bundle();
                        PracticeHistoryResultObject result6 = history.getResult();
                        ij1.h(result6);
                        // The evaluation screen takes the kind under KIND_PRACTICE, while the
                        // result screen below uses KIND.
                        bundle.putString("KIND_PRACTICE", result6.getKind());
                        PracticeHistoryResultObject result7 = history.getResult();
                        ij1.h(result7);
                        bundle.putInt("NUMBER_QUES", result7.getNumber_ques());
                        bundle.putBoolean("IS_HISTORY", true);
                        PracticeHistoryResultObject result8 = history.getResult();
                        ij1.h(result8);
                        bundle.putString("ID_HISTORY", String.valueOf(result8.getTime()));
                        TextFormatter.navigateTo(homeFragment, R.id.action_home_fragment_to_evaluateFragment, bundle);
                    }
                    return;
                }
                // Reached for any history type other than 0, 1, 2 or 3.
                Toast.makeText(homeFragment.requireContext(), TextFormatter.concat("Error 3: ", homeFragment.getString(R.string.something_wrong), "_", string), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Types 0 and 3 both end here. Off the home destination the call ends without navigating.
        androidx.navigation.NavDestination destination = homeFragment.getNavController().getCurrentDestination();
        if (destination == null || destination.getId() != R.id.home_fragment) {
            return;
        }
        Bundle bundle = new Bundle();
        PracticeHistoryResultObject result9 = history.getResult();
        ij1.h(result9);
        bundle.putString("KIND", result9.getKind());
        PracticeHistoryResultObject result10 = history.getResult();
        ij1.h(result10);
        bundle.putInt("NUMBER_QUES", result10.getNumber_ques());
        bundle.putBoolean("IS_HISTORY", true);
        PracticeHistoryResultObject result11 = history.getResult();
        ij1.h(result11);
        bundle.putString("ID_HISTORY", String.valueOf(result11.getTime()));
        // This target is a destination id rather than a home action, unlike the two branches
        // above.
        TextFormatter.navigateTo(homeFragment, R.id.start_practice_result_screen_history, bundle);
    }
}
