/*
 * Shows the score of a finished practice session, or of one saved history entry, and in a fresh
 * session updates the saved progress counters and sends the results on. onCreate reads kind,
 * isHistory and historyId from the arguments. Then onViewCreated loads the practice JSON, either
 * from the question cache under "result_practice" or from the history store by id.
 * handleQuestionResults scores it by kind, calling calculateResults for choice-based kinds, which
 * fills correctCount, totalAnswers and wrongQuestions before onViewCreated and
 * setupWrongQuestionList read them. In a fresh session, prefs keep per-kind "(id)" lists and
 * counters, and syncPracticeResult turns them into a practiceStatus snapshot; progress, question
 * history and a history record are saved locally and posted through ApiClient.
 */
package com.belmevex.migiitoeic.view.fragment.part.answer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.mirenor.SyncResponseCallback
import app.network.ApiClient
import app.practice.result.HistorySyncCallback
import app.practice.result.PracticeResultClickListener
import app.ui.binding.ExamQuestionBinding
import adapter.MultiTypeAdapter
import ui.chart.PercentChartView
import app.viewmodel.AppEventViewModel
import app.language.AppUtils
import app.data.store.HistoryDbItem
import question.cache.QuestionDBItem
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.practice.QuestionHistoryObject
import com.belmevex.migiitoeic.model.result.ObjWrongQuesResult
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PracticeResultFragment : BaseFragment() {

    /**
     * Kept across view recreation: onCreateView reuses it rather than inflating again, so widget
     * state set on the first pass survives.
     */
    private var binding: ExamQuestionBinding? = null
    /**
     * Number of questions from the "NUMBER_QUES" argument; it is stored as the last count in the
     * history result object built in onViewCreated.
     */
    @JvmField var questionCount = 0

    /**
     * From "IS_HISTORY". When true, the screen shows a stored entry: prefs counters are not
     * touched, no sync or server post runs, and the continue button is relabelled.
     */
    @JvmField var isHistory = false

    /**
     * Filled only by calculateResults, so it stays 0 for the speaking and writing kinds, and the
     * history record saved for those kinds carries 0 here.
     */
    private var totalAnswers = 0
    /**
     * Counts answered items whose 1-based choice matches the 0-based correct index; reset at the
     * start of calculateResults.
     */
    private var correctCount = 0
    /**
     * One "id":"score" string per question, built by calculateResults in a fresh session only.
     */
    private var resultEntries: ArrayList<String>? = null

    /**
     * Practice kind string from "KIND". It picks the scoring branch in handleQuestionResults and
     * is the key for every prefs counter and id list touched here.
     */
    @JvmField var kind = ""
    @JvmField var partObjectKind = ""
    /**
     * Read from "ID_HISTORY" only when isHistory is true; an empty value leads to the empty-result
     * view.
     */
    @JvmField var historyId = ""

    /**
     * Activity-scoped, so the events posted here ("onProcess_practice", "onHistory_practice",
     * "onShow_premium_bs") reach other screens of the same activity.
     */
    private val viewModel: AppEventViewModel by activityViewModels()
    val practiceViewModel: AppEventViewModel get() = viewModel

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Both entries start false; showSyncedViews reveals the avatar and second answer card only
     * once every entry is true.
     */
    val answeredFlags = arrayOf(false, false)

    /**
     * Appended to by calculateResults and never cleared here; the adapter in
     * setupWrongQuestionList holds this same list instance.
     */
    private val wrongQuestions = ArrayList<ObjWrongQuesResult>()

    // Once both flags are set, hides the progress bar and shows the result actions
    fun showSyncedViews() {
        for (flag in answeredFlags) {
            if (!flag) return
        }
        binding!!.pbUpdateData.visibility = View.GONE
        binding!!.ivAvatar.visibility = View.VISIBLE
        binding!!.cardAnswer2.visibility = View.VISIBLE
    }

    /**
     * Scores the questions by kind and writes the result texts. Reading aloud is graded by word
     * match; the open-response kinds count any non-empty answer as correct; every other kind goes
     * through calculateResults and the stored score history chart. In a fresh session the first
     * two branches also update the prefs "did" lists and counters directly.
     */
    private fun handleQuestionResults(questionsList: List<PracticeJSONObject.Question>) {
        when(kind){
            "read a text aloud" -> {
                // choose counts questions whose read-aloud match reaches 80 percent. Once
                // didChoose turns true it stays true for the rest of the loop, so the sync and the
                // post below run on that iteration and on every later one.
                var choose = 0
                var didChoose = false

                for (question in questionsList) {
                    // Questions with no reading text are skipped but still count in
                    // questionsList.size, so they lower the shown percent.
                    if (question.general?.txtRead.isNullOrEmpty()) continue

                    val text = question.general?.txtRead!!

                    // Only one trailing '.', '!' or '?' is removed, so the last read word can
                    // equal the last spoken word; punctuation inside the text stays and can stop a
                    // word from matching.
                    val trimmed = when (text.lastOrNull()) {
                        '.', '!', '?' -> text.dropLast(1)
                        else -> text
                    }

                    val words = trimmed.split(" ")
                    // The spoken answer is split on single spaces and compared word by word at the
                    // same position, stopping when the answer runs out.
                    val userWords = question.content?.get(0)?.yourAnswer!!.split(" ")

                    var count = 0
                    var userIndex = 0

                    for (word in words) {
                        if (userIndex > userWords.size - 1) break
                        if (word.equals(userWords[userIndex], ignoreCase = true)) {
                            count++
                        }
                        userIndex++
                    }

                    // Share of read words that match the spoken answer
                    val result: Int = ((count.toFloat() / words.size) * 100).toInt()

                    // 80 percent is the pass mark here; the same threshold decides the prefs lists
                    // below.
                    if (result >= 80){
                        choose += 1
                    }

                    // Ids are kept in prefs as concatenated "(id)" tokens per kind. The
                    // parentheses keep a check for "(1)" from matching inside "(12)".
                    if(!isHistory){
                        if (question.content?.get(0)?.yourAnswer!!.isNotEmpty()) {
                            // Three cases. A first attempt adds the id to the "did" list, raises
                            // the total and files it as correct or wrong. A former wrong now
                            // passing moves it to the correct list and adds one true. A former
                            // correct now failing moves it back and takes one true away. The total
                            // only grows on the first attempt.
                            val changed = when {
                                (!prefs.getIdsDid(kind).contains("(" + question.id + ")")) -> {
                                    prefs.setIdsDid(prefs.getIdsDid(kind) + "(" + question.id + ")", kind)

                                    prefs.setQuesDidTotal(prefs.getQuesDidTotal(kind) + 1, kind)

                                    if (result >= 80) {
                                        prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) + 1, kind)
                                        prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true) + "(" + question.id + ")", kind, true)
                                    } else {
                                        prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, false) + "(" + question.id + ")", kind, false)
                                    }

                                    true
                                }
                                (result >= 80 && prefs.getIdsDidCorrect(kind, false).contains("(" + question.id + ")")) -> {
                                    prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, false).replace("(" + question.id + ")", ""), kind, false)

                                    prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true) + "(" + question.id + ")", kind, true)

                                    prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) + 1, kind)

                                    true
                                }
                                (result < 80 && prefs.getIdsDidCorrect(kind, true).contains("(" + question.id + ")")) -> {
                                    prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true).replace("(" + question.id + ")", ""), kind, true)

                                    prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, false) + "(" + question.id + ")", kind, false)

                                    prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) - 1, kind)

                                    true
                                }
                                else -> false
                            }

                            if (changed) didChoose = true
                        }
                    }

                    // Each run of syncPracticeResult rebuilds the whole practiceStatus snapshot
                    // from prefs, so repeated calls send the same latest counts.
                    if(didChoose){
                        syncPracticeResult()
                        viewModel.postAnswer("onProcess_practice")
                    }
                }

                // R.string.result receives the number passed and the number of questions, in that
                // order.
                binding!!.tvResult.text = getString(R.string.result).format(choose, questionsList.size)
                // Integer division with an empty-list guard, for example 2 passed of 3 gives 66.
                val percent = if (questionsList.isEmpty()) 0 else (choose*100/questionsList.size)
                binding!!.tvPercent.text = "%d%%".format(Locale.getDefault(), percent)

                // Exactly 100 gives the congratulation title, exactly 0 the good-luck title,
                // anything between the try-harder title.
                binding!!.tvTitle.text = getString(
                    when(percent){
                        100 -> {
                            R.string.congratulation
                        }
                        0 -> {
                            R.string.goodLuck
                        }
                        else -> {
                            R.string.try_harder
                        }
                    }
                )
            }

            "describe a picture", "respond to questions (1)",
            "respond to questions (2)", "propose a solution", "express an opinion",
            "write a sentence", "respond a request", "write an opinion essay" -> {
                // Open-response kinds have no machine grading. In a fresh session every non-empty
                // answer counts as correct. correct only grows inside the !isHistory block, so a
                // history view of these kinds shows 0 of N.
                Log.d("check setup result", "entered here")
                var correct = 0
                var didChoose = false

                for (question in questionsList) {
                    Log.d("check setup result", Gson().toJson(question))

                    if(!isHistory) {
                        if (question.content?.get(0)?.yourAnswer!!.isNotEmpty()) {
                            correct++
                            val changed = when {
                                (!prefs.getIdsDid(kind).contains("(" + question.id + ")")) -> {
                                    prefs.setIdsDid(prefs.getIdsDid(kind) + "(" + question.id + ")", kind)

                                    prefs.setQuesDidTotal(prefs.getQuesDidTotal(kind) + 1, kind)
                                    prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) + 1, kind)

                                    prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true) + "(" + question.id + ")", kind, true)

                                    true
                                }
                                (prefs.getIdsDidCorrect(kind, false).contains("(" + question.id + ")")) -> {
                                    prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, false).replace("(" + question.id + ")", ""), kind, false)

                                    prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true) + "(" + question.id + ")", kind, true)

                                    prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) + 1, kind)

                                    true
                                }
                                else -> false
                            }

                            if (changed) didChoose = true
                        }
                    }

                    // As in the reading branch, didChoose is not reset per question, so once true
                    // the sync and post repeat on each later question.
                    if(didChoose){
                        Log.d("check setup result", "checkadddid")
                        syncPracticeResult()
                        viewModel.postAnswer("onProcess_practice")
                    }
                }

                // These kinds set no tvTitle or percent colour; the view for them is mostly hidden
                // later in onViewCreated.
                binding!!.tvResult.text = getString(R.string.result).format(correct, questionsList.size)
                val percent = if (questionsList.isEmpty()) 0 else (correct*100/questionsList.size)
                binding!!.tvPercent.text = "%d%%".format(Locale.getDefault(), percent)
            }

            else -> {
                // Choice-based kinds. Earlier scores for this kind are loaded from the history
                // list kept in prefs, keyed by user id when signed in or by Android id otherwise,
                // and fed to the chart together with this session.
                val TAG = if (prefs.statusSignIn != 0) prefs.getUserIdString() else prefs.getAndroidId()
                // A TypeToken keeps the element type, so Gson builds a list of User objects rather
                // than untyped maps.
                val type: Type = object : TypeToken<ArrayList<JsonResultPostSyncPractice.User>>() {}.type
                var user: ArrayList<JsonResultPostSyncPractice.User> = ArrayList()

                // Empty or malformed stored JSON leaves an empty list, so the chart then shows
                // only the current score.
                if (prefs.getHisPracticeV2(TAG).isNotEmpty()) {
                    try {
                        user = Gson().fromJson(prefs.getHisPracticeV2(TAG), type)
                    }catch (e: JsonSyntaxException){
                        user = ArrayList()
                    }
                }

                // Only entries whose keyId equals the current kind go into the chart, in stored
                // order.
                for(item in user){
                    if(item.keyId == kind){
                        // Percent of each stored result, for example 7 correct of 10 gives 70. A
                        // total of 0 gives 0, and a negative total gives -1, which is then
                        // recorded as 0.
                        val percentScore = if(item.result?.total == 0) 0 else {
                            val correctScore = item.result?.correct!! * 100
                            val total = item.result?.total!!
                            if (total > 0) correctScore / total else -1
                        }

                        when{
                            percentScore >= 0 -> {
                                scoreHistory.add(percentScore)
                            }
                            else -> scoreHistory.add(0)
                        }
                    }
                }

                // Must run before the texts below, since it sets correctCount and totalAnswers and
                // appends to wrongQuestions.
                calculateResults(questionsList)

                binding!!.tvResult.text = getString(R.string.result).format(correctCount, totalAnswers)

                // Guarded percent for the ring colour: below 50 red, below 80 yellow, else
                // primary. For example 3 of 4 gives 75, yellow.
                val temp = if(totalAnswers == 0) 0 else correctCount * 100 / totalAnswers

                binding?.viewPercent?.setBackgroundResource(
                    when {
                        temp < 50 -> R.drawable.bg_circle_red
                        temp < 80 -> R.drawable.bg_circle_yellow
                        else -> R.drawable.bg_circle_primary
                    }
                )

                binding!!.tvPercent.text = "%d%%".format(Locale.getDefault(), temp)

                binding!!.tvTitle.text = getString(
                    when(temp){
                        100 -> {
                            R.string.congratulation
                        }
                        0 -> {
                            R.string.goodLuck
                        }
                        else -> {
                            R.string.try_harder
                        }
                    }
                )

                // The current score is added last, after the stored ones. Storing this session in
                // prefs happens later in onViewCreated, so it is not already in the loaded list.
                scoreHistory.add(temp)
                // The chart shows at most ten points: with 12 scores, only the newest 10 are
                // passed to PercentChartView.
                if(scoreHistory.size > 10){
                    val lastScore = scoreHistory.takeLast(10) as ArrayList<Int>

                    val percentChartView = PercentChartView(requireContext(), lastScore)

                    (binding?.viewChart?.addView(percentChartView))
                }
                else{
                    val percentChartView = PercentChartView(requireContext(), scoreHistory)

                    (binding?.viewChart?.addView(percentChartView))
                }
            }
        }
    }

    /**
     * Binds the wrong or unanswered items gathered by calculateResults to a vertical list. For
     * kinds that skip calculateResults the list stays empty.
     */
    private fun setupWrongQuestionList(wrongQuestion: ArrayList<ObjWrongQuesResult>) {
        // A tapped item opens the answer review at that question.
        val wrongQuestionAdapter = MultiTypeAdapter(wrongQuestion, app.billing.CallbackReference(4, this))

        binding?.rclWrongQues?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rclWrongQues?.adapter = wrongQuestionAdapter
    }

    /**
     * Used wherever the practice JSON is missing, fails to parse or has no questions; the score
     * text and avatar are replaced by the error text.
     */
    private fun showEmptyResult() {
        binding!!.tvResult.visibility = View.GONE
        binding!!.ivAvatar.visibility = View.GONE
        binding!!.tvError.visibility = View.VISIBLE
    }

    /**
     * Shared HistoryDB instance; onViewCreated saves finished sessions through it and loads
     * entries by id in history mode.
     */
    private val historyDb = HistoryDB.lock

    /**
     * Rebuilds the practiceStatus snapshot from the per-kind prefs counters, stores it in prefs
     * and, when signed in, sends it on. Callers run it after any change to those counters.
     */
    private fun syncPracticeResult(){
        var dataSync: SyncDataVocabQues? = null

        // A parse failure is swallowed and leaves dataSync null, so a fresh object is built below.
        try{
            if(prefs.getSynchronized().isNotEmpty()){
                dataSync = Gson().fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
            }
        }catch (e: JsonSyntaxException){}

        // Makes sure user and practiceStatus exist before practiceStatus is replaced; a stored
        // snapshot keeps its other fields.
        if(dataSync == null){
            dataSync = SyncDataVocabQues().apply {
                user = SyncDataVocabQues.User().apply {
                    practiceStatus = ArrayList()
                }
            }
        }
        else{
            if(dataSync.user == null){
                dataSync.apply {
                    user = SyncDataVocabQues.User().apply {
                        practiceStatus = ArrayList()
                    }
                }
            }
            else{
                if(dataSync.user?.practiceStatus == null){
                    dataSync.user?.practiceStatus = ArrayList()
                }
            }
        }

        // One entry per kind index 1 to 16 with a non-empty name, written as "name^total^correct".
        // A kind with 12 done and 9 correct gives "name^12^9".
        val newPractice = arrayListOf<String>()

        for(i in 1..16){
            utils.getKindPractice(i).let{
                if(it.isNotEmpty()){
                    newPractice.add("$it^${prefs.getQuesDidTotal(it)}^${prefs.getQuesDidTrue(it)}")
                }
            }
        }

        // The list is replaced, not merged, so kinds not produced by getKindPractice drop out of
        // the snapshot.
        dataSync.user?.practiceStatus = newPractice
        // Saved locally before any network call, so guests keep the snapshot too.
        prefs.setSynchronized(Gson().toJson(dataSync))

        //just sync when have user
        if(prefs.statusSignIn != 0){
            // The user part, with its new practiceStatus, is passed to ApiClient.changePassword as
            // JSON with the access token from getUserInfo(1); no callback is given.
            dataSync.user?.let {
                val syncDataRequest = ApiClient()
                syncDataRequest.changePassword(Gson().toJson(it), getUserInfo(1), null)
            }
        }
    }

    /**
     * Reads the stored profile JSON: type 0 gives the user id, type 1 the access token, any other
     * type "". A parse error gives "". A missing user or field gives the text "null", because
     * toString is called on a nullable value.
     */
    private fun getUserInfo(type: Int): String {
        var result = ""
        val userJson: UserProfileJSONObject? = try {
            Gson().fromJson(prefs.profileUserJson, UserProfileJSONObject::class.java)
        }catch(e: JsonSyntaxException){
            return result
        }

        when(type){
            0 -> {
                result = userJson?.user?.id.toString()
            }
            1 -> {
                result = userJson?.user?.accessToken.toString()
            }
        }

        return result
    }

    /**
     * Percent scores fed to PercentChartView: stored results for this kind first, then this
     * session.
     */
    private var scoreHistory = arrayListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults apply to any missing key: empty strings, 0 questions and not history.
        arguments?.let {
            kind = requireArguments().getString("KIND", "")
            partObjectKind = requireArguments().getString("PART_OBJECT_KIND", "")
            questionCount = requireArguments().getInt("NUMBER_QUES", 0)
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)

            // The history id is only read in history mode; otherwise it stays "".
            if(isHistory){
                historyId = requireArguments().getString("ID_HISTORY", "")
            }

            Log.d("check history", historyId)
        }
    }

    /**
     * If the binding already exists, its root is detached from any old parent, because a view that
     * still has a parent cannot be added to the new container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = ExamQuestionBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady is set on the first pass and not reset in this class, so the scoring, prefs
        // updates and server posts below run once per instance even if the view is created again.
        if (!isReady) {
            isReady = true

            setNavController(view.findNavController())

            // Pushes the toolbar below the status bar when its height is known.
            if (prefs.statusBarHeight > 0) (binding!!.toolBar.layoutParams as AppBarLayout.LayoutParams).setMargins(0, prefs.statusBarHeight, 0, 0)

            activity?.let {
                // Title with the practice part and its skill type
                val txtRoot = getString(R.string.complete_practice)
                // Skill code from getTypePractice: 1 listening, 2 reading, 3 speaking, anything
                // else writing.
                val type = utils.getTypePractice(kind).let{
                    when(it){
                        1 -> getString(R.string.listening_practice)
                        2 -> getString(R.string.reading_practice)
                        3 -> getString(R.string.speaking_practice)
                        else -> getString(R.string.writing_practice)
                    }
                }
                val part = utils.getPartPractice(requireContext(), kind)

                // The wrong-answer practice title shows only the part name; other parts add the
                // skill type in brackets.
                if (part != getString(R.string.wrong_answer_practice)) {
                    binding!!.tvType.text = HtmlCompat.fromHtml(String.format(txtRoot, "<br><font color='#FF8000'>$part<br>($type)</font>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    binding!!.tvType.text = HtmlCompat.fromHtml(String.format(txtRoot, "<br><font color='#FF8000'>$part</font>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }

                if(!isHistory){
                    if(isAdded){
                        val now = Calendar.getInstance().timeInMillis
                        // The premium sheet is posted at most once per 10 minutes (10 * 60 * 1000
                        // ms) for non-premium users. A missing timestamp reads as 0, so the first
                        // check passes.
                        val checkTimeShow = now - prefs.preferences.getLong("timeStampCheckShowBsPremium", 0L)
                        Log.d("check_time_show", "checkTimeShow = " + checkTimeShow + "_" + prefs.preferences.getBoolean("isNewDay", true))
                        if((checkTimeShow >= 10 * 60 * 1000L || checkTimeShow == 0L) && !prefs.isPremium()){
                            prefs.setTimeStampCheckShowBsPremium(now)
                            viewModel.postSubtitle("onShow_premium_bs")
                        }
                    }

                    // In a fresh session the finished practice is read from the question cache
                    // under "result_practice".
                    val data = QuestionDB.lock.getQuestionJson(requireContext(),"result_practice")

                    if(!data?.dataJson.isNullOrEmpty()){
                        Log.d("check practice", data?.dataJson?: "resultItem's dataJson is null")

                        val practiceJSON: PracticeJSONObject? = try{
                            Gson().fromJson(data!!.dataJson!!, PracticeJSONObject::class.java)
                        }catch(e: JsonSyntaxException){
                            null
                        }

                        if(!practiceJSON?.questions?.questionsList.isNullOrEmpty()){
                            val questions = practiceJSON!!.questions!!.questionsList!!

                            //post user process
                            val s_id = if(prefs.statusSignIn > 0) getUserInfo(0) else "android_" + prefs.getAndroidId()
                            // Builds a JSON object by hand mapping each question id to a value
                            // from -1 to 1.
                            var process = "{"
                            val questionHistoryObjects: ArrayList<QuestionHistoryObject> = arrayListOf()
                            for(ques in questions){
                                var correct = 0.0
                                var fail = 0.0
                                if(ques.content != null){
                                    for(cont in ques.content!!){
                                        when{
                                            (cont.correctAnswer != null) -> {
                                                val trueAnswer = cont.correctAnswer!!
                                                when{
                                                    // chooseAnswer is 1-based and correctAnswer 0-based,
                                                    // so correctAnswer 2 matches choice 3. Items without
                                                    // a correctAnswer count neither way.
                                                    cont.chooseAnswer?.toInt() == trueAnswer + 1 -> {
                                                        correct += 1
                                                    }
                                                    else -> fail += 1
                                                }
                                            }
                                        }
                                    }

                                    // Value is (2 * correct - n) / n, where n is the number of
                                    // items. With 3 items and 2 correct, (4 - 3) / 3 gives 0.333.
                                    // Unanswered items lower it like wrong ones. The replace turns
                                    // a locale comma decimal into a dot.
                                    process += "\"" + ques.id + "\":" + "%.3f".format((2*correct-ques.content!!.size)/ques.content!!.size)
                                        .replace(",",".") + ","

                                    // fail counts every item that has a correctAnswer but no
                                    // match, unanswered ones included.
                                    questionHistoryObjects.add(QuestionHistoryObject(ques.id, ques.kind, correct.toInt(), fail.toInt()))
                                }
                            }
                            process += "}"
                            // Drops the trailing comma. With no question having content the result
                            // is "{}".
                            process = process.replace(",}", "}")

                            Log.d("check_process", "process = $process")

                            val apiClient = ApiClient()
                            // The process string is also handed to the callback along with the
                            // response.
                            apiClient.saveProgress(s_id, kind, process, getUserInfo(1), SyncResponseCallback(this, 3, process))

                            val apiClientQuestionHistory = ApiClient()
                            // Per-question right and wrong counts go out as a JSON list; the same
                            // list goes to the callback.
                            apiClientQuestionHistory.saveQuestionHistory(Gson().toJson(questionHistoryObjects), getUserInfo(1), SyncResponseCallback(this, questionHistoryObjects, 4))

                            //handle list question
                            handleQuestionResults(questions)

                            // Runs after handleQuestionResults, so wrongQuestions is already
                            // filled.
                            setupWrongQuestionList(wrongQuestions)

                            val dataJson = data!!.dataJson!!

                            val questionsList = practiceJSON.questions!!.questionsList!!

                            Log.d("check history", "kind practice: $kind")

                            // Text answers keyed "questionId$index", for example "15$0" and "15$1"
                            // for the two items of question 15. Questions with a null id are left
                            // out.
                            val mapAnswer = hashMapOf<String, String?>()
                            for(question in questionsList){
                                val quesIdInt = question.id?.toInt()

                                if(quesIdInt != null){
                                    question.content?.let { contents ->
                                        var i = 0
                                        for(content in contents){
                                            mapAnswer["${quesIdInt}\$${i++}"] = content.yourAnswer
                                        }
                                    }
                                }
                            }

                            // Same keys, holding the chosen option or -1 when none was picked.
                            val mapMCAnswer = hashMapOf<String, Int?>()
                            for(question in questionsList){
                                val quesIdInt = question.id?.toInt()

                                if(quesIdInt != null){
                                    question.content?.let { contents ->
                                        var i = 0
                                        for(content in contents){
                                            val quesIdWithIndex = "${quesIdInt}\$${i++}"

                                            mapMCAnswer[quesIdWithIndex] = content.chooseAnswer?.toInt()?:-1
                                        }
                                    }
                                }
                            }

                            // History record with an empty id, the kind, the scored counts, the
                            // question count and the current time in ms. For open-response kinds
                            // both counts are 0, as noted above.
                            val jsonResultPostSyncPractice = PracticeHistoryResultObject("", kind, correctCount, totalAnswers, questionCount, Date().time)
                            // Only the "practice_wrong" kind sets typeHistory.
                            if(kind == "practice_wrong"){
                                jsonResultPostSyncPractice.typeHistory = 3
                            }

                            // "write a sentence" sends its text answers; every other kind sends
                            // the chosen options.
                            val practice= DataSyncPractice(
                                "practice",
                                Gson().toJson(jsonResultPostSyncPractice), Gson().toJson(if(kind != "write a sentence") mapMCAnswer else mapAnswer), jsonResultPostSyncPractice.kind
                            )

                            AppUtils.printLog("check dataJson", dataJson)

                            // The full practice JSON is stored locally, keyed by the record's
                            // timestamp string.
                            historyDb.saveHistory(requireContext(), HistoryDbItem(jsonResultPostSyncPractice.time.toString(),dataJson))

                            // Signed-in users sync the record remotely and HistorySyncCallback
                            // handles the reply; guests keep it in prefs instead.
                            if(prefs.statusSignIn != 0) {
                                val apiClientHistory = ApiClient()
                                apiClientHistory.syncContent(
                                    practice.syncType,
                                    practice.result,
                                    practice.content,
                                    practice.keyId,
                                    prefs.getUserInfo(2),
                                    HistorySyncCallback(this, practice)
                                )
                            }else{

                                // In this branch statusSignIn is 0, so the tag is the Android id.
                                val tag = if (prefs.statusSignIn != 0) prefs.getUserIdString() else prefs.getAndroidId()
                                val type: Type = object : TypeToken<ArrayList<JsonResultPostSyncPractice.User>>() {}.type
                                var user: ArrayList<JsonResultPostSyncPractice.User> = ArrayList()

                                if (prefs.getHisPracticeV2(tag).isNotEmpty()) {
                                    try {
                                        user = Gson().fromJson(prefs.getHisPracticeV2(tag), type)
                                    }catch (e: JsonSyntaxException){
                                        user = ArrayList()
                                    }
                                }

                                // Each guest session adds one entry marked unsynced. This is the
                                // same list the choice-kind branch of handleQuestionResults reads
                                // for its chart.
                                val userData = JsonResultPostSyncPractice.User()
                                userData.isSynced = false
                                userData.result = jsonResultPostSyncPractice
                                userData.keyId = practice.keyId
                                user.add(userData)

                                prefs.setHisPracticeV2(Gson().toJson(user), tag)

                                viewModel.postPending("onHistory_practice")
                            }
                        }
                        else{
                            showEmptyResult()
                        }
                    }else{
                        showEmptyResult()
                    }
                }else{
                    // History mode: the continue button offers a new attempt at the same practice.
                    binding!!.btnContinue.text = getString(R.string.do_again)

                    if (historyId.isNotEmpty()) {

                        val data = historyDb.getHistoryById(requireContext(), historyId)

                        if(!data?.dataJson.isNullOrEmpty()){
                            Log.d("check history item", data?.dataJson?: "dataJson is null")

                            val practiceJSON: PracticeJSONObject? = try{
                                Gson().fromJson(data!!.dataJson!!, PracticeJSONObject::class.java)
                            }catch(e: JsonSyntaxException){
                                null
                            }

                            if(!practiceJSON?.questions?.questionsList.isNullOrEmpty()){
                                // The history JSON is written back under "result_practice", so
                                // later reads of that key get this stored entry.
                                QuestionDB.lock.saveQuestionJson(
                                    requireContext(),
                                    QuestionDBItem("result_practice",data!!.dataJson!!)
                                )
                                val questionsList = practiceJSON!!.questions!!.questionsList!!

                                //handle list question
                                handleQuestionResults(questionsList)

                                setupWrongQuestionList(wrongQuestions)
                            }
                            else{
                                showEmptyResult()
                            }
                        }else{
                            showEmptyResult()
                        }
                    } else{
                        showEmptyResult()
                    }
                }

                // This setting of cvAnswer can be overridden below for the open-response kinds.
                if(isHistory){
                    binding?.tvTitleToolBar?.text = getString(R.string.introduce_main_title_5)
                    binding?.cvAnswer?.visibility = View.GONE
                }
                else{
                    binding?.tvTitleToolBar?.text =getString(R.string.exam_result)
                    binding?.cvAnswer?.visibility = View.VISIBLE
                }

                // For reading aloud and the open-response kinds, the chart, continue card and
                // answer list are hidden and only cardAnswer stays.
                when(kind){
                    "read a text aloud", "describe a picture", "respond to questions (1)",
                    "respond to questions (2)", "propose a solution", "express an opinion",
                    "write a sentence", "respond a request", "write an opinion essay" -> {
                        binding?.cvChart?.visibility = View.GONE
                        binding?.cardContinue?.visibility = View.GONE
                        binding?.cvAnswer?.visibility = View.GONE
                        binding?.cardAnswer?.visibility = View.VISIBLE
                    }
                }
            }

            // Each button shares one listener class; the second argument tells which view was
            // tapped.
            binding!!.btnBack.setOnClickListener(PracticeResultClickListener(this, 0))

            binding!!.tvPracticeOtherTypes.setOnClickListener(PracticeResultClickListener(this, 1))

            binding!!.ivAvatar.setOnClickListener(PracticeResultClickListener(this, 2))

            binding!!.cardAnswer.setOnClickListener(PracticeResultClickListener(this, 3))

            binding!!.cardAnswer2.setOnClickListener(PracticeResultClickListener(this, 4))

            logScreenView("Practice Result screen")
        }
    }

    /**
     * Scores choice-based questions item by item. It sets correctCount, totalAnswers and
     * resultEntries, appends missed items to wrongQuestions and, in a fresh session, moves
     * question ids between the prefs lists. It then fills the overall-ratio ring from the stored
     * counters.
     */
    private fun calculateResults(questionsList: List<PracticeJSONObject.Question>) {
        totalAnswers = 0
        correctCount = 0
        resultEntries = ArrayList()
        var didChoose = false
        var currentQuestionIndex = 0

        for (question in questionsList) {
            currentQuestionIndex += 1
            // The total counts entries of correctAnswers, not of content. A question with null
            // content still adds here before it is skipped.
            totalAnswers += question.correctAnswers?.size ?: 0
            var answerIndex = 0
            var questionScore = 0
            var flag = false
            // contentSize is the divisor for the per-question score below.
            val contentSize = question.content?.size ?: continue
            for (answerContent in question.content!!) {
                answerIndex += 1

                // A null choice means unanswered. It is listed only if its correct index is 0 to
                // 3, and it leaves questionScore unchanged.
                if (answerContent.chooseAnswer == null) {
                    // Unanswered: list it with its correct answer
                    val questionNumber = "$currentQuestionIndex.$answerIndex"
                    val letter = when (answerContent.correctAnswer) {
                        0 -> "A"
                        1 -> "B"
                        2 -> "C"
                        3 -> "D"
                        else -> continue
                    }
                    wrongQuestions.add(ObjWrongQuesResult(
                        questionNumber,
                        "${getString(R.string.question_3)} $questionNumber",
                        "${getString(R.string.correct_answer)} $letter"
                    ))
                }
                else if(answerContent.chooseAnswer?.toInt() != 0) {
                    // A choice of 0 does not reach here; it falls to the last branch and is
                    // skipped without setting flag.
                    val correctAnswer = answerContent.correctAnswer
                    // Shifts the 1-based choice down to the 0-based correct index: choice 2 with
                    // correctAnswer 1 is correct.
                    when (correctAnswer != null && answerContent.chooseAnswer!!.toInt() - 1 == correctAnswer) {
                        true -> {
                            correctCount++
                            questionScore++
                        }
                        else -> {
                            val questionNumber = "$currentQuestionIndex.$answerIndex"

                            val letter = when (correctAnswer) {
                                0 -> "A"
                                1 -> "B"
                                2 -> "C"
                                3 -> "D"
                                else -> null
                            }

                            if (letter != null) {
                                wrongQuestions.add(ObjWrongQuesResult(
                                    questionNumber,
                                    "${getString(R.string.question_3)} $questionNumber",
                                    "${getString(R.string.correct_answer)} $letter"
                                ))
                            }

                            // Each wrong answer subtracts one, so questionScore ranges from -n to
                            // n for n items.
                            questionScore--
                        }
                    }

                    // flag marks that at least one item was actually answered; only such questions
                    // update prefs.
                    flag = true
                }
                else{
                    Log.d("check_correct", "continue = $flag" + "_" + question.kind + "_" + question.id)
                    continue
                }
            }

            // score = questionScore / contentSize. With 3 items, 2 right and 1 wrong, it is 1 / 3,
            // shown as "0.33". Locale.ENGLISH keeps the decimal point a dot. A score of exactly 0
            // is written as "0.0".
            if(!isHistory){
                val score = questionScore.toFloat() / contentSize
                val result = if(questionScore==0) "0.0" else "%.2f".format(Locale.ENGLISH, score)
                resultEntries!!.add("\"" + question.id + "\":\"" + result + "\"")

                Log.d("check_correct", "checkDidChoose1 = " + flag + "_" + question.kind + "_" + question.id)
                when{
                    flag -> {
                        when {
                            // First time this question is done for this kind: add it to "did",
                            // count it and file it by its score.
                            !prefs.getIdsDid(kind).contains("(" + question.id + ")") -> {
                                Log.d("check_correct", "checkDidChoose2 = " + flag + "_" + question.kind + "_" + question.id + "_" + score)


                                prefs.setIdsDid(prefs.getIdsDid(kind) + "(" + question.id + ")", kind)

                                prefs.setQuesDidTotal(prefs.getQuesDidTotal(kind) + 1, kind)

                                val tempId = question.id

                                when {
                                    // Only a positive score counts as correct. One right and one
                                    // wrong gives 0 and files the question as wrong.
                                    score > 0 -> {
                                        prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) + 1, kind)
                                        prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true) + "(" + tempId + ")", kind, true)
                                    }
                                    else -> {
                                        prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, false) + "(" + tempId + ")", kind, false)
                                    }
                                }

                                didChoose = true
                            }
                            else -> {
                                // Seen before: the id moves between the correct and wrong lists
                                // only if its state changed; otherwise continue goes to the next
                                // question without setting didChoose.
                                Log.d("check_correct", "checkDidChoose3 = " + flag + "_" + question.kind + "_" + question.id + "_" + score)
                                val tempId = question.id
                                when{
                                    score > 0 -> {
                                        when {
                                            prefs.getIdsDidCorrect(kind, false).contains("(" + tempId + ")") -> {
                                                prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, false).replace("(" + tempId + ")", ""), kind, false)

                                                prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true) + "(" + tempId + ")", kind, true)

                                                prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) + 1, kind)
                                            }
                                            else -> {
                                                continue
                                            }
                                        }

                                    }
                                    else -> {
                                        when {
                                            prefs.getIdsDidCorrect(kind, true).contains("(" + tempId + ")") -> {
                                                prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, true).replace("(" + tempId + ")", ""), kind, true)

                                                prefs.setIdsDidCorrect(prefs.getIdsDidCorrect(kind, false) + "(" + tempId + ")", kind, false)

                                                prefs.setQuesDidTrue(prefs.getQuesDidTrue(kind) - 1, kind)
                                            }
                                            else -> {
                                                continue
                                            }
                                        }
                                    }
                                }
                                didChoose = true
                            }
                        }
                    }
                }
            }
        }

        // Syncs once after the whole loop, and only when some question changed the prefs lists.
        if(didChoose){
            syncPracticeResult()
            viewModel.postAnswer("onProcess_practice")
        }

        // Overall ratio ring from the stored counters for this kind, shown only if the bundled
        // data asset loads and parses. Reading kinds need its Reading section and the rest its
        // Listening section; a missing section gives 0 of 0.
        if (isAdded) {
            val dataJsonString = try {
                if (context != null) {
                    utils.loadDataFromJSONAsset(
                        requireActivity(),
                        getString(R.string.data_migii)
                    )
                } else {
                    ""
                }
            } catch (e: IOException) {
                ""
            }

            if (dataJsonString.isNotEmpty()) {
                val dataJSON: DataJSONObject? = try {
                    Gson().fromJson(dataJsonString, DataJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }

                if (dataJSON != null) {
                    val (totalUserAnswers, correctUserAnswers) = when (kind) {
                        "text completion", "incomplete sentences", "reading comprehension" ->
                            dataJSON.Reading?.let{
                                val answerTotalUser = prefs.getQuesDidTotal(kind).toString()
                                val answerCorrectUser = prefs.getQuesDidTrue(kind).toString()

                                val answerTotalUserInt = if (answerTotalUser.isNotEmpty()) answerTotalUser.toInt() else 0
                                val answerCorrectUserInt = if (answerCorrectUser.isNotEmpty()) answerCorrectUser.toInt() else 0

                                answerTotalUserInt to answerCorrectUserInt
                            } ?: (0 to 0)
                        else -> {
                            dataJSON.Listening?.let{
                                val answerTotalUser = prefs.getQuesDidTotal(kind).toString()
                                val answerCorrectUser = prefs.getQuesDidTrue(kind).toString()

                                val answerTotalUserInt = if (answerTotalUser.isNotEmpty()) answerTotalUser.toInt() else 0
                                val answerCorrectUserInt = if (answerCorrectUser.isNotEmpty()) answerCorrectUser.toInt() else 0

                                answerTotalUserInt to answerCorrectUserInt
                            } ?: (0 to 0)
                        }
                    }

                    // Guarded percent of all stored attempts for the kind, for example 45 correct
                    // of 60 gives 75, a yellow ring.
                    val percent = if (totalUserAnswers == 0) 0 else (correctUserAnswers * 100 / totalUserAnswers)
                    val color: Int = when {
                        percent < 50 -> {
                            R.drawable.bg_circle_red
                        }

                        percent < 80 -> {
                            R.drawable.bg_circle_yellow
                        }

                        else -> {
                            R.drawable.bg_circle_primary
                        }
                    }

                    binding?.viewPercentRatio?.setBackgroundResource(color)
                    binding!!.tvPercentRatio.text = "%d%%".format(Locale.getDefault(), percent)
                }
            }
        }
    }
}
