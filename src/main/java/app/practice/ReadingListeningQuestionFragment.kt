package app.practice

import android.os.Bundle
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.RangeCallback
import app.banner.events.ValueCallback2
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A saved listening or reading question practised again (QUESTION_ID): the practice page, with the
 * question read from the saved questions and the host's word-detail callback and dispatchers.
 */
class ReadingListeningQuestionFragment : PracticeQuestionFragment() {

    companion object {
        const val DEFAULT_ZERO = 0
        @JvmField
        val classInit = 0

        @JvmStatic
        fun allChecked(fragment: ReadingListeningQuestionFragment): Boolean = fragment.checkChooseAnswerList.all { it }
    }

    @JvmField var questionId = -1
    @JvmField var answerCallback: RangeCallback? = null
    @JvmField var nextQuestionCallback: DoubleTapListener? = null
    @JvmField var audioCallback: IdCallback? = null
    @JvmField var valdeToCallback: ValueCallback2? = null
    @JvmField var primaryDispatcher: Any? = null
    @JvmField var secondaryDispatcher: Any? = null
    @JvmField var timerCallback: IdCallback? = null
    @JvmField var resultCallback: DoubleTapListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        questionId = arguments?.getInt("QUESTION_ID", -1) ?: -1
        answerListener = answerCallback
        nextListener = nextQuestionCallback
        audioListener = audioCallback
        completionListener = timerCallback
        super.onCreate(savedInstanceState)
        if (questionId != -1) {
            question = null // the saved question, not the last practice's page of the same number that super read
            val json = QuestionSaveDB.getQuestionById(requireContext(), questionId.toString())?.dataJson.orEmpty()
            if (json.isNotEmpty()) {
                question = try {
                    Gson().fromJson(json, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
        }
    }
}
