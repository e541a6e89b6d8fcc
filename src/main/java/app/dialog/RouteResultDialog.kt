/*
 * Shows a result dialog whose content is mostly built in code around a score chart. onCreateView
 * inflates the layout, requires the layout_chart view, and wraps the root in a MultiModeHelper
 * kept in binding. onViewCreated then reads screen width, lesson number, pass score, kind and a
 * JSON node list from the arguments. It parses the JSON with Gson through ChartNodeListToken and
 * dismisses the dialog when the list is empty or unparsable. Otherwise it adds four views to the
 * RelativeLayout exposed as binding.tertiary: a title, a card holding a heading, a
 * ScoreChartLayout and an axis label, and a button card labelled with the close string.
 * onViewCreated dereferences binding with !!, so it depends on onCreateView having run first.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.AutoSizeableTextView
import androidx.fragment.app.DialogFragment

import app.animation.ScoreChartLayout
import app.language.AppUtils
import app.media.decode.MultiModeHelper
import app.theory.adapter.ViewClickListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.ChartNode
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.util.ArrayList
import java.util.Locale

/**
 * Expects the arguments SCREEN_WIDTH, TYPE_POST, PASS_SCORE, KIND and NODE_DATA; requireArguments
 * throws if the dialog was shown with no arguments at all.
 */
