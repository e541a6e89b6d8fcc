/*
 * When run, builds or re-attaches answer-option views for one question, dispatching on mode to one
 * of three host fragments. Each constructor fixes the mode and captures the shared inputs: the
 * title text, the answer list, the content holding the correct and chosen answers, and two Counter
 * objects. Modes 0 and 1 always create a new QuizOptionView, add it to the host's optionThree
 * layout and record it in answerTitleItems. Mode 2 either creates one for bottomLayout and
 * choiceList or, in check mode, moves the existing choices into bottomLayout. Every path
 * increments the shared index counter after its view work, and run must execute on the main thread
 * because it changes views.
 */
package app.practice

import android.util.Log
import android.widget.LinearLayout
import app.base.BaseFragment
import app.player.PracticeQuestionChildFragment
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import refs.Counter
import app.practice.answer.QuizOptionView

// mode selects the host: 0 PracticeQuestionFragment, 1 ReadingListeningQuestionFragment,
// 2 PracticeQuestionChildFragment
class AnswerViewRunnable : Runnable {
    /**
     * Fixed by whichever constructor is used: 0, 1 or 2.
     */
    val mode: Int
    /**
     * Only the PracticeQuestionFragment constructor takes this value from the caller; the other
     * two constructors set it to false.
     */
    val checkMode: Boolean
    val position: Int
    /**
     * Each constructor stores a host whose type matches its mode, so the cast in run agrees with
     * the mode.
     */
    val host: BaseFragment
    /**
     * Only the reference is stored, so the value read is the one current when run executes, not
     * when the runnable was built.
     */
    val myNumberAnswer: Counter
    val content: PracticeJSONObject.Content
    /**
     * Converted to a String only in run, so appends made before the runnable executes are
     * included.
     */
    val stringTitle: StringBuilder
    val listAnswer: ArrayList<String>
    /**
     * Incremented exactly once per run on every branch.
     */
    val index: Counter

    /**
     * Mode 1 constructor; check mode is always off here.
     */
    constructor(
        position: Int,
        fragment: ReadingListeningQuestionFragment,
        myNumberAnswer: Counter,
        content: PracticeJSONObject.Content,
        stringTitle: StringBuilder,
        listAnswer: ArrayList<String>,
        index: Counter
    ) {
        mode = 1
        checkMode = false
        this.position = position
        host = fragment
        this.myNumberAnswer = myNumberAnswer
        this.content = content
        this.stringTitle = stringTitle
        this.listAnswer = listAnswer
        this.index = index
    }

