/*
 * The second step of a purchase lookup. It holds the in-app query's result and list, receives the
 * subscription query's result, and merges the two before passing the purchases to MainActivity.
 * Kind 0 feeds handlePurchases with a fresh list. Other kinds feed handlePurchasesResult and may
 * add to the stored in-app list itself.
 */
package app.adsdk;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;

import dh.p_2;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionQueryListener implements PurchasesResponseListener {
    public final int kind;
    public final BillingResult billingResult;
    public final List list;
    public final MainActivity activity;

    public SubscriptionQueryListener(BillingResult billingResult, List list, MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.billingResult = billingResult;
        this.list = list;
        this.activity = mainActivity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult subResult, List<Purchase> subList) {
        switch (this.kind) {
            default: {
                MainActivity mainActivity = this.activity;
                List<Purchase> productList = this.list;
                BillingResult productResult = this.billingResult;
                int flag = MainActivity.defaultFlag;
                ij1.l("$billingResultProduct", productResult);
                ij1.l("$listProduct", productList);
                ij1.l("this$0", mainActivity);
                ij1.l("billingResultSub", subResult);
                ij1.l("listSub", subList);
                // When both succeed, the subscriptions are appended to the stored in-app list in
                // place, so that list object is what gets handled. For example, 1 in-app purchase
                // plus 2 subscriptions hands on 3.
                if (productResult.getResponseCode() == 0 && subResult.getResponseCode() == 0) {
                    if (!subList.isEmpty()) {
                        productList.addAll(subList);
                    }
                } else if (productResult.getResponseCode() != 0) {
                    // The in-app query failed here. The subscription list alone is handled if its
                    // query succeeded; otherwise MainActivityTask kind 0 shows the payment result
                    // dialog on the UI thread.
                    if (subResult.getResponseCode() == 0) {
                        mainActivity.handlePurchasesResult(subList);
                        return;
                    }
                    mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 0));
                    return;
                }
                // This line is also reached when only the in-app query succeeded, and it then
                // handles that list without subscriptions.
                mainActivity.handlePurchasesResult(productList);
                return;
            }
            case 0: {
                MainActivity mainActivity = this.activity;
                List<Purchase> productList = this.list;
                BillingResult productResult = this.billingResult;
                int flag = MainActivity.defaultFlag;
                ij1.l("$billingProduct", productResult);
                ij1.l("$listProduct", productList);
                ij1.l("this$0", mainActivity);
                ij1.l("billingSub", subResult);
                ij1.l("listSub", subList);
                // A new list leaves the billing library's lists unchanged and combines whichever
                // queries returned 0.
                ArrayList allPurchases = new ArrayList();
                if (productResult.getResponseCode() == 0 && subResult.getResponseCode() == 0) {
                    // When both queries succeed, the subscriptions are logged under check_sku
                    // through p_2.i1 before merging.
                    Log.d("check_sku", p_2.i1((Iterable) subList, " ", null, null, null, 62));
                    allPurchases.addAll(productList);
                    allPurchases.addAll(subList);
                } else if (productResult.getResponseCode() == 0) {
                    allPurchases.addAll(productList);
                } else if (subResult.getResponseCode() == 0) {
                    allPurchases.addAll(subList);
                } else {
                    // Both queries failed: nothing is handled, and this kind shows no dialog.
                    return;
                }
                mainActivity.handlePurchases(allPurchases);
                return;
            }
        }
    }
}
