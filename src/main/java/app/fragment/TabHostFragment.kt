package app.fragment

import app.banner.events.SelectionCallback

/**
 * The placement test's navigation callback handed to each question page: an option chosen on a
 * page is kept on the test's own copy of that question, where saveAnswers collects it.
 */
class TabHostFragment(private val fragment: PracticeTestFragment) : SelectionCallback {
    override fun onSelection(
        questionPosition: Int, questionIndex: Int, optionIndex: Int,
        selectedValue: String?, selectedText: String?, isCorrect: Boolean
    ) {
        // the page's POS_QUESTION: its question's place in questionList
        val question = fragment.questionList.getOrNull(questionPosition) ?: return
        question.content?.getOrNull(questionIndex)?.chooseAnswer = optionIndex
    }
}
