package app.text

import app.language.AppUtils

/** The file name a downloaded media URL is saved under (its last path segment). */
object UrlNames {
    @JvmStatic
    fun fileName(url: String): String = AppUtils.getFileNameFromUrl(url)
}
