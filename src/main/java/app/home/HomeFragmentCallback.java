/*
 * Serves as both a LiveData observer and a Kotlin one-argument function for many HomeFragment
 * events, with the kind given at construction selecting the behaviour. invoke, which onChanged
 * also calls, routes kinds 1–5 and 7–9 to dispatchEvent. Kind 6 handles a navigation Bundle
 * inline, and kind 0 and every other kind go to dispatchResult with an app-update info. Each
 * dispatchEvent branch checks its own event name, resets the matching view-model value, and then
 * updates the home tabs (practice, route, settings, upgrade) that the fragment holds. Kind 9 has
 * no case of its own in dispatchEvent, so it lands in the download-dialog branch.
 */
package app.home;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.route.DetailRouteAdapter;
import app.base.BaseFragment;
import compat.ContextColors;
import compat.ResourceCompat;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.language.ApiCallback;
import app.language.AppPreferences;
import app.language.AppUtils;
import app.network.ApiClient;
import app.route.RouteDetailFragment;
import com.belmevex.migiitoeic.databinding.FragmentHomeBinding;
import app.ui.binding.ScreenHolder;
import com.belmevex.migiitoeic.databinding.FragmentSettingBinding;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.custom_view.home.BannerHomeItemView;
import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * One instance per observed source. The same class works whether it is registered as an Observer
 * or passed as a function.
 */
