package app.tasks

import android.webkit.WebView
import app.banner.events.WebBridge as JavaScriptBridge
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment
import app.dialog.ZoomImageDialog as MessageDialog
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
            20 -> {
                val fragment = target as ExamTestFragment
                val dataJson = argument as ValueRef<*>
                fragment.parseExamJson(dataJson.element as String)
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
                fragment.onQuestionsLoaded(questionJson)
                fragment.getUtils().saveToFile(fragment.requireActivity(), "jsonQuestionPractice.txt", "")
            }
        }
    }
}
