/*
 * Scores a finished placement route test, shows its answer sheet and records the result. onCreate
 * reads the start and end times and the send flag from the arguments, and parses the route from
 * the shared companion JSON, so that JSON must be set before the fragment is created.
 * onViewCreated walks the route once to score it and fill the list. On a first attempt it then
 * sends the result through ApiClient or keeps it for later sync. When the result is not sent,
 * saveLocalHistory writes it to HistoryDB and hands it to the sync listener, and Continue reports
 * 7 or 0 depending on whether a sync is still pending.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.migiitoeic.R
import app.adapter.route.AnswerChooseAdapter2
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.ValueCallback2
import app.base.BaseFragment
import app.data.store.HistoryDbItem
import app.network.ApiClient
import app.ui.binding.AnswerRouteBinding
import app.ui.listener.ClickHandler
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject
import com.belmevex.migiitoeic.model.route.ResultTestLevelRouteObject
import com.belmevex.migiitoeic.model.route.ResultTestLevelRouteObject2
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Date

class AnswerTestLevelRouteFragment : BaseFragment() {
    /**
     * Nothing here sets this back to null, so the binding built on the first onCreateView is
     * reused by every later view creation.
     */
    private var _binding: AnswerRouteBinding? = null

    private var route: TestLevelRouteObject? = null
    private var navigator: IdCallback? = null
    private var dataSource: DoubleTapListener? = null
    private var timeStart = 0L
    private var timeEnd = 0L
    /**
     * True when this attempt's result should be sent. newInstance stores !isRetry, while onCreate
     * falls back to false when the key is missing.
     */
    private var isResultSent = true
    private var isReady2 = false
    private var questionList: ArrayList<TestLevelRouteObject.ContentQuestion>? = null
    /**
     * Set whenever the result is not confirmed as sent, and decides which id Continue reports.
     */
    private var isSyncPending = false

    /**
     * Receives the DataSyncPractice built by saveLocalHistory, after the local history entry is
     * written.
     */
    private var syncListener: ValueCallback2? = null

    fun setOnSyncListener(listener: ValueCallback2?) {
        this.syncListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing time falls back to the moment onCreate runs.
            timeStart = it.getLong("TIME_START", Date().time)
            timeEnd = it.getLong("TIME_END", Date().time)
            isResultSent = it.getBoolean("SENT_RESULT")
            // Parsed only inside this block, so missing arguments, an empty routeJson or malformed
            // JSON all leave route null, and then onViewCreated fills nothing.
            route = try {
                if (routeJson.isNotEmpty())
                    Gson().fromJson(routeJson, TestLevelRouteObject::class.java)
                else
                    null
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = AnswerRouteBinding.inflate(inflater, container, false)
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // isReady belongs to BaseFragment. The guard keeps scoring, the network request and the
        // local save to one run per instance, even though the same view is attached again.
        if (isReady) return
        isReady = true
        route?.let { _ ->
            binding.apply {
                // Pushes the toolbar below the status bar when a height has been stored.
                if (prefs.getStatusBarHeight() > 0) {
                    val lp = toolBar.layoutParams as AppBarLayout.LayoutParams
                    lp.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
                }

                btnContinue.visibility = View.GONE
                btnContinue.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)
                tvTitle.text = requireActivity().getString(R.string.exam_result)
                tvTitle.textSize = 20f
                tvKind.visibility = View.GONE

                questionList = arrayListOf()
                val listRoute = ArrayList<ResultTestLevelRouteObject.Detail>()
                val listName = ArrayList<String>()
                // kindPos grows once when a kind is first seen and once after every question. For
                // example, two questions of kind "A" give posFragment 1 to the first question's
                // items and 2 to the second's.
                var kindPos = 0
                var flagPos = 0
                var correct = 0
                var total = 0
                route?.route?.content?.forEach { content ->
                    val questionObjects = ArrayList<ResultTestLevelRouteObject.Question>()
                    content.questions?.forEach { question ->
                        val kind = question.kind
                        if (kind != null && !listName.contains(kind)) {
                            kindPos++
                            listName.add(kind)
                        }
                        val size = question.content?.size ?: 0
                        var number = 0
                        var questionCorrect = 0
                        question.content?.forEach { questionExample ->
                            number++
                            total++
                            val chooseAnswer = questionExample.chooseAnswer
                            // An unanswered item still counts toward total but never as correct.
                            // With correctAnswer 2 and chooseAnswer 3, the item counts as correct.
                            if (chooseAnswer != null) {
                                val correctAnswer = questionExample.correctAnswer
                                // Stored answer index is zero-based, the chosen one is one-based
                                if (correctAnswer != null && correctAnswer.toInt() + 1 == chooseAnswer.toInt()) {
                                    correct++
                                    questionCorrect++
                                }
                            }
                            // flagPos runs across all content blocks, so the second question
                            // overall is labelled "2.1", "2.2" and so on.
                            questionExample.flagName = "${flagPos + 1}.${number}"
                            questionExample.posFragment = kindPos
                            questionList!!.add(questionExample)
                        }
                        val questionObject = ResultTestLevelRouteObject.Question()
                        questionObject.id = question.id
                        // Unanswered items land in the wrong count, because size includes them.
                        questionObject._false = size - questionCorrect
                        questionObject._true = questionCorrect
                        questionObjects.add(questionObject)
                        flagPos++
                        kindPos++
                    }
                    val detailObject =
                        ResultTestLevelRouteObject.Detail(content.kind, questionObjects)
                    listRoute.add(detailObject)
                }

                // Only a first attempt reaches the server or the local store. A retry just shows
                // Resume.
                if (isResultSent) {
                    btnContinue.visibility = View.GONE
                    val resultRoute = ResultTestLevelRouteObject(listRoute, timeStart, timeEnd)
                    var json = ""
                    if (prefs.isDidChooseTargetScoreRoute()) {
                        val levelRoute = prefs.getLevelRoute()
                        val detail = Gson().toJson(resultRoute)
                        // An unreadable profile, or one without a token, leaves the token empty
                        // and the request is still made.
                        val profile = try {
                            Gson().fromJson(
                                prefs.getProfileUserJson(),
                                UserProfileJSONObject::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        if (profile?.user != null) {
                            if (profile.user!!.accessToken != null) {
                                json = profile.user!!.accessToken.toString()
                            }
                        }
                        // The first callback is success: it only shows Continue, so isSyncPending
                        // stays false and Continue reports 0. The second callback is failure: it
                        // keeps the result for later sync and saves it locally.
                        ApiClient().requestHistory(
                            levelRoute,
                            detail,
                            json,
                            {
                                binding.btnContinue.visibility = View.VISIBLE
                            },
                            {
                                isSyncPending = true
                                // The late-sync JSON wraps the uploaded result together with the
                                // score and the item count.
                                prefs.setJsonTestLevelSyncLate(Gson().toJson(
                                    ResultTestLevelRouteObject2(
                                        resultRoute,
                                        correct,
                                        total
                                    )
                                ))
                                binding.btnContinue.visibility = View.VISIBLE
                                saveLocalHistory(correct, Gson().toJson(route), total)
                            }
                        )
                    } else {
                        // Without a chosen target score, no request is made and the result goes
                        // straight to the late-sync store and local history.
                        isSyncPending = true
                        prefs.setJsonTestLevelSyncLate(Gson().toJson(
                            ResultTestLevelRouteObject2(
                                resultRoute,
                                correct,
                                total
                            )
                        ))
                        binding.btnContinue.visibility = View.VISIBLE
                        if (route != null) {
                            json = Gson().toJson(route)
                        }
                        saveLocalHistory(correct, json, total)
                    }
                } else {
                    // On a retry nothing is sent or saved, and Continue still reports the pending
                    // id 7.
                    tvContinue.text = getString(R.string.resume)
                    btnContinue.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)
                    binding.btnContinue.visibility = View.VISIBLE
                    isSyncPending = true
                }

                // Every row shares itemClickListener, which forwards taps to the data source.
                if (!(questionList.isNullOrEmpty()))
                    binding.rvAnswer.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        setHasFixedSize(true)
                        adapter = AnswerChooseAdapter2(
                            prefs.getThemeValue(),
                            requireContext(),
                            itemClickListener,
                            questionList!!
                        )
                    }
                tvCorrectNumber.text = "${correct}/${total}"
                // A score of zero picks the second string resource.
                tvScore.text = if (correct > 0)
                    String.format(resources.getString(R.string.scores_result, correct))
                else
                    String.format(resources.getString(R.string.scores_result_2, correct))

                // Which id is reported depends on isSyncPending. The navigator set by newInstance
                // drops the id, so both 7 and 0 end in onFinish.
                btnContinue.setOnClickListener {
                    if (isSyncPending) {
                        navigator?.onIdSelected(7)
                    } else {
                        navigator?.onIdSelected(0)
                    }
                }
            }
        }
    }

    /**
     * Stores a result that was not sent and passes it on for later sync. It returns without doing
     * anything when the route has no content.
     */
    fun saveLocalHistory(correct: Int, routeData: String, total: Int) {
        val content = route?.route?.content ?: return
        // Chosen answers keyed by "<questionId>$<index>", -1 when unanswered
        val answers = HashMap<String, Int>()
        content.forEach { item ->
            item.questions?.forEach { question ->
                question.id?.let { id ->
                    question.content?.forEachIndexed { index, questionExample ->
                        val key = id.toInt().toString() + "$" + index
                        answers[key] = questionExample.chooseAnswer ?: -1
                    }
                }
            }
        }
        // The entry is stamped with the current time, takes the level route as its name and
        // repeats total in two fields.
        val historyPre = PracticeHistoryResultObject(
            "",
            prefs.getLevelRoute().toString(),
            correct,
            total,
            total,
            Date().time
        )
        historyPre.typeHistory = 1
        // The answers map travels as its own JSON string next to the history JSON.
        val data = DataSyncPractice(
            "practice",
            Gson().toJson(historyPre),
            Gson().toJson(answers),
            historyPre.kind
        )
        // The history entry is keyed by its creation time in milliseconds and holds the full route
        // JSON. The application context is used, as the failure may arrive after the screen was
        // left; prefs was made while the screen was attached.
        HistoryDB.saveHistory(
            prefs.context.applicationContext,
            HistoryDbItem(
                historyPre.time.toString(),
                routeData
            )
        )
        // The listener is called only after HistoryDB.saveHistory returns.
        syncListener?.onValue(data)
    }

    fun setNavigator(navigator: IdCallback?) {
        this.navigator = navigator
    }

    fun setDataSource(dataSource: DoubleTapListener) {
        this.dataSource = dataSource
    }

    override fun onDestroy() {
        // Cleared so that a later instance does not pick up this route, except when the same
        // screen is being recreated for a configuration change.
        if (activity?.isChangingConfigurations != true) {
            routeJson = ""
        }
        super.onDestroy()
    }

    /**
     * Throws if used before the first onCreateView.
     */
    private val binding get() = _binding!!

    private val itemClickListener = object : IdCallback {
        override fun onIdSelected(pos: Int?) {
            // Item clicks (each with the page of its question) are forwarded as double taps.
            dataSource?.onDoubleTap()
        }
    }

    companion object {
        /**
         * Shared by every instance. The host sets it before creating the fragment, onCreate reads
         * it, and onDestroy clears it unless the screen is only being recreated.
         */
        var routeJson = ""

        /**
         * The answer sheet as the placement test's host opens it: a retried test's result is not
         * sent again, a tapped row opens the details and Continue ends the test.
         */
        fun newInstance(
            isRetry: Boolean, timeStart: Long, timeEnd: Long, onViewDetail: DoubleTapListener,
            onFinish: DoubleTapListener, onRetry: DoubleTapListener?
        ): AnswerTestLevelRouteFragment {
            val fragment = AnswerTestLevelRouteFragment()
            // These keys are the ones onCreate reads, and SENT_RESULT holds the opposite of
            // isRetry.
            fragment.arguments = Bundle().apply {
                putLong("TIME_START", timeStart)
                putLong("TIME_END", timeEnd)
                putBoolean("SENT_RESULT", !isRetry)
            }
            fragment.setDataSource(onViewDetail)
            // The id from Continue is ignored here, so every press ends the test through onFinish.
            fragment.setNavigator(IdCallback { onFinish.onDoubleTap() })
            return fragment
        }
    }
}
