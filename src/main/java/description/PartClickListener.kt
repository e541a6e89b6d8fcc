package description

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment

/**
 * Clicks on the part description screen. Kinds 0-3 serve normal practice, 4-7 the wrong-questions
 * mode, in the same order: back, start, reload, guide.
 */
class PartClickListener(val kind: Int, val fragment: PartDescriptionFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 4 -> {
                fragment.navController.popBackStack()
                fragment.viewModel.postTitle("onInterval_ads")
            }
            1, 5 -> start()
            2 -> {
                fragment.showDefaultLayout()
                fragment.loadQuestion(if (fragment.selectedNumber != 0) fragment.selectedNumber else fragment.part?.number_ques ?: -1)
            }
            6 -> {
                fragment.showDefaultLayout()
                fragment.fetchQuestions(fragment.currentQuestion)
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("KIND", fragment.part?.kind ?: "")
                fragment.navController.navigate(R.id.action_part_description_fragment_to_guide_fragment, bundle)
            }
        }
    }

    /**
     * Opens the practice with the questions the last load wrote to jsonQuestionPractice.txt; in
     * wrong-questions mode the practice kind is practice_wrong and the part's kind goes along.
     */
    private fun start() {
        val part = fragment.part ?: return
        if (fragment.binding!!.cardStart.visibility != View.VISIBLE) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.loadingError), Toast.LENGTH_SHORT).show()
            return
        }
        val bundle = Bundle()
        bundle.putString("KIND", if (fragment.wrongKind == "practice_wrong") "practice_wrong" else part.kind ?: "")
        bundle.putString("PART_OBJECT_KIND", part.kind ?: "")
        bundle.putInt("NUMBER_QUES", fragment.currentQuestion)
        bundle.putBoolean("TIME_PRACTICE", fragment.binding!!.scCountTime.isChecked)
        val destination = fragment.navController.currentDestination
        if (destination != null && destination.id == R.id.part_description_fragment) {
            fragment.navController.navigate(R.id.start_part_practice_screen, bundle)
        }
    }
}
