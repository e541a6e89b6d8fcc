package listener

import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment
import com.downloader.Error
import com.downloader.OnDownloadListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SplashFragment's start steps that have no callback of their own. Kind 1: the app-config reply; it marks
 * whether today is a new day (by "date_today") and keeps the time of this start under "time_stamp". Kind 6:
 * the download of the theory database zip; it is unpacked into filesDir, and slot 7 is done either way, so
 * a failed download never holds the start back.
 */
class SplashListener(val fragment: SplashFragment, val kind: Int) : ResultListener, OnDownloadListener {

    override fun onResult(data: Any?) {
        val prefs = fragment.getPrefs()
        val now = Date()
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now)
        val isNewDay = prefs.preferences.getString("date_today", "") != today
        prefs.setNewDay(isNewDay)
        if (isNewDay) {
            prefs.setDateToday(today)
        }
        prefs.preferences.edit().putLong("time_stamp", now.time).apply()
    }

    override fun onDownloadComplete() {
        if (fragment.isAdded) {
            val filesDir = fragment.requireActivity().filesDir
            val zip = File(filesDir, fragment.getUtils().getDbFileName(fragment.getPrefs().getLanguageDevice()))
            fragment.getUtils().unzipFile(zip, filesDir, null)
            zip.delete()
        }
        markDone()
    }

    override fun onError(error: Error?) {
        markDone()
    }

    fun markDone() {
        fragment.checkStates[7] = true
        if (fragment.isAllChecked()) {
            fragment.navigateNext()
        }
    }
}
