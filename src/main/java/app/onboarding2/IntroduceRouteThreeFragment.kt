/*
 * Shows an onboarding screen with three lesson texts and three target texts. onCreateView inflates
 * the layout once and checks that every required id exists. It packs the views it keeps into a
 * binding reused for the fragment's lifetime; later calls only detach the cached root and return
 * it. onViewCreated needs that binding already filled and writes three target scores through one
 * shared format string.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.ui.binding.IntroduceRouteThreeBinding
import com.belmevex.migiitoeic.R

class IntroduceRouteThreeFragment : BaseFragment() {

    /**
     * Null until the first onCreateView and reused afterwards; onViewCreated dereferences it with
     * !!, so it must be set first.
     */
    private var binding: IntroduceRouteThreeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            // Each lookup throws NullPointerException naming the missing resource, so a layout
            // that lacks any expected id fails at creation, not later when a field is used.
            val view = inflater.inflate(R.layout.fragment_introduce_route_three, container, false)
            val layout = view as ConstraintLayout
            val ivLesson1 = view.findViewById<ImageView>(R.id.iv_lesson_1)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_lesson_1))
            // Required by the layout, though the binding does not keep it
            if (view.findViewById<ImageView>(R.id.iv_lesson_2) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_lesson_2))
            }
            val ivLesson3 = view.findViewById<ImageView>(R.id.iv_lesson_3)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_lesson_3))
            val layoutLesson = view.findViewById<LinearLayout>(R.id.layout_lesson)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_lesson))
            val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_desc))
            val tvLesson1 = view.findViewById<TextView>(R.id.tv_lesson_1)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_lesson_1))
            val tvLesson2 = view.findViewById<TextView>(R.id.tv_lesson_2)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_lesson_2))
            val tvLesson3 = view.findViewById<TextView>(R.id.tv_lesson_3)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_lesson_3))
            val tvTarget1 = view.findViewById<TextView>(R.id.tv_target_1)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_target_1))
            val tvTarget2 = view.findViewById<TextView>(R.id.tv_target_2)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_target_2))
            val tvTarget3 = view.findViewById<TextView>(R.id.tv_target_3)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_target_3))
            // Required by the layout, though the binding does not keep it
            if (view.findViewById<TextView>(R.id.tv_title) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
            }
            // The root layout fills the first two slots. The remaining arguments must follow the
            // binding constructor's order, since many share a type and a swap would still compile
            // yet bind the wrong view.
            binding = IntroduceRouteThreeBinding(
                layout,
                layout,
                ivLesson1,
                ivLesson3,
                layoutLesson,
                tvDesc,
                tvLesson1,
                tvLesson2,
                tvLesson3,
                tvTarget1,
                tvTarget2,
                tvTarget3,
            )
        } else {
            ((binding!!.root as ConstraintLayout).parent as? ViewGroup)?.removeView(binding!!.root as ConstraintLayout)
        }

        // On reuse the root was detached first, because Android will not add a view that still has
        // a parent.
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each text is the scores_target resource formatted with one argument. The Kotlin format
        // extension and String.format both use the default locale, so the three lines behave the
        // same way.
        binding!!.firstScoreText.text = getString(R.string.scores_target).format("8")
        binding!!.secondScoreText.text = getString(R.string.scores_target).format("12")
        (binding!!.thirdScoreText as TextView).text = String.format(getString(R.string.scores_target), "10")
    }
}
