/*
 * Runs one of many unrelated UI actions from a single DoubleTapListener callback. The kind given
 * to the constructor picks a branch of the one when in onDoubleTap, and that branch casts target
 * and arg to the types it needs. Some branches only pass an item field on to a callback held by an
 * adapter, sheet or listener. Others pick answers on exam and practice choice views, check and
 * send a question report, start speech recognition, reset a word panel, or run home and settings
 * buttons. Only the three constructor values are stored, and several branches chain into further
 * ClickHandler3 or CallbackAction objects with other kinds.
 */
package app.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import app.tasks.ScreenComponent
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.ObjectSlideImage
import com.belmevex.migiitoeic.model.download.ItemDownloadObject
import com.belmevex.migiitoeic.model.exam.ObjectResult1
import com.belmevex.migiitoeic.model.notebook.ChildNotebook
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment
import com.google.android.gms.internal.measurement.k2_2
import com.google.gson.Gson

import java.util.Calendar

import oh.x_2

import app.tutorial.spotlight.AnimationEndDispatcher as AnimationEndListener
import app.practice.answer.SingleChoiceAction
import app.practice.answer.AnswerOptionView as SingleChoiceExamView
import app.practice.answer.QuizOptionView as SingleChoiceView
import app.network.ApiClient
/* app kind of another code version: nothing creates it; not built:
import banner.BannerAdapter
*/
import app.adapter2.SlideImageAdapter
import app.listener.dispatch.ActionDispatcher as CallbackAction
import adapters.ActionClickListener as ReminderClickListener
/* app kind of another code version: nothing creates it; not built:
import databinding.LessonDetailBinding
*/
import app.dialog.ReportQuestionDialog
import app.dialog.ChildNotebookResponseHandler as ReportResultCallback
import app.dialog.RouteInfoBottomSheet
import app.dialog.TheoryVocabSheet as VocabBottomSheet
/* app kind of another code version: nothing creates it; not built:
import event.SyncDataEvent
*/
import app.exam.answer2.ChooseAnswerRefresher as ChooseAnswerAction
import app.exam.answer2.AnswerChoiceView as ChooseAnswerView
import factory.DialogFactory as FeedbackSheetFactory
import app.practice.PracticeQuestionFragment as LessonDetailFragment
import app.practice.ReadingListeningQuestionFragment as LessonReviewFragment
import app.banner.events.DoubleTapListener
import app.banner.events.PairCallback as EventCallback
import app.banner.events.ImageClickListener
/* app kind of another code version: nothing in the build creates it; not built:
import listening.AudioLessonFragment
*/
import util.TextFormatter as NavigationHelper
import app.adapter3.ImageAdapter
import app.adapter3.NotebookAdapter
import app.exam.callback2.ExamQuestionFragment as PracticeListeningFragment
import app.exam.callback2.SpeakingQuestionFragment as PracticeSpeakingFragment
import app.exam.callback2.ExamClickListener as ViewClickListener
import app.banner.events.QuestionListener as AnswerSelectionHandler
/* app kind of another code version: nothing creates it; not built:
import review.ReviewFragment
*/
import app.home.DialogClickListener as DismissClickListener
import app.home.ReminderToggleListener as ReminderSaveCallback
import app.home.BannerAdListener as SettingAction
import app.home.SettingsFragment as SettingFragment
import app.home.LifecycleRunnable as SettingRunnable
import speaking.BackgroundFactory as DrawableHelper
/* app kind of another code version: nothing creates it; not built:
import speaking.SpeakingSentenceFragment
*/
import speaking.SpeakingQuestionFragment as SpeakingWordFragment
import app.theory.adapter.TheoryVocabAdapter
import app.language.DismissListener
import app.language.PreferenceCheckedListener as DisplaySwitchListener
import app.language.SpinnerSelectionListener as FontSizeSelectedListener
import app.language.AppUtils as GlobalHelper
import app.language.LanguageCheckListener as LanguageCheckedListener
import app.language.DialogDismissListener2 as LanguageDismissListener
import app.language.SpinnerSelectionListener2 as OptionSelectedListener
import app.language.RadioCheckedListener as ReminderSwitchListener
import app.language.ApiResponseCallback as ResponseCallback
import adapter.MultiTypeAdapter

