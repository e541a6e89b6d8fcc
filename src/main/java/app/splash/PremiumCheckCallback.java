/*
 * Handles the server's premium check answer during splash. It saves the answer as JSON, compares
 * it with the stored user profile and the local premium flags, and then either grants premium
 * through SyncUserAlms or revokes it before calling syncUserData on the fragment. Granting happens
 * when the device is not yet premium, or when the stored profile holds a premium with a product id
 * that differs from the server's. Otherwise the local grant is cleared if its expiry time has
 * passed or the server reports the user as not premium. AppPreferences, reached through the
 * fragment, holds all the state shared with the rest of the splash flow.
 */
package app.splash;

import android.content.SharedPreferences;

import com.belmevex.migiitoeic.model.premium.CheckPremiumObject;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.util.Date;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import util.TextFormatter;

// Callback for premium check
public final class PremiumCheckCallback implements ValueCallback2 {
    public final SplashFragment fragment;

    public PremiumCheckCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Object value) {
        // The cast assumes the caller passes a CheckPremiumObject or null; any other type throws
        // ClassCastException here.
        CheckPremiumObject res = (CheckPremiumObject) value;
        SplashFragment splashFragment = fragment;

        // A null answer, or one carrying an error, changes no premium state, but syncUserData
        // still runs at the end.
        if (res != null && res.getErr() == null) {
            int dummy = SplashFragment.DEFAULT_INDEX;
            AppPreferences prefs = splashFragment.getPrefs();
            Gson gson = new Gson();
            // The whole answer is kept under the key jsonCheckPremium before any of the checks
            // below, so it is saved even when granting later returns false.
            String jsonCheckPremium = gson.toJson(res);
            ij1.k("toJson(...)", jsonCheckPremium);
            SharedPreferences.Editor editor = prefs.preferences.edit();
            TextFormatter.saveString(AppPreferences.companion, editor, "jsonCheckPremium", jsonCheckPremium);

            UserProfileJSONObject userProfileJSONObject1 = null;
            // The stored profile is read once here, and both the grant path and the revoke path
            // edit and save this same object.
            try {
                Gson gson1 = new Gson();
                userProfileJSONObject1 = (UserProfileJSONObject) gson1.fromJson(splashFragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                // An unreadable stored profile is treated as missing
            }

            // Becomes true only when the stored profile says premium, has a premium record, and
            // the server's user has a premium product id for which ij1.c against the stored id is
            // false; any missing piece leaves it false.
            boolean hasDifferentPremium = false;
            UserProfileJSONObject.User userProfileOld = userProfileJSONObject1 != null ? userProfileJSONObject1.getUser() : null;
            if (userProfileOld != null && ij1.c(userProfileOld.isPremium(), true)) {
                UserProfileJSONObject.Premium userPremium = userProfileOld.getPremium();
                if (userPremium != null) {
                    CheckPremiumObject.User checkUser = res.getUser();
                    if (checkUser != null) {
                        UserProfileJSONObject.Premium premium = checkUser.getPremium();
                        String sku = premium != null ? premium.getProductId() : null;
                        if (sku != null) {
                            hasDifferentPremium = !ij1.c(userPremium.getProductId(), sku);
                        }
                    }
                }
            }

            // Grant path, taken when the local isPremium flag is off or the products differ, for
            // example stored pre1months while the server reports pre12months.
            if (!splashFragment.getPrefs().isPremium() || hasDifferentPremium) {
                CheckPremiumObject.User userNew = res.getUser();
                // A user without a premium grant has nothing to apply and goes on to syncUserData.
                UserProfileJSONObject.Premium premiumNew = userNew != null ? userNew.getPremium() : null;
                if (premiumNew != null) {
                    // The product id picks the SyncUserAlms branch; a null id falls to its default
                    // branch.
                    String sku = premiumNew.getProductId();

                    // false means the callback stops here without syncing
                    if (!SyncUserAlms(splashFragment, premiumNew, sku, userProfileJSONObject1)) return;
                }

            } else { 
                // First revoke check: a premium account whose server-side expiry time has passed
                // is cleared, unless ck.k_2.o0 holds for its type and preforevermonths.
                if (splashFragment.getPrefs().isPremiumAccount()) {
                    CheckPremiumObject.User checkUser = res.getUser();
                    // Only the server's premium record is read here; the stored profile's expiry
                    // is not consulted.
                    Double timeExpiredOld = (checkUser != null && checkUser.getPremium() != null) ? checkUser.getPremium().getTimeExpired() : null;
                    if (timeExpiredOld != null) {
                        String typePremium = checkUser.getPremium().getProductId();
                        if (typePremium != null) {
                            // An expiry equal to the current time still counts as valid; only a
                            // strictly later current time clears the grant.
                            double timeStamp = splashFragment.getPrefs().getCurrentTime();
                            if (timeStamp > checkUser.getPremium().getTimeExpired() && !ck.k_2.o0(typePremium, "preforevermonths", false)) {
                                // All three values are reset together so that isPremium,
                                // isPremiumAccount and the stored type agree; the empty string
                                // marks no premium type.
                                splashFragment.getPrefs().setPremium(false);
                                splashFragment.getPrefs().setPremiumAccount(false);
                                splashFragment.getPrefs().setTypePremium("");
                            }
                        }
                    }
                }

                // This reads isPremiumAccount again, so the second check is skipped when the
                // expiry check above has already cleared the account.
                if (splashFragment.getPrefs().isPremiumAccount()) {
                    CheckPremiumObject.User checkUser = res.getUser();
                    // Revokes when ij1.c matches the server's isPremium against false, clearing
                    // both the local flags and the stored profile.
                    if (checkUser != null && ij1.c(checkUser.isPremium(), false)) {
                        splashFragment.getPrefs().setPremium(false);
                        splashFragment.getPrefs().setPremiumAccount(false);
                        splashFragment.getPrefs().setTypePremium("");

                        if (userProfileJSONObject1 != null) {
                            UserProfileJSONObject.User userProfileObj = userProfileJSONObject1.getUser();
                            if (userProfileObj != null) {
                                // Both the boolean and the premium record are removed from the
                                // stored profile, so a later read of the profile finds neither;
                                // the profile is then saved back as JSON.
                                userProfileObj.setPremium(false);
                                userProfileObj.setPremium((UserProfileJSONObject.Premium) null);

                                AppPreferences prefsAfter = splashFragment.getPrefs();
                                Gson gsonAfter = new Gson();
                                String userJsonObjectAfter = gsonAfter.toJson(userProfileJSONObject1); 
                                ij1.k("toJson(...)", userJsonObjectAfter);
                                prefsAfter.setProfileUser(userJsonObjectAfter);
                            }
                        }
                    }
                }
            }
        } else {
            int dummy = SplashFragment.DEFAULT_INDEX;
        }
        // Reached on every path except a false return from SyncUserAlms, null or error answers
        // included, so the splash flow goes on after the premium check.
        splashFragment.syncUserData();
    }

    /**
     * Applies a server premium grant for one product id. It checks the expiry, resets usage on a
     * first grant, and sets the premium flags, purchase time and type in preferences. It then
     * copies the new expiry, purchase date and product id into the stored profile and saves that
     * profile as JSON. Returns false when the grant has no expiry or, for every id except
     * preforevermonths, when the current time is past the expiry; the caller then skips
     * syncUserData.
     */
    private boolean SyncUserAlms(SplashFragment f, UserProfileJSONObject.Premium premiumNew, String sku, UserProfileJSONObject userProfileJSONObjectOld) {
        Double timeExpiredNew = premiumNew.getTimeExpired();

        // Grant lengths in milliseconds, where one day is 86,400,000: 15 days is 1,296,000,000,
        // and a month counts as 30 days, so months12 is 360 days, or 31,104,000,000.
        double days15 = 1296000000.0;
        double days5 = 432000000.0;
        double days7 = 604800000.0;
        double months1 = 2592000000.0;
        double months3 = 7776000000.0;
        double months6 = 15552000000.0;
        double months12 = 31104000000.0;

        UserProfileJSONObject userProfileJSONObjectNew = null;

        // A missing product id takes the same path as an unknown one
        switch (sku != null ? sku : "") {
            // The lifetime grant needs a non-null expiry but does not compare it with the current
            // time, so a past expiry still grants.
            case "preforevermonths": {
                if (timeExpiredNew == null) return false;
                double purchaseDate;
                double timeExpiredValue = timeExpiredNew;
                try {
                    // The purchase time stored is the server's purchase date, or the current time
                    // when none is given; a NumberFormatException while reading it stores 0.
                    purchaseDate = premiumNew.getPurchaseDate() != null ? premiumNew.getPurchaseDate() : new java.util.Date().getTime();
                } catch (NumberFormatException e) {
                    new java.util.Date().getTime();
                    purchaseDate = 0;
                }
                // Usage is reset only on a first grant: the check reads isPremium before
                // setPremium(true) below, so moving these lines after it would mean they never
                // run.
                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                // The purchase time and type are stored under the preference product name, not
                // under the server's id.
                f.getPrefs().setPurchaseTime("migii_toeic_preforever", (long)purchaseDate);
                f.getPrefs().setTypePremium("migii_toeic_preforever");

                // The profile object read in onValue is edited in place; when it or its user is
                // null only the preferences change, and the profile saved after the switch is that
                // same reference.
                userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null) {
                    UserProfileJSONObject.User userNew = userProfileJSONObjectNew.getUser();
                    if (userNew != null) {
                        userNew.setPremium(true);
                        // Each field is set only if the profile already has a premium record; a
                        // profile without one gets only its premium flag set.
                        if (userNew.getPremium() != null) {
                            userNew.getPremium().setTimeExpired(timeExpiredValue);
                        }
                        if (userNew.getPremium() != null) {
                            userNew.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                        }
                        if (userNew.getPremium() != null) {
                            userNew.getPremium().setProductId(premiumNew.getProductId());
                        }
                    }
                }
                break;
            }

            case "pre3months":
                // Time-limited grants stop here if the expiry is missing or already passed; for
                // example, a current time of 1,000 with an expiry of 999 returns false and changes
                // nothing.
                if (timeExpiredNew == null || !(f.getPrefs().getCurrentTime() <= timeExpiredNew)) return false;

                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                // The purchase time is found by counting the plan length back from the expiry: an
                // expiry of 10,000,000,000 gives 10,000,000,000 − 7,776,000,000 = 2,224,000,000.
                f.getPrefs().setPurchaseTime("migii_toeic_3months_auto", (long) (timeExpiredNew - months3));
                f.getPrefs().setTypePremium("migii_toeic_3months_auto");

                userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null) {
                    UserProfileJSONObject.User userNew = userProfileJSONObjectNew.getUser();
                    if (userNew != null) {
                        userNew.setPremium(true);
                        if (userNew.getPremium() != null) userNew.getPremium().setTimeExpired(timeExpiredNew);
                        if (userNew.getPremium() != null) userNew.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                        if (userNew.getPremium() != null) userNew.getPremium().setProductId(premiumNew.getProductId());
                    }
                }
                break;

            case "pre1months":
                if (timeExpiredNew == null || !(f.getPrefs().getCurrentTime() <= timeExpiredNew)) return false;
                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                // The same back-count with 30 days: an expiry of 5,000,000,000 minus 2,592,000,000
                // gives 2,408,000,000.
                f.getPrefs().setPurchaseTime("migii_toeic_1months_auto", (long) (timeExpiredNew - months1));
                f.getPrefs().setTypePremium("migii_toeic_1months_auto");
                userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null && userProfileJSONObjectNew.getUser() != null) {
                    UserProfileJSONObject.User u = userProfileJSONObjectNew.getUser();
                    u.setPremium(true);
                    if (u.getPremium() != null) u.getPremium().setTimeExpired(timeExpiredNew);
                    if (u.getPremium() != null) u.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                    if (u.getPremium() != null) u.getPremium().setProductId(premiumNew.getProductId());
                }
                break;

            case "pre6months":
                if (timeExpiredNew == null || !(f.getPrefs().getCurrentTime() <= timeExpiredNew)) return false;
                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                f.getPrefs().setPurchaseTime("migii_toeic_6months_auto", (long) (timeExpiredNew - months6));
                f.getPrefs().setTypePremium("migii_toeic_6months_auto");
                userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null && userProfileJSONObjectNew.getUser() != null) {
                    UserProfileJSONObject.User u = userProfileJSONObjectNew.getUser();
                    u.setPremium(true);
                    if (u.getPremium() != null) u.getPremium().setTimeExpired(timeExpiredNew);
                    if (u.getPremium() != null) u.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                    if (u.getPremium() != null) u.getPremium().setProductId(premiumNew.getProductId());
                }
                break;

            case "pre12months":
                if (timeExpiredNew == null || !(f.getPrefs().getCurrentTime() <= timeExpiredNew)) return false;
                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                // A year counts as 12 months of 30 days, 360 days in all, so the derived purchase
                // time lies 360 days before the expiry.
                f.getPrefs().setPurchaseTime("migii_toeic_12months_auto", (long) (timeExpiredNew - months12));
                f.getPrefs().setTypePremium("migii_toeic_12months_auto");
                userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null && userProfileJSONObjectNew.getUser() != null) {
                    UserProfileJSONObject.User u = userProfileJSONObjectNew.getUser();
                    u.setPremium(true);
                    if (u.getPremium() != null) u.getPremium().setTimeExpired(timeExpiredNew);
                    if (u.getPremium() != null) u.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                    if (u.getPremium() != null) u.getPremium().setProductId(premiumNew.getProductId());
                }
                break;

            case "pre15days":
                if (timeExpiredNew == null || !(f.getPrefs().getCurrentTime() <= timeExpiredNew)) return false;
                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                f.getPrefs().setPurchaseTime("migii_toeic_15_days", (long) (timeExpiredNew - days15));
                f.getPrefs().setTypePremium("migii_toeic_15_days");
                userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null && userProfileJSONObjectNew.getUser() != null) {
                    UserProfileJSONObject.User u = userProfileJSONObjectNew.getUser();
                    u.setPremium(true);
                     if (u.getPremium() != null) u.getPremium().setTimeExpired(timeExpiredNew);
                    if (u.getPremium() != null) u.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                    if (u.getPremium() != null) u.getPremium().setProductId(premiumNew.getProductId());
                }
                break;

            case "pre7days":
                if (timeExpiredNew == null || !(f.getPrefs().getCurrentTime() <= timeExpiredNew)) return false;
                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                f.getPrefs().setPurchaseTime("migii_toeic_7_days", (long) (timeExpiredNew - days7));
                f.getPrefs().setTypePremium("migii_toeic_7_days");
                 userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null && userProfileJSONObjectNew.getUser() != null) {
                    UserProfileJSONObject.User u = userProfileJSONObjectNew.getUser();
                    u.setPremium(true);
                    if (u.getPremium() != null) u.getPremium().setTimeExpired(timeExpiredNew);
                    if (u.getPremium() != null) u.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                    if (u.getPremium() != null) u.getPremium().setProductId(premiumNew.getProductId());
                }
                break;

            case "pre5days":
                if (timeExpiredNew == null || !(f.getPrefs().getCurrentTime() <= timeExpiredNew)) return false;
                if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                    f.getPrefs().resetUsage();
                    f.getPrefs().setUsageCount(0);
                }
                f.getPrefs().setPremium(true);
                f.getPrefs().setPremiumAccount(true);
                // The 5-day product id maps to the preference name for the trial and uses days5
                // for the back-count.
                f.getPrefs().setPurchaseTime("migii_toeic_5_trial_days", (long) (timeExpiredNew - days5));
                f.getPrefs().setTypePremium("migii_toeic_5_trial_days");
                 userProfileJSONObjectNew = userProfileJSONObjectOld;
                if (userProfileJSONObjectNew != null && userProfileJSONObjectNew.getUser() != null) {
                    UserProfileJSONObject.User u = userProfileJSONObjectNew.getUser();
                    u.setPremium(true);
                    if (u.getPremium() != null) u.getPremium().setTimeExpired(timeExpiredNew);
                    if (u.getPremium() != null) u.getPremium().setPurchaseDate(premiumNew.getPurchaseDate());
                    if (u.getPremium() != null) u.getPremium().setProductId(premiumNew.getProductId());
                }
                break;

            // Any other id, including the empty string used for a null id, is granted under
            // sku_custom when its expiry is present and not yet passed.
            default:
                UserProfileJSONObject.Premium currentPremiumInfo = premiumNew;
                if (currentPremiumInfo.getTimeExpired() != null) {
                    double timeExpiredValue = currentPremiumInfo.getTimeExpired();
                     if (f.getPrefs().getCurrentTime() <= timeExpiredValue) {
                        // The profile's purchase date falls back to the current time when the
                        // server sends none.
                        double purchaseDate_default = currentPremiumInfo.getPurchaseDate() != null ? 
                                                      currentPremiumInfo.getPurchaseDate() : 
                                                      new java.util.Date().getTime();
                        if (f.getPrefs().needsUsageReset() && !f.getPrefs().isPremium()) {
                            f.getPrefs().resetUsage();
                            f.getPrefs().setUsageCount(0);
                        }
                        f.getPrefs().setPremium(true);
                        f.getPrefs().setPremiumAccount(true);
                        f.getPrefs().setPurchaseTime("sku_custom", (long)timeExpiredValue);
                        f.getPrefs().setTypePremium("sku_custom");
                         userProfileJSONObjectNew = userProfileJSONObjectOld;
                        if (userProfileJSONObjectNew != null && userProfileJSONObjectNew.getUser() != null) {
                            UserProfileJSONObject.User u = userProfileJSONObjectNew.getUser();
                            u.setPremium(true);
                            if (u.getPremium() != null) u.getPremium().setTimeExpired(timeExpiredValue);
                            if (u.getPremium() != null) u.getPremium().setPurchaseDate(purchaseDate_default);
                            if (u.getPremium() != null) u.getPremium().setProductId(currentPremiumInfo.getProductId());
                        }
                        // This break inside the if leaves the switch and reaches the profile save;
                        // falling out of the if goes to return true instead.
                        break;
                    }
                }
                // Nothing applied: go on without saving the profile
                return true;
        }
        // Reached only from a branch that applied a grant; the profile is serialized with Gson and
        // stored, and true lets the caller go on to syncUserData.
        AppPreferences prefsAfter = f.getPrefs();
        Gson gsonSave = new Gson();
        String userJsonObjectSave = gsonSave.toJson(userProfileJSONObjectNew);
        ij1.k("toJson(...)", userJsonObjectSave);
        prefsAfter.setProfileUser(userJsonObjectSave);
        return true;
    }
}
