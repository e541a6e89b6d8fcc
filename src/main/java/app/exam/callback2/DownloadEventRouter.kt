package app.exam.callback2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import app.fragment.PracticeTestFragment
// import app.player.ExamPracticeFragment
// import app.player.ExamViewBindingHolder
// import app.practice.PracticeQuestionFragment
// import app.lanrodex.PracticeFragment
import com.belmevex.migiitoeic.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment
// import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment
// import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment
// import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment

/**
 * Download listener shared by the exam and practice screens (kinds 0 to 7).
 */
class DownloadEventRouter(
    val kind  : Int,
    val owner : Any,
) : FetchListener {

    /**
     * The screens do not act on this event.
     */
    override fun onAdded(download: Download) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                // Unlike most events, nothing is posted to the manager handler for an added
                // download. Only listeners, pending listeners and per-download listeners hear of
                // it. ListenerNotifier gets code 5 here.
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                // Every manager branch does its fan-out under m.lock, so listener maps are walked
                // and pruned while other code locking the same object waits. Listeners are posted
                // to listenerHandler instead of being called here. Their callbacks therefore run
                // later on that handler's thread, after the lock is released.
                synchronized(m.lock) {
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    // Listeners are held weakly. A cleared reference is removed
                                    // through the iterator as it is met, so collected listeners
                                    // are pruned by whichever event next walks the list. Removing
                                    // from the collection directly while iterating would throw
                                    // ConcurrentModificationException.
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ListenerNotifier(listener, download, 5))
                                }
                            }
                            // When pending listeners exist, the resource is loaded asynchronously
                            // and each pending reference is notified once, then removed from its
                            // list. Otherwise only an already-loaded resource is updated. The
                            // reference handed to notifyListener may already be cleared. Listeners
                            // registered under this downloadId are notified last and are never
                            // removed here, so they hear every later event for that id too.
                            if (m.pendingListeners.isNotEmpty()) {
                                (m.resourceHolder as ResourceHolder).loadAsync(info.resourceId, download, DownloadStatus.DOWNLOAD_ADDED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_ADDED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * Only completion and error reach the screens. Each screen finds its own entry by downloadId.
     * A download it did not start gives index -1 and is ignored.
     */
    override fun onCompleted(download: Download) {
        when (kind) {
            0 -> { // ExamTestFragment
                val fragment = owner as ExamTestFragment
                val id    = download.id
                // Both exam media types are accepted here. An entry of any other type is kept in
                // the list.
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    // Position, url and type are read before removeAt, which shifts later entries
                    // down and would leave idx pointing at a different entry.
                    val pos = fragment.mediaDownloads[idx].position
                    val url = fragment.mediaDownloads[idx].url
                    val typeDownload = fragment.mediaDownloads[idx].downloadType
                    if (typeDownload == fragment.utils.AUDIO_EXAM_MIGII || typeDownload == fragment.utils.IMAGES_EXAM_MIGII) {
                        fragment.examAdapter.setItemAnswer(pos, url, fragment.examId)
                        // The entry is removed only after the adapter takes the url, so an
                        // exception from the adapter leaves it listed.
                        fragment.mediaDownloads.removeAt(idx)
                    }
                }
            }
            1 -> { // MiniExamTestFragment
                val fragment = owner as MiniExamTestFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.mediaDownloads[idx].position
                    val url = fragment.mediaDownloads[idx].url
                    val typeDownload = fragment.mediaDownloads[idx].downloadType
                    if (typeDownload == fragment.utils.AUDIO_EXAM_MIGII || typeDownload == fragment.utils.IMAGES_EXAM_MIGII) {
                        // This screen passes miniExamId where the full exam screen passes examId.
                        fragment.examAdapter.setItemAnswer(pos, url, fragment.miniExamId)
                        fragment.mediaDownloads.removeAt(idx)
                    }
                }
            }
/* app kind of another code version: nothing creates it; not built:
            2 -> { // MireNorPracticeFragment
                val fragment = owner as MireNorPracticeFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.mediaDownloads[idx].position
                    val url = fragment.mediaDownloads[idx].url
                    val typeDownload = fragment.mediaDownloads[idx].downloadType
                    // Only the audio type is handled on this screen. Image entries stay in the
                    // list.
                    if (typeDownload == fragment.utils.AUDIO_EXAM_MIGII) {
                        fragment.examAdapter.setResult(pos, url, fragment.examId)
                        fragment.mediaDownloads.removeAt(idx)
                    }
                }
            }
            3 -> { // PartPracticeFragment
                val fragment = owner as PartPracticeFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.mediaDownloads[idx].position
                    val url = fragment.mediaDownloads[idx].url
                    val typeDownload = fragment.mediaDownloads[idx].downloadType
                    // Only the audio type is handled, and other entries stay in the list.
                    if (typeDownload == fragment.utils.AUDIO_MIGII) {
                        fragment.practiceAdapter.setAnswer(pos, url, fragment.partIndex)
                        fragment.mediaDownloads.removeAt(idx)
                    }
                }
            }
*/
/* app kind: ReviewSavedFragment creates it (subscriptionListener) but adds it to no downloader (its subscription is never set), so no event reaches it; not built:
            4 -> { // ReviewSavedFragment
                val fragment = owner as ReviewSavedFragment
                val id    = download.id
                val idx   = fragment.selectedItems.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val url = fragment.selectedItems[idx].url
                    val typeDownload = fragment.selectedItems[idx].downloadType
                    if (typeDownload == fragment.utils.AUDIO_MIGII) {
                        // This screen has no page position, so the url always goes to position 0.
                        // When audioPlayer is null the url is dropped, but the entry is still
                        // removed.
                        fragment.audioPlayer?.onAudioUrlReady(0, url)
                        fragment.selectedItems.removeAt(idx)
                    }
                }
            }
*/
/* app kind of another code version: nothing creates it; not built:
            5 -> { // PracticeFragment
                val fragment = owner as PracticeFragment
                val id    = download.id
                // PracticeFragment keeps its entries in downloadItems. Lookup, type check and
                // removal follow the same rules as the screens above.
                val idx   = fragment.downloadItems.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.downloadItems[idx].position
                    val url = fragment.downloadItems[idx].url
                    val typeDownload = fragment.downloadItems[idx].downloadType
                    if (typeDownload == fragment.utils.AUDIO_MIGII) {
                        fragment.practiceAdapter.onAudioDownloaded(pos, url)
                        fragment.downloadItems.removeAt(idx)
                    }
                }
            }
            6 -> { // ExamPracticeFragment
                val fragment = owner as ExamPracticeFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.mediaDownloads[idx].position
                    val url = fragment.mediaDownloads[idx].url
                    val typeDownload = fragment.mediaDownloads[idx].downloadType
                    if (typeDownload == fragment.utils.AUDIO_MIGII) {
                        // Unlike PracticeFragment, this adapter also receives the examId.
                        fragment.practiceAdapter.onAudioDownloaded(pos, url, fragment.examId)
                        fragment.mediaDownloads.removeAt(idx)
                    }
                }
            }
*/
            7 -> { // PracticeTestFragment
                val fragment = owner as PracticeTestFragment
                val id    = download.id
                // PracticeTestFragment keeps its entries in answerList, and only the audio type is
                // handled.
                val idx   = fragment.answerList.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.answerList[idx].position
                    val url = fragment.answerList[idx].url
                    val typeDownload = fragment.answerList[idx].downloadType
                    if (typeDownload == fragment.utils.AUDIO_MIGII) {
                        fragment.practiceTestLevelAdapter.onAudioDownloaded(pos, url)
                        fragment.answerList.removeAt(idx)
                    }
                }
            }
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                // For completion the manager notice is posted first, then each live listener is
                // queued, then the resource is loaded or refreshed, then per-download listeners
                // are told. All of this happens under the lock.
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 1))
                            // ListenerNotifier codes per event are 0 waiting, 1 cancelled, 2
                            // completed, 3 deleted, 4 paused, 5 added and 6 removed.
                            // ManagerNotifier codes are 0 cancelled, 1 completed, 2 deleted, 3
                            // paused, 4 error, 5 removed, 6 progress and 7 started. Keep each
                            // event on its own code.
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ListenerNotifier(listener, download, 2))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, download, DownloadStatus.DOWNLOAD_COMPLETED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_COMPLETED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onDeleted(download: Download) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 2))
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ListenerNotifier(listener, download, 3))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                (m.resourceHolder as ResourceHolder).loadAsync(info.resourceId, download, DownloadStatus.DOWNLOAD_DELETED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_DELETED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onRemoved(download: Download) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 5))
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ListenerNotifier(listener, download, 6))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, download, DownloadStatus.DOWNLOAD_REMOVED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_REMOVED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                synchronized(m.lock) {
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    // A listener that calls back into code locking m.lock runs
                                    // with the lock already held on this thread. Monitors are
                                    // reentrant, so it can enter again, but any other thread
                                    // waiting on the lock stays blocked until every listener
                                    // returns.
                                    listener.onDownloadBlockUpdated(info, block, blockIndex)
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, info, DownloadStatus.DOWNLOAD_BLOCK_UPDATED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            }
                        }
            }
