package app.tasks

import android.view.View
import android.webkit.WebView
import app.ui.binding.ExamQuestionBinding
import app.banner.events.WebBridge as JavaScriptBridge
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment
import com.google.android.material.tabs.TabLayout
import app.dialog.ZoomImageDialog as MessageDialog
import practice.QuestionResult
import app.exam.callback2.SelectionListener as OptionCallback
import app.language.AppUtils
import app.exam.callback2.ExamCallbackAdapter as QuestionCallback
import app.exam.callback2.ExamQuestionFragment as QuestionFragment
import kotlin.jvm.internal.Ref.ObjectRef as ValueRef
import app.practice.answer.QuizOptionView as WebViewFragment

// One deferred action; [kind] picks the work, [target] and [argument] are what it acts on.
class DispatchRunnable(val target: Any, val kind: Int, val argument: Any?) : Runnable {


    override fun run() {
        when (kind) {
            15 -> {
                val fragment = target as WebViewFragment
                val javaScriptInterface = argument as JavaScriptBridge
                val webView = fragment.binding.txtPron as WebView
                webView.setBackgroundColor(0)
                webView.isVerticalScrollBarEnabled = false
                webView.settings.allowFileAccess = true
                webView.settings.javaScriptEnabled = true
                webView.addJavascriptInterface(javaScriptInterface, "JSInterface")
            }
            17 -> {
                val fragment: androidx.fragment.app.Fragment = target as QuestionFragment
                val binding = argument as ExamQuestionBinding
                if (fragment.isAdded()) {
                    binding.loadingView.visibility = View.GONE
                }
            }
            18 -> {
                val fragment = target as QuestionFragment
                val answer = argument as Int
                val selectedTabPosition = (fragment.binding!!.tabLayout as TabLayout).selectedTabPosition
                fragment.checkChooseAnswerList[selectedTabPosition] = true
                val question: ExamJSONObject.Question = fragment.question!!
                val content: List<ExamJSONObject.ContentQuestion> = question.content!!
                content[selectedTabPosition].setChooseAnswer(answer)
                if (!fragment.isReviewMode()) {
                    fragment.answerListener?.onAnswerSelected(
                        fragment.questionIndex, selectedTabPosition, answer,
                        fragment.partName, fragment.typeName, false
                    )
                    // Move to the first unanswered tab, searching after the current one first.
                    val size = fragment.checkChooseAnswerList.size
                    var nextPosition = selectedTabPosition
                    while (true) {
                        if (nextPosition >= size) {
                            nextPosition = selectedTabPosition
                            break
                        }
                        if (!fragment.checkChooseAnswerList[nextPosition]) {
                            break
                        }
                        nextPosition++
                    }
                    if (nextPosition == selectedTabPosition) {
                        val total = fragment.checkChooseAnswerList.size
                        for (index in 0 until total) {
                            if (!fragment.checkChooseAnswerList[index]) {
                                nextPosition = index
                                break
                            }
                        }
                    }
                    (fragment.binding!!.tabLayout as TabLayout).getTabAt(nextPosition)?.select()
                    return
                }
                fragment.answerListener?.onAnswerSelected(
                    fragment.questionIndex, selectedTabPosition, answer,
                    fragment.partName, fragment.typeName, true
                )
            }
            19 -> {
                val message = target as String
                val fragment = argument as QuestionFragment
                val dialog: MessageDialog =
                    androidx.datastore.preferences.protobuf.i_2.l(message, QuestionCallback(fragment, 0))
                if (!dialog.isAdded() && !fragment.isSelecting) {
                    fragment.isSelecting = true
                    dialog.show(fragment.getChildFragmentManager(), dialog.dialogTag)
                }
            }
            20 -> {
                val fragment = target as ExamTestFragment
                val dataJson = argument as ValueRef<*>
                fragment.showQuestionData(dataJson.element as String)
            }
            21 -> {
                val fragment = target as ExamTestFragment
                val options = argument as List<*>
                AppUtils.showOptionDisplayAnswerDialog(
                    fragment.requireActivity(),
                    OptionCallback(fragment, options, 0),
                    fragment.getPrefs().getFontSize(),
                    false,
                    fragment.getPrefs().getThemeValue()
                )
            }
            22 -> {
                val fragment = target as MiniExamTestFragment
                val dataJson = argument as ValueRef<*>
                fragment.parseExamJson(dataJson.element as String)
            }
            23 -> {
                val fragment = target as MiniExamTestFragment
                val options = argument as List<*>
                AppUtils.showOptionDisplayAnswerDialog(
                    fragment.requireActivity(),
                    OptionCallback(fragment, options, 1),
                    fragment.getPrefs().getFontSize(),
                    false,
                    fragment.getPrefs().getThemeValue()
                )
            }
            26 -> {
                val fragment = target as MireNorPracticeFragment
                val options = argument as List<*>
                AppUtils.showOptionDisplayAnswerDialog(
                    fragment.requireActivity(),
                    OptionCallback(fragment, options, 2),
                    fragment.getPrefs().getFontSize(),
                    false,
                    fragment.getPrefs().getThemeValue()
                )
            }
            28 -> {
                val fragment = target as PartPracticeFragment
                val questionJson = argument as String
                fragment.showQuestionData(questionJson)
                fragment.getUtils().saveToFile(fragment.requireActivity(), "jsonQuestionPractice.txt", "")
            }
            else -> {
                val fragment = target as PartPracticeFragment
                val result = argument as QuestionResult
                fragment.showQuestionData(result.json!!)
            }
        }
    }
}
