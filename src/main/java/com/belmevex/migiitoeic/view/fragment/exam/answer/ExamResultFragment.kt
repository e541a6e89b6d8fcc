/*
 * Shows a finished exam's score screen: it loads the exam's stored JSON, scores it by part, fills
 * the certificate view, and for a new (non-history) result records it locally and remotely.
 * onCreate reads the fragment arguments into fields. onCreateView builds the binding once and
 * reuses it afterwards. onViewCreated does its main work only on the first call: it picks the JSON
 * source, calls processParts to fill the four score fields, and then uses those fields to build a
 * history record, sync or queue it, reorder the exam status list and possibly submit a route
 * result. Button presses all go to onClick, which routes most of them through onDebouncedClick.
 */
package com.belmevex.migiitoeic.view.fragment.exam.answer

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.ui.binding.DownloadManager
import app.listener.dispatch.ActionDispatcher as ErrorCallback
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.belmevex.migiitoeic.model.exam.ObjectResult1
import com.belmevex.migiitoeic.model.exam.ObjectResult2
import com.belmevex.migiitoeic.model.route.DetailRoute2
import com.belmevex.migiitoeic.model.route.ResultPracticeEvaluateRouteObject
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.exam.answer.ExamResultAction
import app.exam.answer.ExamResultNavigator
import app.exam.answer.ExamResultSaveCallback
import extensions.onDebouncedClick
import app.data.store.HistoryDbItem
import app.network.ApiClient
import app.viewmodel.AppEventViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * The fragment is its own click listener, so the back, answer, next-exam and share views all land
 * in onClick.
 */
class ExamResultFragment : BaseFragment(), View.OnClickListener {
    /**
     * Shared with the activity, so events posted here ("onShow_premium_bs", "onHistory_exam", the
     * exam status update) reach observers outside this fragment.
     */
    val examViewModel: AppEventViewModel by activityViewModels()

    /**
     * Null until the first onCreateView and then kept for the fragment's lifetime; the many `!!`
     * uses rely on onCreateView having run before onViewCreated and onClick.
     */
    var binding: DownloadManager? = null

    /**
     * Summary of the exam parsed from the EXAM_JSON argument; stays null when the argument is
     * missing or malformed, and onViewCreated then rebuilds it from the stored exam data.
     */
    @JvmField
    var question: ExamListJSONObject.Question? = null
    /**
     * True when an old result is being viewed; it selects the JSON source in onViewCreated and,
     * when true, skips all saving and syncing.
     */
    @JvmField
    var isHistory = false
    /**
     * Read only when isHistory is true; left empty, it makes onViewCreated fall back to the
     * "result_exam_<id>" record.
     */
    @JvmField
    var historyId = ""
    /**
     * The practice timestamp in milliseconds; it defaults to the moment onCreate read the
     * arguments and becomes both the history key and the certificate time.
     */
    private var timePractice: Long = 0

    /**
     * processParts appends one ObjectResult1 per exam part, and nothing here clears it, so each
     * call adds a fresh set of entries.
     */
    @JvmField
    val resultParts = arrayListOf<ObjectResult1>()
    /**
     * Raw score sums written by processParts; they are always passed through utils.getScoreValue,
     * with 0 for listening and 1 for reading, before being shown or stored.
     */
    private var listeningCorrectScore = 0
    private var listeningTotalScore = 0
    private var readingCorrectScore = 0
    private var readingTotalScore = 0

