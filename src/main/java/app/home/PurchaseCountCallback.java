/*
 * Handles a purchase-count result for UpgradeFragment. A usable fresh result is cached as JSON
 * under jsonCountPurchaseGet and then shown. Otherwise the cached JSON is parsed and shown if it
 * is usable too. When neither is usable, the compare layout is hidden.
 */
package app.home;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding;

import com.belmevex.migiitoeic.model.user.JsonCountPurchase;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collection;
import java.util.List;

public final class PurchaseCountCallback implements ValueCallback2 {
    public final UpgradeFragment fragment;

    public PurchaseCountCallback(UpgradeFragment upgradeFragment) {
        this.fragment = upgradeFragment;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        JsonCountPurchase.User user2;
        JsonCountPurchase jsonCountPurchase = (JsonCountPurchase) obj;
        UpgradeFragment upgradeFragment = this.fragment;
        List list = null;
        // A result is usable only if it has a user, a non-null count and a non-empty user list.
        // The cached copy is tested against the same three checks below.
        JsonCountPurchase.User user5 = jsonCountPurchase != null ? jsonCountPurchase.getUser() : null;
        if (user5 != null) {
            JsonCountPurchase.User user6 = jsonCountPurchase.getUser();
            if ((user6 != null ? user6.getCount() : null) != null) {
                JsonCountPurchase.User user = jsonCountPurchase.getUser();
                Collection collection = (Collection) (user != null ? user.getUserList() : null);
                if (collection != null && !collection.isEmpty()) {
                    int i5 = UpgradeFragment.DEFAULT_INDEX;
                    AppPreferences prefs = upgradeFragment.getPrefs();
                    // The whole result is serialized with Gson and saved with apply, so a later
                    // failed fetch can fall back to it.
                    String strI = new Gson().toJson(jsonCountPurchase);
                    ij1.k("toJson(...)", strI);
                    prefs.getClass();
                    prefs.preferences.edit().putString("jsonCountPurchaseGet", strI).apply();
                    JsonCountPurchase.User user7 = jsonCountPurchase.getUser();
                    ij1.h(user7);
                    UpgradeFragment.updatePurchaseCount(upgradeFragment, user7);
                    return;
                }
            }
        }
        int i5 = UpgradeFragment.DEFAULT_INDEX;
        AppPreferences prefs2 = upgradeFragment.getPrefs();
        prefs2.getClass();
        String string = prefs2.preferences.getString("jsonCountPurchaseGet", "");
        // A missing or empty cache hides the compare layout at once, without trying to parse
        // anything.
        if ((string == null ? "" : string).length() <= 0) {
            FragmentUpgradeBinding upgradeBinding = upgradeFragment.binding;
            ij1.h(upgradeBinding);
            upgradeBinding.layoutCompare.setVisibility(8);
            return;
        }
        // Reset first, so a malformed cache leaves null behind and leads to the hidden layout.
        jsonCountPurchase = null;
        try {
            Gson gson = new Gson();
            AppPreferences prefs3 = upgradeFragment.getPrefs();
            prefs3.getClass();
            String string2 = prefs3.preferences.getString("jsonCountPurchaseGet", "");
            String str = string2 != null ? string2 : "";
            // Only JsonSyntaxException is swallowed; any other exception from parsing propagates.
            jsonCountPurchase = (JsonCountPurchase) gson.fromJson(str, JsonCountPurchase.class);
        } catch (JsonSyntaxException unused) {
        }
        // For example, a cached user whose count is null hides the layout, even if its user list
        // has entries.
        if ((jsonCountPurchase != null ? jsonCountPurchase.getUser() : null) == null || (user2 = jsonCountPurchase.getUser()) == null || user2.getCount() == null) {
            FragmentUpgradeBinding upgradeBinding = upgradeFragment.binding;
            ij1.h(upgradeBinding);
            upgradeBinding.layoutCompare.setVisibility(8);
            return;
        }
        JsonCountPurchase.User user8 = jsonCountPurchase.getUser();
        if (user8 != null) {
            list = user8.getUserList();
        }
        Collection collection = (Collection) list;
        if (collection == null || collection.isEmpty()) {
            FragmentUpgradeBinding upgradeBinding2 = upgradeFragment.binding;
            ij1.h(upgradeBinding2);
            upgradeBinding2.layoutCompare.setVisibility(8);
            return;
        }
        // The cached value is shown but not saved again, since it is already stored.
        JsonCountPurchase.User user9 = jsonCountPurchase.getUser();
        ij1.h(user9);
        UpgradeFragment.updatePurchaseCount(upgradeFragment, user9);
    }
}
