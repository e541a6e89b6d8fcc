package app.language

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import animation.ViewAnimator
import app.banner.events.AnswerCallback
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.banner.events.ToggleCallback
import app.network.ServerSettings
import app.tasks.ActionDialog
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.home.ExamPreparationObject
import com.belmevex.migiitoeic.model.DataJSONObject
import refs.Counter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

/**
 * The app's shared helpers: the part kinds of the test and their labels, files in assets and in
 * the app's files dir, download names and URLs, sizes, animations, links and the app's dialogs.
 * Java callers use the static members; Kotlin callers reach the same members through an instance
 * (the fragments' utils) or the class.
 */
class AppUtils {

    // Keys and folder names the callers read from an instance.
    @JvmField val AUDIO_MIGII = "audio_migii"
    @JvmField val IMAGES_MIGII = "images_migii"
    @JvmField val AUDIO_EXAM_MIGII = "audio_exam_migii"
    @JvmField val IMAGES_EXAM_MIGII = "images_exam_migii"
    @JvmField val examDownloadType = AUDIO_EXAM_MIGII
    @JvmField val RESULT_PRACTICE = "result_practice"
    @JvmField val mireNorKey = "questionMireNor"
    @JvmField val mireNorHistoryKey = "questionMireNorHistory"
    @JvmField val speakUS = "speakUS"
    @JvmField val speakUK = "speakUK"

    /** Seconds left on the sale countdown that tickCountdown shows. */
    @JvmField var remainingSeconds = 0

    /**
     * One tick of the sale countdown: shows remainingSeconds as hours, minutes and seconds (two
     * digits each, one view per digit) and counts down once a second until 0.
     */
    fun tickCountdown(activity: Activity, hour1: TextView, hour2: TextView, minute1: TextView, minute2: TextView, second1: TextView, second2: TextView) {
        val seconds = maxOf(remainingSeconds, 0)
        val hours = "%02d".format(seconds / 3600)
        val minutes = "%02d".format(seconds % 3600 / 60)
        val rest = "%02d".format(seconds % 60)
        hour1.text = hours.substring(0, 1)
        hour2.text = hours.substring(1)
        minute1.text = minutes.substring(0, 1)
        minute2.text = minutes.substring(1)
        second1.text = rest.substring(0, 1)
        second2.text = rest.substring(1)
        if (remainingSeconds > 0 && !activity.isFinishing) {
            remainingSeconds--
            Handler(Looper.getMainLooper()).postDelayed(TimeUpdateRunnable(this, activity, hour1, hour2, minute1, minute2, second1, second2), 1000)
        }
    }

