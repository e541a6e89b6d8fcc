package app.listener.dispatch

import app.banner.events.ValueCallback2
import app.base.BaseFragment
import app.language.AppPreferences
import com.belmevex.migiitoeic.model.user.ResultObject
import com.google.gson.Gson
import util.TextFormatter

/**
 * Reply to the sign-out's device request (Users/updateUserDevice with [type] 1, which takes this
 * device off the account). Unless it reports "Success!", the device id and [accessToken] are kept
 * as "syncDeviceIdLater" ("id||token"), which the splash sends again on the next start.
 */
class SyncCallback(val fragment: BaseFragment, val type: Int, val accessToken: String) : ValueCallback2 {
    override fun onValue(value: Any?) {
        val result = value as ResultObject?
        if (result != null && Gson().toJson(result).contains("Success!")) return
        val prefs = fragment.prefs
        val editor = prefs.preferences.edit()
        TextFormatter.putString(AppPreferences.companion, editor, "syncDeviceIdLater", "android_" + prefs.getAndroidId() + "||" + accessToken)
    }
}
