package app.notebook.listener

/* library internals, provided by the real library; not built:
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
*/
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObject
import com.belmevex.migiitoeic.view.custom_view.practice.BottomSheetViewPager
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding1Fragment
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment
import com.belmevex.migiitoeic.view.fragment.route.practice.PracticeRouteFragment
import com.google.android.material.tabs.TabLayout
/* library internals, provided by the real library; not built:
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.messaging.b0_2
import com.google.firebase.messaging.e0_2
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
*/
import java.io.File
/* library internals, provided by the real library; not built:
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
*/
import java.net.URL
/* library internals, provided by the real library; not built:
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
*/
import java.util.regex.Pattern
import refs.Counter
/* library internals, provided by the real library; not built:
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
*/
import app.practice.TextContent
import app.practice.PracticeQuestionFragment
import app.practice.ExplainQuestionFragment
import app.practice.AnswerViewRunnable
import app.player.PracticeQuestionChildFragment
import app.adapter.ExamPagerAdapter
import app.language.AppUtils
import app.language.AudioPlayer
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import app.dialog.PlaybackSeekListener as SeekBarChangeListener
import app.listening.ListenGameFragment
import app.adapter3.NotebookAdapter
/* library internals, provided by the real library; not built:
import app.home.ClickHandler
import app.home.ClickDebouncer
import app.graph.GraphRequestData
import app.graph.HttpMethod
import app.graph.LogCategory
import app.graph.SdkSettings
import app.conversions.EventStore
import app.conversions.ParameterMappings
import app.conversions.EventKind
import app.conversions.UserAppField
import app.conversions.CommonField
import app.conversions.CustomEventField
import app.conversions.CustomSection
import app.conversions.ResponseCallback
import app.internal.JsonUtils
import app.internal.OptionSetter
import app.internal.FlagHolder
import app.internal.FlagChecker
import app.events.ReasonHolder
import app.events.EventFlusher
import app.events.AttributionLookup
import app.events.ViewSink
import app.events.PendingTask
import app.indexing.DeviceSession
import app.indexing.IndexHolder
import app.viewtree.ViewTreeHelper
import app.viewtree.scan.ViewScanner
import app.viewtree.scan.ViewHierarchy
import app.viewtree.filter.ViewFilter
import app.guard.CrashGuard
import app.screen.ScreenFragment
import app.schedule.ScheduleHolder
import app.sheet.SheetHolder
import app.metadata.KeysMap
import app.metadata.MetadataStore
import app.metadata.session.MetadataWriter
import app.listener.holder.ListenerHolder
import app.queue.QueueHolder
import app.retry.RetryHolder
import app.retry.RetryRunnable
import app.download.holder.DownloadHolder
import app.fetch.DownloadError
import app.fetch.NetworkPolicy
import app.fetch.database.DownloadInfo
import app.fetch.queue.PriorityQueueProcessor
*/

/**
 * A Runnable that picks its work by taskKind and casts payload to the type that branch expects. A
 * mismatched payload throws ClassCastException when run. Kinds 0 to 6 are the app's; the library
 * kinds merged into this class are commented out in place below.
 */
class DispatchTask(val taskKind: Int, val payload: Any?) : Runnable {

