/*
 * Shows the result screen for a practice session that belongs to a learning route, and records the
 * outcome both locally and on the server. onCreate reads the arguments and parses the practice
 * from the companion's shared practiceJson string. onViewCreated runs once per instance. When
 * checkInsertData is set, it scores each question, posts the results and the per-question history,
 * and merges the answers into the route question list kept in preferences. It then either posts a
 * route evaluation or sets completedFlags[0] and calls checkCompleted. showResult updates the
 * per-kind counters in preferences and the on-screen score. The companion's handleRouteResponse
 * reads a route JSON reply and shows either a next-day dialog or a practice-complete dialog.
 */
package app.practice3

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import android.text.Html as HtmlText
import app.banner.events.IdCallback
import app.banner.events.ToggleCallback
import app.base.BaseFragment
import app.data.store.HistoryDbItem
import app.dialog.CallbackDispatcher
import app.dialog.RouteNextDayDialog
import app.mirenor.SyncResponseCallback
import app.language.DialogDismissListener
import app.language.ValueClickListener
import app.listener.dispatch.ActionDispatcher
import app.network.ApiClient
import app.practice.prepare.PracticeCallback
import speaking.BackgroundFactory
import app.ui.binding.ExamTestBinding
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.practice.QuestionHistoryObject
import com.belmevex.migiitoeic.model.route.Detail
import com.belmevex.migiitoeic.model.route.DetailRoute2
import com.belmevex.migiitoeic.model.route.ResultPracticeEvaluateRouteObject
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.model.route.RouteNextDayObject
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds the session state that the lifecycle methods, showResult and the companion's route handler
 * all read and change, so their order of calls matters.
 */
class PracticeResultRouteFragment: BaseFragment() {

    /**
     * The binding outlives view recreation, because onCreateView reuses it instead of inflating
     * again, so later calls dereference it with !!.
     */
    @JvmField var binding: ExamTestBinding? = null
    var practiceObject: PracticeJSONObject? = null
    /**
     * This is the key for every per-kind preference counter and id list in showResult, and for the
     * server posts. It stays empty when the argument is missing.
     */
    var kindPractice = ""
    @JvmField var resultListener: IdCallback? = null
    var submitListener: ToggleCallback? = null
    /**
     * This is the number of questions the route day requires. onViewCreated compares it with the
     * size of the saved route question list to decide whether the day is finished.
     */
    var numberQuestion = 0
    /**
     * When true, onViewCreated scores, stores and sends the session, and showResult updates the
     * per-kind preference counters. When false, the score is only displayed.
     */
    var checkInsertData = false
    val viewModel: AppEventViewModel by activityViewModels()
    @JvmField var currentDay: Int = 0
    @JvmField var adapter: PracticeCallback? = null
    var progressListener: IdCallback? = null
    /**
     * checkCompleted acts only once every entry is true. onViewCreated sets index 0 when it stores
     * the route answers locally instead of posting an evaluation.
     */
    val completedFlags = arrayOf(false, false)
    var totalAnswers = 0
    var correctAnswers = 0
    /**
     * showResult rebuilds this list on each call, with one "id":"score" string per question, but
     * only while checkInsertData is true.
     */
    var answerStatuses: ArrayList<String>? = null
    @JvmField var completeRoute = false
    /**
     * This starts from the argument and is replaced in onViewCreated by the size of the merged
     * route question list.
     */
    var numberQuestionDid = 0
    /**
     * This is set before the practice-complete dialog is built, so a second route response on the
     * same fragment does not open a second dialog.
     */
    @JvmField var dialogShown = false

