/*
 * Chooses where a part's practice questions come from once the server result arrives, then hands
 * JSON to the fragment. A non-empty server list is used as it is. Otherwise the part number is
 * looked up in the bundled asset data, and a premium user who has downloaded the part gets a
 * random, shuffled set from the downloaded questions.json. If neither applies, it fetches online
 * when a network is up or shows the no-connection state, and that branch never calls
 * onQuestionsLoaded. All of this is skipped when the fragment reports an invalid state.
 */
package app.practice

import android.content.Context
import android.net.ConnectivityManager
import app.banner.events.ValueCallback2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment
import java.io.IOException
import java.lang.reflect.Type
import java.util.Random

class PracticeLoadCallback(
    private val fragment: PartPracticeFragment
) : ValueCallback2 {

    override fun onValue(o: Any?) {
        // A null result is accepted; the null-safe check below sends it down the local path, the
        // same as an empty list.
        val practiceJSONObject = o as PracticeJSONObject?
        if (fragment.isValidState()) {
            val json: String
            var partId = 0

            // Check if we have server questions
            if (practiceJSONObject?.questions?.questionsList?.isNotEmpty() == true) {
                // Case 1: Server has questions
                json = com.google.gson.Gson().toJson(practiceJSONObject)
            } else {
                // Case 2 & 3: Server empty -> Check Local
                var dataJsonString: String? = null
                // A failed asset read leaves dataJsonString null, so partId stays 0 and the
                // downloaded path is skipped.
                try {
                    dataJsonString =
                        fragment.utils.readAssetFile(fragment.requireActivity(), fragment.getString(R.string.data_migii))
                } catch (e: IOException) {
                    // Ignore
                }

                if (dataJsonString?.isNotEmpty() == true) {
                    var dataJSONObject: DataJSONObject? = null
                    try {
                        dataJSONObject = com.google.gson.Gson()
                            .fromJson(dataJsonString, DataJSONObject::class.java) as DataJSONObject?
                    } catch (e: com.google.gson.JsonSyntaxException) {
                        // Ignore
                    }
                    if (dataJSONObject != null) {
                        // A missing part or a null part number keeps partId at 0.
                        val part = fragment.utils.findPartByKind(fragment.partKind, dataJSONObject)
                        if (part != null) {
                            partId = part.part ?: 0
                        }
                    }
                }

                // All three conditions must hold: the user is premium, this part kind appears as
                // "(kind)" in the downloaded list, and partId is positive.
                if (fragment.prefs.isPremium && fragment.prefs.partKindDownloaded.contains(
                        "(" + fragment.partKind + ")",
                        false
                    ) && partId > 0
                ) {
                    // Case 2: Premium & Downloaded -> Use downloaded file
                    val questionType: Type = QuestionListType().type
                    // The key built from "MigiiToeic_Part" and partId is used as the folder prefix
                    // for questions.json.
                    val keyReadFile2 =
                        com.google.android.gms.internal.measurement.k2_2.i(
                            "MigiiToeic_Part",
                            partId
                        )
                    val mText = fragment.utils.readFileText(
                        fragment.requireActivity(),
                        "$keyReadFile2/questions.json"
                    )
                    // A missing, empty or malformed file gives an empty list, which ends up as an
                    // empty question set instead of an error.
                    val questions: List<PracticeJSONObject.Question> = if (mText.isNullOrEmpty()) {
                        ArrayList()
                    } else {
                        try {
                            com.google.gson.Gson()
                                .fromJson<List<PracticeJSONObject.Question>>(mText, questionType)
                        } catch (e: com.google.gson.JsonSyntaxException) {
                            ArrayList()
                        }
                    }

                    val listTemp = ArrayList<PracticeJSONObject.Question>()
                    val questionsCount = questions.size
                    val questionSpecial = StringBuilder()

                    // Take all questions, or a random set of distinct ids up to the limit
                    val target = minOf(fragment.questionLimit, questions.distinctBy { "(" + it.id + ")" }.size)
                    // Capping the target at the number of distinct ids lets the loop end. For
                    // example, a limit of 20 with 50 questions over 15 ids gives a target of 15,
                    // and random picks skip any id already in questionSpecial. When the count is
                    // at or below the limit, every question is kept, duplicates included.
                    if (questionsCount <= fragment.questionLimit) listTemp.addAll(questions)
                    else while (listTemp.size < target) {
                        val rand = Random().nextInt(questionsCount)
                        val question =
                            questions[rand]
                        if (!questionSpecial.toString().contains(
                                "(" + question.id + ")",
                                false
                            )
                        ) {
                            listTemp.add(question)
                            questionSpecial.append("(").append(question.id).append(")")
                        }
                    }

                    // The shuffle also applies when the whole list was taken.
                    listTemp.shuffle()

                    // The result is wrapped in the same shape as a server response, so
                    // onQuestionsLoaded parses both paths alike.
                    val localPractice = PracticeJSONObject().apply {
                        this.questions = PracticeJSONObject.Questions().apply {
                            questionsList = listTemp
                        }
                    }
                    json = com.google.gson.Gson().toJson(localPractice)
                } else {
                    // Case 3: Not available locally -> Load online, or show no connection
                    val conMgr = fragment.requireContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetworkInfo can be null, and that counts as no connection.
                    val netInfo = conMgr.activeNetworkInfo
                    if (netInfo != null && netInfo.isConnectedOrConnecting) {
                        fragment.fetchOnlineQuestions()
                    } else {
                        fragment.updateLayoutState(false, true, false)
                        fragment.statusTextView?.text = fragment.getString(R.string.no_connect)
                    }
                    return
                }
            }
            fragment.onQuestionsLoaded(json)
        }
    }
}