    // Members the Kotlin callers reach through an instance; each hands on to the static one.
    @JvmName("dpToPxOnInstance") fun dpToPx(context: Context, dp: Int) = Companion.dpToPx(context, dp)
    @JvmName("setHtmlTextWithLinksOnInstance") fun setHtmlTextWithLinks(view: TextView, html: String, onLink: ImageClickListener?) =
        Companion.setHtmlTextWithLinks(view, html, onLink)
    @JvmName("setHtmlTextWithLinksOnInstance") fun setHtmlTextWithLinks(view: TextView, html: String, onLink: () -> Unit) =
        Companion.setHtmlTextWithLinks(view, html, onLink)
    @JvmName("toDensityPixelsOnInstance") fun toDensityPixels(context: Context, dp: Int) = Companion.dpToPx(context, dp)
    fun convertDpToPx(context: Context, dp: Int) = Companion.dpToPx(context, dp)
    fun convertDpToPixel(context: Context, dp: Int) = Companion.dpToPx(context, dp)
    @JvmName("animateHeightOnInstance") fun animateHeight(view: View, from: Int, to: Int, duration: Int) = Companion.animateHeight(view, from, to, duration)
    fun animateAppBar(view: View, from: Int, to: Int, duration: Int) = Companion.animateHeight(view, from, to, duration)
    fun animateView(view: View, from: Int, to: Int, duration: Int) = Companion.animateHeight(view, from, to, duration)
    fun createToggleAnimation(context: Context, expand: Boolean) = Companion.rotateAnimation(context, expand)
    fun getRotateAnimation(context: Context, expand: Boolean) = Companion.rotateAnimation(context, expand)
    fun loadRotateAnimation(context: Context, expand: Boolean) = Companion.rotateAnimation(context, expand)
    @JvmName("capitalizeFirstOnInstance") fun capitalizeFirst(text: String) = Companion.capitalizeFirst(text)
    @JvmName("captureViewBitmapOnInstance") fun captureViewBitmap(context: Context, view: View) = Companion.captureViewBitmap(context, view)
    @JvmName("checkRecordAudioPermissionOnInstance") fun checkRecordAudioPermission(activity: Activity) = Companion.checkRecordAudioPermission(activity)
    fun cleanTextForSpeak(text: String) = Companion.cleanText(text)
    fun buildKey(first: String, second: Any?, third: String, fourth: Any?) = "$first$second$third$fourth"
    @JvmName("findPartByKindOnInstance") fun findPartByKind(kind: String?, data: DataJSONObject) = Companion.findPartByKind(kind, data)
    @JvmName("getKindLabelOnInstance") fun getKindLabel(context: Context, kind: String?) = Companion.getKindLabel(context, kind)
    @JvmName("getKindNameOnInstance") fun getKindName(context: Context, kind: String?) = Companion.getKindLabel(context, kind)
    @JvmName("getLanguageNameOnInstance") fun getLanguageName(context: Context, code: String?) = Companion.getLanguageName(context, code)
    @JvmName("getPartIconOnInstance") fun getPartIcon(context: Context, kind: String?) = Companion.getPartIcon(context, kind)
    @JvmName("getPartIdOnInstance") fun getPartId(kind: String?) = Companion.getPartId(kind)
    @JvmName("getPartTimeLimitOnInstance") fun getPartTimeLimit(kind: String?) = Companion.getPartTimeLimit(kind)
    @JvmName("getZipFileNameOnInstance") fun getZipFileName(language: String?) = Companion.getZipFileName(language)
    @JvmName("isPackageInstalledOnInstance") fun isPackageInstalled(context: Context, packageName: String) = Companion.isPackageInstalled(context, packageName)
    @JvmName("openUrlOnInstance") fun openUrl(context: Context, url: String?) = Companion.openUrl(context, url)
    @JvmName("readAssetFileOnInstance") @Throws(IOException::class) fun readAssetFile(context: Context, name: String) = Companion.readAssetFile(context, name)
    @JvmName("replaceSlashWithCommaOnInstance") fun replaceSlashWithComma(text: String?) = Companion.replaceSlashWithComma(text)
    @JvmName("stripUrlPrefixOnInstance") fun stripUrlPrefix(url: String?) = Companion.getFileNameFromUrl(url)
    fun getFileName(url: String?) = Companion.getFileNameFromUrl(url)
    fun getDbFileName(language: String?) = Companion.getZipFileName(language)
    fun getDbUrl(language: String?) = Companion.getTheoryZipUrl(language)
    @JvmName("getTheoryZipUrlOnInstance") fun getTheoryZipUrl(language: String?) = Companion.getTheoryZipUrl(language)
    fun getKindByIndex(index: Int) = Companion.getKindName(index)
    fun getPartName(index: Int) = Companion.getKindName(index)
    fun getKindPractice(index: Int) = kindAt(index)
    fun getPartIndex(kind: String?) = Companion.getPartId(kind)
    fun getSkillType(kind: String?) = Companion.getTypeFromKind(kind)
    fun getTypePractice(kind: String?) = Companion.getTypeFromKind(kind)
    fun getQuestionType(kind: String?) = when (kind) {
        "picture description" -> 1
        "question - response" -> 2
        else -> 0
    }

    fun kindToPart(kind: String) = Companion.getPartId(kind)
    fun getTimePerQuestion(kind: String?) = Companion.getPartTimeLimit(kind)

    /** The practice's label, or the wrong-answer practice for a kind that is no part. */
    fun getPartPractice(context: Context, kind: String?): String =
        Companion.getKindLabel(context, kind).ifEmpty { context.getString(R.string.wrong_answer_practice) }

    /** TOEIC scaled score (5 to 495) of a section: type 0 listening, 1 reading; both scale the same. */
    fun getScoreValue(type: Int, correct: Int): Int = (5 + Math.round(correct * 4.9f)).coerceIn(5, 495)

    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun isValidEmail(email: String): Boolean = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Logs a message longer than logcat's line limit in pieces of 4000 characters. */
    fun logLongMessage(tag: String, message: String) {
        var start = 0
        while (start < message.length) {
            Log.d(tag, message.substring(start, minOf(start + 4000, message.length)))
            start += 4000
        }
    }

    fun createExamPreparationItem(context: Context, type: String): ExamPreparationObject? {
        val title = when (type) {
            "exam_online" -> R.string.prep_exam_online
            "exam" -> R.string.prep_exam
            "route" -> R.string.prep_route
            "theory" -> R.string.prep_theory
            "premium" -> R.string.prep_premium
            else -> return null
        }
        return ExamPreparationObject(type, context.getString(title), "ic_prep_$type")
    }

    /** The JSON text of the asset, or "" when it cannot be read. */
    fun loadDataFromJSONAsset(context: Context, name: String): String =
        try {
            Companion.readAssetFile(context, name)
        } catch (e: IOException) {
            ""
        }

    /** The text of a file the app wrote to its files dir, or "" when there is none. */
    fun loadJSONFromAsset(context: Context, name: String): String = readFileText(context, name)

    /** The text of a file in the app's files dir (a relative path), or "" when it cannot be read. */
    fun readFileText(context: Context, path: String): String =
        try {
            File(context.filesDir, path).readText()
        } catch (e: IOException) {
            ""
        }