    companion object : animation.ViewAnimator() {
        /**
         * This string is shared by every instance. onCreate parses it and onDestroy clears it, so
         * it has to be set before the fragment is created.
         */
        var practiceJson: String = ""

        /**
         * Ignores the reply if the fragment is detached or the JSON is invalid. It finds the first
         * route whose status is false, then checks whether that route still has the current day
         * open. If the day is open, it shows the practice-complete dialog. Otherwise it builds a
         * RouteNextDayObject and shows RouteNextDayDialog.
         */
        @JvmStatic
        fun handleRouteResponse(
            fragment: PracticeResultRouteFragment,
            result: String
        ) {
            if (!fragment.isAdded()) return

            val detailRoute = try {
                Gson().fromJson(result, RouteJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            if (detailRoute == null) return

            // idRouteItemComplete keeps the id of the first unfinished route, or 0 if there is
            // none. lessonNumber counts lessons up to that route.
            var idRouteItemComplete = 0
            var lessonNumber = 0
            // This starts as an empty object and becomes the unfinished route only when that
            // route's detail for currentDay is still open. The else branch relies on that.
            var detailRouteItem: DetailRoute2? = DetailRoute2()
            var routeComplete = true

            // The first unfinished route decides whether the current day is still open
            val routeList = detailRoute.route?.route?.route
            if (routeList != null) {
                var currentRoute: DetailRoute2? = null
                for (item in routeList) {
                    if (item?.type == "route" || item?.type == "bonus") {
                        lessonNumber++
                    }
                    if (item != null && item.status == false) {
                        currentRoute = item
                        break
                    }
                }
                if (currentRoute != null) {
                    idRouteItemComplete = currentRoute.idRoute ?: 0
                    val detailList = currentRoute.detail
                    if (detailList != null) {
                        for (detailItem in detailList) {
                            // Only the detail whose day equals currentDay is looked at. The loop
                            // stops at the first match, whether that day is open or done.
                            if (detailItem.day != fragment.currentDay) continue
                            if (detailItem.status == false) {
                                detailRouteItem = currentRoute
                                routeComplete = false
                            }
                            break
                        }
                    }
                }
            }

            // routeComplete stays true when no route is unfinished, when the unfinished route has
            // no detail for currentDay, or when that detail's status is not false.
            if (routeComplete) {
                val routeData = detailRoute.route?.route?.route ?: return

                // isRouteComplete is cleared as soon as an unfinished route has a detail or
                // process with status true, meaning work in it has begun. The inner break ends
                // only that route's detail loop, but the flag stays false.
                var isRouteComplete = true
                for (r in routeData) {
                    if (r == null || r.status != false) continue
                    val detailItemList = r.detail ?: continue
                    for (detailItem in detailItemList) {
                        if (detailItem.status == true) {
                            isRouteComplete = false
                            break
                        }
                        val processList = detailItem.process
                        if (processList != null) {
                            for (process1 in processList) {
                                if (process1.status == true) {
                                    isRouteComplete = false
                                    break
                                }
                            }
                        }
                        if (!isRouteComplete) break
                    }
                }

                // posTest counts "test" processes across all finished routes and then through the
                // details of the first unfinished route, up to and including its first unfinished
                // detail. For example, a finished route with 2 tests followed by an unfinished
                // first detail holding 1 test gives posTest 3 on dayNext.
                var dayNext = Detail()
                var posTest = 0

                for (process in routeData) {
                    // A null entry in the route list throws here.
                    if (process!!.status != false) {
                        val detailItems = process.detail
                        detailItems?.forEach { detailItem: Detail ->
                            val processList = detailItem.process
                            processList?.forEach { processItem ->
                                if (processItem.type == "test")
                                    ++posTest
                            }
                        }
                        continue
                    }

                    val detailItems = process.detail
                    if (detailItems != null) {
                        for (detailItem in detailItems) {
                            val processList = detailItem.process
                            processList?.forEach { processItem ->
                                if (processItem.type == "test")
                                    ++posTest
                            }

                            if (detailItem.status == false) {
                                detailItem.posTest = posTest
                                dayNext = detailItem
                                break
                            }
                        }
                    }

                    // Only the first unfinished route is searched for the next day, so the outer
                    // loop stops after it.
                    break
                }

                val routeNextDayObject = RouteNextDayObject()
                routeNextDayObject.isCompleteKind = isRouteComplete
                routeNextDayObject.dayNext = dayNext

                // When the kind is complete, this looks for the finished route whose idRoute plus
                // 1 equals the first unfinished route's id. For example, an id of 5 picks the
                // finished route with idRoute 4.
                if (isRouteComplete) {
                    var routeItemComplete = DetailRoute2()
                    for (item in routeData) {
                        // A null entry in the route list throws here.
                        item!!
                        item.type == "test"
                        if (item.status != true) continue
                        if (idRouteItemComplete == item.idRoute!!.toInt() + 1) {
                            routeItemComplete = item
                            break
                        }
                    }
                    routeNextDayObject.routeItemComplete = routeItemComplete
                } else {
                    // With no current day there is no completed day to report, so no dialog is
                    // shown.
                    if (fragment.currentDay == 0) return
                    else {
                        // The break leaves only the inner loop, so a later route with a detail for
                        // the same day replaces an earlier match.
                        var detainItemComplete = Detail()
                        for (itemRoute in routeData) {
                            itemRoute?.let { route ->
                                route.detail?.let { listDetail ->
                                    for (item in listDetail) {
                                        if (item.day != null && item.day!!
                                                .toInt() == fragment.currentDay
                                        ) {
                                            detainItemComplete = item
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        routeNextDayObject.dayComplete = detainItemComplete
                    }
                }

                // This callback is handed to the dialog so that its actions reach back to this
                // fragment.
                val callback = CallbackDispatcher(28, fragment)

                val dialog = RouteNextDayDialog()
                val bundle = Bundle()
                dialog.arguments = bundle
                dialog.callback = callback

                // The dialog is shown only while the activity is alive. An IllegalStateException
                // from showing after the state was saved is caught and the dialog is skipped.
                if (!dialog.isAdded() && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed)
                    try {
                        // The next-day object is passed through the dialog's static routeJson, so
                        // it must be set before show() is called.
                        RouteNextDayDialog.routeJson = Gson().toJson(routeNextDayObject)
                        dialog.show(fragment.getChildFragmentManager(), dialog.tag)
                    } catch (e: IllegalStateException) {
                    }
            } else {
                // This runs when the current day is still open. It reads the time and the practice
                // count from the first unfinished "evaluate" process of the first unfinished
                // detail, and both stay 0 if there is none.
                var timePractice = 0
                var numberPractice = 0

                val detailItems = detailRouteItem?.detail ?: return
                for (detailItem in detailItems) {
                    if (detailItem.status != false) continue
                    val processList = detailItem.process
                    if (processList != null) {
                        for (processItem in processList) {
                            if (processItem.status == false && processItem.type == "evaluate") {
                                timePractice = processItem.time ?: 0
                                numberPractice = processItem.practicePerDay ?: 0
                                break
                            }
                        }
                    }
                    // Only the first unfinished detail is examined, whether or not it has an
                    // evaluate process.
                    break
                }

                // The dialog is built only on API 24 or higher. dialogShown is set first so that
                // it is built at most once per fragment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !fragment.dialogShown) {
                    fragment.dialogShown = true
                    val utils = fragment.getUtils()
                    val activity = fragment.requireActivity()
                    val day = fragment.currentDay
                    // A route item without a kind throws here.
                    val kind = detailRouteItem!!.kind!!
                    val numberQuestion = fragment.numberQuestion
                    val time = timePractice
                    // The dismiss callback receives the open route item, the number of practices
                    // and the time, all taken from the loop above.
                    val callback = ResultDialogCallback(
                        fragment,
                        oh.x_2().apply { N = detailRouteItem },
                        oh.w_2().apply { N = numberPractice },
                        oh.w_2().apply { N = timePractice }
                    )

                    val builder = app.tasks.ScreenComponent(activity, R.style.bottom_top_dialog)
                    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_route_complete_practice, null)
                    val tvDay = view.findViewById<TextView>(R.id.tv_day)
                    val tvKind = view.findViewById<TextView>(R.id.tv_kind)
                    val tvPractice = view.findViewById<TextView>(R.id.tv_practice)
                    val tvTime = view.findViewById<TextView>(R.id.tv_time)
                    val btnEvaluate = view.findViewById<CardView>(R.id.btn_evaluate)
                    val btnExplain = view.findViewById<CardView>(R.id.btn_explain)
                    builder.setView(view)
                    val completeDialog = builder.create()
                    // A transparent window background lets the layout's own shape show instead of
                    // the default dialog frame.
                    completeDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    btnEvaluate.background = ContextCompat.getDrawable(activity, R.drawable.bg_button_green_blue_30)
                    btnExplain.background = ContextCompat.getDrawable(activity, R.drawable.bg_button_green_blue_30_v2)
                    val dayText = activity.getString(R.string.day_number)
                    // The day label is wrapped in an underline tag and rendered as HTML.
                    tvDay.text = HtmlText.fromHtml("<u>" + String.format(dayText, day) + "</u>")
                    val lessonText = activity.getString(R.string.lesson_number)
                    // The text reads as the lesson label with lessonNumber, followed by the kind's
                    // display name.
                    tvKind.text = String.format(
                        "%s: %s",
                        String.format(lessonText, lessonNumber),
                        utils.getKindName(activity, kind)
                    )
                    val questionText = activity.getString(R.string.number_question)
                    tvPractice.text = String.format(
                        "%s: %s",
                        activity.getString(R.string.practice_text),
                        String.format(questionText, numberQuestion)
                    )
                    val timeText = activity.getString(R.string.time_number_2)
                    // The division by 60 is an integer division, so 150 becomes 2 before it is
                    // formatted.
                    tvTime.text = String.format(timeText, time / 60)
                    // Shared with the click and dismiss listeners to tell which button closed the dialog
                    val selectedAction = refs.Counter(0)
                    // Each button passes its own value, 5 or 6, along with the shared counter and
                    // the dialog. The dismiss listener below receives the same counter.
                    btnExplain.setOnClickListener(ValueClickListener(selectedAction, completeDialog, 5))
                    btnEvaluate.setOnClickListener(ValueClickListener(selectedAction, completeDialog, 6))
                    completeDialog.setOnDismissListener(DialogDismissListener(callback, selectedAction, 3))
                    completeDialog.show()
                }
            }
        }
    }

    /**
     * The route card is shown only when currentDay, numberQuestion and numberQuestionDid are all
     * nonzero. The result image then shrinks to 28% of the height, instead of 33% when the card is
     * hidden.
     */
    fun updateRouteProgress() {
        if (!isAdded()) return
        val layoutParams = binding!!.ivResult.layoutParams as ConstraintLayout.LayoutParams
        if (currentDay != 0 && numberQuestion != 0 && numberQuestionDid != 0) {
            layoutParams.matchConstraintPercentHeight = 0.28f
            binding!!.ivResult.requestLayout()
            binding!!.cardProcessRoute.visibility = View.VISIBLE
            binding!!.tvTitleCardRoute.visibility = View.VISIBLE
            val processText = getResources().getString(R.string.process_day_number, currentDay)
            binding!!.tvProcessRoute.text = String.format(processText)
            // The percentage uses integer division and is capped at 100 for the bar. For example,
            // 12 done of 10 gives 120, which becomes 100, while the text still shows 12/10.
            val percent = if (numberQuestion != 0) numberQuestionDid * 100 / numberQuestion else 0
            val progress = if (percent <= 100) percent else 100
            binding!!.tvPercentRoute.text = "$numberQuestionDid/$numberQuestion"
            binding!!.pbResultRoute.progress = progress
            return
        }
        binding!!.cardProcessRoute.visibility = View.GONE
        binding!!.tvTitleCardRoute.visibility = View.GONE
        layoutParams.matchConstraintPercentHeight = 0.33f
        binding!!.ivResult.requestLayout()
    }

    /**
     * Recomputes the totals from scratch. totalAnswers adds up the sizes of the correctAnswers
     * lists, while correctAnswers counts the items whose 1-based chooseAnswer minus 1 equals the
     * 0-based correctAnswer.
     */
    fun showResult(list: List<PracticeJSONObject.Question>) {
        totalAnswers = 0
        correctAnswers = 0
        answerStatuses = ArrayList()
        var changed = false
        for (question in list) {
            // The total is added before the content check, so a question without content still
            // counts toward totalAnswers.
            totalAnswers += question.correctAnswers?.size ?: 0
            val content = question.content ?: continue
            val size = content.size
            var score = 0
            var answered = false
            for (item in content) {
                val chooseAnswer = item.chooseAnswer
                // A null or 0 chooseAnswer means the item was not answered, so it neither scores
                // nor marks the question as answered.
                if (chooseAnswer != null && chooseAnswer != 0) {
                    // Each right item adds 1 to score and each wrong one subtracts 1. For example,
                    // three items with two right and one wrong give a score of 1 and a ratio of
                    // 0.33.
                    if (item.correctAnswer != item.chooseAnswer!! - 1) {
                        score--
                    } else {
                        correctAnswers++
                        score++
                    }
                    answered = true
                }
            }
            if (checkInsertData) {
                val ratio = if (size == 0) 0f else score.toFloat() / size
                // A zero score is written as "0.0". Locale.ENGLISH keeps a dot as the decimal
                // separator whatever the device locale.
                val scoreText = if (score == 0) "0.0" else String.format(Locale.ENGLISH, "%.2f", ratio)
                answerStatuses!!.add("\"" + question.id + "\":\"" + scoreText + "\"")
                if (answered) {
                    // Wrapping the id in parentheses makes contains() match whole ids only, so
                    // "(12)" is not found inside "(112)".
                    val idTag = "(" + question.id + ")"
                    // For the first answer to a question, the id joins the did list, the total
                    // count goes up, and the id goes to the correct list if the ratio is positive
                    // or to the wrong list otherwise.
                    if (!getPrefs().getIdsDid(kindPractice).contains(idTag)) {
                        getPrefs().setIdsDid(getPrefs().getIdsDid(kindPractice) + idTag, kindPractice)
                        getPrefs().setQuesDidTotal(getPrefs().getQuesDidTotal(kindPractice) + 1, kindPractice)
                        if (ratio > 0f) {
                            getPrefs().setQuesDidTrue(getPrefs().getQuesDidTrue(kindPractice) + 1, kindPractice)
                            getPrefs().setIdsDidCorrect(getPrefs().getIdsDidCorrect(kindPractice, true) + idTag, kindPractice, true)
                        } else {
                            getPrefs().setIdsDidCorrect(getPrefs().getIdsDidCorrect(kindPractice, false) + idTag, kindPractice, false)
                        }
                    } else if (ratio > 0f) {
                        if (!getPrefs().getIdsDidCorrect(kindPractice, false).contains(idTag)) continue
                        getPrefs().setIdsDidCorrect(getPrefs().getIdsDidCorrect(kindPractice, false).replace(idTag, ""), kindPractice, false)
                        getPrefs().setIdsDidCorrect(getPrefs().getIdsDidCorrect(kindPractice, true) + idTag, kindPractice, true)
                        getPrefs().setQuesDidTrue(getPrefs().getQuesDidTrue(kindPractice) + 1, kindPractice)
                    } else {
                        if (!getPrefs().getIdsDidCorrect(kindPractice, true).contains(idTag)) continue
                        getPrefs().setIdsDidCorrect(getPrefs().getIdsDidCorrect(kindPractice, true).replace(idTag, ""), kindPractice, true)
                        getPrefs().setIdsDidCorrect(getPrefs().getIdsDidCorrect(kindPractice, false) + idTag, kindPractice, false)
                        getPrefs().setQuesDidTrue(getPrefs().getQuesDidTrue(kindPractice) - 1, kindPractice)
                    }
                    changed = true
                }
            }
        }
        // When a counter changed, the stored sync data is loaded. A missing or invalid value, or a
        // missing user or status list, is replaced with empty parts so the status can be written.
        if (changed) {
            val savedData: SyncDataVocabQues? = try {
                if (getPrefs().getSynchronized().length != 0) {
                    Gson().fromJson(getPrefs().getSynchronized(), SyncDataVocabQues::class.java)
                } else {
                    null
                }
            } catch (e: JsonSyntaxException) {
                null
            }
            val syncData: SyncDataVocabQues
            if (savedData == null) {
                syncData = SyncDataVocabQues()
                syncData.user = SyncDataVocabQues.User()
                syncData.user!!.practiceStatus = ArrayList()
            } else {
                syncData = savedData
                if (syncData.user == null) {
                    syncData.user = SyncDataVocabQues.User()
                    syncData.user!!.practiceStatus = ArrayList()
                } else if (syncData.user!!.practiceStatus == null) {
                    syncData.user!!.practiceStatus = ArrayList()
                }
            }
            val practiceStatus = ArrayList<String>()
            // Kind indexes 1 to 7 are read, and empty kind names are skipped. Each entry has the
            // form kind^total^true.
            for (index in 1 until 8) {
                val kind = getUtils().getKindByIndex(index)
                if (kind.length > 0) {
                    practiceStatus.add(kind + "^" + getPrefs().getQuesDidTotal(kind) + "^" + getPrefs().getQuesDidTrue(kind))
                }
            }
            syncData.user?.practiceStatus = practiceStatus
            getPrefs().setSynchronized(Gson().toJson(syncData))
            // Only signed-in users send the updated user object to the server. The local copy was
            // already saved above.
            if (getPrefs().statusSignIn != 0) {
                val user = syncData.user
                if (user != null) {
                    ApiClient().syncUserData(Gson().toJson(user), getUserInfo(1), null)
                }
            }
            viewModel.postAnswer("onProcess_practice")
        }
        binding!!.tvResult.text = String.format(getString(R.string.result), correctAnswers, totalAnswers)
        // Integer percentage, for example 7 of 9 gives 77. The bar gets at least 1, and its colour
        // is green above 79, yellow above 49, and red otherwise.
        val percent = if (totalAnswers == 0) 0 else correctAnswers * 100 / totalAnswers
        binding!!.tvPercent.text = String.format(Locale.getDefault(), "%d%%", percent)
        binding!!.pbResult.progress = maxOf(percent, 1)
        val progressDrawable = if (percent > 79) R.drawable.curved_progress_bar_green_v2
        else if (percent > 49) R.drawable.curved_progress_bar_yellow_v1
        else R.drawable.curved_progress_bar_red_v1
        binding!!.pbResult.progressDrawable = ContextCompat.getDrawable(requireContext(), progressDrawable)
        // The result image switches at 50%.
        binding!!.ivResult.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (percent < 50) 2131165914 else 2131165915))
        // The title uses goodLuck at 0%, congratulation at exactly 100%, and try_harder for
        // anything in between.
        binding!!.tvTitle.text = getString(if (percent != 0) {
                if (percent != 100) R.string.try_harder else R.string.congratulation
            } else {
                R.string.goodLuck
            })
    }

    /**
     * Used when the practice has no questions. It hides the score parts and shows the error text.
     */
    fun showError() {
        val binding = binding!!
        binding.tvResult.visibility = View.GONE
        binding.layoutTitle.visibility = View.GONE
        binding.cardAnswer.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
        binding.ivResult.setImageDrawable(ContextCompat.getDrawable(requireContext(), 2131165914))
    }

    /**
     * While loading, the answer and continue cards are made invisible but keep their space, and
     * the progress bar is shown.
     */
    fun showLoading(isLoading: Boolean) {
        val binding = binding!!
        if (isLoading) {
            binding.pbUpdateData.visibility = View.VISIBLE
            binding.cardAnswer.visibility = View.INVISIBLE
            binding.cardContinue.visibility = View.INVISIBLE
        } else {
            binding.pbUpdateData.visibility = View.GONE
            binding.cardAnswer.visibility = View.VISIBLE
            binding.cardContinue.visibility = View.VISIBLE
        }
    }

    /**
     * Without arguments, every field keeps its default. Invalid or empty practiceJson leaves
     * practiceObject null, which later leads to showError.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = getArguments()
        if (arguments != null) {
            checkInsertData = arguments.getBoolean("CHECK_INSERT_DATA")
            completeRoute = arguments.getBoolean("IS_COMPLETE_ROUTE")
            numberQuestion = arguments.getInt("NUMBER_QUESTION")
            numberQuestionDid = arguments.getInt("NUMBER_QUESTION_DID")
            currentDay = arguments.getInt("CURRENT_DAY")
            kindPractice = arguments.getString("KIND_PRACTICE", "")
            var practice: PracticeJSONObject? = null
            if (practiceJson.length != 0) {
                try {
                    practice = Gson().fromJson(practiceJson, PracticeJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                }
            }
            practiceObject = practice
        }
    }

    /**
     * On the first call, the layout is inflated and bound view by view. On later calls, the
     * existing root is detached from its old parent, because adding a view that already has a
     * parent throws.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val current = binding
        if (current == null) {
            val view = inflater.inflate(R.layout.fragment_practice_result_route, group, false)

            // Fails the same way a generated view binding does when a required view is absent
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val btnAnswer = ViewBindings.findChildViewById<TextView>(view, R.id.btn_answer)
                ?: missingView(R.id.btn_answer)
            val btnBack = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_back)
                ?: missingView(R.id.btn_back)
            val btnContinue = ViewBindings.findChildViewById<TextView>(view, R.id.btn_continue)
                ?: missingView(R.id.btn_continue)
            val cardAnswer = ViewBindings.findChildViewById<CardView>(view, R.id.card_answer)
                ?: missingView(R.id.card_answer)
            val cardContinue = ViewBindings.findChildViewById<CardView>(view, R.id.card_continue)
                ?: missingView(R.id.card_continue)
            val cardProcessRoute = ViewBindings.findChildViewById<CardView>(view, R.id.card_process_route)
                ?: missingView(R.id.card_process_route)
            val ivResult = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_result)
                ?: missingView(R.id.iv_result)
            val layoutPb = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_pb)
                ?: missingView(R.id.layout_pb)
            val layoutPbRoute = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_pb_route)
                ?: missingView(R.id.layout_pb_route)
            val layoutTitle = ViewBindings.findChildViewById<CardView>(view, R.id.layout_title)
                ?: missingView(R.id.layout_title)
            val pbResult = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_result)
                ?: missingView(R.id.pb_result)
            val pbResultRoute = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_result_route)
                ?: missingView(R.id.pb_result_route)
            val pbUpdateData = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_update_data)
                ?: missingView(R.id.pb_update_data)
            val tvError = ViewBindings.findChildViewById<TextView>(view, R.id.tv_error)
                ?: missingView(R.id.tv_error)
            val tvPercent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_percent)
                ?: missingView(R.id.tv_percent)
            val tvPercentRoute = ViewBindings.findChildViewById<TextView>(view, R.id.tv_percent_route)
                ?: missingView(R.id.tv_percent_route)
            val tvProcessRoute = ViewBindings.findChildViewById<TextView>(view, R.id.tv_process_route)
                ?: missingView(R.id.tv_process_route)
            val tvResult = ViewBindings.findChildViewById<TextView>(view, R.id.tv_result)
                ?: missingView(R.id.tv_result)
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                ?: missingView(R.id.tv_title)
            val tvTitleCardRoute = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_card_route)
                ?: missingView(R.id.tv_title_card_route)
            val tvTopic = ViewBindings.findChildViewById<TextView>(view, R.id.tv_topic)
                ?: missingView(R.id.tv_topic)
            val tvType = ViewBindings.findChildViewById<TextView>(view, R.id.tv_type)
                ?: missingView(R.id.tv_type)
            val viewCenter = ViewBindings.findChildViewById<View>(view, R.id.view_center)
                ?: missingView(R.id.view_center)
            // The arguments follow the binding constructor's parameter order, so they must change
            // together with it.
            binding = ExamTestBinding(
                view as ConstraintLayout, btnAnswer, btnBack, btnContinue, cardAnswer,
                cardContinue, cardProcessRoute, ivResult, layoutPb, layoutPbRoute, layoutTitle,
                pbResult, pbResultRoute, pbUpdateData, tvError, tvPercent, tvPercentRoute,
                tvProcessRoute, tvResult, tvTitle, tvTitleCardRoute, tvTopic, tvType, viewCenter
            )
        } else {
            val parent = current.root.parent
            val parentGroup = if (parent is ViewGroup) parent else null
            if (parentGroup != null) {
                parentGroup.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    /**
     * The shared static string is cleared so that the next instance does not parse this session's
     * practice.
     */
    override fun onDestroy() {
        practiceJson = ""
        super.onDestroy()
    }

    /**
     * isReady makes the scoring, posting and storing run only once, even when the reused view is
     * attached again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isReady) return
        isReady = true
        Log.d("test navigation", "navigated to PracticeResultRouteFragment")
        getUtils().logDebug("test practice", Gson().toJson(practiceObject))
        // The back button is pushed below the status bar when a height was stored.
        if (getPrefs().getStatusBarHeight() > 0) {
            val layoutParams = binding!!.btnBack.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, getPrefs().getStatusBarHeight(), 0, 0)
        }
        if (getContext() != null) {
            binding!!.cardAnswer.background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (getPrefs().getThemeValue() == 0) R.color.colorWhite else R.color.colorBlack_5,
                30.0f
            )
            binding!!.cardContinue.background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (getPrefs().getThemeValue() == 0) R.color.colorWhite else R.color.colorBlack_5,
                30.0f
            )
            val completeText = getString(R.string.complete_practice)
            // A skill type of 1 selects the listening label, and any other value selects reading.
            val skillText = getString(if (getUtils().getSkillType(kindPractice) == 1) R.string.listening_practice
                else R.string.reading_practice)
            // The kind name and skill label are inserted into the completion text as orange HTML,
            // on their own lines.
            val kindText = "<br><font color='#FF8000'>" + getUtils().getKindName(requireContext(), kindPractice) +
                "<br>(" + skillText + ")</font>"
            binding!!.tvType.text = HtmlCompat.fromHtml(
                String.format(completeText, kindText),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            val questionsList = practiceObject?.questions?.questionsList
            if (questionsList != null && !questionsList.isEmpty()) {
                if (checkInsertData) {
                    val questions = practiceObject!!.questions!!.questionsList!!
                    // Signed-in users are keyed by profile id. Everyone else is keyed by
                    // "android_" followed by the stored Android id.
                    val userKey = if (getPrefs().statusSignIn > 0) getUserInfo(0)
                    else "android_" + getPrefs().getAndroidId()
                    var answersJson = "{"
                    val historyList = ArrayList<QuestionHistoryObject>()
                    for (question in questions) {
                        val content = question.content ?: continue
                        // Here an answer counts as correct when chooseAnswer equals correctAnswer
                        // + 1. An unanswered item counts as wrong.
                        var correct = 0.0
                        var wrong = 0.0
                        for (item in content) {
                            val correctAnswer = item.correctAnswer
                            if (correctAnswer != null) {
                                if (item.chooseAnswer != correctAnswer + 1) {
                                    wrong += 1
                                } else {
                                    correct += 1
                                }
                            }
                        }
                        // The score runs from -1 to 1. For example, 2 correct out of 3 gives (4 -
                        // 3) / 3 = 0.333.
                        val score = (2 * correct - content.size) / content.size
                        // The default locale may produce a decimal comma, so commas are swapped
                        // for dots to keep the JSON numbers valid.
                        val scoreText = String.format("%.3f", score).replace(",", ".")
                        answersJson = answersJson + ("\"" + question.id + "\":" + scoreText) + ","
                        historyList.add(
                            QuestionHistoryObject(question.id, question.kind, correct.toInt(), wrong.toInt())
                        )
                    }
                    answersJson = answersJson + "}"
                    // Removing the trailing comma closes the object cleanly, and an empty session
                    // gives "{}".
                    answersJson = answersJson.replace(",}", "}")
                    ApiClient().postPracticeResult(
                        userKey, kindPractice, answersJson, getUserInfo(1),
                        SyncResponseCallback(this, 9, answersJson)
                    )
                    ApiClient().postQuestionHistory(
                        Gson().toJson(historyList), getUserInfo(1),
                        SyncResponseCallback(this, historyList, 10)
                    )

                    // Merge this session's answers into the questions saved for the route
                    val currentQuestions = practiceObject!!.questions!!.questionsList!!
                    var savedQuestions: ArrayList<PracticeJSONObject.Question>
                    // With no stored route list, this session's questions become the list. Invalid
                    // stored JSON also falls back to this session's questions.
                    if (getPrefs().practiceRouteJson.length == 0) {
                        savedQuestions = ArrayList()
                        savedQuestions.addAll(currentQuestions)
                    } else {
                        val type = object : TypeToken<ArrayList<PracticeJSONObject.Question>>() {}.type
                        savedQuestions = try {
                            Gson().fromJson<ArrayList<PracticeJSONObject.Question>>(
                                getPrefs().practiceRouteJson, type
                            )!!
                        } catch (e: JsonSyntaxException) {
                            ArrayList()
                        }
                        if (savedQuestions.isEmpty()) {
                            savedQuestions.addAll(currentQuestions)
                        } else {
                            val newQuestions = ArrayList<PracticeJSONObject.Question>()
                            for (question in currentQuestions) {
                                var index = -1
                                for ((position, savedQuestion) in savedQuestions.withIndex()) {
                                    // Questions are matched by id. A matched question keeps its
                                    // position and takes this session's content, and unmatched
                                    // questions are appended in order. A null id throws here.
                                    if (question.id!! == savedQuestion.id) {
                                        index = position
                                        break
                                    }
                                }
                                if (index != -1) {
                                    savedQuestions[index].content = question.content
                                } else {
                                    newQuestions.add(question)
                                }
                            }
                            savedQuestions.addAll(newQuestions)
                        }
                    }
                    // The day counts as done once the merged list reaches numberQuestion, which is
                    // always the case when numberQuestion is 0.
                    completeRoute = savedQuestions.size >= numberQuestion
                    numberQuestionDid = savedQuestions.size
                    // The listener gets the new count before the route card is redrawn.
                    progressListener?.onIdSelected(numberQuestionDid)
                    updateRouteProgress()
                    // Once enough questions are answered, each one is summarised. Only non-null
                    // choices are listed, and _false is the item count minus the correct ones, so
                    // unanswered items count as false.
                    if (savedQuestions.size >= numberQuestion) {
                        val evaluateQuestions = ArrayList<ResultPracticeEvaluateRouteObject.Question>()
                        for (question in savedQuestions) {
                            val evaluateQuestion = ResultPracticeEvaluateRouteObject.Question()
                            evaluateQuestion.id = question.id
                            val content = question.content
                            if (content != null) {
                                val size = content.size
                                val chosenAnswers = ArrayList<Int>()
                                var correct = 0
                                for (item in content) {
                                    val chooseAnswer = item.chooseAnswer
                                    if (chooseAnswer != null) {
                                        chosenAnswers.add(chooseAnswer)
                                        val correctAnswer = item.correctAnswer
                                        if (correctAnswer != null && chooseAnswer == correctAnswer + 1) {
                                            correct++
                                        }
                                    }
                                }
                                evaluateQuestion._true = correct
                                evaluateQuestion._false = size - correct
                                evaluateQuestion.choose_answer = chosenAnswers
                            }
                            evaluateQuestions.add(evaluateQuestion)
                        }
                        val evaluateResult = ResultPracticeEvaluateRouteObject()
                        evaluateResult.questions = evaluateQuestions
                        val preferences = getPrefs()
                        val sharedPreferences = preferences.preferences
                        // The start time is read from a key built from the route level and the
                        // user id. It is 0 when the preferences object or the key is missing.
                        var timeStart = 0L
                        if (sharedPreferences != null) {
                            timeStart = sharedPreferences.getLong(
                                "timeStampPracticeRouteCurrent_" + preferences.levelRoute + "_" + preferences.getUserId(),
                                0L
                            )
                        }
                        evaluateResult.timeStartProcess = timeStart
                        evaluateResult.timeEndProcess = Date().time
                        // The stored route detail is searched for the first unfinished route, then
                        // its first unfinished day, then that day's first unfinished "practice"
                        // process, to find the ids for the evaluation post.
                        val routeItem = TypeRouteDB.lock.get(
                            requireContext(),
                            "dataRouteDetail_" + getPrefs().levelRoute + "_" + getPrefs().getUserId()
                        )
                        var currentRoute: DetailRoute2? = null
                        val routeData = routeItem?.dataJson
                        if (routeData != null) {
                            val routeJson = try {
                                Gson().fromJson(routeData, RouteJSONObject::class.java)
                            } catch (e: JsonSyntaxException) {
                                null
                            }
                            val routes = routeJson?.route?.route?.route
                            if (routes != null) {
                                for (route in routes) {
                                    if (route != null && route.status == false) {
                                        currentRoute = route
                                        break
                                    }
                                }
                            }
                        }
                        if (currentRoute != null) {
                            val idRoute = currentRoute.idRoute ?: -1
                            var idDay = -1
                            var idProcess = -1
                            val details = currentRoute.detail
                            if (details != null) {
                                for (detail in details) {
                                    if (detail.status != false) continue
                                    idDay = detail.idDay ?: -1
                                    val processList = detail.process
                                    if (processList != null) {
                                        for (process in processList) {
                                            if (process.status == false && process.type == "practice") {
                                                idProcess = process.idProcess ?: -1
                                                break
                                            }
                                        }
                                    }
                                    break
                                }
                            }
                            // The evaluation is posted only when all three ids were found and a
                            // token exists. getUserInfo returns "null" for a missing token, hence
                            // the second check.
                            if (idRoute != -1 && idDay != -1 && idProcess != -1 && getUserInfo(1).length > 0 && getUserInfo(1) != "null") {
                                ApiClient().postRouteEvaluate(
                                    getPrefs().levelRoute, idRoute, idDay, idProcess,
                                    Gson().toJson(evaluateResult), getUserInfo(1),
                                    StepAction(this, 0), ActionDispatcher(26, this)
                                )
                            } else {
                                // Without a post, the merged list is stored, submitListener gets
                                // false, and flag 0 is set so checkCompleted can finish loading.
                                getPrefs().practiceRouteJson = Gson().toJson(savedQuestions)
                                submitListener?.onToggle(false)
                                completedFlags[0] = true
                                checkCompleted()
                            }
                        } else {
                            getPrefs().practiceRouteJson = Gson().toJson(savedQuestions)
                            submitListener?.onToggle(false)
                            completedFlags[0] = true
                            checkCompleted()
                        }
                    } else {
                        getPrefs().practiceRouteJson = Gson().toJson(savedQuestions)
                        submitListener?.onToggle(false)
                        completedFlags[0] = true
                        checkCompleted()
                    }
                    // showResult runs after the route handling, so correctAnswers and totalAnswers
                    // are up to date for the history entry below.
                    showResult(practiceObject!!.questions!!.questionsList!!)
                    val resultQuestions = practiceObject!!.questions!!.questionsList!!
                    val practiceText = Gson().toJson(practiceObject)
                    // Each key is the question id, then "$", then the item index, mapped to the
                    // chosen answer or -1. For example, the third item of question 12 becomes
                    // "12$2".
                    val answerMap = HashMap<String, Int>()
                    for (question in resultQuestions) {
                        val id = question.id ?: continue
                        val content = question.content ?: continue
                        for ((index, item) in content.withIndex()) {
                            answerMap[id.toString() + "\$" + index] = item.chooseAnswer ?: -1
                        }
                    }
                    val historyResult = PracticeHistoryResultObject(
                        "", kindPractice, correctAnswers, totalAnswers, resultQuestions.size, Date().time
                    )
                    historyResult.currentDayRoute = currentDay
                    historyResult.numberQuesRouteDid = numberQuestionDid
                    historyResult.numberQuesRoute = numberQuestion
                    val resultJson = Gson().toJson(historyResult)
                    val contentJson = Gson().toJson(answerMap)
                    val practice = DataSyncPractice("practice", resultJson, contentJson, historyResult.kind)
                    // The full practice JSON is stored in the local history, keyed by the result
                    // time.
                    HistoryDB.insert(requireContext(), HistoryDbItem(historyResult.time.toString(), practiceText))
                    // Signed-in users sync the practice at once. Otherwise the result is added as
                    // unsynced to a local list, and a pending event is posted.
                    if (getPrefs().statusSignIn != 0) {
                        ApiClient().syncPractice(
                            practice.syncType, practice.result, practice.content,
                            practice.keyId, getPrefs().getUserInfo(2),
                            SyncHistoryCallback(this, practice)
                        )
                    } else {
                        // In this branch the user is not signed in, so the key resolves to the
                        // Android id.
                        val syncKey = if (getPrefs().statusSignIn != 0) getPrefs().getUserIdString()
                        else getPrefs().getAndroidId()
                        val type = object : TypeToken<ArrayList<JsonResultPostSyncPractice.User>>() {}.type
                        var syncList = ArrayList<JsonResultPostSyncPractice.User>()
                        // If the stored list is invalid, it starts again from an empty list before
                        // the new entry is added and saved.
                        if (getPrefs().getHisPracticeV2(syncKey).length > 0) {
                            syncList = try {
                                Gson().fromJson<ArrayList<JsonResultPostSyncPractice.User>>(
                                    getPrefs().getHisPracticeV2(syncKey), type
                                )!!
                            } catch (e: JsonSyntaxException) {
                                ArrayList()
                            }
                        }
                        val user = JsonResultPostSyncPractice.User()
                        user.isSynced = false
                        user.result = historyResult
                        user.keyId = practice.keyId
                        syncList.add(user)
                        getPrefs().setHisPracticeV2(Gson().toJson(syncList), syncKey)
                        viewModel.postPending("onHistory_practice")
                    }
                } else {
                    showResult(practiceObject!!.questions!!.questionsList!!)
                    updateRouteProgress()
                }
            } else {
                showError()
            }
        }
        val binding = binding!!
        // The back button, answer card and continue card each get the same listener type with
        // their own index.
        binding.btnBack.setOnClickListener(BounceClickListener(this, 0))
        binding.cardAnswer.setOnClickListener(BounceClickListener(this, 1))
        binding.cardContinue.setOnClickListener(BounceClickListener(this, 2))
    }

    /**
     * Returns true only when every entry of completedFlags is true.
     */
    fun isAllCompleted(): Boolean {
        for (flag in completedFlags) {
            if (!flag) return false
        }
        return true
    }

    /**
     * Loading ends and resultListener receives -1 only after every flag is set, so an early call
     * does nothing.
     */
    fun checkCompleted() {
        if (isAllCompleted()) {
            showLoading(false)
            resultListener?.onIdSelected(-1)
        }
    }

    /**
     * Type 0 returns the profile's user id and type 1 returns its access token. Any other type, or
     * invalid profile JSON, returns "". A missing value is turned into the string "null" by
     * toString.
     */
    fun getUserInfo(type: Int): String {
        val profile = try {
            Gson().fromJson(getPrefs().getProfileUserJson(), UserProfileJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            return ""
        }
        var value: Any? = null
        if (type != 0) {
            if (type != 1) return ""
            value = profile?.user?.accessToken
        } else {
            value = profile?.user?.id
        }
        return value.toString()
    }
}
