package app.fragment

import app.banner.events.SelectionCallback

/**
 * The placement test's navigation callback handed to each question page: an option chosen on a
 * page is kept on the test's own copy of that question, where saveAnswers collects it.
 */
class TabHostFragment(private val fragment: PracticeTestFragment) : SelectionCallback {
    override fun onSelection(
        questionId: Int, questionIndex: Int, optionIndex: Int,
        selectedValue: String?, selectedText: String?, isCorrect: Boolean
    ) {
        val question = fragment.questionList.firstOrNull { it.id == questionId } ?: return
        question.content?.getOrNull(questionIndex)?.chooseAnswer = optionIndex
    }
}
