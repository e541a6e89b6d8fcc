package factory

import android.os.Bundle
import app.banner.events.DoubleTapListener
import app.banner.events.DownloadCallback
import app.banner.events.IdCallback
import app.banner.events.SelectionCallback
import app.exam.callback2.ExamQuestionFragment
import dispatch.CallbackDispatcher

/**
 * The page of one listening or reading question of a test, with the arguments it reads (the
 * question itself is read from the question cache under exam_practice_child_<fragmentPosition>) and
 * the test's listeners: next page, chosen answer, audio of a page that is not shown, jump to a
 * page, tool bar on scroll, and the media downloads.
 */
object ExamQuestionFactory {
    @JvmStatic
    fun newInstance(
        sizeContentBefore: Int, partName: String, contentKind: String, questionPosition: Int, fragmentPosition: Int,
        isShowAnswer: Boolean, fontSize: String, questionNumber: Int, questionPart: Int,
        navigationListener: DoubleTapListener?, answerListener: SelectionCallback?, audioProgressListener: IdCallback?,
        progressListener: IdCallback?, scrollListener: CallbackDispatcher?, stateListener: IdCallback?,
        downloadListener: DownloadCallback?
    ): ExamQuestionFragment {
        val fragment = ExamQuestionFragment()
        fragment.arguments = Bundle().apply {
            putInt("SIZE_CONTENT_BEFORE", sizeContentBefore)
            putString("PART_NAME", partName)
            putString("CONTENT_KIND", contentKind)
            putInt("POS_QUESTION", questionPosition)
            putInt("POS_FRAGMENT", fragmentPosition)
            putBoolean("IS_SHOW_ANSWER", isShowAnswer)
            putString("FONT_SIZE", fontSize)
            putInt("QUESTION_NUMBER", questionNumber)
            putInt("QUESTION_PART", questionPart)
        }
        fragment.navigationListener = navigationListener
        fragment.answerListener = answerListener
        fragment.audioProgressListener = audioProgressListener
        fragment.progressListener = progressListener
        fragment.scrollListener = scrollListener
        fragment.stateListener = stateListener
        fragment.downloadListener = downloadListener
        return fragment
    }
}
