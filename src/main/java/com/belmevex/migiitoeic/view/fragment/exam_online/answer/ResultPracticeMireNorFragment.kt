/*
 * Shows the result of an online practice exam: onCreate parses a JSON string from the fragment
 * arguments into resultData, and onViewCreated reads it to fill in the score, percentage, pass or
 * fail picture and rank texts. onCreate must run first, because onViewCreated only reads
 * resultData. onCreateView inflates and binds the layout on the first call only, and later calls
 * hand back the same root. The isReady flag makes the one-time setup in onViewCreated run once per
 * fragment instance. Because the view is reused, the texts and click listeners set on that first
 * pass stay in place.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.answer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import databinding.FragmentResultPracticeExamOnlineBinding
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectResultSendTestOnline
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.examresult.PracticeResultClickListener
import speaking.BackgroundFactory
import app.viewmodel.AppEventViewModel

class ResultPracticeMireNorFragment : BaseFragment() {

    private var binding: FragmentResultPracticeExamOnlineBinding? = null
    /**
     * Stays null when the argument is missing, empty or not valid JSON; in that case only the
     * click listeners are set up.
     */
    @JvmField var resultData: ObjectResultSendTestOnline? = null
    @JvmField var isViewSetUp = false
    val viewModel: AppEventViewModel by activityViewModels()

    companion object {
        const val DEFAULT_SCORE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val jsonResult = bundle.getString("JSON_RESULT", "")
            if (jsonResult.isNotEmpty()) {
                // Malformed JSON is caught and turned into null, so a bad argument shows a blank
                // result instead of crashing the fragment.
                resultData = try {
                    Gson().fromJson(jsonResult, ObjectResultSendTestOnline::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives each view, so the layout is inflated only once for this fragment
        // instance.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_result_practice_exam_online, container, false)
            // Bind the layout's views; fail with the id of the first one that is missing.
            var id = R.id.btn_back
            binding = run findViews@{
                val btnBack = c_2.e(view, id) as ImageView? ?: return@findViews null
                id = R.id.btn_continue
                val btnContinue = c_2.e(view, id) as TextView? ?: return@findViews null
                id = R.id.card_continue
                val cardContinue = c_2.e(view, id) as CardView? ?: return@findViews null
                id = R.id.frame_card
                val frameCard = c_2.e(view, id) as FrameLayout? ?: return@findViews null
                id = R.id.iv_result
                val ivResult = c_2.e(view, id) as ImageView? ?: return@findViews null
                id = R.id.layout_pb
                val layoutPb = c_2.e(view, id) as FrameLayout? ?: return@findViews null
                id = R.id.layout_title
                val layoutTitle = c_2.e(view, id) as CardView? ?: return@findViews null
                id = R.id.linear_get_certificate
                val linearGetCertificate = c_2.e(view, id) as LinearLayout? ?: return@findViews null
                id = R.id.pb_result
                val pbResult = c_2.e(view, id) as ProgressBar? ?: return@findViews null
                id = R.id.tv_box
                val tvBox = c_2.e(view, id) as TextView? ?: return@findViews null
                id = R.id.tv_percent
                val tvPercent = c_2.e(view, id) as TextView? ?: return@findViews null
                id = R.id.tv_result
                val tvResult = c_2.e(view, id) as TextView? ?: return@findViews null
                id = R.id.tv_title
                val tvTitle = c_2.e(view, id) as TextView? ?: return@findViews null
                id = R.id.tv_topic
                val tvTopic = c_2.e(view, id) as TextView? ?: return@findViews null
                id = R.id.tv_type
                val tvType = c_2.e(view, id) as TextView? ?: return@findViews null
                // The inflated root has to be a ConstraintLayout, or this cast throws
                // ClassCastException.
                FragmentResultPracticeExamOnlineBinding(
                    view as ConstraintLayout, btnBack, btnContinue, cardContinue, frameCard,
                    ivResult, layoutPb, layoutTitle, linearGetCertificate, pbResult, tvBox,
                    tvPercent, tvResult, tvTitle, tvTopic, tvType
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This guard keeps the setup from running again when the view is recreated; the reused
        // binding already holds the texts and listeners from the first pass.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)

            // The margin is pushed down by the status bar height only when a positive height is
            // known; otherwise the layout margin is left as it is.
            if (prefs.statusBarHeight > 0) {
                val layoutParams = (binding!!.iconOne.layoutParams as ConstraintLayout.LayoutParams)
                layoutParams.setMargins(0, prefs.statusBarHeight, 0, 0)
            }

            if (isAdded && resultData != null) {
                binding!!.frameContainer.background = BackgroundFactory.createBackground(
                    requireContext(), R.color.colorPrimary, 30f
                )

                // Null parts or null part scores count as 0, and a null event or null list makes
                // the total null, which skips the whole score block.
                val totalScore =
                    resultData?.event?.result_score_parts?.sumOf { it?.score?.toInt() ?: 0 }
                val maxScore = resultData?.event?.score?.toInt()
                if (totalScore != null && maxScore != null) {
                    // Integer division rounds down. For example, 37 of 80 gives 3700 / 80 = 46. A
                    // max score of 0 shows 0% instead of dividing by zero.
                    val percent = if (maxScore != 0) (totalScore * 100) / maxScore else 0
                    // Any percentage below 50 shows the fail drawable; exactly 50 counts as a
                    // pass.
                    binding!!.iconTwo.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (percent < 50) R.drawable.il_exam_students_fail_male else R.drawable.il_exam_students_pass_male
                        )
                    )

                    // The result string is formatted with the total first and the max score
                    // second.
                    binding!!.iconFive.text =
                        getString(R.string.result).format(totalScore, maxScore)
                    binding!!.titleText.text = "$percent%"
                    binding!!.iconFour.progress = percent
                }

                // Ranks 1 and 2 get their own texts, and any other value, including 0 or a
                // negative number, falls through to the top 3 texts. A null rank leaves all three
                // views unchanged.
                resultData?.event?.rank_index?.toInt()?.let {
                    when (it) {
                        1 -> {
                            binding!!.toolbar.text = getString(R.string.exam_online_top_1_title)
                            binding!!.contentLayout.text =
                                getString(R.string.exam_online_top_1_content)
                            binding!!.labelTwo.text = getString(R.string.exam_online_top_1_box)
                        }

                        2 -> {
                            binding!!.toolbar.text = getString(R.string.exam_online_top_2_title)
                            binding!!.contentLayout.text =
                                getString(R.string.exam_online_top_2_content)
                            binding!!.labelTwo.text = getString(R.string.exam_online_top_2_box)
                        }

                        else -> {
                            binding!!.toolbar.text = getString(R.string.exam_online_top_3_title)
                            binding!!.contentLayout.text =
                                getString(R.string.exam_online_top_3_content)
                            binding!!.labelTwo.text = getString(R.string.exam_online_top_3_box)
                        }
                    }
                }
            }

            // One listener class serves all three views, and the integer tells it which view was
            // clicked. The listeners are attached even when no result was parsed.
            binding!!.iconOne.setOnClickListener(
                PracticeResultClickListener(
                    this,
                    0
                )
            )
            binding!!.frameContainer.setOnClickListener(
                PracticeResultClickListener(
                    this,
                    1
                )
            )
            binding!!.iconThree.setOnClickListener(
                PracticeResultClickListener(
                    this,
                    2
                )
            )
        }
    }
}
