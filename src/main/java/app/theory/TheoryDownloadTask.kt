/*
 * Unzips the fragment's zip file into the app's files directory, then passes the success flag to
 * the fragment on the main thread. The unzip runs on whatever dispatcher invokes this task, and
 * only the status callback moves to Main.
 */
package app.theory

import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TheoryDownloadTask(private val fragment: TheoryDownloadFragment) {

    suspend operator fun invoke() {
        // Precondition: fragment.zipFile must be set before invoke, or the non-null assertion
        // throws; progress is reported through fragment.downloadListener.
        val isUnzipSuccess = fragment.utils.unzipFile(
            fragment.zipFile!!,
            fragment.requireContext().filesDir,
            fragment.downloadListener,
        )

        withContext(Dispatchers.Main) {
            fragment.handleDownloadingStatus(isUnzipSuccess)
        }
    }
}
