package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.adapter.ExamPagerAdapter2
import app.banner.events.DoubleTapListener
import app.banner.events.DownloadCallback
import app.banner.events.IdCallback
import app.banner.events.ScrollCallback
import app.banner.events.SelectionCallback
import app.exam.callback2.ExamPartDescFragment
import app.language.AppPreferences
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import factory.ExamQuestionFactory
import question.cache.QuestionDBItem

/**
 * The online test's pages (MireNorPracticeFragment) on the exam part's pager adapter, built as the
 * mini test builds its own: per content of each part one description page, then one page per
 * question, each question stored under exam_practice_child_<page> where its page reads it. The
 * text size is the saved one (sizes 10 to 31 by index). The question pages report scrolling only
 * to a dispatcher (ExamQuestionFactory's scrollListener), so visibilityListener is not handed on.
 */
@Suppress("UNUSED_PARAMETER")
fun ExamAdapter(
    context: Context,
    fm: FragmentManager,
    parts: List<ExamJSONObject.Part>,
    showAnswer: Boolean,
    downloadListener: DownloadCallback,
    answerListener: IdCallback,
    partAnswerListener: SelectionCallback,
    visibilityListener: ScrollCallback,
    nextPageListener: DoubleTapListener
): ExamPagerAdapter2 {
    val fontSize = (10 + AppPreferences(context).fontSize).toString()
    val pages = ArrayList<Fragment>()
    var pageIndex = 0
    var sectionIndex = 0
    var sizeBefore = 0
    for (part in parts) {
        val name = part.name ?: ""
        for (content in part.content ?: continue) {
            val kind = content.kind ?: ""
            val questions = content.questions ?: continue
            pages.add(ExamPartDescFragment.newInstance(sectionIndex, fontSize, kind, nextPageListener))
            sectionIndex++
            pageIndex++
            for ((index, question) in questions.withIndex()) {
                QuestionDB.insert(context, QuestionDBItem("exam_practice_child_$pageIndex", Gson().toJson(question)))
                pages.add(
                    ExamQuestionFactory.newInstance(
                        sizeBefore, name, kind, index, pageIndex, showAnswer, fontSize,
                        pageIndex - sectionIndex + 1, sectionIndex, nextPageListener, partAnswerListener,
                        answerListener, null, null, null, downloadListener
                    )
                )
                pageIndex++
                sizeBefore += question.content?.size ?: 0
            }
        }
    }
    return ExamPagerAdapter2(fm, pages)
}
