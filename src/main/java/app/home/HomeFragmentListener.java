/*
 * Turns the callbacks that HomeFragment hands to its tabs, dialogs and sheets into one class. Each
 * instance holds the fragment and an action number, and each interface method switches on that
 * number to pick the branch that runs. Branches share the fragment's state: its isLoading and
 * pendingRefresh flags, badge state, preferences and navigation controller. A branch often sets
 * isLoading before it opens a dialog, and another instance with a different action, passed to that
 * dialog as a listener, clears it when the dialog ends. Each method has its own switch, so one
 * action number can mean different things in different methods.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.StatusListener;
import app.banner.events.ToggleCallback;
import com.belmevex.migiitoeic.databinding.FragmentHomeBinding;
import app.valnenia.ValneNiaBottomSheet;
import app.valnenia.ValneNiaIndonesiaBottomSheet;
import app.valnenia.ValneNiaJapanBottomSheet;
import compat.ResourceCompat;
import app.dialog.FeedbackBottomSheet;
import app.dialog.HistoryPracticeSheet;
import app.language.ApiResponseCallback;
import app.language.AppPreferences;
import app.language.AppUtils;
import app.language.DialogDismissListener2;
import app.language.DismissListener;
import app.language.ItemClickListener;
import app.language.LoginChoiceClickListener;
import util.TextFormatter;
import app.network.ApiClient;
import cache.RouteCache;
import app.home.HomeSyncResultHandler;
import app.tasks.ScreenComponent;
import app.tasks.ActionDialog;
import strings.StringUtils;
import app.tutorial.spotlight.SpotlightListener;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.premium.DataAdsInHouse;
import com.belmevex.migiitoeic.model.premium.SaleAndroid;
import com.belmevex.migiitoeic.view.custom_view.PackageItemTransferItemView;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.google.android.gms.internal.measurement.k2_2;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Shared callback for {@link HomeFragment}; {@code action} selects which handler runs.
 */
public final class HomeFragmentListener implements IdCallback, DoubleTapListener, StatusListener, ToggleCallback, SpotlightListener {
    /**
     * Every branch reads or changes this fragment's state and navigation. A dialog or sheet that
     * keeps this listener also keeps a strong reference to the fragment for as long as it holds
     * it.
     */
    public final HomeFragment fragment;
    /**
     * Picks the branch and is fixed at construction. A value that a method's switch does not name
     * falls to that method's default branch. For example, action 5 passed to onStatus runs the
     * select_tab_practice branch, and in onToggle it runs the sign-in or register navigation.
     */
    public final int action;

    /**
     * Any int is accepted without checks. Unmatched values reach each method's default branch, and
     * the same instance may be registered with several interfaces at once.
     */
    public HomeFragmentListener(HomeFragment fragment, int action) {
        this.fragment = fragment;
        this.action   = action;
    }

