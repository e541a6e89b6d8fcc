package app.part.questions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.banner.events.ValueCallback2
import java.util.ArrayList
import java.util.Collections
import java.util.Random

//  * Handles a loaded practice object while the fragment is added.
//  *
//  * It mirrors PartQuestionsLoadCallback but hands the result to a different
//  * fragment method. When no questions came with the object, questions stored on
//  * the device for this part are used; if none are available either, an error
//  * page is shown.
class PartQuestionsFallbackCallback(private val fragment: PartDescriptionFragment) : ValueCallback2 {

    /**
     * Results arriving after the fragment is detached are dropped.
     */
    override fun onValue(`object`: Any?) {
        // Null means no questions; a value of any other type throws ClassCastException.
        val practice = `object` as PracticeJSONObject?
        if (!fragment.isAdded) return

        val hasQuestions = practice?.questions?.questionsList?.isNotEmpty() == true

        if (hasQuestions) {
            fragment.onPracticeLoaded(practice!!)
            return
        }

        // No questions: fall back to the questions stored on the device for this part.
        if (fragment.prefs.isPremium()) {
            val downloaded = fragment.prefs.partKindDownloaded
            // Matches the "(kind)" token, so one kind is never found inside a longer one.
            if (downloaded.contains("(" + fragment.part!!.kind!! + ")")) {
                val type = QuestionListTypeTokenAlt().type
                val raw = fragment.utils.readFileText(
                    fragment.requireActivity(),
                    "MigiiToeic_Part" + fragment.part!!.part!! + "/questions.json"
                )
                // A blank or malformed file yields an empty list, handed on as an empty practice
                // rather than an error.
                val questionListAllPart: List<PracticeJSONObject.Question> = if (raw.isNullOrEmpty()) {
                    ArrayList()
                } else {
                    (try {
                        Gson().fromJson<List<PracticeJSONObject.Question>>(raw, type)
                    } catch (ignore: JsonSyntaxException) {
                        ArrayList()
                    })!!
                }

                val questionList = ArrayList<PracticeJSONObject.Question>()
                val listNumberRandom = StringBuilder()

                // Picked count is selectedNumber when nonzero, else number_ques, else 5.
                val limit = if (fragment.selectedNumber != 0) fragment.selectedNumber else fragment.part?.number_ques ?: 5
                val total = questionListAllPart.size
                if (total <= limit) {
                    questionList.addAll(questionListAllPart)
                } else {
                    // Draws until limit distinct ids, or every distinct id, are taken; "(id)"
                    // wrapping keeps 1 from matching 11.
                    val target = minOf(limit, questionListAllPart.distinctBy { "(" + it.id + ")" }.size)
                    while (questionList.size < target) {
                        val index = Random().nextInt(total)
                        val randomItem = questionListAllPart[index]
                        if (!listNumberRandom.toString().contains("(" + randomItem.id + ")")) {
                            questionList.add(randomItem)
                            listNumberRandom.append("(").append(randomItem.id).append(")")
                        }
                    }
                }
                // Applies to both branches, so order is random even when all questions are used.
                Collections.shuffle(questionList)

                val questions = PracticeJSONObject().apply {
                    this.questions = PracticeJSONObject.Questions().apply {
                        questionsList = questionList
                    }
                }

                fragment.onPracticeLoaded(questions)
                return
            }
        }

        val cm = fragment.context?.let { it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        // A connecting network is treated as connected.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        if (isConnected) {
            fragment.onLoadError()
        } else {
            fragment.onNoConnection()
        }
    }
}