    override fun run() {
        when (taskKind) {
            0 -> { val fragment = payload as DetailNotebookFragment
 // Setup runs only while the fragment is attached. Listeners are attached under a second check.
 if (fragment.isAdded) {

                fragment.audioHelper = AudioPlayer(fragment.requireActivity(), fragment)
                fragment.textToSpeech = TextToSpeech(fragment.requireContext(), TtsInitListener(fragment, 1))

                fragment.theoryAdapter = NotebookAdapter(
                    fragment.requireContext(), fragment.listWord, fragment.onItemClickListener, fragment.onCardClickListener,
                    fragment.onCreateClickListener, fragment.onWordClickListener, fragment.onSpeakListener
                )

                fragment.binding.rvChildNotebook.apply {
                    layoutManager = LinearLayoutManager(fragment.requireContext())
                    setHasFixedSize(true)
                    adapter = fragment.theoryAdapter
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }

                // An empty word list selects the other visibility state.
                if (fragment.listWord.size == 0) fragment.showState(false, true, false)
                else fragment.showState(true, false, false)
            }

            if (fragment.isAdded) {

                fragment.binding!!.apply {

                    itemViewListSpeaker.root.setOnClickListener(NotebookClickListener(fragment, 0))

                    btnBack.setOnClickListener(NotebookClickListener(fragment, 1))

                    btnDeleteNotebook.setOnClickListener(NotebookClickListener(fragment, 2))

                    btnCreateChildNote.setOnClickListener(NotebookClickListener(fragment, 3))

                    cardAddFromTheory.setOnClickListener(NotebookClickListener(fragment, 4))
                }
            }
 }
            1 -> { (payload as OnBoarding1Fragment).animateStep(2, true) }
            2 -> { val fragment = payload as PartDescriptionFragment
 fragment.prefs.setTutorialViewed("descScreen", false)
                // The guide is skipped for the nine listed kinds. A null part still shows it.
                if (fragment.part?.kind != "read a text aloud" && fragment.part?.kind != "describe a picture" &&
                    fragment.part?.kind != "respond to questions (1)" && fragment.part?.kind != "respond to questions (2)" &&
                    fragment.part?.kind != "propose a solution" && fragment.part?.kind != "express an opinion" &&
                    fragment.part?.kind != "write a sentence" && fragment.part?.kind != "respond a request" &&
                    fragment.part?.kind != "write an opinion essay") fragment.showGuide(0)
            }
            3 -> { val fragment = payload as PracticeQuestionFragment
                if (fragment.currentQuestion == 0) fragment.showAnswerPage(true)
                if (!fragment.isPanelExpanded) {
                    fragment.setDetailVisibility(0, false)
                    // Nothing is built until the answer panel has a height above 0.
                    if (fragment.answerPanelHeight > 0) {
                        fragment.isPanelExpanded = true
                        // isExplainBuilt makes this page build run only once per fragment.
                        if (!fragment.isExplainBuilt && fragment.isAdded) {
                            fragment.isExplainBuilt = true
                            fragment.downloadList = ArrayList()
                            val total = fragment.explanations!!.size
                            for (i in 0 until total) {
                                fragment.downloadList!!.add(
                                    TextContent(
                                        if (total > 1) fragment.getString(R.string.question_number).format(i + 1)
                                        else if (fragment.question?.kind == "picture description" || fragment.question?.kind == "question - response")
                                            fragment.getString(R.string.keyword) else fragment.getString(R.string.explain), fragment.explanations!![i]
                                    )
                                )
                            }
                            val general = fragment.question!!.general
                            if (general != null) {
                                val language = fragment.getString(R.string.language)
                                when (language) {
                                    "de", "es", "fr", "id", "ja", "ko", "pt", "th", "vi", "zh-CN", "zh-TW" -> {
                                        general.txtAudio?.let {
                                            // Text that is empty once tags are stripped is not
                                            // added.
                                            if (it.replace("<.*?>".toRegex(), "").isNotEmpty())
                                                fragment.downloadList!!.add(TextContent(fragment.getString(R.string.subtitle), it))
                                        }
                                        general.txtAudioTrans?.let {
                                            val trans = when (language) {
                                                "de" -> it.de
                                                "es" -> it.es
                                                "fr" -> it.fr
                                                "id" -> it.id
                                                "ja" -> it.ja
                                                "ko" -> it.ko
                                                "pt" -> it.pt
                                                "th" -> it.th
                                                "vi" -> it.vi
                                                "zh-CN" -> it.zhCN
                                                else -> it.zhTW
                                            }
                                            if (trans != null && trans.replace("<.*?>".toRegex(), "").isNotEmpty())
                                                fragment.downloadList!!.add(TextContent(fragment.getString(R.string.translation), trans))
                                        }
                                        general.txtReadTrans?.let {
                                            val trans = when (language) {
                                                "de" -> it.de
                                                "es" -> it.es
                                                "fr" -> it.fr
                                                "id" -> it.id
                                                "ja" -> it.ja
                                                "ko" -> it.ko
                                                "pt" -> it.pt
                                                "th" -> it.th
                                                "vi" -> it.vi
                                                "zh-CN" -> it.zhCN
                                                else -> it.zhTW
                                            }
                                            if (trans != null && trans.replace("<.*?>".toRegex(), "").isNotEmpty())
                                                fragment.downloadList!!.add(TextContent(fragment.getString(R.string.translation), trans))
                                        }
                                    }
                                    else -> {
                                        general.txtAudio?.let {
                                            if (it.replace("<.*?>".toRegex(), "").isNotEmpty())
                                                fragment.downloadList!!.add(TextContent(fragment.getString(R.string.subtitle), it))
                                        }
                                    }
                                }
                            }
                            val fragments = ArrayList<ExplainQuestionFragment>()
                            val labels = ArrayList<String>()
                            val special = ArrayList<ExplainQuestionFragment>()
                            val indices = ArrayList<Int>()
                            val group = AppUtils.getPartGroup(fragment.questionKind)
                            if (group != 0) {
                                // Group 1 puts the subtitle tab first. Other non-zero groups put
                                // the translation first. Only the first entry with each label is
                                // taken.
                                for (it in 0..1) {
                                    val key = if (group == 1 && it == 0) fragment.getString(R.string.subtitle)
                                    else if (group == 1 && it == 1) fragment.getString(R.string.translation)
                                    else if (group == 1 && it == 2) fragment.getString(R.string.keyword)
                                    else if (group != 1 && it == 0) fragment.getString(R.string.translation)
                                    else if (group != 1 && it == 1) fragment.getString(R.string.subtitle)
                                    else if (group != 1 && it == 2) fragment.getString(R.string.keyword) else ""
                                    val index = fragment.downloadList!!.indexOfFirst { item: TextContent -> item.label == key }
                                    if (index >= 0 && key.isNotEmpty()) {
                                        indices.add(index)
                                        var content: String = fragment.downloadList!![index].content
                                        // Content equal to the literal string "null" gets no page.
                                        if (content != "null") {
                                            // Translations are never highlighted. If highlighting
                                            // fails here, the plain content is still wrapped.
                                            content = if (fragment.htmlRenderer != null && fragment.downloadList!![index].label != fragment.getString(R.string.translation)) {
                                                try { "<div class=\"explain_question2\">${fragment.htmlRenderer!!.highlightWords(fragment.requireContext(), content, true, false, fragment.prefs.getThemeValue())}</div>" }
                                                catch (e: IllegalStateException) { "<div class=\"explain_question2\">$content</div>" }
                                            } else "<div class=\"explain_question2\">$content</div>"
                                            val frag = ExplainQuestionFragment.newInstance(content, fragment.fontSize, fragment.onReloadClick, "", "", "")
                                            special.add(frag); fragments.add(frag)
                                            labels.add(fragment.downloadList!![index].label)
                                        }
                                    }
                                }
                            }
                            fragment.downloadList?.let {
                                for (index in it.indices) {
                                    // Entries not placed above follow in list order. If
                                    // highlighting fails here, the content is used unwrapped.
                                    if (!indices.contains(index)) {
                                        var content: String = fragment.downloadList!![index].content
                                        if (content != "null") {
                                            content = if (fragment.htmlRenderer != null) {
                                                try { "<div class=\"explain_question2\">${fragment.htmlRenderer!!.highlightWords(fragment.requireContext(), content, true, false, fragment.prefs.getThemeValue())}</div>" }
                                                catch (e: IllegalStateException) { content }
                                            } else content
                                            val frag = ExplainQuestionFragment.newInstance(content, fragment.fontSize, fragment.onReloadClick, "", "", "")
                                            special.add(frag); fragments.add(frag)
                                            labels.add(fragment.downloadList!![index].label)
                                        }
                                    }
                                }
                            }
                            fragment.pagerAdapter = ExamPagerAdapter(fragment.childFragmentManager, fragments, labels, 2)
                            (fragment.binding!!.observableState.viewPager as BottomSheetViewPager).adapter = fragment.pagerAdapter
                            (fragment.binding!!.observableState.viewPager as BottomSheetViewPager).offscreenPageLimit = fragments.size
                            (fragment.binding!!.observableState.viewPager as BottomSheetViewPager).addOnPageChangeListener(TabLayoutOnPageChangeListener(fragment.binding!!.observableState.tabLayout as TabLayout))
                            (fragment.binding!!.observableState.tabLayout as TabLayout).setupWithViewPager(fragment.binding!!.observableState.viewPager as BottomSheetViewPager)
                            (fragment.binding!!.observableState.tabLayout as TabLayout).tabMode = if (fragments.size == 3) 1 else 0
                        }
                        fragment.animatePanel(if (fragment.isPanelExpanded) 1 else 0)
                    }
                }
            }
            4 -> { (payload as PracticeRouteFragment).navController.navigateUp() }
            5 -> { val fragment = payload as PracticeQuestionChildFragment
                val html: String
                if (!fragment.isAdded) {
                    html = ""
                } else {
                    val builder = StringBuilder()
                    fragment.pendingDownloads = ArrayList()
                    fragment.pageIndex = 0
                    val question = fragment.question
                    val imageFolder = fragment.imageFolder
                    val general = question?.general
                    if (general != null) {
                        val txtRead = general.txtRead
                        if (txtRead != null) {
                            var passage: String = txtRead
                            // Any non-empty passage, even one holding only tags, opens the detail
                            // view.
                            if (passage.length > 0 && !fragment.isDetailOpen) fragment.isDetailOpen = true
                            // The passage is shown only if it has an image or still has text once
                            // tags are stripped.
                            if (passage.contains("<img") || "<.*?>".toRegex().replace(passage, "").length > 0) {
                                if (passage.contains("<img")) {
                                    val tagMatcher = Pattern.compile("<img src.+?/>").matcher(passage)
                                    while (tagMatcher.find()) {
                                        val tag = tagMatcher.group(0)
                                        if (tag != null) {
                                            // The width style is added to every "/>" in the
                                            // passage, but only while the passage has no such
                                            // style yet. Later tags therefore add nothing.
                                            if (!passage.contains("style=\"width:100%\"") && tag.indexOf("/>") == tag.length - 2) {
                                                passage = passage.replace("/>", "style=\"width:100%\"/>")
                                            }
                                            val urlMatcher = Pattern.compile("http(.+?).(jpg|png|gif)").matcher(tag)
                                            while (urlMatcher.find()) {
                                                val url = urlMatcher.group()
                                                val filesDir = fragment.requireActivity().filesDir
                                                val id = fragment.question!!.id
                                                val path = "$filesDir/$imageFolder/${id}_${fragment.utils.stripUrlPrefix(url)}"
                                                val file = File(path)
                                                val sizeKb = try {
                                                    (file.length() / 1024).toInt()
                                                } catch (e: NumberFormatException) {
                                                    0
                                                }
                                                // A file counts as cached only when it exists and
                                                // holds at least 1024 bytes, because length/1024 is
                                                // integer division. A 900-byte file gives 0 and is
                                                // downloaded again.
                                                if (file.exists() && sizeKb != 0) {
                                                    // A cached image is pointed at its local file. An
                                                    // uncached one keeps its URL, quoted, and is queued
                                                    // for download.
                                                    passage = passage.replace(url, "file://$path")
                                                } else {
                                                    // not cached yet: keep the remote url and queue its download
                                                    passage = passage.replace(url, "'$url'")
                                                    fragment.pendingDownloads!!.add(PracticeDownloadObject(imageFolder, url))
                                                }
                                            }
                                        }
                                    }
                                    val imgMatcher = Pattern.compile("<img").matcher(passage)
                                    while (imgMatcher.find()) {
                                        passage = passage.replace("<img", "<img class='imgClick'")
                                    }
                                    builder.append("<div class=\"passages\">").append(passage).append("</div>")
                                } else {
                                    builder.append("<div class=\"passages\">")
                                    val db = fragment.countdownTimer
                                    if (db != null) {
                                        try {
                                            // Text-only passages are highlighted. If highlighting
                                            // fails, the raw text is kept.
                                            passage = db.highlightWords(fragment.requireContext(), passage, false, false, fragment.prefs.getThemeValue())
                                        } catch (e: IllegalStateException) {
                                        }
                                    }
                                    builder.append(passage)
                                    builder.append("</div>")
                                }
                            }
                        }
                        val image = general.image
                        if (image != null) {
                            val trimmed = image.trim()
                            if (trimmed.length > 0 && !fragment.isDetailOpen) fragment.isDetailOpen = true
                            if (trimmed.length > 0) {
                                // Only URLs starting with http are cached or downloaded. Any other
                                // value is used as the src unchanged.
                                if (trimmed.indexOf("http") == 0) {
                                    val filesDir = fragment.requireActivity().filesDir
                                    val id = fragment.question!!.id
                                    val path = "$filesDir/$imageFolder/${id}_${fragment.utils.stripUrlPrefix(trimmed)}"
                                    val file = File(path)
                                    val sizeKb = try {
                                        (file.length() / 1024).toInt()
                                    } catch (e: NumberFormatException) {
                                        0
                                    }
                                    if (file.exists() && sizeKb != 0) {
                                        builder.append("<img class='imgClick' style='width: 100%' src=")
                                        builder.append("\"file://$path")
                                        builder.append("\"/>")
                                    } else {
                                        builder.append("<img class='imgClick' style='width: 100%' src=")
                                        builder.append("'$trimmed'")
                                        builder.append("\"/>")
                                        fragment.pendingDownloads!!.add(PracticeDownloadObject(imageFolder, trimmed))
                                    }
                                } else {
                                    builder.append("<img style='width: 100%' src=").append("'$trimmed'").append("/>")
                                }
                            }
                        }
                        val audio = general.audio
                        // Remote audio is counted and queued for download. Local audio is shown
                        // and prepared right away.
                        if (audio != null && audio.length != 0) {
                            if (audio.trim().indexOf("http") == 0) {
                                fragment.pageIndex++
                                fragment.pendingDownloads!!.add(PracticeDownloadObject(fragment.audioFolder, audio.trim()))
                            } else {
                                fragment.binding!!.layoutAudio.visibility = View.VISIBLE
                                val audioPath = audio.trim()
                                fragment.audioUrl = audioPath
                                fragment.prepareAudio(audioPath, true)
                            }
                            // The seek bar runs from 0 to 100.
                            fragment.binding!!.seekAudio.max = 100
                            fragment.binding!!.seekAudio.setOnSeekBarChangeListener(SeekBarChangeListener(5, fragment))
                        } else {
                            fragment.binding!!.layoutAudio.visibility = View.GONE
                        }
                    }
                    fragment.binding!!.linearAnswer2.removeAllViews()
                    fragment.choiceList = ArrayList()
                    run contents@{
                        // With no content, questionHtml keeps its old value and the container
                        // stays empty.
                        val contents = fragment.question?.content ?: return@contents
                        val questionHtml = StringBuilder()
                        if (contents.isNotEmpty()) {
                            // shared with the runnables so the question numbering can continue there
                            val number = Counter()
                            number.value = 1
                            val size = contents.size
                            for ((index, content) in contents.withIndex()) {
                                val titleBuilder = StringBuilder()
                                titleBuilder.append("<div class='stringTitle'>")
                                questionHtml.append("<div class='main_question'><div class='title_question'>")
                                // Numbers are shown only when there is more than one question.
                                if (size > 1) {
                                    titleBuilder.append("<div class='number-question'>")
                                    titleBuilder.append(number.value)
                                    titleBuilder.append("</div>")
                                    questionHtml.append("<div class='number-question'>")
                                    questionHtml.append(number.value)
                                    questionHtml.append("</div>")
                                }
                                val questionText = content.question
                                if (questionText != null) {
                                    // A detached fragment stops the rest of the questions, not
                                    // only this one.
                                    if (!fragment.isAdded) return@contents
                                    val db = fragment.countdownTimer
                                    var text = if (db != null) {
                                        db.highlightWords(fragment.requireContext(), questionText, false, true, fragment.prefs.getThemeValue())
                                    } else {
                                        questionText.replace("<p>", "").replace("</p>", "")
                                            .replace("rgb(115, 135, 156)", "rgb(255, 255, 255)")
                                            .replace("<p style=\"MARGIN: 0cm 0cm 0pt\" class=\"MsoNormal\">", "")
                                    }
                                    // An empty question text becomes a placeholder in the title
                                    // only. The question HTML gets an empty string.
                                    titleBuilder.append(if (text.length == 0) "MIGII_EMPTY" else text)
                                    titleBuilder.append("</div>")
                                    if (text.length == 0) text = ""
                                    questionHtml.append(text)
                                    questionHtml.append("</div>")
                                }
                                val contentImage = content.image
                                if (contentImage != null) {
                                    val trimmed = contentImage.trim()
                                    if (trimmed.length > 0) {
                                        val imageBuilder = StringBuilder()
                                        if (trimmed.indexOf("http") == 0) {
                                            val filesDir = fragment.requireActivity().filesDir
                                            val id = fragment.question!!.id
                                            val path = "$filesDir/$imageFolder/${id}_${fragment.utils.stripUrlPrefix(trimmed)}"
                                            val file = File(path)
                                            val sizeKb = try {
                                                (file.length() / 1024).toInt()
                                            } catch (e: NumberFormatException) {
                                                0
                                            }
                                            if (file.exists() && sizeKb != 0) {
                                                imageBuilder.append("<img class='imgClick' style='width: 90%' src=")
                                                imageBuilder.append("\"file://$path")
                                                imageBuilder.append("\"/>")
                                            } else {
                                                imageBuilder.append("<img class='imgClick' style='width: 90%' src=")
                                                imageBuilder.append("'$trimmed'")
                                                imageBuilder.append("\"/>")
                                                fragment.pendingDownloads!!.add(PracticeDownloadObject(imageFolder, trimmed))
                                            }
                                        } else {
                                            imageBuilder.append("<img style='width: 90%' src=").append("'$trimmed'").append("/>")
                                        }
                                        titleBuilder.append(imageBuilder)
                                        questionHtml.append(imageBuilder)
                                    }
                                }
                                val answerList = ArrayList<String>()
                                val answerCount = Counter()
                                // Four answers are assumed when none are given.
                                answerCount.value = 4
                                val answers = content.answers
                                if (answers != null && answers.isNotEmpty()) {
                                    answerCount.value = answers.size
                                    var hasText = false
                                    var letterIndex = 0
                                    for (answer in answers) {
                                        val trimmed = answer.trim()
                                        val answerBuilder = StringBuilder()
                                        val length = trimmed.length
                                        if (length > 0) hasText = true
                                        // empty answers are kept only while no answer had text yet
                                        if (!hasText || length != 0) {
                                            val db = fragment.countdownTimer
                                            val parts: ArrayList<String> = if (db != null) {
                                                db.linkifyWords(fragment.requireContext(), trimmed)
                                            } else {
                                                val pair = ArrayList<String>()
                                                pair.add(trimmed)
                                                pair.add(trimmed)
                                                pair
                                            }
                                            // A two-part result supplies the answer-view text
                                            // first and the listing text second. Any other size
                                            // falls back to the trimmed answer with strike tags
                                            // removed.
                                            if (parts.size == 2) {
                                                answerBuilder.append(parts[0])
                                                if (fragment.isAudioReady) {
                                                    questionHtml.append("<p class='questionMulti'>")
                                                    // The letter comes from letterIndex + 65: the first
                                                    // kept answer is "A", the third is "C". Skipped
                                                    // answers use no letter.
                                                    questionHtml.append((letterIndex + 65).toChar().toString())
                                                    questionHtml.append(". ")
                                                    questionHtml.append(parts[1])
                                                    questionHtml.append("</p>")
                                                    letterIndex++
                                                }
                                            } else {
                                                answerBuilder.append("<.?strike>".toRegex().replace(trimmed, ""))
                                                if (fragment.isAudioReady) {
                                                    questionHtml.append("<p class='questionMulti'>")
                                                    questionHtml.append((letterIndex + 65).toChar().toString())
                                                    questionHtml.append(". ")
                                                    questionHtml.append("<.?strike>".toRegex().replace(trimmed, ""))
                                                    questionHtml.append("</p>")
                                                    letterIndex++
                                                }
                                            }
                                        }
                                        // Each answer adds one entry, empty when skipped, so
                                        // answerList always matches the answer count.
                                        answerList.add(answerBuilder.toString())
                                    }
                                }
                                questionHtml.append("</div>")
                                // One runnable per question is posted to the UI thread. All of
                                // them share the same number counter.
                                fragment.requireActivity().runOnUiThread(
                                    AnswerViewRunnable(fragment, titleBuilder, answerList, answerCount, content, index, number)
                                )
                            }
                        }
                        fragment.subHtml = questionHtml.toString()
                    }
                    html = builder.toString()
                }
                fragment.mainHtml = html
                val kind = fragment.question?.kind ?: ""
                val layoutType = fragment.utils.getQuestionType(kind)
                // Layout types 1 and 2 hide the extra view. Type 2, and type 1 with display mode
                // 0, also stretch it to full height. The visibility set here is replaced a few
                // lines below, so only the height change lasts.
                if (layoutType != 2 && layoutType != 1) {
                    fragment.binding!!.layoutWebview.visibility = View.VISIBLE
                } else if (layoutType == 1 && fragment.prefs.getTypeChoiceAnswer() != 0) {
                    fragment.binding!!.layoutWebview.visibility = View.GONE
                } else {
                    fragment.binding!!.layoutWebview.visibility = View.GONE
                    fragment.binding!!.layoutWebview.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                val visibility = if (fragment.isDetailOpen) View.VISIBLE else View.GONE
                fragment.binding!!.viewSeperate.visibility = visibility
                fragment.binding!!.layoutWebview.visibility = visibility
                fragment.reloadWebViews()
                val downloads = fragment.pendingDownloads
                // While any download is pending, progress is shown and each download is started.
                // The timer is not started in that case.
                if (downloads != null && downloads.size > 0) {
                    fragment.binding!!.layoutPlaceHolder.visibility = View.VISIBLE
                    fragment.binding!!.pbLoading.visibility = View.VISIBLE
                    val pending = fragment.pendingDownloads
                    if (pending != null && !pending.isEmpty() && fragment.resultListener != null) {
                        for (download in fragment.pendingDownloads!!) {
                            fragment.resultListener!!.download(fragment.currentIndex, fragment.question!!.id!!, download.url, download.type)
                        }
                    }
                } else {
                    var time = fragment.utils.getTimePerQuestion(fragment.kind)
                    // The timer starts only on the first page, outside result mode, at most once
                    // (the flag is then cleared), and only for a non-zero time.
                    if (fragment.currentIndex == 0 && !fragment.isShowAnswer && fragment.isFirstLaunch && time != 0) {
                        if (fragment.kind == "reading comprehension") {
                            val contents = fragment.question?.content
                            // Reading comprehension gets the per-question time once per question.
                            // For example, 60 with 3 questions gives 180.
                            if (contents != null) time *= contents.size
                        }
                        fragment.isFirstLaunch = false
                        fragment.progressListener?.onIdSelected(time)
                    }
                }
            }
            6 -> { (payload as ListenGameFragment).animateWaves() }
/* library internals, provided by the real library; not built:
            7 -> { val reason = payload as ReasonHolder
 // Once the guard flags this class, the flush is skipped. Any throwable is handed to the guard.
 if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                try { EventFlusher.flush(reason) } catch (e: Throwable) { CrashGuard.handle(EventFlusher::class.java, e) }
            } }
            8 -> { sendAppEvents() }
            9 -> { val appId = payload as String
 if (!CrashGuard.isCrashing(DeviceSession::class.java)) {
          try {
            val parameters = Bundle()
            val identifiers = AttributionLookup.get(SdkSettings.getApplicationContext())
            val normalized = JSONArray()
            val model = Build.MODEL
            // The array order is model, attribution id or "", "0", device flag "1"/"0", then the
            // locale.
            normalized.put(model ?: "")
            if (identifiers?.attributionId() != null) normalized.put(identifiers.attributionId())
            else normalized.put("")
            normalized.put("0")
            normalized.put(if (ViewTreeHelper.isDeviceFlagged()) "1" else "0")
            var locale: Locale? = null
            try {
                locale = SdkSettings.getApplicationContext().resources.configuration.locale
            } catch (exception: Exception) { }
            if (locale == null) locale = Locale.getDefault()
            // The locale is written as language_country, for example "en_US". The default locale
            // is used if the configuration's locale cannot be read.
            normalized.put(locale!!.language + "_" + locale.country) // locale + country
            val hash = normalized.toString()
            parameters.putString("device_session_id", DeviceSession.id())
            parameters.putString("extinfo", hash)
            val publishUrl = String.format(Locale.US, "%s/app_indexing_session", appId)
            val request = GraphRequestData(
                null,
                publishUrl,
                parameters,
                HttpMethod.POST,
                null
            )
            val response = request.execute()
            val result = response.jsonObject
            val appIndexingEnabled = DeviceSession.appIndexingEnabled
            // Indexing is enabled only when the response JSON has is_app_indexing_enabled set to
            // true. A missing response disables it.
            appIndexingEnabled.set(result != null && result.optBoolean("is_app_indexing_enabled", false))
            // When disabled, the cache is dropped. When enabled, the store is cleared. sent is
            // reset either way.
            if (!appIndexingEnabled.get()) DeviceSession.cache = null
            else DeviceSession.store?.clear()
            DeviceSession.sent = false
          } catch (e: Throwable) { CrashGuard.handle(DeviceSession::class.java, e) } } }
            10 -> { val fragment = payload as IndexHolder
 if (!CrashGuard.isCrashing(IndexHolder::class.java)) {
                try { fragment.flush() } catch (e: Throwable) { CrashGuard.handle(IndexHolder::class.java, e) }
            } }
            11 -> { val fragment = payload as ViewScanner
 if (!CrashGuard.isCrashing(ViewScanner::class.java)) { try {
                val ref = fragment.activity
                try {
                    val root: View? = ViewTreeHelper.rootView(ref.get() as Activity?)
                    val activity: Activity? = ref.get() as Activity?
                    if (root != null && activity != null) {
                        for (v in ViewHierarchy.children(root)) {
                            if (ViewFilter.isIgnored(v)) continue
                            val text: String = ViewHierarchy.textOf(v)
                            // Only views with 1 to 300 characters of text are recorded.
                            if (text.isNotEmpty() && text.length <= 300)
                                ViewSink.record(v, root, activity.localClassName)
                        }
                    }
                } catch (e: Exception) {} } catch (e: Throwable) { CrashGuard.handle(ViewScanner::class.java, e) } } }
            12 -> { OptionSetter.apply(payload as OptionSetter) }
            13 -> { val fragment = payload as FlagHolder
            val result = FlagChecker.check(fragment.value)
            fragment.target.onChecked(result) }
            // the task carries no work beyond its type check
            14 -> { payload as PendingTask }
            15 -> { (payload as ScreenFragment).onDelayedRun() }
            16 -> { val fragment = payload as ScheduleHolder
 fragment.queue.schedule(b0_2(18, fragment)) }
            17 -> { (payload as CarouselLayoutManager).s0() }
            19 -> { val fragment = payload as SheetHolder
 fragment.flag = false
            val dragHelper = (fragment.behavior as SideSheetBehavior<*>).i
            if (dragHelper != null && dragHelper.continueSettling())
                fragment.run(fragment.target)
            else {
                val behavior = fragment.behavior as SideSheetBehavior<*>
                if (behavior.h == 2) behavior.A(fragment.target)
            } }
            20 -> { (payload as ClickHandler).show(true) }
            21 -> { val fragment = payload as ClickDebouncer
 val showing = fragment.view.isPopupShowing
                fragment.show(showing)
                // flag keeps the popup state that was read before show ran.
                fragment.flag = showing }
            22 -> { (payload as TextInputLayout).Q.requestLayout() }
            23 -> { flushCacheEntry() }
            24 -> { val fragment = payload as ListenerHolder
 fragment.dispatch(false) }
            25 -> { persistQueue() }
            26 -> { val fragment = payload as e0_2
 Log.w("FirebaseMessaging",
                    "Service took too long to process intent: " + fragment.a.action
                        + " finishing.")
            fragment.b.d(null) }
            27 -> { val fragment = payload as RetryHolder
 fragment.clear()
            // Both checks are read on this thread before the runnable is posted.
            val sentCheck = fragment.policy.check(true)
            val receivedCheck = fragment.policy.check(false)
            fragment.handler.post(
                RetryRunnable(
                    fragment, sentCheck, receivedCheck,
                )
            ) }
            // A null payload does nothing.
            28 -> { val fragment = payload as DownloadHolder?
 fragment?.fail(DownloadError.ENQUEUE_NOT_SUCCESSFUL) }
            else -> { val processor = payload as PriorityQueueProcessor
            if (processor.isActive()) {
                // isActive is checked again after canAccept, so a processor stopped in between
                // reads nothing.
                if (processor.downloadManager.canAccept() && processor.isActive()) {
                    // The pending list is read under processor.lock. A read failure is logged and
                    // treated as an empty list, which leads to the backoff.
                    val entries = synchronized(processor.lock) {
                        try {
                            processor.downloadProvider.database.getPendingSorted(processor.prioritySort)
                        } catch (exception: Exception) {
                            val logger = processor.logger
                            if (logger.enabled) {
                                Log.d(logger.tag(), "PriorityIterator failed access database", exception)
                            }
                            emptyList()
                        }
                    }
                    // Nothing is tried when the database gave no entries or there is no network at
                    // all. That still counts as skipped, so the backoff below grows.
                    var skipped = entries.isEmpty() || !processor.networkInfoProvider.isNetworkAvailable()
                    if (!skipped) {
                        val last = entries.lastIndex
                        // stays set unless at least one download could be started
                        skipped = true
                        if (last >= 0) {
                            var index = 0
                            // Entries are visited in priority order, each at most once. The walk
                            // ends at the last index or as soon as the manager stops accepting.
                            // For example, with 5 entries and room for 2, only the first two
                            // eligible ones start.
                            while (processor.downloadManager.canAccept() && processor.isActive()) {
                                val download = entries[index]
                                val entry = download as DownloadInfo
                                val bypassNetwork = NetworkUtils.isLocalUrl(entry.url)
                                // This parses as (!bypassNetwork && !available) || !active. A
                                // local URL ignores network loss, but a processor that is no
                                // longer active stops the walk for every entry.
                                if (!bypassNetwork && !processor.networkInfoProvider.isNetworkAvailable() || !processor.isActive()) break
                                // A global network type overrides each download's own setting
                                // unless it is GLOBAL_OFF. A download whose own type is also
                                // GLOBAL_OFF is treated as ALL.
                                val networkPolicy =
                                    if (processor.globalNetworkType != NetworkPolicy.GLOBAL_OFF) processor.globalNetworkType
                                    else if (entry.networkType == NetworkPolicy.GLOBAL_OFF) NetworkPolicy.ALL
                                    else entry.networkType
                                val context = processor.networkInfoProvider.context as Context
                                var networkAllowed = false
                                // The checks run from strict to loose: WIFI_ONLY needs a connected
                                // Wi-Fi network, UNMETERED needs an active network that is not
                                // metered, and ALL needs any usable network. Any other policy is
                                // never allowed here.
                                if (networkPolicy == NetworkPolicy.WIFI_ONLY) {
                                    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetworkInfo = connectivity.activeNetworkInfo
                                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected &&
                                        activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) networkAllowed = true
                                }
                                if (!networkAllowed && networkPolicy == NetworkPolicy.UNMETERED) {
                                    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    if (!connectivity.isActiveNetworkMetered) networkAllowed = true
                                }
                                if (!networkAllowed) {
                                    networkAllowed = networkPolicy == NetworkPolicy.ALL && NetworkUtils.isNetworkAvailable(context)
                                }
                                // This fires whenever the policy check fails, including for local
                                // URLs, which the next check still starts.
                                if (!networkAllowed) processor.listenerCoordinator.listener.onDownloadQueued(download)
                                if (bypassNetwork || networkAllowed) {
                                    // An id the manager already holds is not started again. It
                                    // still clears skipped, because the entry was eligible.
                                    if (!processor.downloadManager.contains(entry.id) && processor.isActive()) {
                                        processor.downloadManager.start(download)
                                    }
                                    skipped = false
                                }
                                if (index == last) break
                                index++
                            }
                        }
                    }
                    // The backoff goes from 500 ms straight to 60000 ms and then doubles: 60000,
                    // 120000, 240000. The log shows this in whole minutes (1, 2, 4), truncated.
                    if (skipped) {
                        processor.backoff =
                            if (processor.backoff == 500L) 60000L
                            else processor.backoff * 2L
                        processor.logger.debug(
                            "PriorityIterator backoffTime increased to " + TimeUnit.MILLISECONDS.toMinutes(
                                processor.backoff
                            ) + " minute(s)"
                        )
                    }
                }
                // The processor resumes whenever it is still active, whether or not any download
                // started.
                if (processor.isActive()) processor.resume()
            } }
        }
    }

    private fun sendAppEvents() {
        val parameters = payload as GraphRequestData
        // The path must split into exactly two segments, such as "a/b". Any other shape sends
        // nothing.
        val components = parameters.path?.split("/")
        if (components == null || components.size != 2) {
            SdkSettings.isLoggingEnabled(LogCategory.DEVELOPER_ERRORS)
            return
        }
        // If the credentials were never set, reading them throws. The method then returns before
        // any event is built or any queued event is touched.
        val urlString = try {
            EventStore.credentials.host + "/capi/" + EventStore.credentials.id + "/events"
        } catch (e: UninitializedPropertyAccessException) {
            SdkSettings.isLoggingEnabled(LogCategory.DEVELOPER_ERRORS)
            return
        }

        var builtEvents: List<Map<String, Any?>>? = null
        val body = parameters.body
        if (body != null) {
            val eventsMap = JsonUtils.toMap(body).toMutableMap()
            // The events replace any "custom_events" key already in the body.
            eventsMap["custom_events"] = parameters.events as Any
            // text of the request, only built for logging
            val stringBuilder = StringBuilder()
            for (key in eventsMap.keys) {
                stringBuilder.append(key)
                stringBuilder.append(" : ").append(
                            eventsMap[key]
                        )
                stringBuilder.append(System.getProperty("line.separator"))
            }
            SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)

            val userData = LinkedHashMap<String, Any?>()
            val appData = LinkedHashMap<String, Any?>()
            val customEvents = ArrayList<Map<String, Any?>>()
            val commonData = LinkedHashMap<String, Any?>()
            // The body must hold a string "event". A missing or non-string value throws here.
            val eventName = eventsMap["event"] as String
            val eventKind = when (eventName) {
                "MOBILE_APP_INSTALL" -> EventKind.MOBILE_APP_INSTALL
                "CUSTOM_APP_EVENTS" -> EventKind.CUSTOM
                else -> EventKind.OTHER
            }
            // For an event that is neither an install nor a custom event, nothing is built,
            // builtEvents stays null and no request is made.
            if (eventKind != EventKind.OTHER) {
                for ((key, value) in eventsMap) {
                    // Keys that match a UserAppField go to user data or app data by their mapping.
                    // Keys with no mapping are dropped.
                    val field = UserAppField.values().firstOrNull { it.rawValue == key }
                    if (field != null) {
                        val mapping = ParameterMappings.userAppData[field]
                        if (mapping != null) {
                            // section 0 holds user data, section 1 app data
                            when (mapping.section.ordinal) {
                                0 -> if (field == UserAppField.USER_DATA) {
                                    try {
                                        // USER_DATA holds a JSON object string whose entries are
                                        // merged in. Malformed JSON leaves userData as it was.
                                        userData.putAll(JsonUtils.toMap(JSONObject(value as String)))
                                    } catch (e: JSONException) {
                                        SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)
                                    }
                                } else {
                                    ParameterMappings.userAppData[field]?.field?.let { userData[it.rawValue] = value }
                                }
                                1 -> ParameterMappings.userAppData[field]?.field?.let { appData[it.rawValue] = value }
                            }
                        }
                    } else {
                        val isCustomEvents = key == "custom_events"
                        val isString = value is String
                        // Only a custom event whose "custom_events" value is a string gets parsed.
                        // Every other unmatched key is kept only if it names a CommonField.
                        if (eventKind != EventKind.CUSTOM || !isCustomEvents || !isString) {
                            val commonField = CommonField.values().firstOrNull { it.rawValue == key }
                            if (commonField != null) commonData[key] = value
                        } else {
                            val appEvents = value as String
                            val parsedEvents = ArrayList<Map<String, Any?>>()
                            val convertedEvents: List<Map<String, Any?>>? = run convert@{
                                try {
                                    // The value is a JSON array of strings, each one a JSON
                                    // object. A single parse failure drops all custom events of
                                    // this request.
                                    for (eventText in JsonUtils.toStringList(JSONArray(appEvents))) {
                                        parsedEvents.add(JsonUtils.toMap(JSONObject(eventText)))
                                    }
                                } catch (e: JSONException) {
                                    SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)
                                    return@convert null
                                }
                                if (parsedEvents.isEmpty()) return@convert null
                                val result = ArrayList<Map<String, Any?>>()
                                for (event in parsedEvents) {
                                    val customData = LinkedHashMap<String, Any?>()
                                    val eventData = LinkedHashMap<String, Any?>()
                                    for (eventKey in event.keys) {
                                        val eventField = CustomEventField.values().firstOrNull { it.rawValue == eventKey }
                                        val eventMapping = ParameterMappings.customEvents[eventField]
                                        if (eventField != null && eventMapping != null) {
                                            val section = eventMapping.section
                                            // Fields with a section go into custom_data only when
                                            // that section is CUSTOM_DATA. Fields without a
                                            // section become top-level keys, and of those only the
                                            // event name and the event time are kept.
                                            if (section != null) {
                                                if (section == CustomSection.CUSTOM_DATA) {
                                                    customData[eventMapping.field.rawValue] =
                                                        ParameterMappings.transformValue(eventKey, event[eventKey] as Any) as Any
                                                }
                                            } else {
                                                try {
                                                    val targetKey = eventMapping.field.rawValue
                                                    val converted: Any
                                                    if (eventField == CustomEventField.EVENT_NAME && event[eventKey] as String? != null) {
                                                        var name = event[eventKey] as String
                                                        // Standard event names are replaced by their mapped
                                                        // raw value. Other names pass through unchanged.
                                                        if (ParameterMappings.standardEventNames.containsKey(name)) {
                                                            name = ParameterMappings.standardEventNames[name]?.rawValue ?: ""
                                                        }
                                                        converted = name
                                                    } else {
                                                        // The event time must be an Int. A value of another
                                                        // type throws ClassCastException, and that field is
                                                        // skipped.
                                                        if (eventField != CustomEventField.EVENT_TIME || event[eventKey] as Int? == null) continue
                                                        converted = ParameterMappings.transformValue(eventKey, event[eventKey] as Any) as Any
                                                    }
                                                    eventData[targetKey] = converted
                                                } catch (e: ClassCastException) {
                                                    e.stackTraceToString()
                                                    SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)
                                                }
                                            }
                                        }
                                    }
                                    // custom_data is added only when at least one field landed in
                                    // it.
                                    if (customData.isNotEmpty()) eventData["custom_data"] = customData
                                    result.add(eventData)
                                }
                                result
                            }
                            if (convertedEvents != null) customEvents.addAll(convertedEvents)
                        }
                    }
                }
            }
            if (eventKind != EventKind.OTHER) {
                val installTimestamp = eventsMap["install_timestamp"]
                val sharedData = LinkedHashMap<String, Any?>()
                // Shared keys are inserted in this order: action_source, user_data, app_data, then
                // the common fields. A common field with the same name overwrites an earlier key.
                sharedData["action_source"] = "app"
                sharedData["user_data"] = userData
                sharedData["app_data"] = appData
                sharedData.putAll(commonData)
                builtEvents = when (eventKind) {
                    // An install is sent only when the body has install_timestamp. Without it
                    // nothing is queued.
                    EventKind.MOBILE_APP_INSTALL -> if (installTimestamp != null) {
                        val installEvent = LinkedHashMap<String, Any?>()
                        installEvent.putAll(sharedData)
                        installEvent["event_name"] = "MobileAppInstall"
                        installEvent["event_time"] = installTimestamp
                        listOf(installEvent)
                    } else null
                    EventKind.CUSTOM -> if (customEvents.isNotEmpty()) {
                        val mergedEvents = ArrayList<Map<String, Any?>>()
                        for (event in customEvents) {
                            val merged = LinkedHashMap<String, Any?>()
                            // Each event's own keys are put last, so they override the shared
                            // ones.
                            merged.putAll(sharedData)
                            merged.putAll(event)
                            mergedEvents.add(merged)
                        }
                        mergedEvents
                    } else null
                    else -> null
                }
            }
        }

        if (builtEvents != null) {
            //append events
            EventStore.events.addAll(builtEvents)
            val startIndex =
                maxOf(0, EventStore.events.size - 1000)
            //trim events
            if (startIndex > 0) EventStore.events = EventStore.events.drop(startIndex).toMutableList()

            //get events
            val eventCount = minOf(EventStore.events.size, 10)
            // At most the 10 oldest events go out per call. With 23 queued, 10 are sent and 13
            // stay.
            val listEvents = EventStore.events.slice(0 until eventCount)
            // The batch leaves the queue before the request. Only the callback receives it back,
            // and an IOException other than UnknownHostException reaches no callback.
            EventStore.events.subList(0, eventCount).clear() //remove events from array
            val eventsList = JSONArray(listEvents)

            val postParam = LinkedHashMap<String, Any?>()
            postParam["data"] = eventsList
            postParam["accessKey"] = EventStore.credentials.accessKey

            //send events
            val paramJson = JSONObject(postParam)
            paramJson.toString(2)
            SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)
            val sendParams = paramJson.toString()
            val headers = mapOf("Content-Type" to "application/json")
            val callback = ResponseCallback(0, listEvents)
            try {
                val conn = URL(urlString).openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                for (key in headers.keys) conn.setRequestProperty(key, headers[key])
                // This is always true here, since the method was set to POST just above.
                conn.doOutput = conn.requestMethod == "POST" || conn.requestMethod == "PUT"
                // Only the connect timeout is set, at 60 s.
                conn.connectTimeout = 60000
                val outStream = BufferedOutputStream(conn.outputStream)
                val writer = BufferedWriter(OutputStreamWriter(outStream, "UTF-8"))
                writer.write(sendParams)
                writer.flush()
                writer.close()
                outStream.close()
                val builder = StringBuilder()
                // The body is read only for a code in successCodes. For any other code the
                // callback gets an empty string with that code.
                if (EventStore.successCodes.contains(conn.responseCode)) {
                    BufferedReader(InputStreamReader(conn.inputStream, "UTF-8")).use { reader ->
                        while (true) {
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    }
                }

                val json = builder.toString()
                SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)

                //callback
                callback.onResponse(json, conn.responseCode)
            } catch (ignored: UnknownHostException) {
                SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)
                // An unknown host is reported as code 503 with a null body.
                callback.onResponse(null, 503)
            } catch (ignored: IOException) {
                SdkSettings.isLoggingEnabled(LogCategory.DEVELOPER_ERRORS)
            }
        }
    }
    private fun flushCacheEntry() {
        val entry = payload as com.bumptech.glide.m_2

        var snapshot: Map<String, String>? = null
        (entry.P as AtomicReference<*>).set(null)
        // The mark is read and cleared under the entry's lock, so one set mark yields at most one
        // snapshot. The write happens outside the lock.
        synchronized(entry) {
            val markable = entry.O as AtomicMarkableReference<*>
            if (markable.isMarked) {
                snapshot = (markable.reference as KeysMap).getKeys()
                @Suppress("UNCHECKED_CAST")
                (entry.O as AtomicMarkableReference<KeysMap>).set(markable.reference as KeysMap, false)
            }
        }
        val keys = snapshot
        // Keys are written only when the mark was set. An unmarked reference writes nothing.
        if (keys != null) {
            val writer = entry.Q as MetadataWriter
            (writer.store as MetadataStore).writeKeys(writer.sessionId as String, keys, entry.N)
        }
    }

    private fun persistQueue() {
        val holder = payload as QueueHolder
        // The deque is locked for the whole iteration, so the saved string matches one state of
        // the queue.
        synchronized(holder.items as ArrayDeque<*>) {
            val editor = (holder.prefs as SharedPreferences).edit()
            val key = holder.name as String
            val builder = StringBuilder()
            // Every item is followed by the separator, so a trailing separator is left. For
            // example, ["a","b"] with "," saves "a,b,", and an empty deque saves "".
            for (item in holder.items as ArrayDeque<*>) {
                builder.append(item as String)
                builder.append(holder.separator as String)
            }
            // commit writes synchronously on this thread.
            editor.putString(key, builder.toString()).commit()
*/
        }
    }
}
