package app.adsdk;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.belmevex.migiitoeic.model.premium.DetailSku;
import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.TTPurchaseInfo;

import dh.p_2;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Handles three billing callbacks for MainActivity. New purchases are reported to the TikTok SDK
 * and then acknowledged. A kind 1 instance turns subscription details into an in-app product
 * lookup. Owned in-app purchases are followed by a subscription query, and the kind of that
 * query's listener depends on this instance's kind. kind is read only in onQueryPurchasesResponse.
 */
public final class BillingUpdateListener implements PurchasesUpdatedListener, SkuDetailsResponseListener, PurchasesResponseListener {
    public final int kind;
    public final MainActivity activity;

    public BillingUpdateListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        MainActivity mainActivity = this.activity;
        int flag = MainActivity.defaultFlag;
        ij1.l("this$0", mainActivity);
        ij1.l("billingResult", billingResult);
        // Only code 0 (OK) with at least one purchase does anything; cancelled or failed updates
        // are ignored.
        if (billingResult.getResponseCode() == 0) {
            if (list != null && !list.isEmpty()) {
                Log.d("check_sku", "2");
                try {
                    ArrayList<TTPurchaseInfo> purchaseInfos = new ArrayList<>();
                    ij1.h(list);
                    // Only the single purchase that p_2.c1 takes from the list is tracked and
                    // acknowledged.
                    Purchase purchase = (Purchase) p_2.c1(list);
                    String sku = (String) purchase.getSkus().get(0);
                    long purchaseTime = purchase.getPurchaseTime();
                    Locale locale = Locale.ENGLISH;
                    // Formats the purchase time as day/month/year in the English locale. If
                    // formatting throws, purchaseDate stays empty.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
                    String purchaseDate = "";
                    try {
                        purchaseDate = simpleDateFormat.format(new Date(new Timestamp(purchaseTime).getTime()));
                    } catch (Exception ignored) {
                    }
                    ij1.h(sku);
                    ij1.h(purchaseDate);
                    DetailSku detailSku = new DetailSku(sku, purchaseTime, purchaseDate);
                    JSONObject purchaseJson = new JSONObject(purchase.getOriginalJson());
                    // The TikTok purchase record pairs the store's raw purchase JSON with a JSON
                    // copy of DetailSku made by Gson.
                    purchaseInfos.add(new TTPurchaseInfo(purchaseJson, new JSONObject(new Gson().toJson(detailSku))));
                    TikTokBusinessSdk.trackGooglePlayPurchase(purchaseInfos);
                } catch (Exception e) {
                    // Any tracking failure is only logged, so the acknowledgement below still
                    // runs.
                    Log.d("LOI", "Failed to track purchase: " + e.getMessage());
                }
                ij1.h(list);
                mainActivity.acknowledgePurchase((Purchase) p_2.c1(list));
            }
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Kind 2, which BillingSetupListener creates for its in-app query, chains to
        // SubscriptionQueryListener kind 0, and that listener merges the results into
        // handlePurchases. Every other kind chains to kind 1, which ends in handlePurchasesResult.
        switch (this.kind) {
            default: {
                MainActivity mainActivity = this.activity;
                int flag = MainActivity.defaultFlag;
                ij1.l("this$0", mainActivity);
                ij1.l("billingResultProduct", billingResult);
                ij1.l("listProduct", list);
                BillingClient billingClient = mainActivity.billingClient;
                // Without a client the subscription query is skipped, and no handler runs for this
                // round.
                if (billingClient != null) {
                    billingClient.queryPurchasesAsync("subs", new SubscriptionQueryListener(billingResult, list, mainActivity, 1));
                    return;
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                int flag = MainActivity.defaultFlag;
                ij1.l("this$0", mainActivity);
                ij1.l("billingProduct", billingResult);
                ij1.l("listProduct", list);
                BillingClient billingClient = mainActivity.billingClient;
                if (billingClient != null) {
                    billingClient.queryPurchasesAsync("subs", new SubscriptionQueryListener(billingResult, list, mainActivity, 0));
                    return;
                }
                return;
            }
        }
    }

    /**
     * The incoming subscription details are not read here but are passed on with the next query.
     * The billing result is ignored, so a failed subscription lookup still starts the in-app
     * lookup.
     */
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        MainActivity mainActivity = this.activity;
        int flag = MainActivity.defaultFlag;
        ij1.l("this$0", mainActivity);
        ij1.l("<anonymous parameter 0>", billingResult);
        ArrayList skuList = new ArrayList();
        skuList.add("migii_toeic_preforever");
        // Builds the one-time product id plus nine sale variants with suffixes 10 to 90, ten ids
        // in all.
        for (int i = 1; i < 10; i++) {
            skuList.add("migii_toeic_preforever_sale" + (i * 10));
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        ij1.k("newBuilder(...)", builder);
        builder.setSkusList(skuList).setType("inapp");
        BillingClient billingClient = mainActivity.billingClient;
        ij1.h(billingClient);
        // f_2 receives the subscription details and the activity together with the in-app results.
        billingClient.querySkuDetailsAsync(builder.build(), new androidx.fragment.app.f_2(list, 2, mainActivity));
    }
}
