/*
 * Handles the result of loading an exam for ExamTestFragment and ignores it once the fragment is
 * detached. A result with at least one part is turned back into JSON and shown. Otherwise, while
 * the network is connected or connecting, the exam is requested again; without a connection,
 * loadState is reset to 0 and a no-connection error is shown.
 */
package app.exam.callback2

import android.content.Context
import android.net.ConnectivityManager
import app.banner.events.ValueCallback2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment

internal class ExamTestResultCallback(
    private val fragment: ExamTestFragment,
) : ValueCallback2 {
    override fun onValue(result: Any?) {
        val examObject = result as ExamJSONObject?
        if (!fragment.isAdded()) return
        val parts = examObject?.questions?.parts
        // Null anywhere along result, questions or parts counts as empty, as does an empty list.
        if (parts.isNullOrEmpty()) {
            val cm = fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            if (info != null && info.isConnectedOrConnecting) {
                fragment.requestExam()
            } else {
                fragment.loadState = 0
                fragment.setViewState(false, true, false)
                fragment.errorView?.setText(fragment.getString(R.string.no_connect))
            }
        } else {
            val json = com.google.gson.Gson().toJson(examObject)
            fragment.showExam(json)
        }
    }
}
