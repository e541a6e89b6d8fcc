/*
 * Restores premium state from a server check result when local prefs say the user is not premium.
 * The product id picks how the purchase time and premium type are written; every path that grants
 * premium then rewrites the stored profile's premium section and reaches the upgrade event, while
 * paths that fail a check jump straight to the toast. Labeled blocks carry the control: leaving
 * activated means success, breaking checkPremium means nothing was granted.
 */
package app.home;

import android.widget.Toast;

import app.language.AppPreferences;
import app.banner.events.ValueCallback2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.premium.CheckPremiumObject;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Calendar;

/**
 * Receives the {@link CheckPremiumObject} from the server. If the user isn't premium locally
 * but has a stored profile, premium is restored from the product id and written back into the
 * stored profile. A thank-you toast is shown afterwards.
 */
public final class HomePremiumCallback implements ValueCallback2 {

    /**
     * The fragment supplies prefs, view model, context and strings; every read and write here goes
     * through it.
     */
    public final HomeFragment homeFragment;

    /**
     * Keeps the fragment reference only; all work happens in onValue.
     */
    public HomePremiumCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Writes prefs synchronously and touches the UI only through the closing toast.
     */
    @Override
    public void onValue(Object value) {
        // The value must be a CheckPremiumObject or null; any other type throws ClassCastException
        // here.
        CheckPremiumObject jsonPremium = (CheckPremiumObject) value;
        int index = HomeFragment.DEFAULT_INDEX;
        HomeFragment fragment = homeFragment;
        // Leaving this block by break skips both the grant and the upgrade event, but the toast
        // after it still runs.
        checkPremium:
        {
            // All three must hold: not premium locally, a non-empty stored profile JSON and a
            // non-null result; otherwise nothing is restored.
            if (!fragment.getPrefs().isPremium() && fragment.getPrefs().getProfileUserJson().length() > 0 && jsonPremium != null) {
                CheckPremiumObject.User user = jsonPremium.getUser();
                // A result without a user or without a premium section ends the block quietly,
                // with no grant and no upgrade event.
                if (user != null) {
                    UserProfileJSONObject.Premium premium2 = user.getPremium();
                    if (premium2 != null) {
                        String productId = premium2.getProductId();
                        // Starts null and becomes non-null only when the stored profile already
                        // holds a premium section, which is what allows the profile rewrite.
                        UserProfileJSONObject.Premium premium = null;
                        // Falling out of this block or breaking activated both mean premium was
                        // granted and lead to the upgrade event at the end.
                        activated:
                        {
                            // A null product id skips the switch and is handled by the custom path
                            // after it, like an unknown id.
                            if (productId != null) {
                                // Ids are matched as exact strings, so any difference in case or
                                // spelling falls to the custom path.
                                switch (productId) {
                                    case "pre1months": {
                                        Number number = premium2.getTimeExpired();
                                        if (number != null) {
                                            // The expiry arrives as any Number and is compared as
                                            // a double, so integral and fractional values both
                                            // work.
                                            double d = number.doubleValue();
                                            // Premium is granted only when the stored timestamp is
                                            // at or before the expiry; a null expiry or a later
                                            // timestamp breaks out of checkPremium.
                                            if (fragment.getPrefs().getTimeStamp() <= d) {
                                                fragment.getPrefs().setPremium(true);
                                                // Both the premium flag and the premium-account flag
                                                // are set, followed by the purchase time and the
                                                // type key.
                                                fragment.getPrefs().setPremiumAccount(true);
                                                // The purchase time is the expiry truncated to long
                                                // minus a fixed offset: an expiry of 5000000000.9
                                                // gives 5000000000 - 2592000000 = 2408000000.
                                                fragment.getPrefs().setPurchaseTime("migii_toeic_1months_auto", (long) d - 2592000000L);
                                                // The type key stored here is the same string passed
                                                // to setPurchaseTime, so the two stay paired.
                                                fragment.getPrefs().setTypePremium("migii_toeic_1months_auto");
                                                // The download-dialog setting is switched off and
                                                // set to 0 only when it is currently on.
                                                if (fragment.getPrefs().isShowDialogDownloadWhenPremium()) {
                                                    fragment.getPrefs().disableShowDialogDownloadWhenPremium();
                                                    fragment.getPrefs().setShowDialogDownloadWhenPremium(0);
                                                }
                                                UserProfileJSONObject profileUser = null;
                                                try {
                                                    // Re-reads the stored profile JSON; a syntax error
                                                    // leaves profileUser null, which skips the rewrite
                                                    // but keeps the premium already granted in prefs.
                                                    profileUser = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                                                } catch (JsonSyntaxException e) {
                                                    profileUser = null;
                                                }
                                                // A parsed profile with a null user also leaves
                                                // premium null.
                                                if (profileUser != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    if (root != null) premium = root.getPremium();
                                                }
                                                // premium can only be non-null when profileUser and
                                                // its user were non-null, so profileUser is never
                                                // null inside this branch.
                                                if (premium != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    // The stored premium section is replaced whole by
                                                    // the server's, then the profile is serialized back
                                                    // and saved; a profile without a premium section is
                                                    // left unchanged.
                                                    if (root != null) root.setPremium(premium2);
                                                    AppPreferences preferences = fragment.getPrefs();
                                                    // Gson serializes the parsed object, so only fields
                                                    // the model class maps are written back.
                                                    String s = new Gson().toJson(profileUser);
                                                    preferences.setProfileUser(s);
                                                }
                                                // Jumps to the upgrade event, skipping the
                                                // custom-sku code after the switch.
                                                break activated;
                                            }
                                        }
                                        // Reached when the expiry is null or lies before the
                                        // stored timestamp: no grant, no upgrade event, only the
                                        // toast.
                                        break checkPremium;
                                    }
                                    // The "pre6months" id follows the same check, grant and
                                    // rewrite as "pre1months"; only the offset and type key
                                    // differ.
                                    case "pre6months": {
                                        Number number = premium2.getTimeExpired();
                                        if (number != null) {
                                            double d = number.doubleValue();
                                            if (fragment.getPrefs().getTimeStamp() <= d) {
                                                fragment.getPrefs().setPremium(true);
                                                fragment.getPrefs().setPremiumAccount(true);
                                                // An expiry of 20000000000 stores 20000000000 -
                                                // 15552000000 = 4448000000 as the purchase time.
                                                fragment.getPrefs().setPurchaseTime("migii_toeic_6months_auto", (long) d - 15552000000L);
                                                fragment.getPrefs().setTypePremium("migii_toeic_6months_auto");
                                                if (fragment.getPrefs().isShowDialogDownloadWhenPremium()) {
                                                    fragment.getPrefs().disableShowDialogDownloadWhenPremium();
                                                    fragment.getPrefs().setShowDialogDownloadWhenPremium(0);
                                                }
                                                UserProfileJSONObject profileUser = null;
                                                try {
                                                    profileUser = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                                                } catch (JsonSyntaxException e) {
                                                    profileUser = null;
                                                }
                                                if (profileUser != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    if (root != null) premium = root.getPremium();
                                                }
                                                if (premium != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    if (root != null) root.setPremium(premium2);
                                                    AppPreferences preferences = fragment.getPrefs();
                                                    String s = new Gson().toJson(profileUser);
                                                    preferences.setProfileUser(s);
                                                }
                                                break activated;
                                            }
                                        }
                                        break checkPremium;
                                    }
                                    // The "pre3months" id repeats that pattern with its own offset
                                    // and type key.
                                    case "pre3months": {
                                        Number number = premium2.getTimeExpired();
                                        if (number != null) {
                                            double d = number.doubleValue();
                                            if (fragment.getPrefs().getTimeStamp() <= d) {
                                                fragment.getPrefs().setPremium(true);
                                                fragment.getPrefs().setPremiumAccount(true);
                                                // An expiry of 10000000000 stores 10000000000 -
                                                // 7776000000 = 2224000000 as the purchase time.
                                                fragment.getPrefs().setPurchaseTime("migii_toeic_3months_auto", (long) d - 7776000000L);
                                                fragment.getPrefs().setTypePremium("migii_toeic_3months_auto");
                                                if (fragment.getPrefs().isShowDialogDownloadWhenPremium()) {
                                                    fragment.getPrefs().disableShowDialogDownloadWhenPremium();
                                                    fragment.getPrefs().setShowDialogDownloadWhenPremium(0);
                                                }
                                                UserProfileJSONObject profileUser = null;
                                                try {
                                                    profileUser = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                                                } catch (JsonSyntaxException e) {
                                                    profileUser = null;
                                                }
                                                if (profileUser != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    if (root != null) premium = root.getPremium();
                                                }
                                                if (premium != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    if (root != null) root.setPremium(premium2);
                                                    AppPreferences preferences = fragment.getPrefs();
                                                    String s = new Gson().toJson(profileUser);
                                                    preferences.setProfileUser(s);
                                                }
                                                break activated;
                                            }
                                        }
                                        break checkPremium;
                                    }
                                    // The "pre12months" id uses the largest fixed offset of the
                                    // four timed ids.
                                    case "pre12months": {
                                        Number number = premium2.getTimeExpired();
                                        if (number != null) {
                                            double d = number.doubleValue();
                                            if (fragment.getPrefs().getTimeStamp() <= d) {
                                                fragment.getPrefs().setPremium(true);
                                                fragment.getPrefs().setPremiumAccount(true);
                                                // An expiry of 40000000000 stores 40000000000 -
                                                // 31104000000 = 8896000000 as the purchase time.
                                                fragment.getPrefs().setPurchaseTime("migii_toeic_12months_auto", (long) d - 31104000000L);
                                                fragment.getPrefs().setTypePremium("migii_toeic_12months_auto");
                                                if (fragment.getPrefs().isShowDialogDownloadWhenPremium()) {
                                                    fragment.getPrefs().disableShowDialogDownloadWhenPremium();
                                                    fragment.getPrefs().setShowDialogDownloadWhenPremium(0);
                                                }
                                                UserProfileJSONObject profileUser = null;
                                                try {
                                                    profileUser = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                                                } catch (JsonSyntaxException e) {
                                                    profileUser = null;
                                                }
                                                if (profileUser != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    if (root != null) premium = root.getPremium();
                                                }
                                                if (premium != null) {
                                                    UserProfileJSONObject.User root = profileUser.getUser();
                                                    if (root != null) root.setPremium(premium2);
                                                    AppPreferences preferences = fragment.getPrefs();
                                                    String s = new Gson().toJson(profileUser);
                                                    preferences.setProfileUser(s);
                                                }
                                                break activated;
                                            }
                                        }
                                        break checkPremium;
                                    }
                                    // This id grants premium without comparing the expiry with the
                                    // stored timestamp; only a non-null expiry is required.
                                    case "preforevermonths": {
                                        long nowMilla;
                                        try {
                                            Double purchaseMillToSec = premium2.getPurchaseDate();
                                            // The purchase time is the server's purchase date
                                            // truncated to long, or the current time when no date
                                            // is given or a NumberFormatException is raised.
                                            nowMilla = purchaseMillToSec != null
                                                    ? (long) purchaseMillToSec.doubleValue()
                                                    : Calendar.getInstance().getTimeInMillis();
                                        } catch (NumberFormatException e) {
                                            nowMilla = Calendar.getInstance().getTimeInMillis();
                                        }
                                        // The expiry's value is not compared here; its presence
                                        // alone decides the grant.
                                        Number number = premium2.getTimeExpired();
                                        if (number != null) {
                                            number.doubleValue();
                                            fragment.getPrefs().setPremium(true);
                                            fragment.getPrefs().setPremiumAccount(true);
                                            // Unlike the timed ids, the stored time comes from the
                                            // purchase date rather than from the expiry.
                                            fragment.getPrefs().setPurchaseTime("migii_toeic_preforever", nowMilla);
                                            fragment.getPrefs().setTypePremium("migii_toeic_preforever");
                                            if (fragment.getPrefs().isShowDialogDownloadWhenPremium()) {
                                                fragment.getPrefs().disableShowDialogDownloadWhenPremium();
                                                fragment.getPrefs().setShowDialogDownloadWhenPremium(0);
                                            }
                                            UserProfileJSONObject profileUser = null;
                                            try {
                                                profileUser = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                                            } catch (JsonSyntaxException e) {
                                                profileUser = null;
                                            }
                                            if (profileUser != null) {
                                                UserProfileJSONObject.User root = profileUser.getUser();
                                                if (root != null) premium = root.getPremium();
                                            }
                                            if (premium != null) {
                                                UserProfileJSONObject.User root = profileUser.getUser();
                                                if (root != null) root.setPremium(premium2);
                                                AppPreferences preferences = fragment.getPrefs();
                                                String s = new Gson().toJson(profileUser);
                                                preferences.setProfileUser(s);
                                            }
                                            break activated;
                                        }
                                        // A null expiry ends here without granting.
                                        break checkPremium;
                                    }
                                    // Unknown ids leave the switch and continue into the
                                    // custom-sku code below, still inside the activated block.
                                    default:
                                        break;
                                }
                            }
                            // any other product id is stored as a custom sku
                            Number number = premium2.getTimeExpired();
                            // Also reached for a null product id; a null expiry ends the block
                            // without a grant.
                            if (number == null) {
                                break checkPremium;
                            }
                            double d = number.doubleValue();
                            // As in the timed cases, the expiry must be at or after the stored
                            // timestamp; equality counts as valid.
                            if (!(fragment.getPrefs().getTimeStamp() <= d)) {
                                break checkPremium;
                            }
                            fragment.getPrefs().setPremium(true);
                            fragment.getPrefs().setPremiumAccount(true);
                            // Here the expiry itself, truncated to long, is stored as the purchase
                            // time: 7000000000.5 is stored as 7000000000.
                            fragment.getPrefs().setPurchaseTime("sku_custom", (long) d);
                            fragment.getPrefs().setTypePremium("sku_custom");
                            // The download-dialog setting is reset the same way as for the named
                            // ids.
                            if (fragment.getPrefs().isShowDialogDownloadWhenPremium()) {
                                fragment.getPrefs().disableShowDialogDownloadWhenPremium();
                                fragment.getPrefs().setShowDialogDownloadWhenPremium(0);
                            }
                            UserProfileJSONObject profileUser = null;
                            try {
                                profileUser = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                            } catch (JsonSyntaxException e) {
                                profileUser = null;
                            }
                            if (profileUser != null) {
                                UserProfileJSONObject.User root = profileUser.getUser();
                                if (root != null) premium = root.getPremium();
                            }
                            // Same rewrite as the named ids: only a stored profile that already
                            // has a premium section gets the server's section.
                            if (premium != null) {
                                UserProfileJSONObject.User root = profileUser.getUser();
                                if (root != null) root.setPremium(premium2);
                                AppPreferences preferences = fragment.getPrefs();
                                String s = new Gson().toJson(profileUser);
                                preferences.setProfileUser(s);
                            }
                        }
                        // Fired only after a grant, by breaking activated or finishing the
                        // custom-sku code; every break out of checkPremium, and a null user or
                        // premium section, skips it.
                        fragment.getViewModel().onPremiumEvent("onUpgrade_premium");
                    }
                }
            }
        }
        // The toast is shown whenever the fragment is still added, even when nothing was restored;
        // isAdded guards requireContext, which throws when the fragment is detached.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.thank_report), Toast.LENGTH_SHORT).show();
        }
    }
}