    @Throws(IOException::class)
    fun readJsonFile(context: Context, name: String): String = File(context.filesDir, name).readText()

    fun saveToFile(context: Context, name: String, text: String) {
        Companion.writeTextToFile(context, name, text)
    }

    /**
     * Unpacks the zip into targetDir, reporting progress (percent of the zip read) to listener.
     * Entries that would land outside targetDir are refused. False when the zip cannot be read.
     */
    fun unzipFile(zip: File, targetDir: File, listener: IdCallback?): Boolean {
        return try {
            val total = ZipFile(zip).use { z -> z.entries().toList().sumOf { it.size.coerceAtLeast(0L) } }.coerceAtLeast(1)
            var read = 0L
            ZipInputStream(zip.inputStream().buffered()).use { input ->
                var entry = input.nextEntry
                val root = targetDir.canonicalPath + File.separator
                while (entry != null) {
                    val target = File(targetDir, entry.name)
                    if (!target.canonicalPath.startsWith(root)) throw IOException("Bad zip entry: " + entry.name)
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        FileOutputStream(target).use { output -> read += input.copyTo(output) }
                    }
                    listener?.onIdSelected(minOf(100, (read * 100 / total).toInt()))
                    entry = input.nextEntry
                }
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    fun openContact(activity: Activity) {
        Companion.openUrl(activity, "https://messenger.example/support")
    }

    fun rateApp(activity: Activity, url: String) {
        Companion.openUrl(activity, url)
    }

    @JvmName("showSubmitPracticeDialogOnInstance")
    fun showSubmitPracticeDialog(activity: Activity, listener: DoubleTapListener?) = Companion.showSubmitPracticeDialog(activity, listener)
    @JvmName("showPaymentResultDialogOnInstance")
    fun showPaymentResultDialog(activity: Activity, code: Int, message: String?) = Companion.showPaymentResultDialog(activity, code, message)
    fun showErrorDialog(activity: Activity, code: Int, message: String?) = Companion.showPaymentResultDialog(activity, code, message)
    @JvmName("showPremiumRewardDialogOnInstance")
    fun showPremiumRewardDialog(activity: Activity, canShowAd: Boolean, count: Int, onChoose: IdCallback?, onCancel: DoubleTapListener?, limit: Int) =
        Companion.showPremiumRewardDialog(activity, canShowAd, count, onChoose, onCancel, limit)
    @JvmName("showExitExamDialogOnInstance") fun showExitExamDialog(activity: Activity, listener: IdCallback?) = Companion.showExitExamDialog(activity, listener)
    fun showInputDialog(activity: Activity, onName: ImageClickListener?, onCancel: DoubleTapListener?) = Companion.showCreateNotebookDialog(activity, onName, onCancel)
    fun showLoadingDialog(activity: Activity, onCancel: DoubleTapListener?) = Companion.showDownloadDialog(activity, onCancel)
    fun showPremiumDialog(activity: Activity, onConfirm: DoubleTapListener?, onCancel: DoubleTapListener?, theme: Int) =
        Companion.showPremiumLockDialog(activity, onConfirm, onCancel, theme)

    /** No ad is shown in this build, so the step after the ad runs at once. */
    fun showAd(activity: Activity, onDone: () -> Unit) {
        onDone()
    }

    companion object {
        const val PRIVACY_POLICY_PDF_FILE_NAME = "privacy_policy.pdf"
        const val TERMS_OF_USER_PDF_FILE_NAME = "terms_of_use.pdf"

        /**
         * The part kinds of the test in practice order: the seven listening and reading parts,
         * then the speaking and the writing tasks. Index 1 is the first.
         */
        private val KINDS = arrayOf(
            "picture description", "question - response", "short conversations", "short talks",
            "incomplete sentences", "text completion", "reading comprehension",
            "read a text aloud", "describe a picture", "respond to questions (1)", "respond to questions (2)",
            "propose a solution", "express an opinion",
            "write a sentence", "respond a request", "write an opinion essay"
        )
        private val KIND_LABELS = intArrayOf(
            R.string.kind_picture_description, R.string.kind_question_response, R.string.kind_short_conversations,
            R.string.kind_short_talks, R.string.kind_incomplete_sentences, R.string.kind_text_completion,
            R.string.kind_reading_comprehension, R.string.kind_read_aloud, R.string.kind_describe_picture,
            R.string.kind_respond_questions, R.string.kind_respond_questions, R.string.kind_propose_solution,
            R.string.kind_express_opinion, R.string.kind_write_sentence, R.string.kind_respond_request,
            R.string.kind_opinion_essay
        )

        /** Seconds per question of each kind, in KINDS order. */
        private val TIME_LIMITS = intArrayOf(30, 30, 40, 40, 30, 40, 60, 90, 75, 45, 45, 120, 120, 120, 600, 1800)

        private val LANGUAGES = mapOf(
            "en" to "English", "vi" to "Tiếng Việt", "id" to "Bahasa Indonesia", "th" to "ไทย",
            "pt" to "Português", "ko" to "한국어", "ja" to "日本語", "fr" to "Français", "es" to "Español",
            "de" to "Deutsch", "ru" to "Русский", "zh" to "中文", "zh-CN" to "简体中文", "zh-TW" to "繁體中文"
        )

        private val WORD_KINDS = mapOf(
            "n" to R.string.word_noun, "noun" to R.string.word_noun, "v" to R.string.word_verb, "verb" to R.string.word_verb,
            "adj" to R.string.word_adjective, "adjective" to R.string.word_adjective, "adv" to R.string.word_adverb,
            "adverb" to R.string.word_adverb, "prep" to R.string.word_preposition, "preposition" to R.string.word_preposition,
            "conj" to R.string.word_conjunction, "conjunction" to R.string.word_conjunction, "pron" to R.string.word_pronoun,
            "pronoun" to R.string.word_pronoun
        )

        private fun kindAt(index: Int): String = KINDS.getOrNull(index - 1) ?: ""

        /** The kind's position in KINDS (1 based), 0 for a kind that is not listed. */
        private fun kindIndex(kind: String?): Int = KINDS.indexOf(kind?.trim()?.lowercase(Locale.ROOT)) + 1

        /** The listening and reading part (1 to 7) at index, or "" past them. */
        @JvmStatic
        fun getKindName(index: Int): String = if (index in 1..7) kindAt(index) else ""

        /** The part number of the kind: 1 to 7 for listening and reading, 8 on for speaking and writing, 0 unknown. */
        @JvmStatic
        fun getPartId(kind: String?): Int = kindIndex(kind)

        @JvmStatic
        fun getKindType(kind: String?): Int = kindIndex(kind)

        /** 1 listening, 2 reading, 3 speaking, 4 writing, 0 unknown. */
        @JvmStatic
        fun getTypeFromKind(kind: String?): Int = when (kindIndex(kind)) {
            in 1..4 -> 1
            in 5..7 -> 2
            in 8..13 -> 3
            in 14..16 -> 4
            else -> 0
        }

        /** Explanation tabs: 1 listening (subtitle first), 2 reading (translation first), 0 none. */
        @JvmStatic
        fun getPartGroup(kind: String?): Int = getTypeFromKind(kind).let { if (it == 1 || it == 2) it else 0 }

        /** Seconds allowed per question of the kind; 0 for a kind that is not listed. */
        @JvmStatic
        fun getPartTimeLimit(kind: String?): Int = TIME_LIMITS.getOrElse(kindIndex(kind) - 1) { 0 }

        /** The kind's label in the app's language, or "" for a kind that is not listed. */
        @JvmStatic
        fun getKindLabel(context: Context, kind: String?): String {
            val index = kindIndex(kind)
            return if (index == 0) "" else context.getString(KIND_LABELS[index - 1])
        }

        @JvmStatic
        fun getKindTitle(context: Context, kind: String?): String = getKindLabel(context, kind)

        /** The part of the catalogue whose kind matches, compared trimmed, without spaces, in lower case. */
        @JvmStatic
        fun findPartByKind(kind: String?, data: DataJSONObject): DataJSONObject.Part? {
            val key = kind?.replace(" ", "")?.lowercase(Locale.ROOT) ?: return null
            return listOf(data.Listening, data.Reading, data.Speaking, data.Writing).flatMap { it.orEmpty() }
                .firstOrNull { it.kind?.replace(" ", "")?.lowercase(Locale.ROOT) == key }
        }

        @JvmStatic
        fun findPart(kind: String?, data: DataJSONObject): DataJSONObject.Part? = findPartByKind(kind, data)

        /** A plain icon for the kind's skill (a coloured disc). */
        @JvmStatic
        fun getPartIcon(context: Context, kind: String?): Drawable {
            val colors = intArrayOf(R.color.skill_other, R.color.skill_listening, R.color.skill_reading, R.color.skill_speaking, R.color.skill_writing)
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, colors[getTypeFromKind(kind)]))
                setSize(dpToPx(context, 40), dpToPx(context, 40))
            }
        }

