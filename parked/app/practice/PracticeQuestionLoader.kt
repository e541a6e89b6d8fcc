/*
 * Takes a practice-question response delivered through a callback and decides which question JSON
 * the fragment will render. A non-empty response is serialized back to JSON and passed on.
 * Otherwise the bundled asset is parsed to map the fragment's kind to a part number. A premium
 * user who has downloaded that part then gets a random subset of the locally stored questions.
 * Without those conditions, control goes to the fragment's online loader when a network is active,
 * or to a no-connection state; both of those branches return before setupQuestions.
 */
package app.practice

import android.net.ConnectivityManager
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.banner.events.ValueCallback2
import java.io.IOException
import java.util.Random

class PracticeQuestionLoader(
    val fragment: PartPracticeFragment
) : ValueCallback2 {
    override fun onValue(value: Any?) {
        // A null value is accepted, but a non-null value of any other type throws
        // ClassCastException. The fragment must still be attached, because later steps call
        // requireActivity and getString.
        val response = value as PracticeJSONObject?
        if (!fragment.isAdded) return
        // The safe-call chain gives null for a missing response, questions object or list, and `==
        // true` turns that null into false, so all those cases take the fallback path.
        val question: String = if (response?.questions?.questionsList
                ?.isNotEmpty() == true) {
            Gson().toJson(response)
        } else {
            var migii: String?
            try {
                // A read failure becomes null, which skips parsing and leaves part at 0.
                migii = fragment.utils.readAssetFile(
                    fragment.requireActivity(),
                    fragment.getString(R.string.data_migii)
                )
            } catch (e: IOException) {
                migii = null
            }
            var dataObject: DataJSONObject? = null
            var part = 0
            if (migii != null && migii.length > 0) {
                try {
                    // Malformed JSON is swallowed, leaving dataObject null and part 0; a part of 0
                    // blocks the offline branch below.
                    dataObject = Gson().fromJson(migii, DataJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                }
                dataObject?.also {
                    // A null result from findPartByKind also leaves part at 0.
                    val findPartByKind = fragment.utils.findPartByKind(fragment.kind, it)
                    part = findPartByKind?.part ?: 0
                }
            }
            // Offline questions are used only when a premium user has downloaded this part
            if (fragment.prefs.isPremium &&
                fragment.prefs.partKindDownloaded.contains(
                    "(" + fragment.kind + ")",
                    false
                ) &&
                part > 0
            ) {
                val type = PracticeQuestionListType().type
                // The path comes from the part number; for example, part 3 reads
                // "MigiiToeic_Part3/questions.json".
                val key = "MigiiToeic_Part" + part + "/questions.json"
                val fileText = fragment.utils.readFileText(
                    fragment.requireActivity(),
                    key
                )
                // An empty file or unparsable JSON yields an empty list; the !! throws if Gson
                // returns null.
                val arrayList: List<PracticeJSONObject.Question> = if (fileText.length == 0)
                    ArrayList<PracticeJSONObject.Question>()
                else
                    (try {
                        Gson()
                            .fromJson<List<PracticeJSONObject.Question>?>(fileText, type)
                    } catch (e2: JsonSyntaxException) {
                        ArrayList<PracticeJSONObject.Question>()
                    })!!
                val mutableList = ArrayList<PracticeJSONObject.Question>()
                val size = arrayList.size
                // When the file holds no more questions than fragment.questions, all of them are
                // taken; otherwise distinct ids are drawn at random.
                if (size <= fragment.questions) {
                    mutableList.addAll(arrayList)
                } else {
                    val sb = StringBuilder()
                    // Capping the target by the count of distinct ids stops duplicate ids from
                    // leaving the loop waiting for an unreachable size. For example, 10 entries
                    // with 6 distinct ids and questions = 8 gives a target of 6.
                    val target = minOf(
                        fragment.questions,
                        arrayList.distinctBy { "(" + it.id + ")" }.size
                    )
                    while (mutableList.size < target) {
                        val question2 = arrayList[Random().nextInt(size)]
                        // Wrapping each id in parentheses keeps id 1 from matching inside "(11)",
                        // so each id is added at most once; repeated picks are rejected until a
                        // new id appears.
                        if (!sb.toString().contains(
                                "(" + question2.id + ")", false
                            )
                        ) {
                            mutableList.add(question2)
                            sb.append("(" + question2.id + ")")
                        }
                    }
                }
                // Shuffling also reorders the take-all case, which would otherwise keep file
                // order.
                mutableList.shuffle()
                // The chosen questions are wrapped in the same structure as an online response, so
                // setupQuestions receives one format either way.
                val jSONObject = PracticeJSONObject()
                val questions = PracticeJSONObject.Questions()
                questions.questionsList = mutableList
                jSONObject.questions = questions
                Gson().toJson(jSONObject)
            } else {
                val connectivityManager =
                    fragment.requireActivity()
                        .getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // A connection that is still connecting also counts as online.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                    fragment.loadOnlineQuestions()
                    return
                } else {
                    fragment.showState(false, true, false)
                    // tvNoConnect may be null, in which case no text is set.
                    fragment.tvNoConnect?.text = fragment.getString(R.string.no_connect)
                    return
                }
            }
        }
        fragment.setupQuestions(question)
    }
}
