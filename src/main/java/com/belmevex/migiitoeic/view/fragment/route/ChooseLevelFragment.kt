/*
 * Shows a screen where the user picks a score tier (three options) and a study duration, styles
 * the picked buttons, and records the pair as a code in currentLevel. onCreateView builds the
 * binding once and returns the same views on later calls. onViewCreated sets up the button style,
 * sizing and click listeners, guarded by isReady. It then passes the stored prefs.levelGroup and
 * prefs.levelRoute to updateLevelStyles. That method restyles the tier buttons only when the tier
 * differs from lastChoice, and always restyles the duration buttons.
 */
package com.belmevex.migiitoeic.view.fragment.route

import app.base.BaseFragment
import app.ui.binding.IntroduceRouteThreeBinding
import compat.ContextColors
import compat.ResourceCompat
import androidx.core.content.res.ResourcesCompat
import app.route.ChooseLevelClickListener
import speaking.BackgroundFactory
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.properties.ReadOnlyProperty

import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.c_2
import androidx.navigation.Navigation

class ChooseLevelFragment : BaseFragment() {

    /**
     * Scoped to the activity, so events posted to sessionEvent by any other user of this
     * activity's view model reach this fragment.
     */
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * Outlives the fragment's view: onCreateView reuses it rather than inflating again, so the
     * listeners and styles set on it persist.
     */
    @JvmField
    var binding: IntroduceRouteThreeBinding? = null

    /**
     * -1 means no tier has been styled yet, so the first call with choice 1 to 3 always restyles
     * the tier buttons.
     */
    @JvmField
    var lastChoice = -1
    /**
     * Stays -1 until a duration branch below assigns a code from 1 to 7.
     */
    @JvmField
    var currentLevel = -1

