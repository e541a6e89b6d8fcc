/*
 * Shows the score certificate for a finished mini exam, built from the answers JSON kept in the
 * question or history database. In history mode it only displays the result. For a new result it
 * also saves a history row, uploads a sync record when signed in or queues an unsynced one in
 * preferences otherwise, and moves this exam to the front of the stored status list. When the
 * current learning-route step is a test for this same exam, it also posts an evaluation.
 * showScores fills the score fields that the saving and evaluation steps read afterwards, so it
 * must run before them.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import animation.ViewAnimator
import app.exam.answer.MiniExamResultAction
import app.exam.answer.MiniExamResultNavigator
import app.exam.answer.MiniExamResultSaveCallback
import app.base.BaseFragment
import app.ui.binding.DownloadViews
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.belmevex.migiitoeic.model.exam.ObjectResult1
import com.belmevex.migiitoeic.model.exam.ObjectResult2
import com.belmevex.migiitoeic.model.route.ResultPracticeEvaluateRouteObject
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.view.custom_view.exam.CertificateItemView
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.listener.dispatch.ActionDispatcher
import app.network.ApiClient
import app.data.store.HistoryDbItem
import app.viewmodel.AppEventViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.navigation.Navigation

/**
 * Acts as its own click listener, so onClick handles the back, answer and share views that
 * onViewCreated registers.
 */
class MiniExamResultFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so events posted here reach every observer of the same
     * activity-scoped instance, not just this fragment.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    /**
     * Kept across onCreateView calls so a recreated view reuses the first inflated root; null
     * until the first inflation.
     */
    var binding: DownloadViews? = null
    /**
     * Parsed from EXAM_JSON; when that is absent or malformed it stays null until onViewCreated
     * rebuilds it from the stored result's id, title and time.
     */
    @JvmField var currentQuestion: ExamListJSONObject.Question? = null
    /**
     * When true the screen only displays a stored result; nothing is saved, synced or evaluated.
     */
    @JvmField var isHistory = false
    /**
     * Selects a HistoryDB row in history mode; empty means the latest result for the exam is read
     * from QuestionDB instead.
     */
    @JvmField var historyId = ""
    /**
     * showScores appends one entry per exam part, holding per-kind question and correct counts.
     */
    @JvmField val partResults = arrayListOf<ObjectResult1>()
    /**
     * Practice timestamp in ms; shown on the certificate and used as the history row key.
     */
    private var practiceTime = 0L
    /**
     * Raw point sums, doubled per question in showScores; they are always passed to
     * utils.getScoreValue with 0 for listening.
     */
    private var listeningCorrectScore = 0
    private var listeningTotalScore = 0
    /**
     * Reading counterparts of the listening sums, passed to utils.getScoreValue with 1.
     */
    private var readingCorrectScore = 0
    private var readingTotalScore = 0

    /**
     * Without arguments every field keeps its default, so currentQuestion must then come from the
     * stored result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val json = requireArguments().getString("EXAM_JSON", "")
            if (json.isNotEmpty()) {
                // A malformed EXAM_JSON becomes null here instead of crashing the screen.
                currentQuestion = try {
                    Gson().fromJson(json, ExamListJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            // ID_HISTORY is read only when IS_HISTORY is set, so historyId stays empty for new
            // results.
            if (isHistory) historyId = requireArguments().getString("ID_HISTORY", "")
            // A missing TIME_PRACTICE falls back to the time this fragment was created.
            practiceTime = requireArguments().getLong("TIME_PRACTICE", Date().time)
        }
    }

    /**
     * The first call inflates and binds the layout. Later calls return the cached root, so the
     * view keeps its filled certificate when the fragment comes back.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            val root = inflater.inflate(R.layout.fragment_mini_exam_result, container, false)
            // Each required id's result is cast to its view type. When the result is null, a
            // NullPointerException names the missing resource, so a layout lacking one of these
            // views fails here and not later at use.
            val appBar = com.bumptech.glide.c_2.e(root, R.id.app_bar) as AppBarLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.app_bar)
                )
            val btnAnswer = com.bumptech.glide.c_2.e(root, R.id.btn_answer) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.btn_answer)
                )
            val btnBack = com.bumptech.glide.c_2.e(root, R.id.btn_back) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.btn_back)
                )
            val itemCertificate = com.bumptech.glide.c_2.e(root, R.id.item_certificate) as CertificateItemView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.item_certificate)
                )
            val layoutToolBar = com.bumptech.glide.c_2.e(root, R.id.layout_tool_bar) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.layout_tool_bar)
                )
            val lineShare = com.bumptech.glide.c_2.e(root, R.id.line_share) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.line_share)
                )
            val pbUpdateData = com.bumptech.glide.c_2.e(root, R.id.pb_update_data) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.pb_update_data)
                )
            val toolBar = com.bumptech.glide.c_2.e(root, R.id.tool_bar) as Toolbar?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.tool_bar)
                )
            val tvTitle = com.bumptech.glide.c_2.e(root, R.id.tv_title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_title)
                )

            // The root is cast to CoordinatorLayout, so the layout's root element must be one or
            // this throws ClassCastException.
            binding = DownloadViews().also {
                it.root = root as CoordinatorLayout
                it.appBar = appBar
                it.btnAnswer = btnAnswer
                it.btnBack = btnBack
                it.itemCertificate = itemCertificate
                it.layoutToolBar = layoutToolBar
                it.lineShare = lineShare
                it.pbUpdateData = pbUpdateData
                it.toolBar = toolBar
                it.tvTitle = tvTitle
            }
        } else {
            ((binding!!.root as CoordinatorLayout).parent as? ViewGroup)
                ?.removeView(binding!!.root as CoordinatorLayout)
        }
        // On reuse, the else branch first detaches the cached root from its old parent, because a
        // view can have only one parent and the container would otherwise throw
        // IllegalStateException when adding it.
        return binding!!.root as CoordinatorLayout
    }

    /**
     * The guard makes this body run once per fragment instance even though the view is reused, so
     * history saving, uploads and evaluation never repeat when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isViewInitialized) {
            isViewInitialized = true
            navController = Navigation.findNavController(view)
            // Pushes the toolbar content below the status bar. The cast requires layoutToolBar to
            // be a direct child of a Toolbar.
            if (prefs.getStatusBarHeight() > 0) {
                val layoutParams = (binding!!.layoutToolBar as RelativeLayout).layoutParams
                (layoutParams as Toolbar.LayoutParams).setMargins(0, prefs.getStatusBarHeight(), 0, 0)
            }
            // All loading, scoring and saving needs a context, so without one only the click
            // listeners are registered.
            if (context != null) {
                (binding!!.btnAnswer as CardView).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)

                if (isHistory) {
                    // Passing false shows the answer button and hides the progress bar.
                    showLoading(false)
                    // An empty historyId reads the exam's "result_exam_<id>" entry, with id 0 when
                    // the exam is unknown; otherwise the chosen history row is read.
                    val json = if (historyId.isEmpty()) {
                        val question = QuestionDB.getQuestion(
                            requireContext(), String.format("result_exam_%d", currentQuestion?.id ?: 0)
                        )
                        // An empty dataJson is normalized to "" so the check below skips parsing.
                        if (question?.dataJson.orEmpty().isNotEmpty()) question?.dataJson else ""
                    } else {
                        val history = HistoryDB.getHistory(
                            requireContext(), historyId
                        )
                        if (history?.dataJson.orEmpty().isNotEmpty()) history?.dataJson else ""
                    }

                    if (json.orEmpty().isNotEmpty()) {
                        val examJSONObject = try {
                            Gson().fromJson(json, ExamJSONObject::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        // Only a result with at least one part is scored; otherwise the
                        // certificate is left unfilled.
                        if (examJSONObject?.questions?.parts != null && examJSONObject.questions!!.parts!!.isNotEmpty()) {
                            // Rebuilds the exam from the stored result when no valid EXAM_JSON was
                            // passed.
                            if (currentQuestion == null) currentQuestion =
                                ExamListJSONObject.Question().also {
                                    it.id = examJSONObject.questions!!.id
                                    it.title = examJSONObject.questions!!.title
                                    it.time = examJSONObject.questions!!.time
                                }
                            showScores(practiceTime, examJSONObject.questions!!.parts!!)
                        }
                    }
                } else {
                    Log.d("check_ishistory", "done")
                    val question = QuestionDB.getQuestion(
                        requireContext(), String.format("result_exam_%d", currentQuestion?.id ?: 0)
                    )
                    // Everything below needs a stored result for this exam; without one nothing is
                    // shown, saved or synced.
                    if (question?.dataJson.orEmpty().isNotEmpty()) {

                        if (isAdded) {
                            val currentTime = Calendar.getInstance().timeInMillis
                            val checkTimeShow =
                                currentTime - prefs.getTimeStampCheckShowBsPremium()
                            Log.d(
                                "check_time_show",
                                "checkTimeShow = $checkTimeShow" + "_" + prefs.isNewDay()
                            )
                            // checkTimeShow is the ms since the sheet was last shown, and && binds
                            // before ||. Example: last shown 4 minutes ago gives 240000 < 600000
                            // (ten minutes), so the sheet is skipped and the task is posted 500 ms
                            // later; premium users always take that path. A stored stamp of 0
                            // gives a huge difference, so the sheet shows.
                            if (checkTimeShow < 600000L && checkTimeShow != 0L || prefs.isPremium()) {
                                Handler(Looper.getMainLooper()).postDelayed(androidx.activity.d_2(23, this), 500L)
                            } else {
                                // Stores the new stamp before posting the sheet event, which
                                // restarts the ten-minute window.
                                prefs.setTimeStampCheckShowBsPremium(currentTime)
                                viewModel.postSubtitle("onShow_premium_bs")
                            }
                        }

                        val examJSONObject =
                            try {
                                Gson().fromJson(
                                    question?.dataJson, ExamJSONObject::class.java
                                )
                            } catch (e: JsonSyntaxException) {
                                null
                            }
                        // Same rule as history mode: a result needs at least one part before
                        // anything is scored or saved.
                        if (examJSONObject?.questions?.parts != null && examJSONObject.questions!!.parts!!.isNotEmpty()) {
                            Log.d(
                                "check_time_mini_exam", "${examJSONObject.questions!!.time.toString()}"
                            )
                            if (currentQuestion == null) currentQuestion =
                                ExamListJSONObject.Question().also {
                                    it.id = examJSONObject.questions!!.id
                                    it.title = examJSONObject.questions!!.title
                                    it.time = examJSONObject.questions!!.time
                                }
                            // Must run first: the history result, status list and route evaluation
                            // below read the score fields it sets.
                            showScores(practiceTime, examJSONObject.questions!!.parts!!)

                            // Raw JSON kept so the history row stores exactly what was read.
                            val dataJson = question?.dataJson

                            // Chosen answer of every sub-question, keyed by "<questionId>$<index>"
                            val chosenAnswers = HashMap<String, Int>()
                            // Example: question id 12 with two sub-questions, the second
                            // unanswered, gives "12$0" to its choice and "12$1" to -1. Questions
                            // with a null id are skipped.
                            examJSONObject.questions!!.parts!!.forEach { part ->
                                part.content?.forEach { content ->
                                    content.questions?.forEach { examQuestion ->
                                        val questionId = examQuestion.id?.toInt()
                                        if (questionId != null) {
                                            examQuestion.content?.forEachIndexed { index, contentQuestion ->
                                                chosenAnswers[questionId.toString() + "\$" + index] =
                                                    contentQuestion.chooseAnswer ?: -1
                                            }
                                        }
                                    }
                                }
                            }

                            // Create the history result
                            val nameTest =
                                if (prefs.getLanguageDevice() == "vi" && currentQuestion!!.hiddenTitle.orEmpty()
                                        .isNotEmpty()
                                ) {
                                    currentQuestion?.hiddenTitle.orEmpty()
                                } else {
                                    // The hiddenTitle branch is used only on "vi" devices with a
                                    // non-empty hiddenTitle; otherwise the title, or "" when it is
                                    // null.
                                    currentQuestion?.title.orEmpty()
                                }
                            // Scores go through the same getScoreValue mapping used by the status
                            // list and evaluation. currentQuestion's id is asserted, so a null id
                            // throws here.
                            val historyResult = ExamHistoryResultObject(
                                "",
                                nameTest,
                                utils.getScoreValue(0, listeningCorrectScore),
                                utils.getScoreValue(0, listeningTotalScore),
                                utils.getScoreValue(1, readingCorrectScore),
                                utils.getScoreValue(1, readingTotalScore),
                                practiceTime,
                                currentQuestion?.id!!
                            )

                            val jsonResultSyncTest = Gson().toJson(historyResult)
                            val jsonAnswers = Gson().toJson(chosenAnswers)
                            val keySync = currentQuestion?.id.toString()
                            // Tagged "test" and keyed by the exam id, with the result and the
                            // chosen answers serialized as JSON.
                            val dataSync = DataSyncPractice("test", jsonResultSyncTest, jsonAnswers, keySync)

                            // Save exam result to database
                            HistoryDB.saveHistory(
                                requireContext(), HistoryDbItem(
                                    historyResult.time.toString(), dataJson.orEmpty()
                                )
                            )

                            // Sync exam
                            if (prefs.getStatusSignIn() != 0) {
                                // Signed in: the record is uploaded and the callback receives both
                                // this fragment and dataSync.
                                ApiClient().uploadSyncTest(
                                    dataSync.syncType,
                                    dataSync.result,
                                    dataSync.content,
                                    dataSync.keyId,
                                    prefs.getUserInfo(2),
                                    MiniExamResultSaveCallback(this@MiniExamResultFragment, dataSync)
                                )
                            } else {
                                // This branch runs only when not signed in, so the key always
                                // resolves to the Android id.
                                val email =
                                    if (prefs.getStatusSignIn() != 0) prefs.getUserIdString() else prefs.getAndroidId()
                                val type = object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                                // An empty or malformed stored list starts fresh, so on write the
                                // list holds only this record.
                                val jsonSyncExams: ArrayList<JsonResultPostSyncTest.User> =
                                    if (prefs.getHisExamV2(email).isEmpty()) arrayListOf()
                                    else try {
                                        Gson().fromJson(
                                            prefs.getHisExamV2(email), type
                                        )
                                    } catch (e: JsonSyntaxException) {
                                        arrayListOf()
                                    }
                                val jsonSyncUser = JsonResultPostSyncTest.User().apply {
                                    this.isSynced = false
                                    this.keyId = dataSync.keyId
                                    this.result = historyResult
                                }
                                // Stored with isSynced false, then the pending event is posted so
                                // history observers can pick up the new entry.
                                jsonSyncExams.add(jsonSyncUser)
                                prefs.setHisExamV2(Gson().toJson(jsonSyncExams), email)
                                viewModel.postPending("onHistory_exam")
                            }

                            // Save the status of the exam to preferences
                            val json = prefs.getMiniExamStatusList()
                            val type = object : TypeToken<ArrayList<ExamStatusObject>>() {}.type
                            // A missing or corrupt status list is treated as empty.
                            val examIsDone: ArrayList<ExamStatusObject> = if (json.isEmpty()) arrayListOf()
                            else try {
                                Gson().fromJson(json, type)
                            } catch (e: JsonSyntaxException) {
                                arrayListOf()
                            }

                            // The first entry for this exam id is removed, then the new one is put
                            // at index 0. The list keeps the newest first and one entry per exam,
                            // as long as it held at most one before.
                            if (examIsDone.isNotEmpty()) {
                                run breaking@{
                                    examIsDone.forEachIndexed { index, it ->
                                        val currentId = currentQuestion?.id
                                        if (currentId != null && it.idExam == currentId) {
                                            examIsDone.removeAt(index)
                                            // Leaves the whole scan right after removeAt, so the
                                            // loop never continues over the modified list.
                                            return@breaking
                                        }
                                    }
                                }
                                // Example: mapped listening 40 plus reading 35 stores 75 achieved,
                                // with the two mapped totals summed the same way.
                                examIsDone.add(
                                    0, ExamStatusObject(
                                        currentQuestion?.id ?: 0,
                                        utils.getScoreValue(0, listeningCorrectScore) + utils.getScoreValue(
                                            1, readingCorrectScore
                                        ),
                                        utils.getScoreValue(0, listeningTotalScore) + utils.getScoreValue(
                                            1, readingTotalScore
                                        ),
                                        false,
                                        0
                                    )
                                )
                            } else {
                                // With no earlier entries, the new status is simply appended.
                                examIsDone.add(
                                    ExamStatusObject(
                                        currentQuestion?.id ?: 0,
                                        utils.getScoreValue(0, listeningCorrectScore) + utils.getScoreValue(
                                            1, readingCorrectScore
                                        ),
                                        utils.getScoreValue(0, listeningTotalScore) + utils.getScoreValue(
                                            1, readingTotalScore
                                        ),
                                        false,
                                        0
                                    )
                                )
                            }
                            // Written back before sendExamStatus so observers reading preferences
                            // see the update.
                            prefs.setMiniExamStatusList(Gson().toJson(examIsDone))
                            viewModel.sendExamStatus()

                            // update route
                            val typeRoute = TypeRouteDB.getRoute(
                                requireContext(),
                                "dataRouteDetail_" + prefs.getLevelRoute() + "_" + prefs.getUserIdString()
                            )?.dataJson?.let { routeJson ->
                                try {
                                    Gson().fromJson(routeJson, RouteJSONObject::class.java)
                                } catch (e: JsonSyntaxException) {
                                    null
                                }
                            }?.route?.route?.route?.firstOrNull { it != null && it.status == false }
                            // typeRoute is the first unfinished route entry; evaluation only
                            // applies when that entry is a test.
                            if (typeRoute != null && typeRoute.type == "test") {

                                // Count the toeic goals up to the first unfinished process
                                var countGoal = -1
                                // countGoal starts at -1 so the first toeic goal gives index 0.
                                // Example: a test route with goals toeic done, toeic done, toeic
                                // unfinished ends at 2, the third exam in the list.
                                var exam: ExamListJSONObject.Question? = null
                                // The route JSON is read and parsed again here for the goal count.
                                val routeJson = TypeRouteDB.getRoute(
                                    requireContext(),
                                    "dataRouteDetail_" + prefs.getLevelRoute() + "_" + prefs.getUserIdString()
                                )?.dataJson
                                if (routeJson != null) {
                                    val routeObject = try {
                                        Gson().fromJson(routeJson, RouteJSONObject::class.java)
                                    } catch (e: JsonSyntaxException) {
                                        null
                                    }
                                    routeObject?.route?.route?.route?.let { routes ->
                                        run search@{
                                            routes.forEach { detailRoute ->
                                                if (detailRoute?.type == "test") {
                                                    detailRoute.detail?.forEach { detail ->
                                                        detail.process?.forEach { goal ->
                                                            if (goal.type == "toeic") {
                                                                countGoal++
                                                            }
                                                            // The first unfinished goal of any type ends the
                                                            // whole nested scan; a toeic goal is counted before
                                                            // this check, so it is included.
                                                            if (goal.status == false) return@search
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // getOrNull leaves exam null when no toeic goal was counted (-1)
                                // or the index is past the list, which skips evaluation.
                                if (prefs.getExamListJson()
                                        .isNotEmpty()
                                ) {
                                    exam = try {
                                        Gson().fromJson<ExamListJSONObject>(
                                            prefs.getExamListJson(),
                                            ExamListJSONObject::class.java
                                        )
                                    } catch (e: JsonSyntaxException) {
                                        null
                                    }?.questions?.getOrNull(countGoal)
                                }

                                if (exam != null && currentQuestion != null) {
                                    // Evaluation is sent only when the exam the route expects is
                                    // the one just taken.
                                    if (exam.id == currentQuestion!!.id!!) {
                                        val totalScore = utils.getScoreValue(1, readingTotalScore) +
                                                utils.getScoreValue(0, listeningTotalScore)
                                        val sumScore = utils.getScoreValue(1, readingCorrectScore) +
                                                utils.getScoreValue(0, listeningCorrectScore)
                                        val readScore = utils.getScoreValue(1, readingCorrectScore)
                                        val listenScore = utils.getScoreValue(0, listeningCorrectScore)

                                        // Integer division: a total of 200 needs 100 to pass, and
                                        // a total of 199 needs 99.
                                        val pass = totalScore / 2 <= sumScore

                                        // The process window runs from the stamp stored when the
                                        // route exam started until now.
                                        val timeStartProcess = prefs.getTimeStampExamRouteCurrent()
                                        val res = ResultPracticeEvaluateRouteObject().apply {
                                            this.sumScore = sumScore
                                            this.maxScore = totalScore
                                            this.readScore = readScore
                                            this.listenScore = listenScore
                                            this.wordScore = 0
                                            this.grammarScore = 0
                                            this.pass = if (pass) 1 else 0
                                            this.timeStartProcess = timeStartProcess
                                            this.timeEndProcess = Date().time
                                        }

                                        // Ids of the first unfinished day and its unfinished toeic process
                                        var idRoute = -1
                                        var idDay = -1
                                        var idProcess = -1
                                        // Ids come from the first unfinished day of the route
                                        // entry and that day's first unfinished toeic process;
                                        // each stays -1 when missing.
                                        val details = typeRoute.detail
                                        if (details != null) {
                                            idRoute = typeRoute.idRoute ?: -1
                                            val detail = details.firstOrNull { it.status == false }
                                            if (detail != null) {
                                                idDay = detail.idDay ?: -1
                                                idProcess = detail.process?.firstOrNull {
                                                    it.type == "toeic" && it.status == false
                                                }?.idProcess ?: -1
                                            }
                                        }
                                        // The request is sent only when all three ids are found
                                        // and a non-empty access token exists; otherwise the route
                                        // is not evaluated.
                                        if (idRoute != -1 && idDay != -1 && idProcess != -1 && getAccessToken().isNotEmpty()) {
                                            ApiClient().evaluateExercise(
                                                prefs.getLevelRoute(),
                                                idRoute,
                                                idDay,
                                                idProcess,
                                                Gson().toJson(res),
                                                getAccessToken(),
                                                MiniExamResultAction(this@MiniExamResultFragment, 0),
                                                ActionDispatcher(9, this@MiniExamResultFragment)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Applies the certificate width for the current orientation once the content is
                // filled.
                updateCertificateWidth(resources.configuration.orientation)
            }
            // Registered once inside the guard; the listeners stay attached because the same view
            // is reused.
            binding!!.apply {
                (btnBack as ImageView).setOnClickListener(this@MiniExamResultFragment)
                (btnAnswer as CardView).setOnClickListener(this@MiniExamResultFragment)
                (lineShare as LinearLayout).setOnClickListener(this@MiniExamResultFragment)
            }
        }
    }

    /**
     * The function `getAccessToken()` returns the access token of a user, retrieved from a JSON
     * object stored in a preference.
     *
     * @return The access token, or an empty string if the profile can't be read or has no token.
     */
    fun getAccessToken(): String {
        // Parsed from preferences on every call, nothing cached. A null profile string makes Gson
        // return null, which also gives "".
        val gson = Gson()
        val userProfileObject = try {
            gson.fromJson(
                prefs.getProfileUserJson(), UserProfileJSONObject::class.java
            )
        } catch (e: JsonSyntaxException) {
            return ""
        }
        return userProfileObject?.user?.accessToken.orEmpty()
    }

    /**
     * The function `showLoading` is used to display or hide a loading progress bar and a button based
     * on the state of a boolean variable.
     *
     * @param show The "show" parameter is a boolean variable that determines whether the loading
     * animation should be shown or hidden.
     */
    fun showLoading(show: Boolean) {
        // The answer button and progress bar always end up in opposite states, so the button can't
        // be tapped while an update is showing.
        if (show) {
            (binding!!.btnAnswer as CardView).visibility = View.GONE
            (binding!!.pbUpdateData as ProgressBar).visibility = View.VISIBLE
        } else {
            (binding!!.btnAnswer as CardView).visibility = View.VISIBLE
            (binding!!.pbUpdateData as ProgressBar).visibility = View.GONE
        }
    }

    /**
     * The function calculates the scores for the given parts of the exam and fills the certificate
     * with them.
     *
     * @param practiceTime The time of the practice, shown on the certificate.
     * @param list The parts of the exam.
     */
    private fun showScores(practiceTime: Long, list: List<ExamJSONObject.Part>) {
        // Reset the scores
        listeningCorrectScore = 0
        // The sums restart at zero on every call, so a repeat call does not double the certificate
        // scores.
        listeningTotalScore = 0
        readingCorrectScore = 0
        readingTotalScore = 0
        var timeCurrent = ""
        list.forEach part@{ part ->
            val isListening = part.name.orEmpty().lowercase(Locale.ROOT) == "listening"
            val objectResult1 = ObjectResult1()
            partResults.add(objectResult1)
            // Stores 0 for listening and 1 for reading, the same codes passed to getScoreValue.
            objectResult1.type = if (isListening) 0 else 1
            objectResult1.listObjectResult2 = arrayListOf()
            part.content?.forEach kind@{ kind ->
                val objectResult2 = ObjectResult2()
                objectResult1.listObjectResult2!!.add(objectResult2)
                objectResult2.idKind = kind.kind.orEmpty()
                var sumQuestionCorrect = 0
                var sumQuestions = 0
                run questions@{
                    kind.questions?.forEach { question ->
                        if (question.scores == null || question.scores.orEmpty().isEmpty()) return@forEach
                        question.content?.let {
                            sumQuestions += it.size
                            it.forEachIndexed { i, contentQuestion ->
                                val score = if ((question.scores?.size ?: 0) > i) question.scores!![i] ?: 0 else 0
                                // chooseAnswer counts from 1 and correctAnswer from 0, and 0 or
                                // null means unanswered. Example: scores [5,5], choices 2 and 0,
                                // correct 1 and 0 give correct 10 (5*2) and total 20. A set choice
                                // with a null correctAnswer throws.
                                if (contentQuestion.chooseAnswer != null && contentQuestion.chooseAnswer != 0 &&
                                    contentQuestion.correctAnswer!! + 1 == contentQuestion.chooseAnswer
                                ) {
                                    if (isListening) {
                                        listeningCorrectScore += score * 2
                                    } else {
                                        readingCorrectScore += score * 2
                                    }
                                    sumQuestionCorrect++
                                }
                                if (isListening) {
                                    listeningTotalScore += score * 2
                                } else {
                                    readingTotalScore += score * 2
                                }
                            }
                        }
                    }
                }
                // Counts every sub-question of the scored questions, answered or not.
                objectResult2.quesTotal = sumQuestions
                objectResult2.quesCorrect = sumQuestionCorrect
            } ?: return@part
        }
        // The date shows as day/month/year only when all three values are non-empty; otherwise it
        // stays "".
        val year = prefs.getUserInfo(4)
        val month = prefs.getUserInfo(5)
        val dayOfMonth = prefs.getUserInfo(6)

        if (year.isNotEmpty() && month.isNotEmpty() && dayOfMonth.isNotEmpty()) timeCurrent =
            "$dayOfMonth/$month/$year"

        (binding!!.itemCertificate as CertificateItemView).fillCertificate(
            utils.getScoreValue(0, listeningCorrectScore),
            utils.getScoreValue(1, readingCorrectScore),
            prefs.getUserInfo(3),
            timeCurrent,
            practiceTime
        )
    }

    /**
     * Each action is passed to ViewAnimator.animateClick with a scale factor: 0.96 for back and
     * answer, 0.92 for share.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.btn_back -> {
                ViewAnimator.animateClick(
                    view, MiniExamResultAction(this@MiniExamResultFragment, 1), 0.96f
                )
            }

            R.id.btn_answer -> {
                ViewAnimator.animateClick(
                    view, MiniExamResultNavigator(this@MiniExamResultFragment), 0.96f
                )
            }

            R.id.line_share -> {
                ViewAnimator.animateClick(
                    view, MiniExamResultAction(this@MiniExamResultFragment, 2), 0.92f
                )
            }
        }
    }

    /**
     * Re-applies the certificate width on rotation, so the host must deliver orientation changes
     * to this fragment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        updateCertificateWidth(orientation)
    }

    /**
     * Portrait fills the parent; landscape uses two-thirds of the stored screen width, for example
     * 1800 becomes 1200. Any other orientation leaves the width unchanged, and before the view
     * exists this does nothing.
     */
    fun updateCertificateWidth(orientation: Int) {
        (binding?.itemCertificate as CertificateItemView?)?.let {
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    it.layoutParams.width = prefs.getWidthScreen() * 2 / 3
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
