/*
 * Shows a three-step introduction screen in which tapping a step label swaps the explanatory text
 * and illustration. In onViewCreated a horizontal list of "Step N" labels is built, and its
 * adapter reports taps through stepListener. That listener calls showStep, which fills the content
 * views and calls updateStepStyles to highlight the chosen label, then records stepPosition. The
 * binding outlives view recreation: onCreateView reuses it, and onViewCreated performs its setup
 * only once. stepPosition is saved in onSaveInstanceState and read back in onCreate so the same
 * step reappears.
 */
package com.belmevex.migiitoeic.view.fragment.setting

import app.banner.events.IdCallback
import app.adapter.ResultAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import databinding.FragmentIntroduceMigiiBinding
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.google.android.material.appbar.AppBarLayout
import app.viewmodel.AppEventViewModel
import androidx.navigation.Navigation

class IntroduceMigiiFragment : BaseFragment() {

    companion object {
        /**
         * Zero-based index of the first step, the same index that showStep and the label list use.
         */
        const val INITIAL_STEP = 0
    }

    val viewModel by activityViewModels<AppEventViewModel>()
    private val mainViewModel by activityViewModels<viewmodel.MainViewModel>()

    private var stepPosition = INITIAL_STEP

    private var binding: FragmentIntroduceMigiiBinding? = null