    companion object {
        const val INITIAL_LEVEL = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The observer is tied to the fragment, not to its view, so it can fire while binding is
        // null; the safe calls skip the update then. Event strings other than "ENABLE_CONTINUE"
        // are ignored.
        viewModel.sessionEvent.observe(this) { action ->
            when (action) {
                "ENABLE_CONTINUE" -> {
                    binding?.btnContinue?.isEnabled = true
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding kept from an earlier view is returned again instead of inflating a new layout.
        val current = binding
        if (current == null) {
            val view = inflater.inflate(R.layout.fragment_choose_level, container, false)

            // Every required child view must be present in the inflated layout
            fun missing(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

            // Each lookup that yields null falls through to missing(), which throws with the
            // resource name of the absent view.
            val btnContinue = c_2.e(view, R.id.btn_continue) as CardView?
                ?: missing(R.id.btn_continue)
            val imaGoalEveryDay = c_2.e(view, R.id.ima_goal_every_day) as ImageView?
                ?: missing(R.id.ima_goal_every_day)
            // The root is passed to the binding twice, in its first and fourth parameters.
            val root = view as RelativeLayout
            val lineChoiceTime = c_2.e(view, R.id.line_choice_time) as LinearLayout?
                ?: missing(R.id.line_choice_time)
            val tv500 = c_2.e(view, R.id.tv_500) as TextView? ?: missing(R.id.tv_500)
            val tv700 = c_2.e(view, R.id.tv_700) as TextView? ?: missing(R.id.tv_700)
            val tv900 = c_2.e(view, R.id.tv_900) as TextView? ?: missing(R.id.tv_900)
            val tvContinue = c_2.e(view, R.id.tv_continue) as TextView? ?: missing(R.id.tv_continue)
            val tvDay1 = c_2.e(view, R.id.tv_day_1) as TextView? ?: missing(R.id.tv_day_1)
            val tvDay2 = c_2.e(view, R.id.tv_day_2) as TextView? ?: missing(R.id.tv_day_2)
            val tvDay3 = c_2.e(view, R.id.tv_day_3) as TextView? ?: missing(R.id.tv_day_3)
            // These two views are only checked for presence; the binding receives no reference to
            // them.
            c_2.e(view, R.id.txt_choice_time) as TextView? ?: missing(R.id.txt_choice_time)
            c_2.e(view, R.id.txt_content_level) as TextView? ?: missing(R.id.txt_content_level)

            binding = IntroduceRouteThreeBinding(
                root, btnContinue, imaGoalEveryDay, root, lineChoiceTime,
                tv500, tv700, tv900, tvContinue, tvDay1, tvDay2, tvDay3
            )
        } else {
            (current.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding and its listeners survive view recreation, so this setup runs only on the
        // first call, while isReady is still false.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)

            // Initial button style
            binding!!.btnContinue.background = ResourceCompat.getDrawable(
                requireContext(), R.drawable.bg_button_green_blue_30_v2
            )
            // Visibility is set explicitly because the reused view keeps whatever visibility it
            // had before.
            binding!!.btnContinue.visibility = View.VISIBLE

            // Adjust layout for orientation
            adjustLayoutForOrientation(getResources().configuration.orientation)

            // Set initial levels
            updateLevelStyles(prefs.levelGroup, prefs.levelRoute)

            // Set click listeners
            binding!!.tv500.setOnClickListener(ChooseLevelClickListener(this, 0))
            // Indices 0 to 2 go to the tier views, 3 to 5 to the duration views, and 6 to the
            // continue button.
            binding!!.tv700.setOnClickListener(ChooseLevelClickListener(this, 1))
            binding!!.tv900.setOnClickListener(ChooseLevelClickListener(this, 2))
            binding!!.tvDay1.setOnClickListener(ChooseLevelClickListener(this, 3))
            binding!!.tvDay2.setOnClickListener(ChooseLevelClickListener(this, 4))
            binding!!.tvDay3.setOnClickListener(ChooseLevelClickListener(this, 5))
            binding!!.btnContinue.setOnClickListener(ChooseLevelClickListener(this, 6))
        }
    }

    /**
     * In landscape the image takes two thirds of the stored screen width and half its height, e.g.
     * 1800 by 1000 gives 1200 by 500. In portrait it fills the width at its natural height. Any
     * other orientation value leaves the sizes as they were.
     */
    fun adjustLayoutForOrientation(orientation: Int) {
        binding?.imaGoalEveryDay?.apply {
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    layoutParams.width = prefs.widthScreen * 2 / 3
                    layoutParams.height = prefs.heightScreen / 2
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    fun updateLevelStyles(choice: Int, level: Int) {
        // requireContext and requireActivity below would throw while the fragment is detached.
        if (!isAdded()) return

        // Cache resources. The two backgrounds alone are made anew at each read, as a drawable
        // shared by several views draws with one view's bounds and redraws only the last of them.
        val selectedBg by ReadOnlyProperty<Any?, Drawable?> { _, _ ->
            ResourceCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)
        }
        // The fill colour follows the theme: white when themeValue is 0, otherwise colorBlack_5.
        val unselectedBg by ReadOnlyProperty<Any?, Drawable> { _, _ -> BackgroundFactory.createBorderedBackground(
            requireContext(),
            if (prefs.themeValue == 0) R.color.colorWhite else R.color.colorBlack_5,
            R.color.colorGray_5,
            1f,
            20f
        ) }
        // Despite its name, this is white when themeValue is not 0.
        val blackText =
            ContextColors.getColor(requireContext(), if (prefs.themeValue == 0) R.color.colorTextBlack else R.color.colorWhite)
        val whiteText = ContextColors.getColor(requireContext(), R.color.colorWhite)
        val boldFont = ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
        val normalFont = ResourcesCompat.getFont(requireContext(), R.font.svn_avo)

        // Cache strings
        val days30 = requireActivity().getString(R.string.day30)
        val days90 = requireActivity().getString(R.string.day90)
        val days180 = requireActivity().getString(R.string.day180)

        // Cache views
        val binding = binding!!

        // Read before the tier branch updates lastChoice, so the comparison uses the earlier tier.
        val previousChoice = lastChoice
        val tvDay2 = binding.tvDay2
        val tvDay1 = binding.tvDay1
        val tvDay3 = binding.tvDay3

        // Update choice buttons if changed
        if (choice != previousChoice) {
            binding.apply {
                when (choice) {
                    // Tier 1 shows all three duration buttons, labelled 30, 90 and 180 days.
                    1 -> {
                        tv500.background = selectedBg
                        tv500.setTextColor(whiteText)
                        tv700.background = unselectedBg
                        tv700.setTextColor(blackText)
                        tv900.background = unselectedBg
                        tv900.setTextColor(blackText)
                        tvDay3.visibility = View.VISIBLE
                        tvDay1.text = days30
                        tvDay2.text = days90
                        tvDay3.text = days180
                    }

                    // Tiers 2 and 3 hide the third duration button and relabel the first two as 90
                    // and 180 days. The level-1 case is handled here because the lower level-1
                    // branch acts only for tier 1. It selects the first button and sets code 5 for
                    // tier 2, or 7 for tier 3, in this case.
                    2 -> {
                        tv700.background = selectedBg
                        tv700.setTextColor(whiteText)
                        tv500.background = unselectedBg
                        tv500.setTextColor(blackText)
                        tv900.background = unselectedBg
                        tv900.setTextColor(blackText)
                        tvDay3.visibility = View.GONE
                        tvDay1.text = days90
                        tvDay2.text = days180
                        if (level == 1) {
                            tvDay1.background = selectedBg
                            tvDay1.typeface = boldFont
                            tvDay1.setTextColor(whiteText)
                            tvDay2.background = unselectedBg
                            tvDay2.typeface = normalFont
                            tvDay2.setTextColor(blackText)
                            tvDay3.background = unselectedBg
                            tvDay3.typeface = normalFont
                            tvDay3.setTextColor(blackText)
                            currentLevel = 5
                        }
                    }

                    // Identical to tier 2 except for the highlighted tier and the code 7.
                    3 -> {
                        tv900.background = selectedBg
                        tv900.setTextColor(whiteText)
                        tv700.background = unselectedBg
                        tv700.setTextColor(blackText)
                        tv500.background = unselectedBg
                        tv500.setTextColor(blackText)
                        tvDay3.visibility = View.GONE
                        tvDay1.text = days90
                        tvDay2.text = days180
                        if (level == 1) {
                            tvDay1.background = selectedBg
                            tvDay1.typeface = boldFont
                            tvDay1.setTextColor(whiteText)
                            tvDay2.background = unselectedBg
                            tvDay2.typeface = normalFont
                            tvDay2.setTextColor(blackText)
                            tvDay3.background = unselectedBg
                            tvDay3.typeface = normalFont
                            tvDay3.setTextColor(blackText)
                            currentLevel = 7
                        }
                    }
                }
            }
            // Recording the tier lets repeated calls with the same tier skip the restyle above.
            lastChoice = choice
        }

        // Update day buttons based on level and choice
        when (level) {
            // For tier 1, level 1 selects the third button (180 days) and sets code 1. For tiers 2
            // and 3 this branch does nothing, so level 1 is styled only when the tier has just
            // changed.
            1 -> {
                if (choice == 1) {
                    tvDay3.background = selectedBg
                    tvDay3.typeface = boldFont
                    tvDay3.setTextColor(whiteText)
                    tvDay2.background = unselectedBg
                    tvDay2.typeface = normalFont
                    tvDay2.setTextColor(blackText)
                    tvDay1.background = unselectedBg
                    tvDay1.typeface = normalFont
                    tvDay1.setTextColor(blackText)
                    currentLevel = 1
                }
            }
            // Selects the second duration button. For example, tier 2 with level 4 highlights "180
            // days" and sets code 4, while tier 1 with level 2 highlights "90 days" and sets code
            // 2.
            2, 4, 6 -> {
                tvDay2.background = selectedBg
                tvDay2.typeface = boldFont
                tvDay2.setTextColor(whiteText)
                tvDay1.background = unselectedBg
                tvDay1.typeface = normalFont
                tvDay1.setTextColor(blackText)
                // The third button is reset only for tier 1, since tiers 2 and 3 hide it.
                if (choice == 1) {
                    tvDay3.background = unselectedBg
                    tvDay3.typeface = normalFont
                    tvDay3.setTextColor(blackText)
                }
                // A tier outside 1 to 3 keeps the previous code.
                currentLevel = when (choice) {
                    1 -> 2
                    2 -> 4
                    3 -> 6
                    else -> currentLevel
                }
            }
            // Selects the first duration button. For example, tier 3 with level 7 highlights "90
            // days" and sets code 7.
            3, 5, 7 -> {
                tvDay1.background = selectedBg
                tvDay1.typeface = boldFont
                tvDay1.setTextColor(whiteText)
                tvDay2.background = unselectedBg
                tvDay2.typeface = normalFont
                tvDay2.setTextColor(blackText)
                if (choice == 1) {
                    tvDay3.background = unselectedBg
                    tvDay3.typeface = normalFont
                    tvDay3.setTextColor(blackText)
                }
                currentLevel = when (choice) {
                    1 -> 3
                    2 -> 5
                    3 -> 7
                    else -> currentLevel
                }
            }
            else -> {}
        }

        // Logs the tier and the resulting code joined by an underscore, such as "value = 2_4".
        Log.d("check_level", "value = $lastChoice" + "_" + currentLevel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The reused image keeps its old sizing, so it is recomputed for the new orientation.
        adjustLayoutForOrientation(newConfig.orientation)
    }
}
