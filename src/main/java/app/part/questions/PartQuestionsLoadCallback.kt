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

//  * Handles a loaded practice object.
//  *
//  * When it holds no questions, questions are picked from the file stored on the
//  * device for this part, if that part is listed as available. If nothing can be
//  * produced either, an error page is shown, chosen by the connection state.
class PartQuestionsLoadCallback(private val fragment: PartDescriptionFragment) : ValueCallback2 {

    override fun onValue(`object`: Any?) {
        // Null is accepted and treated as no questions; any other type throws ClassCastException.
        val practice = `object` as PracticeJSONObject?
        if (!fragment.isValidState()) return

        val hasQuestions = practice?.questions?.questionsList?.isNotEmpty() == true

        if (hasQuestions) {
            fragment.onWrongPracticeLoaded(practice!!)
            return
        }

        // No questions: fall back to the questions stored on the device for this part.
        if (fragment.prefs.isPremium()) {
            val downloaded = fragment.prefs.partKindDownloaded
            // Downloaded parts are kept as "(kind)" tokens; the parentheses stop one kind matching
            // inside a longer one.
            if (downloaded.contains("(" + fragment.part!!.kind!! + ")")) {
                val type = QuestionListTypeToken().type
                val raw = fragment.utils.readFileText(
                    fragment.requireActivity(),
                    "MigiiToeic_Part" + fragment.part!!.part!! + "/questions.json"
                )
                // An empty or malformed file gives an empty list, which is still cached as an
                // empty practice instead of showing an error page.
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

                // Example: selectedNumber 0 and no number_ques gives a limit of 5.
                val limit = if (fragment.selectedNumber != 0) fragment.selectedNumber else fragment.part?.number_ques ?: 5
                val total = questionListAllPart.size
                if (total <= limit) {
                    questionList.addAll(questionListAllPart)
                } else {
                    // Ids are matched as "(id)" so id 1 never matches 11; entries sharing an id
                    // count once, so at most the number of distinct ids is taken.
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
                // Shuffled in both branches, so even a full list comes out in random order.
                Collections.shuffle(questionList)

                val questions = PracticeJSONObject().apply {
                    this.questions = PracticeJSONObject.Questions().apply {
                        questionsList = questionList
                    }
                }

                fragment.onWrongPracticeLoaded(questions)
                return
            }
        }

        // Nothing to show: tell a missing connection apart from a loading error.
        val cm = fragment.context?.let { it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        // Connecting counts as connected, so that case shows the loading error.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        if (isConnected) {
            fragment.onLoadError()
        } else {
            fragment.onNoConnection()
        }
    }
}
