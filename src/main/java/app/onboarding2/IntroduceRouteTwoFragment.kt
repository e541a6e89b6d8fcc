/*
 * Builds a screen of five day-numbered entries and fills their labels from string resources.
 * onCreateView inflates the layout once, resolves each required child by id, and stores them in a
 * FragmentIntroduceRouteTwoBinding in the binding field; later calls hand back that same view
 * tree. onViewCreated, guarded by isReady, sets the bg_phone margins for the current orientation,
 * stops the scroll view from taking touches, and writes the texts. onConfigurationChanged repeats
 * only the margin step, so both methods need onCreateView to have set binding first.
 */
package app.onboarding2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.base.BaseFragment
import databinding.FragmentIntroduceRouteTwoBinding
import com.belmevex.migiitoeic.R

class IntroduceRouteTwoFragment: BaseFragment() {

    /**
     * Created on the first onCreateView and kept afterwards, so the same views and their texts
     * survive when the view is requested again; the other lifecycle methods dereference it with
     * !!.
     */
    var binding: FragmentIntroduceRouteTwoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // On a repeat call the cached root is reused. The else branch detaches it from its old
        // parent first, because Android throws IllegalStateException when a view that already has
        // a parent is added to another one.
        if(binding == null) {
            val root = inflater.inflate(R.layout.fragment_introduce_route_two, container, false)
            root.apply {
                // Looks up a required child view and fails with the id's resource name when it is absent
                fun <T : View> required(id: Int): T =
                    com.bumptech.glide.c_2.e(this, id) as T?
                        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

                // This lookup's result, like those for ic_clock_3 and tv_desc, is not kept. The
                // call still throws when the view is absent, so the layout must contain these ids.
                required<CardView>(R.id.app_bar)
                val bg_phone = required<RelativeLayout>(R.id.bg_phone)
                val btn_start = required<TextView>(R.id.btn_start)
                val card_background = required<CardView>(R.id.card_background)
                val ic_clock = required<ImageView>(R.id.ic_clock)
                required<ImageView>(R.id.ic_clock_3)
                // The inflated root itself is the ConstraintLayout, so it is passed twice to
                // FragmentIntroduceRouteTwoBinding: once as the root and once as the layout.
                val layout = this as ConstraintLayout
                val iv_sheet = required<ImageView>(R.id.iv_sheet)
                val layout_background = required<FrameLayout>(R.id.layout_background)
                val layout_evaluate = required<CardView>(R.id.layout_evaluate)
                val layout_practice = required<RelativeLayout>(R.id.layout_practice)
                val scroll_view = required<NestedScrollView>(R.id.scroll_view)
                val tv_content = required<TextView>(R.id.tv_content)
                val tv_content_2 = required<TextView>(R.id.tv_content_2)
                val tv_content_4 = required<TextView>(R.id.tv_content_4)
                val tv_content_5 = required<TextView>(R.id.tv_content_5)
                val tv_day_1 = required<TextView>(R.id.tv_day_1)
                val tv_day_2 = required<TextView>(R.id.tv_day_2)
                val tv_day_3 = required<TextView>(R.id.tv_day_3)
                val tv_day_4 = required<TextView>(R.id.tv_day_4)
                val tv_day_5 = required<TextView>(R.id.tv_day_5)
                required<TextView>(R.id.tv_desc)
                val tv_evaluate = required<TextView>(R.id.tv_evaluate)
                val tv_evaluate_2 = required<TextView>(R.id.tv_evaluate_2)
                val tv_evaluate_5 = required<TextView>(R.id.tv_evaluate_5)
                val tv_practice_2 = required<TextView>(R.id.tv_practice_2)
                val tv_practice_3 = required<TextView>(R.id.tv_practice_3)
                val tv_practice_4 = required<TextView>(R.id.tv_practice_4)
                val tv_practice_5 = required<TextView>(R.id.tv_practice_5)
                val tv_time = required<TextView>(R.id.tv_time)
                val tv_time_3 = required<TextView>(R.id.tv_time_3)
                val tv_title = required<TextView>(R.id.tv_title)
                val view_bottom_2 = required<View>(R.id.view_bottom_2)
                val view_bottom_3 = required<View>(R.id.view_bottom_3)
                val view_bottom_4 = required<View>(R.id.view_bottom_4)
                val view_bottom_5 = required<View>(R.id.view_bottom_5)
                binding = FragmentIntroduceRouteTwoBinding(layout, bg_phone, btn_start, card_background,
                    ic_clock, layout, iv_sheet, layout_background, layout_evaluate,
                    layout_practice, scroll_view, tv_content, tv_content_2, tv_content_4,
                    tv_content_5, tv_day_1, tv_day_2, tv_day_3, tv_day_4,
                    tv_day_5, tv_evaluate, tv_evaluate_2, tv_evaluate_5, tv_practice_2,
                    tv_practice_3, tv_practice_4, tv_practice_5, tv_time, tv_time_3,
                    tv_title, view_bottom_2, view_bottom_3, view_bottom_4, view_bottom_5)

            }

        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }

        // binding is non-null here: the first branch assigns it, and the else branch runs only
        // when it is already set.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The texts and margins are applied only while isReady is false. A view reused from the
        // cache keeps what it was given before.
        if(isReady) return
        isReady = true
        binding!!.apply {

            // getDimension returns pixels as a Float; toInt truncates, so a value of 63.7 becomes
            // 63.
            val defaultMargin = resources.getDimension(R.dimen.margin_24).toInt()

            val lp = bg_phone.layoutParams as ViewGroup.MarginLayoutParams
            // In landscape, the sides get the value from utils.toDensityPixels for 400, and the
            // top gets half the default margin. Integer division rounds down, so a default of 63
            // gives a top of 31. In portrait, the sides use margin_64 and the top and bottom both
            // use the default.
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val margin = utils.toDensityPixels(requireContext(), 400)
                lp.setMargins(margin, defaultMargin / 2, margin, defaultMargin)
            } else {
                val margin = resources.getDimension(R.dimen.margin_64).toInt()
                lp.setMargins(margin, defaultMargin, margin, defaultMargin)
            }

            // Returning true consumes every touch event, so the NestedScrollView never handles a
            // drag and the user cannot scroll it.
            scroll_view.setOnTouchListener { _, _ -> true }

            // Each day row formats a shared template with its own numbers. Day 1 passes 1 to
            // day_number, 40 to number_question and 6 to time_number_2. Later rows use 50, 125, 40
            // and 30 in the same way.
            tv_day_1.text = getString(R.string.day_number).format(1)
            tv_content.text = getString(R.string.number_question).format(40)
            tv_time.text = getString(R.string.time_number_2).format(6)

            tv_day_2.text = getString(R.string.day_number).format(2)
            tv_practice_2.text = "\u2022 %s".format(getString(R.string.practice_text))
            tv_content_2.text = getString(R.string.number_question).format(50)
            tv_evaluate_2.text = "\u2022 %s".format(getString(R.string.evaluate))

            tv_day_3.text = getString(R.string.day_number).format(3)
            // Here the resource is formatted twice: lesson_test is filled with 1 first, and the
            // result is then wrapped with the bullet prefix.
            tv_practice_3.text = "\u2022 %s".format(getString(R.string.lesson_test).format(1))
            tv_time_3.text = getString(R.string.time_number_2).format(125)

            tv_day_4.text = getString(R.string.day_number).format(4)
            tv_practice_4.text = "\u2022 %s".format(getString(R.string.practice_text))
            tv_content_4.text = getString(R.string.number_question).format(40)

            tv_day_5.text = getString(R.string.day_number).format(5)
            tv_practice_5.text = "\u2022 %s".format(getString(R.string.practice_text))
            tv_content_5.text = getString(R.string.number_question).format(30)
            tv_evaluate_5.text = "\u2022 %s".format(getString(R.string.evaluate))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This is the same margin logic as in onViewCreated. It runs on each configuration change
        // this fragment receives, so the card matches the new orientation without rebuilding the
        // view.
        val defaultMargin = resources.getDimension(R.dimen.margin_24).toInt()
        binding!!.apply {

            val lp = bg_phone.layoutParams as ViewGroup.MarginLayoutParams
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val margin = utils.toDensityPixels(requireContext(), 400)
                lp.setMargins(margin, defaultMargin / 2, margin, defaultMargin)
            } else {
                val margin = resources.getDimension(R.dimen.margin_64).toInt()
                lp.setMargins(margin, defaultMargin, margin, defaultMargin)
            }

        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
