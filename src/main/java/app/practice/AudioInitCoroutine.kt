/*
 * Creates the fragment's TheoryDbHelper from its context only if none exists, leaves it null when
 * the fragment is detached, and runs the fragment's web view setup on the main dispatcher only
 * when a helper exists.
 */
package app.practice

import app.theory.db.TheoryDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioInitCoroutine(val fragment: PracticeQuestionFragment) {

    suspend operator fun invoke() {
        // requireContext() throws once the fragment is no longer attached
        try {
            if (fragment.htmlRenderer == null){
                fragment.htmlRenderer = TheoryDbHelper(fragment.requireContext())
            }
        } catch (e: IllegalStateException) {
            fragment.htmlRenderer = null
        }

        if (fragment.htmlRenderer != null) {
            withContext(Dispatchers.Main) {
                fragment.initWebVievFormat()
            }
        }
    }
}