    /**
     * Swaps the answer button for the progress bar and back; it needs the binding, so it must not
     * run before onCreateView.
     */
    fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding!!.btnAnswer.visibility = View.GONE
            binding!!.pbUpdateData.visibility = View.VISIBLE
        } else {
            binding!!.btnAnswer.visibility = View.VISIBLE
            binding!!.pbUpdateData.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `arguments?.let` skips all reads when no bundle was given, so the requireArguments calls
        // inside cannot throw.
        arguments?.let {
            // With the "" default a missing key gives an empty string, and the empty check below
            // then leaves question null.
            val jsonString = requireArguments().getString("EXAM_JSON", "")!!
            if (jsonString.isNotEmpty()) {
                // Only JsonSyntaxException is caught; a malformed string leaves question null
                // instead of crashing the screen.
                question = try {
                    Gson().fromJson(jsonString, ExamListJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            // IS_HISTORY must be read before ID_HISTORY, because the id is only taken for history
            // views.
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            if (isHistory)
                historyId = requireArguments().getString("ID_HISTORY", "")
            // If TIME_PRACTICE is absent, the current time at creation is used instead.
            timePractice = requireArguments().getLong("TIME_PRACTICE", Date().time)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built only on the first call, so a recreated view hierarchy keeps the
        // same views, their filled certificate and their listeners.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_exam_result, container, false)
            // Fails on the first missing child view, like a generated view binding
            fun <T : View> findRequiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
            // The layout root must be a CoordinatorLayout; any other root makes this cast throw
            // ClassCastException.
            binding = DownloadManager(
                view as CoordinatorLayout,
                appBar = findRequiredView(R.id.app_bar),
                btnAnswer = findRequiredView(R.id.btn_answer),
                btnBack = findRequiredView(R.id.btn_back),
                btnNextExam = findRequiredView(R.id.btn_next_exam),
                itemCertificate = findRequiredView(R.id.item_certificate),
                layoutToolBar = findRequiredView(R.id.layout_tool_bar),
                lineShare = findRequiredView(R.id.line_share),
                pbUpdateData = findRequiredView(R.id.pb_update_data),
                toolBar = findRequiredView(R.id.tool_bar),
                tvTitle = findRequiredView(R.id.tv_title)
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        // On reuse, the root was detached from its old parent just above, because a view that
        // still has a parent makes the container throw IllegalStateException when it is added
        // again.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady makes everything below run once, so returning to this screen neither scores nor
        // saves the result a second time; the reused binding keeps the listeners set at the end of
        // this block.
        if (!isReady) {
            Log.d("test navigation", "this is exam result fragment")
            isReady = true
            // Stored for onClick, where the next-exam button calls navigateUp on it.
            navController = Navigation.findNavController(view)
            // A positive status bar height pushes the toolbar content down by that height, so it
            // is not drawn under the status bar.
            if (prefs.getStatusBarHeight() > 0) {
                val _tl = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
                _tl.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
            }
            // All loading and scoring is skipped if the fragment has no activity at this point.
            activity?.let {
                binding!!.btnAnswer.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
                binding!!.btnNextExam.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)

                val db = HistoryDB
                val questionDB = QuestionDB
                // Picks the exam JSON. A fresh result reads key "result_exam_<id>" (id 12 gives
                // "result_exam_12", a null question or id gives "result_exam_0"). A history view
                // with an empty historyId reads the same key, otherwise the HistoryDB entry for
                // that id. A missing or empty record yields "".
                val dataJson = if (!isHistory) {
                    val rs = questionDB.getItem(
                        requireContext(), String.format(
                            "result_exam_%d", question?.id ?: 0
                        )
                    )?.dataJson
                    // The premium-sheet and invite check runs only for a fresh result whose stored
                    // JSON exists.
                    if (!rs.isNullOrEmpty()) {
                        if (isAdded) {
                            val cal = Calendar.getInstance().timeInMillis
                            // Example: a stored time of 1000000 and a current time of 1300000 give
                            // 300000, below 600000 and non-zero, so the delayed post runs; a
                            // stored time of 0 gives the current time itself, far above the limit,
                            // so the else branch runs.
                            val checkTimeShow = cal - prefs.getTimeStampCheckShowBsPremium()

                            Log.d("check_time_show", "checkTimeShow = ${checkTimeShow}_${prefs.isNewDay()}")

                            // `&&` binds tighter than `||`. A premium user always gets the delayed
                            // group-invite check (d_2 kind 22, as the mini test's result runs kind
                            // 23). Anyone else gets it only if the premium sheet was shown less than
                            // 600000 ms ago and the stored time differs from now. Otherwise the
                            // timestamp is refreshed and the sheet is requested.
                            if (checkTimeShow < 600000L && checkTimeShow != 0L || prefs.isPremium()) {
                                Handler(Looper.getMainLooper()).postDelayed(androidx.activity.d_2(22, this), 500)
                            }else{
                                // Storing the current time means that for the next 600000 ms the
                                // condition above holds and the sheet is not requested again.
                                prefs.setTimeStampCheckShowBsPremium(cal)

                                examViewModel.postSubtitle("onShow_premium_bs")
                            }
                        }
                        rs
                    } else
                        ""
                } else {
                    // History views have nothing to save, so the answer button is shown right
                    // away.
                    showLoading(false)
                    when (historyId.isEmpty()) {
                        true -> {
                            val rs = questionDB.getItem(
                                requireContext(), String.format(
                                    "result_exam_%d", question?.id ?: 0
                                )
                            )?.dataJson
                            if (!rs.isNullOrEmpty()) rs else ""
                        }

                        false -> {
                            val rs = db.getHistoryById(requireContext(), historyId)?.dataJson
                            if (!rs.isNullOrEmpty()) rs else ""
                        }
                    }
                }

                // With no stored JSON, nothing is scored and the certificate stays empty; only its
                // width is adjusted below.
                if (dataJson.isNotEmpty()) {
                    val questionObj: ExamJSONObject? =
                        try {
                            Gson().fromJson(dataJson, ExamJSONObject::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    // parts is null when parsing failed or the parsed object has no questions; in
                    // both cases the nested block is skipped.
                    val parts: List<ExamJSONObject.Part>? = if (questionObj != null && questionObj.questions != null) {
                        questionObj.questions!!.parts
                    } else null
                    if (parts != null) {
                        if (parts.isNotEmpty()) {
                            // Without arguments the question is rebuilt from the stored exam,
                            // because the saving code below dereferences question!!.id!!.
                            if (question == null) {
                                val q = questionObj!!.questions!!
                                question = ExamListJSONObject.Question().apply {
                                    id = q.id
                                }
                                question!!.title = q.title
                                question!!.time = q.time
                            }
                            val parts = questionObj!!.questions!!.parts!!

                            // Must run before any of the four score fields are read below, since
                            // it resets and then refills them.
                            processParts(timePractice, parts)
                            val dataJson = dataJson
                            val _parts = questionObj.questions!!.parts!!
                            val timePractice = timePractice

                            // Only a fresh result is recorded; history views stop after scoring.
                            if (!isHistory) {
                                // Maps "<questionId>$<choiceIndex>" to the chosen answer, or -1
                                // when none was chosen; for example, the second choice of question
                                // 105 with answer 3 gives "105$1" → 3.
                                val results = HashMap<String, Int>()
                                for (part in _parts) {
                                    if (part.content != null) {
                                        for (content in part.content!!) {
                                            if (content.questions != null) {
                                                for (question in content.questions!!) {
                                                    if (question.id != null) {
                                                        val id = question.id!!.toInt()
                                                        if (question.content != null) {
                                                            var i = 0
                                                            for (choice in question.content!!) {
                                                                val key = "$id\$$i"
                                                                results[key] =
                                                                    when (choice.chooseAnswer != null) {
                                                                        true -> choice.chooseAnswer!!.toInt()
                                                                        false -> -1
                                                                    }
                                                                i++
                                                            }

                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                                // On a device with language "vi", a non-empty hiddenTitle becomes
                                // the title; every other case uses title, and a null title becomes
                                // "".
                                val result = when (prefs.getLanguageDevice() == "vi") {
                                    true -> when (question!!.hiddenTitle != null && question!!.hiddenTitle!!.isNotEmpty()) {
                                        true -> {
                                            // question!!.id!! throws if the exam has no id, so an
                                            // id is required to record a result.
                                            ExamHistoryResultObject(
                                                "",
                                                question?.hiddenTitle ?: "",
                                                utils.getScoreValue(0, listeningCorrectScore),
                                                utils.getScoreValue(0, listeningTotalScore),
                                                utils.getScoreValue(1, readingCorrectScore),
                                                utils.getScoreValue(1, readingTotalScore),
                                                timePractice,
                                                question!!.id!!
                                            )
                                        }

                                        false -> ExamHistoryResultObject(
                                            "",
                                            question?.title ?: "",
                                            utils.getScoreValue(0, listeningCorrectScore),
                                            utils.getScoreValue(0, listeningTotalScore),
                                            utils.getScoreValue(1, readingCorrectScore),
                                            utils.getScoreValue(1, readingTotalScore),
                                            timePractice,
                                            question!!.id!!
                                        )
                                    }

                                    false -> ExamHistoryResultObject(
                                        "",
                                        question?.title ?: "",
                                        utils.getScoreValue(0, listeningCorrectScore),
                                        utils.getScoreValue(0, listeningTotalScore),
                                        utils.getScoreValue(1, readingCorrectScore),
                                        utils.getScoreValue(1, readingTotalScore),
                                        timePractice,
                                        question!!.id!!
                                    )
                                }

                                val resultJson = Gson().toJson(result)
                                val contentJson = Gson().toJson(results)

                                // The key id is the question id as text; a null id gives the
                                // string "null", because toString on a nullable value does that.
                                val _resultPost = DataSyncPractice(
                                    "test", resultJson, contentJson, question?.id.toString()
                                )
                                // The full exam JSON is saved under the practice timestamp as its
                                // key.
                                db.saveHistory(
                                    requireContext(),
                                    HistoryDbItem(
                                        result.time.toString(),
                                        dataJson
                                    )
                                )

                                // A signed-in user's result is sent to the server with a callback
                                // that receives _resultPost; otherwise it is queued in preferences
                                // as unsynced.
                                when (prefs.getStatusSignIn() != 0) {
                                    true -> {
                                        ApiClient().syncResult(_resultPost.syncType, _resultPost.result, _resultPost.content, _resultPost.keyId, prefs.getUserInfo(2),
                                            ExamResultSaveCallback(this, _resultPost))
                                    }

                                    false -> {
                                        // In this branch the sign-in status is 0, so userId is the
                                        // Android id and the queue is kept per device.
                                        val userId = when (prefs.getStatusSignIn() != 0) {
                                            true -> prefs.getUserIdString()
                                            false -> prefs.getAndroidId()
                                        }
                                        val typeSync = object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                                        // An empty or malformed stored queue restarts as an empty
                                        // list, so one bad write loses the earlier queued entries.
                                        val list: ArrayList<JsonResultPostSyncTest.User> =
                                            when (prefs.getHisExamV2(userId).isEmpty()) {
                                                true -> arrayListOf()
                                                false -> {
                                                    try {
                                                        Gson().fromJson(
                                                            prefs.getHisExamV2(userId), typeSync
                                                        )
                                                    } catch (e: JsonSyntaxException) {
                                                        arrayListOf()
                                                    }
                                                }
                                            }
                                        list.add(JsonResultPostSyncTest.User().apply {
                                            isSynced = false
                                            keyId = _resultPost.keyId
                                            this.result = result
                                        })
                                        // The whole queue is rewritten, with the new entry
                                        // appended at the end and marked unsynced.
                                        prefs.setHisExamV2(Gson().toJson(list), userId)

                                        // Posted only after the queue is written, so any observer
                                        // that reads HisExamV2 in response finds the new entry.
                                        examViewModel.postPending("onHistory_exam")
                                    }
                                }

                                // Holds at most one status entry per exam from this code path,
                                // with the most recently finished exam first.
                                val _dataList = object : TypeToken<ArrayList<ExamStatusObject>>() {}.type
                                val examStatusList: MutableList<ExamStatusObject> = when (prefs.getExamStatusList().isEmpty()) {
                                    true -> arrayListOf()
                                    false -> {
                                        try {
                                            Gson().fromJson(
                                                prefs.getExamStatusList(), _dataList
                                            )
                                        } catch (e: JsonSyntaxException) {
                                            arrayListOf()
                                        }
                                    }
                                }
                                // Removes any earlier entry for this exam; the break right after
                                // removeAt is required, because the for loop's iterator would
                                // throw ConcurrentModificationException if it advanced after the
                                // list changed.
                                if (examStatusList.isNotEmpty()) {
                                    var i = 0
                                    for (eList in examStatusList) {
                                        if (question != null) {
                                            if (eList.idExam == question!!.id?.toInt()) {
                                                examStatusList.removeAt(i)
                                                break
                                            }
                                        }
                                        i++
                                    }

                                    // The new entry goes to the front, with combined converted
                                    // scores (reading plus listening) for both the correct and the
                                    // total values.
                                    examStatusList.add(
                                        0,
                                        ExamStatusObject(
                                            question?.id?.toInt() ?: 0,
                                            utils.getScoreValue(
                                                1,
                                                readingCorrectScore
                                            ) + utils.getScoreValue(
                                                0,
                                                listeningCorrectScore
                                            ),
                                            utils.getScoreValue(
                                                1,
                                                readingTotalScore
                                            ) + utils.getScoreValue(
                                                0,
                                                listeningTotalScore
                                            ),
                                            false,
                                            0
                                        )
                                    )
                                } else {
                                    // An empty list has no old entry to remove, so the new one is
                                    // simply added.
                                    examStatusList.add(
                                        ExamStatusObject(
                                            question?.id?.toInt() ?: 0,
                                            utils.getScoreValue(
                                                1,
                                                readingCorrectScore
                                            ) + utils.getScoreValue(
                                                0,
                                                listeningCorrectScore
                                            ),
                                            utils.getScoreValue(
                                                1,
                                                readingTotalScore
                                            ) + utils.getScoreValue(
                                                0,
                                                listeningTotalScore
                                            ),
                                            false,
                                            0
                                        )
                                    )
                                }
                                prefs.setExamStatusList(Gson().toJson(examStatusList))

                                // The exam status list is written first, so whatever
                                // sendExamStatus triggers sees the updated list.
                                examViewModel.sendExamStatus()

                                // The learning route is stored per level and user, under
                                // "dataRouteDetail_<level>_<userId>".
                                val dbRoute = TypeRouteDB
                                val jsonRoute = dbRoute.getRoute(
                                    requireContext(),
                                    "dataRouteDetail_${prefs.getLevelRoute()}_${prefs.getUserIdString()}"
                                )?.dataJson
                                var routeData : DetailRoute2? = null

                                if (!jsonRoute.isNullOrEmpty()) {
                                    val routeObj: RouteJSONObject? =
                                        try {
                                            Gson().fromJson(jsonRoute, RouteJSONObject::class.java)
                                        } catch (e: JsonSyntaxException) {
                                            null
                                        }

                                    if (routeObj != null) {
                                        val route = routeObj.route?.route?.route
                                        if (route != null) {
                                            // The first non-null route step whose status is false
                                            // counts as the current step; if every step is done,
                                            // routeData stays null and route submission is
                                            // skipped.
                                            for (r in route) {
                                                if (r != null) {
                                                    if (r.status == false) {
                                                        routeData = r
                                                        break

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                if(routeData!=null){
                                    // A result is submitted to the route only when the current
                                    // step is a test.
                                    if(routeData.type == "test"){
                                        val dbRoute = TypeRouteDB
                                        val jsonRoute = dbRoute.getRoute(
                                            requireContext(),
                                            "dataRouteDetail_${prefs.getLevelRoute()}_${prefs.getUserIdString()}"
                                        )?.dataJson
                                        // numItem starts at -1, so the first "toeic" process
                                        // counted makes it 0, a zero-based index. Across every
                                        // "test" step, counting stops at the first process whose
                                        // status is false, after that process is counted if it is
                                        // toeic. Example: done toeic, done toeic, pending toeic
                                        // gives 2.
                                        var numItem:Int = -1

                                        if (!jsonRoute.isNullOrEmpty()) {
                                            val routeObj: RouteJSONObject? =
                                                try {
                                                    Gson().fromJson(
                                                        jsonRoute,
                                                        RouteJSONObject::class.java
                                                    )
                                                } catch (e: JsonSyntaxException) {
                                                    null
                                                }

                                            val route = routeObj?.route?.route?.route
                                            if (route != null) {
                                                routes@ for(it in route){
                                                    if(it?.type == "test"){
                                                        val detail = it?.detail
                                                        for(_detail in detail ?: listOf()){
                                                            val process = _detail?.process
                                                            if(process != null){
                                                                for(_process in process){
                                                                    if(_process.type == "toeic")
                                                                        numItem += 1
                                                                    if(_process.status == false){
                                                                        break@routes
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }

                                        // The expected exam is the entry at numItem in the stored
                                        // speaking/writing list; an empty or malformed list or an
                                        // index out of range yields null.
                                        var mQuestion = if(prefs.getSpeakingWritingStatusList().isNotEmpty()){
                                            val exam: ExamListJSONObject? =
                                                try {
                                                    Gson().fromJson(prefs.getSpeakingWritingStatusList(), ExamListJSONObject::class.java)
                                                } catch (e: JsonSyntaxException) {
                                                    null
                                                }
                                            if(exam?.questions != null && numItem >= 0 && numItem < exam.questions!!.size)
                                                exam.questions!![numItem]
                                            else
                                                null
                                        }else{
                                            null
                                        }

                                        // Submission happens only when the exam just finished is
                                        // the one the route expects at this position.
                                        if(mQuestion != null && question != null){
                                            if(mQuestion.id?.toInt() == question!!.id!!){
                                                val correct = utils.getScoreValue(0, listeningCorrectScore)+ utils.getScoreValue(1, readingCorrectScore)
                                                val total = utils.getScoreValue(1, readingTotalScore) + utils.getScoreValue(0, listeningTotalScore)
                                                val r = utils.getScoreValue(1, readingCorrectScore)
                                                val l = utils.getScoreValue(0, listeningCorrectScore)
                                                // Integer division: a total of 990 needs at least
                                                // 495 correct to pass, and a total of 5 gives 5/2 =
                                                // 2, so 2 correct already passes.
                                                val isPass = (total/2 <= correct)
                                                // The start time comes from preferences and the end
                                                // time is now; both go into the submitted result.
                                                val timeStart = prefs.getTimeStampExamRouteCurrent()
                                                val timeEnd = Date().time
                                                var _resultObject = ResultPracticeEvaluateRouteObject().apply {
                                                    sumScore = correct
                                                    maxScore = total
                                                    readScore = r
                                                    listenScore = l
                                                    wordScore = 0
                                                    grammarScore = 0
                                                    pass = if(isPass) 1 else 0
                                                    timeStartProcess = timeStart
                                                    timeEndProcess = timeEnd
                                                }
                                                // -1 means "not found", and the request below is
                                                // sent only if all three ids were found.
                                                var idPakage = -1
                                                var idProcess = -1
                                                var isNext = -1
                                                if (routeData.detail != null)
                                                    idPakage = routeData.idRoute?.toInt() ?: -1
                                                // Only the first unfinished day is examined, because
                                                // of the break after its process loop. Its idDay
                                                // becomes isNext, and its first unfinished toeic
                                                // process gives idProcess; if it has none, idProcess
                                                // stays -1 and nothing is sent.
                                                routes2@ for(it2 in routeData.detail ?: listOf()){
                                                    if(it2?.status == false){
                                                        isNext = it2.idDay?.toInt() ?: -1
                                                        for(_detail_2 in it2?.process ?: listOf()){
                                                            if(_detail_2?.type == "toeic" && _detail_2.status == false){
                                                                idProcess = _detail_2.idProcess?.toInt() ?: -1
                                                                break@routes2
                                                            }
                                                        }
                                                        break@routes2
                                                    }
                                                }


                                                // A missing or unreadable profile token also blocks
                                                // submission, since getUserAccessToken then returns
                                                // "".
                                                if(idPakage != -1 && isNext != -1 && idProcess != -1 && getUserAccessToken().isNotEmpty())
                                                    ApiClient().submitResult(
                                                        prefs.getLevelRoute(),
                                                        idPakage,
                                                        isNext,
                                                        idProcess,
                                                        Gson().toJson(_resultObject),
                                                        getUserAccessToken(),
                                                        ExamResultAction(this, 0),
                                                        ErrorCallback(8, this)
                                                    )

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs whether or not data was found, so the certificate is always sized for the
                // current orientation.
                adjustCertificateWidth(resources.configuration.orientation)
            }
            // Set only on the first onViewCreated; because the binding is reused, later views keep
            // these listeners.
            binding!!.btnBack.setOnClickListener(this)
            binding!!.btnAnswer.setOnClickListener(this)
            binding!!.btnNextExam.setOnClickListener(this)
            binding!!.lineShare.setOnClickListener(this)
        }
    }

    /**
     * Portrait uses the full width and landscape uses two thirds of the stored screen width (1800
     * gives 1200); any other orientation value returns early and leaves the width unchanged.
     * Without a binding it does nothing.
     */
    private fun adjustCertificateWidth(orientation: Int) {
        val itemCertificate = binding?.itemCertificate ?: return
        itemCertificate.layoutParams.width = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ViewGroup.LayoutParams.MATCH_PARENT
            Configuration.ORIENTATION_LANDSCAPE -> prefs.getWidthScreen() * 2 / 3
            else -> return
        }
    }


    /**
     * Returns "" when the profile JSON is malformed or lacks a user or token, so callers can test
     * with isNotEmpty.
     */
    private fun getUserAccessToken(): String {
        val dataObj: UserProfileJSONObject? = try {
            Gson().fromJson(
                prefs.getProfileUserJson(),
                UserProfileJSONObject::class.java
            )
        } catch (e: JsonSyntaxException) {
            return ""
        }
        return dataObj?.user?.accessToken ?: ""
    }

    /**
     * Resets the four totals, then walks part → content group → question → choice, summing scores
     * and filling resultParts with per-group counts before the certificate is filled.
     */
    private fun processParts(
        timePractice: Long,
        parts: List<ExamJSONObject.Part>,
    ) {
        listeningCorrectScore = 0
        listeningTotalScore = 0
        readingCorrectScore = 0
        readingTotalScore = 0

        for (part in parts) {
            // Only a part named "listening", in any letter case, counts as listening; every other
            // name, including null, counts as reading.
            val isListening = (part.name ?: "").lowercase(Locale.ROOT) == "listening"

            val resultObj = ObjectResult1().apply {
                type = if (isListening) 0 else 1
                listObjectResult2 = arrayListOf()
            }
            resultParts.add(resultObj)

            if (part.content != null) {
                for (part2 in part.content!!) {
                    val resultObj2 = ObjectResult2().apply {
                        idKind = part2.kind ?: ""
                    }
                    // Each content group gets one ObjectResult2 holding its kind ("" when null)
                    // and, later, its correct and total counts.
                    resultObj.listObjectResult2!!.add(resultObj2)

                    var correct = 0
                    var total = 0

                    if (part2.questions != null) {
                        for (question in part2.questions!!) {
                            val scores = question.scores

                            // A question with no scores is skipped; the questions after it still
                            // count.
                            if (scores.isNullOrEmpty()) continue
                            if (question.content != null) {
                                // The group total counts choices, not questions, and it includes
                                // unanswered ones.
                                total += question.content!!.size
                                for ((i, p) in question.content!!.withIndex()) {
                                    // Each choice takes the score at its own index; indexes past
                                    // the end of scores get DEFAULT_VALUE, so scores [5, 5] with
                                    // three choices give 5, 5 and 0.
                                    val score =
                                        if (scores.size > i) scores[i]!!.toInt() else DEFAULT_VALUE
                                    // A chosen answer of 0 means no answer. correctAnswer is
                                    // zero-based and chooseAnswer one-based, so correctAnswer 2
                                    // matches chooseAnswer 3.
                                    if (p.chooseAnswer != null && p.chooseAnswer!!.toInt() != 0) {
                                        val _ca = p.correctAnswer!!.toInt() + 1
                                        if (p.chooseAnswer != null && _ca == p.chooseAnswer!!.toInt()) {
                                            if (isListening)
                                                listeningCorrectScore += score
                                            else
                                                readingCorrectScore += score
                                            correct++
                                        }
                                    }
                                    // Every choice's score is added to the section total, whether
                                    // it was answered or not.
                                    if (isListening)
                                        listeningTotalScore += score
                                    else
                                        readingTotalScore += score
                                }
                            }
                        }
                    }
                    resultObj2.quesTotal = total
                    resultObj2.quesCorrect = correct
                }
            }
        }

        // The certificate line is "name/number/date" from user info slots 6, 5 and 4, and it is
        // blank if any of the three is empty.
        val dateToday = prefs.getUserInfo(4)
        val dateNumber = prefs.getUserInfo(5)
        val userName = prefs.getUserInfo(6)
        val combinedResult =
            if (dateToday.isNotEmpty() && dateNumber.isNotEmpty() && userName.isNotEmpty()) {
                "$userName/$dateNumber/$dateToday"
            } else {
                ""
            }
        // The certificate gets converted scores, so the conversion in utils.getScoreValue decides
        // what the user sees.
        binding!!.itemCertificate.fillCertificate(
            utils.getScoreValue(0, listeningCorrectScore),
            utils.getScoreValue(1, readingCorrectScore),
            prefs.getUserInfo(3),
            combinedResult,
            timePractice
        )
    }

    /**
     * Back and answer go through a shared debounced call with 0.96f; share is debounced with
     * 0.92f; next exam navigates up at once without debouncing; any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val listener = when (val id = v.id) {
            R.id.btn_back -> ExamResultAction(this, 1)
            R.id.btn_answer -> ExamResultNavigator(this)
            R.id.btn_next_exam -> {
                navController.navigateUp()
                return
            }

            R.id.line_share -> {
                v.onDebouncedClick(ExamResultAction(this, 2), 0.92f)
                return
            }

            else -> {
                return
            }
        }
        v.onDebouncedClick(listener, 0.96f)
    }


    companion object {
        /**
         * The score given to a choice whose index has no entry in the question's scores list.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs when the configuration changes without the fragment being recreated, so the certificate
     * width is recomputed for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustCertificateWidth(newConfig.orientation)
    }
}
