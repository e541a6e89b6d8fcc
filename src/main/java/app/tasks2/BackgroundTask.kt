package app.tasks2

import android.graphics.Bitmap
import android.os.Handler
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.emoji2.text.n_2
/* library internals, provided by the real library; not built:
import androidx.work.impl.WorkDatabase
import app.binding.ExplainLayoutBinding
import app.callbacks.ResultCallback
import app.checks.TypeChecks
import app.context.AppContextHolder
*/
import app.dialog.CertificateBottomSheet
import app.dialog.ShareRankDialog
/* library internals, provided by the real library; not built:
import app.dispatch.Dispatcher
import app.downloads.Download
import app.downloads.DownloadError
import app.downloads.DownloadListener
import app.encoding.EventEncoder
import app.errors.ErrorReporter
import app.events.EventContext
import app.events.EventPayload
import app.exam.callback2.DownloadEventRouter
import app.executors.TaskExecutor
import app.io.CloseUtils
import app.items.WorkItem
*/
import app.language.AppUtils
import kotlin.jvm.internal.Ref.ObjectRef
/* library internals, provided by the real library; not built:
import app.locale.LocaleProvider
import app.metadata.MetadataStore
import app.metadata.UserMetadataJson
import app.model.ModelRunner
import app.model.ModelType
import app.prediction.EventPredictor
import app.prediction.FeatureExtractor
import app.prediction.PredictionLogger
import app.queue.DownloadQueue
import app.refs.ObjectRef
import app.scheduling.EventScheduler
import app.serial.SerialDispatcher
import app.status.DownloadStatus
*/
import app.tasks.ActionDialog
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.exam.CertificateItemView
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment
/* library internals, provided by the real library; not built:
import com.tiktok.appevents.TTAppEvent
import com.tiktok.appevents.TTAppEventLogger
import java.io.BufferedWriter
*/
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
/* library internals, provided by the real library; not built:
import java.io.OutputStreamWriter
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import org.json.JSONObject
*/

/**
 * One Runnable serves many jobs: taskId picks the branch in run(), and each branch casts the four
 * untyped args back to fixed types, so the slot a caller fills must match what that branch reads,
 * or run() throws ClassCastException.
 */
class BackgroundTask : Runnable {
    @JvmField
    val taskId: Int
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val fourthArg: Any?

/* library internals, provided by the real library; not built:
    constructor(
        report: ExplainLayoutBinding,
        sessionIdentifier: String,
        keysAndValues: Map<*, *>,
        rolloutsState: List<*>
    ) {
        // Slots are filled out of parameter order: rolloutsState goes in firstArg and report in
        // secondArg, matching the reads in branch 7.
        taskId = 7
        secondArg = report
        thirdArg = sessionIdentifier
        fourthArg = keysAndValues
        firstArg = rolloutsState
    }
*/

    /**
     * Generic form: the caller must give an id and argument order that match one of the branches
     * below.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, id: Int) {
        taskId = id
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

/* library internals, provided by the real library; not built:
    constructor(
        downloadQueue: DownloadQueue,
        downloads: List<*>,
        reason: DownloadStatus,
        download: Download
    ) {
        // Id 10 has no branch of its own and is handled by the else branch, as is any other
        // unlisted id. As in branch 7, the queue sits in secondArg and the list in firstArg.
        taskId = 10
        secondArg = downloadQueue
        firstArg = downloads
        thirdArg = reason
        fourthArg = download
    }
*/