    override fun run() {
        when (mode) {
            0 -> {
                val fragment = host as PracticeQuestionFragment
                val i = position
                val properties = QuizOptionView(fragment.requireContext())
                // Both branches pass the same arguments except for the correct answer. Check mode
                // needs correctAnswer non-null, since the !! throws otherwise, while the other
                // branch treats null as 0. Either way 1 is added, so a stored 2 is passed as 3.
                if (checkMode) {
                    properties.setData(
                        fragment.showTimer,
                        myNumberAnswer.value,
                        fragment.isReviewMode,
                        content.correctAnswer!! + 1,
                        (content.chooseAnswer ?: 0),
                        i,
                        stringTitle.toString(), listAnswer,
                        fragment.answerWebAdapter, fragment.fontSize, fragment.onSpeakerClick,
                        fragment.onReloadClick, fragment.answerSelectedCallback,
                        fragment.prefs.themeValue
                    )
                } else {
                    properties.setData(
                        fragment.showTimer,
                        myNumberAnswer.value,
                        fragment.isReviewMode,
                        (content.correctAnswer ?: 0) + 1,
                        (content.chooseAnswer ?: 0),
                        i,
                        stringTitle.toString(), listAnswer,
                        fragment.answerWebAdapter, fragment.fontSize, fragment.onSpeakerClick,
                        fragment.onReloadClick, fragment.answerSelectedCallback,
                        fragment.prefs.themeValue
                    )
                }
                // binding and answerTitleItems must be non-null here, or the !! throws.
                fragment.binding!!.optionThree.addView(properties)
                fragment.answerTitleItems!!.add(properties)
                index.value++
            }
            1 -> {
                val fragment = host as ReadingListeningQuestionFragment
                val i = position
                // Logging happens only in check mode.
                if (checkMode) Log.d("check_number_answer", "indexContent = $i")
                val properties = QuizOptionView(fragment.requireContext())
                if (checkMode) {
                    properties.setData(
                        fragment.showTimer,
                        myNumberAnswer.value,
                        fragment.isReviewMode,
                        content.correctAnswer!! + 1,
                        (content.chooseAnswer ?: 0),
                        i,
                        stringTitle.toString(), listAnswer,
                        fragment.answerWebAdapter, fragment.fontSize, fragment.onSpeakerClick,
                        fragment.onReloadClick, fragment.answerSelectedCallback,
                        fragment.prefs.themeValue
                    )
                } else {
                    // In mode 1 both branches pass identical arguments, so a null correctAnswer
                    // throws whichever branch runs.
                    properties.setData(
                        fragment.showTimer,
                        myNumberAnswer.value,
                        fragment.isReviewMode,
                        content.correctAnswer!! + 1,
                        (content.chooseAnswer ?: 0),
                        i,
                        stringTitle.toString(), listAnswer,
                        fragment.answerWebAdapter, fragment.fontSize, fragment.onSpeakerClick,
                        fragment.onReloadClick, fragment.answerSelectedCallback,
                        fragment.prefs.themeValue
                    )
                }
                fragment.binding!!.optionThree.addView(properties)
                fragment.answerTitleItems!!.add(properties)
                index.value++
            }
            else -> {
                // Mode 2 reads the child fragment's own fields for the timer flag, answer
                // visibility, HTML builder and listeners.
                val fragment = host as PracticeQuestionChildFragment
                val i = position
                if (checkMode) {
                    // Check mode refreshes every existing choice with the current title and
                    // answers, then moves it into bottomLayout. Removing it from its old parent
                    // first is required, because addView throws IllegalStateException for a view
                    // that already has a parent. The cast assumes that parent is a LinearLayout.
                    for (children in fragment.choiceList!!) {
                        children.htmlContent = stringTitle.toString()
                        children.choices = listAnswer
                        children.showAnswers(); QuizOptionView.applyWebContent(children)
                        if (children.parent != null) {
                            (children.parent as LinearLayout).removeView(children)
                        }
                        fragment.binding!!.bottomLayout.addView(children)
                    }
                } else {
                    // Outside check mode, one new option is appended to both bottomLayout and
                    // choiceList, so a later check-mode run can find it in choiceList.
                    val additionQuestion = QuizOptionView(fragment.requireContext())
                    additionQuestion.setData(
                        fragment.showTimeFlag,
                        myNumberAnswer.value,
                        fragment.isShowAnswer,
                        content.correctAnswer!! + 1,
                        (content.chooseAnswer ?: 0),
                        i,
                        stringTitle.toString(), listAnswer,
                        fragment.htmlBuilder, fragment.fontSize, fragment.clickListener,
                        fragment.wordClickListener, fragment.resetListener,
                        fragment.prefs.themeValue
                    )
                    fragment.binding!!.bottomLayout.addView(additionQuestion)
                    fragment.choiceList!!.add(additionQuestion)
                }
                // Incremented once per run, even when check mode moved several choices.
                index.value++
            }
        }
    }

    /**
     * Mode 2 constructor; check mode is always off here.
     */
    constructor(
        fragment: PracticeQuestionChildFragment,
        stringTitle: StringBuilder,
        listAnswer: ArrayList<String>,
        myNumberAnswer: Counter,
        content: PracticeJSONObject.Content,
        position: Int,
        index: Counter
    ) {
        mode = 2
        checkMode = false
        host = fragment
        this.stringTitle = stringTitle
        this.listAnswer = listAnswer
        this.myNumberAnswer = myNumberAnswer
        this.content = content
        this.position = position
        this.index = index
    }

    /**
     * The only constructor that accepts checkMode; it selects mode 0.
     */
    constructor(
        checkMode: Boolean,
        fragment: PracticeQuestionFragment,
        myNumberAnswer: Counter,
        content: PracticeJSONObject.Content,
        position: Int,
        stringTitle: StringBuilder,
        listAnswer: ArrayList<String>,
        index: Counter
    ) {
        mode = 0
        this.checkMode = checkMode
        host = fragment
        this.myNumberAnswer = myNumberAnswer
        this.content = content
        this.position = position
        this.stringTitle = stringTitle
        this.listAnswer = listAnswer
        this.index = index
    }
}
