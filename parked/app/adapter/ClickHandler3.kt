package app.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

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
import com.google.gson.Gson



import anim.AnimationEndListener
import answer.SingleChoiceAction
import answer.SingleChoiceExamView
import answer.SingleChoiceView
import app.network.ApiClient
import banner.BannerAdapter
import callback.CallbackAction
import databinding.LessonDetailBinding
import app.dialog.ReportQuestionDialog
import dialog.ReportResultCallback
import app.dialog.RouteInfoBottomSheet
import dialog.VocabBottomSheet
import event.SyncDataEvent
import exam.ChooseAnswerAction
import exam.ChooseAnswerView
import lesson.LessonDetailFragment
import lesson.LessonReviewFragment
import app.banner.events.DoubleTapListener
import app.adapter.EventCallback
import app.banner.events.ImageClickListener
import listening.AudioLessonFragment
import navigation.NavigationHelper
import app.adapter3.ImageAdapter
import app.adapter3.NotebookAdapter
import practice.PracticeListeningFragment
import practice.PracticeSpeakingFragment
import question.AnswerSelectionHandler
import review.ReviewFragment
import speaking.SpeakingSentenceFragment
import speaking.SpeakingWordFragment
import app.theory.adapter.TheoryVocabAdapter
import util.GlobalHelper
import app.language.ApiResponseCallback as ResponseCallback
import adapter.MultiTypeAdapter

