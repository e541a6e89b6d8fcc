package app.exam.callback2

import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.view.View
import android.widget.RelativeLayout
import com.belmevex.migiitoeic.R
import app.adapter.route.LoadingDayViewHolder
import app.base.BaseFragment
import util.WordSearcher as WordTranslator
import app.adapter.ClickHandler3
import app.practice.PracticeQuestionFragment
import app.practice.WordSearchCallback as PracticeWordLookupCallback
import app.practice.ReadingListeningQuestionFragment
import app.practice.WordLookupCallback as ReadingWordLookupCallback
import app.route.RouteDetailFragment
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener as DownloadListener
import com.tonyodev.fetch2core.DownloadBlock
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.google.gson.Gson
import java.util.Objects
import kotlin.math.roundToInt

/**
 * One Runnable for several deferred tasks; kind fixes how firstArg, secondArg and thirdArg are
 * cast, and wrong types throw ClassCastException on run.
 */
class TaskRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val position: Int,
    val kind: Int,
) : Runnable {

    /**
     * Arguments are reordered: word goes to firstArg, top to secondArg, fragment to thirdArg.
     */
    constructor(word: String?, fragment: BaseFragment, position: Int, top: String?, kind: Int) :
            this(word, top, fragment, position, kind)

    /* library internals (Firebase transport runtime's upload scheduler), provided by the real library; not built:
    /**
     * Always kind 4; the given runnable lands in thirdArg and runs last in that branch.
     */
    constructor(job: p9.h_2, jobContext: k9.i_2, position: Int, runnable: Runnable) :
            this(job, jobContext, runnable, position, 4)
    */

    override fun run() {
        val pos = position
        val third = thirdArg
        val second = secondArg
        val first = firstArg
        when (kind) {
            // Kinds 0, 1 and 2 place the same popup for three fragment types, differing only in
            // fragment class, lookup callback and handler code 18, 25 or 27.
            0 -> {
                val word = first as String?
                val fragment = third as ExamQuestionFragment
                val topText = second as String?
                if (word != null && word.length != 0 && word != fragment.selectedWord) {
                    val binding = fragment.binding!!
                    val layoutParams = binding.layoutValdeTo.root.layoutParams
                    val params =
                        layoutParams as RelativeLayout.LayoutParams
                    if (pos == 0) {
                        // Example: topText "100" gives 116 × 1.04 = 120.64, rounded to 121;
                        // density 2.0 gives a 242 px margin. The product with density is rounded
                        // to whole pixels.
                        val top = ((topText!!.toFloat() + 16) * 1.04f).roundToInt()
                        val margin = (top * fragment.resources.displayMetrics.density).roundToInt()
                        var height = margin

                        // Integer math: with a stored height of 1800 the limit is 1200, and any
                        // larger margin becomes 600.
                        if (fragment.prefs.getHeightScreen() * 2 / 3 < height) {
                            height = fragment.prefs.getHeightScreen() / 3
                        }

                        params.setMargins(0, height, 0, 0)
                    } else {
                        // For any other pos the top margin is a fixed 60 dp; with no context the
                        // margins stay as they were but the params are still reapplied.
                        val context = fragment.context
                        if (context != null) {
                            val margins = fragment.utils.convertDpToPx(context, 60)
                            params.setMargins(0, margins, 0, 0)
                        }
                    }


                    val bindingForParams = fragment.binding!!
                    bindingForParams.layoutValdeTo.root.layoutParams = params
                    val bindingForLayout = fragment.binding!!
                    bindingForLayout.layoutValdeTo.root.requestLayout()
                    // Recording the word here makes a later run with the same word a no-op.
                    fragment.selectedWord = word
                    val language = fragment.requireContext().getString(R.string.language)
                    WordTranslator(0, 0).search(
                        language, word.trim(),
                        WordLookupCallback(fragment, word, language),
                        ClickHandler3(fragment, 18, word)
                    )
                    // The popup is shown once the lookup has been requested, not after it
                    // completes.
                    fragment.showValdeToLayout(pos, true)
                } else if (word == null || word.length == 0) {
                    fragment.showValdeToLayout(pos, false)
                }
            }
            1 -> {
                val word = first as String?
                val fragment = third as PracticeQuestionFragment
                val topText = second as String?
                if (word != null && word.length != 0 && word != fragment.last_word_spoken) {
                    val binding = fragment.binding!!
                    val layoutParams1 = binding.subBinding.relative1.layoutParams
                    val params1 =
                        layoutParams1 as RelativeLayout.LayoutParams
                    if (pos == 0) {
                        val top =
                            ((topText!!.toFloat() + 16) * 1.04f).roundToInt()
                        val margin = (top * fragment.resources.displayMetrics.density).roundToInt()
                        var height = margin

                        if (fragment.prefs.getHeightScreen() * 2 / 3 < height) {
                            height = fragment.prefs.getHeightScreen() / 3
                        }

                        params1.setMargins(0, height, 0, 0)
                    } else {
                        val context = fragment.context
                        if (context != null) {
                            val margins = fragment.utils.convertDpToPx(context, 60)
                            params1.setMargins(0, margins, 0, 0)
                        }
                    }


                    val bindingForParams = fragment.binding!!
                    bindingForParams.subBinding.relative1.layoutParams = params1
                    val bindingForLayout = fragment.binding!!
                    bindingForLayout.subBinding.relative1.requestLayout()
                    fragment.last_word_spoken = word
                    val language = fragment.requireContext().getString(R.string.language)
                    WordTranslator(0, 0).search(
                        language, word.trim(),
                        PracticeWordLookupCallback(fragment, word, language),
                        ClickHandler3(fragment, 25, word)
                    )
                    fragment.binding!!.subBinding.relative1.visibility = View.VISIBLE
                } else if (word == null || word.length == 0) {
                    fragment.onTextClick(pos, false)
                }
            }
            2 -> {
                val word = first as String?
                val fragment = third as ReadingListeningQuestionFragment
                val topText = second as String?
                if (word != null && word.length != 0 && word != fragment.last_word_spoken) {
                    val binding = fragment.binding!!
                    val layoutParams2 = binding.subBinding.relative1.layoutParams
                    val params2 =
                        layoutParams2 as RelativeLayout.LayoutParams
                    if (pos == 0) {
                        val top = ((topText!!.toFloat() + 16) * 1.04f).roundToInt()
                        val margin = (top * fragment.resources.displayMetrics.density).roundToInt()
                        var height = margin

                        if (fragment.prefs.getHeightScreen() * 2 / 3 < height) {
                            height = fragment.prefs.getHeightScreen() / 3
                        }

                        params2.setMargins(0, height, 0, 0)
                    } else {
                        val context = fragment.context
                        if (context != null) {
                            val margins = fragment.utils.convertDpToPx(context, 60)
                            params2.setMargins(0, margins, 0, 0)
                        }
                    }


                    val bindingForParams = fragment.binding!!
                    bindingForParams.subBinding.relative1.layoutParams = params2
                    val bindingForLayout = fragment.binding!!
                    bindingForLayout.subBinding.relative1.requestLayout()
                    fragment.last_word_spoken = word
                    val language = fragment.requireContext().getString(R.string.language)
                    WordTranslator(0, 0).search(
                        language, word.trim(),
                        ReadingWordLookupCallback(fragment, word, language),
                        ClickHandler3(fragment, 27, word)
                    )
                    fragment.binding!!.subBinding.relative1.visibility = View.VISIBLE
                } else if (word == null || word.length == 0) {
                    fragment.onTextClick(pos, false)
                }
            }
            3 -> {
                // Shows the loaded content before opening the test; nothing opens when
                // scrollHelper (the route screen's test opener) is null.
                val holder = first as LoadingDayViewHolder
                val routeFragment = second as RouteDetailFragment
                val question = third as ExamListJSONObject.Question
                holder.binding.progressBar.visibility = View.GONE
                holder.binding.tvContent.visibility = View.VISIBLE
                val listener = routeFragment.scrollHelper
                if (listener != null) {
                    val json = Gson().toJson(question)
                    // details must be non-null and hold an entry at pos, or this throws.
                    val details = routeFragment.detailItems!!
                    listener.onStatus(details[pos].posTest, json)
                }
            }
            /* library internals (Firebase transport runtime's upload scheduler), provided by the real library; not built:
            4 -> {
                val job = first as p9.h_2
                val jobContext = second as k9.i_2
                val runnable = third as Runnable
                val scheduler: p9.c_2 = job.d
                val guard = job.f
                // The task passed to B runs first; when connected, job.a gets the current pos,
                // otherwise scheduler.a gets pos + 1.
                try {
                    val eventStore = job.c
                    Objects.requireNonNull(eventStore)
                    val task = com.google.firebase.messaging.b0_2(15, eventStore)
                    (guard as q9.l_2).B(task)
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                    val connectivityManager = job.a.getSystemService("connectivity") as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        job.a(jobContext, pos)
                    } else {
                        val store = guard as q9.l_2
                        val database: SQLiteDatabase = store.b()
                        store.x(com.google.firebase.messaging.b0_2(20, database), i9.b_2(5))
                        // setTransactionSuccessful is reached only if scheduler.a returns
                        // normally; otherwise endTransaction in finally rolls the work back.
                        try {
                            scheduler.a(jobContext, pos + 1, false)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }
                } catch (e: r9.a_2) {
                    // On r9.a_2 the scheduler still gets pos + 1, but outside any transaction.
                    scheduler.a(jobContext, pos + 1, false)
                } finally {
                    // Runs on every path, including when another exception propagates out of the
                    // try.
                    runnable.run()
                }
            }
            */
            else -> {
                val listener = first as DownloadListener
                val download = second as Download
                val downloadBlocks = third as List<DownloadBlock>
                (listener as DownloadEventRouter).onStarted(download, downloadBlocks, pos)
            }

        }
    }

}
