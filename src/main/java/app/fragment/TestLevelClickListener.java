/*
 * Handles clicks on the target-level screen. Types 0 to 2 set level buttons according to the
 * fragment's testMode and show or hide the denary text by scorePercent. Any other type stores the
 * chosen level and group in prefs. It then sends the test result through ApiClient.requestHistory
 * with the stored access token, or shows an error card when there is no result.
 */
package app.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.route.ResultTestLevelRouteObject2;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dispatch.CallbackDispatcher;
import app.listener.dispatch.ActionDispatcher;
import app.network.ApiClient;
import app.ui.binding.ScreenHolder;
import compat.ContextColors;
import compat.ResourceCompat;

public final class TestLevelClickListener implements View.OnClickListener {
    /**
     * Chooses the click behaviour: 0, 1 and 2 pick buttons, and any other value saves and sends.
     */
    public final int type;
    public final ChooseTargetLevelFragment fragment;

    public TestLevelClickListener(ChooseTargetLevelFragment chooseTargetLevelFragment, int i) {
        this.type = i;
        this.fragment = chooseTargetLevelFragment;
    }

    @Override
    public final void onClick(View view) {
        // Starts as 4 (INVISIBLE) and becomes 0 (VISIBLE) only when the branch's score test
        // passes.
        int i = 4;
        switch (this.type) {
            case 0:
                int i2 = ChooseTargetLevelFragment.MARKER;
                ij1.l("this$0", this.fragment);
                ChooseTargetLevelFragment chooseTargetLevelFragment = this.fragment;
                // Type 0 acts only in testMode 1. denary is shown when scorePercent is below 85,
                // so 84 shows it and 85 hides it.
                if (chooseTargetLevelFragment.testMode == 1) {
                    chooseTargetLevelFragment.setLevelButtons(3);
                    ScreenHolder binding = chooseTargetLevelFragment.binding;
                    ij1.h(binding);
                    TextView textView = (TextView) binding.denary;
                    if (this.fragment.scorePercent < 85) {
                        i = 0;
                    }
                    textView.setVisibility(i);
                    return;
                }
                return;
            case 1:
                int i3 = ChooseTargetLevelFragment.MARKER;
                ij1.l("this$0", this.fragment);
                ChooseTargetLevelFragment chooseTargetLevelFragment2 = this.fragment;
                // Type 1 maps modes 1, 2 and 3 to buttons 2, 5 and 7. Any other mode sets no
                // buttons, but denary is still made invisible.
                int i4 = chooseTargetLevelFragment2.testMode;
                if (i4 != 1) {
                    if (i4 != 2) {
                        if (i4 == 3) {
                            chooseTargetLevelFragment2.setLevelButtons(7);
                        }
                    } else {
                        chooseTargetLevelFragment2.setLevelButtons(5);
                    }
                } else {
                    chooseTargetLevelFragment2.setLevelButtons(2);
                }
                ScreenHolder binding2 = chooseTargetLevelFragment2.binding;
                ij1.h(binding2);
                ((TextView) binding2.denary).setVisibility(4);
                return;
            case 2:
                int i5 = ChooseTargetLevelFragment.MARKER;
                ij1.l("this$0", this.fragment);
                ChooseTargetLevelFragment chooseTargetLevelFragment3 = this.fragment;
                // Type 2 maps modes 1, 2 and 3 to buttons 1, 4 and 6. It shows denary only at 85
                // or above, the opposite test from type 0.
                int i6 = chooseTargetLevelFragment3.testMode;
                if (i6 != 1) {
                    if (i6 != 2) {
                        if (i6 == 3) {
                            chooseTargetLevelFragment3.setLevelButtons(6);
                        }
                    } else {
                        chooseTargetLevelFragment3.setLevelButtons(4);
                    }
                } else {
                    chooseTargetLevelFragment3.setLevelButtons(1);
                }
                ScreenHolder binding3 = chooseTargetLevelFragment3.binding;
                ij1.h(binding3);
                TextView textView2 = (TextView) binding3.denary;
                if (this.fragment.scorePercent >= 85) {
                    i = 0;
                }
                textView2.setVisibility(i);
                return;
            default:
                ChooseTargetLevelFragment chooseTargetLevelFragment4 = this.fragment;
                int i7 = ChooseTargetLevelFragment.MARKER;
                ij1.l("this$0", chooseTargetLevelFragment4);
                ChooseTargetLevelFragment chooseTargetLevelFragment5 = this.fragment;
                // Level and target group are stored before the result check, so they are saved
                // even when the error card appears.
                chooseTargetLevelFragment5.getPrefs().setLevelRoute(chooseTargetLevelFragment5.currentLevel);
                ChooseTargetLevelFragment chooseTargetLevelFragment6 = this.fragment;
                chooseTargetLevelFragment6.getPrefs().setTargetRoute(chooseTargetLevelFragment6.getPrefs().getLevelGroup());
                ResultTestLevelRouteObject2 resultTestLevelRouteObject2 = this.fragment.testResult;
                // Without a test result nothing is sent. The primary card is shown with the red
                // background and the error string in nonary.
                if (resultTestLevelRouteObject2 == null) {
                    ScreenHolder binding4 = this.fragment.binding;
                    ij1.h(binding4);
                    ((CardView) binding4.primary).setVisibility(0);
                    ScreenHolder binding5 = this.fragment.binding;
                    ij1.h(binding5);
                    View errorCard = (CardView) binding5.primary;
                    Context context = this.fragment.requireContext();
                    Object lock = ContextColors.lock;
                    errorCard.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_button_red_30));
                    ScreenHolder binding6 = this.fragment.binding;
                    ij1.h(binding6);
                    ((TextView) binding6.nonary).setText(this.fragment.getString(R.string.error));
                    return;
                }
                ApiClient apiClient = new ApiClient();
                // The level saved above is read back as the first request argument.
                int accountId = this.fragment.getPrefs().getLevelRoute();
                Gson gson = new Gson();
                ResultTestLevelRouteObject2 resultTestLevelRouteObject22 = this.fragment.testResult;
                ij1.h(resultTestLevelRouteObject22);
                // Only the result part of the test result is serialised to JSON.
                String resultJson = gson.toJson(resultTestLevelRouteObject22.getResult());
                ij1.k("toJson(...)", resultJson);
                // A parse failure, a missing user or a null token leaves the token as an empty
                // string.
                UserProfileJSONObject userProfileJSONObject = null;
                try {
                    userProfileJSONObject = (UserProfileJSONObject) new Gson().fromJson(this.fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException e) {
                    // an unreadable stored profile is treated as no profile
                }
                String str = "";
                if ((userProfileJSONObject != null ? userProfileJSONObject.getUser() : null) != null) {
                    UserProfileJSONObject.User user = userProfileJSONObject.getUser();
                    ij1.h(user);
                    if (user.getAccessToken() != null) {
                        UserProfileJSONObject.User user2 = userProfileJSONObject.getUser();
                        ij1.h(user2);
                        str = String.valueOf(user2.getAccessToken());
                    }
                }
                // Responses are handed to a CallbackDispatcher of type 7 and an ActionDispatcher
                // of type 29, both bound to this fragment.
                apiClient.requestHistory(accountId, resultJson, str, new CallbackDispatcher(this.fragment, 7), new ActionDispatcher(29, this.fragment));
                return;
        }
    }
}
