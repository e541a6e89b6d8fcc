/*
 * Downloads one part in three steps, with MainActivity's isDownloading flag and listeners queue
 * shared across parts. onValue takes the part's questions, makes the part's folder under filesDir
 * and hands the questions to downloadPracticeFiles, with itself as the ResultCallback. onResult
 * writes the questions as JSON and records the part kind. finish publishes the final status and
 * frees the activity's single download slot for the next queued part. onValue must run first,
 * because onResult writes to the folderName and questions that onValue sets.
 */
package main

import android.widget.Toast
import app.banner.events.ValueCallback2
import app.language.AppUtils
import callback.ResultCallback
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.download.ItemDownloadObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.google.gson.Gson
import java.io.File

/**
 * Offline download of one part (MainActivity.startPartDownload): receives the part's questions, downloads
 * their media (MainActivity.downloadPracticeFiles), then saves the questions as
 * MigiiToeic_Part<n>/questions.json and starts the next queued part.
 */
class PartDownloadCallback(val item: ItemDownloadObject, val activity: MainActivity) : ValueCallback2, ResultCallback {
    /**
     * Empty until onValue accepts a non-empty list, and onResult builds the file path from it.
     */
    var folderName = ""
    var questions: List<PracticeJSONObject.Question> = emptyList()

    override fun onValue(value: Any?) {
        val questionsList = (value as PracticeJSONObject?)?.questions?.questionsList
        // A null value, null questions or an empty list all fail the part before any folder is
        // made or any file is downloaded.
        if (questionsList.isNullOrEmpty()) {
            finish(3)
            return
        }
        questions = questionsList
        folderName = "MigiiToeic_Part" + item.partNumber
        val folder = File(activity.filesDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // Media downloads start at question 0 and cover every question; PracticeDownloadListener
        // walks the indexes and ends in onResult.
        activity.downloadPracticeFiles(item, questionsList, 0, questionsList.size, this)
    }

    override fun onResult(success: Boolean) {
        // The part counts as downloaded only if its media succeeded and questions.json was
        // written; either failure ends it as status 3.
        if (success && AppUtils.writeTextToFile(activity, "$folderName/questions.json", Gson().toJson(questions))) {
            // The downloaded kinds grow as one string of "(kind)" tokens, e.g. "(1)" then
            // "(1)(2)".
            activity.prefs.setPartKindDownloaded(activity.prefs.getPartKindDownloaded() + "(" + item.partKind + ")")
            finish(2)
        } else {
            finish(3)
        }
    }

    // status 2 is downloaded, 3 failed
    fun finish(status: Int) {
        item.statusDownload = status
        // Progress is reset on both outcomes.
        item.processDownload = 0
        updatePart(activity, item)
        if (status == 3) {
            Toast.makeText(activity.applicationContext, activity.getString(R.string.download_fail), Toast.LENGTH_SHORT).show()
        }
        // The slot is freed before the oldest queued part (index 0, first added by MainObserver)
        // is started.
        activity.isDownloading = false
        if (activity.listeners.isNotEmpty()) {
            val next = activity.listeners.removeAt(0) as ItemDownloadObject
            activity.startPartDownload(next)
        }
    }

    companion object {
        /**
         * Routes the item to the view-model update of its part id, 1 to 16; any other id publishes
         * nothing.
         */
        fun updatePart(activity: MainActivity, item: ItemDownloadObject) {
            val viewModel = activity.mainViewModel
            when (AppUtils.getPartId(item.partKind)) {
                1 -> viewModel.updateDownloadPart1(item)
                2 -> viewModel.updateDownloadPart2(item)
                3 -> viewModel.updateDownloadPart3(item)
                4 -> viewModel.updateDownloadPart4(item)
                5 -> viewModel.updateDownloadPart5(item)
                6 -> viewModel.updateDownloadPart6(item)
                7 -> viewModel.updateDownloadPart7(item)
                8 -> viewModel.updateDownloadPart8(item)
                9 -> viewModel.updateDownloadPart9(item)
                10 -> viewModel.updateDownloadPart10(item)
                11 -> viewModel.updateDownloadPart11(item)
                12 -> viewModel.updateDownloadPart12(item)
                13 -> viewModel.updateDownloadPart13(item)
                14 -> viewModel.updateDownloadPart14(item)
                15 -> viewModel.updateDownloadPart15(item)
                16 -> viewModel.updateDownloadPart16(item)
                else -> {}
            }
        }
    }
}
