/*
 * Shows the fragment_infor_route3 layout and caches its FragmentInforRoute3Binding, building it on
 * the first onCreateView and reusing it after that. Each later call detaches the cached root from
 * its old parent before returning it. onViewCreated fills two day ranges, two score targets and
 * two lesson labels by calling TextFormatter with the cached binding's views. It therefore depends
 * on onCreateView having stored the binding.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import databinding.FragmentInforRoute3Binding
import util.TextFormatter

class Route3Fragment : Fragment() {
    /**
     * Never reset to null in this class, so the view tree and its text persist between view
     * recreations.
     */
    private var binding: FragmentInforRoute3Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null binding means the first creation; otherwise the else branch detaches and reuses
        // the existing root.
        if (binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_infor_route3,
                container, false
            )

            // Error raised when the layout lacks a required child view
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // Fourteen children are resolved, each cast to its expected type. A null result throws
            // a NullPointerException naming the missing resource, so layout changes fail here
            // rather than later in onViewCreated.
            val cardDay = c_2.e(view, R.id.card_day) as ImageView?
                ?: throw missingView(R.id.card_day)
            val ivBackground = c_2.e(view, R.id.iv_background) as ImageView?
                ?: throw missingView(R.id.iv_background)
            val ivCharacter = c_2.e(view, R.id.iv_character) as ImageView?
                ?: throw missingView(R.id.iv_character)
            val ivLesson1 = c_2.e(view, R.id.iv_lesson_1) as ImageView?
                ?: throw missingView(R.id.iv_lesson_1)
            val ivLesson2 = c_2.e(view, R.id.iv_lesson_2) as ImageView?
                ?: throw missingView(R.id.iv_lesson_2)
            val tvContent1 = c_2.e(view, R.id.tv_content_1) as TextView?
                ?: throw missingView(R.id.tv_content_1)
            val tvContent2 = c_2.e(view, R.id.tv_content_2) as TextView?
                ?: throw missingView(R.id.tv_content_2)
            val tvDay1 = c_2.e(view, R.id.tv_day_1) as TextView?
                ?: throw missingView(R.id.tv_day_1)
            val tvDay2 = c_2.e(view, R.id.tv_day_2) as TextView?
                ?: throw missingView(R.id.tv_day_2)
            val tvDesc = c_2.e(view, R.id.tv_desc) as TextView?
                ?: throw missingView(R.id.tv_desc)
            val tvLesson1 = c_2.e(view, R.id.tv_lesson_1) as TextView?
                ?: throw missingView(R.id.tv_lesson_1)
            val tvLesson2 = c_2.e(view, R.id.tv_lesson_2) as TextView?
                ?: throw missingView(R.id.tv_lesson_2)
            val tvTarget1 = c_2.e(view, R.id.tv_target_1) as TextView?
                ?: throw missingView(R.id.tv_target_1)
            val tvTarget2 = c_2.e(view, R.id.tv_target_2) as TextView?
                ?: throw missingView(R.id.tv_target_2)

            // The root must be a RelativeLayout, or the cast throws ClassCastException. The
            // binding takes the children in the listed order.
            binding = FragmentInforRoute3Binding(
                view as RelativeLayout, cardDay, ivBackground, ivCharacter, ivLesson1, ivLesson2,
                tvContent1, tvContent2, tvDay1, tvDay2, tvDesc, tvLesson1, tvLesson2, tvTarget1, tvTarget2
            )
        }
        // Reuse the cached view, detaching it from its previous parent first
        else (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)

        // The same root object is returned on every call after the first, because it was detached
        // above and can be added again.
        return binding!!.root
    }

    /**
     * binding!! throws NullPointerException if onCreateView never stored a binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // The day labels receive range strings: "1 - 9" for tvDay1 and "10 - 17" for tvDay2, each
        // with the day_number_2 string.
        TextFormatter.setFormattedText(
            arrayOf<Any>("1 - 9"), 1, requireActivity().getString(R.string.day_number_2), "format(...)", binding.tvDay1
        )
        // The score targets are 10 for tvTarget1 and 13 for tvTarget2, both with scores_target.
        TextFormatter.setFormattedText(
            arrayOf<Any>("10"), 1, requireActivity().getString(R.string.scores_target), "format(...)", binding.tvTarget1
        )
        TextFormatter.setFormattedText(
            arrayOf<Any>("10 - 17"), 1, requireActivity().getString(R.string.day_number_2), "format(...)", binding.tvDay2
        )
        TextFormatter.setFormattedText(
            arrayOf<Any>("13"), 1, requireActivity().getString(R.string.scores_target), "format(...)", binding.tvTarget2
        )
        // Unlike the calls above, the lesson labels pass the Int 1 rather than a String, and they
        // use the fragment's own getString instead of going through requireActivity.
        TextFormatter.setFormattedText(
            arrayOf<Any>(1), 1, getString(R.string.lesson_test), "format(...)", binding.tvLesson1
        )
        TextFormatter.setFormattedText(
            arrayOf<Any>(1), 1, getString(R.string.lesson_test), "format(...)", binding.tvLesson2
        )
    }
}
