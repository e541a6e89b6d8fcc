/*
 * Adapts a list of question pages, mixing practice, speaking and writing fragments, to a view
 * pager and routes the pager's page events to whichever fragment type sits at a position. Each
 * public method first bounds-checks the position against items, then casts the item to the type it
 * can act on and quietly returns for any other type. Shared state lives on the fragments
 * themselves, such as mediaPlayer, isFirstLoad and lastAnswerIndex. Several methods read or reset
 * these flags so that work done by one call shapes the next.
 */
package adapter

import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentManager
import app.notebook.listener.DispatchTask
import app.practice.PracticeQuestionFragment
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import common.ShowRunnable
import speaking.SpeakingQuestionFragment as SpeakingQuesFragment
import speaking.WritingQuestionFragment as WritingQuesFragment

/**
 * Pager adapter holding the practice question fragments.
 */
class PracticePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    /** The page fragments. */
    lateinit var items: List<Any>

    override fun getCount(): Int = items.size

    /**
     * Returning null means the adapter saves no fragment state bundle of its own.
     */
    override fun saveState(): Parcelable? = null

    override fun getItem(position: Int): Fragment {
        // A position at or past the end yields a fresh empty Fragment instead of throwing.
        if (position >= items.size) return Fragment()
        return items[position % items.size] as Fragment
    }

    /** Returns the state flag of the fragment at [position]; false for any other item. */
    fun isItemActive(position: Int): Boolean {
        if (position >= items.size) return false
        // Each fragment type reports a different flag, and the speaking and writing types report
        // false until they are attached.
        return when (val item = items[position]) {
            is PracticeQuestionFragment -> item.hasExplanation
            is SpeakingQuesFragment -> item.isAdded() && item.isExtended
            is WritingQuesFragment -> item.isAdded() && item.hasContent
            else -> false
        }
    }

    /** Releases the media players of the question fragments two positions before and after [position]. */
    fun releaseNearbyPlayers(position: Int) {
        if (position >= items.size) return
        // The check position > 1 keeps position - 2 at zero or above. For example, position 3 with
        // 6 items releases the players at 1 and 5.
        if (position > 1) {
            (items[position - 2] as? PracticeQuestionFragment)?.let {
                if (it.mediaPlayer != null) {
                    // Audio is reset before the player is released. Setting mediaPlayer to null
                    // afterwards lets playItem later see a missing player and prepare a new one.
                    it.resetAudio()
                    it.mediaPlayer!!.release(); it.mediaPlayer = null
                }
            }
        }
        if (position + 2 < items.size) {
            (items[position + 2] as? PracticeQuestionFragment)?.let {
                if (it.mediaPlayer != null) {
                    it.resetAudio()
                    it.mediaPlayer!!.release(); it.mediaPlayer = null
                }
            }
        }
    }

    /** Notifies the fragment at [position] of its active state. */
    fun setItemActive(position: Int, isActive: Boolean) {
        if (position >= items.size) return
        when (val item = items[position]) {
            is PracticeQuestionFragment -> {
                // The practice page always has its detail view hidden at index 0, whatever
                // isActive is.
                item.resumeAudioIfNeeded(isActive)
                item.setDetailVisibility(0, false)
            }
            is SpeakingQuesFragment -> if (item.isAdded()) {
                // needsScrollToBottom is cleared before the scroll animation runs, so the
                // animation fires once per arming and only when the page is not active.
                if (item.needsScrollToBottom && !isActive) {
                    item.needsScrollToBottom = false
                    item.animateScrollDown()
                }
                if (item.isPrepared) speaking.VoiceTaskRunner(item, 3).onDoubleTap()
            }
            is WritingQuesFragment -> if (item.isAdded() && item.pendingExplainHide && !isActive) {
                item.pendingExplainHide = false
                item.handleAnimation(0)
            }
        }
    }

    /** Toggles playback of the fragment at [position] if it is a [PracticeQuestionFragment]. */
    fun pauseItem(position: Int) {
        if (position < items.size) (items[position] as? PracticeQuestionFragment)?.togglePlayback()
    }

    /** Starts or prepares playback for the question fragment at [position]. */
    fun playItem(position: Int) {
        if (position >= items.size) return
        val item = items[position] as? PracticeQuestionFragment ?: return
        // The branches are tried in order. Unattached fragments are only marked as started, and a
        // page already playing is left alone. A ready page with no player is prepared from its
        // audio path, while one with a player toggles playback only when audio is enabled. Any
        // other page is marked started and may load its question.
        when {
            !item.isAdded() -> item.isAudioStarted = true
            item.isPlaying -> Unit
            item.isAudioReady -> if (item.mediaPlayer == null) {
                val path = item.audioPath
                // A null or empty audio path leaves the page unstarted and unprepared.
                if (!path.isNullOrEmpty()) { item.isAudioStarted = true; item.prepareAudio(path, true) }
            } else if (item.isAudioEnabled) {
                item.togglePlayback()
            }
            else -> {
                item.isAudioStarted = true
                // isLoadingStarted is cleared before loadQuestion runs, so the three header views
                // are hidden and the question is loaded only once per arming. A null binding here
                // throws.
                if (item.isLoadingStarted) {
                    item.isLoadingStarted = false
                    val binding = item.binding!!
                    binding.textThree.visibility = View.GONE
                    binding.titleLabel.visibility = View.GONE
                    binding.pagerPanel.visibility = View.GONE
                    item.loadQuestion()
                }
            }
        }
    }

    /**
     * Applies the per-part time limit when the fragment at [position] becomes active.
     */
    fun updateProgress(position: Int) {
        if (position >= items.size) return
        val item = items[position] as? PracticeQuestionFragment ?: return
        val appUtils = item.appUtils
        val kind = item.questionKind
        var timeLimit: Int = appUtils.getPartTimeLimit(kind)
        // The limit is sent only when no downloads are pending, the page is not in review mode,
        // this is its first load and the part has a nonzero limit.
        if (item.pendingDownloads == 0 && !item.isReviewMode && item.isFirstLoad && timeLimit != 0) {
            if (item.questionKind == "reading comprehension") {
                // Reading passages get the limit once per sub-question.
                item.question?.content?.let { timeLimit *= it.size }
            }
            // isFirstLoad is cleared before notifying, so later calls for the same page send
            // nothing.
            item.isFirstLoad = false
            item.completionListener?.onIdSelected(timeLimit)
        }
    }

    /** Selects the first answer slot that has no answer checked yet. */
    fun focusFirstUnanswered(position: Int) {
        if (position >= items.size) return
        val item = items[position] as? PracticeQuestionFragment ?: return
        val checked = item.checkChooseAnswerList ?: return
        // For example, [true, false, false] selects tab 1. If every slot is checked, no tab
        // changes, and a missing tab at that index is skipped by getTabAt returning null.
        for (idx in checked.indices) {
            if (!item.checkChooseAnswerList!![idx]) {
                item.binding!!.tabLayout.getTabAt(idx)?.select()
                break
            }
        }
    }

    /** Passes [url] for answer [index] to the question fragment at [position]. */
    fun setAnswer(position: Int, url: String?, index: Int) {
        // A null url is ignored, so the page keeps whatever it had for that answer index.
        if (url != null && position < items.size) {
            (items[position] as? PracticeQuestionFragment)?.onAudioUrlReady(index, url)
        }
    }

    /** Submits a writing fragment's typed answer. */
    fun submitWriting(position: Int) {
        if (position >= items.size) return
        val item = items[position] as? WritingQuesFragment ?: return
        if (!item.isAdded()) return
        // The typed text, the question id and the timer flag are passed together with the fixed
        // values 0 and false.
        item.recorder?.onSubmit((item.binding?.buttonTwo as EditText?)?.text.toString(), item.question?.id, item.hasTimer, 0, false)
    }

    /** Binds [question] to the question fragment at [position]. */
    fun setQuestion(position: Int, question: PracticeJSONObject.Question) {
        if (position >= items.size) return
        val item = items[position] as? PracticeQuestionFragment ?: return
        if (!item.isAdded()) return
        // The question is stored even when the answers are not bound below.
        item.question = question
        // Answers are bound only when the answer layout type is 0 and the first tab exists.
        if (item.prefs.getTypeChoiceAnswer() == 0 && item.binding!!.tabLayout.getTabAt(0) != null) {
            item.binding!!.tabLayout.getTabAt(0)?.select()
            // The first tab is selected before the answers for index 0 are bound.
            item.bindAnswers(question, 0, false)
        }
    }

    /**
     * Posts the deferred task of whichever fragment type lives at [position] on the main thread.
     */
    fun postStartAudio(position: Int) {
        if (position >= items.size) return
        val item = items[position]
        // Non-fragment items and fragments not yet attached are skipped, so nothing is posted for
        // them.
        if (item !is Fragment || !item.isAdded()) return
        // Posting to the main looper defers each task until the current main-thread work has
        // finished.
        val handler = Handler(Looper.getMainLooper())
        when (item) {
            is PracticeQuestionFragment -> handler.post(DispatchTask(3, item))
            // The speaking page sets up its sheet itself when it renders.
            is SpeakingQuesFragment -> Unit
            is WritingQuesFragment -> handler.post(ShowRunnable(1, item))
        }
    }

    /**
     * Updates the UI layout visibility of the question fragment at [position].
     * Handles media layout, typing panel vs option view switching and quiz options setup.
     */
    fun updateLayoutVisibility(position: Int) {
        if (position >= items.size) return
        val frag = items[position] as? PracticeQuestionFragment ?: return

        // The layout is rebuilt only when the stored answer type differs from lastAnswerIndex.
        // That value is updated at the end, so repeated calls with an unchanged preference do
        // nothing.
        if (frag.isAdded() && frag.binding != null && frag.prefs.getTypeChoiceAnswer() != frag.lastAnswerIndex) {
            val binding = frag.binding!!

            // Type 0 shows the tabbed option list. Any other type shows the scrolling answer panel
            // with per-item selectors instead.
            if (frag.prefs.getTypeChoiceAnswer() == 0) {
                val appUtils = frag.appUtils
                val kind = frag.question?.kind ?: ""
                val partId = appUtils.getPartId(kind)
                // Part 2 hides the web view and sets optionOne to match the parent's height. Other
                // parts show the web view, and part 1 hides optionOne.
                if (partId == 2) {
                    binding.webViewOne.visibility = View.GONE
                    binding.optionOne.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.optionOne.visibility = View.GONE
                    Log.d("check_show_vi", "8")
                } else {
                    if (partId == 1) {
                        binding.optionOne.visibility = View.GONE
                    } else {
                        binding.optionOne.visibility = View.VISIBLE
                    }
                    binding.webViewOne.visibility = View.VISIBLE
                    Log.d("check_show_vi", "9")
                }

                // optionOne's final visibility here follows hasMedia alone, which also toggles the
                // spacer. The part branch above still decides the web view and part 2's height.
                if (frag.hasMedia) {
                    binding.spacerView.visibility = View.VISIBLE
                    binding.optionOne.visibility = View.VISIBLE
                    Log.d("check_show_vi", "9.1")
                } else {
                    binding.spacerView.visibility = View.GONE
                    binding.optionOne.visibility = View.GONE
                    Log.d("check_show_vi", "9.2")
                }

                binding.scrollBottom.visibility = View.GONE
                binding.optionTwo.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE

                // Answers are rebound for index 0 before the answer panel is animated with mode 0.
                frag.question?.let { frag.bindAnswers(it, 0, false) }
                frag.animateAnswerPanel(0)
                binding.optionTwo.requestLayout()
                binding.tabLayout.requestLayout()
            } else {
                binding.webViewOne.visibility = View.GONE
                binding.scrollBottom.visibility = View.VISIBLE

                val appUtils = frag.appUtils
                val kind = frag.question?.kind ?: ""
                val partId = appUtils.getPartId(kind)
                // Part handling matches the type 0 branch, except the web view is always hidden
                // here.
                if (partId == 2) {
                    binding.optionOne.visibility = View.GONE
                    binding.optionOne.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    Log.d("check_show_vi", "12")
                } else if (partId == 1) {
                    binding.optionOne.visibility = View.GONE
                } else {
                    binding.optionOne.visibility = View.VISIBLE
                }

                if (frag.hasMedia) {
                    binding.spacerView.visibility = View.VISIBLE
                    binding.optionOne.visibility = View.VISIBLE
                    Log.d("check_show_vi", "10")
                } else {
                    binding.spacerView.visibility = View.GONE
                    binding.optionOne.visibility = View.GONE
                    Log.d("check_show_vi", "11")
                }

                binding.optionTwo.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE

                // Saved choices are copied into the selectors only up to the shorter of the two
                // lists. For example, 3 content entries and 2 selectors restore only the first
                // two, and entries with no chooseAnswer are skipped.
                val qSelectors = frag.answerTitleItems
                if (qSelectors != null) {
                    frag.question?.content?.let { contents ->
                        contents.forEachIndexed { index, content ->
                            if (index < qSelectors.size) {
                                content.chooseAnswer?.let { ans ->
                                    qSelectors[index].setYourChoice(ans.toInt())
                                }
                            }
                        }
                    }
                }
                frag.animateAnswerPanel(1)
            }

            binding.optionTwo.requestLayout()
            binding.tabLayout.requestLayout()
            // Recording the applied answer type is what makes the next call with the same
            // preference a no-op.
            frag.lastAnswerIndex = frag.prefs.getTypeChoiceAnswer()
        }
    }

}
