package app.notebook.listener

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
import java.io.File
import java.net.URL
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import app.practice.TextContent
import app.practice.PracticeQuestionFragment
import app.practice.ExplainQuestionFragment
import app.practice.AnswerViewRunnable
import app.player.PracticeQuestionChildFragment
import app.adapter.ExamPagerAdapter
import app.language.AppUtils
import app.language.AudioPlayer
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import app.seekbar.SeekBarChangeListener
import app.listening.ListenGameFragment
import app.adapter3.NotebookAdapter
import app.fetch.queue.PriorityQueueProcessor

/**
 * A Runnable that picks its work by taskKind and casts payload to the type that branch expects. A
 * mismatched payload throws ClassCastException when run. Kinds 0 to 6 are the app's; the library
 * kinds merged into this class stand in DispatchTask.library-kinds.txt.
 */
class DispatchTask(val taskKind: Int, val payload: Any?) : Runnable {

    override fun run() {
        when (taskKind) {
            0 -> { val fragment = payload as DetailNotebookFragment
 // Setup runs only while the fragment is attached. Listeners are attached under a second check.
 if (fragment.isAdded) {

                fragment.audioHelper = AudioPlayer(fragment.requireActivity())
                fragment.textToSpeech = TextToSpeech(fragment.requireContext(), TtsInitListener(fragment, 1))

                fragment.theoryAdapter = NotebookAdapter(
                    fragment.requireContext(), fragment.listWord, fragment.onItemClickListener, fragment.onCardClickListener,
                    fragment.onCreateClickListener, fragment.onWordClickListener, fragment.onSpeakListener
                )

                fragment.binding!!.recycler.apply {
                    layoutManager = LinearLayoutManager(fragment.requireContext())
                    setHasFixedSize(true)
                    adapter = fragment.theoryAdapter
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }

                // An empty word list selects the other visibility state.
                if (fragment.listWord.size == 0) fragment.updateViewVisibility(false, true, false)
                else fragment.updateViewVisibility(true, false, false)
            }

            if (fragment.isAdded) {

                fragment.binding!!.apply {

                    header.root.setOnClickListener(NotebookClickListener(fragment, 0))

                    back.setOnClickListener(NotebookClickListener(fragment, 1))

                    add.setOnClickListener(NotebookClickListener(fragment, 2))

                    more.setOnClickListener(NotebookClickListener(fragment, 3))

                    speak.setOnClickListener(NotebookClickListener(fragment, 4))
                }
            }
 }
            1 -> { (payload as OnBoarding1Fragment).animateStep(2, true) }
            2 -> { val fragment = payload as PartDescriptionFragment
 fragment.prefs().setFlag("descScreen", false)
                // The guide is skipped for the nine listed kinds. A null part still shows it.
                if (fragment.part?.kind != "read a text aloud" && fragment.part?.kind != "describe a picture" &&
                    fragment.part?.kind != "respond to questions (1)" && fragment.part?.kind != "respond to questions (2)" &&
                    fragment.part?.kind != "propose a solution" && fragment.part?.kind != "express an opinion" &&
                    fragment.part?.kind != "write a sentence" && fragment.part?.kind != "respond a request" &&
                    fragment.part?.kind != "write an opinion essay") fragment.showGuide(0)
            }
            3 -> { val fragment = payload as PracticeQuestionFragment
                if (fragment.currentIndex == 0) fragment.showAnswerPage(true)
                if (!fragment.isAudioStarted) {
                    fragment.setDetailVisibility(0, false)
                    // Nothing is built until the answer panel has a height above 0.
                    if (fragment.answerPanelHeight > 0) {
                        fragment.isAudioStarted = true
                        // isWordLoaded makes this page build run only once per fragment.
                        if (!fragment.isWordLoaded && fragment.isAdded) {
                            fragment.isWordLoaded = true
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
                            val group = AppUtils.getPartGroup(fragment.examJsonKind)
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
                                            content = if (fragment.theoryDb != null && fragment.downloadList!![index].label != fragment.getString(R.string.translation)) {
                                                try { "<div class=\"explain_question2\">${fragment.theoryDb!!.highlightWords(fragment.requireContext(), content, true, false, fragment.prefs().fontSizeValue())}</div>" }
                                                catch (e: IllegalStateException) { "<div class=\"explain_question2\">$content</div>" }
                                            } else "<div class=\"explain_question2\">$content</div>"
                                            val frag = ExplainQuestionFragment.newInstance(content, fragment.fontSize, fragment.backgroundColor, "", "", "")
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
                                            content = if (fragment.theoryDb != null) {
                                                try { "<div class=\"explain_question2\">${fragment.theoryDb!!.highlightWords(fragment.requireContext(), content, true, false, fragment.prefs().fontSizeValue())}</div>" }
                                                catch (e: IllegalStateException) { content }
                                            } else content
                                            val frag = ExplainQuestionFragment.newInstance(content, fragment.fontSize, fragment.backgroundColor, "", "", "")
                                            special.add(frag); fragments.add(frag)
                                            labels.add(fragment.downloadList!![index].label)
                                        }
                                    }
                                }
                            }
                            fragment.pagerAdapter = ExamPagerAdapter(fragment.childFragmentManager, fragments, labels, 2)
                            (fragment.binding!!.contentBinding.pager as BottomSheetViewPager).adapter = fragment.pagerAdapter
                            (fragment.binding!!.contentBinding.pager as BottomSheetViewPager).offscreenPageLimit = fragments.size
                            (fragment.binding!!.contentBinding.pager as BottomSheetViewPager).addOnPageChangeListener(TabLayoutOnPageChangeListener(fragment.binding!!.contentBinding.tabs as TabLayout))
                            (fragment.binding!!.contentBinding.tabs as TabLayout).setupWithViewPager(fragment.binding!!.contentBinding.pager as BottomSheetViewPager)
                            (fragment.binding!!.contentBinding.tabs as TabLayout).tabMode = if (fragments.size == 3) 1 else 0
                        }
                        fragment.updateDetailState(if (fragment.isAudioStarted) 1 else 0)
                    }
                }
            }
            4 -> { (payload as PracticeRouteFragment).navController().navigateUp() }
            5 -> { val fragment = payload as PracticeQuestionChildFragment
                val html: String
                if (!fragment.isAdded) {
                    html = ""
                } else {
                    val builder = StringBuilder()
                    fragment.pendingDownloads = ArrayList()
                    fragment.audioDownloadCount = 0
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
                                                val path = "$filesDir/$imageFolder/${id}_${fragment.appUtils().fileNameFromUrl(url)}"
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
                                    val db = fragment.theoryDb
                                    if (db != null) {
                                        try {
                                            // Text-only passages are highlighted. If highlighting
                                            // fails, the raw text is kept.
                                            passage = db.highlightWords(fragment.requireContext(), passage, false, false, fragment.prefs().fontSizeValue())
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
                                    val path = "$filesDir/$imageFolder/${id}_${fragment.appUtils().fileNameFromUrl(trimmed)}"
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
                                    builder.append("<img style='width: 100%' src=").append(trimmed).append("/>")
                                }
                            }
                        }
                        val audio = general.audio
                        // Remote audio is counted and queued for download. Local audio is shown
                        // and prepared right away.
                        if (audio != null && audio.length != 0) {
                            if (audio.trim().indexOf("http") == 0) {
                                fragment.audioDownloadCount++
                                fragment.pendingDownloads!!.add(PracticeDownloadObject(fragment.audioFolder, audio.trim()))
                            } else {
                                fragment.binding!!.audioLayout.visibility = View.VISIBLE
                                val audioPath = audio.trim()
                                fragment.audioPath = audioPath
                                fragment.prepareAudio(audioPath, true)
                            }
                            // The seek bar runs from 0 to 100.
                            fragment.binding!!.seekBar.max = 100
                            fragment.binding!!.seekBar.setOnSeekBarChangeListener(SeekBarChangeListener(5, fragment))
                        } else {
                            fragment.binding!!.audioLayout.visibility = View.GONE
                        }
                    }
                    fragment.binding!!.container.removeAllViews()
                    fragment.chooseAnswerList = ArrayList()
                    run contents@{
                        // With no content, questionHtml keeps its old value and the container
                        // stays empty.
                        val contents = fragment.question?.content ?: return@contents
                        val questionHtml = StringBuilder()
                        if (contents.isNotEmpty()) {
                            // shared with the runnables so the question numbering can continue there
                            val number = Ref.IntRef()
                            number.element = 1
                            val size = contents.size
                            for ((index, content) in contents.withIndex()) {
                                val titleBuilder = StringBuilder()
                                titleBuilder.append("<div class='stringTitle'>")
                                questionHtml.append("<div class='main_question'><div class='title_question'>")
                                // Numbers are shown only when there is more than one question.
                                if (size > 1) {
                                    titleBuilder.append("<div class='number-question'>")
                                    titleBuilder.append(number.element)
                                    titleBuilder.append("</div>")
                                    questionHtml.append("<div class='number-question'>")
                                    questionHtml.append(number.element)
                                    questionHtml.append("</div>")
                                }
                                val questionText = content.question
                                if (questionText != null) {
                                    // A detached fragment stops the rest of the questions, not
                                    // only this one.
                                    if (!fragment.isAdded) return@contents
                                    val db = fragment.theoryDb
                                    var text = if (db != null) {
                                        db.highlightWords(fragment.requireContext(), questionText, false, true, fragment.prefs().fontSizeValue())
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
                                            val path = "$filesDir/$imageFolder/${id}_${fragment.appUtils().fileNameFromUrl(trimmed)}"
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
                                            imageBuilder.append("<img style='width: 90%' src=").append(trimmed).append("/>")
                                        }
                                        titleBuilder.append(imageBuilder)
                                        questionHtml.append(imageBuilder)
                                    }
                                }
                                val answerList = ArrayList<String>()
                                val answerCount = Ref.IntRef()
                                // Four answers are assumed when none are given.
                                answerCount.element = 4
                                val answers = content.answers
                                if (answers != null && answers.isNotEmpty()) {
                                    answerCount.element = answers.size
                                    var hasText = false
                                    var letterIndex = 0
                                    for (answer in answers) {
                                        val trimmed = answer.trim()
                                        val answerBuilder = StringBuilder()
                                        val length = trimmed.length
                                        if (length > 0) hasText = true
                                        // empty answers are kept only while no answer had text yet
                                        if (!hasText || length != 0) {
                                            val db = fragment.theoryDb
                                            val parts: ArrayList<String> = if (db != null) {
                                                db.parseAnswer(fragment.requireContext(), trimmed)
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
                                                if (fragment.isMultiAnswer) {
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
                                                if (fragment.isMultiAnswer) {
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
                        fragment.questionHtml = questionHtml.toString()
                    }
                    html = builder.toString()
                }
                fragment.passageHtml = html
                val kind = fragment.question?.kind ?: ""
                val layoutType = fragment.appUtils().getKindLayoutType(kind)
                // Layout types 1 and 2 hide the extra view. Type 2, and type 1 with display mode
                // 0, also stretch it to full height. The visibility set here is replaced a few
                // lines below, so only the height change lasts.
                if (layoutType != 2 && layoutType != 1) {
                    fragment.binding!!.extra.visibility = View.VISIBLE
                } else if (layoutType == 1 && fragment.prefs().getDisplayMode() != 0) {
                    fragment.binding!!.extra.visibility = View.GONE
                } else {
                    fragment.binding!!.extra.visibility = View.GONE
                    fragment.binding!!.extra.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                val visibility = if (fragment.isDetailOpen) View.VISIBLE else View.GONE
                fragment.binding!!.contentView.visibility = visibility
                fragment.binding!!.extra.visibility = visibility
                fragment.reloadWebViews()
                val downloads = fragment.pendingDownloads
                // While any download is pending, progress is shown and each download is started.
                // The timer is not started in that case.
                if (downloads != null && downloads.size > 0) {
                    fragment.binding!!.downloadLayout.visibility = View.VISIBLE
                    fragment.binding!!.progressView.visibility = View.VISIBLE
                    val pending = fragment.pendingDownloads
                    if (pending != null && !pending.isEmpty() && fragment.downloadListener != null) {
                        for (download in fragment.pendingDownloads!!) {
                            fragment.downloadListener!!.startDownload(fragment.currentPageIndex, fragment.question!!.id!!, download.url, download.type)
                        }
                    }
                } else {
                    var time = fragment.appUtils().getTimePerQuestion(fragment.partKind)
                    // The timer starts only on the first page, outside result mode, at most once
                    // (the flag is then cleared), and only for a non-zero time.
                    if (fragment.currentPageIndex == 0 && !fragment.isResultMode && fragment.shouldStartTimer && time != 0) {
                        if (fragment.partKind == "reading comprehension") {
                            val contents = fragment.question?.content
                            // Reading comprehension gets the per-question time once per question.
                            // For example, 60 with 3 questions gives 180.
                            if (contents != null) time *= contents.size
                        }
                        fragment.shouldStartTimer = false
                        fragment.timerListener?.startTimer(time)
                    }
                }
            }
            6 -> { (payload as ListenGameFragment).animateWaves() }
        }
    }
}
