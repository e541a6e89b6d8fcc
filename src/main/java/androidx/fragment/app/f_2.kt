package androidx.fragment.app

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion callbacks the sources name by this (R8) class name and a kind. Kind 0: SplashFragment's Remote
 * Config fetch; fetchAndActivate has already activated the values, nothing in this version reads them.
 * Kind 2: the in-app SKU details, which join the subscription ones (`first`) in MainActivity.skuDetailsList.
 */
class f_2(val first: Any?, val kind: Int, val second: Any?) : OnCompleteListener<Boolean>, SkuDetailsResponseListener {

    override fun onComplete(task: Task<Boolean>) {
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        val activity = second as MainActivity
        val all = ArrayList<SkuDetails>()
        @Suppress("UNCHECKED_CAST")
        (first as List<SkuDetails>?)?.let { all.addAll(it) }
        list?.let { all.addAll(it) }
        activity.skuDetailsList = all
    }
}
