/*
 * Shows a screen where the user picks a target among three options and preselects one from a
 * stored test score. onCreateView builds a ScreenHolder of views once and reuses it later.
 * onViewCreated then sizes the artwork to the screen shape and computes scorePercent from a saved
 * JSON result. It uses prefs.targetRoute to choose which options appear and passes a level code to
 * setLevelButtons, which styles the chosen option. The three options and the continue button get
 * TestLevelClickListener instances tagged 0 to 3 and holding this fragment.
 */
package app.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.banner.events.IdCallback
import app.base.BaseFragment
import app.ui.binding.ScreenHolder
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.route.ResultTestLevelRouteObject2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class ChooseTargetLevelFragment : BaseFragment() {

    /**
     * Built on the first onCreateView and kept after the view is destroyed, so later onCreateView
     * calls return the same views instead of inflating again.
     */
    @JvmField var binding: ScreenHolder? = null
    var viewModel: IdCallback? = null
    /**
     * Holds the result parsed from the "jsonTestLevelSyncLate" preference, or null when that
     * preference is empty or does not parse.
     */
    @JvmField var testResult: ResultTestLevelRouteObject2? = null
    /**
     * Defaults to 40 when no stored result exists. That is below the 85 threshold, so the lower
     * level code of each mode is chosen.
     */
    @JvmField var scorePercent = 40
    /**
     * Copied from prefs.targetRoute. Only 1, 2 and 3 change the screen. Any other value leaves
     * visibility and styling as inflated.
     */
    @JvmField var testMode = 0;
    /**
     * The last level code passed to setLevelButtons, including codes outside 1 to 7 that style
     * nothing.
     */
    @JvmField var currentLevel = 0;
    companion object {
        const val MARKER = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only once. On reuse, the root is detached from its previous parent first,
        // because a view that still has a parent cannot be added to a new container.
        if (binding == null) {
            val screen = inflater.inflate(R.layout.fragment_choose_target_level, container, false)
            // A missing view fails the same way a generated view binding does
            fun <T : View> requireChild(id: Int): T = screen.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + screen.resources.getResourceName(id))
            // The root is passed twice, once cast to RelativeLayout and once as a plain View. The
            // cast throws if the layout's root is not a RelativeLayout.
            binding = ScreenHolder(
                screen as RelativeLayout,
                requireChild<CardView>(R.id.btn_continue),
                requireChild<ImageView>(R.id.img_back_bottom),
                requireChild<ImageView>(R.id.iv_top_onboard_3),
                screen,
                requireChild<ProgressBar>(R.id.pb_loading),
                requireChild<TextView>(R.id.tv_180),
                requireChild<TextView>(R.id.tv_30),
                requireChild<TextView>(R.id.tv_90),
                requireChild<TextView>(R.id.tv_continue),
                requireChild<TextView>(R.id.tv_recommend),
                requireChild<TextView>(R.id.tv_title_onboard_3),
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only while isReady is false and then sets it true. When onViewCreated runs
        // again with the reused binding, the listeners and styling already on those views are
        // kept.
        if (!isReady) {
            isReady = true

            binding!!.btnContinue.let {
                it?.background = requireContext().getDrawable(R.drawable.bg_button_green_blue_30_v2)
            }
            // The ratio of height to width decides the layout. For example, 2400/1080 ≈ 2.22 takes
            // the tall branch and 1920/1200 = 1.6 takes the short one.
            val rateScreen = prefs.heightScreen.toDouble() / prefs.widthScreen
            // The top image is only shown on tall screens
            if (rateScreen >= 1.7f) {
                binding!!.ivTopOnboard3.let {
                    it?.visibility = View.VISIBLE
                }
                // FIT_END keeps the bottom image's aspect ratio and pins it to the end edge.
                // FIT_XY on short screens stretches it to fill the view.
                binding!!.imgBackBottom?.scaleType = ImageView.ScaleType.FIT_END
            } else {
                binding!!.ivTopOnboard3.let {
                    it?.visibility = View.GONE
                }
                binding!!.imgBackBottom?.scaleType = ImageView.ScaleType.FIT_XY
            }
            // getString may return null, so null and "" are both treated as no saved result and
            // scorePercent keeps its current value.
            if ((prefs.preferences.getString("jsonTestLevelSyncLate", "") ?: "").isNotEmpty()) {
                // Malformed JSON is caught and turned into null, so the screen still opens with
                // the default score.
                testResult = try {
                    Gson().fromJson(prefs.preferences.getString(
                            "jsonTestLevelSyncLate", ""
                        ) ?: "", ResultTestLevelRouteObject2::class.java)
                } catch (ex: JsonSyntaxException) {
                    null
                }
                if (testResult != null) {
                    // This is integer division, truncated toward zero. For example, 17 correct of
                    // 20 gives 1700/20 = 85, which reaches the threshold, while 16 of 20 gives 80.
                    scorePercent = testResult!!.numberCorrect * 100 / testResult!!.numberQues
                }
            }
            testMode = prefs.targetRoute;
            // Each mode maps to two level codes, the higher one when scorePercent ≥ 85: mode 1
            // gives 2 or 1, mode 2 gives 5 or 4, and mode 3 gives 7 or 6. The tv30 option is
            // visible only in mode 1.
            when (testMode) {
                1 -> {
                    binding!!.tv30.let {
                        it?.visibility = View.VISIBLE
                    }
                    binding!!.tv90.let {
                        it?.visibility = View.VISIBLE
                    }

                    binding!!.tv180.let {
                        it?.visibility = View.VISIBLE
                    }

                    if (scorePercent >= 85) {
                        setLevelButtons(2)
                    } else {
                        setLevelButtons(1)
                    }

                }
                2 -> {
                    binding!!.tv30.let {
                        it?.visibility = View.GONE
                    }
                    binding!!.tv90.let {
                        it?.visibility = View.VISIBLE
                    }
                    binding!!.tv180.let {
                        it?.visibility = View.VISIBLE
                    }

                    if (scorePercent >= 85) {
                        setLevelButtons(5)
                    } else {
                        setLevelButtons(4)
                    }
                }
                3 -> {
                    binding!!.tv30.let {
                        it?.visibility = View.GONE
                    }
                    binding!!.tv90.let {
                        it?.visibility = View.VISIBLE
                    }
                    binding!!.tv180.let {
                        it?.visibility = View.VISIBLE
                    }

                    if (scorePercent >= 85) {
                        setLevelButtons(7)
                    } else {
                        setLevelButtons(6)
                    }


                }
            }

            // The listeners are attached whatever the mode, including to tv30 when it is GONE. The
            // indices 0, 1 and 2 follow the tv30, tv90 and tv180 order, and 3 is the continue
            // button.
            binding!!.tv30.let {
                it?.setOnClickListener(TestLevelClickListener(this, 0))
            }
            binding!!.tv90.let {
                it?.setOnClickListener(TestLevelClickListener(this, 1))
            }
            binding!!.tv180.let {
                it?.setOnClickListener(TestLevelClickListener(this, 2))
            }
            binding!!.btnContinue.let {
                it?.setOnClickListener(TestLevelClickListener(this, 3))
            }

        }
    }

    /**
     * Styles the option selected by a level code. Codes 1, 4 and 6 select tv180, codes 2, 5 and 7
     * select tv90, and code 3 selects tv30. The selected view gets the filled background, bold
     * font and white text, and the others get the plain background, normal font and black text.
     * Drawables, colors and fonts are looked up on every call, so this needs an attached context.
     */
    fun setLevelButtons(level: Int) {
        val bg =  requireContext().getDrawable( R.drawable.bg_button_green_blue_30)
        val bgDeSelected = requireContext().getDrawable( R.drawable.bg_button_while_20)
        val colorText = ContextCompat.getColor(requireContext(), R.color.colorTextBlack)
        val colorTextWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorTextGray = ContextCompat.getColor(requireContext(), R.color.colorGray_2)

        val textBold = ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
        val textNormal = ResourcesCompat.getFont(requireContext(), R.font.svn_avo)

        when (level) {
            1 -> {
                binding!!.tv180.let {
                    it?.background = bg
                    it?.typeface =  textBold
                    it?.setTextColor(colorTextWhite)
                }
                binding!!.tv90.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }
                // tv30 is restyled only in mode 1, the only mode where onViewCreated shows it. In
                // other modes it keeps whatever styling it had.
                if(testMode == 1) {
                    binding!!.tv30.let {
                        it?.background = bgDeSelected
                        it?.typeface =  textNormal
                        it?.setTextColor(colorText)
                        // This overrides the black text just set, so below 85 the tv30 option
                        // reads gray.
                        if(scorePercent < 85) {
                            it?.setTextColor(colorTextGray)
                        }
                    }
                }

                // At 85 or more the tv180 option is grayed. For example, a score of 90 in mode 2
                // gives code 5: tv90 is selected, and tv180 gets the plain background with gray
                // text.
                if(scorePercent >= 85) {
                    binding!!.tv180.let {
                        it?.setTextColor(colorTextGray)
                    }
                }
            }
            // Level code 2 selects tv90. It has the same structure as code 1 with tv90 and tv180
            // swapped.
            2 -> {
                binding!!.tv90.let {
                    it?.background = bg
                    it?.typeface =  textBold
                    it?.setTextColor(colorTextWhite)
                }
                binding!!.tv180.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }
                if(testMode == 1) {
                    binding!!.tv30.let {
                        it?.background = bgDeSelected
                        it?.typeface =  textNormal
                        it?.setTextColor(colorText)
                        if(scorePercent < 85) {
                            it?.setTextColor(colorTextGray)
                        }
                    }
                }

                if(scorePercent >= 85) {
                    binding!!.tv180.let {
                        it?.setTextColor(colorTextGray)
                    }
                }
            }
            // Level code 3 is the only case that styles tv30 in any mode and selects it.
            // onViewCreated never passes 3.
            3 -> {
                binding!!.tv30.let {
                    it?.background = bg
                    it?.typeface =  textBold
                    it?.setTextColor(colorTextWhite)
                }
                binding!!.tv180.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }
                binding!!.tv90.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }

                // If tv30 is selected with a score below 85, its text becomes gray on top of the
                // filled background.
                if(scorePercent < 85) {
                    binding!!.tv30.let {
                        it?.setTextColor(colorTextGray)
                    }
                }

                // If the score is 85 or more, tv180 is grayed here even though it was just
                // deselected.
                if(scorePercent >= 85) {
                    binding!!.tv180.let {
                        it?.setTextColor(colorTextGray)
                    }
                }

            }

            // Level code 4 selects tv180. onViewCreated uses it in mode 2 when the score is below
            // 85.
            4 -> {
                binding!!.tv180.let {
                    it?.background = bg
                    it?.typeface =  textBold
                    it?.setTextColor(colorTextWhite)
                }
                binding!!.tv90.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }
                if(testMode == 1) {
                    binding!!.tv30.let {
                        it?.background = bgDeSelected
                        it?.typeface =  textNormal
                        it?.setTextColor(colorText)
                        if(scorePercent < 85) {
                            it?.setTextColor(colorTextGray)
                        }
                    }
                }

                if(scorePercent >= 85) {
                    binding!!.tv180.let {
                        it?.setTextColor(colorTextGray)
                    }
                }
            }

            // Level code 5 selects tv90. onViewCreated uses it in mode 2 when the score is at
            // least 85.
            5 -> {
                binding!!.tv90.let {
                    it?.background = bg
                    it?.typeface =  textBold
                    it?.setTextColor(colorTextWhite)
                }
                binding!!.tv180.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }
                if(testMode == 1) {
                    binding!!.tv30.let {
                        it?.background = bgDeSelected
                        it?.typeface =  textNormal
                        it?.setTextColor(colorText)
                        if(scorePercent < 85) {
                            it?.setTextColor(colorTextGray)
                        }
                    }
                }

                if(scorePercent >= 85) {
                    binding!!.tv180.let {
                        it?.setTextColor(colorTextGray)
                    }
                }

            }

            // Level code 6 selects tv180. onViewCreated uses it in mode 3 when the score is below
            // 85.
            6 -> {
                binding!!.tv180.let {
                    it?.background = bg
                    it?.typeface =  textBold
                    it?.setTextColor(colorTextWhite)
                }
                binding!!.tv90.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }
                if(testMode == 1) {
                    binding!!.tv30.let {
                        it?.background = bgDeSelected
                        it?.typeface =  textNormal
                        it?.setTextColor(colorText)
                        if(scorePercent < 85) {
                            it?.setTextColor(colorTextGray)
                        }
                    }
                }

                if(scorePercent >= 85) {
                    binding!!.tv180.let {
                        it?.setTextColor(colorTextGray)
                    }
                }
            }

            // Level code 7 selects tv90. onViewCreated uses it in mode 3 when the score is at
            // least 85.
            7 -> {

                binding!!.tv90.let {
                    it?.background = bg
                    it?.typeface =  textBold
                    it?.setTextColor(colorTextWhite)
                }
                binding!!.tv180.let {
                    it?.background = bgDeSelected
                    it?.typeface =  textNormal
                    it?.setTextColor(colorText)
                }
                if(testMode == 1) {
                    binding!!.tv30.let {
                        it?.background = bgDeSelected
                        it?.typeface =  textNormal
                        it?.setTextColor(colorText)
                        if(scorePercent < 85) {
                            it?.setTextColor(colorTextGray)
                        }
                    }
                }
                if(scorePercent >= 85) {
                    binding!!.tv180.let {
                        it?.setTextColor(colorTextGray)
                    }
                }



            }

        }
        // Recorded even when the code matched no case, so currentLevel can hold a value that
        // changed nothing on screen.
        currentLevel = level
        Log.d("check_level", "level = ${level}_${testMode}");
    }


}