*/
        }
    }

    /**
     * On error every screen drops its entry whatever its type, unlike completion. A failed
     * download is therefore never left in the list.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        when (kind) {
            0 -> { // ExamTestFragment
                val fragment = owner as ExamTestFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    // getOrNull returns null for a position out of range, and the safe cast skips
                    // pages of another type. A stale position only means no error is shown.
                    val pos = fragment.mediaDownloads[idx].position
                    (fragment.examAdapter.items.getOrNull(pos) as? ExamQuestionFragment)?.showDownloadError()
                    fragment.mediaDownloads.removeAt(idx)
                }
            }
            1 -> { // MiniExamTestFragment
                val fragment = owner as MiniExamTestFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.mediaDownloads[idx].position
                    (fragment.examAdapter.items.getOrNull(pos) as? ExamQuestionFragment)?.showDownloadError()
                    fragment.mediaDownloads.removeAt(idx)
                }
            }
/* app kind of another code version: nothing creates it; not built:
            2 -> { // MireNorPracticeFragment
                val fragment = owner as MireNorPracticeFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    // This adapter exposes its pages as fragments rather than items, and the same
                    // null and type guards apply.
                    val pos = fragment.mediaDownloads[idx].position
                    (fragment.examAdapter.fragments.getOrNull(pos) as? PracticeQuestionChildFragment)?.showLoadError()
                    fragment.mediaDownloads.removeAt(idx)
                }
            }
            3 -> { // PartPracticeFragment
                val fragment = owner as PartPracticeFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.mediaDownloads[idx].position
                    // The size and type checks keep a position past the end, or a page of another
                    // class, from throwing. The entry is removed either way.
                    val any = fragment.practiceAdapter.items; if (pos < any.size && any[pos] is PracticeQuestionFragment) { val v = any[pos] as PracticeQuestionFragment; v.showLoadError() }
                    fragment.mediaDownloads.removeAt(idx)
                }
            }
*/
/* app kind: ReviewSavedFragment creates it (subscriptionListener) but adds it to no downloader (its subscription is never set), so no event reaches it; not built:
            4 -> { // ReviewSavedFragment
                val fragment = owner as ReviewSavedFragment
                val id           = download.id
                val idx   = fragment.selectedItems.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    // The review screen has one audio player, so the error goes there. When the
                    // player is null nothing is shown, but the entry is still removed.
                    fragment.audioPlayer?.showLoadError()
                    fragment.selectedItems.removeAt(idx)
                }
            }
*/
/* app kind of another code version: nothing creates it; not built:
            5 -> { // PracticeFragment
                val fragment = owner as PracticeFragment
                val id    = download.id
                val idx   = fragment.downloadItems.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.downloadItems[idx].position
                    // No range check is made here, and the stored position goes to the adapter as
                    // is.
                    fragment.practiceAdapter.showLoadError(pos)
                    fragment.downloadItems.removeAt(idx)
                }
            }
            6 -> { // ExamPracticeFragment
                val fragment = owner as ExamPracticeFragment
                val id    = download.id
                val idx   = fragment.mediaDownloads.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.mediaDownloads[idx].position
                    val fragments = fragment.practiceAdapter.fragments
                    if (pos < fragments.size) {
                        // Every page in this adapter must be an ExamViewBindingHolder, since the
                        // page at pos is cast without a type check. The holder's binding must also
                        // be set whenever the check below passes.
                        val holder = fragments[pos] as ExamViewBindingHolder
                        if (holder.isAdded()) {
                            // isAudioReady is set even though the download failed. The loading
                            // view is hidden and the footer, score text and title are shown so the
                            // error message is visible.
                            holder.isAudioReady = true
                            val b = holder.binding!!
                            b.footerLayout.visibility = View.VISIBLE
                            b.loadingProgress.visibility = View.GONE
                            val scoreText: TextView = b.scoreText
                            scoreText.visibility = View.VISIBLE
                            // Without an active network the failure is reported as a missing connection
                            val context: Context? = holder.getActivity()
                            // A null context is reported as no connection as well. Only a network
                            // that is connected or connecting yields the generic error. For
                            // example, no active network gives no_connection, and a connected
                            // network gives something_wrong.
                            val messageId = if (context != null) {
                                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)
                                    R.string.something_wrong
                                else R.string.no_connection
                            } else R.string.no_connection
                            scoreText.text = holder.getString(messageId)
                            b.titleText.visibility = View.VISIBLE
                        }
                    }
                    // The entry is removed whether or not the page was updated. A position past
                    // the end, or a failed holder check, still clears it.
                    fragment.mediaDownloads.removeAt(idx)
                }
            }
*/
            7 -> { // PracticeTestFragment
                val fragment = owner as PracticeTestFragment
                val id    = download.id
                val idx   = fragment.answerList.indexOfFirst { it.idDownload == id }
                if (idx != -1) {
                    val pos = fragment.answerList[idx].position
                    // As with PracticeFragment, the stored position goes to the adapter unchecked
                    // and the entry is removed afterwards.
                    fragment.practiceTestLevelAdapter.showLoadError(pos)
                    fragment.answerList.removeAt(idx)
                }
            }
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                // The error and throwable reach each listener unchanged, and throwable may be
                // null.
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 4))
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        BackgroundTask(listener, download, error, throwable, 9))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, download, DownloadStatus.DOWNLOAD_ERROR)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_ERROR)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 6))
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ProgressNotifier(listener, download, downloaded, total))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, download, DownloadStatus.DOWNLOAD_PROGRESS_CHANGED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_PROGRESS_CHANGED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onPaused(download: Download) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 3))
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ListenerNotifier(listener, download, 4))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                (m.resourceHolder as ResourceHolder).loadAsync(info.resourceId, download, DownloadStatus.DOWNLOAD_PAUSED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_PAUSED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        QueuedNotifier(listener, download, groupDownload, 3))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, download, DownloadStatus.DOWNLOAD_QUEUED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_QUEUED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onResumed(download: Download) {
    }

    /**
     * The screens do not act on this event.
     */
    override fun onCancelled(download: Download) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 0))
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ListenerNotifier(listener, download, 1))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                (m.resourceHolder as ResourceHolder).loadAsync(info.resourceId, download, DownloadStatus.DOWNLOAD_CANCELLED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_CANCELLED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onWaitingNetwork(download: Download) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        ListenerNotifier(listener, download, 0))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, download, DownloadStatus.DOWNLOAD_WAITING_ON_NETWORK)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_WAITING_ON_NETWORK)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }

    /**
     * The screens do not act on this event.
     */
    override fun onStarted(
        download           : Download,
        downloadBlocks     : List<DownloadBlock>,
        totalBlocks        : Int
    ) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
