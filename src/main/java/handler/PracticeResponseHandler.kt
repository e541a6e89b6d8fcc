package handler

import android.view.View
import app.banner.events.ValueCallback2
import app.ui.binding.FragmentMireNorEventBinding
import com.belmevex.migiitoeic.model.question_wrong.ObjectQuestionQuantity
import com.belmevex.migiitoeic.view.fragment.home.SelectPraticeFragment

/**
 * The count of the user's wrong answers for the skill (Questions/getQuantityQuestionIncorrect):
 * the list is rebuilt with it (the wrong-answer practice row carries it) and shown again.
 * [kind] 0 is the skill's part list; a failed request counts none.
 */
class PracticeResponseHandler(
    val binding: FragmentMireNorEventBinding, val kind: Int, val fragment: SelectPraticeFragment
) : ValueCallback2 {
    override fun onValue(value: Any?) {
        if (!fragment.isAdded) return
        binding.progress_view.visibility = View.GONE
        binding.layout_section_progress.visibility = View.VISIBLE
        binding.recycler_view.visibility = View.VISIBLE
        fragment.populateItems((value as ObjectQuestionQuantity?)?.quantity ?: 0)
    }
}
