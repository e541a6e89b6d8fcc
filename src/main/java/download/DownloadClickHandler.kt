package download

import app.banner.events.PairCallback
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment

/**
 * A downloaded row's remove button (part kind, download type): the part or the full tests are no
 * longer counted as downloaded, and the row offers the download again.
 */
class DownloadClickHandler(val fragment: DownloadManagerFragment, val kind: Int) : PairCallback {
    override fun onPair(partKind: String?, typeDownload: String?) {
        if (!fragment.isAdded || partKind == null) return
        val key = if (typeDownload == "type_exam") "exam_downloaded_" + fragment.getString(com.belmevex.migiitoeic.R.string.language) else partKind.trim()
        fragment.prefs.partKindDownloaded = fragment.prefs.partKindDownloaded.replace("($key)", "")
        val item = fragment.downloadItems.find { it.partKind == partKind } ?: return
        item.statusDownload = 0
        item.processDownload = 0
        fragment.syncItemStatus(item)
    }
}
