/*
 * Receives a rank-history result and either continues loading or shows an error state on the
 * fragment's binding. When an event is present, an unfinished fragment starts a MultiHolder
 * request with mode, tag and a RankHistoryCallback, while a finished one binds rank and results
 * directly. When no event is present, the loading spinner and rank area are hidden and the reload
 * button and error text are shown.
 */
package app.mirenor

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.holder2.MultiHolder
import app.banner.events.ValueCallback2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment

class ExamEventCallback(
    val mode: Int,
    val fragment: DetailMireNorHappeningFragment,
    val tag: String,
) : ValueCallback2 {
    override fun onValue(value: Any?) {
        // A null value takes the error branch; a non-null value of any other type throws
        // ClassCastException.
        val exam = value as ObjectRankHistoryMireNor?
        val event = exam?.event
        if (event != null) {
            if (!fragment.isFinished) {
                MultiHolder().requestByToken(
                    mode,
                    RankHistoryCallback(fragment, event),
                    null,
                    tag,
                )
            } else {
                DetailMireNorHappeningFragment.bindRankAndResults(fragment, event, null)
            }
        } else {
            // binding is taken with !!, so it must still exist when the callback arrives.
            val b = fragment.binding!!

            b.spinKitRecord.visibility = View.GONE
            b.linearRank.visibility = View.GONE
            b.btnReload.visibility = View.VISIBLE
            b.tvError.visibility = View.VISIBLE

            // The text is set only while the fragment is attached, because requireContext and
            // getString need a host.
            if (fragment.isAdded()) {
                val cm = fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                // Connected means the server failed; otherwise the device is offline
                val resId = if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                    R.string.something_wrong
                } else {
                    R.string.no_connect
                }
                b.tvError.text = fragment.getString(resId)
            }
        }
    }
}
