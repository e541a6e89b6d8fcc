/*
 * Shows the fragment_infor_route2 layout and keeps one binding for it across view recreations. On
 * its first call, onCreateView inflates the layout, resolves each required child, wraps them in
 * FragmentInforRoute2Binding and caches the result. Later calls detach the cached root and return
 * it instead of inflating again. onViewCreated then reads that cached binding and passes three
 * score targets to TextFormatter, so it needs onCreateView to have run first.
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
import androidx.fragment.app.Fragment
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import databinding.FragmentInforRoute2Binding
import util.TextFormatter

class Route2Fragment : Fragment() {
    /**
     * Nothing in this class sets this back to null, so the same views outlive onDestroyView and
     * are returned again by the next onCreateView.
     */
    private var binding: FragmentInforRoute2Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates; once binding is set, the else branch below reuses its
        // root.
        if (binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_infor_route2,
                container, false
            )

            // Error raised when the layout lacks a required child view
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // Each c_2.e result is cast to the widget type listed. A null result throws a
            // NullPointerException that names the resource, and a wrong type throws
            // ClassCastException. A layout that lacks any of these eleven children therefore fails
            // here.
            val ivLesson1 = c_2.e(view, R.id.iv_lesson_1) as ImageView?
                ?: throw missingView(R.id.iv_lesson_1)
            val ivLesson2 = c_2.e(view, R.id.iv_lesson_2) as ImageView?
                ?: throw missingView(R.id.iv_lesson_2)
            val ivLesson3 = c_2.e(view, R.id.iv_lesson_3) as ImageView?
                ?: throw missingView(R.id.iv_lesson_3)
            val layoutLesson = c_2.e(view, R.id.layout_lesson) as LinearLayout?
                ?: throw missingView(R.id.layout_lesson)
            val tvDesc = c_2.e(view, R.id.tv_desc) as TextView?
                ?: throw missingView(R.id.tv_desc)
            val tvLesson1 = c_2.e(view, R.id.tv_lesson_1) as TextView?
                ?: throw missingView(R.id.tv_lesson_1)
            val tvLesson2 = c_2.e(view, R.id.tv_lesson_2) as TextView?
                ?: throw missingView(R.id.tv_lesson_2)
            val tvLesson3 = c_2.e(view, R.id.tv_lesson_3) as TextView?
                ?: throw missingView(R.id.tv_lesson_3)
            val tvTarget1 = c_2.e(view, R.id.tv_target_1) as TextView?
                ?: throw missingView(R.id.tv_target_1)
            val tvTarget2 = c_2.e(view, R.id.tv_target_2) as TextView?
                ?: throw missingView(R.id.tv_target_2)
            val tvTarget3 = c_2.e(view, R.id.tv_target_3) as TextView?
                ?: throw missingView(R.id.tv_target_3)

            // The root is cast to ConstraintLayout, so a different root element in
            // fragment_infor_route2 throws ClassCastException here.
            binding = FragmentInforRoute2Binding(
                view as ConstraintLayout, ivLesson1, ivLesson2, ivLesson3, layoutLesson,
                tvDesc, tvLesson1, tvLesson2, tvLesson3, tvTarget1, tvTarget2, tvTarget3
            )
        }
        // Reuse the cached view, detaching it from its previous parent first
        else (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)

        // Without the removeView above, a root that still had a parent would make the container's
        // addView throw when the fragment is shown again.
        return binding!!.root
    }

    /**
     * binding!! throws if onCreateView has not stored a binding, and requireActivity throws if the
     * fragment is detached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // The three calls share one pattern: a one-element array with the value, 1, the
        // scores_target string and a label. The targets are 8, 12 and 10 for tvTarget1 to
        // tvTarget3.
        TextFormatter.setFormattedText(
            arrayOf<Any>("8"), 1, requireActivity().getString(R.string.scores_target), "format(...)", binding.tvTarget1
        )
        TextFormatter.setFormattedText(
            arrayOf<Any>("12"), 1, requireActivity().getString(R.string.scores_target), "format(...)", binding.tvTarget2
        )
        TextFormatter.setFormattedText(
            arrayOf<Any>("10"), 1, requireActivity().getString(R.string.scores_target), "format(...)", binding.tvTarget3
        )
    }
}
