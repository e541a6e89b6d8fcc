package androidx.fragment.app

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.binding.DownloadViews
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion callbacks the sources name by this (R8) class name and a kind. Kind 0: SplashFragment's Remote
 * Config fetch; fetchAndActivate has already activated the values, nothing in this version reads them.
 * Kind 2: the in-app SKU details, which join the subscription ones (`first`) in MainActivity.skuDetailsList.
 * Kind 4: the theory download's progress (`first` the download screen, `second` its DownloadViews).
 */
class f_2(val first: Any?, val kind: Int, val second: Any?) : OnCompleteListener<Boolean>, SkuDetailsResponseListener,
    OnProgressListener {

    /** Shows the bytes received so far against the total, and the share of it on the bar. */
    override fun onProgress(progress: Progress) {
        if (!(first as Fragment).isAdded || progress.totalBytes <= 0) {
            return
        }
        val views = second as DownloadViews
        (views.progressBar as ProgressBar).progress = (progress.currentBytes * 100 / progress.totalBytes).toInt()
        (views.tvProgress as TextView).text = sizeText(progress.currentBytes) + "/" + sizeText(progress.totalBytes)
    }

    /** The size as the theory download screen's formatSize writes it (whole KB, above 1024 KB in MB). */
    private fun sizeText(size: Long): String {
        val newSize = size / 1024
        return if (newSize > 1024L) "${Math.rint(newSize * 100 / 1024.0) / 100.0}MB" else "${newSize}KB"
    }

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
