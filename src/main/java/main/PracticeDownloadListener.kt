/*
 * Handles the end of one media file of question index. activity.remainingDownloads counts that
 * question's files still running, and activity.isDownloadFailed marks a failed file among them;
 * both are shared on MainActivity. Only the listener that brings the count to zero acts: it either
 * restarts the same question or records progress and moves on to index + 1. Retries are kept per
 * part in the activity's retryCountPart fields, reached through getRetries and setRetries. The
 * part fails through callback.onResult(false).
 */
package main

import app.language.AppUtils
import callback.ResultCallback
import com.belmevex.migiitoeic.model.download.ItemDownloadObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.downloader.Error
import com.downloader.OnDownloadListener

/**
 * One media file of question `index` in MainActivity.downloadPracticeFiles. The last file of the question to
 * finish goes on to the next question, or repeats this one when a file failed and the part has retries left
 * (ten, reset by every finished question).
 */
class PracticeDownloadListener(
    val index: Int,
    val total: Int,
    val item: ItemDownloadObject,
    val activity: MainActivity,
    val callback: ResultCallback?,
    val questions: List<PracticeJSONObject.Question>
) : OnDownloadListener {

    override fun onDownloadComplete() {
        // The pre-decrement means only the question's last file to finish sees zero; earlier ones
        // return.
        if (--activity.remainingDownloads != 0) {
            return
        }
        // An earlier file of this question failed while retries were left, so the whole question
        // is downloaded again from the same index.
        if (activity.isDownloadFailed) {
            activity.isDownloadFailed = false
            activity.downloadPracticeFiles(item, questions, index, total, callback)
            return
        }
        item.statusDownload = 1
        val nextIndex = index + 1
        // Percent done after this question in integer division: index 2 of 8 gives 3*100/8 = 37;
        // index 0 of 200 gives 0, raised to 1.
        item.processDownload = maxOf(nextIndex * 100 / total, 1)
        PartDownloadCallback.updatePart(activity, item)
        // A finished question refills the part's retries to ten.
        setRetries(10)
        activity.downloadPracticeFiles(item, questions, nextIndex, total, callback)
    }

    override fun onError(error: Error?) {
        val retries = getRetries()
        if (retries <= 0) {
            // Out of retries: the part fails once, at the question's first failed file, and the ends of
            // its other files are not counted.
            activity.isDownloadFailed = false
            if (activity.remainingDownloads > 0) {
                // Later onDownloadComplete calls now count below zero and return at the first
                // check, so none of them moves the part on.
                activity.remainingDownloads = 0
                callback?.onResult(false)
            }
            return
        }
        // Each failing file spends one retry, so a question with three failing files uses three.
        activity.isDownloadFailed = true
        setRetries(retries - 1)
        // If this error was the question's last file to end, it restarts the question itself;
        // otherwise the last completion does so through the flag.
        if (--activity.remainingDownloads == 0) {
            activity.isDownloadFailed = false
            activity.downloadPracticeFiles(item, questions, index, total, callback)
        }
    }

    /**
     * An unknown part id has 0 retries, so its first error fails the part.
     */
    fun getRetries(): Int = when (AppUtils.getPartId(item.partKind)) {
        1 -> activity.retryCountPart1
        2 -> activity.retryCountPart2
        3 -> activity.retryCountPart3
        4 -> activity.retryCountPart4
        5 -> activity.retryCountPart5
        6 -> activity.retryCountPart6
        7 -> activity.retryCountPart7
        8 -> activity.retryCountPart8
        9 -> activity.retryCountPart9
        10 -> activity.retryCountPart10
        11 -> activity.retryCountPart11
        12 -> activity.retryCountPart12
        13 -> activity.retryCountPart13
        14 -> activity.retryCountPart14
        15 -> activity.retryCountPart15
        16 -> activity.retryCountPart16
        else -> 0
    }

    /**
     * An unknown part id stores nothing.
     */
    fun setRetries(count: Int) {
        when (AppUtils.getPartId(item.partKind)) {
            1 -> activity.retryCountPart1 = count
            2 -> activity.retryCountPart2 = count
            3 -> activity.retryCountPart3 = count
            4 -> activity.retryCountPart4 = count
            5 -> activity.retryCountPart5 = count
            6 -> activity.retryCountPart6 = count
            7 -> activity.retryCountPart7 = count
            8 -> activity.retryCountPart8 = count
            9 -> activity.retryCountPart9 = count
            10 -> activity.retryCountPart10 = count
            11 -> activity.retryCountPart11 = count
            12 -> activity.retryCountPart12 = count
            13 -> activity.retryCountPart13 = count
            14 -> activity.retryCountPart14 = count
            15 -> activity.retryCountPart15 = count
            16 -> activity.retryCountPart16 = count
            else -> {}
        }
    }
}
