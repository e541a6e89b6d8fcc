/*
 * Shows the current step of a study roadmap, built from a route JSON string cached in TypeRouteDB
 * under a key made of the route level and the user id. The JSON is parsed with Gson into
 * routeJson. populateRoute then walks the route entries to find the current one and turns its days
 * into Detail rows: a title, a summary of passed days, the current day, later days, or test items.
 * It hands those rows to DetailRouteAdapter and fills the header with day range, progress and the
 * latest evaluate score. The binding is kept across view recreation, onViewCreated loads only
 * once, and reloadRoute re-reads the cache and rebuilds everything.
 */
package app.route


import android.content.res.Configuration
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
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.route.DetailRouteAdapter
import app.base.BaseFragment
import databinding.FragmentDetailTypeRouteBinding
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.StatusListener
import app.network.ApiClient
import app.home.HomeSaleController
import app.notebook.listener.ScrollChangeListener
import app.route.DetailClickHandler
import app.binding.SwitchFactory
import app.billing.CallbackReference
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.route.Detail
import com.belmevex.migiitoeic.model.route.Result
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap
import androidx.core.content.ContextCompat

class RouteDetailFragment : BaseFragment() {

    companion object {
        /**
         * Total possible score of a result: the sum of countTrue + countFalse over its questions,
         * or maxScore (0 if null) when there are no questions; e.g. questions with (3,2) and (4,1)
         * give 10.
         */
        @JvmStatic
        fun calculateTotalScore(result: Result): Int {
            return if (result.questions.isNullOrEmpty()) {
                result.maxScore ?: 0
            } else {
                result.questions!!.sumOf { question ->
                    question.countTrue + question.countFalse
                }
            }
        }

        const val DEFAULT_POSITION = 0
    }

    var detailItems: ArrayList<Detail>? = null
    var adapter: DetailRouteAdapter? = null
    /**
     * Because this is a val fixed at -1, every isCurrent check below takes the status == false
     * branch, so the current entry is the first unfinished one.
     */
    val routeId = -1
    var binding: FragmentDetailTypeRouteBinding? = null
    var routeJson: RouteJSONObject? = null
    var scrollListener: IdCallback? = null
    var scrollHelper: StatusListener? = null
    var pointsView: HomeSaleController? = null
    @JvmField var dayCountView: HomeSaleController? = null
    var practiceHelper: DoubleTapListener? = null
    /**
     * Replaced in onCreate by the "POS" argument (Bundle.getInt yields 0 if that key is absent)
     * and passed to scrollListener once the route is shown.
     */
    var position = 3
    val dayClickListener = DetailClickHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("POS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reusing the cached binding keeps the already populated views when the fragment's view is
        // recreated.
        val layout: FragmentDetailTypeRouteBinding = binding ?: inflateBinding(inflater, container).also { binding = it }
        return finishInflate(layout, container)
    }
    /**
     * A reused root may still be attached to its previous container, and Android refuses to add a
     * view that already has a parent, so it is detached first.
     */
    private fun finishInflate(layout: FragmentDetailTypeRouteBinding, container: ViewGroup?): android.view.View { (layout.root.parent as? ViewGroup)?.removeView(layout.root); return layout.root }

