/*
 * Shows the result screen for a finished speaking/writing test, then records and syncs that
 * result. onCreate reads the arguments, and onCreateView builds a holder of child views once and
 * reuses it on later calls. onViewCreated then fills in the title, the user name and the practice
 * date, and loads the answer JSON: first from the question store, then, for a history view, from
 * the history record with the given id. For a new result it flattens every answer into a map and
 * saves a history item. It then sends the result through ApiClient when signed in, or otherwise
 * adds it to a locally stored pending list, and finally moves this exam to the front of the stored
 * status list.
 */
package com.belmevex.migiitoeic.view.fragment.exam.answer

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.BaseFragment
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.exam.answer.SpeakingWritingClickListener
import app.exam.answer.SpeakingWritingSaveCallback
import app.data.store.HistoryDbItem
import app.ui.binding.StateHolder
import app.network.ApiClient
import html.HtmlUtils
import app.viewmodel.AppEventViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Keeps the argument values and the parsed exam in fields, and keeps the view holder in a field,
 * so a recreated view reuses the first set of child views.
 */
class SpeakingWritingTestResultFragment : BaseFragment() {

    /**
     * Null until the first onCreateView succeeds; after that it is never cleared, so every later
     * view creation returns the same root.
     */
    private var binding: StateHolder? = null
    @JvmField var title: String = ""
    @JvmField var isHistory: Boolean = false
    /**
     * Raw exam JSON, empty until onViewCreated loads it; it is parsed into examJSON and also saved
     * unchanged as the history item's data.
     */
    @JvmField var resultJson = ""

    @JvmField var historyId = ""

    @JvmField var examJSON: ExamJSONObject? = null
    /**
     * Epoch milliseconds used for the displayed date; it stays 0 if the fragment has no arguments
     * at all.
     */
    private var practiceTime: Long = 0