    /**
     * Reacts to a string key; the Integer event is never read. Action 0 maps three keys to the
     * premium tab, the exam tab or the online event screen. Every other action handles only
     * select_tab_practice. Null or empty keys return first, because a switch on a null String
     * throws NullPointerException. Unknown keys fall through and do nothing.
     */
    @Override
    public void onStatus(Integer event, String key) {
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0:
                if (key == null || key.length() == 0) return;
                switch (key) {
                    case "select_tab_premium":
                        fragment.getClass();
                        fragment.selectPremiumTab(0);
                        break;
                    case "select_tab_exam":
                        fragment.getClass();
                        fragment.selectExamTab(0);
                        break;
                    case "select_online_exam":
                        NavController navController = fragment.getNavController();
                        NavDestination currentBackStackEntry = navController.getCurrentDestination();
                        // NavController.navigate throws IllegalArgumentException when an action id
                        // is unknown from the current destination. The event is therefore dropped
                        // unless home is on top, and also when no destination exists yet.
                        if (currentBackStackEntry == null || currentBackStackEntry.getId() != R.id.home_fragment) return;
                        TextFormatter.navigate(fragment, R.id.action_home_fragment_to_mireNorEventFragment, null);
                        break;
                }
                break;

            default:
                if (key == null || key.length() == 0) return;
                if (!key.equals("select_tab_practice")) return;
                // Sends the practice pager to the index the fragment keeps for its upgrade tab.
                // Every other key is ignored by the early return above.
                fragment.selectPracticeTab(fragment.upgradeTabIndex);
                break;
        }
    }

    /**
     * Receives a Boolean flag, and every branch ignores null. Action 0 resets the home-screen
     * tutorial flag. Actions 1 and 26 pass the route-loaded flag on to the practice tab. Any other
     * action opens sign-in for true or registration for false.
     */
    @Override
    public void onToggle(Boolean value) {
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0:
                if (value == null) return;
                AppPreferences prefs = fragment.getPrefs();
                AppUtils utils = fragment.getUtils();
                utils.getClass();
                // Stores false for the homeScreen tutorial key whether the value is true or false.
                // Only true also switches tab.
                prefs.setTutorialViewed("homeScreen", false);
                // True leads to a delayed switch to tab 0 through the fragment's static helper.
                // False stops after the preference write.
                if (value) HomeFragment.switchTabDelayed(fragment, 0);
                break;

            case 1:
            case 26: // the route tab's introCallback (HomeFragment.routeStartCallback): route loaded or not
                if (value == null) return;
                PracticeFragment homeTabFragment = fragment.practiceFragment;
                // The flag is dropped, not queued, when the practice fragment has not been
                // created. A later true or false has to be delivered again.
                if (homeTabFragment != null) homeTabFragment.updateRouteSection(value);
                break;

            default:
                if (value == null) return;
                NavController navController = fragment.getNavController();
                NavDestination currentBackStackEntry = navController.getCurrentDestination();
                // Same home-only guard as in onStatus, because the sign-in and register action ids
                // are looked up from the current destination.
                if (currentBackStackEntry == null || currentBackStackEntry.getId() != R.id.home_fragment) return;
                // Example: true leads to the sign-in screen, and false leads to the registration
                // screen.
                int actionRes = value ? R.id.start_sign_in_screen : R.id.start_register_screen;
                TextFormatter.navigate(fragment, actionRes, null);
                break;
        }
    }

    /**
     * Handles an integer choice, usually a button index from a dialog or sheet, with its own
     * meaning for each action. Most branches return on null before comparing, because unboxing a
     * null Integer throws NullPointerException. Action 4 ignores the id completely, and action 13
     * tolerates null.
     */
    @Override
    public void onIdSelected(Integer id) {
        // These are declared outside the switch so that both paths of action 10 can fill them
        // before the single shared navigate call.
        NavController navTarget;
        Bundle stripBundle;
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Action 0: id 0 sends a feedback email, id 1 opens the support chat page, and any
                // other id or null does nothing.
                if (id == null || id != 0) {
                    if (id == null || id != 1) return;
                    AppUtils utils = fragment.getUtils();
                    FragmentActivity activity = fragment.requireActivity();
                    utils.getClass();
                    // openUrl is static, so the utils instance is only read. The activity is
                    // required, and requireActivity throws IllegalStateException if the fragment
                    // is detached.
                    AppUtils.openUrl(activity, "https://messenger.example/support");
                } else {
                    AppUtils utils = fragment.getUtils();
                    FragmentActivity activity = fragment.requireActivity();
                    utils.getClass();
                    AppUtils.sendFeedbackEmail(activity);
                }
                break;

            case 1:
                // Action 1 passes the id as POS to the practice selection screen, so that screen
                // opens at the chosen position. For example, id 2 gives POS 2.
                if (id == null) return;
                NavDestination currentBackStackEntry3 = fragment.getNavController().getCurrentDestination();
                if (currentBackStackEntry3 == null || currentBackStackEntry3.getId() != R.id.home_fragment) return;
                stripBundle = new Bundle();
                stripBundle.putInt("POS", id);
                int actionRes = R.id.action_home_fragment_to_selectPraticeFragment;
                // Navigates directly through the controller, after the same home-only check that
                // TextFormatter.navigate callers use elsewhere.
                fragment.getNavController().navigate(actionRes, stripBundle);
                break;

            case 2:
                // Action 2 works only while the fragment is added, so it touches neither views nor
                // the activity after detachment. Ids of 0 or more are badge states; -1 refreshes
                // the continue button label; other negative values are ignored.
                if (fragment.isAdded() && id != null) {
                    if (id >= 0) {
                        // Example: id 3 stores badgeState 3, and updateTabViews redraws the tabs
                        // from it.
                        fragment.badgeState = id;
                        fragment.updateTabViews();
                        return;
                    }
                    if (id != -1) return;
                    FragmentHomeBinding binding = fragment.binding;
                    ((TextView) binding.tvContinue).setText(fragment.requireActivity().getString(fragment.getPrefs().isFirstOverViewRouteFragment() ? R.string.start : R.string.resume));
                }
                break;

            case 3:
                // Action 3 opens the download manager only for id 1 and only from home. Action 11
                // below does the same.
                if (id == null || id != 1) return;
                NavController navController3 = fragment.getNavController();
                NavDestination currentBackStackEntry7 = navController3.getCurrentDestination();
                if (currentBackStackEntry7 == null || currentBackStackEntry7.getId() != R.id.home_fragment) return;
                TextFormatter.navigate(fragment, R.id.start_download_manager_screen, null);
                break;

            case 4:
                // Action 4 ignores the id and shows a sale offer chosen by country code. Prices
                // come from preferences and default to 0 when never stored. Codes other than id,
                // jp, ru and vn show nothing.
                AppPreferences prefs = fragment.getPrefs();
                String currency       = prefs.getCurrencyPremium();
                AppPreferences prefs2 = fragment.getPrefs();
                long priceSaleForever = prefs2.preferences.getLong("priceSaleForever", 0L);
                AppPreferences prefs3 = fragment.getPrefs();
                long priceSale12Months = prefs3.preferences.getLong("priceSale12Months", 0L);
                AppPreferences prefs4 = fragment.getPrefs();
                long priceSale3Months = prefs4.preferences.getLong("priceSale3Months", 0L);
                String countryCode = fragment.getPrefs().getCountryCode();
                // Example: code jp builds the Japan sheet with the stored forever, 12-month and
                // 3-month prices and the stored currency, then shows it with its own tag.
                switch (countryCode) {
                    case "id":
                        AppUtils utils5 = fragment.getUtils();
                        utils5.getClass();
                        // The Indonesia, Japan and Russia sheets share one constructor shape, so
                        // any change to the price set has to reach all three.
                        ValneNiaIndonesiaBottomSheet bs = new ValneNiaIndonesiaBottomSheet(currency, priceSaleForever, priceSale12Months, priceSale3Months);
                        bs.show(fragment.getParentFragmentManager(), "BsValneNiaIndonesia");
                        return;

                    case "jp":
                        AppUtils utils6 = fragment.getUtils();
                        utils6.getClass();
                        ValneNiaJapanBottomSheet bs2 = new ValneNiaJapanBottomSheet(currency, priceSaleForever, priceSale12Months, priceSale3Months);
                        bs2.show(fragment.getParentFragmentManager(), "BsValneNiaJapan");
                        return;

                    case "ru":
                        AppUtils utils7 = fragment.getUtils();
                        utils7.getClass();
                        ValneNiaBottomSheet bs3 = new ValneNiaBottomSheet(currency, priceSaleForever, priceSale12Months, priceSale3Months);
                        bs3.show(fragment.getParentFragmentManager(), "BsValneNiaRussia");
                        return;

                    // vn builds a transfer-order dialog instead of a sheet. It has four package
                    // rows (forever, annual, semiannual and quarterly) with their sale prices,
                    // plus email and chat buttons that report to the fragment's examSaveCallback.
                    case "vn":
                        AppUtils utils8 = fragment.getUtils();
                        FragmentActivity activity2 = fragment.requireActivity();
                        HomeFragmentListener listener = fragment.examSaveCallback;
                        RouteCache cache = fragment.lifecycleHelper;
                        utils8.getClass();
                        // The dialog is built by hand from the dialog_transfer_order layout. The
                        // casts assume that layout holds PackageItemTransferItemView rows and
                        // CardView buttons under these ids, and a mismatch throws
                        // ClassCastException.
                        ScreenComponent optionsBuilder = new ScreenComponent(activity2, R.style.purchase_dialog);
                        View optionsLayout = activity2.getLayoutInflater().inflate(R.layout.dialog_transfer_order, null);
                        View premiumUpgradeLayout = optionsLayout.findViewById(R.id.item_forever);
                        PackageItemTransferItemView premiumUpgradeView1 = (PackageItemTransferItemView) premiumUpgradeLayout;
                        View premiumUpgradeLayout2 = optionsLayout.findViewById(R.id.item_year);
                        PackageItemTransferItemView premiumUpgradeView2 = (PackageItemTransferItemView) premiumUpgradeLayout2;
                        View premiumUpgradeLayout3 = optionsLayout.findViewById(R.id.item_month_6);
                        PackageItemTransferItemView premiumUpgradeView3 = (PackageItemTransferItemView) premiumUpgradeLayout3;
                        View premiumUpgradeLayout4 = optionsLayout.findViewById(R.id.item_month_3);
                        PackageItemTransferItemView premiumUpgradeView4 = (PackageItemTransferItemView) premiumUpgradeLayout4;
                        View messengerLayout = optionsLayout.findViewById(R.id.btn_facebook);
                        CardView messengerButton = (CardView) messengerLayout;
                        View emailLayout = optionsLayout.findViewById(R.id.btn_email);
                        CardView emailButton = (CardView) emailLayout;
                        optionsBuilder.setView(optionsLayout);
                        Dialog optionsDialog = optionsBuilder.create();
                        // Binding, listeners and show all sit inside this check. A dialog created
                        // without a window is never shown.
                        if (optionsDialog.getWindow() != null) {
                            Window optionsWindow = optionsDialog.getWindow();
                            // ColorDrawable(0) is fully transparent, so only the inflated layout
                            // is drawn.
                            optionsWindow.setBackgroundDrawable(new ColorDrawable(0));
                            // The values are read again through a fresh AppPreferences on this
                            // activity, not through the prefs read above. The rows therefore show
                            // whatever that store holds at this moment.
                            AppPreferences appPreferences = new AppPreferences(activity2, "eup.mobi.migii.toeic");
                            String currencyPremium = appPreferences.getCurrencyPremium();
                            String string = activity2.getString(R.string.annual);
                            long priceSale1YearSPremiumUpgradeView = appPreferences.preferences.getLong("priceSale12Months", 0L);
                            premiumUpgradeView2.bindData(string, priceSale1YearSPremiumUpgradeView, currencyPremium);
                            String string2 = activity2.getString(R.string.semiannual);
                            // Only this dialog uses the 6-month price. The sheets for other
                            // countries receive just the forever, 12-month and 3-month prices.
                            long j = appPreferences.preferences.getLong("priceSale6Months", 0L);
                            premiumUpgradeView3.bindData(string2, j, currencyPremium);
                            String string3 = activity2.getString(R.string.quarterly);
                            long j1 = appPreferences.preferences.getLong("priceSale3Months", 0L);
                            premiumUpgradeView4.bindData(string3, j1, currencyPremium);
                            String string4 = activity2.getString(R.string.forever);
                            long j2 = appPreferences.preferences.getLong("priceSaleForever", 0L);
                            premiumUpgradeView1.bindData(string4, j2, currencyPremium);
                            // Email sends index 0 and chat sends index 1 to the same listener, so
                            // that listener's id handling must keep that order.
                            emailButton.setOnClickListener(new ItemClickListener(listener, 0));
                            messengerButton.setOnClickListener(new ItemClickListener(listener, 1));
                            // DismissListener kind 2 gets the fragment's lifecycleHelper cache and
                            // runs when the dialog closes by any path.
                            optionsDialog.setOnDismissListener(new DismissListener(2, cache));
                            optionsDialog.show();
                        }
                        break;
                }
                break;

            case 5:
                // Action 5 answers the rating prompt. Id 0 stores rating state 0 and opens the
                // feedback sheet. Id 1 requests the in-app review flow while the fragment is
                // added. Id 2 stores rating state 2. Any other id does nothing.
                if (id == null || id != 0) {
                    if (id == null || id != 1) {
                        if (id != null && id == 2) {
                            AppPreferences prefs5 = fragment.getPrefs();
                            prefs5.setValueShowDialogRating(2);
                            return;
                        }
                        return;
                    }
                    if (!fragment.isAdded()) return;
                    // Play in-app review request; ReviewFlowListener kind 0 launches the flow.
                    fragment.adLoader.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(fragment, 0));
                } else {
                    AppPreferences prefs6 = fragment.getPrefs();
                    // The state is stored before the try, so it stays 0 even if the sheet below
                    // cannot be shown.
                    prefs6.setValueShowDialogRating(0);
                    try {
                        // getParentFragmentManager and show can throw IllegalStateException, for
                        // example when the fragment is detached or its state has been saved. The
                        // sheet is then skipped silently.
                        FeedbackBottomSheet feedbackBottomSheet = factory.DialogFactory.create(fragment.getPrefs().getThemeValue(), 0, fragment.practiceStartCallback);
                        if (!feedbackBottomSheet.isAdded()) {
                            feedbackBottomSheet.show(fragment.getParentFragmentManager(), feedbackBottomSheet.getTag());
                            return;
                        }
                        return;
                    } catch (IllegalStateException unused) {
                        return;
                    }
                }
                break;

            case 6:
                // Action 6 clears isLoading only for id 0, so other dialogs guarded by that flag
                // can open again. Action 8 below behaves the same.
                if (id == null || id != 0) return;
                fragment.isLoading = false;
                break;

            case 7:
                // Action 7: id 1 restores the bottom navigation, id 2 opens the exam tab at
                // position 0, and other ids are ignored.
                if (id == null) return;
                if (id != 1) {
                    if (id != 2) return;
                    fragment.getClass();
                    fragment.selectExamTab(0);
                } else {
                    fragment.restoreBottomNav();
                }
                break;

            case 8:
                if (id == null || id != 0) return;
                fragment.isLoading = false;
                break;

            case 9:
                // Action 9: id 0 writes an order email with the order subject string and the
                // stored country code, id 1 opens the support chat page, and other ids do nothing.
                if (id == null) return;
                if (id != 0) {
                    if (id != 1) return;
                    AppUtils utils = fragment.getUtils();
                    FragmentActivity activity = fragment.requireActivity();
                    utils.getClass();
                    AppUtils.openUrl(activity, "https://messenger.example/support");
                } else {
                    AppUtils utils11 = fragment.getUtils();
                    FragmentActivity activity3 = fragment.requireActivity();
                    String string = fragment.getString(R.string.order_migii);
                    String country = fragment.getPrefs().getCountryCode();
                    utils11.getClass();
                    AppUtils.sendEmail(activity3, string, country);
                }
                break;

            case 10:
                // Action 10 opens the saved-review screen at fragment position id, only from home.
                // Position 0 also needs the theory database file, and every other position
                // navigates straight away.
                if (id == null) return;
                NavController navController10 = fragment.getNavController();
                NavDestination currentBackStackEntry10 = navController10.getCurrentDestination();
                if (currentBackStackEntry10 == null || currentBackStackEntry10.getId() != R.id.home_fragment) return;
                if (id == 0) {
                    File filesDir = fragment.requireActivity().getFilesDir();
                    AppUtils utils12 = fragment.getUtils();
                    String languageDevice = fragment.getPrefs().getLanguageDevice();
                    utils12.getClass();
                    String zipFileName = AppUtils.getZipFileName(languageDevice);
                    // The database name is the language's zip name with .zip replaced by .db. For
                    // example, a name ending in .zip becomes the same name ending in .db inside
                    // the app's files directory.
                    String dbName = StringUtils.replace(zipFileName, ".zip", ".db");
                    File dbFile = new File(filesDir, dbName);
                    // The theory database has to be downloaded first
                    if (!dbFile.exists()) {
                        // When the file is missing, the theory download screen opens with TYPE 2
                        // and the review screen is not opened.
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        TextFormatter.navigate(fragment, R.id.start_theory_download_screen, bundle);
                        return;
                    }
                    stripBundle = new Bundle();
                    stripBundle.putInt("POS_FRAGMENT", id);
                    navTarget = fragment.getNavController();
                } else {
                    stripBundle = new Bundle();
                    stripBundle.putInt("POS_FRAGMENT", id);
                    navTarget = fragment.getNavController();
                }
                // Passes the position as POS_FRAGMENT, for example 1 for id 1.
                navTarget.navigate(R.id.action_home_fragment_to_reviewSavedFragment, stripBundle);
                // Runs only after a navigation has happened. It is reached neither on the download
                // path nor on any guarded return.
                fragment.markPracticeDirty();
                break;

            case 11:
                if (id == null || id != 1) return;
                NavController navController11 = fragment.getNavController();
                NavDestination currentBackStackEntry11 = navController11.getCurrentDestination();
                if (currentBackStackEntry11 == null || currentBackStackEntry11.getId() != R.id.home_fragment) return;
                TextFormatter.navigate(fragment, R.id.start_download_manager_screen, null);
                break;

            case 12:
                // Action 12: id -1 opens the login-for-premium dialog. Any other id first opens
                // the Play Store listing. After that, 0 shows a thank-you toast, and other values
                // start a premium trial request.
                if (id == null) return;
                if (id != -1) {
                    fragment.getClass();
                    AppUtils.openPlayStore(fragment.requireActivity());
                    if (id != 0) {
                        ApiClient apiClient = new ApiClient();
                        String userInfo = fragment.getPrefs().getUserInfo(2);
                        HomePremiumCallback task2 = new HomePremiumCallback(fragment);
                        // Example: id 5 sends startPremiumTrial with platform android, 5.0 and the
                        // user info string. The call is enqueued, and its result arrives later
                        // through ApiResponseCallback kind 25, which wraps a HomePremiumCallback
                        // bound to this fragment.
                        apiClient.getApiService().startPremiumTrial("android", (double) id, userInfo).enqueue(new ApiResponseCallback(25, task2));
                    } else {
                        if (!fragment.isAdded()) return;
                        // The toast is skipped after detachment because requireContext would
                        // throw. A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.thank_report), 0).show();
                    }
                } else {
                    // isLoading is the shared guard that stops a second tap from stacking dialogs.
                    // It stays set after this branch until another handler clears it, such as
                    // action 13.
                    if (fragment.isLoading) return;
                    fragment.isLoading = true;
                    AppUtils utils13 = fragment.getUtils();
                    Activity activity4 = fragment.requireActivity();
                    HomeFragmentListener listener = fragment.routeLevelCallback;
                    utils13.getClass();
                    ScreenComponent optionsBuilder = new ScreenComponent(activity4, R.style.bottom_top_dialog);
                    // The casts assume btn_login is a CardView and btn_later a TextView in the
                    // dialog_request_login_give_premium layout. The later button is looked up here
                    // but gets no listener in this branch.
                    View optionsLayout = activity4.getLayoutInflater().inflate(R.layout.dialog_request_login_give_premium, null);
                    View premiumUpgradeLayout = optionsLayout.findViewById(R.id.btn_login);
                    CardView premiumUpgradeView1 = (CardView) premiumUpgradeLayout;
                    TextView premiumUpgradeView2 = (TextView) optionsLayout.findViewById(R.id.btn_later);
                    premiumUpgradeView1.setBackground(ResourceCompat.getDrawable(activity4, R.drawable.bg_green_v2));
                    optionsBuilder.setView(optionsLayout);
                    ActionDialog optionsDialog = optionsBuilder.create();
                    Window optionsWindow = optionsDialog.getWindow();
                    if (optionsWindow != null) {
                        k2_2.n(0, optionsWindow);
                    }
                    // Set by the login button so the dismiss listener knows how the dialog closed
                    int[] blocked = {0};
                    // The array is shared by reference between the click listener and the dismiss
                    // listener. A value written on click is therefore visible when the dismiss
                    // listener runs.
                    premiumUpgradeView1.setOnClickListener(new LoginChoiceClickListener(blocked, optionsDialog, 2));
                    // The fragment's routeLevelCallback receives the dismissal together with that
                    // shared state.
                    optionsDialog.setOnDismissListener(new DialogDismissListener2(listener, blocked, 1));
                    optionsDialog.show();
                }
                break;

            case 13:
                // Clears isLoading before the home check, so the flag is reset even when
                // navigation is skipped. Only id 1 then opens sign-in, and null just clears the
                // flag.
                fragment.isLoading = false;
                NavController navController13 = fragment.getNavController();
                NavDestination currentBackStackEntry13 = navController13.getCurrentDestination();
                if (currentBackStackEntry13 == null || currentBackStackEntry13.getId() != R.id.home_fragment) return;
                if (id != null && id == 1) {
                    TextFormatter.navigate(fragment, R.id.start_sign_in_screen, null);
                }
                break;

            case 14:
                // Action 14 opens the practice history sheet on tab id, guarded by isLoading so
                // repeated taps open one sheet.
                if (id == null) return;
                if (fragment.isLoading) return;
                fragment.isLoading = true;
                // Gives the sheet the usable height. For example, a stored screen height of 2400
                // and a status bar of 100 give 2300.
                int heightScreen = fragment.getPrefs().getHeightScreen() - fragment.getPrefs().getStatusBarHeight();
                String userInfo = fragment.getPrefs().getUserInfo(2);
                int themeValue = fragment.getPrefs().getThemeValue();
                HistoryPracticeSheet historyPracticeSheet = new HistoryPracticeSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("SCREEN_HEIGHT", heightScreen);
                bundle.putString("ACCESS_TOKEN", userInfo);
                bundle.putInt("THEME_VALUE", themeValue);
                bundle.putInt("TAB_HISTORY", id);
                historyPracticeSheet.setArguments(bundle);
                // The sheet keeps the fragment's existing callbacks for level and lesson picks. It
                // gets a new action-18 listener for dismissal, and in onDoubleTap that action only
                // clears isLoading.
                historyPracticeSheet.levelPicker = fragment.subscribeCallback;
                historyPracticeSheet.lessonPicker = fragment.premiumCallback;
                historyPracticeSheet.dismissTask = new HomeFragmentListener(fragment, 18);
                historyPracticeSheet.show(fragment.getParentFragmentManager(), historyPracticeSheet.getTag());
                break;

            default:
                // Any other action: id 0 opens the introduction screen and id 1 the account
                // manager, each only while home is on top. Any other id does nothing.
                if (id == null) return;
                int destinationRes;
                if (id == 0) {
                    NavDestination introBackStackEntry = fragment.getNavController().getCurrentDestination();
                    if (introBackStackEntry == null || introBackStackEntry.getId() != R.id.home_fragment) return;
                    destinationRes = R.id.action_home_fragment_to_introduceMigiiFragment;
                } else {
                    if (id != 1) return;
                    NavDestination accountBackStackEntry = fragment.getNavController().getCurrentDestination();
                    if (accountBackStackEntry == null || accountBackStackEntry.getId() != R.id.home_fragment) return;
                    destinationRes = R.id.action_home_fragment_to_accountManagerFragment;
                }
                TextFormatter.navigate(fragment, destinationRes, null);
                break;
        }
    }

    /**
     * Each action sends the practice pager to a stored tab index: 1 to the route tab, 2 to the
     * exam tab, 3 to the upgrade tab and any other to the settings tab. Action 0 does nothing.
     */
    @Override
    public void onShown() {
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.getClass();
                break;

            case 1:
                fragment.getClass();
                fragment.selectPracticeTab(fragment.routeTabIndex);
                break;

            case 2:
                fragment.getClass();
                fragment.selectPracticeTab(fragment.examTabIndex);
                break;

            case 3:
                fragment.getClass();
                fragment.selectPracticeTab(fragment.upgradeTabIndex);
                break;

            default:
                fragment.getClass();
                fragment.selectPracticeTab(fragment.settingTabIndex);
                break;
        }
    }

    /**
     * Action 0 sets up the practice tab's banner layout listener when that tab exists. Actions 1
     * and 2 switch to tabs 2 and 3 after a delay. Action 3 shows the upgrade guide when that
     * fragment exists. Any other action selects the settings tab.
     */
    @Override
    public void onDismiss() {
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.getClass();
                PracticeFragment homeTabFragment = fragment.practiceFragment;
                if (homeTabFragment != null) homeTabFragment.setupBannerLayoutListener(0);
                break;

            case 1:
                fragment.getClass();
                HomeFragment.switchTabDelayed(fragment, 2);
                break;

            case 2:
                fragment.getClass();
                HomeFragment.switchTabDelayed(fragment, 3);
                break;

            case 3:
                fragment.getClass();
                UpgradeFragment upgradeFragment = fragment.upgradeFragment;
                if (upgradeFragment != null) upgradeFragment.showGuide(0);
                break;

            default:
                fragment.getClass();
                fragment.selectPracticeTab(fragment.settingTabIndex);
                break;
        }
    }

    /**
     * Takes no argument and runs one fixed step for each action. Many steps only clear isLoading
     * or pendingRefresh, switch tabs, or open a premium or rating dialog whose own listeners are
     * further instances of this class.
     */
    @Override
    public void onDoubleTap() {
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Action 0 schedules the premium countdown refresh. It runs only within one day
                // after the stored premium push time, only for users who are not premium, and at
                // most once while pendingRefresh stays set.
                if (!fragment.isAdded()) return;
                DataAdsInHouse data = null;
                List<SaleAndroid> v = null;
                // The in-house ads JSON is parsed with Gson. An empty string skips parsing, and
                // malformed JSON gives null data, which is treated like having no sale list.
                if (fragment.getPrefs().getDataAdsInHouse().length() != 0) {
                    try {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        String rawJson = fragment.getPrefs().getDataAdsInHouse();
                        data = (DataAdsInHouse) gson.fromJson(rawJson, DataAdsInHouse.class);
                    } catch (com.google.gson.JsonSyntaxException e) {
                        data = null;
                    }
                }
                if (data != null) {
                    DataAdsInHouse.Ads ads = data.getAds();
                    // A missing ads object or a missing sale list both leave v null and lead to
                    // the plain time-window check.
                    v = ads != null ? ads.getSaleAndroid() : null;
                }
                // Only within one day of the premium push, and only if a lifetime sale is listed when sales exist
                if (v != null && !v.isEmpty()) {
                    if (data == null) return;
                    DataAdsInHouse.Ads ads = data.getAds();
                    if (ads == null) return;
                    List<SaleAndroid> v1 = ads.getSaleAndroid();
                    if (v1 == null) return;
                    // A stored timestamp of 0 means no push was recorded, and the branch ends.
                    if (fragment.getPrefs().getTimeStampPushNotifyPremium() != 0) {
                        long diff = System.currentTimeMillis() - fragment.getPrefs().getTimeStampPushNotifyPremium();
                        long oneDayMs = 86400000;
                        // Example: a push three hours ago gives a diff of 10,800,000 ms, which is
                        // inside the open range 0 to 86,400,000. A timestamp in the future gives a
                        // diff of 0 or less and returns.
                        if (diff <= 0 || diff >= oneDayMs) return;
                    } else {
                        return;
                    }
                    // Control reaches the code after the loop only when some sale's premium value
                    // is preforevermonths. If none matches, the iterator runs out and the method
                    // returns.
                    Iterator<SaleAndroid> iterator = v1.iterator();
                    while (true) {
                        if (!iterator.hasNext()) return;
                        SaleAndroid saleAndroid = iterator.next();
                        String premium = saleAndroid.getPremium();
                        if (!"preforevermonths".equals(premium)) continue;
                        break;
                    }
                } else {
                    // With no sale list, only the one-day window after the push is checked.
                    if (fragment.getPrefs().getTimeStampPushNotifyPremium() == 0) return;
                    long diff = System.currentTimeMillis() - fragment.getPrefs().getTimeStampPushNotifyPremium();
                    long oneDayMs = 86400000;
                    if (diff <= 0 || diff >= oneDayMs) return;
                }
                // pendingRefresh stops a second refresh from being scheduled. Action 21 clears it
                // again.
                if (fragment.getPrefs().isPremium() || fragment.pendingRefresh) return;
                fragment.pendingRefresh = true;
                // Seconds left in the one-day window. A push three hours ago gives 86400 − 10800 =
                // 75600. The window check above keeps the elapsed seconds under 86400, so the int
                // cast is exact.
                int remainSeconds = 86400 - (int) ((System.currentTimeMillis() - fragment.getPrefs().getTimeStampPushNotifyPremium()) / 1000);
                // PositionUpdater kind 8 gets the fragment and the remaining seconds. It is posted
                // to the main thread to run 2000 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new app.render.PositionUpdater(fragment, remainSeconds, 8), 2000);
                break;

            case 1:
                // Action 1 writes rating state 0 and then 1, so the stored value ends as 1. Action
                // 15 writes only the 1.
                fragment.getPrefs().setValueShowDialogRating(0);
                AppPreferences prefs = fragment.getPrefs();
                prefs.setValueShowDialogRating(1);
                break;

            case 2:
                fragment.getClass();
                fragment.selectPremiumTab(0);
                break;

            case 3:
                fragment.isLoading = false;
                break;

            case 4:
                // Action 4 sends premium users straight to the download manager from home. Other
                // users get the premium lock dialog, guarded by isLoading, with listeners for
                // actions 2 and 3. In this method those two actions open the premium tab and clear
                // isLoading.
                if (fragment.getPrefs().isPremium()) {
                    NavController navController4 = fragment.getNavController();
                    NavDestination currentBackStackEntry4 = navController4.getCurrentDestination();
                    if (currentBackStackEntry4 == null || currentBackStackEntry4.getId() != R.id.home_fragment) return;
                    TextFormatter.navigate(fragment, R.id.start_download_manager_screen, null);
                } else {
                    if (fragment.isLoading) return;
                    fragment.isLoading = true;
                    AppUtils utils = fragment.getUtils();
                    FragmentActivity activity2 = fragment.requireActivity();
                    HomeFragmentListener listener2 = new HomeFragmentListener(fragment, 2);
                    HomeFragmentListener listener3 = new HomeFragmentListener(fragment, 3);
                    AppPreferences prefs2 = fragment.getPrefs();
                    int i = prefs2.getThemeValue();
                    utils.getClass();
                    AppUtils.showPremiumLockDialog(activity2, listener2, listener3, i);
                }
                break;

            case 7:
                fragment.getClass();
                fragment.selectPremiumTab(0);
                break;

            case 8:
                fragment.isLoading = false;
                break;

            case 9:
                fragment.getClass();
                fragment.selectPremiumTab(0);
                break;

            case 10:
                fragment.isLoading = false;
                break;

            case 11:
                fragment.getClass();
                fragment.selectPremiumTab(0);
                break;

            case 12:
                fragment.isLoading = false;
                break;

            case 15:
                AppPreferences prefs3 = fragment.getPrefs();
                prefs3.setValueShowDialogRating(1);
                break;

            case 16:
                // Action 16 works only while the fragment is added and chooses between the premium
                // rating dialog and the plain rating dialog. Both get the fragment's
                // upgradeCallback.
                if (!fragment.isAdded()) return;
                // List entries carry a prefix. For example, user 42 is looked up as idUser_42, and
                // the device as idDevice_ followed by its Android id.
                String idUser = "idUser_".concat(fragment.getUserId());
                String idDevice = "idDevice_".concat(fragment.getPrefs().getAndroidId());
                // An empty user id skips the user check and tests only the device entry.
                int userIdLength = fragment.getUserId().length();
                HomeFragmentListener ratingListener = fragment.upgradeCallback;
                AppUtils ratingUtils;
                // The premium rating dialog is offered once per user and device
                if (userIdLength > 0) {
                    // The premium rating dialog needs three things: neither the user nor the
                    // device is in the activated list, premium rating is enabled in config, and
                    // the user is not premium. Otherwise control falls to the plain rating dialog
                    // below.
                    if (!StringUtils.contains(fragment.getPrefs().getListUserActivatedPremiumRating(), idUser, false)
                            && !StringUtils.contains(fragment.getPrefs().getListUserActivatedPremiumRating(), idDevice, false)
                            && fragment.getPrefs().isRatePremiumConfig() && !fragment.getPrefs().isPremium()) {
                        AppUtils premiumUtils = fragment.getUtils();
                        FragmentActivity premiumActivity = fragment.requireActivity();
                        premiumUtils.getClass();
                        AppUtils.showRatingPremiumDialog(premiumActivity, ratingListener);
                        return;
                    }
                    ratingUtils = fragment.getUtils();
                } else {
                    if (!StringUtils.contains(fragment.getPrefs().getListUserActivatedPremiumRating(), idDevice, false)
                            && fragment.getPrefs().isRatePremiumConfig() && !fragment.getPrefs().isPremium()) {
                        AppUtils premiumUtils = fragment.getUtils();
                        FragmentActivity premiumActivity = fragment.requireActivity();
                        premiumUtils.getClass();
                        AppUtils.showRatingPremiumDialog(premiumActivity, ratingListener);
                        return;
                    }
                    ratingUtils = fragment.getUtils();
                }
                FragmentActivity ratingActivity = fragment.requireActivity();
                ratingUtils.getClass();
                AppUtils.showRatingDialog(ratingActivity, ratingListener);
                break;

            case 17:
                // Action 17 switches to tab 1 after a delay. Actions 22 and 23 below do the same
                // for tabs 4 and 0.
                HomeFragment.switchTabDelayed(fragment, 1);
                break;

            case 18:
                fragment.isLoading = false;
                break;

            case 19:
                fragment.isLoading = false;
                break;

            case 20:
                // Action 20 shows the premium congratulations dialog, guarded by isLoading. Its
                // dismiss listener wraps a new action-19 instance, which clears isLoading when
                // this method runs it.
                if (fragment.isLoading) return;
                fragment.isLoading = true;
                AppUtils utils18 = fragment.getUtils();
                Activity activity11 = fragment.requireActivity();
                HomeFragmentListener listener8 = new HomeFragmentListener(fragment, 19);
                utils18.getClass();
                ScreenComponent premiumOptionsBuilder = new ScreenComponent(activity11, R.style.left_left_dialog);
                View premiumOptionsLayout = activity11.getLayoutInflater().inflate(R.layout.dialog_premium_congrats, null);
                premiumOptionsBuilder.setView(premiumOptionsLayout);
                ActionDialog premiumOptionsDialog = premiumOptionsBuilder.create();
                Window premiumOptionsWindow = premiumOptionsDialog.getWindow();
                if (premiumOptionsWindow != null) {
                    k2_2.n(0, premiumOptionsWindow);
                }
                View premiumOptionsButton = premiumOptionsLayout.findViewById(R.id.btn_ok);
                CardView premiumOptionsView = (CardView) premiumOptionsButton;
                // The cast assumes btn_ok is a CardView in dialog_premium_congrats.
                // DialogClickListener kind 19 receives the dialog so the button can act on it.
                premiumOptionsView.setBackground(ResourceCompat.getDrawable(activity11, R.drawable.bg_green_v2));
                premiumOptionsView.setOnClickListener(new DialogClickListener(premiumOptionsDialog, 19));
                premiumOptionsDialog.setOnDismissListener(new DismissListener(14, listener8));
                premiumOptionsDialog.show();
                break;

            case 21:
                // Clears pendingRefresh so that action 0 can schedule a countdown again, then
                // opens the premium tab.
                fragment.pendingRefresh = false;
                fragment.selectPremiumTab(0);
                break;

            case 22:
                HomeFragment.switchTabDelayed(fragment, 4);
                break;

            case 23:
                HomeFragment.switchTabDelayed(fragment, 0);
                break;

            case 24:
                fragment.getClass();
                fragment.selectPremiumTab(0);
                break;

            case 25:
                // Action 25 only clears isLoading. The default branch below hands an action-25
                // instance to the lock dialog for that.
                fragment.isLoading = false;
                break;

            default:
                // Any other action shows the premium lock dialog, guarded by isLoading, with
                // listeners for actions 24 and 25. In this method those actions open the premium
                // tab and clear isLoading.
                if (fragment.isLoading) return;
                fragment.isLoading = true;
                AppUtils utils1 = fragment.getUtils();
                FragmentActivity activity = fragment.requireActivity();
                HomeFragmentListener listener = new HomeFragmentListener(fragment, 24);
                HomeFragmentListener listener1 = new HomeFragmentListener(fragment, 25);
                AppPreferences prefs1 = fragment.getPrefs();
                int i1 = prefs1.getThemeValue();
                utils1.getClass();
                AppUtils.showPremiumLockDialog(activity, listener, listener1, i1);
                break;
        }
    }
}
