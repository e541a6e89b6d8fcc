/*
 * Shows a bottom-sheet summary of a study route, parsed from the JSON string the caller puts in
 * the companion field routeJson before showing the dialog. onCreateView inflates the layout and
 * binds its views, and onViewCreated reads the binding to fill them. For a completed kind, it
 * builds a score chart from the "evaluate" steps. Otherwise it lists the results of the finished
 * day. In both cases it then lists the tasks of the next day. onDismiss clears routeJson, so every
 * new show needs fresh JSON.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import app.animation.ScoreChartLayout
import app.language.AppPreferences
import app.language.AppUtils
import app.tasks.BaseBottomSheetDialogFragment
import app.ui.binding.FragmentMireNorEventBinding
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.ChartNode
import com.belmevex.migiitoeic.model.route.RouteNextDayObject
import java.util.Locale

class RouteNextDayDialog : BaseBottomSheetDialogFragment() {
	/**
	 * Set only in onCreateView; onViewCreated relies on it with !!.
	 */
	private var binding: FragmentMireNorEventBinding? = null
	private var screenHelper: AppPreferences? = null
	var callback: IdCallback? = null

	/**
	 * The style must be set here, before the dialog is built after onCreate, or the bottom-sheet
	 * theme is not applied.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.dialog_route_next_day, container, false)
		// Binds every view of the layout; yields the id of the first one that is missing
		val missingId = run {
			val btnClose = ViewBindings.findChildViewById<CardView>(view, R.id.btn_close)
				?: return@run R.id.btn_close
			val btnExplain = ViewBindings.findChildViewById<CardView>(view, R.id.btn_explain)
				?: return@run R.id.btn_explain
			val root = view as CardView
			val icLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_logo)
				?: return@run R.id.ic_logo
			val layoutChart = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_chart)
				?: return@run R.id.layout_chart
			val tvComplete = ViewBindings.findChildViewById<TextView>(view, R.id.tv_complete)
				?: return@run R.id.tv_complete
			val tvContentNext = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content_next)
				?: return@run R.id.tv_content_next
			val tvDay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_day)
				?: return@run R.id.tv_day
			val tvDayNext = ViewBindings.findChildViewById<TextView>(view, R.id.tv_day_next)
				?: return@run R.id.tv_day_next
			val tvKind = ViewBindings.findChildViewById<TextView>(view, R.id.tv_kind)
				?: return@run R.id.tv_kind
			val tvKindNext = ViewBindings.findChildViewById<TextView>(view, R.id.tv_kind_next)
				?: return@run R.id.tv_kind_next
			val tvNext = ViewBindings.findChildViewById<TextView>(view, R.id.tv_next)
				?: return@run R.id.tv_next
			val tvResult = ViewBindings.findChildViewById<TextView>(view, R.id.tv_result)
				?: return@run R.id.tv_result
			val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
				?: return@run R.id.tv_title
			binding = FragmentMireNorEventBinding(
				root, btnClose, btnExplain, root, icLogo, layoutChart,
				tvComplete, tvContentNext, tvDay, tvDayNext, tvKind, tvKindNext, tvNext,
				tvResult, tvTitle
			)
			// Returns from onCreateView itself, so the run block yields a value only when some
			// lookup failed.
			return root
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Its widthScreen sizes the chart below.
		screenHelper = AppPreferences(requireContext())
		val b = binding!!
		b.btnClose.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)
		b.btnExplain.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30_v2)

		// Only JsonSyntaxException is caught. Malformed JSON and an empty routeJson both give null
		// and close the dialog.
		val routeObject = try {
			if(routeJson.isNotEmpty())
				com.google.gson.Gson().fromJson(routeJson, RouteNextDayObject::class.java)
			else null
		} catch (e: com.google.gson.JsonSyntaxException){
			null
		}
		if (routeObject == null) {
			// Returns before any text or button listener is set, so the sheet closes with its
			// views left unfilled.
			dismiss()
			return
		}
		if (routeObject.isCompleteKind) {
			// Back presses and outside taps no longer close the sheet in this mode.
			isCancelable = false
			b.tvDay.visibility = View.GONE
			b.tvKind.visibility = View.GONE
			b.tvResult.visibility = View.GONE

			val complete = routeObject.routeItemComplete
			if(complete != null){
				Log.d("check_dialog", "check_type = ${complete.idRoute}")
				val detail = complete.detail
				if(detail != null){
					val nodeList = ArrayList<ChartNode>()
					// Numbers the chart nodes 1, 2, 3 across all days, counting only "evaluate"
					// steps. For example, if day 1 has practice and evaluate and day 2 has
					// evaluate, the nodes are pos 1 for day 1 and pos 2 for day 2. A missing score
					// plots as 0.
					var pos = 0
					detail.forEach { d ->
						d.process?.forEach { p ->
							if(p.type == "evaluate"){
								val node = ChartNode().apply {
									this.pos = ++pos
									day = d.day ?: 0
									exp = (p.result?.sumScore ?: 0).toFloat()
								}
								nodeList.add(node)
							}
						}
					}
					Log.d("check_dialog", "nodeList = ${nodeList.size}")
					if(nodeList.isNotEmpty()){
						// Integer arithmetic: a width of 1080 gives 864. A width of 0 skips the
						// chart altogether.
						val widthScreen = screenHelper!!.widthScreen * 80/100
						val pos = complete.posKind
						val kind = complete.kind!!
						val minScore = complete.minScore!!

						if (widthScreen != 0) {
							// Every spacing below is a multiple of this one value. If it is 8 px,
							// dp5 is 40, dp6 is 48 and dp22 is 176.
							val dp4 = AppUtils.toDensityPixels(requireContext(), 4)
							val dp3 = dp4 * 3
							val dp5 = dp4 * 5
							val dp6 = dp4 * 6
							val dp22 = dp4 * 22

							val tvTitleLesson = TextView(requireContext()).apply {
								// The id is needed because the card below is placed with a BELOW
								// rule on it.
								id = R.id.tvTitleLesson
								layoutParams = RelativeLayout.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT
								).apply {
									val marginStart = dp5
									val marginEnd = dp5
									setMargins(marginStart, dp3, marginEnd, dp4)
								}
								typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
								setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGreen_3))
								textSize = 16f
								text =
									String.format(
										"%s: %s",
										String.format(getString(R.string.lesson_number), pos),
										AppUtils.getKindLabel(requireContext(), kind)
									)
							}
							b.layoutChart.addView(tvTitleLesson)

							// CardView is a FrameLayout, which is why its child takes
							// FrameLayout.LayoutParams.
							val cardChart = CardView(requireContext(), null).apply {
								id = R.id.cardChart
								layoutParams = RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT,
								).apply {
									addRule(RelativeLayout.BELOW, tvTitleLesson.id)
									setMargins(dp6, dp3, dp6, dp4)
								}
								background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_white_8)
							}
							b.layoutChart.addView(cardChart)
							// Shadows b.layoutChart. This inner layout lives inside the card and
							// holds the caption, chart and axis label.
							val layoutChart = RelativeLayout(requireContext()).apply {
								layoutParams =
									FrameLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT
									)
							}
							cardChart.addView(layoutChart)

							val txStart = TextView(requireContext()).apply {
								id = R.id.txStart
								layoutParams = RelativeLayout.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT
								).apply {
									addRule(RelativeLayout.CENTER_HORIZONTAL)
									setMargins(dp6, dp5, 0, 0)
								}
								typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo)
								setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray))
								textSize = 16f
								text = getString(R.string.result_evaluate)
							}
							layoutChart.addView(txStart)

							// The chart gets the 80 percent width minus dp22, for example 864 -
							// 176 = 688 px.
							val chartNodeList = ScoreChartLayout(
								context,
								widthScreen - dp22,
								nodeList,
								minScore
							).apply {
								// The id is needed for the ALIGN_LEFT and ALIGN_BOTTOM rules of
								// the axis label.
								id = R.id.lineChart
								layoutParams = RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT
								).apply {
									setMargins(dp5, -dp6, 0, dp6)
									addRule(RelativeLayout.BELOW, txStart.id)
								}
							}
							layoutChart.addView(chartNodeList)

							val txtScoreDay = TextView(context)
							// The divisor is never below 5, so the label is at most one-fifth of
							// the width plus dp6. With 864 px and dp4 = 8, three nodes give 48 +
							// (864 - 176 - 40) / 5 = 48 + 129 = 177 px, while eight nodes give 48
							// + 81 = 129 px.
							val textWidth = dp6 + ((widthScreen - dp22 - dp5)/(if(nodeList.size < 5) 5 else nodeList.size))
							txtScoreDay.apply {
								layoutParams = RelativeLayout.LayoutParams(textWidth, dp5).apply {
									addRule(RelativeLayout.ALIGN_LEFT, chartNodeList.id)
									addRule(RelativeLayout.ALIGN_BOTTOM, chartNodeList.id)
									// The negative margins pull the label left of and below the
									// chart's bottom-left corner.
									setMargins(-dp4 * 2, 0, 0, -dp4)
								}
								text = "${getString(R.string.score)} / ${getString(R.string.day).lowercase(
									Locale.ROOT)}"
								setMaxLines(1)
								// Text shrinks from 11 sp down to 6 sp in 1 sp steps to fit one
								// line in the fixed width.
								TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
									this, 6, 11, 1, TypedValue.COMPLEX_UNIT_SP
								)
								gravity = Gravity.CENTER_VERTICAL
								typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
								setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray))
							}
							layoutChart.addView(txtScoreDay)
						}

					}
				}
			}
		} else {
			val day = routeObject.dayComplete
			if (day != null) {
				// The day number fills the day_number format, and a colon is appended.
				b.tvDay.text = String.format("%s:", String.format(getString(R.string.day_number), day.day))
				val process = day.process
				if(process != null){
					val sb = StringBuilder()
					// Each step that sets tvKind overwrites it, so the last such step wins. A
					// newline goes before every entry except the first, so the list has no leading
					// blank line.
					process.forEach { p ->
						when(p.type){
							"toeic" -> {
								// posTest is shown one-based: a posTest of 0 shows as test 1.
								b.tvKind.text = String.format(getString(R.string.lesson_test), day.posTest + 1)
								p.result?.let { result ->
									if (sb.toString().isNotEmpty()) {
										sb.append("\n")
									}
									sb.append(
										String.format(
											Locale.getDefault(),
											"• %s: %d/%d",
											getString(
												if (result.pass == 0)
													R.string.not_passed
												else R.string.passed
											),
											result.sumScore,
											result.maxScore
										)
									)
								}
							}
							"practice" -> {
								p.kind?.let { b.tvKind.text = AppUtils.getKindLabel(requireContext(), it) }
								if (sb.toString().isNotEmpty()) {
									sb.append("\n")
								}
								sb.append(
									String.format(
										"• %s: %s",
										getString(R.string.practice_text),
										String.format(
											getString(R.string.number_question_2),
											p.practicePerDay
										)
									)
								)
							}
							"evaluate" -> {
								p.kind?.let { b.tvKind.text = AppUtils.getKindLabel(requireContext(), it) }
								p.result?.let { r ->
									if (sb.toString().isNotEmpty()) {
										sb.append("\n")
									}
									sb.append(
										String.format(
											"• %s: %s",
											getString(R.string.evaluate),
											String.format(
												getString(
													if ((r.sumScore ?: 0) >= 2)
														R.string.scores_result
													else R.string.scores_result_2
												),
												r.sumScore
											)
										)
									)
								}
							}
						}
					}
					b.tvResult.text = sb.toString()
				}
			}
		}

		val dayNext = routeObject.dayNext
		if(dayNext != null){
			// Built the same way as the finished day, but it lists planned work rather than
			// results.
			b.tvDayNext.text = String.format("%s:", String.format(getString(R.string.day_number), dayNext.day))
			val sb = StringBuilder()
			val process = dayNext.process
			if(process != null) {
				process.forEach { p ->
					when(p.type){
						"toeic" -> {
							b.tvKindNext.text = String.format(getString(R.string.lesson_test), dayNext.posTest + 1)
							if (sb.toString().isNotEmpty()) {
								sb.append("\n")
							}
							// A TOEIC test step always shows a fixed 120 in time_number, whatever
							// the step holds.
							sb.append(String.format("• %s", String.format(getString(R.string.time_number), 120)))
						}
						"practice" -> {
							p.kind?.let { b.tvKindNext.text = AppUtils.getKindLabel(requireContext(), it) }
							if (sb.toString().isNotEmpty()) {
								sb.append("\n")
							}
							sb.append(
								String.format(
									"• %s: %s",
									getString(R.string.practice_text),
									String.format(getString(R.string.number_question_2), p.practicePerDay)
								)
							)
						}
						"evaluate" -> {
							p.kind?.let { b.tvKindNext.text = AppUtils.getKindLabel(requireContext(), it) }
							if (sb.toString().isNotEmpty()) {
								sb.append("\n")
							}
							sb.append(
								String.format(
									"• %s: %s",
									getString(R.string.evaluate),
									String.format(
										getString(R.string.time_number_2),
										p.time!! / 60
									)
								)
							)
						}
					}
				}
				b.tvContentNext.text = sb.toString()
			}
		}
		// Both buttons use the same listener type. The index 0 or 1 is the only difference between
		// these two calls.
		b.btnClose.setOnClickListener(PlayerControlClickListener(this, 0))
		b.btnExplain.setOnClickListener(PlayerControlClickListener(this, 1))
	}

	override fun onDismiss(dialog: DialogInterface) {
		// routeJson is shared by every instance through the companion object. Clearing it means a
		// later show without fresh JSON dismisses at once instead of reusing stale data; the same
		// dialog made again for a configuration change keeps it.
		if (activity?.isChangingConfigurations != true) routeJson = ""
		super.onDismiss(dialog)
	}

	companion object {
		/**
		 * Read once in onViewCreated. The caller must assign it before each show.
		 */
		var routeJson = ""
	}
}