    override fun run() {
        when (taskId) {
/* library internals, provided by the real library; not built:
            0 -> {
                // Listeners are all told the work id before cleanUp runs, so none of them runs
                // after the cleanup.
                val listeners     = firstArg as List<PickerClickListener>
                val workInfo    = secondArg as WorkItem
                val taskExecutor   = thirdArg as TaskExecutor
                val workDatabase = fourthArg as WorkDatabase
                for (listener in listeners) {
                    listener.onPicked(workInfo.id)
                }
                WorkSchedulers.cleanUp(taskExecutor, workDatabase, listeners)
            }

*/
            1 -> {
                // Draw bitmap and save image
                val bottomSheet = firstArg as CertificateBottomSheet
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val context = bottomSheet.requireActivity()
                    val certImage = AppUtils.captureViewBitmap(
                        context,
                        bottomSheet.b!!.itemCertificate as CertificateItemView
                    )
                    // All four capture branches write to the same images/certificate.png, so each
                    // capture replaces the file left by the one before.
                    fileImage.element =
                        File(bottomSheet.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )
                    try {

                    if (certImage != null) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        // Clearing the ref tells the delayed runnable there is no image, even
                        // though the stream below is still flushed and closed and an empty file
                        // stays on disk.
                        fileImage.element = null
                        // The toast is skipped once the activity is finishing.
                        if (!bottomSheet.requireActivity().isFinishing)
                            Toast.makeText(
                                bottomSheet.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    } finally {
                        out.close()
                    }

                    // Makes the PNG readable by all users, not only the owner. The ?. skips this
                    // when the capture failed and the ref was cleared.
                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!bottomSheet.requireActivity().isFinishing)
                        Toast.makeText(
                            bottomSheet.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                // Runs whether or not the save worked, 1000 ms later. The ref then holds either
                // the written file or null.
                handler.postDelayed(n_2(dialog, fileImage, bottomSheet, 6), 1000L)
            }

            2 -> {
                // Draw bitmap and save image
                val shareRankDialog = firstArg as ShareRankDialog
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val context = shareRankDialog.requireActivity()
                    val certImage = AppUtils.captureViewBitmap(
                        context,
                        shareRankDialog.binding!!.headerLayout as CardView
                    )
                    fileImage.element =
                        File(shareRankDialog.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )
                    try {

                    if (certImage != null) {
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        fileImage.element = null
                        if (!shareRankDialog.requireActivity().isFinishing)
                            Toast.makeText(
                                shareRankDialog.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    } finally {
                        out.close()
                    }

                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!shareRankDialog.requireActivity().isFinishing)
                        Toast.makeText(
                            shareRankDialog.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                handler.postDelayed(n_2(dialog, fileImage, shareRankDialog, 7), 1000L)
            }

            3 -> {
                // Draw bitmap and save image
                val resultFragment = firstArg as ExamResultFragment
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val utils = resultFragment.getUtils()
                    val context = resultFragment.requireActivity()
                    val certImage = utils.captureViewBitmap(
                        context,
                        resultFragment.binding!!.itemCertificate as CertificateItemView
                    )
                    fileImage.element =
                        File(resultFragment.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )
                    try {

                    if (certImage != null) {
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        fileImage.element = null
                        if (!resultFragment.requireActivity().isFinishing)
                            Toast.makeText(
                                resultFragment.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    } finally {
                        out.close()
                    }

                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!resultFragment.requireActivity().isFinishing)
                        Toast.makeText(
                            resultFragment.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                handler.postDelayed(n_2(dialog, fileImage, resultFragment, 8), 1000L)
            }

            4 -> {
                // Draw bitmap and save image
                val resultFragment = firstArg as MiniExamResultFragment
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val utils = resultFragment.getUtils()
                    val context = resultFragment.requireActivity()
                    val certImage = utils.captureViewBitmap(
                        context,
                        resultFragment.binding!!.itemCertificate as CertificateItemView
                    )
                    fileImage.element =
                        File(resultFragment.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )
                    try {

                    if (certImage != null) {
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        fileImage.element = null
                        if (!resultFragment.requireActivity().isFinishing)
                            Toast.makeText(
                                resultFragment.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    } finally {
                        out.close()
                    }

                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!resultFragment.requireActivity().isFinishing)
                        Toast.makeText(
                            resultFragment.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                handler.postDelayed(n_2(dialog, fileImage, resultFragment, 9), 1000L)
            }
/* library internals, provided by the real library; not built:

            5 -> {
                val viewData = firstArg as JSONObject
                val buttonText = secondArg as String
                val predictor = thirdArg as EventPredictor
                val pathID = fourthArg as String
                // Prediction is skipped entirely while error handling has this class switched off.
                if (ErrorReporter.isDisabled(EventPredictor::class.java)) return

                try {
                    // The inner catch swallows every Exception from prediction, so the outer
                    // handler only reports Throwables that are not Exceptions, such as Errors.
                    try {
                        val locale = LocaleProvider.currentLocale(
                            AppContextHolder.context()
                        ).lowercase(Locale.getDefault())

                        val numericFeatures = FeatureExtractor.extract(locale, viewData)
                        val text = FeatureExtractor.buildText(buttonText, predictor.appId, locale)

                        // No features means no prediction and nothing logged for this path.
                        if (numericFeatures != null) {
                            // A batch of one: one feature row and one text, so result[0] is the
                            // label for this view.
                            val result = ModelRunner.predict(
                                ModelType.MTML_APP_EVENT_PREDICTION,
                                arrayOf<FloatArray>(numericFeatures),
                                arrayOf<String?>(text)
                            )
                            if (result != null) {
                                val label = result[0]
                                PredictionLogger.log(pathID, label)

                                // An "other" label is logged against the path but never stored as
                                // a suggestion.
                                if (label != "other") {
                                    SuggestionStore.saveSuggestion(label, buttonText, numericFeatures)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                        // swallow predict error
                    }
                } catch (e: Throwable) {
                    ErrorReporter.handleError(EventPredictor::class.java, e)
                }
            }

            6 -> {
                val scheduler = firstArg as EventScheduler
                val eventContext = secondArg as EventContext
                val callback = thirdArg as ResultCallback
                val payload = fourthArg as EventPayload
                val logger = EventScheduler.logger
                // The callback gets exactly one result on every path: null for success, or the
                // exception that stopped scheduling.
                try {
                    val backend = scheduler.backends.get(
                        eventContext.transportName
                    )
                    // An unregistered transport name is reported to the callback as
                    // IllegalArgumentException rather than thrown.
                    if (backend != null) {
                        val encodedData = (backend as EventEncoder).encode(
                            payload
                        )
                        val dispatcher = scheduler.dispatcher
                        (dispatcher as SerialDispatcher).dispatch(
                            Dispatcher.Resource {
                                scheduler.persistInDb(
                                    eventContext,
                                    encodedData
                                )
                            }
                        )
                        // Called as soon as dispatch returns, so this success does not wait for
                        // persistInDb to finish.
                        callback.onResult(null)
                    } else {
                        val errorMsg =
                            "Transport backend '${eventContext.transportName}' is not registered"
                        logger.warning(errorMsg)
                        callback.onResult(IllegalArgumentException(errorMsg))
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onResult(e)
                }

            }

            7 -> {

                val report = secondArg as ExplainLayoutBinding
                val sessionIdentifier = thirdArg as String
                val keysAndValues = fourthArg as Map<String?, String?>
                val rolloutsState = firstArg as List<*>
                // The user file is written only when a user id has been set. Custom keys and
                // rollouts below are handled either way.
                if ((report.userData as AtomicMarkableReference<*>).reference as String? != null) {
                    val metaStore =
                        report.metadataStore as MetadataStore
                    val userId = (report.userData as AtomicMarkableReference<*>).reference as String
                    val file = metaStore.fileStore.sessionFile(sessionIdentifier, "user-data")
                    // Stays null if opening the file fails, so the finally block gets a null
                    // writer in that case.
                    var writer: BufferedWriter? = null
                    try {
                        val json = UserMetadataJson(userId).toString()
                        writer = BufferedWriter(
                            OutputStreamWriter(FileOutputStream(file), MetadataStore.CHARSET)
                        )
                        writer.write(json)
                        writer.flush()
                    } catch (e: Exception) {
                        // Write errors are only logged, so the custom keys and rollouts below are
                        // still stored.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // Runs on success and on failure, so the file handle is released even when
                        // serialization throws.
                        CloseUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }

                // An empty map writes nothing for this session.
                if (!keysAndValues.isEmpty()) {
                    val metaStore =
                        report.metadataStore as MetadataStore
                    metaStore.setCustomKeys(
                        sessionIdentifier,
                        keysAndValues,
                        false
                    )
                }

                // An empty list writes nothing for this session.
                if (!rolloutsState.isEmpty()) {
                    val metaStore =
                        report.metadataStore as MetadataStore
                    metaStore.setRollouts(
                        sessionIdentifier,
                        rolloutsState
                    )
                }
            }

            8 -> {
                // All four values may be null and are passed through unchanged.
                val logger = firstArg as TTAppEventLogger?
                val eventName = secondArg as String?
                val properties = thirdArg as JSONObject?
                val eventType = fourthArg as TTAppEvent.TTAppEventType?
                TTAppEventLogger.b(logger, eventName, properties, eventType)
            }

            9 -> {
                val listener = firstArg as DownloadListener
                val download = secondArg as Download
                val error = thirdArg as DownloadError
                // Null when the error came without a throwable.
                val throwable = fourthArg as Throwable?
                (listener as DownloadEventRouter).onError(download, error, throwable)
            }

            else -> {
                val downloadQueue   = secondArg as DownloadQueue
                val downloads     = firstArg as List<*>
                val reason     = thirdArg as DownloadStatus
                // Holds the items lock so the queue cannot change while it is being checked.
                synchronized(downloadQueue.items) {
                    val iterator = downloadQueue.items.iterator()
                    // Any queued item ends the task with an exception
                    if (iterator.hasNext()) {
                        TypeChecks.checkItem(iterator.next())
                        throw NullPointerException()
                    }
                }
            }
*/
        }
    }
}
