package app.explain

import android.os.Bundle
import app.practice.ExplainQuestionFragment

/**
 * Builds an explanation page of a question's explanation tabs: the HTML and font size go in the
 * arguments the page reads (EXPLAIN_CONTENT, FONT_SIZE), the up to three speaker audio files are
 * set on the page, which shows a speaker icon for each non-empty path. The page keeps its own
 * background colour, so backgroundColor is not passed on.
 */
object ExplainFragmentFactory {
    @JvmStatic
    fun newInstance(
        content: String, fontSize: String, backgroundColor: String?,
        audio1: String, audio2: String, audio3: String
    ): ExplainQuestionFragment {
        val fragment = ExplainQuestionFragment()
        fragment.arguments = Bundle().apply {
            putString("EXPLAIN_CONTENT", content)
            putString("FONT_SIZE", fontSize)
        }
        fragment.speaker1Audio = audio1
        fragment.speaker2Audio = audio2
        fragment.speaker3Audio = audio3
        return fragment
    }
}