class RouteResultDialog : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView and read with !! in onViewCreated, so it is non-null only once the
     * view exists.
     */
    var binding: MultiModeHelper? = null

    companion object {
        const val STATE_ID = 0
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or the theme would not
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns this view itself and the dialog
        // attaches it.
        val bindingContainer = inflater.inflate(R.layout.dialog_route_process_result, container, false)
        // Fails fast with the resource name instead of a bare null when the layout lacks
        // layout_chart.
        val layoutChart = bindingContainer.findViewById<RelativeLayout>(R.id.layout_chart)
                ?: throw NullPointerException(
                        "Missing required view with ID: " +
                                bindingContainer.resources.getResourceName(R.id.layout_chart)
                )
        // The layout root must be a CardView, or this cast throws ClassCastException.
        binding = MultiModeHelper(bindingContainer as CardView, bindingContainer, layoutChart, 6)
        return binding?.primary as View?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every integer argument defaults to -1 when absent; with that default, -1 * 80 / 100
        // truncates to 0, so the card width becomes 0.
        val screenWidth = requireArguments().getInt("SCREEN_WIDTH", -1)
        val id = requireArguments().getInt("TYPE_POST", -1)
        val passScore = requireArguments().getInt("PASS_SCORE", -1)
        val section = requireArguments().getString("KIND", "")
        val chartNodes = requireArguments().getString("NODE_DATA", "")

        // An empty or absent NODE_DATA ends the dialog before any view is built.
        if (chartNodes.isEmpty()) {
            dismiss()
            return
        }

        // Integer percentage of the screen width, e.g. 1080 * 80 / 100 = 864.
        val cardViewChartWidth = screenWidth * 80 / 100

        val chartNodeListToken = ChartNodeListToken()
        // The subclass keeps the full generic list type at runtime, which a plain class literal
        // would lose.
        val chartNodeType = chartNodeListToken.type

        val nodeData: ArrayList<ChartNode>? =
                if (chartNodes.isNotEmpty()) {
                    // Malformed JSON is turned into null and handled the same way as a missing
                    // list, instead of crashing.
                    try {
                        Gson().fromJson(chartNodes, chartNodeType)
                    } catch (ex: JsonSyntaxException) {
                        null
                    }
                } else {
                    null
                }
        // Covers both the parse failure and JSON whose content is null.
        if (nodeData == null) {
            dismiss()
            return
        }
        // The other margins are multiples of margin4; e.g. if margin4 converts to 12 px, margin12
        // = 36, margin20 = 60, margin24 = 72 and marginY100 = 22 × 12 = 264.
        val margin4 = AppUtils.toDensityPixels(requireContext(), 4)
        val margin12 = margin4 * 3
        val margin10 = AppUtils.toDensityPixels(requireContext(), 10)
        val margin20 = margin4 * 5
        val margin24 = margin4 * 6
        val marginY100 = margin4 * 22

        val textViewTitle = TextView(context)
        // The id is set so the chart card can be placed BELOW this title.
        textViewTitle.id = R.id.tvTitleLesson
        val params1 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params1.setMargins(margin20, margin24, margin20, margin4)
        textViewTitle.layoutParams = params1
        textViewTitle.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
        textViewTitle.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGreen_3
                )
        )
        textViewTitle.textSize = 16f
        // Joins the formatted lesson label for id and the label for the kind string with ": ".
        textViewTitle.text = String.format(
                "%s: %s",
                String.format(getString(R.string.lesson_number), id),
                AppUtils.getKindLabel(requireContext(), section)
        )

        (binding!!.tertiary as RelativeLayout).addView(textViewTitle)

        // The chart card's id is needed by the close button's BELOW rule further down.
        val cardViewChart = androidx.cardview.widget.CardView(requireContext(), null)
        cardViewChart.id = R.id.cardChart
        val params2 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params2.addRule(RelativeLayout.BELOW, textViewTitle.id)
        params2.setMargins(margin24, margin12, margin24, margin4)
        cardViewChart.layoutParams = params2

        (binding!!.tertiary as RelativeLayout).addView(cardViewChart)

        // Setting a drawable background replaces the CardView's own drawn background.
        cardViewChart.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_white_8
        )

        // The card's only child holds all chart views; CardView is a FrameLayout, hence the
        // FrameLayout params.
        val relativeLayout = RelativeLayout(context)
        val params0 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.layoutParams = params0
        cardViewChart.addView(relativeLayout)

        val textViewTitleStart = TextView(context)
        textViewTitleStart.id = R.id.txStart
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The heading's id anchors the chart's BELOW rule.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.setMargins(margin24, margin20, 0, 0)
        textViewTitleStart.layoutParams = params
        textViewTitleStart.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.svn_avo)
        textViewTitleStart.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGray
                )
        )
        textViewTitleStart.textSize = 16f
        textViewTitleStart.text = getString(R.string.result_evaluate)

        relativeLayout.addView(textViewTitleStart)

        // The chart gets the card width minus marginY100, e.g. 864 - 264 = 600 px with the numbers
        // above.
        val scoreChartLayout = ScoreChartLayout(
                context,
                cardViewChartWidth - marginY100,
                nodeData,
                passScore
        )
        scoreChartLayout.id = R.id.lineChart
        val paramsY = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The negative top margin pulls the chart up by margin24, so it overlaps the space under
        // the heading.
        paramsY.setMargins(margin20, -margin24, 0, margin24)
        paramsY.addRule(RelativeLayout.BELOW, textViewTitleStart.id)
        scoreChartLayout.layoutParams = paramsY
        relativeLayout.addView(scoreChartLayout)

        // The axis label width is one column of the chart, with at least five columns
        var nodeSize = nodeData.size
        if (nodeSize < 5) {
            nodeSize = 5
        }
        val textViewTitleScore = TextView(context)
        // E.g. with 3 nodes (raised to 5), width 864, marginY100 264, margin20 60 and margin24 72:
        // (864 - 264 - 60) / 5 + 72 = 180 px wide and 60 px tall.
        val paramsXY = RelativeLayout.LayoutParams(
                (cardViewChartWidth - marginY100 - margin20) / nodeSize + margin24,
                margin20
        )
        // The label sits at the chart's bottom-left, and the negative margins shift it 2 × margin4
        // left and margin4 below that corner.
        paramsXY.addRule(RelativeLayout.ALIGN_LEFT, scoreChartLayout.id)
        paramsXY.addRule(RelativeLayout.ALIGN_BOTTOM, scoreChartLayout.id)
        paramsXY.setMargins(-margin4 * 2, 0, 0, -margin4)
        textViewTitleScore.layoutParams = paramsXY
        // Lowercases the day string with Locale.ROOT so locale-specific case rules, such as the
        // Turkish dotted i, do not alter it.
        textViewTitleScore.text = String.format(
                "%s / %s",
                getString(R.string.score),
                getString(R.string.day).lowercase(Locale.ROOT)
        )

        // A single line plus uniform autosize from 6 to 11 sp in steps of 1 keeps the text inside
        // the fixed label width.
        textViewTitleScore.maxLines = 1
        // From API 27 the framework TextView method is used; below that, autosize applies only if
        // the view implements AutoSizeableTextView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            textViewTitleScore.setAutoSizeTextTypeUniformWithConfiguration(
                    6,
                    11,
                    1, TypedValue.COMPLEX_UNIT_SP
            )
        } else if (textViewTitleScore is AutoSizeableTextView) {
            (textViewTitleScore as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                    6,
                    11,
                    1, TypedValue.COMPLEX_UNIT_SP
            )
        }
        textViewTitleScore.gravity = Gravity.CENTER_VERTICAL
        textViewTitleScore.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
        textViewTitleScore.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGray
                )
        )

        relativeLayout.addView(textViewTitleScore)

        // The button card goes below the chart card, centered, and sizes itself to its text child.
        val btnViewResult = androidx.cardview.widget.CardView(requireContext(), null)
        val btnParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        btnParams.setMargins(0, margin24, 0, margin24)
        btnParams.addRule(RelativeLayout.BELOW, cardViewChart.id)
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        btnViewResult.layoutParams = btnParams
        btnViewResult.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_green_blue_30
        )
        (binding!!.tertiary as RelativeLayout).addView(btnViewResult)
        // The click is handled by ViewClickListener, which receives code 12 and this fragment.
        btnViewResult.setOnClickListener(ViewClickListener(12, this))

        val tvViewResult = TextView(context)
        tvViewResult.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        tvViewResult.text = getString(R.string.close)
        // Resolves the theme's selectableItemBackground to a resource id for touch feedback on the
        // label; resolveRefs true follows references down to the final resource.
        val outValue = TypedValue()
        requireContext().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
        )
        tvViewResult.setBackgroundResource(outValue.resourceId)
        tvViewResult.typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo)
        tvViewResult.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                )
        )
        tvViewResult.textSize = 15f
        // Because the card wraps its content, this padding sets the button's visible size.
        tvViewResult.setPadding(margin24, margin10, margin24, margin12)
        btnViewResult.addView(tvViewResult)
    }
}