        /** The word class's name in the app's language, or "" when it is not known. */
        @JvmStatic
        fun getWordKindName(context: Context, kind: String?): String =
            WORD_KINDS[kind?.trim()?.trimEnd('.')?.lowercase(Locale.ROOT)]?.let { context.getString(it) } ?: ""

        @JvmStatic
        fun getWordTypeLabel(context: Context, kind: String?): String = getWordKindName(context, kind)

        /** The language's own name for a language code (en, vi, ...); the code itself when unknown. */
        @JvmStatic
        fun getLanguageName(context: Context, code: String?): String = LANGUAGES[code] ?: (code ?: "")

        /** The voice's name: 0 is the device's voice, the others are numbered per accent. */
        @JvmStatic
        fun getSpeakerName(id: Int?, context: Context, typeSpeak: String?): String {
            val voices = if (typeSpeak == "speakUK") intArrayOf(500, 501) else intArrayOf(308, 103, 100, 104, 101)
            val index = voices.indexOf(id ?: 0)
            return if (index < 0) context.getString(R.string.voice_device) else context.getString(R.string.voice_number, index + 1)
        }

        @JvmStatic
        fun getSpeakLabel(id: Int?, context: Context, typeSpeak: String?): String = getSpeakerName(id, context, typeSpeak)

