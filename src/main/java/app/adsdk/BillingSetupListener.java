/*
 * Reacts to the billing client connecting. On success it marks billing ready, asks for details of
 * every subscription product and queries owned in-app purchases; each reply goes to a
 * BillingUpdateListener of a different kind. On disconnect it marks billing not ready.
 */
package app.adsdk;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

public final class BillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        this.activity.isBillingReady = false;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        ij1.l("billingResult", billingResult);
        // Response code 0 is BillingResponseCode.OK. Any other code leaves isBillingReady
        // unchanged and starts no queries.
        if (billingResult.getResponseCode() == 0) {
            MainActivity mainActivity = this.activity;
            mainActivity.isBillingReady = true;
            mainActivity.getClass();
            ArrayList skuList = new ArrayList();
            skuList.add("migii_toeic_3months_auto");
            skuList.add("migii_toeic_6months_auto");
            skuList.add("migii_toeic_12months_auto");
            // Adds sale variants with suffixes 10 through 90; for example, i = 3 gives _sale30.
            // The list then holds 3 + 27 = 30 ids.
            for (int i = 1; i < 10; i++) {
                skuList.add("migii_toeic_3months_auto_sale" + (i * 10));
                skuList.add("migii_toeic_6months_auto_sale" + (i * 10));
                skuList.add("migii_toeic_12months_auto_sale" + (i * 10));
            }
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            ij1.k("newBuilder(...)", builder);
            builder.setSkusList(skuList).setType("subs");
            BillingClient billingClient = mainActivity.billingClient;
            ij1.h(billingClient);
            // The kind 1 listener receives these details in onSkuDetailsResponse and chains the
            // in-app product lookup from there.
            billingClient.querySkuDetailsAsync(builder.build(), new BillingUpdateListener(mainActivity, 1));
            BillingClient purchasesClient = mainActivity.billingClient;
            if (purchasesClient != null) {
                // The kind 2 listener handles owned in-app purchases and then queries
                // subscriptions. A null client skips this step silently.
                purchasesClient.queryPurchasesAsync("inapp", new BillingUpdateListener(mainActivity, 2));
            }
        }
    }
}