    /**
     * Renders the step first and then stores it, so a later save or rebuild restores the step last
     * shown.
     */
    private val stepListener: (Int) -> Unit = { step ->
        showStep(step)
        stepPosition = step
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.sessionEvent.observe(this) { }
        // The phone's back key reaches this screen from MainActivity as ON_BACK_INTRODUCE_TOEIC: it leaves like Close.
        mainViewModel.backEvent.observe(this) {
            if (it == "ON_BACK_INTRODUCE_TOEIC") {
                // Clearing the value stops a later re-delivery of the stored event, such as to a
                // new observer, from popping the back stack again.
                mainViewModel.backEvent.value = ""
                androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
            }
        }

        // On first creation there is no bundle, so the screen starts at step 0. The key must match
        // the one written in onSaveInstanceState.
        stepPosition = savedInstanceState?.getInt("saved_step_position") ?: INITIAL_STEP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is null only on the first call. Later calls hand back the same view tree, so
        // the views keep their state.
        if (binding == null) {
            val itemView = inflater.inflate(R.layout.fragment_introduce_migii, container, false)

            // Fails on the first required child view that the layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(id)
                )

            // Each lookup result is cast to a nullable view type, and a null result goes to
            // missingView, so the first absent ID aborts creation.
            val appBar = c_2.e(itemView, R.id.app_bar) as AppBarLayout? ?: missingView(R.id.app_bar)
            val btnCancel = c_2.e(itemView, R.id.btn_cancel) as CardView? ?: missingView(R.id.btn_cancel)
            val imgMinhHoa = c_2.e(itemView, R.id.img_minh_hoa) as ImageView? ?: missingView(R.id.img_minh_hoa)
            val rvHskStep = c_2.e(itemView, R.id.rv_hsk_step) as RecyclerView? ?: missingView(R.id.rv_hsk_step)
            val toolbar = c_2.e(itemView, R.id.tool_bar) as Toolbar? ?: missingView(R.id.tool_bar)
            val tvStep1 = c_2.e(itemView, R.id.tv_step_1) as TextView? ?: missingView(R.id.tv_step_1)
            val tvStep2 = c_2.e(itemView, R.id.tv_step_2) as TextView? ?: missingView(R.id.tv_step_2)
            val tvStep3 = c_2.e(itemView, R.id.tv_step_3) as TextView? ?: missingView(R.id.tv_step_3)
            val tvStepContent =
                c_2.e(itemView, R.id.tv_step_content) as TextView? ?: missingView(R.id.tv_step_content)
            val tvTitle = c_2.e(itemView, R.id.tv_title) as TextView? ?: missingView(R.id.tv_title)

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            binding = FragmentIntroduceMigiiBinding(
                itemView as RelativeLayout, appBar, btnCancel, imgMinhHoa, rvHskStep,
                toolbar, tvStep1, tvStep2, tvStep3, tvStepContent, tvTitle
            )
        } else {
            (binding!!.getRoot().getParent() as? ViewGroup)?.removeView(binding!!.getRoot())
        }
        return binding!!.getRoot()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // Written under the key that onCreate reads back.
            putInt("saved_step_position", stepPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early once isReady is set, which this method does on its first pass, so
        // listeners and the adapter are not set up twice on the reused view.
        if (isReady) return
        isReady = true

        navController = Navigation.findNavController(view)

        // Pushes the toolbar down by the status bar height; when that height is zero or negative
        // the margins are left alone.
        if (prefs.getStatusBarHeight() > 0) {
            (binding!!.toolbar as Toolbar).layoutParams.also { params ->
                (params as AppBarLayout.LayoutParams).setMargins(0, prefs.getStatusBarHeight(), 0, 0)
            }
        }

        // Stops before any call to requireContext, which would throw if the fragment were
        // detached.
        if (!isAdded) return

        (binding!!.btnCancel as CardView).setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_green_blue_30
            )
        )

        // The positions in this list, 0 to 2, match the cases in showStep, so a tapped label maps
        // directly to its step.
        val stepList = arrayListOf(
            "${getString(R.string.step)} 1",
            "${getString(R.string.step)} 2",
            "${getString(R.string.step)} 3"
        )

        (binding!!.rvHskStep as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Null values from the callback are dropped, and the others go through stepListener.
            // The adapter also receives the current stepPosition.
            adapter = ResultAdapter(requireContext(), stepList, IdCallback { step -> if (step != null) stepListener(step) }, stepPosition)
            setHasFixedSize(true)
        }

        // Draws the restored or initial step without waiting for a tap.
        showStep(stepPosition)

        (binding!!.btnCancel as CardView).setOnClickListener {
            // Close uses the same back dispatch path as the system back key.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Only steps 0, 1 and 2 are handled; any other value leaves the screen unchanged. Steps 0 and
     * 1 pick their illustration by whether the language string equals "vi". Step 2 has no image.
     */
    fun showStep(step: Int) {
        if(!isAdded) return
        when (step) {
            0 -> {
                updateStepStyles(true, false, false)
                (binding!!.tvStepContent as TextView).text = getString(R.string.step_migii_content_1)
                (binding!!.imgMinhHoa as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (getString(R.string.language) == "vi") 2131165888
                        else 2131165887
                    )
                )
                (binding!!.imgMinhHoa as ImageView).visibility = View.VISIBLE
            }

            1 -> {
                updateStepStyles(false, true, false)
                (binding!!.tvStepContent as TextView).text = getString(R.string.step_migii_content_2)
                (binding!!.imgMinhHoa as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (getString(R.string.language) == "vi") 2131165890
                        else 2131165889
                    )
                )
                (binding!!.imgMinhHoa as ImageView).visibility = View.VISIBLE
            }

            2 -> {
                updateStepStyles(false, false, true)
                (binding!!.tvStepContent as TextView).text = getString(R.string.step_migii_content_3)
                (binding!!.imgMinhHoa as ImageView).visibility = View.GONE
            }
        }
    }

    /**
     * Callers pass exactly one true flag. For example, showStep(1) makes tvStep2 bold and colors
     * it text-black under theme value 0, or white under any other theme. tvStep1 and tvStep3
     * become regular gray.
     */
    fun updateStepStyles(step1: Boolean, step2: Boolean, step3: Boolean) {
        if(!isAdded) return
        // Màu chữ: đậm nếu active, xám nếu inactive
        (binding!!.tvStep1 as TextView).setTextColor(
            ContextCompat.getColor(
                requireContext(), if (step1) {
                    // Theme value 0 picks the dark text color, and any other value picks white.
                    if (prefs.getThemeValue() == 0) R.color.colorTextBlack
                    else R.color.colorWhite
                } else R.color.colorGray
            )
        )
        (binding!!.tvStep2 as TextView).setTextColor(
            ContextCompat.getColor(
                requireContext(), if (step2) {
                    if (prefs.getThemeValue() == 0) R.color.colorTextBlack
                    else R.color.colorWhite
                } else R.color.colorGray
            )
        )
        (binding!!.tvStep3 as TextView).setTextColor(
            ContextCompat.getColor(
                requireContext(), if (step3) {
                    if (prefs.getThemeValue() == 0) R.color.colorTextBlack
                    else R.color.colorWhite
                } else R.color.colorGray
            )
        )

        // Font: đậm nếu active, nhạt nếu inactive
        (binding!!.tvStep1 as TextView).typeface =
            ResourcesCompat.getFont(requireContext(), if (step1) R.font.svn_avo_bold else R.font.svn_avo)
        (binding!!.tvStep2 as TextView).typeface =
            ResourcesCompat.getFont(requireContext(), if (step2) R.font.svn_avo_bold else R.font.svn_avo)
        (binding!!.tvStep3 as TextView).typeface =
            ResourcesCompat.getFont(requireContext(), if (step3) R.font.svn_avo_bold else R.font.svn_avo)
    }
}
