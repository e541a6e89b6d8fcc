/*
 * Gives the fragment a TheoryDbHelper, creating one only when none is set, then loads the grammar
 * file on the main thread. The helper is created on whatever dispatcher invokes this task.
 */
package app.theory

import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment
import app.theory.db.TheoryDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TheoryInitTask(private val fragment: TheoryFragment) {

    suspend operator fun invoke() {
        if (fragment.grammarDataSource == null) {
            fragment.grammarDataSource = TheoryDbHelper(fragment.requireContext())
        }

        withContext(Dispatchers.Main) {
            fragment.loadGrammarFileFromLocal()
        }
    }
}
