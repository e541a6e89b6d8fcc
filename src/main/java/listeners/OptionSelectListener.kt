package listeners

import app.spinner.SpinnerListener
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment

/**
 * Where a test page shows its answer choices, picked in the test's settings spinner (kind 1, the
 * mini test): the choice is stored and the pages around the current one are laid out again.
 */
class OptionSelectListener(private val fragment: MiniExamTestFragment, private val kind: Int) : SpinnerListener {
    override fun onItemSelected(position: Int, item: String, source: String) {
        if (!fragment.isAdded) return
        fragment.getPrefs().setTypeChoiceAnswer(position)
        fragment.binding?.spOptionAnswer?.selectItemWithTitle(position, source)
        fragment.examAdapter.updateNeighbors(fragment.currentIndex)
    }
}
