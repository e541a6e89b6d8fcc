package com.google.android.gms.internal.ads

import app.banner.events.StatusListener
import app.language.AppUtils
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.activity.MainActivity

/**
 * The package choice of the order sheet (PremiumOrderSheet, opened by MainActivityHandler for
 * Vietnamese users), kind 0 on MainActivity: status 1 (store) buys the package through the store,
 * status 0 (transfer) writes the order e-mail with the user's account id. title is the package id.
 */
class qj0(val kind: Int, val owner: Any) : StatusListener {
    override fun onStatus(progress: Int?, title: String?) {
        // Kind 4 is ReviewSavedFragment's speaker listener, which that screen holds but hands to no
        // view, so only kind 0 is ever called.
        if (kind != 0) return
        val activity = owner as MainActivity
        if (progress == 1) {
            activity.checkPurchase(title ?: "")
        } else {
            AppUtils.sendOrder(activity, activity.getString(R.string.order_migii), activity.prefs.getUserInfo(1))
        }
    }
}
