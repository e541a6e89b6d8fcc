package action

import app.banner.events.IdCallback
import app.language.AppUtils
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.activity.MainActivity

/** MainActivity's answer to the prompt dialog (kind 0): 0 sends an order e-mail, 1 opens the chat page. */
class DialogAction(val kind: Int, val activity: MainActivity) : IdCallback {
    override fun onIdSelected(id: Int?) {
        when (id) {
            0 -> AppUtils.sendEmail(activity, activity.getString(R.string.order_migii), activity.prefs.getCountryCode())
            1 -> AppUtils.openUrl(activity, "https://messenger.example/app-page")
            else -> {}
        }
    }
}