    /**
     * Inflates without attaching to the container, then resolves every child the binding needs;
     * the NestedScrollView root is passed both as the root and as the scroll view.
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDetailTypeRouteBinding {
        val view = inflater.inflate(R.layout.fragment_detail_type_route, container, false)
        val cardProgress = findRequiredView(view, R.id.card_progress) as CardView
        val cardTop = findRequiredView(view, R.id.card_top) as CardView
        val ivArrow = findRequiredView(view, R.id.iv_arrow) as ImageView
        val ivComplete = findRequiredView(view, R.id.iv_complete) as ImageView
        val root = view as NestedScrollView
        val pbProcess = findRequiredView(view, R.id.pb_process) as ProgressBar
        val relativeCompleteRoute = findRequiredView(view, R.id.relative_complete_route) as RelativeLayout
        val relativeProgress = findRequiredView(view, R.id.relative_progress) as RelativeLayout
        val rvRoadMap = findRequiredView(view, R.id.rv_road_map) as RecyclerView
        val tvDayCurrent = findRequiredView(view, R.id.tv_day_current) as TextView
        val tvDayEnd = findRequiredView(view, R.id.tv_day_end) as TextView
        val tvDayStart = findRequiredView(view, R.id.tv_day_start) as TextView
        val tvDesc = findRequiredView(view, R.id.tv_desc) as TextView
        val tvScoreEvaluate = findRequiredView(view, R.id.tv_score_evaluate) as TextView
        val tvTargetPoint = findRequiredView(view, R.id.tv_target_point) as TextView
        val tvTargetPoint2 = findRequiredView(view, R.id.tv_target_point_2) as TextView
        return FragmentDetailTypeRouteBinding(
            root, cardProgress, cardTop, ivArrow, ivComplete, root, pbProcess,
            relativeCompleteRoute, relativeProgress, rvRoadMap, tvDayCurrent, tvDayEnd,
            tvDayStart, tvDesc, tvScoreEvaluate, tvTargetPoint, tvTargetPoint2
        )
    }

    // Looks up a child of the inflated layout, failing with the resource name of a missing one
    private fun findRequiredView(root: View, id: Int): View =
        com.bumptech.glide.c_2.e(root, id) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The isReady flag limits loading to the first view creation; later recreations keep whatever
     * the reused binding already shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true

            // A missing row or null JSON leaves routeJson unchanged, while malformed JSON sets it
            // to null, which skips population and only logs.
            val dataRouteDetail = TypeRouteDB.lock.get(requireContext(), "dataRouteDetail_" + prefs.levelRoute + "_" + prefs.getUserIdString())
            if (dataRouteDetail != null && dataRouteDetail.dataJson != null) {
                routeJson = try {
                    Gson().fromJson(dataRouteDetail.dataJson, RouteJSONObject::class.java) as RouteJSONObject?
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            if (routeJson != null) {
                populateRoute()
                // Called after populateRoute so the listener sees a filled list.
                scrollListener?.onIdSelected(position)
                (binding!!.scrollView as NestedScrollView).setOnScrollChangeListener(ScrollChangeListener(this, 1))
            } else {
                Log.d("check_route", "null detail")
            }
        }
    }

    /**
     * Pushes the new orientation into the adapter and redraws every row, since row layout depends
     * on layoutMode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.let {
            it.layoutMode = newConfig.orientation
            it.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds detailItems and the adapter from routeJson, then sets the header: day start is
     * startDay, day end is startDay + dayCount - 1, and progress is currentDayIndex + 1 out of
     * dayCount. For example, startDay 10 and dayCount 7 show days 10 to 16, and a current day at
     * index 2 gives progress 3/7.
     */
    @android.annotation.SuppressLint("SetTextI18n")
    fun populateRoute() {
        // Returns before touching the binding when the fragment is not in a usable state.
        if (!isValidState()) return

        (binding!!.card as CardView).background = ContextCompat.getDrawable(
            requireContext(),
            if (prefs.themeValue == 0) R.drawable.bg_white_8_radius_bottom
            else R.drawable.bg_white_8_radius_bottom_night
        )

        // A fresh list each call, so repeated calls never append to old rows.
        detailItems = ArrayList()
        val json = routeJson

        // startDay is the 1-based first day of the current entry, found by adding the countDay of
        // every entry before it; count is how many test entries precede it. For example, a
        // finished route of 7 days, a finished test of 2 days, then the current route give
        // startDay 10 and count 1.
        var startDay = 1
        var dayCount = 0
        var routeIndex = 0
        var currentDayIndex = 0
        var count = 0
        val routes = json?.route?.route?.route
        if (routes != null) {
            var matched = false
            // Entries are scanned in order and the loop stops at the first current route, bonus or
            // test entry.
            for ((index, item) in routes.withIndex()) {
                // The current entry is the one with routeId, or the first unfinished one when no routeId is set
                if (item!!.type!!.trim() != "route" && item.type!!.trim() != "bonus") {
                    // A current test entry contributes only TEST rows, each tied to exam question
                    // number count, and leaves dayCount at 0.
                    if (item.type == "test") {
                        val isCurrent = if (routeId != -1) item.idRoute == routeId else item.status == false
                        if (isCurrent) {
                            routeIndex = index
                            val d = item.detail
                            if (d != null) for (detail in d) {
                                detail.itemType = Detail.TypeItem.TEST
                                // posTest is the number of test entries before this one and also
                                // indexes the exam list questions.
                                detail.posTest = count
                                detail.test =
                                    if (prefs.examListJson.isNotEmpty()) {
                                        // The exam list is parsed again for every detail row;
                                        // unreadable JSON or an index beyond its questions leaves
                                        // test null.
                                        val jsonData = try {
                                            Gson().fromJson(prefs.examListJson, ExamListJSONObject::class.java) as ExamListJSONObject?
                                        } catch (e: JsonSyntaxException) {
                                            null
                                        }
                                        val questions = jsonData?.questions
                                        if (questions != null && count < questions.size) {
                                            questions[count]
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                detailItems!!.add(detail)
                            }
                            (binding!!.targetScoreText as TextView).text = "-"
                            matched = true
                            break
                        }
                        // Only non-current test entries reach here, so count ends as the number of
                        // tests skipped before the current entry.
                        count++
                        startDay += item.countDay?.toInt() ?: 0
                        Log.d("check_route", "test")
                    } else {
                        startDay += item.countDay?.toInt() ?: 0
                        Log.d("check_route", "other")
                    }
                    continue
                }
                // Route and bonus entries that are not current only add their days to startDay.
                val isCurrent = if (routeId != -1) item.idRoute == routeId else item.status == false
                if (!isCurrent) {
                    startDay += item.countDay?.toInt() ?: 0
                    continue
                }
                routeIndex = index
                // dayCount drives the progress bar maximum and the end day in the header.
                dayCount = item.countDay?.toInt() ?: 0
                if (item.minScore != null) {
                    (binding!!.targetScoreText as TextView).text = getString(R.string.scores_result).format(item.minScore)
                }

                // The title row is always at index 0, which the PASS row insertion at index 1
                // relies on.
                Detail().let { itD ->
                    itD.itemType = Detail.TypeItem.TITLE
                    // Chooses the Vietnamese or English name by the language string resource,
                    // falling back to an empty string.
                    itD.kindName = (if (getString(R.string.language) == "vi") item.nameVn else item.nameEn) ?: ""
                    detailItems!!.add(itD)
                }

                // Among unfinished days, the first one becomes the current row and the rest become
                // OTHER rows.
                var foundCurrent = false
                ArrayList<Detail.DayPass>().let { listPass ->
                    item.detail?.forEachIndexed { index, detail ->
                        if (detail.status == true) {
                            detail.process?.let { lst ->
                                var pass: Detail.DayPass? = null
                                var hasEvaluate = false
                                // Each evaluate process adds a DayPass with sumScore and
                                // calculateTotalScore, inserted at the front so later days end up
                                // first. Any other process type overwrites pass with a fixed
                                // 100/100 value.
                                for (p in lst) {
                                    if (p.type == "evaluate") {
                                        val processComplete = p.result?.sumScore ?: 0
                                        val processTotal = calculateTotalScore(p.result!!)
                                        listPass.add(
                                            0,
                                            Detail.DayPass(
                                                detail.day ?: 0,
                                                processComplete,
                                                processTotal,
                                                lst
                                            )
                                        )
                                        hasEvaluate = true
                                    } else
                                        pass = Detail.DayPass(detail.day ?: 0, 100, 100, lst)
                                    // Maps each question id (-1 when null) to its chosen answers;
                                    // a later question with the same id replaces the earlier one.
                                    val selectedChoiceMap = LinkedHashMap<Int, List<Any?>>()
                                    p.result?.questions?.forEach { question ->
                                        val questionId = question.id ?: -1
                                        val selectedChoiceId = question.choose_answer ?: emptyList()
                                        selectedChoiceMap[questionId] = selectedChoiceId
                                    }
                                    val key = ArrayList<Int>()
                                    p.result?.questions?.forEach { question ->
                                        key.add(question.id ?: -1)
                                    }

                                    // One fetchQuestions request goes out for each process of each
                                    // passed day, and RouteAnswerSubmitCallback receives the
                                    // question ids, this fragment, the process and the chosen
                                    // answers.
                                    if (isAdded()) {
                                        val apiClient = ApiClient()
                                        val userInfo = prefs.getUserInfo(2)
                                        val language = requireActivity().getString(R.string.language)
                                        val keyJson = Gson().toJson(key)
                                        apiClient.fetchQuestions(
                                            language,
                                            keyJson,
                                            userInfo,
                                            RouteAnswerSubmitCallback(
                                                key,
                                                this,
                                                p,
                                                selectedChoiceMap
                                            )
                                        )
                                    }
                                }
                                // A passed day gets the 100/100 entry only if none of its
                                // processes was an evaluate, and only the last such process is
                                // kept.
                                if (!hasEvaluate && pass != null)
                                    listPass.add(0, pass!!)
                            }
                        } else {
                            if (!foundCurrent) {
                                // CURRENT_ONE marks a current day that still has an unfinished
                                // practice process and carries the entry's minScore; otherwise the
                                // day is CURRENT_TWO.
                                detail.itemType = if (detail.process != null && detail.process!!.find { it.type == "practice" && it.status == false } != null) {
                                    detail.minScore = item.minScore?.toInt() ?: 0
                                    Detail.TypeItem.CURRENT_ONE
                                } else Detail.TypeItem.CURRENT_TWO
                                detailItems!!.add(detail)
                                currentDayIndex = index
                                foundCurrent = true
                            } else {
                                detail.itemType = Detail.TypeItem.OTHER
                                detailItems!!.add(detail)
                            }
                        }
                    }
                    // The passed-days summary sits right after the title row.
                    if (listPass.isNotEmpty()) {
                        Detail().let { detail ->
                            detail.itemType = Detail.TypeItem.PASS
                            detail.listDayPass = listPass
                            detailItems!!.add(1, detail)
                        }
                    }
                }
                matched = true
                break
            }
            // No current entry found means the whole route is finished, so the card and list give
            // way to the completion layout.
            if (!matched && detailItems!!.isEmpty()) {
                (binding!!.card as CardView).visibility = View.GONE
                (binding!!.recyclerView as RecyclerView).visibility = View.GONE
                (binding!!.completeLayout as RelativeLayout).visibility = View.VISIBLE
            } else {
                (binding!!.card as CardView).visibility = View.VISIBLE
                (binding!!.completeLayout as RelativeLayout).visibility = View.GONE
            }
        }
        // routeIndex - count is the current entry's position among non-test entries, e.g. index 2
        // with one earlier test gives 1.
        adapter = DetailRouteAdapter(
            requireContext(),
            routeIndex - count,
            prefs.isPremium,
            detailItems!!,
            dayClickListener,
            RouteProcessHandler(this),
            CallbackReference(5, utils),
            SwitchFactory(15, this),
            resources.configuration.orientation,
            prefs,
        )
        (binding!!.recyclerView as RecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Nested scrolling is off because the list scrolls inside the NestedScrollView, which
            // also reports scroll changes to ScrollChangeListener.
            isNestedScrollingEnabled = false
            adapter = this@RouteDetailFragment.adapter
            visibility = if (detailItems != null && detailItems!!.isNotEmpty()) View.VISIBLE else View.GONE
            scheduleLayoutAnimation()
        }
        // The number of entries in the synced practice history is shown as completed practice
        // questions on the first CURRENT_ONE row; unreadable JSON counts as empty.
        if (prefs.getListHistoryPracticeSync().isNotEmpty()) {
            val listType: Type = object : TypeToken<ArrayList<Any?>>() {}.type
            val list: ArrayList<Any?> = try {
                Gson().fromJson<ArrayList<Any?>>(prefs.getListHistoryPracticeSync(), listType)!!
            } catch (e: JsonSyntaxException) {
                ArrayList()
            }
            if (list.size != 0) {
                for ((i, item) in detailItems!!.withIndex()) {
                    if (item.itemType == Detail.TypeItem.CURRENT_ONE) {
                        item.numberQuestionPracticeComplete = list.size
                        adapter!!.items = detailItems!!
                        adapter!!.notifyItemChanged(i)
                        break
                    }
                }
            }
        }

        (binding!!.dayStartText as TextView).text = "${requireActivity().getString(R.string.day)} $startDay"
        (binding!!.dayEndText as TextView).text = (startDay + dayCount - 1).toString()
        (binding!!.progressBar as ProgressBar).max = dayCount
        (binding!!.progressBar as ProgressBar).progress = currentDayIndex + 1
        // Searches backward from the current entry through route and bonus entries, and within
        // each from its last day to its first, for the most recent completed evaluate. It shows
        // that day and sumScore/total and returns; if nothing is found the texts become "-" and
        // "0/0".
        val routesFromEnd = routeJson?.route?.route?.route
        if (routesFromEnd != null) {
            var found = false
            var j = routeIndex
            // The index starts at routeIndex, which is 0 when no current entry was found, and the
            // loop stops once it passes the first entry.
            while (-1 < j && j < routesFromEnd.size) {
                val itemSub = routesFromEnd[j]
                if (itemSub!!.type!!.trim() == "route" || itemSub.type!!.trim() == "bonus") {
                    val d = itemSub.detail
                    if (d != null) {
                        for (k in d.size - 1 downTo 0) {
                            val itemDetail = d[k]
                            val l = itemDetail.process
                            if (l != null) {
                                for (process in l) {
                                    if (process.type == "evaluate"
                                        && process.status == true
                                    ) {
                                        (binding!!.evaluateDayText as TextView).text = "${requireActivity().getString(R.string.day)} ${itemDetail.day}"

                                        val total = calculateTotalScore(process.result!!)
                                        (binding!!.evaluateScoreText as TextView).text = "${process.result!!.sumScore}/$total"

                                        found = true
                                        break
                                    }
                                }
                            }
                            if (found) break
                        }
                    }
                }
                if (found) break
                j--
            }
            if (found) return
        }
        (binding!!.evaluateDayText as TextView).text = "-"
        (binding!!.evaluateScoreText as TextView).text = "0/0"
    }

    /**
     * Re-reads the cache without the isReady guard and without re-adding the scroll listener. A
     * missing row keeps the previous routeJson, which is still shown again if non-null.
     */
    fun reloadRoute() {
        TypeRouteDB.lock.get(requireContext(), "dataRouteDetail_" + prefs.levelRoute + "_" + prefs.getUserIdString())?.let {
            it.dataJson?.let { e ->
                routeJson = try {
                    Gson().fromJson(e, RouteJSONObject::class.java) as RouteJSONObject?
                } catch (ex: JsonSyntaxException) {
                    null
                }
            }
        }
        if (routeJson != null) {
            populateRoute()
        }
    }
}