/* library internals, provided by the real library; not built:
            else -> { // DownloadManager
                val m = owner as DownloadManager
                val info = download as DownloadInfo
                synchronized(m.lock) {
                            (m.managerHandler as android.os.Handler).post(
                                ManagerNotifier(m, download, 7))
                            m.listeners.values.forEach { refs ->
                                val iter = refs.iterator()
                                while (iter.hasNext()) {
                                    val listener = iter.next().get()
                                    if (listener == null) { iter.remove(); continue }
                                    (m.listenerHandler as android.os.Handler).post(
                                        TaskRunnable(listener, download, downloadingMembers, etaInMilliSeconds, 6))
                                }
                            }
                            if (m.pendingListeners.isNotEmpty()) {
                                val id = info.resourceId
                                (m.resourceHolder as ResourceHolder).loadAsync(id, download, DownloadStatus.DOWNLOAD_STARTED)
                                m.pendingListeners.values.forEach { refs ->
                                    val iter = refs.iterator(); while (iter.hasNext()) { StringFormatter.notifyListener(iter.next().get()); iter.remove() }
                                }
                            } else {
                                (m.resourceHolder as ResourceHolder).updateIfLoaded(info.resourceId, download, DownloadStatus.DOWNLOAD_STARTED)
                            }
                            (m.downloadListeners[info.downloadId] as List<WeakReference<*>>?)?.let { refs ->
                                refs.forEach { StringFormatter.notifyListener(it.get()) }
                            }
                        }
            }
*/
        }
    }
}
