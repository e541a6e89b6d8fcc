/*
 * Handles the result of loading a mini exam for MiniExamTestFragment in the same way. A result
 * with parts is handed to parseExamJson as JSON text. An empty or null result calls
 * requestLanguage when a network is connected or connecting, and otherwise sets loadState to 0 and
 * shows the no-connection error.
 */
package app.exam.callback2

import android.content.Context
import android.net.ConnectivityManager
import app.banner.events.ValueCallback2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment

class MiniExamResultCallback(
    private val fragment: MiniExamTestFragment,
) : ValueCallback2 {
    override fun onValue(result: Any?) {
        val examObject = result as ExamJSONObject?
        if (!fragment.isAdded()) return
        val parts = examObject?.questions?.parts
        if (parts.isNullOrEmpty()) {
            val cm = fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            if (info != null && info.isConnectedOrConnecting) {
                fragment.requestLanguage()
            } else {
                fragment.loadState = 0
                fragment.setLoadingState(false, true, false)
                fragment.errorView?.setText(fragment.getString(R.string.no_connect))
            }
        } else {
            val json = com.google.gson.Gson().toJson(examObject)
            fragment.parseExamJson(json)
        }
    }
}