        /** A plain avatar for the voice: a disc, blue for US voices, red for UK ones, grey for the device's. */
        @JvmStatic
        fun getVoiceAvatar(id: Int?, context: Context, typeSpeak: String?): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(if (id == null || id <= 0) Color.GRAY else if (typeSpeak == "speakUK") Color.rgb(220, 70, 83) else Color.rgb(91, 146, 255))
            setSize(dpToPx(context, 40), dpToPx(context, 40))
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

        @JvmStatic
        fun toDensityPixels(context: Context, dp: Int): Int = dpToPx(context, dp)

        @JvmStatic
        fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

        /** Animates the view's height from from to to (px) over duration ms. */
        @JvmStatic
        fun animateHeight(view: View, from: Int, to: Int, duration: Int) {
            ViewAnimator.animateHeight(view, from, to, duration, null)
        }

        /** Turns an arrow half round: towards up when expand, back down otherwise. */
        @JvmStatic
        fun rotateAnimation(context: Context, expand: Boolean): Animation =
            RotateAnimation(if (expand) 0f else 180f, if (expand) 180f else 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 300
                fillAfter = true
            }

        @JvmStatic
        fun capitalizeFirst(text: String?): String =
            text.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        /** The view drawn into a bitmap of its size. */
        @JvmStatic
        fun captureViewBitmap(context: Context, view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        /** True when recording is allowed; otherwise asks for it and answers false. */
        @JvmStatic
        fun checkRecordAudioPermission(activity: Activity): Boolean {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) return true
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 100)
            return false
        }

        /** Text ready to be spoken: HTML and bracketed notes removed, slashes read as pauses. */
        @JvmStatic
        fun cleanText(text: String?): String =
            replaceSlashWithComma(HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString())
                .replace(Regex("\\([^)]*\\)|\\[[^]]*]"), "").replace(Regex("\\s+"), " ").trim()

        @JvmStatic
        fun normalizeSpeakText(text: String?): String = cleanText(text)

        @JvmStatic
        fun replaceSlashWithComma(text: String?): String = text.orEmpty().replace("/", ",")

        /** Word or meaning text without HTML, trimmed. */
        @JvmStatic
        fun formatText(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()

        @JvmStatic
        fun formatWord(word: String?): String = capitalizeFirst(formatText(word.orEmpty()))

        /** template (with one %s) filled with the date of millis as dd/MM/yyyy. */
        @JvmStatic
        fun formatDate(template: String, millis: Long): String =
            String.format(template, SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(millis)))

        /** How long ago time was, seen from now (e.g. "5 minutes ago"). */
        @JvmStatic
        fun getTimeAgo(context: Context, time: Long, now: Long): String =
            DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString()

        /** An ISO-8601 UTC time (2024-01-31T08:00:00.000Z, milliseconds optional) in ms; 0 when it cannot be read. */
        @JvmStatic
        fun parseIsoDateToMillis(date: String?): Long {
            if (date.isNullOrEmpty()) return 0
            for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss")) {
                val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                try {
                    return format.parse(date)?.time ?: 0
                } catch (e: java.text.ParseException) {
                    // next pattern
                }
            }
            return 0
        }

        @JvmStatic
        fun printLog(tag: String, message: String?) {
            Log.d(tag, message.orEmpty())
        }

        /** The text of an asset file. */
        @JvmStatic
        @Throws(IOException::class)
        fun readAssetFile(context: Context, name: String): String = context.assets.open(name).bufferedReader().use { it.readText() }

        /** Writes text to a file in the app's files dir (a relative path), replacing it; false on failure. */
        @JvmStatic
        fun writeTextToFile(context: Context, name: String, text: String): Boolean =
            try {
                val file = File(context.filesDir, name)
                file.parentFile?.mkdirs()
                file.writeText(text)
                true
            } catch (e: IOException) {
                false
            }

        /** The last path segment of a URL or path, without its query. */
        @JvmStatic
        fun getFileNameFromUrl(url: String?): String = url.orEmpty().substringBefore('?').substringAfterLast('/')

        @JvmStatic
        fun stripUrlPrefix(url: String?): String = getFileNameFromUrl(url)

        /**
         * The theory and dictionary database as downloaded: db_theory.zip, which holds db_theory.db,
         * the file the theory screens open (theory_db_name); one database serves every language.
         */
        @JvmStatic
        fun getZipFileName(language: String?): String = "db_theory.zip"

        @JvmStatic
        fun getTheoryZipName(language: String?): String = getZipFileName(language)

        @JvmStatic
        fun getTheoryFileName(language: String?): String = getZipFileName(language)

        @JvmStatic
        fun getDictionaryFileName(language: String?): String = getZipFileName(language)

        /** Where the theory database of a language is downloaded from (the files host, read through the server setting). */
        @JvmStatic
        fun getTheoryZipUrl(language: String?): String = ServerSettings.url("https://files.example/files/db/" + getZipFileName(language))

        @JvmStatic
        fun isPackageInstalled(context: Context, packageName: String): Boolean =
            try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

        /** Opens the app when it is installed; false otherwise. */
        @JvmStatic
        fun openAppIfInstalled(activity: Activity, packageName: String): Boolean {
            val intent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: return false
            activity.startActivity(intent)
            return true
        }

        /** Opens the URL in another app; nothing happens when no app takes it. */
        @JvmStatic
        fun openUrl(context: Context, url: String?) {
            if (url.isNullOrEmpty()) return
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Log.d("AppUtils", "No app opens $url")
            }
        }

        @JvmStatic
        fun openPlayStore(activity: Activity) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        }

        @JvmStatic
        fun openFeedback(activity: Activity) = sendFeedbackEmail(activity)

        /** An e-mail to the app's support address with the subject and the user's country. */
        @JvmStatic
        fun sendEmail(activity: Activity, subject: String, country: String?) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, country.orEmpty())
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d("AppUtils", "No mail app")
            }
        }

        @JvmStatic
        fun sendFeedbackEmail(activity: Activity) = sendEmail(activity, activity.getString(R.string.feedback_subject), null)

        /** An order e-mail for a bank-transfer purchase, with the user's account details. */
        @JvmStatic
        fun sendOrder(activity: Activity, subject: String, userInfo: String?) = sendEmail(activity, subject, userInfo)

        /** Sets HTML text whose links open when tapped; onLink runs when the text is tapped. */
        @JvmStatic
        @JvmOverloads
        fun setHtmlTextWithLinks(view: TextView, html: String, onLink: DoubleTapListener? = null) {
            view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.movementMethod = LinkMovementMethod.getInstance()
            if (onLink != null) view.setOnClickListener { onLink.onDoubleTap() }
        }

        /** As above; a tap on a link hands the link's address (e.g. "sign_in") to onLink. */
        @JvmStatic
        fun setHtmlTextWithLinks(view: TextView, html: String, onLink: ImageClickListener?) {
            val text = android.text.SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
            if (onLink != null) {
                for (span in text.getSpans(0, text.length, android.text.style.URLSpan::class.java)) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    text.removeSpan(span)
                    text.setSpan(object : android.text.style.ClickableSpan() {
                        override fun onClick(widget: View) = onLink.onImage(span.url)
                    }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            view.text = text
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        /** As above; a tap on any link runs onLink. */
        fun setHtmlTextWithLinks(view: TextView, html: String, onLink: () -> Unit) =
            setHtmlTextWithLinks(view, html, ImageClickListener { onLink() })

        // The app's dialogs: a title, a message and buttons; a button closes the dialog, then its
        // listener runs.

        private fun dialog(activity: Activity, title: Int, message: CharSequence, positive: Int, onPositive: DoubleTapListener?,
                           negative: Int = 0, onNegative: DoubleTapListener? = null,
                           neutral: Int = 0, onNeutral: DoubleTapListener? = null): ActionDialog {
            val dialog = ActionDialog(activity, 0)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setButton(ActionDialog.BUTTON_POSITIVE, activity.getString(positive)) { _, _ -> onPositive?.onDoubleTap() }
            if (negative != 0) dialog.setButton(ActionDialog.BUTTON_NEGATIVE, activity.getString(negative)) { _, _ -> onNegative?.onDoubleTap() }
            if (neutral != 0) dialog.setButton(ActionDialog.BUTTON_NEUTRAL, activity.getString(neutral)) { _, _ -> onNeutral?.onDoubleTap() }
            dialog.show()
            return dialog
        }

        @JvmStatic
        fun showSubmitDialog(activity: Activity, onSubmit: DoubleTapListener?) {
            dialog(activity, R.string.dialog_submit_title, activity.getString(R.string.dialog_submit_message), R.string.dialog_submit, onSubmit, R.string.dialog_cancel)
        }

        @JvmStatic
        fun showSubmitExamDialog(activity: Activity, onSubmit: DoubleTapListener?) = showSubmitDialog(activity, onSubmit)

        @JvmStatic
        fun showSubmitPracticeDialog(activity: Activity, onSubmit: DoubleTapListener?) = showSubmitDialog(activity, onSubmit)

        /** The placement test's form: the confirm hands on no "ask again" choice (null keeps the setting). */
        @JvmStatic
        fun showSubmitPracticeDialog(activity: Activity, onSubmit: ToggleCallback?) = showSubmitDialog(activity, DoubleTapListener { onSubmit?.onToggle(null) })

        /** The test is paused until the dialog's button resumes it. */
        @JvmStatic
        fun showPauseDialog(activity: Activity, onResume: DoubleTapListener?) {
            dialog(activity, R.string.dialog_pause_title, activity.getString(R.string.dialog_pause_message), R.string.dialog_resume, onResume).apply {
                setCancelable(false)
            }
        }

        @JvmStatic
        fun showPauseExamDialog(activity: Activity, onResume: DoubleTapListener?) = showPauseDialog(activity, onResume)

        /** Leaving a running test: id 2 keeps its progress to continue later, id 1 leaves without it. */
        @JvmStatic
        fun showExitExamDialog(activity: Activity, onChoose: IdCallback?) {
            dialog(activity, R.string.exam_exit_title, activity.getString(R.string.exam_exit_message), R.string.exam_exit_save,
                DoubleTapListener { onChoose?.onIdSelected(2) }, R.string.exam_exit_leave, DoubleTapListener { onChoose?.onIdSelected(1) })
        }

        /** A download in progress; the button cancels it. resetAndDismiss closes it when the download ends. */
        @JvmStatic
        fun showDownloadDialog(activity: Activity, onCancel: DoubleTapListener?): DialogStateHelper {
            val dialog = dialog(activity, R.string.dialog_download_title, activity.getString(R.string.dialog_download_message), R.string.dialog_cancel, onCancel)
            dialog.setCancelable(false)
            return DialogStateHelper(Counter(1), dialog)
        }

        @JvmStatic
        fun showDownloadConfirmDialog(activity: Activity, onConfirm: DoubleTapListener?, onCancel: DoubleTapListener?) {
            dialog(activity, R.string.dialog_download_title, activity.getString(R.string.dialog_download_confirm), R.string.dialog_download, onConfirm, R.string.dialog_cancel, onCancel)
        }

        /** The result of a purchase or restore: code 0 failed, 1 done, 2 nothing to restore, 3 restored; message adds detail. */
        @JvmStatic
        fun showPaymentResultDialog(activity: Activity, code: Int, message: String?) {
            val text = activity.getString(
                when (code) {
                    1 -> R.string.dialog_payment_done
                    // the restore's answers (MainActivity.handlePurchasesResult): 2 nothing owned, 3 restored
                    2 -> R.string.dialog_payment_nothing_to_restore
                    3 -> R.string.dialog_payment_restored
                    else -> R.string.dialog_payment_failed
                }
            ) + if (message.isNullOrEmpty()) "" else "\n$message"
            dialog(activity, R.string.dialog_payment_title, text, R.string.dialog_ok, null)
        }

        /** A premium-only content: confirm opens the upgrade, cancel closes. */
        @JvmStatic
        fun showPremiumLockDialog(activity: Activity, onUpgrade: DoubleTapListener?, onCancel: DoubleTapListener?, theme: Int) {
            dialog(activity, R.string.dialog_premium_title, activity.getString(R.string.dialog_premium_message), R.string.dialog_upgrade, onUpgrade, R.string.dialog_cancel, onCancel)
        }

        /** Explanations unlocked by rewarded ads: count of limit used; confirm watches an ad (when one can be shown) or upgrades. */
        @JvmStatic
        fun showPremiumRewardDialog(activity: Activity, canShowAd: Boolean, count: Int, onChoose: IdCallback?, onCancel: DoubleTapListener?, limit: Int) {
            // The choice goes to onChoose: 0 upgrade, 1 watch the ad (offered only when one is ready)
            dialog(activity, R.string.dialog_premium_title, activity.getString(R.string.dialog_reward_message, count, limit),
                R.string.dialog_upgrade, DoubleTapListener { onChoose?.onIdSelected(0) }, R.string.dialog_cancel, onCancel,
                if (canShowAd) R.string.dialog_watch_ad else 0, DoubleTapListener { onChoose?.onIdSelected(1) })
        }

        /** Asks to sign in first; the button opens sign-in. */
        @JvmStatic
        fun showRequestLoginDialog(activity: Activity, onLogin: DoubleTapListener?) {
            dialog(activity, R.string.dialog_login_title, activity.getString(R.string.dialog_login_message), R.string.dialog_login, onLogin, R.string.dialog_cancel)
        }

        /** Asks to sign in (id 1) or register (id 2); closing it otherwise gives 0. */
        @JvmStatic
        fun showRequestLoginRegisterDialog(activity: Activity, onChoice: IdCallback?) {
            dialog(activity, R.string.dialog_login_title, activity.getString(R.string.dialog_login_message), R.string.dialog_login,
                DoubleTapListener { onChoice?.onIdSelected(1) }, R.string.register, DoubleTapListener { onChoice?.onIdSelected(2) })
                .setOnCancelListener { onChoice?.onIdSelected(0) }
        }

        @JvmStatic
        fun showLoginDialog(activity: Activity, onChoose: IdCallback?) = dialog(activity, R.string.dialog_login_title, activity.getString(R.string.dialog_login_message), R.string.dialog_login, DoubleTapListener { onChoose?.onIdSelected(1) }, R.string.dialog_cancel).setOnDismissListener { onChoose?.onIdSelected(0) }

        /** Too many devices on the account; the button goes on to the device list. */
        @JvmStatic
        fun showLimitLoginDialog(activity: Activity, onManage: DoubleTapListener?) {
            dialog(activity, R.string.dialog_device_title, activity.getString(R.string.dialog_device_message), R.string.dialog_ok, onManage, R.string.dialog_cancel)
        }

        @JvmStatic
        fun showCompleteAllRouteDialog(activity: Activity) {
            dialog(activity, R.string.dialog_route_title, activity.getString(R.string.dialog_route_message), R.string.dialog_ok, null)
        }

        /** Invites to the study group (the result screens): join answers 1, cancel 0. */
        @JvmStatic
        fun showPrompt(activity: Activity, onChoose: IdCallback?) {
            dialog(activity, R.string.setting_group, activity.getString(R.string.setting_group), R.string.join_now, DoubleTapListener { onChoose?.onIdSelected(1) }, R.string.dialog_cancel, DoubleTapListener { onChoose?.onIdSelected(0) })
        }

        /** Asks for a rating: rate answers 1, feedback 0, later 2. */
        @JvmStatic
        fun showRatingDialog(activity: Activity, onChoose: IdCallback?) {
            dialog(activity, R.string.dialog_rating_title, activity.getString(R.string.dialog_rating_message),
                R.string.dialog_rate, DoubleTapListener { onChoose?.onIdSelected(1) }, R.string.later, DoubleTapListener { onChoose?.onIdSelected(2) },
                R.string.setting_feedback, DoubleTapListener { onChoose?.onIdSelected(0) })
        }

        @JvmStatic
        fun showRatingPremiumDialog(activity: Activity, onChoose: IdCallback?) = showRatingDialog(activity, onChoose)

        /** How answers show: the options of the current part, the chosen index given to onSelect. */
        @JvmStatic
        fun showOptionDisplayAnswerDialog(activity: Activity, onSelect: IdCallback?, current: Int, flag: Boolean, part: Int?) {
            val dialog = ActionDialog(activity, 0)
            dialog.setTitle(R.string.dialog_display_title)
            val options = activity.resources.getStringArray(R.array.display_answer_options)
            val list = android.widget.ListView(activity)
            list.adapter = android.widget.ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, options)
            list.choiceMode = android.widget.ListView.CHOICE_MODE_SINGLE
            list.setItemChecked(current, true)
            list.setOnItemClickListener { _, _, position, _ ->
                dialog.dismiss()
                onSelect?.onIdSelected(position)
            }
            dialog.setView(list)
            dialog.show()
        }

        /** Save runs onSave's check on the text; onCancel hears every closing (DismissListener), as the callers clear their open-dialog flags there. */
        private fun inputDialog(activity: Activity, title: Int, text: String?, onSave: (EditText, ActionDialog) -> DoubleTapListener, onCancel: DoubleTapListener?) {
            val input = EditText(activity)
            input.id = R.id.edt_notes
            input.setText(text.orEmpty())
            val dialog = ActionDialog(activity, 0)
            dialog.setTitle(title)
            dialog.setView(input)
            dialog.setButton(ActionDialog.BUTTON_POSITIVE, activity.getString(R.string.dialog_save)) { _, _ -> }
            dialog.setButton(ActionDialog.BUTTON_NEGATIVE, activity.getString(R.string.dialog_cancel)) { _, _ -> }
            dialog.setOnDismissListener(DismissListener(0, onCancel))
            dialog.show()
            // set after show, so that a refused text leaves the dialog open
            dialog.getButton(ActionDialog.BUTTON_POSITIVE).setOnClickListener { onSave(input, dialog).onDoubleTap() }
        }

        /** A note on a word: the saved text goes to onSave as (index, word, note). */
        @JvmStatic
        fun showAddNoteDialog(activity: Activity, content: String?, index: Int?, word: String?, onSave: AnswerCallback?, onCancel: DoubleTapListener?) {
            inputDialog(activity, R.string.dialog_note_title, content, { input, dialog -> InputConfirmCallback(onSave, index, word, input, dialog) }, onCancel)
        }

        /** A new notebook's name goes to onName; an empty name is refused with a message. */
        @JvmStatic
        fun showCreateNotebookDialog(activity: Activity, onName: ImageClickListener?, onCancel: DoubleTapListener?) {
            inputDialog(activity, R.string.dialog_notebook_title, null, { input, dialog -> RequiredInputCallback(input, activity, dialog, onName) }, onCancel)
        }
    }
}
