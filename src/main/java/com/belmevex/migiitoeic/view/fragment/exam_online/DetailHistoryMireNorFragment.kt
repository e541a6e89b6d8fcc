/*
 * Shows the details of one finished online exam event, decoded from the JSON string in the
 * "JSON_EXAM_ONLINE" argument during onCreate. onCreateView builds the view binding once and hands
 * the same root back on later calls. The first onViewCreated fills the header, image, dates and
 * counts from the event. After a 200 ms delay it starts the ranking request through MultiHolder,
 * passing this fragment to RankResultCallback and HistoryAction. Clicks go to
 * HistoryClickListener, which gets this fragment and an index. The public fields event,
 * firstIndex, secondIndex and isInitialized live on this shared fragment object, and event must be
 * decoded in onCreate before onViewCreated reads it.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ResourceCompat
import databinding.FragmentDetailHistoryExamOnlineBinding
import java.text.SimpleDateFormat
import java.util.Locale
import speaking.BackgroundFactory
import app.viewmodel.AppEventViewModel
import app.holder2.MultiHolder
import app.mirenor.HistoryAction
import app.mirenor.HistoryClickListener
import app.mirenor.RankResultCallback

class DetailHistoryMireNorFragment : BaseFragment() {

    companion object {
        /**
         * Both rank fields start at INITIAL_VALUE - 1, which is -1.
         */
        const val INITIAL_VALUE = 0
    }

    /**
     * activityViewModels scopes this model to the hosting activity, so other fragments in that
     * activity get the same instance.
     */
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * lateinit, and onCreateView checks ::binding.isInitialized, so the binding is created at most
     * once per fragment instance and outlives view recreation.
     */
    lateinit var binding: FragmentDetailHistoryExamOnlineBinding
    @JvmField
    var event: ObjectListEvent.Event? = null

    /** The user's rank and the number of ranked users, once the ranking has arrived (-1 before). */
    @JvmField
    var firstIndex = INITIAL_VALUE - 1
    @JvmField
    var secondIndex = INITIAL_VALUE - 1
    /** Set while a sheet (rank, share, certificate) is open, so a second one is not stacked. */
    @JvmField
    var isInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default "" covers a missing key, and null arguments skip decoding entirely.
        arguments?.getString("JSON_EXAM_ONLINE", "")?.let {
            if (it.isNotEmpty())
                event = try {
                    // Only JsonSyntaxException is caught here, so any other exception from Gson
                    // propagates out of onCreate.
                    Gson().fromJson(it, ObjectListEvent.Event::class.java) as ObjectListEvent.Event?
                } catch (ex: JsonSyntaxException) {
                    null
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_detail_history_exam_online, container, false)
            // Every required child is looked up in turn; the id of the first missing one is reported
            var id = R.id.app_bar
            val bound = run bind@{
                // Views that are looked up but never passed to the binding constructor (app_bar,
                // btn_gift, card_info, linear_2, linear_3, linear_rank, tool_bar, tv_title) still
                // have to be non-null here, or binding fails.
                c_2.e(view, id) as AppBarLayout? ?: return@bind null
                id = R.id.btn_back
                val btnBack = c_2.e(view, id) as ImageView? ?: return@bind null
                id = R.id.btn_gift
                c_2.e(view, id) as ImageView? ?: return@bind null
                id = R.id.btn_share_chart
                val btnShareChart = c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.btn_showAnswer
                val btnShowAnswer = c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.card_info
                c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.card_rank
                val cardRank = c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.card_view
                val cardView = c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.iv_background
                val ivBackground = c_2.e(view, id) as ImageView? ?: return@bind null
                id = R.id.layout_tool_bar
                val layoutToolBar = c_2.e(view, id) as RelativeLayout? ?: return@bind null
                id = R.id.linear_2
                c_2.e(view, id) as LinearLayout? ?: return@bind null
                id = R.id.linear_3
                c_2.e(view, id) as LinearLayout? ?: return@bind null
                id = R.id.linear_4
                val linear4 = c_2.e(view, id) as LinearLayout? ?: return@bind null
                id = R.id.linear_get_certificate
                val linearGetCertificate = c_2.e(view, id) as LinearLayout? ?: return@bind null
                id = R.id.linear_rank
                c_2.e(view, id) as LinearLayout? ?: return@bind null
                id = R.id.relative_result
                val relativeResult = c_2.e(view, id) as RelativeLayout? ?: return@bind null
                id = R.id.rv_rank
                val rvRank = c_2.e(view, id) as RecyclerView? ?: return@bind null
                id = R.id.spin_kit_record
                val spinKitRecord = c_2.e(view, id) as SpinKitView? ?: return@bind null
                id = R.id.tool_bar
                c_2.e(view, id) as Toolbar? ?: return@bind null
                id = R.id.tv_day_end
                val tvDayEnd = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_day_start
                val tvDayStart = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_finished
                val tvFinished = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_hour_end
                val tvHourEnd = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_hour_start
                val tvHourStart = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_info_ques
                val tvInfoQues = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_info_rank
                val tvInfoRank = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_info_result
                val tvInfoResult = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_info_time
                val tvInfoTime = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_name_his
                val tvNameHis = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_people
                val tvPeople = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_see_all
                val tvSeeAll = c_2.e(view, id) as TextView? ?: return@bind null
                id = R.id.tv_title
                c_2.e(view, id) as TextView? ?: return@bind null
                // The inflated root is cast to LinearLayout, so the layout's root element must be
                // a LinearLayout or this cast throws ClassCastException.
                FragmentDetailHistoryExamOnlineBinding(
                    view as LinearLayout, btnBack, btnShareChart, btnShowAnswer, cardRank,
                    cardView, ivBackground, layoutToolBar, linear4, linearGetCertificate,
                    relativeResult, rvRank, spinKitRecord, tvDayEnd, tvDayStart, tvFinished,
                    tvHourEnd, tvHourStart, tvInfoQues, tvInfoRank, tvInfoResult, tvInfoTime,
                    tvNameHis, tvPeople, tvSeeAll
                )
            }
            // id still holds the last id tried, so the message names the view whose lookup
            // returned null.
            binding = bound ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        } else {
            // A reused root can still be attached to the previous container, and adding a view
            // that already has a parent throws IllegalStateException, so it is detached first.
            val parent = binding.root.parent
            if (parent is ViewGroup) {
                parent.removeView(binding.root)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the view is reused, this guard runs sizing, filling, the ranking fetch and
        // listener setup only once; returning to this fragment does not fetch again.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            // The cast requires layoutToolBar to sit inside a Toolbar; the top margin pushes it
            // below the status bar only when a height has been stored.
            if (prefs.getStatusBarHeight() > 0)
                (binding.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                    0, prefs.getStatusBarHeight(), 0, 0
                )
            event?.let { event ->
                if (isAdded) {
                    val padding = utils.toDensityPixels(requireContext(), 4)
                    // Integer arithmetic: with screen width 1080 and padding 12, the width is
                    // (1080 - 168) * 2 / 5 = 364 and the height is 182.
                    val newWidth = (prefs.widthScreen - (padding * 14)) * 2 / 5
                    val newHeight = newWidth / 2

                    binding.cardView.layoutParams.width = newWidth
                    binding.cardView.layoutParams.height = newHeight

                    // Each button gets its own drawable instance rather than sharing one, so state
                    // changes on one background do not show on the other.
                    val drawable =
                        BackgroundFactory.createRoundedBackground(
                            requireContext(),
                            R.color.colorPrimary,
                            30f
                        )
                    binding.btnShowAnswer.background = drawable
                    val drawable1 =
                        BackgroundFactory.createRoundedBackground(
                            requireContext(),
                            R.color.colorPrimary,
                            30f
                        )
                    binding.btnShareChart.background = drawable1


                    val finished = "(${getString(R.string.finished)})"
                    binding.tvFinished.text = finished

                    val imageUrl = event.image
                    // Glide keeps the scale type from the layout, and only the bg_book fallback
                    // forces CENTER_CROP.
                    if (!imageUrl.isNullOrEmpty()) {
                        Glide.with(requireActivity())
                            .load(event.image).into(binding.ivBackground)
                    } else {
                        binding.ivBackground.setImageDrawable(
                            ResourceCompat.getDrawable(requireContext(), R.drawable.bg_book)
                        )
                        binding.ivBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    binding.tvNameHis.text = event.title ?: ""

                    // The locale comes from a string resource, so month abbreviations follow the
                    // app's language rather than the device's.
                    val simpleDateFormat =
                        SimpleDateFormat("dd MMM", Locale(getString(R.string.language)))

                    // "HH" gives 24-hour clock hours, so no AM/PM field is needed.
                    val simpleTimeFormat =
                        SimpleDateFormat("HH:mm", Locale(getString(R.string.language)))

                    event.start?.let {
                        // format receives a Long, which SimpleDateFormat reads as epoch
                        // milliseconds in the device time zone; in UTC, 0 gives "01 Jan" and
                        // "00:00".
                        val start = it.toLong()

                        val startDate = try {
                            simpleDateFormat.format(start)
                        } catch (ex: Exception) {
                            ""
                        }
                        val startTime = try {
                            simpleTimeFormat.format(start)
                        } catch (ex: Exception) {
                            ""
                        }
                        // The start texts change only when both the day and the time formatted;
                        // otherwise the layout's own text stays. The end block below follows the
                        // same rule.
                        if (startDate.isNotEmpty() && startTime.isNotEmpty()) {
                            binding.tvDayStart.text = startDate
                            binding.tvHourStart.text = startTime
                        }

                    }

                    event.end?.let {
                        val end = it.toLong()

                        val endDate = try {
                            simpleDateFormat.format(end)
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                        val endTime = try {
                            simpleTimeFormat.format(end)
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                        if (endDate.isNotEmpty() && endTime.isNotEmpty()) {
                            binding.tvDayEnd.text = endDate
                            binding.tvHourEnd.text = endTime
                        }
                    }

                    // The time is shown only when count_question is present, so a null count
                    // leaves both fields untouched.
                    event.count_question?.toInt()?.let { count ->
                        binding.tvInfoQues.text = count.toString()

                        event.time?.toInt()?.let { time ->
                            binding.tvInfoTime.text = time.toString()
                        }
                    }

                    // These start hidden. INVISIBLE keeps linear4's space in the layout, while
                    // GONE removes the rank card and the share button from it.
                    binding.linear4.visibility = View.INVISIBLE
                    binding.cardRank.visibility = View.GONE
                    binding.btnShareChart.visibility = View.GONE

                    // The ranking (with the user's own rank) and then the user's attempts are
                    // fetched: RankResultCallback hands over to RankUpdateCallback, which fills the
                    // rank card and the best-result button.
                    event.event_id?.toInt()?.let { eventId ->
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The delayed runnable can fire after the fragment has been detached,
                            // so the request is skipped unless the fragment is still added.
                            if (!isAdded) return@postDelayed
                            val token = prefs.getUserInfo(2)
                            val requests = MultiHolder()
                            // The same holder, event id and token are also handed to
                            // RankResultCallback, which carries out the follow-up step once the
                            // ranking arrives.
                            requests.requestWithToken(
                                eventId, 10, 0, token, HistoryAction(this, 0),
                                RankResultCallback(this, requests, eventId, token)
                            )
                        }, 200)
                    }
                }
            }

            // A single listener class serves all four views, and its index picks the action; these
            // are set inside the isReady guard, so only once.
            binding.btnBack.setOnClickListener(HistoryClickListener(this, 0))
            binding.tvSeeAll.setOnClickListener(HistoryClickListener(this, 1))
            binding.btnShareChart.setOnClickListener(HistoryClickListener(this, 2))
            binding.btnShowAnswer.setOnClickListener(HistoryClickListener(this, 3))
        }
    }
}
