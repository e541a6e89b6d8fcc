// Stand-in for the TikTok Business SDK's TTPurchaseInfo (com.tiktok.appevents): a purchase and
// its product details, handed to trackGooglePlayPurchase, which sends nothing.
package com.tiktok.appevents;

import org.json.JSONObject;

public final class TTPurchaseInfo {
    public TTPurchaseInfo(JSONObject purchase, JSONObject skuDetails) {
    }
}
