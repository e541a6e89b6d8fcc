/*
 * Handles the fetched practice for the prepare-practice fragment. An empty or missing question
 * list ends in either the loading-error or the no-connection message, depending on connectivity.
 * Otherwise it stores the practice on the fragment, computes and shows the total time limit, and
 * enables the start controls. It then rebuilds the 1..maxQuestions spinner and selects the count
 * that came back.
 */
package app.practice.prepare

import android.content.Context
import android.net.ConnectivityManager
import app.language.AppUtils
import app.spinner.SpinnerAdapter
import app.banner.events.ValueCallback2
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView

class PrepareLoadHandler(
    val fragment: PreparePracticeFragment
) : ValueCallback2 {

    override fun onValue(jsonObject: Any?) {
        // A null value is accepted; any value that is not a PracticeJSONObject throws
        // ClassCastException.
        val practiceObj = jsonObject as PracticeJSONObject?
        if (!fragment.isValidState()) return

        val questions = practiceObj?.questions?.questionsList
        // A null practice, null questions, a null list and an empty list all take this branch.
        if (questions.isNullOrEmpty()) {
            // Show no connection / loading error depending on connectivity
            fragment.context?.let { ctx ->
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
                val active = cm.activeNetworkInfo
                if (active?.isConnectedOrConnecting == true) {
                    PreparePracticeFragment.showLoadingError(fragment)
                    return
                }
            }
            PreparePracticeFragment.showNoConnection(fragment)
            return
        }

        // success path
        fragment.practice = practiceObj
        val practice = practiceObj!!
        if (!fragment.isValidState()) return

        val questionsList = practice.questions!!.questionsList!!
        val sizeList = questionsList.size
        val timeLimitSeconds = AppUtils.getPartTimeLimit(fragment.kind)
        // For reading comprehension each content entry of a question is timed, so with a 30-second
        // limit, 3 questions with 2 entries each give 3 × 2 × 30 = 180 seconds; other kinds use
        // limit × question count.
        val allTime = if (fragment.kind == "reading comprehension") {
            var timeRC = 0
            for (item in questionsList) {
                item.content?.let { timeRC += it.size * timeLimitSeconds }
            }
            timeRC
        } else {
            timeLimitSeconds * sizeList
        }

        // For example, 3725 seconds gives hours 1, a remainder of 125, minutes 2 and seconds 5, so
        // "1h 2m 5s ". Zero hours and zero minutes are left out, but seconds are always written,
        // and the trailing space stays.
        var timeText = ""
        val hours = allTime / 3600
        if (hours > 0) timeText = "$timeText${hours}h "
        val minutesTotal = allTime % 3600
        val minutes = minutesTotal / 60
        if (minutes > 0) timeText = "$timeText${minutes}m "
        val seconds = minutesTotal % 60
        timeText = "$timeText${seconds}s "

        fragment.binding!!.tvTime.text = timeText
        fragment.setLoading(true, false)
        // The count becomes the number actually returned, which can be lower than the number
        // requested.
        fragment.questionCount = sizeList

        // build spinner items and attach
        val spAdapter = SpinnerAdapter(0, true).apply { setListener(fragment) }
        val items = ArrayList<String>()
        for (i in 1..fragment.maxQuestions) items.add(i.toString())
        spAdapter.replaceItems(items)

        val spQuestion: SpinnerTextView<*> = fragment.binding!!.spQuestion
        spQuestion.setAdapter(spAdapter)
        // Items start at "1", so the label for a count sits at index count − 1: a count of 10
        // selects index 9, labelled "10". The empty case has already returned, so the index is
        // never negative.
        val selectedIndex = fragment.questionCount - 1
        val selectedLabel = spAdapter.items[selectedIndex] as String
        spQuestion.selectItemWithTitle(selectedIndex, selectedLabel)
    }
}