    /**
     * Scoped to the hosting activity, so this instance is shared with other fragments of the same
     * activity.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle the defaults stay: empty title, not history, empty historyId
        // and practiceTime 0.
        arguments?.let {
            title = it.getString("TITLE", "")
            isHistory = it.getBoolean("IS_HISTORY")
            if (isHistory) {
                // historyId is read only for history views; the new-result path never uses it.
                historyId = it.getString("ID_HISTORY", "")
            }
            // The current time is used only when the key is absent, so a practice time that was
            // passed in always wins.
            practiceTime = it.getLong("TIME_PRACTICE", Date().time)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates and binds only on the first call; later calls skip straight to returning the
        // kept root.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_speaking_writing_test_result, container, false)
            // Each required child is looked up in turn; the first missing one stops the binding
            var missingId = R.id.app_bar
            run lookup@{
                val appBar = c_2.e(view, R.id.app_bar) as AppBarLayout? ?: return@lookup
                missingId = R.id.btn_answer
                val btnAnswer = c_2.e(view, R.id.btn_answer) as TextView? ?: return@lookup
                missingId = R.id.btn_back
                val btnBack = c_2.e(view, R.id.btn_back) as ImageView? ?: return@lookup
                missingId = R.id.card_answer
                val cardAnswer = c_2.e(view, R.id.card_answer) as CardView? ?: return@lookup
                missingId = R.id.iv_result
                val ivResult = c_2.e(view, R.id.iv_result) as ImageView? ?: return@lookup
                missingId = R.id.layout_tool_bar
                val layoutToolBar = c_2.e(view, R.id.layout_tool_bar) as RelativeLayout? ?: return@lookup
                missingId = R.id.relative_day
                val relativeDay = c_2.e(view, R.id.relative_day) as RelativeLayout? ?: return@lookup
                missingId = R.id.relative_month
                val relativeMonth = c_2.e(view, R.id.relative_month) as RelativeLayout? ?: return@lookup
                missingId = R.id.relative_year
                val relativeYear = c_2.e(view, R.id.relative_year) as RelativeLayout? ?: return@lookup
                missingId = R.id.tool_bar
                val toolBar = c_2.e(view, R.id.tool_bar) as Toolbar? ?: return@lookup
                missingId = R.id.tv_day
                val tvDay = c_2.e(view, R.id.tv_day) as TextView? ?: return@lookup
                missingId = R.id.tv_day_2
                val tvDay2 = c_2.e(view, R.id.tv_day_2) as TextView? ?: return@lookup
                missingId = R.id.tv_month
                val tvMonth = c_2.e(view, R.id.tv_month) as TextView? ?: return@lookup
                missingId = R.id.tv_month_2
                val tvMonth2 = c_2.e(view, R.id.tv_month_2) as TextView? ?: return@lookup
                missingId = R.id.tv_name
                val tvName = c_2.e(view, R.id.tv_name) as TextView? ?: return@lookup
                missingId = R.id.tv_practice_other_kinds
                val tvPracticeOtherKinds =
                    c_2.e(view, R.id.tv_practice_other_kinds) as AppCompatTextView? ?: return@lookup
                missingId = R.id.tv_result
                val tvResult = c_2.e(view, R.id.tv_result) as TextView? ?: return@lookup
                missingId = R.id.tv_title
                val tvTitle = c_2.e(view, R.id.tv_title) as TextView? ?: return@lookup
                missingId = R.id.tv_year
                val tvYear = c_2.e(view, R.id.tv_year) as TextView? ?: return@lookup
                missingId = R.id.tv_year_2
                val tvYear2 = c_2.e(view, R.id.tv_year_2) as TextView? ?: return@lookup
                missingId = R.id.view_date
                val viewDate = c_2.e(view, R.id.view_date) as RelativeLayout? ?: return@lookup
                missingId = R.id.view_result_test
                val viewResultTest = c_2.e(view, R.id.view_result_test) as ConstraintLayout? ?: return@lookup
                // The inflated view is cast to RelativeLayout, so the layout's root must be that
                // type.
                binding = StateHolder(
                    view as RelativeLayout, appBar, btnAnswer, btnBack, cardAnswer, ivResult,
                    layoutToolBar, relativeDay, relativeMonth, relativeYear, toolBar,
                    tvDay, tvDay2, tvMonth, tvMonth2, tvName, tvPracticeOtherKinds, tvResult,
                    tvTitle, tvYear, tvYear2, viewDate, viewResultTest
                )
            }
            // binding can still be null here only if the lookup block returned early.
            if (binding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
        (binding!!.getRoot().parent as? ViewGroup)?.removeView(binding!!.getRoot())
        return binding!!.getRoot()
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once isReady is set, later view creations on the same instance skip everything below, so
        // saving and syncing happen at most once per fragment instance.
        if (isReady) return
        isReady = true
        navController = Navigation.findNavController(view)
        // Pushes titleView down by the status bar height; this needs its layout params to be
        // Toolbar.LayoutParams, or the cast fails.
        if (prefs.getStatusBarHeight() > 0) {
            val params = (binding!!.titleView as RelativeLayout).layoutParams as Toolbar.LayoutParams
            params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
        }
        // resultJson is replaced only by a non-empty stored value, so a missing or empty record
        // leaves it unchanged.
        QuestionDB.lock.getByKey(
            requireContext(),
            "answer_result_test"
        )?.dataJson?.let { s ->
            if (s.isNotEmpty()) {
                resultJson = s
            }
        }

        binding!!.apply {
            (descriptionView as TextView).setText("${getString(R.string.speaking_writing)} - $title")

            (colorValue as TextView).apply {
                val username = getString(R.string.user_name)
                var name = ""
                try {
                    // A missing or malformed profile leaves name empty; only JsonSyntaxException
                    // is caught.
                    val jsonObject =
                        Gson().fromJson(prefs.getProfileUserJson(), UserProfileJSONObject::class.java)
                    name = jsonObject?.user?.name?.toString() ?: ""
                } catch (ignore: JsonSyntaxException) {
                }
                // With no name, the text ends right after the colon, as "<user_name>: ".
                text = "$username: ${if (name.isEmpty()) "" else "${name}"}"
            }

            val calendar = Calendar.getInstance()
            // The date fields use the device's default time zone.
            calendar.timeInMillis = practiceTime

            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH counts from 0, so March gives 2 and is shown as 3.
            val month = calendar.get(Calendar.MONTH) + 1
            val year = calendar.get(Calendar.YEAR)

            (captionView as TextView).text = year.toString()
            (radiusValue as TextView).text = month.toString()
            (valueTwo as TextView).text = day.toString()
        }

        (binding?.scrollView as TextView?)?.text = HtmlUtils.fromHtml(
            "<u>${
                getString(R.string.practice_other_kinds)
            }</u>", 63
        )

        // A history view only reloads and parses the stored result; nothing is saved or synced
        // again.
        HistoryDB.lock.apply {
            if (isHistory) {
                HistoryDB.lock.getHistoryById(requireContext(), historyId)
                    ?.dataJson?.let { s ->
                        if (s.isNotEmpty()) {
                            resultJson = s
                        }
                    }
                try {
                    // If parsing fails, examJSON keeps its earlier value, which is null on first
                    // use.
                    examJSON = Gson().fromJson(resultJson, ExamJSONObject::class.java)
                } catch (ignore: JsonSyntaxException) {
                }
            } else {

                try {
                    // If this parse fails and examJSON is still null, nothing below runs and no
                    // history, sync or status change happens.
                    examJSON = Gson().fromJson(resultJson, ExamJSONObject::class.java)
                } catch (ignore: JsonSyntaxException) {
                }

                examJSON?.let { it ->
                    val jsonResult = resultJson
                    // The `!!` throws if the parsed exam has no parts.
                    val parts = it.questions?.parts!!
                    val timeCreate = Date().time
                    val dataUserAnswer = HashMap<String, String>()
                    for (part in parts) {
                        part.content?.let {
                            for (passage in it) {
                                passage.questions?.let { questions ->
                                    for (question in questions) {
                                        val questionId = question.id
                                        if (questionId != null) {
                                            val idQuestion = questionId.toInt()
                                            question.content?.let { items ->
                                                // Answers are keyed as "<question id>$<index within the question>"
                                                var i = 0
                                                for (item in items) {
                                                    val answ = item.yourAnswer ?: ""

                                                    // For example, question 12 with two items gives keys
                                                    // "12$0" and "12$1". A missing answer is stored as
                                                    // an empty string, and a question id that repeats
                                                    // overwrites the earlier entries with the same key.
                                                    dataUserAnswer["$idQuestion\$$i"] = answ
                                                    i++
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Every count is 0, the time is the moment of saving, and the last argument is
                    // the exam id, which must be non-null because of the `!!`.
                    val history = ExamHistoryResultObject(
                        "",
                        title,
                        0,
                        0,
                        0,
                        0,
                        timeCreate,
                        examJSON?.questions?.id!!
                    ).apply {
                        this.typeHistory = 1
                    }

                    val json = Gson().toJson(history)
                    val jsonAnswer = Gson().toJson(dataUserAnswer)

                    // The sync record holds the type "test", the history JSON, the answer map JSON
                    // and the exam id as a string. The block saves a history item keyed by the
                    // creation time, holding the raw result JSON, and then syncs or queues the
                    // record.
                    val data = DataSyncPractice(
                        "test",
                        json,
                        jsonAnswer,
                        examJSON?.questions?.id.toString()
                    ).also { dataSync ->
                        saveHistory(requireContext(),
                            HistoryDbItem(history.time.toString(), jsonResult)
                        )

                        // Any non-zero sign-in status sends the record to the server, and the
                        // callback gets this fragment and the same record.
                        if (prefs.getStatusSignIn() != 0) {
                            ApiClient().syncResult(
                                dataSync.syncType,
                                dataSync.result,
                                dataSync.content,
                                dataSync.keyId,
                                prefs.getUserInfo(2),
                                SpeakingWritingSaveCallback(this@SpeakingWritingTestResultFragment, dataSync)
                            )
                        } else {
                            // Not signed in: keep the result locally until it can be synced
                            val currentId =
                                if (prefs.getStatusSignIn() != 0) prefs.getUserIdString() else prefs.getAndroidId()
                            // The TypeToken keeps the generic element type, so Gson builds User
                            // objects instead of untyped maps.
                            val typeHisExamV2 =
                                object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                            // An empty or unparsable stored value starts a new list, so corrupt
                            // stored data is replaced when the list is written back.
                            val listHisResult: ArrayList<JsonResultPostSyncTest.User> =
                                if (prefs.getHisExamV2(currentId).isEmpty()
                                ) arrayListOf() else {
                                    try {
                                        Gson().fromJson<ArrayList<JsonResultPostSyncTest.User>>(
                                            prefs.getHisExamV2(currentId),
                                            typeHisExamV2
                                        )
                                    } catch (e: JsonSyntaxException) {
                                        arrayListOf()
                                    }
                                }

                            // The new entry is marked unsynced and appended after any earlier
                            // pending entries.
                            listHisResult.add(
                                JsonResultPostSyncTest.User().apply {
                                    this.isSynced = false
                                    this.keyId = dataSync.keyId
                                    this.result = history
                                }
                            )

                            val jsonHisResult = Gson().toJson(listHisResult)
                            prefs.setHisExamV2(jsonHisResult, currentId)
                            // Runs only after the pending list has been written to prefs.
                            viewModel.postPending("onHistory_exam")
                        }

                        val typeStatus = object : TypeToken<List<ExamStatusObject>>() {}.type
                        // The same rule applies: empty or unparsable stored JSON gives a new empty
                        // list.
                        val listStatusExam: MutableList<ExamStatusObject> =
                            if (prefs.getSpeakingWritingStatusList().isEmpty()) arrayListOf() else {
                                try {
                                    Gson().fromJson<MutableList<ExamStatusObject>>(
                                        prefs.getSpeakingWritingStatusList(),
                                        typeStatus
                                    )
                                } catch (e: JsonSyntaxException) {
                                    arrayListOf()
                                }
                            }

                        // Move this exam's status entry to the front of the list
                        if (listStatusExam.isNotEmpty()) {
                            // Removes the first entry whose idExam equals this exam's id.
                            // return@loop leaves forEachIndexed right after the removal, so
                            // iteration never continues over the changed list.
                            run loop@{
                                listStatusExam.forEachIndexed { index, it ->
                                    if (examJSON?.questions?.id?.let { it2 ->
                                            it.idExam == it2.toInt()
                                        } == true) {
                                        listStatusExam.removeAt(index)
                                        return@loop
                                    }
                                }
                            }
                            // The new entry goes to index 0. For example, stored ids [5, 9, 7]
                            // with exam 9 become [9, 5, 7], and with exam 4 they become [4, 5, 9,
                            // 7].
                            listStatusExam.add(
                                0,
                                ExamStatusObject(
                                    idExam = examJSON?.questions?.id ?: 0, 0, 1, false, 0
                                )
                            )
                        } else {
                            // An empty list simply gets this one entry.
                            listStatusExam.add(
                                ExamStatusObject(
                                    idExam = examJSON?.questions?.id ?: 0, 0, 1, false, 0
                                )
                            )
                        }
                        // The whole list is written back, replacing the stored value.
                        prefs.setSpeakingWritingStatusList(Gson().toJson(listStatusExam))
                        // Runs after the status list has been written to prefs.
                        viewModel.sendExamStatus()
                    }
                }
            }

            (binding?.imageData as View?)?.setOnClickListener(
                SpeakingWritingClickListener(
                    this@SpeakingWritingTestResultFragment, 0
                )
            )

            (binding?.scrollView as View?)?.setOnClickListener(
                SpeakingWritingClickListener(
                    this@SpeakingWritingTestResultFragment, 1
                )
            )

            (binding?.iconView as View?)?.setOnClickListener(
                SpeakingWritingClickListener(
                    this@SpeakingWritingTestResultFragment, 2
                )
            )
        }
    }
    companion object{
        const val DEFAULT_ZERO=0
    }

}
