/*
 * Handles the server reply to a report sent from a ReportQuestionDialog. Both outcomes clear the
 * dialog's isSendingMail flag. A status of 200 shows a confirmation toast and closes the dialog;
 * anything else leaves the dialog open and shows a toast chosen by whether a network is active.
 */
package app.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.MessageJSONObject

import app.banner.events.ValueCallback2

class ChildNotebookResponseHandler(
    val fragment: ReportQuestionDialog
) : ValueCallback2 {

    override fun onValue(value: Any?) {
        val response = value as MessageJSONObject?
        if (!fragment.isAdded) return

        val statusCode = response?.questions?.statusCode
        if (statusCode == 200) {
            fragment.isSendingMail = false
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.report_sent), Toast.LENGTH_SHORT).show()
            fragment.dismiss()
        } else {
            fragment.isSendingMail = false
            val ctx = fragment.requireContext()
            val info = (ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo
            // A live connection points to a server-side failure, so the generic error is shown;
            // missing network info counts as no connection.
            val msgRes = if (info?.isConnectedOrConnecting == true) R.string.something_wrong else R.string.no_connection
            Toast.makeText(ctx, fragment.getString(msgRes), Toast.LENGTH_SHORT).show()
        }
    }
}