// Runs one of several click and callback actions; kind selects the action, target and arg are its objects.
class ClickHandler3(
    val target: Any?,
    val kind: Int,
    val arg: Any?
) : DoubleTapListener {

    /**
     * Dispatches on kind. Each branch casts target and arg to the types that kind expects, so a
     * mismatched pair throws ClassCastException.
     */
    override fun onDoubleTap() {
        when (kind) {
            0 -> (target as ResultAdapter).callback?.onItemClick((arg as ObjectResult1).type)
            1 -> {
                (target as BannerAdapter).listener?.onEvent((arg as ObjectSlideImage).jsonTop2, "")
                (target as BannerAdapter).listener?.onEvent("trackerEvent", "Banner Pager Ads_Click_${(arg as ObjectSlideImage).name}")
            }
            2 -> (target as NotebookAdapter).saveListener?.onClick((arg as ChildNotebook).word)
            3 -> (target as ImageAdapter).clickListener?.onClick(arg as String?)
            4 -> (target as TheoryVocabAdapter).callback?.onClick((arg as TheoryVocabObject).word)
            // The grammar object is passed on as JSON. With a null arg, Gson yields the string
            // "null".
            5 -> (target as ImageClickListener?)?.onClick(Gson().toJson(arg as TheoryGrammarObject?))
            // The adapter's callback must be an ImageClickListener. If it is null, the tap is
            // dropped.
            6 -> ((target as MultiTypeAdapter).callback as ImageClickListener?)?.onClick((arg as TheoryVocabObject).word)
            7 -> {
                // Exam-style chooser where the pick may change until the question is answered.
                // selectedChoice is 1-based (1 to 4), while ChooseAnswerAction takes the 0-based
                // index (0 to 3).
                val targetView = target as ChooseAnswerExamView
                // Taps are ignored once the answer is final or while an answer is being processed.
                if (targetView.isAnswered || targetView.answering) return
                val view = arg as View
                val id = view.id
                val selected = targetView.selectedChoice
                val textView: TextView

                if (id == R.id.btn_1) {
                    // Tapping the current choice again does nothing, so the listener and the blink
                    // fire only on a real change.
                    if (selected == 1) return
                    // The background of the previously selected choice is reset before the new
                    // choice is stored. This ordering is needed because the old index is lost
                    // afterwards.
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.selectedChoice = 1
                    targetView.listener?.onItemClick(0)
                    textView = targetView.binding.tvOption1 as TextView
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 0))
                } else if (id == R.id.btn_2) {
                    if (selected == 2) return
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.selectedChoice = 2
                    targetView.listener?.onItemClick(0)
                    textView = targetView.binding.tvOption2 as TextView
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 1))
                } else if (id == R.id.btn_3) {
                    if (selected == 3) return
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.selectedChoice = 3
                    targetView.listener?.onItemClick(0)
                    textView = targetView.binding.tvOption3 as TextView
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 2))
                } else if (id == R.id.btn_4) {
                    if (selected == 4) return
                    ChooseAnswerExamView.setChoiceBackground(targetView, selected)
                    targetView.selectedChoice = 4
                    targetView.listener?.onItemClick(0)
                    textView = targetView.binding.tvOption4 as TextView
                    targetView.blinkAnswer(1, textView, ChooseAnswerAction(targetView, 3))
                }
            }
            8 -> {
                // The row (relative_N) and its text (tv_content_N) are separate tap targets that
                // select the same choice N.
                val sel = target as ChooseAnswerView
                if (sel.isShowResult) return
                val view = arg as View
                val id = view.id
                val originalChoice = sel.choice

                if (id == R.id.relative_1) {
                    if (originalChoice == 1) return
                    // The old choice's style is cleared while sel.choice still holds it. Colours
                    // are then redrawn for the new choice.
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 1
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                } else if (id == R.id.tv_content_1) {
                    if (originalChoice == 1) return
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 1
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                } else if (id == R.id.relative_2) {
                    if (originalChoice == 2) return
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 2
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                } else if (id == R.id.tv_content_2) {
                    if (originalChoice == 2) return
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 2
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                } else if (id == R.id.relative_3) {
                    if (originalChoice == 3) return
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 3
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                } else if (id == R.id.tv_content_3) {
                    if (originalChoice == 3) return
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 3
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                } else if (id == R.id.relative_4) {
                    if (originalChoice == 4) return
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 4
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                } else if (id == R.id.tv_content_4) {
                    if (originalChoice == 4) return
                    sel.resetChoiceStyle(sel.choice)
                    sel.choice = 4
                    sel.updateAnswerColors()
                    (sel.resultListener as AnswerSelectionHandler?)?.onRangeChanged(sel.savedChoice, sel.choice)
                }
            }
            9 -> {
                // Single-shot chooser: 0 means unanswered, so only the first tap counts and later
                // taps return early, as do read-only views.
                val exam = target as SingleChoiceExamView
                if (exam.choice != 0 || exam.isReadOnly) return
                val view = arg as View
                val id = view.id
                val textView: TextView

                if (id == R.id.btn_1) {
                    exam.choice = 1
                    exam.listener?.onItemClick(0)
                    textView = exam.binding.tvOption1 as TextView
                    exam.blinkAnswer(1, textView, SingleChoiceAction(exam, 0))
                } else if (id == R.id.btn_2) {
                    exam.choice = 2
                    exam.listener?.onItemClick(0)
                    textView = exam.binding.tvOption2 as TextView
                    exam.blinkAnswer(1, textView, SingleChoiceAction(exam, 1))
                } else if (id == R.id.btn_3) {
                    exam.choice = 3
                    exam.listener?.onItemClick(0)
                    textView = exam.binding.tvOption3 as TextView
                    exam.blinkAnswer(1, textView, SingleChoiceAction(exam, 2))
                } else if (id == R.id.btn_4) {
                    exam.choice = 4
                    exam.listener?.onItemClick(0)
                    textView = exam.binding.tvOption4 as TextView
                    exam.blinkAnswer(1, textView, SingleChoiceAction(exam, 3))
                }
            }
            10 -> {
                // Same single-shot rule as the exam view. A choice of 0 is the only state that
                // accepts a tap, and both row and text map to choice N.
                val exam = target as SingleChoiceView
                if (exam.choice != 0 || exam.isReadOnly) return
                val view = arg as View
                val id = view.id
                if (id == R.id.relative_1) {
                    exam.choice = 1
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                } else if (id == R.id.tv_content_1) {
                    exam.choice = 1
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                } else if (id == R.id.relative_2) {
                    exam.choice = 2
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                } else if (id == R.id.tv_content_2) {
                    exam.choice = 2
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                } else if (id == R.id.relative_3) {
                    exam.choice = 3
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                } else if (id == R.id.tv_content_3) {
                    exam.choice = 3
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                } else if (id == R.id.relative_4) {
                    exam.choice = 4
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                } else if (id == R.id.tv_content_4) {
                    exam.choice = 4
                    exam.populateOptions()
                    (exam.resultListener as AnswerSelectionHandler?)?.onRangeChanged(exam.savedChoice, exam.choice)
                }
            }
            11 -> (target as VocabBottomSheet).listener?.onClick((arg as TheoryVocabObject).word)
            12 -> {
                val editText = target as EditText
                editText.setText("")
                val dialog = arg as ReportQuestionDialog
                // Clearing the text and turning the hint red signals that the report body is
                // required.
                editText.setHintTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.colorRed_2))
                editText.background = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.bg_white_v4)
            }
            13 -> {
                when ((target as View).id) {
                    R.id.btn_cancel -> {
                        val dialog = arg as ReportQuestionDialog
                        // While a report is in flight, both cancel and send are ignored, which
                        // prevents duplicate reports.
                        if (dialog.isSendingMail) return
                        dialog.q0(false, false)
                    }
                    R.id.btn_send -> {
                        val dialog = arg as ReportQuestionDialog
                        if (dialog.isSendingMail) return
                        // Focus is cleared before validation and sending.
                        val etContent = dialog.binding!!.etContent as EditText
                        if (etContent.isFocused) etContent.clearFocus()
                        val message = etContent.text?.toString()
                            ?.let { message -> message.trim() }

                        // Whitespace-only input counts as empty, because the text is trimmed
                        // first. It shakes the field and nothing is sent.
                        if (message.isNullOrEmpty()) {
                            val context = dialog.requireContext()
                            // Once the shake ends, kind 12 clears the field and marks it red.
                            val resetHandler = ClickHandler3(etContent, 12, dialog)
                            val animation = AnimationUtils.loadAnimation(
                                context,
                                R.anim.shake
                            )
                            animation.setAnimationListener(AnimationEndListener(2, resetHandler))
                            etContent.startAnimation(animation)
                            return
                        }
                        // Exam reports get an "Exam_" prefix and practice reports none. For
                        // example, in practice mode with content "  hi  " the message is "Android
                        // - Email: <email> - Content: hi".
                        var m = if (dialog.isPracticeMode) "" else "Exam_"
                        m += "Android - Email: ${dialog.userEmail} - Content: ${
                            etContent.text.toString().trim()
                        }"
                        val apiClient = ApiClient()
                        val questionId = dialog.questionId
                        val onStart = CallbackAction(14, dialog)
                        val resultCallback = ReportResultCallback(dialog)
                        // The start action runs before the request is issued, and the result is
                        // delivered through ReportResultCallback on the dialog.
                        onStart.invoke()
                        apiClient.getService()
                            .reportErrorQuestion(questionId, m)
                            .enqueue(ResponseCallback(27, resultCallback))
                    }
                }
            }
            14 -> {
                (target as EventCallback?)
                    ?.onEvent(
                        (arg as ItemDownloadObject).partKind,
                        "Part ${arg.partNumber}: ${arg.partName}"
                    )
            }
            15 -> {
                val item = target as ItemDownloadObject
                // Status 1 with progress 0 marks the item as freshly started before the fragment
                // redraws it.
                item.statusDownload = 1
                item.processDownload = 0

                val fragment = arg as DownloadManagerFragment
                fragment.updateDownloadItem(item)
            }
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
            18 -> {
                val item = target as PracticeListeningFragment
                // Stops when the fragment is detached, because requireContext below would throw.
                if (!item.isAdded) return
                // Resets the vocabulary panel to a loading state: only the word, speaker and
                // progress show, and the star is reset to unstarred until details arrive.
                item.binding!!.layoutVocabDetail.progressBar.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.tvWord.text = GlobalHelper.fromHtml(arg as String?)

                item.binding!!.layoutVocabDetail.tvWord.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.tvPhonetic.visibility = View.GONE
                item.binding!!.layoutVocabDetail.layoutMean.visibility = View.GONE
                item.binding!!.layoutVocabDetail.tvMean.visibility = View.GONE
                item.binding!!.layoutVocabDetail.layoutExample.visibility = View.GONE
                item.binding!!.layoutVocabDetail.tvSynonymTitle.visibility = View.GONE
                (item.binding!!.layoutVocabDetail.tvSynonymTitle as TextView).text = "◆ ${
                    item.requireContext().getString(R.string.syno)
                }"
                item.binding!!.layoutVocabDetail.tvSynonym.visibility = View.GONE
                item.binding!!.layoutVocabDetail.ivSpeaker.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.ivStar.visibility = View.GONE
                (item.binding!!.layoutVocabDetail.ivStar as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        item.requireContext(),
                        R.drawable.ic_unstar
                    )
                )
            }
            19 -> {
                val exam = target as PracticeSpeakingFragment
                exam.binding?.tvResult?.visibility = View.GONE
                exam.binding?.cardResult?.visibility = View.GONE

                // Checks run in order: speech app present, record permission, network, speech
                // support. Each failure stops before listening starts, and only the permission
                // failure shows no message.
                exam.speechResult = ""
                if (!GlobalHelper.isAppInstalled(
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
                } else if (!GlobalHelper.hasRecordPermission(exam.requireActivity())) return

                val connectivityManager =
                    exam.requireContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null &&
                        activeNetworkInfo.isConnectedOrConnecting
                if (isConnected) {
                    val isStartListening =
                        exam.prefs.isSupportSpeech
                    if (isStartListening) {
                        try {
                            // With no recognizer, nothing happens and no message is shown.
                            if (exam.speechRecognizer != null) {
                                exam.setListening(true)
                                exam.speakAdapter?.let {
                                    // The tapped row index is stored so the adapter can mark the
                                    // row being spoken. A null arg clears it.
                                    it.speakingPosition = arg as Int?
                                    it.notifyDataSetChanged()
                                }

                                exam.speechRecognizer!!.startListening(exam.recognizerIntent)
                            }
                        } catch (e: Exception) {
                            // If starting the recognizer throws, the listening flag is rolled back
                            // so the UI does not stay in recording mode.
                            exam.setListening(false)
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
            20 -> {
                when ((target as View).id) {
                    R.id.ic_tracking_route_map -> {
                        val status = (arg as HomeFragment).routeFragment
                        if (status != null) {
                            // Badge state 2 switches the route view to mode 3, and 3 switches it
                            // to mode 2. Any other state leaves it unchanged.
                            when ((arg).badgeState) {
                                2 -> {
                                    status.changeDisplayMode(3, true)
                                }
                                3 -> {
                                    status.changeDisplayMode(2, true)
                                }
                            }
                        }
                    }
                    R.id.ic_information -> {
                        val fragment = (arg as HomeFragment).routeFragment
                        // isShowingInfo is set before the sheet opens, so repeated taps cannot
                        // stack sheets. The dismiss action receives the route fragment.
                        if (fragment == null || !fragment.isAdded || fragment.isShowingInfo) return
                        fragment.isShowingInfo = true
                        val heightPixels = fragment.resources.displayMetrics.heightPixels
                        val onDismiss = CallbackAction(21, fragment)
                        val bundle = Bundle()
                        // The sheet receives the screen height in pixels.
                        bundle.putInt("SCREEN_HEIGHT", heightPixels)
                        val bottomSheet = RouteInfoBottomSheet()
                        bottomSheet.arguments = bundle
                        bottomSheet.onDismissAction = onDismiss
                        if (!bottomSheet.isAdded) {
                            bottomSheet.show(
                                fragment.getChildFragmentManager(),
                                bottomSheet.tag
                            )
                        }
                    }
                    R.id.tv_label_level -> {
                        val fragment = arg as HomeFragment
                        // Navigation only starts from the home destination, which avoids
                        // navigating twice when taps land during a transition.
                        if (fragment.navController.currentDestination?.id == R.id.home_fragment) {
                            // A userId above 0 goes to target-score selection. Otherwise a single
                            // login dialog is shown, guarded by isShowingDialog.
                            if (fragment.prefs.userId > 0) {
                                val bundle = Bundle()
                                bundle.putBoolean("FROM_HOME_FRAGMENT", true)
                                NavigationHelper.navigate(
                                    fragment,
                                    R.id.action_home_fragment_to_chooseTargetScorerFragment,
                                    bundle
                                )
                            } else {
                                if (fragment.isShowingDialog) return
                                fragment.isShowingDialog = true
                                GlobalHelper.showLoginDialog(
                                    fragment.requireActivity(),
                                    fragment.loginCallback
                                )
                            }
                        }
                    }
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
                                // Same guard as the level label: only one login dialog at a time.
                                if (level.isShowingDialog) return
                                level.isShowingDialog = true
                                GlobalHelper.showLoginDialog(
                                    level.requireActivity(),
                                    level.loginCallback
                                )
                            }
                        }
                    }
                }
            }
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
            23 -> {
                val fragment = target as SpeakingWordFragment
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
                                // A failure in startListening resets the listening flag.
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
            24 -> {
                // Hides the no-connection views before reloading, so a later failure can show them
                // again.
                val binding = target as LessonDetailBinding
                binding.ivNoConnect.visibility = View.GONE
                binding.tvNoConnect.visibility = View.GONE
                binding.layoutNoConnect.visibility = View.GONE
                (arg as LessonDetailFragment).loadData()
            }
            25 -> {
                val item = target as LessonDetailFragment
                // Same detached-fragment guard and loading-state reset as the listening practice
                // panel.
                if (!item.isAdded) return
                item.binding!!.layoutVocabDetail.progressBar.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.tvWord.text = GlobalHelper.fromHtml(arg as String?)

                item.binding!!.layoutVocabDetail.tvWord.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.tvPhonetic.visibility = View.GONE
                item.binding!!.layoutVocabDetail.layoutMean.visibility = View.GONE
                item.binding!!.layoutVocabDetail.tvMean.visibility = View.GONE
                item.binding!!.layoutVocabDetail.layoutExample.visibility = View.GONE
                item.binding!!.layoutVocabDetail.tvSynonymTitle.visibility = View.GONE
                (item.binding!!.layoutVocabDetail.tvSynonymTitle as TextView).text = "◆ ${
                    item.requireContext().getString(R.string.syno)
                }"
                item.binding!!.layoutVocabDetail.tvSynonym.visibility = View.GONE
                item.binding!!.layoutVocabDetail.ivSpeaker.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.ivStar.visibility = View.GONE
                (item.binding!!.layoutVocabDetail.ivStar as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        item.requireContext(),
                        R.drawable.ic_unstar
                    )
                )
            }
            26 -> {
                // Hides the no-connection views before reloading the review lesson.
                val binding = target as LessonDetailBinding
                binding.ivNoConnect.visibility = View.GONE
                binding.tvNoConnect.visibility = View.GONE
                binding.layoutNoConnect.visibility = View.GONE
                (arg as LessonReviewFragment).loadData()
            }
            27 -> {
                val item = target as LessonReviewFragment
                // Same detached-fragment guard and loading-state reset as the listening practice
                // panel.
                if (!item.isAdded) return
                item.binding!!.layoutVocabDetail.progressBar.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.tvWord.text = GlobalHelper.fromHtml(arg as String?)

                item.binding!!.layoutVocabDetail.tvWord.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.tvPhonetic.visibility = View.GONE
                item.binding!!.layoutVocabDetail.layoutMean.visibility = View.GONE
                item.binding!!.layoutVocabDetail.tvMean.visibility = View.GONE
                item.binding!!.layoutVocabDetail.layoutExample.visibility = View.GONE
                item.binding!!.layoutVocabDetail.tvSynonymTitle.visibility = View.GONE
                (item.binding!!.layoutVocabDetail.tvSynonymTitle as TextView).text = "◆ ${
                    item.requireContext().getString(R.string.syno)
                }"
                item.binding!!.layoutVocabDetail.tvSynonym.visibility = View.GONE
                item.binding!!.layoutVocabDetail.ivSpeaker.visibility = View.VISIBLE
                item.binding!!.layoutVocabDetail.ivStar.visibility = View.GONE
                (item.binding!!.layoutVocabDetail.ivStar as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        item.requireContext(),
                        R.drawable.ic_unstar
                    )
                )
            }
            // Removes a question id from the synced user data and from the shown list, then saves
            // and broadcasts the change. isChanged is set even when the id was not present. In
            // that case nothing is saved or posted.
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
        }
    }

}