// Runs one of several click and callback actions; kind selects the action, target and arg are its objects.
class ClickHandler3(
    val target: Any?,
    val kind: Int,
    val arg: Any?
) : DoubleTapListener {

    /**
     * Takes no parameters, so everything it acts on comes from target, kind and arg. Calling the
     * same instance twice repeats the same action against the same objects. If target or arg does
     * not match the types the chosen branch casts to, the cast throws at runtime. A null passed to
     * a non-null cast also throws, before any of that branch's work is done.
     */
    override fun onDoubleTap() {
        // The when has no else branch. A kind that matches no branch below does nothing at all: no
        // cast, no callback.
        when (kind) {
            // Kind 0 hands the result item's type to the adapter's callback. The safe call is
            // used, so when callback is null the argument is never evaluated and arg is not even
            // cast.
            0 -> (target as ResultAdapter).callback?.onIdSelected((arg as ObjectResult1).type)
            // the home banner pager's slide (SlideImageAdapter, ClickHandler2 kind 1): its ad's action, then the click event
            1 -> {
                (target as SlideImageAdapter).callback?.onPair((arg as ObjectSlideImage).jsonTop2, "")
                (target as SlideImageAdapter).callback?.onPair("trackerEvent", "Banner Pager Ads_Click_${(arg as ObjectSlideImage).name}")
            }
            // Kind 2 passes the notebook child's word to the adapter's saveListener. It uses the
            // same onImage callback that the image and vocabulary kinds use.
            2 -> (target as NotebookAdapter).saveListener?.onImage((arg as ChildNotebook).word)
            // Kind 3 passes arg through unchanged as a nullable String. A null image value
            // therefore reaches clickListener as null rather than failing the cast.
            3 -> (target as ImageAdapter).clickListener?.onImage(arg as String?)
            /* app kind of another code version: only ClickHandler2 kind 8 creates it, and nothing creates that kind; TheoryVocabAdapter has no callback; not built:
            4 -> (target as TheoryVocabAdapter).callback?.onClick((arg as TheoryVocabObject).word)
            */
            // The grammar object is passed on as JSON. With a null arg, Gson yields the string
            // "null".
            5 -> (target as ImageClickListener?)?.onImage(Gson().toJson(arg as TheoryGrammarObject?))
            // Kind 6 reads the adapter's callback and narrows it to ImageClickListener. A null
            // callback skips the call. A non-null callback of any other type throws on the cast
            // before the vocabulary word is read.
            6 -> ((target as MultiTypeAdapter).callback as ImageClickListener?)?.onImage((arg as TheoryVocabObject).word)
            // Kind 7 handles a tap on one of the four answer buttons of an exam choice view. The
            // player may change the pick until the view is answered or busy. arg is the tapped
            // View, and only btn_1 to btn_4 do anything.
            7 -> {
                val targetView = target as ChooseAnswerExamView
                // Both flags end the tap before anything changes. No restyling, callback or blink
                // starts while answered or busy is set.
                if (targetView.answered || targetView.busy) return
                val view = arg as View
                val id = view.id
                // Taken before any branch runs, so it still holds the previous choice when the old
                // button's background is restored below.
                val selected = targetView.yourChoice
                // Declared without a value and assigned in each button branch. A tap whose id is
                // none of the four buttons leaves it unused and the branch ends quietly.
                val textView: TextView

                // Buttons store a 1-based choice but pass a 0-based index to ChooseAnswerAction.
                // For example, btn_3 sets yourChoice to 3 and builds the refresher with 2. A
                // yourChoice of 0 means nothing is chosen yet.
                if (id == R.id.btn_1) {
                    // Tapping the choice that is already selected returns at once. The listener is
                    // not told again, and the blink is not restarted on the same option.
                    if (selected == 1) return
                    // Restores the previous choice's background using selected, which was read
                    // before yourChoice is overwritten. Swapping this line with the next one would
                    // restyle the new choice instead of the old one.
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.yourChoice = 1
                    // The listener receives 0 whichever button was tapped. The chosen option
                    // travels only through yourChoice and the ChooseAnswerAction index.
                    targetView.listener?.onIdSelected(0)
                    textView = targetView.binding.option1 as TextView
                    // Runs the blink on the tapped option's text view. The refresher gets the view
                    // and the 0-based index of the new choice.
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 0))
                } else if (id == R.id.btn_2) {
                    // Same steps as btn_1, with choice 2 and refresher index 1.
                    if (selected == 2) return
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.yourChoice = 2
                    targetView.listener?.onIdSelected(0)
                    textView = targetView.binding.option2 as TextView
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 1))
                } else if (id == R.id.btn_3) {
                    // Same steps as btn_1, with choice 3 and refresher index 2.
                    if (selected == 3) return
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.yourChoice = 3
                    targetView.listener?.onIdSelected(0)
                    textView = targetView.binding.option3 as TextView
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 2))
                } else if (id == R.id.btn_4) {
                    // Same steps as btn_1, with choice 4 and refresher index 3.
                    if (selected == 4) return
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.yourChoice = 4
                    targetView.listener?.onIdSelected(0)
                    textView = targetView.binding.option4 as TextView
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 3))
                }
            }
            // Kind 8 lets the player move the selection on a ChooseAnswerView until showResult is
            // set. Each of the four choices can be tapped either on its row (relative_n) or on its
            // text (tv_content_n). Both ids lead to identical steps.
            8 -> {
                val sel = target as ChooseAnswerView
                // Once results are shown, taps are ignored, so the highlighted answers cannot be
                // changed afterwards.
                if (sel.showResult) return
                val view = arg as View
                val id = view.id
                // Kept so the same-choice check below compares against the value from before this
                // tap.
                val originalChoice = sel.selectedChoice

                if (id == R.id.relative_1) {
                    // A repeat tap on choice 1 changes nothing and does not notify resultListener.
                    if (originalChoice == 1) return
                    // At this point selectedChoice still equals originalChoice, so the old
                    // choice's style is reset before the new number is stored.
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 1
                    // Colors are recomputed after selectedChoice changes. resultListener then gets
                    // savedChoice first and the new choice second; for example, savedChoice 2 and
                    // a tap on relative_4 send (2, 4). A null listener is skipped.
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                } else if (id == R.id.tv_content_1) {
                    // The text of choice 1 follows the same path as its row, so either touch
                    // target selects it.
                    if (originalChoice == 1) return
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 1
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                } else if (id == R.id.relative_2) {
                    // Choice 2, from its row; the steps mirror choice 1.
                    if (originalChoice == 2) return
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 2
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                } else if (id == R.id.tv_content_2) {
                    // Choice 2, from its text view.
                    if (originalChoice == 2) return
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 2
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                } else if (id == R.id.relative_3) {
                    // Choice 3, from its row; the steps mirror choice 1.
                    if (originalChoice == 3) return
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 3
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                } else if (id == R.id.tv_content_3) {
                    // Choice 3, from its text view.
                    if (originalChoice == 3) return
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 3
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                } else if (id == R.id.relative_4) {
                    // Choice 4, from its row; the steps mirror choice 1.
                    if (originalChoice == 4) return
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 4
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                } else if (id == R.id.tv_content_4) {
                    // Choice 4, from its text view.
                    if (originalChoice == 4) return
                    sel.resetChoiceStyle(sel.selectedChoice)
                    sel.selectedChoice = 4
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.selectedChoice)
                }
            }
            // Kind 9 locks in the first answer on an AnswerOptionView. Unlike kind 7, a choice
            // cannot be changed once made.
            9 -> {
                val exam = target as SingleChoiceExamView
                // Returns when any choice is already stored (selectedIndex is not 0) or while
                // feedback is shown. Because of this check, no same-choice test is needed in the
                // branches below.
                if (exam.selectedIndex != 0 || exam.showFeedback) return
                val view = arg as View
                val id = view.id
                val textView: TextView

                if (id == R.id.btn_1) {
                    // Stored as 1 to 4. As in kind 7, the answer callback gets 0, and the
                    // SingleChoiceAction below gets the 0-based index.
                    exam.selectedIndex = 1
                    exam.answer?.onIdSelected(0)
                    textView = exam.binding.option1 as TextView
                    // Highlights the picked option's text view. The action for btn_1 carries index
                    // 0, and btn_2 to btn_4 carry 1 to 3.
                    exam.highlightChoices(1, textView, SingleChoiceAction(exam, 0))
                } else if (id == R.id.btn_2) {
                    exam.selectedIndex = 2
                    exam.answer?.onIdSelected(0)
                    textView = exam.binding.option2 as TextView
                    exam.highlightChoices(1, textView, SingleChoiceAction(exam, 1))
                } else if (id == R.id.btn_3) {
                    exam.selectedIndex = 3
                    exam.answer?.onIdSelected(0)
                    textView = exam.binding.option3 as TextView
                    exam.highlightChoices(1, textView, SingleChoiceAction(exam, 2))
                } else if (id == R.id.btn_4) {
                    exam.selectedIndex = 4
                    exam.answer?.onIdSelected(0)
                    textView = exam.binding.option4 as TextView
                    exam.highlightChoices(1, textView, SingleChoiceAction(exam, 3))
                }
            }
            // Kind 10 locks in the first answer on a QuizOptionView, and both the row and the text
            // of each choice are accepted. It shares the lock-in rule of kind 9 and the two-id
            // layout of kind 8.
            10 -> {
                val exam = target as SingleChoiceView
                // A nonzero yourChoice or readOnly ends the tap, so the first pick stands.
                if (exam.yourChoice != 0 || exam.readOnly) return
                val view = arg as View
                val id = view.id
                if (id == R.id.relative_1) {
                    exam.yourChoice = 1
                    exam.updateAnswerColors()
                    // The callback receives selectedIndex first and the new yourChoice second. For
                    // example, a tap on tv_content_3 stores 3 and sends (selectedIndex, 3). With
                    // questionData null, only the colors update.
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                } else if (id == R.id.tv_content_1) {
                    exam.yourChoice = 1
                    exam.updateAnswerColors()
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                } else if (id == R.id.relative_2) {
                    exam.yourChoice = 2
                    exam.updateAnswerColors()
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                } else if (id == R.id.tv_content_2) {
                    exam.yourChoice = 2
                    exam.updateAnswerColors()
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                } else if (id == R.id.relative_3) {
                    exam.yourChoice = 3
                    exam.updateAnswerColors()
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                } else if (id == R.id.tv_content_3) {
                    exam.yourChoice = 3
                    exam.updateAnswerColors()
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                } else if (id == R.id.relative_4) {
                    exam.yourChoice = 4
                    exam.updateAnswerColors()
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                } else if (id == R.id.tv_content_4) {
                    exam.yourChoice = 4
                    exam.updateAnswerColors()
                    exam.questionData?.onRangeChanged(exam.selectedIndex, exam.yourChoice)
                }
            }
            // Kind 11 hands the vocabulary word to the bottom sheet's listener. When listener is
            // null, arg is not cast.
            11 -> (target as VocabBottomSheet).listener?.onImage((arg as TheoryVocabObject).word)
            // Kind 12 is the reset step of an empty report. target is the report EditText and arg
            // is the ReportQuestionDialog that owns it.
            12 -> {
                val editText = target as EditText
                // Emptying the field first makes the hint visible, so the red hint color set next
                // is what the user sees.
                editText.setText("")
                val dialog = arg as ReportQuestionDialog
                // requireContext throws if the dialog is no longer attached when this runs, for
                // example if it was dismissed while the shake was still animating.
                editText.setHintTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.colorRed_2))
                editText.background = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.bg_white_v4)
            }
            // Kind 13 serves the report dialog's two buttons. target is the tapped view and arg is
            // the dialog. Any other view id does nothing.
            13 -> {
                when ((target as View).id) {
                    R.id.btn_cancel -> {
                        val dialog = arg as ReportQuestionDialog
                        // While isSendingMail is set, cancel does nothing, so the dialog stays
                        // open until that flag is cleared.
                        if (dialog.isSendingMail) return
                        dialog.dismiss()
                    }
                    R.id.btn_send -> {
                        val dialog = arg as ReportQuestionDialog
                        // The same flag stops a second send while it is set, so repeated taps do
                        // not enqueue duplicate reports.
                        if (dialog.isSendingMail) return
                        // binding is asserted non-null, so a send tap after the binding has been
                        // cleared throws here.
                        val etContent = dialog.binding!!.etReport as EditText
                        // Focus is dropped before the text is read.
                        if (etContent.isFocused) etContent.clearFocus()
                        // Trimmed so that input made only of spaces or newlines counts as empty. A
                        // null text gives null, which the next check also treats as empty.
                        val message = etContent.text?.toString()
                            ?.let { message -> message.trim() }

                        // Example: "   " trims to "", so the field shakes, is cleared and turns
                        // red, and no request is sent.
                        if (message.isNullOrEmpty()) {
                            val context = dialog.requireContext()
                            // Once the shake ends, kind 12 clears the field and marks it red.
                            val resetHandler = ClickHandler3(etContent, 12, dialog)
                            val animation = AnimationUtils.loadAnimation(
                                context,
                                R.anim.shake
                            )
                            // AnimationEndDispatcher with kind 2 holds resetHandler, so the
                            // field's reset is tied to the shake animation.
                            animation.setAnimationListener(AnimationEndListener(2, resetHandler))
                            etContent.startAnimation(animation)
                            // Ends the send here, so an empty report never reaches the API.
                            return
                        }
                        // The prefix marks where the report came from. In practice mode it is
                        // empty; otherwise the text starts with Exam_, followed by the platform,
                        // the user's email and the trimmed content.
                        var m = if (dialog.isPracticeMode) "" else "Exam_"
                        // The content is trimmed again from the field rather than taken from
                        // message. Both hold the same text, since nothing changes the field in
                        // between.
                        m += "Android - Email: ${dialog.userEmail} - Content: ${
                            etContent.text.toString().trim()
                        }"
                        // A new client is built for each send. Nothing about it is kept once the
                        // request is enqueued.
                        val apiClient = ApiClient()
                        val questionId = dialog.questionId
                        // onStart is a CallbackAction of kind 14 on the dialog, and resultCallback
                        // wraps the dialog for the reply. The next line calls onStart before the
                        // request is made, so its effect comes first.
                        val onStart = CallbackAction(14, dialog)
                        val resultCallback = ReportResultCallback(dialog)
                        onStart.onDoubleTap()
                        // The call runs asynchronously. ResponseCallback of kind 27 receives the
                        // response and holds resultCallback.
                        apiClient.getService()
                            .reportErrorQuestion(questionId, m)
                            .enqueue(ResponseCallback(27, resultCallback))
                    }
                }
            }
            // Kind 14 gives the target callback the part kind and a label built as Part, number,
            // colon, name. For example, part 3 named Short Talks gives "Part 3: Short Talks".
            // After the first cast, arg is smart-cast, so partNumber and partName need no second
            // cast. A null target skips the call entirely.
            14 -> {
                (target as EventCallback?)
                    ?.onPair(
                        (arg as ItemDownloadObject).partKind,
                        "Part ${arg.partNumber}: ${arg.partName}"
                    )
            }
            // Kind 15 resets a download item's status to 1 and its progress to 0, then hands it to
            // the download fragment.
            15 -> {
                val item = target as ItemDownloadObject
                item.statusDownload = 1
                item.processDownload = 0

                // Both fields are set before syncItemStatus runs, so the fragment reads the new
                // status and a progress of 0.
                val fragment = arg as DownloadManagerFragment
                fragment.syncItemStatus(item)
            }
            /* app kind of another code version: only dispatch.CallbackDispatcher.onPair kind 0 creates it, and nothing creates that (the download screen removes a part through download.DownloadClickHandler); not built (the comment runs on through kind 17, which nothing creates):
            16 -> {
                val fragment = target as DownloadManagerFragment
                for (item in fragment.downloadItems) {
                    if (item.partKind == (arg as String?)) {
                        // The exam download is keyed per language: its token is
                        // "exam_downloaded_<language>" and its folder is "ExamOffline_<language>",
                        // so only the current language's copy is removed.
                        if (item.partKind == "exam_downloaded") {
                            val lang = fragment.getString(R.string.language)
                            val running = "exam_downloaded_$lang"
                            fragment.prefs.partKindDownloaded = fragment.prefs.partKindDownloaded.replace(
                                "($running)",
                                ""
                            )
                            GlobalHelper.deleteFolder(
                                fragment.requireActivity(),
                                "ExamOffline_$lang"
                            )
                            item.statusDownload = 0
                            item.processDownload = 0
                            fragment.updateDownloadItem(item)
                        } else {
                            fragment.prefs.partKindDownloaded = fragment.prefs.partKindDownloaded.replace(
                                "(${item.partKind})",
                                ""
                            )
                            GlobalHelper.deleteFolder(
                                fragment.requireActivity(),
                                "MigiiToeic_Part${item.partNumber}"
                            )
                            item.statusDownload = 0
                            item.processDownload = 0
                            // Only part indexes 1 to 16 reach the view model. Any other index
                            // still loses its token and folder, but no view model delete runs.
                            when (GlobalHelper.getPartIndex(arg as String?)) {
                                1 -> fragment.viewModel.deletePart1(item)
                                2 -> fragment.viewModel.deletePart2(item)
                                3 -> fragment.viewModel.deletePart3(item)
                                4 -> fragment.viewModel.deletePart4(item)
                                5 -> fragment.viewModel.deletePart5(item)
                                6 -> fragment.viewModel.deletePart6(item)
                                7 -> fragment.viewModel.deletePart7(item)
                                8 -> fragment.viewModel.deletePart8(item)
                                9 -> fragment.viewModel.deletePart9(item)
                                10 -> fragment.viewModel.deletePart10(item)
                                11 -> fragment.viewModel.deletePart11(item)
                                12 -> fragment.viewModel.deletePart12(item)
                                13 -> fragment.viewModel.deletePart13(item)
                                14 -> fragment.viewModel.deletePart14(item)
                                15 -> fragment.viewModel.deletePart15(item)
                                16 -> fragment.viewModel.deletePart16(item)
                            }
                        }
                        break
                    }
                }
            }
            17 -> {
                when ((target as View).id) {
                    R.id.btn_reload -> {
                        val fragment = arg as PracticeListeningFragment
                        val binding = fragment.binding!!
                        // Clears the no-connection state before reloading the listening data.
                        binding.ivNoConnect.visibility = View.GONE
                        binding.tvNoConnect.visibility = View.GONE
                        binding.layoutNoConnect.visibility = View.GONE
                        fragment.loadData()
                    }
                    R.id.btn_ahead -> {
                        val fragment = arg as PracticeListeningFragment
                        if (fragment.mediaPlayer != null) {
                            // Rewind five seconds, but not past the start.
                            var current = 0
                            // Example: at 3200 ms it seeks to 0, and at 12000 ms it seeks to 7000.
                            if (fragment.mediaPlayer!!.currentPosition >= (5 * 1000)) {
                                current = fragment.mediaPlayer!!.currentPosition - (5 * 1000)
                            }
                            fragment.mediaPlayer!!.seekTo(current)

                            (fragment.binding!!.seekBar as SeekBar).progress = current
                            fragment.updateTimeLabel()
                        }
                    }
                    R.id.btn_play_audio -> {
                        val fragment = arg as PracticeListeningFragment
                        fragment.togglePlayback()
                    }
                    R.id.btn_skip -> {
                        val fragment = arg as PracticeListeningFragment
                        if (fragment.mediaPlayer != null) {
                            // Skip five seconds ahead, but not past the end.
                            var current: Int
                            // Example: with a 60000 ms track, 50000 goes to 55000, and 57000
                            // clamps to 60000.
                            if (fragment.mediaPlayer!!.currentPosition <= (fragment.mediaPlayer!!.duration - (5 * 1000))) {
                                current = fragment.mediaPlayer!!.currentPosition + (5 * 1000)
                            } else {
                                current = fragment.mediaPlayer!!.duration
                            }
                            fragment.mediaPlayer!!.seekTo(current)

                            (fragment.binding!!.seekBar as SeekBar).progress = current
                            fragment.updateTimeLabel()
                        }
                    }
                }
            }
            */
            18 -> {
                // Kind 18 resets the word panel on the listening practice screen and shows arg as
                // the word being looked up. It ends at once when the fragment is not added,
                // because requireContext and the binding are used below.
                val item = target as PracticeListeningFragment
                if (!item.isAdded) return
                // The loading indicator is shown and the word is set through formatText. The
                // detail rows below stay hidden until their data is filled in.
                item.binding!!.layoutValdeTo.pbLoading.visibility = View.VISIBLE
                item.binding!!.layoutValdeTo.tvWord.text = GlobalHelper.formatText(arg as String)

                // The word itself stays visible. The pronunciation, kind, meaning and fallback
                // rows are hidden, so nothing from the previous word remains on screen.
                item.binding!!.layoutValdeTo.tvWord.visibility = View.VISIBLE
                item.binding!!.layoutValdeTo.tvPronounce.visibility = View.GONE
                item.binding!!.layoutValdeTo.tvKind.visibility = View.GONE
                item.binding!!.layoutValdeTo.tvMean.visibility = View.GONE
                item.binding!!.layoutValdeTo.tvDunno.visibility = View.GONE
                // The synonym title is hidden, but its text is reset to the marker plus the
                // localized synonym label, ready for when it is shown again.
                item.binding!!.layoutValdeTo.tvSynonymTitle.visibility = View.GONE
                (item.binding!!.layoutValdeTo.tvSynonymTitle as TextView).text = "◆ ${
                    item.requireContext().getString(R.string.syno)
                }"
                item.binding!!.layoutValdeTo.tvSynonym.visibility = View.GONE
                // The speak button stays visible, while the save star is hidden and reset to its
                // unstarred icon.
                item.binding!!.layoutValdeTo.ivSpeak.visibility = View.VISIBLE
                item.binding!!.layoutValdeTo.ivSaveSearch.visibility = View.GONE
                (item.binding!!.layoutValdeTo.ivSaveSearch as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        item.requireContext(),
                        R.drawable.ic_unstar
                    )
                )
            }
            // Kind 19 starts recording on the speaking practice screen. arg is the Int position of
            // the sentence being spoken.
            19 -> {
                val exam = target as PracticeSpeakingFragment
                // The previous result and the continue button are hidden, and defaultResult is
                // cleared, before any check runs. So a failed check still leaves a cleared result.
                exam.binding?.tvResult?.visibility = View.GONE
                exam.binding?.btnContinue?.visibility = View.GONE

                exam.defaultResult = ""
                // Checks run in this order: the named recognizer package, the record permission,
                // the network, then the recognizer preference. The first failure ends the tap.
                // Each failure shows a toast, except the permission check, which returns without
                // one.
                if (!GlobalHelper.isPackageInstalled(
                        exam.requireActivity(),
                        "com.google.android.googlequicksearchbox"
                    )
                ) {
                    Toast.makeText(
                        exam.context,
                        exam.getString(R.string.content_recomend_install_app),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else if (!GlobalHelper.checkRecordAudioPermission(exam.requireActivity())) return

                val connectivityManager =
                    exam.requireContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                // A network that is connecting already counts as connected. A missing active
                // network counts as offline and shows the no_connect toast.
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null &&
                        activeNetworkInfo.isConnectedOrConnecting
                if (isConnected) {
                    // The stored preference decides whether listening starts. When it is false,
                    // the user gets the device_not_support toast instead.
                    val isStartListening =
                        exam.prefs.isLanguageRecognizerEnglish
                    if (isStartListening) {
                        try {
                            // A null recognizer does nothing and shows no message, so the
                            // recording state is not changed.
                            if (exam.speechRecognizer != null) {
                                // The recording state is turned on before the adapter is updated.
                                // In kind 23 the adapter is updated first.
                                exam.setRecordingState(true)
                                exam.examAdapter?.let {
                                    // The cast of arg happens only when examAdapter is not null.
                                    // If arg is not an Int, the resulting exception is caught
                                    // below.
                                    it.selectedIndex = arg as Int
                                    it.notifyDataSetChanged()
                                }

                                // Starts listening with the fragment's own recognizer intent.
                                exam.speechRecognizer!!.startListening(exam.recognizerIntent)
                            }
                        } catch (e: Exception) {
                            // Any exception inside the try, from the arg cast or from
                            // startListening, turns the recording state back off.
                            exam.setRecordingState(false)
                        }
                    } else
                        Toast.makeText(
                            exam.context,
                            exam.getString(R.string.device_not_support),
                            Toast.LENGTH_SHORT
                        ).show()
                } else {
                    Toast.makeText(
                        exam.context,
                        exam.getString(R.string.no_connect),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Kind 20 serves the home screen's route and level buttons. target is the tapped view
            // and arg is the HomeFragment.
            20 -> {
                when ((target as View).id) {
                    R.id.ic_tracking_route_map -> {
                        // Without a route fragment nothing happens. A badgeState of 2 moves to
                        // step 3, a badgeState of 3 moves to step 2, and any other state leaves
                        // the route as it is.
                        val status = (arg as HomeFragment).routeFragment
                        if (status != null) {
                            when ((arg).badgeState) {
                                2 -> {
                                    status.navigateToStep(3, true)
                                }
                                3 -> {
                                    status.navigateToStep(2, true)
                                }
                            }
                        }
                    }
                    R.id.ic_information -> {
                        val fragment = (arg as HomeFragment).routeFragment
                        // Skips when the route fragment is missing, not added, or its sheet is
                        // already marked as loaded. The flag is set before the sheet is shown, so
                        // a fast second tap opens no second sheet.
                        if (fragment == null || !fragment.isAdded || fragment.isRouteLoaded) return
                        fragment.isRouteLoaded = true
                        val heightPixels = fragment.resources.displayMetrics.heightPixels
                        // CallbackAction of kind 21 on the route fragment becomes the sheet's
                        // dismiss listener.
                        val onDismiss = CallbackAction(21, fragment)
                        val bundle = Bundle()
                        // The screen height in pixels goes to the sheet under SCREEN_HEIGHT. For
                        // example, a 2400-pixel-tall display passes 2400.
                        bundle.putInt("SCREEN_HEIGHT", heightPixels)
                        val bottomSheet = RouteInfoBottomSheet()
                        bottomSheet.arguments = bundle
                        bottomSheet.dismissListener = onDismiss
                        if (!bottomSheet.isAdded) {
                            bottomSheet.show(
                                fragment.getChildFragmentManager(),
                                bottomSheet.tag
                            )
                        }
                    }
                    R.id.tv_label_level -> {
                        val fragment = arg as HomeFragment
                        // Acts only while the current destination is still home_fragment. A tap
                        // that arrives after navigation has already moved elsewhere does nothing.
                        if (fragment.navController.currentDestination?.id == R.id.home_fragment) {
                            // A userId above 0 goes straight to target score selection, marked as
                            // coming from home. Otherwise the login dialog opens instead.
                            if (fragment.prefs.userId > 0) {
                                val bundle = Bundle()
                                bundle.putBoolean("FROM_HOME_FRAGMENT", true)
                                NavigationHelper.navigate(
                                    fragment,
                                    R.id.action_home_fragment_to_chooseTargetScorerFragment,
                                    bundle
                                )
                            } else {
                                // isLoading stops a second login dialog. It is set before the
                                // dialog is shown and is not cleared in this branch.
                                if (fragment.isLoading) return
                                fragment.isLoading = true
                                GlobalHelper.showLoginDialog(
                                    fragment.requireActivity(),
                                    fragment.routeLevelCallback
                                )
                            }
                        }
                    }
                    // Same flow as tv_label_level, except that a signed-in user goes to level
                    // selection with no arguments.
                    R.id.ic_choose_level -> {
                        val level = arg as HomeFragment
                        if (level.navController.currentDestination?.id == R.id.home_fragment) {
                            if (level.prefs.userId > 0) {
                                NavigationHelper.navigate(
                                    level,
                                    R.id.action_home_fragment_to_chooseLevelFragment,
                                    null
                                )
                            } else {
                                if (level.isLoading) return
                                level.isLoading = true
                                GlobalHelper.showLoginDialog(
                                    level.requireActivity(),
                                    level.routeLevelCallback
                                )
                            }
                        }
                    }
                }
            }
            // Kind 21 serves every button on the settings screen. target is the tapped view and
            // arg is the SettingFragment. Ids not listed do nothing.
            21 -> {
                when ((target as View).id) {
                    R.id.tv_tutorial -> {
                        val intent = arg as SettingFragment
                        // The tutorial runs as SettingRunnable kind 1, posted on the main looper
                        // 300 ms later. The fragment is held until that runnable runs.
                        Handler(Looper.getMainLooper()).postDelayed(SettingRunnable(intent, 1), 300L)
                    }
                    R.id.btn_signin -> {
                        (arg as SettingFragment).sharedPrefsHelper?.onToggle(true)
                    }
                    R.id.btn_register -> {
                        (arg as SettingFragment).sharedPrefsHelper?.onToggle(false)
                    }
                    R.id.btn_update -> {
                        val intent = arg as SettingFragment
                        GlobalHelper.openPlayStore(
                            intent.requireActivity()
                        )
                    }
                    // The answer display dialog gets SettingAction kind 2 as its callback, the
                    // stored answer position, true, and the theme value.
                    R.id.tv_type_answer -> {
                        val intent = arg as SettingFragment
                        GlobalHelper.showOptionDisplayAnswerDialog(
                            intent.requireActivity(),
                            SettingAction(intent, 2),
                            intent.prefs.typeChoiceAnswer,
                            true,
                            intent.prefs.themeValue
                        )
                    }
                    R.id.btn_signout -> {
                        (arg as SettingFragment).signOut()
                    }
                    // Returns when isSignedIn is already set, and sets it before the dialog is
                    // built, so repeated taps open one language dialog. The dismiss listener below
                    // receives CallbackAction kind 17 with this fragment.
                    R.id.layout_language -> {
                        val intent = arg as SettingFragment
                        if (intent.isSignedIn) return
                        intent.isSignedIn = true

                        val activity = intent.activity
                        val languageCode =
                            intent.prefs.languageDevice
                        // A detached fragment has no activity, and the dialog is then not built.
                        if (activity == null) return
                        val builder = ScreenComponent(activity, R.style.bottom_bottom_dialog)
                        val inflater = activity.layoutInflater
                        val dialogView = inflater.inflate(R.layout.dialog_language, null)
                        val rdEnglish = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_english)
                        val rdVietnam = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_vietnam)
                        val rdTW = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_zh_tw)
                        val rdCN = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_zh_cn)
                        val rdKO = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_ko)
                        val rdJA = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_ja)
                        val rdFR = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_fr)
                        val rdDE = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_de)
                        val rdPT = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_pt)
                        val rdID = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_id)
                        val rdES = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_es)
                        val rdTH = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_th)

                        builder.setView(dialogView)
                        val dialog = builder.create()
                        // Colour 0 is fully transparent, so only the inflated layout's own
                        // background is seen.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

                        // One holder object, starting from the device language code, is shared by
                        // all twelve radio listeners and by the dismiss listener.
                        val selectedLanguageCode = x_2()
                        selectedLanguageCode.N = languageCode
                        // The current language is checked before any listener is attached, so this
                        // preselection triggers no listener. A code not in the list leaves every
                        // button unchecked.
                        when (languageCode) {
                            "de" -> rdDE.isChecked = true
                            "en" -> rdEnglish.isChecked = true
                            "es" -> rdES.isChecked = true
                            "fr" -> rdFR.isChecked = true
                            "id" -> rdID.isChecked = true
                            "ja" -> rdJA.isChecked = true
                            "ko" -> rdKO.isChecked = true
                            "pt" -> rdPT.isChecked = true
                            "th" -> rdTH.isChecked = true
                            "vi" -> rdVietnam.isChecked = true
                            "zh-CN" -> rdCN.isChecked = true
                            "zh-TW" -> rdTW.isChecked = true
                        }

                        // The listener numbers do not follow screen order: English 0, Spanish 1,
                        // Thai 2, Vietnamese 3, Traditional Chinese 4, Simplified Chinese 5,
                        // Korean 6, Japanese 7, French 8, German 9, Portuguese 10, Indonesian 11.
                        // Keep this mapping when adding a language.
                        rdEnglish.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                0
                            )
                        )
                        rdVietnam.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                3
                            )
                        )
                        rdTW.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                4
                            )
                        )
                        rdCN.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                5
                            )
                        )
                        rdKO.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                6
                            )
                        )
                        rdJA.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog, 7
                            )
                        )
                        rdFR.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog, 8
                            )
                        )
                        rdDE.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog, 9
                            )
                        )
                        rdPT.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                10
                            )
                        )
                        rdID.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                11
                            )
                        )
                        rdES.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog,
                                1
                            )
                        )
                        rdTH.setOnCheckedChangeListener(
                            LanguageCheckedListener(
                                selectedLanguageCode, dialog, 2
                            )
                        )
                        // On dismiss, the shared holder goes to the listener together with
                        // CallbackAction kind 17 on the fragment and the number 2.
                        dialog.setOnDismissListener(LanguageDismissListener(CallbackAction(17, intent), selectedLanguageCode, 2))
                        dialog.show()
                    }
                    R.id.tv_share -> {
                        // Builds a plain-text share with a fixed subject and a store link made
                        // from the app's package name. The activity is asserted non-null, so a
                        // detached fragment throws here.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Migii Toeic")
                        val intent = arg as SettingFragment
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=${intent.activity!!.packageName}"
                        )
                        intent.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                intent.getString(R.string.share_with)
                            )
                        )
                    }
                    // The download entry only calls onDoubleTap on userRepository. Nothing happens
                    // when it is null.
                    R.id.tv_download -> {
                        (arg as SettingFragment).userRepository?.onDoubleTap()
                    }
                    R.id.tv_feedback -> {
                        val intent = arg as SettingFragment
                        // The feedback sheet is made by the factory from the theme, 0, and
                        // SettingAction kind 1.
                        val bottomSheetFragment = FeedbackSheetFactory.create(
                            intent.prefs.themeValue,
                            0,
                            SettingAction(intent, 1)
                        )
                        if (!bottomSheetFragment.isAdded) {
                            bottomSheetFragment.show(
                                intent.childFragmentManager,
                                bottomSheetFragment.tag
                            )
                        }
                    }
                    R.id.tv_rate -> {
                        GlobalHelper.openPlayStore(
                            (arg as SettingFragment).requireActivity()
                        )
                    }
                    // Opens a fixed policy page through GlobalHelper.openUrl. The invite group
                    // entry just below works the same way with another fixed page.
                    R.id.tv_policy -> {
                        GlobalHelper.openUrl(
                            (arg as SettingFragment).requireActivity(),
                            "https://app-policy.example/terms.html"
                        )
                    }
                    R.id.tv_invite_group -> {
                        GlobalHelper.openUrl(
                            (arg as SettingFragment).requireActivity(),
                            "https://community.example/groups/study"
                        )
                    }
                    // Opens the study reminder dialog. isAdsLoaded works as a guard here: it is
                    // set before the dialog is built, so a second tap while it stays set does
                    // nothing.
                    R.id.tv_study -> {
                        val intent = arg as SettingFragment
                        if (intent.isAdsLoaded) return
                        intent.isAdsLoaded = true

                        val activity = intent.requireActivity()
                        val saveCallback = ReminderSaveCallback(intent)
                        // A missing isTurnOnNotify key counts as on.
                        val toggle = intent.prefs.preferences.getBoolean("isTurnOnNotify", true)
                        val time = intent.prefs.timeReminder
                        val dismissAction = SettingAction(intent, 0)
                        val themeMode = intent.prefs.themeValue
                        val builder =
                            ScreenComponent(
                                activity,
                                R.style.right_right_dialog
                            )
                        val inflater = activity.layoutInflater
                        val dialogView = inflater.inflate(R.layout.dialog_study_reminder, null)
                        builder.setView(dialogView)

                        val dialog: Dialog = builder.create()
                        val window = dialog.window
                        window?.let {
                            k2_2.n(0, it)
                        }

                        val cardTime = dialogView.findViewById<View>(R.id.view_off_time)
                        // One-element arrays let the listeners share values with this dialog.
                        // sbText holds the chosen time text and sb holds the switch state, both
                        // read later by the done button's listener.
                        val sbText = arrayOfNulls<String>(1)
                        val scSwitch =
                            dialogView.findViewById<SwitchCompat>(R.id.sc_study_reminder)
                        val layout =
                            dialogView.findViewById<RelativeLayout>(R.id.relative_parent)
                        layout.background = DrawableHelper.createBackground(
                            activity,
                            if (themeMode == 0) R.color.colorBackgroundWhiteLight else R.color.colorBackgroundWhiteNight,
                            16F
                        )

                        val sb = booleanArrayOf(toggle)
                        scSwitch.isChecked = toggle
                        // ReminderSwitchListener kind 2 gets the shared switch state and the time
                        // card, so switch changes reach both.
                        scSwitch.setOnCheckedChangeListener(
                            ReminderSwitchListener(
                                sb,
                                cardTime,
                                2
                            )
                        )
                        // The time card is hidden while the switch is on and shown while it is
                        // off. The initial state follows the stored toggle.
                        cardTime.visibility =
                            if (scSwitch.isChecked) View.GONE else View.VISIBLE
                        // ViewClickListener kind 4 is set on the time card.
                        cardTime.setOnClickListener(ViewClickListener(4))

                        val btnDone = dialogView.findViewById<CardView>(R.id.btn_done)
                        val tvTime = dialogView.findViewById<TextView>(R.id.tv_time)
                        sbText[0] = time
                        tvTime.text = time
                        // Holds hour then minute for the time picker listener below.
                        val timeInDay = IntArray(2)
                        // "00:00" means no time saved yet, so start from the current time.
                        if (sbText[0] == "00:00") {
                            val calendar = Calendar.getInstance()
                            timeInDay[0] = calendar[Calendar.HOUR_OF_DAY]
                            timeInDay[1] = calendar[Calendar.MINUTE]
                        } else {
                            // A stored time such as "07:30" splits into 7 and 30. A value without
                            // a colon or with non-digit parts throws here.
                            val data = time.split(":")
                            timeInDay[0] = data[0].toInt()
                            timeInDay[1] = data[1].toInt()
                        }

                        btnDone.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_green_light_30
                        )
                        // The time text listener, kind 3, gets the activity, the hour and minute,
                        // the text view and the shared time text.
                        tvTime.setOnClickListener(
                            ReminderClickListener(
                                activity,
                                timeInDay,
                                tvTime,
                                sbText,
                                3
                            )
                        )
                        // The done listener, kind 4, gets the save callback, the shared time text
                        // and switch state, and the dialog.
                        btnDone.setOnClickListener(
                            ReminderClickListener(
                                saveCallback,
                                sbText,
                                sb,
                                dialog,
                                4
                            )
                        )

                        // DismissListener kind 11 runs SettingAction kind 0 when the dialog
                        // closes, however it is closed.
                        dialog.setOnDismissListener(DismissListener(11, dismissAction))
                        dialog.show()
                    }
                    // ratingManager gets 0 here, while the avatar, name and edit-profile entries
                    // send 1.
                    R.id.tv_migii_instruction -> {
                        (arg as SettingFragment).ratingManager?.onIdSelected(0)
                    }
                    R.id.iv_avatar -> {
                        val intent = arg as SettingFragment
                        // Any nonzero userId counts as signed in here, while the home branches
                        // require a userId above 0. A signed-out user sees the request_login
                        // toast, but only while the fragment is added.
                        if (intent.prefs.userId != 0) {
                            intent.ratingManager?.onIdSelected(1)
                            return
                        } else if (!intent.isAdded) {
                            return
                        }
                        Toast.makeText(
                            intent.requireContext(),
                            R.string.request_login, Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Same signed-in check and toast as the avatar.
                    R.id.tv_name_user -> {
                        val intent = arg as SettingFragment
                        if (intent.prefs.userId != 0) {
                            intent.ratingManager?.onIdSelected(1)
                            return
                        } else if (!intent.isAdded) {
                            return
                        }
                        Toast.makeText(
                            intent.requireContext(),
                            R.string.request_login, Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Hides the other-apps header and its list. The binding is asserted non-null.
                    R.id.btn_hide_other_app -> {
                        val intent = arg as SettingFragment
                        val binding = intent.binding!!
                        binding.itemAppOther.visibility = View.GONE
                        binding.rvAppOther.visibility = View.GONE
                    }
                    // Same signed-in check and toast as the avatar.
                    R.id.tv_edit_profile -> {
                        val intent = arg as SettingFragment
                        if (intent.prefs.userId != 0) {
                            intent.ratingManager?.onIdSelected(1)
                            return
                        } else if (!intent.isAdded) {
                            return
                        }
                        Toast.makeText(
                            intent.requireContext(),
                            R.string.request_login, Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Builds the display settings dialog. Each control is set from prefs before
                    // its listener is attached.
                    R.id.tv_display -> {
                        val intent = arg as SettingFragment
                        val activity = intent.requireActivity()
                        val prefs = intent.prefs
                        val builder = ScreenComponent(activity, R.style.left_left_dialog)
                        val dialogView = k2_2.h(activity, R.layout.dialog_display, null, "inflate(...)")
                        val btnClose = dialogView.findViewById<ImageView>(R.id.btn_close)
                        val scAutoNext = dialogView.findViewById<SwitchCompat>(R.id.sc_auto_next)
                        val scHighLight = dialogView.findViewById<SwitchCompat>(R.id.sc_high_light)
                        val spSize = dialogView.findViewById<AppCompatSpinner>(R.id.sp_size)
                        val spOptionAnswer = dialogView.findViewById<AppCompatSpinner>(R.id.sp_option_answer)
                        val spAudioVolume = dialogView.findViewById<AppCompatSpinner>(R.id.sp_audio_volume)
                        val spAudioSpeed = dialogView.findViewById<AppCompatSpinner>(R.id.sp_audio_speed)
                        builder.setView(dialogView)
                        val dialog = builder.create()
                        val window = dialog.window
                        if (window != null) {
                            k2_2.n(0, window)
                        }
                        scAutoNext.isChecked = prefs.isAutoNextQuestion
                        // DisplaySwitchListener kind 0 is tied to auto-next and kind 1 to
                        // vocabulary highlight, both writing to the same prefs.
                        scAutoNext.setOnCheckedChangeListener(DisplaySwitchListener(prefs, 0))
                        scHighLight.isChecked = prefs.isHighLightVocabulary
                        scHighLight.setOnCheckedChangeListener(DisplaySwitchListener(prefs, 1))

                        // Holds 22 sizes, 10 to 31. fontSize is used as a position, not a size:
                        // fontSize 0 selects 10 and fontSize 4 selects 14. The listener gets the
                        // list so it can map a position back to a size.
                        val sizes = (10..31).toList()
                        val sizeAdapter: ArrayAdapter<*> = ArrayAdapter(activity, android.R.layout.simple_spinner_item, sizes)
                        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spSize.adapter = sizeAdapter
                        spSize.setSelection(prefs.fontSize)
                        spSize.onItemSelectedListener = FontSizeSelectedListener(prefs, sizes)

                        // Two entries, at positions 0 and 1. The stored typeChoiceAnswer is a
                        // position in this array.
                        val options = arrayOf(
                            activity.getString(R.string.bottom_screen),
                            activity.getString(R.string.above_the_topic)
                        )
                        val optionAdapter = ArrayAdapter(
                            activity,
                            android.R.layout.simple_spinner_dropdown_item,
                            options
                        )
                        optionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spOptionAnswer.adapter = optionAdapter
                        spOptionAnswer.setSelection(prefs.typeChoiceAnswer)
                        spOptionAnswer.onItemSelectedListener = OptionSelectedListener(0, prefs)

                        // audioVolume is stored as a position. For example, 2 selects 50 and 4
                        // selects 100.
                        val volumes = arrayOf(0, 25, 50, 75, 100)
                        val volumeAdapter = ArrayAdapter(
                            activity,
                            android.R.layout.simple_spinner_dropdown_item,
                            volumes
                        )
                        volumeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spAudioVolume.adapter = volumeAdapter
                        spAudioVolume.setSelection(prefs.audioVolume)
                        spAudioVolume.onItemSelectedListener = OptionSelectedListener(1, prefs)

                        // audioSpeed is a position too: 0 selects 0.75, 1 selects 1.0 and 2
                        // selects 1.25.
                        val speeds = arrayOf(0.75, 1.0, 1.25)
                        val speedAdapter = ArrayAdapter(
                            activity,
                            android.R.layout.simple_spinner_dropdown_item,
                            speeds
                        )
                        speedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spAudioSpeed.adapter = speedAdapter
                        spAudioSpeed.setSelection(prefs.audioSpeed)
                        spAudioSpeed.onItemSelectedListener = OptionSelectedListener(2, prefs)

                        // The close button closes the dialog through DismissClickListener kind 17.
                        btnClose.setOnClickListener(DismissClickListener(dialog, 17))
                        dialog.show()
                    }
                }
            }
            /* app kind of another code version: nothing creates it (its only constructor calls are CallbackFunction kinds 4 and 6, which nothing creates); not built:
            22 -> {
                val fragment = target as SpeakingSentenceFragment
                fragment.binding?.tvResult?.visibility = View.GONE
                fragment.binding?.cardResult?.visibility = View.GONE

                fragment.speechResult = ""
                // Same check order as the speaking practice screen: app, permission, network,
                // speech support.
                if (!GlobalHelper.isAppInstalled(
                        fragment.requireActivity(),
                        "com.google.android.googlequicksearchbox"
                    )
                ) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.content_recomend_install_app),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else if (!GlobalHelper.hasRecordPermission(fragment.requireActivity())) return

                val connectivityManager =
                    fragment.requireContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null &&
                        activeNetworkInfo.isConnectedOrConnecting
                if (isConnected) {
                    if (fragment.prefs.isSupportSpeech) {
                        try {
                            if (fragment.speechRecognizer != null) {
                                fragment.speakAdapter?.let {
                                    it.speakingPosition = arg as Int?
                                    it.notifyDataSetChanged()
                                }
                                // Here the adapter is updated before listening is flagged, and a
                                // failure in startListening resets the flag.
                                fragment.setListening(true)
                                fragment.speechRecognizer!!.startListening(fragment.recognizerIntent)
                            }
                        } catch (e: Exception) {
                            fragment.setListening(false)
                        }
                    } else
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.device_not_support),
                            Toast.LENGTH_SHORT
                        ).show()
                } else {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.no_connect),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            */
            23 -> {
                // Kind 23 starts recording on the speaking word screen, with arg as the Int
                // position of the word. The checks and toasts follow the same order as kind 19.
                val fragment = target as SpeakingWordFragment
                fragment.binding?.tvResult?.visibility = View.GONE
                fragment.binding?.btnContinue?.visibility = View.GONE

                // The result is cleared before any check, so a failed check still leaves a cleared
                // result.
                fragment.recognizedText = ""
                if (!GlobalHelper.isPackageInstalled(
                        fragment.requireActivity(),
                        "com.google.android.googlequicksearchbox"
                    )
                ) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.content_recomend_install_app),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else if (!GlobalHelper.checkRecordAudioPermission(fragment.requireActivity())) return

                val connectivityManager =
                    fragment.requireContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null &&
                        activeNetworkInfo.isConnectedOrConnecting
                if (isConnected) {
                    if (fragment.prefs.isLanguageRecognizerEnglish) {
                        try {
                            if (fragment.speechRecognizer != null) {
                                // Here the adapter's position is set before the recording state is
                                // turned on, the reverse of kind 19. The arg cast runs only when
                                // resultAdapter is not null.
                                fragment.resultAdapter?.let {
                                    it.selectedIndex = arg as Int
                                    it.notifyDataSetChanged()
                                }
                                fragment.setRecordingState(true)
                                fragment.speechRecognizer!!.startListening(fragment.recognizerIntent)
                            }
                        } catch (e: Exception) {
                            // Any exception from the cast or from startListening turns the
                            // recording state back off.
                            fragment.setRecordingState(false)
                        }
                    } else
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.device_not_support),
                            Toast.LENGTH_SHORT
                        ).show()
                } else {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.no_connect),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            /* app kind of another code version: nothing creates it; not built:
            24 -> {
                // Hides the no-connection views before reloading, so a later failure can show them
                // again.
                val binding = target as LessonDetailBinding
                binding.ivNoConnect.visibility = View.GONE
                binding.tvNoConnect.visibility = View.GONE
                binding.layoutNoConnect.visibility = View.GONE
                (arg as LessonDetailFragment).loadData()
            }
            */
            25 -> {
                // Kind 25 resets the practice question screen's word panel and shows arg as the
                // looked-up word. It returns when the fragment is not added, since the binding and
                // requireContext are used below.
                val item = target as LessonDetailFragment
                if (!item.isAdded) return
                item.binding!!.subBinding.tvContent1.visibility = View.VISIBLE
                item.binding!!.subBinding.tvContent4.text = GlobalHelper.formatText(arg as String)

                item.binding!!.subBinding.tvContent4.visibility = View.VISIBLE
                // The detail rows are hidden and the synonym label is reset to its marker text.
                // The speak button stays visible, while the save star is hidden and shown
                // unstarred.
                item.binding!!.subBinding.webViewTitle.visibility = View.GONE
                item.binding!!.subBinding.relative3.visibility = View.GONE
                item.binding!!.subBinding.tv3.visibility = View.GONE
                item.binding!!.subBinding.tv4.visibility = View.GONE
                item.binding!!.subBinding.tvContent2.visibility = View.GONE
                (item.binding!!.subBinding.tvContent2 as TextView).text = "◆ ${
                    item.requireContext().getString(R.string.syno)
                }"
                item.binding!!.subBinding.tvContent3.visibility = View.GONE
                item.binding!!.subBinding.btn4.visibility = View.VISIBLE
                item.binding!!.subBinding.btn3.visibility = View.GONE
                (item.binding!!.subBinding.btn3 as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        item.requireContext(),
                        R.drawable.ic_unstar
                    )
                )
            }
            /* app kind of another code version: nothing creates it; not built:
            26 -> {
                // Hides the no-connection views before reloading the review lesson.
                val binding = target as LessonDetailBinding
                binding.ivNoConnect.visibility = View.GONE
                binding.tvNoConnect.visibility = View.GONE
                binding.layoutNoConnect.visibility = View.GONE
                (arg as LessonReviewFragment).loadData()
            }
            */
            27 -> {
                // Kind 27 repeats kind 25 on the reading and listening question screen. Its
                // sub-binding has the same field names.
                val item = target as LessonReviewFragment
                if (!item.isAdded) return
                item.binding!!.subBinding.tvContent1.visibility = View.VISIBLE
                item.binding!!.subBinding.tvContent4.text = GlobalHelper.formatText(arg as String)

                item.binding!!.subBinding.tvContent4.visibility = View.VISIBLE
                // The same rows as kind 25 are hidden, so a previous word's details do not remain
                // on screen.
                item.binding!!.subBinding.webViewTitle.visibility = View.GONE
                item.binding!!.subBinding.relative3.visibility = View.GONE
                item.binding!!.subBinding.tv3.visibility = View.GONE
                item.binding!!.subBinding.tv4.visibility = View.GONE
                item.binding!!.subBinding.tvContent2.visibility = View.GONE
                (item.binding!!.subBinding.tvContent2 as TextView).text = "◆ ${
                    item.requireContext().getString(R.string.syno)
                }"
                item.binding!!.subBinding.tvContent3.visibility = View.GONE
                item.binding!!.subBinding.btn4.visibility = View.VISIBLE
                item.binding!!.subBinding.btn3.visibility = View.GONE
                (item.binding!!.subBinding.btn3 as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        item.requireContext(),
                        R.drawable.ic_unstar
                    )
                )
            }
            /* app kind of another code version: nothing creates it; not built:
            28 -> {
                val fragment = target as ReviewFragment
                fragment.isChanged = true
                val viewModel = fragment.viewModel
                val questionId = arg as Int
                val list = ArrayList<PracticeJSONObject.Question>()
                val questions = viewModel.questions
                val collection = questions.d() as ArrayList<PracticeJSONObject.Question>?
                list.addAll(collection ?: emptyList())
                val syncData = viewModel.syncData
                if (syncData != null) {
                    val user = syncData.user
                    if (user != null) {
                        val questionData = user.questionData
                        // Ids are stored as strings, so the Int argument is converted before the
                        // lookup and the removal.
                        if (questionData != null && questionData.contains(questionId.toString())) {
                            questionData.remove(questionId.toString())
                            // The loop walks a copy of the question list, so removing one entry is
                            // allowed only because the loop breaks straight after it. Continuing
                            // to iterate would throw ConcurrentModificationException.
                            for (question in list) {
                                val id = question.id
                                if (id != null && id == questionId) {
                                    list.remove(question)
                                    questions.k(list)
                                    break
                                }
                            }
                            // The whole sync data is written back as JSON before SyncDataEvent is
                            // posted, so listeners reading prefs see the new state.
                            val json = Gson().toJson(viewModel.syncData)
                            viewModel.prefs.saveSyncQuestionData(json)
                            org.greenrobot.eventbus.EventBus.getDefault().post(SyncDataEvent())
                            return
                        }
                    }
                }
            }
            */
            /* app kind of another code version: nothing creates it for its screen (AudioLessonFragment); QuestionEvaluateFragment, which nothing shows, passes itself with kind 29; not built:
            else -> {
                when ((target as View).id) {
                    R.id.btn_reload -> {
                        val fragment = arg as AudioLessonFragment
                        val binding = fragment.binding!!
                        // Same controls as the listening practice screen, applied to
                        // AudioLessonFragment. Every kind above 28 lands here, and so does any
                        // other kind not listed.
                        binding.ivNoConnect.visibility = View.GONE
                        binding.tvNoConnect.visibility = View.GONE
                        binding.layoutNoConnect.visibility = View.GONE
                        fragment.loadData()
                    }
                    R.id.btn_ahead -> {
                        val fragment = arg as AudioLessonFragment
                        if (fragment.mediaPlayer != null) {
                            var current = 0
                            if (fragment.mediaPlayer!!.currentPosition >= (5 * 1000)) {
                                current = fragment.mediaPlayer!!.currentPosition - (5 * 1000)
                            }
                            fragment.mediaPlayer!!.seekTo(current)

                            fragment.binding!!.seekBar.progress = current
                            fragment.updateTimeLabel()
                        }
                    }
                    R.id.btn_play_audio -> {
                        val fragment = arg as AudioLessonFragment
                        fragment.togglePlayback()
                    }
                    R.id.btn_skip -> {
                        val fragment = arg as AudioLessonFragment
                        if (fragment.mediaPlayer != null) {
                            var current: Int
                            if (fragment.mediaPlayer!!.currentPosition <= (fragment.mediaPlayer!!.duration - (5 * 1000))) {
                                current = fragment.mediaPlayer!!.currentPosition + (5 * 1000)
                            } else {
                                current = fragment.mediaPlayer!!.duration
                            }
                            fragment.mediaPlayer!!.seekTo(current)

                            fragment.binding!!.seekBar.progress = current
                            fragment.updateTimeLabel()
                        }
                    }
                }
            }
            */
        }
    }

}