public final class HomeFragmentCallback extends Lambda implements Function1, Observer {
    /**
     * Selects the branch in invoke, dispatchEvent and dispatchResult. It is fixed at construction.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment fragment, int kind) {
        // The Kotlin Lambda base constructor takes the arity, here one argument.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void dispatchEvent(String event) {
        int i = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 1:
                if (ij1.c(event, "ON_REMOVE_ACCOUNT")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    // The value is set back to an empty string, so a replay to a new observer
                    // carries no event name and this branch does not run twice.
                    homeFragment.getViewModel().removeAccountEvent.setValue("");
                    SettingsFragment settingsFragment = homeFragment.settingFragment;
                    // Sign-out runs only while the settings tab is attached. Otherwise the event
                    // is consumed with no effect.
                    if (settingsFragment != null && settingsFragment.isAdded()) {
                        settingsFragment.signOut();
                    }
                }
                break;
            case 2:
                if (ij1.c(event, "onUpgrade_premium")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    // Premium upgrade path. The event is reset first, then every tab that shows
                    // premium-dependent content is refreshed in turn.
                    homeFragment.getViewModel().onPremiumEvent("");
                    UpgradeFragment upgradeFragment = homeFragment.upgradeFragment;
                    if (upgradeFragment != null) {
                        upgradeFragment.setupPremiumPackages();
                    }
                    PracticeFragment practiceTab = homeFragment.practiceFragment;
                    if (practiceTab != null) {
                        // A logged-in user (non-zero id) gets a server sync and a fetch of the
                        // practice history from page 0. Without a login, the saved vocabulary and
                        // questions are synced locally with false.
                        if (practiceTab.getPrefs().getUserId() != 0) {
                            ApiClient apiClient = new ApiClient();
                            String accessToken = practiceTab.getAccessToken();
                            DataSyncCallback syncCallback = new DataSyncCallback(practiceTab);
                            apiClient.getApiService().getSynchronized(accessToken).enqueue(new ApiCallback(7, syncCallback));
                            String token = practiceTab.getPrefs().getUserInfo(2);
                            new ApiClient().fetchHistory("practice", 0, token, new SyncPracticeCallback(token, practiceTab));
                        } else {
                            practiceTab.syncSavedVocab(false);
                            practiceTab.syncSavedQuestions(false);
                        }
                        ScreenHolder binding = practiceTab.binding;
                        if (binding != null) {
                            BannerHomeItemView productSaleBanner = (BannerHomeItemView) binding.tertiary;
                            productSaleBanner.setPremium(practiceTab.getPrefs().isPremium());
                            // Visibility 0 is VISIBLE and 8 is GONE. The sale banner shows only
                            // when the user is not premium and the banner is enabled, e.g. premium
                            // true gives 8.
                            productSaleBanner.setVisibility(!productSaleBanner.isPremium() && productSaleBanner.getBannerEnabled() ? 0 : 8);
                            ((ViewPager) binding.quinary).setVisibility(!practiceTab.getPrefs().isPremium() ? 0 : 8);
                            practiceTab.updateSaleBanner(practiceTab.getPrefs().isPremium());
                        }
                    }
                    RouteFragment routeTab = homeFragment.routeFragment;
                    if (routeTab != null && routeTab.isAdded()) {
                        BaseFragment currentFragment = routeTab.currentFragment;
                        if (currentFragment != null && currentFragment instanceof RouteDetailFragment) {
                            RouteDetailFragment detailFragment = (RouteDetailFragment) currentFragment;
                            DetailRouteAdapter adapter = detailFragment.getAdapter();
                            if (adapter != null) {
                                // The adapter's isLocked receives the premium flag, and the full
                                // list is redrawn so each row picks up the new value.
                                adapter.isLocked = detailFragment.getPrefs().isPremium();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    SettingsFragment settingsFragment = homeFragment.settingFragment;
                    if (settingsFragment != null) {
                        // Premium users lose the other-apps section. Non-premium users see it only
                        // when banner ads exist, and an empty or null list leaves its visibility
                        // unchanged.
                        if (settingsFragment.getPrefs().isPremium()) {
                            FragmentSettingBinding binding = settingsFragment.binding;
                            ij1.h(binding);
                            binding.rvAppOther.setVisibility(8);
                            binding.itemAppOther.setVisibility(8);
                        } else {
                            ArrayList bannerAds = settingsFragment.bannerAds;
                            if (bannerAds != null && !bannerAds.isEmpty()) {
                                FragmentSettingBinding binding = settingsFragment.binding;
                                ij1.h(binding);
                                binding.rvAppOther.setVisibility(0);
                                binding.itemAppOther.setVisibility(0);
                            }
                        }
                    }
                    homeFragment.updateBadgeVisibility();
                    // The header is hidden once. The flag is cleared and today's date is stored
                    // with the pending source tag.
                    if (homeFragment.getPrefs().isPremium() && homeFragment.isHeaderHidden) {
                        View headerView = homeFragment.headerView;
                        if (headerView != null) {
                            headerView.setVisibility(8);
                            homeFragment.getPrefs().setDateToday(homeFragment.pendingSourceTag);
                            homeFragment.isHeaderHidden = false;
                        }
                    }
                    AppPreferences prefs = homeFragment.getPrefs();
                    homeFragment.getUtils().getClass();
                    // The download dialog is offered only until the "homeScreen" tutorial is
                    // marked viewed.
                    if (!prefs.isTutorialViewed("homeScreen")) {
                        homeFragment.showDownloadDialog();
                    }
                }
                break;
            case 3:
                if (ij1.c(event, "onSign_in")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    // Reset the sign-in value so the event is not handled again on replay.
                    homeFragment.getViewModel().setSignIn("");
                    // the note came through the shared AppEventViewModel: cleared there too, so a later home does not sign in again
                    homeFragment.getEventViewModel().noteEvent.setValue("");
                    // The tab refreshes run only while the home fragment is attached.
                    if (homeFragment.isAdded()) {
                        PracticeFragment practiceTab = homeFragment.practiceFragment;
                        if (practiceTab != null) {
                            ScreenHolder binding = practiceTab.binding;
                            ij1.h(binding);
                            ((HistoryHomeItemView) binding.senary).refreshTab(1);
                            ScreenHolder binding1 = practiceTab.binding;
                            ij1.h(binding1);
                            ((HistoryHomeItemView) binding1.senary).refreshTab(2);
                        }
                        SettingsFragment settingsFragment = homeFragment.settingFragment;
                        if (settingsFragment != null && settingsFragment.isAdded()) {
                            settingsFragment.updateUserUi();
                        }
                        RouteFragment routeTab = homeFragment.routeFragment;
                        if (routeTab != null && routeTab.isAdded()) {
                            // A logged-in user's route level is fetched from the server. Otherwise
                            // the route tab is told directly with false and true.
                            if (routeTab.getPrefs().getUserId() != 0) {
                                new ApiClient().requestLevel(routeTab.getPrefs().getLevelRoute(), routeTab.getAccessToken(), new RouteDataCallback(routeTab, 1));
                            } else {
                                routeTab.handleRouteState(false, true);
                            }
                        }
                    }
                }
                break;
            case 4:
                if (ij1.c(event, "onRemove_ads")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    homeFragment.getViewModel().removeAdsEvent.setValue("");
                    // Removing ads hides the header only if it was marked hidden-pending. The flag
                    // is then cleared, so this happens once.
                    if (homeFragment.isAdded() && homeFragment.isHeaderHidden) {
                        View headerView = homeFragment.headerView;
                        if (headerView != null) {
                            headerView.setVisibility(8);
                            homeFragment.isHeaderHidden = false;
                        }
                    }
                }
                break;
            case 5:
                if (ij1.c(event, "ON_CHANGE_LEVEL_ROUTE")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    // Both the home view model and the shared event view model are cleared, so
                    // neither re-delivers the level change.
                    homeFragment.getViewModel().changeLevelRouteEvent.setValue("");
                    homeFragment.getEventViewModel().routeEvent.setValue("");
                    if (homeFragment.isAdded()) {
                        FragmentHomeBinding binding = homeFragment.binding;
                        ij1.h(binding);
                        TextView tvLevel = (TextView) binding.tvLabelLevel;
                        Context context = homeFragment.requireContext();
                        int targetRoute = homeFragment.getPrefs().getTargetRoute();
                        // Target route 1 and any unknown value give the 500 badge, 2 gives 700,
                        // and 3 gives 900. Trace for 2: the first test passes (2≠1), the second
                        // fails, so the 700 badge is chosen.
                        int badge = R.drawable.ic_badge_500;
                        if (targetRoute != 1) {
                            if (targetRoute != 2) {
                                if (targetRoute == 3) {
                                    badge = R.drawable.ic_badge_900;
                                }
                            } else {
                                badge = R.drawable.ic_badge_700;
                            }
                        }
                        Object colorsLock = ContextColors.lock;
                        tvLevel.setBackground(ResourceCompat.getDrawable(context, badge));
                        FragmentHomeBinding binding1 = homeFragment.binding;
                        ij1.h(binding1);
                        TextView levelText = (TextView) binding1.tvLabelLevel;
                        int targetRoute1 = homeFragment.getPrefs().getTargetRoute();
                        // Same mapping as the badge, applied to the label text, so badge and
                        // number always agree.
                        int text = R.string.number500;
                        if (targetRoute1 != 1) {
                            if (targetRoute1 != 2) {
                                if (targetRoute1 == 3) {
                                    text = R.string.number900;
                                }
                            } else {
                                text = R.string.number700;
                            }
                        }
                        levelText.setText(homeFragment.getString(text));
                        RouteFragment routeTab = homeFragment.routeFragment;
                        if (routeTab != null && routeTab.isAdded()) {
                            // The route tab reloads its data for the new level, but only if it is
                            // attached.
                            routeTab.fetchRouteData();
                        }
                    }
                }
                break;
            case 7:
                if (ij1.c(event, "ON_SELECTED_DETAIL_ROUTE_SCREEN")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    homeFragment.getViewModel().selectedDetailRouteEvent.setValue("");
                    // Switch to the route tab first. Step 3 is opened only when the detail screen
                    // is not already showing, which avoids stacking it twice.
                    homeFragment.selectRouteTab();
                    RouteFragment routeTab = homeFragment.routeFragment;
                    if (routeTab != null && routeTab.isAdded() && !(routeTab.currentFragment instanceof RouteDetailFragment)) {
                        routeTab.navigateToStep(3, false);
                    }
                }
                break;
            case 8:
                if (ij1.c(event, "ON_EVENT_INFO_UPDATE_SUCCESSFUL")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    homeFragment.getViewModel().eventInfoUpdateEvent.setValue("");
                    SettingsFragment settingsFragment = homeFragment.settingFragment;
                    if (settingsFragment != null && settingsFragment.isAdded()) {
                        UserProfileJSONObject userProfileJSONObject = null;
                        try {
                            // The profile is re-read from the JSON stored in preferences.
                            // Malformed JSON leaves the displayed name unchanged.
                            userProfileJSONObject = (UserProfileJSONObject) new Gson().fromJson(settingsFragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                        } catch (JsonSyntaxException ignored) {}
                        UserProfileJSONObject.User userProfile = userProfileJSONObject != null ? userProfileJSONObject.getUser() : null;
                        if (userProfile != null) {
                            userProfile = userProfileJSONObject.getUser();
                            ij1.h(userProfile);
                            FragmentSettingBinding binding = settingsFragment.binding;
                            ij1.h(binding);
                            binding.tvNameUser.setText(userProfile.getName());
                        }
                    }
                }
                break;
            // Reached by kind 9, the only kind routed here from invoke without a case of its own.
            default:
                if (ij1.c(event, "ON_SHOW_DIALOG_DOWNLOAD")) {
                    int requestTab = HomeFragment.REQUEST_TAB;
                    homeFragment.getViewModel().showDownloadDialogEvent.setValue("");
                    AppUtils appUtils = homeFragment.getUtils();
                    FragmentActivity fragmentActivity = homeFragment.requireActivity();
                    HomeFragmentListener confirmListener = new HomeFragmentListener(homeFragment, 11);
                    HomeFragmentListener cancelListener = new HomeFragmentListener(homeFragment, 15);
                    appUtils.getClass();
                    // Listener kinds 11 and 15 back the confirm and cancel buttons of the download
                    // confirmation dialog.
                    AppUtils.showDownloadConfirmDialog(fragmentActivity, confirmListener, cancelListener);
                }
        }
    }

    /**
     * Handles app-update info, with kind 0 for the initial availability check and other kinds for
     * progress updates.
     */
    public final void dispatchResult(AppUpdateInfo result) {
        int i = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                // In Play Core, availability 2 means an update is available. The immediate-update
                // intent must also exist before the flow is launched.
                if (result.updateAvailability == 2 && result.intentFor(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)) != null) {
                    try {
                        // launchUpdateFlow may throw SendIntentException without declaring it
                        if (false) {
                            throw (IntentSender.SendIntentException) null;
                        }
                        HomeFragment.launchUpdateFlow(homeFragment, result);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch only prints the stack trace. The settings banner is not
                        // updated on this path.
                        e.printStackTrace();
                    }
                } else {
                    SettingsFragment settingsFragment = homeFragment.settingFragment;
                    if (settingsFragment != null) {
                        // When no immediate update can start, the settings tab receives 0 for its
                        // banner.
                        settingsFragment.updateBannerVisibility(0);
                    }
                }
                break;
            default:
                // Install status 11 is Play Core's downloaded state. The banner receives 1, and
                // the manager is asked to finish installing.
                if (result.installStatus == 11) {
                    SettingsFragment settingsFragment = homeFragment.settingFragment;
                    if (settingsFragment != null) {
                        settingsFragment.updateBannerVisibility(1);
                    }
                    AppUpdateManager updateManager = homeFragment.appUpdateManager;
                    if (updateManager != null) {
                        updateManager.completeUpdate();
                    }
                }
                // Availability 3 means an update flow is already in progress, so the flow is
                // launched again to resume it.
                if (result.updateAvailability == 3) {
                    HomeFragment.launchUpdateFlow(homeFragment, result);
                }
        }
    }

    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch returns Unit, as the Kotlin function type requires.
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.dispatchResult((AppUpdateInfo) arg);
                return result;
            case 1:
                this.dispatchEvent((String) arg);
                return result;
            case 2:
                this.dispatchEvent((String) arg);
                return result;
            case 3:
                this.dispatchEvent((String) arg);
                return result;
            case 4:
                this.dispatchEvent((String) arg);
                return result;
            case 5:
                this.dispatchEvent((String) arg);
                return result;
            case 6:
                Bundle bundle = (Bundle) arg;
                // A null bundle is ignored. This is also what the clearing below emits, so it
                // cannot loop.
                if (bundle != null) {
                    HomeFragment homeFragment = this.fragment;
                    androidx.navigation.NavDestination destination = homeFragment.getNavController().getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.home_fragment) {
                        homeFragment.getNavController().navigate(R.id.action_home_fragment_to_evaluateFragment, bundle);
                        // After navigating, both sources are set to null so the bundle is not
                        // replayed when home is shown again.
                        homeFragment.getViewModel().evaluateHistoryEvent.setValue(null);
                        homeFragment.getEventViewModel().practiceBundle.setValue(null);
                        // Marks practice data dirty after leaving home for the evaluation screen.
                        homeFragment.markPracticeDirty();
                    }
                }
                return result;
            case 7:
                this.dispatchEvent((String) arg);
                return result;
            case 8:
                this.dispatchEvent((String) arg);
                return result;
            case 9:
                this.dispatchEvent((String) arg);
                return result;
            default:
                this.dispatchResult((AppUpdateInfo) arg);
                return result;
        }
    }
}
