/*
 * Finds the tapped row by partKind, marks it as started and pushes that state to the fragment,
 * then takes one of two paths. For a type_exam row it reads the stored test list and starts
 * downloadQuestion over it. For any other row it posts the item to one of sixteen part-download
 * fields of the main view model, chosen by getPartIndex.
 */
package callbacks

import app.banner.events.ImageClickListener
import app.download.DownloadResultHandler
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A row of the download manager asks to download (or download again) its part or the full tests,
 * by its kind. A part is handed to MainActivity through its part-download stream; the full tests
 * are fetched here, test by test, from the list the test tab stored.
 */
class ItemActionHandler(val kind: Int, val fragment: DownloadManagerFragment) : ImageClickListener {
    override fun onImage(partKind: String?) {
        // A tap arriving after the fragment is detached is dropped, since getString and the view
        // model below need an attached fragment.
        if (!fragment.isAdded) return
        // With duplicate kinds the first row wins; an unknown kind does nothing.
        val item = fragment.downloadItems.find { it.partKind == partKind } ?: return
        // Status 1 with progress -1 is synced to the row before any work starts.
        item.statusDownload = 1
        item.processDownload = -1
        fragment.syncItemStatus(item)
        if (item.typeDownload == "type_exam") {
            val lang = fragment.getString(R.string.language)
            // Malformed JSON is caught here and becomes null, so the row is marked failed below
            // instead of the tap throwing.
            val questions = try {
                Gson().fromJson(fragment.prefs.examListJson, ExamListJSONObject::class.java)?.questions
            } catch (e: JsonSyntaxException) {
                null
            }
            // With no tests to fetch, the row gets status 3 and progress 0, and nothing else runs.
            if (questions.isNullOrEmpty()) {
                item.statusDownload = 3
                item.processDownload = 0
                fragment.syncItemStatus(item)
                return
            }
            item.processDownload = 0
            // Starts at index 0 and runs to questions.size, so three stored tests give
            // downloadQuestion(lang, 0, 3, ...).
            fragment.downloadQuestion(lang, 0, questions.size, questions, item, DownloadResultHandler(item, fragment, lang))
            return
        }
        val parts = fragment.mainViewModel
        // An index outside 1 to 16 matches no branch, leaving the row at status 1 with nothing
        // posted.
        when (fragment.utils.getPartIndex(item.partKind)) {
            1 -> parts.partDownload1.value = item
            2 -> parts.partDownload2.value = item
            3 -> parts.partDownload3.value = item
            4 -> parts.partDownload4.value = item
            5 -> parts.partDownload5.value = item
            6 -> parts.partDownload6.value = item
            7 -> parts.partDownload7.value = item
            8 -> parts.partDownload8.value = item
            9 -> parts.partDownload9.value = item
            10 -> parts.partDownload10.value = item
            11 -> parts.partDownload11.value = item
            12 -> parts.partDownload12.value = item
            13 -> parts.partDownload13.value = item
            14 -> parts.partDownload14.value = item
            15 -> parts.partDownload15.value = item
            16 -> parts.partDownload16.value = item
        }
    }
}
