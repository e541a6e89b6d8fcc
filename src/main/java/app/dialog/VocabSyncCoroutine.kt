/*
 * Prepares the notebook sheet's data. It creates the sheet's TheoryDbHelper on first use, on the
 * dispatcher that calls run, which is IO in the sheet. It then switches to the main thread to
 * start VocabSetupCoroutine with the sheet.
 */
package app.dialog

import app.theory.db.TheoryDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// =========================================================================
// COROUTINE CLASS xử lí logic nền (Không làm đơ UI)
// =========================================================================
class VocabSyncCoroutine(private val sheet: AddTheoryToNotebookSheet)  {

    suspend fun run() {
        if (sheet.repository == null) {
            sheet.repository = TheoryDbHelper(sheet.requireContext())
        }

        withContext(Dispatchers.Main) {
            VocabSetupCoroutine(sheet, null).invokeSuspend(Unit)
        }
    }
}
