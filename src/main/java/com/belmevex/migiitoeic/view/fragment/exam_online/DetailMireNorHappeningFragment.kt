/*
 * Shows the detail screen of an online exam event that is still running. The parsed event fills
 * the header, the start and end times, the question count and a live countdown, and fetched rank
 * and result data fill the score, the leaderboard and the join button. The event arrives as JSON
 * in the fragment arguments and is parsed once in onCreate; if it is absent or malformed, only the
 * click listeners are wired. The view tree is built once and reused when the view is recreated,
 * and then onViewCreated only refetches. updateCountdown reposts itself each second until it
 * reaches zero, then sets isFinished and refetches, and the static bindRankAndResults reads
 * isFinished to choose the button state, while isDestroyed, set in onDestroy, stops both the
 * countdown and late binding.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online

import app.callavan.RankAdapter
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
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import speaking.BackgroundFactory
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ContextColors
import compat.ResourceCompat
import databinding.FragmentDetailExamOnlineHappeningBinding
import html.HtmlUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.mirenor.MireNorClickListener
import task.ResultFetchTask
import app.adapter3.ResultDetailClickListener
import app.viewmodel.AppEventViewModel

class DetailMireNorHappeningFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so every fragment in that activity that uses activityViewModels
     * shares this instance.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    /**
     * Created once in onCreateView and kept for the fragment's lifetime, so later onCreateView
     * calls return the same root. Most methods dereference it with !!, so onCreateView must have
     * run before them.
     */
    @JvmField
    var binding: FragmentDetailExamOnlineHappeningBinding? = null
    /**
     * Null when the argument is absent, empty or not valid JSON; every event-dependent step checks
     * it before use.
     */
    @JvmField
    var currentEvent: ObjectListEvent.Event? = null
    /**
     * Set only by bindRankAndResults: true when no attempts or fewer than the allowed count are
     * recorded, false once all are used.
     */
    @JvmField
    var canRetry: Boolean = false
    /**
     * Set when the countdown reaches zero or below; it makes bindRankAndResults show the answers
     * state instead of attempt counts.
     */
    @JvmField
    var isFinished = false
    @JvmField
    var isLoaded = false
    /**
     * Created lazily on the first tick and reused for every later tick, so
     * removeCallbacksAndMessages(null) on it drops all queued ticks at once.
     */
    var countdownHandler: Handler? = null
    @JvmField var isDestroyed: Boolean = false

    /**
     * Makes sure onViewCreated starts the countdown chain only once per fragment instance, because
     * each updateCountdown call with a positive value posts the next tick itself.
     */
    var isFirstCountdown = true

    /**
     * Passed below as the action for the contact text. requireActivity throws if the fragment is
     * detached when it runs.
     */
    val onContactClick: () -> Unit = { utils.openUrl(requireActivity(), "https://m.me/example.page") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The default makes a missing key behave like an empty one, so no parse is attempted.
            val json = it.getString("JSON_EXAM_ONLINE", "")
            if (json.isNotEmpty()) {
                // A malformed payload leaves currentEvent null rather than crashing the fragment.
                currentEvent = try {
                    Gson().fromJson(json, ObjectListEvent.Event::class.java)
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
        // A View can have only one parent, so on a repeated call the kept root is detached from
        // its old container before it is returned to be attached again.
        if (binding != null) {
            val parent = binding!!.root.parent
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            val view = inflater.inflate(R.layout.fragment_detail_exam_online_happening, container, false)

            // Looks up a child view, failing with the resource name of the first missing id
            fun <T : View> findRequiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val appBar = findRequiredView<AppBarLayout>(R.id.app_bar)
            val btnBack = findRequiredView<ImageView>(R.id.btn_back)
            val btnJoinNow = findRequiredView<CardView>(R.id.btn_join_now)
            val btnReload = findRequiredView<TextView>(R.id.btn_reload)
            val cardInfo = findRequiredView<CardView>(R.id.card_info)
            val cardRank = findRequiredView<CardView>(R.id.card_rank)
            val cardView = findRequiredView<CardView>(R.id.card_view)
            val ivBackground = findRequiredView<ImageView>(R.id.iv_background)
            val layoutToolBar = findRequiredView<RelativeLayout>(R.id.layout_tool_bar)
            // Only checked for presence: a missing id throws like the others, but this view isn't
            // passed to the binding.
            findRequiredView<LinearLayout>(R.id.linear_2)
            val linear3 = findRequiredView<LinearLayout>(R.id.linear_3)
            val linear4 = findRequiredView<LinearLayout>(R.id.linear_4)
            val linearGetCertificate = findRequiredView<LinearLayout>(R.id.linear_get_certificate)
            val linearLearMore = findRequiredView<LinearLayout>(R.id.linear_lear_more)
            val linearRank = findRequiredView<LinearLayout>(R.id.linear_rank)
            val linearTime = findRequiredView<LinearLayout>(R.id.linear_time)
            val relativeResult = findRequiredView<RelativeLayout>(R.id.relative_result)
            val rvRank = findRequiredView<RecyclerView>(R.id.rv_rank)
            val spinKitRecord = findRequiredView<SpinKitView>(R.id.spin_kit_record)
            val toolBar = findRequiredView<Toolbar>(R.id.tool_bar)
            val tvContact = findRequiredView<TextView>(R.id.tv_contact)
            val tvCount = findRequiredView<TextView>(R.id.tv_count)
            val tvDayEnd = findRequiredView<TextView>(R.id.tv_day_end)
            val tvDayStart = findRequiredView<TextView>(R.id.tv_day_start)
            val tvError = findRequiredView<TextView>(R.id.tv_error)
            val tvHourEnd = findRequiredView<TextView>(R.id.tv_hour_end)
            val tvHourStart = findRequiredView<TextView>(R.id.tv_hour_start)
            val tvInfoQues = findRequiredView<TextView>(R.id.tv_info_ques)
            val tvInfoRank = findRequiredView<TextView>(R.id.tv_info_rank)
            val tvInfoResult = findRequiredView<TextView>(R.id.tv_info_result)
            val tvInfoTime = findRequiredView<TextView>(R.id.tv_info_time)
            val tvJoinNow = findRequiredView<TextView>(R.id.tv_join_now)
            val tvLearMore = findRequiredView<TextView>(R.id.tv_lear_more)
            val tvNameHis = findRequiredView<TextView>(R.id.tv_name_his)
            val tvPeople = findRequiredView<TextView>(R.id.tv_people)
            val tvSeeAll = findRequiredView<TextView>(R.id.tv_see_all)
            val tvStatus = findRequiredView<TextView>(R.id.tv_status)
            val tvTimeExpired = findRequiredView<TextView>(R.id.tv_time_expired)
            val tvTitle = findRequiredView<TextView>(R.id.tv_title)

            // The cast requires the layout's top-level element to be a LinearLayout, otherwise it
            // throws ClassCastException.
            binding = FragmentDetailExamOnlineHappeningBinding(
                view as LinearLayout, appBar, btnBack, btnJoinNow, btnReload, cardInfo, cardRank, cardView,
                ivBackground, layoutToolBar, linear3, linear4, linearGetCertificate, linearLearMore, linearRank,
                linearTime, relativeResult, rvRank, spinKitRecord, toolBar, tvContact, tvCount, tvDayEnd,
                tvDayStart, tvError, tvHourEnd, tvHourStart, tvInfoQues, tvInfoRank, tvInfoResult, tvInfoTime,
                tvJoinNow, tvLearMore, tvNameHis, tvPeople, tvSeeAll, tvStatus, tvTimeExpired, tvTitle
            )
        }
        return binding!!.root
    }

    override fun onDestroy() {
        // Set on destroy. Once set, updateCountdown and bindRankAndResults return early, which
        // halts the ticking and drops results that arrive late. This class never sets it back to
        // false.
        isDestroyed = true
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady survives view recreation because the fragment instance is kept. A second pass
        // skips all setup, since the reused binding already holds it, and only refreshes the
        // results.
        if (isReady) {
            if (currentEvent != null && isAdded) scheduleResultFetch()
            return
        }
        isReady = true

        navController = view.findNavController()

        // Pushes the toolbar content down by prefs.statusBarHeight pixels, but only when that value is
        // positive.
        if (prefs.statusBarHeight > 0) {
            // The cast assumes layoutToolBar sits directly inside a Toolbar. The margin is changed
            // on the existing params object before the first layout pass.
            val layoutParams = (binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams)
            layoutParams.setMargins(0, prefs.statusBarHeight, 0, 0)
        }

        binding!!.apply {
            if (currentEvent != null && isAdded) {
                val size: Int = utils.convertDpToPixel(requireContext(), 4)
                // Integer arithmetic with a 4 dp unit. Example: a 1080 px screen with size 11
                // gives (1080 - 154) * 2 / 5 = 370 px wide and 185 px high.
                val width = (prefs.widthScreen - size * 14) * 2 / 5
                cardView.layoutParams.width = width
                cardView.layoutParams.height = width / 2

                btnReload.background = BackgroundFactory.createRounded(requireContext(), R.color.colorRed, 30f)

                val context = requireContext()
                tvCount.background = BackgroundFactory.create(
                    null,
                    ContextColors.getColor(context, R.color.colorWhite),
                    utils.dpToPx(context, 2),
                    0.0f
                )

                tvLearMore.text = HtmlUtils.fromHtml("<u>" + getString(R.string.learn_more) + "</u>", 63)

                currentEvent?.apply {
                    // Without an image URL a bundled drawable is used, cropped to fill the view.
                    if (!image.isNullOrEmpty()) {
                        Glide.with(requireActivity())
                            .load(image)
                            .into(ivBackground)
                    } else {
                        ivBackground.setImageDrawable(ResourceCompat.getDrawable(requireContext(), R.drawable.img_exam_online))
                        ivBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    tvTitle.text = title ?: ""
                }

                // The month names follow the app's language resource. "HH" gives hours 00–23.
                val dateFormat = SimpleDateFormat("dd MMM", Locale(getString(R.string.language)))
                val timeFormat = SimpleDateFormat("HH:mm", Locale(getString(R.string.language)))

                var startDate = ""
                var startHour = ""
                // Format accepts a Number and reads it as epoch milliseconds, so start must be in
                // milliseconds. The texts are replaced only when both the date and the hour
                // format, otherwise the layout's defaults stay.
                currentEvent?.start?.toLong()?.let { startTimestamp ->
                    startDate = try {
                        dateFormat.format(startTimestamp)
                    } catch (e: Exception) {
                        ""
                    }
                    startHour = try {
                        timeFormat.format(startTimestamp)
                    } catch (e: Exception) {
                        ""
                    }

                    if (startDate.isNotEmpty() && startHour.isNotEmpty()) {
                        tvDayStart.text = startDate
                        tvHourStart.text = startHour
                    }
                }

                var endDate = ""
                var endHour = ""
                // Same handling as the start block, applied to the end timestamp.
                currentEvent?.end?.toLong()?.let { endTimestamp ->
                    endDate = try {
                        dateFormat.format(endTimestamp)
                    } catch (e: Exception) {
                        ""
                    }
                    endHour = try {
                        timeFormat.format(endTimestamp)
                    } catch (e: Exception) {
                        ""
                    }

                    if (endDate.isNotEmpty() && endHour.isNotEmpty()) {
                        tvDayEnd.text = endDate
                        tvHourEnd.text = endHour
                    }
                }

                // The duration is shown only when the question count is also present.
                currentEvent?.count_question?.toInt()?.let { countQuestion ->
                    tvInfoQues.text = countQuestion.toString()
                    currentEvent?.time?.toInt()?.let { time ->
                        tvInfoTime.text = time.toString()
                    }
                }

                // The remaining time is end minus timeServer rather than the device clock.
                // Example: a gap of 90061000 ms gives 90061 s, shown as 1 day 1 hour 1 min. A gap
                // at or below zero goes straight to the finished state.
                currentEvent?.end?.toLong()?.let { end ->
                    currentEvent?.timeServer?.toLong()?.let { currentTime ->
                        val timeLeftInSeconds = (end - currentTime) / 1000

                        if (isFirstCountdown) {
                            isFirstCountdown = false
                            updateCountdown(timeLeftInSeconds.toInt())
                        }
                    }
                }

                // Fetches results right away, independent of the countdown.
                scheduleResultFetch()
            }

            // The index passed to the listener selects the action it performs
            btnBack.setOnClickListener(
                MireNorClickListener(
                    this@DetailMireNorHappeningFragment,
                    0
                )
            )

            tvSeeAll.setOnClickListener(
                MireNorClickListener(
                    this@DetailMireNorHappeningFragment,
                    1
                )
            )

            // Supplies onContactClick as the action for the link in the contact text.
            utils.setHtmlTextWithLinks(
                tvContact,
                getString(R.string.contact_page),
                onContactClick
            )

            linearGetCertificate.setOnClickListener(
                MireNorClickListener(
                    this@DetailMireNorHappeningFragment,
                    2
                )
            )

            btnJoinNow.setOnClickListener(
                MireNorClickListener(
                    this@DetailMireNorHappeningFragment,
                    3
                )
            )

            btnReload.setOnClickListener(
                MireNorClickListener(
                    this@DetailMireNorHappeningFragment,
                    4
                )
            )
        }
    }

    /**
     * Puts the result area into a loading state, then posts a ResultFetchTask for the event on the
     * main thread after 200 ms. linearRank is INVISIBLE rather than GONE so its space stays
     * reserved. When event_id is null nothing is posted and these views stay hidden. Each call
     * makes a new Handler, so nothing here cancels an earlier post.
     */
    fun scheduleResultFetch() {
        binding!!.apply {

            btnReload.visibility = View.GONE
            tvError.visibility = View.GONE
            btnJoinNow.visibility = View.GONE

            linearRank.visibility = View.INVISIBLE
            cardRank.visibility = View.GONE
            tvContact.visibility = View.GONE

            currentEvent?.event_id?.toInt()?.let { eventId ->
                val token = prefs.getUserInfo(2)
                Handler(Looper.getMainLooper()).postDelayed(
                    ResultFetchTask(
                        eventId,
                        this@DetailMireNorHappeningFragment,
                        token
                    ), 200
                )
            }
        }
    }

    /**
     * Renders the remaining time and posts itself again one second later with second - 1, so a
     * chain of ticks runs on countdownHandler until the value reaches 0. A start value of zero or
     * below goes straight to the finished branch.
     */
    fun updateCountdown(second: Int) {
        if (isDestroyed) return
        if (second > 0) {
            val nextSecond = second - 1
            binding!!.apply {
                // Example: 3725 seconds gives sec 5, min 2, hour 1 and day 0, rendered as bold
                // numbers with the hour, mins and seconds labels.
                val sec: Int = second % 60
                val min: Int = (second / 60) % 60
                val hour: Int = second / 3600 % 24
                val day: Int = second / 86400

                // Seconds are only shown while less than a day remains
                var timeLeftStr = if (day > 0) {
                    // Zero values are skipped, so the singular label is used only for a value of
                    // exactly 1.
                    val unit = requireContext().getString(if (day < 2) R.string.day else R.string.days)
                    "<b>$day</b> $unit "
                } else {
                    ""
                }
                if (hour > 0) {
                    val unit = requireContext().getString(if (hour < 2) R.string.hour else R.string.hours)
                    timeLeftStr = "$timeLeftStr<b>$hour</b> $unit "
                }
                if (min > 0) {
                    val unit = requireContext().getString(if (min < 2) R.string.min else R.string.mins)
                    timeLeftStr = "$timeLeftStr<b>$min</b> $unit "
                }
                if (sec > 0 && day == 0) {
                    val unit = requireContext().getString(if (sec < 2) R.string.second else R.string.seconds)
                    timeLeftStr = "$timeLeftStr<b>$sec</b> $unit "
                }
                // trim drops the trailing space that each part appends.
                tvTimeExpired.text = HtmlUtils.fromHtml(timeLeftStr.trim(), 63)

                // Ticks already queued are cancelled here so none keep firing after the fragment
                // is destroyed.
                if (isDestroyed) {
                    countdownHandler?.removeCallbacksAndMessages(null)
                    return
                }

                if (second < 1) {
                    linearTime.visibility = View.GONE
                } else {
                    linearTime.visibility = View.VISIBLE
                    if (countdownHandler == null) {
                        // Bound to the calling thread's looper. myLooper returns null on a thread
                        // without one, so the ticks must start from a looper thread such as the
                        // main thread.
                        countdownHandler = Handler(Looper.myLooper()!!)
                    }
                    countdownHandler?.postDelayed({ updateCountdown(nextSecond) }, 1000)
                }
            }
        } else {
            // From here on, bindRankAndResults keeps the answers-and-explanations state whatever
            // results arrive.
            isFinished = true
            binding!!.apply {
                linearTime.visibility = View.GONE

                tvStatus.text = "(${getText(R.string.finished)})"
                btnJoinNow.background = BackgroundFactory.createRounded(requireContext(), R.color.colorPrimary, 30f)
                tvJoinNow.text = getText(R.string.answers_explanations)
                tvCount.visibility = View.INVISIBLE
            }

            // Refetches so the result area reflects the finished event.
            scheduleResultFetch()
        }
    }


    companion object {
        /**
         * Fills the result, rank and join-button views from fetched data. It needs the binding to
         * exist, and it returns without touching views once the fragment is destroyed.
         */
        @JvmStatic
        fun bindRankAndResults(
            fragment: DetailMireNorHappeningFragment,
            myRankEvent: ObjectRankHistoryMireNor.Event,
            results: List<ObjectResultHistoryMireNor.Event?>?
        ) {
            if (fragment.isDestroyed) return

            fragment.binding!!.apply {
                val myRankName = myRankEvent.myRank?.name ?: ""

                // The user's score and rank are shown only when a total score exists and rankIndex
                // is positive. A rank of 0 or a missing rank hides the result block.
                if (myRankEvent.myRank?.resultScoreTotal == null || myRankEvent.myRank?.rankIndex == null || myRankEvent.myRank?.rankIndex!! <= 0) {
                    tvContact.visibility = View.GONE
                    tvContact.visibility = View.GONE

                    relativeResult.visibility = View.GONE
                    spinKitRecord.visibility = View.GONE
                } else {
                    relativeResult.visibility = View.VISIBLE
                    spinKitRecord.visibility = View.GONE

                    tvContact.visibility = View.VISIBLE
                    tvContact.visibility = View.VISIBLE

                    val resultScore = myRankEvent.myRank!!.resultScoreTotal
                    val totalScore = myRankEvent.myRank!!.score

                    // Example: resultScoreTotal 850 and score 990 give "850/990" followed by the
                    // points label.
                    val pointsText = resultScore.toString() + "/" + totalScore.toString() + " " + fragment.getString(R.string.points)
                    tvInfoResult.text = pointsText

                    val rank = myRankEvent.myRank!!.rankIndex.toString()
                    tvInfoRank.text = rank
                }

                // Example: countUsers 25 fills tvPeople through the people_invite format and shows
                // an underlined see-all link ending in "(25)". With 10 or fewer users the link is
                // hidden.
                if (myRankEvent.myRank?.countUsers != null) {
                    linearRank.visibility = View.VISIBLE

                    val countText = fragment.getString(R.string.people_invite).format(
                        myRankEvent.myRank?.countUsers ?: 0
                    )
                    tvPeople.text = countText

                    if (myRankEvent.myRank?.countUsers!! > 10) {
                        val seeAllText = "<u>${fragment.getString(R.string.see_all)}</u> (${myRankEvent.myRank?.countUsers.toString()})"
                        tvSeeAll.text = HtmlUtils.fromHtml(seeAllText, 63)
                        tvSeeAll.visibility = View.VISIBLE
                    } else {
                        tvSeeAll.visibility = View.GONE
                    }

                    val countUsers = myRankEvent.myRank?.countUsers ?: 0
                    val rankIndex = myRankEvent.myRank?.rankIndex ?: 0

                } else {
                    linearRank.visibility = View.GONE
                }

                val ranks = arrayListOf<ObjectRankHistoryMireNor.Rank>()

                // When ranks is null the list stays empty and the rank card is hidden below.
                myRankEvent.ranks?.let { eventRanks ->
                    if (myRankEvent.myRank != null &&
                        myRankEvent.myRank?.rankIndex != null &&
                        myRankEvent.myRank?.idUser != null &&
                        myRankEvent.myRank?.resultScoreTotal != null
                    ) {
                        val myRankIndex = myRankEvent.myRank!!.rankIndex!!
                        // A rankIndex of 0 or below also counts as outside the top ten.
                        val isMyRankInTop10 = myRankIndex in 1..10

                        if (!isMyRankInTop10) {
                            // Outside the top ten: the first seven ranks, a separator row,
                            // the rank just above the user and the user's own rank
                            val firstRanks = eventRanks.take(7)
                            // take(7) copes with lists shorter than seven. Example: rank 57 gives
                            // ranks 1–7, a separator, rank 56 when previousRank is complete, then
                            // 57, ten rows in all.
                            ranks.addAll(firstRanks)

                            // Separator rows carry only typeView = 1 and no user data.
                            val ellipsisRank = ObjectRankHistoryMireNor.Rank().apply {
                                typeView = 1
                            }
                            ranks.add(ellipsisRank)

                            // A previous rank missing its index, name or score becomes a second
                            // separator row, so the list still ends with the user's row.
                            val previousRank = myRankEvent.previousRank?.takeIf {
                                it.rankIndex != null && it.name != null && it.resultScoreTotal != null
                            }?.let { prev ->
                                ObjectRankHistoryMireNor.Rank().apply {
                                    idUser = prev.idUser
                                    name = prev.name
                                    resultScoreTotal = prev.resultScoreTotal
                                    createdAt = prev.createdAt
                                    rankIndex = prev.rankIndex
                                }
                            } ?: ObjectRankHistoryMireNor.Rank().apply {
                                typeView = 1
                            }

                            ranks.add(previousRank)

                            // The user's entry is copied into a fresh Rank so it fits the same
                            // list type as the leaderboard rows.
                            val myRank = ObjectRankHistoryMireNor.Rank().apply {
                                idUser = myRankEvent.myRank!!.idUser
                                name = myRankEvent.myRank!!.name
                                resultScoreTotal = myRankEvent.myRank!!.resultScoreTotal
                                createdAt = myRankEvent.myRank!!.createdAt
                                rankIndex = myRankEvent.myRank!!.rankIndex
                            }
                            ranks.add(myRank)
                        } else {
                            ranks.addAll(eventRanks)
                        }
                    } else {
                        // Without complete data for the user, the fetched list is shown unchanged.
                        ranks.addAll(eventRanks)
                    }
                }

                if (ranks.isNotEmpty()) {
                    cardRank.visibility = View.VISIBLE

                    // -1 is passed in place of the user's id when it is missing.
                    val adapter = RankAdapter(
                        fragment.requireActivity(),
                        ranks,
                        fragment.prefs.themeValue,
                        myRankEvent.myRank?.idUser ?: -1
                    )

                    rvRank.apply {
                        layoutManager = LinearLayoutManager(fragment.requireContext())
                        setHasFixedSize(true)
                        this.adapter = adapter
                    }
                } else {
                    cardRank.visibility = View.GONE
                }

                // Adds up each part's score after toInt. A null receiver, a null part list, a null
                // part or a null score adds nothing, so the sum can be 0.
                fun ObjectResultHistoryMireNor.Event?.totalScoreAll(): Int {
                    var total = 0

                    this?.result_score_parts?.forEach { part ->
                        part?.score?.let { total += it.toInt() }
                    }

                    return total
                }

                // When results is null and the event isn't finished, the join button stays hidden
                // as scheduleResultFetch left it.
                if (results != null && !fragment.isFinished) {
                    val isPro = fragment.prefs.isPremium

                    // Allowed attempts: 3 for premium users, 2 otherwise.
                    val resultCountPools = if (isPro) 3 else 2

                    // Only non-null results with a positive work_time count as used attempts.
                    // Example: a non-premium user with one such result gets the re_practice label,
                    // canRetry true and a counter of 1.
                    val countParts = results.count { it != null && (it.work_time?.toInt() ?: 0) > 0 }

                    btnJoinNow.visibility = View.VISIBLE
                    if (countParts == 0) {
                        fragment.canRetry = true

                        btnJoinNow.background = BackgroundFactory.createRounded(
                            fragment.requireContext(),
                            R.color.colorPrimary,
                            30f
                        )
                        tvJoinNow.text = fragment.getText(R.string.invite_now)

                    } else if (countParts >= resultCountPools) {
                        fragment.canRetry = false

                        btnJoinNow.background = BackgroundFactory.createRounded(
                            fragment.requireContext(),
                            R.color.colorGray_2,
                            30f
                        )
                        tvJoinNow.text = fragment.getText(R.string.turn_over)
                        tvCount.visibility = View.INVISIBLE
                    } else {
                        fragment.canRetry = true

                        btnJoinNow.background = BackgroundFactory.createRounded(
                            fragment.requireContext(),
                            R.color.colorAccent,
                            30f
                        )
                        tvJoinNow.text = fragment.getText(R.string.re_practice)
                    }

                    // The remaining-turns counter stays hidden once all turns are used
                    if (countParts < resultCountPools) {
                        tvCount.visibility = View.VISIBLE
                        tvCount.text = "${resultCountPools - countParts}"
                    }
                } else if (fragment.isFinished) {
                    // A finished event shows answers and explanations no matter what the results
                    // hold.
                    linearTime.visibility = View.GONE

                    tvStatus.text = "(${fragment.getText(R.string.finished)})"
                    btnJoinNow.background = BackgroundFactory.createRounded(
                        fragment.requireContext(),
                        R.color.colorPrimary,
                        30f
                    )
                    tvJoinNow.text = fragment.getText(R.string.answers_explanations)
                    tvCount.visibility = View.INVISIBLE
                    btnJoinNow.visibility = View.VISIBLE
                }

                if (!results.isNullOrEmpty()) {
                    // Picks the result with the highest summed part scores
                    val bestResult = Ref.ObjectRef<ObjectResultHistoryMireNor.Event?>()
                    // Starting from 0 with a strict comparison keeps the earliest of tied results
                    // and leaves the holder's element null when no sum is positive. Example: sums
                    // of 40, 55 and 55 pick the second result.
                    var maxSumScoreFromParts = 0
                    for (result in results) {
                        val totalScoreAll = result.totalScoreAll()
                        if (totalScoreAll > maxSumScoreFromParts) {
                            bestResult.element = result
                            maxSumScoreFromParts = totalScoreAll
                        }
                    }

                    linearLearMore.visibility = View.VISIBLE
                    // The Ref holder itself is handed to the listener, together with the user's
                    // rank name.
                    linearLearMore.setOnClickListener(
                        ResultDetailClickListener(fragment, bestResult, myRankName, 6)
                    )
                } else {
                    linearLearMore.visibility = View.INVISIBLE
                }
            }
        }
    }

}
